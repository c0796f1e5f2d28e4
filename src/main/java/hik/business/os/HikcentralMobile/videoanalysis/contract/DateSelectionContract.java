package hik.business.os.HikcentralMobile.videoanalysis.contract;

import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;

public interface DateSelectionContract {

    interface IDateSelectionViewModule {
        void setIDateSelectionControl(IDateSelectionControl iDateSelectionControl);

        /**
         * resId names the chosen date option in the view.
         */
        void changeSelectState(int resId);

        void showCalendarView(int timeType);
    }

    interface IDateSelectionControl {
        /**
         * dateType tells how to read the start and end days.
         */
        void submitData(int dateType, DayBean startTime, DayBean endTime);

        void changeSelectState(int resId);
    }

}
