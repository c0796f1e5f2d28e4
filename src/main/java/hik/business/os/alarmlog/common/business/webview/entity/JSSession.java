package hik.business.os.alarmlog.common.business.webview.entity;

/**
 * 给WebView端使用的会话实体
 */

public class JSSession {

    /**
     * Session and token handed to the web view together.
     */
    public String session;

    public String token;
}
