/*
 * Decides, per chat id, whether a C2C notice float is shown, and persists the decisions as JSON in
 * preferences. Each day starts with an empty map. Each call reloads the stored state, so nothing
 * is cached between calls. checkC2CNoticeFloatWithSend registers up to MAX_COUNT chats per day as
 * shown, hintC2CNoticeFloat turns a registered chat off, and isShowC2CNoticeFloat only reads.
 */
package com.norvadex.needou.expose.model;

import app.runtime.config.prefs.SpHelper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class C2CNoticeBean {
	// chatId -- Boolean(true?show:false)
	private Map<String, Boolean> showFloatMap = null;
	/**
	 * At most this many distinct chat ids are registered per day. Ids hidden later still count
	 * toward the limit.
	 */
	private static final transient int MAX_COUNT = 2;
	private long createTime;

	private static C2CNoticeBean getNoticeBean(Context context){
		C2CNoticeBean bean = null;
		String str = SpHelper.getString(context, "save_C2C_Show_Notice_Info");
		if(!TextUtils.isEmpty(str)){
			bean = new Gson().fromJson(str, C2CNoticeBean.class);
		}

		long timeStamp = System.currentTimeMillis();
		// A missing record, or one from an earlier local day, is replaced by an empty map stamped
		// now. It is not saved here.
		if(bean == null || !isSameDay( bean.createTime, timeStamp, TimeZone.getDefault())){
			bean = new C2CNoticeBean();
			bean.createTime = timeStamp;
			bean.showFloatMap = new HashMap<>();
		}

		return bean;
	}

	public static boolean checkC2CNoticeFloatWithSend(Context context, String chatId){
		if(context == null || TextUtils.isEmpty(chatId)){
			return false;
		}

		C2CNoticeBean bean = getNoticeBean(context);

		// An id that is already registered returns its stored flag, and nothing is saved. An id
		// hidden earlier stays false for the rest of the day.
		if(bean.showFloatMap.containsKey(chatId)){
			return bean.showFloatMap.get(chatId);
		}else if(bean.showFloatMap.keySet().size() < MAX_COUNT){
			bean.showFloatMap.put(chatId, true);

			SpHelper.putString2(context, "save_C2C_Show_Notice_Info",
					new Gson().toJson(bean));
			return true;
		}else {
			return false;
		}
	}

	public static void hintC2CNoticeFloat(Context context, String chatId){
		if(context == null || TextUtils.isEmpty(chatId)){
			return;
		}

		C2CNoticeBean bean = getNoticeBean(context);

		// Only ids that are already in the map are changed. An unknown id is not added as false,
		// so it could still be registered later that day.
		if(bean.showFloatMap.containsKey(chatId)){
			bean.showFloatMap.put(chatId, false);

			SpHelper.putString2(context, "save_C2C_Show_Notice_Info",
					new Gson().toJson(bean));
		}
	}

	private static boolean isSameDay(long ts1, long ts2, TimeZone timeZone) {
		long diff = ts1 - ts2;
		return diff < 86400000L && diff > -86400000L
				&& millis2Days(ts1, timeZone) == millis2Days(ts2, timeZone);
	}

	private static long millis2Days(long millis, TimeZone timeZone) {
		return (millis + timeZone.getOffset(millis)) / (86400000L);
	}

	public static boolean isShowC2CNoticeFloat(Context context, String chatId){
		if(context == null || TextUtils.isEmpty(chatId)){
			return false;
		}

		C2CNoticeBean bean = getNoticeBean(context);

		// A read-only check: unregistered ids give false and nothing is written.
		if(bean.showFloatMap.containsKey(chatId)){
			return bean.showFloatMap.get(chatId);
		}

		return false;
	}
}
