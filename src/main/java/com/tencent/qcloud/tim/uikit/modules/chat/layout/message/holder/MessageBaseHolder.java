package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.model.GuardCardBean;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The base of the message rows: the row's view, its adapter, the look of the rows, and the
 * listener its taps go to. Factory makes the row for a message kind.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    /**
     * The taps of a row: the chat's item listener (MessageLayout.OnItemClickListener), and the other
     * names some rows report the same taps by, each handed to the listener's method for that tap.
     */
    public interface ItemListener extends MessageLayout.OnItemClickListener {
        default void onItemClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
            onMessageClick(view, progressLayout, position, messageInfo, viewType);
        }

        default void onItemLongClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
            onMessageLongClick(view, progressLayout, position, messageInfo, viewType);
        }

        default void onSelectUserClick(View view, int position, MessageInfo messageInfo) {
            onItemClick(view, position, messageInfo);
        }

        default void onContentClick(View view, int position, MessageInfo messageInfo) {
            onRedPacketClick(view, position, messageInfo);
        }
    }

    /** The chat screen's answers to a card's buttons (like or not). */
    public interface ActionListener {
        default void onLikeClick(MessageInfo messageInfo) {
        }

        default void onNoLikeClick(MessageInfo messageInfo) {
        }

        default void onGuardCardClick(MessageInfo messageInfo, GuardCardBean cardBean) {
        }
    }

    /** The chat screen's part of a row's taps: translate, the video show, the intimacy. */
    public interface ChatEventListener {
        void onTranslateClick(MessageInfo messageInfo);

        void onVideoShowClick(String videoShowId, String videoCover);

        void onIntimacyClick();
    }

    /** Told when a row is selected or unselected (multi-select). */
    public interface SelectionListener {
        void onSelectChanged(boolean selected);
    }

    public View rootView;
    public MessageListAdapter mAdapter;
    public final MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
    public final MessageLayoutUI.Properties messageInfo = properties;
    public final MessageLayoutUI.Properties bubbleStyle = properties;
    public ChatInfo chatInfo;
    public ItemListener listener;
    public ItemListener messageItemListener;
    public ItemListener onItemClickListener;
    public ItemListener itemListener;
    public ChatEventListener chatEventListener;
    public SelectionListener selectionListener;
    public ActionListener actionListener;

    public MessageBaseHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.mAdapter = adapter;
        this.chatInfo = adapter.chatInfo == null ? new ChatInfo() : adapter.chatInfo;
    }

    public void setOnItemClickListener(ItemListener itemListener) {
        this.listener = itemListener;
        this.messageItemListener = itemListener;
        this.onItemClickListener = itemListener;
        this.itemListener = itemListener;
    }

    /** Shows the message at position in this row. */
    public abstract void layoutViews(MessageInfo msg, int position);

    /**
     * Makes the row for a message kind (the message's msgType): gifts, airdrops, red packets, cars and
     * @-mentions have rows of their own; text and every other kind show as text.
     */
    public static class Factory {
        public static MessageBaseHolder getInstance(ViewGroup parent, MessageListAdapter adapter, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
            MessageBaseHolder holder;
            switch (viewType) {
                case 4352:
                    holder = new MessageCustomMakerHolder(view);
                    break;
                case 4354:
                    holder = new MessageCustomGiftHolder(view);
                    break;
                case 4355:
                    holder = new MessageCustomAirdropHolder(view);
                    break;
                case 4357:
                    holder = new MessageCustomRedpacketHolder(view);
                    break;
                case 4369:
                    holder = new MessageCustomCarHolder(view);
                    break;
                default:
                    holder = new MessageTextHolder(view);
                    break;
            }
            holder.setAdapter(adapter);
            return holder;
        }
    }
}
