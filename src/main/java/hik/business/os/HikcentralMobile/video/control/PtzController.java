package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.video.business.observable.ResetObservable2;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFactory;
import hik.common.os.hcmvideobusiness.domian.OSVPTZService;
import hik.common.os.hcmvideobusiness.player.IOSVPTZCallback;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends PTZ commands for the window's current camera and caches one service per camera, so
 * callbacks can be routed and checked against the current target.
 */
public class PtzController extends BasePresenter implements IOSVPTZCallback {
    private Map<CameraResource, OSVPTZService> ptzServices = new HashMap<>();
    private PlayWindowPresenter viewer;

    public PtzController(PlayWindowPresenter viewer){
        this.viewer = viewer;
    }

    private void setAutoPan(boolean active) {
        OSVPTZService ptzService = getPtzService();
        if (ptzService == null) {
            return;
        }
        PtzState state = viewer.getState().getOptions();
        boolean autoPan = state.isAutoPan();
        // Skips the command when the state already matches, which avoids redundant device
        // requests.
        if (autoPan == active) {
            return;
        }

        // Records the requested state in ptzActive; autoPanOn is set only after the device
        // confirms, in didFinishPtzOperation.
        state.setPtzActive(active);
        // The value 4 is passed as the first argument to every ptz_ call in this class.
        ptzService.ptz_AutoPan(4, (active ? PTZ.AUTOPAN.PTZ_AUTOPAN_START : PTZ.AUTOPAN.PTZ_AUTOPAN_STOP).getValue());
    }

    private void sendFocus(PTZ.FOCUS focus) {
        OSVPTZService ptzService = getPtzService();
        if (ptzService == null) {
            return;
        }
        ptzService.ptz_Focus(4, focus.getValue());
    }

    private void sendIris(PTZ.IRIS iris) {
        OSVPTZService ptzService = getPtzService();
        if (ptzService == null) {
            return;
        }
        ptzService.ptz_Iris(4, iris.getValue());
    }

    private void sendMove(PTZ.MOVE move) {
        OSVPTZService ptzService = getPtzService();
        if (ptzService == null) {
            return;
        }
        ptzService.ptz_Move(4, move.getValue());
    }

    private void sendPreset(PTZ.PRESET preset, int index) {
        OSVPTZService ptzService = getPtzService();
        if (ptzService == null) {
            return;
        }
        // Only invoking a preset is sent; any other preset action is silently ignored.
        switch (preset) {
            case PTZ_PRESET_INVOKE:
                ptzService.ptz_MoveToPreset(index);
                break;
            default:
                break;
        }
    }

    private void sendZoom(PTZ.ZOOM zoom) {
        OSVPTZService ptzService = getPtzService();
        if (ptzService == null) {
            return;
        }
        ptzService.ptz_Zoom(4, zoom.getValue());
    }

    /**
     * Local state only, with no command sent. The 3D zoom layer shows while 3D zoom is active so
     * that touches select the zoom area.
     */
    private void setZoom3D(boolean active) {
        PtzState state = viewer.getState().getOptions();
        if (state.isZoom3D() == active) {
            return;
        }
        viewer.setPtz3DZoomVisible(active);
        state.setZoom3D(active);
    }

    private void stopAllPtz() {
        setZoom3D(false);
        setAutoPan(false);
    }

    private OSVPTZService getPtzService(){
        CameraResource cameraResource = viewer.getState().getPlayTarget();
        if(cameraResource == null){
            return null;
        }
        OSVPTZService ptzService = ptzServices.get(cameraResource);
        // The service is created on first use and registered with this object as its callback
        // before it is cached.
        if(ptzService == null){
            ptzService = OSVFactory.createPtzService((OSVCameraEntity) cameraResource);
            ptzService.setPTZCallback(this);
            ptzServices.put(cameraResource, ptzService);
        }
        return ptzService;
    }

    public void enablePtz(){
        viewer.getState().setFrozen(true);
    }

    public void start3DZoom(int pX, int pY, int zoomX, int zoomY){
        XCPoint ptBegin = new XCPoint();
        XCPoint ptEnd = new XCPoint();
        ptBegin.setX(pX);
        ptBegin.setY(pY);
        ptEnd.setX(zoomX);
        ptEnd.setY(zoomY);

        OSVPTZService ptzService = getPtzService();
        if(ptzService != null){
            ptzService.ptz_3DZoom(ptBegin, ptEnd, PTZ.ZOOM_3D.PTZ_3D_ZOOM_START.getValue());
        }
    }

    public void autoPan(PTZ.AUTOPAN action){
        boolean active = action == PTZ.AUTOPAN.PTZ_AUTOPAN_START ? true : false;
        // Auto-pan and 3D zoom exclude each other, so starting one turns the other off first.
        if (active) {
            setZoom3D(false);
        }
        setAutoPan(active);
    }

    /**
     * Any manual control ends auto-pan and 3D zoom first, so the device is not given conflicting
     * commands.
     */
    public void focus(PTZ.FOCUS focus){
        setAutoPan(false);
        setZoom3D(false);
        sendFocus(focus);
        ResetObservable2.getInstance().notifyReset();
    }

    public void iris(PTZ.IRIS iris){
        setAutoPan(false);
        setZoom3D(false);
        sendIris(iris);
        ResetObservable2.getInstance().notifyReset();
    }

    public void move(PTZ.MOVE move){
        setAutoPan(false);
        setZoom3D(false);
        sendMove(move);
        ResetObservable2.getInstance().notifyReset();
    }

    public void preset(PTZ.PRESET preset, int index){
        setAutoPan(false);
        setZoom3D(false);
        sendPreset(preset, index);
    }

    public void zoom(PTZ.ZOOM zoom){
        setAutoPan(false);
        setZoom3D(false);
        sendZoom(zoom);
        ResetObservable2.getInstance().notifyReset();
    }

    public void zoom3D(PTZ.ZOOM_3D action){
        boolean active = action == PTZ.ZOOM_3D.PTZ_3D_ZOOM_START ? true : false;
        if (active) {
            setAutoPan(false);
        }
        setZoom3D(active);
    }

    public void disablePtz(){
        stopAllPtz();
        viewer.getState().setFrozen(false);
    }

    @Override
    public void didFinishPtzOperation(OSVCameraEntity cameraEntity, XCError error) {
        // Drops callbacks for a camera that is no longer the play target, so a slow reply cannot
        // change the state of the newly shown camera.
        if (viewer.getState().getPlayTarget() == null || viewer.getState().getPlayTarget() != cameraEntity) {
            return;
        }
        if (!KnownErrors.isEmptyError(error)) {
            handleError(error);
            PtzState state = viewer.getState().getOptions();
            if(state.isPtzActive()){
                state.setPtzActive(false);
            }
            return;
        }
        PtzState state = viewer.getState().getOptions();
        // On success, the pending ptzActive request becomes the confirmed auto-pan state.
        state.setAutoPan(state.isPtzActive());
        ResetObservable2.getInstance().notifyReset();
    }

    @Override
    public void onDestroy() {
        ptzServices.clear();
    }
}
