package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.view;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.data.ArchiveDataObservable;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen.DateRangeFilterView;

import java.util.Calendar;

/**
 * Connects the calendar view to its popup. A confirmed range is stored in the shared
 * ArchiveDataObservable, and the popup is then closed.
 */
public class CalendarPresenter extends BasePresenter {

    private DateRangeFilterView calendar;
    private final BasePopupWindow popup;

    public CalendarPresenter(DateRangeFilterView calendar, BasePopupWindow popup) {
        this.popup = popup;
        this.calendar = calendar;
        calendar.setCalendarPresenter(this);
    }

    public void dismiss() {
        popup.dismiss();
    }


    /**
     * The range is stored before the popup is dismissed, so dismiss listeners already see the new
     * dates.
     */
    public void confirmRange(Calendar startCalendar, Calendar endCalendar) {
        ArchiveDataObservable.getInstance().setDateRange(startCalendar, endCalendar);
        dismiss();
    }

}
