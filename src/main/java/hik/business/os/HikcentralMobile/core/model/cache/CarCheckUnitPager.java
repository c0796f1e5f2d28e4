package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitService;
import hik.common.os.hcmvehiclebusiness.params.OSUCarCheckUnitListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下级区域安检口设备列表分页
 */

public class CarCheckUnitPager {

    // 分页页大小
    private static final int PAGE_SIZE = 64;

    // 当前区域实体
    private OSBAreaEntity parentArea;

    // 当前缓存页码
    private int nextPage;

    // 是有有下一页
    private boolean hasMore = false;

    /**
     * One less than the lowest loaded page. Page 0 is never requested, so 0 means nothing earlier
     * exists.
     */
    private int previousPage = 0;

    private boolean hasPrevious = false;

    private boolean reversePending = false;

    // 被缓存的数据项
    private List<Pair<OSUCarCheckUnitEntity, Integer>> items = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param parentArea 上级区域实体
     */
    public CarCheckUnitPager(OSBAreaEntity parentArea) {
        this.parentArea = parentArea;
        nextPage = 0;
    }

    /**
     * 请求安检口设备列表
     *
     * @param pageIndex 请求页码
     * @param pageSize  分页页大小
     * @return 区域下安检口设备列表
     */
    private ArrayList<OSUCarCheckUnitEntity> fetchCarCheckUnits(int pageIndex, int pageSize, XCError error) {

        ArrayList<OSUCarCheckUnitEntity> list = new ArrayList<>();

        // This service takes the area first and the page arguments after, unlike the area and
        // camera requests.
        OSUCarCheckUnitListResult result = OSUCarCheckUnitService.requestCarCheckUnitList(parentArea,
                pageIndex, pageSize, error);

        if (result != null && error.getErrorCode() == 0) {
            list.addAll(result.getCarCheckUnitEntities());

            // hasMore is true only for an exactly full page. For example, 64 requested and 64
            // returned means more may follow, while 10 returned means this is the last page.
            hasMore = list.size() == pageSize;
        }

        return list;
    }

    /**
     * 判断安检口设备是否在已记录队列里
     *
     * @param camera 安检口设备实体
     * @return 布尔值
     */
    private boolean containsItem(OSUCarCheckUnitEntity camera) {

        if (camera == null) return false;

        for (Pair pair : items) {
            // Matches on object identity only.
            if (pair.first == camera) {
                return true;
            }
        }

        return false;
    }

    /**
     * 加载获取区域第一页数据
     *
     * @return 首页安检口设备数组
     */
    public ArrayList<OSUCarCheckUnitEntity> loadFirstPage(XCError error) {
        ArrayList<OSUCarCheckUnitEntity> list = fetchCarCheckUnits(1, PAGE_SIZE, error);

        // On error, items, previousPage and nextPage all keep their earlier values.
        if (error.getErrorCode() == 0) {
            items.clear();

            for (OSUCarCheckUnitEntity area : list) {
                items.add(Pair.create(area, 1));
            }

            previousPage = 0;
            // Page 1 has just been loaded, so the next call to loadNextPage asks for page 2.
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

    public ArrayList<OSUCarCheckUnitEntity> getLoadedCarCheckUnits() {
        ArrayList<OSUCarCheckUnitEntity> cameras = new ArrayList<>();

        for (Pair<OSUCarCheckUnitEntity, Integer> pair : items) {
            cameras.add(pair.first);
        }

        return cameras;
    }

    /**
     * 加载下一页数据
     *
     * @return 下一页安检口设备数组
     */
    public ArrayList<OSUCarCheckUnitEntity> loadNextPage(XCError error) {

        // 补齐上一页末尾尚未记录的数据
        if (reversePending) {

            reversePending = false;
            // Re-reads the previous page backwards and appends only the trailing entries not yet
            // held. It stops at the first known entry so the cached order stays contiguous.
            ArrayList<OSUCarCheckUnitEntity> list = fetchCarCheckUnits(nextPage - 1, PAGE_SIZE, error);
            Collections.reverse(list);

            int resetIndex = items.size();
            for (OSUCarCheckUnitEntity camera : list) {
                if (containsItem(camera)) {
                    break;
                } else {
                    items.add(resetIndex, Pair.create(camera, nextPage - 1));
                    resetIndex++;
                }
            }
        }

        // Every fetched entry is recorded together with the page number it came from.
        ArrayList<OSUCarCheckUnitEntity> list = fetchCarCheckUnits(nextPage, PAGE_SIZE, error);

        for (OSUCarCheckUnitEntity camera : list) {
            items.add(Pair.create(camera, nextPage));
        }

        // Stays on the same page after an empty response, so the next call requests that page
        // again.
        nextPage = list.size() > 0 ? nextPage + 1 : nextPage;

        // Callers get an empty list on error even though the request was made.
        return error.getErrorCode() == 0 ? list : new ArrayList<OSUCarCheckUnitEntity>();
    }

    public ArrayList<OSUCarCheckUnitEntity> loadPreviousPage(XCError error) {
        ArrayList<OSUCarCheckUnitEntity> list = new ArrayList<>();

        if (hasPrevious) {
            hasPrevious = false;
            list = fetchCarCheckUnits(previousPage + 1, PAGE_SIZE, error);

            int index = 0;
            for (OSUCarCheckUnitEntity camera : list) {
                if (containsItem(camera)) {
                    break;
                }

                // New entries go to the front, in their fetched order.
                items.add(index, Pair.create(camera, previousPage + 1));
                index++;
            }
        }

        if (previousPage >= 1) {
            list = fetchCarCheckUnits(previousPage, PAGE_SIZE, error);

            int index = 0;
            for (OSUCarCheckUnitEntity camera : list) {
                items.add(index, Pair.create(camera, previousPage));
                index++;
            }

            // Decrements only after a non-empty page, and it is never decremented below 0.
            previousPage = list.size() > 0 ? previousPage - 1 : previousPage;
        }

        return error.getErrorCode() == 0 ? list : new ArrayList<OSUCarCheckUnitEntity>();
    }
}
