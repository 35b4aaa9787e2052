/*
 * Mutable holder of four String fields and two ints with plain getters and setters that do no
 * checks or conversions. The two address strings are stored independently, so either can be null
 * while the other is set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgGifData {
    private String gif;   // gif地址
    private String gifId;
    /**
     * Reads 0 until its setter runs, as does w.
     */
    private int h;
    private String text;
    private int w;
    private String webp; // webp地址

    public String getGif() {
        return gif;
    }

    public String getGifId() {
        return gifId;
    }

    public int getH() {
        return h;
    }

    public String getText() {
        return text;
    }

    public int getW() {
        return w;
    }

    public String getWebp() {
        return webp;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}
