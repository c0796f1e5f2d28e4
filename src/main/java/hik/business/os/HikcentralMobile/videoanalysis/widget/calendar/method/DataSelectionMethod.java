package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.method;

import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.MothDayGroup;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.WeekSortingStyle;

import java.util.Calendar;
import java.util.List;

/**
 * Works out the selection state and band background for every DayBean across a list of month
 * groups, for daily, weekly and custom range picks. It keeps the chosen start and end between
 * calls.
 */
public class DataSelectionMethod {

    /**
     * Number of days a week.
     */
    private final int WEEKDAYS = 7;

    /*
    * Record the first selected state element to subscript.
    * */
    private int firstI = -1, firstJ = -1;

    /*
     * Record the second selected state element to subscript.
     * */
    private int secondI = -1, secondJ = -1;

    /**
     * Recording the selected state
     * Starting and ending date
     * */
    private DayBean customDayBean, startDayBean, endDayBean, weeklyendDayBean;


    /**
     * 日曆星期從哪天開始
     */
    private int mCalendarWeekSorting = WeekSortingStyle.SUNDAY.value();

    /**
     * 判斷前後點擊的日期是否為相同日期
     * @param lDay
     * @param day
     * @return
     */
    private boolean isSameDay(DayBean lDay, DayBean day) {
        if (lDay == null || day == null) {
            return false;
        }

        // Compares year, month and day only. Month is compared as stored, so both beans must use
        // the same month base.
        if (lDay.getYear() == day.getYear()
                && lDay.getMonth() == day.getMonth()
                && lDay.getDay() == day.getDay()){
            return true;
        }
        return false;
    }

    /**
     * 重置 subscript
     */
    private void resetCustomIAndDaybean() {
        // customDayBean is not cleared here; callers clear it themselves when needed.
        firstI = -1;
        firstJ = -1;
        secondI = -1;
        secondJ = -1;
        startDayBean = null;
        endDayBean = null;
    }

