package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

import java.util.Calendar;

/**
 * One calendar cell. A cell built with the empty constructor has year 0 and is a blank padding
 * cell.
 */
public class DayBean {
    public static final int BG_STATE_FULL = 17;
    public static final int BG_STATE_LEFT = 18;
    public static final int BG_STATE_NORMAL = 0;
    public static final int BG_STATE_RIGHT = 19;
    public static final int STATE_CHOSED = 1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_WEEKEND = 2;

    private int dayOfWeekInMonth;
    /**当前日期是否为今天 */
    private boolean isCurrentD;

    /** 当前日历单元的背景状态 */
    private int bgState;
    /** 当前日历单元的选中状态*/
    private int state = 0;
    private int year;
    /**
     * Month is 0-based as in Calendar, e.g. January is 0.
     */
    private int month;
    private int day;

    public DayBean() {
    }

    /**
     * Whether the cell is today is fixed at construction from the clock at that moment; later
     * setData or setYear calls do not update it.
     */
    public DayBean(int year, int month, int day, int state) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.state = state;
        Calendar calendar = Calendar.getInstance();
        if ((year == calendar.get(Calendar.YEAR)) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH)) {
            isCurrentD = true;
        }else {
            isCurrentD = false;
        }
    }

    public int getBgState() {
        return bgState;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeekInMonth() {
        return this.dayOfWeekInMonth;
    }

    public int getMonth() {
        return month;
    }

    public int getState() {
        return state;
    }

    public int getYear() {
        return year;
    }

    /**
     * @return boolean
     * @desc 判断该日期是否为当前天
     */
    public boolean isCurrentDay() {
        return this.isCurrentD;
    }

    public void setBgState(int bgState) {
        this.bgState = bgState;
    }

    public void setData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayOfWeekInMonth(int dayOfWeekInMonth) {
        this.dayOfWeekInMonth = dayOfWeekInMonth;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
