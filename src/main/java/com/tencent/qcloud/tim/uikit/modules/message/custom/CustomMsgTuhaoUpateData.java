/*
 * Mutable holder of a text, a tuhaoLevelUrl, an onlyShowMe flag and a list of ParamBean entries.
 * Each entry gives a key, a type and a content, styled by font size, font colour and a bold flag.
 * toUsers and excludeUsers are public strings with no accessors, so callers read and write them
 * directly.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.util.List;

public class CustomMsgTuhaoUpateData {

    public List<ParamBean> getParams() {
        return params;
    }

    public String getText() {
        return text;
    }

    public String getTuhaoLevelUrl() {
        return tuhaoLevelUrl;
    }

    public boolean isOnlyShowMe() {
        return onlyShowMe;
    }

    public void setOnlyShowMe(boolean onlyShowMe) {
        this.onlyShowMe = onlyShowMe;
    }

    public void setParams(List<ParamBean> params) {
        this.params = params;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTuhaoLevelUrl(String tuhaoLevelUrl) {
        this.tuhaoLevelUrl = tuhaoLevelUrl;
    }

    private List<ParamBean> params;
    private String text;
    private String tuhaoLevelUrl;
    private boolean onlyShowMe;
    /**
     * Public and without accessors, unlike the fields above. It stays null unless assigned.
     */
    public String toUsers;
    public String excludeUsers;

    /**
     * Static nested, so instances need no enclosing CustomMsgTuhaoUpateData and a reflective
     * mapper can create them on their own.
     */
    public static class ParamBean {

        private boolean bold;
        private String content;
        private String fontColor;
        /**
         * This is an int, so when left unset it is 0, not null, and a stored 0 can't be told apart
         * from a missing size.
         */
        private int fontSize;
        private String key;
        private String type;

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

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
