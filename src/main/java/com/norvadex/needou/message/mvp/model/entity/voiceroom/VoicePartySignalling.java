/*
 * Holds one voice-room signal. type says which signal it is. The other fields give the room, the
 * target user, the owner's id, name and avatar, and seatNum and seatType. Every field has a getter
 * only.
 */
package com.norvadex.needou.message.mvp.model.entity.voiceroom;

/**
 * 语音房信令（自定义消息 1411）：type 7 通知上麦，8 邀请上麦，10/11 暂停/恢复，21 上麦。
 */
public class VoicePartySignalling {
    private int type;
    private String roomId;
    private String targetUserId;
    private String ownerId;
    private String ownerName;
    private String ownerAvatar;
    private int seatNum;
    private String seatType;

    public int getType() {
        return type;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTargetUserId() {
        return targetUserId;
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

    public int getSeatNum() {
        return seatNum;
    }

    public String getSeatType() {
        return seatType;
    }
}
