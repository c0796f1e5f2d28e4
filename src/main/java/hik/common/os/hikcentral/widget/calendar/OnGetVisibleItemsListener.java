package hik.common.os.hikcentral.widget.calendar;

/**
 * The listener that {@link CalendarView#setOnGetVisibleItemsListener} takes, under the name its
 * callers use.
 */
public interface OnGetVisibleItemsListener extends OnVisibleItemsListener {
}
