/*
 * Holds the app's network settings as static members: the API base address, computed once from a
 * system property when the nested Hosts class first loads; the H5 page addresses, each built by
 * concatenation on one fixed page host; and mutable flags that screens read and write. isAppHost
 * draws on both host sources, comparing a URL's host with the current base address, the fixed page
 * host and the two page hosts BackupHostUtils reports. The small link classes after AgreementLinks
 * only give some of its addresses other names, so every page address depends on H5_HOST.
 */
package app.network;

import com.norvadex.needou.commonsdk.core.BackupHostUtils;

/**
 * Hosts, keys and web page addresses of the app, and the flags that the screens share at run time.
 * The API host is a setting: the Java system property {@code needou.api.base-url} when it is set
 * (a run points it at the backend stand-in), else the default host. ConfigRuntimeTask switches
 * {@link #baseUrl} to the environment stored by the debug menu.
 */
public class ApiConfig {
    /** The system property that points the app at another API host. */
    public static final String BASE_URL_PROPERTY = "needou.api.base-url";

    /**
     * DEFAULT_URL is computed when Hosts is first touched, and that happens during ApiConfig's own
     * static setup because baseUrl reads it, so the property must be set before ApiConfig is first
     * used.
     */
    public static class Hosts {
        /**
         * Evaluated once per process; later changes to the system property reach neither this
         * constant nor the two fields copied from it below.
         */
        public static final String DEFAULT_URL = defaultBaseUrl();
    }

    /**
     * Not final, so a reader sees whatever environment was last assigned; read it each time it is
     * needed, because it starts equal to the default and may change afterwards.
     */
    public static String baseUrl = Hosts.DEFAULT_URL;
    /**
     * A second, independent copy of the default address: assigning baseUrl does not change this
     * field, so code reading BASE_URL keeps the start value unless it is set separately.
     */
    public static String BASE_URL = Hosts.DEFAULT_URL;

    /**
     * These environment flags start false, and nothing in this class sets them; their values
     * depend entirely on whoever assigns them at run time.
     */
    public static boolean isCustomEnv;
    public static boolean isTestEnv;
    public static boolean isDebug;

    // Call, room and matching state, shared by the screens.
    public static boolean isLoggedIn;
    /**
     * Each flag starts false and is a separate field, so near-duplicates such as isInRoom and
     * roomJoined, or isMatching and matchFlowActive, are not linked: setting one leaves the other
     * unchanged.
     */
    public static boolean isInRoom;
    public static boolean roomJoined;
    public static boolean isMatching;
    public static boolean matchFlowActive;
    public static boolean isVoiceMatching;
    public static boolean voiceEnabled;
    /**
     * isInCall, inCall and isInVoiceCall are likewise three unrelated fields; a screen that checks
     * only one of them will not see a value written to another.
     */
    public static boolean isInCall;
    public static boolean inCall;
    public static boolean isInVoiceCall;
    public static boolean isChatCalling;
    public static boolean isBusting;
    public static boolean lorsaFenActive;
    public static boolean isLorsaFenPage;
    public static boolean lorsaFenDialogShowing;

    /**
     * Package-private, so code in app.network can call it directly; it returns the property's
     * value with surrounding whitespace and at most one trailing slash removed, or the built-in
     * host when the property is missing or blank.
     */
    static String defaultBaseUrl() {
        // System.getProperty returns null when the property was never set, and the next check
        // handles that case together with a value made only of spaces.
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            // The fallback has no trailing slash either, so both branches return an address in the
            // same form.
            return "https://api.service.example";
        }
        url = url.trim();
        // Example: a value of ' X/ ' becomes 'X' after trimming and cutting the slash, but 'X//'
        // becomes 'X/', because only one slash is removed.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Whether url is on one of the app's own hosts (its API host, or its H5 pages' host, or the default or current host group's). */
    public static boolean isAppHost(String url) {
        // A null url short-circuits to a null host, and Uri.parse of a relative string such as a
        // bare path also gives a null getHost(); either way the method returns false.
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        // Only the host part is compared, case-insensitively, so scheme, port and path play no
        // part. equalsIgnoreCase returns false for a null argument, so a base address or H5Host
        // that yields no host simply fails to match. The four checks stop at the first match, and
        // baseUrl is re-parsed on every call, so a new baseUrl takes effect immediately.
        return host != null && (host.equalsIgnoreCase(android.net.Uri.parse(baseUrl).getHost())
                || host.equalsIgnoreCase(android.net.Uri.parse(AgreementLinks.H5_HOST).getHost())
                || host.equalsIgnoreCase(BackupHostUtils.defaultHostGroup.H5Host)
                || host.equalsIgnoreCase(BackupHostUtils.getCurrentHostGroup().H5Host));
    }

