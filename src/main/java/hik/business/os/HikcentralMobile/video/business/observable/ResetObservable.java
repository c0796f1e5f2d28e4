/*
 * Lazily created singleton; notifyReset marks it changed and calls the no-argument
 * notifyObservers, so observers receive a null argument and must act on the event alone.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a reset of the playback state with no argument.
 */
public class ResetObservable extends Observable {

    private static ResetObservable instance = null;

    private ResetObservable() {
    }

    public static synchronized ResetObservable getInstance() {
        if (instance == null) {
            instance = new ResetObservable();
        }
        return instance;
    }

    public void notifyReset() {
        setChanged();
        notifyObservers();
    }
}
