package hik.business.os.HikcentralMobile.video.business.observable;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.Observable;

/**
 * Singleton sending a status and resource together as an Android Pair.
 */
public class StatusPairObservable extends Observable {

    private static StatusPairObservable instance = null;

    private StatusPairObservable() {
    }

    public static synchronized StatusPairObservable getInstance() {
        if (instance == null) {
            instance = new StatusPairObservable();
        }
        return instance;
    }

    /**
     * Observers get Pair<Boolean, Resource>; first is the status.
     */
    public void notifyStatus(boolean status, Resource resource) {
        setChanged();
        notifyObservers(Pair.create(status, resource));
    }
}
