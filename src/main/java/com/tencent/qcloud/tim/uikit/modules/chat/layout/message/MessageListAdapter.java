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
 * The rows of a chat's messages: it shows the ChatProvider's messages (Y0O0UY0YYY sets it) and
 * scrolls the list to the newest when messages are added; taps on the rows go to the
 * MessageLayout's item listener, those on a row's translate, video show, intimacy and card buttons
 * to its second one (setOnItemClickListener2). It also keeps which voice message is playing (OOYUUUU0 sets it,
 * YUYO0UYU reads it, -1: none), whether read receipts show (YU0UOY), and the other side's language
 * (OYUOY), which the rows read.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageBaseHolder> implements ChatProvider.DataChangeListener {

    public MessageLayout mRecycleView;
    public ChatProvider mDataSource;
    public int playingPosition = -1;
    public boolean showReadStatus;
    public String peerLanguage = "";
    public ChatInfo chatInfo;

    /** Hands the rows' taps to the MessageLayout's item listener (when one is set). */
    public final MessageBaseHolder.ItemListener itemListener = new MessageBaseHolder.ItemListener() {
        @Override
        public void OO000UUOO(MessageInfo messageInfo, CustomCursorData customCursorData) {
            if (listener() != null) {
                listener().OO000UUOO(messageInfo, customCursorData);
            }
        }

        @Override
        public void OOYUUUU0(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().OOYUUUU0(view, position, messageInfo);
            }
        }

        @Override
        public void OUUUYO(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().OUUUYO(view, position, messageInfo);
            }
        }

        @Override
        public void OYUOY(View view, View progressLayout, int position, MessageInfo messageInfo, int progress) {
            if (listener() != null) {
                listener().OYUOY(view, progressLayout, position, messageInfo, progress);
            }
        }

        @Override
        public void OYYUY0(String onCustomEvent, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().OYYUY0(onCustomEvent, messageInfo);
            }
        }

        @Override
        public void U0U0Y(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().U0U0Y(view, position, messageInfo);
            }
        }

        @Override
        public void U0YO0YUUOO() {
            if (listener() != null) {
                listener().U0YO0YUUOO();
            }
        }

        @Override
        public void UO0OYYUUY(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().UO0OYYUUY(view, position, messageInfo);
            }
        }

        @Override
        public void UUYO(View view, CustomUserCardClickEvent customUserCardClickEvent, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().UUYO(view, customUserCardClickEvent, position, messageInfo);
            }
        }

        @Override
        public void UYO0YUU(View view, int position, CustomMsgWebData customMsgWebData) {
            if (listener() != null) {
                listener().UYO0YUU(view, position, customMsgWebData);
            }
        }

        @Override
        public void UYOO(View view, View progressLayout, int position, MessageInfo messageInfo, int onRevokeMessageClick) {
            if (listener() != null) {
                listener().UYOO(view, progressLayout, position, messageInfo, onRevokeMessageClick);
            }
        }

        @Override
        public void Y00Y(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().Y00Y(view, position, messageInfo);
            }
        }

        @Override
        public void Y0O0UY0YYY(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().Y0O0UY0YYY(view, position, messageInfo);
            }
        }

        @Override
        public void Y0UOY(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().Y0UOY(view, position, messageInfo);
            }
        }

        @Override
        public void GARTARA(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().GARTARA(view, position, messageInfo);
            }
        }

        @Override
        public void YU0UOY(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().YU0UOY(view, position, messageInfo);
            }
        }

        @Override
        public void YUO0YO0(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().YUO0YO0(view, position, messageInfo);
            }
        }

        @Override
        public void YUYO0UYU(View view, int position, MessageInfo messageInfo) {
            if (listener() != null) {
                listener().YUYO0UYU(view, position, messageInfo);
            }
        }
    };

    /** The chat the rows belong to (its language, its read receipts). */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public MessageLayout.U0U0Y listener() {
        return mRecycleView == null ? null : mRecycleView.getOnItemClickListener();
    }

    public void setMessageLayout(MessageLayout layout) {
        this.mRecycleView = layout;
    }

    /** The messages to show. */
    public void Y0O0UY0YYY(ChatProvider provider) {
        this.mDataSource = provider;
        if (provider != null) {
            provider.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onDataSourceChanged(ChatProvider provider) {
        if (provider != mDataSource) {
            return;
        }
        notifyDataSetChanged();
        if (mRecycleView != null) {
            mRecycleView.scrollToEnd();
        }
    }

    public MessageInfo getItem(int position) {
        if (mDataSource == null || position < 0 || position >= mDataSource.getSize()) {
            return null;
        }
        return mDataSource.getDataSource().get(position);
    }

    public MessageInfo Y0UOY(int position) {
        return getItem(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource == null ? 0 : mDataSource.getSize();
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = getItem(position);
        return info == null ? 0 : info.getMsgType();
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageBaseHolder holder = MessageBaseHolder.Factory.getInstance(parent, this, viewType);
        holder.setOnItemClickListener(itemListener);
        holder.selectionListener = selected -> {
            if (mRecycleView != null && mRecycleView.itemCheckListener != null) {
                mRecycleView.itemCheckListener.onCheck(selected);
            }
        };
        holder.chatEventListener = chatEventListener;
        holder.actionListener = actionListener;
        return holder;
    }

    /** The chat screen's listener of the rows' own buttons (setOnItemClickListener2), when one is set. */
    public MessageLayout.OO000UUOO_2 listener2() {
        return mRecycleView == null ? null : mRecycleView.getOnItemClickListener2();
    }

    /** Hands a row's translate, video show and intimacy taps to the chat screen. */
    public final MessageBaseHolder.ChatEventListener chatEventListener = new MessageBaseHolder.ChatEventListener() {
        @Override
        public void onTranslateClick(MessageInfo messageInfo) {
            if (listener2() != null) {
                listener2().Y0UOY(messageInfo);
            }
        }

        @Override
        public void onVideoShowClick(String videoShowId, String videoCover) {
            if (listener2() != null) {
                listener2().OUUUYO(videoShowId, videoCover);
            }
        }

        @Override
        public void onIntimacyClick() {
            if (listener2() != null) {
                listener2().GARTARA();
            }
        }
    };

    /** Hands a card's like, no-like and guard buttons to the chat screen. */
    public final MessageBaseHolder.ActionListener actionListener = new MessageBaseHolder.ActionListener() {
        @Override
        public void onLikeClick(MessageInfo messageInfo) {
            if (listener2() != null) {
                listener2().UYOO(messageInfo);
            }
        }

        @Override
        public void onNoLikeClick(MessageInfo messageInfo) {
            if (listener2() != null) {
                listener2().YUYO0UYU(messageInfo);
            }
        }

        @Override
        public void onGuardCardClick(MessageInfo messageInfo, GuardCardBean cardBean) {
            if (listener2() != null) {
                listener2().U0YO0YUUOO(messageInfo, cardBean);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        MessageInfo info = getItem(position);
        if (info != null) {
            holder.layoutViews(info, position);
        }
    }

    /** The voice message playing now (-1: none). */
    public void OOYUUUU0(int position) {
        int old = playingPosition;
        playingPosition = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public int YUYO0UYU() {
        return playingPosition;
    }

    public void YU0UOY(boolean show) {
        this.showReadStatus = show;
        notifyDataSetChanged();
    }

    public void OYUOY(String language) {
        this.peerLanguage = language == null ? "" : language;
    }
}
