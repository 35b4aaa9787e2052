/*
 * A voice room's full state as the backend sends it when a room is created, joined or restored. It
 * covers the room's texts, its owner, the IM group it is tied to, its flags and counters, the seat
 * and admin lists, the running auction, and the airdrops and red packets still open. Several
 * fields reuse chat-kit and IM types (MikeSeatInfo, RoomAdmin, VPAuction and the custom-message
 * data classes), so one response can fill both the seat layout and the message layer. The class
 * has only getters, so any field not filled from outside reads as null, 0 or false.
 */
package com.norvadex.live.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.VPAuction;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import java.io.Serializable;
import java.util.List;

/**
 * A voice room as the backend gives it on create, join and restore: the room, its owner, seats,
 * admins, auction and the airdrops and red packets running in it.
 */
public class LiveRoomInfo implements Serializable {
    /**
     * roomId identifies the voice room itself, while groupId and groupOwnerId further down belong
     * to the IM group that goes with it.
     */
    private String roomId;
    private String topic;
    private String theme;
    private String pattern;
    private String ownerId;
    private String ownerName;
    private String ownerAvatar;
    private String notice;
    /**
     * Kept apart from ownerId, because the IM group's owner and the room's owner are separate
     * fields and either may be filled without the other.
     */
    private String groupOwnerId;
    private String bgImg;
    private String fireVal;
    private String groupId;
    private String groupAvatar;
    private String groupName;
    /**
     * A token the client holds for logging in to the room, kept as received.
     */
    private String loginRoomToken;
    private boolean hidden;
    private boolean enableHat;
    private boolean apply;
    /**
     * Yesterday's ranks are longs, and 0 is also what an unfilled response gives.
     */
    private long yesterdayReceiveRank;
    private long yesterdayGiveRank;
    /**
     * The name is used as it stands; it sits next to redPackageCoin, the other red-packet figure.
     */
    private long readPackageRemaining;
    private long redPackageCoin;
    private long applyCnt;
    private long audienceCnt;
    private Adornment adornment;
    /**
     * Null when the response carries no auction.
     */
    private VPAuction auction;
    /**
     * Uses the seat adapter's own MikeSeatInfo type, so the list can be handed to the seat layout
     * without conversion.
     */
    private List<MikeSeatInfo> seatList;
    private List<RoomAdmin> adminList;
    /**
     * Uses the same data classes as the IM custom messages, so airdrops that are still running on
     * restore look the same as ones that arrive live.
     */
    private List<CustomMsgAirdropData> airdropList;
    private List<CustomMsgRedPacketData> redPacketList;

    /**
     * Each list getter below returns the stored list itself, not a copy, so a caller that changes
     * it changes this object.
     */
    public String getRoomId() {
        return roomId;
    }

    public String getTopic() {
        return topic;
    }

    public String getTheme() {
        return theme;
    }

    public String getPattern() {
        return pattern;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getNotice() {
        return notice;
    }

    public String getGroupOwnerId() {
        return groupOwnerId;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getFireVal() {
        return fireVal;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLoginRoomToken() {
        return loginRoomToken;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isEnableHat() {
        return enableHat;
    }

    public boolean isApply() {
        return apply;
    }

    public long getYesterdayReceiveRank() {
        return yesterdayReceiveRank;
    }

    public long getYesterdayGiveRank() {
        return yesterdayGiveRank;
    }

    public long getReadPackageRemaining() {
        return readPackageRemaining;
    }

    public long getRedPackageCoin() {
        return redPackageCoin;
    }

    public long getApplyCnt() {
        return applyCnt;
    }

    public long getAudienceCnt() {
        return audienceCnt;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public VPAuction getAuction() {
        return auction;
    }

    public List<MikeSeatInfo> getSeatList() {
        return seatList;
    }

    public List<RoomAdmin> getAdminList() {
        return adminList;
    }

    public List<CustomMsgAirdropData> getAirdropList() {
        return airdropList;
    }

    public List<CustomMsgRedPacketData> getRedPacketList() {
        return redPacketList;
    }
}
