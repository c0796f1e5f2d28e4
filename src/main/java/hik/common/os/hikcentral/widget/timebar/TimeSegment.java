package hik.common.os.hikcentral.widget.timebar;

/**
 * 录像段信息
 */
public interface TimeSegment {

    /**
     * 开始时间，毫秒
     */
    long getStartTime();

    /**
     * 结束时间，毫秒
     */
    long getEndTime();

    /**
     * 类型，0表示无录像段，1表示第一段，2表示第二段
     */
    int getTagType();
}
