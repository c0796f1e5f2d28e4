package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a clear with no argument.
 */
public class ClearObservable extends Observable {

    private static ClearObservable instance = null;

    private ClearObservable() {
    }

    public static synchronized ClearObservable getInstance() {
        if (instance == null) {
            instance = new ClearObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or nothing is sent.
     */
    public void notifyClear() {
        setChanged();
        notifyObservers();
    }
}
