/*
 * Picks the chat manager by chat type and relays group-chat events to a screen handler.
 * getChatManager reads the current ChatInfo on each call: a type-2 chat uses the GroupChatManager
 * singleton, and any other chat, or no chat info yet, uses the ChatMessageManager singleton.
 * setGroupHandler gives the shared GroupChatManager one listener that maps each of its calls to a
 * handler method, several of them under other names. Both gift methods only play the gift's
 * animation url over the hosting Activity.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;

import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomGoldPigRedPackage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgVoiceRoom;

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
    public void showLevelOneGift(com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData data) {
        showGift(data);
    }

    /** A level-2 gift sent fewer times than its animation plays: shown over the chat. */
    public void showLevelTwoGift(com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData data) {
        showGift(data);
    }

    /**
     * Does nothing when the view's context is not an Activity. data must not be null, because its
     * url is read.
     */
    private void showGift(com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData data) {
        if (getContext() instanceof android.app.Activity) {
            com.norvadex.needou.commonsdk.widget.GiftAnimationView.showGift((android.app.Activity) getContext(), data.url);
        }
    }

    @Override
    public ChatManagerKit getChatManager() {
        // Decided again on every call, so the manager follows the chat info set most recently.
        // Before any chat info is set, the one-to-one manager is returned.
        ChatInfo info = getChatInfo();
        if (info != null && info.getType() == 2) {
            return GroupChatManager.getInstance();
        }
        return ChatMessageManager.getInstance();
    }

    /**
     * Hands the group chat's events (GroupChatManager's listener calls) to the screen's handler;
     * null stops them. Events the handler has no call for (top message, @me, progress) are not
     * passed on.
     */
    public void setGroupHandler(final GroupChatManager.GroupHandler handler) {
        // A null handler clears the group manager's listener instead of wrapping null, so later
        // events go nowhere rather than failing on a null handler.
        if (handler == null) {
            GroupChatManager.getInstance().setListener(null);
            return;
        }
        // The anonymous listener keeps a reference to the handler for as long as the group manager
        // keeps the listener.
        GroupChatManager.getInstance().setListener(new GroupChatManager.GroupChatListener() {
            @Override
            public void onGroupJoin(CustomMsgGroupJoinData data) {
                handler.onGroupJoin(data);
            }

            @Override
            public void onChatClosed() {
                // A closed chat reaches the handler as a state reset.
                handler.onStateReset();
            }

            @Override
            public void onAirdrop(CustomMsgAirdropData data) {
                handler.onAirdrop(data);
            }

            @Override
            public void onTopMessage(String userId, String nickName, String faceUrl, String message, long timestamp) {
            }

            @Override
            public void onUnreadCountChanged(int count) {
                // The unread count reaches the handler as an entity state change, with the count
                // passed on unchanged.
                handler.onEntityStateChanged(count);
            }

            @Override
            public void onGift(MessageInfo messageInfo, CustomMsgGiftData data) {
                handler.onGiftMessage(messageInfo, data);
            }

            @Override
            public void onAtMe() {
            }

            @Override
            public void onRedPacket(CustomGoldPigRedPackage data) {
                handler.onGoldPigRedPackage(data);
            }

            @Override
            public void onProgressUpdated(int progress, long totalTime) {
            }

            @Override
            public void showGiftEffect(CustomMsgGiftData data) {
                // A gift effect goes to onGiftFrame with the data alone, while onGift also passes
                // the message.
                handler.onGiftFrame(data);
            }

            @Override
            public void onVoiceRoom(CustomMsgVoiceRoom data) {
                handler.onVoiceRoom(data);
            }

            @Override
            public void playSvgaAnim(CustomMsgSvgaAnimData data) {
                handler.onSvgaAnim(data);
            }

            @Override
            public void onAirdropOpened(String airdropId) {
                // An opened airdrop is reported by its id as removed.
                handler.onAirdropRemoved(airdropId);
            }

            // Pig progress and contribution updates are dropped here as well.
            @Override
            public void onPigProgressUpdated(String pigTypeName, int currentProgress, int totalProgress, long newTime) {
            }

            @Override
            public void onContributionUpdated(double myContribution, double matchContribution) {
            }

            @Override
            public void onReasonReceived(String reason) {
                // The reason text reaches the handler as a plain text notice.
                handler.onTextNotice(reason);
            }
        });
    }
}
