package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分页加载监控点，每条数据额外记录其所在的页数
 */
public class CameraPager3 {

    /**
     * hasMoreData is set only by a successful loadPage, so it reflects the last page that loaded,
     * not the whole list; a failed request leaves it unchanged.
     */
    private boolean hasMoreData = false;

    private int prevPage = 0;

    private int nextPage = 0;

    private boolean pendingPrevPage = false;

    private boolean pendingNextPage = false;

    private OSBSiteEntity site;

    private String siteCode;

    /**
     * Each camera is kept with the page number it came from, in display order from top to bottom.
     */
    private List<Pair<OSVCameraEntity, Integer>> entries = new ArrayList<>();

    public CameraPager3(OSBSiteEntity s, String siteCode) {
        site = s;
        this.siteCode = siteCode;
    }

    /**
     * A page counts as full when it holds exactly pageSize items; a shorter page, including an
     * empty one, means there is no more data.
     */
    private ArrayList<OSVCameraEntity> loadPage(int pageNum, int pageSize, XCError error) {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        OSVCameraListReult ret = OSVCameraService.requestSearchCameraList(pageNum, pageSize, site, siteCode, error);
        if (ret != null && error.getErrorCode() == 0) {
            cameras.addAll(ret.cameraList);
            hasMoreData = cameras.size() == pageSize;
        }
        return cameras;
    }

    /**
     * Matches by reference, not by equals, so a new object for the same camera is not treated as
     * present.
     */
    private boolean containsEntity(OSVCameraEntity entity) {
        if (entity == null) {
            return false;
        }

        for (Pair<OSVCameraEntity, Integer> pair : entries) {
            if (pair.first == entity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a successful first page replaces the cached entries and resets the page cursors; on
     * failure the old entries and cursors stay.
     */
    public ArrayList<OSVCameraEntity> refresh(XCError error) {
        ArrayList<OSVCameraEntity> entities = loadPage(1, 64, error);
        if (KnownErrors.isEmptyError(error)) {
            entries.clear();
            for (OSVCameraEntity entity : entities) {
                entries.add(Pair.create(entity, 1));
            }
            this.prevPage = 0;
            // Page 1 is loaded, so the next call to loadMore asks for page 2 and prevPage 0 means
            // nothing lies above.
            this.nextPage = 2;
        }
        return entities;
    }

    public boolean hasMore() {
        return hasMoreData;
    }

    public ArrayList<OSVCameraEntity> getEntities() {
        ArrayList<OSVCameraEntity> entities = new ArrayList<>();
        for (Pair<OSVCameraEntity, Integer> pair : entries) {
            if (pair == null) {
                continue;
            }
            entities.add(pair.first);
        }
        return entities;
    }

    /**
     * When pendingNextPage is set, the last loaded page (nextPage - 1) is fetched again first and
     * its missing tail is appended before the next page is loaded.
     */
    public ArrayList<OSVCameraEntity> loadMore(XCError error) {
        if (pendingNextPage) {
            pendingNextPage = false;
            ArrayList<OSVCameraEntity> updatedEntities = loadPage(nextPage - 1, 64, error);
            //加入底部的数据，逐个比较，逐个添加，遇到已存在的数据即停止
            Collections.reverse(updatedEntities);
            // The reversed page is appended at the end, so the insert index moves forward after
            // each add.
            int index = entries.size();
            for (OSVCameraEntity entity : updatedEntities) {
                if (containsEntity(entity)) {
                    break;
                }

                entries.add(index, Pair.create(entity, nextPage - 1));
                index++;
            }
        }

        ArrayList<OSVCameraEntity> cameras = loadPage(nextPage, 64, error);
        for (OSVCameraEntity camera : cameras) {
            entries.add(Pair.create(camera, nextPage));
        }
        // nextPage advances only when the page returned items, so an empty or failed page is asked
        // for again on the next call.
        nextPage = cameras.size() > 0 ? (nextPage + 1) : nextPage;
        // Entries may already have changed even when an error is reported; only the returned list
        // is emptied.
        if (KnownErrors.isEmptyError(error)) {
            return cameras;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Fills the list upward: new items are inserted at the top in page order, with index 0 first.
     */
    public ArrayList<OSVCameraEntity> loadPrevious(XCError error) {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        if (pendingPrevPage) {
            //需要更新顶部的数据
            pendingPrevPage = false;
            cameras = loadPage(prevPage + 1, 64, error);
            //加入顶部的数据，逐个比较，逐个添加，遇到已存在的数据即停止
            int index = 0;
            for (OSVCameraEntity camera : cameras) {
                if (containsEntity(camera)) {
                    break;
                }

                entries.add(index, Pair.create(camera, prevPage + 1));
                index += 1;
            }
        }

        // prevPage 0 means page 1 is already at the top, so no request is made and the method
        // returns the rejoin result if there was one.
        if (prevPage >= 1) {
            cameras = loadPage(prevPage, 64, error);
            int index = 0;
            for (OSVCameraEntity camera : cameras) {
                entries.add(index, Pair.create(camera, prevPage));
                index += 1;
            }
            // For example, with prevPage 3, a full page 3 goes to the top and prevPage becomes 2.
            prevPage = cameras.size() > 0 ? (prevPage - 1) : prevPage;
        }

        if (KnownErrors.isEmptyError(error)) {
            return cameras;
        } else {
            return new ArrayList<>();
        }
    }
}
