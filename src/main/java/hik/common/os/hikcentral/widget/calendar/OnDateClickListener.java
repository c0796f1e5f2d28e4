package hik.common.os.hikcentral.widget.calendar;

import java.util.Calendar;

/**
 * date is CalendarView's own curDate object, which later selections change.
 */
public interface OnDateClickListener {

    void onClick(Calendar date);
}
