package hik.common.os.hikcentral.widget.calendar;

import java.util.Calendar;

/**
 * One grid cell. The no-argument constructor leaves year, month and day at 0, which marks a blank
 * padding cell. month is zero-based, like Calendar.MONTH.
 */
public class CalendarDay {

    private int month;

    private int year;

    private int day;

    // 0: 普通日期, 1: 选中, 2: 周末
    private int state = 0;

    /**
     * Controls the dot DayAdapter draws; it is independent of state.
     */
    private boolean selected = false;

    public  CalendarDay(){}

    public  CalendarDay(int year,int month,int day,int state,boolean selected){
        this.year = year;
        this.month = month;
        this.day = day;
        this.state = state;
        this.selected = selected;
    }
    public int getMonth() {
        return month;
    }

    public void setState(int selectedState) {
        this.state = selectedState;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDay() {
        return day;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getState() {
        return state;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Compares against the current date in the default time zone.
     */
    public boolean isToday() {
        Calendar calendar = Calendar.getInstance();
        return (year == calendar.get(Calendar.YEAR))
                && month == calendar.get(Calendar.MONTH)
                && day == calendar.get(Calendar.DAY_OF_MONTH);
    }
}
