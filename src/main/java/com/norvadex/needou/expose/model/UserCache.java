/*
 * Holds a snapshot of the signed-in user's account: balances, counts of fans, follows, friends and
 * guards, unread flags, VIP and verification states, and profile texts. The fields are private and
 * there are no setters or constructor besides the default, so values can only be filled from
 * outside by something that writes fields directly, such as a deserializer. In code they are
 * read-only through the getters. Because the class is Serializable, an instance can also be stored
 * or passed whole, and the Adornment and rich-level objects it holds must be serializable too or
 * writing it fails.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change can no longer be read back.
 */
public class UserCache implements Serializable {
    private Adornment adornment;
    private String avatar;
    private String completeGreeting;
    private String completeTagsAndHobbies;
    private int complete_progress;
    /**
     * Coupons, like golds, meili and meiliRemain, is kept as text, so callers must parse it before
     * any sum or comparison, and it is null when nothing filled it.
     */
    private String coupons;
    private String displayID;
    private int fans;
    /**
     * The unread statuses and counts are ints, so an absent value reads as 0, the same as an
     * explicit zero.
     */
    private int fansUnreadStatus;
    private int followUnreadStatus;
    private int follows;
    private int friendUnreadStatus;
    private int friends;
    /**
     * Golds is text, not a number: a balance such as "120" must be parsed before adding or
     * comparing, and null means nothing was filled.
     */
    private String golds;
    /** The golds given (not bought) of the balance: kept into LoginUserService (the recharge page reads them there). */
    private String freeGolds;
    private int guardCoun;
    private int guardUnreadStatus;
    private String id;
    private int intimacyWeixinAuthStatus;
    /**
     * The VIP flags are ints, not booleans; nothing here maps them to true or false, so callers
     * compare the number themselves, and an unset flag reads as 0.
     */
    private int isChatVip;
    private int isGoldVip;
    /**
     * The gold VIP end is kept as text and is not parsed or checked here.
     */
    private String goldVipEndAt;
    private int is_set;
    private int is_vip;
    private String meili;
    private String meiliRemain;
    private int meili_level;
    private String messageCard;
    private String mobile;
    private String nickname;
    private int points;
    private String read_user_avatar;
    private int read_user_need_vague;
    private int readmeCount;
    private String real_avatar;
    private int real_name_status;
    private int real_verify_status;
    private int sex;
    private String timeExaltedTagUrl;
    /**
     * This field uses the rich-level type from the chat UI kit's custom message package, not the
     * LevelDetail that UserDetailsInfoBean uses under the same name, so one can't be assigned to
     * the other.
     */
    private com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo.RichLevelBean tuHaoDetail;
    private int tuhaov_level;
    private int unreadNum;
    private String unique;
    /** The cash coupons the user holds: kept into LoginUserInfo (the recharge page reads it there). */
    private String userCashCouponCount;
    private int verify_mobile_status;
    private int videoCard;
    /** The video VIP (isVideoVip 1) and its end, or the note offering it: kept into LoginUserInfo. */
    private int isVideoVip;
    private String videoVipEndAt;
    private String videoNote;
    private String womanRegisterFlowIsSet;
    /**
     * Boolean fields default to false when unset, so an absent value can't be told apart from an
     * explicit false.
     */
    private boolean hasReward;
    private boolean is_complete_data;
    private boolean lastAuthStatus;
    private boolean payUser;
    private boolean registerOnlineTime;
    private boolean secondCall;
    private boolean showVipTag;
    private boolean isLookAdStatus;

    public Adornment getAdornment() {
        return adornment;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompleteGreeting() {
        return completeGreeting;
    }

    public String getCompleteTagsAndHobbies() {
        return completeTagsAndHobbies;
    }

    public int getComplete_progress() {
        return complete_progress;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getDisplayID() {
        return displayID;
    }

    public int getFans() {
        return fans;
    }

    public int getFansUnreadStatus() {
        return fansUnreadStatus;
    }

    public int getFollowUnreadStatus() {
        return followUnreadStatus;
    }

    public int getFollows() {
        return follows;
    }

    public int getFriendUnreadStatus() {
        return friendUnreadStatus;
    }

    public int getFriends() {
        return friends;
    }

    public String getGolds() {
        return golds;
    }

    public String getFreeGolds() {
        return freeGolds;
    }

    public int getGuardCoun() {
        return guardCoun;
    }

    public int getGuardUnreadStatus() {
        return guardUnreadStatus;
    }

    public String getId() {
        return id;
    }

    public int getIntimacyWeixinAuthStatus() {
        return intimacyWeixinAuthStatus;
    }

    public int getIsChatVip() {
        return isChatVip;
    }

    public int getIs_set() {
        return is_set;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getMeili() {
        return meili;
    }

    public String getMeiliRemain() {
        return meiliRemain;
    }

    public int getMeili_level() {
        return meili_level;
    }

    public String getMessageCard() {
        return messageCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPoints() {
        return points;
    }

    public String getRead_user_avatar() {
        return read_user_avatar;
    }

    public int getRead_user_need_vague() {
        return read_user_need_vague;
    }

    public int getReadmeCount() {
        return readmeCount;
    }

    public String getReal_avatar() {
        return real_avatar;
    }

    public int getReal_name_status() {
        return real_name_status;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public int getSex() {
        return sex;
    }

    public String getUnique() {
        return unique;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    /**
     * Returns the stored object itself, or null when unset, so check before reading its level.
     */
    public com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo.RichLevelBean getTuHaoDetail() {
        return tuHaoDetail;
    }

    public int getTuhaov_level() {
        return tuhaov_level;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public int getVerify_mobile_status() {
        return verify_mobile_status;
    }

    public int getVideoCard() {
        return videoCard;
    }

    public String getWomanRegisterFlowIsSet() {
        return womanRegisterFlowIsSet;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public boolean isIs_complete_data() {
        return is_complete_data;
    }

    public boolean isLastAuthStatus() {
        return lastAuthStatus;
    }

    public boolean isPayUser() {
        return payUser;
    }

    public boolean isRegisterOnlineTime() {
        return registerOnlineTime;
    }

    public boolean isSecondCall() {
        return secondCall;
    }

    public boolean isShowVipTag() {
        return showVipTag;
    }

    public int getIsGoldVip() {
        return isGoldVip;
    }

    public String getGoldVipEndAt() {
        return goldVipEndAt;
    }
}
