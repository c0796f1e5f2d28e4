package hik.common.os.alarmlog.param;

/**
 * 报警源过滤条件
 */
public class AlarmSourceInfo {
    /**
     * Kept as plain public fields so the matching native query can fill and read them directly.
     */
    public int mEventSourceType;
    public int mSubEventSourceType;
    public String mSourceIDs;
}
