package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;

import java.util.Observable;

/**
 * Singleton broadcasting the selected stream type to observers.
 */
public class StreamTypeObservable extends Observable {

    private static StreamTypeObservable instance = null;

    private StreamTypeObservable() {
    }

    public static synchronized StreamTypeObservable getInstance() {
        if (instance == null) {
            instance = new StreamTypeObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or the new stream type is not delivered.
     */
    public void notifyStreamType(final STREAM_TYPE streamType) {
        setChanged();
        notifyObservers(streamType);
    }
}
