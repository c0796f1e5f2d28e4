package hik.common.os.hikcentral.widget.calendar;

import java.util.List;

/**
 * One month: its label and its grid cells in row order, blanks included.
 */
public class MonthItem {
    private List<CalendarDay> days;
    private MonthLabel label;

    public MonthItem(MonthLabel label, List<CalendarDay> days) {
        this.label = label;
        this.days = days;
    }

    public List<CalendarDay> getDays() {
        return this.days;
    }

    public MonthLabel getLabel() {
        return label;
    }
}
