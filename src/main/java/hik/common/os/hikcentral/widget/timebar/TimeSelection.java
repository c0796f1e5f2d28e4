package hik.common.os.hikcentral.widget.timebar;

/**
 * 高亮的录像段: 起止时间, 段类型(0 无, 1 第一段, 2 第二段)及数据源类型
 */
public class TimeSelection implements TimeSegment {

    private final long startTime;
    private final long endTime;
    private final int tagType;
    private final int sourceType;

    public TimeSelection(long startTime, long endTime, int tagType, int sourceType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.tagType = tagType;
        this.sourceType = sourceType;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public int getTagType() {
        return tagType;
    }
}
