/*
 * Wraps the logged-in user's state in a lazily created singleton. Simple values (strings, ints,
 * longs, booleans) each live under their own key and are read from SharedPreferences on every
 * call. The LoginUserInfo profile is kept as one Gson JSON string and cached in memory after the
 * first read. Several setters parse server text leniently into numbers or flags, and a few mirror
 * a value into the cached profile and then persist it.
 */
package com.norvadex.needou.commonsdk.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;

/**
 * The logged-in user's state: the log-in answer (id, token, IM sign, sex), the profile the app
 * last fetched (LoginUserInfo) and the small flags the screens keep about the user. All of it
 * lives in one SharedPreferences file, so it survives a restart and clearLoginUserInfo() logs
 * the user out. Sex 1 is male, 2 female.
 */
public class LoginUserService {

    private static final String PREFS = "login_user_service";
    private static final String KEY_INFO = "login_user_info";
    /**
     * The anti-fraud notice is offered once the gifts sent add up to this much.
     */
    private static final long FZP_SEND_SUM = 10000L;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LoginUserService instance;

    private final Gson gson = new Gson();
    /**
     * In-memory copy of the profile. Null means it has to be reloaded from the stored JSON on the
     * next getLoginUerInfo.
     */
    private LoginUserInfo loginUserInfo;

    private LoginUserService() {
    }

