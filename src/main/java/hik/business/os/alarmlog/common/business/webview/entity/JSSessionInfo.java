package hik.business.os.alarmlog.common.business.webview.entity;

/**
 * 给WebView端使用的会话信息实体
 */

public class JSSessionInfo {

    /**
     * Same shape as JSSession, kept as a separate type for the web view.
     */
    public String session;

    public String token;
}
