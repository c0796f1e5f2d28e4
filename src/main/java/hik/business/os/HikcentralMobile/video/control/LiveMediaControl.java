package hik.business.os.HikcentralMobile.video.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.WALKIE_STATUS;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.os.hcmvideobusiness.player.IOSVWalkieCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hcmvideobusiness.player.OSVWalkie;
import hik.common.os.xcfoundation.XCError;

/**
 * 实况控制流程
 */
public class LiveMediaControl extends PlayController2 implements IOSVWalkieCallback {

    /**
     * Created on the first onIdle; onStreamType dereferences it without a null check, so it must
     * not run before playback has been idle.
     */
    private LiveViewController playerController;

    private PtzController ptzController2;
    private TalkbackController soundController;

    public LiveMediaControl(PlayWindowPresenter window) {
        super(window);
    }


    public void toStreamType(int streamType) {
        // The talkback controller is made lazily on first use and kept for reuse.
        if (soundController == null) {
            soundController = new TalkbackController(window, this);
        }
        soundController.startTalkback(streamType);
    }

    /**
     * Every PTZ command is silently ignored until initPtzController has run.
     */
    public void ptzMoveTo(int fromX, int fromY, int toX, int toY) {
        if (ptzController2 != null) {
            ptzController2.start3DZoom(fromX, fromY, toX, toY);
        }
    }

    public void ptzAutoPan(PTZ.AUTOPAN autoPan) {
        if (ptzController2 != null) {
            ptzController2.autoPan(autoPan);
        }
    }

    public void ptzFocus(PTZ.FOCUS focus) {
        if (ptzController2 != null) {
            ptzController2.focus(focus);
        }
    }

    public void ptzIris(PTZ.IRIS iris) {
        if (ptzController2 != null) {
            ptzController2.iris(iris);
        }
    }

    public void ptzMove(PTZ.MOVE move) {
        if (ptzController2 != null) {
            ptzController2.move(move);
        }
    }

    public void ptzPreset(PTZ.PRESET preset, int presetIndex) {
        if (ptzController2 != null) {
            ptzController2.preset(preset, presetIndex);
        }
    }

    public void ptzZoom(PTZ.ZOOM zoom) {
        if (ptzController2 != null) {
            ptzController2.zoom(zoom);
        }
    }

    public void ptzZoom3D(PTZ.ZOOM_3D zoom3D) {
        if (ptzController2 != null) {
            ptzController2.zoom3D(zoom3D);
        }
    }

    @Override
    public void onStreamType(STREAM_TYPE streamType) {

        // Recording is stopped before the stream changes, and PTZ is stopped while playing; PTZ
        // comes back in onVideoQualityChanged.
        if (window.getState().isRecording()) {
            window.stopRecord();
        }
        if (window.getStatus() == WindowStatus.PLAYING) {
            stopPtz();
        }
        playerController.changeStreamType(streamType);
    }

    @Override
    public void onVideoQualityChanged(OSVPlayer player, STREAM_TYPE newStreamType, SurfaceView surfaceView, XCError error) {
        super.onVideoQualityChanged(player, newStreamType, surfaceView, error);
        startPtz();
    }

    @Override
    public void onPlayError(OSVPlayer player, XCError error) {
        // On a play error, recording, zoom, PTZ and talkback are all torn down.
        super.onPlayError(player, error);
        stopRecord();
        stopZoomIfEnabled();
        stopPtz();
        releaseSound();
    }

    @Override
    public void onIdle() {
        super.onIdle();

        // The player is built once from the window's current surfaces; the window's sound-on and
        // capturing flags fill the constructor's isMuted and isDisplayFPS arguments.
        if (player == null) {
            boolean isMuted = PlayControlState.isSoundOn();
            boolean isDisplayFPS = PlayControlState.isCapturing();
            SurfaceView[] splitViews = new SurfaceView[window.getSurfaceViews().size()];
            window.getSurfaceViews().toArray(splitViews);
            player = new OSVPlayer(this, 0, splitViews, isMuted, isDisplayFPS);
        }
        if (playerController == null) {
            playerController = new LiveViewController(window, player);
        }
        playerController.startPreview();
    }

