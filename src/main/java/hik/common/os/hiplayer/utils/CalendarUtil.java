package hik.common.os.hiplayer.utils;

import hik.common.os.hiplayer.param.XCTime;

import java.util.Calendar;

public class CalendarUtil {
    public static XCTime Calendar2XCTime(Calendar tempCal) {
        // null means the current time in the default time zone.
        if (null == tempCal) {
            tempCal = Calendar.getInstance();
        }
        long timeInMillis = tempCal.getTimeInMillis();
        // The zone offset is given in whole hours and includes DST. For example, +5:30 is 19800000
        // ms, and /1000/3600 gives 5, so the half hour is dropped.
        return new XCTime(timeInMillis, (tempCal.getTimeZone().getRawOffset() + tempCal.get(Calendar.DST_OFFSET)) / 1000 / 3600);
    }
}
