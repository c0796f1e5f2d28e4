/*
 * Lazily created singleton; notifyChanged sets the changed flag and notifies with a null argument,
 * so observers get no status value and must read the current status themselves.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a change of the play window status with no argument.
 */
public class WindowStatusObservable extends Observable {

    private static WindowStatusObservable instance = null;

    private WindowStatusObservable() {
    }

    public static synchronized WindowStatusObservable getInstance() {
        if (instance == null) {
            instance = new WindowStatusObservable();
        }
        return instance;
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
