/*
 * Exposes text, call mode and call type as read-only strings; with no setters, values arrive only
 * through reflection-based filling and are null otherwise.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom.call;

public class CustomMsgCallIncomeData {

    private String text;
    private String callMode;
    private String callType;

    public String getCallMode() {
        return callMode;
    }

    public String getCallType() {
        return callType;
    }

    public String getText() {
        return text;
    }

}
