package hik.common.os.acsintegratemoudle;

import android.content.res.Configuration;
import android.text.TextUtils;

import hik.business.hi.portal.entry.PortalEntry;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.util.RandomUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.Map;

/**
 * @Description: 框架初始化
 */
@HiModuleAnnotation(moduleName = "B_OS_ACSIntegrateModule", menuKey = {"acsphone_resource", "acsphone_person"}, menuTabImage = {"os_hcm_tab_door_resource_selector", "os_hcm_tab_view_selector"}, menuImage = {"os_hcm_tab_door_resource_selector", "os_hcm_tab_view_selector"})
@HiApplicationDelegateAnnotation
public class HCMACSApplicationDelegate implements IHiApplicationDelegate {

    @Override
    public void onCreate() {
        // The listener is registered before the config is set up, so login and logout events reach
        // PortalStateListener from the start.
        registerPortalListener();
        initAppConfig();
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
    public void onTerminate() {

    }

    @Override
    public void enterBackground() {

    }

    @Override
    public void enterForeground() {
        // The toast state is reset when the app returns to the foreground.
        ToastUtil.resetToast();
    }

    @Override
    public void receiveRemoteNotification(boolean isOfflineMessage, Map<String, Object> map) {
    }

    public void registerPortalListener(){
        HiModuleManager.getInstance().getNewObjectWithInterface(PortalEntry.class).registerListener(new PortalStateListener());
    }

    private static void initAppConfig() {
        // The context must be set first, because the LocalConfigBusiness reads after this rely on
        // the preferences.
        AppPreferences.getInstance().setContext(HiFrameworkApplication.getInstance());
        // This value is read before anything is written, so an empty result marks the first run.
        String actionCapture = LocalConfigBusiness.getInstance().getActionCapture();
        // The version is written again on every start, whether or not this is the first run.
        LocalConfigBusiness.getInstance().setCurrentVersion("1.2.2.0");
        // 首次启动时生成随机的动作标识
        if (TextUtils.isEmpty(actionCapture)) {
            LocalConfigBusiness.getInstance().setActionCapture(RandomUtil.nextRandomString(1000, 9999));
            LocalConfigBusiness.getInstance().setActionCall(RandomUtil.nextRandomString(1000, 9999));
            LocalConfigBusiness.getInstance().setActionNone(RandomUtil.nextRandomString(1000, 9999));
            LocalConfigBusiness.getInstance().setActionRecord(RandomUtil.nextRandomString(1000, 9999));
        }
    }
}
