/*
 * Two read-only counts kept for a group chat: messages that mention the user and private messages.
 */
package com.norvadex.needou.expose.net.entity;

import java.io.Serializable;

public class GroupEnterChatBean implements Serializable {
    private int atMsgNums;
    private int privateMsgNums;

    public int getAtMsgNums() {
        return atMsgNums;
    }

    public int getPrivateMsgNums() {
        return privateMsgNums;
    }
}
