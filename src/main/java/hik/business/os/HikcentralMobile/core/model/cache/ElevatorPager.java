package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorService;
import hik.common.os.acsbusiness.param.OSACElevatorListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc 保存梯控电梯查询缓存
 */
public class ElevatorPager {

    /**
     * Set only by successful loads in loadPage.
     */
    private boolean hasMore;
    private String queryKey;
    /**
     * headPage is the next page loadPrevious will fetch; 0 means nothing remains before the cache.
     */
    private int headPage = 0;
    private int tailPage = 0;
    private boolean needsHeadLoad = false;
    private boolean needsBackfill = false;

    // Each loaded entity paired with the page it was loaded from
    private List<Pair<OSACElevatorEntity, Integer>> loadedEntries = new ArrayList<>();

    public ElevatorPager(String queryKey) {
        hasMore = false;
        this.queryKey = queryKey;
    }

    /**
     * On failure or a null result this returns an empty list and keeps the prior hasMore value.
     */
    private ArrayList<OSACElevatorEntity> loadPage(int page, int pageSize, XCError error) {
        ArrayList<OSACElevatorEntity> newData = new ArrayList<>();
        OSACElevatorListResult result = OSACElevatorService.requestElevatorList(page, pageSize, queryKey, error);
        if (result != null && error.getErrorCode() == 0) {
            newData.addAll(result.getElevatorList());
            // True only when exactly pageSize items came back.
            hasMore = newData.size() == pageSize;
        }
        return newData;
    }

    /**
     * Compares by reference, so equal objects from a new request are treated as new.
     */
    private boolean containsEntity(OSACElevatorEntity target) {
        if (target == null) {
            return false;
        }
        for (Pair<OSACElevatorEntity, Integer> item : loadedEntries) {
            if (item.first == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache is replaced only when page 1 loads without error; afterwards the next loadNext
     * fetches page 2.
     */
    public ArrayList<OSACElevatorEntity> refresh(XCError error) {
        final int pageSize = 64;
        ArrayList<OSACElevatorEntity> newData = this.loadPage(1, pageSize, error);

        if (error.getErrorCode() == 0) {
            loadedEntries.clear();
            for (OSACElevatorEntity entity : newData) {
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

    public ArrayList<OSACElevatorEntity> getEntities() {
        ArrayList<OSACElevatorEntity> entities = new ArrayList<>();
        for (Pair<OSACElevatorEntity, Integer> item : loadedEntries) {
            entities.add(item.first);
        }
        return entities;
    }

    /**
     * Appends the page at tailPage and returns it, or an empty list when the error code is
     * non-zero.
     */
    public ArrayList<OSACElevatorEntity> loadNext(XCError error) {
        if (needsBackfill) {
            needsBackfill = false;
            final int pageSize = 64;
            //页面未刷新，loadedEntries里仍旧保持tailPage-1页的缓存，应加载最新一页的数据
            ArrayList<OSACElevatorEntity> newData = this.loadPage(tailPage - 1, pageSize, error);
            // Reversed before appending; insertion stops at the first entity already cached.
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

        // A failed load yields an empty list, so nothing is appended and tailPage does not move.
        ArrayList<OSACElevatorEntity> newData = this.loadPage(tailPage,
                64, error);

        for (OSACElevatorEntity entity : newData) {
            loadedEntries.add(Pair.create(entity, tailPage));
        }

        // If we got a new page, advance the tail marker. If not, keep the cursor.
        tailPage = newData.size() > 0 ? tailPage + 1 : tailPage;
        if (error.getErrorCode() == 0) {
            return newData;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Prepends earlier pages. Nothing is fetched while headPage is below 1, and an empty list is
     * returned.
     */
    public ArrayList<OSACElevatorEntity> loadPrevious(XCError error) {
        ArrayList<OSACElevatorEntity> newData = new ArrayList<>();
        if (needsHeadLoad) {
            needsHeadLoad = false;
            final int pageSize = 64;
            newData = this.loadPage(headPage + 1, pageSize, error);
            int position = 0;
            for (int i = 0; i < newData.size(); i++) {
                if (containsEntity(newData.get(i))) {
                    break;
                }
                // Inserted at the front in page order; the first entity already cached stops the
                // copy.
                loadedEntries.add(position + i, Pair.create(newData.get(i), headPage + 1));
            }
        }

        if (headPage >= 1) {
            newData = loadPage(headPage, 64, error);
            int position = 0;
            for (OSACElevatorEntity entity : newData) {
                // Rising positions keep the page's own order at the head, e.g. items a, b, c end
                // up at indexes 0, 1, 2.
                loadedEntries.add(position, Pair.create(entity, headPage));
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
