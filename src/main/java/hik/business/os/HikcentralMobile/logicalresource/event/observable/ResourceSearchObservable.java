/*
 * Lazily created process-wide Observable; post hands the given entry, as is, to every registered
 * observer.
 */
package hik.business.os.HikcentralMobile.logicalresource.event.observable;

import hik.business.os.HikcentralMobile.logicalresource.entity.ResourceEntry;

import java.util.Observable;

/**
 * Shared broadcaster for resource searches. Observers receive a ResourceEntry holding the searched
 * type and keyword.
 */
public class ResourceSearchObservable extends Observable {

    private static ResourceSearchObservable mInstance = null;

    private ResourceSearchObservable() {
    }

    public static ResourceSearchObservable getInstance() {
        if (mInstance == null) {
            synchronized (ResourceSearchObservable.class) {
                mInstance = new ResourceSearchObservable();
            }
        }
        return mInstance;
    }

    public void post(ResourceEntry entry) {
        // Without setChanged, notifyObservers would skip every observer; notifyObservers clears
        // the flag again, so each post needs its own call.
        setChanged();
        notifyObservers(entry);
    }
}
