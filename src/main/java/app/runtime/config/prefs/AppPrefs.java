/*
 * Stores and reads app settings as key/value pairs through SpHelper, and also keeps two flags that
 * live only in memory. The main entry point is saveConfig, which takes one IMConfigBean and passes
 * its fields to the per-key save methods. Each of those writes ends up in the
 * BaseApplication.application store. The get methods read those keys back, and several of them
 * turn a missing, empty or non-positive value into a fixed default. Three save/check pairs record
 * a timestamp and later test whether a fixed interval has passed since it.
 */
package app.runtime.config.prefs;

import android.content.Context;
import android.text.TextUtils;

import app.media.api.ScreenUtils;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.login.app.country.CountryBean;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import roomDesc.log.AppLogger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static accessors for persisted settings. Most methods ignore their Context argument and read or
 * write through BaseApplication.application. Only the keys that go through the passed context can land in
 * a different store, and their getters must then be given the same context.
 */
public class AppPrefs {

    /**
     * Kept in memory, not in the store, so it starts false again whenever the process restarts.
     * The field is public, so setLoaded and isLoaded are not the only way to change or read it.
     */
    public static boolean loaded = false;

    /**
     * In-memory flag like loaded, but it starts true in each new process and is reached through
     * setEnabled and isEnabled or directly.
     */
    public static boolean enabled = true;

    /**
     * Stamps the current time in milliseconds. isMatchFloatDue measures against this stamp, so
     * each call restarts its 24-hour wait.
     */
    public static void saveMatchFloatShowTime(Context context) {
        SpHelper.putLong2(BaseApplication.application, "sp_match_float_show_time", System.currentTimeMillis());
    }

    /**
     * Reads through the given context with false as the default. It only sees the value
     * saveRecordLog wrote if it is handed the same context.
     */
    public static boolean isRecordLogEnabled(Context context) {
        return SpHelper.getBooleanWithDefault(context, "sp_config_record_log", false);
    }

    /**
     * saveConfig calls this with the list from getWoman(). The key is removed and then the whole
     * list is written back as one object, so the old list is replaced rather than merged.
     */
    public static void saveCommWordsLady(Context context, List<String> strings) {
        SpHelper.remove2(BaseApplication.application,"comm_words_lady");
        SpHelper.putObject(BaseApplication.application,"comm_words_lady",strings);
    }

    /**
     * Private, so saveConfig is its only caller. It mirrors saveCommWordsLady under its own key.
     */
    private static void saveCommWordsMan(List<String> strings) {
        SpHelper.remove2(BaseApplication.application,"comm_words_man");
        SpHelper.putObject(BaseApplication.application,"comm_words_man",strings);
    }

    /**
     * saveConfig feeds this from getProtectInitGold(). This class has no getter for the key.
     */
    public static void saveGuardGold(Context context, int guard_gold) {
        SpHelper.remove2(BaseApplication.application, "sp_guard_gold");
        SpHelper.putInt2(BaseApplication.application, "sp_guard_gold", guard_gold);
    }

    public static void saveCharmEnabled(Context context, int isEnableCharm) {
        SpHelper.remove2(BaseApplication.application, "IS_ENABLE_CHARM");
        SpHelper.putInt2(BaseApplication.application, "IS_ENABLE_CHARM", isEnableCharm);
    }

    /**
     * getTopMsgPrice reads this key back and replaces a stored 0 or negative value with 20.
     */
    public static void saveTopMsgPrice(Context context, int topMsgPrice) {
        SpHelper.remove2(BaseApplication.application, "comm_zhiding_message_price");
        SpHelper.putInt2(BaseApplication.application, "comm_zhiding_message_price", topMsgPrice);
    }

    /**
     * Reads the key that saveNormalHeadlines writes, with the spelling matching exactly. Any other
     * spelling would read a different, empty key.
     */
    public static int getNormalHeadlines(Context context) {
        return SpHelper.getInt(BaseApplication.application, "sp_nomal_headlines");
    }

    public static String getShareUrl(Context context) {
        return SpHelper.getString(BaseApplication.application, "sp_config_share_url");
    }

    public static void saveWordHeadlines(Context context, int wordsHeadlines) {
        SpHelper.remove2(BaseApplication.application, "sp_word_headlines");
        SpHelper.putInt2(BaseApplication.application, "sp_word_headlines", wordsHeadlines);
    }

