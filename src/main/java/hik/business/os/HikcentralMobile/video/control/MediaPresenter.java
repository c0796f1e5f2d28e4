package hik.business.os.HikcentralMobile.video.control;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.WALKIE_STATUS;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.common.service.SubscribeManager;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.me.stream.StreamModeManager;
import hik.business.os.HikcentralMobile.video.contract.PlayViewContract;
import hik.business.os.HikcentralMobile.video.contract.WindowCallbackContract;
import hik.business.os.HikcentralMobile.video.contract.WindowGroupContract;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.model.PlayState;
import hik.business.os.HikcentralMobile.video.model.RecordSource;
import hik.business.os.HikcentralMobile.video.business.observable.ActionPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.CalendarDateObservable;
import hik.business.os.HikcentralMobile.video.business.observable.CalendarObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ClearObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FlagObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.MediaObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackFlagsObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackSpeedObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackTimeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RecordPositionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ResetObservable;
import hik.business.os.HikcentralMobile.video.business.observable.SearchRecordObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StatusPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StreamTypeObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.constant.WindowType;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup.WINDOW_MODE;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the grid of play windows plus one picture-in-picture window. It listens to ten
 * singleton observables and routes each notification to one action on the selected window or on
 * the windows of the current page. Call destroy() so that the observers are removed.
 */
public class MediaPresenter implements WindowGroupContract.Presenter, Observer {

    private WindowCallbackContract.Callback callback;

    private WindowGroupContract.View2 view;

    private PlayWindowPresenter pipWindow;

    private List<PlayWindowPresenter> pageWindows = new ArrayList<PlayWindowPresenter>();

    private List<PlayWindowPresenter> windows;

    private List<Resource> resources = new ArrayList<>();

    private List<Resource> pendingResources = new ArrayList<>();

