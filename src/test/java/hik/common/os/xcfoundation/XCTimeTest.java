/*
 * Checks that XCTime moves a stamp between zone offsets so the clock time stays the same, and back
 * again.
 */
package hik.common.os.xcfoundation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XCTimeTest {

    private static final long HOUR = 3600000L;

    @Test
    public void dateOfGmtOffShowsTheSameClockTimeInTheOtherZone() {
        // 2020-01-01 00:00 UTC, a time of a zone at GMT+1 where the clock shows 01:00
        XCTime time = new XCTime(1577836800000L, HOUR);
        // read at GMT+8 the moved stamp shows 01:00 too: 2019-12-31 17:00 UTC
        assertEquals(1577836800000L - 7 * HOUR, time.toDateOfGmtOff(8 * HOUR).timeStamp);
        // Converting leaves the original's own offset at one hour.
        assertEquals(HOUR, time.timeOffset);
        // and back
        assertEquals(1577836800000L, time.toTimeOfGmtOff(8 * HOUR).timeStamp);
    }
}
