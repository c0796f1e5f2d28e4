package hik.business.os.HikcentralMobile;

import android.content.res.Configuration;
import android.text.TextUtils;

import hik.business.hi.portal.entry.PortalEntry;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.util.RandomUtil;
import hik.business.os.HikcentralMobile.upgrade.UpgradeManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.Map;

/**
 * The menuKey, menuImage and menuTabImage arrays pair up by index, and must match
 * HiModuleInfo$$HiProxy and the keys handled in HiMenuDelegateImpl.
 */
@HiApplicationDelegateAnnotation
@HiModuleAnnotation(
        moduleName = "B_OS_HCPIntegrateModule",
        menuKey = {
                "hcpphone_resource",
                "hcpphone_view",
                "hcpphone_person",
                "hcpphone_invertigation",
                "hcpphone_videoanalysis"},
        menuImage = {
                "os_hcm_tab_resource_n",
                "os_hcm_tab_view_n",
                "os_hcm_addperson_n",
                "oc_hcm_investigation_n",
                "os_hcm_videoanlysis_n"},
        menuTabImage = {
                "os_hcm_tab_resource_selector",
                "os_hcm_tab_view_selector",
                "os_hcm_tab_person_selector",
                "os_hcm_tab_investigation_selector",
                "os_hcm_tab_video_analysis_selector",
        })
public class HiApplicationDelegateImpl implements IHiApplicationDelegate {

    // Order matters: the portal listener is registered before config setup, and AppPreferences
    // receives its context in initConfig before later code reads preferences.
    @Override
    public void onCreate() {
        initPlaceholder();
        registerPortalListener();
        initConfig();
        initDataSync();
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {

    }

    @Override
    public void enterForeground() {
        ToastUtil.resetToast();
    }

    @Override
    public void enterBackground() {

    }

    @Override
    public void receiveRemoteNotification(boolean inForeground, Map<String, Object> objectMap) {

    }

    private void initPlaceholder() {

    }

    private void registerPortalListener() {
        HiModuleManager.getInstance().getNewObjectWithInterface(PortalEntry.class)
                .registerListener(new PortalLoginListener());
    }


    private void initConfig() {
        // AppPreferences needs the application context before any preference read or write.
        AppPreferences.getInstance().setContext(HiFrameworkApplication.getInstance());
        String videoIdentify = LocalConfigBusiness.getInstance().getActionCapture();
        LocalConfigBusiness.getInstance()
                .setCurrentVersion("1.2.2.0");
        // 首次启动时生成随机的动作标识
        if (TextUtils.isEmpty(videoIdentify)) {
            LocalConfigBusiness.getInstance()
                    .setActionCapture(RandomUtil.nextRandomString(1000, 9999));
            LocalConfigBusiness.getInstance()
                    .setActionCall(RandomUtil.nextRandomString(1000, 9999));
            LocalConfigBusiness.getInstance()
                    .setActionNone(RandomUtil.nextRandomString(1000, 9999));
            LocalConfigBusiness.getInstance()
                    .setActionRecord(RandomUtil.nextRandomString(1000, 9999));
        }


    }

    private void initDataSync() {
        UpgradeManager.getInstance().notifyMatches();

    }
}
