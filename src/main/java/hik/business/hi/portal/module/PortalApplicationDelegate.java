package hik.business.hi.portal.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.altelor.GLog;

import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.settings.gesture.GestureCheckActivity;
import hik.business.hi.portal.utils.LogUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.module.interfaces.IHiRouterDelegate;
import hik.common.hi.framework.module.utils.HiFrameworkLog;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.os.hiplayer.player.sdk.HiPlayerSDK;

import java.io.File;
import java.util.Map;

@HiModuleAnnotation(menuKey = "hi_portal_kMy", menuImage = "hi_portal_my_selector", menuTabImage = "hi_portal_tab_my_selector", moduleName = "b-hi-portal")
@HiApplicationDelegateAnnotation
public class PortalApplicationDelegate implements IHiApplicationDelegate, IHiRouterDelegate {

    private Handler mainHandler = null;

    @Override
    public void onCreate() {
        mainHandler = new Handler(Looper.getMainLooper());
        // 初始化播放SDK
        HiPlayerSDK.init(HiFrameworkApplication.getInstance().getApplicationContext());
        HiPlayerSDK.setLogEnabled(true);
        // 日志：安装崩溃记录，日志开关打开时写日志文件（日志上传发送这些文件）
        Context context = HiFrameworkApplication.getInstance().getApplicationContext();
        GLog.init(context, new File(context.getFilesDir(), "glog").getAbsolutePath());
        GLog.setWriteFile(PortalPrefs.getInstance().isLogSwitcher());
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void parseIntentData(final String data) {
        // Every piece of incoming intent data leads to a forced logout and relaunch, whatever the
        // data holds.
        HiFrameworkLog.e("PortalModuleApplication", "调用了解析数据的方法");
        enterAutoLogin(data);
    }

    @Override
    public void receiveRemoteNotification(boolean isClicked, Map<String, Object> notifyExtraData) {

    }

    public void enterAutoLogin(String data) {
        HiFrameworkLog.e("PortalModuleApplication", "调用了解析数据的方法进入自动登录逻辑，进入相应功能界面");
        // The gesture is cleared on the calling thread, before the background logout, so
        // enterForeground cannot ask for a gesture check meanwhile.
        PortalPrefs.getInstance().clearGesture();
        // Logout runs on a new thread, so the relaunch below does not wait for it and may start
        // before logout finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PortalServerClient.getInstance().isLoggedIn()) {
                    HiFrameworkLog.e("PortalModuleApplication", "当前执行了登录操作");
                    PortalServerClient.getInstance().logout();
                }
            }
        }).start();
        // 跳转到预定义的页面
        ActivityLauncher starter = PortalConfig.getInstance().getStarter();
        Activity currentActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
        if (starter != null) {
            starter.startActivity(currentActivity);
        } else {
            // With no configured starter, the login screen opens with FLAG_ACTIVITY_CLEAR_TASK so
            // that no older screens remain beneath it.
            LoginActivity.startWithFlags(currentActivity, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Runs after the new screen has been started, so existing activities are killed while the
        // newly launched one is kept.
        HiFrameworkApplication.getInstance().killAllActivity();
    }

    @Override
    public void enterForeground() {
        LogUtil.debug("PortalModuleApplication", "*------------------enterForeground()---------------->");
        boolean isOpenGesturePwd = !TextUtils.isEmpty(PortalPrefs.getInstance().getGesturePwd());
        LogUtil.debug("PortalModuleApplication", "*------------------isOpenGesturePwd = " + isOpenGesturePwd);
        // The gesture check is gated on isShowLogin as well as on the login state; when it is
        // false, the check never runs.
        boolean isShowLogin = PortalConfig.getInstance().isShowLogin();
        LogUtil.debug("PortalModuleApplication", "*------------------isShowLogin = " + isShowLogin);
        boolean isLogin = isShowLogin && PortalServerClient.getInstance().isLoggedIn();
        LogUtil.debug("PortalModuleApplication", "*------------------isLogin = " + isLogin);
        if (isOpenGesturePwd && isLogin) {
            LogUtil.debug("PortalModuleApplication", "*------------------startActivity GestureCheckActivity start");
            Context applicationContext = HiModuleManager.getInstance().getApplicationContext();
            Intent i = new Intent(applicationContext, GestureCheckActivity.class);
            // Started from the application context, which is not an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(i);
            LogUtil.debug("PortalModuleApplication", "*------------------startActivity GestureCheckActivity end");
        }
    }

    @Override
    public void enterBackground() {
        LogUtil.debug("PortalModuleApplication", "*------------------enterBackground()---------------->");
    }
}
