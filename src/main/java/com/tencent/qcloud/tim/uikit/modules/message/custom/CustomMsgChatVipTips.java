/*
 * Mutable holder for four text fields and two button slots, each slot made of a label, a link and
 * an int type, all exposed through plain getters and setters. No method checks a type value or
 * ties a link to its label, so each of the six button fields is set and read on its own. Unset
 * strings read null.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgChatVipTips {
    private String btn_1;
    private String btn_1_link;
    /**
     * An int field, so a slot whose type was never set reads 0; btn_2_type shares that default.
     */
    private int btn_1_type;
    private String btn_2;
    private String btn_2_link;
    private int btn_2_type;

    private String con;
    private String desc;
    private String subTitle;   //文本内容
    private String title;      //文本标题

    public String getBtn_1() {
        return btn_1;
    }

    public String getBtn_1_link() {
        return btn_1_link;
    }

    public int getBtn_1_type() {
        return btn_1_type;
    }

    public String getBtn_2() {
        return btn_2;
    }

    public String getBtn_2_link() {
        return btn_2_link;
    }

    public int getBtn_2_type() {
        return btn_2_type;
    }

    public String getCon() {
        return con;
    }

    public String getDesc() {
        return desc;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBtn_1(String btn_1) {
        this.btn_1 = btn_1;
    }

    public void setBtn_1_link(String btn_1_link) {
        this.btn_1_link = btn_1_link;
    }

    public void setBtn_1_type(int btn_1_type) {
        this.btn_1_type = btn_1_type;
    }

    public void setBtn_2(String btn_2) {
        this.btn_2 = btn_2;
    }

    public void setBtn_2_link(String btn_2_link) {
        this.btn_2_link = btn_2_link;
    }

    public void setBtn_2_type(int btn_2_type) {
        this.btn_2_type = btn_2_type;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