    private PlayWindowPresenter selectedWindow;

    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable walkieRunnable = new Runnable() {
        @Override
        public void run() {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_OPENTALKBACK);
            onWalkieAction();
        }
    };

    public MediaPresenter(WindowCallbackContract.Callback callback, WindowGroupContract.View2 view) {
        this.callback = callback;
        this.view = view;
        this.view.setPresenter(this);
        registerObservers();
    }

    /**
     * 切换同步回放
     */
    private void toggleSyncPlayback() {
        if (!PlayFunctionAvailability.isFunctionAvailable(selectedWindow, PlayFunction.SYNCHRONOUS)) {
            // 不支持放大不能同步回放
            selectedWindow.showToastMessage(R.string.os_hcm_NotSupportEnlarge);
            return;
        }

        PlayState playState = PlayControlState.getPlaybackCache();

        // Switching to sync makes one window the timing master. A failed selected window cannot
        // drive playback, so a focus window is chosen instead. The shared speed is taken from that
        // master.
        if (!playState.isSynchronous()) {
            selectedWindow.showToastMessage(R.string.os_hcm_SyncPlayback);

            // 异步转同步
            playState.setSynchronous(true);
            playState.setPlayer(selectedWindow);
            if (selectedWindow.getStatus() == WindowStatus.PLAY_FAIL) {
                playState.setPlayer(pickFocusWindow());
            }
            playState.setPlaybackSpeed(playState.getPlayer().getState().getPlayState().getPlaybackSpeed());
            // Only windows that hold a playable state contribute their segments to the merged sync
            // time ranges.
            for (PlayWindowPresenter windowPresenter : pageWindows) {
                if (windowPresenter.getStatus() == WindowStatus.PLAYING || windowPresenter.getStatus() == WindowStatus.PAUSE || windowPresenter.getStatus() == WindowStatus.PLAY_FAIL) {
                    windowPresenter.syncPlayback();
                    playState.addTimeRanges(windowPresenter.getState().getPlayState().getSegments());
                }
            }

        } else {
            selectedWindow.showToastMessage(R.string.os_hcm_AsyncPlayback);

            // 同步转异步
            playState.setSynchronous(false);
            for (PlayWindowPresenter windowPresenter : pageWindows) {
                if (windowPresenter.getStatus() == WindowStatus.PLAYING || windowPresenter.getStatus() == WindowStatus.PAUSE || windowPresenter.getStatus() == WindowStatus.PLAY_FAIL) {
                    windowPresenter.closeSyncPlayback();
                }
            }
            // Switching to async drops the master and the merged ranges, so a later sync start
            // rebuilds them from scratch.
            playState.reset();
        }

        callback.onSyncChanged(PlayControlState.getPlaybackCache().isSynchronous());
    }

    /**
     * 切换1，2号通道摄像机
     */
    private void switchLinkedCamera() {
        Resource resource = selectedWindow.getState().getCurrentResource();
        if (resource == null) {
            return;
        }
        List cameraResources = new ArrayList<>();
        switch (resource.getResourceType()) {
            case DOOR:
                cameraResources = ((OSACDoorEntity) resource).getCameras();
                break;
            case ELEVATOR:
                cameraResources = ((OSACElevatorEntity) resource).getCameras();
                break;
            // Any other resource type keeps the empty list, so the size check below skips the
            // swap.
            case RADAR:
                cameraResources = ((OSADRadarEntity) resource).getCameras();
                break;
        }
        CameraResource cameraResource = selectedWindow.getState().getPlayTarget();
        // Swapping only happens when exactly two linked cameras are present. The camera that is
        // not currently playing is chosen, compared by reference.
        if (2 == cameraResources.size()) {
            boolean isDataReady = selectedWindow.getState().getPlayState().isDataReady();
            selectedWindow.stopAll();
            OSVCameraEntity osvCameraEntity = (OSVCameraEntity) (cameraResources.get(0) == cameraResource ? cameraResources.get(1) : cameraResources.get(0));
            selectedWindow.getState().setPlayTarget((CameraResource) osvCameraEntity);
            selectedWindow.startPlayer();
            selectedWindow.getState().getPlayState().setDataReady(isDataReady);

            // When PiP is active (data-ready flag), the PiP window follows the new camera so both
            // views show the same target.
            if (isDataReady) {
                pipWindow.stopAll();
                pipWindow.getState().setPlayTarget(selectedWindow.getState().getPlayTarget());
                pipWindow.startPlayer();
            }
        }
    }

    /**
     * Candidates are sorted first, so the lowest-ordered ready window that is playing or holds a
     * resource wins. If there is none, the first page window is used, which throws when the page
     * is empty.
     */
    private PlayWindowPresenter pickFocusWindow() {
        Collections.sort(pageWindows);
        for (PlayWindowPresenter pageWindow : pageWindows) {
            if (pageWindow.isViewReady() && (pageWindow.getStatus() == WindowStatus.PLAYING || pageWindow.getState().getCurrentResource() != null)) {
                return pageWindow;
            }
        }
        return pageWindows.get(0);
    }

    /**
     * 重置所有窗口播放状态
     */
    private void resetAllWindows() {
        for (PlayWindowPresenter window : windows) {
            window.resetState();
        }
    }

    /**
     * 查找语音对讲的窗口
     */
    private PlayWindowPresenter findWalkieWindow() {
        for (PlayWindowPresenter window : pageWindows) {
            WALKIE_STATUS walkieStatus = window.getState().getWalkieState();
            if (walkieStatus == WALKIE_STATUS.STARTING || walkieStatus == WALKIE_STATUS.SUCCESS) {
                return window;
            }
        }
        return null;
    }

    private void registerObservers() {
        FunctionObservable.getInstance().addObserver(this);
        PlaybackSpeedObservable.getInstance().addObserver(this);
        StreamTypeObservable.getInstance().addObserver(this);
        RecordPositionObservable.getInstance().addObserver(this);
        CalendarDateObservable.getInstance().addObserver(this);
        StatusPairObservable.getInstance().addObserver(this);
        CalendarObservable.getInstance().addObserver(this);
        ActionPairObservable.getInstance().addObserver(this);
        SearchRecordObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        FunctionObservable.getInstance().deleteObserver(this);
        PlaybackSpeedObservable.getInstance().deleteObserver(this);
        StreamTypeObservable.getInstance().deleteObserver(this);
        RecordPositionObservable.getInstance().deleteObserver(this);
        CalendarDateObservable.getInstance().deleteObserver(this);
        StatusPairObservable.getInstance().deleteObserver(this);
        CalendarObservable.getInstance().deleteObserver(this);
        ActionPairObservable.getInstance().deleteObserver(this);
        SearchRecordObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
    }

    private WindowGroup.WINDOW_MODE toWindowMode(PLAY_MODE mode) {
        if (mode == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            if (ScreenUtils.isLargeScreen()) {
                return WINDOW_MODE.THREE;
            } else {
                return WINDOW_MODE.TWO;
            }
        } else {
            return WINDOW_MODE.TWO;
        }
    }

    /**
     * 切换回放速度
     */
    private void applyPlaybackSpeed(PLAYBACK_SPEED speed) {
        if (PlayControlState.getPlaybackCache().isSynchronous()) {
            for (PlayWindowPresenter window : pageWindows) {
                if (window.getStatus() == WindowStatus.PLAYING || window.getStatus() == WindowStatus.PAUSE) {
                    window.setPlaybackSpeed(speed);
                }
            }
        } else {
            if (selectedWindow.getStatus() != WindowStatus.PLAYING || selectedWindow.getState().getPlayState().getPlaybackSpeed() == speed) {
                return;
            }
            selectedWindow.setPlaybackSpeed(speed);
        }

        FlurryAnalysisEnum flurryAnalysisEnum;
        switch (speed) {
            case ONE:
                flurryAnalysisEnum = FlurryAnalysisEnum.PLAYBACK_SETSPEED1;
                break;
            case QUARTER:
                flurryAnalysisEnum = FlurryAnalysisEnum.PLAYBACK_SETSPEED_1_4;
                break;
            case HALF:
                flurryAnalysisEnum = FlurryAnalysisEnum.PLAYBACK_SETSPEED_1_2;
                break;
            case DOUBLE:
                flurryAnalysisEnum = FlurryAnalysisEnum.PLAYBACK_SETSPEED2;
                break;
            case FOURFOLD:
                flurryAnalysisEnum = FlurryAnalysisEnum.PLAYBACK_SETSPEED4;
                break;
            default:
                return;
        }
        FlurryLogger.logEvent(flurryAnalysisEnum);
    }

    /**
     * 切换码流
     */
    private void applyStreamType(STREAM_TYPE streamType) {
        OSVCameraEntity cameraResource = (OSVCameraEntity) selectedWindow.getState().getPlayTarget();
        if (cameraResource == null) {
            return;
        }
        // Changing the stream needs permission index 0 in live view and index 1 in playback.
        // Without it the request is ignored.
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            if (!cameraResource.getPermission(0)) {
                return;
            }
        } else {
            if (!cameraResource.getPermission(1)) {
                return;
            }
        }
        selectedWindow.setStreamType(streamType);
    }

    /**
     * 检索录像源
     */
    private void applyRecordSource(RecordSource recordSource) {
        selectedWindow.getState().getPlayState().setTimeBarListener(recordSource);
        selectedWindow.playConvert();
    }

    /**
     * 处理业务功能切换
     */
    private void handleFunction(PlayFunction manageFunction) {
        switch (manageFunction) {
            case PTZ:
                openPtz();
                return;
            case TAG:
                PlaybackTimeObservable.getInstance().notifyTagVisible(true);
                return;
            case MAP:
                FlurryAnalysisEnum analysisEnum = selectedWindow.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ?
                        FlurryAnalysisEnum.LIVEVIEW_MAP : FlurryAnalysisEnum.PLAYBACK_MAP;
                FlurryLogger.logEvent(analysisEnum);
                Resource resource = selectedWindow.getState().getCurrentResource();
                SharedDataStore.getInstance().put("logical_resource", resource);
                callback.openMap();
                return;
            case FISHEYE_CORRECTION:
                toggleFisheyeCorrection();
                return;
            case WALKIE:
                // Repeated taps within 600 ms collapse into one walkie action, because any pending
                // run is cancelled before the new one is posted.
                handler.removeCallbacks(walkieRunnable);
                handler.postDelayed(walkieRunnable, 600);
                return;
            case PAUSE_AND_RESUME:
                // 回放暂停或恢复
                togglePausePlay();
                return;
            case PIP:
                togglePipMode();
                return;
            case RECORD:
                // 开始或停止录像
                toggleRecord();
                return;
            case CAPTURE:
                // 截图
                captureSnapshot();
                return;
            case QUALITY:
                // 切换码流
                if (selectedWindow.getState().isSwitching()) {
                    return;
                }
                toggleStream();
                return;
            case SYNCHRONOUS:
                toggleSyncPlayback();
                return;
            case PLAY_MODE:
                // 切换播放模式
                switchPlayMode();
                return;
            case BACK:
                // While locked (PiP/expanded), BACK leaves that state instead of falling through
                // to the default back handling.
                if (PlayControlState.isLocked()) {
                    if (selectedWindow.getState().getPlayState().isDataReady()) {
                        togglePipMode();
                        return;
                    } else {
                        view.setDoubleClicked(false);
                        setExclusive(false);
                        return;
                    }
                }
                break;
            case SOUND:
                toggleSound();
                break;
        }
    }

    /**
     * 切换窗口
     *
     * @param window 当前窗口
     */
    private void selectWindow(PlayWindowPresenter window) {
        PlayWindowPresenter lastWindow = selectedWindow;
        if (window == lastWindow) {
            return;
        }

        // lastWindow equals the current selectedWindow at this point, so the player paused here is
        // the old window's.
        if (lastWindow.getStatus() == WindowStatus.PLAYING) {
            selectedWindow.closeSound();
        }

        selectedWindow = window;
        // Sound and talk share one audio route. The newly selected window only takes audio when no
        // walkie session is starting or active.
        if (selectedWindow.getStatus() == WindowStatus.PLAYING && selectedWindow.getState().isSoundOn()) {
            // 没有进行中的语音对讲时才处理
            if (PlayControlState.getWalkieStatus() == WALKIE_STATUS.NONE ||
                    PlayControlState.getWalkieStatus() == WALKIE_STATUS.FAILED) {
                try {
                    // This blocks the calling thread for 200 ms before audio is switched. When it
                    // runs on the main looper, the UI stalls for that long.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                selectedWindow.openSound();
            }
        }
    }

    /**
     * 切换资源源
     *
     * @param linked   是否模拟联动
     * @param resource 资源
     */
    private void switchResource(boolean linked, Resource resource) {
        // Reselecting the same resource instance does nothing.
        if (selectedWindow.getState().getCurrentResource() == resource) {
            return;
        }
        SubscribeManager.getInstance().reset();
        for (Resource selectedResource : SelectionManager.getInstance().getSelected()) {
            selectedResource.setFavorite(false);
        }
        if (!linked) {
            SelectionManager.getInstance().clearAll();
            resource.setFavorite(true);
            SelectionManager.getInstance().select(resource);
        }

        // The PiP flag is captured before stopAll and restored after startPlayer, so restarting
        // the window does not drop PiP.
        boolean isDataReady = selectedWindow.getState().getPlayState().isDataReady();
        selectedWindow.stopAll();
        // Unlinked switches replace the window's resource. Linked switches only change which
        // camera of the current resource plays.
        if (!linked) {
            resources.remove(selectedWindow.getState().getCurrentResource());
            resources.add(resource);
            selectedWindow.setResource(resource);
        } else {
            selectedWindow.getState().setPlayTarget((CameraResource) resource);
        }
        selectedWindow.startPlayer();
        selectedWindow.getState().getPlayState().setDataReady(isDataReady);

        if (isDataReady) {
            pipWindow.stopAll();
            if (!linked) {
                pipWindow.getState().setCurrentResource(selectedWindow.getState().getCurrentResource());
            }
            pipWindow.getState().setPlayTarget(selectedWindow.getState().getPlayTarget());
            pipWindow.startPlayer();
        }

        // Listeners are told to clear their per-resource overlays after the switch.
        ClearObservable.getInstance().notifyClear();
    }

    /**
     * 应用指定时间
     */
    private void applyDate(Calendar calendar) {
        // Seeking needs record segments on the selected window. Without them the date is ignored,
        // even in sync mode.
        if (ListUtils2.isEmpty(selectedWindow.getState().getPlayState().getSegments())) {
            return;
        }
        if (PlayControlState.getPlaybackCache().isSynchronous()) {
            for (PlayWindowPresenter windowPresenter : pageWindows) {
                PlayControlState playState = windowPresenter.getState();
                // In sync mode, only windows that have both a resource and a play target are
                // seeked.
                if (playState.getCurrentResource() != null && playState.getPlayTarget() != null) {
                    windowPresenter.seekTo(calendar);
                }
            }
        } else {
            selectedWindow.seekTo(calendar);
        }
    }

    private void applyRecords(List<PlayParamsHolder.RecordItem> records, long date, XCTime time) {
        SubscribeManager.getInstance().reset();
        sortWindows();
        int count = records.size();
        for (int i = 0; i < count; i++) {
            PlayParamsHolder.RecordItem item = records.get(i);
            // records must not outnumber windows, because windows.get(i) would throw otherwise.
            PlayWindowPresenter windowPresenter = windows.get(i);
            PlayControlState playState = windowPresenter.getState();
            windowPresenter.setResource(item.getRecord());
            playState.getPlayState().setRecordPosition(item.getPosition());
            // The timestamp is copied before toDateOfGmtOff shifts it by 28800000 ms. With a copy,
            // the caller's time is not mutated. With 28800000 ms = 8 h, the Beijing day boundaries
            // are computed from the shifted value.
            XCTime xcTime = new XCTime(time.timeStamp, time.timeOffset);
            xcTime.toDateOfGmtOff(28800000);
            playState.getPlayState().setDayStartMillis(xcTime.timeStamp);
            playState.getPlayState().setDayStart(DateUtils.getBeijingDayStart(xcTime.timeStamp));
            playState.getPlayState().setDayEnd(DateUtils.getBeijingNextDayStart(xcTime.timeStamp));
            // When DSQ is supported and client time zone is selected, the day start is recomputed
            // from the original time. It is moved back by the 8 h offset and forward by the device
            // offset. For example, with a device offset of 3600000 (UTC+1), dayStart = timeStamp -
            // 25200000.
            if (Server.isFunctionSupported(Server.Function.DSQ)) {
                if (AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
                    // time has already been dereferenced above, so this null check never changes
                    // the outcome.
                    if (time != null) {
                        long dayStartTime = time.timeStamp - (28800000L - DateUtils.getTimeZoneOffset(time.timeStamp));
                        playState.getPlayState().setDayStartMillis(dayStartTime);
                        playState.getPlayState().setDayStart(DateUtils.getBeijingDayStart(dayStartTime));
                        playState.getPlayState().setDayEnd(DateUtils.getBeijingNextDayStart(dayStartTime));
                    }
                }
            }
        }
    }

    /**
     * 设置画中画
     */
    private void setPipMode(boolean pipMode) {
        PlaybackTimeState playbackTimeState = selectedWindow.getState().getPlayState();
        // The data-ready flag doubles as the PiP flag. Setting the same value again does nothing,
        // so the PiP player is never started twice.
        if (playbackTimeState.isDataReady() == pipMode) {
            return;
        }
        playbackTimeState.setDataReady(pipMode);
        view.setExclusive(pipMode);
        if (pipMode) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_OPENPICINPIC);
            pipWindow.getState().setCurrentResource(selectedWindow.getState().getCurrentResource());
            pipWindow.getState().setPlayTarget(selectedWindow.getState().getPlayTarget());
            pipWindow.startPlayer();
        } else {
            pipWindow.stopAll();
        }
        callback.onPipChanged(pipMode);
    }

    public void applyFullScreen(boolean fullScreen, boolean immersive) {
        if (PlayControlState.getWindowMode() == WINDOW_MODE.ONE) {
            selectedWindow.onFullScreenChanged(fullScreen, immersive);
        }
        view.slideWindowGroup(fullScreen, immersive);
    }

    private void togglePipMode() {
        PlaybackTimeState playbackTimeState = selectedWindow.getState().getPlayState();
        // setPipMode flips the flag first, so the checks below read the new state. Entering PiP
        // stops the other windows, and leaving it restarts them.
        setPipMode(!playbackTimeState.isDataReady());
        if (playbackTimeState.isDataReady()) {
            stopOtherWindows();
        } else {
            startPendingPlayers();
        }
        PlayControlState.setLocked(playbackTimeState.isDataReady());
        syncWindowMode();
    }

    private void refreshWindows() {
        pendingResources.clear();
        pendingResources.addAll(SelectionManager.getInstance().getSelected());
        updateResourceCount(pendingResources);
        createWindows(pendingResources.size());
        applyPendingResources();
        // 关闭画中画
        if (selectedWindow != null && selectedWindow.getPlayState().isDataReady()) {
            setPipMode(false);
        }
        view.setMaxWindowMode(toWindowMode(PlayControlState.getPlayMode()));
        view.setDoubleClicked(false);
        updatePageWindows();
        startPendingPlayers();
    }

    /**
     * 为新增的播放视图补充窗口
     */
    private void createWindows(int windowCount) {
        StreamModeManager.getInstance().setStreamType(windowCount);
        // The loop starts at windows.size(). It only creates presenters for play views that do
        // not have one yet.
        for (int i = windows.size(); i < view.getPlayWindowViews().size(); i++) {
            PlayWindowPresenter windowPresenter = new PlayWindowPresenter(this, view.getPlayWindowViews().get(i));
            windows.add(windowPresenter);
            if (windowPresenter.getWindowIndex() == 0) {
                selectedWindow = windowPresenter;
            }
        }
    }

    /**
     * 初始化窗口
     */
    private void initWindows() {
        windows = new ArrayList<>();

        List<PlayViewContract.View2> playViews = view.getPlayWindowViews();
        for (PlayViewContract.View2 playView : playViews) {
            PlayWindowPresenter windowPresenter = new PlayWindowPresenter(this, playView);
            windows.add(windowPresenter);
            if (windowPresenter.getWindowIndex() == 0) {
                selectedWindow = windowPresenter;
            }
        }

        pipWindow = new PlayWindowPresenter(this, view.getPipView(), WindowType.LIVEVIEW_ONLY, true);
    }

    /**
     * 绑定资源
     */
    private void bindResources() {
        SubscribeManager.getInstance().reset();
        sortWindows();
        int count = resources.size();
        // Resources are bound to windows in sorted order. resources.size() must not exceed
        // windows.size().
        for (int i = 0; i < count; i++) {
            Resource resource = resources.get(i);
            PlayWindowPresenter playWindowPresenter = windows.get(i);
            playWindowPresenter.setResource(resource);
        }
    }

    /**
     * 绑定新增的资源
     */
    private void applyPendingResources() {
        // Only the entries beyond the previous resource count are bound. Windows that already hold
        // resources keep their current binding.
        int count = resources.size();
        resources.clear();
        resources.addAll(pendingResources);

        for (int i = count; i < resources.size(); i++) {
            Resource resource = resources.get(i);
            PlayWindowPresenter playWindowPresenter = windows.get(i);
            playWindowPresenter.setResource(resource);
        }
    }

    private void sortWindows() {
        Collections.sort(windows);
    }

    private void startPendingPlayers() {
        for (PlayWindowPresenter pageWindow : pageWindows) {
            // Windows that are already playing, paused or requesting are skipped, which keeps
            // repeated calls from restarting them.
            if (pageWindow.isViewReady() && pageWindow.getState().getCurrentResource() != null && pageWindow.getStatus() != WindowStatus.PLAYING
                    && pageWindow.getStatus() != WindowStatus.PAUSE && pageWindow.getStatus() != WindowStatus.REQUEST_PLAYING) {
                pageWindow.startPlayer();
            }
        }
    }

    /**
     * 在翻页前停止所有正在浏览的窗口
     */
    private void stopLiveWindows() {
        for (PlayWindowPresenter pageWindow : pageWindows) {
            if (pageWindow.getState().getCurrentResource() != null) {
                pageWindow.stopAll();
            }
        }
    }

    /**
     * 更新当前页的窗口
     */
    private void updatePageWindows() {
        sortWindows();
        pageWindows.clear();
        // The page start uses the page mode count, while the page length uses the window mode
        // count. Indices beyond the window list are skipped, so the last page may contain fewer
        // windows.
        int start = view.getPageIndex() * view.getMaxWindowMode().getCount();
        int end = start + view.getDisplayedWindowMode().getCount();
        for (int i = start; i < end; i++) {
            if (i < windows.size()) {
                pageWindows.add(windows.get(i));
            }
        }
    }

    private void syncWindowMode() {
        PlayControlState.setWindowMode(view.getCurrentPageWindowMode());
        for (PlayWindowPresenter pageWindow : pageWindows) {
            pageWindow.setWindowMode(view.getCurrentPageWindowMode());
        }
    }

    /**
     * 停止除当前选中窗口以外的其它窗口
     */
    private void stopOtherWindows() {
        for (PlayWindowPresenter pageWindow : pageWindows) {
            if (pageWindow.getState().getCurrentResource() != null && pageWindow != selectedWindow) {
                pageWindow.stopAll();
            }
        }
    }

    private void captureSnapshot() {
        // In portrait, the centre of the window on screen is published as the selection
        // point for the capture or record animation. For example, location (0,100) with a size of
        // 400x300 gives (200,250).
        if (!PlayControlState.isLandscape()) {
            int[] position = view.getWindowGroupLocation();
            int windowWidth = view.getWindowGroupWidth();
            int windowHeight = view.getWindowGroupHeight();
            int[] point = new int[]{position[0] + windowWidth / 2, position[1] + windowHeight / 2};
            MediaObservable.getInstance().setSelection(point);
        }
        selectedWindow.captureStill();
    }

    /**
     * 录像时查找选定的点
     */
    private void toggleRecord() {
        // Recording is toggled only on a playing window that is not in the middle of a stream
        // switch.
        if (selectedWindow.getStatus() != WindowStatus.PLAYING || selectedWindow.getState().isSwitching()) {
            return;
        }
        if (!PlayControlState.isLandscape()) {
            int[] position = view.getWindowGroupLocation();
            int windowWidth = view.getWindowGroupWidth();
            int windowHeight = view.getWindowGroupHeight();
            int[] point = new int[]{position[0] + windowWidth / 2, position[1] + windowHeight / 2};
            MediaObservable.getInstance().setSelection(point);
        }
        if (selectedWindow.getState().isRecording()) {
            selectedWindow.stopRecord();
        } else {
            selectedWindow.startRecord();
        }
    }

    /**
     * 切换声音
     */
    private void toggleSound() {
        PlayControlState playerState = selectedWindow.getState();
        // 窗口没有播放不能切换声音
        if (selectedWindow.getStatus() != WindowStatus.PLAYING) {
            return;
        }

        // The audio call is made before the flag flips. After the flip, the opposite call is made
        // according to the new sound state.
        if (playerState.isSoundOn()) {
            selectedWindow.closeSound();
        } else {
            selectedWindow.openSound();
        }

        selectedWindow.getState().setSoundOn(!playerState.isSoundOn());
        if (playerState.isSoundOn()) {
            FlurryAnalysisEnum flurryAnalysisEnum = PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ?
                    FlurryAnalysisEnum.LIVEVIEW_OPENSOUND : FlurryAnalysisEnum.PLAYBACK_OPENSOUND;
            FlurryLogger.logEvent(flurryAnalysisEnum);
            selectedWindow.openSound();
        } else {
            FlurryAnalysisEnum flurryAnalysisEnum = PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ?
                    FlurryAnalysisEnum.LIVEVIEW_CLOSEDSOUND : FlurryAnalysisEnum.PLAYBACK_CLOSESOUND;
            FlurryLogger.logEvent(flurryAnalysisEnum);
            selectedWindow.closeSound();
        }
    }

    /**
     * 切换鱼眼矫正
     */
    private void toggleFisheyeCorrection() {
        if (!selectedWindow.getState().isFisheyeCorrection()) {
            selectedWindow.openFisheye();
        } else {
            selectedWindow.closeFisheye();
        }
    }

    /**
     * 打开云台控制
     */
    private void openPtz() {
        selectedWindow.enablePtz();
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_OPENPTZ);
    }

    private void togglePausePlay() {
        PlayState playState = PlayControlState.getPlaybackCache();
        if (playState.isSynchronous()) {
            for (PlayWindowPresenter windowPresenter : pageWindows) {
                WindowStatus windowStatus = windowPresenter.getStatus();
                if (windowStatus == WindowStatus.PLAYING || windowStatus == WindowStatus.PAUSE) {
                    // In sync mode every playing or paused window follows the shared playing flag.
                    // The flag is then inverted once for all of them.
                    if (playState.isPlaying()) {
                        windowPresenter.resumePlayback();
                    } else {
                        windowPresenter.pausePlayback();
                    }
                }
            }
            playState.setPlaying(!playState.isPlaying());
        } else {
            if (selectedWindow.getStatus() == WindowStatus.PAUSE) {
                // A paused window that is zoom-locked finishes playback instead of resuming.
                if (selectedWindow.getState().getPlayState().isZoomLocked()) {
                    selectedWindow.onPlaybackFinished();
                } else {
                    selectedWindow.resumePlayback();
                }
            } else if (selectedWindow.getStatus() == WindowStatus.PLAYING) {
                selectedWindow.pausePlayback();
            }
        }
    }

    private void toggleStream() {
        STREAM_TYPE streamType;
        // Sub switches to main. Every other type maps to sub.
        switch (selectedWindow.getState().getStreamType()) {
            case STREAM_SUB:
                streamType = STREAM_TYPE.STREAM_MAIN;
                break;
            case STREAM_SMOOTH:
                streamType = STREAM_TYPE.STREAM_SUB;
                break;
            default:
                streamType = STREAM_TYPE.STREAM_SUB;
                break;
        }
        applyStreamType(streamType);
    }

    private void switchPlayMode() {
        // PiP is closed before the mode switch, because the flag lives in the selected window's
        // play state that is reset below.
        if (selectedWindow.getState().getPlayState().isDataReady()) {
            setPipMode(false);
        }
        PLAY_MODE mode;
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            mode = PLAY_MODE.PLAY_MODE_PLAYBACK;
        } else {
            mode = PLAY_MODE.PLAY_MODE_LIVEVIEW;
        }
        // Players are stopped and state is reset before the new mode is stored. bindResources then
        // rebinds under that mode.
        stopLiveWindows();
        resetAllWindows();
        PlayControlState.setPlayMode(mode);
        view.setPlayMode(mode);
        bindResources();
        view.setDoubleClicked(false);
        view.setSelectWindow(0);
        view.setMaxWindowMode(toWindowMode(mode));

        if (mode == PLAY_MODE.PLAY_MODE_PLAYBACK) {
            if (!ListUtils2.isEmpty(SubscribeManager.getInstance().getLogicalResources())) {
                SubscribeManager.getInstance().reset();
            }
        }

        FlurryAnalysisEnum flurryAnalysisEnum;
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            FlurryLogger.logTimedEvent(FlurryAnalysisEnum.APP_LIVEVIEW_STAYTIME);
            FlurryLogger.endTimedEvent(FlurryAnalysisEnum.APP_PLAYBACK_STAYTIME);
            flurryAnalysisEnum = FlurryAnalysisEnum.PLAYBACK_SWITCHTOLIVEVIEW;
        } else {
            FlurryLogger.logTimedEvent(FlurryAnalysisEnum.APP_PLAYBACK_STAYTIME);
            FlurryLogger.endTimedEvent(FlurryAnalysisEnum.APP_LIVEVIEW_STAYTIME);
            flurryAnalysisEnum = FlurryAnalysisEnum.LIVEVIEW_SWITCHTOPLAYBACK;
        }
        FlurryLogger.logEvent(flurryAnalysisEnum);

        updatePageWindows();
        startPendingPlayers();
        syncWindowMode();
    }

    @Override
    public void onPipDoubleClick() {
        Resource resource = pipWindow.getState().getCurrentResource();
        CameraResource cameraResource = pipWindow.getState().getPlayTarget();
        setPipMode(false);
        stopLiveWindows();
        resetAllWindows();
        bindResources();
        // The page is set to the PiP resource's index in resources. A resource that is not found
        // gives -1.
        int index = resources.indexOf(resource);
        view.setSelectWindow(index);
        selectedWindow.getState().setPlayTarget(cameraResource);
        view.setMaxWindowMode(toWindowMode(PLAY_MODE.PLAY_MODE_LIVEVIEW));
        PlayControlState.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        view.setPlayMode(PLAY_MODE.PLAY_MODE_LIVEVIEW);
        if (view.getDisplayedWindowMode() == WINDOW_MODE.ONE) {
            view.setDoubleClicked(false);
        } else {
            view.setDoubleClicked(true);
        }
        updatePageWindows();
        startPendingPlayers();
        syncWindowMode();
    }

    @Override
    public void onPageChanged(int page) {
        stopLiveWindows();
        // Changing page always ends sync playback. The callback receives false whatever the
        // earlier state was.
        PlayControlState.getPlaybackCache().reset();
        callback.onSyncChanged(false);

        updatePageWindows();
        startPendingPlayers();
        syncWindowMode();
    }

    @Override
    public void onWindowSwapped(int newIndex, int oldIndex) {
        // The same swap is applied to windows, resources and the selection, so the three lists
        // stay aligned by index.
        Collections.swap(windows, newIndex, oldIndex);

        Collections.swap(resources, newIndex, oldIndex);


        // The selection list has to stay in the same order as resources. bindResources and the
        // selection-driven refresh both rely on this index correspondence.
        Collections.swap(SelectionManager.getInstance().getSelected(), newIndex, oldIndex);
    }

    @Override
    public void onWindowRemoved(int windowIndex, SubWindow currentWindow) {
        LogUtil.debug("MediaPresenter", "onWindowDelete windowSerial == " + windowIndex + "   currentWindow.getWindowSerial()===" + currentWindow.getWindowSerial());

        // The window that gets deleted is selectedWindow, not windowIndex. The caller must make
        // sure the deleted window is the selected one.
        selectedWindow.stopAll();
        selectedWindow.release();
        windows.remove(selectedWindow);
        // The resource is read after release() and after removal from windows. This relies on
        // release() leaving the state's current resource in place.
        resources.remove(selectedWindow.getState().getCurrentResource());
        SelectionManager.getInstance().deselect(selectedWindow.getState().getCurrentResource());
        callback.onWindowCountChanged(windows.size());
        view.setMaxWindowMode(toWindowMode(PlayControlState.getPlayMode()));

        updatePageWindows();
        startPendingPlayers();
        syncWindowMode();

        // The time ranges of the removed window are taken out of the shared sync cache, so the
        // merged timeline only covers the windows that remain.
        PlayState playbackCache = PlayControlState.getPlaybackCache();
        if (playbackCache.isSynchronous()) {
            playbackCache.removeTimeRanges(selectedWindow.getState().getPlayState().getSegments());
            callback.onSyncChanged(PlayControlState.getPlaybackCache().isSynchronous());
        }
    }

    public void initialize(PLAY_MODE playMode, int windowCount) {
        // Runs only once, because windows is non-null after the first call.
        if (windows == null) {
            view.updateLayout(!PlayControlState.isLandscape());
            view.setWindowCount(windowCount);
            StreamModeManager.getInstance().setStreamType(windowCount);

            initWindows();
            view.setSelectWindow(0);
            PlayControlState.setPlayMode(playMode);
            view.setPlayMode(playMode);
            view.setMaxWindowMode(toWindowMode(playMode));

            updatePageWindows();
            syncWindowMode();
        }
    }

    public void onRecordPositionChanged(IUIRecordPosition uiRecordPosition) {
        PlayControlState playerState = selectedWindow.getState();
        selectedWindow.stopAll();
        // The day start millis are reset to the start of the day, and segments are cleared, so the
        // new record position is searched afresh.
        playerState.getPlayState().setDayStartMillis(playerState.getPlayState().getDayStart().getTimeInMillis());
        playerState.getPlayState().setRecordPosition(uiRecordPosition);
        playerState.getPlayState().setSegments(null);
        selectedWindow.startPlayer();
        ResetObservable.getInstance().notifyReset();
    }

    public void onDateChanged(Calendar date) {
        PlayControlState playerState = selectedWindow.getState();
        PlayState playbackCache = PlayControlState.getPlaybackCache();
        Calendar endTime = Calendar.getInstance();
        // The day end is the start plus a fixed 86400000 ms. On days that have a DST shift this
        // differs from the next calendar midnight.
        endTime.setTimeInMillis(date.getTimeInMillis() + 24 * 60 * 60 * 1000);
        if (playbackCache.isSynchronous()) {
            stopLiveWindows();
            for (PlayWindowPresenter windowPresenter : pageWindows) {
                PlayControlState state = windowPresenter.getState();
                if (state.getCurrentResource() != null) {
                    PlaybackTimeState playState = state.getPlayState();
                    playState.setDayStart(date);
                    playState.setDayEnd(endTime);
                    playState.setDayStartMillis(date.getTimeInMillis());
                }
            }
            // After restarting in sync mode, the cache is cleared but stays synchronous, so ranges
            // are collected again for the new date.
            startPendingPlayers();
            playbackCache.reset();
            playbackCache.setSynchronous(true);
        } else {
            selectedWindow.stopAll();
            playerState.getPlayState().setDayStart(date);
            playerState.getPlayState().setDayEnd(endTime);
            playerState.getPlayState().setDayStartMillis(date.getTimeInMillis());
            selectedWindow.startPlayer();
        }
    }

    public void onResourcesChanged(List<Resource> resources) {
        // When more resources arrive than there are windows, windows are rebuilt from the
        // selection. The given list is not used in that branch.
        if (windows != null && windows.size() < resources.size()) {
            refreshWindows();
        } else {
            this.resources.clear();
            this.resources.addAll(resources);
            SelectionManager.getInstance().getSelected().clear();
            SelectionManager.getInstance().getSelected().addAll(this.resources);
            bindResources();
            view.setWindowCount(this.resources.size());
            ControlObservable.getInstance().notifyControl(selectedWindow);
        }
    }

    public void onRecordsChanged(List<PlayParamsHolder.RecordItem> records, long date, XCTime time) {
        resources.clear();
        for (PlayParamsHolder.RecordItem record : records) {
            resources.add(record.getRecord());
        }
        for (Resource selectedResource : SelectionManager.getInstance().getSelected()) {
            selectedResource.setFavorite(false);
        }
        SelectionManager.getInstance().clearAll();
        SelectionManager.getInstance().getSelected().addAll(resources);
        applyRecords(records, date, time);
        view.setWindowCount(resources.size());
        ControlObservable.getInstance().notifyControl(selectedWindow);
    }

    @Override
    public void setExclusive(boolean isEnabled) {
        if (isEnabled) {
            stopOtherWindows();
            PlayState playState = PlayControlState.getPlaybackCache();
            // In sync mode, the master moves to the selected window when that window is playing
            // and is not already the master.
            if (playState.isSynchronous() && selectedWindow != playState.getPlayer() && selectedWindow.getStatus() == WindowStatus.PLAYING) {
                playState.setPlayer(selectedWindow);
            }
            view.setPageIndicatorVisible(false);
            if (selectedWindow.getStatus() == WindowStatus.PLAYING && selectedWindow.getState().isSoundOn()) {
                // 没有进行中的语音对讲时才处理
                if (PlayControlState.getWalkieStatus() == WALKIE_STATUS.NONE ||
                        PlayControlState.getWalkieStatus() == WALKIE_STATUS.FAILED) {
                    selectedWindow.openSound();
                }
            }
        } else {
            startPendingPlayers();
            view.setPageIndicatorVisible(true);
        }
        // The selected window becomes observable again, whether PiP is being turned on or off.
        selectedWindow.onWindowSelectedChanged(true);
        PlayControlState.setLocked(isEnabled);
        syncWindowMode();
        callback.onPipChanged(isEnabled);
    }

    @Override
    public void onDragStateChanged(boolean calendar, boolean timeline) {
        PlaybackFlagsObservable.getInstance().notifyFlags(calendar, timeline);
    }

    @Override
    public void onMsgListClick() {
        callback.openMessageList();
    }

    public void updateResourceCount(List<Resource> resources) {
        view.updateWindowCount(resources.size());
    }

    @Override
    public void onDoubleClickChanged(boolean indoorMap) {
        FlagObservable.getInstance().notifyFlag(indoorMap);
    }

    public void setGestureEnabled(boolean flag) {
        view.updateMsgListImageMargin(flag);
    }

    /**
     * Observers are removed first, so no notification reaches windows that have been released. The
     * shared static play state is reset as well.
     */
    public void destroy() {
        unregisterObservers();
        for (PlayWindowPresenter windowPresenter : windows) {
            windowPresenter.resetState();
            windowPresenter.release();
        }
        windows.clear();
        pipWindow.release();
        PlayControlState.reset();
        SubscribeManager.getInstance().reset();
    }

    public void onPause() {
        view.updateLayout(!PlayControlState.isLandscape());
        if (!PlayControlState.isLandscape()) {
            view.updateMsgListImageMargin(false);
        }
        // 窗口需要刷新界面
        for (PlayWindowPresenter windowPresenter : windows) {
            windowPresenter.refreshControls();
        }
    }

    public void onResume() {
        startPendingPlayers();
        // The PiP player is resumed only when PiP was on for the selected window.
        if (selectedWindow.getState() != null && selectedWindow.getState().getPlayState().isDataReady()) {
            pipWindow.startPlayer();
        }
        syncWindowMode();
    }

    public void onStop() {
        stopLiveWindows();
        if (selectedWindow.getState().getPlayState().isDataReady()) {
            pipWindow.stopAll();
        }
    }

    public void onWalkieAction() {
        // 处理切换"语音对讲"和"声音"之间的逻辑
        PlayWindowPresenter walkieWindow = findWalkieWindow();
        // A walkie running on another window is stopped first, so only one window holds talk at a
        // time.
        if (walkieWindow != null && walkieWindow != selectedWindow) {
            walkieWindow.stopTalkback();
        }
        PlayControlState state = selectedWindow.getState();
        WALKIE_STATUS walkieStatus = state.getWalkieState();
        LogUtil.debug("MediaPresenter", "语音对讲 onWalkieAction  walkie_status:" + walkieStatus);
        if (state.isWalkieSucceeded()) {
            selectedWindow.stopTalkback();
        } else if (walkieStatus == WALKIE_STATUS.FAILED || walkieStatus == WALKIE_STATUS.NONE) {
            // When no walkie is active, talk starts on the selected window, using its own window
            // index.
            selectedWindow.startTalkback(selectedWindow.getState().getWindowIndex());
        }
    }

    /**
     * Dispatch is done by observable type, so each observable must send the payload type cast
     * here. A mismatched payload throws ClassCastException. An observable type that is not listed
     * is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FunctionObservable) {
            handleFunction((PlayFunction) data);
        } else if (observable instanceof StreamTypeObservable) {
            STREAM_TYPE streamType = (STREAM_TYPE) data;
            applyStreamType(streamType);
        } else if (observable instanceof PlaybackSpeedObservable) {
            PLAYBACK_SPEED speed = (PLAYBACK_SPEED) data;
            applyPlaybackSpeed(speed);
        } else if (observable instanceof RecordPositionObservable) {
            IUIRecordPosition uiRecordPosition = (IUIRecordPosition) data;
            onRecordPositionChanged(uiRecordPosition);
        } else if (observable instanceof CalendarDateObservable) {
            Calendar date = (Calendar) data;
            onDateChanged(date);
        } else if (observable instanceof StatusPairObservable) {
            Pair<Boolean, Resource> pair = (Pair<Boolean, Resource>) data;
            switchResource(pair.first, pair.second);
        } else if (observable instanceof CalendarObservable) {
            applyDate((Calendar) data);
        } else if (observable instanceof ActionPairObservable) {
            switchLinkedCamera();
        } else if (observable instanceof SearchRecordObservable) {
            applyRecordSource((RecordSource) data);
        } else if (observable instanceof ControlObservable) {
            selectWindow((PlayWindowPresenter) data);
        }
    }
}
