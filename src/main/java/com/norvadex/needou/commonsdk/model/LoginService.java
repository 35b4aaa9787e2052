/*
 * Keeps per-device flags for one-time rule pop-ups, a daily tip marker and two screen choices, as
 * static helpers over one private SharedPreferences file. Each read supplies its own default for a
 * missing key, and each update writes in the background with apply(). Nothing is cached here, so
 * every call goes back to SharedPreferences.
 */
package com.norvadex.needou.commonsdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tips and rule pop-ups shown once (or once a day) on this device, and small choices of the
 * user's screens. Kept in one SharedPreferences file that clearCache empties on log-out.
 */
public class LoginService {

    private static final String PREFS = "login_service";

    /**
     * Goes through the application context, so whichever Context a caller passes opens the same
     * file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDateYMd() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. The default locale is used both when storing and when comparing the day string.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static void clearCache(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static int getCallSecondLevelPosition(Context context) {
        return prefs(context).getInt("call_second_level_position", 0);
    }

    public static void setCallSecondLevelPosition(Context context, int position) {
        prefs(context).edit().putInt("call_second_level_position", position).apply();
    }

    public static boolean isAutoPlayUserAudioIntro(Context context) {
        return prefs(context).getBoolean("auto_play_user_audio_intro", true);
    }

    public static void updateAutoPlayUserAudioIntro(Context context, boolean autoPlay) {
        prefs(context).edit().putBoolean("auto_play_user_audio_intro", autoPlay).apply();
    }

    public static boolean isShowHatRule(Context context) {
        // The stored flag is negated: the rule shows (true) until updateShowHatRule has stored
        // true.
        return !prefs(context).getBoolean("hat_rule_shown", false);
    }

    public static void updateShowHatRule(Context context) {
        prefs(context).edit().putBoolean("hat_rule_shown", true).apply();
    }

    public static boolean isShowVideoMatchRule(Context context) {
        // Returns the stored flag as it is, without negation. It is false until
        // updateShowVideoMatchRule runs, and true after it.
        return prefs(context).getBoolean("video_match_rule_shown", false);
    }

    public static void updateShowVideoMatchRule(Context context) {
        prefs(context).edit().putBoolean("video_match_rule_shown", true).apply();
    }

    public static boolean isShowWeChatAuthRemind(Context context) {
        return !prefs(context).getBoolean("wechat_auth_remind_shown", false);
    }

    public static void updateWeChatAuthRemind(Context context) {
        prefs(context).edit().putBoolean("wechat_auth_remind_shown", true).apply();
    }

    /**
     * Whether the free video call tip is still to be shown today.
     */
    public static boolean isTodayFistShowVideoCallFreeTips(Context context) {
        // The stored day defaults to "", which never equals today's string, so the tip shows on
        // first use. Once updateVideoCallFreeTips stores today, this is false until the date
        // string changes.
        return !getDateYMd().equals(prefs(context).getString("video_call_free_tips_day", ""));
    }

    public static void updateVideoCallFreeTips(Context context) {
        prefs(context).edit().putString("video_call_free_tips_day", getDateYMd()).apply();
    }

    /**
     * The temporary group's rule is shown once per group, and never again to a user who asked so.
     */
    public static boolean isShowTemporaryRule(Context context, String userId, String groupId) {
        // The per-user off switch is checked first. Once updateShowTemporaryRule has run for this
        // userId, no group shows the rule to that user.
        if (prefs(context).getBoolean("temporary_rule_off_" + userId, false)) {
            return false;
        }
        // The set of seen group ids is shared by every user on the device; it is not keyed by
        // userId.
        return !prefs(context).getStringSet("temporary_rule_ids", new HashSet<>()).contains(groupId);
    }

    public static void updateShowTemporaryRule(Context context, String userId) {
        prefs(context).edit().putBoolean("temporary_rule_off_" + userId, true).apply();
    }

    public static void updateTemporaryRuleIds(Context context, String groupId) {
        // Copies the stored set before adding, because the instance returned by getStringSet must
        // not be changed in place. Adding an id that is already present leaves the set as it was.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet("temporary_rule_ids", new HashSet<>()));
        ids.add(groupId);
        prefs(context).edit().putStringSet("temporary_rule_ids", ids).apply();
    }
}
