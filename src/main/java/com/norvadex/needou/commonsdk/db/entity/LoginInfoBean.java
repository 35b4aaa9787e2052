/*
 * Plain Serializable holder for one saved account, with only getters and setters and no store
 * annotations. The class enforces no count limit, so whoever keeps the list must cap it.
 */
package com.norvadex.needou.commonsdk.db.entity;

import java.io.Serializable;

/**
 * 本地保存的登录账号（手机号、密码、头像），最多 10 个。
 */
public class LoginInfoBean implements Serializable {
    /**
     * All three fields stay null until set, and no check is made on what is stored.
     */
    private String phone;
    private String password;
    private String avatar;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
