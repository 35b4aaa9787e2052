/*
 * Carries one recommended user's profile for the index list. Most fields are read-only; is_accost,
 * likeStatus, showHint and hintTips have setters, so the list can update a row after an action
 * without reloading it.
 */
package com.norvadex.needou.index.mvp.model.entity;

import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.expose.model.Adornment;

import java.util.List;

/**
 * 首页推荐列表的一个用户 (/user/list-v2 的 lists 与 vpRoomRecommend 项)
 */
public class UserInfoBean {
    private String u_id;
    private String nickname;
    private String avatar;
    private String sex;
    /**
     * Age is an int here, while GroupMemberBean keeps it as text.
     */
    private int old;
    private int height;
    private String city;
    private String intro;
    private String hobby;
    private String label;
    private String professionV2;
    /**
     * is_vip, real_verify_status and is_accost are int flags, not booleans; their values are not
     * interpreted here.
     */
    private int is_vip;
    private int real_verify_status;
    private int is_accost;
    private int likeStatus;
    /**
     * likeNum is text, not a number, and has no setter, so changing likeStatus locally leaves the
     * shown count as it was.
     */
    private String likeNum;
    private int goldStar;
    /**
     * The getter for this field is also named isOnLine, so bean tools see a property called
     * onLine.
     */
    private boolean isOnLine;
    private String onlineTimestampFormat;
    private boolean newUser;
    /**
     * roomId and vpRoomId are separate fields, and neither getter falls back to the other.
     */
    private String roomId;
    private String vpRoomId;
    private String timeExaltedTagUrl;
    private String time;
    private Adornment adornment;
    private DressUp avatarFrame;
    private boolean showVipTag;
    private TuhaoDetail tuhaoDetail;
    /**
     * Null if never filled; the getter returns the stored list itself, and IndexContentBean hands
     * that same list out through getUserInfoBeanAlbumList.
     */
    private List<VideoImgBean> albumList;
    private boolean showHint;
    private String hintTips;

    public String getU_id() {
        return u_id;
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

    public int getOld() {
        return old;
    }

    public int getHeight() {
        return height;
    }

    public String getCity() {
        return city;
    }

    public String getIntro() {
        return intro;
    }

    public String getHobby() {
        return hobby;
    }

    public String getLabel() {
        return label;
    }

    public String getProfessionV2() {
        return professionV2;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public int getIs_accost() {
        return is_accost;
    }

    /**
     * Updates only this local copy; nothing here reports the change to the server.
     */
    public void setIs_accost(int is_accost) {
        this.is_accost = is_accost;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public int getGoldStar() {
        return goldStar;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public String getOnlineTimestampFormat() {
        return onlineTimestampFormat;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVpRoomId() {
        return vpRoomId;
    }

    public String getTimeExaltedTagUrl() {
        return timeExaltedTagUrl;
    }

    public String getTime() {
        return time;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public DressUp getAvatarFrame() {
        return avatarFrame;
    }

    public boolean isShowVipTag() {
        return showVipTag;
    }

    public TuhaoDetail getTuhaoDetail() {
        return tuhaoDetail;
    }

    public List<VideoImgBean> getAlbumList() {
        return albumList;
    }

    public boolean isShowHint() {
        return showHint;
    }

    /**
     * showHint and hintTips are set separately, so a hint can be turned on while its text is still
     * null.
     */
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public String getHintTips() {
        return hintTips;
    }

    public void setHintTips(String hintTips) {
        this.hintTips = hintTips;
    }

    /**
     * 土豪等级
     */
    public static class TuhaoDetail {
        /**
         * The level is an int and the colour is text; the colour string's format is not checked
         * here.
         */
        private int tuHaoLevel;
        private String color;

        public int getTuHaoLevel() {
            return tuHaoLevel;
        }

        public String getColor() {
            return color;
        }
    }
}
