package hik.business.os.HikcentralMobile.map.control;

import android.os.AsyncTask;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.contract.MapVideoItemContract;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Map video item control.
 */
public class MapVideoItemControl extends BaseMapPlayerCallback implements MapVideoItemContract.IControl {

    private MapVideoItemContract.IView mViewModule;
    private Navigable mRouter;

    private OSVCameraEntity mCamera;

    private final Object mLock = new Object();
    private LiveViewTask mTask;
    private OSVPlayer mDOPlayer;

    /**
     * Constructor.
     */
    public MapVideoItemControl(MapVideoItemContract.IView viewModule) {
        mViewModule = viewModule;

        mViewModule.setControl(this);
    }

    /**
     * Polls up to 20 times at 100 ms, about 2 s in all, for the surface to become valid. It blocks
     * the calling thread, so it must run off the main thread.
     */
    private boolean isSurfaceViewValid(SurfaceView surfaceView) {
        int maxTryTime = 20;
        int i = 0;

        while (true) {
            if (i >= maxTryTime) {
                break;
            }
            if (surfaceView.getHolder().getSurface().isValid()) {
                return true;
            }

            try {
                // An interrupt is only logged. The loop keeps counting, and the interrupt flag is
                // cleared.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        return false;
    }

    public void attachResource(OSVCameraEntity cameraEntity) {
        mCamera = cameraEntity;
    }

    /**
     * 播放完成回调
     */
    @Override
    public void didFinishStart(final OSVPlayer player, SurfaceView view, XCError error) {
        // Hides the spinner whether or not the start succeeded. Any error is shown through its
        // described message.
        super.didFinishStart(player, view, error);
        mViewModule.dismissLoadingView();
        if (!KnownErrors.isEmptyError(error)) {
            String errorMsg = ErrorMessages.describe(error);
            mViewModule.setFailedState(errorMsg);
            return;
        }
        mViewModule.setSuccessState();
    }

    @Override
    public void didFinishStop(final OSVPlayer player, XCError error) {
        super.didFinishStop(player, error);
        mViewModule.dismissLoadingView();
        mViewModule.setStopState();
        // The stop state is set first. An error then replaces it with the failed state.
        if (!KnownErrors.isEmptyError(error)) {
            playErrorOccurred(player, error);
        }
    }

    @Override
    public void onRefresh() {
        startPlay();
    }

    public void playErrorOccurred(final OSVPlayer player, XCError error) {
        mViewModule.dismissLoadingView();
        String errorMsg = ErrorMessages.describe(error);
        mViewModule.setFailedState(errorMsg);
    }

    public void startPlay() {
        // One player per item, built once with a single surface and reused on every refresh.
        if (mDOPlayer == null) {
            SurfaceView[] mSurfaces = new SurfaceView[1];
            List<SurfaceView> surfaceViewList = new ArrayList<>();
            surfaceViewList.add(mViewModule.getSurfaceView());
            surfaceViewList.toArray(mSurfaces);
            mDOPlayer = new OSVPlayer(
                    MapVideoItemControl.this,
                    0,
                    mSurfaces,
                    HiConfig.getInstance().isHardDecode(),
                    AppPreferences.getInstance().isRenderPrivateDataOpening());
        }
        mTask = new LiveViewTask();
        // Each start creates a new cached pool, so the task does not wait behind other AsyncTasks.
        mTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * mLock makes this exclusive with the start step in LiveViewTask. Either the start completes
     * and the player is stopped, or the task sees mStop and never starts.
     */
    public void stopPlay() {
        boolean isStart = false;
        synchronized (mLock) {
            if (mTask != null) {
                isStart = mTask.isStart();
                mTask.stop();
                mTask = null;
            }
            // The player is stopped only if the task really started it, because a stopped task may
            // never have reached startLiveView.
            if (isStart)
                mDOPlayer.stop();
        }
    }

    private class LiveViewTask extends AsyncTask<Void, Void, Void> {
        private boolean mStop;
        private boolean mIsStart;
        private String mErrorMsg;

        /**
         * Refreshes permissions only when live view is denied. A failed refresh ends the start
         * with that error's message.
         */
        private void startCamera(OSVCameraEntity mCamera) {
            XCError error = new XCError();
            // 如果没有视频预览权限先获取权限列表
            if (!mCamera.getPermission(0)) {
                mCamera.requestLogicalResourceInfo(error);
            }
            if (!KnownErrors.isEmptyError(error)) { // 获取资源权限错误
                mErrorMsg = ErrorMessages.describe(error);
                return;
            }
            // 无预览权限时，不请求预览码流
            if (!mCamera.getPermission(0)) {
                mErrorMsg = ApplicationHolder.getApplication().getString(R.string.os_hcm_CannotPreview);
                if (!mCamera.getPermission(1)) {
                    mErrorMsg = ApplicationHolder.getApplication().getString(R.string.os_hcm_CannotPlayback);
                }
                return;
            }
            synchronized (mLock) {
                // A stop that arrives while permissions are being fetched prevents the stream from
                // starting.
                if (!mStop) {
                    STREAM_TYPE mStreamType = STREAM_TYPE.STREAM_SUB;
                    // Always requests the sub stream.
                    mDOPlayer.startLiveView(mCamera, mStreamType.getValue(), "");
                    mIsStart = true;
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!isSurfaceViewValid(mViewModule.getSurfaceView())) {
                mErrorMsg = "surface invalid!";
                return null;
            }
            startCamera(mCamera);
            return null;
        }

        public boolean isStart() {
            return mIsStart;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // No message is shown for a task that was stopped, and the view is left as stopPlay
            // set it. On success the spinner is hidden by didFinishStart.
            if (!ListUtils2.isEmpty(mErrorMsg)) {
                if (mStop) {
                    return;
                }
                mViewModule.setFailedState(mErrorMsg);
                mViewModule.dismissLoadingView();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mViewModule.showLoadingView();
        }

        public void stop() {
            mStop = true;
        }
    }
}
