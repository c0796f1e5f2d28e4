/*
 * Lazily created singleton passing the IUIRecordPosition chosen for playback to every observer.
 * notifyRecordPosition sets the changed flag before notifying, since Observable otherwise drops
 * the call, and a null position is passed through as is.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;

import java.util.Observable;

/**
 * Singleton sending the record position chosen for playback.
 */
public class RecordPositionObservable extends Observable {

    private static RecordPositionObservable instance = null;

    private RecordPositionObservable() {
    }

    public static synchronized RecordPositionObservable getInstance() {
        if (instance == null) {
            instance = new RecordPositionObservable();
        }
        return instance;
    }

    public void notifyRecordPosition(IUIRecordPosition position) {
        setChanged();
        notifyObservers(position);
    }
}