    /**
     * Stores the value as given. getConfessionId clamps negatives to 0 when reading.
     */
    public static void saveConfessionId(Context context, long shijianchuo) {
        SpHelper.putLong2(BaseApplication.application, "sp_confession_id", shijianchuo);
    }

    /**
     * saveConfig passes the negation of isAdvertisingNotAutoPlay(). A config with that flag true
     * therefore stores false here.
     */
    public static void saveAutoOpenAd(Context context, boolean advertisingNotAutoPlay) {
        SpHelper.remove2(BaseApplication.application, "sp_auto_open_ad");
        SpHelper.putBoolean2(BaseApplication.application, "sp_auto_open_ad", advertisingNotAutoPlay);
    }

    public static void saveAiCanShow(Context context, int aiCanShow) {
        SpHelper.remove2(BaseApplication.application, "IS_AICAN_SHOW");
        SpHelper.putInt2(BaseApplication.application, "IS_AICAN_SHOW", aiCanShow);
    }

    /**
     * A value of 0 is replaced by 12 * 3600 = 43200 before writing. Any other value, negatives
     * included, is stored unchanged. It writes through the passed context, which saveConfig sets
     * to the application context.
     */
    public static void saveIncomeShowExpired(Context context, int value) {
        SpHelper.putInt2(context, "incomeShowExpired", value == 0 ? 12 * 3600 : value);
    }

    /**
     * Reads the key saveShowGoldFlow writes, with false as the default.
     */
    public static boolean isShowGoldFlow(Context context) {
        return SpHelper.getBooleanWithDefault(BaseApplication.application, "sp_show_goldflow", false);
    }

    /**
     * Turns a null or empty stored string into "", so callers get a non-null result.
     */
    public static String getHeadLineActivityMd5(Context context) {
        String md5 = SpHelper.getString(BaseApplication.application, "sp_head_line_activity_md5");
        return TextUtils.isEmpty(md5) ? "" : md5;
    }

    /**
     * Unchecked cast of the stored object, read through the passed context. saveConfig writes this
     * key under the application context, so this getter must be given that context to see it.
     */
    public static IMConfigBean.PointRule getPointRule(Context context) {
        return (IMConfigBean.PointRule) SpHelper.getObject(context, "SP_POINT_RULE");
    }

    /**
     * Takes no context and always reads the application store, where saveIntimacyShow writes.
     */
    public static boolean isIntimacyShow() {
        return SpHelper.getBooleanWithDefault(BaseApplication.application, "IS_INTIMACY_SHOW", false);
    }

    /**
     * getTopMsgTimeRoom reads this key back and uses 86400 when the stored value is 0 or negative.
     */
    public static void saveTopMsgTimeRoom(Context context, long topMsgTimeChatRoom) {
        SpHelper.remove2(BaseApplication.application, "comm_zhiding_message_time_room");
        SpHelper.putLong2(BaseApplication.application, "comm_zhiding_message_time_room", topMsgTimeChatRoom);
    }

    /**
     * Reads through the passed context, so it pairs with saveTrendLastId only when both get the
     * same context.
     */
    public static String getTrendLastId(Context context) {
        return SpHelper.getString(context, "sp_trend_last_id");
    }

    public static void saveHeadLineNewestId(Context context, String newest_id) {
        SpHelper.putString2(BaseApplication.application, "sp_head_line_newest_id", newest_id);
    }

    /**
     * A negative stored value comes back as 0. For example, -5 returns 0, while 1700 returns 1700
     * unchanged.
     */
    public static long getConfessionId(Context context) {
        long confessionId = SpHelper.getLong(BaseApplication.application, "sp_confession_id");
        return confessionId <= 0 ? 0 : confessionId;
    }

    public static void saveHeadLineActivityMd5(Context context, String md5) {
        SpHelper.putString2(BaseApplication.application, "sp_head_line_activity_md5", md5);
    }

    public static void saveWaitingTimeService(Context context, int waitingTimeService) {
        SpHelper.remove2(BaseApplication.application,"comm_wait_time_service");
        SpHelper.putInt2(BaseApplication.application,"comm_wait_time_service",waitingTimeService);
    }

    /**
     * Both the removal and the write go through the given context, the same store that
     * isRecordLogEnabled reads when handed that context.
     */
    public static void saveRecordLog(Context context, boolean enableRecordLog) {
        SpHelper.remove2(context, "sp_config_record_log");
        SpHelper.putBoolean2(context, "sp_config_record_log", enableRecordLog);
    }

