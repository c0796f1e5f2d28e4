package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ResetObservable2;
import hik.business.os.HikcentralMobile.video.constant.PTZ_MODE;
import hik.business.os.HikcentralMobile.video.contract.PtzContract;
import hik.business.os.HikcentralMobile.video.contract.WindowCallbackContract;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the PTZ panel in step with whichever window ControlObservable reports as current, and
 * refreshes the mode toggles on each ResetObservable2 notification.
 */
public class PtzPresenter implements PtzContract.Presenter, Observer {
    private PtzContract.View2 ptzView;
    private WindowCallbackContract.Callback mainView;

    private PlayWindowPresenter currentWindow;
    private boolean isFullScreen;

    public PtzPresenter(WindowCallbackContract.Callback mainView, PtzContract.View2 ptzView, boolean isFullScreen) {
        this.mainView = mainView;
        this.ptzView = ptzView;
        ptzView.setPresenter(this);
        this.isFullScreen = isFullScreen;

        // Registers itself on construction; release() must be called, or the singleton observables
        // keep this presenter alive.
        registerObservers();
    }

    private void bindWindow(PlayWindowPresenter window) {
        if(currentWindow != null && PlayControlState.isPtzActive()){
            currentWindow.disablePtz();
        }

        currentWindow = window;

        // PTZ being active is global state, so a newly bound window picks it up straight away.
        if(PlayControlState.isPtzActive()){
            currentWindow.enablePtz();
        }

        refreshPtzState();
    }

    private void refreshPtzState(){
        PtzState state = currentWindow.getState().getOptions();
        ptzView.setModeSelected(PTZ_MODE.AUTO_PAN, state.isAutoPan());
        ptzView.setModeSelected(PTZ_MODE.ZOOM_3D, state.isZoom3D());
    }

    private void registerObservers() {
        ControlObservable.getInstance().addObserver(this);
        ResetObservable2.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        ControlObservable.getInstance().deleteObserver(this);
        ResetObservable2.getInstance().deleteObserver(this);
    }

    @Override
    public void close() {
        PlayControlState.setPtzActive(false);
        currentWindow.disablePtz();
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZCANCEL);
        if (!isFullScreen) {
            ptzView.setVisible(false);
            return;
        }

        ptzView.setActionVisible(false);
        mainView.onPtzStateChanged(false);
    }

    @Override
    public void gotoPreset(int presetIndex) {
        LogUtil.debug("PTZActionPresenter", "PTZ.PRESET");
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZPRESET);
        currentWindow.gotoPreset(PTZ.PRESET.PTZ_PRESET_INVOKE, presetIndex);
        refreshPtzState();
    }

    @Override
    public void focus(PTZ.FOCUS focus) {
        LogUtil.debug("PTZActionPresenter", "PTZ.FOCUS");
        currentWindow.setFocus(focus);
        refreshPtzState();
    }

    @Override
    public void iris(PTZ.IRIS iris) {
        LogUtil.debug("PTZActionPresenter", "PTZ.IRIS");
        currentWindow.setIris(iris);
        refreshPtzState();
    }

    @Override
    public void move(PTZ.MOVE move) {
        currentWindow.setMove(move);
    }

    @Override
    public void zoom(PTZ.ZOOM zoom) {
        LogUtil.debug("PTZActionPresenter", "PTZ.ZOOM");
        currentWindow.setZoomLevel(zoom);
        refreshPtzState();
    }

    public void setActive(boolean active) {
        // Acts only when this presenter's screen mode matches PlayControlState.isLandscape(), so
        // the full-screen and normal presenters do not both show a panel.
        if(isFullScreen != PlayControlState.isLandscape()){
            return;
        }
        if(active) {
            refreshPtzState();

            if(isFullScreen) {
                ptzView.setActionVisible(active);
                mainView.onPtzStateChanged(true);
                return;
            }
        }
        ptzView.setVisible(active);

    }

    @Override
    public void autoPatrol() {
        LogUtil.debug("PTZActionPresenter", "PTZ.AUTOPAN");
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZAUTOPEN);
        // Sends the opposite of the current auto-pan state, which makes the button a toggle.
        boolean autoPan = currentWindow.getState().getOptions().isAutoPan();
        currentWindow.setAutoPan(autoPan ? PTZ.AUTOPAN.PTZ_AUTOPAN_STOP : PTZ.AUTOPAN.PTZ_AUTOPAN_START);
    }

    @Override
    public void zoom3d() {
        LogUtil.debug("PTZActionPresenter", "PTZ.ZOOM_3D");
        FlurryLogger.logEvent(FlurryAnalysisEnum.LIVEVIEW_VERTICALBAR_PTZ3DZOOM);
        boolean zoom3D = currentWindow.getState().getOptions().isZoom3D();
        currentWindow.setZoom3D(zoom3D ? PTZ.ZOOM_3D.PTZ_3D_ZOOM_STOP : PTZ.ZOOM_3D.PTZ_3D_ZOOM_START);
        refreshPtzState();
    }

    public void togglePtz(){
        if(!PlayControlState.isPtzActive()){
            return;
        }

        if (!isFullScreen) {
            // The normal panel shows when isLandscape() is false and the full-screen panel shows
            // when it is true, which keeps them exclusive.
            ptzView.setVisible(!PlayControlState.isLandscape());
        } else {
            ptzView.setActionVisible(PlayControlState.isLandscape());
            mainView.onPtzStateChanged(PlayControlState.isLandscape());
        }
        refreshPtzState();
    }

    public void release() {
        unregisterObservers();
    }

    public boolean isPtzShowing(){
        return ptzView.isVisible();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ControlObservable) {
            // ControlObservable must pass a PlayWindowPresenter as its argument, because it is
            // cast directly.
            bindWindow((PlayWindowPresenter) arg);
        } else if (o instanceof ResetObservable2) {
            refreshPtzState();
        }
    }
}
