// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager im() {
        return V2TIMManager.getInstance();
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !im().msgListeners.contains(listener)) {
            im().msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        im().msgListeners.remove(listener);
    }

    // ---- making messages

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = createCustomMessage(data);
        message.getCustomElem().setDescription(description);
        message.getCustomElem().setExtension(extension);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO,
                new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, new V2TIMFaceElem(index, data));
    }

    /**
     * compatibleText is ignored here; in the SDK it is the text shown by clients that can't
     * display a merged message.
     */
    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_MERGER, new V2TIMMergerElem(messageList, title, abstractList));
    }

    // ---- sending

    /**
     * Sends from the logged-in user to receiver, or to groupID. onlineUserOnly messages reach the
     * listeners of a receiver that is logged in and are kept nowhere. Returns the message ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMValueCallback<V2TIMMessage> callback) {
        String sender = im().getLoginUser();
        if (sender == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        if (message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            // Sent already: kept where it went, not sent twice.
            V2TIMManager.succeed(callback, message);
            return message.msgID;
        }
        message.priority = priority;
        message.offlinePushInfo = offlinePushInfo;
        int code = V2TIMLocalServer.beforeSend(sender, receiver, groupID, message);
        if (code == 0) {
            code = im().deliver(message, sender, receiver, groupID, onlineUserOnly, true);
        }
        if (code != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, code, "send failed");
            return message.msgID;
        }
        // The SDK reports upload progress as media is sent; here a send callback gets a single
        // onProgress(100), posted before the success.
        if (callback instanceof V2TIMSendCallback) {
            V2TIMManager.post(() -> ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100));
        }
        V2TIMManager.succeed(callback, message);
        return message.msgID;
    }

    // ---- history

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    /** Newest first, older than lastMsg when one is given. */
    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = im();
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (im) {
            String owner = im.getLoginUser();
            if (owner == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation conversation = im.conversationsOf(owner).get(conversationID);
            if (conversation != null) {
                List<V2TIMMessage> all = conversation.messages;
                for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
                    V2TIMMessage message = all.get(i);
                    if (lastMsg == null || message.seq < lastMsg.seq) {
                        page.add(message);
                    }
                }
            }
        }
        V2TIMManager.succeed(callback, page);
    }

    // ---- read state, delete, revoke

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead("group_" + groupID, callback);
    }

    private void markAsRead(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = im();
        synchronized (im) {
            String owner = im.getLoginUser();
            if (owner == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation conversation = im.conversationsOf(owner).get(conversationID);
            if (conversation != null) {
                for (V2TIMMessage message : conversation.messages) {
                    if (!owner.equals(message.sender)) {
                        message.peerRead = true;
                    }
                }
                if (conversation.unreadCount != 0) {
                    conversation.unreadCount = 0;
                    im.notifyConversation(conversation, false, true);
                }
            }
        }
        V2TIMManager.succeed(callback);
    }

    /**
     * This call needs no logged-in user, unlike the other calls here and unlike the SDK, which
     * fails calls made before login; it just sets peerRead on each given message and succeeds.
     */
    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        synchronized (im()) {
            for (V2TIMMessage message : messageList) {
                message.peerRead = true;
            }
        }
        V2TIMManager.succeed(callback);
    }

    /** Deletes the messages from the logged-in user's conversations only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        V2TIMManager im = im();
        synchronized (im) {
            String owner = im.getLoginUser();
            if (owner == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (V2TIMConversation conversation : im.conversationsOf(owner).values()) {
                if (conversation.messages.removeAll(messages) && messages.contains(conversation.lastMessage)) {
                    int size = conversation.messages.size();
                    conversation.lastMessage = size == 0 ? null : conversation.messages.get(size - 1);
                }
            }
        }
        V2TIMManager.succeed(callback);
    }

    /** Only one's own sent message may be revoked; the other parties' listeners are told. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        V2TIMManager im = im();
        synchronized (im) {
            String owner = im.getLoginUser();
            if (owner == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            // No age limit is checked here, unlike the SDK, which refuses to revoke a message sent
            // longer ago than the app's configured revoke time.
            if (message == null || message.msgID == null || !owner.equals(message.sender)
                    || message.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message can't be revoked");
                return;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        }
        V2TIMManager.succeed(callback);
    }
}
