package hik.business.os.HikcentralMobile.video.control;

/**
 * Per-window PTZ flags. ptzActive holds the last requested auto-pan state and autoPanOn holds the
 * confirmed one.
 */
public class PtzState {
    private boolean autoPanOn;
    private boolean zoom3DOn;
    private boolean ptzActive;

    public void setAutoPan(boolean active){
        autoPanOn = active;
    }

    public boolean isAutoPan(){
        return autoPanOn;
    }

    public void setZoom3D(boolean active){
        zoom3DOn = active;
    }

    public boolean isZoom3D(){
        return zoom3DOn;
    }

    public void setPtzActive(boolean active){
        ptzActive = active;
    }

    public boolean isPtzActive(){
        return ptzActive;
    }
}
