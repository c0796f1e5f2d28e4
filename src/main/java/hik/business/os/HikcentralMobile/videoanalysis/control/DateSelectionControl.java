package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateSelectionContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;

/**
 * Presenter for the date picker; it forwards the chosen range to the reports presenter and does
 * not keep it.
 */
public class DateSelectionControl extends BasePresenter implements DateSelectionContract.IDateSelectionControl {

    private DateSelectionContract.IDateSelectionViewModule mIDataSelectionViewModule;

    private ReportsContract.IReportsControl mIReportsControl;

    private Context mContext;

    public DateSelectionControl(Context context, DateSelectionContract.IDateSelectionViewModule iDateSelectionViewModule, ReportsContract.IReportsControl control) {
        super(context);
        // Registers itself with the view before the fields are set, so the view must not call back
        // during construction.
        iDateSelectionViewModule.setIDateSelectionControl(this);
        mContext = context;
        mIReportsControl = control;
        mIDataSelectionViewModule = iDateSelectionViewModule;
    }

    @Override
    public void changeSelectState(int selectState) {
        mIDataSelectionViewModule.changeSelectState(selectState);
    }

    @Override
    public void submitData(int timeType, DayBean startDayBean, DayBean endDayBean) {
        mIReportsControl.showDate(timeType, startDayBean, endDayBean);
    }

}
