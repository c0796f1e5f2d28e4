package hik.business.os.HikcentralMobile.retrieval.common.listener;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;

/**
 * Contract for the presenter behind a time filter view. The view reports its chosen intervals
 * through it.
 */
public interface TimeFilterPresenter {
    void setView(TimeFilterView view);

    void onIntervalSelected(Calendar start, Calendar end, TIME_FILTER_INTERVAL interval);

    /**
     * The from tag is attached to every later change notification.
     */
    void setFrom(int from);

    void onFilterChanged(TIME_FILTER_INTERVAL type, Calendar start, Calendar end);

    void setEnabled(boolean enabled);
}
