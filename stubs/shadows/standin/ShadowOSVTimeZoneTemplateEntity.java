/*
 * Stand-in for a device's time zone as the native library reports it: the fixed offset of the
 * camera's site, with no daylight saving.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVTimeZoneTemplateEntity.class)
public class ShadowOSVTimeZoneTemplateEntity {

    long offset;

    @Implementation
    protected boolean enableDST() {
        return false;
    }

    @Implementation
    protected XCTime getDaylightDate(int year) {
        return new XCTime(0, offset);
    }

    @Implementation
    protected XCTime getStandardDate(int year) {
        return new XCTime(0, offset);
    }

    @Implementation
    protected int getTimeType() {
        return 0;
    }
}
