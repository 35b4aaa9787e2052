package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class GroupMember implements Serializable {
    public String userAvatar;
    public String userId;
    public String userNickname;
    public int userRole;

    public GroupMember() {
    }

    public GroupMember(String userId, String userAvatar, String userNickname) {
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userNickname = userNickname;
    }

    public GroupMember(String userId, String userAvatar, String userNickname, int userRole) {
        this(userId, userAvatar, userNickname);
        this.userRole = userRole;
    }
}
