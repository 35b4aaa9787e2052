/*
 * Keeps one process-wide listener on the IM SDK and passes each revoked message id to every
 * registered handler. The SDK listener is attached on the first addHandler call, and a handler
 * added twice is kept once. The copy-on-write list lets handlers be added while a revoke is being
 * delivered.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息撤回：IM 通知某条消息被撤回时，告诉登记过的每个聊天（按消息 id 改成撤回提示）。
 */
public class MessageRevokedManager extends V2TIMAdvancedMsgListener {

    public interface MessageRevokeHandler {
        void handleInvoke(String msgID);
    }

    private static final MessageRevokedManager INSTANCE = new MessageRevokedManager();

    private final List<MessageRevokeHandler> handlers = new CopyOnWriteArrayList<>();
    private boolean listening;

    public static MessageRevokedManager getInstance() {
        return INSTANCE;
    }

    public void addHandler(MessageRevokeHandler handler) {
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
            listening = true;
        }
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public void onRecvMessageRevoked(String msgID) {
        // The loop walks a snapshot of the list, so a handler added during delivery is told only
        // of later revokes.
        for (MessageRevokeHandler handler : handlers) {
            handler.handleInvoke(msgID);
        }
    }
}
