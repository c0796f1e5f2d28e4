package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaService;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下级区域列表分页请求器
 */

public class AreaPager {

    // 分页页大小
    private static final int PAGE_SIZE = 64;

    // 当前区域实体
    private OSBAreaEntity parentArea;

    // 当前缓存页码
    private int nextPage;

    // 是有有下一页
    private boolean hasMore = false;

    /**
     * Lowest page number loaded so far, minus one. It stays 0 after loadFirstPage, so
     * loadPreviousPage fetches nothing.
     */
    private int previousPage = 0;

    private boolean hasPrevious = false;

    private boolean reversePending = false;

    // 已记录页码的区域列表
    private List<Pair<OSBAreaEntity, Integer>> items = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param parentArea 上级区域实体
     */
    public AreaPager(OSBAreaEntity parentArea) {
        this.parentArea = parentArea;
        nextPage = 0;
    }

    /**
     * 请求区域列表
     *
     * @param pageIndex 请求页码
     * @param pageSize  分页页大小
     * @return 下级区域列表
     */
    private ArrayList<OSBAreaEntity> fetchAreas(int pageIndex, int pageSize, XCError error) {

        // On a failed or null result this returns an empty list and leaves hasMore unchanged.
        ArrayList<OSBAreaEntity> list = new ArrayList<>();

        OSBAreaListResult result = OSBAreaService.requestAreaList(pageIndex, pageSize, parentArea, error);
        if (result != null && error.getErrorCode() == 0) {
            list.addAll(result.getAreaList());

            // A full page means more may follow. For example, 64 items gives true and 63 gives
            // false. A total of exactly 128 still reports true after page 2.
            hasMore = list.size() == PAGE_SIZE;
        }

        return list;
    }

    /**
     * 判断区域是否在已记录队列里
     *
     * @param area 区域实体
     * @return 布尔值
     */
    private boolean containsItem(OSBAreaEntity area) {

        if (area == null) return false;

        for (Pair pair : items) {
            // Compares by reference, so an equal but separately returned entity does not count as
            // already held.
            if (pair.first == area) {
                return true;
            }
        }

        return false;
    }

    /**
     * 加载获取区域第一页数据
     *
     * @return 首页区域数组
     */
    public ArrayList<OSBAreaEntity> loadFirstPage(XCError error) {
        // Pages are 1-based. Items are replaced only when the request succeeds, so a failed
        // refresh keeps the old list.
        ArrayList<OSBAreaEntity> list = fetchAreas(1, PAGE_SIZE, error);

        if (error.getErrorCode() == 0) {
            items.clear();

            for (OSBAreaEntity area : list) {
                items.add(Pair.create(area, 1));
            }

            previousPage = 0;
            // The next call to loadNextPage requests page 2.
            nextPage = 2;
        }

        return list;
    }

    /**
     * @return 最后一页是否满页
     */
    public boolean isLastPageFull() {
        return hasMore;
    }

    public ArrayList<OSBAreaEntity> getLoadedAreas() {
        ArrayList<OSBAreaEntity> areas = new ArrayList<>();

        for (Pair<OSBAreaEntity, Integer> pair : items) {
            areas.add(pair.first);
        }

        return areas;
    }

    /**
     * 加载下一页数据
     *
     * @return 下一页区域数组
     */
    public ArrayList<OSBAreaEntity> loadNextPage(XCError error) {

        // 补齐上一页末尾尚未记录的数据
        if (reversePending) {

            reversePending = false;
            // Refetches the last loaded page and walks it from the end. Entries not yet held are
            // appended, and the walk stops at the first one already held, so the tail gap is
            // filled without duplicates.
            ArrayList<OSBAreaEntity> list = fetchAreas(nextPage - 1, PAGE_SIZE, error);
            Collections.reverse(list);

            int resetIndex = items.size();
            for (OSBAreaEntity area : list) {
                if (containsItem(area)) {
                    break;
                } else {
                    items.add(resetIndex, Pair.create(area, nextPage - 1));
                    resetIndex++;
                }
            }
        }

        ArrayList<OSBAreaEntity> list = fetchAreas(nextPage, PAGE_SIZE, error);

        for (OSBAreaEntity area : list) {
            items.add(Pair.create(area, nextPage));
        }

        // nextPage only advances when the page returns data. An empty or failed page is requested
        // again on the next call.
        nextPage = list.size() > 0 ? nextPage + 1 : nextPage;

        return error.getErrorCode() == 0 ? list : new ArrayList<OSBAreaEntity>();
    }

    public ArrayList<OSBAreaEntity> loadPreviousPage(XCError error) {
        ArrayList<OSBAreaEntity> list = new ArrayList<>();

        if (hasPrevious) {
            hasPrevious = false;
            list = fetchAreas(previousPage + 1, PAGE_SIZE, error);

            int index = 0;
            for (OSBAreaEntity area : list) {
                if (containsItem(area)) {
                    break;
                }

                // Inserted at the front in the server's order, ahead of the existing items.
                items.add(index, Pair.create(area, previousPage + 1));
                index++;
            }
        }

        if (previousPage >= 1) {
            list = fetchAreas(previousPage, PAGE_SIZE, error);

            int index = 0;
            for (OSBAreaEntity area : list) {
                items.add(index, Pair.create(area, previousPage));
                index++;
            }

            // Moves one page earlier only when data came back. It stops at 0 because page 0 is
            // never requested.
            previousPage = list.size() > 0 ? previousPage - 1 : previousPage;
        }

        return error.getErrorCode() == 0 ? list : new ArrayList<OSBAreaEntity>();
    }
}
