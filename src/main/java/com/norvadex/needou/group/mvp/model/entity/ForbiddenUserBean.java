/*
 * A serializable group-member record. It carries profile display fields, adornment and seal
 * objects, message counts, the mute-expiry text and a note. Only the selection flag can be changed
 * after creation.
 */
package com.norvadex.needou.group.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;
import java.io.Serializable;

/**
 * A member who may not send messages in a group, with when that ends.
 */
public class ForbiddenUserBean implements Serializable {
    private String user_id;
    private String nickname;
    private String avatar;
    /**
     * Sex and age are held as strings, so this bean does no numeric checks or formatting on them.
     */
    private String sex;
    private String old;
    /**
     * VIP status is an int rather than a boolean, so callers compare its number.
     */
    private int is_vip;
    private Adornment adornment;
    private GroupSealInfoBean seal;
    private int atMsgNums;
    private int privateMsgNums;
    /**
     * The only field with a setter, so a list's selection state is stored on the bean. It is not
     * transient, so it is also written when the bean is serialized.
     */
    private boolean selected;
    /**
     * The expiry arrives as ready-made text rather than a time, so it is shown as it is with no
     * date formatting.
     */
    private String forbid_send_expire_text;
    private String note;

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

    public String getForbid_send_expire_text() {
        return forbid_send_expire_text;
    }

    public String getNote() {
        return note;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
