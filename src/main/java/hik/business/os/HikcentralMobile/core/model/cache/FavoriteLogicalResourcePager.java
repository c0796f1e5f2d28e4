package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Favorite paging restricted to the resource types passed at construction.
 */
public class FavoriteLogicalResourcePager {

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    private List<Pair<IOSBLogicalResourceEntity, Integer>> entities = new ArrayList<>();
    /**
     * Sent unchanged with every page request.
     */
    private int[] resourceTypes;

    public FavoriteLogicalResourcePager(int[] resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    /**
     * 请求分页数据
     *
     * @param page  分页
     * @param size  条数
     * @param error 错误码
     * @return ArrayList<IOSBLogicalResourceEntity>
     */
    private ArrayList<IOSBLogicalResourceEntity> requestPage(int page, int size, XCError error) {
        ArrayList<IOSBLogicalResourceEntity> pageEntities = new ArrayList<>();
        OSBLogicalResourceListResult result = OSBLogicalResourceService.requestFavoriteLogicalResourceList(page, size, resourceTypes, error);
        // A nonzero error code or null result gives an empty page and leaves hasMore as it was.
        if (error.getErrorCode() == 0 && result != null) {
            pageEntities.addAll(result.getLogicalResourceList());
            // Exactly size items sets hasMore; a final page of exactly 64 also reports more.
            hasMore = pageEntities.size() == size;
        }

        return pageEntities;
    }

    private boolean containsEntity(IOSBLogicalResourceEntity entity) {
        if (entity == null) return false;
        for (Pair<IOSBLogicalResourceEntity, Integer> pair : entities) {
            // Identity comparison, so equal copies count as different entities.
            if (pair.first == entity) return true;
        }
        return false;
    }

    /**
     * 刷新
     *
     * @param error 错误码
     * @return ArrayList<IOSBLogicalResourceEntity>
     */
    public ArrayList<IOSBLogicalResourceEntity> refresh(XCError error) {
        ArrayList<IOSBLogicalResourceEntity> newEntities = requestPage(1, 64, error);
        // A failed refresh keeps the old cache and counters.
        if (error.getErrorCode() == 0) {
            entities.clear();
            for (IOSBLogicalResourceEntity entity : newEntities) {
                entities.add(Pair.create(entity, 1));
            }
            previousPage = 0;
            // Page 1 is loaded; forward paging continues at 2 and there is no earlier page.
            nextPage = 2;
        }
        return newEntities;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<IOSBLogicalResourceEntity> getEntities() {
        ArrayList<IOSBLogicalResourceEntity> allEntities = new ArrayList<>();
        for (Pair<IOSBLogicalResourceEntity, Integer> pair : entities) {
            allEntities.add(pair.first);
        }
        return allEntities;
    }

    public ArrayList<IOSBLogicalResourceEntity> loadNext(XCError error) {
        if (prependPending) {
            prependPending = false;

            // Rereads the page just before nextPage and appends entities until one already cached
            // is found.
            ArrayList<IOSBLogicalResourceEntity> newEntities = requestPage(nextPage - 1, 64, error);
            Collections.reverse(newEntities);
            int index = entities.size();
            for (IOSBLogicalResourceEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, nextPage - 1));
                index++;
            }
        }

        ArrayList<IOSBLogicalResourceEntity> newEntities = requestPage(nextPage, 64, error);
        for (IOSBLogicalResourceEntity entity : newEntities) {
            entities.add(Pair.create(entity, nextPage));
        }
        // Stays on the same page after an empty or failed response, so the next call retries it.
        nextPage = newEntities.size() > 0 ? nextPage + 1 : nextPage;

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }

    public ArrayList<IOSBLogicalResourceEntity> loadPrevious(XCError error) {
        ArrayList<IOSBLogicalResourceEntity> newEntities = new ArrayList<>();

        if (reversePending) {
            reversePending = false;

            newEntities = requestPage(previousPage + 1, 64, error);
            int index = 0;
            for (IOSBLogicalResourceEntity entity : newEntities) {
                if (containsEntity(entity)) break;
                entities.add(index, Pair.create(entity, previousPage + 1));
                index++;
            }
        }

        // Only pages numbered 1 and up are requested.
        if (previousPage >= 1) {
            newEntities = requestPage(previousPage, 64, error);
            int index = 0;
            for (IOSBLogicalResourceEntity entity : newEntities) {
                entities.add(index, Pair.create(entity, previousPage));
                index++;
            }
            // For example, with previousPage 2, a non-empty page 2 leaves previousPage at 1.
            previousPage = newEntities.size() > 0 ? previousPage - 1 : previousPage;
        }

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }
}
