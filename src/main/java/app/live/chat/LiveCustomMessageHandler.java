/*
 * Extends the chat presenter as one shared instance for non-group chat, and after the base class
 * has handled each incoming message, inspects custom-element messages for a JSON payload. The
 * payload's type decides which callback of the single registered listener fires: an end time, a
 * call text, or a link text filtered against the login user. reset drops both the stored chat info
 * and the listener, so a caller must register again after it.
 */
package app.live.chat;

import lib.im.chat.support.core.util.ImLogger;
import app.chat.message.ChatPresenter;
import app.chat.message.convert.ChatMessageConverter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgCallIncomeData;

import org.json.JSONObject;

/**
 * 自定义消息处理器
 */
public class LiveCustomMessageHandler extends ChatPresenter {
    public static LiveCustomMessageHandler instance;
    public ChatInfo currentChatInfo;

    public LiveCustomMessageHandler() {
        init();
    }

    /**
     * Created lazily on the first call, without locking, and reused on later calls.
     */
    public static LiveCustomMessageHandler getInstance() {
        if (instance == null) {
            instance = new LiveCustomMessageHandler();
        }
        return instance;
    }

    @Override
    public void addMessage(V2TIMMessage msg) {
        // The base handling runs first for every element type, so the checks below only add
        // listener callbacks and never stop a message from being processed.
        super.addMessage(msg);
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem customElem = msg.getCustomElem();
        if (customElem == null || customElem.getData() == null || customElem.getData().length == 0) {
            return;
        }
        String content = new String(customElem.getData());
        // These plain marker strings and typing notices are not JSON payloads, so they are skipped
        // before Gson sees them.
        if (content.equals("group_create") || MessageInfoUtil.isTyping(customElem.getData())) {
            return;
        }
        Gson gson = new Gson();
        CustomMessage customMessage = null;
        try {
            customMessage = gson.fromJson(content, CustomMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customMessage == null) {
            return;
        }
        try {
            // A type 3103 payload carries its own JSON in custom_data; without an endTime key
            // nothing is sent, and an unparsable string lands in the catch below.
            if (customMessage.type == 3103) {
                JSONObject customData = new JSONObject(customMessage.custom_data);
                if (customData.has("endTime") && listener2 != null) {
                    listener2.onEndTimeUpdated(customData.optLong("endTime"));
                }
            } else if (customMessage.type == 3105 && listener2 != null) {
                listener2.onEndTimeUpdated(0L);
            } else if (customMessage.type == 3106) {
                CustomMsgCallIncomeData data = gson.fromJson(customMessage.custom_data, CustomMsgCallIncomeData.class);
                if (data != null && listener2 != null) {
                    listener2.onCallText(data.getText());
                }
            } else if (customMessage.type == 1301) {
                CustomMsgLinkTextData data = gson.fromJson(customMessage.custom_data, CustomMsgLinkTextData.class);
                // When toUsers is non-empty, the text goes only to a login id listed in it as a
                // whole id. When no user is logged in, neither filter applies.
                if (!TextUtils.isEmpty(data.toUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) &&
                        !ChatMessageConverter.containsUserId(data.toUsers, V2TIMManager.getInstance().getLoginUser())) {
                    return;
                }
                // A login id also listed in excludeUsers gets nothing, even if toUsers named it.
                if (!TextUtils.isEmpty(data.excludeUsers) && !TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) &&
                        ChatMessageConverter.containsUserId(data.excludeUsers, V2TIMManager.getInstance().getLoginUser())) {
                    return;
                }
                if (listener2 != null)
                    listener2.onLinkText(data.text);
            }
        } catch (Exception e) {
            // 解析失败时忽略该消息
        }
    }

    public CustomMessageListener listener2;
    /**
     * Holds one listener only; a second call replaces the first.
     */
    public void setListener(CustomMessageListener listener) {
        listener2 = listener;
    }
    @Override
    public void reset() {
        super.reset();
        currentChatInfo = null;
        listener2 = null;
    }

    /**
     * Every outgoing message is marked non-group and sent as the current login user, consistent
     * with isGroup below.
     */
    @Override
    public void assembleGroupMessage(MessageInfo message) {
        message.setGroup(false);
        message.setFromUser(V2TIMManager.getInstance().getLoginUser());
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    /**
     * getCurrentChatInfo is overridden to read this field, so both copies are set here; info must
     * not be null, since its id is logged.
     */
    @Override
    public void setCurrentChatInfo(ChatInfo info) {
        super.setCurrentChatInfo(info);
        currentChatInfo = info;
        ImLogger.d(TAG3, "setCurrentChatInfo info：" + info.getId());
    }

    /**
     * Callbacks fired from addMessage for the custom types it recognises.
     */
    public interface CustomMessageListener {
        void onCallText(String text);
        void onLinkText(String text);
        void onEndTimeUpdated(long endTime);
    }
    public static final String TAG3 = LiveCustomMessageHandler.class.getSimpleName();
}
