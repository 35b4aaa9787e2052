/*
 * Mutable record for one red packet: sender details, amount, counts, type, title, message and
 * group data, and a grabAt time. Its public fields may be assigned directly as well as through the
 * setters. Four fields are transient, so Java serialization and Gson's default rules skip them,
 * and they keep their defaults in a deserialized copy. compareTo orders records by grabAt alone,
 * so a sorted list puts the smallest grabAt first.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import androidx.annotation.NonNull;

public class CustomMsgRedPacketData implements Comparable<CustomMsgRedPacketData> {

    /**
     * The explicit no-arg constructor lets reflective creators run the field initializers, so sex
     * starts as "unlimited" whenever the input gives no value.
     */
    public CustomMsgRedPacketData() {
    }

    public String amount;
    public String redCount;
    public String redGoldCount;
    public String redId;

    public String redTitle;
    public String redType;
    public String sendAvatarUrl;
    public String senderId;

    public String senderName;
    /**
     * This field has no setter, so only direct assignment or deserialization replaces the default.
     */
    public String sex = "unlimited";

    public String vpContent;
    public String vpOwnerId;
    public String vpOwnerName;
    public String customName;
    public long grabAt;
    public String msgId;
    public String groupName;
    /**
     * Transient, so a copy rebuilt from serialized form has a null groupId until setGroupId runs.
     */
    public transient String groupId;

    public String getAmount() {
        return amount;
    }

    public String getCustomName() {
        return customName;
    }

    public long getGrabAt() {
        return grabAt;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getRedCount() {
        return redCount;
    }

    public String getRedGoldCount() {
        return redGoldCount;
    }

    public String getRedId() {
        return redId;
    }

    public String getRedPackageName() {
        return redPackageName;
    }

    public String getRedPackageTips() {
        return redPackageTips;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public String getRedTitle() {
        return redTitle;
    }

    public String getRedType() {
        return redType;
    }

    public String getSendAvatarUrl() {
        return sendAvatarUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSex() {
        return sex;
    }

    public String getVpContent() {
        return vpContent;
    }

    public String getVpOwnerId() {
        return vpOwnerId;
    }

    public String getVpOwnerName() {
        return vpOwnerName;
    }


    /**
     * Transient like groupId: after deserialization the status is 0 and the tips and name are null
     * until their setters run.
     */
    public transient int redPacketStatus;
    public transient String redPackageTips;
    public transient String redPackageName;

    public void setAmount(String t) {
        amount = t;
    }

    public void setCustomName(String t) {
        customName = t;
    }

    public void setGrabAt(long t) {
        grabAt = t;
    }

    public void setGroupId(String t) {
        groupId = t;
    }

    public void setMsgId(String t) {
        msgId = t;
    }
    public void setRedId(String t) {
        redId = t;
    }

    public void setRedPackageName(String redPackageName) {
        this.redPackageName = redPackageName;
    }

    public void setRedPackageTips(String t) {
        redPackageTips = t;
    }

    public void setRedPacketStatus(int t) {
        redPacketStatus = t;
    }

    public void setRedType(String t) {
        redType = t;
    }

    public void setSendAvatarUrl(String t) {
        sendAvatarUrl = t;
    }

    /**
     * Orders ascending by grabAt only: 100 against 200 returns -1, 200 against 100 returns 1, and
     * equal times return 0 whatever the other fields hold. So a sorted set would keep just one of
     * two packets with the same grabAt.
     */
    @Override
    public int compareTo(@NonNull CustomMsgRedPacketData o) {
        if (grabAt > o.grabAt) {
            return 1;
        } else if (grabAt == o.grabAt) {
            return 0;
        } else {
            return -1;
        }
    }
}
