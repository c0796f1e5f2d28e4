package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.WALKIE_STATUS;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingArea;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.messagelist.view.CardSwipeMsgDetailDialogFragment;
import hik.business.os.HikcentralMobile.messagelist.view.FaceMatchMsgDetailDialogFragment;
import hik.business.os.HikcentralMobile.video.business.observable.ActionPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RefreshObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.constant.WindowType;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.video.contract.PlayViewContract;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;

import java.util.Calendar;
import java.util.List;

/**
 * Presenter for one play window; ordering by window index lets presenters be sorted by their
 * position in the grid.
 */
public class PlayWindowPresenter extends BasePresenter implements PlayViewContract.Presenter, Comparable {
    private WindowType windowType;
    private PlayViewContract.View2 view;
    private MediaPresenter controller;
    private PlayController player;
    private PlayControlPresenter layoutManager;
    private PlayControlState state;
    private boolean secondary;

    public PlayWindowPresenter(MediaPresenter controller, PlayViewContract.View2 view) {
        // Status is set before the view and controllers exist, so no refresh is broadcast during
        // construction.
        this.status = WindowStatus.IDLE;
        this.windowType = WindowType.FOLLOW_PLAY_MODE;
        this.controller = controller;
        this.view = view;
        this.view.setPresenter(this);
        this.state = new PlayControlState();
        this.player = new PlayController(this);
        // PlayController and PlayControlPresenter receive this before the constructor finishes, so
        // they must not call back into fields assigned later.
        this.layoutManager = new PlayControlPresenter(this, view.getAnprPanel(), view.getDoorPanel(), view.getFacePanel(), view.getRadarPanel());
    }

    /**
     * windowType and secondary override the defaults only after the base constructor has run.
     */
    public PlayWindowPresenter(MediaPresenter controller, PlayViewContract.View2 view, WindowType windowType, boolean secondary) {
        this(controller, view);
        this.windowType = windowType;
        this.secondary = secondary;
    }

    private void cacheResource(Resource resource) {
        SubscribeManager.getInstance().subscribe((IOSBLogicalResourceEntity)resource);
    }

    /**
     * The camera switch shows only when the resource has more than one linked camera and playback
     * data is not yet ready. The second argument is true for any mode that splits into more than
     * one window.
     */
    private void applySplitMode(WindowGroup.WINDOW_MODE flag) {
        Resource resource = this.getState().getCurrentResource();
        if (resource == null) {
            return;
        }
        // Doors, elevators and radars may be linked to several cameras
        List cameraList = null;
        switch(resource.getResourceType()) {
            case DOOR:
                cameraList = ((OSACDoorEntity)resource).getCameras();
                break;
            case ELEVATOR:
                cameraList = ((OSACElevatorEntity)resource).getCameras();
                break;
            case RADAR:
                cameraList = ((OSADRadarEntity)resource).getCameras();
                break;
            default:
                break;
        }

        // This local shadows the state field; from here on, state means the data-ready flag.
        boolean state = this.state.getPlayState().isDataReady();
        boolean multi = cameraList != null && cameraList.size() > 1 && !state;
        this.view.setDoorSwitchState(multi, flag.getSplit() > WindowGroup.WINDOW_MODE.ONE.getSplit());
    }

    public void requestPlay() {
        this.setStatus(WindowStatus.REQUEST_PLAYING);
        this.view.showOsdMessage("");
    }

    public void stopPlay() {
        this.setStatus(WindowStatus.IDLE);
        this.view.clearWindow();
    }

