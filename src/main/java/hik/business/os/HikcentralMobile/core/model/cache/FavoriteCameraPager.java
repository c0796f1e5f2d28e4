package hik.business.os.HikcentralMobile.core.model.cache;

import android.util.Pair;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages the favorite cameras, 64 per page, extending the loaded list at both ends.
 */
public class FavoriteCameraPager {
    public FavoriteCameraPager() {
    }

    private ArrayList<OSVCameraEntity> requestPage(int page, int pageSize, XCError error) {
        ArrayList<OSVCameraEntity> result = new ArrayList<>();

        OSVCameraListReult requestResult = OSVCameraService.requestFavoriteCameraList(page, pageSize, error);
        if (requestResult != null && error.getErrorCode() == 0) {
            result.addAll(requestResult.cameraList);
            this.hasMore = (result.size() == pageSize ? true : false);
        }

        return result;
    }

    /**
     * Matches by object identity only.
     */
    private boolean containsCamera(OSVCameraEntity camera) {
        if (camera == null) {
            return false;
        }

        for (Pair<OSVCameraEntity, Integer> loadedCamera : this.loadedCameras) {
            if (loadedCamera.first == camera) {
                return true;
            }
        }

        return false;
    }

    public ArrayList<OSVCameraEntity> loadFirstPage(XCError error) {
        ArrayList<OSVCameraEntity> cameras = requestPage(1, 64, error);
        if (error.getErrorCode() == 0) {
            loadedCameras.clear();
            for (OSVCameraEntity camera : cameras) {
                loadedCameras.add(Pair.create(camera, 1));
            }

            this.previousPage = 0;
            this.nextPage = 2;
        }

        return cameras;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<OSVCameraEntity> getLoadedCameras() {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        for (Pair<OSVCameraEntity, Integer> camera : loadedCameras) {
            cameras.add(camera.first);
        }

        return cameras;
    }

    public ArrayList<OSVCameraEntity> loadNextPage(XCError error) {
        // Replays the last fetched page reversed and appends cameras to the end until one already
        // loaded is found.
        if (this.reversePending) {
            this.reversePending = false;
            ArrayList<OSVCameraEntity> prependedCameras = requestPage(nextPage - 1, 64, error);

            Collections.reverse(prependedCameras);
            int insertPos = this.loadedCameras.size();
            for (OSVCameraEntity loadedCamera : prependedCameras) {
                if (containsCamera(loadedCamera) == true) {
                    break;
                }

                loadedCameras.add(insertPos, Pair.create(loadedCamera, nextPage - 1));
                insertPos++;
            }
        }

        // Appended rows stay in the loaded list even when an error makes this method return an
        // empty list.
        ArrayList<OSVCameraEntity> cameras = requestPage(nextPage, 64, error);
        for (OSVCameraEntity camera : cameras) {
            loadedCameras.add(Pair.create(camera, nextPage));
        }
        nextPage = (cameras.size() > 0 ? nextPage + 1 : nextPage);

        if (error.getErrorCode() == 0) {
            return cameras;
        }

        return new ArrayList<>();
    }

    public ArrayList<OSVCameraEntity> loadPreviousPage(XCError error) {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();

        // Re-reads page previousPage + 1 and puts its cameras in front until an already loaded
        // camera is reached.
        if (this.prependPending) {
            this.prependPending = false;

            cameras = requestPage(previousPage + 1, 64, error);
            int insertPos = 0;
            for (OSVCameraEntity camera : cameras) {
                if (containsCamera(camera) == true) {
                    break;
                }

                loadedCameras.add(insertPos, Pair.create(camera, previousPage + 1));
                insertPos++;
            }
        }

        // Nothing is fetched while previousPage is 0, the state set by loadFirstPage.
        if (this.previousPage >= 1) {
            cameras = requestPage(previousPage, 64, error);
            int insertPos = 0;
            for (OSVCameraEntity camera : cameras) {
                loadedCameras.add(insertPos, Pair.create(camera, previousPage));
                insertPos++;
            }
            previousPage = (cameras.size() > 0 ? previousPage - 1 : previousPage);
        }

        if (error.getErrorCode() == 0) {
            return cameras;
        }

        return new ArrayList<>();
    }

    private boolean hasMore = false;
    private int previousPage = 0;
    private int nextPage = 0;
    private boolean prependPending = false;
    private boolean reversePending = false;
    private List<Pair<OSVCameraEntity, Integer>> loadedCameras = new ArrayList<>();
}
