package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * A tap on a user card in the chat: which part (clickType), the card, and the tapped photo.
 */
public class CustomUserCardClickEvent {
    public int clickType;
    public UserDetailCardData cardData;
    public int clickImagePosition;
    private int todayEnterC2C;
    private int appEnterC2C;

    public CustomUserCardClickEvent(int clickType, UserDetailCardData cardData) {
        this.clickType = clickType;
        this.cardData = cardData;
    }

    public int getTodayEnterC2C() {
        return todayEnterC2C;
    }

    public int getAppEnterC2C() {
        return appEnterC2C;
    }
}
