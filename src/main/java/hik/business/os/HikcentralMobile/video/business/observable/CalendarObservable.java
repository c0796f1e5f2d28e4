package hik.business.os.HikcentralMobile.video.business.observable;

import java.util.Calendar;
import java.util.Observable;

/**
 * Singleton passing a Calendar to observers; the same instance is forwarded.
 */
public class CalendarObservable extends Observable {

    private static CalendarObservable instance = null;

    private CalendarObservable() {
    }

    public static synchronized CalendarObservable getInstance() {
        if (instance == null) {
            instance = new CalendarObservable();
        }
        return instance;
    }

    /**
     * setChanged must precede notifyObservers, or nothing is sent.
     */
    public void notifyCalendar(Calendar calendar) {
        setChanged();
        notifyObservers(calendar);
    }
}
