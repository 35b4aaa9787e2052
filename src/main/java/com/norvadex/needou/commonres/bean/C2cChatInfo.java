package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * The two users of a chat as the chat's web pages (intimacy rules, chat info) receive them in
 * their "data" query value: the logged-in user's avatar, id and nickname and the other user's.
 */
public class C2cChatInfo implements Serializable {
    private final String avatar;
    private final String toAvatar;
    private final String toUserId;
    private final String userId;
    private final String nickname;
    private final String toNickname;

    public C2cChatInfo(String avatar, String toAvatar, String toUserId, String userId, String nickname, String toNickname) {
        this.avatar = avatar;
        this.toAvatar = toAvatar;
        this.toUserId = toUserId;
        this.userId = userId;
        this.nickname = nickname;
        this.toNickname = toNickname;
    }
}
