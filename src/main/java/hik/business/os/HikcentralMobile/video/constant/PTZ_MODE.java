package hik.business.os.HikcentralMobile.video.constant;

/**
 * @类描述 PTZ模式，目前启动了6种工作模式 <p>
 */
public enum PTZ_MODE {
    /**
     * Each of these six modes has a matching action class in the ptz param package.
     */
    ZOOM,
    ZOOM_3D,
    IRIS,
    FOCUS,
    PRESET,
    AUTO_PAN
}
