/*
 * Holds the per-user details of a conversation list entry (profile, intimacy, VIP, location,
 * reward and decoration data) as public fields with accessors. Most setters return the same
 * object, so a caller can chain them while filling one entry. setSignature, setUserId, setRemark
 * and setMuted return nothing and so end a chain. equals and hashCode look only at a chosen subset
 * of the fields, so two entries can match while differing outside it. toString prints yet another
 * subset.
 */
package com.tencent.qcloud.tim.uikit.modules.v2conversation;

import android.text.TextUtils;

import com.norvadex.needou.commonres.bean.DressUp;

import java.io.Serializable;
import java.util.Objects;

/**
 * Fields are public and the setters do no checks, so values land exactly as given. Many fields
 * feed equals and hashCode, so changing one while the object is in a hash-based set, or is a map
 * key, leaves it filed under its old hash.
 */
public class V2ConversationC2CInfo implements Serializable {
    /**
     * Not used by equals, hashCode or toString, so entries for two different users whose other
     * compared fields match are equal.
     */
    public String userId;
    public boolean intimacyRelation;
    public boolean isShowIntimacy;
    /**
     * Written by setStatusText and read by getStatusText. getIntimacyTag reads intimacyTagValue
     * instead, so the two fields are separate values with crossed accessor names.
     */
    public String intimacyTag;
    public double intimacyNumber;
    public String relationSource;
    public String avatarUrl;
    public String intimacyTagValue;
    public String ageCity; // 年龄城市
    public String vpRoomId; // vp房间号
    public String nickName;
    /**
     * Boxed, so it may be null. getVipLevel passes null through, and unboxing that result to int
     * throws NullPointerException.
     */
    public Integer vipLevel; // vip等级
    public String vpLevel; // vp等级
    public String sex; // 性别
    public String city; // 城市
    public String provinceName; // 省份
    public String nobleIcon;
    public int level;
    public String userType;
    public String remark; // 备注
    public boolean isMuted;
    /**
     * Outside equals, hashCode and toString, so a change in the unread count alone leaves two
     * entries equal.
     */
    public int unreadCount;
    public long createdAt; // 用户创建时间

    public String videoUrl; // 视频链接
    public String note;
    public String messageSummary;
    public String channel; // 渠道号
    public int goldStar;

    public String avatarFrame;  //头像框
    public String nameColor;  //名称 颜色
    public boolean isNewUser;  //是否新用户
    /**
     * Printed by toString but neither compared by equals nor hashed.
     */
    public int foldType;

    public boolean onLine;
    public boolean isVip;

    public boolean isHidden; // 是否不可查看

    public boolean payUser; //付费用户
    public String timeExaltedTagUrl;
    public String dayRecommend; // 日推荐语
    public String signature; // 个性签名
    public String location; // 位置

    public long replyRewardEndTime;
    public String messageActiveChatUpText;
    /**
     * Boxed and nullable. equals uses Objects.equals here, so two null distances match, while null
     * against any number does not.
     */
    public Double distance; // 距离
    public String replyRewardNote; // 回复立得

    /**
     * Takes no part in equals, hashCode or toString.
     */
    public DressUp dressUp;

    public String getNickName() {
        return nickName;
    }

    public V2ConversationC2CInfo setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public V2ConversationC2CInfo setNameColor(String nameColor) {
        this.nameColor = nameColor;
        return this;
    }

    public V2ConversationC2CInfo setHidden(boolean hidden) {
        isHidden = hidden;
        return this;
    }

    public String getMessageActiveChatUpText() {
        return messageActiveChatUpText;
    }

    public String getNote() {
        return note;
    }

