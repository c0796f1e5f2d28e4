package hik.business.os.HikcentralMobile.core.webview;

import android.webkit.JavascriptInterface;

/**
 * Bridge exposed to page JavaScript; each method forwards to the callback and does nothing when
 * the callback is null.
 */
public class BaseJSInterface {

    private IBaseWebViewCallBack mCallBack;

    public BaseJSInterface(IBaseWebViewCallBack callBack) {
        mCallBack = callBack;
    }


    /**
     * 获取国际化语言
     */
    @JavascriptInterface
    public void onGetLanguage() {
        if (mCallBack != null) {
            mCallBack.getLanguage();
        }
    }

    /**
     * 获取授权License
     */
    @JavascriptInterface
    public void onGetLicense() {
        if (mCallBack != null) {
            mCallBack.getLicense();
        }
    }

    /**
     * Called from JavaScript on a WebView thread, not the main thread, so callback implementations
     * must switch threads before touching views.
     */
    @JavascriptInterface
    public void onGetSessionAndToken(String data) {
        if (mCallBack != null) {
            mCallBack.getSessionAndToken(data);
        }
    }

    @JavascriptInterface
    public void onSendErrorCode(String data) {
        if (mCallBack != null) {
            mCallBack.onError(data);
        }
    }

    public interface IBaseWebViewCallBack {
        void getLanguage();

        void getLicense();

        void onError(String data);

        void getSessionAndToken(String data);
    }

}
