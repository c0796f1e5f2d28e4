package hik.business.os.alarmlog.common.business.webview;

/**
 * Names of page-side functions the app calls to push session, language and license data.
 */
public class JSFunction {
    public static final String SET_SESSION_INFO = "signalSessionAndToken";

    public static final String SET_LANGUAGE = "signalLanguage";

    public static final String SET_LICENSE = "signalLicense";
}
