/*
 * Lazily created singleton through which a picked date reaches every registered observer;
 * notifyDate calls setChanged first because Observable otherwise skips the call, and it passes on
 * the caller's own Calendar object.
 */
package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Calendar;

import java.util.Observable;

/**
 * Singleton sending the date picked in the record calendar.
 */
public class CalendarDateObservable extends Observable {

    private static CalendarDateObservable instance = null;

    private CalendarDateObservable() {
    }

    public static synchronized CalendarDateObservable getInstance() {
        if (instance == null) {
            instance = new CalendarDateObservable();
        }
        return instance;
    }

    public void notifyDate(Calendar calendar) {
        setChanged();
        notifyObservers(calendar);
    }
}
