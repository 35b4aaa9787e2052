/*
 * Carries a target id and whether something was added for it. The empty constructor leaves toId
 * null and isAdd false.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class ReceiveChangeEventBean implements Serializable {
    public String toId;
    public boolean isAdd;

    public ReceiveChangeEventBean() {
    }

    public ReceiveChangeEventBean(boolean isAdd, String toId) {
        this.isAdd = isAdd;
        this.toId = toId;
    }
}
