package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * A chat row inviting to a call: type 1 is a voice call, others show the price.
 */
public class CustomMsgCallPromptData {
    private int type;
    private String text;
    private String price;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getPrice() {
        return price;
    }
}
