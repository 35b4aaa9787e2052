package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open chat, oldest first, and the list view that shows them: each change
 * tells the listener (the message list's adapter) what changed.
 */
public class ChatProvider {

    /** The list view's side: told of each change of the messages. */
    public interface DataChangeListener {
        void onDataSourceChanged(ChatProvider provider);
    }

    public final List<MessageInfo> dataSource = new ArrayList<>();
    public DataChangeListener listener;

    public void setAdapter(DataChangeListener listener) {
        this.listener = listener;
        notifyChanged();
    }

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public int getSize() {
        return dataSource.size();
    }

    /** Adds messages at the end (new ones), or at the front (older history) when front is true. */
    public boolean addMessageList(List<MessageInfo> messages, boolean front) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo info : messages) {
            if (indexOf(info) < 0) {
                fresh.add(info);
            }
        }
        if (front) {
            dataSource.addAll(0, fresh);
        } else {
            dataSource.addAll(fresh);
        }
        notifyChanged();
        return true;
    }

    public boolean addMessageInfo(MessageInfo info) {
        if (info == null || indexOf(info) >= 0) {
            return false;
        }
        dataSource.add(info);
        notifyChanged();
        return true;
    }

    /** Replaces the message of the same id (a sent message's status, a modified message). */
    public boolean updateMessageInfo(MessageInfo info) {
        int index = indexOf(info);
        if (index < 0) {
            return false;
        }
        dataSource.set(index, info);
        notifyChanged();
        return true;
    }

    /** Refreshes the message whose media has been fetched (the same object, its url now set). */
    public boolean updateMessageInfoByUrl(MessageInfo info) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i) == info || (info.getUrl() != null && info.getUrl().equals(dataSource.get(i).getUrl()))) {
                dataSource.set(i, info);
                notifyChanged();
                return true;
            }
        }
        return false;
    }

    public boolean deleteMessageInfo(MessageInfo info) {
        int index = indexOf(info);
        if (index < 0) {
            return false;
        }
        dataSource.remove(index);
        notifyChanged();
        return true;
    }

    /** How many messages are selected now (after one was selected or unselected). */
    public int updateSelectedSize(boolean selected) {
        int count = 0;
        for (MessageInfo info : dataSource) {
            if (info.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** Selects every message (or none); gives how many are selected. */
    public int updateAllMessageSelectState(boolean selected) {
        for (MessageInfo info : dataSource) {
            info.setSelected(selected);
        }
        notifyChanged();
        return selected ? dataSource.size() : 0;
    }

    public void clear() {
        dataSource.clear();
        notifyChanged();
    }

    public int indexOf(MessageInfo info) {
        for (int i = 0; i < dataSource.size(); i++) {
            MessageInfo item = dataSource.get(i);
            if (item == info || (info.getId() != null && info.getId().equals(item.getId()))) {
                return i;
            }
        }
        return -1;
    }

    public void notifyChanged() {
        if (listener != null) {
            listener.onDataSourceChanged(this);
        }
    }
}
