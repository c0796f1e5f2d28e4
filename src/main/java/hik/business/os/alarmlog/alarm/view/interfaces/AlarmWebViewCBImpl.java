package hik.business.os.alarmlog.alarm.view.interfaces;

import android.os.Handler;

import hik.business.os.alarmlog.common.AlarmLogServer;
import hik.business.os.alarmlog.common.business.webview.BaseJSInterface;

/**
 * Bridges calls from the page's JS interface to the page; each reply is posted to mHandler and
 * sent back through executeJavascript.
 */
public abstract class AlarmWebViewCBImpl implements BaseJSInterface.IBaseWebViewCallBack {
    private static final String TAG = AlarmWebViewCBImpl.class.getSimpleName();

    public static final String JS_INTERFACE_NAME = "webinterface";
    /**
     * Created with no Looper argument, so it binds to the thread that constructs this object;
     * replies run there.
     */
    protected Handler mHandler = new Handler();

    public abstract void executeJavascript(String url);

    /**
     * Builds a URL calling a function on the page-side interface, e.g. ("signalLicense", "{...}")
     * gives "javascript:webinterface.signalLicense({...})". The arg is inserted as-is, so it must
     * already be a valid JS expression such as JSON.
     */
    public static String buildJSUrl(String function, String arg) {
        return String.format("javascript:%s.%s(%s)", JS_INTERFACE_NAME, function, arg);
    }

    @Override
    public void onError(String errStr) {

    }

    @Override
    public void getLanguage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                executeJavascript(buildJSUrl("signalLanguage",
                        AlarmLogServer.getLanguage()));
            }
        });
    }

    @Override
    public void getLicense() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                executeJavascript(buildJSUrl("signalLicense",
                        AlarmLogServer.getLicense()));
            }
        });
    }


    @Override
    public void getSessionAndToken(String param) {
        // Session info is fetched on the calling thread; only the callback into the page is
        // posted.
        final String mSessionInfo = AlarmLogServer.getSessionInfo(param);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                executeJavascript(buildJSUrl("signalSessionAndToken",
                        mSessionInfo));
            }
        });
    }
}
