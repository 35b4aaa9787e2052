package com.norvadex.needou.expose.model;

/**
 * A user offered to greet: the id the greeting goes to, and the avatar and nickname shown.
 */
public class UserBean {

    public String id;
    public String nickname;
    public String avatar;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
