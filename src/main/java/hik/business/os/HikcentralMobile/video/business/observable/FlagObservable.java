package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a boolean flag, boxed as Boolean for observers.
 */
public class FlagObservable extends Observable {

    private static FlagObservable instance = null;

    private FlagObservable() {
    }

    public static synchronized FlagObservable getInstance() {
        if (instance == null) {
            instance = new FlagObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or the call does nothing.
     */
    public void notifyFlag(boolean flag) {
        setChanged();
        notifyObservers(flag);
    }
}
