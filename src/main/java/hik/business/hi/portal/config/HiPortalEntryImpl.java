package hik.business.hi.portal.config;

import android.content.Context;

import hik.business.hi.portal.entry.PortalEntry;
import hik.business.hi.portal.entry.PortalListener;

/**
 * @ClassName: HiPortalEntryImpl
 */
public class HiPortalEntryImpl implements PortalEntry {
    /**
     * Delegates to the singleton manager, so listeners go to the shared server client.
     */
    @Override
    public void registerListener(PortalListener portalListener) {
        PortalEntryManager.getInstance().registerListener(portalListener);
    }

    @Override
    public boolean openMe(Context context) {
        return PortalEntryManager.getInstance().startMeActivity(context);
    }
}
