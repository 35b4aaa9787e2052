/*
 * Holds one row of the friends list. The profile fields have getters only. Four list-state fields
 * (pinned, last message text, last message time and unread count) have setters, so they can be
 * updated in place. copy builds a new bean with every field carried over, so a changed version can
 * be made without touching the original.
 */
package com.norvadex.needou.message.mvp.model.entity.info;

import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.expose.model.Adornment;
import java.io.Serializable;

public class FriendsBean implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private String type;
    private String vpRoomId;
    /**
     * sex and intimacy are strings, and old is an int; none of them is parsed or checked in this
     * class.
     */
    private String sex;
    private int old;
    private String intimacy;
    private String time;
    private boolean onLine;
    private boolean newUser;
    private boolean showVipTag;
    private Adornment adornment;
    private DressUp avatarFrame;
    private boolean pinned;
    private String lastMsgStr;
    /**
     * lastMsgTime and unread are longs that stay 0 until their setters are called.
     */
    private long lastMsgTime;
    private long unread;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getVpRoomId() {
        return vpRoomId;
    }

    public String getSex() {
        return sex;
    }

    public int getOld() {
        return old;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getTime() {
        return time;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isShowVipTag() {
        return showVipTag;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public DressUp getAvatarFrame() {
        return avatarFrame;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getLastMsgStr() {
        return lastMsgStr;
    }

    public void setLastMsgStr(String lastMsgStr) {
        this.lastMsgStr = lastMsgStr;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getUnread() {
        return unread;
    }

    public void setUnread(long unread) {
        this.unread = unread;
    }

    // A shallow copy, so that the list differ compares the old item with a changed new one
    public FriendsBean copy() {
        // adornment and avatarFrame are shared with the copy rather than cloned, so a change
        // inside one of those objects shows in both beans. The strings are immutable and the rest
        // are primitives, so they are independent.
        FriendsBean bean = new FriendsBean();
        bean.id = id; bean.nickname = nickname; bean.avatar = avatar; bean.type = type; bean.vpRoomId = vpRoomId;
        bean.sex = sex; bean.old = old; bean.intimacy = intimacy; bean.time = time; bean.onLine = onLine;
        bean.newUser = newUser; bean.showVipTag = showVipTag; bean.adornment = adornment; bean.avatarFrame = avatarFrame;
        bean.pinned = pinned; bean.lastMsgStr = lastMsgStr; bean.lastMsgTime = lastMsgTime; bean.unread = unread;
        return bean;
    }
}
