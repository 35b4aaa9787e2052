/*
 * Holds the inviter's avatar and nickname, the reward num and unit as strings, the title,
 * description, status and two button texts, the group's id, name and face URL, and the tap's link
 * and params. All fields are private with getters. Only actionType also has a setter, so a caller
 * can change the tap's action after the data arrives.
 */
package com.norvadex.needou.message.mvp.model.entity.dialog;

import java.io.Serializable;

/**
 * An invitation into a group shown in a dialog: who invites, the reward, the texts and buttons, the group, and the action a tap runs.
 */
public class GroupInviteJoinDta implements Serializable {
    private String avatar;
    private String nickName;
    private String title;
    /**
     * num stays a string, so callers must parse it before comparing or adding amounts.
     */
    private String num;
    private String unit;
    private String desc;
    /**
     * actionType is an int code that reads 0 until something fills it or setActionType changes it.
     */
    private int actionType;
    private String statusDesc;
    private String btnTitle;
    private String firstBtnTitle;
    /**
     * enableVisitor is an int rather than a boolean, so its unset value is 0.
     */
    private int enableVisitor;
    private String groupId;
    private String groupName;
    private String groupFaceUrl;
    private String actionLink;
    private String actionParams;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public String getDesc() {
        return desc;
    }

    public int getActionType() {
        return actionType;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getFirstBtnTitle() {
        return firstBtnTitle;
    }

    public int getEnableVisitor() {
        return enableVisitor;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupFaceUrl() {
        return groupFaceUrl;
    }

    public String getActionLink() {
        return actionLink;
    }

    public String getActionParams() {
        return actionParams;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