    /**
     * The status is assigned directly rather than through setStatus, so zoom stays locked here;
     * setStatus would unlock it.
     */
    public void onPlaybackFinished() {
        this.status = WindowStatus.PAUSE;
        this.state.getPlayState().setZoomLocked(true);
        if(this.isPlaybackActive()) {
            RefreshObservable.getInstance().notifyRefresh();
        }

        String message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_PlayBackFinished);
        this.view.showTemporaryMessage(message);
    }

    public boolean isViewReady() {
        return this.view.isWindowVisible();
    }

    public int[] getViewLocation() {
        return this.view.getRootLocation();
    }

    public int getViewWidth() {
        return this.view.getRootMeasuredWidth();
    }

    public int getViewHeight() {
        return this.view.getRootMeasuredHeight();
    }

    public boolean isPlaybackActive() {
        return this.view.isSubWindowSelected();
    }

    public List<SurfaceView> getSurfaceViews() {
        return this.view.getSurfaceViews();
    }

    private WindowStatus status = WindowStatus.IDLE;

    public int getWindowIndex() {
        return this.view.getWindowSerial2();
    }

    /**
     * Plain subtraction is enough for window indices, which stay small, so overflow is not a
     * concern.
     */
    public int compareWindowIndex(PlayWindowPresenter other) {
        return this.getWindowIndex() - other.getWindowIndex();
    }

    @Override
    public void refresh() {
        this.startPlayer();
    }

    @Override
    public void onScale(float scale) {
        this.player.setFisheyeScale(scale);
    }

    @Override
    public void onDrag(float x, float y) {
        this.player.panView(x, y);
    }

    @Override
    public void onZoom(float x, float y, float scale) {
        this.player.pinch(x, y, scale);
    }

    @Override
    public void onMove(float startX, float startY, float endX, float endY) {
        this.player.setFisheyePosition(startX, startY, endX, endY);
    }

    public void startTalkback(int index) {
        this.player.startTalkback(index);
    }

    @Override
    public void onZoomRegion(int x, int y, int width, int height) {
        this.player.start3DZoom(x, y, width, height);
    }

    /**
     * Only card-swipe and face-match messages open a dialog; other types and null are ignored. The
     * message goes into the shared store under the key "msg" before the dialog is created. context
     * must be a BaseActivity or the cast throws.
     */
    @Override
    public void onCaptureClick(Context context, SubscriptionMessage data) {
        if(data == null) {
            return;
        }

        RightPopupDialog dialog;
        BaseActivity activity;
        String tag;
        if(data instanceof OSACCardSwipeRecordMsgEntity) {
            SharedDataStore.getInstance().put("msg", (OSACCardSwipeRecordMsgEntity)data);
            dialog = CardSwipeMsgDetailDialogFragment.newInstance();
            activity = (BaseActivity)context;
            tag = "CardSwipeMsgDetailDialogFragment";
        } else {
            if(!(data instanceof OSVFacialMatchMsgEntity)) {
                return;
            }

            SharedDataStore.getInstance().put("msg", (OSVFacialMatchMsgEntity)data);
            dialog = FaceMatchMsgDetailDialogFragment.newInstance();
            activity = (BaseActivity)context;
            tag = "FaceMatchMsgDetailDialogFragment";
        }

        activity.showDialog(dialog, tag);
    }

    public void setSurface(SurfaceView surfaceView) {
        this.view.setCurrentSurfaceView(surfaceView);
    }

    public void setPlaybackSpeed(PLAYBACK_SPEED speed) {
        this.player.setPlaybackSpeed(speed);
    }

    public void setAutoPan(PTZ.AUTOPAN pan) {
        this.player.setAutoPan(pan);
    }

    public void setFocus(PTZ.FOCUS focus) {
        this.player.setFocus(focus);
    }

    public void setIris(PTZ.IRIS iris) {
        this.player.setIris(iris);
    }

    public void setMove(PTZ.MOVE move) {
        this.player.setPtzMove(move);
    }

    public void gotoPreset(PTZ.PRESET preset, int index) {
        this.player.callPreset(preset, index);
    }

    public void setZoomLevel(PTZ.ZOOM zoom) {
        this.player.setZoom(zoom);
    }

    public void setZoom3D(PTZ.ZOOM_3D zoom) {
        this.player.setZoom3D(zoom);
    }

    public void setStreamType(STREAM_TYPE streamType) {
        this.player.setStreamType(streamType);
    }

    /**
     * A hint is shown only when the message is non-empty; the function observers are told whether
     * the walkie succeeded.
     */
    public void updateWalkieStatus(WALKIE_STATUS status, String message) {
        this.state.setWalkieState(status);
        if(this.isPlaybackActive()) {
            PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.WALKIE, this.state.isWalkieSucceeded());
        }

        if(!ListUtils2.isEmpty(message)) {
            this.view.showTemporaryMessage(message);
        }

    }

    /**
     * The resource is subscribed only in live view and only when at least one play function is
     * available for it. The camera switch is then updated for the current shared window mode.
     */
    public void setResource(Resource resource) {
        this.state.setCurrentResource(resource);
        if(PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW && PlayFunctionAvailability.isAnyFunctionAvailable(resource)) {
            this.cacheResource(resource);
        }

        this.layoutManager.setTarget(resource);
        this.applySplitMode(PlayControlState.getWindowMode());
    }

    public void saveSnapshot(SubscriptionMessage data, Bitmap bitmap) {
        this.view.setPersonInfo(data, bitmap);
    }

    /**
     * Every status change unlocks zoom, which onPlaybackFinished avoids by setting the status
     * directly.
     */
    public void setStatus(WindowStatus status) {
        this.status = status;
        this.state.getPlayState().setZoomLocked(false);
        if(this.isPlaybackActive()) {
            RefreshObservable.getInstance().notifyRefresh();
        }

    }

    public void setWindowMode(WindowGroup.WINDOW_MODE flag) {
        this.applySplitMode(flag);
        this.view.updateDoorCaptureSize(flag == WindowGroup.WINDOW_MODE.TWO);
        this.layoutManager.setWindowMode(flag);
    }

    public void setTitle(String title) {
        this.view.showErrorMessage(title);
    }

    public void seekTo(Calendar time) {
        this.player.seekTo(time);
    }

    @Override
    public void onWindowSelectedChanged(boolean isInitObserve) {
        if(isInitObserve) {
            ControlObservable.getInstance().notifyControl(this);
        }

    }

    /**
     * On failure, a control, parking or arming resource with no camera shows its resource
     * information instead of the failure message.
     */
    public void onPlayResult(boolean succeeded, String message) {
        if(succeeded) {
            this.setStatus(WindowStatus.PLAYING);
            this.view.showStatusMessage("");
        } else {
            this.setStatus(WindowStatus.PLAY_FAIL);
            if((this.state.getCurrentResource() instanceof ControlResource || this.state.getCurrentResource() instanceof ParkingArea || this.state.getCurrentResource() instanceof ArmingResource)
                    && this.state.getPlayTarget() == null) {
                this.view.setDoorTypeIcon(this.state.getCurrentResource());
                this.view.setResourceEmptyVisible(true);
                return;
            }

            this.view.showFailureMessage(message);
        }

    }

    /**
     * A stream switch always clears the switching flag and hides the loading view. On failure the
     * caller's message is shown as is. On success with an unrecognised stream type, no hint is
     * shown.
     */
    public void onStreamSwitched(boolean succeeded, String message, STREAM_TYPE type) {
        this.state.setSwitching(false);
        this.setLoadingVisible(false);
        if(succeeded) {
            this.view.showStatusMessage("");
            if(type == STREAM_TYPE.STREAM_MAIN) {
                message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_SwitchedToMainStream);
            } else {
                if(type != STREAM_TYPE.STREAM_SUB) {
                    if(type != STREAM_TYPE.STREAM_SMOOTH) {
                        return;
                    }

                    message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_SwitchedToSmooth);
                    this.view.showTemporaryMessage(message);
                    return;
                }

                message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_SwitchedToSubStream);
            }
        }

        this.view.showTemporaryMessage(message);
    }

    /**
     * In full screen the control bar follows exitFullScreen. Otherwise it changes only when it is
     * already shown, and is then set to the opposite of exitFullScreen.
     */
    public void onFullScreenChanged(boolean isFullScreen, boolean exitFullScreen) {
        this.view.updateWindowLayout(isFullScreen, exitFullScreen);
        if(isFullScreen) {
            this.controller.setGestureEnabled(exitFullScreen);
        } else {
            if(!this.view.isLeftWrapShown()) {
                return;
            }

            this.controller.setGestureEnabled(!exitFullScreen);
        }

    }

    @Override
    public void switchDoor() {
        ActionPairObservable.getInstance().notifyActionPair(this.state.getCurrentResource(), this.state.getPlayTarget());
    }

    public void showToastMessage(int resId) {
        this.view.showToast(resId);
    }

    public void setSnapshotVisible(boolean enabled) {
        this.view.updateDoorCaptureLayout(enabled);
    }

    public void release() {
        this.player.release();
        this.layoutManager.onDestroy();
    }

    public void setPaused(boolean paused) {
        this.setStatus(paused?WindowStatus.PAUSE:WindowStatus.PLAYING);
        if(this.isPlaybackActive()) {
            PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.PAUSE_AND_RESUME, paused);
        }

    }

    /**
     * Throws ClassCastException when compared with anything other than a PlayWindowPresenter.
     */
    @Override
    public int compareTo(Object o) {
        return this.compareWindowIndex((PlayWindowPresenter)o);
    }

    public void refreshControls() {
        this.layoutManager.refreshAll();
    }

    public void setLoadingVisible(boolean visible) {
        this.view.setLoadingVisible(visible);
    }

    public WindowStatus getStatus() {
        return this.status;
    }

    public void setRecording(boolean recording) {
        this.state.setRecording(recording);
        this.view.setTimeCounterVisible(recording);
    }

    /**
     * Windows fixed to live view or playback ignore the shared play mode.
     */
    public PLAY_MODE getPlayMode() {
        switch (windowType) {
            case FOLLOW_PLAY_MODE:
                return PlayControlState.getPlayMode();
            case LIVEVIEW_ONLY:
                return PLAY_MODE.PLAY_MODE_LIVEVIEW;
            case PLAYBACK_ONLY:
                return PLAY_MODE.PLAY_MODE_PLAYBACK;
            default:
                return PlayControlState.getPlayMode();
        }
    }

    public PlayControlState getState() {
        return this.state;
    }

    public void setPtz3DZoomVisible(boolean visible) {
        this.view.setPtz3DZoomVisible(visible);
    }

    public PlaybackTimeState getPlayState() {
        return this.state.getPlayState();
    }

    public void setFisheyeCorrection(boolean enabled) {
        this.state.setFisheyeCorrection(enabled);
        this.view.setFishEyeVisible(enabled);
    }

    /**
     * Each of the wrappers below passes through to the PlayController method of the same action.
     */
    public void startPlayer() {
        this.player.startPlay();
    }

    public void stopAll() {
        this.player.stopAll();
    }

    public void captureStill() {
        this.player.snapshot();
    }

    public void startRecord() {
        this.player.startRecord();
    }

    public void stopRecord() {
        this.player.stopRecord();
    }

    public void enablePtz() {
        this.player.enablePtz();
    }

    public void disablePtz() {
        this.player.disablePtz();
    }

    public void openFisheye() {
        this.player.openFisheye();
    }

    public void closeFisheye() {
        this.player.closeFisheye();
    }

    public void stopTalkback() {
        this.player.stopTalkback();
    }

    public void openSound() {
        this.player.openSound();
    }

    public void closeSound() {
        this.player.closeSound();
    }

    public void syncPlayback() {
        this.player.syncPlayback();
    }

    public void closeSyncPlayback() {
        this.player.closeSyncPlayback();
    }

    public void pausePlayback() {
        this.player.pause();
    }

    public void resumePlayback() {
        this.player.resume();
    }

    public void playConvert() {
        this.player.playConvert();
    }

    public void setElectricZoomOn(boolean electricZoomOn) {
        this.state.setElectricZoomOn(electricZoomOn);
        this.view.setEnlargeGestureVisible(electricZoomOn);
    }

    public void resetState() {
        this.view.deselectWindow();
        this.state.clearResource();
    }


}