    public static void saveTopMsgTime(Context context, int topMsgTime) {
        SpHelper.remove2(BaseApplication.application, "comm_zhiding_time");
        SpHelper.putInt2(BaseApplication.application, "comm_zhiding_time", topMsgTime);
    }

    /**
     * Writes through the passed context. getGiftPreviewSwitch must use the same context to read
     * it.
     */
    public static void saveGiftPreviewSwitch(Context context, int giftPreviewSwitch) {
        SpHelper.putInt2(context, "sp_giftPreviewSwitch", giftPreviewSwitch);
    }

    public static void saveSenHeadlines(Context context, int senHeadlines) {
        SpHelper.remove2(BaseApplication.application, "sp_sen_headlines");
        SpHelper.putInt2(BaseApplication.application, "sp_sen_headlines", senHeadlines);
    }

    /**
     * Due once at least 86,400,000 ms (24 hours) have passed since the time saveAdvertCloseTime
     * stored. The test is >=, so exactly one day counts as due. If the stored time is 0, the
     * difference is the whole current epoch time, which is always due. The product 1000 * 60 * 60
     * * 24 fits in an int.
     */
    public static boolean isAdvertDue(Context context) {
        long closeTime = SpHelper.getLong(context, "sp_advert_close_time");
        return System.currentTimeMillis() - closeTime >= 1000 * 60 * 60 * 24;
    }

    /**
     * Read back by isIntimacyShow, which takes no context.
     */
    public static void saveIntimacyShow(Context context, boolean isIntimacyShow) {
        SpHelper.remove2(BaseApplication.application, "IS_INTIMACY_SHOW");
        SpHelper.putBoolean2(BaseApplication.application, "IS_INTIMACY_SHOW", isIntimacyShow);
    }

    public static void saveTopMsgPriceChatRoom(Context context, int topMsgPriceChatRoom) {
        SpHelper.remove2(BaseApplication.application, "comm_zhiding_message_price_room");
        SpHelper.putInt2(BaseApplication.application, "comm_zhiding_message_price_room", topMsgPriceChatRoom);
    }

    /**
     * 48 hours is 172,800,000 ms, which still fits in an int. The test is strictly greater, unlike
     * isAdvertDue, so exactly 48 hours is not yet due.
     */
    public static boolean isNoticeFloatDue(Context context) {
        long showTime = SpHelper.getLong(BaseApplication.application, "sp_notice_float_show_time");
        return System.currentTimeMillis() - showTime > 1000 * 60 * 60 * 48;
    }

    /**
     * Reads through the passed context. saveConfig writes this key under the application context.
     */
    public static int getGiftPreviewSwitch(Context context) {
        return SpHelper.getInt(context, "sp_giftPreviewSwitch");
    }

