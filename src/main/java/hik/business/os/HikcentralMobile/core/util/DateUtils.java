package hik.business.os.HikcentralMobile.core.util;

import hik.common.os.xcfoundation.XCTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 日期时间的格式化与换算; 偏移量(offset)均为相对GMT的毫秒数
 */
public class DateUtils {

    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DATE_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 按本地时区格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long timeInMillis) {
        return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 按本地时区格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(long timeInMillis) {
        return new SimpleDateFormat(PATTERN_DATE_MINUTE, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * 按给定的GMT偏移显示时间点, 如 (0, 8 * 3600000) 为 "1970-01-01 08:00:00"
     */
    public static String formatTimestamp(long timeInMillis, long offset) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE_TIME, Locale.getDefault());
        format.setTimeZone(new SimpleTimeZone((int) offset, "GMT"));
        return format.format(new Date(timeInMillis));
    }

    /**
     * @return 本地时区在该时间点相对GMT的偏移(含夏令时)
     */
    public static long getTimeZoneOffset(long timeInMillis) {
        return TimeZone.getDefault().getOffset(timeInMillis);
    }

    /**
     * Calendar的时间点及其时区在该时间点的偏移
     */
    public static XCTime toXCTime(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        return new XCTime(time, calendar.getTimeZone().getOffset(time));
    }

    public static Calendar addDays(Calendar calendar, int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
