/*
 * Holds a dialog's content: an image URL list, title and subtitle, a button with its title,
 * subtitle and URL, action, action2, an action parameter, type, type2 and display flags. Every
 * field is private with only a getter. immersion, isFullScreen, titleColor, type and type2 are
 * ints and touchOutsideNoClose is a boolean, so any unset one reads as 0 or false.
 */
package com.norvadex.needou.message.mvp.model.entity.dialog;

import java.io.Serializable;
import java.util.List;

public class CommonWithImageData implements Serializable {
    private String action;
    private String action2;
    private String actionParameter;
    private String btnSubtitle;
    private String btnTitle;
    private String buttonUrl;
    private int immersion;
    private int isFullScreen;
    private String subTitle;
    private String title;
    /**
     * titleColor is a plain int rather than a color string, and it reads 0 when absent.
     */
    private int titleColor;
    private int type;
    private int type2;
    private List<String> urls;
    private boolean touchOutsideNoClose;

    public String getAction() {
        return action;
    }

    public String getAction2() {
        return action2;
    }

    public String getActionParameter() {
        return actionParameter;
    }

    public String getBtnSubtitle() {
        return btnSubtitle;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public int getImmersion() {
        return immersion;
    }

    public int getIsFullScreen() {
        return isFullScreen;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getType() {
        return type;
    }

    public int getType2() {
        return type2;
    }

    public List<String> getUrls() {
        return urls;
    }

    public boolean isTouchOutsideNoClose() {
        return touchOutsideNoClose;
    }
}
