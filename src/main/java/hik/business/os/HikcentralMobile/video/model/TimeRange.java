package hik.business.os.HikcentralMobile.video.model;

import hik.common.os.hikcentral.widget.timebar.TimeBarSource;
import hik.common.os.xcfoundation.XCTime;

/**
 * Time bar source made from two one-hour windows: one starting at startTime, one ending at
 * endTime.
 */
public class TimeRange implements TimeBarSource {

    private int type;
    // eight hours in milliseconds, subtracted from every bound
    private long windowLength = 28800000L;
    private XCTime endTime, startTime;
    private boolean enabled;

    /**
     * Either bound may be null; the four window getters then return 0.
     */
    public TimeRange(int type, boolean enabled, XCTime startTime, XCTime endTime) {
        this.type = type;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public XCTime getStartTime() {
        return startTime;
    }

    public XCTime getEndTime() {
        return endTime;
    }

    @Override
    public long getFirstStart() {
        // Local start: timeStamp plus timeOffset minus windowLength. For example, timeStamp
        // 36000000 with offset 0 gives 7200000.
        return startTime != null ? startTime.timeStamp - windowLength + startTime.timeOffset : 0;
    }

    @Override
    public long getFirstEnd() {
        // The first window is one hour (3600000 ms) long.
        return startTime != null ? startTime.timeStamp + 3600000L - windowLength + startTime.timeOffset : 0;
    }

    @Override
    public long getSecondStart() {
        // The second window ends at endTime and starts one hour before it.
        return endTime != null ? endTime.timeStamp - 3600000L - windowLength + endTime.timeOffset : 0L;
    }

    @Override
    public long getSecondEnd() {
        return endTime != null ? endTime.timeStamp - windowLength + endTime.timeOffset : 0L;
    }

    @Override
    public boolean isValid() {
        return enabled;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Unlike the window getters, this does not check for null, so endTime must be set.
     */
    public long getEndOffset() {
        return endTime.timeOffset;
    }

    @Override
    public long getFocusTime() {
        // Returns only startTime's offset, not a time stamp; startTime must not be null.
        return startTime.timeOffset;
    }

}
