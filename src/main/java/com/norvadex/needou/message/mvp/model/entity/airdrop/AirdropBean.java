/*
 * Holds an airdrop's id, names, sender, SVGA, type, status, grab time and voice-room content, read
 * through getters. changeFor copies these values into a new CustomMsgAirdropData. The copy
 * includes realVerify, which has no getter here, so changeFor is the only shown way that value
 * leaves the bean.
 */
package com.norvadex.needou.message.mvp.model.entity.airdrop;

import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import java.io.Serializable;

/**
 * An airdrop of a group as the enter answer lists it; changeFor makes the airdrop message the float view shows.
 */
public class AirdropBean implements Serializable {
    private String airdropId;
    private String customName;
    private long grabAt;
    private String groupId;
    private String groupName;
    private String msgId;
    private String sendAvatarUrl;
    private String senderId;
    private String senderName;
    private String sex;
    private String realVerify;
    private int status;
    private String svgaUrl;
    private String type;
    private String vpContent;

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

    /** The airdrop as the message of the group (groupId) that carries it. */
    public CustomMsgAirdropData changeFor(String groupId) {
        // changeFor builds a fresh object on each call, so setting fields on one result leaves the
        // bean and other results unchanged.
        CustomMsgAirdropData data = new CustomMsgAirdropData();
        data.setAirdropId(airdropId);
        data.setCustomName(customName);
        data.setGrabAt(grabAt);
        // The groupId argument replaces the bean's own groupId, so the message carries the
        // caller's group even when the stored id differs or is null.
        data.setGroupId(groupId);
        data.setGroupName(groupName);
        data.setMsgId(msgId);
        data.setSendAvatarUrl(sendAvatarUrl);
        data.setSenderId(senderId);
        data.setSenderName(senderName);
        data.setSex(sex);
        data.setRealVerify(realVerify);
        data.setStatus(status);
        data.setSvgaUrl(svgaUrl);
        data.setType(type);
        data.setVpContent(vpContent);
        return data;
    }
}
