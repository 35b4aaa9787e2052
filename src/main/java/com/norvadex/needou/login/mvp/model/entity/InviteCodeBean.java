/*
 * Read-only: invite_code has no setter and is never assigned in this class.
 */
package com.norvadex.needou.login.mvp.model.entity;

import java.io.Serializable;

/**
 * 服务端为本设备找到的邀请码，0 表示没有。
 */
public class InviteCodeBean implements Serializable {
    private int invite_code;

    public int getInvite_code() {
        return invite_code;
    }
}
