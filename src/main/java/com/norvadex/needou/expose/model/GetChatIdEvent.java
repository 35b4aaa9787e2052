/*
 * Serializable event carrying a chat id, whether the chat is a group, a front flag, and a chat
 * user avatar and name.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class GetChatIdEvent implements Serializable {
    private String chatId;
    /**
     * Both flags are primitives and read false until they are set.
     */
    private boolean front;
    private boolean group;
    private String mChatUserAvatar;
    private String mChatUserName;

    /**
     * Null until setChatId is called.
     */
    public String getChatId() {
        return chatId;
    }

    public boolean isFront() {
        return front;
    }

    public boolean isGroup() {
        return group;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setmChatUserAvatar(String mChatUserAvatar) {
        this.mChatUserAvatar = mChatUserAvatar;
    }

    public void setmChatUserName(String mChatUserName) {
        this.mChatUserName = mChatUserName;
    }
}
