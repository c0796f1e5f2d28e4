package hik.business.os.HikcentralMobile.retrieval.common.presenter;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterPresenter;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;

import java.util.Calendar;

/**
 * Forwards interval choices to the shared notifier, which tags them with from, and to an optional
 * range listener.
 */
public class TimeFilterPresenterImpl implements TimeFilterPresenter{
    private TimeFilterView view;
    /**
     * Defaults to 0 until setFrom is called.
     */
    private int from = 0;
    private OnRangeChangedListener callback;

    @Override
    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public void onFilterChanged(TIME_FILTER_INTERVAL type, Calendar start, Calendar end) {
        // Without a view, a filter change is dropped.
        if (view != null) {
            view.showTimeFilter(type, start, end);
        }
    }

    @Override
    public void setView(TimeFilterView view) {
        this.view = view;
    }

    @Override
    public void onIntervalSelected(Calendar start, Calendar end, TIME_FILTER_INTERVAL interval) {
        // The global notifier runs before the local callback.
        TimeFilterNotifier.getInstance().notifyTimeFilterChanged(interval, start, end, from);
        if (callback != null) {
            callback.onRangeChanged(start, end);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setProgressVisible(enabled);
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(Calendar start, Calendar end);
    }
}
