package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a refresh with no argument.
 */
public class RefreshObservable extends Observable {

    private static RefreshObservable instance = null;

    private RefreshObservable() {
    }

    public static synchronized RefreshObservable getInstance() {
        if (instance == null) {
            instance = new RefreshObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or nothing is sent.
     */
    public void notifyRefresh() {
        setChanged();
        notifyObservers();
    }
}
