package hik.business.os.HikcentralMobile.video.control;

import android.util.Log;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.config.LocalConfigApi;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.me.stream.StreamModeManager;
import hik.business.os.HikcentralMobile.video.business.PlayTrafficManager;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ReloadObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * Player callback handler for one play window. It also reports byte traffic while registered with
 * PlayTrafficManager, which happens after a clean start and stops on error or stopAll.
 */
public class PlayController2 implements PlayTrafficManager.TrafficCounter, IOSVBasePlayerCallback {
    private static String logTag = "PlayControl";
    protected PlayWindowPresenter window;
    protected OSVPlayer player;
    private RecordController recordController;
    private SnapshotControl snapshotControl;
    private ElectricZoomControl electricZoomControl;
    private FecCorrectControl fecCorrectControl;

    public PlayController2(PlayWindowPresenter window) {
        this.window = window;
    }

    /**
     * Any value that matches no known stream type falls back to STREAM_MAIN, so a callback value
     * this class does not recognise is still treated as a main-stream result.
     */
    private STREAM_TYPE toStreamType(int type) {
        STREAM_TYPE streamType = STREAM_TYPE.STREAM_MAIN;
        if (type == STREAM_TYPE.STREAM_MAIN.getValue()) {
            streamType = STREAM_TYPE.STREAM_MAIN;
        } else if (type == STREAM_TYPE.STREAM_SUB.getValue()) {
            streamType = STREAM_TYPE.STREAM_SUB;
        } else if (type == STREAM_TYPE.STREAM_SMOOTH.getValue()) {
            streamType = STREAM_TYPE.STREAM_SMOOTH;
        }
        return streamType;
    }

    @Override
    public long getTraffic() {
        // Returns 0 before a player is attached, so the traffic counter can be polled at any time.
        return null == player ? 0 : player.getByteTraffic();
    }

    public void setFisheyeScale(float scale) {
        if (null != fecCorrectControl) {
            fecCorrectControl.setScale(scale);
        }
    }

    public void pan(float x, float y) {
        if (null != electricZoomControl) {
            electricZoomControl.pan(x, y);
        }
    }

    public void pinch(float x, float y, float scale) {
        if (null != electricZoomControl) {
            electricZoomControl.pinch(x, y, scale);
        }
    }

    public void setFisheyePosition(float startX, float startY, float endX, float endY) {
        if (null != fecCorrectControl) {
            fecCorrectControl.setPosition(startX, startY, endX, endY);
        }
    }

    @Override
    public void didFinishStop(OSVPlayer player, XCError error) {
        LogUtil.log(logTag, "didFinishStop");
	    // Stop errors go through the same path as play errors, which unregisters this controller
	    // from traffic counting and shows the message as the window title.
	    if (!KnownErrors.isEmptyError(error)) {
		    onPlayError(player, error);
	    }
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView view, XCError error) {
        LogUtil.log(logTag, "didFinishStart");
        // Private-data rendering and traffic registration apply only to a start that reported the
        // empty error. A failed start leaves the controller unregistered.
        if (KnownErrors.isEmptyError(error)) {
            // Private data is opened only when it is explicitly enabled.
            if (!PlayControlState.isPrivateDataEnabled()) {
                XCError emptyError = new XCError();
                player.closeRenderPrivateData(emptyError);
            } else {
                player.openRenderPrivateData(new XCError());
            }
            LogUtil.log(logTag, "didFinishStart：" + player.getStreamType());
            registerListener();
        }
    }

    public void startPlay() {
    }

    @Override
    public void didFinishPause(OSVPlayer player, XCError error) {
        LogUtil.log(logTag, "didFinishPause");
    }

    @Override
    public void didFinishResume(OSVPlayer player, XCError error) {
        LogUtil.log(logTag, "didFinishResume");
    }

    @Override
    public void didFinishPlayBack(OSVPlayer player) {
    }

    @Override
    public void didFinishPlayConvert(OSVPlayer player, SurfaceView surfaceView, XCError error) {

    }

    @Override
    public void didFinishSeek(OSVPlayer player, SurfaceView view, XCError error) {
        LogUtil.log(logTag, "didFinishSeek");
    }

    @Override
    public String needAnotherFile(OSVPlayer player) {
        String nextFile = "";
        if (null != recordController) {
            nextFile = recordController.captureSnapshot();
        }
        return nextFile;
    }

    @Override
    public long getFreeSpaceOfSandbox(OSVPlayer player) {
        return StorageUtil.getAvailableExternalBytes();
    }

    @Override
    public void didFinishChangingVideoQuality(OSVPlayer player, int streamType, SurfaceView view, XCError error) {
        STREAM_TYPE type = toStreamType(streamType);
        onVideoQualityChanged(player, type, view, error);
    }

