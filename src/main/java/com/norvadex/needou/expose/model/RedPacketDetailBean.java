/*
 * Holds a red packet's note and its list of users as UserEntity items, both read-only.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;
import java.util.List;

public class RedPacketDetailBean implements Serializable {
    private String note;
    private List<UserEntity> userList;

    public String getNote() {
        return note;
    }

    public List<UserEntity> getUserList() {
        return userList;
    }
}
