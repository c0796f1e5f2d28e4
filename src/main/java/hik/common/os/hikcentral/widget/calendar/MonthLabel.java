package hik.common.os.hikcentral.widget.calendar;

/**
 * 月份标题: 月(1-12)与年的文本
 */
public class MonthLabel {

    private final String month;
    private final String year;

    public MonthLabel(String month, String year) {
        this.month = month;
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
