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
     * Created on the first startPlay; onStreamType dereferences it without a null check, so it must
     * not run before playback has started.
     */
    private LiveViewController playerController;

    private PtzController ptzController;
    private TalkbackController talkbackController;

    public LiveMediaControl(PlayWindowPresenter window) {
        super(window);
    }


    public void startTalkback(int talkbackType) {
        // The talkback controller is made lazily on first use and kept for reuse.
        if (talkbackController == null) {
            talkbackController = new TalkbackController(window, this);
        }
        talkbackController.startTalkback(talkbackType);
    }

    /**
     * Every PTZ command is silently ignored until enablePtz has run.
     */
    public void start3DZoom(int fromX, int fromY, int toX, int toY) {
        if (ptzController != null) {
            ptzController.start3DZoom(fromX, fromY, toX, toY);
        }
    }

    public void ptzAutoPan(PTZ.AUTOPAN autoPan) {
        if (ptzController != null) {
            ptzController.autoPan(autoPan);
        }
    }

    public void ptzFocus(PTZ.FOCUS focus) {
        if (ptzController != null) {
            ptzController.focus(focus);
        }
    }

    public void ptzIris(PTZ.IRIS iris) {
        if (ptzController != null) {
            ptzController.iris(iris);
        }
    }

    public void ptzMove(PTZ.MOVE move) {
        if (ptzController != null) {
            ptzController.move(move);
        }
    }

    public void ptzPreset(PTZ.PRESET preset, int presetIndex) {
        if (ptzController != null) {
            ptzController.preset(preset, presetIndex);
        }
    }

    public void ptzZoom(PTZ.ZOOM zoom) {
        if (ptzController != null) {
            ptzController.zoom(zoom);
        }
    }

    public void ptzZoom3D(PTZ.ZOOM_3D zoom3D) {
        if (ptzController != null) {
            ptzController.zoom3D(zoom3D);
        }
    }

    @Override
    public void onStreamType(STREAM_TYPE streamType) {

        // Recording is stopped before the stream changes, and electric zoom is closed while playing;
        // it comes back in onVideoQualityChanged.
        if (window.getState().isRecording()) {
            window.stopRecord();
        }
        if (window.getStatus() == WindowStatus.PLAYING) {
            closeElectricZoom();
        }
        playerController.changeStreamType(streamType);
    }

    @Override
    public void onVideoQualityChanged(OSVPlayer player, STREAM_TYPE newStreamType, SurfaceView surfaceView, XCError error) {
        super.onVideoQualityChanged(player, newStreamType, surfaceView, error);
        openElectricZoom();
    }

    @Override
    public void onPlayError(OSVPlayer player, XCError error) {
        // On a play error, recording, fisheye correction, electric zoom and talkback are all torn down.
        super.onPlayError(player, error);
        stopRecord();
        closeFisheye();
        closeElectricZoom();
        stopTalkback();
    }

    @Override
    public void startPlay() {
        super.startPlay();

        // The player is built once from the window's current surfaces; the shared hard-decode and
        // private-data flags fill the constructor's last two arguments.
        if (player == null) {
            boolean hardDecode = PlayControlState.isHardDecode();
            boolean privateDataEnabled = PlayControlState.isPrivateDataEnabled();
            SurfaceView[] splitViews = new SurfaceView[window.getSurfaceViews().size()];
            window.getSurfaceViews().toArray(splitViews);
            player = new OSVPlayer(this, 0, splitViews, hardDecode, privateDataEnabled);
        }
        if (playerController == null) {
            playerController = new LiveViewController(window, player);
        }
        playerController.startPreview();
    }

    @Override
    public void stopAll() {
        super.stopAll();
        stopTalkback();
        disablePtz();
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


    public void enablePtz() {
        if (ptzController == null) {
            ptzController = new PtzController(window);
        }
        ptzController.enablePtz();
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
        if (window.getState().isSoundOn()) {
            openSound();
        }
        openElectricZoom();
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

    public void disablePtz() {
        if (ptzController != null) {
            ptzController.disablePtz();
        }
    }

    @Override
    public void openFisheye() {
        super.openFisheye();
        // Fisheye correction and electric zoom are exclusive, so electric zoom resumes only when
        // correction is off.
        if (window.getState().isFisheyeCorrection()) {
            // 电子透鱼矫正的情况下 ，先停止ptz
            super.closeElectricZoom();
        }
    }

    @Override
    public void closeFisheye() {
        super.closeFisheye();
        if (!window.getState().isFisheyeCorrection()) {
            super.openElectricZoom();
        }
    }

    @Override
    public void openElectricZoom() {
        super.openElectricZoom();
        // Electric zoom and fisheye correction are exclusive; opening electric zoom closes the
        // correction.
        if (window.getState().isElectricZoomOn()) {
            // 平滑的情况下 ，先停止数字缩放
            super.closeFisheye();
        }
    }

    @Override
    public void closeElectricZoom() {
        super.closeElectricZoom();
    }

    public void stopTalkback() {
        if (talkbackController != null) {
            talkbackController.stopTalkback();
        }
    }
}
