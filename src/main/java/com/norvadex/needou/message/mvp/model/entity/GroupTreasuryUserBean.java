/*
 * Holds a user's avatar and nick as strings, read only through its two getters.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class GroupTreasuryUserBean implements Serializable {
    private String avatar;
    private String nick;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }
}
