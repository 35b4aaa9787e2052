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

    public static class UserEntity implements Serializable {
        private String amount;
        private String avatar;
        private String uid;

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }
    }
}