    /*
     * 自定義選擇開始個結束日期
     * State: 0 normal, 1 chosen, 2 weekend.
     * Background: 17 middle, 18 start, 19 end.
     * */
    public void customSelection(Calendar mClickDay, List<MothDayGroup> list, DayBean day,
            boolean isRefresh) {
        MothDayGroup item;
        DayBean daybean;

        // A click on a day before the pending start drops the pending start, so that click becomes
        // the new first day instead of the end of a backward range.
        if(customDayBean != null){
            if(customDayBean.getYear() == day.getYear()){
                if(customDayBean.getMonth() == day.getMonth()){
                    if(customDayBean.getDay() > day.getDay()){
                        resetCustomIAndDaybean();
                        customDayBean = null;
                    }
                }else if(customDayBean.getMonth() > day.getMonth()){
                    resetCustomIAndDaybean();
                    customDayBean = null;
                }
            }else if(customDayBean.getYear() > day.getYear()){
                resetCustomIAndDaybean();
                customDayBean = null;
            }
        }

        /**
         * 當兩個元素都被選中并且如果繼續點擊
         * 則需要重置subscript，重新選擇
         * */
        if (secondI != -1 && secondJ != -1) {
            resetCustomIAndDaybean();
        }

        for (int i = 0, jLen = list.size(); i < jLen; i++) {
            item = list.get(i);

            for (int j = 0, kLen = item.getDayBeanList().size(); j < kLen; j++) {
                daybean = item.getDayBeanList().get(j);
                // Every cell is reset to normal first, then marked weekend again, so nothing from
                // an earlier selection stays.
                daybean.setState(0);
                daybean.setBgState(0);
                isWeekend(daybean);

                if (!isSameDay(day, daybean)) {
                    //When clicking in sequence, two states are restored first, and then the selection is made.
                }else {
                    // mClickDay gets the clicked date at 00:00:00. The month
                    // is passed as stored in the bean.
                    mClickDay.set(Calendar.YEAR, daybean.getYear());
                    mClickDay.set(Calendar.MONTH, daybean.getMonth());
                    mClickDay.set(Calendar.DAY_OF_MONTH, daybean.getDay());
                    mClickDay.set(Calendar.HOUR_OF_DAY, 0);
                    mClickDay.set(Calendar.MINUTE, 0);
                    mClickDay.set(Calendar.SECOND, 0);

                    if (firstI == -1 || firstJ == -1) {
                        if (secondI != -1 || secondJ != -1) {
                           continue;
                        }
                        firstI = i;
                        firstJ = j;
                        daybean.setState(1);
                    } else {
                        // A later click becomes the second end. continue skips setting
                        // startDayBean, so the start stays as the first click.
                        if ((firstI < i) || (firstI == i && firstJ < j)) {
                            secondI = i;
                            secondJ = j;
                            endDayBean = daybean;
                            continue;
                        } else if ((firstI > i) || (firstI == i && firstJ >= j)) {
                            secondI = firstI;
                            secondJ = firstJ;
                            firstI = i;
                            firstJ = j;
                            endDayBean = startDayBean;
                        }
                    }
                    startDayBean = daybean;
                }
            }
        }

        /**
         * Judging first state and end state
         * */
        if (firstI != -1 && firstJ != -1 && secondI != -1 && secondJ != -1) {
            for (int i = 0, jLen = list.size(); i < jLen; i++) {
                if (i > secondI) {
                    break;
                }
                if (i < firstI) {// Entirely unselected
                    continue;
                }
                item = list.get(i);
                for (int j = 0, kLen = item.getDayBeanList().size(); j < kLen; j++) {
                    daybean = item.getDayBeanList().get(j);
                    // Start and end on the same cell gives one chosen day with no band.
                    if (i == firstI && i == secondI && j == firstJ && j == secondJ) {
                        daybean.setState(1);
                        daybean.setBgState(0);
                        break;
                    } else if (i == firstI && j == firstJ) {
                        /* The selection state of the start date*/
                        daybean.setState(1);
                        daybean.setBgState(18);
                        startDayBean = daybean;
                    } else if (i == secondI && j == secondJ) {
                        daybean.setState(1);
                        daybean.setBgState(19);
                        endDayBean = daybean;
                    }

                    if ((firstI < i) && (i < secondI) && (daybean.getDay() != 0)) {// Full selection
                        daybean.setState(1);
                        daybean.setBgState(17);
                    }

                    if ((firstI == i) && (secondI == i) && (firstJ < j) && (j < secondJ)) {
                        daybean.setState(1);
                        daybean.setBgState(17);
                    }

                    // In the start month, every real day after the start is in range. In the end
                    // month, every real day before the end is in range. Months fully between the
                    // two are filled completely.
                    if ((firstI == i) && (i != secondI) && (firstJ < j) && (daybean.getDay() != 0)) {
                        daybean.setState(1);
                        daybean.setBgState(17);
                    }

                    if ((firstI != i) && (i == secondI) && (j < secondJ) && (daybean.getDay() != 0)) {
                        daybean.setState(1);
                        daybean.setBgState(17);
                    }
                }
            }
        }

        // With isRefresh set, secondI and secondJ are forced to 1. customDayBean is then cleared,
        // so the next click is not treated as a continuing pick.
        if (isRefresh) {
            secondI = 1;
            secondJ = secondI;
        }

        // If the range is closed, nothing is pending. If only one end is set, the clicked day is
        // kept to check the order of the next click.
        if (secondI != -1 && secondJ != -1) {
            customDayBean = null;
        }else if (secondI == -1 && secondJ == -1){
            customDayBean = day;
        }
    }

    /*
    * Reset the state of every day and mark the given day as selected.
    * */
    public void dailySelection(Calendar mClickDay, List<MothDayGroup> list,
            DayBean day) {
        if (day == null) {
            return;
        }
        MothDayGroup item;
        DayBean daybean;
        // current is only changed and never read afterwards.
        Calendar current = Calendar.getInstance();
        current.add(Calendar.YEAR, day.getYear());
        current.add(Calendar.MONTH, day.getMonth());

        for (int j = 0, jLen = list.size(); j < jLen; j++) {
            item = list.get(j);
            for (int i = 0, iLen = item.getDayBeanList().size(); i < iLen; i++) {
                daybean = item.getDayBeanList().get(i);
                daybean.setState(0);
                daybean.setBgState(0);

                /*判斷是否為周末*/
                isWeekend(daybean);

                if (isSameDay(day, daybean)) {
                    daybean.setState(1);
                    mClickDay.set(Calendar.YEAR, daybean.getYear());
                    mClickDay.set(Calendar.MONTH, daybean.getMonth());
                    mClickDay.set(Calendar.DAY_OF_MONTH, daybean.getDay());
                    mClickDay.set(Calendar.HOUR_OF_DAY, 0);
                    mClickDay.set(Calendar.MINUTE, 0);
                    mClickDay.set(Calendar.SECOND, 0);

                    /*設置選中*/
                    daybean.setState(1);
                    // startDayBean keeps the passed-in day rather than the matched list cell.
                    startDayBean = day;
                }
            }
        }
    }

    public DayBean getEndDayBean() {
        return endDayBean;
    }

    public DayBean getStartDayBean() {
        return startDayBean;
    }

