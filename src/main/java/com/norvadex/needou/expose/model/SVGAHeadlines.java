/*
 * Describes one animated headline: an SVGA animation address, jump data (action code, jump type,
 * jump parameter and link) and a list of Params. Each Params is a piece of styled text with a key,
 * content, colour, size, type and bold flag. Every field has a setter, so the object can be built
 * or changed in code as well as filled from data.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;
import java.util.List;

public class SVGAHeadlines implements Serializable {
    private String actionCode;
    private String jumpParam;
    /**
     * jumpType and jumpParam are both strings, and this class does no parsing of them.
     */
    private String jumpType;
    private String link;
    /**
     * getParams returns the stored list itself, so changes made through it show in this object; it
     * is null until set.
     */
    private List<Params> params;
    private String svgaUrl;

    public String getActionCode() {
        return actionCode;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLink() {
        return link;
    }

    public List<Params> getParams() {
        return params;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setParams(List<Params> params) {
        this.params = params;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    /**
     * Unset values keep the Java defaults: fontSize 0, bold false and null strings. A size of 0
     * reaches the caller unchanged.
     */
    public static class Params implements Serializable {
        private String content;
        private String fontColor;
        private int fontSize;
        private String key;
        private String type;
        private boolean bold;

        public String getContent() {
            return content;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public boolean isBold() {
            return bold;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
