/*
 * Turns the message list's taps, long presses and status taps into navigation, callbacks on the
 * host listener, hand-offs to ChatLayoutHelper, or audio playback. The helper supplies the context
 * and the dispatchLink fallback; the group flag, the listener and the ChatLayout are fixed at
 * construction. An audio tap starts playback with a ResumePlaybackCallback, and when that finishes
 * it may call playNextAudioAfter. That plays the next unplayed item with a StopPlaybackCallback,
 * whose completion repeats the step. The adapter's audio playing position is the state these
 * classes share, and a value of -1 there ends the chain.
 */
package app.chat.linkhandler;

import app.chat.linkhandler.ChatLayoutHelper.ChatActionListener;
import app.chat.linkhandler.ChatLayoutHelper.RedPacketActionListener;
import app.im.kit.conversation.core.audio.AudioPlayer;
import lib.im.chat.support.core.util.ErrorLog;
import app.conversation.util.IdChecker;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.media.api.ScreenUtils;
import app.network.ApiConfig;
import app.conversation.ImSdkFacade;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.mvp.ui.activity.PhotoViewActivity;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomInviteSendGiftBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgWebData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgInviteVideoCallData;

import org.json.JSONObject;

/**
 * 消息列表的点击事件处理。
 */
public class ChatMessageListener implements MessageLayout.OnItemClickListener {
    public final ChatLayoutHelper chatHelper;
    public final boolean isGroup;
    /**
     * May be null. Handlers that null-check it or test its type do nothing without a suitable
     * listener, while handlers that cast directly need the matching subinterface.
     */
    public final ChatLayoutHelper.MessageActionListener listener;
    public final ChatLayout chatLayout;

    public ChatMessageListener(ChatLayoutHelper chatHelper, boolean isGroup, ChatLayoutHelper.MessageActionListener listener, ChatLayout chatLayout) {
        this.chatHelper = chatHelper; this.isGroup = isGroup; this.listener = listener; this.chatLayout = chatLayout;
    }

    /**
     * Plays the item's data path and attaches a StopPlaybackCallback for this position, which
     * continues the chain when playback ends.
     */
    public final void stopMediaPalyer(int position, MessageInfo messageInfo) {
        AudioPlayer.getInstance().play(messageInfo.getDataPath(), new StopPlaybackCallback(this, position));
    }

    /**
     * Static hook used by both completion callbacks.
     */
    public static void playNextAudioAfter(ChatMessageListener chatHelper, int position) {
        chatHelper.playNextVoice(position);
    }

    // 播放 position 之后第一条未播放过的语音消息
    public final void playNextVoice(int position) {
        // Scans forward from position + 1 to the end of the adapter. The first type 4099 item
        // whose customInt is not 1 is marked with 1, made the playing position and played. For
        // example, from position 5, with item 6 already marked and item 7 unmarked, item 7 plays.
        // With no match nothing happens and the chain stops; marking before playing keeps later
        // scans from picking the same item.
        int itemCount = chatLayout.getMessageListAdapter().getItemCount();
        for (int i = position + 1; i < itemCount; i++) {
            MessageInfo messageInfo = chatLayout.getMessageListAdapter().getItem(i);
            if (messageInfo.getMsgType() == 4099 && messageInfo.getCustomInt() != 1) {
                messageInfo.setCustomInt(1);
                chatLayout.getMessageListAdapter().setAudioPlayingPosition(i);
                stopMediaPalyer(i, messageInfo);
                return;
            }
        }
    }

