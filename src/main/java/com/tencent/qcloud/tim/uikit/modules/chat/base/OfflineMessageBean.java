package com.tencent.qcloud.tim.uikit.modules.chat.base;

/**
 * What an offline push carries about its message: the sender, their name and picture, the text,
 * and the conversation type (1 one-to-one, 2 group).
 */
public class OfflineMessageBean {
    public int chatType = 1;
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
}
