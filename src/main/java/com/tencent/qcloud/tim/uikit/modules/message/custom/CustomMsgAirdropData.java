/*
 * Holds one airdrop record: ids for the airdrop and message, sender name, id and avatar, group id
 * and name, a custom name, sex, an int status, an SVGA url, a string type, a verify flag, vp
 * content and a grab time. Every field is private behind a getter and setter, and the natural
 * order sorts records by grabAt, earliest first.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import androidx.annotation.NonNull;

/**
 * 空投消息
 */
public class CustomMsgAirdropData implements Comparable<CustomMsgAirdropData>{

    private String airdropId;
    private String msgId;
    private String senderName;
    private String senderId;
    private String sendAvatarUrl;
    private String groupId;
    private String groupName;
    private String customName;
    private String sex;
    /**
     * An int, so it reads 0 when never set.
     */
    private int status;
    private String svgaUrl;
    /**
     * A String, unlike the int type codes of CustomMessage.
     */
    private String type;
    private String realVerify;
    private String vpContent;
    /**
     * Defaults to 0, so records whose grab time was never set sort ahead of all records with
     * positive times.
     */
    private long grabAt;

    public String getAirdropId() {
        return airdropId;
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

    public String getRealVerify() {
        return realVerify;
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

    public int getStatus() {
        return status;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getType() {
        return type;
    }

    public String getVpContent() {
        return vpContent;
    }

    public void setAirdropId(String airdropId) {
        this.airdropId = airdropId;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setGrabAt(long grabAt) {
        this.grabAt = grabAt;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRealVerify(String realVerify) {
        this.realVerify = realVerify;
    }

    public void setSendAvatarUrl(String sendAvatarUrl) {
        this.sendAvatarUrl = sendAvatarUrl;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVpContent(String vpContent) {
        this.vpContent = vpContent;
    }

    @Override
    public int compareTo(@NonNull CustomMsgAirdropData o) {
        // Compares explicitly rather than subtracting, so large long values cannot overflow into a
        // wrong sign; grabAt 5 against 9 returns -1. Equal times return 0, so a sorted set ordered
        // this way keeps only one of two records that share a grabAt. A null argument throws a
        // NullPointerException at o.grabAt.
        if (grabAt > o.grabAt) {
            return 1;
        }
        if (grabAt == o.grabAt) {
            return 0;
        }
        return -1;
    }
}