    /**
     * data must be non-null, because the first step dereferences it. Only the country codes,
     * greeting lists, gift list and seal list are null-checked. Every other field is passed on as
     * is, so a null in the bean reaches the matching save method. The passed context has no effect
     * on where anything is written: each save method it is forwarded to writes to the application
     * store regardless.
     */
    public static void saveConfig(Context context, IMConfigBean data) {

        saveVersion(BaseApplication.application, data.getVersion());
        if (data.getCountryCode() != null) {
            saveCountryCodes(BaseApplication.application, data.getCountryCode());
        }
        if (data.getWenhouyu() != null) {
            // Each branch writes its own key, so both lists are kept when both are present.
            if (data.getWenhouyu().getWoman() != null) {
                saveCommWordsLady(BaseApplication.application, data.getWenhouyu().getWoman());
            }
            if (data.getWenhouyu().getMan() != null) {
                saveCommWordsMan(data.getWenhouyu().getMan());
            }
        }

        // These gifts go to "gift_list_pickup". getGiftList never reads that key, because it
        // builds its key by appending a number.
        if (data.getDashan_gifts() != null) {
            saveGiftList(BaseApplication.application, data.getDashan_gifts());
        }

        if (data.getSeal() != null) {
            saveSealList(BaseApplication.application, data.getSeal());
        }

        saveShowGoldFlow(context, data.isShowGoldFlow());

        // Price and time for both top-message kinds are written exactly as received. The defaults
        // of 20 and 86400 apply only when reading.
        saveTopMsgPrice(BaseApplication.application, data.getTopMsgPrice());
        saveTopMsgTime(BaseApplication.application, data.getTopMsgTime());

        saveTopMsgPriceChatRoom(BaseApplication.application, data.getTopMsgPriceChatRoom());
        saveTopMsgTimeRoom(BaseApplication.application, data.getTopMsgTimeChatRoom());

        saveCertificationEnabled(BaseApplication.application, data.isEnableCertificationBtn());

        saveCharmEnabled(BaseApplication.application, data.getIsEnableCharm());

        saveIntimacyShow(BaseApplication.application, data.isMsgIntimacyShowStatus());

        saveAiCanShow(BaseApplication.application, data.getIsCanAi());

        saveEnableVoiceByTuhao(BaseApplication.application, data.getEnableVoiceByTuhao());
        saveEnableVoiceByMeili(BaseApplication.application, data.getEnableVoiceByMeili());
        saveWaitingTimeService(BaseApplication.application, data.getWaitingTimeService());
        saveAdvertEnable(BaseApplication.application, data.isAdvertisingEnable());
        // The negation here means a config that disables autoplay stores false under
        // sp_auto_open_ad.
        saveAutoOpenAd(BaseApplication.application, !data.isAdvertisingNotAutoPlay());
        saveChatRooms(BaseApplication.application, data.getChatRoomBean());
        saveGuardTime(BaseApplication.application, data.getProtectExpired());
        saveGuardGold(BaseApplication.application, data.getProtectInitGold());
        saveHomePageSelect(BaseApplication.application, data.getHomePageSelect());
        saveShareUrl(BaseApplication.application, data.getShareUrl());
        saveShowTaskGoldIcon(BaseApplication.application, data.getShowTaskGoldIcon());
        saveTaskGold(BaseApplication.application, data.getTaskGold());
        saveGiftPreviewSwitch(BaseApplication.application, data.getGiftPreviewSwitch());
        saveAchievementPage(BaseApplication.application, data.getAchievementPage());
        saveWxPayId(BaseApplication.application, data.getwID());
        saveTaskDesc(BaseApplication.application, data.getTaskDesc());
        saveHandTotal(BaseApplication.application, data.getHandTotal());
        saveIntimacyLimitByList(BaseApplication.application, data.getIntimacyLimitByList());
        saveOnSH(BaseApplication.application, data.onSH());
        saveIncomeShowExpired(BaseApplication.application, data.getIncomeShowExpired());
        saveReplyIncomeNote(BaseApplication.application, data.getReplyIncomeNote());
        // The host groups are handed to BackupHostUtils and are not written to this store.
        BackupHostUtils.setHostGroups(data.getHost());

        savePointRule(BaseApplication.application, data.getPointRule());

        // From here on the original context is forwarded, but every one of these save methods
        // ignores it and writes to the application store.
        saveSplashBanner(context, data.getActivityPage());

        saveNormalHeadlines(context, data.getOrdHeadlines());
        saveSenHeadlines(context, data.getSenHeadlines());
        saveWordHeadlines(context, data.getWorHeadlines());
        saveHeadlinesState(context, data.getHeadlineSet());

        // A null or empty list here clears any previously stored group set.
        saveOfficialGroup(context, data.getOfficialGroup());

        saveStore(context, data.getStore());
    }

    /**
     * Writes through the passed context. getShareUrl reads from the application store, so the two
     * only meet when this is given the application context, as saveConfig does.
     */
    public static void saveShareUrl(Context context, String shareUrl) {
        SpHelper.putString2(context, "sp_config_share_url", shareUrl);
    }

    /**
     * Removes and writes through the passed context. getAdverts reads back through its own context
     * argument.
     */
    public static void saveAdverts(Context context, List<AdvertBean> list) {
        SpHelper.remove2(context, "sp_advert");
        SpHelper.putObject(context, "sp_advert", list);
    }

    /**
     * Reads the key saveHeadlinesState writes, from the application store.
     */
    public static int getHeadlinesState(Context context) {
        return SpHelper.getInt(BaseApplication.application, "sp_headlines_state");
    }

    public static int getWordHeadlines(Context context) {
        return SpHelper.getInt(BaseApplication.application, "sp_word_headlines");
    }

    /**
     * Writes through the passed context, and isOnSH reads it back the same way with false as the
     * default.
     */
    public static void saveOnSH(Context context, boolean onSH) {
        SpHelper.putBoolean2(context, "onSH", onSH);
    }

    public static void setLoaded(boolean loaded) {
        AppPrefs.loaded = loaded;
    }

    /**
     * saveConfig calls this only when the config's country code list is non-null, so a missing
     * list leaves the old one in place.
     */
    public static void saveCountryCodes(Context context, List<CountryBean> list) {
        SpHelper.remove2(BaseApplication.application, "country_code");
        SpHelper.putObject(BaseApplication.application, "country_code", list);
    }

