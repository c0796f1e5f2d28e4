package hik.business.os.alarmlog.common.business.webview;

/**
 * Names under which the bridge objects are registered in the web view.
 */
public class JSConstant {
    public static final String MOBILE_INTERFACE_NAME = "mobileinterface";
    public static final String JS_INTERFACE_NAME = "webinterface";
}
