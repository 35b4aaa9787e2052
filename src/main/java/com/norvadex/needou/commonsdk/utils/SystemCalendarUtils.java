/*
 * Adds an event and its alarm through the calendar content provider. Both overloads start with the
 * permission check. findCalendar then picks or creates a calendar, and the event row is inserted.
 * The new event id, taken from the returned uri, links the reminder row. The text overload only
 * parses its inputs and turns any runtime failure into false.
 */
package com.norvadex.needou.commonsdk.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

/**
 * Reminders in the system calendar: an event at the reminder time, repeated daily for the given
 * number of days, with an alarm the given minutes before.
 */
public class SystemCalendarUtils {

    /**
     * Both permissions must be granted; checkPermissions walks this array and fails on the first
     * one missing.
     */
    public static final String[] mPermissions = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * Serves as the name, account name, display name and owner of the local calendar that
     * findCalendar creates when the device has none.
     */
    private static final String ACCOUNT_NAME = "needou";

    /**
     * A null context counts as not granted.
     */
    public static boolean checkPermissions(Context context) {
        if (context == null) {
            return false;
        }
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The days and the reminder time (ms) as the web page sends them, in text. */
    public static boolean checkAndAddCalendarEvent(Context context, String title, String description,
            String days, String remindTime, int previousMinutes) {
        // An empty or null days value means a single day, and " 3 " is trimmed to 3. An unparsable
        // days or remindTime, a null remindTime, or any runtime error raised inside the int
        // overload returns false instead of throwing.
        try {
            return checkAndAddCalendarEvent(context, title, description,
                    TextUtils.isEmpty(days) ? 1 : Integer.parseInt(days.trim()),
                    Long.parseLong(remindTime.trim()), previousMinutes);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Adds the event; false when there is no calendar to add it to or the calendar refuses it. */
    public static boolean checkAndAddCalendarEvent(Context context, String title, String description,
            int days, long remindTime, int previousMinutes) {
        // Both calendar permissions are needed because findCalendar reads the calendars before
        // anything is written.
        if (context == null || !checkPermissions(context)) {
            return false;
        }
        long calendarId = findCalendar(context);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, remindTime);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // A repeating event gets a DURATION with its RRULE, and a one-time event gets a DTEND, as
        // the calendar provider expects. Example: days 3 gives RRULE FREQ=DAILY;COUNT=3, with each
        // occurrence ten minutes long. Days of 1 or less end the single event 600000 ms after
        // remindTime.
        if (days > 1) {
            event.put(CalendarContract.Events.DURATION, "PT10M");
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + days);
        } else {
            event.put(CalendarContract.Events.DTEND, remindTime + 10 * 60 * 1000L);
        }
        // A null uri means the provider refused the row, and then no reminder is added.
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The event id is the last segment of the inserted row's uri.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // previousMinutes is how long before each occurrence's start the alert fires; for example,
        // 10 alerts ten minutes before.
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // Returns true only when the reminder row is inserted as well. A refused reminder leaves
        // the already inserted event without an alarm.
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /** The first calendar on the device, or a local one made for the app; -1 when there is none. */
    private static long findCalendar(Context context) {
        // The query has no selection or sort order, so the first row is whichever calendar the
        // provider returns first. A failing query gives -1 without trying to create a calendar.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            return -1;
        }
        // Reached only when the query returned no cursor or no rows.
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // Inserting a calendar requires the sync-adapter form of the uri, carrying the account
        // name and type, which here is a local account.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        try {
            Uri created = context.getContentResolver().insert(uri, calendar);
            // The new calendar's id is the last segment of the returned uri; a null uri or a
            // failure gives -1.
            return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
