/*
 * Bridge object that BIExpWebActivity registers on its WebView under JsName, so page scripts can
 * call the @JavascriptInterface methods here. GetLanguageType reads the locale from the given
 * Context. onSendPointsAndExceptions parses a JSON object with exceptions and points arrays into
 * ContrastException and ContrastPoint lists through Gson.
 */
package hik.business.os.HikcentralMobile.videoanalysis.view;

import android.content.Context;
import android.webkit.JavascriptInterface;

import hik.business.os.HikcentralMobile.core.util.GsonUtils;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoanalysis.entity.ContrastException;
import hik.business.os.HikcentralMobile.videoanalysis.entity.ContrastPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsInterface {

    /**
     * Global object name under which addJavascriptInterface exposes this bridge to page scripts.
     */
    public static final String JsName = "App";
    private Context mContext;

    public JsInterface(Context context) {
        mContext = context;
    }

    /**
     * 获取语言
     *
     * @return 语言类型
     */
    @JavascriptInterface
    public String GetLanguageType() {
        LogUtil.log("JsInterface", "---------------GetLanguageType");
        // Locale.toString joins language and country, so Chinese returns a value such as zh_CN,
        // while every other language returns only its code, for example en.
        Locale locale = mContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.equals(Locale.CHINESE.getLanguage())) {
            language = locale.toString();
        }
        return language;
    }

    /**
     * 获取Token
     *
     * @return Token
     */
    @JavascriptInterface
    public String GetToken() {
        LogUtil.log("JsInterface", "---------------GetToken");
        return null;
    }

    /**
     * 测温偏差
     *
     * @param jsonStr 网页传入的数据（未使用，解析的是固定的示例数据）
     */
    @JavascriptInterface
    public void onSendPointsAndExceptions(String jsonStr) {
        String json = "{\n"
                + "\texceptions：[{check: 1, name: \"温度超限异常\", id: 0}, {check: 0, name: \"最高温\", id: 1}],\n"
                + "\tpoints:[ {id: \"1\", name: \"Point1\", check: 1, presetID: \"2\", cameraID: \"709\"}, {id: \"1\", name: \"Point1\", check: 0, presetID: \"2\", cameraID: \"709\"}]\n"
                + "}\n";
        jsonToObject(json);
    }

    private void jsonToObject(String jsonStr) {
        // Any parse error, such as a missing key or a malformed element, ends the whole parse and
        // is swallowed, leaving nothing built.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            System.out.println("exceptions:" + jsonObject.get("exceptions"));
            System.out.println("points:" + jsonObject.get("points"));

            JSONArray jsonException = jsonObject.getJSONArray("exceptions");
            List<ContrastException> contrastExceptionList = new ArrayList<>();
            for (int i = 0; i < jsonException.length(); i++) {
                // Each array element is taken back out as a JSON string and handed to Gson, so the
                // mapping of its fields follows the entity class's Gson rules.
                ContrastException contrastException = GsonUtils.getGson().fromJson(jsonException.getString(i), ContrastException.class);
                contrastExceptionList.add(contrastException);
            }
            List<ContrastPoint> contrastPointList = new ArrayList<>();
            JSONArray jsonPoint = jsonObject.getJSONArray("points");
            for (int i = 0; i < jsonPoint.length(); i++) {
                ContrastPoint contrastPoint = GsonUtils.getGson().fromJson(jsonPoint.getString(i), ContrastPoint.class);
                contrastPointList.add(contrastPoint);
            }
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }
}