    public V2ConversationC2CInfo setDressUp(DressUp dressUp) {
        this.dressUp = dressUp;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a setter chain.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public V2ConversationC2CInfo setFoldType(int foldType) {
        this.foldType = foldType;
        return this;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getGoldStar() {
        return goldStar;
    }

    public String getVpLevel() {
        return vpLevel;
    }

    public V2ConversationC2CInfo setNote(String note) {
        this.note = note;
        return this;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public V2ConversationC2CInfo setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
        return this;
    }

    /**
     * Returns void, so a chain cannot continue after it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores into intimacyTag, the field getStatusText returns. getIntimacyTag does not see this
     * value.
     */
    public V2ConversationC2CInfo setStatusText(String statusText) {
        this.intimacyTag = statusText;
        return this;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public V2ConversationC2CInfo setIntimacyNumber(double intimacyNumber) {
        this.intimacyNumber = intimacyNumber;
        return this;
    }

    public V2ConversationC2CInfo setAgeCity(String ageCity) {
        this.ageCity = ageCity;
        return this;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2ConversationC2CInfo setPayUser(boolean payUser) {
        this.payUser = payUser;
        return this;
    }

    public V2ConversationC2CInfo setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public V2ConversationC2CInfo setMessageSummary(String messageSummary) {
        this.messageSummary = messageSummary;
        return this;
    }

    public double getIntimacyNumber() {
        return intimacyNumber;
    }

    public int getLevel() {
        return level;
    }

    public V2ConversationC2CInfo setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public V2ConversationC2CInfo setReplyRewardEndTime(long replyRewardEndTime) {
        this.replyRewardEndTime = replyRewardEndTime;
        return this;
    }

    /**
     * Returns intimacyTagValue, filled by setIntimacyTagValue, not the intimacyTag field that
     * setStatusText writes.
     */
    public String getIntimacyTag() {
        return intimacyTagValue;
    }

    public V2ConversationC2CInfo setNewUser(boolean newUser) {
        isNewUser = newUser;
        return this;
    }

    public String getNameColor() {
        return nameColor;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public V2ConversationC2CInfo setReplyRewardNote(String replyRewardNote) {
        this.replyRewardNote = replyRewardNote;
        return this;
    }

    public V2ConversationC2CInfo setGoldStar(int goldStar) {
        this.goldStar = goldStar;
        return this;
    }

    public V2ConversationC2CInfo setShowIntimacy(boolean showIntimacy) {
        isShowIntimacy = showIntimacy;
        return this;
    }

    /**
     * Returns void. remark is compared by equals but not hashed.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatusText() {
        return intimacyTag;
    }

    public V2ConversationC2CInfo setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    public int getFoldType() {
        return foldType;
    }

    /**
     * onLine is compared and hashed, so toggling presence changes both equality and the hash of
     * this entry.
     */
    public V2ConversationC2CInfo setOnLine(boolean onLine) {
        this.onLine = onLine;
        return this;
    }

    public V2ConversationC2CInfo setCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * Returns void. isMuted takes no part in equals, hashCode or toString.
     */
    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public String getLocation() {
        return location;
    }

    public String getMessageSummary() {
        return messageSummary;
    }

    public V2ConversationC2CInfo setRelationSource(String relationSource) {
        this.relationSource = relationSource;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public V2ConversationC2CInfo setLevel(int level) {
        this.level = level;
        return this;
    }

    public V2ConversationC2CInfo setVip(boolean vip) {
        isVip = vip;
        return this;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    public String getDayRecommend() {
        return dayRecommend;
    }

    public DressUp getDressUp() {
        return dressUp;
    }

    public V2ConversationC2CInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public boolean isShowIntimacy() {
        return isShowIntimacy;
    }

    public String getAgeCity() {
        return ageCity;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSignature() {
        return signature;
    }

    public V2ConversationC2CInfo setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public V2ConversationC2CInfo setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
        return this;
    }

    public V2ConversationC2CInfo setIntimacyRelation(boolean intimacyRelation) {
        this.intimacyRelation = intimacyRelation;
        return this;
    }

    public V2ConversationC2CInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public V2ConversationC2CInfo setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public V2ConversationC2CInfo setTimeExaltedTagUrl(String timeExaltedTagUrl) {
        this.timeExaltedTagUrl = timeExaltedTagUrl;
        return this;
    }

    public boolean isVip() {
        return isVip;
    }

    public long getReplyRewardEndTime() {
        return replyRewardEndTime;
    }

    public V2ConversationC2CInfo setLocation(String location) {
        this.location = location;
        return this;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * Despite its parameter name, this fills intimacyTagValue, which is the value getIntimacyTag
     * returns.
     */
    public V2ConversationC2CInfo setIntimacyTagValue(String statusText) {
        this.intimacyTagValue = statusText;
        return this;
    }


    public Integer getVipLevel() {
        return vipLevel;
    }

    public String getSex() {
        return sex;
    }


    public V2ConversationC2CInfo setVpRoomId(String vpRoomId) {
        this.vpRoomId = vpRoomId;
        return this;
    }

    public String getVpRoomId() {
        return vpRoomId;
    }

    public V2ConversationC2CInfo setDayRecommend(String dayRecommend) {
        this.dayRecommend = dayRecommend;
        return this;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public V2ConversationC2CInfo setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public String getCity() {
        return city;
    }

    public String getUserType() {
        return userType;
    }


    public V2ConversationC2CInfo setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }

    public V2ConversationC2CInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public V2ConversationC2CInfo setVpLevel(String vpLevel) {
        this.vpLevel = vpLevel;
        return this;
    }

    public V2ConversationC2CInfo setMessageActiveChatUpText(String messageActiveChatUpText) {
        this.messageActiveChatUpText = messageActiveChatUpText;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        // There is no identity shortcut. A null argument or one of another type fails the
        // instanceof test and returns false.
        if (!(o instanceof V2ConversationC2CInfo)) return false;
        V2ConversationC2CInfo that = (V2ConversationC2CInfo) o;
        // Several fields are left unchecked: userId, avatarUrl, intimacyTag, intimacyTagValue,
        // vipLevel, vpLevel, unreadCount, isMuted, foldType, messageSummary, timeExaltedTagUrl,
        // messageActiveChatUpText, replyRewardNote and dressUp. intimacyNumber is tested with both
        // Double.compare and ==, and both must hold. NaN fails == and 0.0 against -0.0 fails
        // Double.compare, so either case makes equals false. signature and location use
        // TextUtils.equals, which treats two nulls as equal.
        return intimacyRelation == that.intimacyRelation &&
                isShowIntimacy == that.isShowIntimacy &&
                Double.compare(that.intimacyNumber, intimacyNumber) == 0 &&
                isNewUser == that.isNewUser &&
                onLine == that.onLine &&
                replyRewardEndTime == that.replyRewardEndTime &&
                Objects.equals(relationSource, that.relationSource) &&
                Objects.equals(city, that.city) &&
                Objects.equals(ageCity, that.ageCity) &&
                Objects.equals(vpRoomId, that.vpRoomId) &&
                Objects.equals(videoUrl, that.videoUrl) &&
                Objects.equals(note, that.note) &&
                Objects.equals(nobleIcon, that.nobleIcon) &&
                Objects.equals(avatarFrame, that.avatarFrame) &&
                Objects.equals(nameColor, that.nameColor) &&
                Objects.equals(dayRecommend, that.dayRecommend) &&
                goldStar == that.goldStar &&
                Objects.equals(provinceName, that.provinceName) &&
                createdAt == that.createdAt &&
                Objects.equals(sex, that.sex) &&
                payUser == that.payUser &&
                Objects.equals(channel, that.channel) &&
                Objects.equals(distance, that.distance) &&
                Objects.equals(userType, that.userType) &&
                Objects.equals(nickName, that.nickName) &&
                isVip == that.isVip &&
                Objects.equals(remark, that.remark) &&
                level == that.level &&
                isHidden == that.isHidden &&
                TextUtils.equals(signature, that.signature) &&
                intimacyNumber == that.intimacyNumber &&
                TextUtils.equals(location, that.location);

    }

    @Override
    public int hashCode() {
        // Hashes every field equals compares except remark, so entries that are equal still get
        // equal hashes. intimacyNumber is listed twice, which shifts the hash value but keeps that
        // rule.
        return Objects.hash(intimacyRelation, isShowIntimacy, intimacyNumber, relationSource, isNewUser,
                onLine, city, ageCity, vpRoomId, videoUrl, note, replyRewardEndTime, nobleIcon, avatarFrame,
                nameColor, goldStar, dayRecommend, provinceName, createdAt, sex, payUser, channel, distance, userType, nickName,
                isVip, level, signature, intimacyNumber, location, isHidden);
    }

    @Override
    public String toString() {
        // Includes foldType, messageActiveChatUpText, replyRewardNote and timeExaltedTagUrl, which
        // equals ignores. It leaves out userId, avatarUrl, remark, signature, location, isVip,
        // level and isHidden. String values sit inside quotes, so a null prints as 'null'.
        return "V2ConversationC2CInfo{" +
                "intimacyRelation=" + intimacyRelation +
                ", isShowIntimacy=" + isShowIntimacy +
                ", intimacyNumber=" + intimacyNumber +
                ", relationSource='" + relationSource + '\'' +
                ", isNewUser=" + isNewUser +
                ", onLine=" + onLine +
                ", foldType=" + foldType +
                ", city='" + city + '\'' +
                ", ageCity='" + ageCity + '\'' +
                ", vpRoomId='" + vpRoomId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", goldStar=" + goldStar +
                ", dayRecommend='" + dayRecommend + '\'' +
                ", note='" + note + '\'' +
                ", messageActiveChatUpText='" + messageActiveChatUpText + '\'' +
                ", replyRewardNote='" + replyRewardNote + '\'' +
                ", replyRewardEndTime=" + replyRewardEndTime +
                ", nobleIcon='" + nobleIcon + '\'' +
                ", avatarFrame='" + avatarFrame + '\'' +
                ", nameColor='" + nameColor + '\'' +
                ", timeExaltedTagUrl='" + timeExaltedTagUrl + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", createdAt=" + createdAt +
                ", sex='" + sex + '\'' +
                ", payUser=" + payUser +
                ", channel='" + channel + '\'' +
                ", distance=" + distance +
                ", userType='" + userType + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