    /**
     * Builds a new list on each call, and it is empty when no set is stored. The order follows the
     * stored set, not the order given to saveOfficialGroup, and any duplicates were already
     * merged.
     */
    public static List<String> getOfficialGroup(Context context) {
        Set<String> set = SpHelper.getStringSet(BaseApplication.application, "SP_OFFICIAL_GROUP");
        if (set == null) return new ArrayList<>();
        return new ArrayList<>(set);
    }

    public static void saveNoticeFloatShowTime(Context context) {
        SpHelper.putLong2(BaseApplication.application, "sp_notice_float_show_time", System.currentTimeMillis());
    }

    /**
     * Unchecked cast of whatever object is stored under sp_advert through this context.
     */
    public static List<AdvertBean> getAdverts(Context context) {
        return (List<AdvertBean>) SpHelper.getObject(context, "sp_advert");
    }

    public static void saveGuardTime(Context context, int time) {
        SpHelper.remove2(BaseApplication.application, "sp_guard_time");
        SpHelper.putInt2(BaseApplication.application, "sp_guard_time", time);
    }

    /**
     * Reads through the passed context and pairs with savePhonographRefreshTime given the same
     * context.
     */
    public static long getPhonographRefreshTime(Context context) {
        return SpHelper.getLong(context, "sp_phonograph_refresh_time");
    }

    /**
     * Reads the key saveAiCanShow writes, always from the application store.
     */
    public static int getAiCanShow() {
        return SpHelper.getInt(BaseApplication.application, "IS_AICAN_SHOW");
    }

    /**
     * The old set is removed first, so a null or empty list leaves no key at all. Otherwise the
     * list is turned into a HashSet: for example, [a, b, a] is stored as {a, b}.
     */
    public static void saveOfficialGroup(Context context, List<String> list) {
        SpHelper.remove2(BaseApplication.application, "SP_OFFICIAL_GROUP");
        if (list == null || list.size() == 0) return;
        SpHelper.putStringSet2(BaseApplication.application, "SP_OFFICIAL_GROUP", new HashSet<>(list));
    }

    /**
     * getCertificationEnabled reads this back and folds any value into 0 or 1.
     */
    public static void saveCertificationEnabled(Context context, int isEnableCertificationBtn) {
        SpHelper.remove2(BaseApplication.application, "is_enable_certification");
        SpHelper.putInt2(BaseApplication.application, "is_enable_certification", isEnableCertificationBtn);
    }

    /**
     * Removes and writes through the passed context. getPhonographRefreshTime must be given the
     * same context.
     */
    public static void savePhonographRefreshTime(Context context, long time) {
        SpHelper.remove2(context, "sp_phonograph_refresh_time");
        SpHelper.putLong2(context, "sp_phonograph_refresh_time", time);
    }

    /**
     * Writes "gift_list_pickup", a key separate from the indexed keys that saveGiftListByIndex and
     * getGiftList use.
     */
    public static void  saveGiftList(Context context, List<GiftItem> list){
        SpHelper.remove2(BaseApplication.application,"gift_list_pickup");
        SpHelper.putObject(BaseApplication.application,"gift_list_pickup",list);
    }

    /**
     * A stored 0 or negative price comes back as 20. For example, 0 returns 20, while 35 returns
     * 35.
     */
    public static int getTopMsgPrice(Context context) {
        int price = SpHelper.getInt(BaseApplication.application, "comm_zhiding_message_price");
        return price <= 0 ? 20 : price;
    }

    public static void saveShowTaskGoldIcon(Context context, int showTaskGoldIcon) {
        SpHelper.remove2(BaseApplication.application, "sp_config_show_task_gold_icon");
        SpHelper.putInt2(BaseApplication.application, "sp_config_show_task_gold_icon", showTaskGoldIcon);
    }

    /**
     * Reads through the passed context. saveHandTotal, called by saveConfig, writes it under the
     * application context.
     */
    public static int getHandTotal(Context context) {
        return SpHelper.getInt(context, "handTotal");
    }

    /**
     * Writes through the passed context, but getHomePageSelect reads the application store. They
     * meet only when this is given the application context, as in saveConfig.
     */
    public static void saveHomePageSelect(Context context, int homePageSelect) {
        SpHelper.putInt2(context, "co_config_homePageSelect", homePageSelect);
    }

