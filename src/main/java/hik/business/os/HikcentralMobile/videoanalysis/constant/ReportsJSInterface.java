package hik.business.os.HikcentralMobile.videoanalysis.constant;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge exposed to the report WebView; only the methods marked JavascriptInterface are callable
 * from the page.
 */
public class ReportsJSInterface {

    /**
     * 浏览器js上下文参数
     */
    public static final String ERROR_MESSAGE = "message";
    public static final String ERROR_CODE = "errorCode";

    private IWebViewCallBack mCallBack;

    public ReportsJSInterface(IWebViewCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Called from JavaScript, so it runs on a WebView binder thread, not the UI thread.
     */
    @JavascriptInterface
    public void onGetCameraHeatMap(String jsonStr) {
        // A null callback makes every bridge call a silent no-op.
        if (mCallBack != null) {
            mCallBack.onClickHeatMap(jsonStr);
        }
    }

    @JavascriptInterface
    public void onSendErrorCode(String errorCode) {
        if (mCallBack != null) {
            mCallBack.onError(errorCode);
        }
    }

    @JavascriptInterface
    public void onGetFirstDayOfWeek() {
        if (mCallBack != null) {
            mCallBack.GetFirstDayOfWeek();
        }
    }

    @JavascriptInterface
    public void onGetLanguage() {
        if (mCallBack != null) {
            mCallBack.getLanguage();
        }
    }

    @JavascriptInterface
    public void onGetSessionAndToken(String jsonStr) {
        if (mCallBack != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // optString yields an empty string when siteID is missing, and Integer.valueOf
                // then throws NumberFormatException.
                int siteId = Integer.valueOf(jsonObject.optString("siteID"));
                mCallBack.getSessionAndToken(siteId);
            } catch (JSONException | NumberFormatException e) {
                // Malformed JSON or a non-numeric siteID is only logged and no session request is made.
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the host screen to receive events from the page.
     */
    public interface IWebViewCallBack {
        /**
         * 错误信息返回
         *
         * @param errorCode 错误码
         */
        void onError(String errorCode);

        void onClickHeatMap(String heatMap);

        /**
         * 一周的第一天
         */
        void GetFirstDayOfWeek();

        /**
         * 当前语言环境
         */
        void getLanguage();

        /**
         * 获取session和Token
         */
        void getSessionAndToken(int sitID);
    }
}
