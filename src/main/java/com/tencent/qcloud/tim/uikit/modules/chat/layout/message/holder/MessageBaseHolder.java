package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;

/**
 * The base of the message rows: the row's view, its adapter, the look of the rows, and the
 * listener its taps go to. Factory makes the row for a message kind.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    /** The taps of a row, as the rows report them (MessageListAdapter hands them to the chat). */
    public interface ItemListener {
        default void onCustomMessageClick(String event, MessageInfo messageInfo) {
        }

        default void onUserCardClick(View view, CustomUserCardClickEvent event, int position, MessageInfo messageInfo) {
        }

        default void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        }

        default void onMessageLongClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
        }

        default void onMessageClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
        }

        default void onStatusClick(View view, int position, MessageInfo messageInfo) {
        }
    }

    public View rootView;
    public MessageListAdapter mAdapter;
    public final MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
    public ItemListener listener;
    public ItemListener messageItemListener;
    public ItemListener onItemClickListener;

    public MessageBaseHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setOnItemClickListener(ItemListener itemListener) {
        this.listener = itemListener;
        this.messageItemListener = itemListener;
        this.onItemClickListener = itemListener;
    }

    /** Shows the message at position in this row. */
    public abstract void layoutViews(MessageInfo msg, int position);

    /** Makes the row for a message kind (the message's msgType). */
    public static class Factory {
        public static MessageBaseHolder getInstance(ViewGroup parent, MessageListAdapter adapter, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            MessageBaseHolder holder = new MessageTextHolder(view);
            holder.setAdapter(adapter);
            return holder;
        }
    }
}
