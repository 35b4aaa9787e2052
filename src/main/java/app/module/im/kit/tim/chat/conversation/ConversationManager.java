package app.module.im.kit.tim.chat.conversation;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM kit's manager of the user's conversations (one-to-one and group).
 */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    /** The groups whose conversations are marked: a message there named (@) the user. */
    public final Set<String> highlightedGroups = ConcurrentHashMap.newKeySet();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the conversation with id (a group's id when isGroup, else a user's) from the list. */
    public void deleteConversation2(String id, boolean isGroup) {
        V2TIMManager.getConversationManager().deleteConversation((isGroup ? "group_" : "c2c_") + id, null);
    }

    /** A user the lists send back (disliked): the conversation with them leaves the list too. */
    public void sendBackC2CConversation(String userId) {
        deleteConversation2(userId, false);
    }

    /** The one-to-one conversation with the user is read: its unread count goes to 0. */
    public void markC2CMessageAsRead(String userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
    }

    /** Marks the group's conversation: a message there named the user (an @, or a private word). */
    public void setGroupHighlight(String groupId) {
        if (groupId != null) {
            highlightedGroups.add(groupId);
        }
    }
}
