package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Process-wide singleton broadcasting a reload with no argument.
 */
public class ReloadObservable extends Observable {

    private static ReloadObservable instance = null;

    private ReloadObservable() {
    }

    public static synchronized ReloadObservable getInstance() {
        if (instance == null) {
            instance = new ReloadObservable();
        }
        return instance;
    }

    /**
     * setChanged must come first, or observers are not notified.
     */
    public void notifyReload() {
        setChanged();
        notifyObservers();
    }
}
