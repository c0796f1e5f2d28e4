package hik.business.hi.portal.module;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.utils.LogUtil;
import hik.common.hi.core.function.network.AppInfoUtils;
import hik.common.hi.core.function.version.VersionChecker;

/**
 * <p>
 * 检测新版本的服务
 *
 */
public class CheckVersionService extends IntentService {

    /**
     * Set after the first intent and reset only in onDestroy, so while this instance lives only
     * one queued check intent is processed; any later ones are dropped.
     */
    private boolean handled = false;

    public CheckVersionService() {
        this("CheckVersionService");
    }

    /**
     * <p>
     * Function: 构造一个具有指定名称的 {@link CheckVersionService} 对象
     * </p>
     *
     * @param name 服务名
     */
    public CheckVersionService(String name) {
        super(name);
    }

    /**
     * <p>
     * Function: 开始检查新版本的服务
     * </p>
     *
     * @param context Context
     */
    public static void startCheck(Context context) {
        Intent intent = new Intent(context, CheckVersionService.class);
        intent.setAction("hik.business.hi.portal.CHECK_VERSION");
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.error("CheckVersionService", "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handled = false;
        LogUtil.error("CheckVersionService", "onDestroy()");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 如果已经处理过了
        if (handled) {
            return;
        }

        // Set before the null and action checks, so even a null or foreign intent uses up this
        // instance's single check.
        handled = true;

        if (intent == null) {
            return;
        }

        if (!"hik.business.hi.portal.CHECK_VERSION".equals(intent.getAction())) {
            return;
        }

        String currentVersionName = AppInfoUtils.getVersionName(this);
        LogUtil.error("CheckVersionService", "currentVersionName = " + currentVersionName);
        String newVersion = VersionChecker.getInstance().getLatestVersion();
        LogUtil.error("CheckVersionService", "newVersion = " + newVersion);

        boolean hasNew = VersionChecker.getInstance().isUpdateAvailable(currentVersionName,
                newVersion);
        // The flag is persisted whether or not a newer version exists, so a stale true is
        // overwritten when the latest check finds nothing new.
        PortalPrefs.getInstance().setVersionHasNew(hasNew);
        if (!hasNew) {
            return;
        }

        Intent i = new Intent("hik.business.hi.portal.UPDATE_VERSION");
        i.putExtra("NEW_VERSION", newVersion);
        // Restricting the broadcast to this package keeps the version string from reaching
        // receivers in other apps.
        i.setPackage(getPackageName());
        sendBroadcast(i);

    }

}