    /**
     * Handles a stream switch. The window is told the outcome before anything else runs, and on
     * failure the remaining steps (analytics, saved stream, reload, sound) are skipped.
     */
    public void onVideoQualityChanged(OSVPlayer player, STREAM_TYPE streamType, SurfaceView view, XCError error) {
        Log.d("changeVideoQuality", "changeVideoQuality end");
        // An idle window has been stopped, so a late switch result is dropped.
        if (window.getStatus() == WindowStatus.IDLE) {
            return;
        }
        // A window still waiting to start treats the switch result as its start result. Its
        // private data and traffic registration are then set up through didFinishStart.
        if (window.getStatus() == WindowStatus.REQUEST_PLAYING) {
            didFinishStart(player, view, error);
        }
        // Success here means the error equals KnownErrors.emptyError. This is a different check
        // from the isEmptyError test used in the other callbacks.
        boolean success = KnownErrors.isSameError(KnownErrors.emptyError, error);
        String errorMsg = "";
        if (!success) {
            errorMsg = ErrorMessages.describe(error);
        }
        XCError error1;
        // Private-data rendering is applied again because a new stream has started rendering. The
        // rule is the same as in didFinishStart: open only when explicitly enabled.
        if (!PlayControlState.isPrivateDataEnabled()) {
            error1 = new XCError();
            player.closeRenderPrivateData(error1);
        } else if (PlayControlState.isPrivateDataEnabled()) {
            player.openRenderPrivateData(new XCError());
        } else {
            error1 = new XCError();
            player.closeRenderPrivateData(error1);
        }
        // The surface must be set before onStreamSwitched so the window reports the switch with
        // the new view in place.
        window.setSurface(view);
        window.onStreamSwitched(success, errorMsg, streamType);
        if (!success) {
            return;
        }
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            if (streamType == STREAM_TYPE.STREAM_MAIN) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_SETMAINSTREAM);
            } else if (streamType == STREAM_TYPE.STREAM_SUB) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_SETSUBSTREAM);
            } else if (streamType == STREAM_TYPE.STREAM_SMOOTH) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_SETSMOOTHSTREAM);
            }
        }

        // The chosen stream is recorded in window state before the reload is triggered, so
        // observers that reload can read it.
        window.getState().setStreamType(streamType);
        ReloadObservable.getInstance().notifyReload();
        LocalConfigApi localConfigBusiness = LocalConfigBusiness.getInstance();
        int streamMode = localConfigBusiness.getStreamMode();
        OSVCameraEntity camera = (OSVCameraEntity) window.getState().getPlayTarget();
        // A per-camera stream is kept only when it differs from the configured default
        if (streamType.getValue() != streamMode) {
            StreamModeManager.getInstance().setCameraStream(camera, streamType.getValue());
        } else {
            StreamModeManager.getInstance().removeCameraStream(camera);
        }

        // Sound is reopened only when it was on and no talk session is using audio, and only while
        // playback is active. The new stream may have started without audio.
        if (window.getState().isHardDecode() && !window.getState().isWalkieSucceeded()) {
            if (window.isPlaybackActive()) {
                openSound();
            }
        }
    }

    @Override
    public void didFinishChangeSpeed(OSVPlayer player, int speed, XCError error) {
        LogUtil.log(logTag, "didFinishChangeSpeed");
    }

    @Override
    public void didFinishCloseSycGroup(OSVPlayer player) {
    }

    @Override
    public void didFinishOpenSycGroup(OSVPlayer player, SurfaceView view, XCError error) {
    }

    @Override
    public void recordErrorOccurred(OSVPlayer player, XCError error) {
    }

    public void onStreamType(STREAM_TYPE streamType) {
    }

    /**
     * Traffic stops being counted once an error occurs, and the described error replaces the
     * window title.
     */
    public void onPlayError(OSVPlayer player, XCError error) {
        LogUtil.log(logTag, "playErrorOccurred");
        unregisterListener();
        String errorMsg = ErrorMessages.describe(error);
        window.setTitle(errorMsg);
    }

    /**
     * Every feature is stopped, and the controller leaves the traffic counter. Helper controllers
     * are kept for reuse; release() discards them.
     */
    public void stopAll() {
        stopRecord();
        closeFisheye();
        closeElectricZoom();
        unregisterListener();
    }

    /**
     * Helper controllers are created lazily and bound to the player present at creation time. A
     * later change of the player field does not reach an existing helper.
     */
    public void openFisheye() {
        if (null == fecCorrectControl) {
            fecCorrectControl = new FecCorrectControl(window, player);
        }
        fecCorrectControl.open();
    }

    public void closeFisheye() {
        // Correction is closed only while fisheye correction is active in window state, so calling this
        // when correction is off has no effect.
        if (null != fecCorrectControl && window.getState().isFisheyeCorrection()) {
            fecCorrectControl.close();
        }
    }

    public void openElectricZoom() {
        if (null == electricZoomControl) {
            electricZoomControl = new ElectricZoomControl(window, player);
        }
        electricZoomControl.open();
    }

    public void closeElectricZoom() {
        if (null != electricZoomControl) {
            electricZoomControl.close();
        }
    }

    /**
     * Each helper is released and then nulled, so a later start call builds a fresh helper with
     * the current player.
     */
    public void release() {

        if (null != snapshotControl) {
            snapshotControl.release();
            snapshotControl = null;
        }

        if (null != recordController) {
            recordController.release();
            recordController = null;
        }
        if (null != electricZoomControl) {
            electricZoomControl.reset();
            electricZoomControl = null;
        }

        if (null != fecCorrectControl) {
            fecCorrectControl.reset();
            fecCorrectControl = null;
        }
    }

    public void snapshot() {
        if (null == snapshotControl) {
            snapshotControl = new SnapshotControl(window, player);
        }
        snapshotControl.snapshot();
    }

    public void startRecord() {
        if (null == recordController) {
            recordController = new RecordController(window, player);
        }
        recordController.startRecording();
    }

    public void stopRecord() {
        if (null != recordController) {
            recordController.stopRecording();
        }
    }

    @Override
    public OSVPlayBackInfo getNextPlayBackStream(OSVPlayer player) {
        return null;
    }

    public void openSound() {
        // Without a player, nothing is changed and no SOUND notification is sent.
        if (null == player) {
            return;
        }
        player.openAudio();
        PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.SOUND, true);
    }

    public void closeSound() {
        if (null == player) {
            return;
        }
        player.closeAudio();
        PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.SOUND, false);
    }

    protected void registerListener() {
        PlayTrafficManager.getInstance().addListener(this);
    }

    protected void unregisterListener() {
        PlayTrafficManager.getInstance().removeListener(this);
    }
}
