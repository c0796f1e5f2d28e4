package com.hikvision.hikcentralmobile;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.os.HikcentralMobile.core.util.ImageCachePath;
import hik.common.os.acsbusiness.HCMAccessControlBusinessSDK;
import hik.common.os.alarmlog.HCMAlarmLogSDK;
import hik.common.os.hcmalarmdevicebusiness.HCMAlarmDeviceBussinessSDK;
import hik.common.os.hcmbasebusiness.HCMBaseBusinessSDK;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmmapbusiness.HCMMapBusinessSDK;
import hik.common.os.hcmvehiclebusiness.HCMVehicleBusinessSDK;
import hik.common.os.hcmvideobusiness.HCMVideoBusinessSDK;
import hik.common.os.personanalysisbusiness.HCMPersonBusinessSDK;

/**
 * Reacts to portal login events by clearing caches, releasing native SDK state and setting portal
 * options per server type.
 */
public class HostPortalLoginEventDelegateImpl implements PortalListener {

    // 按服务器类型配置portal及引导界面
    private void configPortal() {

        // getServerType is read again in each branch, so a value changing between calls could skip
        // a branch.
        if(OSBServer.getServerType() == 3) {
            // Server type 3 turns off the back button, guide and auto login; type 2 enables them
            // without a guide page; any other type also sets the guide activity.
            PortalConfig.getInstance().setShowBackButton(false);
            PortalConfig.getInstance().setEnableGuide(false);
            PortalConfig.getInstance().setEnableAutoLogin(false);
            // 不配置引导页
            PortalConfig.getInstance().setGuideActivityDelegate(null);
        } else if(OSBServer.getServerType() == 2){
            PortalConfig.getInstance().setShowBackButton(true);
            PortalConfig.getInstance().setEnableGuide(true);
            PortalConfig.getInstance().setEnableAutoLogin(true);
            // 不配置引导页
            PortalConfig.getInstance().setGuideActivityDelegate(null);

        } else {
            PortalConfig.getInstance().setShowBackButton(true);
            PortalConfig.getInstance().setEnableGuide(true);
            PortalConfig.getInstance().setEnableAutoLogin(true);
            // 配置引导页
            PortalConfig.getInstance().setGuideActivityDelegate(new PortalGuideActivityDelegateImpl());
        }
    }

    @Override
    public void portalBeforeLogin() {

    }

    @Override
    public void portalLoginSuccess() {
        // 清理缓存
        ImageCachePath.clearCaches();
        configPortal();
    }

    @Override
    public void portalBeforeLogout() {

    }

    @Override
    public void portalReLogoutFinish() {
        // After logout, native SDK state is released; it is not released on first login.
        clearNativeCache();
    }

    @Override
    public void portalLoginFailed() {

    }

    @Override
    public void changeUserSucess() {
        // 清理缓存
        ImageCachePath.clearCaches();
        // Switching users clears image caches and native state, then reapplies portal options for
        // the new server.
        clearNativeCache();
        configPortal();
    }

    public void changeUserFailed() {

    }

    /**
     * 清理缓存
     */
    private void clearNativeCache() {
        // Recycles in the same order the SDKs were initialised, with the alarm log SDK last; the
        // third-party SDK is never recycled here.
        HCMBaseBusinessSDK.recycle();
        HCMVideoBusinessSDK.recycle();
        HCMAccessControlBusinessSDK.recycle();
        HCMVehicleBusinessSDK.recycle();
        HCMAlarmDeviceBussinessSDK.recycle();
        HCMMapBusinessSDK.recycle();
        HCMPersonBusinessSDK.recycle();

        HCMAlarmLogSDK.recycle();
    }
}
