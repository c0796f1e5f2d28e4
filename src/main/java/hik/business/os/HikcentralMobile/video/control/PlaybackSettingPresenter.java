package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemCollection;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.video.model.RecordSource;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackSpeedObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RecordPositionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RefreshObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ReloadObservable;
import hik.business.os.HikcentralMobile.video.business.observable.SearchRecordObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StreamTypeObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract2;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Playback settings panel driven by the shared observables; every refresh rebuilds its lists from
 * the bound session's play state.
 */
public class PlaybackSettingPresenter implements PlaybackContract2.PlaybackPresenter, Observer {
    private PlaybackContract2.PlaybackView view;
    private PlayWindowPresenter session;

    public PlaybackSettingPresenter(PlaybackContract2.PlaybackView playbackView) {
        this.view = playbackView;
        this.view.setPresenter(this);
        registerObservers();
    }

    @Override
    public void togglePip() {
        // The PIP function is broadcast first and the panel is refreshed afterwards, so it shows
        // any state changed by listeners.
        FunctionObservable.getInstance().notifyFunction(PlayFunction.PIP);
        refreshView();
    }

    private void onPlayFunction(PlayFunction playFunction) {
        if (playFunction == PlayFunction.PLAYBACKSETTING) {
            OSVCameraEntity cameraEntity = (OSVCameraEntity) this.session.getState().getPlayTarget();
            // Settings are not opened for a camera without record positions; the panel stays as it
            // is.
            if (cameraEntity == null || ListUtils2.isEmpty(cameraEntity.getRecordPositionList())) {
                return;
            }
            // In portrait the full panel is shown; in landscape
            // only the side panel is shown.
            if (!PlayControlState.isLandscape()) {
                this.view.setPortraitVisible(true);
            } else {
                this.view.setLandscapeVisible(true);
            }
            refreshView();
        }
    }

    private void bindSession(PlayWindowPresenter playWindowPresenter) {
        this.session = playWindowPresenter;
        refreshView();
    }

    private void onRefreshRequested() {
        refreshView();
    }

    private void refreshView() {
        // This needs a bound session; until ControlObservable delivers one, session is null and
        // any refresh fails.
        PlaybackTimeState playState = this.session.getState().getPlayState();
        PLAYBACK_SPEED playbackSpeed = playState.getPlaybackSpeed();
        List<IUIRecordPosition> recordPositions = getRecordPositions();
        ItemCollection recordInfo = getRecordInfo();
        // Record items are passed on only when recordInfo is non-null and not empty; in every
        // other case the view gets null.
        ArrayList items = (recordInfo == null || recordInfo.isEmpty()) ? null : recordInfo.getItems();
        this.view.updateSpeedState(buildSpeeds(), playbackSpeed);
        this.view.updateStreamState(buildStreamTypes(), this.session.getState().getStreamType());
        this.view.showRecordPositions(recordPositions, playState.getRecordPosition());
        this.view.setPipSelected(playState.isZoomLocked());
        this.view.setTranscodeParams(items, playState.getTimeBarListener());
    }

    private void refreshStreamTypes() {
        this.view.updateStreamState(buildStreamTypes(), this.session.getState().getStreamType());
    }

    // Speed choices are only offered while playing without a selected record source
    private List<PLAYBACK_SPEED> buildSpeeds() {
        RecordSource timeBarListener = this.session.getState().getPlayState().getTimeBarListener();
        ArrayList arrayList = new ArrayList();
        if (this.session.getStatus() == WindowStatus.PLAYING && timeBarListener == null) {
            arrayList.add(PLAYBACK_SPEED.QUARTER);
            arrayList.add(PLAYBACK_SPEED.HALF);
            arrayList.add(PLAYBACK_SPEED.ONE);
            arrayList.add(PLAYBACK_SPEED.DOUBLE);
            arrayList.add(PLAYBACK_SPEED.FOURFOLD);
        }
        return arrayList;
    }

    private List<STREAM_TYPE> buildStreamTypes() {
        // Stream types come from the current record position; with none selected an empty list is
        // returned.
        RecordPosition recordPosition = (RecordPosition) this.session.getState().getPlayState().getRecordPosition();
        if (recordPosition != null) {
            return recordPosition.getSupportVideoQuality();
        }
        return new ArrayList();
    }

    private ItemCollection getRecordInfo() {
        // The play target is cast to CameraItem here but to OSVCameraEntity in onPlayFunction, so
        // it must be of both types.
        CameraItem cameraItem = (CameraItem) this.session.getState().getPlayTarget();
        if (cameraItem != null) {
            return cameraItem.playConvertItem();
        }
        return null;
    }

    private List<IUIRecordPosition> getRecordPositions() {
        ArrayList arrayList = new ArrayList();
        CameraItem cameraItem = (CameraItem) this.session.getState().getPlayTarget();
        if (cameraItem != null) {
            arrayList.addAll(cameraItem.recordPositions());
        }
        return arrayList;
    }

    private void registerObservers() {
        FunctionObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
        ReloadObservable.getInstance().addObserver(this);
        RefreshObservable.getInstance().addObserver(this);
        PlayModeObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        FunctionObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
        ReloadObservable.getInstance().deleteObserver(this);
        RefreshObservable.getInstance().deleteObserver(this);
        PlayModeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void selectSpeed(PLAYBACK_SPEED playback_speed) {
        PlaybackSpeedObservable.getInstance().notifySpeed(playback_speed);
    }

    @Override
    public void selectStreamType(STREAM_TYPE stream_type) {
        StreamTypeObservable.getInstance().notifyStreamType(stream_type);
    }

    @Override
    public void selectStorage(int index) {
        RecordPositionObservable.getInstance().notifyRecordPosition(getRecordPositions().get(index));
    }

    @Override
    public void setRecordSource(RecordSource recordSource) {
        SearchRecordObservable.getInstance().notifyRecordEvent(recordSource);
    }

    /**
     * Only acts while the panel is showing: in portrait the full panel stays in view,
     * in landscape the view switches to the side panel.
     */
    public void togglePlayMode() {
        if (this.view.isAnyVisible()) {
            if (!PlayControlState.isLandscape()) {
                this.view.setPortraitVisible(true);
                this.view.setLandscapeVisible(false);
                return;
            }
            this.view.setPortraitVisible(false);
            this.view.setLandscapeVisible(true);
        }
    }

    /**
     * Returns true only if the panel was showing and has now been hidden, so the caller can tell
     * whether the event was handled.
     */
    public boolean dismissPlaybackSettings() {
        if (!this.view.isAnyVisible()) {
            return false;
        }
        this.view.setPortraitVisible(false);
        this.view.setLandscapeVisible(false);
        return true;
    }

    public void release() {
        unregisterObservers();
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof FunctionObservable) {
            onPlayFunction((PlayFunction) arg);
        } else if (observable instanceof ControlObservable) {
            bindSession((PlayWindowPresenter) arg);
        } else if (observable instanceof ReloadObservable) {
            // Reloads matter here only in playback mode, and then only the stream type list is
            // rebuilt.
            if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK) {
                refreshStreamTypes();
            }
        } else if (observable instanceof RefreshObservable) {
            onRefreshRequested();
        } else if ((observable instanceof PlayModeObservable) && arg == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            this.view.setPortraitVisible(false);
            this.view.setLandscapeVisible(false);
        }
    }
}
