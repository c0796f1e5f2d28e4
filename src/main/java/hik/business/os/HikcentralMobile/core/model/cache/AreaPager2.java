package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaService;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages areas of a site matching a keyword, 64 per page, recording the page each area came from.
 */
public class AreaPager2 {
    private boolean hasMore = false;
    private int backPage = 0;
    private int nextPage = 0;
    private boolean needsPreviousLoad = false;
    private boolean needsBackFill = false;
    private List<Pair<OSBAreaEntity, Integer>> loaded = new ArrayList<>();
    private OSBSiteEntity site;
    private String keyword;

    public AreaPager2(OSBSiteEntity site, String keyword) {
        this.site = site;
        this.keyword = keyword;
    }

    private ArrayList<OSBAreaEntity> requestAreas(int from, int max, XCError error) {
        ArrayList<OSBAreaEntity> result = new ArrayList<>();
        OSBAreaListResult pageResult = OSBAreaService.requestAreaList(from, max, keyword, site, error);
        if (pageResult == null) return result;
        if (error.getErrorCode() != 0) return result;
        // A null area list leaves the result empty and hasMore unchanged.
        if (pageResult != null && pageResult.getAreaList() != null) {
            result.addAll(pageResult.getAreaList());
            hasMore = result.size() == max;
        }

        return result;
    }

    private boolean containsArea(OSBAreaEntity area) {
        if (area == null) return false;
        for (Pair<OSBAreaEntity, Integer>  pair : loaded) {
            if (pair.first == area) return true;
        }
        return false;
    }

    public ArrayList<OSBAreaEntity> loadFirstPage(XCError error) {
        final int limit = 64;
        // Pages are 1-based; success replaces all held areas and resets backPage to 0 and nextPage
        // to 2.
        ArrayList<OSBAreaEntity> firstPage = requestAreas(1, limit, error);
        if (error.getErrorCode() == 0) {
            loaded.clear();
            for (OSBAreaEntity area : firstPage) {
                loaded.add(Pair.create(area, 1));
            }
            backPage = 0;
            nextPage = 2;
        }
        return firstPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public ArrayList<OSBAreaEntity> getAreas() {
        ArrayList<OSBAreaEntity> result = new ArrayList<>();
        for (Pair<OSBAreaEntity, Integer> pair : loaded) {
            result.add(pair.first);
        }
        return result;
    }

    public ArrayList<OSBAreaEntity> loadNextPage(XCError error) {
        final int limit = 64;
        ArrayList<OSBAreaEntity> result = new ArrayList<>();
        if (needsBackFill) {
            needsBackFill = false;
            ArrayList<OSBAreaEntity> prevPage = requestAreas(nextPage - 1, limit, error);
            // A failed backfill request returns at once, so the next page is not requested in that
            // call.
            if (error.getErrorCode() != 0) return new ArrayList<OSBAreaEntity>();
            // Reversed so the scan starts from the last entry of the page and stops at the first
            // already held.
            Collections.reverse(prevPage);
            int loadIndex = loaded.size();
            for (OSBAreaEntity area : prevPage) {
                if (containsArea(area))
                    break;
                loaded.add(loadIndex, Pair.create(area, nextPage - 1));
                loadIndex ++;
            }
        }
        ArrayList<OSBAreaEntity> newPage = requestAreas(nextPage, limit, error);
        for (OSBAreaEntity area : newPage) {
            loaded.add(Pair.create(area, nextPage));
            result.add(area);
        }

        // Advances only after a non-empty page; e.g. a full page 2 makes nextPage 3.
        nextPage = result.size() > 0 ? nextPage + 1 : nextPage;
        return error.getErrorCode() == 0 ? result : new ArrayList<OSBAreaEntity>();
    }

    public ArrayList<OSBAreaEntity> loadPreviousPage(XCError error) {
        final int limit = 64;
        ArrayList<OSBAreaEntity> result = new ArrayList<>();
        if (needsPreviousLoad) {
            needsPreviousLoad = false;
            // Reloads the page after backPage and prepends its entries until a known area is met.
            ArrayList<OSBAreaEntity> prevPage = requestAreas(backPage + 1, limit, error);
            int loadIndex = 0;
            for (OSBAreaEntity area : prevPage) {
                if (containsArea(area))
                    break;
                loaded.add(loadIndex, Pair.create(area, backPage + 1));
                loadIndex ++;
            }
            result = prevPage;
        }
        // Earlier pages are inserted at the front in server order, without a duplicate check.
        if (backPage >= 1) {
            ArrayList<OSBAreaEntity> prevPage = requestAreas(backPage, limit, error);
            int loadIndex = 0;
            for (OSBAreaEntity area : prevPage) {
                loaded.add(loadIndex, Pair.create(area, backPage));
                loadIndex ++;
            }
            result = prevPage;
            // Steps back one page only when entries came back; at backPage 0 nothing is requested.
            backPage = prevPage.size() > 0 ? backPage - 1 : backPage;
        }
        return error.getErrorCode() == 0 ? result : new ArrayList<OSBAreaEntity>();
    }
}