    public static void saveAdvertEnable(Context context, boolean isAdvertisingEnable) {
        SpHelper.remove2(BaseApplication.application, "sp_enable_ad");
        SpHelper.putBoolean2(BaseApplication.application, "sp_enable_ad", isAdvertisingEnable);
    }

    /**
     * Writes through the passed context. This class has no getter for this key.
     */
    public static void saveReplyIncomeNote(Context context, String replyIncomeNote) {
        SpHelper.putString2(context, "sp_reply_income_note", replyIncomeNote);
    }

    /**
     * A null or empty stored value returns "35". Any other string is returned unchanged.
     */
    public static String getIntimacyLimitByList(Context context) {
        String limit = SpHelper.getString(context, "intimacyLimitByList");
        return TextUtils.isEmpty(limit) ? "35" : limit;
    }

    public static boolean isAdvertEnabled(Context context) {
        return SpHelper.getBooleanWithDefault(BaseApplication.application, "sp_enable_ad", false);
    }

    /**
     * Changes only the in-memory flag, so the value is lost when the process ends.
     */
    public static void setEnabled(boolean enabled) {
        AppPrefs.enabled = enabled;
    }

    public static void saveNormalHeadlines(Context context, int normalHeadlines) {
        SpHelper.remove2(BaseApplication.application, "sp_nomal_headlines");
        SpHelper.putInt2(BaseApplication.application, "sp_nomal_headlines", normalHeadlines);
    }

    /**
     * Uses 24 * 3600 = 86400 when the stored time is 0 or negative.
     */
    public static long getTopMsgTimeRoom(Context context) {
        long time = SpHelper.getLong(BaseApplication.application, "comm_zhiding_message_time_room");
        return time <= 0 ? 24 * 3600 : time;
    }

