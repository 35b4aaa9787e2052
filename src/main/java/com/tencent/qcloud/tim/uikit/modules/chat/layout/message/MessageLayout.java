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
 * (U0U0Y) and the listener of the actions of a message's long-press menu (OU0O0O_2).
 */
public class MessageLayout extends MessageLayoutUI {

    /** Taps on the parts of a message row (bubble, avatar, links, cards, gifts, media). */
    public interface U0U0Y {
        void OO000UUOO(MessageInfo messageInfo, CustomCursorData customCursorData);

        void OOYUUUU0(View view, int position, MessageInfo messageInfo);

        void OUUUYO(View view, int position, MessageInfo messageInfo);

        void OYUOY(View view, View progressLayout, int position, MessageInfo messageInfo, int progress);

        void OYYUY0(String onCustomEvent, MessageInfo messageInfo);

        void U0U0Y(View view, int position, MessageInfo messageInfo);

        void U0YO0YUUOO();

        void UO0OYYUUY(View view, int position, MessageInfo messageInfo);

        void UUYO(View view, CustomUserCardClickEvent customUserCardClickEvent, int position, MessageInfo messageInfo);

        void UYO0YUU(View view, int position, CustomMsgWebData customMsgWebData);

        void UYOO(View view, View progressLayout, int position, MessageInfo messageInfo, int onRevokeMessageClick);

        void Y00Y(View view, int position, MessageInfo messageInfo);

        void Y0O0UY0YYY(View view, int position, MessageInfo messageInfo);

        void Y0UOY(View view, int position, MessageInfo messageInfo);

        void GARTARA(View view, int position, MessageInfo messageInfo);

        void YU0UOY(View view, int position, MessageInfo messageInfo);

        void YUO0YO0(View view, int position, MessageInfo messageInfo);

        void YUYO0UYU(View view, int position, MessageInfo messageInfo);
    }

    /**
     * The actions of a message's long-press menu: report (GARTARA), copy (Y0UOY), collect (Y00Y),
     * revoke (UYOO), forward (Y0O0UY0YYY), help (OYUOY), cite (OUUUYO), delete (U0YO0YUUOO), and
     * send again (YUYO0UYU).
     */
    public interface OU0O0O_2 {
        void GARTARA(int position, MessageInfo messageInfo);

        void Y0UOY(int position, MessageInfo messageInfo);

        void Y00Y(int position, MessageInfo messageInfo);

        void UYOO(int position, MessageInfo messageInfo);

        void Y0O0UY0YYY(int position, MessageInfo messageInfo);

        void OYUOY();

        void OUUUYO(int position, MessageInfo messageInfo);

        void U0YO0YUUOO(int position, MessageInfo messageInfo);

        void YUYO0UYU(MessageInfo info, boolean b);
    }

    /**
     * The one-to-one chat's taps on its own cards: a video link (OUUUYO), a guard card's button
     * (U0YO0YUUOO), a like card (UYOO), translate (Y0UOY), the intimacy tip (GARTARA) and collect
     * (YUYO0UYU).
     */
    public interface OO000UUOO_2 {
        void OUUUYO(String linkUrl, String videoShowId);

        void U0YO0YUUOO(MessageInfo messageInfo, GuardCardBean customData);

        void UYOO(MessageInfo messageInfo);

        void Y0UOY(MessageInfo messageInfo);

        void GARTARA();

        void YUYO0UYU(MessageInfo messageInfo);
    }

    /** Asked for older messages when the list is scrolled to its top. */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    /** Told when a message is selected or unselected (multi-select). */
    public interface OnItemCheckListener {
        void onCheck(boolean selected);
    }

    public OnLoadMoreHandler loadMoreHandler;
    public OnItemCheckListener itemCheckListener;
    public U0U0Y onItemClickListener;
    public OU0O0O_2 popActionClickListener;
    public OO000UUOO_2 onItemClickListener2;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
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
        if (state == SCROLL_STATE_IDLE && loadMoreHandler != null && !canScrollVertically(-1)) {
            loadMoreHandler.loadMore();
        }
    }

    public void setOnItemClickListener(U0U0Y listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener2(OO000UUOO_2 listener) {
        this.onItemClickListener2 = listener;
    }

    public OO000UUOO_2 getOnItemClickListener2() {
        return onItemClickListener2;
    }

    public U0U0Y getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setPopActionClickListener(OU0O0O_2 listener) {
        this.popActionClickListener = listener;
    }

    public void setCheckBoxVisible(int visible) {
        properties.checkBoxVisibility = visible;
    }

    public void setAvatar(int resId) {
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
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /** A message of the user's own that failed: it is sent again in its place. */
    public void OUUUYO(MessageInfo messageInfo) {
        if (popActionClickListener != null) {
            popActionClickListener.YUYO0UYU(messageInfo, true);
        }
    }

    /**
     * The long-press menu of the message at position, shown at view: copy for text, cite,
     * delete, revoke for the user's own messages sent in the last two minutes, report for the
     * other side's.
     */
    public void Y0O0UY0YYY(final int position, final MessageInfo messageInfo, View view, View progressLayout, int progress) {
        if (popActionClickListener == null || view == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        Menu items = menu.getMenu();
        if (messageInfo.getMsgType() == 4096) {
            items.add(0, 1, 0, "复制");
        }
        items.add(0, 2, 0, "引用");
        items.add(0, 3, 0, "删除");
        long age = System.currentTimeMillis() / 1000 - messageInfo.getMsgTime();
        if (messageInfo.isSelf() && messageInfo.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS && age < 120) {
            items.add(0, 4, 0, "撤回");
        }
        if (!messageInfo.isSelf()) {
            items.add(0, 5, 0, "举报");
        }
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    popActionClickListener.Y0UOY(position, messageInfo);
                    break;
                case 2:
                    popActionClickListener.OUUUYO(position, messageInfo);
                    break;
                case 3:
                    popActionClickListener.U0YO0YUUOO(position, messageInfo);
                    break;
                case 4:
                    popActionClickListener.UYOO(position, messageInfo);
                    break;
                default:
                    popActionClickListener.GARTARA(position, messageInfo);
                    break;
            }
            return true;
        });
        menu.show();
    }
}
