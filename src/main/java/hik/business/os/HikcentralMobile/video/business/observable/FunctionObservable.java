package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.constant.PlayFunction;

import java.util.Observable;

/**
 * Singleton broadcasting a single play function to observers.
 */
public class FunctionObservable extends Observable {

    private static FunctionObservable instance = null;

    private FunctionObservable() {
    }

    public static synchronized FunctionObservable getInstance() {
        if (instance == null) {
            instance = new FunctionObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or the function is not delivered.
     */
    public void notifyFunction(PlayFunction function) {
        setChanged();
        notifyObservers(function);
    }
}
