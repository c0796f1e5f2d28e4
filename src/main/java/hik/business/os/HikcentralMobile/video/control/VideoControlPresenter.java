package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.video.contract.VideoContainerContract;
import hik.business.os.HikcentralMobile.video.business.observable.ClearObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;

import java.util.Observable;
import java.util.Observer;

/**
 * Owns the child presenters of the video container and passes window, mode and clear events on to
 * them.
 */
public class VideoControlPresenter extends BasePresenter implements VideoContainerContract.Presenter, Observer {

    private PlayModeController controlPresenter;
    private PlayControlPresenter2 playbackPresenter;
    private VehicleAnprPresenter windowPresenter;
    private PortraitDoorPresenter timePresenter;
    private FaceMatchPresenter2 volumePresenter;
    private RadarArmingPresenter2 snapshotPresenter;
    private VideoContainerContract.View2 view;
    private Context context;
    private PlayWindowPresenter playWindow;

    /**
     * Children are created before observers are added, since update calls into them.
     */
    public VideoControlPresenter(Context context, VideoContainerContract.View2 view) {
        super(context);

        this.context = context;
        this.view = view;
        view.setPresenter(this);
        createPresenters();
        registerObservers();
        initHook();
    }

    /**
     * The children are told of the change without the mode value.
     */
    private void onPlayModeChanged(PLAY_MODE playMode) {
        windowPresenter.onPlayModeChanged();
        timePresenter.onModeChanged();
        volumePresenter.onLiveViewStarted();
        snapshotPresenter.refreshArmEnabled();
    }

    private void onWindowChanged(PlayWindowPresenter playWindow) {
        // Kept so refreshAll can read the current resource after a clear event.
        this.playWindow = playWindow;
        windowPresenter.setResource(playWindow.getState().getCurrentResource());
        timePresenter.setResource(playWindow.getState().getCurrentResource());
        volumePresenter.setResource(playWindow.getState().getCurrentResource());
        snapshotPresenter.setResource(playWindow.getState().getCurrentResource());
    }

    private void createPresenters() {
        controlPresenter = new PlayModeController(view.getPlayControl());
        playbackPresenter = new PlayControlPresenter2(context, this, view.getTopTool());
        windowPresenter = new VehicleAnprPresenter(view.getAnprView());
        timePresenter = new PortraitDoorPresenter(context, view.getDoorView());
        volumePresenter = new FaceMatchPresenter2(view.getFaceView());
        snapshotPresenter = new RadarArmingPresenter2(view.getRadarView());
    }

    private void initHook() {
    }

    /**
     * Each child has its own teardown method; the playback presenter is released here as well,
     * though it gets no events from this class.
     */
    private void releasePresenters() {
        controlPresenter.destroy();
        playbackPresenter.destroy();
        windowPresenter.onDestroy();
        timePresenter.onDestroy();
        volumePresenter.stop();
        snapshotPresenter.onDestroy();
    }

    private void registerObservers() {
        ControlObservable.getInstance().addObserver(this);
        PlayModeObservable.getInstance().addObserver(this);
        ClearObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        ControlObservable.getInstance().deleteObserver(this);
        PlayModeObservable.getInstance().deleteObserver(this);
        ClearObservable.getInstance().deleteObserver(this);
    }

    /**
     * Reads playWindow, which is set by an earlier ControlObservable event.
     */
    private void refreshAll() {
        windowPresenter.updateResource(playWindow.getState().getCurrentResource());
        timePresenter.setResourceAndRefresh(playWindow.getState().getCurrentResource());
        volumePresenter.setResourceSilently(playWindow.getState().getCurrentResource());
        snapshotPresenter.setResourceSilently(playWindow.getState().getCurrentResource());
    }

    public void switchPlayMode() {
        // The normal-mode layout is visible only in portrait.
        view.setVisible(!PlayControlState.isLandscape());
        timePresenter.refreshControls();
        snapshotPresenter.refreshArmEnabled();
    }

    @Override
    public void onDestroy() {
        // Observers are removed first so no event reaches children after they are released.
        unregisterObservers();
        releasePresenters();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void update(Observable observable, Object o) {
        // Payloads are cast to a PlayWindowPresenter for window events and a PLAY_MODE for mode
        // events.
        if (observable instanceof ControlObservable) {
            onWindowChanged((PlayWindowPresenter) o);
        } else if (observable instanceof PlayModeObservable) {
            onPlayModeChanged((PLAY_MODE) o);
        } else if (observable instanceof ClearObservable) {
            refreshAll();
        }
    }
}
