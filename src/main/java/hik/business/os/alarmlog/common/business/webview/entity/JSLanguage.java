package hik.business.os.alarmlog.common.business.webview.entity;

/**
 * JS保存在手机语言信息实体
 */


public class JSLanguage {

    /**
     * Language value the web page stores on the phone, carried as a public field.
     */
    public String language;
}
