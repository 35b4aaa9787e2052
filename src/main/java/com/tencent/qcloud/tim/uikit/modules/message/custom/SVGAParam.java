/*
 * Plain bean for one replacement in an SVGA animation: key names the slot, type and content say
 * what fills it, and the font fields style text fills. It holds no logic. Every field is read and
 * written through its own getter and setter, and fontSize stays 0 and bold stays false until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * One replaceable key of an SVGA animation: a text or an image put in place of the key.
 */
public class SVGAParam {
    private String key;
    private String type;
    /**
     * Content is the text or the image source put in place of the key, depending on type.
     */
    private String content;
    /**
     * The color stays the string it was given; nothing here parses it.
     */
    private String fontColor;
    private int fontSize;
    private boolean bold;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
