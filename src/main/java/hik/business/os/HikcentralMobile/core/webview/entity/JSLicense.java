package hik.business.os.HikcentralMobile.core.webview.entity;

/**
 * License对象
 */
public class JSLicense {
    /**
     * Field names are the JSON keys, so their capitalisation must stay as is.
     */
    public boolean LiveviewSupport;
    public boolean PlaybackSupport;
    public boolean GISSupport;
    public boolean CarCheckUnitSupport;
    public boolean ACSSupport;
    public boolean RsmSupport;
}
