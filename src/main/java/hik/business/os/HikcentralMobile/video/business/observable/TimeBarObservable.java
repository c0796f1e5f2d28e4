package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.business.observable.param.UpdateTimeBarEvent;

import java.util.Observable;

/**
 * Singleton that wraps a time bar update type in an event for observers.
 */
public class TimeBarObservable extends Observable {

    private static TimeBarObservable instance = null;

    private TimeBarObservable() {
    }

    public static synchronized TimeBarObservable getInstance() {
        if (instance == null) {
            instance = new TimeBarObservable();
        }
        return instance;
    }

    /**
     * A fresh event per call; setChanged must precede notifyObservers.
     */
    public void notifyTimeBar(UpdateTimeBarEvent.TYPE type) {
        UpdateTimeBarEvent event = new UpdateTimeBarEvent();
        event.type = type;
        setChanged();
        notifyObservers(event);
    }
}
