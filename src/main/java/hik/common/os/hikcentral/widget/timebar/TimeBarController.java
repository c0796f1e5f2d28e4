package hik.common.os.hikcentral.widget.timebar;

/**
 * 辅助录像带
 */
public class TimeBarController {

    public TimeSegment segment;

    public long minTime;
    public long maxTime;

    private TimeBarSource dataSource;

    /**
     * 刷新高亮信息
     */
    private void refreshSelection() {
        // 类型：0 无，1 第一段，2 第二段
        TimeSelection sel = new TimeSelection(0, 0, 0, 0);

        if (dataSource != null && dataSource.isValid()) {
            int type = findHighlightedType();

            if (type == 1) {
                sel = new TimeSelection(
                        dataSource.getFirstStart(),
                        dataSource.getFirstEnd(),
                        1,
                        dataSource.getType());
            } else if (type == 2) {
                sel = new TimeSelection(
                        dataSource.getSecondStart(),
                        dataSource.getSecondEnd(),
                        2,
                        dataSource.getType());
            }
        }

        setSegment(sel);
    }

    /**
     * 跳转或拖动时按夏令时切换调整时间，加上或减去一小时
     *
     * @param adjustTime 当前跳转的时间
     * @param oldTime    之前的时间
     */
    public long adjustForDst(long adjustTime, long oldTime) {

        if (isAfterSegmentStart(adjustTime)) {
            adjustTime -= 3600 * 1000L;
        } else if (isSecondType()) {
            if (isSecondTypeEnded(adjustTime)) {
                adjustTime += 3600 * 1000L;
            } else if (isSecondTypeStarted(adjustTime) &&
                    oldTime == dataSource.getFocusTime()) {
                adjustTime += 3600 * 1000L;
            }
        }
        return adjustTime;
    }

    /**
     * 设置数据源
     */
    public void setSource(TimeBarSource source) {
        // Replacing the source recomputes the highlight straight away. minTime and maxTime should
        // be set before this call.
        dataSource = source;
        refreshSelection();
    }

    /**
     * 设置录像段信息
     */
    public void setSegment(TimeSegment segment) {
        // Every type check below dereferences segment, so it must be set before any of them is
        // called.
        this.segment = segment;
    }


    /**
     * 是否使用第一个数据源
     */
    public boolean isFirstType() {
        return segment.getTagType() == 1;
    }

    /**
     * 指定时间是否在第一个数据源的某个录像段中
     *
     * @param time 时间戳
     */
    public boolean containsTime(long time) {
        return isFirstType() && segment.getStartTime() <= time && time < segment.getEndTime();
    }

    /**
     * 是否是第二个数据源
     */
    public boolean isSecondType() {
        return segment.getTagType() == 2;
    }

    /**
     * 指定时间是否位于第一个数据源的当前录像段之后
     *
     * @param time 时间戳
     */
    public boolean isAfterSegmentEnd(long time) {
        return isFirstType() && segment.getEndTime() <= time;
    }

    /**
     * 是否有录像段
     */
    public boolean hasSegment() {
        return segment.getTagType() != 0;
    }

    /**
     * 指定时间是否不早于第一个数据源当前录像段的开始
     *
     * @param time 时间戳
     */
    public boolean isAfterSegmentStart(long time) {
        return isFirstType() && segment.getStartTime() <= time;
    }

    /**
     * 查找开始时间位于当前时间范围内的录像段类型
     */
    public int findHighlightedType() {
        // Both bounds are strict, so a start exactly at minTime or maxTime does not count. The
        // first segment wins when both starts qualify.
        if (dataSource == null || !dataSource.isValid()) {
            return 0;
        }

        if (dataSource.getFirstStart() > minTime && dataSource.getFirstStart() < maxTime) {
            return 1;
        } else if (dataSource.getSecondStart() > minTime && dataSource.getSecondStart() < maxTime) {
            return 2;
        }

        return 0;
    }


    /**
     * 是否是第二个数据源，且在指定时间之后
     *
     * @param time 时间戳
     */
    public boolean isSecondTypeStarted(long time) {
        return isSecondType() && segment.getStartTime() <= time;
    }


    /**
     * 是否是第二个数据源，且在指定时间之前
     *
     * @param time 时间戳
     */
    public boolean isSecondTypeEnded(long time) {
        return isSecondType() && segment.getEndTime() <= time;
    }

    /**
     * 是否在第二个数据源的结束时间
     *
     * @param time 时间戳
     */
    public boolean isAtSecondTypeEnd(long time) {
        return isSecondType() && time == segment.getEndTime();
    }


    /**
     * 增加夏令时偏移量以匹配当前的数据源
     *
     * @param time 时间戳
     */
    public long applyDstOffset(long time) {
        if (isAfterSegmentStart(time)) {
            time += 3600 * 1000L;
        } else if (isSecondTypeEnded(time)) {
            time -= 3600 * 1000L;
        }
        return time;
    }
}
