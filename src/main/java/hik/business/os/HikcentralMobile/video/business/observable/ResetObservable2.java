package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Observable;

/**
 * Singleton broadcasting a reset with no argument.
 */
public class ResetObservable2 extends Observable {

    private static ResetObservable2 instance = null;

    private ResetObservable2() {
    }

    public static synchronized ResetObservable2 getInstance() {
        if (instance == null) {
            instance = new ResetObservable2();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or nothing is sent.
     */
    public void notifyReset() {
        setChanged();
        notifyObservers();
    }
}
