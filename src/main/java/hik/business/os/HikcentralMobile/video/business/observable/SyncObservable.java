package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a sync with no argument.
 */
public class SyncObservable extends Observable {

    private static SyncObservable instance = null;

    private SyncObservable() {
    }

    public static synchronized SyncObservable getInstance() {
        if (instance == null) {
            instance = new SyncObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or nothing is sent.
     */
    public void notifySync() {
        setChanged();
        notifyObservers();
    }
}
