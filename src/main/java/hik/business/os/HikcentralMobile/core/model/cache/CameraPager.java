package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下级区域摄像机列表分页
 */

public class CameraPager {

    // 分页页大小
    private static final int PAGE_SIZE = 64;

    // 当前区域实体
    private OSBAreaEntity parentArea;

    // 当前缓存页码
    private int nextPage;

    // 是有有下一页
    private boolean hasMore = false;

    /**
     * One less than the lowest loaded page. After loadFirstPage it is 0, so no earlier page is
     * fetched.
     */
    private int previousPage = 0;

    private boolean hasPrevious = false;

    private boolean reversePending = false;

    // 被缓存的数据项
    private List<Pair<OSVCameraEntity, Integer>> items = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param parentArea 上级区域实体
     */
    public CameraPager(OSBAreaEntity parentArea) {
        this.parentArea = parentArea;
        nextPage = 0;
    }

    /**
     * 请求摄像机列表
     *
     * @param pageIndex 请求页码
     * @param pageSize  分页页大小
     * @return 区域下摄像机列表
     */
    private ArrayList<OSVCameraEntity> fetchCameras(int pageIndex, int pageSize, XCError error) {

        ArrayList<OSVCameraEntity> list = new ArrayList<>();

        OSVCameraListReult result = OSVCameraService.requestCameraList(pageIndex, pageSize, parentArea, error);
        if (result != null && error.getErrorCode() == 0) {
            // Only runs on success. On failure the list stays empty and hasMore keeps its previous
            // value.
            list.addAll(result.cameraList);

            // A page is full when it returns exactly pageSize items. For example, 64 of 64 keeps
            // hasMore true, while 40 sets it false.
            hasMore = list.size() == pageSize;
        }

        return list;
    }

    /**
     * 判断摄像机是否在已记录队列里
     *
     * @param camera 摄像机实体
     * @return 布尔值
     */
    private boolean containsItem(OSVCameraEntity camera) {

        if (camera == null) return false;

        for (Pair pair : items) {
            // An identity check, not equals. Reloaded entity objects will not match.
            if (pair.first == camera) {
                return true;
            }
        }

        return false;
    }

    /**
     * 加载获取区域第一页数据
     *
     * @return 首页摄像机数组
     */
    public ArrayList<OSVCameraEntity> loadFirstPage(XCError error) {
        ArrayList<OSVCameraEntity> list = fetchCameras(1, PAGE_SIZE, error);

        // Pages start at 1. The cached items are cleared only after a successful first-page
        // request.
        if (error.getErrorCode() == 0) {
            items.clear();

            for (OSVCameraEntity area : list) {
                items.add(Pair.create(area, 1));
            }

            previousPage = 0;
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

    public ArrayList<OSVCameraEntity> getLoadedCameras() {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();

        for (Pair<OSVCameraEntity, Integer> pair : items) {
            cameras.add(pair.first);
        }

        return cameras;
    }

    /**
     * 加载下一页数据
     *
     * @return 下一页摄像机数组
     */
    public ArrayList<OSVCameraEntity> loadNextPage(XCError error) {

        // 补齐上一页末尾尚未记录的数据
        if (reversePending) {

            reversePending = false;
            // Refetches the last loaded page in reverse so that any entries missing at its end are
            // appended. The walk stops at the first camera already held.
            ArrayList<OSVCameraEntity> list = fetchCameras(nextPage - 1, PAGE_SIZE, error);
            Collections.reverse(list);

            int resetIndex = items.size();
            for (OSVCameraEntity camera : list) {
                if (containsItem(camera)) {
                    break;
                } else {
                    items.add(resetIndex, Pair.create(camera, nextPage - 1));
                    resetIndex++;
                }
            }
        }

        ArrayList<OSVCameraEntity> list = fetchCameras(nextPage, PAGE_SIZE, error);

        for (OSVCameraEntity camera : list) {
            items.add(Pair.create(camera, nextPage));
        }

        // The page counter stays put when a page is empty, so that page is retried next time.
        nextPage = list.size() > 0 ? nextPage + 1 : nextPage;

        // On error, the empty list is returned in place of whatever was fetched.
        return error.getErrorCode() == 0 ? list : new ArrayList<OSVCameraEntity>();
    }

    public ArrayList<OSVCameraEntity> loadPreviousPage(XCError error) {
        ArrayList<OSVCameraEntity> list = new ArrayList<>();

        if (hasPrevious) {
            hasPrevious = false;
            list = fetchCameras(previousPage + 1, PAGE_SIZE, error);

            int index = 0;
            for (OSVCameraEntity camera : list) {
                if (containsItem(camera)) {
                    break;
                }

                // Inserting at an increasing index keeps the fetched order at the head of items.
                items.add(index, Pair.create(camera, previousPage + 1));
                index++;
            }
        }

        if (previousPage >= 1) {
            list = fetchCameras(previousPage, PAGE_SIZE, error);

            int index = 0;
            for (OSVCameraEntity camera : list) {
                items.add(index, Pair.create(camera, previousPage));
                index++;
            }

            // Steps back one page only if data came back. It is never decremented below 0.
            previousPage = list.size() > 0 ? previousPage - 1 : previousPage;
        }

        return error.getErrorCode() == 0 ? list : new ArrayList<OSVCameraEntity>();
    }
}
