package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

/**
 * A month header entry. Month and year are kept as strings; the month runs 1 to 12, not the
 * 0-based Calendar month.
 */
public class MonthBean {
    public static final int STATE_CHOSED = 1;
    public static final int STATE_NORMAL = 0;
    private String month; // 例：1,2,3...12
    private String year;  // 2014
    /**
     * State uses STATE_NORMAL (0) or STATE_CHOSED (1), the same numbers as the day state.
     */
    private int state = STATE_NORMAL;
    private boolean isCurrentMonth = false;

    public MonthBean() {

    }

    public MonthBean(String month, String year) {
        this.month = month;
        this.year = year;
    }

    /**
     * @return the month
     */
    public String getMonth() {
        return month;
    }

    /**
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * @return the year
     */
    public String getYear() {
        return year;
    }

    public boolean isCurrentMonth(){
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean isCurrentMonth){
        this.isCurrentMonth = isCurrentMonth;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(int state) {
        this.state = state;
    }
}
