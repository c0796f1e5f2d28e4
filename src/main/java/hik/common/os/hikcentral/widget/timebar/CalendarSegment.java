package hik.common.os.hikcentral.widget.timebar;

import java.util.Calendar;

/**
 * 用于解析录像段起始时间点
 */
class CalendarSegment {
    /**
     * type is stored but never read here. Only the two calendars give values.
     */
    private SEGMENT_TYPE type;
    private Calendar startCalendar;
    private Calendar endCalendar;

    public CalendarSegment(SEGMENT_TYPE type, Calendar startCalendar,
                           Calendar endCalendar) {
        this.type = type;
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
    }

    /**
     * Both calendars must be non-null, or these getters throw.
     */
    public long getStartMillis() {
        return startCalendar.getTimeInMillis();
    }

    public long getEndMillis() {
        return endCalendar.getTimeInMillis();
    }
}
