package hik.business.os.HikcentralMobile.videoanalysis.constant;

public class JsConstant {

    /**
     * 浏览器js的标签别名
     */
    public static final String JS_INTERFACE_NAME = "webinterface";

    /**
     * Name under which the page calls back into the app.
     */
    public static final String MOBILE_INTERFACE_NAME = "mobileinterface";
}
