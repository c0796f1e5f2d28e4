package hik.business.os.HikcentralMobile.retrieval.common.listener;

import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.util.Calendar;

/**
 * Passive time filter view that is driven by TimeFilterPresenter.
 */
public interface TimeFilterView {
    void setLoading(boolean loading);
    @Deprecated
    void setProgressVisible(boolean visible);
    void showFrom(int from);
    void showTimeFilter(TIME_FILTER_INTERVAL type, Calendar start, Calendar end);
    void setCallback(TimeFilterPresenter presenter);
}
