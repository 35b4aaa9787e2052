/*
 * Connects the IM SDK's message traffic to one open chat's message list. It pages history in,
 * filters and appends live messages, sends, deletes and revokes messages, and passes gift,
 * airdrop, red-packet and expression payloads to a ChatEventListener. Subclasses supply the
 * current ChatInfo, whether it is a group, group-message assembly and an optional hook that runs
 * before a live message is added. The expected order is init, which clears state and registers for
 * new-message and revoke events, then setCurrentChatInfo, which creates a fresh
 * MessageListManager, then loadChatMessages. The message operations first check safetyCall, so
 * after reset nulls the list they become no-ops.
 */
package app.chat.message;

import app.chat.message.convert.ChatMessageConverter;
import app.db.dao.LiveRoomGiftDao;
import app.jsbridge.RouteNavigator;
import app.conversation.ImSdkFacade;
import app.conversation.listener.MessageListener;
import app.conversation.config.ChatConfig;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import app.conversation.util.IdChecker;
import lib.im.chat.support.core.util.ErrorLog;
import lib.im.chat.support.core.util.ImLogger;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.needou.commonsdk.db.entity.LiveRoomGiftEntity;
import com.norvadex.needou.commonsdk.model.LoginUserInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.Adornment;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.MessageRevokedManager;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgMakerTopData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChatPresenter extends V2TIMAdvancedMsgListener implements MessageRevokedManager.MessageRevokeHandler {
    public static final String TAG = "ChatPresenter";
    /**
     * The list for the currently open chat. setCurrentChatInfo replaces it and reset nulls it.
     * Async history callbacks compare a captured reference against this field to detect that the
     * chat changed while a request was pending.
     */
    public MessageListManager messageAdapter;
    public boolean isLoading;
    /**
     * setCurrentChatInfo sets this true. reset sets it false, and so does an empty history page.
     * While it is false, loadChatMessages answers with onSuccess(null) and makes no request.
     */
    public boolean hasMoreMessages;
    /**
     * Paging anchor: the earliest message of the last page received. The next page is requested as
     * messages older than it, and a fresh load sets it back to null.
     */
    public V2TIMMessage oldestMessage;
    /**
     * May be null; every call through it in this class is guarded by a null check.
     */
    public ChatEventListener listener;
    /**
     * Shared parser for custom elements in addMessage; sendMessage creates its own Gson instances
     * for serialization.
     */
    public Gson gson = new Gson();

    /**
     * Receives custom payloads extracted from chat messages. notifyCustomMessage calls onGiftSent
     * with isSelf false for both received and sent gift messages.
     */
    public interface ChatEventListener {
        void onGiftReceived(CustomMsgGiftData giftData);

        void onGiftSent(boolean isSelf, CustomMsgGiftData giftData, MessageInfo messageInfo);

        void onExpressionSent(ExpressionInfoBean infoBean);

        void onRedPacketReceived(CustomMsgRedPacketData giftData);

        void onAirdropReceived(CustomMsgAirdropData giftData);
    }

    /**
     * Replaces any previous listener; passing null silences all callbacks, since each call site
     * checks for null.
     */
    public void setChatListener(ChatEventListener l) {
        listener = l;
    }

    /**
     * 进入会话会加载聊天消息
     */
    public void loadChatMessages(boolean loadMore, MessageListener callback) {
        ImLogger.d(TAG, "loadChatMessage");
        if (!safetyCall()) {
            ImLogger.d(TAG, "loadChatMessage unSafetyCall");
            return;
        }
        // Only one history request may be in flight. isLoading is set before the hasMoreMessages
        // check and cleared on every exit: the no-more branch, each onError, and the start of
        // processHistoryMsgs. A page that returns after setCurrentChatInfo replaced the list is
        // dropped and leaves isLoading to the new chat's load.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // With nothing more to load, the callback gets onSuccess(null) instead of the list, so
        // callers must accept a null manager here.
        if (!hasMoreMessages) {
            callback.onSuccess(null);
            isLoading = false;
            return;
        }
        // A fresh load (loadMore false) empties the list and drops the anchor so paging starts
        // over. A loadMore call keeps oldestMessage so the next page ends just before it.
        if (!loadMore) {
            messageAdapter.clearMessages();
            oldestMessage = null;
        }

        final ChatInfo chatInfo = getCurrentChatInfo();
        // The list is captured so the callbacks can tell whether setCurrentChatInfo swapped it
        // while the request was out. chatInfo is captured too, so read marking in
        // processHistoryMsgs targets the chat that was requested.
        final MessageListManager manager = messageAdapter;
        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            // C2C and group chats use different SDK calls, but both ask for 20 messages before the
            // anchor and handle the result the same way.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, oldestMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    // The guard is released only if the list is still the same one; the error is
                    // passed to the callback either way.
                    if (manager == messageAdapter) {
                        isLoading = false;
                    }
                    callback.onError(TAG, code, desc);
                    ImLogger.e(TAG, "loadChatMessages getC2CHistoryMessageList failed, code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    ImLogger.w(TAG, "loadChatMessages" + v2TIMMessages.size());
                    if (manager != messageAdapter) {
                        return;
                    }
                    // processHistoryMsgs releases isLoading itself, then reverses, converts and
                    // appends the page.
                    processHistoryMsgs(v2TIMMessages, chatInfo, callback);
                }
            });
        } else {
            // Any chat type other than C2C takes the group history path.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), 20, oldestMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    if (manager == messageAdapter) {
                        isLoading = false;
                    }
                    callback.onError(TAG, code, desc);
                    ImLogger.e(TAG, "loadChatMessages getGroupHistoryMessageList failed, code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    ImLogger.w(TAG, "loadChatMessages" + v2TIMMessages.size());
                    if (manager != messageAdapter) {
                        return;
                    }
                    processHistoryMsgs(v2TIMMessages, chatInfo, callback);
                }
            });
        }
    }

    /**
     * May return null or a chat with an empty ID; safetyCall checks for both before any message
     * operation proceeds.
     */
    public abstract ChatInfo getCurrentChatInfo();

    /**
     * Passed to the converter when history pages are turned into MessageInfo objects.
     */
    public abstract boolean isGroup();

    /**
     * Nulling the list makes safetyCall fail, so every message operation returns early until
     * setCurrentChatInfo runs again. oldestMessage and the listener are left untouched.
     */
    public void reset() {
        messageAdapter = null;
        isLoading = false;
        hasMoreMessages = false;
    }

    /**
     * Accepts a live message only if it belongs to the open chat. A message with a group ID must
     * match the ID of an open group chat; otherwise its sender ID must match the ID of an open C2C
     * chat. A message with neither ID is ignored. Example: with C2C chat u1 open, a message for
     * group g1 returns at the first type check.
     */
    public void addMessage(V2TIMMessage v2TIMMessage) {
        if (!safetyCall()) {
            ImLogger.i(TAG, "addMessage unSafetyCall");
            return;
        }
        final ChatInfo uiChatInfo = getCurrentChatInfo();
        boolean isGroupMessage = false;
        String groupID = null;
        String userID = null;
        if (!TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
            if (uiChatInfo.getType() == V2TIMConversation.V2TIM_C2C || !uiChatInfo.getId().equals(v2TIMMessage.getGroupID())) {
                return;
            }
            groupID = v2TIMMessage.getGroupID();
            isGroupMessage = true;
        } else if (TextUtils.isEmpty(v2TIMMessage.getUserID())) {
            return;
        } else {
            if (uiChatInfo.getType() == V2TIMConversation.V2TIM_GROUP || !v2TIMMessage.getUserID().equals(uiChatInfo.getId())) {
                return;
            }
            userID = v2TIMMessage.getUserID();
        }

        // Runs only for messages that passed the chat filter, before any parsing and before the
        // list changes.
        beforeAddMessage(v2TIMMessage);

        // A custom message whose JSON type is 1101 is parsed a second time, from custom_data, into
        // gift data and handed to onGiftReceived. Any parse failure is caught and printed, so the
        // message still goes on to conversion and the list.
        try {
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                if (customElem instanceof V2TIMCustomElem) {
                    // The byte array is decoded with the platform's default charset before being
                    // parsed as JSON.
                    CustomMessage customMessage = gson.fromJson(new String(customElem.getData()), CustomMessage.class);
                    if (customMessage.type == 1101) {
                        CustomMsgGiftData giftData = gson.fromJson(customMessage.custom_data, CustomMsgGiftData.class);
                        if (listener != null) {
                            listener.onGiftReceived(giftData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The converter may return null or a message flagged as removed. Such a message is not
        // shown, but the read marking below still happens for the conversation.
        MessageInfo messageInfo = ChatMessageConverter.toMessageInfo(v2TIMMessage);
        if (messageInfo != null && !messageInfo.isRemove()) {
            //收到的消息都设置成已读，应为进入聊天界面，会发已读回执给对方
            messageInfo.setRead(true);
            List<MessageInfo> list = new ArrayList<>();
            list.add(messageInfo);
            // Live messages are added as a one-element list with the flag false, while history
            // pages pass true.
            messageAdapter.addMessages(list, false);
            // Payload callbacks fire only after the message is already in the list.
            notifyCustomMessage(messageInfo);
        }
        // The whole conversation is marked read on each accepted message. Groups are marked by ID
        // through the SDK, with failures only logged; C2C chats are marked through
        // ConversationManager by user ID.
        if (isGroupMessage) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(groupID, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    ImLogger.e(TAG, "addMessage() markGroupMessageAsRead failed, code = " + code + ", desc = " + desc);

                }

                @Override
                public void onSuccess() {
                    ImLogger.i(TAG, "addMessage() markGroupMessageAsRead success");
                }
            });
        } else {
            ConversationManager.getInstance().markC2CMessageAsRead(userID);
        }
    }

    /**
     * Called by sendMessage before it checks info.isGroup(), so an implementation can set group
     * fields that decide whether profile data is attached.
     */
    public abstract void assembleGroupMessage(MessageInfo msg);

    /**
     * Dispatches on message type: 4354 goes to onGiftSent, 4355 to onAirdropReceived and 4357 to
     * onRedPacketReceived, each with the extra data cast to the matching class. Other types, a
     * null listener or null extra data do nothing. No safetyCall check is made here.
     */
    public final void notifyCustomMessage(MessageInfo messageInfo) {
        if (messageInfo.getMsgType() == 4354) {
            if (listener != null && messageInfo.getExtraData() != null) {
                listener.onGiftSent(false, (CustomMsgGiftData) messageInfo.getExtraData(), messageInfo);
            }
        } else if (messageInfo.getMsgType() == 4355) {
            if (listener != null && messageInfo.getExtraData() != null) {
                listener.onAirdropReceived((CustomMsgAirdropData) messageInfo.getExtraData());
            }
        } else if (messageInfo.getMsgType() == 4357) {
            if (listener != null && messageInfo.getExtraData() != null) {
                listener.onRedPacketReceived((CustomMsgRedPacketData) messageInfo.getExtraData());
            }
        }
    }

    /**
     * Deletes the SDK message found at position in the list, then on success removes messageInfo
     * from the list. A position at or beyond the list size does nothing and reports nothing.
     * Failures are only logged and leave the list unchanged.
     */
    public void deleteMessage(final int position, final MessageInfo messageInfo) {
        if (!safetyCall()) {
            ImLogger.w(TAG, "deleteMessage unSafetyCall");
            return;
        }
        List<V2TIMMessage> msgList = new ArrayList<>();
        if (position < messageAdapter.getDataSource().size()) {
            msgList.add(messageAdapter.getDataSource().get(position).getTimMessage());
            V2TIMManager.getMessageManager().deleteMessages(msgList, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    ImLogger.w(TAG, "deleteMessages code:" + code + "|desc:" + desc);
                }

                @Override
                public void onSuccess() {
                    ImLogger.i(TAG, "deleteMessages success");
                    messageAdapter.removeMessage(messageInfo);
                }
            });
        }
    }

    /**
     * 新消息加入列表前的回调，子类可覆盖
     */
    public void beforeAddMessage(V2TIMMessage message) {

    }

    /**
     * Invoked through MessageRevokedManager after init registers this handler; it marks the entry
     * with this ID as revoked in the current list.
     */
    @Override
    public void handleInvoke(String msgID) {
        if (!safetyCall()) {
            ImLogger.w(TAG, "handleInvoke unSafetyCall");
            return;
        }
        ImLogger.i(TAG, "handleInvoke msgID = " + msgID);
        messageAdapter.revokeMessage(msgID);
    }

    /**
     * Resets first, so safetyCall fails until setCurrentChatInfo supplies a list. It then
     * subscribes this object to SDK message events and to revoke notifications.
     */
    public void init() {
        reset();

        V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
        MessageRevokedManager.getInstance().addHandler(this);

    }

    /**
     * Typing indicators and online-ignored dialing invitations, both custom elements, are dropped
     * before they reach the chat filter. Every other message goes to addMessage.
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        ImLogger.i(TAG, "onRecvNewMessage msgID:" + msg.getMsgID());

        // 正在输入状态的消息不显示
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (MessageInfoUtil.isTyping(msg.getCustomElem().getData())) {
                return;
            }

            if (MessageInfoUtil.isOnlineIgnoredDialing(msg.getCustomElem().getData())) {
                ImLogger.i(TAG, "ignore online invitee message");
                return;
            }
        }

        addMessage(msg);
    }

    public final void processHistoryMsgs(final List<V2TIMMessage> v2TIMMessages, ChatInfo chatInfo, final MessageListener callback) {
        // Cleared before the safety check, so a page that arrives after the list is gone still
        // releases the guard.
        isLoading = false;
        if (!safetyCall()) {
            ImLogger.w(TAG, "processHistoryMsgs unSafetyCall");
            return;
        }
        // Only an empty page ends paging. A short page of, say, 7 messages leaves hasMoreMessages
        // true, so the next load asks again and receives the empty page.
        if (v2TIMMessages.size() == 0) {
            hasMoreMessages = false;
        }

        // 反转为时间正序，第一条即为最早的消息
        List<V2TIMMessage> messageList = new ArrayList<>(v2TIMMessages);
        Collections.reverse(messageList);
        if (messageList.size() > 0) {
            oldestMessage = messageList.get(0);
        }
        // The converter may drop messages, so data can be shorter than the page, or empty.
        List<MessageInfo> data = ChatMessageConverter.toMessageInfoList(messageList, isGroup());

        // Because isLoading was already cleared, the recursive call gets past its guard. Example:
        // if all 20 messages of a page convert to nothing, oldestMessage moves back 20 messages
        // and the next page is fetched. The callback fires only once a page yields something or an
        // empty page arrives.
        if (data.size() == 0 && v2TIMMessages.size() > 0) {
            // 本页消息全部被过滤，继续加载更早的消息
            loadChatMessages(true, callback);
            return;
        }
        messageAdapter.addMessages(data, true);

        // 重新发送仍处于发送中状态的消息
        for (int i = 0; i < data.size(); i++) {
            MessageInfo messageInfo = data.get(i);
            if (messageInfo.getStatus() == 1) {
                messageInfo.setStatus(3);
                sendMessage(messageInfo, true, null);
            }
            messageInfo.setRead(true);
        }
        // The callback gets the list after the page is added and resends have started, but before
        // read marking.
        callback.onSuccess(messageAdapter);

        // Read marking uses the chatInfo captured when the request was made.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            ConversationManager.getInstance().markC2CMessageAsRead(chatInfo.getId());
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    ImLogger.e(TAG, "processHistoryMsgs markGroupMessageAsRead failed, code = " + i + ", desc = " + s);
                }

                @Override
                public void onSuccess() {
                    ImLogger.d(TAG, "processHistoryMsgs markGroupMessageAsRead success");
                }
            });
        }
    }

    /**
     * True only when a list exists and the current chat has a non-empty ID. Async callbacks call
     * it again because the chat may have been reset or replaced while the request was pending.
     */
    public boolean safetyCall() {
        return messageAdapter != null && getCurrentChatInfo() != null && !TextUtils.isEmpty(getCurrentChatInfo().getId());
    }

    /**
     * Asks the SDK to revoke the message. On success the entry with the message's ID is marked
     * revoked, but only after safetyCall is checked again. Error codes 6223 and 20016 show a fixed
     * time-limit text; any other code shows the code and its description.
     */
    public void revokeMessage(int position, final MessageInfo message) {
        if (!safetyCall()) {
            ImLogger.w(TAG, "revokeMessage unSafetyCall");
            return;
        }
        V2TIMManager.getMessageManager().revokeMessage(message.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 6223 || code == 20016) {
                    ErrorLog.show("消息发送已超过2分钟");
                } else {
                    ErrorLog.show("撤回失败:" + code + "=" + desc);
                }
            }

            @Override
            public void onSuccess() {
                if (!safetyCall()) {
                    ImLogger.w(TAG, "revokeMessage unSafetyCall");
                    return;
                }
                messageAdapter.revokeMessage(message.getId());
            }
        });
    }

    /**
     * Sends info to the current chat and shows it before the SDK answers. Null info, or info
     * already in status 1, returns at once. Otherwise the message is marked as the user's own and
     * read, group fields are assembled, and push info is built. The message is then handed to the
     * SDK, and only after that does it enter the list with status 1. With before true an existing
     * entry is refreshed, as in a history resend; with false the message is appended.
     */
    public void sendMessage(final MessageInfo info, final boolean before, final MessageListener callback) {
        if (!safetyCall()) {
            ImLogger.w(TAG, "sendMessage unSafetyCall");
            return;
        }
        if (info == null || info.getStatus() == 1) {
            return;
        }
        info.setSelf(true);
        info.setRead(true);
        assembleGroupMessage(info);
        // Group messages carry a JSON snapshot of the logged-in user's profile, read from
        // LoginUserService at send time. Without a LoginUserInfo, only city, age and sex are
        // filled in.
        if (info.isGroup()) {
            // 群消息附带当前用户资料
            CustomMsgUserInfo userInfo = new CustomMsgUserInfo();
            userInfo.setCityName(LoginUserService.getInstance().getCity());
            userInfo.setAge(String.valueOf(LoginUserService.getInstance().getOld()));
            userInfo.setSex(LoginUserService.getInstance().getSex());
            LoginUserInfo loginUserInfo = LoginUserService.getInstance().getLoginUerInfo();
            if (loginUserInfo != null) {
                //勋章
                if (!TextUtils.isEmpty(loginUserInfo.getSealImg()) && !TextUtils.isEmpty(loginUserInfo.getSealName()) && !TextUtils.isEmpty(loginUserInfo.getSealBgImg())) {
                    CustomMsgUserInfo.SealBean sealBean = new CustomMsgUserInfo.SealBean();
                    sealBean.setBgImg(loginUserInfo.getSealBgImg());
                    sealBean.setSealName(loginUserInfo.getSealName());
                    sealBean.setSealImg(loginUserInfo.getSealImg());
                    sealBean.setTextColor(loginUserInfo.getSealTextColor());
                    sealBean.setBgImg(loginUserInfo.getSealBgImg());
                    userInfo.setCarryInfo(sealBean);
                }
                userInfo.setNewUser(loginUserInfo.isNewUser());
                // The real-name flag is 1 only for verification status 3 and 0 for any other
                // status.
                userInfo.setRealCer(loginUserInfo.getRealVerifyStatus() == 3 ? 1 : 0);
                //土豪
                userInfo.setLevel(loginUserInfo.getTuhaovLevel());
                userInfo.setIsVip(loginUserInfo.isVip());
                userInfo.setMedalRoomIcon(loginUserInfo.getMedalRoomIcon());
                userInfo.setMessageBubble(loginUserInfo.getMessageBubble());
                userInfo.setMessageBubbleLowUrl(loginUserInfo.getMessageBubbleLowUrl());
                userInfo.setMessageBubbleFontColor(loginUserInfo.getMessageBubbleFontColor());
                if (loginUserInfo.getNobleAdornment() != null) {
                    Adornment adornment = new Adornment();
                    adornment.setAvatarFrameUrl(loginUserInfo.getNobleAdornment().getAvatarFrame());
                    adornment.setMessageAirUrl(loginUserInfo.getNobleAdornment().getMessageBubble());
                    adornment.setMessageTextColor(loginUserInfo.getNobleAdornment().getMessageTextColor());
                    adornment.setNameColor(loginUserInfo.getNobleAdornment().getNameColor());
                    adornment.setNobleIcon(loginUserInfo.getNobleAdornment().getNobleIcon());
                    userInfo.setAdornment(adornment);
                }
                if (loginUserInfo.getTuHaoDetail() != null) {
                    CustomMsgUserInfo.RichLevelBean richLevelBean = new CustomMsgUserInfo.RichLevelBean();
                    richLevelBean.setBgImg(loginUserInfo.getTuHaoDetail().getBgImg());
                    richLevelBean.setImg(loginUserInfo.getTuHaoDetail().getImg());
                    richLevelBean.setLevel(loginUserInfo.getTuHaoDetail().getLevel());
                    richLevelBean.setColor(loginUserInfo.getTuHaoDetail().getColor());
                    userInfo.setTuHaoDetail(richLevelBean);
                }
                userInfo.setVpCharmLeve((int) loginUserInfo.getVpReceiveRanking());
                userInfo.setVpTuHaoLeve((int) loginUserInfo.getVpGiveRanking());

            }
            Gson gson = new Gson();
            info.setAttachUserInfo(gson.toJson(userInfo));
        }

        // The offline push payload wraps the message's extra text, its sender, and the configured
        // nickname and face URL. The container is serialized to JSON bytes and set as the push
        // ext.
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();

        entity.content = info.getExtra().toString();
        entity.sender = info.getFromUser();
        entity.nickname = ChatConfig.getInstance().getUserConfig().getNickname();
        entity.faceUrl = ChatConfig.getInstance().getUserConfig().getFaceUrl();

        containerBean.entity = entity;

        boolean isGroupMessage = false;
        String userID = null;
        String groupID = null;
        // For group chats, the push's chat type is set to group and its sender is replaced by the
        // group ID. C2C keeps the message's sender and uses the chat ID as the receiver.
        if (getCurrentChatInfo().getType() == V2TIMConversation.V2TIM_GROUP) {
            groupID = getCurrentChatInfo().getId();
            entity.chatType = V2TIMConversation.V2TIM_GROUP;
            entity.sender = groupID;
            isGroupMessage = true;
        } else {
            userID = getCurrentChatInfo().getId();
        }

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        // Vendor-specific Android push channel and category fields are filled with fixed values.
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("com.needou.her");
        if (!TextUtils.isEmpty("IM")) {
            v2TIMOfflinePushInfo.setAndroidVIVOCategory("IM");
        }
        if (!TextUtils.isEmpty("IM")) {
            v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        }
        if (!TextUtils.isEmpty("109193")) {
            v2TIMOfflinePushInfo.setAndroidXiaoMiChannelID("109193");
        }

        // 群消息不发离线推送
        v2TIMOfflinePushInfo.disablePush(isGroupMessage);

        final V2TIMMessage v2TIMMessage = info.getTimMessage();
        // No read receipt is requested for outgoing messages.
        v2TIMMessage.setNeedReadReceipt(false);

        // Exactly one of the receiver and group arguments is non-null, chosen by the chat type.
        // The returned message ID is stored on info near the end of this method.
        final String id = V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroupMessage ? null : userID, isGroupMessage ? groupID : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        ImLogger.v(TAG, "sendMessage fail:" + code + "=" + desc);
                        String strToast = null;
                        // 免费金币额度不足时提示
                        if (code == 120011 || code == 10103) {
                            if (info.getMsgType() == 4354) {
                                strToast = ImSdkFacade.getContext().getString(R.string.error_msg_send_gift_free_gold_limit);
                            } else if (info.getMsgType() == 4356) {
                                if (info.getExtraData() instanceof CustomMsgMakerTopData)
                                    strToast = ImSdkFacade.getContext().getString(R.string.error_msg_send_top_free_gold_limit);
                            }

                            if (!TextUtils.isEmpty(strToast)) {
                                if (safetyCall()) {
                                    info.setStatus(3);
                                    messageAdapter.replaceMessage(info);
                                }
                                RouteNavigator.openFreeGoldLimitSimple(ImSdkFacade.getContext(), strToast,
                                        "other");
                                return;
                            }
                        }

                        if (!safetyCall()) {
                            ImLogger.w(TAG, "sendMessage unSafetyCall");
                            return;
                        }
                        // IdChecker.isSpecialType decides whether this error is handled like a
                        // success. If so, the caller gets onSuccess and the status becomes 2;
                        // otherwise the caller gets onError and the status becomes 3. The list
                        // entry is replaced in both cases.
                        if (IdChecker.isSpecialType(code, getCurrentChatInfo().getType() == V2TIMConversation.V2TIM_GROUP)) {
                            if (callback != null) {
                                callback.onSuccess(messageAdapter);
                            }
                            info.setStatus(2);
                        } else {
                            if (callback != null) {
                                callback.onError(TAG, code, desc);
                            }
                            info.setStatus(3);
                        }
                        messageAdapter.replaceMessage(info);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        ImLogger.v(TAG, "sendMessage onSuccess:" + v2TIMMessage.getMsgID());
                        // A sent gift (type 4354 with gift data) is saved through LiveRoomGiftDao,
                        // with the sender taken from the sent message and the receiver from the
                        // gift data. A type 4375 message goes to onExpressionSent. Both happen
                        // before the safetyCall check, so they run even if the chat has been
                        // closed.
                        MessageInfo msgInfo = ChatMessageConverter.toMessageInfo(v2TIMMessage);
                        if (msgInfo != null) {
                            if (msgInfo.getMsgType() == 4354 && msgInfo.getExtraData() instanceof CustomMsgGiftData) {
                                CustomMsgGiftData giftData = (CustomMsgGiftData) msgInfo.getExtraData();
                                LiveRoomGiftEntity entity = LiveRoomGiftEntity.build().setTimestamp(v2TIMMessage.getTimestamp())
                                        .setRoomId(giftData.GroupId).setSenderId(v2TIMMessage.getUserID()).setSenderName(v2TIMMessage.getNickName())
                                        .setSenderAvatar(v2TIMMessage.getFaceUrl()).setGiftName(giftData.giftName).setGiftIcon(giftData.url)
                                        .setGiftCount(giftData.nums).setGiftPrice(giftData.gold).setReceiverId(giftData.give_user_id)
                                        .setReceiverName(giftData.giveName).setReceiverAvatar(giftData.give_user_img);
                                LiveRoomGiftDao.getInstance().save(entity);
                            } else if (msgInfo.getMsgType() == 4375) {
                                if (listener != null) {
                                    listener.onExpressionSent((ExpressionInfoBean) msgInfo.getExtraData());
                                }
                            }
                        }

                        if (!safetyCall()) {
                            ImLogger.w(TAG, "sendMessage unSafetyCall");
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(messageAdapter);
                        }
                        // Status 2 and the server timestamp replace the entry that was shown while
                        // sending.
                        info.setStatus(2);
                        info.setMsgTime(v2TIMMessage.getTimestamp());
                        messageAdapter.replaceMessage(info);
                    }
                });

        // Runs right after the hand-off, not on success, so payload listeners see the send even if
        // it later fails.
        notifyCustomMessage(info);

        ImLogger.i(TAG, "sendMessage msgID:" + id);
        info.setId(id);
        // Example: a type 8192 message returns here with its ID set, but it never gets status 1
        // and is not added to the list.
        if (info.getMsgType() >= 8192 || info.getMsgType() == 4375) {
            // 这些类型的消息不加入消息列表
            return;
        }
        // Status 1 is set only after sending has started, so the early return at the top rejects a
        // second send of this object while the first is pending.
        info.setStatus(1);
        if (before) {
            messageAdapter.refreshMessage(info);
        } else {
            messageAdapter.addMessage(info);
        }
    }

    /**
     * Starts a new chat session. The fresh list makes pending history callbacks that hold the old
     * list drop their results. Paging is re-enabled and the load guard released. chatInfo is only
     * logged, so it must be non-null, and getCurrentChatInfo remains the source of the chat.
     * oldestMessage is left for the first loadChatMessages(false) to clear.
     */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        ImLogger.d(TAG, "setCurrentChatInfo info：" + chatInfo.getId());
        messageAdapter = new MessageListManager();
        hasMoreMessages = true;
        isLoading = false;
    }
}
