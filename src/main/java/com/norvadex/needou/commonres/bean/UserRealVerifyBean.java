/*
 * One int with a getter and setter; it reads 0 until set, which a check for the value 1 counts as
 * not passed.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * 真人认证核验结果：userRealVerifyGetVerify 为 1 表示通过。
 */
public class UserRealVerifyBean implements Serializable {
    private int userRealVerifyGetVerify;

    public int getUserRealVerifyGetVerify() {
        return userRealVerifyGetVerify;
    }

    public void setUserRealVerifyGetVerify(int userRealVerifyGetVerify) {
        this.userRealVerifyGetVerify = userRealVerifyGetVerify;
    }
}
