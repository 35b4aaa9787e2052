package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;

import android.app.Activity;

import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

/**
 * The chat view of one-to-one and group chats: a group chat (its ChatInfo of type 2) goes
 * through GroupChatManager, a one-to-one chat through ChatMessageManager.
 */
public class ChatLayout extends AbsChatLayout {

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ChatManagerKit getChatManager() {
        ChatInfo info = getChatInfo();
        if (info != null && info.getType() == 2) {
            return GroupChatManager.getInstance();
        }
        return ChatMessageManager.getInstance();
    }

    /** A level-1 gift with its sender's card: shown over the chat. */
    public void UYOO(CustomMsgGiftData data) {
        showGift(data);
    }

    /** A level-2 gift sent fewer times than its animation plays: shown over the chat. */
    public void YUYO0UYU(CustomMsgGiftData data) {
        showGift(data);
    }

    private void showGift(CustomMsgGiftData data) {
        if (getContext() instanceof Activity) {
            GiftAnimationView.showGift((Activity) getContext(), data.url);
        }
    }
}
