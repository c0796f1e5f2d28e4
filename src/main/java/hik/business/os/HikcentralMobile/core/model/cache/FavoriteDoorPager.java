package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACDoorService;
import hik.common.os.acsbusiness.param.OSACDoorListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a window of pages fetched from the service; each cached entity is paired with the page
 * number it came from.
 */
public class FavoriteDoorPager {

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    /**
     * Order matches display order: earlier pages sit at the front, later pages at the back.
     */
    private List<Pair<OSACDoorEntity, Integer>> entities = new ArrayList<>();

    /**
     * 请求分页数据
     *
     * @param page  分页
     * @param size  条数
     * @param error 错误码
     * @return ArrayList<OSACDoorEntity>
     */
    private ArrayList<OSACDoorEntity> requestPage(int page, int size, XCError error) {
        ArrayList<OSACDoorEntity> pageEntities = new ArrayList<>();
        OSACDoorListResult result = OSACDoorService.requestFavoriteDoorList(page, size, error);
        // A null result or nonzero error code yields an empty list and leaves hasMore unchanged.
        if (result != null && error.getErrorCode() == 0) {
            pageEntities.addAll(result.getDoorList());
            // A full page of exactly size items means more may follow; a page of 64 reports true
            // even if it is the last.
            hasMore = pageEntities.size() == size;
        }

        return pageEntities;
    }

    private boolean containsEntity(OSACDoorEntity entity) {
        if (entity == null) return false;
        for (Pair<OSACDoorEntity, Integer> pair : entities) {
            // Identity comparison, so an equal but separately created entity is not treated as a
            // duplicate.
            if (pair.first == entity) return true;
        }
        return false;
    }

    /**
     * 刷新
     *
     * @param error 错误码
     * @return ArrayList<OSACDoorEntity>
     */
    public ArrayList<OSACDoorEntity> refresh(XCError error) {
        ArrayList<OSACDoorEntity> newEntities = requestPage(1, 64, error);
        // On failure the cached list and page counters stay as they were.
        if (error.getErrorCode() == 0) {
            entities.clear();
            for (OSACDoorEntity entity : newEntities) {
                entities.add(Pair.create(entity, 1));
            }
            previousPage = 0;
            // Page 1 is now loaded, so the next fetch is page 2 and there is no earlier page to
            // load.
            nextPage = 2;
        }
        return newEntities;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSACDoorEntity> getEntities() {
        ArrayList<OSACDoorEntity> allEntities = new ArrayList<>();
        for (Pair<OSACDoorEntity, Integer> pair : entities) {
            allEntities.add(pair.first);
        }
        return allEntities;
    }

    public ArrayList<OSACDoorEntity> loadNext(XCError error) {
        // Re-reads the last loaded page and stops at the first entity already cached.
        if (prependPending) {
            prependPending = false;

            ArrayList<OSACDoorEntity> newEntities = requestPage(nextPage - 1, 64, error);
            Collections.reverse(newEntities);
            int index = entities.size();
            for (OSACDoorEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, nextPage - 1));
                index++;
            }
        }

        // Items are appended even when the error code is nonzero, because requestPage returns an
        // empty list in that case.
        ArrayList<OSACDoorEntity> newEntities = requestPage(nextPage, 64, error);
        for (OSACDoorEntity entity : newEntities) {
            entities.add(Pair.create(entity, nextPage));
        }
        // Advances only when something arrived, so an empty or failed page is retried on the next
        // call.
        nextPage = newEntities.size() > 0 ? nextPage + 1 : nextPage;

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<OSACDoorEntity> loadPrevious(XCError error) {
        ArrayList<OSACDoorEntity> newEntities = new ArrayList<>();

        if (reversePending) {
            reversePending = false;

            newEntities = requestPage(previousPage + 1, 64, error);
            int index = 0;
            for (OSACDoorEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, previousPage + 1));
                index++;
            }
        }

        // Page numbers start at 1; with previousPage 0 nothing earlier exists and no request is
        // made.
        if (previousPage >= 1) {
            newEntities = requestPage(previousPage, 64, error);
            int index = 0;
            for (OSACDoorEntity entity : newEntities) {
                // Each item is inserted at the next index from 0, so page order is kept at the
                // front of the list.
                entities.add(index, Pair.create(entity, previousPage));
                index++;
            }
            // For example, after loading page 3 successfully, previousPage becomes 2.
            previousPage = newEntities.size() > 0 ? previousPage - 1 : previousPage;
        }

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }
}