    /**
     * Always written to the application store. This class has no getter for it.
     */
    public static void saveStore(Context context, String store) {
        SpHelper.remove2(BaseApplication.application, "sp_store");
        SpHelper.putString2(BaseApplication.application, "sp_store", store);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Removes and writes through the passed context. getPointRule must be given the same context
     * to read it.
     */
    public static void savePointRule(Context context, IMConfigBean.PointRule pointRule) {
        SpHelper.remove2(context, "SP_POINT_RULE");
        SpHelper.putObject(context, "SP_POINT_RULE", pointRule);
    }

    /**
     * Unchecked cast, read through the passed context. saveSplashBanner always writes to the
     * application store.
     */
    public static IMConfigBean.SplashBanner getSplashBanner(Context context) {
        return (IMConfigBean.SplashBanner) SpHelper.getObject(context, "splash_banner");
    }

    /**
     * Negative stored values come back as 0.
     */
    public static long getFireworkId(Context context) {
        long id = SpHelper.getLong(BaseApplication.application, "sp_firework_id");
        return id <= 0 ? 0 : id;
    }

    /**
     * Reads "gift_list" followed by the index, the same keys saveGiftListByIndex writes. For index
     * 2 the key is "gift_list2". The "gift_list_pickup" key written by saveGiftList can never be
     * reached this way.
     */
    public static List<GiftItem> getGiftList(Context context, int index){
      return (List<GiftItem>) SpHelper.getObject(BaseApplication.application,"gift_list" + index);
    }

    /**
     * Writes through the passed context, and getHandTotal reads it the same way.
     */
    public static void saveHandTotal(Context context, int handTotal) {
        SpHelper.putInt2(context, "handTotal", handTotal);
    }

    /**
     * Collapses the stored int to 0 or 1. For example, 2 gives 1, while 0 and -1 both give 0.
     */
    public static int getCertificationEnabled(Context context) {
        int certification = SpHelper.getInt(BaseApplication.application, "is_enable_certification");
        return certification > 0 ? 1 : 0;
    }

    /**
     * Reads through the passed context. saveAchievementPage writes it under whatever context it is
     * given.
     */
    public static int getAchievementPage(Context context) {
        return SpHelper.getInt(context, "sp_achievementPage");
    }

    /**
     * Reads through the passed context and pairs with saveUserDetailsAutoVideoTime given the same
     * context.
     */
    public static int getUserDetailsAutoVideoTime(Context context) {
        return SpHelper.getInt(context, "sp_user_details_auto_video_time");
    }

    /**
     * Unchecked cast of the list that saveChatRooms wrote to the application store.
     */
    public static List<ChatRoomBean> getChatRooms(Context context) {
        return (List<ChatRoomBean>) SpHelper.getObject(BaseApplication.application, "sp_chat_room");
    }

    public static void saveHeadlinesState(Context context, int headlineSet) {
        SpHelper.remove2(BaseApplication.application, "sp_headlines_state");
        SpHelper.putInt2(BaseApplication.application, "sp_headlines_state", headlineSet);
    }

    /**
     * Read back by getVersion and, through it, by getImVersion.
     */
    public static void saveVersion(Context context, int version) {
        SpHelper.remove2(BaseApplication.application,"version");
        SpHelper.putInt2(BaseApplication.application,"version",version);
    }

    /** The app's display mode from the configuration (0 unless set; 1 shows the girl privilege entry). */
    public static int getMode(Context context) {
        return SpHelper.getIntWithDefault(context, "mode", 0);
    }

    /**
     * Reads through the passed context with false as the default. saveOnSH writes this key.
     */
    public static boolean isOnSH(Context context) {
        return SpHelper.getBooleanWithDefault(context, "onSH", false);
    }

    /**
     * Read back unchanged by getTaskGold.
     */
    public static void saveTaskGold(Context context, String taskGold) {
        SpHelper.remove2(BaseApplication.application, "sp_config_task_gold");
        SpHelper.putString2(BaseApplication.application, "sp_config_task_gold", taskGold);
    }

    public static void saveEnableVoiceByMeili(Context context, String enableVoiceByMeili) {
        SpHelper.remove2(BaseApplication.application, "sp_enable_voice_by_meili");
        SpHelper.putString2(BaseApplication.application, "sp_enable_voice_by_meili", enableVoiceByMeili);
    }

    /**
     * Writes through the passed context. This class has no getter for this key.
     */
    public static void saveWxPayId(Context context, String weChatId) {
        SpHelper.putString2(context, "wxPayId", weChatId);
    }

    /**
     * Stores the given value as is. getBlackBoxId clamps negatives to 0 when reading.
     */
    public static void saveBlackBoxId(Context context, long time) {
        SpHelper.putLong2(BaseApplication.application, "sp_black_box_id", time);
    }

    /**
     * saveConfig calls this only when the seal list is non-null.
     */
    public static void saveSealList(Context context, List<SealItem> sealList){
        SpHelper.remove2(BaseApplication.application, "seal_list");
        SpHelper.putObject(BaseApplication.application,"seal_list",sealList);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static String getTaskGold(Context context) {
        return SpHelper.getString(BaseApplication.application, "sp_config_task_gold");
    }

    public static void saveFireworkId(Context context, long fireworkId) {
        SpHelper.putLong2(BaseApplication.application, "sp_firework_id", fireworkId);
    }

    /**
     * Same normalization as getHeadLineActivityMd5: a null or empty stored id returns "".
     */
    public static String getHeadLineNewestId(Context context) {
        String md5 = SpHelper.getString(BaseApplication.application, "sp_head_line_newest_id");
        return TextUtils.isEmpty(md5) ? "" : md5;
    }

    public static void saveAchievementPage(Context context, int achievementPage) {
        SpHelper.putInt2(context, "sp_achievementPage", achievementPage);
    }

    /**
     * Only negative values become 1, and a stored 0 is returned as 0. For example, -1 gives 1, 0
     * gives 0, and 2 gives 2.
     */
    public static int getHomePageSelect(Context context) {
        int homePageSelect = SpHelper.getInt(BaseApplication.application, "co_config_homePageSelect");
        return homePageSelect < 0 ? 1 : homePageSelect;
    }

    public static int getShowTaskGoldIcon(Context context) {
        return SpHelper.getInt(BaseApplication.application, "sp_config_show_task_gold_icon");
    }

    /**
     * Stored under BaseApplication.application, which is also where getSplashBanner reads when it is
     * given the application context.
     */
    public static void saveSplashBanner(Context context, IMConfigBean.SplashBanner activityPage) {
        SpHelper.remove2(BaseApplication.application, "splash_banner");
        SpHelper.putObject(BaseApplication.application, "splash_banner", activityPage);
    }

    /**
     * Reads from the application store whatever context is passed.
     */
    public static int getVersion(Context context) {
        return SpHelper.getInt(BaseApplication.application, "version");
    }

    /** The version of the IM config last saved (saveConfig), sent back when asking for it. */
    public static int getImVersion(Context context) {
        return getVersion(context);
    }

    public static String getAppVersion(Context context) {
        // Delegates to ScreenUtils and reads nothing from the store.
        return ScreenUtils.getAppVersion(context);
    }

    /** The install channel, from the manifest's UMENG_CHANNEL. */
    public static String getChannel(Context context) {
        return SDKDeviceUtils.getAppMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * Removes and writes through the passed context. This class has no getter for this key.
     */
    public static void saveTaskDesc(Context context, IMConfigBean.TaskDescBean taskDesc) {
        SpHelper.remove2(context, "taskDesc");
        SpHelper.putObject(context, "taskDesc", taskDesc);
    }

    /**
     * Always written to the application store, where getChatRooms reads it.
     */
    public static void saveChatRooms(Context context, List<ChatRoomBean> list) {
        SpHelper.remove2(BaseApplication.application, "sp_chat_room");
        SpHelper.putObject(BaseApplication.application, "sp_chat_room", list);
    }

    public static int getSenHeadlines(Context context) {
        return SpHelper.getInt(BaseApplication.application, "sp_sen_headlines");
    }

    public static void saveEnableVoiceByTuhao(Context context, String enableVoiceByTuhao) {
        SpHelper.remove2(BaseApplication.application, "enable_voice_by_tuhao");
        SpHelper.putString2(BaseApplication.application, "enable_voice_by_tuhao", enableVoiceByTuhao);
    }

    /**
     * Negative stored values come back as 0.
     */
    public static long getBlackBoxId(Context context) {
        long id = SpHelper.getLong(BaseApplication.application, "sp_black_box_id");

        return id <= 0 ? 0 : id;
    }

    /**
     * Same default as getTopMsgPrice: a stored 0 or negative value returns 20.
     */
    public static int getTopMsgPriceChatRoom(Context context) {
        int price = SpHelper.getInt(BaseApplication.application, "comm_zhiding_message_price_room");
        return price <= 0 ? 20 : price;
    }

    /**
     * Removes and writes through the passed context. getIntimacyLimitByList turns an empty value
     * into "35".
     */
    public static void saveIntimacyLimitByList(Context context, String intimacyLimitByList) {
        SpHelper.remove2(context, "intimacyLimitByList");
        SpHelper.putString2(context, "intimacyLimitByList", intimacyLimitByList);
    }

    /**
     * The caller supplies the time. isAdvertDue subtracts it from System.currentTimeMillis(), so
     * it is treated as milliseconds. It is read through the context that isAdvertDue is given.
     */
    public static void saveAdvertCloseTime(Context context, long time) {
        SpHelper.remove2(context, "sp_advert_close_time");
        SpHelper.putLong2(context, "sp_advert_close_time", time);
    }

    /**
     * Due after strictly more than 86,400,000 ms (24 hours) since the stamp that
     * saveMatchFloatShowTime wrote.
     */
    public static boolean isMatchFloatDue(Context context) {
        long showTime = SpHelper.getLong(BaseApplication.application, "sp_match_float_show_time");
        return System.currentTimeMillis() - showTime > 1000 * 60 * 60 * 24;
    }

    /**
     * Always written to the application store, whatever context saveConfig forwards.
     */
    public static void saveShowGoldFlow(Context context, boolean isShowGoldFlow) {
        SpHelper.remove2(BaseApplication.application, "sp_show_goldflow");
        SpHelper.putBoolean2(BaseApplication.application, "sp_show_goldflow", isShowGoldFlow);
    }

    /**
     * Removes and writes through the passed context. getTrendLastId must be given the same
     * context.
     */
    public static void saveTrendLastId(Context context, String lastTopicId) {
        SpHelper.remove2(context, "sp_trend_last_id");
        SpHelper.putString2(context, "sp_trend_last_id", lastTopicId);
    }

    /**
     * Removes and writes through the passed context. getUserDetailsAutoVideoTime must be given the
     * same context.
     */
    public static void saveUserDetailsAutoVideoTime(Context context, int time) {
        SpHelper.remove2(context, "sp_user_details_auto_video_time");
        SpHelper.putInt2(context, "sp_user_details_auto_video_time", time);
    }

    /**
     * Replaces the list under "gift_list" followed by the index in the application store, which
     * getGiftList reads with the same index. It logs a fixed message after the write.
     */
    public static void saveGiftListByIndex(Context context, List<GiftItem> list, int index){
        SpHelper.remove2(BaseApplication.application,"gift_list" + index);
        SpHelper.putObject(BaseApplication.application, "gift_list" + index, list);
        AppLogger.log("====saveGiftList礼物本地列表成功");

    }
}
