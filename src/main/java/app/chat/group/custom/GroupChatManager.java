/*
 * Routes incoming group-chat custom messages to a single screen listener and tracks which group is
 * open. Live custom messages arrive through onReceiveCustomMessage, which parses the JSON envelope
 * with Gson, switches on its numeric type, decodes custom_data into a matching payload class or a
 * JSONObject, and calls one or more GroupChatListener methods. Unread history messages take a
 * narrower path that only replays gift and car animations sent by the logged-in user. The shared
 * state is the lazily created singleton, currentGroup set through setCurrentChatInfo, and the
 * listener; destroyChat clears the latter two, so callbacks stop until they are set again.
 */
package app.chat.group.custom;

import lib.im.chat.support.core.util.ImLogger;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import roomDesc.log.AppLogger;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomGoldPigRedPackage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAboutUser;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgCarData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerAitData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerPrivateData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerTopData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTuhaoUpateData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgVoiceRoom;
import com.tencent.qcloud.tim.uikit.modules.message.custom.SVGAParam;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Group-specific ChatManagerKit: isGroup is always true, and the current chat is kept typed as
 * GroupInfo.
 */
public class GroupChatManager extends ChatManagerKit {

    /**
     * Holds the instance handed out by getInstance, created on first use.
     */
    public static GroupChatManager instance;
    public static final String TAG = "GroupChatManager";
    /**
     * Null until setCurrentChatInfo runs, and null again after destroyChat; the removal methods
     * and getCurrentChatInfo read it.
     */
    public GroupInfo currentGroup;
    /**
     * Single receiver of every dispatched event. Each dispatch checks it for null, so events that
     * arrive with no listener set are parsed and then dropped.
     */
    public GroupChatListener listener;

