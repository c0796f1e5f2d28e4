package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateAnnualContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;

import java.util.Calendar;

/**
 * Year picker for annual reports. The year runs from mixYear up to the year the presenter was
 * created.
 */
public class DateAnnualControl extends BasePresenter implements DateAnnualContract.IDateAnnualControl {

    private Calendar mCalendar;
    private int mYear;
    private int currentYear;   // 记录现在的年份
    /**
     * Lower bound for the selectable year.
     */
    public final static int mixYear = 2000;

    private DateAnnualContract.IDateAnnualViewModule mIDateAnnualViewModule;
    private ReportsContract.IReportsControl mIReportsControl;

    public DateAnnualControl(Context context, DateAnnualContract.IDateAnnualViewModule dateAnnualViewModule) {
        super(context);
        mIDateAnnualViewModule = dateAnnualViewModule;
        mIDateAnnualViewModule.setIDateAnnualControl(this);

        initData();
    }

    private void initData() {
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        // Upper bound, fixed at construction. It does not advance if the app stays open past New
        // Year.
        currentYear = mYear;

        mIDateAnnualViewModule.setYear(mYear);
    }

    @Override
    public void addYear() {
        mYear++;
        // Moving past the current year clamps back to it and disables the add button.
        if (mYear > currentYear) {
            mYear = currentYear;
            mIDateAnnualViewModule.setAddBtnEnable(false);
        }
        setTimeDetail();
    }

    @Override
    public void reduceYear() {
        mYear--;
        if (mYear < mixYear) {
            mYear = mixYear;
        }
        // After any decrease there is a later year to go to, so the add button is turned back on.
        mIDateAnnualViewModule.setAddBtnEnable(true);
        setTimeDetail();
    }

    public void setIReportsControl(ReportsContract.IReportsControl iReportsControl) {
        mIReportsControl = iReportsControl;
    }

    @Override
    public void setTimeDetail() {
        mIDateAnnualViewModule.setYear(mYear);

        // The annual report is represented by day 1 of the chosen year, sent with -1 as the first
        // argument.
        DayBean dayBean = new DayBean();
        dayBean.setYear(mYear);
        dayBean.setDay(1);

        // setIReportsControl must be called before any year change, or this call throws.
        mIReportsControl.showDate(-1, dayBean, null);
    }
}
