package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;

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

    /** A level-1 gift with its sender's card: shown over the chat. */
    public void UYOO(com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData data) {
        showGift(data);
    }

    /** A level-2 gift sent fewer times than its animation plays: shown over the chat. */
    public void YUYO0UYU(com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData data) {
        showGift(data);
    }

    private void showGift(com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData data) {
        if (getContext() instanceof android.app.Activity) {
            com.norvadex.needou.commonsdk.widget.GiftAnimationView.showGift((android.app.Activity) getContext(), data.url);
        }
    }

    @Override
    public ChatManagerKit getChatManager() {
        ChatInfo info = getChatInfo();
        if (info != null && info.getType() == 2) {
            return GroupChatManager.getInstance();
        }
        return ChatMessageManager.getInstance();
    }
}
