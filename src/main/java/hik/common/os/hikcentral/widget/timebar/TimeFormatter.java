package hik.common.os.hikcentral.widget.timebar;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 录像带样式设置
 */
class TimeFormatter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 最细的线宽
     */
    final int strokeThin;
    /**
     * 录像带内边界
     */
    final int paddingSmall;

    /**
     * 细线宽
     */
    final int strokeHairline;
    /**
     * 中等线宽
     */
    final int strokeMedium;
    final int strokeWide;
    /**
     * 录像选中图标
     */
    final int tagWidth;
    /**
     * 录像选中图标
     */
    final int tagHeightLarge;

    final int gapSmall;

    final int lineWidth;

    final int gapLarge;

    /**
     * 标签框高度
     */
    final int labelHeight;
    /**
     * 标签框宽度
     */
    final int labelWidth;

    final int paddingMedium;

    final int paddingLarge;

    // 游标
    /**
     * 指针宽度
     */
    private final int cursorMarkWidth = 3;
    /**
     * 指针圆柱的高度
     */
    private final int cursorMarkHeight = 52;
    /**
     * 图标高度
     */
    private final int tagHeight = 68;

    /**
     * 元素内边界，用于图标背景和图标之间
     */
    private final int tagPaddingSmall = 4;
    private final int tagPaddingTiny = 2;
    /**
     * 横线
     */
    private final int lineThin = 1;
    private final int lineMinimal = 1;
    /**
     * 刻度线
     */
    private final int markerWidth = 3;
    /**
     * 刻度线粗
     */
    private final int markerStroke = 1;
    /**
     * 刻度线长
     */
    private final int scaleLabelWidth = 20;
    /**
     * 文本间距
     */
    private final int scaleLabelSpacing = 40;
    /**
     * 左右标签内边界
     */
    private final int scaleTickWidth = 4;
    private final int scaleTickGap = 8;

    public TimeFormatter(Context context) {
        this.context = context;
        strokeThin = dpToPx(1);
        paddingSmall = dpToPx(4);
        strokeHairline = dpToPx(1);
        strokeMedium = dpToPx(2);
        strokeWide = dpToPx(3);
        tagWidth = dpToPx(52);
        tagHeightLarge = dpToPx(68);
        gapSmall = dpToPx(3);
        lineWidth = dpToPx(1);
        gapLarge = dpToPx(20);
        labelHeight = dpToPx(36);
        labelWidth = dpToPx(40);
        paddingMedium = dpToPx(4);
        paddingLarge = dpToPx(8);
    }

    /**
     * 获取日期时间中的某一部分
     *
     * @param strDate 格式为"yyyy/MM/dd HH:mm:ss"字符串
     * @return 对应部分的数值
     */
    public static int parseDatePart(String strDate, int compart) {
        String[] strings = strDate.split(" ");
        String dateTime = strings[0];
        String[] strSplit = dateTime.split("/");
        String[] timeArray = strings[1].split(":");
        String ret = "0";
        switch (compart) {
            case Calendar.YEAR:
                ret = strSplit[0];
                break;
            case Calendar.MONTH:
                ret = strSplit[1];
                break;
            case Calendar.DAY_OF_YEAR:
                ret = strSplit[2];
                break;
            case Calendar.HOUR:
                ret = timeArray[0];
                break;
            case Calendar.MINUTE:
                ret = timeArray[1];
                break;
            case Calendar.SECOND:
                ret = timeArray[2];
                break;
            default:
                break;
        }
        return Integer.parseInt(ret);

    }

    /**
     * The span's endTime is taken as the source offset in ms. The result holds the same wall-clock
     * time re-read at the device's own offset for that date, including DST. The result's endTime
     * holds that offset.
     */
    public static TimeSpan toLocalTime(TimeSpan span) {
        String dateFormat = formatWithOffset(span.startTime, span.endTime);

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so 1 is subtracted from the parsed month.
        calendar.set(parseDatePart(dateFormat, Calendar.YEAR),
                parseDatePart(dateFormat, Calendar.MONTH) - 1,
                parseDatePart(dateFormat, Calendar.DAY_OF_YEAR),
                parseDatePart(dateFormat, Calendar.HOUR),
                parseDatePart(dateFormat, Calendar.MINUTE),
                parseDatePart(dateFormat, Calendar.SECOND));

        long localOffset = calendar.get(Calendar.ZONE_OFFSET)
                + calendar.get(Calendar.DST_OFFSET);

        return parseWithOffset(dateFormat, localOffset);
    }

    /**
     * 将日期转换成时间偏移量的时间
     *
     * @param dateString 待转换的时间
     * @param offset     时间偏移量
     * @return 时间戳
     */
    public static TimeSpan parseWithOffset(String dateString, long offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        TimeSpan span = new TimeSpan();

        TimeZone timeZone;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            timeZone = new SimpleTimeZone((int) offset, "GMT");
        } else {
            timeZone = TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (offset / 1000)));
        }
        format.setTimeZone(timeZone);
        try {
            Date date = format.parse(dateString);
            // endTime is reused to hold the zone's offset in ms at that instant, not an end time.
            span.startTime = date.getTime();
            span.endTime = format.getTimeZone().getOffset(span.startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return span;
    }

    /**
     * endTime is an offset in ms, not an end time. The output is startTime printed as wall-clock
     * time at that offset.
     */
    public static String formatWithOffset(long startTime, long endTime) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        TimeZone timeZone;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            timeZone = new SimpleTimeZone((int) endTime, "GMT");
        } else {
            timeZone = TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (endTime / 1000)));
        }
        format.setTimeZone(timeZone);
        return format.format(startTime);
    }

    /**
     * This one uses real dp units, unlike TimeBarStyle.dpToPx, which uses sp.
     */
    int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
