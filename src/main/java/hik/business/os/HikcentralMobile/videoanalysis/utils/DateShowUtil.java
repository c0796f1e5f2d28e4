package hik.business.os.HikcentralMobile.videoanalysis.utils;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.common.os.xcfoundation.XCTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateShowUtil {

    private static final String TAG = "DateShowUtil";

    /**
     * If only one end is set, that date is shown alone. If both are empty, the result is an empty
     * string.
     */
    public static String getCustomTime(DayBean dayBeanStrat, DayBean dayBeanEnd) {
        String startTimeTemp = getDailyTime(dayBeanStrat);
        String endTimeTemp = getDailyTime(dayBeanEnd);
        String customTime;
        if (TextUtils.isEmpty(startTimeTemp) && TextUtils.isEmpty(endTimeTemp)) {//都为空时
            customTime = "";
        } else if (!TextUtils.isEmpty(startTimeTemp) && TextUtils.isEmpty(endTimeTemp)) {//开始不为空结束为空
            customTime = startTimeTemp;
        } else if (TextUtils.isEmpty(startTimeTemp) && !TextUtils.isEmpty(endTimeTemp)) {//开始为空结束不为空
            customTime = endTimeTemp;
        } else {
            customTime = startTimeTemp + " - " + endTimeTemp;
        }
        return customTime;
    }

    /**
     * Same as the two-argument form, except that an open-ended range is closed with the given
     * today text, for example "2023/5/1 - today".
     */
    public static String getCustomTime(DayBean dayBeanStrat, DayBean dayBeanEnd, String today) {
        String startTimeTemp = getDailyTime(dayBeanStrat);
        String endTimeTemp = getDailyTime(dayBeanEnd);
        String customTime;
        if (TextUtils.isEmpty(startTimeTemp) && TextUtils.isEmpty(endTimeTemp)) {//都为空时
            customTime = "";
        } else if (!TextUtils.isEmpty(startTimeTemp) && TextUtils.isEmpty(endTimeTemp)) {//开始不为空结束为空
            customTime = startTimeTemp;
            customTime += " - " + today;
        } else if (TextUtils.isEmpty(startTimeTemp) && !TextUtils.isEmpty(endTimeTemp)) {//开始为空结束不为空
            customTime = endTimeTemp;
        } else {
            customTime = startTimeTemp + " - " + endTimeTemp;
        }
        return customTime;
    }

    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        // The pattern is fixed with Chinese date units and the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 根据时间类型，返回不同时间格式的显示
     */
    public static String getDailyTime(DayBean bean) {
        String time = "";
        if (bean == null) {
            return time;
        }
        // Day 0 marks a month-only value, shown as year/month. The month is zero-based, so 0 is
        // shown as 1.
        if (bean.getDay() == 0) {
            time = bean.getYear() + "/" + (bean.getMonth() + 1);
        } else {
            time = bean.getYear() + "/" + (bean.getMonth() + 1) + "/" + bean.getDay();
        }
        return time;
    }

    /**
     * dayBeam转换为XCTime
     */
    public static XCTime getXCtime(DayBean bean) {
        if (bean == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, bean.getYear());
        calendar.set(Calendar.MONTH, bean.getMonth());
        // A day of 0 is lenient in Calendar and rolls back to the last day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, bean.getDay());
        return DateUtils.toXCTime(calendar);
    }

    /**
     * 月份的方法，拼接成yyyy/MM形式
     */
    public static String getMonthTime(DayBean bean) {
        String time = "";
        if (bean == null) {
            return time;
        }
        time = bean.getYear() + "/" + (bean.getMonth() + 1);
        return time;
    }

    /**
     * 年的方法，转换为XCTime
     */
    public static XCTime getXCtime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // Throws NumberFormatException if the text is not an integer. The month, day and time stay
        // as the current date and time.
        calendar.set(Calendar.YEAR, Integer.valueOf(time));
        return DateUtils.toXCTime(calendar);
    }

    /**
     * Produces the same year/month/day text as the DayBean form, with a one-based month.
     */
    public static String getDailyTime(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year + "/" + month + "/" + day;
    }
}