    @Override
    public void stopAll() {
        super.stopAll();
        releaseSound();
        stopPtz2();
        if (window != null) {
            window.updateWalkieStatus(WALKIE_STATUS.NONE, "");
        }
        // window is dereferenced here even though the line above checks it for null.
        WindowStatus windowStatus = window.getStatus();
        // A window that is neither playing nor requesting play stops fully; otherwise only the
        // preview stops, so the window keeps its player.
        if (windowStatus != WindowStatus.PLAYING && windowStatus != WindowStatus.REQUEST_PLAYING) {
            window.stopPlay();
        } else {
            if (playerController != null) {
                playerController.stopPreview();
            }
        }
    }


    public void initPtzController() {
        if (ptzController2 == null) {
            ptzController2 = new PtzController(window);
        }
        ptzController2.enablePtz();
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView surfaceView, XCError error) {
        super.didFinishStart(player, surfaceView, error);
        // Ignores callbacks from a player that has since been replaced, or that arrive after the
        // window is gone.
        if (player != this.player || window == null) {
            return;
        }
        boolean isSuccess = KnownErrors.isSameError(KnownErrors.emptyError, error);
        String errorMessage = "";
        if (!isSuccess) {
            errorMessage = ErrorMessages.describe(error);
        }
        window.onPlayResult(isSuccess, errorMessage);
        if (!isSuccess) {
            return;
        }
        window.setSurface(surfaceView);
        // Sound is opened when the state reports muted.
        if (window.getState().isMuted()) {
            openSound();
        }
        startPtz();
    }

    @Override
    public void didFinishStart(OSVWalkie walkie, XCError error) {
        boolean isSuccess = KnownErrors.isSameError(KnownErrors.emptyError, error);
        if (isSuccess) {
            window.updateWalkieStatus(WALKIE_STATUS.SUCCESS, "");
            // A talkback that starts pauses the player; one that fails restarts playback.
            window.closeSound();
            FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_OPENTALKBACK);
        } else {
            String errorMessage = ErrorMessages.describe(error);
            window.stopTalkback();
            window.updateWalkieStatus(WALKIE_STATUS.FAILED, errorMessage);
        }
        LogUtil.info("MediaControl", "语音对讲回调  didFinishStart  isSuccess:" + isSuccess);
    }

    @Override
    public void didFinishStop(OSVWalkie walkie, XCError error) {
        // Stop results are dropped unless the window is playing, so the walkie status is left as
        // it was.
        if (window.getStatus() != WindowStatus.PLAYING) {
            return;
        }
        boolean isSuccess = KnownErrors.isSameError(KnownErrors.emptyError, error);
        if (isSuccess) {
            window.updateWalkieStatus(WALKIE_STATUS.NONE, "");
        } else {
            window.stopTalkback();

            String errorMessage = ErrorMessages.describe(error);
            window.updateWalkieStatus(WALKIE_STATUS.FAILED, errorMessage);
        }
        LogUtil.info("MediaControl", "语音对讲回调  didFinishStop  isSuccess:" + isSuccess);
    }

    public void stopPtz2() {
        if (ptzController2 != null) {
            ptzController2.disablePtz();
        }
    }

    @Override
    public void startZoom() {
        super.startZoom();
        // Fisheye correction and PTZ are exclusive, so PTZ resumes only when correction is off.
        if (window.getState().isFisheyeCorrection()) {
            // 电子透鱼矫正的情况下 ，先停止ptz
            super.stopPtz();
        }
    }

    @Override
    public void stopZoomIfEnabled() {
        super.stopZoomIfEnabled();
        if (!window.getState().isFisheyeCorrection()) {
            super.startPtz();
        }
    }

    @Override
    public void startPtz() {
        super.startPtz();
        // Smoothing and digital zoom are exclusive; starting PTZ ends the zoom.
        if (window.getState().isSmoothing()) {
            // 平滑的情况下 ，先停止数字缩放
            super.stopZoomIfEnabled();
        }
    }

    @Override
    public void stopPtz() {
        super.stopPtz();
    }

    public void releaseSound() {
        if (soundController != null) {
            soundController.stopTalkback();
        }
    }
}
