/*
 * Converts an IM SDK conversation into a flat, serializable list item and defines how such items
 * sort. fromV2TIMConversation does most of the filling. It copies identity, name, avatar, pin,
 * unread count and order key. It then reads the last message's custom JSON payload for a type and
 * a video-call flag, and builds a preview string through MessageInfoUtil. compareTo ranks items by
 * type, system-notice state, pin, group and order key, while equals and hashCode go by
 * conversationId alone. Chainable setters let callers adjust items after conversion.
 */
package com.tencent.qcloud.tim.uikit.modules.v2conversation;

import app.conversation.ImSdkFacade;
import app.conversation.util.IdChecker;

import android.text.TextUtils;

import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgHandLinkTextData;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class V2Conversation implements Serializable, Comparable<V2Conversation> {
    //会话id
    public String conversationId;

    //会话类型
    public int type = 0;
    /**
     * Copied from the last message's MessageInfo only when that message converts with a non-null
     * extra; it stays 0 otherwise.
     */
    public int status;
    //会话名称
    public String showName;
    //会话头像
    public String faceUrl;
    //群聊为群id 单聊为对方用户id
    public String targetId;

    /**
     * The type key of the last message's custom JSON. It is 0 when the message has no such payload
     * or the payload fails to parse in full.
     */
    public int customType;

    /**
     * Besides serving as the badge count, this drives isSystemNotify and so the sort order.
     */
    public long unreadCount;

    public int styleType;

    public String extra;

    /**
     * The factory never sets this; muted, styleType, lastText, userData and c2cInfo keep their
     * defaults until a caller sets them.
     */
    public boolean muted;

    public long lastMessageTime;

    public V2ConversationC2CInfo c2cInfo;

    /**
     * Last tiebreak in compareTo: among otherwise equal items, the larger value sorts first.
     */
    public long orderKey;
    //是否是群聊
    public boolean group;
    //是否被置顶
    public boolean pinned;

    public String  lastText;
    public int msgType;
    public boolean self;
    public boolean peerRead;
    public boolean videoCall;
    public boolean validC2C;
    public String  pageNote;
    public int chatUp;

    public String userData;


    public V2Conversation() {
    }

    /**
     * Returns null for a null conversation or for any type other than one-to-one or group, so
     * callers must skip null results. Without a last message, only the identity fields are filled
     * and extra stays null.
     */
    public static V2Conversation fromV2TIMConversation(V2TIMConversation conversation) {
        if (conversation == null) return null;
        //过滤掉非会话类型
        if (conversation.getType() != V2TIMConversation.V2TIM_C2C && conversation.getType() != V2TIMConversation.V2TIM_GROUP) {
            return null;
        }
        boolean group =  V2TIMConversation.V2TIM_GROUP == conversation.getType();
        // validC2C evaluates (group || !official) ? false : true. A one-to-one chat whose user id
        // IdChecker reports as official yields true, and every group yields false. targetId takes
        // the group id for groups and the user id otherwise.
        V2Conversation convertVo = new V2Conversation().setType(0)
                .setConversationId(conversation.getConversationID())
                .setFaceUrl(conversation.getFaceUrl())
                .setShowName(conversation.getShowName())
                .setTargetId(group ? conversation.getGroupID() : conversation.getUserID())
                .setGroup(group)
                .setPinned(conversation.isPinned())
                .setUnreadCount(conversation.getUnreadCount())
                .setValidC2C(group || !IdChecker.isOfficialId(conversation.getUserID()) ? false : true)
                .setOrderKey(conversation.getOrderKey());

        V2TIMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            try {
                // Any exception in this chain, such as a null custom element or bytes that are not
                // JSON, jumps to the catch. So customType and videoCall are set only together,
                // after both JSON layers parse.
                V2TIMCustomElem v2TIMCustomElem = lastMessage.getCustomElem();
                String data = new String(v2TIMCustomElem.getData());
                JSONObject log = new JSONObject(data);
                int type = log.optInt("type");
                // custom_data holds JSON as a string and is parsed a second time. When the key is
                // absent, optString gives an empty string and new JSONObject throws, so a payload
                // with type 5 but no custom_data still ends with customType 0.
                String s = log.optString("custom_data");
                JSONObject log1 = new JSONObject(s);
                String callType = log1.optString("callType");
                convertVo.setCustomType(type).setVideoCall(TextUtils.equals(callType,"video"));
            }catch (Exception e){
                e.printStackTrace();
                convertVo.setCustomType(0);
            }

            // Time, peer-read and self flags come from the SDK message itself, so they are set
            // whether or not the custom payload parsed.
            convertVo.setLastMessageTime(lastMessage.getTimestamp());
            convertVo.setPeerRead(lastMessage.isPeerRead());
            convertVo.setSelf(lastMessage.isSelf());

            MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(lastMessage);
            //如果messageInfo 不会空 并且 extra 也不为空
            if (messageInfo != null && messageInfo.getExtra() != null) {
                StringBuilder sb = new StringBuilder();
                // In groups, every message type except 8192 gets a sender prefix, using the
                // nickname or, if that is empty, the sender id. For example, sender id u1 with no
                // nickname and extra hi gives u1:hi.
                if (group && messageInfo.getMsgType() != 8192) {
                    String name = messageInfo.getTimMessage().getNickName();
                    if (TextUtils.isEmpty(name)) {
                        name = messageInfo.getTimMessage().getSender();
                    }
                    sb.append(name).append(":");
                }
                //单聊中自己发出的 CustomMsgHandLinkTextData 消息
                if (!group && messageInfo.getMsgType() == 4352 && messageInfo.isSelf() && messageInfo.getExtraData() instanceof CustomMsgHandLinkTextData) {
                    // Only a self-sent one-to-one message of type 4352 whose extra data is
                    // CustomMsgHandLinkTextData reaches here. An empty note is skipped, so
                    // pageNote stays null rather than empty.
                    CustomMsgHandLinkTextData  ex = (CustomMsgHandLinkTextData) messageInfo.getExtraData();
                    if (!TextUtils.isEmpty(ex.messagePageNote)) {
                        convertVo.setPageNote(ex.messagePageNote);
                    }
                    convertVo.setChatUp(ex.isChatUp);
                }

                convertVo.setExtra(sb.append(messageInfo.getExtra().toString()).toString());

                convertVo.setMsgType(messageInfo.getMsgType());
                convertVo.setStatus(messageInfo.getStatus());
            }else {
                // When the message can't be converted or has no extra, the preview falls back to
                // the generic system-message string, and msgType and status stay 0.
                convertVo.setExtra(ImSdkFacade.getContext().getString(R.string.msg_type_system));
            }
        }

        return convertVo;
    }

    public String getUserData() {
        return userData;
    }

    public V2Conversation setUserData(String userData) {
        this.userData = userData;
        return this;
    }

    public V2Conversation setSelf(boolean self) {
        this.self = self;
        return this;
    }

    public int getCustomType() {
        return customType;
    }

    public int getStatus() {
        return status;
    }

    public V2Conversation setValidC2C(boolean validC2C) {
        this.validC2C = validC2C;
        return this;
    }

    public V2Conversation setCustomType(int customType) {
        this.customType = customType;
        return this;
    }

    public V2Conversation setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
        return this;
    }

    public String getLastText() {
        return lastText;
    }

    public String getConversationId() {
        return conversationId;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    @Override
    public int compareTo(V2Conversation o) {
        // Each step compares o against this, so the list sorts in descending order: a higher type
        // first, then system notices, pinned items and groups ahead of the rest, then the larger
        // orderKey. For example, if o is pinned and this is not, the result is 1 and this sorts
        // after o.
        int typeInt = Integer.compare(o.type , this.type);
        if (typeInt != 0) {
            return typeInt;
        }

        // isSystemNotify depends on unreadCount, so reading a system conversation down to zero
        // moves it lower on the next sort.
        if (o.isSystemNotify() != this.isSystemNotify()) {
            return o.isSystemNotify() ? 1 : -1;
        }

        if (o.pinned != this.pinned) {
            return o.pinned ? 1 : -1;
        }


        if (o.group != this.group) {
            return o.group ?  1 : -1;
        }

        // Two different conversations that tie on every key compare as 0, even though equals tells
        // them apart by conversationId.
        return Long.compare(o.orderKey, this.orderKey);
    }

    public V2Conversation setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
        return this;
    }
    public V2Conversation setChatUp(int chatUp) {
        this.chatUp = chatUp;
        return this;
    }

    public V2Conversation setStatus(int status) {
        this.status = status;
        return this;
    }

    public V2Conversation setGroup(boolean group) {
        this.group = group;
        return this;
    }

    public V2Conversation setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public int getStyleType() {
        return styleType;
    }

    public boolean isSystemNotify() {
        // True only for the literal target id 10000 with at least one unread message.
        return  !TextUtils.isEmpty(targetId) && targetId.equals("10000") && unreadCount > 0;
    }

    public V2Conversation setOrderKey(long orderKey) {
        this.orderKey = orderKey;
        return this;
    }

    public String getPageNote() {
        return pageNote;
    }

    public int getMsgType() {
        return msgType;
    }


    public boolean isVideoCall() {
        return videoCall;
    }

    public V2Conversation setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public boolean isMuted() {
        return muted;
    }

    public V2Conversation setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public V2Conversation setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
        return this;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public boolean isOnline() {
        // c2cInfo is filled only through setC2cInfo, so a freshly converted item reports offline.
        if (c2cInfo == null) {
            return false;
        }
        return c2cInfo.isOnLine();
    }

    public boolean isGroup() {
        return group;
    }

    public int getChatUp() {
        return chatUp;
    }

    public V2ConversationC2CInfo getC2cInfo() {
        return c2cInfo;
    }

    public void setC2cInfo(V2ConversationC2CInfo c2cInfo) {
        this.c2cInfo = c2cInfo;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2Conversation setLastText(String lastText) {
        this.lastText = lastText;
        return this;
    }
    public V2Conversation setPageNote(String pageNote) {
        this.pageNote = pageNote;
        return this;
    }

    public V2Conversation setConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public String getShowName() {
        return showName;
    }

    public V2Conversation setType(int type) {
        this.type = type;
        return this;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2Conversation setStyleType(int styleType) {
        this.styleType = styleType;
        return this;
    }

    public String getExtra() {
        // Never returns null, so display code need not check; a conversation with no last message
        // shows an empty preview.
        return  extra == null ? "" : extra;
    }

    /**
     * 未读消息
     */
    public long getUnreadCount() {
        return unreadCount;
    }

    public boolean isSelf() {
        return self;
    }

    public V2Conversation setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public V2Conversation setShowName(String showName) {
        this.showName = showName;
        return this;
    }
    public boolean isValidC2C() {
        return validC2C;
    }

    /**
     * 消息
     */
    public V2Conversation setExtra(String extra) {
        this.extra = extra;
        return this;
    }


    public V2Conversation setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        return this;
    }

    public V2Conversation setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        //instanceof 子类向父类进行类型转换的类型检查操作
        //左边的对象是右边类或子类创建的对象
        if (!(o instanceof V2Conversation)) return false;

        V2Conversation that = (V2Conversation) o;
        // Identity is conversationId alone, so a refreshed copy with a new unread count or preview
        // matches the stale item in lists and hash sets.
        return Objects.equals(conversationId, that.conversationId);
    }

    public String getId() {
        return this.targetId;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int hashCode() {

        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Objects.hash(conversationId);
    }

    @Override
    public String toString() {
        // Scales lastMessageTime by 1000 before formatting the date, and prints the computed
        // isSystemNotify and isOnline values rather than stored fields.
        return "V2Conversation{" +
                ", title=" + showName +
                ", isSystemNotify=" + isSystemNotify() +
                ", pinned=" + pinned +
                ", isGroup=" + group +
                ", isONLine=" + isOnline() +
                ", lastMessageTime=" + DateTimeUtil.getDateYMd(lastMessageTime * 1000)+
                ", orderKey=" + orderKey;
    }
}
