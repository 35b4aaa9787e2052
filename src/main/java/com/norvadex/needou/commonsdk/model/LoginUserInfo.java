/*
 * Gson fills the private fields by reflection and the getters read them back. A handful of
 * counters, flags and rankings can also be changed locally. The nested NobleAdornment groups the
 * noble decorations. Missing JSON keys leave primitives at 0 or false and objects at null.
 */
package com.norvadex.needou.commonsdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user's profile as the backend sends it, kept by LoginUserService. Its setters
 * return it, so that changes chain before LoginUserService.setLoginUserInfo() stores them.
 */
public class LoginUserInfo implements Serializable {
    private String addFeedTaskDesc;
    /**
     * avatar and id are public as well as readable through getters, so other code can assign them
     * directly.
     */
    public String avatar;
    private int chatUpCardNum;
    /**
     * createdAt is a long, while goldVipEndAt and videoVipEndAt are kept as strings exactly as
     * received.
     */
    private long createdAt;
    private String dressUpSvgaKey;
    private String dressUpSvgaUrl;
    private int goddessLevel;
    public String id;
    private int intimacyWeixinAuthStatus;
    private int isAnchorAuthentication;
    /**
     * Status fields such as isVideoVip, isGoldVip and isAnchorAuthentication are ints, not
     * booleans. beVideoVip treats only the value 1 as true.
     */
    private int isVideoVip;
    private int isGoldVip;
    private String goldVipEndAt;
    private int joinTemporary;
    private String matchVoice;
    private int matchVoiceStatus;
    private int matchVoiceTime;
    private String medalRoomIcon;
    private String messageBubble;
    private String messageBubbleFontColor;
    private String messageBubbleLowUrl;
    private String messageCard;
    private String mobile;
    private String newPersonUrl;
    private String nickname;
    /**
     * Nested object holding the noble decorations; it is null when the JSON has no nobleAdornment
     * key.
     */
    private NobleAdornment nobleAdornment;
    /**
     * Gson accepts either realNameStatus or real_name_status when reading, and always writes
     * realNameStatus. A profile stored by LoginUserService therefore comes back under the
     * camelCase key.
     */
    @SerializedName(value = "realNameStatus", alternate = "real_name_status")
    private int realNameStatus;
    /**
     * The same dual-key handling applies here: realVerifyStatus or real_verify_status.
     */
    @SerializedName(value = "realVerifyStatus", alternate = "real_verify_status")
    private int realVerifyStatus;
    private String sealBgImg;
    private String sealImg;
    private String sealName;
    private String sealTextColor;
    private String timeExaltedTagUrl;
    /**
     * Reuses the rich-level bean of the IM UI kit's custom message user info, so this field parses
     * into that bean's fields.
     */
    private com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo.RichLevelBean tuHaoDetail;
    private int tuhaovLevel;
    private String userCashCouponCount;
    /**
     * The same dual-key handling applies here: verifyMobileStatus or verify_mobile_status.
     */
    @SerializedName(value = "verifyMobileStatus", alternate = "verify_mobile_status")
    private int verifyMobileStatus;
    private int verifyVoiceStatus;
    private int videoCard;
    private String videoNote;
    private String videoVipEndAt;
    private String voice;
    private int voiceTime;
    /**
     * vpGiveRanking and vpReceiveRanking are longs with chaining setters, so a screen can change a
     * ranking locally and then persist the whole profile.
     */
    private long vpGiveRanking;
    private long vpReceiveRanking;
    private boolean bannerFlag;
    private boolean chatVip;
    private boolean editSexFlag;
    private boolean followOfficialStatus;
    /**
     * The JSON key is isLookAdStatus, while the field and its getter drop the is prefix.
     */
    @SerializedName("isLookAdStatus")
    private boolean lookAdStatus;
    private boolean newUser;
    private boolean payNewUserBackage;
    private boolean registerOnlineTime;
    private boolean showVipTag;
    private int vip;
    private boolean yaq;
    private boolean shoot;
    private int stopSystemChatUp;
    /**
     * Whether the trends tab shows; null until the server said (LoginUserService.setFeedTagShow).
     */
    private Boolean feedTagShow;

