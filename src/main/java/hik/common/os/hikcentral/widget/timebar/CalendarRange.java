package hik.common.os.hikcentral.widget.timebar;

import java.util.Calendar;

/**
 * 时间范围
 */
public interface CalendarRange {
    /**
     * 起始时间
     */
    Calendar getStartCalendar();

    /**
     * 结束时间
     */
    Calendar getEndCalendar();
}
