package app.conversation;

import app.conversation.config.ChatConfig;
import app.conversation.listener.MessageListener;
import app.im.chat.conversation.tim.listener.ImEventListener;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM kit's core (reached through ImSdkFacade): it starts the IM SDK once with the app's id and
 * the chat settings, logs the user in, and hands the SDK's events (new messages, signed out
 * elsewhere, signature expired) to the app's ImEventListeners. Log-in results go to the
 * MessageListeners registered as long listeners, until they remove themselves.
 */
public class TrendDetailView {
    private static Context context;
    private static ChatConfig config;
    private static final List<ImEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private static final List<MessageListener> longListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (ImEventListener listener : eventListeners) {
                listener.onReceiveMessage(msg);
            }
        }
    };

    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            for (ImEventListener listener : eventListeners) {
                listener.onConnecting();
            }
        }

        @Override
        public void onConnectSuccess() {
            for (ImEventListener listener : eventListeners) {
                listener.onConnected();
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (ImEventListener listener : eventListeners) {
                listener.onDisconnected(code, error);
            }
        }

        @Override
        public void onKickedOffline() {
            for (ImEventListener listener : eventListeners) {
                listener.onForceOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (ImEventListener listener : eventListeners) {
                listener.onLoginExpired();
            }
        }
    };

    public static void registerCallback(Context ctx, int appId, ChatConfig chatConfig) {
        context = ctx;
        config = chatConfig;
        V2TIMManager.getInstance().initSDK(ctx, appId, new V2TIMSDKConfig(), sdkListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    }

    public static Context getContext() {
        return context;
    }

    public static ChatConfig getConfig() {
        return config == null ? ChatConfig.getInstance() : config;
    }

    public static void setConversationListener(ImEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public static void removeConversationListener(ImEventListener listener) {
        eventListeners.remove(listener);
    }

    public static void addLongListener(MessageListener listener) {
        if (listener != null && !longListeners.contains(listener)) {
            longListeners.add(listener);
        }
    }

    public static void removeLongListener(MessageListener listener) {
        longListeners.remove(listener);
    }

    /**
     * Logs userId in with its signature; the callback is kept as a long listener and told the
     * result, and on success the user's nickname and face are read into the chat settings.
     */
    public static void fetchById(final String userId, String userSig, MessageListener callback) {
        addLongListener(callback);
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId),
                        new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                                if (infos != null && !infos.isEmpty()) {
                                    getConfig().getUserConfig().setNickname(infos.get(0).getNickName());
                                    getConfig().getUserConfig().setFaceUrl(infos.get(0).getFaceUrl());
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                for (MessageListener listener : new ArrayList<>(longListeners)) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                for (MessageListener listener : new ArrayList<>(longListeners)) {
                    listener.onError("login", code, desc);
                }
            }
        });
    }

    /** Logs out of the IM server; listeners stay. */
    public static void release() {
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * Forgets the log-in listeners and the user's profile (on sign-out); the event listeners stay
     * (IMTask's is the app's own for the process, each page removes its own).
     */
    public static void reset() {
        longListeners.clear();
        getConfig().getUserConfig().setNickname(null);
        getConfig().getUserConfig().setFaceUrl(null);
    }

    /** Deletes the conversation of the group from the user's list. */
    public static void clearConversation(String groupId) {
        V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null);
    }
}
