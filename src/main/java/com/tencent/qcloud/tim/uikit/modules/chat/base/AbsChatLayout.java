package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.conversation.listener.MessageListener;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.simple.eventbus.EventBus;

/**
 * The chat's behaviour over its views: it shows the chat manager's messages in the list, loads
 * the history when the chat is set, and sends what the input makes (and what the screen sends)
 * through the chat manager. Subclasses give the manager of the chat's kind.
 */
public abstract class AbsChatLayout extends ChatLayoutUI {

    /** Told when a message the screen sent has gone. */
    public interface SendMessageCallBack {
        void sendMessageSuccess(MessageInfo info);
    }

    /** Told of each message sent from this chat (isSelf true). */
    public interface ChatCallBack {
        void onMessage(MessageInfo messageInfo, boolean isSelf);
    }

    public MessageListAdapter mAdapter;
    public ChatCallBack callBack;

    public AbsChatLayout(Context context) {
        super(context);
    }

    public AbsChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The manager of this chat's messages. */
    public abstract ChatManagerKit getChatManager();

    public MessageListAdapter getMessageListAdapter() {
        return mAdapter;
    }

    public void setCallBack(ChatCallBack callBack) {
        this.callBack = callBack;
    }

    /** Quick replies' taps go to the screen. */
    public void setmListener(InputTextQuickReplyLayout.OnClickListener listener) {
        getInputLayout().getTextQuickReplyLayout().setOnClickListener(listener);
    }

    @Override
    public void initDefault() {
        if (mAdapter == null) {
            mAdapter = new MessageListAdapter();
            mAdapter.setMessageLayout(getMessageLayout());
            getMessageLayout().setAdapter(mAdapter);
        }
        getInputLayout().setMessageHandler(messageInfo -> sendMessage(messageInfo, false));
        getMessageLayout().setLoadMoreMessageHandler(this::loadMessages);
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        if (chatInfo == null) {
            return;
        }
        if (mAdapter == null) {
            initDefault();
        }
        getChatManager().setCurrentChatInfo(chatInfo);
        mAdapter.setChatInfo(chatInfo);
        mAdapter.setDataSource(getChatManager().getChatProvider());
        loadMessages();
    }

    /** Loads the next page of older messages. */
    public void loadMessages() {
        getChatManager().loadChatMessages(null);
    }

    public void scrollToEnd() {
        getMessageLayout().scrollToEnd();
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        sendMessage(msg, retry, null);
    }

    /** Sends msg to this chat (retry: a failed message again); the callback hears when it has gone. */
    public void sendMessage(final MessageInfo msg, boolean retry, final SendMessageCallBack sendCallBack) {
        getChatManager().sendMessage(msg, retry, new MessageListener() {
            @Override
            public void onSuccess(Object data) {
                if (sendCallBack != null) {
                    sendCallBack.sendMessageSuccess(msg);
                }
                if (callBack != null) {
                    callBack.onMessage(msg, true);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The refusals the chat screens answer (10101, 10102: the pay dialog) go on the bus.
                if (errCode == 120001 || errCode == 120010 || errCode == 10101 || errCode == 10102) {
                    EventBus.getDefault().post(errCode, "msg");
                }
            }
        });
    }

    /** A custom message to the group of this chat. */
    public void sendGroupCustomMessage(MessageInfo msg, boolean retry) {
        sendMessage(msg, retry);
    }

    public void deleteMessage(int position, MessageInfo msg) {
        getChatManager().deleteMessage(msg);
    }

    /** Takes back a message of one's own (the list loses it). */
    public void revokeMessage(int position, final MessageInfo msg) {
        V2TIMManager.getMessageManager().revokeMessage(msg.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ChatProvider provider = getChatManager().getChatProvider();
                if (provider != null) {
                    provider.deleteMessageInfo(msg);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The next text answers msg (show true), or answers nothing. */
    public void citeMessage(boolean show, MessageInfo msg) {
        getInputLayout().setlyCiteDate(show, msg);
    }

    /** The quick replies lose their pictures (after one was sent). */
    // Plays a gift message sent from this side through the chat's manager
    public void playSVGA(MessageInfo msg) {
        getChatManager().onReceiveCustomMessage(msg, msg.getTimMessage());
    }

    public void deleteImg() {
        if (getContext() instanceof android.app.Activity) {
            getInputLayout().getTextQuickReplyLayout().deleteImg((android.app.Activity) getContext());
        }
    }

    /** Leaves the chat: the keyboard closes and the manager forgets it. */
    public void exitChat() {
        getInputLayout().hideSoftInput();
        getChatManager().destroyChat();
    }
}
