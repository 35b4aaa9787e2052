/*
 * Gives callers one static entry point for the IM kit. Through it they set it up with a Context,
 * app type and ChatConfig, attach and detach conversation and message listeners, look up a user,
 * clear a group conversation, and call release or reset. Nothing is cached here, so any required
 * call order is whatever TrendDetailView expects.
 */
package app.conversation;

import app.conversation.config.ChatConfig;
import app.im.chat.conversation.tim.listener.ImEventListener;
import app.conversation.listener.MessageListener;

import android.content.Context;

/**
 * Static pass-through to TrendDetailView (the IM kit's core). Every method forwards its arguments unchanged and keeps
 * no state here, so all behaviour and ordering rules live in TrendDetailView.
 */
public class ImSdkFacade {
    public static void release() {
        TrendDetailView.release();
    }

    public static void registerCallback(Context context, int appType, ChatConfig chatConfig) {
        TrendDetailView.registerCallback(context, appType, chatConfig);
    }

    public static void setConversationListener(ImEventListener listener) {
        TrendDetailView.setConversationListener(listener);
    }

    /**
     * Pairs with removeLongListener, which receives the same listener instance to detach.
     */
    public static void addLongListener(MessageListener listener) {
        TrendDetailView.addLongListener(listener);
    }

    public static void removeLongListener(MessageListener listener) {
        TrendDetailView.removeLongListener(listener);
    }

    public static Context getContext() {
        return TrendDetailView.getContext();
    }

    /**
     * Any lookup result comes back through messageCallBack rather than a return value.
     */
    public static void fetchById(String userId, String userName, MessageListener messageCallBack) {
        TrendDetailView.fetchById(userId, userName, messageCallBack);
    }

    public static void reset() {
        TrendDetailView.reset();
    }

    public static void removeConversationListener(ImEventListener listener) {
        TrendDetailView.removeConversationListener(listener);
    }

    public static void clearConversation(String groupId) {
        TrendDetailView.clearConversation(groupId);
    }

    public static ChatConfig getConfig() {
        return TrendDetailView.getConfig();
    }
}
