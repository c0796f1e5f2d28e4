package hik.business.os.HikcentralMobile.map.business.observable;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.Observable;

/**
 * Shared broadcaster for the e-map to load. Observers receive an OSMEmapEntity.
 */
public class LoadEmapObservable extends Observable {

    private static LoadEmapObservable mInstance = null;

    private LoadEmapObservable() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static LoadEmapObservable getInstance() {
        if (mInstance == null) {
            synchronized (LoadEmapObservable.class) {
                mInstance = new LoadEmapObservable();
            }
        }
        return mInstance;
    }

    /**
     * The changed flag must be set before notifying, or no observer runs.
     */
    public void notifyLoadEmap(OSMEmapEntity emap) {
        setChanged();
        notifyObservers(emap);
    }

}
