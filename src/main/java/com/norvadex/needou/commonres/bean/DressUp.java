/*
 * Four read-only strings: a name, a font colour and an SVGA animation's key and URL; nothing here
 * sets them, so each stays null unless filled from outside.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class DressUp implements Serializable {
    private String fontColor;
    private String name;
    private String svgaKey;
    private String svgaUrl;

    public String getFontColor() {
        return fontColor;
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
}
