package com.norvadex.needou.expose.model;

/**
 * Whether a video call may be answered; when not, which dialog to show (1, 2, 3) and its text.
 */
public class VideoAnswerCheckBean {

    private boolean flag;

    private int dialogType;

    private String dialogDesc;

    public boolean getFlag() {
        return flag;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getDialogDesc() {
        return dialogDesc;
    }
}
