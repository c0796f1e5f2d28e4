package hik.business.os.HikcentralMobile.video.model;


import java.util.Calendar;

/**
 * A calendar span ordered by its start.
 */
public class CalendarRange implements hik.common.os.hikcentral.widget.timebar.CalendarRange, Comparable {

    private Calendar startCalendar = null;
    private Calendar endCalendar = null;

    public CalendarRange(Calendar start, Calendar end) {
        this.startCalendar = start;
        this.endCalendar = end;
    }

    /**
     * Both starts must be non-null; the end is not compared.
     */
    public int compareStart(CalendarRange other) {
        return this.startCalendar.compareTo(other.startCalendar);
    }

    @Override
    public Calendar getStartCalendar() {
        return startCalendar;
    }

    @Override
    public Calendar getEndCalendar() {
        return endCalendar;
    }

    @Override
    public int compareTo(Object object) {
        // A ClassCastException is thrown if the object is not a CalendarRange.
        return compareStart((CalendarRange) object);
    }
}
