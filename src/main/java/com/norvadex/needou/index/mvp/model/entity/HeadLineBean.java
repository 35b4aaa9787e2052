/*
 * Read-only data for one headline entry: its text, highlight colours, images, lock settings and
 * jump target.
 */
package com.norvadex.needou.index.mvp.model.entity;

import java.util.List;

/**
 * 首页滚动头条的一条
 */
public class HeadLineBean {
    private String md5;
    private String link;
    private String avatar;
    /**
     * The lock flag is an int, not a boolean.
     */
    private int isLock;
    private String img;
    private int num;
    /**
     * 锁定秒数, 0 时按 10 秒
     */
    private int lockTime;
    private String showText;
    /**
     * Each TextColorWrap names a part of showText and the colour to draw it in; the bean does not
     * check that the part occurs in showText.
     */
    private List<TextColorWrap> showColor;
    private String svgUrl;
    /**
     * jumpType and jumpParam are both text, and how they pair is not checked here.
     */
    private String jumpType;
    private String jumpParam;
    private String actionCode;

    public String getMd5() {
        return md5;
    }

    public String getLink() {
        return link;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsLock() {
        return isLock;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the stored value as it is; the 10-second rule for 0 is not applied here, so a caller
     * sees 0.
     */
    public int getLockTime() {
        return lockTime;
    }

    public String getShowText() {
        return showText;
    }

    public List<TextColorWrap> getShowColor() {
        return showColor;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getActionCode() {
        return actionCode;
    }

    /**
     * showText 里要高亮的一段和它的颜色
     */
    public static class TextColorWrap {
        private String highlightText;
        private String fontColor;

        public String getHighlightText() {
            return highlightText;
        }

        public String getFontColor() {
            return fontColor;
        }
    }
}
