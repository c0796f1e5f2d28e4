package hik.common.hi.core.function.version.remote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.altelor.GLog;

import hik.common.hi.core.function.version.VersionDelegate;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.List;

import retrofit2.b_2;
import retrofit2.l;

public class MdpVersionDelegate implements VersionDelegate {

    /**
     * Stays empty until fetchLatestVersion succeeds, and download does nothing while it is empty.
     */
    private String downloadUrl = "";

    /**
     * API
     */
    private VersionApi api;


    public MdpVersionDelegate() {
        api = new l.a()
                .a("https://www.app-store.example/api/1.0/")
                .a(retrofit2.a.a.a.a())
                .a().a(VersionApi.class);

    }

    @Override
    public String fetchLatestVersion() {

        String appID = HiFrameworkApplication.getInstance().getPackageName();
        // Platform 1 is sent with the app's own package name used as the ID.
        b_2<ExportResponse> result = api.getAppInfo(appID, 1);
        try {
            // Runs the call on the current thread, so this method blocks on network I/O.
            ExportResponse body = result.a().c();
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
