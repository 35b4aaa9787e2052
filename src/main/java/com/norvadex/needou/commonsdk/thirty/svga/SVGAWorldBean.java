package com.norvadex.needou.commonsdk.thirty.svga;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen SVGA shown to everyone: where it comes from (type "asset" or a url in source),
 * the texts and images put in its keys (items), the page a tap opens, and who caused it.
 */
public class SVGAWorldBean {
    private long id;
    private String type;
    @SerializedName(value = "source", alternate = {"svgaUrl"})
    private String source;
    private String linkUrl;
    private String userId;
    @SerializedName(value = "items", alternate = {"params"})
    private List<SvgaWorldItem> items;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.source = svgaUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUserId() {
        return userId;
    }

    public List<SvgaWorldItem> getItems() {
        return items;
    }

    public void setParams(List<Param> params) {
        this.items = new ArrayList<>(params);
    }

    /**
     * One key of the animation: a text (value in color, textSize, bold) or an image url.
     */
    public static class SvgaWorldItem {
        protected String key;
        protected String type;
        protected String value;
        protected String color;
        protected int textSize;
        protected boolean bold;

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public String getColor() {
            return color;
        }

        public int getTextSize() {
            return textSize;
        }

        public boolean isBold() {
            return bold;
        }
    }

    /**
     * A key as the message's params give it (content, fontColor, fontSize).
     */
    public static class Param extends SvgaWorldItem {
        public void setKey(String key) {
            this.key = key;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.value = content;
        }

        public void setFontColor(String fontColor) {
            this.color = fontColor;
        }

        public void setFontSize(int fontSize) {
            this.textSize = fontSize;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }
    }
}
