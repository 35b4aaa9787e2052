// Stand-in for Tencent IM SDK V2 (com.tencent.imsdk.v2): the in-process IM of stubs/ (see V2TIMManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The logged-in user's conversations. */
public class V2TIMConversationManager {
    private final V2TIMManager im() {
        return V2TIMManager.getInstance();
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !im().conversationListeners.contains(listener)) {
            im().conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        im().conversationListeners.remove(listener);
    }

    /** Newest first; nextSeq is the index to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = im();
        V2TIMConversationResult result;
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> all = new ArrayList<>(im.conversationsOf(im.getLoginUser()).values());
            all.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
            // Here nextSeq is a plain index, clamped to the list size, into a list sorted at call
            // time. The IM SDK treats it as a cursor taken from the last result, starting at 0.
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = Math.min(from + Math.max(count, 0), all.size());
            result = new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        }
        V2TIMManager.succeed(callback, result);
    }

    /** The ones of conversationIDList that exist, in the order asked. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager im = im();
        List<V2TIMConversation> list = new ArrayList<>();
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Map<String, V2TIMConversation> map = im.conversationsOf(im.getLoginUser());
            for (String id : conversationIDList) {
                V2TIMConversation conversation = map.get(id);
                if (conversation != null) {
                    list.add(conversation);
                }
            }
        }
        V2TIMManager.succeed(callback, list);
    }

    /** An unknown ID answers an empty conversation, which is kept only once a message comes. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = im();
        V2TIMConversation conversation;
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            conversation = im.conversationsOf(im.getLoginUser()).get(conversationID);
            if (conversation == null) {
                if (conversationID.startsWith("c2c_")) {
                    conversation = new V2TIMConversation(V2TIMConversation.V2TIM_C2C, conversationID.substring(4));
                } else if (conversationID.startsWith("group_")) {
                    conversation = new V2TIMConversation(V2TIMConversation.V2TIM_GROUP, conversationID.substring(6));
                } else {
                    V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "bad conversationID");
                    return;
                }
            }
        }
        V2TIMManager.succeed(callback, conversation);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = im();
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation removed = im.conversationsOf(im.getLoginUser()).remove(conversationID);
            if (removed != null && removed.unreadCount != 0) {
                long total = im.totalUnread(im.getLoginUser());
                for (V2TIMConversationListener listener : im.conversationListeners) {
                    V2TIMManager.post(() -> listener.onTotalUnreadMessageCountChanged(total));
                }
            }
        }
        V2TIMManager.succeed(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager im = im();
        long total;
        synchronized (im) {
            if (im.getLoginUser() == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            total = im.totalUnread(im.getLoginUser());
        }
        V2TIMManager.succeed(callback, total);
    }
}
