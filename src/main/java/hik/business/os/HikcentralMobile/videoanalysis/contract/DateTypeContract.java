package hik.business.os.HikcentralMobile.videoanalysis.contract;

import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.entity.DateSelectionInfo;

import java.util.List;

public interface DateTypeContract {


    interface ITimeTypeViewModule {
        void updateGridView(List<DateSelectionInfo> timeTypeData);

        void setIDateTypeControl(IDateTypeControl iDateTypeControl);

        /**
         * Returns the currently selected time type.
         */
        int getTimeType();
    }

    interface IDateTypeControl {
        /**
         * itemIndex is the position in the grid built from updateGridView.
         */
        void tagSelection(int itemIndex);
    }
}