    /**
     * Runs init after the base constructor; init below only calls the base init.
     */
    public GroupChatManager() {
        super();
        init();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static GroupChatManager getInstance() {
        if (instance == null) {
            instance = new GroupChatManager();
        }
        return instance;
    }

    /**
     * 删除会话内容
     */
    public void removeConversation(String conversationId){
        // Deletes first, then reports the chat closed, but only when conversationId is the open
        // group's id. conversationId must be non-null because equals is called on it.
        ConversationManager.getInstance().deleteConversation2(conversationId,true);
        if (currentGroup != null && conversationId.equals(currentGroup.getId())) {
            notifyChatCleared();
        }
    }

    public void setListener(GroupChatListener listener) {
        this.listener = listener;
    }
    /**
     * 删除会话内容
     */
    public void removeConversationAndReset(String conversationId){
        // Same id check as removeConversation, but the listener hears onChatClosed before the
        // deletion is requested, which is the order exitGroup uses.
        if (currentGroup != null && conversationId.equals(currentGroup.getId())) {
            notifyChatCleared();
        }
        ConversationManager.getInstance().deleteConversation2(conversationId,true);
    }

    /**
     * 新群消息回调
     */
    @Override
    public void onReceiveCustomMessage(MessageInfo messageInfo, V2TIMMessage timMessage) {
        // Base handling runs first; everything below only adds listener callbacks.
        super.onReceiveCustomMessage(messageInfo, timMessage);
        ImLogger.i(TAG, "onReceiveCustomMessage");
        V2TIMCustomElem customEle = timMessage.getCustomElem();
        if (customEle != null) {
            // The raw bytes are decoded with the platform default charset. Two kinds of payload
            // are then skipped: the literal group_create marker and anything MessageInfoUtil
            // classes as typing.
            String customStr = new String(customEle.getData());
            if (customStr.equals("group_create")) {
                return;
            }
            if (MessageInfoUtil.isTyping(customEle.getData())) {
                return;
            }
            // Any exception in parsing or dispatch, such as a malformed envelope or a null payload
            // field being dereferenced, lands in the catch at the end, so the message is silently
            // dropped for the listener.
            try {
                Gson gson = new Gson();
                CustomMessage customMessage = gson.fromJson(customStr, CustomMessage.class);
                // The type picks exactly one branch; an unlisted type falls through with no
                // callback.
                final int customType = customMessage.type;
                if (customType == 1107) {
                    CustomMsgGroupJoinData data = gson.fromJson(customMessage.custom_data, CustomMsgGroupJoinData.class);
                    if (listener != null) {
                        listener.onGroupJoin(data);
                    }
                } else if (customType == 1111) {
                    CustomMsgGiftData data = gson.fromJson(customMessage.custom_data, CustomMsgGiftData.class);
                    // The sender name is taken from the IM message's nickname and overwrites the
                    // payload's value before the gift is both listed and played.
                    data.from_name = timMessage.getNickName();
                    if (listener != null) {
                        listener.onGift(messageInfo, data);
                        listener.showGiftEffect(data);

                    }
                } else if (customType == 1122) {
                    CustomMsgAirdropData data = gson.fromJson(customMessage.custom_data, CustomMsgAirdropData.class);
                    if (listener != null) {
                        listener.onAirdrop(data);
                    }
                } else if (customType == 1105) {
                    CustomMsgMakerTopData data = gson.fromJson(customMessage.custom_data, CustomMsgMakerTopData.class);
                    if (listener != null) {
                        // User id and text come from the payload, while nickname, avatar and
                        // timestamp come from the IM message itself.
                        listener.onTopMessage(data.fromAccount, timMessage.getNickName(), timMessage.getFaceUrl(), data.text, timMessage.getTimestamp());
                    }
                } else if(customType == 1472){
                    AppLogger.log("1472=%s", customMessage.custom_data);

                    CustomMsgSvgaAnimData data = gson.fromJson(customMessage.custom_data, CustomMsgSvgaAnimData.class);
                    if(listener != null){
                        listener.playSvgaAnim(data);
                    }
                } else if (customType == 1112) {
                    CustomMsgMakerAitData data = gson.fromJson(customMessage.custom_data, CustomMsgMakerAitData.class);
                    // An empty mention list ends processing. Otherwise onAtMe fires once for each
                    // entry whose id equals the IM login user, so an id listed twice fires it
                    // twice.
                    if(data.aceTex.size() == 0){
                        return;
                    }
                    for (CustomMsgAboutUser user : data.aceTex) {
                        if (TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), user.getUserId())) {
                            if (listener != null) {
                                listener.onAtMe();
                            }

                        }
                    }
                } else if (customType == 1480 || customType == 1479) {
                    // Both types decode into the same class and reach onRedPacket; the flag set
                    // next is their only difference.
                    CustomGoldPigRedPackage data = new Gson().fromJson(customMessage.custom_data, CustomGoldPigRedPackage.class);
                    // 1479 clears the red packet
                    if (customMessage.type == 1479) {
                        data.isClean = true;
                    }
                    if (listener != null) {
                        listener.onRedPacket(data);

                    }
                } else if (customType == 1119) {
                    CustomMsgMakerPrivateData data = gson.fromJson(customMessage.custom_data, CustomMsgMakerPrivateData.class);
                    // Same mention test as the 1112 branch, run over privateData instead.
                    if(data.privateData.size() == 0){
                        return;
                    }
                    for (CustomMsgAboutUser user : data.privateData) {
                        if (TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), user.getUserId())) {
                            if (listener != null) {
                                listener.onAtMe();
                            }
                        }
                    }
                } else if (customType == 1476) {
                    // Forwarded exactly as decoded, with no field checks.
                    CustomMsgVoiceRoom data = gson.fromJson(customMessage.custom_data, CustomMsgVoiceRoom.class);


                    if (listener != null) {
                        listener.onVoiceRoom(data);
                    }
                }else if (customType == 1123) {

                    // Unlike the 1111 branch, no sender name or separate effect is added. A null
                    // payload, which Gson returns for a null custom_data, ends processing.
                    CustomMsgGiftData data = gson.fromJson(customMessage.custom_data, CustomMsgGiftData.class);
                    if(data == null){
                        return;
                    }
                    if (listener != null) {

                        listener.onGift(messageInfo, data);

                    }
                }else if (customType == 1133) {

                    // Car entries are replayed as gifts: the image, animation URL and play count
                    // are copied into a fresh gift object, and an empty animation URL drops the
                    // message.
                    CustomMsgCarData data = gson.fromJson(customMessage.custom_data, CustomMsgCarData.class);

                    CustomMsgGiftData dataGift = new CustomMsgGiftData();
                    dataGift.url = data.getCarImg();
                    dataGift.giftSvgaUrl = data.getCarSvga();
                    dataGift.giftPlayNum = data.getNum();

                    if(TextUtils.isEmpty(data.getCarSvga())){
                        return;
                    }

                    if (listener != null) {

                        listener.onGift(messageInfo, dataGift);
                    }

                } else if (customType == 1405) {
                    // Only the presence of airdropId is checked; its value is passed on as a
                    // string.
                    JSONObject airDropObj = new JSONObject(customMessage.custom_data);
                    if (airDropObj.has("airdropId")) {
                        if (listener != null) {
                            listener.onAirdropOpened(airDropObj.optString("airdropId"));
                        }
                    }
                } else if (customType == 1307) {
                    CustomMsgTuhaoUpateData data = gson.fromJson(customMessage.custom_data, CustomMsgTuhaoUpateData.class);

                    // When the only-show-me flag is set and toUsers is empty, nothing plays.
                    if (data.isOnlyShowMe() && TextUtils.isEmpty(data.toUsers)) {
                        return;
                    }

                    // The recipient and exclusion tests match whole ids within the raw
                    // string, not a split list. Both are skipped when the IM login user is empty,
                    // and then the animation plays for everyone.
                    if (!TextUtils.isEmpty(data.toUsers)) {
                        // Example: with toUsers "1001,1002" and login user "1002" the check
                        // passes. With login user "100" it fails, because the digit after it in
                        // "1001" blocks the match.
                        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) &&
                                !containsUserId(data.toUsers, V2TIMManager.getInstance().getLoginUser())) {
                            return;
                        }
                    }

                    // With excludeUsers "1002", that same login user is stopped here even though
                    // toUsers named it, because exclusion is tested second.
                    if (!TextUtils.isEmpty(data.excludeUsers)) {
                        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) &&
                                containsUserId(data.excludeUsers, V2TIMManager.getInstance().getLoginUser())) {
                            return;
                        }
                    }

                    // Without a level animation URL the message ends with no callback. With one, a
                    // gift that plays it once is built.
                    if (!TextUtils.isEmpty(data.getTuhaoLevelUrl())) {
                        CustomMsgGiftData dataGift = new CustomMsgGiftData();
                        dataGift.giftSvgaUrl = data.getTuhaoLevelUrl();
                        dataGift.giftPlayNum = 1;
                        // Each param is copied field by field into an SVGAParam; a null or empty
                        // list leaves svgaParamList unset.
                        if (data.getParams() != null && data.getParams().size() != 0) {
                            List<SVGAParam> svgaParamList = new ArrayList<>();
                            for (CustomMsgTuhaoUpateData.ParamBean paramData : data.getParams()) {
                                SVGAParam svgaParam = new SVGAParam();
                                svgaParam.setKey(paramData.getKey());
                                svgaParam.setType(paramData.getType());
                                svgaParam.setContent(paramData.getContent());
                                svgaParam.setFontColor(paramData.getFontColor());
                                svgaParam.setFontSize(paramData.getFontSize());
                                svgaParam.setBold(paramData.isBold());
                                svgaParamList.add(svgaParam);
                            }
                            dataGift.svgaParamList = svgaParamList;
                        }

                        if (listener != null) {
                            listener.onGift(messageInfo, dataGift);
                        }
                    }
                } else if (customType == 1308) {
                    JSONObject luckyGiftObj = new JSONObject(customMessage.custom_data);
                    // A non-empty url is required. When params is present, its text is parsed by
                    // Gson as a JSON array of SVGAParam, and a value that is not an array throws
                    // into the catch.
                    if (luckyGiftObj.has("url") && !TextUtils.isEmpty(luckyGiftObj.optString("url"))) {
                        CustomMsgGiftData dataGift = new CustomMsgGiftData();
                        dataGift.giftSvgaUrl = luckyGiftObj.optString("url");
                        dataGift.giftPlayNum = 1;

                        if (luckyGiftObj.has("params") && !TextUtils.isEmpty(luckyGiftObj.optString("params"))) {
                            List<SVGAParam> svgaParamList = gson.fromJson(luckyGiftObj.optString("params"),
                                    new TypeToken<List<SVGAParam>>() {
                                    }.getType());
                            dataGift.svgaParamList = svgaParamList;
                        }

                        if (listener != null) {
                            listener.onGift(messageInfo, dataGift);
                        }
                    }
                }else if (customType == 1414) {
                    JSONObject progressObj = new JSONObject(customMessage.custom_data);
                    // The two checks are independent: a payload carrying both key sets fires both
                    // callbacks, and one carrying neither fires none. optInt and optLong yield 0
                    // for values that are not numeric.
                    if (progressObj.has("progress") && progressObj.has("time")) {
                        if (listener != null) {
                            listener.onProgressUpdated(progressObj.optInt("progress"), progressObj.optLong("time"));
                        }
                    }

                    if (progressObj.has("currentProgress") && progressObj.has("totalProgress") && 
                        progressObj.has("newTime") && progressObj.has("pigTypeName")) {
                        if (listener != null) {
                            listener.onPigProgressUpdated(progressObj.optString("pigTypeName"),
                                    progressObj.optInt("currentProgress"),
                                    progressObj.optInt("totalProgress"),
                                    progressObj.optLong("newTime"));
                        }
                    }
                }else if (customType == 1417) {
                    JSONObject contributionObj = new JSONObject(customMessage.custom_data);
                    // optDouble gives NaN for a present value that is not a number, and that NaN
                    // is passed on.
                    if (contributionObj.has("myGroupContribution") && contributionObj.has("matchGroupContribution")) {
                        if (listener != null) {
                            listener.onContributionUpdated(
                                    contributionObj.optDouble("myGroupContribution"),
                                    contributionObj.optDouble("matchGroupContribution")
                            );
                        }
                    }
                } else if (customType == 1461) {
                    //礼物
                    CustomMsgGiftData data = new Gson().fromJson(customMessage.custom_data, CustomMsgGiftData.class);
                    // Passed straight to onGift, with no null check, sender name or separate
                    // effect call.
                    if (listener != null) {
                        listener.onGift(messageInfo,data);
                    }
                }else if (customType == 1473) {
                    JSONObject reasonObj = new JSONObject(customMessage.custom_data);
                    // Only the key's presence is checked; its string value is passed on.
                    if (reasonObj.has("reason")) {
                        if (listener != null) {
                            listener.onReasonReceived(reasonObj.optString("reason"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void init() {
        super.init();

    }

    @Override
    public void destroyChat() {
        super.destroyChat();
        // Runs after the base teardown. Later messages are still parsed but reach no one, and
        // getCurrentChatInfo returns null.
        currentGroup = null;
        listener = null;
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public ChatInfo getCurrentChatInfo() {
        return currentGroup;
    }

    @Override
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        super.setCurrentChatInfo(chatInfo);
        // The cast requires a GroupInfo; any other ChatInfo throws ClassCastException after the
        // base has already stored it.
        currentGroup = (GroupInfo) chatInfo;
    }

    @Override
    public void addGroupMessage(MessageInfo message) {
        // Only message types 8195 to 8199 that also carry a group tips element get past these two
        // checks; all others return at once.
        if (!(message.getMsgType() == 8195 || message.getMsgType() == 8196
                || message.getMsgType() == 8197 || message.getMsgType() == 8198
                || message.getMsgType() == 8199)) {
            return;
        }
        V2TIMMessage v2TIMMessage = message.getTimMessage();
        if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
            return;
        }
        V2TIMGroupTipsElem tipsElem = v2TIMMessage.getGroupTipsElem();
        if (message.getMsgType() == 8195) {
            tipsElem.getMemberList();
        } else if (message.getMsgType() == 8196 || message.getMsgType() == 8197) {
            List<V2TIMGroupMemberInfo> memberInfoList = tipsElem.getMemberList();

            if (memberInfoList.size() > 0) {
                for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberInfoList) {
                    v2TIMGroupMemberInfo.getUserID();
                }
            } else {
                tipsElem.getOpMember();
            }
        } else if (message.getMsgType() == 8198
                || message.getMsgType() == 8199) {
            tipsElem.getGroupChangeInfoList();
        }
    }

    @Override
    public void assembleGroupMessage(MessageInfo message) {
        // Marks the message as a group one and stamps the IM login user as its sender.
        message.setGroup(true);
        message.setFromUser(V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * Implemented by the screen that shows the group; each method here is called from this class's
     * dispatch or from its notify helpers.
     */
    public interface GroupChatListener {
        void onGroupJoin(CustomMsgGroupJoinData data);

        void onChatClosed();

        void onAirdrop(CustomMsgAirdropData data);

        void onTopMessage(String userId, String nickName, String faceUrl, String message, long timestamp);

        void onUnreadCountChanged(int count);

        void onGift(MessageInfo messageInfo, CustomMsgGiftData data);

        void onAtMe();

        void onRedPacket(CustomGoldPigRedPackage data);

        /**
         * totalTime receives the time field of a type 1414 payload.
         */
        void onProgressUpdated(int progress, long totalTime);

        void showGiftEffect(CustomMsgGiftData data);

        void onVoiceRoom(CustomMsgVoiceRoom data);

        void playSvgaAnim(CustomMsgSvgaAnimData data);

        void onAirdropOpened(String airdropId);

        /**
         * Called for type 1414 only when currentProgress, totalProgress, newTime and pigTypeName
         * are all present.
         */
        void onPigProgressUpdated(String pigTypeName, int currentProgress, int totalProgress, long newTime);
        
        void onContributionUpdated(double myContribution, double matchContribution);

        void onReasonReceived(String reason);
    }

    /**
     * The temporary group chat's handler, in the form that screen writes it: the chat layout hands
     * it the listener calls above under these names (ChatLayout.setGroupHandler).
     */
    public interface GroupHandler {
        void onAirdropRemoved(String airdropId);

        void onAirdrop(CustomMsgAirdropData airdropData);

        void onSvgaAnim(CustomMsgSvgaAnimData animData);

        void onGiftMessage(MessageInfo info, CustomMsgGiftData data);

        void onGroupJoin(CustomMsgGroupJoinData groupJoinData);

        void onGiftFrame(CustomMsgGiftData data);

        void onStateReset();

        void onEntityStateChanged(int entityState);

        void onRefresh();

        void onMessageCustomUpdate(String msgId, int customInfo, int customStatus, long customId);

        void onAvatarEffect(String svgaUrl, String text, String avatarStatusImg, String avatarUrl, long expireTime);

        void onVoiceRoom(CustomMsgVoiceRoom customMsgVoiceRoom);

        void onCodeMode(int codeMode, long time);

        void onLocation(double lat, double lon);

        void onTextNotice(String content);

        void onGoldPigRedPackage(CustomGoldPigRedPackage customGoldPigRedPackage);
    }

    /** Leaves the IM group; the open chat of it is told to close and its conversation goes. */
    public void exitGroup(String groupId) {
        // With no callback passed, the quit result is not observed, and the local reset below runs
        // at once without waiting for it.
        V2TIMManager.getInstance().quitGroup(groupId, null);
        removeConversationAndReset(groupId);
    }

    // A gift sent from this side, played as a received one
    public void handleCustomMsg(MessageInfo info) {
        // Runs the same dispatch as a live message, using the message's own IM message.
        onReceiveCustomMessage(info, info.getTimMessage());
    }

    @Override
    public void handleUnreadHistoryCustomMsg(MessageInfo msg, V2TIMMessage v2TIMMessage) {
        // Unlike the live path, only types 1111 and 1133 are handled, and only when the logged-in
        // app user from LoginUserService is the sender; every other type is ignored.
        super.handleUnreadHistoryCustomMsg(msg, v2TIMMessage);

        V2TIMCustomElem customEle = v2TIMMessage.getCustomElem();
        String customStr = new String(customEle.getData());
        if (customStr.equals("group_create")) {
            return;
        }
        if (MessageInfoUtil.isTyping(customEle.getData())) {
            return;
        }
        try {
            Gson gson = new Gson();
            CustomMessage customMessage = gson.fromJson(customStr, CustomMessage.class);
            final int customType = customMessage.type;
            if (customType == 1111) {
                CustomMsgGiftData data = gson.fromJson(customMessage.custom_data, CustomMsgGiftData.class);
                // Gifts from other users are skipped in history. For gift_id 5555 the effect call
                // is skipped, while onGift still fires.
                if (!TextUtils.equals(data.give_user_id, LoginUserService.getInstance().getId())) {
                    return;
                }
                if (listener != null) {
                    listener.onGift(msg,data);
                    if(!TextUtils.equals(data.gift_id,"5555")){
                        listener.showGiftEffect(data);
                    }
                }
            } else if (customType == 1133) {

                CustomMsgCarData data = gson.fromJson(customMessage.custom_data, CustomMsgCarData.class);

                CustomMsgGiftData dataGift = new CustomMsgGiftData();
                dataGift.url = data.getCarImg();
                dataGift.giftSvgaUrl = data.getCarSvga();
                dataGift.giftPlayNum = data.getNum();

                if(TextUtils.isEmpty(data.getCarSvga())){
                    return;
                }

                // The car gift is built and its empty-URL check runs before this sender check, and
                // failing either one ends processing.
                if (!TextUtils.equals(data.getUserID(), LoginUserService.getInstance().getId())) {
                    return;
                }
                if (listener != null) {

                    listener.onGift(msg,dataGift);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCustomBytesReceived(String chatId, byte[] customBytes) {
        if (currentGroup != null && chatId.equals(currentGroup.getId())) {

        }
    }

    /**
     * Used by both removal methods; it does nothing when no listener is set.
     */
    public void notifyChatCleared() {
        if (listener != null) {
            listener.onChatClosed();
        }
    }

    public void onUnreadCount(int count) {
        if (listener != null) {
            // Forwards the count unchanged; it is dropped when no listener is set.
            listener.onUnreadCountChanged(count);
        }
    }

    public void onGroupNotice(String groupId){

    }

    static boolean containsUserId(String users, String userId) {
        // Matches userId as a whole token: the characters just before and after it must not be
        // letters, digits, underscore or hyphen, and Pattern.quote makes regex symbols in the id
        // literal. For users "a1,a12;b-c", "a1" and "a12" match, "a" does not, and "b" does not
        // because a hyphen follows it. A new pattern is compiled on each call.
        return Pattern.compile("(?<![\\w-])" + Pattern.quote(userId) + "(?![\\w-])").matcher(users).find();
    }

    public void onConversationUpdated(String conversationId,boolean isC2c){

    }
}
