/*
 * Every method is static and opens the same private preferences file, so any Context can be passed
 * and no instance is ever held. Writes use apply(), which updates the in-memory copy at once and
 * writes to disk in the background, so a read right after a save already sees the new value. The
 * defaults decide behaviour on a fresh install. Feature switches default to off, beep, vibration
 * and the avatar tip default to on, and guides and red dots show until they are hidden.
 */
package com.norvadex.needou.commonsdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's settings: what the backend's config answer switched on (chat rooms, voice and video
 * calls, fate match, video show, the emoticon set) and the user's own message settings (beep,
 * vibration), plus the one-time guides and red dots already seen. Kept in one SharedPreferences
 * file.
 */
public class ConfigService {

    /**
     * The preferences file name. Changing it drops every setting already stored.
     */
    private static final String PREFS = "config_service";

    /**
     * Going through the application context opens the same file whatever Context is passed in.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Turns a backend string into an int. Null or empty gives 0, and spaces are trimmed, so " 1 "
     * gives 1. Text that is not an integer, such as "1.5", "abc" or a value beyond int range, also
     * gives 0.
     */
    private static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The emoticon set (GIF type) the chat input offers.
     */
    public static void saveEmoticon(Context context, int emoticon) {
        prefs(context).edit().putInt("emoticon", emoticon).apply();
    }

    public static int getEmoticon(Context context) {
        return prefs(context).getInt("emoticon", 0);
    }

    /**
     * Returns "" when the key was never written.
     */
    public static String getMineTabNote(Context context) {
        return prefs(context).getString("mine_tab_note", "");
    }

    public static void saveEnableChatRoom(Context context, boolean enable) {
        prefs(context).edit().putBoolean("enable_chat_room", enable).apply();
    }

    public static boolean isEnableChatRoom(Context context) {
        return prefs(context).getBoolean("enable_chat_room", false);
    }

    public static void saveShowVideoCall(Context context, boolean show) {
        prefs(context).edit().putBoolean("show_video_call", show).apply();
    }

    public static void saveShowVoiceCall(Context context, boolean show) {
        prefs(context).edit().putBoolean("show_voice_call", show).apply();
    }

    /**
     * Fate match is on when the state is 1.
     */
    public static void saveFateMatchState(Context context, int state) {
        prefs(context).edit().putInt("fate_match_state", state).apply();
    }

    /**
     * String overload for backend values. It goes through toInt, so "1" turns fate match on, while
     * null, "" or "yes" store 0 and turn it off.
     */
    public static void saveFateMatchState(Context context, String state) {
        saveFateMatchState(context, toInt(state));
    }

    /**
     * Only exactly 1 counts as open. A stored 0 or 2 and a never-saved state (default 0) are all
     * closed.
     */
    public static boolean isFateMatchOpen(Context context) {
        return prefs(context).getInt("fate_match_state", 0) == 1;
    }

    public static void saveVideoShowStatus(Context context, int status) {
        prefs(context).edit().putInt("video_show_status", status).apply();
    }

    /**
     * Parses the same way as the fate match overload. An unparsable status is stored as 0, the
     * same value as the unset default.
     */
    public static void saveVideoShowStatus(Context context, String status) {
        saveVideoShowStatus(context, toInt(status));
    }

    public static int getVideoShowStatus(Context context) {
        return prefs(context).getInt("video_show_status", 0);
    }

    public static void saveBeepConfig(Context context, boolean open) {
        prefs(context).edit().putBoolean("beep", open).apply();
    }

    /**
     * Defaults to true, so a user who never changed the setting gets the beep. Vibration below
     * follows the same rule.
     */
    public static boolean isOpenBeep(Context context) {
        return prefs(context).getBoolean("beep", true);
    }

    public static void saveVibration(Context context, boolean open) {
        prefs(context).edit().putBoolean("vibration", open).apply();
    }

    public static boolean isOpenVibration(Context context) {
        return prefs(context).getBoolean("vibration", true);
    }

    /**
     * Stores the inverse ("seen") so that a missing key on a fresh install means the dot is shown.
     * hideVideoDatingRedDot sets it to true, and nothing in this class sets it back.
     */
    public static boolean isShowVideoDatingRedDot(Context context) {
        return !prefs(context).getBoolean("video_dating_red_dot_seen", false);
    }

    public static void hideVideoDatingRedDot(Context context) {
        prefs(context).edit().putBoolean("video_dating_red_dot_seen", true).apply();
    }

    /**
     * The same inverted flag as the red dot: the guide shows until hideVideoShowGuid writes true.
     */
    public static boolean isShowVideoShowGuid(Context context) {
        return !prefs(context).getBoolean("video_show_guide_seen", false);
    }

    public static void hideVideoShowGuid(Context context) {
        prefs(context).edit().putBoolean("video_show_guide_seen", true).apply();
    }

    /**
     * Defaults to true and stays so until saveTipsAvatarStandard(context, false) is stored.
     */
    public static boolean isTipsAvatarStandard(Context context) {
        return prefs(context).getBoolean("tips_avatar_standard", true);
    }

    public static void saveTipsAvatarStandard(Context context, boolean tips) {
        prefs(context).edit().putBoolean("tips_avatar_standard", tips).apply();
    }
}
