/*
 * Routes incoming one-to-one IM custom messages, on top of the base chat manager kit, to a single
 * ChatEventListener. Payloads are JSON holding a numeric type and a custom_data string. Each
 * receive callback first lets the base class run. It then converts the message into MessageInfo
 * items for handleMessageByType, and separately re-parses the raw payload to pick out animation,
 * tip, popup and typing events. Trend messages also update the stored ChatDetailEntity for the
 * login user and the current chat partner. The listener and currentChatInfo are shared by all
 * callbacks and are cleared by destroyChat, after which events are still parsed but no callback
 * fires.
 */
package app.chat.group.custom;

import lib.im.chat.support.core.util.ImLogger;
import app.db.dao.ChatDetailDao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonsdk.db.entity.ChatDetailEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgCarData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgChatVipTips;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgSvgaAnimData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTrendData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTuhaoUpateData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.SVGAParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatMessageManager extends ChatManagerKit {
    public static final String TAG = "ChatMessageManager";

    /**
     * Filled lazily by getInstance on its first call; the constructor is public, so other
     * instances can still be made directly.
     */
    public static ChatMessageManager instance;

    public static ChatMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    public ChatMessageManager() {
        // Runs the base class's init as part of construction, so every instance, including the
        // shared one, starts initialised.
        super.init();
    }

    /**
     * Kept here as well as in the base class; getCurrentChatInfo reads only this copy, so it
     * returns null after destroyChat.
     */
    public ChatInfo currentChatInfo;
    /**
     * At most one listener; every event callback checks it for null, so events arriving with no
     * listener are dropped.
     */
    public ChatEventListener listener;

    public void setListener(ChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isGroup() {
        // Marks this manager as handling one-to-one chats, never groups.
        return false;
    }

    @Override
    public void destroyChat() {
        // Base teardown runs first; local state is cleared afterwards and the inherited mIsMore
        // flag is reset to true for the next chat.
        super.destroyChat();
        currentChatInfo = null;
        listener = null;
        mIsMore = true;
    }

    @Override
    public void setCurrentChatInfo(ChatInfo data) {
        // Both the base class and the local field must receive the chat info, because this class
        // reads only the local copy.
        super.setCurrentChatInfo(data);
        this.currentChatInfo = data;
    }

    @Override
    public ChatInfo getCurrentChatInfo() {
        return this.currentChatInfo;
    }

    @Override
    public void onReceiveMessage(V2TIMMessage timMessage) {
        super.onReceiveMessage(timMessage);
        // Only custom elements are inspected; any other message is left to the base class alone.
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (elem != null) {
            String customElem = new String(elem.getData());
            // Typing indicators are skipped before any JSON parsing.
            if (MessageInfoUtil.isTyping(elem.getData())) {
                return;
            }
            try {
                Gson gson = new Gson();
                CustomMessage message = gson.fromJson(customElem, CustomMessage.class);
                // Only type 1477 is acted on here. If Gson returns null, as for an empty payload,
                // reading message.type throws and ends in the catch below, like malformed JSON.
                switch (message.type) {
                    case 1477:
                        final CustomMsgSvgaAnimData customMsgLinkTextData = gson.fromJson(message.custom_data, CustomMsgSvgaAnimData.class);
                        if (listener != null) listener.onSvgaAnimation(customMsgLinkTextData);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveCustomMessage(MessageInfo minfo, V2TIMMessage timMessage) {
        super.onReceiveCustomMessage(minfo, timMessage);
        // Only messages sent by the other side count as new, so a message echoed back from this
        // user raises no notification.
        if (!timMessage.isSelf() && listener != null) {
            listener.onNewMessageReceived();
        }
        List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(timMessage);
        for (MessageInfo info : messageInfos) {
            // 处理消息
            handleMessageByType(info);
            CustomMsgUserInfo customMsgUserInfo = null;
            try {
                // The attached user info is optional JSON; a parse failure leaves
                // customMsgUserInfo null and only skips the intimacy update.
                customMsgUserInfo = new Gson().fromJson(info.getAttachUserInfo(), CustomMsgUserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The intimacy callback fires only when the value is non-empty, once per converted
            // MessageInfo that carries it.
            if (customMsgUserInfo != null && !TextUtils.isEmpty(customMsgUserInfo.getIntimacy())) {
                if (listener != null)
                    listener.onIntimacyChanged(customMsgUserInfo.getIntimacy());
            }
        }
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (elem != null) {
            String customElem = new String(elem.getData());
            if (MessageInfoUtil.isTyping(elem.getData())) {
                return;
            }
            try {
                Gson gson = new Gson();
                CustomMessage message = gson.fromJson(customElem, CustomMessage.class);
                // A return inside this switch ends the whole method; that is safe only because
                // nothing follows the switch.
                switch (message.type) {
                    case 1306:
                        final CustomMsgLinkTextData customMsgLinkTextData = gson.fromJson(message.custom_data, CustomMsgLinkTextData.class);
                        if (customMsgLinkTextData == null) return;
                        // An empty advertisingPopupNote means there is no popup to show, so the
                        // message produces no callback.
                        if (!TextUtils.isEmpty(customMsgLinkTextData.advertisingPopupNote)) {
                            if (listener != null)
                                listener.onAdvertisingPopup(customMsgLinkTextData.advertisingPopupNote);
                        } else {
                            return;
                        }
                        break;
                    case 1504:
                        final CustomMsgChatVipTips customMsgChatTextData = gson.fromJson(message.custom_data, CustomMsgChatVipTips.class);
                        if (customMsgChatTextData == null) return;
                        if (listener != null) listener.onChatVipTips(customMsgChatTextData);
                        break;
                    case 1472:
                        // Type 1472 here and type 1477 in onReceiveMessage both end in
                        // onSvgaAnimation, with the same data class.
                        final CustomMsgSvgaAnimData customMsgLinkTextData2 = gson.fromJson(message.custom_data, CustomMsgSvgaAnimData.class);
                        if (listener != null) listener.onSvgaAnimation(customMsgLinkTextData2);
                        break;
                    case 1307:
                        CustomMsgTuhaoUpateData customMsgTuhaoUpdateData = gson.fromJson(message.custom_data, CustomMsgTuhaoUpateData.class);
                        // onlyShowMe为true且toUsers无值不展示这个动画
                        if (customMsgTuhaoUpdateData.isOnlyShowMe() && TextUtils.isEmpty(customMsgTuhaoUpdateData.toUsers))
                            return;
                        // toUsers and excludeUsers are matched by whole id against the login user
                        // ID. If no user is logged in, both filters are skipped.
                        if (!TextUtils.isEmpty(customMsgTuhaoUpdateData.toUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) && !GroupChatManager.containsUserId(customMsgTuhaoUpdateData.toUsers, V2TIMManager.getInstance().getLoginUser())) {
                            return;
                        }

                        if (!TextUtils.isEmpty(customMsgTuhaoUpdateData.excludeUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) && GroupChatManager.containsUserId(customMsgTuhaoUpdateData.excludeUsers, V2TIMManager.getInstance().getLoginUser())) {
                            return;
                        }
                        // Without a level URL there is nothing to play, so a message that passed
                        // the filters still produces no animation.
                        if (!TextUtils.isEmpty(customMsgTuhaoUpdateData.getTuhaoLevelUrl())) {
                            CustomMsgGiftData giftDataBean1 = new CustomMsgGiftData();
                            giftDataBean1.giftSvgaUrl = customMsgTuhaoUpdateData.getTuhaoLevelUrl();
                            // The level animation always plays once, whatever the message carries.
                            giftDataBean1.giftPlayNum = 1;
                            // Each param is copied field by field into an SVGAParam; with a null
                            // or empty param list, svgaParamList is simply not set.
                            if (customMsgTuhaoUpdateData.getParams() != null && customMsgTuhaoUpdateData.getParams().size() != 0) {
                                List<SVGAParam> svgaParams = new ArrayList<>();
                                for (CustomMsgTuhaoUpateData.ParamBean param : customMsgTuhaoUpdateData.getParams()) {
                                    SVGAParam param1 = new SVGAParam();
                                    param1.setKey(param.getKey());
                                    param1.setType(param.getType());
                                    param1.setContent(param.getContent());
                                    param1.setFontColor(param.getFontColor());
                                    param1.setFontSize(param.getFontSize());
                                    param1.setBold(param.isBold());
                                    svgaParams.add(param1);
                                }
                                giftDataBean1.svgaParamList = svgaParams;
                            }
                            // Info is null because this animation comes from the raw payload, not
                            // from a converted MessageInfo.
                            if (listener != null) listener.onGiftAnimation(null, giftDataBean1);
                        }
                        break;
                    case 1485:
                        final JSONObject jsonObject = new JSONObject(message.custom_data);
                        if (jsonObject.has("keyboardStatus")) {
                            // Only the value 1 means typing, so a status of 0 or 2 reports false;
                            // if the key is missing, no callback fires. A JSONException from bad
                            // custom_data lands in the catch.
                            int status = jsonObject.optInt("keyboardStatus");
                            if (listener != null) listener.onInputting((status == 1));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleUnreadHistoryCustomMsg(MessageInfo minfo, V2TIMMessage timMessage) {
        super.handleUnreadHistoryCustomMsg(minfo, timMessage);
        final List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(timMessage);
        // Unread history is replayed through the live receive path only when it converts to at
        // least one MessageInfo. Intimacy, popup, animation and new-message callbacks therefore
        // fire for it as for live messages.
        if (!messageInfos.isEmpty()) {
            onReceiveCustomMessage(minfo, timMessage);
        }
    }

    /**
     * Dispatches on the converted message type. Each branch assumes getExtraData() holds the
     * matching data class.
     */
    // A gift sent from this side, played as a received one
    public void handleCustomMsg(MessageInfo info) {
        handleMessageByType(info);
    }

    /**
     * Each recognised type reaches the listener only through its own branch; other message types
     * fall through with no effect.
     */
    public final void handleMessageByType(MessageInfo info) {
        if (info.getMsgType() == 4354) {
            CustomMsgGiftData customMsgGiftData = (CustomMsgGiftData) info.getExtraData();
            // The sender's nickname is written into the gift data before the null check, so it is
            // set even when no listener is registered.
            customMsgGiftData.from_name = info.getTimMessage().getNickName();
            if (listener != null) {
                listener.onGiftAnimation(info, customMsgGiftData);
                listener.onGiftMessage(customMsgGiftData);
            }
        } else if (info.getMsgType() == 4369) {
            CustomMsgCarData customMsgGiftData = (CustomMsgCarData) info.getExtraData();
            // A car without an SVGA URL has nothing to animate and is ignored.
            if (TextUtils.isEmpty(customMsgGiftData.getCarSvga())) {

            } else {
                CustomMsgGiftData customMsgGiftData1 = new CustomMsgGiftData();
                customMsgGiftData1.url = customMsgGiftData.getCarImg();
                customMsgGiftData1.giftSvgaUrl = customMsgGiftData.getCarSvga();
                // Example: a car message with num 3 gives gift data whose giftPlayNum is 3, along
                // with the car image URL and SVGA URL.
                customMsgGiftData1.giftPlayNum = customMsgGiftData.getNum();
                if (listener != null)
                    listener.onGiftAnimation(info, customMsgGiftData1);
            }
        } else if (info.getMsgType() == 4358) {
            if (info.getExtraData() instanceof CustomMsgTrendData) {
                CustomMsgTrendData trendData = (CustomMsgTrendData) info.getExtraData();
                // The stored record is keyed by the current partner, so nothing is saved once
                // destroyChat has cleared the chat info.
                if (getCurrentChatInfo() == null) return;
                ChatDetailEntity detailEntity = ChatDetailDao.getInstance()
                        .find(LoginUserService.getInstance().getId(), getCurrentChatInfo().getId());
                // If no record exists yet for this pair, one is created with both user ids before
                // lastFeedId is set. The save then either updates an existing row or adds a new
                // one.
                if (detailEntity == null) {
                    detailEntity = new ChatDetailEntity();
                    detailEntity.otherUserId = getCurrentChatInfo().getId();
                    detailEntity.selfUserId = LoginUserService.getInstance().getId();
                }
                detailEntity.lastFeedId = trendData.getFeed_id();
                ChatDetailDao.getInstance().save(detailEntity);
            } else {
                // Message type 4358 with any other extra data is treated as a trend comment.
                if (listener != null) listener.onTrendCommentMessage(info);
            }
        } else if (info.getMsgType() == 4352) {
            if (info.getExtraData() instanceof CustomMsgLinkTextData) {
                CustomMsgLinkTextData customMsgLinkTextData = (CustomMsgLinkTextData) info.getExtraData();
                // Link-text messages reach the listener only when they are flagged to carry trend
                // comment info.
                if (customMsgLinkTextData.isAddTrendsCommendInfo() && listener != null) {
                    listener.onTrendCommentMessage(info);
                }
            }
        }
    }

    @Override
    public void onRecvMessageModified(V2TIMMessage timMessage) {
        super.onRecvMessageModified(timMessage);
        ImLogger.i(TAG, "onRecvMessageModified msgID:" + timMessage.getMsgID());
        // The typing and ignored-dialing checks apply only to custom elements; every other element
        // type goes straight to updateMessage.
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (MessageInfoUtil.isTyping(timMessage.getCustomElem().getData())) {
                return;
            }
            if (MessageInfoUtil.isOnlineIgnoredDialing(timMessage.getCustomElem().getData())) {
                ImLogger.i(TAG, "ignore online invitee message");
                return;
            }
        }
        updateMessage(timMessage);
    }

    public void updateMessage(V2TIMMessage message) {
        // The inherited safetyCall guard must pass before mCurrentProvider is touched; otherwise
        // the update is only logged and dropped.
        if (!safetyCall()) {
            ImLogger.i(TAG, "updateMessage unSafetyCall");
            return;
        }
        final List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(message);
        for (MessageInfo info : messageInfos) {
            // Each converted item replaces the matching entry in the current provider, so the
            // modified message is redrawn in place.
            mCurrentProvider.updateMessageInfo(info);
        }
    }

    @Override
    public void onPerfectMessage(MessageInfo info) {
        super.onPerfectMessage(info);
        // Every message passed to onPerfectMessage is forwarded as a trend comment once the base
        // class has handled it.
        if (listener != null) listener.onTrendCommentMessage(info);
    }

    /**
     * Callbacks run on the thread that delivers the IM event, and each may be called once per
     * message. onGiftAnimation can receive null info for level-up animations built from the raw
     * payload.
     */
    public interface ChatEventListener {
        void onTrendCommentMessage(MessageInfo info);

        void onGiftMessage(CustomMsgGiftData msgGiftData);

        void onGiftAnimation(MessageInfo info, CustomMsgGiftData giftDataBean);

        void onChatVipTips(CustomMsgChatVipTips customMsgChatTextData);

        void onAdvertisingPopup(String data);

        void onSvgaAnimation(CustomMsgSvgaAnimData data);

        void onNewMessageReceived();

        void onIntimacyChanged(String intimacy);

        void onInputting(boolean isInputting);
    }

}
