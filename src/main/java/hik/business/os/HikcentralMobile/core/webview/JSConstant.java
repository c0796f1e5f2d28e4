package hik.business.os.HikcentralMobile.core.webview;

public class JSConstant {
    /**
     * JS注入接口名称
     */
    public static final String JS_INTERFACE_NAME = "webinterface";

    /**
     * Second name registered for JavaScript injection, distinct from the page-side interface name.
     */
    public static final String MOBILE_INTERFACE_NAME = "mobileinterface";
}
