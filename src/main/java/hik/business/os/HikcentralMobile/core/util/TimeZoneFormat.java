package hik.business.os.HikcentralMobile.core.util;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.TimeZone;

/**
 * 时间及时区偏移格式化工具
 */
public class TimeZoneFormat {

    private static boolean lastSettingState;


    public static String formatRequestTime(long timeInMillis, long serverTimeOffset, int timeType) {

        StringBuffer requestTime = new StringBuffer();
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(),"V1.4.0.0")){
            if (timeType == REQUEST_TIME_TYPE.DEVICE.getValue()) {
                requestTime.append(formatTimeByType(timeInMillis, serverTimeOffset, REQUEST_TIME_TYPE.DEVICE));
                if (AppPreferences.getInstance().isTimeOffsetOpening()) {
                    requestTime.append(formatOffset(serverTimeOffset));
                }
            } else if (timeType == REQUEST_TIME_TYPE.CLIENT.getValue()) {
                requestTime.append(formatTimeByType(timeInMillis, serverTimeOffset, REQUEST_TIME_TYPE.CLIENT));
                if (AppPreferences.getInstance().isTimeOffsetOpening()) {
                    // Cached at class load and refreshed only by checkOffsetChanged.
                    requestTime.append(clientOffsetText);
                }
            }
        }else {
            requestTime.append(DateUtils.formatDateTime(timeInMillis));
        }
        return requestTime.toString();
    }

    public static String formatTimeByType(long timeInMillis, long serverTimeOffset, REQUEST_TIME_TYPE timeZoneType) {
        // Zero and negative timestamps format as empty text.
        if (timeInMillis == 0 || timeInMillis < 0) {
            return "";
        }
        String timeText = "";
        if (timeZoneType == REQUEST_TIME_TYPE.DEVICE) {
            timeText = DateUtils.formatTimestamp(timeInMillis, serverTimeOffset);
        } else if (timeZoneType == REQUEST_TIME_TYPE.CLIENT) {
            // Raw offset excludes daylight saving time.
            long clientOffset = TimeZone.getDefault().getRawOffset();
            timeText = DateUtils.formatTimestamp(timeInMillis, clientOffset);
        }
        return timeText;
    }

    public static String formatOffset(long value) {
        boolean negative = value < 0;
        value = Math.abs(value);
        long s = value / 1000L;
        long secondsValue = s % 60L;
        long minutesValue = (s / 60L) % 60L;
        long hoursValue = s / 3600L;
        // Seconds are dropped; e.g. -19800000 ms gives " -05:30".
        return (negative ? " -" : " +") + String.format("%02d:%02d", hoursValue, minutesValue);
    }


    /**
     * These initialisers run after formatOffset and getOffsetHour are defined, at class load.
     */
    private static String clientOffsetText = formatOffset(TimeZone.getDefault().getRawOffset());
    /**
     * Holds whole hours only, so a change of minutes alone goes unnoticed.
     */
    private static int clientOffsetHour = getOffsetHour(TimeZone.getDefault().getRawOffset());

    /**
     * 判断是否设置改变
     * @return 设置是否改变
     */
    public static boolean checkSettingChanged(){
        // lastSettingState starts false, so the first call returns true when the setting is on.
        if(lastSettingState != AppPreferences.getInstance().isTimeOffsetOpening()){
            lastSettingState = AppPreferences.getInstance().isTimeOffsetOpening();
            return true;
        }
        return false;
    }

    public static int getOffsetHour(long value) {
        boolean negative = value < 0;
        value = Math.abs(value);
        long s = value / 1000L;
        long secondsValue = s % 60L;
        long minutesValue = (s / 60L) % 60L;
        int hoursValue = (int) (s / 3600L);
        // E.g. -12600000 ms gives -3; the half hour is dropped.
        return Integer.valueOf((negative ? "-" : "") + hoursValue);
    }

    public static boolean checkOffsetChanged() {
        boolean isChanged = false;
        if (clientOffsetHour != getOffsetHour(TimeZone.getDefault().getRawOffset())) {
            clientOffsetHour = getOffsetHour(TimeZone.getDefault().getRawOffset());
            clientOffsetText = formatOffset(TimeZone.getDefault().getRawOffset());
            isChanged = true;
        }
        return isChanged;
    }
}
