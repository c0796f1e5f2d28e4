/*
 * Keeps one shared Observable created when the class loads, so no locking is needed. Each call
 * puts the two Calendars in a fresh map and sends it to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.data;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Hands the date range chosen in the archive calendar to the record list, as a map holding
 * "start_time" and "end_time".
 */
public class ArchiveDataObservable extends Observable {
    private static final ArchiveDataObservable INSTANCE = new ArchiveDataObservable();

    public static ArchiveDataObservable getInstance() {
        return INSTANCE;
    }

    public void setDateRange(Calendar start, Calendar end) {
        // A new map each time, so one notification never changes a map an observer already holds.
        Map<String, Calendar> range = new HashMap<>();
        range.put("start_time", start);
        range.put("end_time", end);
        setChanged();
        notifyObservers(range);
    }
}
