package hik.business.os.HikcentralMobile.video.control;

import android.Manifest;
import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.play.WALKIE_STATUS;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.IOSVWalkieCallback;
import hik.common.os.hcmvideobusiness.player.OSVWalkie;
import hik.common.os.xcfoundation.XCError;

import java.util.concurrent.Executors;

/**
 * @ClassName: TalkbackController
 * @Description: Manages talkback calls
 */

public class TalkbackController {

    private OSVWalkie walkie;
    private int talkbackType;
    private PlayWindowPresenter playerWindow;
    private IOSVWalkieCallback callback;
    private Object lock = new Object();
    private StartWalkieTask startTask;
    private StopWalkieTask stopTask;

    public TalkbackController(PlayWindowPresenter playerWindow,
                              IOSVWalkieCallback callback) {
        this.playerWindow = playerWindow;
        this.callback = callback;
    }

    /**
     * @Description: Starts the talkback audio communication. The channel is either the device (0) or the network (1).
     * If the window is not playing or talkback is not available, this method has no effect.
     * @Function: TalkbackController.startTalkback
     */
    public void startTalkback(int talkbackType) {
        // Returns silently unless the window is playing and the camera allows talkback; the
        // failing checks show their own toast.
        if (!checkPreconditions()) {
            return;
        }
        if (talkbackType == 0) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_TALKBACKDEVICE);
        } else if (talkbackType == 1) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_TALKBACKNETWORK);
        }
        // Stored before the task starts because the background start reads this field instead of
        // the argument.
        this.talkbackType = talkbackType;
        // A new walkie replaces the previous one without stopping it, so callers are expected to
        // stop before starting again.
        walkie = new OSVWalkie();
        walkie.setWalkieCallback(callback);
        playerWindow.updateWalkieStatus(WALKIE_STATUS.STARTING, "");
        startTask = new StartWalkieTask();
        // Each call creates a fresh cached pool, so start and stop may run in parallel; ordering
        // between them comes only from the shared lock.
        startTask.executeOnExecutor(Executors.newCachedThreadPool());

    }

    public void stopTalkback() {
        // Status moves to STOPING right away; it becomes NONE only in onPostExecute after the
        // background stop completes.
        playerWindow.updateWalkieStatus(WALKIE_STATUS.STOPING, "");
        if (playerWindow.getState().isSoundOn()) {
            playerWindow.openSound();
        }
        stopTask = new StopWalkieTask();
        stopTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class StartWalkieTask extends AsyncTask<Void, Void, Boolean> {
        private XCError error;
        private boolean cancelled;
        private boolean started;

        public StartWalkieTask() {
            error = new XCError();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            OSVCameraEntity camera = (OSVCameraEntity) playerWindow.getState().getCurrentResource();
            if (camera == null) {
                return false;
            }

            // Holding the lock while checking the flag and starting means a stop task either sees
            // the start as finished or cancels it before it runs, never halfway.
            synchronized (lock) {
                if (!cancelled) {
                    LogUtil.debug("MediaControl", "语音对讲  mDOWalkie.start");
                    boolean result = walkie.start(camera, talkbackType, error);
                    // Set even when start returns false, so a later stop still calls walkie.stop()
                    // for an attempted start.
                    started = true;
                    return result;
                }
            }

            // Reached only when a stop cancelled the task first; onPostExecute then reports nothing
            // and leaves the status to the stop.
            return null;

        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result != null && !result) {
                String errorMessage = ErrorMessages.describe(error);
                playerWindow.updateWalkieStatus(WALKIE_STATUS.FAILED,
                        errorMessage);
            }
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public boolean isStarted() {
            return started;
        }
    }

    private class StopWalkieTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            synchronized (lock) {
                boolean started = false;

                // Taking and clearing startTask under the same lock as StartWalkieTask ensures a
                // pending start is cancelled and a finished one is stopped exactly once.
                if (startTask != null) {
                    started = startTask.isStarted();
                    startTask.setCancelled(true);
                    startTask = null;
                }

                // stop() is skipped when start never ran, so a stop issued before the start task
                // gets the lock does not tear down an unopened walkie.
                if (started && walkie != null) {
                    LogUtil.debug("MediaControl", "语音对讲  mDOWalkie.stop():");
                    walkie.stop();
                }

                return null;

            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs even when nothing was started, so the status always settles at NONE after a
            // stop.
            playerWindow.updateWalkieStatus(WALKIE_STATUS.NONE, "");
        }

    }

    private boolean checkPreconditions() {
        if (playerWindow.getStatus() != WindowStatus.PLAYING) {
            return false;
        }

        OSVCameraEntity camera = (OSVCameraEntity) playerWindow.getState().getCurrentResource();

        if (camera == null) {
            return false;
        }
        // Camera type 2 is turned away before the permission checks, so those cameras never show a
        // permission toast.
        if (camera.getCameraType() == 2) {
            playerWindow.showToastMessage(R.string.os_hcm_NotSupported);
            return false;
        } else if (!camera.getPermission(4)) {
            playerWindow
                    .showToastMessage(R.string.os_hcm_NoTwoWayAudioPermission);
            return false;
        }
        //检测音频权限
        if (!PermissionUtils.hasPermissions(
                new String[]{Manifest.permission.RECORD_AUDIO})) {
            playerWindow
                    .showToastMessage(R.string.os_hcm_UnableToRecord);
            return false;
        }

        return true;
    }

}
