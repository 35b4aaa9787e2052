/*
 * Describes a user applying to join a group: avatar, nickname, city, sex, old, reason, is_vip,
 * meiliLevel, tuhaov, an Adornment and a realVerify flag. All of these are read-only. checked is
 * the one field with a setter, so callers can mark entries without touching the other data.
 */
package com.norvadex.needou.expose.model.group;

import com.norvadex.needou.expose.model.Adornment;
import java.io.Serializable;

public class GroupApplyMemberBean implements Serializable {
    private Adornment adornment;
    private String avatar;
    private String city;
    private String id;
    private String is_vip;
    private int meiliLevel;
    private String nickname;
    private String old;
    private String reason;
    private String sex;
    private int tuhaov;
    private boolean checked;
    private boolean realVerify;

    public Adornment getAdornment() {
        return adornment;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public int getMeiliLevel() {
        return meiliLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOld() {
        return old;
    }

    public String getReason() {
        return reason;
    }

    public String getSex() {
        return sex;
    }

    public int getTuhaov() {
        return tuhaov;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isRealVerify() {
        return realVerify;
    }

    /**
     * A new instance starts unchecked, because boolean fields default to false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
