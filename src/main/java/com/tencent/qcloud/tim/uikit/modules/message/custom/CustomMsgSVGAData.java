/*
 * Mutable description of an animation: an svga source, int w and h, a loop count, a text and an
 * end image. Every setter returns this, so calls chain, as new
 * CustomMsgSVGAData().setSvga(s).setW(300).setH(200). Ints left unset stay 0 and strings stay
 * null.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgSVGAData {

    public String getEndImage() {
        return endImage;
    }

    public int getH() {
        return h;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public String getSvga() {
        return svga;
    }

    public String getText() {
        return text;
    }

    public int getW() {
        return w;
    }

    public CustomMsgSVGAData setEndImage(String endImage) {
        this.endImage = endImage;
        return this;
    }

    public CustomMsgSVGAData setH(int h) {
        this.h = h;
        return this;
    }

    public CustomMsgSVGAData setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    public CustomMsgSVGAData setSvga(String svga) {
        this.svga = svga;
        return this;
    }

    public CustomMsgSVGAData setText(String text) {
        this.text = text;
        return this;
    }

    public CustomMsgSVGAData setW(int w) {
        this.w = w;
        return this;
    }

    /**
     * No setter validates, so zero or negative w, h or loopCount are stored unchanged.
     */
    private String endImage;
    private int h;
    private int loopCount;
    private String svga;
    private String text;
    private int w;

}
