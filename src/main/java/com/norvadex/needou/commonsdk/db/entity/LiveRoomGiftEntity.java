/*
 * Holds one live-room gift record as an ObjectBox entity. LiveRoomGiftEntity_ exposes roomId and
 * timestamp as the queryable properties, so the history is looked up by room and ordered or ranged
 * by time. The id is the only field without a setter, so only the store fills it. Fields without
 * getters (roomId, senderId, the avatars, receiverId) are read through the public fields.
 */
package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A gift sent in a live room (who to whom, what, how many, at what unit price, when in seconds),
 * kept for the room's gift history. build() starts one; its setters chain.
 */
@Entity
public class LiveRoomGiftEntity {

    /**
     * ObjectBox treats an id of 0 as a new object and assigns the real id when the entity is put.
     */
    @Id
    public long id;
    /**
     * Seconds, per the class comment, and a query property, so writers and range queries must use
     * the same unit.
     */
    public long timestamp;
    public String roomId;
    public String senderId;
    public String senderName;
    public String senderAvatar;
    public String giftName;
    public String giftIcon;
    /**
     * Count and price are kept as strings. Any arithmetic, such as count times price, has to parse
     * them first and cope with empty or non-numeric text.
     */
    public String giftCount;
    public String giftPrice;
    public String receiverId;
    public String receiverName;
    public String receiverAvatar;

    /**
     * Same as the no-argument constructor, but it gives a chain a starting point, e.g.
     * build().setRoomId(r).setTimestamp(t).setGiftCount("2").
     */
    public static LiveRoomGiftEntity build() {
        return new LiveRoomGiftEntity();
    }

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Every setter returns this instead of void, which is what lets the calls chain. Changing one
     * to void would break every chain that runs through it.
     */
    public LiveRoomGiftEntity setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public LiveRoomGiftEntity setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public LiveRoomGiftEntity setSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public String getSenderName() {
        return senderName;
    }

    public LiveRoomGiftEntity setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    public LiveRoomGiftEntity setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public LiveRoomGiftEntity setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public LiveRoomGiftEntity setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
        return this;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public LiveRoomGiftEntity setGiftCount(String giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public LiveRoomGiftEntity setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
        return this;
    }

    public LiveRoomGiftEntity setReceiverId(String receiverId) {
        this.receiverId = receiverId;
        return this;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public LiveRoomGiftEntity setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public LiveRoomGiftEntity setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
        return this;
    }
}
