package hik.business.os.HikcentralMobile.retrieval.common.timefilter;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * A process-wide Observable that passes each time filter change to every registered observer.
 */
public class TimeFilterNotifier extends Observable {
    private static TimeFilterNotifier instance;

    /**
     * Only the assignment sits inside the lock, so two threads that both see null can each build
     * an instance.
     */
    public static TimeFilterNotifier getInstance() {
        if (instance == null) {
            synchronized (TimeFilterNotifier.class) {
                instance = new TimeFilterNotifier();
            }
        }
        return instance;
    }

    /**
     * Observers receive a map with the keys time_filter_interval, start_time, end_time and from.
     * Callers pass from so that listeners can tell where the change came from.
     */
    public void notifyTimeFilterChanged(TIME_FILTER_INTERVAL interval, Calendar start, Calendar end, int from) {
        // notifyObservers does nothing unless setChanged is called first.
        setChanged();
        Map<String, Object> info = new HashMap<>();
        info.put("time_filter_interval", interval);
        info.put("start_time", start);
        info.put("end_time", end);
        info.put("from", from);
        notifyObservers(info);
    }
}
