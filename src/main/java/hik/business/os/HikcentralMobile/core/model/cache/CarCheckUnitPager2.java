package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitService;
import hik.common.os.hcmvehiclebusiness.params.OSUCarCheckUnitListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages car check units like CameraPager3 and keeps the source page number with each entry.
 */
public class CarCheckUnitPager2 {

    private boolean hasMoreData = false;

    private int prevPage = 0;

    private int nextPage = 0;

    private boolean pendingPrevPage = false;

    private boolean pendingNextPage = false;

    private String resourceCode;

    /**
     * Pairs of car check unit and the page it came from, in display order.
     */
    private List<Pair<OSUCarCheckUnitEntity, Integer>> entries = new ArrayList<>();

    public CarCheckUnitPager2(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    /**
     * A page is full when it holds exactly pageSize entries; hasMoreData changes only after a
     * successful request.
     */
    private ArrayList<OSUCarCheckUnitEntity> loadPage(int pageNum, int pageSize, XCError error) {
        ArrayList<OSUCarCheckUnitEntity> entities = new ArrayList<>();
        OSUCarCheckUnitListResult ret = OSUCarCheckUnitService.requestSearchCarCheckUnit(resourceCode, pageNum, pageSize, error);
        if (ret != null && error.getErrorCode() == 0) {
            entities.addAll(ret.getCarCheckUnitEntities());
            hasMoreData = entities.size() == pageSize;
        }
        return entities;
    }

    /**
     * Compares by reference, so equal but separate objects are not found.
     */
    private boolean containsEntity(OSUCarCheckUnitEntity entity) {
        if (entity == null) {
            return false;
        }

        for (Pair<OSUCarCheckUnitEntity, Integer> pair : entries) {
            if (pair.first == entity) {
                return true;
            }
        }
        return false;
    }

    /**
     * A successful request replaces all entries with page 1 and resets the cursors; an error keeps
     * the old state.
     */
    public ArrayList<OSUCarCheckUnitEntity> refresh(XCError error) {
        ArrayList<OSUCarCheckUnitEntity> entities = loadPage(1, 64, error);
        if (0 == error.getErrorCode()) {
            entries.clear();
            for (OSUCarCheckUnitEntity entity : entities) {
                entries.add(Pair.create(entity, 1));
            }
            this.prevPage = 0;
            this.nextPage = 2;
        }
        return entities;
    }

    public boolean hasMore() {
        return hasMoreData;
    }

    public ArrayList<OSUCarCheckUnitEntity> getEntities() {
        ArrayList<OSUCarCheckUnitEntity> entities = new ArrayList<>();
        for (Pair<OSUCarCheckUnitEntity, Integer> pair : entries) {
            entities.add(pair.first);
        }
        return entities;
    }

    /**
     * Unlike the other pagers, the re-fetch here asks for page 1, while its entries are still
     * tagged with nextPage - 1.
     */
    public ArrayList<OSUCarCheckUnitEntity> loadMore(XCError error) {
        if (pendingNextPage) {
            pendingNextPage = false;
            ArrayList<OSUCarCheckUnitEntity> updatedEntities = loadPage(1, 64, error);
            // If the re-fetch fails, the method returns right away and the next page is not
            // loaded.
            if (0 == error.getErrorCode()) {
                //加入底部的数据，逐个比较，逐个添加，遇到已存在的数据即停止
                Collections.reverse(updatedEntities);
                int index = entries.size();
                for (OSUCarCheckUnitEntity entity : updatedEntities) {
                    if (containsEntity(entity)) {
                        break;
                    }

                    entries.add(index, Pair.create(entity, nextPage - 1));
                    index++;
                }
            } else {
                return updatedEntities;
            }
        }

        ArrayList<OSUCarCheckUnitEntity> carCheckUnitEntities = loadPage(nextPage, 64, error);
        for (OSUCarCheckUnitEntity carCheckUnitEntity : carCheckUnitEntities) {
            entries.add(Pair.create(carCheckUnitEntity, nextPage));
        }
        // The cursor moves on only when the page returned items.
        nextPage = carCheckUnitEntities.size() > 0 ? (nextPage + 1) : nextPage;
        if (0 == error.getErrorCode()) {
            return carCheckUnitEntities;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * New items go above the current ones; a failed re-fetch of the top page ends the call early.
     */
    public ArrayList<OSUCarCheckUnitEntity> loadPrevious(XCError error) {
        ArrayList<OSUCarCheckUnitEntity> entities = new ArrayList<>();
        if (pendingPrevPage) {
            //需要更新顶部的数据
            pendingPrevPage = false;
            entities = loadPage(prevPage + 1, 64, error);
            if (0 == error.getErrorCode()) {
                //加入顶部的数据，逐个比较，逐个添加，遇到已存在的数据即停止
                int index = 0;
                for (OSUCarCheckUnitEntity entity : entities) {
                    if (containsEntity(entity)) {
                        break;
                    }

                    entries.add(index, Pair.create(entity, prevPage + 1));
                    index += 1;
                }
            } else {
                return entities;
            }
        }

        // prevPage 0 means the top is already page 1, so nothing more is loaded.
        if (prevPage >= 1) {
            entities = loadPage(prevPage, 64, error);
            int index = 0;
            for (OSUCarCheckUnitEntity entity : entities) {
                entries.add(index, Pair.create(entity, prevPage));
                index += 1;
            }
            // For example, with prevPage 2, page 2 goes to the top and prevPage becomes 1 if that
            // page is not empty.
            prevPage = entities.size() > 0 ? (prevPage - 1) : prevPage;
        }

        if (0 == error.getErrorCode()) {
            return entities;
        } else {
            return new ArrayList<>();
        }
    }
}
