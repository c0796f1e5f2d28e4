package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting an update with no argument.
 */
public class UpdateObservable extends Observable {

    private static UpdateObservable instance = null;

    private UpdateObservable() {
    }

    public static synchronized UpdateObservable getInstance() {
        if (instance == null) {
            instance = new UpdateObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or nothing is sent.
     */
    public void notifyUpdate() {
        setChanged();
        notifyObservers();
    }
}
