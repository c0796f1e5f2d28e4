package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

import java.util.List;

/**
 * Pairs a month with the DayBean cells shown for it. The selection logic walks a list of these in
 * order and treats the list index as the order of months.
 */
public class MothDayGroup {
    private MonthBean mMothDay;
    private List<DayBean> mDayBeans;

    public MothDayGroup(MonthBean mothDay, List<DayBean> dayBeans) {
        mMothDay = mothDay;
        mDayBeans = dayBeans;
    }

    public List<DayBean> getDayBeanList() {
        return mDayBeans;
    }

    public MonthBean getMothDay() {
        return mMothDay;
    }

    public void setDayBeanList(List<DayBean> dayBeans) {
        mDayBeans = dayBeans;
    }

    public void setMothDay(MonthBean mMothDay) {
        this.mMothDay = mMothDay;
    }
}
