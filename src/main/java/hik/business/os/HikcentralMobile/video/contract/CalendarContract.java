package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.common.os.hikcentral.widget.calendar.MonthItem;

import java.util.Calendar;
import java.util.List;

/**
 * Pairs the month calendar view with its presenter; the view draws the days and the presenter
 * picks which month is shown.
 */
public interface CalendarContract {


    interface CalendarPresenter extends BaseModel {

        /**
         * index is the position of the month that came into view.
         */
        void onMonthChanged(int index);

        void onDateSelected(Calendar calendar);
    }


    interface CalendarView2 extends MvpView<CalendarPresenter> {

        void setCurrentDate(Calendar time);

        /**
         * Only the first numDays entries of dayStates are read, so the array may be longer than
         * the month.
         */
        void setDateMarks(boolean[] dayStates, int numDays);

        void setPortraitVisible(boolean visible);

        boolean isShowing();

        void resetDates();

        void setLandscapeVisible(boolean visible);

        void refreshVisibleItems();

        List<MonthItem> getDateItems();
    }
}
