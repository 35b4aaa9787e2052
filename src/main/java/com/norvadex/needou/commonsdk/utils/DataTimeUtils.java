package com.norvadex.needou.commonsdk.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date rules the screens use to show something once a day or once a week: whether two instants
 * fall on the same calendar day of a time zone, the start of that day, whether a date is in the
 * current week; and a call length as text.
 */
public class DataTimeUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The current time in milliseconds.
     */
    public static long timestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Whether the two instants (milliseconds) fall on the same day of the zone's calendar.
     */
    public static boolean isSameDay(long millis1, long millis2, TimeZone timeZone) {
        return toDay(millis1, timeZone) == toDay(millis2, timeZone);
    }

    public static boolean isSameDay(Long millis1, long millis2, TimeZone timeZone) {
        return millis1 != null && isSameDay(millis1.longValue(), millis2, timeZone);
    }

    private static long toDay(long millis, TimeZone timeZone) {
        return Math.floorDiv(millis + timeZone.getOffset(millis), DAY_MILLIS);
    }

    /**
     * The first millisecond of the zone's day that holds millis.
     */
    public static long getDaysStartMillis(long millis, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whether date is in the current week (weeks start on Monday), in the default zone.
     */
    public static boolean isThisWeek(Date date) {
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar then = Calendar.getInstance();
        then.setFirstDayOfWeek(Calendar.MONDAY);
        then.setTime(date);
        return now.getWeekYear() == then.getWeekYear()
                && now.get(Calendar.WEEK_OF_YEAR) == then.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * A length in seconds as "mm:ss", or "HH:mm:ss" from an hour on.
     */
    public static String getTime(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
