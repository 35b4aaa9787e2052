/*
 * Holds a user id and that user's online flag, read through two getters.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationOnlineBean {
    public String userId;
    public boolean onLine;

    public String getUserId() {
        return userId;
    }

    public boolean isOnline() {
        return onLine;
    }
}
