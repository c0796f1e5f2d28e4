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
 * Pages doors and keeps the source page number with each door.
 */
public class DoorPager2 {

    private boolean hasMoreData = false;

    private int prevPage = 0;

    private int nextPage = 0;

    private String resourceCode;

    private boolean pendingPrevPage = false;

    private boolean pendingNextPage = false;

    private List<Pair<OSACDoorEntity, Integer>> entries = new ArrayList<>();

    public DoorPager2(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    /**
     * hasMoreData changes only on success and is true when the page is exactly pageSize long.
     */
    private ArrayList<OSACDoorEntity> loadPage(int pageNum, int pageSize, XCError error) {
        ArrayList<OSACDoorEntity> doorlist = new ArrayList<>();
        OSACDoorListResult ret = OSACDoorService.requestSearchDoorList(pageNum, pageSize, resourceCode, error);
        if (ret != null && error.getErrorCode() == 0) {
            doorlist.addAll(ret.getDoorList());
            hasMoreData = doorlist.size() == pageSize;
        }
        return doorlist;
    }

    /**
     * Reference comparison only; a null entity is never reported as contained.
     */
    private boolean containsEntity(OSACDoorEntity entity) {
        if (entity == null) {
            return false;
        }

        for (Pair<OSACDoorEntity, Integer> pair : entries) {
            if (pair.first == entity) {
                return true;
            }
        }
        return false;
    }

    /**
     * A successful request replaces entries with page 1; the next page is then 2 and prevPage is
     * 0.
     */
    public ArrayList<OSACDoorEntity> refresh(XCError error) {
        ArrayList<OSACDoorEntity> doorlist = loadPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            entries.clear();
            for (OSACDoorEntity door : doorlist) {
                entries.add(Pair.create(door, 1));
            }
            this.prevPage = 0;
            this.nextPage = 2;
        }
        return doorlist;
    }

    public boolean hasMore() {
        // Always reports no more data, whatever hasMoreData holds.
        return false;
    }

    public ArrayList<OSACDoorEntity> getEntities() {
        ArrayList<OSACDoorEntity> doorlist = new ArrayList<>();
        for (Pair<OSACDoorEntity, Integer> pair : entries) {
            doorlist.add(pair.first);
        }
        return doorlist;
    }

    /**
     * The re-fetch of page nextPage - 1 runs without an error check, so a failure there still lets
     * the next page be requested.
     */
    public ArrayList<OSACDoorEntity> loadMore(XCError error) {
        if (pendingNextPage) {
            pendingNextPage = false;
            ArrayList<OSACDoorEntity> updatedEntities = loadPage(nextPage - 1, 64, error);
            //加入底部的数据，逐个比较，逐个添加，遇到已存在的数据即停止
            Collections.reverse(updatedEntities);
            int index = entries.size();
            for (OSACDoorEntity entity : updatedEntities) {
                if (containsEntity(entity)) {
                    break;
                }

                entries.add(index, Pair.create(entity, nextPage - 1));
                index++;
            }
        }

        ArrayList<OSACDoorEntity> doorlist = loadPage(nextPage, 64, error);
        for (OSACDoorEntity door : doorlist) {
            entries.add(Pair.create(door, nextPage));
        }
        // An empty page leaves nextPage unchanged so the same page is requested again.
        nextPage = doorlist.size() > 0 ? (nextPage + 1) : nextPage;
        if (error.getErrorCode() == 0) {
            return doorlist;
        } else {
            return new ArrayList<OSACDoorEntity>();
        }
    }

    /**
     * Inserts at the top, keeping the server order of each page.
     */
    public ArrayList<OSACDoorEntity> loadPrevious(XCError error) {
        ArrayList<OSACDoorEntity> doorlist = new ArrayList<OSACDoorEntity>();
        if (pendingPrevPage) {
            //需要更新顶部的数据
            pendingPrevPage = false;
            doorlist = loadPage(prevPage + 1, 64, error);
            //加入顶部的数据，逐个比较，逐个添加，遇到已存在的数据即停止
            int index = 0;
            for (OSACDoorEntity group : doorlist) {
                if (containsEntity(group)) {
                    break;
                }

                entries.add(index, Pair.create(group, prevPage + 1));
                index += 1;
            }
        }

        // No request is made when prevPage is 0, which means the top page is already loaded.
        if (prevPage >= 1) {
            doorlist = loadPage(prevPage, 64, error);
            int index = 0;
            for (OSACDoorEntity door : doorlist) {
                entries.add(index, Pair.create(door, prevPage));
                index += 1;
            }
            prevPage = doorlist.size() > 0 ? (prevPage - 1) : prevPage;
        }

        if (error.getErrorCode() == 0) {
            return doorlist;
        } else {
            return new ArrayList<OSACDoorEntity>();
        }
    }
}
