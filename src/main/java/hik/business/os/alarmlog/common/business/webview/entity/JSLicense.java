package hik.business.os.alarmlog.common.business.webview.entity;

/**
 * 给webview前端使用的license实体
 */

public class JSLicense {

    /**
     * Flags tell the web front end which features the license allows; false means unsupported.
     */
    public boolean CarCheckUnitSupport; // 卡口单元

    public boolean GISSupport; // gis

    public boolean ACSSupport; // 门禁

    public boolean LiveviewSupport; // 预览

    public boolean PlaybackSupport; // 回放

    public boolean RsmSupport;

}
