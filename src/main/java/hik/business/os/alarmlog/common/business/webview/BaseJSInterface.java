package hik.business.os.alarmlog.common.business.webview;

import android.webkit.JavascriptInterface;

/**
 * Exposed to page script; each method forwards to the callback and does nothing if the callback is
 * null.
 */
public class BaseJSInterface {
    private IBaseWebViewCallBack mCallBack;

    /**
     * A null callback is accepted and turns every call into a no-op.
     */
    public BaseJSInterface(IBaseWebViewCallBack callback) {
        mCallBack = callback;
    }

    /**
     * 错误内容
     *
     * @param content
     */
    @JavascriptInterface
    public void onSendErrorCode(String content) {
        if (null != mCallBack) {
            mCallBack.onError(content);
        }
    }

    /**
     * 获取 session 和token
     */
    @JavascriptInterface
    public void onGetSessionAndToken(String content) {
        if (null != mCallBack) {
            mCallBack.getSessionAndToken(content);
        }
    }

    /**
     * 获取语言
     */
    @JavascriptInterface
    public void onGetLanguage() {
        if (null != mCallBack) {
            mCallBack.getLanguage();
        }
    }

    /**
     * 获取license
     */
    @JavascriptInterface
    public void onGetLicense() {
        if (null != mCallBack) {
            mCallBack.getLicense();
        }
    }

    /**
     * The methods are called from the JavaScript bridge thread, not the UI thread.
     */
    public interface IBaseWebViewCallBack {
        void onError(String content);

        void getSessionAndToken(String content);

        void getLanguage();

        void getLicense();
    }
}
