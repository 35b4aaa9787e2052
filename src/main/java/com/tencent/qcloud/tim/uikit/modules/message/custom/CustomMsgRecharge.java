/*
 * Holds six strings (image, title, content, bgColor, note, rightImage), each with a getter and
 * setter. Nothing validates or parses them, so bgColor stays text, and every field is null until
 * set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * Setters replace the stored value with no null or empty checks, and getters return it unchanged.
 */
public class CustomMsgRecharge {

    private String image;
    private String title;
    private String content;
    private String bgColor;
    private String note;
    private String rightImage;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getNote() {
        return note;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }
}
