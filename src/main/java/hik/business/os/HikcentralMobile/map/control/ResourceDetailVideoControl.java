package hik.business.os.HikcentralMobile.map.control;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.contract.ResourceDetailVideoContract;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * Plays the live view of one camera in the detail panel and shows its capture bitmap while the
 * stream loads.
 */
public class ResourceDetailVideoControl extends BaseMapPlayerCallback implements ResourceDetailVideoContract.IControl, Observer {

    private ResourceDetailVideoContract.IView mViewModule;

    private LiveViewTask mTask;
    private OSVPlayer mDOPlayer;

    private OSVCameraEntity mCamera;
    /**
     * Guards task start against stopPlay, so the player is never started after a stop request has
     * been handled.
     */
    private final Object mLock = new Object();
    private boolean mIsStopped = false;
    /**
     * The Handler is bound to the constructing thread's looper, so construct on the main thread;
     * update() uses it to return to the UI.
     */
    private Handler mHandler = new Handler();

    public ResourceDetailVideoControl(Navigable router, ResourceDetailVideoContract.IView viewModule) {
        this.mViewModule = viewModule;
        this.mViewModule.setPresenter(this);
        addObserver();
    }

    private void addObserver() {
        CameraImageSubject.getInstance().addObserver(this);
    }

    private void deleteObserver() {
        CameraImageSubject.getInstance().deleteObserver(this);
    }

    /**
     * Waits up to 20 × 100 ms = 2 s for the surface to become valid; this blocks the calling
     * thread, so call it only from background work.
     */
    private boolean isSurfaceViewValid(SurfaceView surfaceView) {
        for (int index = 0; index < 20; ++index) {
            if (surfaceView.getHolder().getSurface().isValid()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    private class LiveViewTask extends AsyncTask<Void, Void, Void> {
        private boolean mStop;
        private String mErrorMsg;
        private boolean mIsStart;

        public void stop() {
            mStop = true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mViewModule.showLoadingView();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if(!isSurfaceViewValid(mViewModule.getSurfaceView())) {
                mErrorMsg = "surface invalid!";
                return null;
            }

            startCamera(mCamera);
            return null;
        }

        private void startCamera(OSVCameraEntity camera) {
            STREAM_TYPE defaultStreamType = STREAM_TYPE.STREAM_SUB;
            XCError error = new XCError();
            //请求视频权限
            if(!camera.getPermission(0)){
                camera.requestLogicalResourceInfo(error);
                //请求视频权限失败
                if(!KnownErrors.isEmptyError(error)){
                    mErrorMsg = ErrorMessages.describe(error);
                    return;
                }
            }

            //无权限
            if(!camera.getPermission(0)){
                mErrorMsg = ApplicationHolder.getApplication().getString(R.string.os_hcm_CannotPreview);
                // When both preview and playback are denied, the playback message replaces the
                // preview one.
                if(!camera.getPermission(1)){
                    mErrorMsg = ApplicationHolder.getApplication().getString(R.string.os_hcm_CannotPlayback);
                }
                return;
            }

            // Checking mStop and starting under mLock pairs with stopPlay: either the stop arrives
            // first and nothing starts, or mIsStart is set and stopPlay stops the player.
            synchronized (mLock) {
                if(mStop){
                    return;
                }
                mDOPlayer.startLiveView(camera, defaultStreamType.getValue(), "");
                mIsStart = true;
            }
        }

        public boolean isStart() {
            return mIsStart;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The success path gets nothing here; loading is cleared by didFinishStart instead.
            // A stopped task shows no error, so a cancelled start does not leave the panel in
            // a failed state; it is marked stopped so resume() restarts playback.
            if(mStop && !mIsStart){
                mViewModule.dismissLoadingView();
                mViewModule.setStopState();
                mIsStopped = true;
                return;
            }
            if(!ListUtils2.isEmpty(mErrorMsg)) {
                if(mStop){
                    return;
                }

                mViewModule.setFailedState(mErrorMsg);
                mViewModule.dismissLoadingView();
            }
        }
    }


    @Override
    public void startPlay() {
        mViewModule.showPlayImageView(false);
        // The player is created once and reused; later calls only launch a new task.
        if (mDOPlayer == null) {
            SurfaceView[] surfaceViews = new SurfaceView[1];
            List<SurfaceView> surfaceViewList = new ArrayList<>();
            surfaceViewList.add(mViewModule.getSurfaceView());
            surfaceViewList.toArray(surfaceViews);
            boolean isHardDecode = HiConfig.getInstance().isHardDecode();
            boolean isPriRender =  AppPreferences.getInstance().isRenderPrivateDataOpening();
            mDOPlayer = new OSVPlayer(this, 0, surfaceViews, isHardDecode, isPriRender);
        }
        mTask = new LiveViewTask();
        // Every call creates a new cached thread pool that is never shut down.
        mTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void stop() {
        stopPlay();
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView surfaceView, XCError error) {
        super.didFinishStart(player, surfaceView, error);
        mViewModule.dismissLoadingView();
        mViewModule.setSuccessState();
        // A failed start overwrites the success state set just above it.
        if (!KnownErrors.isEmptyError(error)) {
            String message = ErrorMessages.describe(error);
            mViewModule.setFailedState(message);
            return;
        }

        mViewModule.setSuccessState();
        mIsStopped = false;
    }

    @Override
    public void didFinishStop(OSVPlayer player, XCError error) {
        super.didFinishStop(player, error);
        mViewModule.dismissLoadingView();
        mViewModule.setStopState();
        // Marks the player as stopped so resume() restarts playback.
        mIsStopped = true;
        if (!KnownErrors.isEmptyError(error)) {
            playErrorOccurred(player, error);
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CameraImageSubject) {
            Map<String, Object> map = (Map<String, Object>) arg;
            OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            // Images for other cameras are ignored; the reference comparison needs the same entity
            // instance as mCamera.
            if (camera == mCamera) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewModule.updateCapture(bitmap);
                    }
                });
            }
        }
    }

    private void stopPlay() {
        synchronized (mLock) {
            boolean isStarted = false;
            if (mTask != null) {
                isStarted = mTask.isStart();
                mTask.stop();
                mTask = null;
            }
            // The player is stopped only if the task actually started it, which skips an extra
            // stop when it was blocked on the surface or permission checks.
            if (isStarted) {
                mDOPlayer.stop();
            }
        }
    }

    public void attachResource(OSVCameraEntity camera) {
        this.mCamera = camera;
        //显示抓拍
        Bitmap bitmap = ((CameraResource) mCamera).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        if (bitmap != null) {
            mViewModule.updateCapture(bitmap);
        }

    }


    /**
     * resume操作
     */
    public void resume() {
        // Playback restarts only after didFinishStop has fired, not after a stop that never
        // reached the player.
        if (mIsStopped) {
            startPlay();
        }
    }

    public void destroy() {
        // The observer must be removed, or the CameraImageSubject singleton keeps this control and
        // its view alive.
        deleteObserver();
        stopPlay();
    }

    @Override
    public void onRefresh() {
        startPlay();
    }

    /**
     * 播放错误
     */
    public void playErrorOccurred(OSVPlayer player, XCError error) {
        mViewModule.dismissLoadingView();
        String message = ErrorMessages.describe(error);
        mViewModule.setFailedState(message);
    }
}