    /**
     * Despite the name, this also sets the bean's week row within its month for the current week
     * start, and sets state 2 on Saturdays and Sundays. Callers rely on it to give weeklySelection
     * its week numbers.
     */
    public void isWeekend(DayBean daybean){
        Calendar daybeanCal = Calendar.getInstance();
        daybeanCal.set(Calendar.YEAR, daybean.getYear());
        daybeanCal.set(Calendar.MONTH, daybean.getMonth());
        daybeanCal.set(Calendar.DAY_OF_MONTH, daybean.getDay());

        Calendar monthCal = Calendar.getInstance();
        monthCal.set(Calendar.YEAR, daybean.getYear());
        monthCal.set(Calendar.MONTH, daybean.getMonth());
        monthCal.set(Calendar.DAY_OF_MONTH, 1);

        // The case labels are Calendar day numbers: 7 Saturday, 1 Sunday, 2 Monday. Any other
        // value leaves the week row unchanged.
        switch (mCalendarWeekSorting){
            case 7:
                // DAY_OF_WEEK_IN_MONTH counts runs of seven days from the 1st. A day whose weekday
                // comes before the 1st's weekday sits one row further down. Example, Sunday start:
                // the 1st is a Wednesday (4), so Sunday the 5th (1, first in month) is in row 2.
                if(monthCal.get(Calendar.DAY_OF_WEEK) > daybeanCal.get(Calendar.DAY_OF_WEEK)
                        || mCalendarWeekSorting == daybeanCal.get(Calendar.DAY_OF_WEEK)){
                    daybean.setDayOfWeekInMonth(daybeanCal.get(Calendar.DAY_OF_WEEK_IN_MONTH) + 1);
                }else{
                    daybean.setDayOfWeekInMonth(daybeanCal.get(Calendar.DAY_OF_WEEK_IN_MONTH));
                }
                break;
            case 1:
                if(monthCal.get(Calendar.DAY_OF_WEEK) > daybeanCal.get(Calendar.DAY_OF_WEEK)){
                    daybean.setDayOfWeekInMonth(daybeanCal.get(Calendar.DAY_OF_WEEK_IN_MONTH) + 1);
                }else{
                    daybean.setDayOfWeekInMonth(daybeanCal.get(Calendar.DAY_OF_WEEK_IN_MONTH));
                }
                break;
            case 2:
                // Monday start: Sunday is the last column, so it never moves down by the weekday
                // rule. If the month starts on a Sunday, every non-Sunday day moves down one row.
                if((daybeanCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
                        && monthCal.get(Calendar.DAY_OF_WEEK) > daybeanCal.get(Calendar.DAY_OF_WEEK))
                        || (monthCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                        && daybeanCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)){
                    daybean.setDayOfWeekInMonth(daybeanCal.get(Calendar.DAY_OF_WEEK_IN_MONTH) + 1);
                }else{
                    daybean.setDayOfWeekInMonth(daybeanCal.get(Calendar.DAY_OF_WEEK_IN_MONTH));
                }
                break;
            default:
                break;
        }

        /**判斷是否為周末*/
        if(daybeanCal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || daybeanCal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
            daybean.setState(2);
        }
    }

    /**
     * 設置日曆星期從哪天開始
     * @param calendarWeekSorting
     */
    public void setCalendarWeekSorting(int calendarWeekSorting){
        mCalendarWeekSorting = calendarWeekSorting;
    }

