package com.norvadex.needou.message.mvp.model.entity.dialog;

import java.io.Serializable;

/**
 * The high-quality girl offered in a dialog: who she is, the text and the button, and the conversation to open.
 */
public class HighQualityGirlData implements Serializable {
    private String convId;
    private String nickName;
    private String avatar;
    private int isReal;
    private int sex;
    private String old;
    private String groupName;
    private String text;
    private String btnTitle;

    public String getConvId() {
        return convId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsReal() {
        return isReal;
    }

    public int getSex() {
        return sex;
    }

    public String getOld() {
        return old;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getText() {
        return text;
    }

    public String getBtnTitle() {
        return btnTitle;
    }
}
