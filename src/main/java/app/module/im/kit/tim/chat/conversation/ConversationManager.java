package app.module.im.kit.tim.chat.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.conversation.callback.LongResultCallback;
import app.conversation.listener.MessageListener;
import app.conversation.util.IdChecker;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationOnlineBean;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2Conversation;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationC2CInfo;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM kit's manager of the user's conversations (one-to-one and group): it loads them from the
 * IM service page by page, keeps them with the list's own entries (banner, who looked at me, rising
 * star, the family group, the unanswered), and tells the message lists and the unread observers on every change.
 */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    private static final int PAGE_SIZE = 100;

    /** A conversation list a screen shows: told the whole list each time it changes. */
    public interface ConversationListener {
        void onConversationsChanged(List<V2ConversationInfo> conversations);
    }

    /** The groups whose conversations are marked: a message there named (@) the user. */
    public final Set<String> highlightedGroups = ConcurrentHashMap.newKeySet();

    /** The IM service's conversations by conversation id, then the list's own entries. */
    private final Map<String, V2ConversationInfo> imConversations = new LinkedHashMap<>();
    private final Map<String, V2ConversationInfo> customConversations = new LinkedHashMap<>();
    private final Set<String> pinnedIds = ConcurrentHashMap.newKeySet();
    private final List<ConversationListener> changeListeners = new CopyOnWriteArrayList<>();
    private final List<LongResultCallback> observers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConversationListener activeListener;
    private ConversationListener listener;
    private long nextSeq;
    private boolean active;

    private final V2TIMConversationListener imListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            update(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            update(conversationList);
        }
    };

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the conversation with id (a group's id when isGroup, else a user's) from the list. */
    public void deleteConversation2(String id, boolean isGroup) {
        String conversationId = IdChecker.buildConversationId(id, isGroup);
        synchronized (this) {
            imConversations.remove(conversationId);
        }
        V2TIMManager.getConversationManager().deleteConversation(conversationId, null);
        notifyChanged();
    }

    /** A user the lists send back (disliked): the conversation with them leaves the list too. */
    public void sendBackC2CConversation(String userId) {
        deleteConversation2(userId, false);
    }

    /** The same, as the video shows call it when the user dislikes the one shown. */
    public void setNextSeq(String userId) {
        sendBackC2CConversation(userId);
    }

    /** The one-to-one conversation with the user is read: its unread count goes to 0. */
    public void markC2CMessageAsRead(String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
    }

    /** Marks the group's conversation: a message there named the user (an @, or a private word). */
    public void setGroupHighlight(String groupId) {
        if (groupId != null) {
            highlightedGroups.add(groupId);
        }
    }

    /**
     * Loads the conversations from the IM service: from the first page when isRefresh, else the
     * next one; the lists are told, then the callback.
     */
    public void loadConversation(boolean isRefresh, MessageListener callback) {
        if (isRefresh) {
            nextSeq = 0;
        }
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                synchronized (ConversationManager.this) {
                    if (isRefresh) {
                        imConversations.clear();
                    }
                    nextSeq = result.getNextSeq();
                }
                update(result.getConversationList());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("ConversationManager", code, desc);
                }
            }
        });
    }

    /**
     * While the message tab is in front, the IM service's changes reach the lists at once; when it
     * comes back, what changed meanwhile (a chat answered and read) is read from the first page.
     */
    public void setActive(boolean active) {
        boolean wasActive = this.active;
        this.active = active;
        if (active) {
            V2TIMManager.getConversationManager().addConversationListener(imListener);
            if (!wasActive) {
                V2TIMManager.getConversationManager().getConversationList(0, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        update(result.getConversationList());
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        } else {
            V2TIMManager.getConversationManager().removeConversationListener(imListener);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void addConversationChangeListener(ConversationListener l) {
        if (l != null && !changeListeners.contains(l)) {
            changeListeners.add(l);
            l.onConversationsChanged(getConversations());
        }
    }

    public void removeConversationChangeListener(ConversationListener l) {
        changeListeners.remove(l);
    }

    /** One of the list's own entries (by its conversation id): added, or put in place of the old. */
    public void addCustomConversation(V2ConversationInfo info) {
        synchronized (this) {
            customConversations.put(info.getConversationId(), info);
        }
        notifyChanged();
    }

    /** One of the list's own entries (by its conversation id) goes. */
    public void removeCustomConversation(String conversationId) {
        synchronized (this) {
            customConversations.remove(conversationId);
        }
        notifyChanged();
    }

    /** The list's own entry is read: its unread count goes to 0. */
    public void clearCustomUnread(String conversationId) {
        V2ConversationInfo info;
        synchronized (this) {
            info = customConversations.get(conversationId);
        }
        if (info != null) {
            info.setUnreadCount(0);
            notifyChanged();
        }
    }

    /** The family group the user is in (empty: none yet) shows as its own entry. */
    public void setFamilyGroupId(String groupId) {
        V2ConversationInfo info = new V2ConversationInfo();
        info.setType(97).setConversationId("custom_family").setTargetId(groupId == null ? "" : groupId).setGroup(true);
        addCustomConversation(info);
    }

    /** The chat rooms to go to: while there are some, the chat room entry shows. */
    public void setChatRooms(List<?> chatRooms) {
        synchronized (this) {
            customConversations.remove("custom_chat_room");
        }
        if (chatRooms != null && !chatRooms.isEmpty()) {
            V2ConversationInfo info = new V2ConversationInfo();
            info.setType(98).setConversationId("custom_chat_room").setGroup(true);
            addCustomConversation(info);
        } else {
            notifyChanged();
        }
    }

    /** The pinned ones first, then the newest. */
    public List<V2ConversationInfo> getConversations() {
        List<V2ConversationInfo> list;
        synchronized (this) {
            list = new ArrayList<>(customConversations.values());
            list.addAll(imConversations.values());
        }
        for (V2ConversationInfo info : list) {
            info.setPinned(pinnedIds.contains(info.getConversationId()));
        }
        Collections.sort(list);
        return list;
    }

    /** The ids of the one-to-one conversations, to ask who of them is online. */
    public List<String> getC2CConversationIds() {
        List<String> ids = new ArrayList<>();
        for (V2ConversationInfo info : getConversations()) {
            if (info.getType() == 0 && !info.isGroup() && !TextUtils.isEmpty(info.getId())) {
                ids.add(info.getId());
            }
        }
        return ids;
    }

    /** Pins (or unpins) a conversation to the top of the list. */
    public void setConversationTop(String id, String conversationId, boolean top) {
        if (top) {
            pinnedIds.add(conversationId);
        } else {
            pinnedIds.remove(conversationId);
        }
        notifyChanged();
    }

    /** The intimacy relation with a user was made (isAdd) or undone. */
    public void setIntimacyRelation(String userId, boolean isAdd) {
        V2ConversationInfo info = findC2C(userId);
        if (info != null) {
            c2cInfoOf(info).intimacyRelation = isAdd;
            notifyChanged();
        }
    }

    /** Who of the list's users is online now, as the backend answered. */
    public void updateOnlineStatus(List<ConversationOnlineBean> onlineStates) {
        for (ConversationOnlineBean state : onlineStates) {
            V2ConversationInfo info = findC2C(state.getUserId());
            if (info != null) {
                c2cInfoOf(info).onLine = state.isOnline();
            }
        }
        notifyChanged();
    }

    /** Reads the conversation with a user again from the IM service. */
    public void refreshC2CConversation(String userId) {
        V2TIMManager.getConversationManager().getConversation(IdChecker.buildConversationId(userId, false), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                update(Collections.singletonList(conversation));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The chat screens are told the total unread count now and on every change. */
    public void addObserver(LongResultCallback observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
            observer.onResult(getTotalUnreadCount());
        }
    }

    public void removeObserver(LongResultCallback observer) {
        observers.remove(observer);
    }

    /** The first one-to-one conversation with unread messages other than the one with userId. */
    public V2Conversation getOtherUnreadConversation(String userId) {
        for (V2ConversationInfo info : getConversations()) {
            if (info.getType() == 0 && !info.isGroup() && info.getUnreadCount() > 0
                    && !TextUtils.equals(info.getId(), userId)) {
                return info;
            }
        }
        return null;
    }

    /** The chat with userId was read: its unread count goes to 0 here and at the IM service. */
    public void clearC2CUnreadCount(String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
        V2ConversationInfo info = findC2C(userId);
        if (info != null) {
            info.setUnreadCount(0);
        }
        notifyChanged();
    }

    /** The name the user gave another (a remark) shows for their conversation. */
    public void setC2CNickName(String nickName, String userId) {
        V2ConversationInfo info = findC2C(userId);
        if (info != null && !TextUtils.isEmpty(nickName)) {
            info.setShowName(nickName);
            c2cInfoOf(info).remark = nickName;
            notifyChanged();
        }
    }

    /** The one-to-one conversations whose last message came from the other side: not answered. */
    public List<V2ConversationInfo> getHighlightedConversations() {
        List<V2ConversationInfo> list = new ArrayList<>();
        for (V2ConversationInfo info : getConversations()) {
            if (info.getType() == 0 && !info.isGroup() && !info.isSelf() && info.getLastMessageTime() > 0
                    && !IdChecker.isOfficialId(info.getId())) {
                list.add(info);
            }
        }
        return list;
    }

    /** The unanswered list's screen; null when it closes. */
    public void setActiveListener(ConversationListener l) {
        activeListener = l;
    }

    /** The one-to-one conversations the matching put in their own folder. */
    public List<V2ConversationInfo> getGroupConversations() {
        List<V2ConversationInfo> list = new ArrayList<>();
        for (V2ConversationInfo info : getConversations()) {
            if (info.getType() == 0 && !info.isGroup() && info.getC2cInfo() != null && info.getC2cInfo().getFoldType() > 0) {
                list.add(info);
            }
        }
        return list;
    }

    /** The matching list's screen. */
    public void setListener(ConversationListener l) {
        listener = l;
    }

    public long getTotalUnreadCount() {
        long total = 0;
        for (V2ConversationInfo info : getConversations()) {
            if (info.getType() == 0) {
                total += info.getUnreadCount();
            }
        }
        return total;
    }

    private void update(List<V2TIMConversation> conversations) {
        synchronized (this) {
            for (V2TIMConversation conversation : conversations) {
                V2Conversation converted = V2Conversation.fromV2TIMConversation(conversation);
                if (converted == null) {
                    continue;
                }
                V2ConversationInfo info = new V2ConversationInfo(converted);
                V2ConversationInfo old = imConversations.get(info.getConversationId());
                if (old != null) {
                    info.setC2cInfo(old.getC2cInfo());
                    if (old.getC2cInfo() != null && !TextUtils.isEmpty(old.getC2cInfo().remark)) {
                        info.setShowName(old.getC2cInfo().remark); // the remark the user gave stays shown
                    }
                }
                imConversations.put(info.getConversationId(), info);
            }
        }
        notifyChanged();
    }

    private V2ConversationInfo findC2C(String userId) {
        synchronized (this) {
            return imConversations.get(IdChecker.buildConversationId(userId, false));
        }
    }

    private static V2ConversationC2CInfo c2cInfoOf(V2ConversationInfo info) {
        if (info.getC2cInfo() == null) {
            V2ConversationC2CInfo c2cInfo = new V2ConversationC2CInfo();
            c2cInfo.setUserId(info.getId());
            info.setC2cInfo(c2cInfo);
        }
        return info.getC2cInfo();
    }

    /** The lists hear a change on the main thread once the current pass is done (a list may be laying out). */
    private void notifyChanged() {
        mainHandler.post(this::dispatchChanged);
    }

    private void dispatchChanged() {
        List<V2ConversationInfo> all = getConversations();
        for (ConversationListener l : changeListeners) {
            l.onConversationsChanged(all);
        }
        if (activeListener != null) {
            activeListener.onConversationsChanged(getHighlightedConversations());
        }
        if (listener != null) {
            listener.onConversationsChanged(getGroupConversations());
        }
        long unread = getTotalUnreadCount();
        for (LongResultCallback observer : observers) {
            observer.onResult(unread);
        }
    }
}
