package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarService;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RadarPager {

    /**
     * Changed only by successful loads.
     */
    private boolean hasMore;
    private String queryKey;
    /**
     * Next page for loadPrevious; 0 stops backward loading.
     */
    private int headPage = 0;
    private int tailPage = 0;
    private boolean needsHeadLoad = false;
    private boolean needsBackfill = false;

    // Each loaded entity paired with the page it was loaded from
    private List<Pair<OSADRadarEntity, Integer>> loadedEntries = new ArrayList<>();

    public RadarPager(String queryKey) {
        hasMore = false;
        this.queryKey = queryKey;
    }

    /**
     * Yields an empty list when the request fails, and does not change hasMore then.
     */
    private ArrayList<OSADRadarEntity> loadPage(int page, int pageSize, XCError error) {
        ArrayList<OSADRadarEntity> newData = new ArrayList<>();
        OSADRadarListResult result = OSADRadarService.requestSearchRadar(page, pageSize, queryKey, error);
        if (result != null && error.getErrorCode() == 0) {
            newData.addAll(result.getRadarList());
            // Exactly pageSize items sets this, e.g. 64 for 64.
            hasMore = newData.size() == pageSize;
        }
        return newData;
    }

    /**
     * Matching is by reference, not by value.
     */
    private boolean containsEntity(OSADRadarEntity person) {
        if (person == null) {
            return false;
        }
        for (int i = 0; i < loadedEntries.size(); i++) {
            if (loadedEntries.get(i).first == person) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the cache only when page 1 loads without error, then points tailPage at page 2.
     */
    public ArrayList<OSADRadarEntity> refresh(XCError error) {
        final int pageSize = 64;
        ArrayList<OSADRadarEntity> newData = this.loadPage(1, pageSize, error);

        if (error.getErrorCode() == 0) {
            loadedEntries.clear();
            for (OSADRadarEntity entity : newData) {
                loadedEntries.add(Pair.create(entity, 1));
            }
            headPage = 0;
            tailPage = 2;
        }

        return newData;
    }

    public boolean hasMore() {
        return false;
    }

    public ArrayList<OSADRadarEntity> getEntities() {
        ArrayList<OSADRadarEntity> entities = new ArrayList<>();
        for (Pair<OSADRadarEntity, Integer> item : loadedEntries) {
            entities.add(item.first);
        }
        return entities;
    }

    /**
     * Appends page tailPage and returns it; a non-zero error code returns an empty list.
     */
    public ArrayList<OSADRadarEntity> loadNext(XCError error) {
        if (needsBackfill) {
            needsBackfill = false;
            final int pageSize = 64;
            //页面未刷新，loadedEntries里仍旧保持tailPage-1页的缓存，应加载最新一页的数据
            ArrayList<OSADRadarEntity> newData = this.loadPage(tailPage - 1, pageSize, error);
            // Reversed, then appended until an already cached radar is met.
            Collections.reverse(newData);
            int recursion = 0;
            int position = loadedEntries.size() - recursion;
            for (int i = 0; i < newData.size(); i++) {
                if (containsEntity(newData.get(i))) {
                    break;
                }
                loadedEntries.add(position + i, Pair.create(newData.get(i), tailPage - 1));
            }
        }

        ArrayList<OSADRadarEntity> newData = this.loadPage(tailPage,
                64, error);

        // If we got a new page, advance the tail marker. If not, keep the cursor.
        for (OSADRadarEntity entity : newData) {
            loadedEntries.add(Pair.create(entity, tailPage));
        }
        // The cursor advances only when the page held items, so an empty or failed page is
        // requested again.
        tailPage = newData.size() > 0 ? tailPage + 1 : tailPage;
        if (error.getErrorCode() == 0) {
            return newData;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Prepends the page at headPage; when headPage is below 1 only an empty result is possible.
     */
    public ArrayList<OSADRadarEntity> loadPrevious(XCError error) {
        ArrayList<OSADRadarEntity> newData = new ArrayList<>();
        if (needsHeadLoad) {
            needsHeadLoad = false;
            final int pageSize = 64;
            newData = this.loadPage(headPage + 1, pageSize, error);
            int position = 0;
            for (int i = 0; i < newData.size(); i++) {
                if (containsEntity(newData.get(i))) {
                    break;
                }
                loadedEntries.add(position + i, Pair.create(newData.get(i), headPage + 1));
            }
        }

        if (headPage >= 1) {
            newData = loadPage(headPage, 64, error);
            int position = 0;
            for (OSADRadarEntity person : newData) {
                // Items go to indexes 0, 1, 2… so the page keeps its order ahead of older entries.
                loadedEntries.add(position, Pair.create(person, headPage));
                ++position;
            }

            // If we got a new page, decrease the head marker. If not, keep the cursor.
            headPage = newData.size() > 0 ? headPage - 1 : headPage;
        }

        if (error.getErrorCode() == 0) {
            return newData;
        } else {
            return new ArrayList<>();
        }
    }
}
