/*
 * Holds one emoji of the face panel as three final values set once in the constructor: the text
 * put into a message, its description and an optional picture.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;

/**
 * 表情面板里的一个表情：filter 是写进消息的文字，desc 是说明，icon 为空时表情以文字显示。
 */
public class Emoji {
    private final String filter;
    private final String desc;
    private final Bitmap icon;

    public Emoji(String filter, String desc, Bitmap icon) {
        this.filter = filter;
        this.desc = desc;
        this.icon = icon;
    }

    public String getFilter() {
        return filter;
    }

    public String getDesc() {
        return desc;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
