package hik.business.os.HikcentralMobile.video.control;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Pair;

import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.logicalresource.business.observable.ResourceObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ActionPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StatusPairObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.contract.PictureContract;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the camera play list. It reacts to global observables and switches to radar mode
 * when a radar with more than two cameras is loaded.
 */
public class PlayListController implements Observer, PictureContract.Presenter {
    private PictureContract.View2 view;
    private List<Resource> cameras;
    private Resource currentCamera;
    private boolean radarMode;
    private Handler handler = new Handler();

    public PlayListController(PictureContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
        registerObservers();
    }

    private void onCamerasLoaded(Pair<Resource, CameraResource> pair) {
        // A null pair is ignored. The cast in update() lets null through.
        if (null == pair) return;
        Resource resource = pair.first;
        CameraResource camera = pair.second;
        switch (resource.getResourceType()) {
            case RADAR:
                List<OSVCameraEntity> cameraEntities = ((OSADRadarEntity) resource).getCameras();
                // A radar with two or fewer cameras leaves the list and radarMode as they were.
                if (cameraEntities.size() <= 2) return;
                radarMode = true;
                List<Resource> items = new ArrayList<>();
                for (OSVCameraEntity radarCamera : cameraEntities) {
                    items.add((Resource) radarCamera);
                }
                // In radar mode the list shows the radar's own cameras rather than the stored
                // list, and the list is opened for the current orientation.
                view.setCameras(items, camera);
                if (!PlayControlState.isLandscape()) {
                    view.setPortraitVisible(true);
                } else {
                    view.setLandscapeVisible(true);
                }
                break;
            default:
                radarMode = false;
                // For other resources the stored list is shown again. This may be null if
                // showCameras has not yet been given a list.
                view.setCameras(cameras, currentCamera);
                break;
        }
    }

    private void onPlayListFunction(PlayFunction function) {
        if (function != PlayFunction.PLAYLIST) {
            return;
        }
        if (!PlayControlState.isLandscape()) {
            view.setPortraitVisible(true);
        } else {
            view.setLandscapeVisible(true);
        }
        // The stored list is shown even when a radar list was displayed last, and the PLAYLIST
        // function is reported as on.
        view.setCameras(cameras, currentCamera);
        PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.PLAYLIST, true);
    }


    /**
     * Registering with these singletons keeps a reference to this presenter until
     * unregisterObservers or destroy is called.
     */
    private void registerObservers() {
        FunctionObservable.getInstance().addObserver(this);
        CameraImageSubject.getInstance().addObserver(this);
        ResourceObservable.getInstance().addObserver(this);
        ActionPairObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
    }

    public void destroy() {
        unregisterObservers();
    }

    @Override
    public void onResourceSelected(Resource camera) {
        currentCamera = camera;
        // radarMode is sent with the selection so listeners can tell a radar camera from an
        // ordinary list entry.
        StatusPairObservable.getInstance().notifyStatus(radarMode, camera);
    }

    public void showCameras(List<Resource> cameras, Resource currentCamera) {
        // A null list leaves the previous list and current camera unchanged.
        if (null == cameras) {
            return;
        }
        this.cameras = cameras;
        this.currentCamera = currentCamera;
        view.setCameras(cameras, currentCamera);
    }

    public void refreshLayout() {
        // Only an open list is moved between orientations, so a closed list stays closed.
        if (!view.isVisible()) {
            return;
        }

        if (!PlayControlState.isLandscape()) {
            view.setPortraitVisible(true);
            view.setLandscapeVisible(false);
        } else {
            view.setPortraitVisible(false);
            view.setLandscapeVisible(true);
        }
    }

    public void unregisterObservers() {
        FunctionObservable.getInstance().deleteObserver(this);
        CameraImageSubject.getInstance().deleteObserver(this);
        ResourceObservable.getInstance().deleteObserver(this);
        ActionPairObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FunctionObservable) {
            onPlayListFunction((PlayFunction) data);
        } else if (observable instanceof CameraImageSubject) {
            final Map<String, Object> map = (Map<String, Object>) data;
            // The thumbnail update is posted to this handler's looper, which is the thread that
            // built the controller, because image notifications may come from other threads.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Resource camera = (Resource) map.get("image_load_camera");
                    Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
                    view.setCameraImage(camera, bitmap);
                }
            });
        } else if (observable instanceof ResourceObservable) {
            // A resource change closes only the portrait list. The landscape list stays as it is.
            if (PlayControlState.isLandscape()) {
                return;
            }
            if (view.isVisible()) {
                view.setPortraitVisible(false);
            }
        } else if (observable instanceof ActionPairObservable) {
            onCamerasLoaded((Pair<Resource, CameraResource>) data);
        } else if (observable instanceof ControlObservable) {
            // Control changes hide both lists, but only in radar mode.
            if (radarMode) {
                view.setPortraitVisible(false);
                view.setLandscapeVisible(false);
            }
        }
    }
}
