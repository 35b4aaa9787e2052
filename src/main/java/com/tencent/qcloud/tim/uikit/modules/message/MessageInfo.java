/*
 * A plain holder of one message's fields, with getters and setters and no logic beyond isPeerRead.
 * Each object gets a uniqueId from a counter shared by every instance in the process. The IM
 * message, the parsed payload and the data Uri are transient, so a serialized copy comes back with
 * them null. A deserialized copy keeps the uniqueId it was stored with rather than taking a new
 * one.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One chat message as the chat screens show it: the IM message it wraps, who sent it and when
 * (seconds), its kind (msgType: 4096 text, 4097 merged, 4098 image, 4099 voice, 4100 video,
 * 4101 file, 4102 location, 4103 custom face, the app's own kinds above), its send status, the
 * text shown for it (extra) and the parsed custom payload (extraData), plus the voice-to-text and
 * translation the user asked for.
 */
public class MessageInfo implements Serializable {

    /**
     * Values for status; a new object starts at 0, which is none of them.
     */
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    /**
     * incrementAndGet keeps ids distinct even when messages are built on several threads; the
     * first one made is 1.
     */
    private static final AtomicLong NEXT_UNIQUE_ID = new AtomicLong();

    private final long uniqueId = NEXT_UNIQUE_ID.incrementAndGet();
    /**
     * The airdrop row copies this into its payload as the msgId.
     */
    private String id;
    private transient V2TIMMessage timMessage;
    private String fromUser;
    private String groupNameCard;
    private boolean group;
    private boolean self;
    private boolean read;
    private boolean peerRead;
    private boolean selected;
    private boolean removed;
    private boolean chatUp;
    private boolean hand;
    private boolean noticeMsg;
    /**
     * The adapter uses this as the row's view type, which picks the row class.
     */
    private int msgType;
    private int status;
    /**
     * In seconds; the rows multiply it by 1000 for a Date and show the time when 300 or more
     * seconds have passed since the message before.
     */
    private long msgTime;
    /**
     * The text row shows its toString(), or an empty string when it is null.
     */
    private Object extra;
    /**
     * The rows cast this to the payload class their kind expects; the text row checks for a link
     * payload with instanceof.
     */
    private transient Object extraData;
    private String customData;
    /**
     * The airdrop row reads it: 0 means not yet grabbed, 4002 shows one wording, and any other
     * value shows as received.
     */
    private int customInt;
    private String dataPath;
    private transient Uri dataUri;
    private String url;
    private String attachUserInfo;
    private int convertStatus;
    private String convertText;
    private int translatorsStatus;
    private String translatorsText;
    /**
     * How many times the voice-to-text was retried.
     */
    public int retryAudioTransNum;

    public long getUniqueId() {
        return uniqueId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getGroupNameCard() {
        return groupNameCard;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Whether the other side has read it: as the IM message tells, or as set here.
     */
    public boolean isPeerRead() {
        // Either source is enough, so setPeerRead(false) cannot hide a read that the IM message
        // reports.
        return peerRead || timMessage != null && timMessage.isPeerRead();
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Marks the message as one the list drops.
     */
    public void remove() {
        // Nothing here clears the mark again.
        removed = true;
    }

    public boolean isRemove() {
        return removed;
    }

    public boolean isChatUp() {
        return chatUp;
    }

    public boolean isHand() {
        return hand;
    }

    public boolean isNoticeMsg() {
        return noticeMsg;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAttachUserInfo() {
        return attachUserInfo;
    }

    public void setAttachUserInfo(String attachUserInfo) {
        this.attachUserInfo = attachUserInfo;
    }

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int convertStatus) {
        this.convertStatus = convertStatus;
    }

    public String getConvertText() {
        return convertText;
    }

    public void setConvertText(String convertText) {
        this.convertText = convertText;
    }

    public int getTranslatorsStatus() {
        return translatorsStatus;
    }

    public void setTranslatorsStatus(int translatorsStatus) {
        this.translatorsStatus = translatorsStatus;
    }

    public String getTranslatorsText() {
        return translatorsText;
    }

    public void setTranslatorsText(String translatorsText) {
        this.translatorsText = translatorsText;
    }
}
