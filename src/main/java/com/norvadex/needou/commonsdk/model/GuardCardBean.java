package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

/**
 * The guardian card a chat shows: its text, and the button (title and type: 1 the headline,
 * 2 an invite card, 3 the guardian web page).
 */
public class GuardCardBean implements Serializable {
    private String text;
    private String btnTitle;
    private int btnType;

    public String getText() {
        return text;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public int getBtnType() {
        return btnType;
    }
}
