/*
 * Extends the message RecyclerView with the hooks a chat screen plugs into. It holds the click,
 * menu, row-button, check and load-more listeners, builds each message's long-press menu, and
 * writes look settings into the Properties object it inherits. Setting a MessageListAdapter hands
 * this layout to that adapter. A scroll that comes to rest at the top asks the load-more handler
 * for older messages. Every look setter writes to the Properties singleton, so it changes all
 * message lists at once.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import com.norvadex.needou.commonsdk.model.GuardCardBean;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;

import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgWebData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;

/**
 * The list of a chat's messages with the setters of its look (avatar, fonts and colours of
 * bubbles, names, times and tips: MessageLayoutUI.Properties), the listener of taps on its messages
 * (OnItemClickListener) and the listener of the actions of a message's long-press menu (OnPopActionClickListener).
 */
public class MessageLayout extends MessageLayoutUI {

    /** Taps on the parts of a message row (bubble, avatar, links, cards, gifts, media). */
    public interface OnItemClickListener {
        void onCursorClick(MessageInfo messageInfo, CustomCursorData customCursorData);

        void onStatusClick(View view, int position, MessageInfo messageInfo);

        void onInviteGiftClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType);

        void onCustomMessageClick(String event, MessageInfo messageInfo);

        void onGiftClick(View view, int position, MessageInfo messageInfo);

        void onIncomeClick();

        void onAudioMessageClick(View view, int position, MessageInfo messageInfo);

        void onUserCardClick(View view, CustomUserCardClickEvent customUserCardClickEvent, int position, MessageInfo messageInfo);

        void onWebClick(View view, int position, CustomMsgWebData customMsgWebData);

