package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.MediaObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayWindowObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RefreshObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.PlayFunctionState;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.contract.PlayModeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the function bar (capture, record, PTZ, fisheye). The window is null until the
 * first ControlObservable notification arrives, and the methods that read window state need that
 * window.
 */
public class PlayModeController implements Observer, PlayModeContract.Presenter {
    private PlayModeContract.View2 view;

    private PLAY_MODE playMode = PLAY_MODE.PLAY_MODE_LIVEVIEW;
    private PlayWindowPresenter window;

    public PlayModeController(PlayModeContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
        // Only the mode is pushed here. The function list is first built when the mode changes.
        updatePlayMode();
        registerObservers();
    }

    private void onPlayModeChanged(PLAY_MODE mode) {
        playMode = mode;
        view.setFunctionsVisible(buildFunctionList());
        updatePlayMode();
    }

    private void onFunctionParamChanged(PlayFunctionState state) {
        if (state.function != PlayFunction.CAPTURE
            && state.function != PlayFunction.RECORD
            && state.function != PlayFunction.PTZ
            && state.function != PlayFunction.FISHEYE_CORRECTION) {
            return;
        }
        if (state.function == PlayFunction.FISHEYE_CORRECTION) {
            // Fisheye selection is read from window state rather than the event flag, so the bar
            // matches the real correction state.
            view.setFunctionSelected(state.function, window.getState().isFisheyeCorrection());
        } else {
            view.setFunctionSelected(state.function, state.enabled);
        }
    }

    private void onWindowChanged(PlayWindowPresenter wnd) {
        window = wnd;
        updateFunctions();
    }

    private void refreshFunctions() {
        updateFunctions();
    }

    private void updatePlayMode() {
        view.setPlayMode(playMode);
    }

    /**
     * Live view adds PTZ. Example: live view gives CAPTURE, RECORD, PTZ, FISHEYE_CORRECTION, and
     * playback gives CAPTURE, RECORD, FISHEYE_CORRECTION.
     */
    private List<PlayFunction> buildFunctionList() {
        List<PlayFunction> items = new ArrayList<>();
        if (playMode == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            items.add(PlayFunction.CAPTURE);
            items.add(PlayFunction.RECORD);
            items.add(PlayFunction.PTZ);
        } else {
            items.add(PlayFunction.CAPTURE);
            items.add(PlayFunction.RECORD);
        }
        items.add(PlayFunction.FISHEYE_CORRECTION);
        return items;
    }

    /**
     * Enables only the functions in the current mode's list, then gives the view the window's
     * resource.
     */
    private void updateFunctions() {
        if (playMode == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            updateLiveViewFunctions();
        } else {
            updatePlaybackFunctions();
        }

        Resource resource = window.getState().getCurrentResource();
        view.setDeviceMode(resource, playMode);
    }

    private void updateLiveViewFunctions() {
        view.setFunctionEnabled(PlayFunction.CAPTURE, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.CAPTURE));
        view.setFunctionEnabled(PlayFunction.RECORD, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.RECORD));
        view.setFunctionEnabled(PlayFunction.PTZ, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.PTZ));
        view.setFunctionEnabled(PlayFunction.FISHEYE_CORRECTION, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.FISHEYE_CORRECTION));
        view.setFunctionSelected(PlayFunction.RECORD, window.getState().isRecording());
        view.setFunctionSelected(PlayFunction.FISHEYE_CORRECTION, window.getState().isFisheyeCorrection());
    }

    private void updatePlaybackFunctions() {
        view.setFunctionEnabled(PlayFunction.CAPTURE, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.CAPTURE));
        view.setFunctionEnabled(PlayFunction.RECORD, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.RECORD));
        view.setFunctionEnabled(PlayFunction.FISHEYE_CORRECTION, PlayFunctionAvailability.isFunctionAvailable(window, PlayFunction.FISHEYE_CORRECTION));
        view.setFunctionSelected(PlayFunction.RECORD, window.getState().isRecording());
        view.setFunctionSelected(PlayFunction.FISHEYE_CORRECTION, window.getState().isFisheyeCorrection());
    }

    private void registerObservers() {
        PlayFunctionObservable.getInstance().addObserver(this);
        PlayModeObservable.getInstance().addObserver(this);
        PlayWindowObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
        RefreshObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        PlayFunctionObservable.getInstance().deleteObserver(this);
        PlayModeObservable.getInstance().deleteObserver(this);
        PlayWindowObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
        RefreshObservable.getInstance().deleteObserver(this);
    }

    public void updateEnabledState() {
        // The bar shows only in landscape and only when the window's source is not disabled.
        view.setVisible(PlayControlState.isLandscape() && !window.getState().getPlayState().getTimeBarState().isActive());
    }

    @Override
    public void onFunctionClick(PlayFunction function) {
        // The function is broadcast first so listeners change state before the enabled and
        // selected states are read back.
        FunctionObservable.getInstance().notifyFunction(function);
        updateFunctions();
        // The capture or record button view is published for media feedback only in landscape.
        if (!PlayControlState.isLandscape()) {
            return;
        }

        if (function == PlayFunction.CAPTURE) {
            MediaObservable.getInstance().setSelection(view.getFunctionLocation(PlayFunction.CAPTURE));
        } else if (function == PlayFunction.RECORD) {
            MediaObservable.getInstance().setSelection(view.getFunctionLocation(PlayFunction.RECORD));
        }
    }

    public void setFunctionsEnabled(boolean enabled) {
        if (!PlayControlState.isLandscape()) return;
        view.setVisible(enabled);
    }

    public void destroy() {
        unregisterObservers();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PlayFunctionObservable) {
            onFunctionParamChanged((PlayFunctionState) data);
        } else if (observable instanceof PlayModeObservable) {
            onPlayModeChanged((PLAY_MODE) data);
        } else if (observable instanceof ControlObservable) {
            // ControlObservable carries the newly active window. Storing it makes every later
            // function update read that window.
            onWindowChanged((PlayWindowPresenter) data);
        } else if (observable instanceof RefreshObservable) {
            refreshFunctions();
        }
    }
}
