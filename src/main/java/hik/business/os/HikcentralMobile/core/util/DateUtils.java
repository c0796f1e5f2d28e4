/*
 * Date and time helpers built on Calendar, SimpleDateFormat and XCTime. Formatting and parsing use
 * the device time zone unless an offset is passed. With an offset, a fixed GMT zone of that many
 * milliseconds is used, with no daylight saving. Range helpers return Calendars in the device
 * zone, except the GMT+8 ones. Starts fall at midnight, and every end is the next start minus one
 * millisecond. addDays and subtractDays change and return the Calendar they are given.
 */
package hik.business.os.HikcentralMobile.core.util;

import hik.common.os.xcfoundation.XCTime;

import java.text.ParseException;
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
        // A new SimpleDateFormat is made on every call because the class keeps mutable state and
        // is not thread-safe.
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
        // The int cast is exact for real offsets, which stay within ±14 h (±50400000 ms). The zone
        // never applies daylight saving.
        format.setTimeZone(new SimpleTimeZone((int) offset, "GMT"));
        return format.format(new Date(timeInMillis));
    }

    /**
     * @return 本地时区在该时间点相对GMT的偏移(含夏令时)
     */
    public static long getTimeZoneOffset(long timeInMillis) {
        // The offset is taken at that instant, so daylight saving is included. In a zone at +1 h
        // in winter and +2 h in summer, a July instant gives 7200000.
        return TimeZone.getDefault().getOffset(timeInMillis);
    }

    /**
     * Calendar的时间点及其时区在该时间点的偏移
     */
    public static XCTime toXCTime(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // The offset comes from the calendar's own zone at its instant, not from the device zone.
        return new XCTime(time, calendar.getTimeZone().getOffset(time));
    }

    public static Calendar addDays(Calendar calendar, int days) {
        // The argument itself is changed and returned. A caller that needs the old value must
        // clone it first.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 gives true, 1900 gives false (divisible by 100 but not by 400), and
        // 2000 gives true.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static Calendar subtractDays(Calendar calendar, int days) {
        // A negative days value moves forward, because it is passed to addDays negated.
        return addDays(calendar, -days);
    }

    /**
     * 本地时区当前相对GMT的偏移
     */
    public static long getLocalOffset() {
        return getTimeZoneOffset(System.currentTimeMillis());
    }

    /**
     * 换成本地时区的时间: 新对象, 在本地时区读出的日期时刻与原时间在其时区的相同, timeOffset为本地偏移
     */
    public static XCTime toLocalTime(XCTime time) {
        // The local offset is looked up at the instant being converted, so a summer timestamp gets
        // the summer offset even in winter.
        long localOffset = getTimeZoneOffset(time.timeStamp);
        XCTime local = new XCTime(time.timeStamp, time.timeOffset).toDateOfGmtOff(localOffset);
        local.timeOffset = localOffset;
        return local;
    }

    /**
     * 按offset所在时区解析 yyyy-MM-dd HH:mm:ss
     */
    public static XCTime parseToXCTime(String text, long offset) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE_TIME, Locale.getDefault());
        format.setTimeZone(new SimpleTimeZone((int) offset, "GMT"));
        try {
            return new XCTime(format.parse(text).getTime(), offset);
        } catch (ParseException e) {
            // On unparsable text this returns the epoch (timestamp 0) with the given offset, never
            // null.
            return new XCTime(0, offset);
        }
    }

    /**
     * 按本地时区解析 yyyy-MM-dd HH:mm:ss, 返回毫秒数的文本; 无法解析时为"0"
     */
    public static String dateStringToMillis(String text) {
        try {
            // SimpleDateFormat.parse reads from the start and may ignore trailing text, so
            // "2024-03-05 14:07:09xyz" still parses.
            return String.valueOf(new SimpleDateFormat(PATTERN_DATE_TIME, Locale.getDefault()).parse(text).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * 取 yyyy-MM-dd HH:mm:ss 文本中的一段: 年、月(1起)、日、时、分、秒; 其它字段为-1
     */
    public static int getDatePart(String text, int field) {
        // Splitting on '-', ':' and space turns "2024-03-05 14:07:09" into 2024, 03, 05, 14, 07,
        // 09. MONTH then yields 3, as written in the text, not Calendar's 0-based value.
        String[] parts = text.split("[-: ]");
        int index;
        switch (field) {
            case Calendar.YEAR:
                index = 0;
                break;
            case Calendar.MONTH:
                index = 1;
                break;
            case Calendar.DAY_OF_MONTH:
            // DAY_OF_YEAR returns the same day-of-month number, 5 in the example, not a count from
            // January 1.
            case Calendar.DAY_OF_YEAR:
                index = 2;
                break;
            // HOUR gives the 24-hour text value, so 14, not 2.
            case Calendar.HOUR:
            case Calendar.HOUR_OF_DAY:
                index = 3;
                break;
            case Calendar.MINUTE:
                index = 4;
                break;
            case Calendar.SECOND:
                index = 5;
                break;
            default:
                return -1;
        }
        // Text shorter than the field gives -1: "2024-03-05" asked for MINUTE yields -1. A
        // non-numeric part makes parseInt throw NumberFormatException.
        return index < parts.length ? Integer.parseInt(parts[index]) : -1;
    }

    public static String formatDateTimeWithPattern(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * yyyy/MM/dd HH:mm
     */
    public static String formatCalendar(Calendar calendar) {
        return formatDateTimeWithPattern(calendar.getTimeInMillis(), "yyyy/MM/dd HH:mm");
    }

    public static String formatDay(Calendar calendar) {
        return formatDateTimeWithPattern(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    public static String formatMonth(Calendar calendar) {
        return formatDateTimeWithPattern(calendar.getTimeInMillis(), "yyyy-MM");
    }

    public static String formatYear(Calendar calendar) {
        return formatDateTimeWithPattern(calendar.getTimeInMillis(), "yyyy");
    }

    /**
     * 偏移显示为 UTC+08:00
     */
    public static String formatUtcOffset(long offset) {
        return TimeZoneFormat.formatOffset(offset);
    }

    public static String formatTimeOffset(long offset) {
        return TimeZoneFormat.formatOffset(offset);
    }

    /**
     * 结束时间比开始时间晚7天以上
     */
    public static boolean exceedsOneWeek(long endMillis, long beginMillis) {
        // Exactly seven days (604800000 ms) is not more than a week and returns false. A negative
        // span also returns false.
        return endMillis - beginMillis > 7L * 24 * 3600 * 1000;
    }

    /**
     * 本地时区该时间点所在日的0点
     */
    public static Calendar getDayStart(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // The calendar is in the device zone, so the day boundary is local midnight.
        return startOfDay(calendar);
    }

    /**
     * 本地时区该时间点所在日的23:59:59.999
     */
    public static Calendar getDayEnd(long timeInMillis) {
        Calendar calendar = getDayStart(timeInMillis);
        // Next midnight minus 1 ms, so a day starting at 00:00:00.000 ends at 23:59:59.999. Adding
        // a calendar day keeps this right on 23- or 25-hour daylight-saving days.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    public static long getDayStartMillis(long timeInMillis) {
        return getDayStart(timeInMillis).getTimeInMillis();
    }

    public static Calendar getTodayStart() {
        return getDayStart(System.currentTimeMillis());
    }

    public static Calendar getTodayEnd() {
        return getDayEnd(System.currentTimeMillis());
    }

    /**
     * 明天0点
     */
    public static Calendar getTomorrowStart() {
        return addDays(getTodayStart(), 1);
    }

    /**
     * 该时间点在GMT+8所在日的0点
     */
    public static Calendar getBeijingDayStart(long timeInMillis) {
        // A fixed +8 h zone (28800000 ms) with no daylight saving, so the result does not depend
        // on the device zone.
        Calendar calendar = Calendar.getInstance(new SimpleTimeZone(8 * 3600 * 1000, "GMT+08:00"));
        calendar.setTimeInMillis(timeInMillis);
        return startOfDay(calendar);
    }

    /**
     * 该时间点在GMT+8的次日0点
     */
    public static Calendar getBeijingNextDayStart(long timeInMillis) {
        return addDays(getBeijingDayStart(timeInMillis), 1);
    }

    /**
     * 本地时区该时间点所在周的第一天0点(周首日按默认区域设置)
     */
    public static Calendar getWeekStartByTime(long timeInMillis) {
        Calendar calendar = getDayStart(timeInMillis);
        // Counts the days back to the week's first day. The +7 keeps the result non-negative. With
        // Sunday first (1) and a Wednesday (4): (4 - 1 + 7) % 7 = 3 days back. With Monday first
        // (2) and a Sunday (1): (1 - 2 + 7) % 7 = 6.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar;
    }

    /**
     * @param month Calendar.MONTH, 0起
     */
    public static Calendar getWeekStartTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including hour and milliseconds, so the set date is exactly
        // midnight in the device zone.
        calendar.clear();
        calendar.set(year, month, day);
        return getWeekStartByTime(calendar.getTimeInMillis());
    }

    public static Calendar getWeekEndTime(int year, int month, int day) {
        Calendar calendar = getWeekStartTime(year, month, day);
        // Seven days after the week start, minus 1 ms, is the last instant of that week.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    /**
     * @param month Calendar.MONTH, 0起
     */
    public static Calendar getMonthStartTime(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 of the 0-based month, at midnight because the fields were cleared.
        calendar.set(year, month, 1);
        return calendar;
    }

    public static Calendar getMonthEndTime(int year, int month) {
        Calendar calendar = getMonthStartTime(year, month);
        // For (2024, Calendar.FEBRUARY), one month later is 2024-03-01 00:00. Minus 1 ms gives
        // 2024-02-29 23:59:59.999.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    public static Calendar getYearStartTime(int year) {
        return getMonthStartTime(year, Calendar.JANUARY);
    }

    public static Calendar getYearEndTime(int year) {
        Calendar calendar = getYearStartTime(year);
        // For 2024 this gives 2024-12-31 23:59:59.999.
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    private static Calendar startOfDay(Calendar calendar) {
        // HOUR_OF_DAY is used rather than HOUR, so the AM/PM field plays no part. The same
        // calendar object is changed and returned.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
