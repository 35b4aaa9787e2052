/*
 * Keeps an ordered in-memory list of chat messages and reports each change to an optional list
 * adapter through updateData, passing an integer code with a position or count. Lookups match
 * entries by id and pass over stored entries whose id is empty. Both add paths consult isDuplicate
 * first, so an equal message is not stored twice. The adapter reads this same list object through
 * the binder methods, so each method changes the list before it notifies.
 */
package app.chat.message;

import app.live.chat.message.source.MessageListBinder;

import android.text.TextUtils;

import com.norvadex.uikit.chat.layout.message.LiveMessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表数据
 */
public class MessageListManager implements MessageListBinder {

    /**
     * Null until setAdapter is called; while null, every method still changes the list but sends
     * no notification.
     */
    public LiveMessageListAdapter adapter;
    public ArrayList<MessageInfo> messages = new ArrayList<>();

    public boolean removeMessage(MessageInfo message) {
        if (TextUtils.isEmpty(message.getId())) {
            return false;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (!TextUtils.isEmpty(messages.get(i).getId())) {
                if (messages.get(i).getId().equals(message.getId())) {
                    messages.remove(i);
                    if (adapter != null) {
                        adapter.updateData(5, i);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public boolean revokeMessage(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return false;
        }
        // Unlike the other lookups this loop keeps scanning after a match, so every entry with
        // this id is retyped and each one sends its own adapter update.
        for (int i = 0; i < messages.size(); i++) {
            if (!TextUtils.isEmpty(messages.get(i).getId())) {
                final MessageInfo msg = messages.get(i);
                if (msg.getId().equals(messageId)) {
                    msg.setMsgType(8192);
                    msg.setStatus(65539);
                    if (adapter != null) {
                        adapter.updateData(4, i);
                    }

                }
            }
        }
        return false;
    }
    /**
     * A null message adds nothing but still notifies the adapter with code 1 and returns true; a
     * duplicate returns true without touching the list or the adapter.
     */
    public boolean addMessage(MessageInfo message) {
        if (message == null) {
            if (adapter != null) {
                adapter.updateData(1, 0);
            }
            return true;
        }
        if (isDuplicate(message)) {
            return true;
        }
        boolean ret = messages.add(message);
        if (adapter != null) {
            adapter.updateData(3, 1);
        }
        return ret;
    }

    public boolean addMessages(List<MessageInfo> messages, boolean toHead) {
        // Collects only the incoming messages not already stored; they are checked against the
        // stored list alone, so two entries with the same id inside one batch are both kept.
        List<MessageInfo> repeatMessages = new ArrayList<>();
        for (MessageInfo message : messages) {
            if (!isDuplicate(message)) {
                repeatMessages.add(message);
            }
        }
        boolean ret = false;
        if (toHead) {
            ret = this.messages.addAll(0, repeatMessages);
            if (adapter != null) {
                adapter.updateData(2, repeatMessages.size());
            }
        } else {
            ret = this.messages.addAll(repeatMessages);
            if (adapter != null) {
                adapter.updateData(3, repeatMessages.size());
            }
        }
        // addAll reports false for an empty batch, so a call where every message was a duplicate
        // returns false, though the adapter is still sent a count of 0.
        return ret;
    }

    /**
     * 移除同ID的消息后重新添加到末尾
     */
    public boolean refreshMessage(MessageInfo message) {
        // Returns false when no entry has this id. The removal sends an adapter update. addMessage
        // then appends the message and sends one.
        if (TextUtils.isEmpty(message.getId())) {
            return false;
        }
        boolean res = false;
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.isEmpty(messages.get(i).getId())) {
                continue;
            }
            if (messages.get(i).getId().equals(message.getId())) {
                messages.remove(i);
                if (adapter != null) {
                    adapter.updateData(5, i);
                }
                res = true;
                break;
            }
        }
        if (!res) {
            return false;
        }
        return addMessage(message);
    }

    /**
     * Puts the new object in place of the first entry with the same id, so its position is kept
     * and the adapter gets that index.
     */
    public boolean replaceMessage(MessageInfo message) {
        if (TextUtils.isEmpty(message.getId())) {
            return false;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (!TextUtils.isEmpty(messages.get(i).getId())) {
                if (messages.get(i).getId().equals(message.getId())) {
                    messages.set(i, message);
                    if (adapter != null) {
                        adapter.updateData(4, i);

                    }
                    return true;
                }
            }
        }
        return false;
    }

    public void clearMessages() {
        messages.clear();
        if (adapter != null) {
            adapter.updateData(6, 0);
        }
    }

    /**
     * Scans from the newest entry back; a match needs an equal id, an equal unique id and extra
     * values that are both null or have equal string forms. A null message or an empty id is never
     * a duplicate, and one null extra against a non-null one is not a match.
     */
    public final boolean isDuplicate(MessageInfo message) {
        if (message == null) {
            return false;
        }
        String id = message.getId();
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int j = messages.size() - 1; j >= 0; j--) {
            if (TextUtils.isEmpty(messages.get(j).getId())) {
                continue;
            }
            if (messages.get(j).getId().equals(id) && messages.get(j).getUniqueId() == message.getUniqueId()) {
                // 消息id一致时，再比较extra内容是否相同
                if (messages.get(j).getExtra() == null && message.getExtra() == null) {
                    return true;
                } else if (messages.get(j).getExtra() != null && message.getExtra() != null) {
                    boolean isSame = TextUtils.equals(messages.get(j).getExtra().toString(), message.getExtra().toString());
                    if (isSame) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void setAdapter(LiveMessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public List<MessageInfo> getDataSource() {
        // Returns the live list rather than a copy, so changes a caller makes to it bypass the
        // adapter notifications.
        return messages;
    }
}