    @Override
    public void onCursorClick(MessageInfo messageInfo, CustomCursorData customCursorData) {
        // Type 1 is a named link action, type 2 a web URL, and type 3 goes straight to the
        // listener; other types are ignored.
        switch (customCursorData.type) {
            case 1:
                switch (customCursorData.link) {
                    case "toGropPigRed": {
                        try {
                            JSONObject jsonObject = new JSONObject(customCursorData.data);
                            // completeId, groupId and time are required, and type defaults to 0
                            // when absent. The call happens only for a RedPacketActionListener,
                            // and groupId is checked but not passed on.
                            if (jsonObject.has("completeId") && jsonObject.has("groupId") && jsonObject.has("time")) {
                                String completeId = jsonObject.optString("completeId");
                                long time = jsonObject.optLong("time");
                                if (listener instanceof RedPacketActionListener) {
                                    int type = 0;
                                    if (jsonObject.has("type")) {
                                        type = jsonObject.optInt("type");
                                    }
                                    ((RedPacketActionListener) listener).onTaskCompleteClick(completeId, time, type);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // likeHer, myCertificationPage, playCarSvga and playHomePageSvga cast without
                    // a type check, so they need a ChatActionListener.
                    case "likeHer":
                        ((ChatActionListener) listener).onCursorLinkAction(customCursorData);
                        break;
                    case "voiceCall":
                        if (listener instanceof ChatActionListener) {
                            ((ChatActionListener) listener).onVoiceCall();
                        }
                        break;
                    case "videoCall":
                        if (listener instanceof ChatActionListener) {
                            ((ChatActionListener) listener).onVideoCall();
                        }
                        break;
                    case "myCertificationPage":
                        ((ChatActionListener) listener).onMyCertificationPage();
                        break;
                    case "pointRule":
                        if (listener instanceof ChatActionListener) {
                            ((ChatActionListener) listener).onPointRuleClick();
                        }
                        break;
                    case "playCarSvga":
                        ((ChatActionListener) listener).onPlayCarSvga(customCursorData.data);
                        break;
                    case "playHomePageSvga":
                        ((ChatActionListener) listener).onPlayHomePageSvga(customCursorData.data);
                        break;
                    // Any other link is handled as a helper action: the link becomes the key, the
                    // data the payload, and isFullScreen travels as customInt.
                    default:
                        ChatLayoutHelper.dispatchLink(chatHelper, chatLayout, messageInfo, customCursorData.link, customCursorData.data, listener, customCursorData.isFullScreen);
                        break;
                }
                break;
            case 2:
                // A link holding accessToken=null on an app host gets the current token
                // substituted. Then version= is appended, joined with & if the URL already has a ?
                // and with ? if not, followed by the app version; a URL ending in /page becomes
                // /page?version= plus the version.
                String url = customCursorData.link;
                if (url.contains("accessToken=null") && ApiConfig.isAppHost(url)) {
                    url = url.replace("accessToken=null", "accessToken=" + LoginUserService.getInstance().getToken());
                }
                String version = "version=";
                if (url.contains("?")) {
                    url = url + "&" + version;
                } else {
                    url = url + "?" + version;
                }
                url = url + ScreenUtils.getAppVersion(ChatLayoutHelper.getContext(chatHelper));
                // isFullScreen 1 opens the page without an action bar; any other value opens it
                // with an empty title.
                if (customCursorData.isFullScreen == 1) {
                    RouteNavigator.openWebNoActionBar(ChatLayoutHelper.getContext(chatHelper), url, true);
                } else {
                    RouteNavigator.openWebUrl(ChatLayoutHelper.getContext(chatHelper), url, "");
                }
                break;
            case 3:
                if (listener != null) {
                    listener.onCursorDataClick(customCursorData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusClick(View view, int position, MessageInfo messageInfo) {
        // Only the user's own messages with status 3 are resent; other status taps do nothing.
        if (messageInfo.isSelf()) {
            if (messageInfo.getStatus() == 3) {
                chatLayout.getMessageLayout().resendMessage(messageInfo);
            }
        }
    }

    @Override
    public void onInviteGiftClick(View view, int position, MessageInfo messageInfo) {
        if (listener != null) {
            // The extra data is cast to the gift-invite bean, so this handler relies on being
            // called for that message kind.
            CustomInviteSendGiftBean sendGiftBean = (CustomInviteSendGiftBean) messageInfo.getExtraData();
            listener.onInviteGiftClick(messageInfo, sendGiftBean);
        }
    }

    @Override
    public void onMessageClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
    // Types above 4352 show no menu unless the type is 4356: 4352 and 4356 open the menu, while
    // 4353 does not. onMessageLongClick uses the same rule.
    if (messageInfo.getMsgType() >4352&&messageInfo.getMsgType()!=4356){
        return;
        }
    chatLayout.getMessageLayout().showItemPopMenu(position,messageInfo,view,progressLayout,viewType); }

    @Override
    public void onCustomMessageClick(String onCustomEvent, MessageInfo messageInfo) {
        if (listener != null) {
            // All three events cast the listener without a type check, so a non-null listener must
            // be a ChatActionListener here; unknown events are ignored.
            switch (onCustomEvent) {
                case "videoInvite":
                    ((ChatActionListener) listener).onVideoInvite(messageInfo.getFromUser(), (CustomMsgInviteVideoCallData) messageInfo.getExtraData());
                    break;
                case "voiceCall":
                    ((ChatActionListener) listener).onVoiceCall();
                    break;
                case "videoCall":
                    ((ChatActionListener) listener).onVideoCall();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGiftClick(View view, int position, MessageInfo messageInfo) {
        if (listener != null) {
            CustomMsgGiftData giftData = (CustomMsgGiftData) messageInfo.getExtraData();
            listener.onGiftClick(messageInfo, giftData);
        }
    }

    @Override
    public void onIncomeClick() {
        if (listener instanceof ChatActionListener) {
            ((ChatActionListener) listener).onPointRuleClick();
        }
    }

    @Override
    public void onAudioMessageClick(View view, int position, MessageInfo messageInfo) {
        // A tap while audio is playing first stops it and clears the playing position. If the
        // stopped path equals this item's path, the tap ends there and works as a toggle.
        if (AudioPlayer.getInstance().isPlaying()) {
            chatLayout.getMessageListAdapter().setAudioPlayingPosition(-1);
            AudioPlayer.getInstance().stop();
            if (TextUtils.equals(AudioPlayer.getInstance().getPlayingPath(), messageInfo.getDataPath())) {
                return;
            }
        }

        // Without a local data path the audio cannot play, so a tip is shown instead.
        if (TextUtils.isEmpty(messageInfo.getDataPath())) {
            ErrorLog.showError(view.getContext().getString(R.string.tips_audio_not_download));
            return;
        }
        chatLayout.getMessageListAdapter().setAudioPlayingPosition(position);
        // The played flag is read before the item is marked, so the completion callback moves on
        // to the next item only after an item's first play.
        boolean alreadyPlayed = messageInfo.getCustomInt() == 1;
        messageInfo.setCustomInt(1);
        AudioPlayer.getInstance().play(messageInfo.getDataPath(), new ResumePlaybackCallback(this, alreadyPlayed, position));
    }

    @Override
    public void onUserCardClick(View view, CustomUserCardClickEvent customUserCardClickEvent, int position, MessageInfo messageInfo) {
        if (listener instanceof ChatActionListener) {
            ((ChatActionListener) listener).onUserCardClick(customUserCardClickEvent);
        }
    }

    @Override
    public void onWebClick(View view, int position, CustomMsgWebData customMsgWebData) {
        // Type 0 opens the link as a web page with the message's title. Type 1 dispatches it as a
        // scheme with its params and the messageTips source. Any other type opens a WebPopup of
        // the given height, using the helper's context cast to Activity.
        if (customMsgWebData.getType() == 0) {
            RouteNavigator.openWebUrl(view.getContext(), customMsgWebData.getLink(), customMsgWebData.getTitle());
        } else if (customMsgWebData.getType() == 1) {
            SchemeDispatcher.dispatch(ChatLayoutHelper.getContext(chatHelper), customMsgWebData.getLink(), customMsgWebData.getParams(), "messageTips");
        } else {
            new WebPopup((Activity) ChatLayoutHelper.getContext(chatHelper), customMsgWebData.getLink(), customMsgWebData.getHeight()).showPopupWindow();
        }
    }

    @Override
    public void onMessageLongClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
        if (messageInfo.getMsgType() >4352&&messageInfo.getMsgType()!=4356){
            return;
        }
        chatLayout.getMessageLayout().showItemPopMenu(position,messageInfo,view,progressLayout,viewType);
    }

    @Override
    public void onItemClick(View view, int position, MessageInfo messageInfo) {
        if (listener instanceof RedPacketActionListener) {
            ((RedPacketActionListener) listener).onMessageItemClick(view, position, messageInfo);
        }
    }

    @Override
    public void onAirdropClick(View view, int position, MessageInfo messageInfo) {
        if (listener != null) {
            // When the listener is not null it must be a RedPacketActionListener, since it is cast
            // directly.
            CustomMsgAirdropData airdropData = (CustomMsgAirdropData) messageInfo.getExtraData();
            ((RedPacketActionListener) listener).onAirdropClick(messageInfo.getId(), messageInfo.getCustomInt(), airdropData);
        }
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        // Taps on official senders are ignored.
        if (IdChecker.isOfficialId(messageInfo.getFromUser())) {
            return;
        }
        if (isGroup) {
            CustomMsgUserInfo info = null;
            try {
                // Attached user info is parsed with Gson. If parsing fails, info stays null and is
                // still passed to the listener, which here must be a RedPacketActionListener.
                info = new Gson().fromJson(messageInfo.getAttachUserInfo(), CustomMsgUserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!LoginUserService.getInstance().isSelf(messageInfo.getFromUser())) {
                ((RedPacketActionListener) listener).onUserInfoClick(messageInfo.getFromUser(), messageInfo.getTimMessage().getNickName(),
                        messageInfo.getTimMessage().getFaceUrl(), info);
            } else {
                ((RedPacketActionListener) listener).onUserInfoClick(messageInfo.getFromUser(), messageInfo.getTimMessage().getNickName(),
                        messageInfo.getTimMessage().getFaceUrl(), info);
            }
        } else {
            // In one-to-one chats the profile page opens directly with the sender id and avatar.
            RouteNavigator.openUserInfoSimple(ChatLayoutHelper.getContext(chatHelper), messageInfo.getFromUser(), messageInfo.getTimMessage().getFaceUrl(), "", "other");
        }
    }

    @Override
    public void onGroupAvatarClick(View view, int position, MessageInfo messageInfo) {
        if (listener instanceof ChatActionListener) {
            ((ChatActionListener) listener).onGroupAvatarClick();
        }
    }

    @Override
    public void onImageClick(View view, int position, MessageInfo messageInfo) {
        // Started from ImSdkFacade's context with FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when the starting context is not an activity. The viewer receives the message id, the
        // group flag, the image URL and whether the message is the user's own.
        Intent intent = new Intent(ImSdkFacade.getContext(), PhotoViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msgId", messageInfo.getTimMessage().getMsgID());
        intent.putExtra("is_group", isGroup);
        intent.putExtra("image_data", messageInfo.getUrl());
        intent.putExtra("self_message", messageInfo.isSelf());
        ImSdkFacade.getContext().startActivity(intent);
    }

    @Override
    public void onTrendClick(View view, int position, MessageInfo messageInfo) {
        if (listener != null) {
            // Casts to ChatActionListener when the listener is not null.
            CustomMsgTrendData trendData = (CustomMsgTrendData) messageInfo.getExtraData();
            ((ChatActionListener) listener).onTrendClick(trendData);
        }
    }

    @Override
    public void onRedPacketClick(View view, int position, MessageInfo messageInfo) {
        if (listener != null) {
            // Passes the message id and customInt along with the red-packet data; the listener
            // must be a RedPacketActionListener.
            CustomMsgRedPacketData redPacketData = (CustomMsgRedPacketData) messageInfo.getExtraData();
            ((RedPacketActionListener) listener).onRedPacketClick(messageInfo.getId(), messageInfo.getCustomInt(), redPacketData);
        }
    }
}
