package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * A group text message made by the app (top, @ or private): its text, group and sender.
 */
public class CustomMsgMakerData {
    public String text;
    public String GroupId;
    public String fromAccount;
}
