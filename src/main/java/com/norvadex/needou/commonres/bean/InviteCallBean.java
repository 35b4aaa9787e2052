/*
 * Read-only callType and userId strings; nothing here sets them, so both stay null unless filled
 * from outside.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class InviteCallBean implements Serializable {
    private String callType;
    private String userId;

    public String getCallType() {
        return callType;
    }

    public String getUserId() {
        return userId;
    }
}