        /**
         * Receives the same view, progressLayout, position, message and viewType that
         * showItemPopMenu accepts, so a handler can pass them straight on to it.
         */
        void onMessageLongClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType);

        void onItemClick(View view, int position, MessageInfo messageInfo);

        void onAirdropClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onGroupAvatarClick(View view, int position, MessageInfo messageInfo);

        void onImageClick(View view, int position, MessageInfo messageInfo);

        void onTrendClick(View view, int position, MessageInfo messageInfo);

        void onRedPacketClick(View view, int position, MessageInfo messageInfo);
    }

    /**
     * The actions of a message's long-press menu: report, copy, collect, revoke, forward, help,
     * cite, delete, and send again.
     */
    public interface OnPopActionClickListener {
        void onReportMessageClick(int position, MessageInfo messageInfo);

        void onCopyClick(int position, MessageInfo messageInfo);

        void onCollectMessageClick(int position, MessageInfo messageInfo);

        void onRevokeMessageClick(int position, MessageInfo messageInfo);

        void onForwardMessageClick(int position, MessageInfo messageInfo);

        void onHelpClick();

        void onCiteMessageClick(int position, MessageInfo messageInfo);

        void onDeleteMessageClick(int position, MessageInfo messageInfo);

        /**
         * resendMessage calls this with retry set to true.
         */
        void onSendMessageClick(MessageInfo info, boolean retry);
    }

    /**
     * The one-to-one chat's taps on its own cards: a video link, a guard card's button, a like
     * card's like and no-like, translate and the intimacy tip.
     */
    public interface OnRowButtonClickListener {
        void onVideoShowClick(String videoShowId, String videoCover);

        void onGuardCardClick(MessageInfo messageInfo, GuardCardBean customData);

        void onLikeClick(MessageInfo messageInfo);

        void onTranslateClick(MessageInfo messageInfo);

        void onIntimacyClick();

        void onNoLikeClick(MessageInfo messageInfo);
    }

    /** Asked for older messages when the list is scrolled to its top. */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    /** Told when a message is selected or unselected (multi-select). */
    public interface OnItemCheckListener {
        void onCheck(boolean selected);
    }

    /**
     * All five start null and can be assigned directly or through the setters. The code here
     * checks loadMoreHandler and popActionClickListener for null before calling them.
     */
    public OnLoadMoreHandler loadMoreHandler;
    public OnItemCheckListener itemCheckListener;
    public OnItemClickListener onItemClickListener;
    public OnPopActionClickListener popActionClickListener;
    /**
     * Holds the OnRowButtonClickListener; it is set and read through setOnItemClickListener2 and
     * getOnItemClickListener2.
     */
    public OnRowButtonClickListener onItemClickListener2;

    public MessageLayout(Context context) {
        // Delegates so both constructors end in MessageLayoutUI's, which installs the
        // bottom-stacked layout manager.
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Only a MessageListAdapter is given this layout; any other adapter is set without it.
        if (adapter instanceof MessageListAdapter) {
            ((MessageListAdapter) adapter).setMessageLayout(this);
        }
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires each time a scroll comes to rest with no room left to scroll up, which is the
        // oldest loaded message. A list too short to scroll also qualifies. Drags and flings in
        // progress do not trigger it until they settle.
        if (state == SCROLL_STATE_IDLE && loadMoreHandler != null && !canScrollVertically(-1)) {
            loadMoreHandler.loadMore();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener2(OnRowButtonClickListener listener) {
        this.onItemClickListener2 = listener;
    }

    public OnRowButtonClickListener getOnItemClickListener2() {
        return onItemClickListener2;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        this.popActionClickListener = listener;
    }

    public void setCheckBoxVisible(int visible) {
        // Expects a View visibility value; the Properties default is View.GONE.
        properties.checkBoxVisibility = visible;
    }

    public void setAvatar(int resId) {
        // Both fields get the same resource; there is no separate setter for defaultAvatar here.
        properties.avatar = resId;
        properties.defaultAvatar = resId;
    }

    public void setChatContextFontSize(int size) {
        properties.chatContentFontSize = size;
    }

    public void setRightChatContentFontColor(int color) {
        properties.rightChatContentFontColor = color;
    }

    public void setLeftChatContentFontColor(int color) {
        properties.leftChatContentFontColor = color;
    }

    public void setNameFontColor(int color) {
        properties.nameFontColor = color;
    }

    public void setChatTimeBubble(Drawable bubble) {
        properties.chatTimeBubble = bubble;
    }

    public void setChatTimeFontSize(int size) {
        properties.chatTimeFontSize = size;
    }

    public void setChatTimeFontColor(int color) {
        properties.chatTimeFontColor = color;
    }

    public void setTipsMessageFontSize(int size) {
        properties.tipsMessageFontSize = size;
    }

    public void setTipsMessageFontColor(int color) {
        properties.tipsMessageFontColor = color;
    }

    /** Scrolls to the newest message. */
    public void scrollToEnd() {
        // Guards against a missing adapter and an empty list, where count - 1 would be -1. With 10
        // items it scrolls to position 9.
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /** A message of the user's own that failed: it is sent again in its place. */
    public void resendMessage(MessageInfo messageInfo) {
        if (popActionClickListener != null) {
            // Goes through the menu listener's send callback, so nothing is resent when no such
            // listener is set.
            popActionClickListener.onSendMessageClick(messageInfo, true);
        }
    }

    /**
     * The long-press menu of the message at position, shown at view: copy for text, cite,
     * delete, revoke for the user's own messages sent in the last two minutes, report for the
     * other side's.
     */
    public void showItemPopMenu(final int position, final MessageInfo messageInfo, View view, View progressLayout, int viewType) {
        // Without a listener no menu is shown, since none of its actions would have anywhere to
        // go.
        if (popActionClickListener == null || view == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        Menu items = menu.getMenu();
        // Item ids 1 to 5 are what the click switch below dispatches on. Item 1 is added only when
        // the message type equals 4096.
        if (messageInfo.getMsgType() == 4096) {
            items.add(0, 1, 0, "复制");
        }
        items.add(0, 2, 0, "引用");
        items.add(0, 3, 0, "删除");
        // Current milliseconds are divided by 1000, so getMsgTime is compared as seconds.
        long age = System.currentTimeMillis() / 1000 - messageInfo.getMsgTime();
        // Item 4 needs all three conditions: own message, status sent, and under 120 seconds old.
        // Sent at 100 and now 219 gives age 119 and shows it; at 220 the age is 120 and it is left
        // out.
        if (messageInfo.isSelf() && messageInfo.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS && age < 120) {
            items.add(0, 4, 0, "撤回");
        }
        // Item 5 is the exact opposite of the isSelf check used for item 4, so a single menu never
        // holds both.
        if (!messageInfo.isSelf()) {
            items.add(0, 5, 0, "举报");
        }
        // position and messageInfo are the values from when the menu was shown, captured by the
        // lambda.
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    popActionClickListener.onCopyClick(position, messageInfo);
                    break;
                case 2:
                    popActionClickListener.onCiteMessageClick(position, messageInfo);
                    break;
                case 3:
                    popActionClickListener.onDeleteMessageClick(position, messageInfo);
                    break;
                case 4:
                    popActionClickListener.onRevokeMessageClick(position, messageInfo);
                    break;
                // Item 5 lands here; only ids 1 to 5 are ever added above.
                default:
                    popActionClickListener.onReportMessageClick(position, messageInfo);
                    break;
            }
            // Returning true marks the menu click as handled.
            return true;
        });
        menu.show();
    }
}
