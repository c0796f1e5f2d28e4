/*
 * Lazily created process-wide Observable whose notifyLiveViewOpened wakes every registered
 * observer with a null argument.
 */
package hik.business.os.HikcentralMobile.logicalresource.business.observable;

import java.util.Observable;

/**
 * Shared broadcaster that tells observers the live view was opened from the resource list.
 */
public class ResourceObservable extends Observable {

    private static ResourceObservable mInstance = null;

    private ResourceObservable() {
    }

    public static ResourceObservable getInstance() {
        if (mInstance == null) {
            synchronized (ResourceObservable.class) {
                mInstance = new ResourceObservable();
            }
        }
        return mInstance;
    }

    public void notifyLiveViewOpened() {
        // setChanged must come first, because Observable.notifyObservers does nothing while the
        // changed flag is clear.
        setChanged();
        notifyObservers();
    }
}
