package hik.business.os.HikcentralMobile.video.control;

import android.os.AsyncTask;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.me.stream.StreamModeManager;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.util.Iterator;

/**
 * Drives one live-view attempt per window: a background task resolves the resource to a camera and
 * starts the player, and stopPreview stops the player only if that task got as far as starting it.
 */
public class LiveViewController {
    private PlayWindowPresenter viewer;
    private OSVPlayer player;
    private PreviewTask currentTask;
    private Object lock;

    /**
     * Each startPreview creates a new task and marks the previous one cancelled, so a late result
     * from an older task is not reported to the window.
     */
    private class PreviewTask extends AsyncTask<Void, Void, Void> {
        private volatile boolean cancelled;
        private volatile boolean liveViewStarted;
        private String errorMessage;

        /**
         * Reports failure through errorMessage rather than a callback, because this runs off the
         * UI thread and the window is told later in finishPreview.
         */
        private void previewCamera(OSVCameraEntity entity){
            PlayControlState playState = viewer.getState();
            XCError error = new XCError();
            entity.requestLogicalResourceInfo(error);
            if(!KnownErrors.isSameError(KnownErrors.emptyError, error)){
                errorMessage = ErrorMessages.describe(error);
            } else if (entity.getPermission(0)){
                // Shares the lock with stopPreview, so a stop either happens before this block and
                // sees cancelled set, or after it and sees liveViewStarted set and stops the
                // player.
                synchronized (LiveViewController.this.lock) {
                    if (!cancelled) {
                        STREAM_TYPE streamType = viewer.getState().getStreamType();
                        // In stream mode 1, a per-camera stream choice takes precedence over the
                        // window's stream type; without one, the local stream mode picks main (0)
                        // or sub (any other value).
                        if (StreamModeManager.getInstance().getStreamType() == 1) {
                            if (StreamModeManager.getInstance().hasCameraStream(entity)) {
                                int streamIndex = StreamModeManager.getInstance().getCameraStream(entity);
                                streamType = STREAM_TYPE.getEnum(streamIndex);
                            } else {
                                if(LocalConfigBusiness.getInstance().getStreamMode() == 0){
                                    streamType = STREAM_TYPE.STREAM_MAIN;
                                } else {
                                    streamType = STREAM_TYPE.STREAM_SUB;
                                }
                            }
                        }
                        playState.setStreamType(streamType);
                        player.startLiveView(entity, streamType.getValue(), "");
                        // Set only after startLiveView is called, so stopPreview calls player.stop
                        // only for a view this task actually started.
                        liveViewStarted = true;
                    }
                }
            } else {
                errorMessage = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CannotPreview);
            }
        }

        private void previewFromElevator(OSACElevatorEntity entity) {
            // The elevator entity itself is not used; the camera comes from the window's play
            // target.
            OSVCameraEntity camera = (OSVCameraEntity) viewer.getState().getPlayTarget();
            if (camera == null) {
                errorMessage = "没有关联监控点";
                return;
            }
            previewCamera(camera);
        }

        private void previewFromRadar(OSADRadarEntity entity) {
            OSVCameraEntity camera = (OSVCameraEntity) viewer.getState().getPlayTarget();
            if (camera == null) {
                errorMessage = "没有关联监控点";
                return;
            }
            previewCamera(camera);

        }

