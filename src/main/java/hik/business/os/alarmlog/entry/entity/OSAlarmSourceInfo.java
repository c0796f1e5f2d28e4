package hik.business.os.alarmlog.entry.entity;

/**
 * 批量创建地图报警Activity接受实体
 */

public class OSAlarmSourceInfo {
    /**
     * Source type of the alarm source; mSourceIDs holds its ids as a single string.
     */
    public int  mEventSourceType;
    public String mSourceIDs;

    public int mSubEventSourceType;


}
