package com.norvadex.needou.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.TimeZone;

/** The once-a-day rule the pop-ups and tips rest on: days are the given zone's calendar days. */
public class DataTimeUtilsTest {

    private static final long JAN_1_2330_UTC = 1704151800000L; // 2024-01-01 23:30 UTC
    private static final long JAN_2_0030_UTC = 1704155400000L; // 2024-01-02 00:30 UTC

    @Test
    public void sameDayDependsOnTheZone() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        TimeZone shanghai = TimeZone.getTimeZone("Asia/Shanghai");
        assertFalse(DataTimeUtils.isSameDay(JAN_1_2330_UTC, JAN_2_0030_UTC, utc));
        // 07:30 and 08:30 on 2 January in Shanghai
        assertTrue(DataTimeUtils.isSameDay(JAN_1_2330_UTC, JAN_2_0030_UTC, shanghai));
        assertFalse(DataTimeUtils.isSameDay(null, JAN_2_0030_UTC, utc));
    }

    @Test
    public void dayStartIsMidnightOfTheZone() {
        TimeZone shanghai = TimeZone.getTimeZone("Asia/Shanghai");
        // 2024-01-02 00:00 in Shanghai is 2024-01-01 16:00 UTC
        assertEquals(1704124800000L, DataTimeUtils.getDaysStartMillis(JAN_2_0030_UTC, shanghai));
        assertEquals("01:01:05", DataTimeUtils.getTime(3665));
        assertEquals("00:59", DataTimeUtils.getTime(59));
    }
}