        private void checkResourceAndPreview(ControlResource controlResource) {
            if (!controlResource.isAvailable()) {
                errorMessage = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CannotPreview);
            } else {
                OSVCameraEntity camera = (OSVCameraEntity) viewer.getState().getPlayTarget();
                if (camera == null) {
                    errorMessage = "没有关联监控点";
                    return;
                }
                previewCamera(camera);
            }
        }

        /**
         * Waits for every surface first, since starting the player without a valid surface would
         * have nothing to render into.
         */
        protected Void loadPreviewInBackground(Void... inParams) {
            // Ensure that the video area is valid.
            Iterator<SurfaceView> it = viewer.getSurfaceViews().iterator();
            while (it.hasNext()) {
                SurfaceView surface = it.next();
                if (!waitForSurfaceValid(surface)) {
                    errorMessage = "surface invlaid!";
                    return null;
                }
            }

            Resource resource = viewer.getState().getCurrentResource();
            // The window may have been stopped or re-targeted while the task waited for surfaces,
            // so the status is checked again before anything is started.
            if ((viewer.getStatus() != WindowStatus.REQUEST_PLAYING) || resource == null) {
                errorMessage = "Custom Tip play resource is null!";
                return null;
            }
            if (resource instanceof OSVCameraEntity) {
                previewCamera((OSVCameraEntity) resource);
            } else if (resource instanceof ControlResource) {
                checkResourceAndPreview((ControlResource) resource);
            } else if (resource instanceof OSACElevatorEntity) {
                previewFromElevator((OSACElevatorEntity) resource);
            } else if (resource instanceof OSADRadarEntity) {
                previewFromRadar((OSADRadarEntity) resource);
            } else if (resource instanceof OSUCarCheckUnitEntity) {
                errorMessage = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NotSupportThisTypeOfResource);
            } else {
                // Any other resource type plays only through its camera3 link, and that value is
                // cast directly to a camera entity.
                if (resource.getCamera3() != null) {
                    resource = resource.getCamera3();
                    previewCamera((OSVCameraEntity) resource);
                } else {
                    errorMessage = "Custom Tip play resource is null!";
                }
            }
            return null;
        }

        public void cancel(){
            cancelled = true;
        }

        /**
         * Reports only failures; a successful start is not reported here. Results from cancelled
         * tasks are dropped, so a superseded attempt cannot overwrite the newer window state.
         */
        protected void finishPreview(Void result){
            if(ListUtils2.isEmpty(errorMessage)){
                return;
            }
            if(cancelled){
                return;
            }
            viewer.onPlayResult(false, errorMessage);
        }

        public boolean isLiveViewStarted() {
            return liveViewStarted;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadPreviewInBackground(params);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Applies the same rules as finishPreview for tasks stopped through AsyncTask's own
            // cancellation.
            if(ListUtils2.isEmpty(errorMessage)){
                return;
            }
            if(cancelled){
                return;
            }
            viewer.onPlayResult(false, errorMessage);
        }

        @Override
        protected void onPostExecute(Void result) {
            finishPreview(result);
        }
    }

    public LiveViewController(PlayWindowPresenter viewer, OSVPlayer player){
        this.viewer = viewer;
        this.player = player;
        lock = new Object();
    }

    /**
     * Polls up to 20 times, 100 ms apart, which is a wait of about 2 seconds at most. It blocks
     * the calling thread, so it is only called from the background task.
     */
    private boolean waitForSurfaceValid(SurfaceView videoView) {
        int retry = 20;
        boolean valid = false;

        for (int i = 0; i < retry; i++) {
            Surface mSurface = videoView.getHolder().getSurface();
            if (mSurface.isValid()) {
                valid = true;
                break;
            }

            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    public void startPreview(){
        viewer.requestPlay();
        Iterator<SurfaceView> it = viewer.getSurfaceViews().iterator();
        while (it.hasNext()) {
            SurfaceView surface = it.next();
            surface.setVisibility(View.VISIBLE);
        }
        // cancel() sets only the task's flag; it does not interrupt work already in progress.
        if(currentTask != null){
            currentTask.cancel();
            currentTask = null;
        }
        currentTask = new PreviewTask();
        currentTask.execute();
    }

    public void changeStreamType(STREAM_TYPE streamType){
        PlayControlState playState = viewer.getState();
        // Ignores a new request while a stream switch is already in progress, so requests do not
        // pile up on the player.
        if(playState.isSwitching()){
            return;
        }

        if(viewer.getStatus() == WindowStatus.PLAY_FAIL){
            viewer.requestPlay();
        } else {
            playState.setSwitching(true);
            viewer.setLoadingVisible(true);
        }
        OSVCameraEntity entity = (OSVCameraEntity) playState.getPlayTarget().getCamera3();
        player.changeVideoQuality(entity, streamType.getValue());
    }

    public void stopPreview(){
        viewer.stopPlay();

        // Clears the task under the same lock that previewCamera holds while starting, so a stop
        // cannot slip in between startLiveView and liveViewStarted being set.
        synchronized (lock) {
            boolean success = false;
            if(currentTask != null) {
                success = currentTask.isLiveViewStarted();
                currentTask.cancel();
                currentTask = null;
            }

            if (success) {
                player.stop();
            }
        }
    }
}
