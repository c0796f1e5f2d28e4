/*
 * Lazily created singleton that hands a list of capture path strings to all observers.
 * notifyCaptures marks the observable changed before notifying, and the list is passed by
 * reference, so observers see any later change to it.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.List;

import java.util.Observable;

/**
 * Singleton sending the list of capture paths to show.
 */
public class CaptureListObservable extends Observable {

    private static CaptureListObservable instance = null;

    private CaptureListObservable() {
    }

    public static synchronized CaptureListObservable getInstance() {
        if (instance == null) {
            instance = new CaptureListObservable();
        }
        return instance;
    }

    public void notifyCaptures(List<String> captures) {
        setChanged();
        notifyObservers(captures);
    }
}
