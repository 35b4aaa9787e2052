/*
 * Counts app launches, foreground switches and entries into C2C and group chats. Each count is
 * kept twice: once per launch and once per calendar day. One shared static instance is loaded
 * lazily from preferences as JSON, and each on* method changes it and writes it back. When the
 * stored day differs from today, a fresh instance replaces it, which zeroes every counter.
 * onLaunch clears only the per-launch counters.
 */
package com.norvadex.needou.expose.model;

import app.runtime.config.prefs.SpHelper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.TimeZone;

public class AppLaunchEvent {
	/**
	 * Shared by all callers, so every on* call changes this one object and not a copy. Being
	 * static, it is not written into the JSON.
	 */
	private transient static AppLaunchEvent launchEvent = null;

	/**
	 * Preferences are read only while the cache is null. After that, the cached object is used,
	 * and it is checked for a day change on every call.
	 */
	public static AppLaunchEvent getLaunchEvent(Context context) {
		if(launchEvent == null){
			String str = SpHelper.getString(context, "save_launch_event");
			if(!TextUtils.isEmpty(str)){
				launchEvent = new Gson().fromJson(str, AppLaunchEvent.class);
			}
		}

		long timeStamp = System.currentTimeMillis();
		// A new day, or nothing stored yet, gives a zeroed instance stamped with now. It is only
		// persisted when a caller later runs save.
		if(launchEvent == null
				|| !isSameDay( launchEvent.createTime, timeStamp, TimeZone.getDefault())){
			launchEvent = new AppLaunchEvent();
			launchEvent.createTime = timeStamp;
		}

		return launchEvent;
	}

	public static AppLaunchEvent onEnterC2C(Context context){
		AppLaunchEvent launchEvent = AppLaunchEvent.getLaunchEvent(context);
		launchEvent.appEnterC2C++;
		launchEvent.todayEnterC2C++;

		launchEvent.save(context);
		return launchEvent;
	}

	public static AppLaunchEvent onEnterGroup(Context context){
		AppLaunchEvent launchEvent = AppLaunchEvent.getLaunchEvent(context);
		launchEvent.appEnterGroup++;
		launchEvent.todayEnterGroup++;

		launchEvent.save(context);
		return launchEvent;
	}

	/**
	 * Increments the daily launch count and resets the three per-launch counters to 0. The daily
	 * C2C, group and foreground counts are kept.
	 */
	public static AppLaunchEvent onLaunch(Context context){
		AppLaunchEvent launchEvent = AppLaunchEvent.getLaunchEvent(context);
		launchEvent.todayLaunch++;
		launchEvent.appEnterGroup = 0;
		launchEvent.appEnterC2C = 0;
		launchEvent.appShowForeground = 0;

		launchEvent.save(context);
		return launchEvent;
	}

	public static AppLaunchEvent onShowForeground(Context context){
		AppLaunchEvent launchEvent = AppLaunchEvent.getLaunchEvent(context);
		launchEvent.appShowForeground++;
		launchEvent.todayShowForeground++;

		launchEvent.save(context);
		return launchEvent;
	}

	/**
	 * The check for a difference under 24 hours excludes timestamps exactly a whole number of days
	 * apart. The day-index comparison then requires the same local date.
	 */
	private static boolean isSameDay(long ts1, long ts2, TimeZone timeZone) {
		long diff = ts1 - ts2;
		return diff < 86400000L && diff > -86400000L
				&& millis2Days(ts1, timeZone) == millis2Days(ts2, timeZone);
	}

	private static long millis2Days(long millis, TimeZone timeZone) {
		// Shifts the timestamp to local time and then divides by the length of a day. For example,
		// 57,600,000 ms with a +8h offset (28,800,000) gives 86,400,000 / 86,400,000 = 1, which is
		// local day 1.
		return (millis + timeZone.getOffset(millis)) / (86400000L);
	}

	//App 进入C2C次数
	private int appEnterC2C;

	//App 进入群聊次数
	private int appEnterGroup;

	//App 切到前台次数
	private int appShowForeground;

	// timeStamp
	private long createTime;

	// 当天进入C2C次数
	private int todayEnterC2C;

	// 当天进入群聊次数
	private int todayEnterGroup;

	// 当天app启动次数
	private int todayLaunch;

	// 当天app切到前台次数
	private int todayShowForeground;

	public int getAppEnterC2C() {
		return appEnterC2C;
	}

	public int getAppEnterGroup() {
		return appEnterGroup;
	}

	public int getAppShowForeground() {
		return appShowForeground;
	}

	public int getTodayEnterC2C() {
		return todayEnterC2C;
	}

	public int getTodayEnterGroup() {
		return todayEnterGroup;
	}

	public int getTodayLaunch() {
		return todayLaunch;
	}

	public int getTodayShowForeground() {
		return todayShowForeground;
	}

	public void save(Context context){
		SpHelper.putString2(context, "save_launch_event", new Gson().toJson(this));
	}
}
