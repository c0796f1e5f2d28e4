package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarService;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarListResult;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages radars in an area by page number, 64 per page, recording which page each radar came from.
 */
public class RadarPager2 {
    private boolean hasMore = false;
    private int backPage = 0;
    private int nextPage = 0;
    private boolean needsPreviousLoad = false;
    private boolean needsBackFill = false;
    private List<Pair<OSADRadarEntity, Integer>> loaded = new ArrayList<>();
    private OSBAreaEntity area;

    public RadarPager2(OSBAreaEntity area) {
        this.area = area;
    }
    private ArrayList<OSADRadarEntity> requestRadars(int from, int max, XCError error) {
        ArrayList<OSADRadarEntity> result = new ArrayList<>();
        OSADRadarListResult pageResult = OSADRadarService.requestRadarList(from, max, area, error);
        if (pageResult == null) return result;
        if (error.getErrorCode() != 0) return result;
        result.addAll(pageResult.getRadarList());

        // hasMore is true only for a full page; a failed or null result leaves it unchanged.
        hasMore = result.size() == max;
        return result;
    }

    private boolean containsRadar(OSADRadarEntity radar) {
        if (radar == null) return false;
        for (Pair<OSADRadarEntity, Integer>  pair : loaded) {
            // Matches by reference, not equals, so an equal but distinct entity counts as new.
            if (pair.first == radar) return true;
        }
        return false;
    }

    public ArrayList<OSADRadarEntity> loadFirstPage(XCError error) {
        final int limit = 64;
        // Pages are numbered from 1, so backPage 0 means nothing before the first page and
        // nextPage becomes 2.
        ArrayList<OSADRadarEntity> firstPage = requestRadars(1, limit, error);
        if (error.getErrorCode() == 0) {
            for (OSADRadarEntity radar : firstPage) {
                // Stops at the first radar already held, which stops a repeated first page being
                // added twice.
                if (containsRadar(radar))
                    break;
                loaded.add(Pair.create(radar, 1));
            }
            backPage = 0;
            nextPage = 2;
        }
        return firstPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public ArrayList<OSADRadarEntity> getRadars() {
        ArrayList<OSADRadarEntity> result = new ArrayList<>();
        for (Pair<OSADRadarEntity, Integer> pair : loaded) {
            result.add(pair.first);
        }
        return result;
    }

    public ArrayList<OSADRadarEntity> loadNextPage(XCError error) {
        final int limit = 64;
        ArrayList<OSADRadarEntity> result = new ArrayList<>();
        // Refetches the page before nextPage and appends, in reverse, the tail entries not yet
        // held, stopping at the first known one.
        if (needsBackFill) {
            needsBackFill = false;
            ArrayList<OSADRadarEntity> prevPage = requestRadars(nextPage - 1, limit, error);
            Collections.reverse(prevPage);
            int loadIndex = loaded.size();
            for (OSADRadarEntity radar : prevPage) {
                if (containsRadar(radar))
                    break;
                loaded.add(loadIndex, Pair.create(radar, nextPage - 1));
                loadIndex ++;
            }
        }
        ArrayList<OSADRadarEntity> newPage = requestRadars(nextPage, limit, error);
        for (OSADRadarEntity radar : newPage) {
            loaded.add(Pair.create(radar, nextPage));
            result.add(radar);
        }

        // The page number advances only when the page returned entries, so an empty or failed page
        // is retried on the next call.
        nextPage = result.size() > 0 ? nextPage + 1 : nextPage;
        // On error the entries may already be in loaded, but the caller receives an empty list.
        return error.getErrorCode() == 0 ? result : new ArrayList<OSADRadarEntity>();
    }

    public ArrayList<OSADRadarEntity> loadPreviousPage(XCError error) {
        final int limit = 64;
        ArrayList<OSADRadarEntity> result = new ArrayList<>();
        if (needsPreviousLoad) {
            needsPreviousLoad = false;
            // Reloads the page after backPage and inserts its leading entries at the front until a
            // known radar is reached.
            ArrayList<OSADRadarEntity> prevPage = requestRadars(backPage + 1, limit, error);
            int loadIndex = 0;
            for (OSADRadarEntity radar : prevPage) {
                if (containsRadar(radar))
                    break;
                loaded.add(loadIndex, Pair.create(radar, backPage + 1));
                loadIndex ++;
            }
            result = prevPage;
        }
        // Pages before the current one are prepended in server order, with no duplicate check.
        if (backPage >= 1) {
            ArrayList<OSADRadarEntity> prevPage = requestRadars(backPage, limit, error);
            int loadIndex = 0;
            for (OSADRadarEntity radar : prevPage) {
                loaded.add(loadIndex, Pair.create(radar, backPage));
                loadIndex ++;
            }
            result = prevPage;
            // Moves back only when the page was non-empty, e.g. backPage 2 goes to 1 after a full
            // page.
            backPage = prevPage.size() > 0 ? backPage - 1 : backPage;
        }
        return error.getErrorCode() == 0 ? result : new ArrayList<OSADRadarEntity>();
    }
}
