package com.norvadex.needou.commonsdk.model;

/**
 * An SVGA effect that a web page asks to play: its file, the key to fill and how (type 1 text, 2
 * avatar, 4 plain, 5 VAP video), and the text colour.
 */
public class WebSvgaBean {
    public int type;
    public String name;
    public String svgaKey;
    public String svgaUrl;
    public String fontColor;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSvgaKey() {
        return svgaKey;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getFontColor() {
        return fontColor;
    }
}
