package hik.common.os.xcfoundation;

/**
 * A point in time as the business SDKs give it: {@code timeStamp} in milliseconds since the epoch
 * and {@code timeOffset}, the offset from GMT in milliseconds of the zone it belongs to.
 */
public class XCTime {

    public long timeStamp;
    public long timeOffset;

    public XCTime() {
    }

    public XCTime(long timeStamp, long timeOffset) {
        this.timeStamp = timeStamp;
        this.timeOffset = timeOffset;
    }

    /**
     * Moves the time stamp so that, read in the zone of {@code gmtOffset}, it shows the date and
     * clock time that it shows in its own zone.
     *
     * @return this time
     */
    public XCTime toDateOfGmtOff(long gmtOffset) {
        timeStamp = timeStamp + timeOffset - gmtOffset;
        return this;
    }

    /**
     * The reverse of {@link #toDateOfGmtOff(long)}: a time stamp read in the zone of
     * {@code gmtOffset} goes back to the instant that shows that clock time in its own zone.
     *
     * @return this time
     */
    public XCTime toTimeOfGmtOff(long gmtOffset) {
        timeStamp = timeStamp - timeOffset + gmtOffset;
        return this;
    }

    public void copyFormXctime(XCTime other) {
        if (other == null) {
            return;
        }
        timeStamp = other.timeStamp;
        timeOffset = other.timeOffset;
    }
}
