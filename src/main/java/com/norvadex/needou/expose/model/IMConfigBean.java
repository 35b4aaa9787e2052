/*
 * Carries one app-wide configuration response as a flat set of read-only values: switches held as
 * ints or booleans, prices and times, prompt texts, and lists of chat rooms, country codes, gifts,
 * seals and host groups. Nested static types group related values: the point rule text, a splash
 * banner with image, link and time, greeting lines split into man and woman lists, and an empty
 * task description. There are no setters, so code can only read the object once it is built. A
 * getter of an object or list field returns null when that field was never filled.
 */
package com.norvadex.needou.expose.model;

import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.login.app.country.CountryBean;
import java.io.Serializable;
import java.util.List;

public class IMConfigBean implements Serializable {
    /**
     * Read through onSH() at the end of the class, the only accessor here without a get or is
     * prefix.
     */
    private boolean onSH;
    private int achievementPage;
    private SplashBanner activityPage;
    private List<ChatRoomBean> chatRoomBean;
    private List<CountryBean> countryCode;
    /**
     * Gift items of the gift package type; the field keeps its underscore, and so does its getter
     * getDashan_gifts.
     */
    private List<GiftItem> dashan_gifts;
    /**
     * Several switches are ints rather than booleans, such as this one, giftPreviewSwitch and
     * isCanAi. Callers compare them with a number, and an absent value reads as 0.
     */
    private int downloadIosPackageSwitch;
    /**
     * Kept as text, so getEnableVoiceByMeili and getEnableVoiceByTuhao return the string unparsed.
     */
    private String enableVoiceByMeili;
    private String enableVoiceByTuhao;
    private String giftInDesc;
    private int giftPreviewSwitch;
    private String guardAvatarFrame;
    private String guardBadge;
    private int handTotal;
    private int headlineSet;
    private int homePageSelect;
    /**
     * Host groups of the type declared inside BackupHostUtils; this bean only carries the list and
     * does not apply it.
     */
    private List<BackupHostUtils.HostGroup> host;
    private int incomeShowExpired;
    private String intimacyLimitByList;
    private int isCanAi;
    private int isEnableCharm;
    private String newUserPrivilegeAction;
    private String newUserPrivilegeBtn;
    private String newUserPrivilegeMsg;
    private String newUserPrivilegeTitle;
    private int newUserPrivilegeType;
    private List<String> officialGroup;
    private int ordHeadlines;
    private PointRule pointRule;
    private int protectExpired;
    private int protectInitGold;
    private String replyIncomeNote;
    private List<SealItem> seal;
    private int senHeadlines;
    private String shareUrl;
    private int showTaskGoldIcon;
    private String stopSystemChatUp;
    private String store;
    private TaskDescBean taskDesc;
    private String taskGold;
    private int topMsgPrice;
    private int topMsgPriceChatRoom;
    private int topMsgTime;
    /**
     * topMsgTimeChatRoom is a long while topMsgTime is an int, so a value of one cannot be stored
     * in the other without a cast.
     */
    private long topMsgTimeChatRoom;
    private int version;
    private String videShowSwitchStatus;
    private int waitingTimeService;
    private Wenhouyu wenhouyu;
    private int worHeadlines;
    /**
     * Its getter is named getwID, with a lowercase w after get.
     */
    private String wID;
    /**
     * The boolean switches come at the end of the field list, each read through an is-prefixed
     * getter; an absent value reads as false.
     */
    private boolean advertisingEnable;
    private boolean advertisingNotAutoPlay;
    private int enableCertificationBtn;
    private boolean fateMatchSwitch;
    private boolean msgIntimacyShowStatus;
    private boolean newUserPrivilegeShow;
    private boolean showGoldFlow;

    public int getAchievementPage() {
        return achievementPage;
    }

    public SplashBanner getActivityPage() {
        return activityPage;
    }

    public List<ChatRoomBean> getChatRoomBean() {
        return chatRoomBean;
    }

    public List<CountryBean> getCountryCode() {
        return countryCode;
    }

    public List<GiftItem> getDashan_gifts() {
        return dashan_gifts;
    }

    public int getDownloadIosPackageSwitch() {
        return downloadIosPackageSwitch;
    }

    public String getEnableVoiceByMeili() {
        return enableVoiceByMeili;
    }

    public String getEnableVoiceByTuhao() {
        return enableVoiceByTuhao;
    }

    public String getGiftInDesc() {
        return giftInDesc;
    }

    public int getGiftPreviewSwitch() {
        return giftPreviewSwitch;
    }

