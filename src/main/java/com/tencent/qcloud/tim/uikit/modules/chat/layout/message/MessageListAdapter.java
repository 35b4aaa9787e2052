/*
 * Feeds a list of chat messages from a ChatProvider, one row per message, with the row's kind
 * chosen by MessageBaseHolder.Factory from the message's msgType. Every row created gets the same
 * three forwarding listener objects. Those objects look up the MessageLayout's current listeners
 * at tap time, so listeners set on the layout after the rows exist still receive taps. Rows take
 * chatInfo by reference when they are created, so setChatInfo has to come before the first rows
 * are made. Data changes reach the list only from the provider currently set, and each one redraws
 * every row and then scrolls to the end.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonsdk.model.GuardCardBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgWebData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;

/**
 * The rows of a chat's messages: it shows the ChatProvider's messages (setDataSource sets it) and
 * scrolls the list to the newest when messages are added; taps on the rows go to the
 * MessageLayout's item listener, those on a row's translate, video show, intimacy and card buttons
 * to its second one (setOnItemClickListener2). It also keeps which voice message is playing (setAudioPlayingPosition sets it,
 * getAudioPlayingPosition reads it, -1: none), whether read receipts show (setShowReadStatus), and the other side's language
 * (setPeerLanguage), which the rows read.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageBaseHolder> implements ChatProvider.DataChangeListener {

    /**
     * The layout whose listeners, item-check callback and scrollToEnd are used; while it is null,
     * taps and selection changes are dropped and nothing scrolls.
     */
    public MessageLayout mRecycleView;
    /**
     * Null means an empty list: getItemCount gives 0 and getItem gives null.
     */
    public ChatProvider mDataSource;
    public int playingPosition = -1;
    /**
     * Read by the rows when they bind; setShowReadStatus redraws them all so a change shows at
     * once.
     */
    public boolean showReadStatus;
    public String peerLanguage = "";
    /**
     * Holders take this reference in MessageBaseHolder.setAdapter when they are made, or a fresh
     * ChatInfo if it is still null.
     */
    public ChatInfo chatInfo;

    /** Hands the rows' taps to the MessageLayout's item listener (when one is set). */
    public final MessageBaseHolder.ItemListener itemListener = new MessageBaseHolder.ItemListener() {
        @Override
        public void onCursorClick(MessageInfo messageInfo, CustomCursorData customCursorData) {
            // listener() is read again on every tap rather than cached, so a listener swapped on
            // the layout takes effect without rebuilding rows; a tap with no layout or no listener
            // is dropped.
            if (listener() != null) {
                listener().onCursorClick(messageInfo, customCursorData);
            }
        }

        @Override
        public void onStatusClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onStatusClick(view, position, messageInfo);
            }
        }

        @Override
        public void onInviteGiftClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onInviteGiftClick(view, position, messageInfo);
            }
        }

        // Also reached when a row reports the five-argument onItemClick, through ItemListener's
        // default.
        @Override
        public void onMessageClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
            if (listener() != null) {
                listener().onMessageClick(view, progressLayout, position, messageInfo, viewType);
            }
        }

        @Override
        public void onCustomMessageClick(String event, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onCustomMessageClick(event, messageInfo);
            }
        }

        @Override
        public void onGiftClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onGiftClick(view, position, messageInfo);
            }
        }

        @Override
        public void onIncomeClick() {
            if (listener() != null) {
                listener().onIncomeClick();
            }
        }

        @Override
        public void onAudioMessageClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onAudioMessageClick(view, position, messageInfo);
            }
        }

        @Override
        public void onUserCardClick(View view, CustomUserCardClickEvent customUserCardClickEvent, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onUserCardClick(view, customUserCardClickEvent, position, messageInfo);
            }
        }

        @Override
        public void onWebClick(View view, int position, CustomMsgWebData customMsgWebData) {
            if (listener() != null) {
                listener().onWebClick(view, position, customMsgWebData);
            }
        }

        // Also reached through ItemListener's default onItemLongClick.
        @Override
        public void onMessageLongClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
            if (listener() != null) {
                listener().onMessageLongClick(view, progressLayout, position, messageInfo, viewType);
            }
        }

        // Also reached when a row reports onSelectUserClick, through ItemListener's default.
        @Override
        public void onItemClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onItemClick(view, position, messageInfo);
            }
        }

        @Override
        public void onAirdropClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onAirdropClick(view, position, messageInfo);
            }
        }

        @Override
        public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onUserIconClick(view, position, messageInfo);
            }
        }

        @Override
        public void onGroupAvatarClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onGroupAvatarClick(view, position, messageInfo);
            }
        }

        @Override
        public void onImageClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onImageClick(view, position, messageInfo);
            }
        }

        @Override
        public void onTrendClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onTrendClick(view, position, messageInfo);
            }
        }

        // Also reached when a row reports onContentClick, through ItemListener's default.
        @Override
        public void onRedPacketClick(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().onRedPacketClick(view, position, messageInfo);
            }
        }
    };

    /** The chat the rows belong to (its language, its read receipts). */
    public void setChatInfo(ChatInfo chatInfo) {
        // Rows already made keep the ChatInfo they took at creation; a new object here reaches
        // only rows created afterwards.
        this.chatInfo = chatInfo;
    }

    public MessageLayout.OnItemClickListener listener() {
        return mRecycleView == null ? null : mRecycleView.getOnItemClickListener();
    }

    public void setMessageLayout(MessageLayout layout) {
        this.mRecycleView = layout;
    }

    /** The messages to show. */
    public void setDataSource(ChatProvider provider) {
        // With a provider, no redraw happens here: the adapter is handed to the provider, and
        // redraws come through onDataSourceChanged. With null, the list is redrawn at once so the
        // old rows go (the count is now 0).
        this.mDataSource = provider;
        if (provider != null) {
            provider.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDataSourceChanged(ChatProvider provider) {
        // A change reported by a provider that is no longer the current one is ignored, so it can
        // neither redraw the list nor scroll it.
        if (provider != mDataSource) {
            return;
        }
        // Any accepted change redraws all rows and then scrolls to the newest, whatever kind of
        // change it was.
        notifyDataSetChanged();
        if (mRecycleView != null) {
            mRecycleView.scrollToEnd();
        }
    }

    public MessageInfo getItem(int position) {
        // Out of range gives null instead of throwing. For example, with 3 messages, positions 0
        // to 2 return items, while -1 and 3 return null.
        if (mDataSource == null || position < 0 || position >= mDataSource.getSize()) {
            return null;
        }
        return mDataSource.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource == null ? 0 : mDataSource.getSize();
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = getItem(position);
        // The msgType is the view type. MessageBaseHolder.Factory gives 4352, 4354, 4355, 4357 and
        // 4369 rows of their own and makes a text row for the rest, including the 0 used when
        // there is no item. For example, 4355 gives the airdrop row.
        return info == null ? 0 : info.getMsgType();
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The factory inflates the row and calls setAdapter, so the holder already has this
        // adapter and chatInfo before the listeners are attached.
        MessageBaseHolder holder = MessageBaseHolder.Factory.getInstance(parent, this, viewType);
        holder.setOnItemClickListener(itemListener);
        // The layout's itemCheckListener is read on each selection change, so it may be set or
        // replaced later.
        holder.selectionListener = selected -> {
            if (mRecycleView != null && mRecycleView.itemCheckListener != null) {
                mRecycleView.itemCheckListener.onCheck(selected);
            }
        };
        // The same listener instances go to every row; they hold no per-row state.
        holder.chatEventListener = chatEventListener;
        holder.actionListener = actionListener;
        return holder;
    }

    /** The chat screen's listener of the rows' own buttons (setOnItemClickListener2), when one is set. */
    public MessageLayout.OnRowButtonClickListener listener2() {
        return mRecycleView == null ? null : mRecycleView.getOnItemClickListener2();
    }

    /** Hands a row's translate, video show and intimacy taps to the chat screen. */
    public final MessageBaseHolder.ChatEventListener chatEventListener = new MessageBaseHolder.ChatEventListener() {
        @Override
        public void onTranslateClick(MessageInfo messageInfo) {
            // listener2() is read on each tap; with no layout or no second listener the tap is
            // dropped.
            if (listener2() != null) {
                listener2().onTranslateClick(messageInfo);
            }
        }

        @Override
        public void onVideoShowClick(String videoShowId, String videoCover) {
            if (listener2() != null) {
                listener2().onVideoShowClick(videoShowId, videoCover);
            }
        }

        @Override
        public void onIntimacyClick() {
            if (listener2() != null) {
                listener2().onIntimacyClick();
            }
        }
    };

    /** Hands a card's like, no-like and guard buttons to the chat screen. */
    public final MessageBaseHolder.ActionListener actionListener = new MessageBaseHolder.ActionListener() {
        @Override
        public void onLikeClick(MessageInfo messageInfo) {
            if (listener2() != null) {
                listener2().onLikeClick(messageInfo);
            }
        }

        @Override
        public void onNoLikeClick(MessageInfo messageInfo) {
            if (listener2() != null) {
                listener2().onNoLikeClick(messageInfo);
            }
        }

        @Override
        public void onGuardCardClick(MessageInfo messageInfo, GuardCardBean cardBean) {
            if (listener2() != null) {
                listener2().onGuardCardClick(messageInfo, cardBean);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        MessageInfo info = getItem(position);
        // With no item at the position, the row is not rebound and keeps whatever it showed
        // before.
        if (info != null) {
            holder.layoutViews(info, position);
        }
    }

    /** The voice message playing now (-1: none). */
    public void setAudioPlayingPosition(int position) {
        // The row that was playing and the new one are both redrawn, so the old one loses its
        // playing look. Positions outside the list are skipped: going from 2 to 5 redraws rows 2
        // and 5, while going from 5 to -1 redraws only row 5.
        int old = playingPosition;
        playingPosition = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public int getAudioPlayingPosition() {
        return playingPosition;
    }

    public void setShowReadStatus(boolean show) {
        this.showReadStatus = show;
        notifyDataSetChanged();
    }

    public void setPeerLanguage(String language) {
        // Null becomes an empty string, so the rows never read a null language.
        this.peerLanguage = language == null ? "" : language;
    }
}
