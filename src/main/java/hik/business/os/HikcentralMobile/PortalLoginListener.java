package hik.business.os.HikcentralMobile;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.util.PathUtils;
import hik.business.os.HikcentralMobile.videoIntercom.VideoIntercomManager;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

/**
 * Resets and reconnects this module's state when the portal login or user changes.
 */
public class PortalLoginListener implements PortalListener {

    @Override
    public void portalBeforeLogin() {

    }

    @Override
    public void portalBeforeLogout() {

    }

    @Override
    public void portalLoginSuccess() {
        //清空资源数据
        ResourceCache.getInstance().reset();
        //连接信令
        VideoIntercomManager.getInstance().connect();
        //初始化OSBAppConfigs
        initOsbConfigs();

    }

    /**
     * 更换用户成功的回调
     */
    @Override
    public void changeUserSucess() {
        //清空资源数据
        ResourceCache.getInstance().reset();
        //连接信令
        VideoIntercomManager.getInstance().connect();
    }

    @Override
    public void portalLoginFailed() {

    }

    @Override
    public void portalReLogoutFinish() {

    }


    /**
     * Copies the stored network access type and the document path into the shared OSB config.
     */
    private void initOsbConfigs() {
        //网络连接模式
        OSBAppConfigs.setDeviceAccessType(AppPreferences.getInstance().getNetConnectType());
        //设置文档保存目录
        OSBAppConfigs.setDocumentPath(PathUtils.getDocumentPath());

    }

}
