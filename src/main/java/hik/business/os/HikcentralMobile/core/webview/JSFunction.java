package hik.business.os.HikcentralMobile.core.webview;

/**
 * Names of page-side JavaScript functions the native side invokes to push session, language and
 * license data.
 */
public class JSFunction {
    /**
     * 网页获取sessionAndToken的接口
     */
    public static final String SET_SESSION_INFO = "signalSessionAndToken";

    /**
     * 网页获取国际化语言的接口
     */
    public static final String SET_LANGUAGE = "signalLanguage";

    /**
     * 网页获取授权信息的接口
     */
    public static final String SET_LICENSE = "signalLicense";
}
