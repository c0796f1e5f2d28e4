package hik.business.os.HikcentralMobile.video.control;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.PlaybackSpeedUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceActivity;
import hik.business.os.HikcentralMobile.map.MapActivity;
import hik.business.os.HikcentralMobile.messagelist.view.MessageListActivity;
import hik.business.os.HikcentralMobile.video.contract.WindowCallbackContract;
import hik.business.os.HikcentralMobile.video.contract.VideoPageContract;
import hik.business.os.HikcentralMobile.video.contract.ZoomContract;
import hik.business.os.HikcentralMobile.video.contract.ActionContract;
import hik.business.os.HikcentralMobile.video.contract.SeekContract;
import hik.business.os.HikcentralMobile.video.model.PlaybackProgress;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.LiveParams;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.PlayParams;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.PlaybackParams;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.PlaybackTimeParams;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.RecordItem;
import hik.business.os.HikcentralMobile.video.business.observable.DelayedTrigger;
import hik.business.os.HikcentralMobile.video.business.observable.FlagObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackSpeedObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackTimeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.CaptureListObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ResourceSelectObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StringPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.SyncObservable;
import hik.business.os.HikcentralMobile.video.business.observable.UpdateObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.PlayFunctionState;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCTime;

import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Page-level presenter for the video screen. It creates and owns the sub-presenters, listens to
 * the shared observables, and keeps one auto-hide flag that decides whether the play controls are
 * shown.
 */
public class VideoControlPresenter2 extends BasePresenter implements VideoPageContract.Presenter, WindowCallbackContract.Callback, ZoomContract, ActionContract, SeekContract, DelayedTrigger.TimeoutListener, Observer {

    private VideoActivity activity;
    private boolean autoHide = true;
    private VideoPageContract.View2 view;

    private DelayedTrigger delayTimer;
    private OrientationEventListener orientationListener;

    private boolean landscapeFlag = false;
    private boolean portraitFlag = false;

    private MediaPresenter mediaPresenter;
    private VideoControlPresenter videoControlPresenter;
    private RecordCalendarPresenter recordCalendarPresenter;
    private PlaybackControlPresenter playbackControlPresenter;
    private TimeBarPresenter timeBarPresenter;
    private PtzPresenter ptzPresenter;
    private PtzPresenter fullScreenPtzPresenter;
    private PlayListPresenter playListPresenter;
    private PlayControlPresenter2 playControlPresenter;
    private PlaybackSettingPresenter playbackSettingPresenter;
    private AlarmLogController alarmLogController;
    private ShareController shareController;
    private TimeBarPresenter2 timeBarPresenter2;
    private PlayListController playListController;
    private PlayModeController playModeController;
    private RecordBrowsePresenter recordBrowsePresenter;
    private ShowDelayPresenter showDelayPresenter;
    private DoorActionControl doorActionControl;

    private PlayWindowPresenter currentPlayInfo;
    private PlayParams playParam;

    /**
     * landscape seeds PlayControlState's landscape flag. The auto-hide timer starts here only
     * in that mode, so in the other mode the controls stay visible until something restarts the
     * timer.
     */
    public VideoControlPresenter2(VideoActivity activity, VideoPageContract.View2 view, boolean landscape) {
        super(activity);
        // Clears the subscription singleton before any observer is registered, so nothing left
        // from an earlier page reaches this one.
        SubscribeManager.getInstance().clearInstance();

        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);

        PlayControlState.setLandscape(landscape);
        // After 5000 ms with no cancel, onTimeout sets autoHide to false and the controls are
        // refreshed.
        delayTimer = new DelayedTrigger(5000, this);
        if (landscape) {
            delayTimer.start();
        }

