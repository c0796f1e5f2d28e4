package hik.common.os.acsintegratemoudle;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.common.os.acsintegratemoudle.logicalresource.manager.SubscribeManager;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

public class PortalStateListener implements PortalListener {

    @Override
    public void portalBeforeLogin() {

    }

    @Override
    public void portalLoginSuccess() {
        // Resources cached from the previous session are dropped on every successful login.
        ResourceCache.getInstance().reset();
    }

    @Override
    public void changeUserSucess() {

    }

    @Override
    public void portalLoginFailed() {

    }

    @Override
    public void portalBeforeLogout() {
        // Subscriptions are torn down only when the server type is 3, and for any other type
        // logout leaves SubscribeManager as it is.
        if (OSBServer.getServerType() != 3) {
            return;
        }
        SubscribeManager.getInstance().destroy();
    }

    @Override
    public void portalReLogoutFinish() {

    }
}
