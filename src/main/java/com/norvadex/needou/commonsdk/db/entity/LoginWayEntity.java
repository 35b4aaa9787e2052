/*
 * ObjectBox entity for one recent log-in. LoginWayEntity_ exposes phoneNumber and loginTime, so
 * rows are found by number and sorted by time. Uniqueness per number is not enforced here.
 */
package com.norvadex.needou.commonsdk.db.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 最近登录过的账号（手机号登录页的账号列表），按手机号唯一保存。
 */
@Entity
public class LoginWayEntity {
    @Id
    public long _id;
    /** 登录方式，如“手机号” */
    public String loginWay;
    public String headImg;
    public long loginTime;
    public String phoneNumber;
    /** 国家区号，如 86 */
    public String phonePrefix;
    public String userId;

    /**
     * Kept for ObjectBox, which builds instances itself when reading.
     */
    public LoginWayEntity() {
    }

    /**
     * Sets every field except _id, which stays 0 until the store assigns it on put.
     */
    public LoginWayEntity(String loginWay, String headImg, long loginTime, String phoneNumber, String phonePrefix,
                          String userId) {
        this.loginWay = loginWay;
        this.headImg = headImg;
        this.loginTime = loginTime;
        this.phoneNumber = phoneNumber;
        this.phonePrefix = phonePrefix;
        this.userId = userId;
    }

    /** 账号列表里显示的文字 */
    @Override
    public String toString() {
        // A null number gives "" so the list never shows the text "null".
        return phoneNumber == null ? "" : phoneNumber;
    }
}
