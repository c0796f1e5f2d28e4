package hik.business.os.HikcentralMobile.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilsTest {

    private static final long HOUR = 3600000L;
    // 2020-07-01 12:00:00 UTC
    private static final long NOON_UTC = 1593604800000L;

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void timestampShowsTheClockOfTheGivenOffset() {
        assertEquals("2020-07-01 20:00:00", DateUtils.formatTimestamp(NOON_UTC, 8 * HOUR));
        assertEquals("2020-07-01 06:30:00", DateUtils.formatTimestamp(NOON_UTC, -(5 * HOUR + HOUR / 2)));
        // the local zone is Berlin, summer time: UTC+2
        assertEquals("2020-07-01 14:00:00", DateUtils.formatDateTime(NOON_UTC));
        assertEquals("2020-07-01 14:00", DateUtils.formatDateMinute(NOON_UTC));
    }

    @Test
    public void localOffsetFollowsDaylightSaving() {
        assertEquals(2 * HOUR, DateUtils.getTimeZoneOffset(NOON_UTC));
        // 2020-01-01 12:00 UTC
        assertEquals(HOUR, DateUtils.getTimeZoneOffset(1577880000000L));
    }

    @Test
    public void calendarBecomesTimeWithTheOffsetOfItsZone() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        calendar.setTimeInMillis(NOON_UTC);
        XCTime time = DateUtils.toXCTime(calendar);
        assertEquals(NOON_UTC, time.timeStamp);
        assertEquals(5 * HOUR + HOUR / 2, time.timeOffset);

        DateUtils.addDays(calendar, 730);
        assertEquals(NOON_UTC + 730 * 24 * HOUR, DateUtils.toXCTime(calendar).timeStamp);
    }

    @Test
    public void leapYears() {
        assertTrue(DateUtils.isLeapYear(2000));
        assertTrue(DateUtils.isLeapYear(2024));
        assertFalse(DateUtils.isLeapYear(1900));
        assertFalse(DateUtils.isLeapYear(2023));
    }
}
