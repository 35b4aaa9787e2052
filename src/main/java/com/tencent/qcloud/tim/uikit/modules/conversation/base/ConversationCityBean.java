/*
 * A Gson-mapped data holder for one user entry in a conversation list. It carries identity,
 * profile, location, relationship, decoration and campaign fields, each with plain accessors.
 * Equality and hashing use only userId, so two entries for the same user match in sets and lists
 * even when their other fields differ. toString prints only userId and likeGrayBoxTestNoMoreTime.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.expose.model.Adornment;

public class ConversationCityBean {
    //用户id
    private String userId;
    private String nickName;            //用户昵称
    private String channel;        //用户渠道
    private String sex;
    private String ageCity;                //描述

    private String relationSource;
    private String dayRecommend;

    private String videoUrl;
    /**
     * Gson fills this field from the JSON key likeStr, not from "tips". Renaming the field does
     * not change the key.
     */
    @SerializedName("likeStr")
    private String tips;
    private int wealthLevel;
    private String timeExaltedTagUrl;
    private String medalIcon;
    private boolean isGuard;
    private String userType;
    /**
     * Boxed types stay null when never set, so callers can tell a missing value apart from 0. A
     * caller must check for null before unboxing, or a NullPointerException is thrown.
     */
    private Double distance;
    private Integer isLike;
    private String vpRoomId;
    private boolean isShowVipTag;
    private String city;
    private String countryCity;
    private int foldType;

    /**
     * This accessor pair is declared before its field, and each accessor only reads or writes that
     * one field.
     */
    public String getMessageActiveChatUpText() {
        return messageActiveChatUpText;
    }

    public void setMessageActiveChatUpText(String messageActiveChatUpText) {
        this.messageActiveChatUpText = messageActiveChatUpText;
    }

    private String messageActiveChatUpText;

    /**
     * A plain int holder with no logic around it; it defaults to 0 when unset.
     */
    public int getLikeGrayBoxTestNoMoreTime() {
        return likeGrayBoxTestNoMoreTime;
    }

    public void setLikeGrayBoxTestNoMoreTime(int likeGrayBoxTestNoMoreTime) {
        this.likeGrayBoxTestNoMoreTime = likeGrayBoxTestNoMoreTime;
    }

    private int likeGrayBoxTestNoMoreTime;

    private long createdAt;
    private boolean isNewUser;
    private boolean payUser;
    private int flashChatStatus;
    private String actionCode;

    /**
     * Primitive booleans such as this one default to false when the JSON key is absent.
     */
    private boolean onLine;//是否在线

    /**
     * Nested decoration objects. Each stays null unless it was set or parsed, so callers must
     * handle null.
     */
    private Adornment adornment;
    private DressUp avatarFrame; // 头像框
    private boolean delete;
    /**
     * intimacy and intimacyRelation are separate flags with separate accessors. Setting one never
     * changes the other.
     */
    private boolean intimacy;//是否是亲密关系
    private boolean intimacyRelation;//是否是亲密关系
    private double intimacyNumber;//亲密值

    private String provinceName;
    private String campTitle;
    private String campLink;
    private String campTitleColor;
    private String campLinkType;
    private String campIconColor;


    private String nobleIcon;
    private int goldStar;

    public int getFoldType() {
        return foldType;
    }

    public void setFoldType(int foldType) {
        this.foldType = foldType;
    }

    public int getFlashChatStatus() {
        return flashChatStatus;
    }

    public void setFlashChatStatus(int flashChatStatus) {
        this.flashChatStatus = flashChatStatus;
    }

    /**
     * getPayUser and isPayUser both return the same payUser field. Either name can be used.
     */
    public boolean getPayUser() {
        return payUser;
    }

    public boolean isPayUser() {
        return payUser;
    }

    public void setPayUser(boolean payUser) {
        this.payUser = payUser;
    }

    /**
     * Returns the isNewUser field. The setter takes a parameter named newUser and writes it to
     * that same field.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public boolean isShowVipTag() {
        return isShowVipTag;
    }

    public void setShowVipTag(boolean showVipTag) {
        isShowVipTag = showVipTag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getChannel() {
        return channel;
    }

    public String getSex() {
        return sex;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public double getIntimacyNumber() {
        return intimacyNumber;
    }

    public void setIntimacyNumber(double intimacyNumber) {
        this.intimacyNumber = intimacyNumber;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getAgeCity() {
        return ageCity;
    }

    public void setAgeCity(String ageCity) {
        this.ageCity = ageCity;
    }

    public String getRelationSource() {
        return relationSource;
    }

    public void setRelationSource(String relationSource) {
        this.relationSource = relationSource;
    }

    public String getDayRecommend() {
        return dayRecommend;
    }

    public void setDayRecommend(String dayRecommend) {
        this.dayRecommend = dayRecommend;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public boolean isGuard() {
        return isGuard;
    }

    public void setGuard(boolean guard) {
        isGuard = guard;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    public void setTimeExaltedTagUrl(String timeExaltedTagUrl) {
        this.timeExaltedTagUrl = timeExaltedTagUrl;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public String getVpRoomId() {
        return vpRoomId;
    }

    public void setVpRoomId(String vpRoomId) {
        this.vpRoomId = vpRoomId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCity() {
        return countryCity;
    }

    public void setCountryCity(String countryCity) {
        this.countryCity = countryCity;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public void setAdornment(Adornment adornment) {
        this.adornment = adornment;
    }

    public DressUp getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(DressUp avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    /**
     * Matches equals: entries with equal userId have equal hashes. Every entry with a null or
     * empty userId hashes to -1.
     */
    @Override
    public int hashCode() {
        return TextUtils.isEmpty(userId) ? -1 : userId.hashCode();
    }

    /**
     * Only userId is compared. TextUtils.equals treats two nulls as equal, so entries that both
     * lack an id are equal. A null id and an empty id are not equal, but both still hash to -1.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ConversationCityBean) {
            return TextUtils.equals(((ConversationCityBean) obj).userId, userId);
        } else {
            return false;
        }
    }

    public boolean isIntimacy() {
        return intimacy;
    }

    public void setIntimacy(boolean intimacy) {
        this.intimacy = intimacy;
    }

    public boolean isIntimacyRelation() {
        return intimacyRelation;
    }

    public void setIntimacyRelation(boolean intimacyRelation) {
        this.intimacyRelation = intimacyRelation;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCampTitle() {
        return campTitle;
    }

    public void setCampTitle(String campTitle) {
        this.campTitle = campTitle;
    }

    public String getCampLink() {
        return campLink;
    }

    public void setCampLink(String campLink) {
        this.campLink = campLink;
    }

    public String getCampTitleColor() {
        return campTitleColor;
    }

    public void setCampTitleColor(String campTitleColor) {
        this.campTitleColor = campTitleColor;
    }

    public String getCampLinkType() {
        return campLinkType;
    }

    public void setCampLinkType(String campLinkType) {
        this.campLinkType = campLinkType;
    }

    public String getCampIconColor() {
        return this.campIconColor;
    }

    public void setCampIconColor(String campIconColor) {
        this.campIconColor = campIconColor;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    public int getGoldStar() {
        return goldStar;
    }

    public void setGoldStar(int goldStar) {
        this.goldStar = goldStar;
    }

    /**
     * Prints only userId and likeGrayBoxTestNoMoreTime. All other fields are left out of log
     * output.
     */
    @Override
    public String toString() {
        return "ConversationCityBean{" +
                "userId='" + userId + '\'' +
                ", likeGrayBoxTestNoMoreTime=" + likeGrayBoxTestNoMoreTime +
                '}';
    }
}
