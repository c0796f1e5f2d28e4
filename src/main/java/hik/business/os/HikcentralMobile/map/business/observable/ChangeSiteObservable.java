package hik.business.os.HikcentralMobile.map.business.observable;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.Observable;

/**
 * Shared broadcaster for switching the active site. Observers receive the new OSBSiteEntity as the
 * argument.
 */
public class ChangeSiteObservable extends Observable {

    private static ChangeSiteObservable mInstance = null;

    private ChangeSiteObservable() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ChangeSiteObservable getInstance() {
        if (mInstance == null) {
            synchronized (ChangeSiteObservable.class) {
                mInstance = new ChangeSiteObservable();
            }
        }
        return mInstance;
    }

    /**
     * The changed flag must be set before notifying, or no observer is called.
     */
    public void notifyChangeSite(OSBSiteEntity site) {
        setChanged();
        notifyObservers(site);
    }

}
