package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarService;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Same paging scheme as the door pager, applied to favorite radars.
 */
public class FavoriteRadarPager {

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    private List<Pair<OSADRadarEntity, Integer>> entities = new ArrayList<>();

    /**
     * 请求分页数据
     *
     * @param page  分页
     * @param size  条数
     * @param error 错误码
     * @return ArrayList<OSADRadarEntity>
     */
    private ArrayList<OSADRadarEntity> requestPage(int page, int size, XCError error) {
        ArrayList<OSADRadarEntity> pageEntities = new ArrayList<>();
        OSADRadarListResult result = OSADRadarService.requestFavoriteRadarList(page, size, error);
        // Failure gives an empty list and keeps the previous hasMore.
        if (result != null && error.getErrorCode() == 0) {
            pageEntities.addAll(result.getRadarList());
            hasMore = pageEntities.size() == size;
        }

        return pageEntities;
    }

    private boolean containsEntity(OSADRadarEntity entity) {
        if (entity == null) return false;
        for (Pair<OSADRadarEntity, Integer> pair : entities) {
            // Duplicates are detected by object identity only.
            if (pair.first == entity) return true;
        }
        return false;
    }

    /**
     * 刷新
     *
     * @param error 错误码
     * @return ArrayList<OSADRadarEntity>
     */
    public ArrayList<OSADRadarEntity> refresh(XCError error) {
        ArrayList<OSADRadarEntity> newEntities = requestPage(1, 64, error);
        // Cached items and counters change only when the request succeeds.
        if (error.getErrorCode() == 0) {
            entities.clear();
            for (OSADRadarEntity entity : newEntities) {
                entities.add(Pair.create(entity, 1));
            }
            previousPage = 0;
            // The first page is cached, so forward paging continues at 2.
            nextPage = 2;
        }
        return newEntities;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<OSADRadarEntity> getEntities() {
        ArrayList<OSADRadarEntity> allEntities = new ArrayList<>();
        for (Pair<OSADRadarEntity, Integer> pair : entities) {
            allEntities.add(pair.first);
        }
        return allEntities;
    }

    public ArrayList<OSADRadarEntity> loadNext(XCError error) {
        if (prependPending) {
            prependPending = false;

            ArrayList<OSADRadarEntity> newEntities = requestPage(nextPage - 1, 64, error);
            Collections.reverse(newEntities);
            int index = entities.size();
            for (OSADRadarEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, nextPage - 1));
                index++;
            }
        }

        // An error adds nothing because requestPage returns an empty list.
        ArrayList<OSADRadarEntity> newEntities = requestPage(nextPage, 64, error);
        for (OSADRadarEntity entity : newEntities) {
            entities.add(Pair.create(entity, nextPage));
        }
        // nextPage advances only after a non-empty page.
        nextPage = newEntities.size() > 0 ? nextPage + 1 : nextPage;

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<OSADRadarEntity> loadPrevious(XCError error) {
        ArrayList<OSADRadarEntity> newEntities = new ArrayList<>();

        if (reversePending) {
            reversePending = false;

            newEntities = requestPage(previousPage + 1, 64, error);
            int index = 0;
            for (OSADRadarEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, previousPage + 1));
                index++;
            }
        }

        // previousPage 0 means the first page is already at the front.
        if (previousPage >= 1) {
            newEntities = requestPage(previousPage, 64, error);
            int index = 0;
            for (OSADRadarEntity entity : newEntities) {
                entities.add(index, Pair.create(entity, previousPage));
                index++;
            }
            // Decrements only when the earlier page returned items.
            previousPage = newEntities.size() > 0 ? previousPage - 1 : previousPage;
        }

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }

}
