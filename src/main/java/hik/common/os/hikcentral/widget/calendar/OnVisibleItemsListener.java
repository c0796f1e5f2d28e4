package hik.common.os.hikcentral.widget.calendar;

/**
 * position indexes CalendarView.getItems(). Called after scrolling stops.
 */
public interface OnVisibleItemsListener {
    void onItemVisible(int position);
}
