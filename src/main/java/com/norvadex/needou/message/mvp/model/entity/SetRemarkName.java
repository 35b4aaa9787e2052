/*
 * Holds only the remark nickname, read through its single getter.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class SetRemarkName implements Serializable {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
