package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.common.os.hikcentral.widget.calendar.CalendarItem;

import java.util.Calendar;
import java.util.List;

/**
 * Pairs the month calendar view with its presenter; the view draws the days and the presenter
 * picks which month is shown.
 */
public interface CalendarContract {


    interface CalendarPresenter extends BaseModel {

        /**
         * The sign of direction chooses moving to the previous or next month.
         */
        void setMonth(int direction);

        void setDate(Calendar calendar);
    }


    interface CalendarView2 extends MvpView<CalendarPresenter> {

        void showDate(Calendar time);

        /**
         * Only the first numDays entries of dayStates are read, so the array may be longer than
         * the month.
         */
        void updateDayStates(boolean[] dayStates, int numDays);

        void setEnabled(boolean enable);

        boolean isLoading();

        void clearSelection();

        void setLoading(boolean loading);

        void refresh();

        List<CalendarItem> getCalendarItems();
    }
}
