/*
 * Stand-in for one record segment: its begin and end, as times (UTC millis with the device's
 * offset) and as the device's wall-clock date text with that offset.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

@Implements(OSVRecordSegmentEntity.class)
public class ShadowOSVRecordSegmentEntity {

    XCTime begin = new XCTime();
    XCTime end = new XCTime();

    @Implementation
    protected XCTime getBeginXctime() {
        return new XCTime(begin.timeStamp, begin.timeOffset);
    }

    @Implementation
    protected XCTime getEndXctime() {
        return new XCTime(end.timeStamp, end.timeOffset);
    }

    @Implementation
    protected String getBeginDate() {
        return format(begin);
    }

    @Implementation
    protected String getEndDate() {
        return format(end);
    }

    static String format(XCTime time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(new SimpleTimeZone((int) time.timeOffset, "device"));
        return format.format(new Date(time.timeStamp));
    }
}
