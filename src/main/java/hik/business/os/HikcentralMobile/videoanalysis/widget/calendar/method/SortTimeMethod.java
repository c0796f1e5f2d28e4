package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.method;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date helpers. Strings are parsed as yyyy-MM-dd.
 */
public class SortTimeMethod {
    /**
     * Turns a 1 to 12 month into the 0-based Calendar month. December becomes 0 with the year
     * moved up by one, and then the one is subtracted again.
     */
    private void convert2CalendarFormat(DayBean date) {
        if (date.getMonth() == 12) {
            date.setMonth(0);
            date.setYear(date.getYear()+1);
        }
        date.setMonth(date.getMonth()-1);
    }

    /**
     * Difference of calendar years only, as a positive number. Example: 2014-12-31 to 2015-01-01
     * gives 1. An empty end means now. A parse failure returns 0.
     */
    public static int getYearsInterval(String start, String end) {
        int yearInterval = 0;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar startC = Calendar.getInstance();
            Calendar endC = Calendar.getInstance();
            startC.setTime(format.parse(start));
            if (!TextUtils.isEmpty(end)) {
                endC.setTime(format.parse(end));
            }

            yearInterval = endC.get(Calendar.YEAR) - startC.get(Calendar.YEAR);

            yearInterval = yearInterval == 0 ? 0 : Math.abs(yearInterval);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return yearInterval;
    }

    private int setStartAndEndDate(String start, String end)
            throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startC = Calendar.getInstance();
        Calendar endC = Calendar.getInstance();
        startC.setTime(format.parse(start));
        if (!TextUtils.isEmpty(end)) {
            endC.setTime(format.parse(end));
        }

        // Counts months inclusive of both ends. Example: 2014-11 to 2015-02 gives 1*12 + (1-10) +
        // 1 = 4.
        int monthInterval = endC.get(Calendar.MONTH) - startC.get(Calendar.MONTH);
        int yearInterval = endC.get(Calendar.YEAR) - startC.get(Calendar.YEAR);
        int monthIntervals = 0;
        monthInterval = monthInterval == 0 ? 0 : monthInterval;
        // The year gap is made positive but the month gap is not, so an end before the start gives
        // a wrong count.
        yearInterval = yearInterval == 0 ? 0 : Math.abs(yearInterval);

        if (yearInterval > 0) {
            monthIntervals = (yearInterval * 12) + monthInterval + 1;
        } else {
            monthIntervals = monthInterval + 1;
        }

        return monthIntervals;
    }

    /**
     * today is converted but never used. The result comes only from the two date strings, and 0
     * means they could not be parsed.
     */
    public int getMothsInterval(String start, String end) {
        DayBean today = new DayBean();
        int monthInterval = 0;
        convert2CalendarFormat(today);

        try {
            monthInterval =  setStartAndEndDate(start, end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return monthInterval;
    }
}
