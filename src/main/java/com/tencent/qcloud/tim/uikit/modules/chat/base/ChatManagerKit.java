package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.text.TextUtils;

import app.conversation.config.ChatConfig;
import app.conversation.listener.MessageListener;

import com.google.gson.Gson;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base of the chat managers (one-to-one and group): it keeps the open chat and its messages
 * (the ChatProvider), loads the history page by page, sends messages through the IM SDK and adds
 * the messages that arrive for the open chat. Subclasses name the chat and react to custom
 * messages.
 */
public abstract class ChatManagerKit extends V2TIMAdvancedMsgListener {
    public static final int MSG_PAGE_COUNT = 20;

    public ChatProvider mCurrentProvider;
    public boolean mIsMore = true;
    public boolean mIsLoading;
    public V2TIMMessage lastLoadedMessage;

    public abstract ChatInfo getCurrentChatInfo();

    public abstract boolean isGroup();

    /** Listens for the IM SDK's new, revoked and modified messages. */
    public void init() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
    }

    public void destroyChat() {
        mCurrentProvider = null;
        lastLoadedMessage = null;
        mIsLoading = false;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        init();
        mCurrentProvider = new ChatProvider();
        mIsMore = true;
        lastLoadedMessage = null;
        mIsLoading = false;
    }

    public ChatProvider getChatProvider() {
        return mCurrentProvider;
    }

    /**
     * Sets the state a custom message (red packet, airdrop, temporary-chat pick) shows, on the
     * message of this id in the open chat and on the IM message, so a reload keeps it.
     */
    public void updateMessageCustomInfo(String msgId, int customInt) {
        if (mCurrentProvider == null || msgId == null) {
            return;
        }
        for (MessageInfo info : mCurrentProvider.getDataSource()) {
            if (msgId.equals(info.getId())) {
                info.setCustomInt(customInt);
                if (info.getTimMessage() != null) {
                    info.getTimMessage().setLocalCustomInt(customInt);
                }
                mCurrentProvider.updateMessageInfo(info);
                return;
            }
        }
    }

    /** Redraws every message of the open chat. */
    public void updateAllMessage() {
        if (mCurrentProvider != null) {
            mCurrentProvider.notifyChanged();
        }
    }

    /** True while a chat is open (its provider exists). */
    public boolean safetyCall() {
        return mCurrentProvider != null && getCurrentChatInfo() != null;
    }

    /** Whether the message belongs to the open chat. */
    public boolean isCurrentChat(V2TIMMessage msg) {
        ChatInfo info = getCurrentChatInfo();
        if (info == null || msg == null) {
            return false;
        }
        return isGroup() ? info.getId().equals(msg.getGroupID())
                : TextUtils.isEmpty(msg.getGroupID()) && info.getId().equals(msg.getUserID());
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        if (isCurrentChat(msg)) {
            onReceiveMessage(msg);
        }
    }

    @Override
    public void onRecvMessageRevoked(String msgID) {
        if (!safetyCall()) {
            return;
        }
        for (MessageInfo info : new ArrayList<>(mCurrentProvider.getDataSource())) {
            if (msgID.equals(info.getId())) {
                mCurrentProvider.deleteMessageInfo(info);
            }
        }
    }

    /** A message of the open chat arrived: it joins the list; custom ones go to the subclass too. */
    public void onReceiveMessage(V2TIMMessage msg) {
        if (!safetyCall()) {
            return;
        }
        List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(msg);
        for (MessageInfo info : infos) {
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                onReceiveCustomMessage(info, msg);
            }
            if (isGroup()) {
                addGroupMessage(info);
            }
            onPerfectMessage(info);
        }
        mCurrentProvider.addMessageList(infos, false);
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(msg.getGroupID(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(msg.getUserID(), null);
        }
    }

    public void onReceiveCustomMessage(MessageInfo info, V2TIMMessage timMessage) {
    }

    /** A custom message among the unread ones of the first history page. */
    public void handleUnreadHistoryCustomMsg(MessageInfo info, V2TIMMessage timMessage) {
    }

    /** A message that joins the list, once converted (subclasses pick out the kinds they show). */
    public void onPerfectMessage(MessageInfo info) {
    }

    public void addGroupMessage(MessageInfo info) {
    }

    /** Completes an outgoing group message (group chats only). */
    public void assembleGroupMessage(MessageInfo info) {
    }

    /**
     * Loads the next page of older messages into the provider (the first page when none is
     * loaded); the callback gets the provider.
     */
    public void loadChatMessages(final MessageListener callback) {
        if (!safetyCall() || mIsLoading) {
            return;
        }
        if (!mIsMore) {
            if (callback != null) {
                callback.onSuccess(mCurrentProvider);
            }
            return;
        }
        mIsLoading = true;
        final ChatProvider provider = mCurrentProvider;
        final boolean firstPage = lastLoadedMessage == null;
        V2TIMValueCallback<List<V2TIMMessage>> result = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                if (provider != mCurrentProvider) {
                    return;
                }
                mIsLoading = false;
                if (!safetyCall()) {
                    return;
                }
                mIsMore = messages.size() >= MSG_PAGE_COUNT;
                if (!messages.isEmpty()) {
                    lastLoadedMessage = messages.get(messages.size() - 1);
                }
                List<V2TIMMessage> ordered = new ArrayList<>(messages);
                Collections.reverse(ordered);
                List<MessageInfo> infos = MessageInfoUtil.TIMMessages2MessageInfos(ordered, isGroup());
                if (firstPage) {
                    for (MessageInfo info : infos) {
                        if (!info.isSelf() && !info.isRead() && info.getTimMessage() != null
                                && info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            handleUnreadHistoryCustomMsg(info, info.getTimMessage());
                        }
                    }
                    if (isGroup()) {
                        V2TIMManager.getMessageManager().markGroupMessageAsRead(getCurrentChatInfo().getId(), null);
                    } else {
                        V2TIMManager.getMessageManager().markC2CMessageAsRead(getCurrentChatInfo().getId(), null);
                    }
                }
                mCurrentProvider.addMessageList(infos, true);
                if (callback != null) {
                    callback.onSuccess(mCurrentProvider);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (provider == mCurrentProvider) {
                    mIsLoading = false;
                }
                if (callback != null) {
                    callback.onError("loadChatMessages", code, desc);
                }
            }
        };
        String id = getCurrentChatInfo().getId();
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(id, MSG_PAGE_COUNT, lastLoadedMessage, result);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(id, MSG_PAGE_COUNT, lastLoadedMessage, result);
        }
    }

    /**
     * Sends the message to the open chat: it shows at once as sending, then as sent or failed.
     * retry re-sends a failed message in its place.
     */
    public void sendMessage(final MessageInfo message, boolean retry, final MessageListener callback) {
        if (!safetyCall() || message == null || message.getTimMessage() == null) {
            return;
        }
        message.setSelf(true);
        message.setRead(true);
        message.setGroup(isGroup());
        if (isGroup()) {
            assembleGroupMessage(message);
        }
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (retry) {
            mCurrentProvider.updateMessageInfo(message);
        } else {
            mCurrentProvider.addMessageInfo(message);
        }
        String id = getCurrentChatInfo().getId();
        // The push payload names the sender (the group, in a group chat) for the offline push and
        // the in-app notice; group messages are not pushed.
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = message.getExtra() == null ? "" : message.getExtra().toString();
        entity.sender = isGroup() ? id : message.getFromUser();
        entity.chatType = isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        entity.nickname = ChatConfig.getInstance().getUserConfig().getNickname();
        entity.faceUrl = ChatConfig.getInstance().getUserConfig().getFaceUrl();
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        containerBean.entity = entity;
        V2TIMOfflinePushInfo pushInfo = new V2TIMOfflinePushInfo();
        pushInfo.setDesc(entity.content);
        pushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        pushInfo.disablePush(isGroup());
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), isGroup() ? null : id,
                isGroup() ? id : null, 0, false, pushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        message.setId(v2TIMMessage.getMsgID());
                        message.setMsgTime(v2TIMMessage.getTimestamp());
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        if (mCurrentProvider != null) {
                            mCurrentProvider.updateMessageInfo(message);
                        }
                        if (callback != null) {
                            callback.onSuccess(mCurrentProvider);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (mCurrentProvider != null) {
                            mCurrentProvider.updateMessageInfo(message);
                        }
                        if (callback != null) {
                            callback.onError("sendMessage", code, desc);
                        }
                    }
                });
    }

    /** Deletes the message from the chat and from the list. */
    public void deleteMessage(final MessageInfo message) {
        if (!safetyCall()) {
            return;
        }
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(message.getTimMessage()), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (mCurrentProvider != null) {
                    mCurrentProvider.deleteMessageInfo(message);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
