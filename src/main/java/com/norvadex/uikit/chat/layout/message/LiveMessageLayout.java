package com.norvadex.uikit.chat.layout.message;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

/**
 * A live room's chat list: taps on its rows go to the room (LiveMessageItemClickListener), the
 * actions of a message's menu to the chat (OnPopActionClickListener); scrolled to its top it asks
 * for older messages, and a tap on its empty space is reported.
 */
public class LiveMessageLayout extends LiveMessageLayoutUI {

    /** Taps on the parts of a row: a tip, a gift, an avatar, the message itself. */
    public interface LiveMessageItemClickListener {
        void onTipMessageClick(View view, int position);

        void onGiftMessageClick(View view, int position, MessageInfo msg, CustomMsgGiftData giftData);

        void onAvatarClick(View view, int position, MessageInfo info);

        void onMessageViewClick(View original, View copy, int position, MessageInfo msg);

        // The names the rows report their taps by, each handed to the room's method for it.
        default void onMessageClick(View view, int position, MessageInfo msg) {
            onAvatarClick(view, position, msg);
        }

        default void onItemClick(View view, int position, MessageInfo msg) {
            onAvatarClick(view, position, msg);
        }

        default void onItemClick(View original, View copy, int position, MessageInfo msg) {
            onMessageViewClick(original, copy, position, msg);
        }

        default void onGiftClick(View view, int position, MessageInfo msg, CustomMsgGiftData giftData) {
            onGiftMessageClick(view, position, msg, giftData);
        }

        default void onGuideShareClick(View view, int guideType) {
            onTipMessageClick(view, guideType);
        }
    }

    /** The actions of a message's menu. */
    public interface OnPopActionClickListener {
        void onCopyClick(int position, MessageInfo messageInfo);

        void onDeleteMessageClick(int position, MessageInfo messageInfo);

        void onRevokeMessageClick(int position, MessageInfo messageInfo);

        void onSendMessageClick(MessageInfo messageInfo, boolean isResend);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public OnPopActionClickListener popActionClickListener;
    public OnLoadMoreHandler loadMoreHandler;
    public OnEmptySpaceClickListener emptySpaceClickListener;

    public LiveMessageLayout(@NonNull Context context) {
        super(context);
    }

    public LiveMessageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMessageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.popActionClickListener = listener;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        this.emptySpaceClickListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreHandler != null && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
            loadMoreHandler.loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceClickListener != null
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            emptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    /** Shows the newest message. */
    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /** Scrolls smoothly to the newest message. */
    public void scrollToBottom() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            smoothScrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /** A tapped message pops: its copy grows and fades back over the original. */
    public void playMessageAnimation(int position, MessageInfo msg, View original, View copy) {
        View target = copy != null ? copy : original;
        if (target == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f, 1f));
        set.setDuration(300);
        set.start();
    }
}
