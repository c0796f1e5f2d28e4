package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBLogicalResourceService;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages through the logical resources of one area, filtered by resource types.
 */
public class AreaLogicalResourcePager {

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean reversePending = false;
    private boolean prependPending = false;
    private List<Pair<IOSBLogicalResourceEntity, Integer>> entities = new ArrayList<>();
    /**
     * Area and types are fixed for the life of the pager and sent with every request.
     */
    private OSBAreaEntity area;
    private int[] resourceTypes;

    public AreaLogicalResourcePager(OSBAreaEntity area, int[] resourceTypes) {
        this.area = area;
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
        OSBLogicalResourceListResult result = OSBLogicalResourceService.requestLogicalResourceList(page, size, area, resourceTypes, error);
        // Failure gives an empty page and keeps the previous hasMore.
        if (result != null && error.getErrorCode() == 0) {
            pageEntities.addAll(result.getLogicalResourceList());
            // Compares against a literal 64 instead of size, so it matches only while callers pass
            // 64.
            hasMore = pageEntities.size() == 64;
        }

        return pageEntities;
    }

    private boolean containsEntity(IOSBLogicalResourceEntity entity) {
        if (entity == null) return false;
        for (Pair<IOSBLogicalResourceEntity, Integer> pair : entities) {
            // Duplicates are found by reference identity, not equals.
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
        // The cache is replaced only on success.
        if (error.getErrorCode() == 0) {
            entities.clear();
            for (IOSBLogicalResourceEntity entity : newEntities) {
                entities.add(Pair.create(entity, 1));
            }
            previousPage = 0;
            // After refresh, forward paging continues at page 2 and backward paging has nothing to
            // load.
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

            // Rereads the page before nextPage and appends until the first entity already cached.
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
        // A failed or empty page leaves nextPage in place for a retry.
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

        // Page numbers are 1-based; at 0 there is no earlier page.
        if (previousPage >= 1) {
            newEntities = requestPage(previousPage, 64, error);
            int index = 0;
            for (IOSBLogicalResourceEntity entity : newEntities) {
                // Inserts at increasing front indices so the fetched page keeps its order.
                entities.add(index, Pair.create(entity, previousPage));
                index++;
            }
            // Moves back one page only when the request returned items.
            previousPage = newEntities.size() > 0 ? previousPage - 1 : previousPage;
        }

        if (error.getErrorCode() == 0) {
            return newEntities;
        } else {
            return new ArrayList<>();
        }
    }
}
