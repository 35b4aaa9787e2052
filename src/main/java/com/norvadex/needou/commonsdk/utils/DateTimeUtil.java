/*
 * Turns instants into display text in the default time zone. It relies on DataTimeUtils for the
 * same-day test and for the start of a day.
 */
package com.norvadex.needou.commonsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Message and countdown times as text.
 */
public class DateTimeUtil {

    /**
     * Only forwards to DataTimeUtils.isSameDay, which compares day numbers after adding the zone
     * offset.
     */
    public static boolean isSameDay(long millis1, long millis2, TimeZone timeZone) {
        return DataTimeUtils.isSameDay(millis1, millis2, timeZone);
    }

    /**
     * A message time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year,
     * "yyyy-MM-dd" before.
     */
    public static String getTimeFormatText(Date date) {
        // A null date yields an empty string rather than an exception.
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        long millis = date.getTime();
        if (DataTimeUtils.isSameDay(millis, now, zone)) {
            // A new SimpleDateFormat is made per call because the class is not thread-safe.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // One millisecond before the start of today falls on yesterday, so this tests for
        // yesterday without calendar arithmetic.
        if (DataTimeUtils.isSameDay(millis, DataTimeUtils.getDaysStartMillis(now, zone) - 1, zone)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Compares calendar years, so a date from last December, seen in January, falls through to
        // the full yyyy-MM-dd form.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * A length in seconds as "HH:mm:ss" (0 for negative lengths).
     */
    public static String convertSecondsToHMS(int seconds) {
        int s = Math.max(0, seconds);
        // Example: 3725 seconds gives 01:02:05; hours are not capped, so 360000 seconds prints
        // 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * The day of millis as "yyyy-MM-dd".
     */
    public static String getDateYMd(long millis) {
        // Uses the default zone and locale, so the same millis can give different days on devices
        // in different zones.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
