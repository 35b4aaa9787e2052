/*
 * Carries one member row read-only, except for selected and type, the two fields with setters,
 * which let a list mark a member as chosen or change the role shown. Java serialization of an
 * instance also writes adornment and seal when they are set.
 */
package com.norvadex.needou.group.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;
import java.io.Serializable;

/**
 * One member of a group or chat room as the member lists show it; type is the role in the group.
 */
public class GroupMemberBean implements Serializable {
    private String user_id;
    private String nickname;
    private String avatar;
    private String sex;
    /**
     * Age is kept as text here, unlike the int old in the index UserInfoBean.
     */
    private String old;
    /**
     * The VIP flag is an int, not a boolean.
     */
    private int is_vip;
    private Adornment adornment;
    private GroupSealInfoBean seal;
    private int atMsgNums;
    private int privateMsgNums;
    /**
     * Selection state lives on the bean itself, so the same instance shown in two lists shares one
     * selected value.
     */
    private boolean selected;
    private String type;
    private int isGroupStar;
    private int isSigned;
    private String weiwang;
    private String roomId;
    private String onlineTimestampFormat;
    private boolean newUser;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getOld() {
        return old;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public GroupSealInfoBean getSeal() {
        return seal;
    }

    public int getAtMsgNums() {
        return atMsgNums;
    }

    public int getPrivateMsgNums() {
        return privateMsgNums;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getType() {
        return type;
    }

    public int getIsGroupStar() {
        return isGroupStar;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public String getWeiwang() {
        return weiwang;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getOnlineTimestampFormat() {
        return onlineTimestampFormat;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Changes only the local copy of the role; nothing here sends the change anywhere.
     */
    public void setType(String type) {
        this.type = type;
    }
}