    public static LoginUserService getInstance() {
        // Checked twice: the outer check skips locking once the instance exists. The inner check
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LoginUserService.class) {
                if (instance == null) {
                    instance = new LoginUserService();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // Uses the application held by BaseApplication, so no Context argument is needed. This
        // only works once that field has been set.
        return BaseApplication.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys come back from these helpers as "", 0, 0L or false, never null. Every write
     * uses apply(), which updates the in-memory preferences at once and writes the file in the
     * background.
     */
    private String str(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private int integer(String key) {
        return prefs().getInt(key, 0);
    }

    private void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private long number(String key) {
        return prefs().getLong(key, 0L);
    }

    private void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private boolean flag(String key) {
        return prefs().getBoolean(key, false);
    }

    private void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static long parseLong(String value) {
        try {
            // Goes through Double, so decimal text is accepted and truncated toward zero: "12.9"
            // gives 12 and "-3.5" gives -3. Null, empty or non-numeric text gives 0.
            return TextUtils.isEmpty(value) ? 0L : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The profile last stored; an empty one before any was fetched.
     */
    public synchronized LoginUserInfo getLoginUerInfo() {
        if (loginUserInfo == null) {
            String json = str(KEY_INFO);
            if (!TextUtils.isEmpty(json)) {
                // Parsed only when a JSON string was stored. Before any profile is saved the key
                // holds "", and parsing is skipped.
                loginUserInfo = gson.fromJson(json, LoginUserInfo.class);
            }
            // Also covers Gson returning null for stored text such as "null", so callers get a
            // non-null profile.
            if (loginUserInfo == null) {
                loginUserInfo = new LoginUserInfo();
            }
        }
        return loginUserInfo;
    }

    /**
     * Stores the profile as it now stands (after its setters changed it).
     */
    public synchronized void setLoginUserInfo() {
        // Goes through getLoginUerInfo, so an empty profile is created and stored if none is
        // cached or saved yet.
        put(KEY_INFO, gson.toJson(getLoginUerInfo()));
    }

    public synchronized void setLoginUserInfo(LoginUserInfo info) {
        // Replaces the cached object. A null info makes the next read reload the previously stored
        // JSON, which is then written back unchanged.
        loginUserInfo = info;
        setLoginUserInfo();
    }

    /**
     * Logs the user out: every value kept here is dropped.
     */
    public synchronized void clearLoginUserInfo() {
        // The cache is dropped too, so a later getLoginUerInfo returns an empty profile instead of
        // the logged-out user's one.
        loginUserInfo = null;
        prefs().edit().clear().apply();
    }

    public String getId() {
        return str("id");
    }

    public void setId(String id) {
        put("id", id);
    }

    public boolean isSelf(String userId) {
        // The empty check matters: with no id stored, getId() returns "". Without the check, an
        // empty userId would count as the current user.
        return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, getId());
    }

    public String getToken() {
        return str("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getImSign() {
        return str("im_sign");
    }

    public void setImSign(String imSign) {
        put("im_sign", imSign);
    }

    public int getSex() {
        return integer("sex");
    }

    public void setSex(int sex) {
        put("sex", sex);
    }

    public boolean isMale() {
        return getSex() == 1;
    }

    public String getNickname() {
        return str("nickname");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public String getAvatar() {
        return str("avatar");
    }

    public void setAvatar(String avatar) {
        put("avatar", avatar);
    }

    public String getUnique() {
        return str("unique");
    }

    public void setUnique(String unique) {
        put("unique", unique);
    }

    public String getOld() {
        return str("old");
    }

    public void setOld(String old) {
        put("old", old);
    }

    public String getAge() {
        // Age is the value stored under old; there is no separate key.
        return getOld();
    }

    public String getCity() {
        return str("city");
    }

    public void setCity(String city) {
        put("city", city);
    }

    public String getMeili() {
        return str("meili");
    }

    public void setMeili(String meili) {
        put("meili", meili);
    }

    public long getCreateAt() {
        return number("create_at");
    }

    public void setCreateAt(long createAt) {
        put("create_at", createAt);
    }

    public double getLatitude() {
        // SharedPreferences has no double type, so each coordinate is kept as its raw IEEE bits in
        // a long. An unset key gives bits 0, which decode to 0.0.
        return Double.longBitsToDouble(number("latitude"));
    }

    public double getLongitude() {
        return Double.longBitsToDouble(number("longitude"));
    }

    public void setLocation(double latitude, double longitude) {
        put("latitude", Double.doubleToRawLongBits(latitude));
        put("longitude", Double.doubleToRawLongBits(longitude));
    }

    public long getGold() {
        return number("gold");
    }

    public void setGold(long gold) {
        put("gold", gold);
    }

    public long getFreeGold() {
        return number("free_gold");
    }

    public void setFreeGold(long freeGold) {
        put("free_gold", freeGold);
    }

    public int getIsVip() {
        return integer("is_vip");
    }

    public void setIsVip(int isVip) {
        put("is_vip", isVip);
    }

    public boolean isPayUser() {
        return flag("pay_user");
    }

    public void setPayUser(boolean payUser) {
        put("pay_user", payUser);
    }

    public boolean isNewUser() {
        return flag("new_user");
    }

    public void setNewUser(boolean newUser) {
        put("new_user", newUser);
    }

    public boolean isAutoLogin() {
        return flag("auto_login");
    }

    public void setAutoLogin(boolean autoLogin) {
        put("auto_login", autoLogin);
    }

    public int getLoginCode() {
        return integer("login_code");
    }

    public void setLoginCode(int loginCode) {
        put("login_code", loginCode);
    }

    public int getRealVerifyStatus() {
        return integer("real_verify_status");
    }

    public void setRealVerifyStatus(int realVerifyStatus) {
        put("real_verify_status", realVerifyStatus);
    }

    public int getVerifyMobileStatus() {
        return integer("verify_mobile_status");
    }

    public void setVerifyMobileStatus(int verifyMobileStatus) {
        put("verify_mobile_status", verifyMobileStatus);
    }

    public int getCompleteProgress() {
        return integer("complete_progress");
    }

    public void setCompleteProgress(int completeProgress) {
        put("complete_progress", completeProgress);
    }

    public boolean getIsComplete() {
        // Profile completion is a percentage: 100 or more counts as complete, and the unset value
        // 0 does not.
        return getCompleteProgress() >= 100;
    }

    public int getCompleteTagsAndHobbies() {
        return integer("complete_tags_and_hobbies");
    }

    public void setCompleteTagsAndHobbies(String completeTagsAndHobbies) {
        // Parsed through parseLong and cast to int, so "2.0" stores 2 and bad text stores 0.
        put("complete_tags_and_hobbies", (int) parseLong(completeTagsAndHobbies));
    }

    public int getCompleteGreeting() {
        return integer("complete_greeting");
    }

    /** The account answer carries the flag as text; text that is not a number counts as 0. */
    public void setCompleteGreeting(String completeGreeting) {
        int value;
        try {
            // Unlike the parseLong setters, this accepts only integer text. "1.0" or null raises
            // NumberFormatException and stores 0.
            value = Integer.parseInt(completeGreeting);
        } catch (NumberFormatException e) {
            value = 0;
        }
        setCompleteGreeting(value);
    }

    public void setCompleteGreeting(int completeGreeting) {
        put("complete_greeting", completeGreeting);
    }

    public int getIsSuspiciousAccounts() {
        return integer("is_suspicious_accounts");
    }

    public void setIsSuspiciousAccounts(String isSuspiciousAccounts) {
        put("is_suspicious_accounts", (int) parseLong(isSuspiciousAccounts));
    }

    public boolean getSetStatus() {
        return flag("set_status");
    }

    public void setSetStatus(String setStatus) {
        // Only "1" or "true" in any letter case store true. "0", any other text and null store
        // false.
        put("set_status", "1".equals(setStatus) || "true".equalsIgnoreCase(setStatus));
    }

    public boolean getlastAuthStatus() {
        return flag("last_auth_status");
    }

    public void setlastAuthStatus(boolean lastAuthStatus) {
        put("last_auth_status", lastAuthStatus);
    }

    public long getRefreshTime() {
        return number("refresh_time");
    }

    public void setRefreshTime(String refreshTime) {
        // The text goes through parseLong, so decimal text is truncated and bad text stores 0.
        put("refresh_time", parseLong(refreshTime));
    }

    public String getNewPersonUrl() {
        return str("new_person_url");
    }

    public void setNewPersonUrl(String newPersonUrl) {
        put("new_person_url", newPersonUrl);
    }

    public String getFeedTagShow() {
        return str("feed_tag_show");
    }

    public void setFeedTagShow(String feedTagShow) {
        // The raw text is kept as it is for getFeedTagShow. The profile instead gets a three-state
        // Boolean: null for null or empty text, true for "1" or "true" in any case, and false for
        // anything else, such as "0".
        put("feed_tag_show", feedTagShow);
        // MainTabUtil reads the flag from the user info: "1" or "true" shows the trends tab.
        getLoginUerInfo().setFeedTagShow(TextUtils.isEmpty(feedTagShow) ? null
                : "1".equals(feedTagShow) || "true".equalsIgnoreCase(feedTagShow));
        // Persists the profile now, because the line above only changed the cached copy.
        setLoginUserInfo();
    }

    public String getFromPage() {
        return str("from_page");
    }

    public void setFromPage(String fromPage) {
        put("from_page", fromPage);
    }

    public String getGroupId() {
        return str("group_id");
    }

    public void setGroupId(String groupId) {
        put("group_id", groupId);
    }

    public boolean isHasGroup() {
        // Both "" and "0" mean no group; any other id, for example "25", counts as a group.
        return !TextUtils.isEmpty(getGroupId()) && !"0".equals(getGroupId());
    }

    public void setJoinTemporary(Integer joinTemporary) {
        // A null Integer becomes 0, which avoids an unboxing error. The change goes into the
        // cached profile and is persisted right after.
        getLoginUerInfo().setJoinTemporary(joinTemporary == null ? 0 : joinTemporary);
        setLoginUserInfo();
    }

    public boolean getAvatarsIsUnqualified() {
        return flag("avatars_is_unqualified");
    }

    public void setAvatarsIsUnqualified(boolean avatarsIsUnqualified) {
        put("avatars_is_unqualified", avatarsIsUnqualified);
    }

    public boolean isShowNewReport() {
        return flag("show_new_report");
    }

    public void setShowNewReport(boolean showNewReport) {
        put("show_new_report", showNewReport);
    }

    public boolean isShowRandomVideoMatch() {
        return flag("show_random_video_match");
    }

    public void setShowRandomVideoMatch(boolean showRandomVideoMatch) {
        put("show_random_video_match", showRandomVideoMatch);
    }

    /**
     * What the user has sent in gifts so far.
     */
    public long getSendGiftSum() {
        return number("send_gift_sum");
    }

    public void setSendGiftSum(long sendGiftSum) {
        put("send_gift_sum", sendGiftSum);
    }

    public void setSendGiftSum(String sendGiftSum) {
        // Server text goes through parseLong, so "99.9" stores 99 and unparsable text resets the
        // sum to 0.
        setSendGiftSum(parseLong(sendGiftSum));
    }

    public String getSendGiftSumRmb() {
        return str("send_gift_sum_rmb");
    }

    public void setSendGiftSumRmb(String sendGiftSumRmb) {
        put("send_gift_sum_rmb", sendGiftSumRmb);
    }

    /**
     * Whether the anti-fraud notice is to be shown before a gift worth value (of unit price
     * price) is sent: once, when the gifts sent so far and this one reach FZP_SEND_SUM.
     */
    public boolean isShowFZP(long value, long price) {
        // Returns false when the notice was already shown, when price is 0 or less, or when the
        // sum plus this gift stays below FZP_SEND_SUM. Example: a sum of 9500 and a value of 600
        // gives 10100, so the notice shows; a value of 400 gives 9900, so it does not.
        if (flag("fzp_shown") || price <= 0 || getSendGiftSum() + value < FZP_SEND_SUM) {
            return false;
        }
        // Marks the notice as shown before returning, so this returns true at most once until
        // clearLoginUserInfo empties the file.
        put("fzp_shown", true);
        return true;
    }
}
