package hik.common.os.hikcentral.widget.timebar;

/**
 * 一对时间值，毫秒
 */
public class TimeSpan {
    /**
     * Some callers store a zone offset in endTime instead of an end time.
     */
    public long startTime;
    public long endTime;

    public TimeSpan() {
    }

    public TimeSpan(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }
}