    public String getAddFeedTaskDesc() {
        return addFeedTaskDesc;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatUpCardNum() {
        return chatUpCardNum;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDressUpSvgaKey() {
        return dressUpSvgaKey;
    }

    public String getDressUpSvgaUrl() {
        return dressUpSvgaUrl;
    }

    public int getGoddessLevel() {
        return goddessLevel;
    }

    public String getId() {
        return id;
    }

    public int getIntimacyWeixinAuthStatus() {
        return intimacyWeixinAuthStatus;
    }

    public int getIsAnchorAuthentication() {
        return isAnchorAuthentication;
    }

    public int getIsVideoVip() {
        return isVideoVip;
    }

    public int getJoinTemporary() {
        return joinTemporary;
    }

    public String getMatchVoice() {
        return matchVoice;
    }

    public int getMatchVoiceStatus() {
        return matchVoiceStatus;
    }

    public int getMatchVoiceTime() {
        return matchVoiceTime;
    }

    public String getMedalRoomIcon() {
        return medalRoomIcon;
    }

    public String getMessageBubble() {
        return messageBubble;
    }

    public String getMessageBubbleFontColor() {
        return messageBubbleFontColor;
    }

    public String getMessageBubbleLowUrl() {
        return messageBubbleLowUrl;
    }

    public String getMessageCard() {
        return messageCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewPersonUrl() {
        return newPersonUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public NobleAdornment getNobleAdornment() {
        return nobleAdornment;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public String getSealBgImg() {
        return sealBgImg;
    }

    public String getSealImg() {
        return sealImg;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealTextColor() {
        return sealTextColor;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    public com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo.RichLevelBean getTuHaoDetail() {
        return tuHaoDetail;
    }

    public int getTuhaovLevel() {
        return tuhaovLevel;
    }

    public String getUserCashCouponCount() {
        return userCashCouponCount;
    }

    public int getVerifyMobileStatus() {
        return verifyMobileStatus;
    }

    public int getVerifyVoiceStatus() {
        return verifyVoiceStatus;
    }

    public int getVideoCard() {
        return videoCard;
    }

    public String getVideoNote() {
        return videoNote;
    }

    public String getVideoVipEndAt() {
        return videoVipEndAt;
    }

    public String getVoice() {
        return voice;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public long getVpGiveRanking() {
        return vpGiveRanking;
    }

    public long getVpReceiveRanking() {
        return vpReceiveRanking;
    }

    public boolean isBannerFlag() {
        return bannerFlag;
    }

    public boolean isChatVip() {
        return chatVip;
    }

    public boolean isEditSexFlag() {
        return editSexFlag;
    }

    public boolean isFollowOfficialStatus() {
        return followOfficialStatus;
    }

    public boolean isLookAdStatus() {
        return lookAdStatus;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isPayNewUserBackage() {
        return payNewUserBackage;
    }

    public boolean isRegisterOnlineTime() {
        return registerOnlineTime;
    }

    public boolean isShowVipTag() {
        return showVipTag;
    }

    /**
     * Despite the is prefix, this returns the raw int vip value, not a boolean.
     */
    public int isVip() {
        return vip;
    }

    public boolean isYaq() {
        return yaq;
    }

    public LoginUserInfo setChatUpCardNum(int chatUpCardNum) {
        this.chatUpCardNum = chatUpCardNum;
        return this;
    }

    public LoginUserInfo setEditSexFlag(boolean editSexFlag) {
        this.editSexFlag = editSexFlag;
        return this;
    }

    public LoginUserInfo setMessageCard(String messageCard) {
        this.messageCard = messageCard;
        return this;
    }

    /**
     * shoot and stopSystemChatUp have setters but no getter in this class. Their values still go
     * into the JSON that Gson writes.
     */
    public LoginUserInfo setShoot(boolean shoot) {
        this.shoot = shoot;
        return this;
    }

    public LoginUserInfo setStopSystemChatUp(int stopSystemChatUp) {
        this.stopSystemChatUp = stopSystemChatUp;
        return this;
    }

    public LoginUserInfo setVideoCard(int videoCard) {
        this.videoCard = videoCard;
        return this;
    }

    /**
     * LoginUserService.setJoinTemporary calls this after turning a null Integer into 0, then
     * stores the profile.
     */
    public LoginUserInfo setJoinTemporary(int joinTemporary) {
        this.joinTemporary = joinTemporary;
        return this;
    }

    public LoginUserInfo setVpReceiveRanking(long vpReceiveRanking) {
        this.vpReceiveRanking = vpReceiveRanking;
        return this;
    }

    /**
     * Whether the user is a video VIP (isVideoVip 1).
     */
    public boolean beVideoVip() {
        // Any value other than 1, including 0 when the key was missing, counts as not a video VIP.
        return isVideoVip == 1;
    }

    /**
     * Returns the boxed value, so callers must check for null before unboxing it.
     */
    public Boolean getFeedTagShow() {
        return feedTagShow;
    }

    /**
     * LoginUserService.setFeedTagShow passes null here for an empty or null flag string.
     */
    public void setFeedTagShow(Boolean feedTagShow) {
        this.feedTagShow = feedTagShow;
    }

    public LoginUserInfo setVpGiveRanking(long vpGiveRanking) {
        this.vpGiveRanking = vpGiveRanking;
        return this;
    }

    /**
     * Static nested, so Gson can build it on its own without an outer LoginUserInfo instance. Its
     * messageBubble is separate from the top-level messageBubble field.
     */
    public static class NobleAdornment implements Serializable {
        private String avatarFrame;
        private String messageBubble;
        private String messageTextColor;
        private String nameColor;
        private String nobleIcon;
        private String nobleMedal;

        public String getAvatarFrame() {
            return avatarFrame;
        }

        public String getMessageBubble() {
            return messageBubble;
        }

        public String getMessageTextColor() {
            return messageTextColor;
        }

        public String getNameColor() {
            return nameColor;
        }

        public String getNobleIcon() {
            return nobleIcon;
        }

        public String getNobleMedal() {
            return nobleMedal;
        }
    }

    /**
     * isGoldVip is an int; goldVipEndAt is the end time as the raw string received.
     */
    public int getIsGoldVip() {
        return isGoldVip;
    }

    public String getGoldVipEndAt() {
        return goldVipEndAt;
    }
}
