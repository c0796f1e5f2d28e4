package hik.common.hi.core.function.version.remote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.altelor.GLog;

import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.core.function.version.VersionDelegate;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class MdpVersionDelegate implements VersionDelegate {

    /**
     * Stays empty until fetchLatestVersion succeeds, and download does nothing while it is empty.
     */
    private String downloadUrl = "";

    /**
     * The app store's API address is read from this setting when it is set.
     */
    public static final String KEY_APP_STORE_URL = "/hi/appStoreUrl";

    /**
     * API
     */
    private VersionApi api;

    private String baseUrl;


    public MdpVersionDelegate() {
    }

    private VersionApi api() {
        String url = HiConfig.getInstance().getCustomInfo(KEY_APP_STORE_URL);
        if (TextUtils.isEmpty(url)) {
            url = "https://www.app-store.example/api/1.0/";
        }
        if (api == null || !url.equals(baseUrl)) {
            baseUrl = url;
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build().create(VersionApi.class);
        }
        return api;
    }

    @Override
    public String fetchLatestVersion() {

        String appID = HiFrameworkApplication.getInstance().getPackageName();
        // Platform 1 is sent with the app's own package name used as the ID.
        Call<ExportResponse> result = api().getAppInfo(appID, 1);
        try {
            // Runs the call on the current thread, so this method blocks on network I/O.
            ExportResponse body = result.execute().body();
            if (body == null) {
                return "";
            }
            /*
             * 处理结果
             */
            GLog.i("HiMDPDelegate", "body.toString()= " + "\n" + body.toString());
            if (body.status != 200) {
                // MDP 返回错误码。
                return "";
            }
            List<ResponseParams> paramsList = body.params;
            // Only the first Params entry and its first AppInfo are used; any missing level
            // returns "".
            if (paramsList == null || paramsList.isEmpty() || paramsList.get(0) == null) {
                return "";
            }

            List<AppInfo> appInfos = paramsList.get(0).appInfos;
            if (appInfos == null || appInfos.isEmpty() || appInfos.get(0) == null) {
                return "";
            }
            AppInfo appInfo = appInfos.get(0);
            downloadUrl = appInfo.address;
            GLog.i("HiMDPDelegate", "mDownLoadUrl " + downloadUrl);
            GLog.i("HiMDPDelegate", "versionName " + appInfo.versionName);
            return appInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void download(Context context) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        Uri uri = Uri.parse(downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the URL in whatever app handles it; the download itself is left to that app.
        context.startActivity(intent);
    }
}
