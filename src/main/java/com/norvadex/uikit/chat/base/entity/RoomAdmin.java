/*
 * Adds an admin flag to User and narrows the inherited setters so that a chain keeps the RoomAdmin
 * type.
 */
package com.norvadex.uikit.chat.base.entity;

import java.io.Serializable;

public class RoomAdmin extends User implements Serializable {
    private boolean isAdmin;

    public boolean isAdmin() {
        return isAdmin;
    }

    public RoomAdmin setAdmin(boolean admin) {
        isAdmin = admin;
        return this;
    }

    /**
     * Covariant return: writes the inherited public field directly and returns this as RoomAdmin,
     * so setAvatar(a).setAdmin(true) compiles.
     */
    @Override
    public RoomAdmin setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    @Override
    public RoomAdmin setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    @Override
    public RoomAdmin setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
