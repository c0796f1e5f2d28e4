package hik.common.os.hikcentral.widget.calendar;

/**
 * The single-tap listener that {@link CalendarView#setOnSingleClickListener} takes, under the
 * name its callers use.
 */
public interface OnSingleClickListener extends OnDateClickListener {
}
