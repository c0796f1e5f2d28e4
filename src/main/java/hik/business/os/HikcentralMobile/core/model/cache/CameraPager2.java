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
 * Pages cameras of one search type within an area, 64 per page, recording the page each camera
 * came from.
 */
public class CameraPager2 {
    private boolean hasMore = false;
    private int backPage = 0;
    private int nextPage = 0;
    private boolean needsPreviousLoad = false;
    private boolean needsBackFill = false;
    private List<Pair<OSVCameraEntity, Integer>> loaded = new ArrayList<>();
    private int searchType;
    private OSBAreaEntity area;
    public CameraPager2(int searchType, OSBAreaEntity area) {
        this.area = area;
        this.searchType = searchType;
    }

    private ArrayList<OSVCameraEntity> requestCameras(int from, int max, XCError error) {
        ArrayList<OSVCameraEntity> result = new ArrayList<>();
        OSVCameraListReult pageResult = OSVCameraService.requestSearchAbilityCameraList(from, max, searchType, area, error);
        if (pageResult == null) return result;
        if (error.getErrorCode() != 0) return result;
        result.addAll(pageResult.cameraList);

        // A full page of 64 means another may follow; a short page ends paging.
        hasMore = result.size() == max;
        return result;
    }

    private boolean containsCamera(OSVCameraEntity camera) {
        // Null is never reported as loaded; matching is by reference.
        if (camera == null) return false;
        for (Pair<OSVCameraEntity, Integer>  pair : loaded) {
            if (pair.first == camera) return true;
        }
        return false;
    }

    public ArrayList<OSVCameraEntity> loadFirstPage(XCError error) {
        final int limit = 64;
        // Pages start at 1; a successful first load clears all held cameras and resets backPage to
        // 0 and nextPage to 2.
        ArrayList<OSVCameraEntity> firstPage = requestCameras(1, limit, error);
        if (error.getErrorCode() == 0) {
            loaded.clear();
            for (OSVCameraEntity camera : firstPage) {
                loaded.add(Pair.create(camera, 1));
            }
            backPage = 0;
            nextPage = 2;
        }
        return firstPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public ArrayList<OSVCameraEntity> getCameras() {
        ArrayList<OSVCameraEntity> result = new ArrayList<>();
        for (Pair<OSVCameraEntity, Integer> pair : loaded) {
            result.add(pair.first);
        }
        return result;
    }

    public ArrayList<OSVCameraEntity> loadNextPage(XCError error) {
        final int limit = 64;
        ArrayList<OSVCameraEntity> result = new ArrayList<>();
        // Refetches the page before nextPage once and appends, in reverse, tail entries not yet
        // held, stopping at the first known one.
        if (needsBackFill) {
            needsBackFill = false;
            ArrayList<OSVCameraEntity> prevPage = requestCameras(nextPage - 1, limit, error);
            Collections.reverse(prevPage);
            int loadIndex = loaded.size();
            for (OSVCameraEntity camera : prevPage) {
                if (containsCamera(camera))
                    break;
                loaded.add(loadIndex, Pair.create(camera, nextPage - 1));
                loadIndex ++;
            }
        }
        ArrayList<OSVCameraEntity> newPage = requestCameras(nextPage, limit, error);
        for (OSVCameraEntity camera : newPage) {
            // Entries from the next page are appended without a duplicate check.
            loaded.add(Pair.create(camera, nextPage));
            result.add(camera);
        }

        // An empty page keeps nextPage, so the same page number is requested again next time.
        nextPage = result.size() > 0 ? nextPage + 1 : nextPage;
        // On error the caller gets an empty list even if entries were added to loaded.
        return error.getErrorCode() == 0 ? result : new ArrayList<OSVCameraEntity>();
    }
}
