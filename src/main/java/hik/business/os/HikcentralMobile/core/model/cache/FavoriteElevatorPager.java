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
 * Same paging scheme as the door pager, applied to favorite elevators.
 */
public class FavoriteElevatorPager {

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    private List<Pair<OSACElevatorEntity, Integer>> entities = new ArrayList<>();

    /**
     * 请求分页数据
     *
     * @param page  分页
     * @param size  条数
     * @param error 错误码
     * @return ArrayList<OSACElevatorEntity>
     */
    private ArrayList<OSACElevatorEntity> requestPage(int page, int size, XCError error) {
        ArrayList<OSACElevatorEntity> pageEntities = new ArrayList<>();
        OSACElevatorListResult result = OSACElevatorService.requestFavoriteElevatorList(page, size, error);
        // Errors or a null result give an empty page and leave hasMore as it was.
        if (result != null && error.getErrorCode() == 0) {
            pageEntities.addAll(result.getElevatorList());
            // hasMore is true only when the page is exactly size long.
            hasMore = pageEntities.size() == size;
        }

        return pageEntities;
    }

    private boolean containsEntity(OSACElevatorEntity entity) {
        if (entity == null) return false;
        for (Pair<OSACElevatorEntity, Integer> pair : entities) {
            // Matching uses reference identity, not equals.
            if (pair.first == entity) return true;
        }
        return false;
    }

    /**
     * 刷新
     *
     * @param error 错误码
     * @return ArrayList<OSACElevatorEntity>
     */
    public ArrayList<OSACElevatorEntity> refresh(XCError error) {
        ArrayList<OSACElevatorEntity> newEntities = requestPage(1, 64, error);
        // The cache is replaced only on success, so a failed refresh keeps the old items.
        if (error.getErrorCode() == 0) {
            entities.clear();
            for (OSACElevatorEntity entity : newEntities) {
                entities.add(Pair.create(entity, 1));
            }
            previousPage = 0;
            // After refresh page 1 is held, so loadNext asks for page 2 and loadPrevious does
            // nothing.
            nextPage = 2;
        }
        return newEntities;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSACElevatorEntity> getEntities() {
        ArrayList<OSACElevatorEntity> allEntities = new ArrayList<>();
        for (Pair<OSACElevatorEntity, Integer> pair : entities) {
            allEntities.add(pair.first);
        }
        return allEntities;
    }

    public ArrayList<OSACElevatorEntity> loadNext(XCError error) {
        if (prependPending) {
            prependPending = false;

            // Inserts at the tail of the last page, stopping at the first entity already present.
            ArrayList<OSACElevatorEntity> newEntities = requestPage(nextPage - 1, 64, error);
            Collections.reverse(newEntities);
            int index = entities.size();
            for (OSACElevatorEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, nextPage - 1));
                index++;
            }
        }

        ArrayList<OSACElevatorEntity> newEntities = requestPage(nextPage, 64, error);
        for (OSACElevatorEntity entity : newEntities) {
            entities.add(Pair.create(entity, nextPage));
        }
        // A failed or empty request leaves nextPage unchanged, so the same page is requested
        // again.
        nextPage = newEntities.size() > 0 ? nextPage + 1 : nextPage;

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<OSACElevatorEntity> loadPrevious(XCError error) {
        ArrayList<OSACElevatorEntity> newEntities = new ArrayList<>();

        if (reversePending) {
            reversePending = false;

            newEntities = requestPage(previousPage + 1, 64, error);
            int index = 0;
            for (OSACElevatorEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, previousPage + 1));
                index++;
            }
        }

        // Pages are 1-based; at 0 there is nothing before the first page.
        if (previousPage >= 1) {
            newEntities = requestPage(previousPage, 64, error);
            int index = 0;
            for (OSACElevatorEntity entity : newEntities) {
                // Inserts at the front while preserving the page's own order.
                entities.add(index, Pair.create(entity, previousPage));
                index++;
            }
            previousPage = newEntities.size() > 0 ? previousPage - 1 : previousPage;
        }

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }
}
