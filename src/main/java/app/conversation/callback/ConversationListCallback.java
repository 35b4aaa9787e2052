/*
 * Delivers a loaded list of conversations to the caller in one callback.
 */
package app.conversation.callback;

import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2ConversationInfo;

import java.util.List;

public interface ConversationListCallback {
    void onConversationsLoaded(List<V2ConversationInfo> conversations);
}
