package hik.business.os.alarmlog.common.business.webview.entity;

/**
 * WebView端使用的站点实体
 */

public class JSSiteId {

    /**
     * Site id passed to the web view as a plain int.
     */
    public int siteid;
}