    public static class ImChannel {
        public static final int appId = 1400000000;
    }

    /** Keys of the IM log-in; CALLBACK_TYPE is the IM app id. */
    public static class ActivityNavigator {
        /**
         * Built from a constant expression equal to ImChannel.appId, so the two always hold the
         * same value and change together.
         */
        public static final int CALLBACK_TYPE = ImChannel.appId;
    }

    public static class ZegoKeys {
        public static final long APP_ID = 1000000000L;
        public static final String APP_SIGN = "";
    }

    public static class AliOss {
        public static final String BUCKET = "needou";
    }

    /** The app's web pages (H5), opened in the in-app web view. */
    public static class AgreementLinks {
        /**
         * Package-private, so only app.network code, such as isAppHost and WebLinks, reads it
         * directly. Every address in AgreementLinks is this host plus a path, so changing it moves
         * all of them; it is not switched along with baseUrl or with the BackupHostUtils host
         * group.
         */
        static final String H5_HOST = "https://h5.app-host.example";

        /**
         * Each constant is built once by plain concatenation, and the names are independent
         * fields: several names carry the same address, and editing one does not update its twins.
         */
        public static final String ACHIEVEMENT_PRIVILEGE = H5_HOST + "/h5/achievement-privilege";
        public static final String ADORNMENT = H5_HOST + "/h5/adornment";
        public static final String ADORNMENT_URL = H5_HOST + "/h5/adornment";
        public static final String AD_LOTTO_URL = H5_HOST + "/h5/ad-lotto";
        public static final String AGREEMENT = H5_HOST + "/h5/agreement";
        public static final String AGREEMENT_URL = H5_HOST + "/h5/agreement";
        public static final String ANTI_FRAUD_NOTICE = H5_HOST + "/h5/anti-fraud-notice";
        public static final String AUCTION_INTRO_URL = H5_HOST + "/h5/auction-intro";
        public static final String AUTO_RENEW_AGREEMENT = H5_HOST + "/h5/auto-renew-agreement";
        public static final String CHANGE_ACCOUNT_LINK = H5_HOST + "/h5/change-account";
        public static final String BEAUTY_URL = H5_HOST + "/h5/beauty";
        public static final String BUY_GUARDIAN_AGREEMENT = H5_HOST + "/h5/buy-guardian-agreement";
        public static final String BUY_VIDEO_CARD_URL = H5_HOST + "/h5/buy-video-card";
        public static final String CANCELLATION = H5_HOST + "/h5/cancellation";
        public static final String CASH_COUPON = H5_HOST + "/h5/cash-coupon";
        public static final String CHAT_SUGGESTION_AGREEMENT = H5_HOST + "/h5/chat-suggestion-agreement";
        public static final String CHAT_URL = H5_HOST + "/h5/chat";
        /**
         * CHAT_VIP, CHAT_VIP_PAGE, CHAT_VIP_URL and CHAT_VIP_MALE all resolve to the same path,
         * while CHAT_VIP_FEMALE points to a page of its own.
         */
        public static final String CHAT_VIP = H5_HOST + "/h5/chat-vip";
        public static final String CHAT_VIP_PAGE = H5_HOST + "/h5/chat-vip";
        public static final String CHAT_VIP_URL = H5_HOST + "/h5/chat-vip";
        public static final String CHAT_VIP_MALE = H5_HOST + "/h5/chat-vip";
        public static final String CHAT_VIP_FEMALE = H5_HOST + "/h5/chat-vip-female";
        public static final String CHAT_NOTICE = H5_HOST + "/h5/chat-notice";
        public static final String AI_REPLY_UNLOCK = H5_HOST + "/h5/ai-reply-unlock";
        public static final String CHECK_IN_GOLD = H5_HOST + "/h5/check-in-gold";
        public static final String COMMERCE = H5_HOST + "/h5/commerce";
        public static final String COMPLAINT_URL = H5_HOST + "/h5/complaint";
        public static final String COUPON_CARD = H5_HOST + "/h5/coupon-card";
        public static final String CUSTOMER_SERVICE_URL = H5_HOST + "/h5/customer-service";
        public static final String DEFAULT_INVITE_URL = H5_HOST + "/h5/default-invite";
        public static final String DEFAULT_SHARE_URL = H5_HOST + "/h5/default-share";
        public static final String DEFAULT_URL = H5_HOST + "/h5/default";
        /**
         * Ends in an id query key, so a caller appends the id: DETAIL_URL_PREFIX + "42" gives the
         * detail page with id=42. Nothing here encodes the id, so text with reserved characters
         * must be encoded before it is appended.
         */
        public static final String DETAIL_URL_PREFIX = H5_HOST + "/h5/detail-url?id=";
        public static final String DOWNLOAD_IOS = H5_HOST + "/h5/download-ios";
        public static final String EXTRA_PAGE = H5_HOST + "/h5/extra";
        public static final String FATE_MATCH = H5_HOST + "/h5/fate-match";
        public static final String FIRST_VISIT_URL = H5_HOST + "/h5/first-visit";
        public static final String FRIEND_AGREEMENT_URL = H5_HOST + "/h5/friend-agreement";
        public static final String FULL_SCREEN_PAGE = H5_HOST + "/h5/full-screen";
        public static final String GET_GOLD = H5_HOST + "/h5/get-gold";
        public static final String GIFT_DESC = H5_HOST + "/h5/gift-desc";
        public static final String GIFT_PAGE = H5_HOST + "/h5/gift";
        public static final String GOLD_ANSWER = H5_HOST + "/h5/gold-answer";
        public static final String GOLD_CARD_AGREEMENT = H5_HOST + "/h5/gold-card-agreement";
        public static final String GOLD_DETAIL = H5_HOST + "/h5/gold-detail";
        public static final String GOLD_VIP_URL = H5_HOST + "/h5/gold-vip";
        public static final String GROUP_URL = H5_HOST + "/h5/group";
        public static final String GUARD = H5_HOST + "/h5/guard";
        public static final String GUARDIAN_RULE_URL = H5_HOST + "/h5/guardian-rule";
        public static final String GUARD_CARD_URL = H5_HOST + "/h5/guard-card";
        public static final String HELP_ENTRY_PAGE = H5_HOST + "/h5/help-entry";
        public static final String HELP_PAGE = H5_HOST + "/h5/help";
        public static final String HELP_URL = H5_HOST + "/h5/help";
        public static final String HIDDEN_MENU_PAGE = H5_HOST + "/h5/hidden-menu";
        public static final String HOME_URL = H5_HOST + "/h5/home";
        public static final String INTIMACY_URL = H5_HOST + "/h5/intimacy";
        public static final String INVITE = H5_HOST + "/h5/invite";
        public static final String INVITE_FRIENDS = H5_HOST + "/h5/invite-friends";
        public static final String INVITE_PAGE = H5_HOST + "/h5/invite";
        public static final String INVITE_URL = H5_HOST + "/h5/invite";
        public static final String LIVE_ROOM_RULE = H5_HOST + "/h5/live-room-rule";
        public static final String LUCK_DRAW_ACCOUNT_URL = H5_HOST + "/h5/luck-draw-account";
        public static final String LUCK_DRAW_GIFT_URL = H5_HOST + "/h5/luck-draw-gift";
        public static final String LUCK_DRAW_URL = H5_HOST + "/h5/luck-draw";
        public static final String MAKE_MONEY_GUIDE = H5_HOST + "/h5/make-money-guide";
        public static final String MENU_SHARE_PAGE = H5_HOST + "/h5/menu-share";
        public static final String MESSAGE_CARD = H5_HOST + "/h5/message-card";
        public static final String MY_POINTS = H5_HOST + "/h5/my-points";
        public static final String NEW_USER_PRIVILEGE_PAGE = H5_HOST + "/h5/new-user-privilege";
        public static final String NOBLE_POWER = H5_HOST + "/h5/noble-power";
        public static final String NOTICE = H5_HOST + "/h5/notice";
        public static final String PAYMENT_PAGE = H5_HOST + "/h5/payment";
        public static final String PLATFORM_PROHIBITION = H5_HOST + "/h5/platform-prohibition";
        public static final String PREVENTION = H5_HOST + "/h5/prevention";
        public static final String PRIVACY_AGREEMENT_URL = H5_HOST + "/h5/privacy-agreement";
        public static final String PRIVACY_POLICY = H5_HOST + "/h5/privacy-policy";
        public static final String PRIVACY_SETTING = H5_HOST + "/h5/privacy-setting";
        public static final String PUNISH_PUBLICITY = H5_HOST + "/h5/punish-publicity";
        public static final String REAL_NAME_AUTH = H5_HOST + "/h5/real-name-auth";
        public static final String REAL_NAME_AUTH_URL = H5_HOST + "/h5/real-name-auth";
        public static final String REAL_PERSON_AGREEMENT = H5_HOST + "/h5/real-person-agreement";
        public static final String RECHARGE_DIALOG_URL = H5_HOST + "/h5/recharge-dialog";
        public static final String REGISTER_AUTH = H5_HOST + "/h5/register-auth";
        public static final String REGISTER_URL = H5_HOST + "/h5/register";
        public static final String REPORT_LIST = H5_HOST + "/h5/report-list";
        public static final String REPORT_RULE_URL = H5_HOST + "/h5/report-rule";
        public static final String RICH_LEVEL = H5_HOST + "/h5/rich-level";
        public static final String ROOM_RANKING_URL = H5_HOST + "/h5/room-ranking";
        public static final String SECOND_ANSWER_RULE = H5_HOST + "/h5/second-answer-rule";
        public static final String SECRET_URL = H5_HOST + "/h5/secret";
        public static final String SERVICE_AGREEMENT_URL = H5_HOST + "/h5/service-agreement";
        public static final String SETTING_WEB_URL = H5_HOST + "/h5/setting-web";
        public static final String SHARE_BASE_URL = H5_HOST + "/h5/share-base";
        public static final String SHARE_PAGE = H5_HOST + "/h5/share";
        /**
         * Like DETAIL_URL_PREFIX, it ends in '?id=' so an id can be appended; SHARE_PAGE_URL below
         * is the same page without the query.
         */
        public static final String SHARE_PAGE_PREFIX = H5_HOST + "/h5/share-page?id=";
        public static final String SHARE_PAGE_URL = H5_HOST + "/h5/share-page";
        public static final String SIGN_GIFT_URL = H5_HOST + "/h5/sign-gift";
        public static final String SIGN_RECORD = H5_HOST + "/h5/sign-record";
        public static final String RISING_STAR_URL = H5_HOST + "/h5/rising-star";
        public static final String STAR_CHALLENGE_URL = H5_HOST + "/h5/star-challenge";
        public static final String STAR_LEVEL = H5_HOST + "/h5/star-level";
        public static final String SVGA_PREVIEW_PAGE = H5_HOST + "/h5/svga-preview";
        public static final String THIRTY_SHARE_URL = H5_HOST + "/h5/thirty-share";
        public static final String TRICK_URL = H5_HOST + "/h5/trick";
        public static final String UNCLOSABLE_PAGE = H5_HOST + "/h5/unclosable";
        public static final String USER_ADORNMENT_URL = H5_HOST + "/h5/user-adornment";
        public static final String USER_AGREEMENT = H5_HOST + "/h5/user-agreement";
        public static final String USER_AGREEMENT_URL = H5_HOST + "/h5/user-agreement";
        public static final String USER_HELP = H5_HOST + "/h5/user-help";
        public static final String USER_INFO_COLLECT_URL = H5_HOST + "/h5/user-info-collect";
        public static final String USER_PRIVACY_POLICY = H5_HOST + "/h5/user-privacy-policy";
        public static final String USER_REGISTER = H5_HOST + "/h5/user-register";
        public static final String VALUE_ADDED_AGREEMENT = H5_HOST + "/h5/value-added-agreement";
        public static final String VERIFY_CENTER = H5_HOST + "/h5/verify-center";
        public static final String VIDEO_CARD = H5_HOST + "/h5/video-card";
        public static final String VIDEO_CARD_AGREEMENT = H5_HOST + "/h5/video-card-agreement";
        public static final String VIDEO_CARD_PAGE = H5_HOST + "/h5/video-card";
        public static final String VIDEO_CARD_URL = H5_HOST + "/h5/video-card";
        public static final String VIDEO_VIP = H5_HOST + "/h5/video-vip";
        public static final String VIDEO_VIP_LINK = H5_HOST + "/h5/video-vip";
        public static final String VIDEO_VIP_URL = H5_HOST + "/h5/video-vip";
        public static final String VIP_PAGE = H5_HOST + "/h5/vip";
        public static final String WEB_RECHARGE_URL = H5_HOST + "/h5/web-recharge";
        public static final String WECHAT = H5_HOST + "/h5/wechat";
        public static final String WECHAT_AUTH = H5_HOST + "/h5/wechat-auth";
        public static final String WECHAT_AUTH_URL = H5_HOST + "/h5/wechat-auth";
        public static final String YESTERDAY_STAR = H5_HOST + "/h5/yesterday-star";
        /**
         * The camel-case names from here on repeat addresses already defined above under
         * upper-case names, except c2cChatInfoUrl, managerUrl, passwordVisible,
         * prohibitionRulesUrl, rechargeUrl, serviceUrl, webPopupUrl and webUrl, which have paths
         * of their own.
         */
        public static final String antiFraudNoticeUrl = H5_HOST + "/h5/anti-fraud-notice";
        public static final String c2cChatInfoUrl = H5_HOST + "/h5/c2c-chat-info";
        public static final String cashCouponUrl = H5_HOST + "/h5/cash-coupon";
        public static final String defaultShareUrl = H5_HOST + "/h5/default-share";
        public static final String groupPage = H5_HOST + "/h5/group";
        public static final String helpUrl = H5_HOST + "/h5/help";
        public static final String managerUrl = H5_HOST + "/h5/manager";
        public static final String passwordVisible = H5_HOST + "/h5/password-visible";
        public static final String privacyPolicy = H5_HOST + "/h5/privacy-policy";
        public static final String privacyPolicyUrl = H5_HOST + "/h5/privacy-policy";
        public static final String prohibitionRulesUrl = H5_HOST + "/h5/prohibition-rules";
        public static final String realNameAuthUrl = H5_HOST + "/h5/real-name-auth";
        public static final String rechargeUrl = H5_HOST + "/h5/recharge";
        public static final String serviceUrl = H5_HOST + "/h5/service";
        public static final String userAgreement = H5_HOST + "/h5/user-agreement";
        public static final String userAgreementUrl = H5_HOST + "/h5/user-agreement";
        public static final String videoCardUrl = H5_HOST + "/h5/video-card";
        public static final String vipPage = H5_HOST + "/h5/vip";
        public static final String webPopupUrl = H5_HOST + "/h5/web-popup";
        public static final String webUrl = H5_HOST + "/h5/web";
    }

    /**
     * Two of these fields point back to AgreementLinks fields and so follow any change there;
     * unlockRulesUrl is the only address here with a path of its own.
     */
    public static class WebLinks {
        public static final String antiFraudGuideUrl = AgreementLinks.ANTI_FRAUD_NOTICE;
        public static final String chatInfoUrl = AgreementLinks.c2cChatInfoUrl;
        public static final String unlockRulesUrl = AgreementLinks.H5_HOST + "/h5/unlock-rules";
    }

    /**
     * WebPage, WebPages, Web and Urls each hold one alias of an AgreementLinks address, so callers
     * using either name open the same page.
     */
    public static class WebPage {
        public static final String AGREEMENT_LINK = AgreementLinks.AGREEMENT;
    }

    public static class WebPages {
        public static final String VIDEO_VIP_GUIDE = AgreementLinks.VIDEO_VIP;
    }

    public static class Web {
        public static final String RECHARGE_URL = AgreementLinks.WEB_RECHARGE_URL;
    }

    public static class Urls {
        public static final String REAL_NAME_AUTH_URL = AgreementLinks.REAL_NAME_AUTH_URL;
    }
}
