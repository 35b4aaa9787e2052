/*
 * Holds a recommended message row with an id, its text and an int isUserMsg flag, all settable.
 * The multi-item adapter sorts the row by its getItemType.
 */
package com.norvadex.needou.message.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SystemRecommendBean implements Serializable, MultiItemEntity {
    /**
     * The id is a boxed Integer, so an unset id is null rather than 0, and unboxing it to an int
     * then throws NullPointerException.
     */
    private Integer id;
    private String message;
    private int isUserMsg;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsUserMsg() {
        return isUserMsg;
    }

    public void setIsUserMsg(int isUserMsg) {
        this.isUserMsg = isUserMsg;
    }

    /** SystemRecommendAdapter shows it as a recommended line (view type 0). */
    @Override
    public int getItemType() {
        return 0;
    }
}