        // Order matters. Observers call into the sub-presenters, and loadPlayParam uses
        // mediaPresenter, timeBarPresenter and playListController, so all of them must exist first.
        initPresenters();
        registerObservers();
        initOrientationListener();
        loadPlayParam();
    }

    /**
     * Puts the global selection in line with the incoming parameters. Resources that leave the
     * selection get favorite=false, and resources added for playback get favorite=true.
     */
    private void applyPlayParam(PlayParams params) {
        if (params instanceof LiveParams) {
            LiveParams liveParams = (LiveParams) params;
            // This is a reference comparison. If the same list object is passed back, the current
            // selection and its favorite flags are kept, and selectAll runs on top of it.
            if (liveParams.getLiveResources() != SelectionManager.getInstance().getSelected()) {
                for (Resource resource : SelectionManager.getInstance().getSelected()) {
                    resource.setFavorite(false);
                }
                SelectionManager.getInstance().clearAll();
            }
            SelectionManager.getInstance().selectAll(liveParams.getLiveResources());
        } else if (params instanceof PlaybackParams) {
            // Playback always rebuilds the selection from its records, even when they match the
            // current ones.
            for (Resource resource : SelectionManager.getInstance().getSelected()) {
                resource.setFavorite(false);
            }
            SelectionManager.getInstance().clearAll();

            PlaybackParams playbackParams = (PlaybackParams) params;
            for (RecordItem recordItem : playbackParams.getRecords()) {
                recordItem.getRecord().setFavorite(true);
                SelectionManager.getInstance().select(recordItem.getRecord());
            }
        }
    }

    /**
     * The switch is on enum ordinals, so reordering PlayFunction constants changes which functions
     * reach these cases.
     */
    private void handleEvent(PlayFunctionState state) {
        switch (state.function.ordinal()) {
            case 4:
                onRecordEvent(state);
                break;
            case 8:
            case 14:
                autoHide = false;
                updateUi();
                break;
            default:
                break;
        }
    }

    /**
     * FULL_SCREEN flips PlayControlState's landscape flag. Orientation is forced to match, and
     * the matching flag marks the lock for release by the orientation listener.
     */
    private void handlePlayFunction(PlayFunction function) {
        switch (function) {
            case BACK:
                // BACK only acts while the flag is set. It then falls through into FULL_SCREEN,
                // which clears the flag and forces portrait.
                if (!PlayControlState.isLandscape()) {
                    break;
                }
            case FULL_SCREEN: {
                if (!PlayControlState.isLandscape()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    portraitFlag = true;
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    landscapeFlag = true;
                }
                activity.setLandscapeFullScreen(!PlayControlState.isLandscape());
                PlayControlState.setLandscape(!PlayControlState.isLandscape());
                break;
            }
            case PTZ: {
                ptzPresenter.setActive(true);
                fullScreenPtzPresenter.setActive(true);

                autoHide = false;
                updateUi();
                PlayControlState.setPtzActive(true);
                break;
            }
            case PLAY_MODE: {
                PlayControlState.getPlaybackCache().reset();
                onSyncChanged(false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Selecting the window that is already current counts as a repeat tap and toggles auto-hide in
     * refreshState. Any other window resets it to true.
     */
    private void switchPlayInfo(PlayWindowPresenter playInfo) {
        if (playInfo == null) return;

        // This is a reference equality check against the previous current window, made before
        // currentPlayInfo is overwritten.
        boolean paused = currentPlayInfo == playInfo;

        currentPlayInfo = playInfo;
        refreshState(paused);

        if (currentPlayInfo.getState().getPlayState().getTimeBarState().isActive()) {
            playbackControlPresenter.updateState(currentPlayInfo.getStatus(), currentPlayInfo.getState().getPlayState().getPlaybackSpeed());
        }
    }

    private void onRecordEvent(PlayFunctionState state) {
        updateUi();
    }

    /**
     * Runs on every configuration change. The landscape flag follows the new orientation, the
     * hide timer restarts, and each sub-presenter re-lays itself out.
     */
    private void onConfigChanged(boolean landscape) {
        PlayControlState.setLandscape(landscape);

        delayTimer.start();
        playListPresenter.updatePreviewControls();
        mediaPresenter.onPause();
        videoControlPresenter.switchPlayMode();
        alarmLogController.onOrientationChanged();
        playListController.refreshLayout();
        playModeController.updateEnabledState();
        playControlPresenter.dismissPopups();
        timeBarPresenter.resetPlaybackControls();
        playbackSettingPresenter.togglePlayMode();
        recordCalendarPresenter.togglePlayMode();
        ptzPresenter.togglePtz();
        fullScreenPtzPresenter.togglePtz();
        shareController.updateLayout();
        recordBrowsePresenter.updateLayout();
        timeBarPresenter2.dismissMenuPopup();
        // currentPlayInfo is set only through a ControlObservable notification, so before the
        // first one it is null and the time bar counts as inactive.
        playbackControlPresenter.requestToggle(currentPlayInfo != null && currentPlayInfo.getState().getPlayState().getTimeBarState().isActive());
        doorActionControl.toggleDirection();
    }

    private void onTagRequest(boolean enabled) {
        // Permission index 5 is checked on the current camera. Without it a toast is shown and
        // playback state does not change.
        if (!((CameraItem) currentPlayInfo.getState().getCurrentResource().getCamera3()).getPermission(5)) {
            ToastUtil.showToast(activity, R.string.os_hcm_NoAddTagPermission, Toast.LENGTH_SHORT);
            return;
        }
        if (enabled) {
            startPlayback();
        } else {
            stopLive();
        }
    }

    /**
     * While playback progress is active, the controls are pinned visible and the hide timer is
     * cancelled. Otherwise the auto-hide flag is set or toggled and the timer follows it.
     */
    private void refreshState(boolean playing) {
        if (currentPlayInfo.getState().getPlayState().getTimeBarState().isActive()) {
            delayTimer.cancel();

            playbackControlPresenter.togglePlayback(true);
            playControlPresenter.setTalkEnabled(false);
            playModeController.setFunctionsEnabled(false);
            timeBarPresenter.setRecordVisible(true);
            playListPresenter.showToolbar();
        } else {
            playbackControlPresenter.togglePlayback(false);

            if (playing) {
                // A repeat tap on the same window inverts visibility. For example, a tap on the
                // current window while autoHide is true sets it to false and cancels the timer.
                autoHide = !autoHide;
            } else {
                autoHide = true;
            }

            if (autoHide) {
                delayTimer.start();
            } else {
                delayTimer.cancel();
            }

            updateUi();
        }
    }

    /**
     * Clears a forced orientation once the device reaches the matching physical angle, returning
     * control to the sensor.
     */
    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(this.activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Release a forced orientation once the device is physically turned to match it
                if ((orientation <= 350) && (orientation >= 10) && ((orientation <= 170) || (orientation >= 190))) {
                    // Angles strictly within 80..100 or 260..280 count as a landscape hold. Only
                    // then is the landscape lock set by FULL_SCREEN released.
                    if ((((orientation > 80) && (orientation < 100)) || ((orientation > 260) && (orientation < 280))) && portraitFlag) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        portraitFlag = false;
                    }
                } else if (landscapeFlag) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    landscapeFlag = false;
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Ends the playback overlay. Progress is reset, controls become visible with the hide timer
     * running, talk is re-enabled, and the time bar and toolbar are hidden.
     */
    private void stopLive() {
        currentPlayInfo.getState().getPlayState().getTimeBarState().reset();

        delayTimer.start();
        autoHide = true;

        updateUi();
        playbackControlPresenter.togglePlayback(false);
        playControlPresenter.setTalkEnabled(true);
        timeBarPresenter.hideTimeBar();
        playListPresenter.hideToolbar();
        timeBarPresenter.refreshView();
    }

    /**
     * The progress offset is the current wall-clock time in milliseconds, marking when playback
     * was started from the live view.
     */
    private void startPlayback() {
        PlaybackProgress progress = currentPlayInfo.getState().getPlayState().getTimeBarState();
        progress.setActive(true);
        progress.setOffset(new Date().getTime());

        delayTimer.cancel();
        playbackControlPresenter.togglePlayback(true);
        playbackControlPresenter.updateState(currentPlayInfo.getStatus(), currentPlayInfo.getState().getPlayState().getPlaybackSpeed());
        playModeController.setFunctionsEnabled(false);
        playControlPresenter.setTalkEnabled(false);
        timeBarPresenter.setRecordVisible(true);
        timeBarPresenter.showTimeBar();
        playListPresenter.showToolbar();
    }

    private void initPresenters() {
        playListPresenter = new PlayListPresenter(this.activity, view.getTitleContract());
        mediaPresenter = new MediaPresenter(this, view.getWindowContract());
        videoControlPresenter = new VideoControlPresenter(activity, view.getWindowViews());
        // Expects at least two custom event containers. Indexes 0 and 1 are passed as a pair.
        alarmLogController = new AlarmLogController(activity, view.getCustomEventContainers()[0], view.getCustomEventContainers()[1]);

        playListController = new PlayListController(view.getPlaylistContract());
        playModeController = new PlayModeController(view.getModeContract());
        // The two PtzPresenter instances differ only in their view contract and the boolean flag.
        // Both are toggled and deactivated together elsewhere.
        ptzPresenter = new PtzPresenter(this, view.getPtzContract(), false);
        playControlPresenter = new PlayControlPresenter2(activity, null, view.getFunctionContract());
        playbackSettingPresenter = new PlaybackSettingPresenter(view.getPlaybackSettingContract());
        timeBarPresenter = new TimeBarPresenter(view.getTimeContract(), this);

        recordCalendarPresenter = new RecordCalendarPresenter(view.getPlaybackDateContract());
        fullScreenPtzPresenter = new PtzPresenter(this, view.getLandscapePtzContract(), true);
        showDelayPresenter = new ShowDelayPresenter(view.getDelayContract());

        shareController = new ShareController(activity, view.getCaptureBrowseContract());
        recordBrowsePresenter = new RecordBrowsePresenter(activity, view.getRecordPlayContract());

        playbackControlPresenter = new PlaybackControlPresenter(view.getTagToolbarContract(), this);
        // The root view is read from the same stream contract that timeBarPresenter uses.
        timeBarPresenter2 = new TimeBarPresenter2(activity, this, view.getTimeContract().getRootView());

        doorActionControl = new DoorActionControl(view.getFloorListContract());

        playControlPresenter.setPopupListener(new PlayControlPresenter2.PopupListener() {
            @Override
            public void onPopupShown() {
                updateUi();
            }
        });
    }

    /**
     * Reads the shared "play_param" entry. When it is absent only the two PlayControlState flags
     * are set, and the time bar and sidebar stay untouched. This also runs again on onNewIntent.
     */
    private void loadPlayParam() {
        PlayControlState.setHardDecode(HiConfig.getInstance().isHardDecode());
        PlayControlState.setPrivateDataEnabled(AppPreferences.getInstance().isRenderPrivateDataOpening());

        playParam = (PlayParams) SharedDataStore.getInstance().get("play_param");
        if (playParam == null) {
            return;
        }

        applyPlayParam(playParam);
        mediaPresenter.initialize(playParam.getPlayMode(), playParam.getResourceCount());
        timeBarPresenter.setTimeBarEnabled(false);

        if (playParam instanceof LiveParams) {
            mediaPresenter.onResourcesChanged(((LiveParams) playParam).getLiveResources());
        } else if (playParam instanceof PlaybackParams) {
            PlaybackParams playParams = (PlaybackParams) playParam;

            long offset;
            if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.3.0.0")) {
                offset = playParams.getOffsetMillis();
            } else {
                offset = 60 * 1000;
            }

            timeBarPresenter.setTimeBarEnabled(true);
            XCTime startTime = new XCTime(playParams.getStartMillis(), DateUtils.getTimeZoneOffset(playParams.getStartMillis()));
            // 28800000 ms is an eight-hour GMT offset. The start time is converted into it before
            // it becomes the cursor position.
            startTime.toDateOfGmtOff(28800000L);
            timeBarPresenter.setCursorTime(startTime.timeStamp);
            // The same offset is subtracted from both ends, so the requested window keeps its
            // length and is only shifted earlier.
            mediaPresenter.onRecordsChanged(playParams.getRecords(), playParams.getStartMillis() - offset, new XCTime(playParams.getStartTime().timeStamp - offset, playParams.getStartTime().timeOffset));
            if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
                XCTime curTime = playParams.getStartTime();
                if (curTime != null) {
                    // With client time zones, the cursor moves to the end time minus the
                    // difference between the eight-hour offset and the local default offset. For
                    // example, at a local offset of 3600000 ms it moves 25200000 ms earlier.
                    long curTimeStamp = curTime.timeStamp - (28800000L - DateUtils.getTimeZoneOffset(curTime.timeStamp));
                    timeBarPresenter.setCursorTime(curTimeStamp);
                }
            }
        } else if (playParam instanceof PlaybackTimeParams) {
            timeBarPresenter.setTimeBarEnabled(false);
            PlaybackTimeParams playbackParams = (PlaybackTimeParams) playParam;
            mediaPresenter.onRecordsChanged(playbackParams.getRecords(), playbackParams.getStartMillis(), playbackParams.getEndTime());
        }

        playListController.showCameras(playParam.getResources(), playParam.getFirstResource());
    }

    /**
     * Shared render of the auto-hide flag. When a popup is showing, function buttons are disabled
     * and the talk state is left unchanged.
     */
    private void updateUi() {
        playListPresenter.setPlayControlsEnabled(autoHide);
        playModeController.setFunctionsEnabled(!playControlPresenter.isPopupShowing() && autoHide);

        if (!playControlPresenter.isPopupShowing()) {
            playControlPresenter.setTalkEnabled(autoHide);
        }

        timeBarPresenter.setRecordVisible(autoHide);
        playListPresenter.hideToolbar();
        onUiUpdated();
    }

    private void onUiUpdated() {

    }

    /**
     * Every sub-presenter created in initPresenters must be released here. delayTimer is never
     * cancelled here.
     */
    private void releasePresenters() {
        playbackControlPresenter.onDestroy();
        timeBarPresenter2.onDestroy();
        playListPresenter.onDestroy();
        mediaPresenter.destroy();
        videoControlPresenter.onDestroy();
        alarmLogController.onDestroy();
        playListController.destroy();
        playModeController.destroy();
        playControlPresenter.destroy();
        timeBarPresenter.release();
        playbackSettingPresenter.release();
        recordCalendarPresenter.onDestroy();
        ptzPresenter.release();
        fullScreenPtzPresenter.release();
        showDelayPresenter.onDestroy();
        shareController.release();
        recordBrowsePresenter.onDestroy();
        doorActionControl.release();
    }

    private void registerObservers() {
        FunctionObservable.getInstance().addObserver(this);
        PlaybackTimeObservable.getInstance().addObserver(this);
        PlayFunctionObservable.getInstance().addObserver(this);
        FlagObservable.getInstance().addObserver(this);
        CaptureListObservable.getInstance().addObserver(this);
        StringPairObservable.getInstance().addObserver(this);
        SyncObservable.getInstance().addObserver(this);
        ResourceSelectObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
        PlayModeObservable.getInstance().addObserver(this);
        UpdateObservable.getInstance().addObserver(this);
    }

    /**
     * This must mirror registerObservers. Any observable left out keeps a reference to this
     * presenter after destroy.
     */
    private void unregisterObservers() {
        ControlObservable.getInstance().deleteObserver(this);
        PlaybackTimeObservable.getInstance().deleteObserver(this);
        FunctionObservable.getInstance().deleteObserver(this);
        PlayFunctionObservable.getInstance().deleteObserver(this);
        FlagObservable.getInstance().deleteObserver(this);
        CaptureListObservable.getInstance().deleteObserver(this);
        StringPairObservable.getInstance().deleteObserver(this);
        SyncObservable.getInstance().deleteObserver(this);
        ResourceSelectObservable.getInstance().deleteObserver(this);
        PlayModeObservable.getInstance().deleteObserver(this);
        UpdateObservable.getInstance().deleteObserver(this);
    }

    @Override
    public float getItemX(int speed) {
        return timeBarPresenter.getTimeScale(speed);
    }

    @Override
    public void onTimeout() {
        this.autoHide = false;
        updateUi();
    }

    @Override
    public void onTimeScaleChanged(long time, float zoom) {
        timeBarPresenter2.showTimeTooltip(time, zoom);
    }

    public void onNewIntent(Intent intent) {
        loadPlayParam();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean landscape = newConfig.orientation == 2;

        onConfigChanged(landscape);
    }

    @Override
    public void onPipChanged(boolean pressed) {
        // Pressing forces the toolbar collapsed. Releasing restores it from the playback cache's
        // enabled state.
        timeBarPresenter.setToolbarExpanded(!pressed ? PlayControlState.getPlaybackCache().isSynchronous() : false);
    }

    @Override
    public View getAnchorView() {
        return this.view.getTimeContract().getRootView();
    }

    @Override
    public void setSelectedItem(int level) {
        timeBarPresenter.setTimeBarPosition(level);
    }

    @Override
    public void onSyncChanged(boolean expand) {
        timeBarPresenter.setToolbarExpanded(expand);
    }

    @Override
    public void onFullScreenRequested() {
        stopLive();
        timeBarPresenter2.showClipDialog();
    }

    @Override
    public void onPtzStateChanged(boolean pause) {
        mediaPresenter.applyFullScreen(false, pause);
    }

    @Override
    public void setProgress(int index) {
        timeBarPresenter2.onItemClick(index);
    }

    @Override
    public void refreshTimeBar() {
        timeBarPresenter.refreshView();
        // the time bar holds its own copy of the tags, so an added or deleted tag is handed over
        timeBarPresenter.refreshSegments();
    }

    /**
     * With one window or none, the expanded toolbar and cached playback state are dropped. With
     * exactly one selected resource, the sidebar is re-shown with that resource.
     */
    @Override
    public void onWindowCountChanged(int count) {
        if (count <= 1) {
            timeBarPresenter.setToolbarExpanded(false);
            PlayControlState.getPlaybackCache().reset();
        }

        // This callback can fire while the sub-presenters are still being built, before
        // playListController is assigned.
        if (playListController != null) {
            if (SelectionManager.getInstance().getSelected().size() == 1) {
                playListController.showCameras(SelectionManager.getInstance().getSelected(), SelectionManager.getInstance().getSelected().get(0));
            }
        }
    }

    @Override
    public void refreshView() {
        timeBarPresenter2.showClipDialog();
    }

    @Override
    public void onSpeedRequested() {
        PLAYBACK_SPEED nextSpeed = PlaybackSpeedUtils.getNextSpeed(currentPlayInfo.getState().getPlayState().getPlaybackSpeed());
        PlaybackSpeedObservable.getInstance().notifySpeed(nextSpeed);
        playbackControlPresenter.setSpeed(nextSpeed);
    }

    @Override
    public void refreshLayout() {
        timeBarPresenter2.dismissTimeTooltip();
    }

    @Override
    public void openMessageList() {
        Intent intent = new Intent(activity, MessageListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void openMap() {
        Intent intent = new Intent();
        intent.setClass(activity, MapActivity.class);
        activity.startActivity(intent);
    }

    public void onHide() {

    }

    /**
     * Each call closes at most one overlay. Short-circuit evaluation stops at the first one that
     * reports it handled back.
     */
    public boolean isBusy() {
        return shareController.hidePanel() || recordBrowsePresenter.hidePanel() || playbackSettingPresenter.dismissPlaybackSettings();
    }

    /**
     * Order: release live parameters, drop the favorites and selection, stop observing, then
     * release the sub-presenters and the orientation listener.
     */
    @Override
    public void onDestroy() {
        if (playParam instanceof LiveParams) {
            LiveParams live = (LiveParams) playParam;
            live.clearResources();
        }

        for (Resource resource : SelectionManager.getInstance().getSelected()) {
            resource.setFavorite(false);
        }
        SelectionManager.getInstance().clearAll();
        unregisterObservers();
        releasePresenters();
        orientationListener.disable();
    }

    @Override
    public void onPause() {
        mediaPresenter.onStop();
        recordBrowsePresenter.onPause();
    }

    @Override
    public void onResume() {
        mediaPresenter.onResume();
        recordBrowsePresenter.onResume();
    }

    /**
     * The first chain is exclusive. The PlayModeObservable and UpdateObservable checks below it
     * are separate ifs, so they are evaluated for every notification.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof FlagObservable) {
            // Assumes FlagObservable and PlaybackTimeObservable always send a non-null Boolean.
            // null or another type throws here.
            refreshState(((Boolean) o).booleanValue());
        } else if (observable instanceof FunctionObservable) {
            handlePlayFunction((PlayFunction) o);
        } else if (observable instanceof PlayFunctionObservable) {
            handleEvent((PlayFunctionState) o);
        } else if ((observable instanceof CaptureListObservable) || (observable instanceof StringPairObservable) || (observable instanceof SyncObservable)) {
            autoHide = false;
            updateUi();
        } else if (observable instanceof ResourceSelectObservable) {
            // Marks the current selection as favorite and hands it over under "cur_play_param"
            // before opening the resource picker with request code 1.
            List<Resource> selected = SelectionManager.getInstance().getSelected();
            for (Resource resource : selected) {
                resource.setFavorite(true);
            }
            SharedDataStore.getInstance().put("cur_play_param", selected);

            Intent intent = new Intent(activity, LogicalResourceActivity.class);
            activity.startActivityForResult(intent, 1);
        } else if (observable instanceof PlaybackTimeObservable) {
            onTagRequest(((Boolean) o).booleanValue());
        } else if (observable instanceof ControlObservable) {
            switchPlayInfo((PlayWindowPresenter) o);
        }
        // Any mode other than playback clears the cached playback state and leaves the playback
        // overlay.
        if (observable instanceof PlayModeObservable && (PLAY_MODE) o != PLAY_MODE.PLAY_MODE_PLAYBACK) {
            PlayControlState.getPlaybackCache().reset();
            stopLive();
            onSyncChanged(false);
        }
        if (observable instanceof UpdateObservable) {
            autoHide = false;
            updateUi();
            // A generic update closes either open PTZ panel, and both presenters are deactivated
            // together.
            if (fullScreenPtzPresenter.isPtzShowing() || ptzPresenter.isPtzShowing()) {
                fullScreenPtzPresenter.setActive(false);
                ptzPresenter.setActive(false);
            }
        }
    }
}
