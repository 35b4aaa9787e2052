/*
 * Counts registration authentication attempts in preferences and decides whether the new or the
 * old authentication flow should run. addTime raises a lifetime total and a per-day counter. When
 * the stored time is not the same day as now in the default time zone, it restarts the per-day
 * count at 1 and stores the current time. isGoNewAuth reads the same three keys, so it only
 * reflects attempts recorded through addTime.
 */
package com.norvadex.needou.expose.utils

import app.storage.prefs.core.PreferenceHelper
import app.common.util.log.Logger
import com.norvadex.needou.commonsdk.utils.DataTimeUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 注册认证次数统计
 */
object RegisterAuthTimesUtil {

    private const val TAG = "RegisterAuthTimesUtil"
     /**
      * The three keys are mutable, so both methods use whatever values they hold at call time.
      */
     var KEY_AUTHENTICATION_TIMES_REGISTER = "key_authentication_times_register" //注册认证的总次数
    var KEY_LAST_AUTHENTICATION_REGISTER_TIME = "key_last_authentication_register_time" //最新认证的时间
    var KEY_CURRENT_DAY_AUTHENTICATION_TIMES_REGISTER = "key_current_day_authentication_times_register" //当天认证的次数


    /**
     * 统计次数
     */
    fun addTime() {
        //认证的总次数
        val times = PreferenceHelper.getInstance().getInt(KEY_AUTHENTICATION_TIMES_REGISTER, 0)
        PreferenceHelper.getInstance().putInt(KEY_AUTHENTICATION_TIMES_REGISTER, times + 1)
        Logger.log(TAG, "认证的总次数$times")

        //最后一次认证的时间
        val lastTime =
            PreferenceHelper.getInstance().getLong(KEY_LAST_AUTHENTICATION_REGISTER_TIME, 0)
        //是同一天
        if (DataTimeUtils.isSameDay(
                System.currentTimeMillis(), lastTime,
                TimeZone.getDefault()
            )
        ) {
            val dayTimes =
                PreferenceHelper.getInstance().getInt(KEY_CURRENT_DAY_AUTHENTICATION_TIMES_REGISTER, 0)
            PreferenceHelper.getInstance().putInt(KEY_CURRENT_DAY_AUTHENTICATION_TIMES_REGISTER, dayTimes + 1)
            Logger.log(TAG, "同一天 当天认证的总次数:" + (dayTimes + 1))
        } else {
            //不同一天，重置当天认证的次数为1, 更新认证的时间
            PreferenceHelper.getInstance().putLong(KEY_LAST_AUTHENTICATION_REGISTER_TIME, System.currentTimeMillis())
            // The time key is written only here, on the first attempt of a new day, so it keeps
            // that attempt's time rather than the latest one; a missing key reads as 0 and lands
            // here.
            PreferenceHelper.getInstance().putInt(
                KEY_CURRENT_DAY_AUTHENTICATION_TIMES_REGISTER,1
            )
            Logger.log(TAG, "不同一天  认证的总次数:1")
        }
    }

    /**
     * 是否走新的认证
     */
    fun isGoNewAuth(): Boolean {
        val times = PreferenceHelper.getInstance().getInt(KEY_AUTHENTICATION_TIMES_REGISTER, 0)
        Logger.log(TAG, "当天认证的总次数:$times")
        val  lastTime = PreferenceHelper.getInstance().getLong(KEY_LAST_AUTHENTICATION_REGISTER_TIME, 0)
        val sdf =  SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.format( Date(lastTime))
        Logger.log("当天时间:"+date)
        //是同一天
        if (DataTimeUtils.isSameDay(
                System.currentTimeMillis(), PreferenceHelper.getInstance().getLong(
                    KEY_LAST_AUTHENTICATION_REGISTER_TIME, 0
                )
                , TimeZone.getDefault()
            )
        ) {
            // This inner times shadows the total, so the same-day branch compares only today's
            // count: with 0 or 1 attempts today the new flow runs, and from 2 on the old one does.
            val times =
                PreferenceHelper.getInstance().getInt(KEY_CURRENT_DAY_AUTHENTICATION_TIMES_REGISTER, 0)
            if (times >= 2) {
                Logger.log(TAG, "同一天 走旧的认证流程")
                return false
            } else {
                Logger.log(TAG, "同一天  走新的认证流程")
            }
        } else {
            // Here times is the lifetime total: on a new day, 3 earlier attempts return true, and
            // 4 or more return false.
            if (times >= 4) {
                Logger.log(TAG, "不同一天 走旧的认证流程")
                return false
            } else {
                Logger.log(TAG, "不同一天 走新的认证流程")
            }
        }
        return true
    }


}