    /*
    * Set up elements of each week selection state
     * */
    public void weeklySelection(Calendar mClickDay, List<MothDayGroup> list,
            DayBean day) {
        if (mClickDay == null || day == null || list.isEmpty()) {
            return;
        }

        MothDayGroup item;
        DayBean daybean;
        // The ends are cleared on each call, so a week that never reaches 7 or 1 matched cells
        // leaves the matching end null.
        startDayBean = null;
        endDayBean = null;
        weeklyendDayBean = null;
        int weekRecordIModelNum = -1; // Index of the group whose week is continued in the next group.
        int weekRecordNum = -1; // Number of states that record weeks have been selected.

        for (int j = 0, jLen = list.size(); j < jLen; j++) {
            item = list.get(j);
            int sunNum = 0; // Weekly selection number
            int sunTag = -1; // Select subscript tag
            for (int i = 0, iLen = item.getDayBeanList().size(); i < iLen; i++) {
                daybean = item.getDayBeanList().get(i);
                daybean.setState(0);
                daybean.setBgState(0);

                /**判斷是否為周末*/
                isWeekend(daybean);

                /**設置周內選中*/
                if (isSameDay(day, daybean)) {
                    daybean.setState(1);
                    sunTag = i;

                    mClickDay.set(Calendar.YEAR, daybean.getYear());
                    mClickDay.set(Calendar.MONTH, daybean.getMonth());
                    mClickDay.set(Calendar.DAY_OF_MONTH, daybean.getDay());
                    mClickDay.set(Calendar.HOUR_OF_DAY, 0);
                    mClickDay.set(Calendar.MINUTE, 0);
                    mClickDay.set(Calendar.SECOND, 0);
                }

                // A week is every bean in the same year and month with the clicked day's week row.
                // The row comes from isWeekend on the clicked bean, so that value must already be
                // set on the bean passed in.
                if (day.getYear() == daybean.getYear() && day.getMonth() == daybean.getMonth() && day.getDayOfWeekInMonth() == daybean.getDayOfWeekInMonth()) {
                    daybean.setState(1);
                    daybean.setBgState(17);
                    /** Set up the background part.*/
                    sunNum++;
                    /** When the selection of the week = 7 days, set it as the end*/
                    if (sunNum == WEEKDAYS) {
                        daybean.setBgState(19);
                        endDayBean = daybean;
                    } else if(sunNum == 1){
                        daybean.setBgState(18);
                        startDayBean = daybean;
                    }
                    weeklyendDayBean = daybean;
                }
            }
            /*Conditions for judging entry and exit*/
            if (sunTag != -1 && sunNum != WEEKDAYS && sunNum != 0) { // Select data < 7 and > 0 days
                /*① Inward handling*/
                if(j < jLen) {
                    // A day below 7 means the short week is at the start of the month. The missing
                    // days are taken from the end of the previous group.
                    if(day.getDay() < WEEKDAYS){
                        if(j>0) {
                            int dayBeanTemp = WEEKDAYS - sunNum;// Number of days to find
                            List<DayBean> list1 = list.get(j - 1).getDayBeanList();// Back to last list weeklist
                            int cutTagTemp = 0;  // Record the number of days found.
                            // Walks the previous month backward, skipping padding cells. Example:
                            // 3 days found here means 4 are taken from the end of the previous
                            // month, and the 4th becomes the new start (18). The loop stops before
                            // index 0.
                            for (int i = list1.size() - 1; i > 0; i--) {
                                DayBean dayBeanT = list1.get(i);
                                if (dayBeanT.getDay() != 0) {
                                    dayBeanT.setState(1);
                                    dayBeanT.setBgState(17);
                                    cutTagTemp++;
                                }
                                if (cutTagTemp == dayBeanTemp) {
                                    startDayBean.setBgState(17);
                                    dayBeanT.setBgState(18);
                                    startDayBean = dayBeanT;
                                    break;
                                }
                            }
                        }
                        endDayBean = weeklyendDayBean;
                        endDayBean.setState(1);
                        endDayBean.setBgState(19);
                        if(isSameDay(startDayBean, endDayBean)){
                            endDayBean.setBgState(0);
                        }
                    }else{
                        weekRecordIModelNum = j;
                        weekRecordNum = sunNum;
                    }
                }
            }

            // If the last week has not been cut to zero, select the next week.
            if(weekRecordIModelNum != -1 && weekRecordNum != -1){
                /*② Entry handling*/
                /*Last week*/
                if (j + 1 == jLen && weekRecordIModelNum + 2 != jLen) {
                    weeklyendDayBean.setState(1);
                    weeklyendDayBean.setBgState(19);
                    endDayBean = weeklyendDayBean;
                    if(sunNum == 1){
                        /**事故
                         * 背景的开始和结束相同*/
                        endDayBean.setBgState(0);
                    }
                } else if (weekRecordIModelNum + 1 == j) {
                    int dayBeanTemp = WEEKDAYS - weekRecordNum;// Number of days to find
                    MothDayGroup itemTemp = list.get(j);
                    int cutTagTemp = 0;  // Record the number of days found.
                    for (int i = 0, iLen = itemTemp.getDayBeanList().size(); i < iLen; i++) {
                        DayBean dayBeanT = itemTemp.getDayBeanList().get(i);
                        if(dayBeanT.getDay() != 0) {
                            dayBeanT.setState(1);
                            dayBeanT.setBgState(17);
                            cutTagTemp++;
                        }
                        if (cutTagTemp == dayBeanTemp) {
                            dayBeanT.setBgState(19);
                            endDayBean = dayBeanT;
                            break;
                        }
                    }
                }else{
                    //do nothing
                    continue;
                }
                //Number reset
                weekRecordIModelNum = -1;
                weekRecordNum = -1;
            }
        }
    }
}