    public String getGuardAvatarFrame() {
        return guardAvatarFrame;
    }

    public String getGuardBadge() {
        return guardBadge;
    }

    public int getHandTotal() {
        return handTotal;
    }

    public int getHeadlineSet() {
        return headlineSet;
    }

    public int getHomePageSelect() {
        return homePageSelect;
    }

    public List<BackupHostUtils.HostGroup> getHost() {
        return host;
    }

    public int getIncomeShowExpired() {
        return incomeShowExpired;
    }

    public String getIntimacyLimitByList() {
        return intimacyLimitByList;
    }

    public int getIsCanAi() {
        return isCanAi;
    }

    public int getIsEnableCharm() {
        return isEnableCharm;
    }

    public String getNewUserPrivilegeAction() {
        return newUserPrivilegeAction;
    }

    public String getNewUserPrivilegeBtn() {
        return newUserPrivilegeBtn;
    }

    public String getNewUserPrivilegeMsg() {
        return newUserPrivilegeMsg;
    }

    public String getNewUserPrivilegeTitle() {
        return newUserPrivilegeTitle;
    }

    public int getNewUserPrivilegeType() {
        return newUserPrivilegeType;
    }

    public List<String> getOfficialGroup() {
        return officialGroup;
    }

    public int getOrdHeadlines() {
        return ordHeadlines;
    }

    public PointRule getPointRule() {
        return pointRule;
    }

    public int getProtectExpired() {
        return protectExpired;
    }

    public int getProtectInitGold() {
        return protectInitGold;
    }

    public String getReplyIncomeNote() {
        return replyIncomeNote;
    }

    public List<SealItem> getSeal() {
        return seal;
    }

    public int getSenHeadlines() {
        return senHeadlines;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShowTaskGoldIcon() {
        return showTaskGoldIcon;
    }

    public String getStopSystemChatUp() {
        return stopSystemChatUp;
    }

    public String getStore() {
        return store;
    }

    public TaskDescBean getTaskDesc() {
        return taskDesc;
    }

    public String getTaskGold() {
        return taskGold;
    }

    public int getTopMsgPrice() {
        return topMsgPrice;
    }

    public int getTopMsgPriceChatRoom() {
        return topMsgPriceChatRoom;
    }

    public int getTopMsgTime() {
        return topMsgTime;
    }

    public long getTopMsgTimeChatRoom() {
        return topMsgTimeChatRoom;
    }

    public int getVersion() {
        return version;
    }

    public String getVideShowSwitchStatus() {
        return videShowSwitchStatus;
    }

    public int getWaitingTimeService() {
        return waitingTimeService;
    }

    public Wenhouyu getWenhouyu() {
        return wenhouyu;
    }

    public int getWorHeadlines() {
        return worHeadlines;
    }

    public String getwID() {
        return wID;
    }

    public boolean isAdvertisingEnable() {
        return advertisingEnable;
    }

    public boolean isAdvertisingNotAutoPlay() {
        return advertisingNotAutoPlay;
    }

    /**
     * Returns the raw int despite the is prefix, so a caller tests it against a number rather than
     * using it as a condition.
     */
    public int isEnableCertificationBtn() {
        return enableCertificationBtn;
    }

    public boolean isFateMatchSwitch() {
        return fateMatchSwitch;
    }

    public boolean isMsgIntimacyShowStatus() {
        return msgIntimacyShowStatus;
    }

    public boolean isNewUserPrivilegeShow() {
        return newUserPrivilegeShow;
    }

    public boolean isShowGoldFlow() {
        return showGoldFlow;
    }

    /**
     * Three text parts for the pointRule field: title, sub-title and content.
     */
    public static class PointRule implements Serializable {
        private String title;
        private String subTitle;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Banner for the activityPage field: an image address, a link address and an int time value.
     */
    public static class SplashBanner implements Serializable {
        private String activityImg;
        private String activityUrl;
        private int time;

        public String getActivityImg() {
            return activityImg;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public int getTime() {
            return time;
        }
    }

    /**
     * Holds no fields, so a taskDesc value only tells whether the object was present.
     */
    public static class TaskDescBean implements Serializable {

    }

    /**
     * Greeting texts kept in two separate lists, man and woman; either can be null without the
     * other being null.
     */
    public static class Wenhouyu implements Serializable {
        private List<String> man;
        private List<String> woman;

        public List<String> getMan() {
            return man;
        }

        public List<String> getWoman() {
            return woman;
        }
    }

    /**
     * Named without a get or is prefix; it is the only way to read the onSH flag.
     */
    public boolean onSH() {
        return onSH;
    }
}
