/*
 * Holds one user row of the nearby and newcomer lists: profile, VIP and verification flags, like
 * and greeting state, online state, decorations, album and the paging time. Almost every field is
 * read only through getters. Setters exist only for the greeting flag, the like status, the hint
 * flag and its text, and the advert list, so these are the only values the shown code changes
 * after the bean is built. Unset numbers read as 0 and unset flags as false. Unset strings, lists
 * and nested beans are null, so callers must null-check them.
 */
package com.norvadex.needou.index.mvp.model.entity;

import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.Adornment;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近/新人列表的一个用户; advertBeanList 不为空时这一行是 banner
 */
public class UserNearBean {
    private String userID;
    private String nickname;
    private String avatar;
    private int sex;
    private int age;
    private int height;
    private String distance;
    private String intro;
    private String hobby;
    private String label;
    private String professionV2;
    private int is_vip;
    private boolean showVipTag;
    private int real_verify_status;
    private boolean accost;
    private int likeStatus;
    private String likeNum;
    private int goldStar;
    private boolean isOnLine;
    private String onlineTimestampFormat;
    private boolean newUser;
    private String vpRoomId;
    /** The list's paging time, sent back with the next load-more request. */
    private long timeFlag;
    private boolean showHint;
    private String hintTips;
    private Adornment adornment;
    private DressUp avatarFrame;
    private TuHaoDetail tuHaoDetail;
    private ArrayList<VideoImgBean> albumList;
    private List<AdvertBean> advertBeanList;

    public String getUserID() {
        return userID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public String getDistance() {
        return distance;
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

    public boolean isShowVipTag() {
        return showVipTag;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public boolean isAccost() {
        return accost;
    }

    /**
     * Changes this row's greeting flag in place, so any holder of this same bean sees the new
     * value.
     */
    public void setAccost(boolean accost) {
        this.accost = accost;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    /**
     * Stores the new like state in place. likeNum is a separate string that is not updated with
     * it, so a shown count stays as it was loaded.
     */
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

    public String getVpRoomId() {
        return vpRoomId;
    }

    /**
     * The hint flag and hintTips are set separately; setting the flag without the text leaves
     * hintTips null.
     */
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public void setHintTips(String hintTips) {
        this.hintTips = hintTips;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public String getHintTips() {
        return hintTips;
    }

    public Adornment getAdornment() {
        return adornment;
    }

    public DressUp getAvatarFrame() {
        return avatarFrame;
    }

    public TuHaoDetail getTuHaoDetail() {
        return tuHaoDetail;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items changes this bean;
     * it is null when the row came without an album.
     */
    public ArrayList<VideoImgBean> getAlbumList() {
        return albumList;
    }

    public List<AdvertBean> getAdvertBeanList() {
        return advertBeanList;
    }

    public void setAdvertBeanList(List<AdvertBean> advertBeanList) {
        this.advertBeanList = advertBeanList;
    }

    /**
     * 土豪称号
     */
    public static class TuHaoDetail {
        /**
         * Both title and color have only getters, so they keep the value the bean was built with,
         * or null.
         */
        private String title;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * The paging time of this row; it is 0 if none was set, as for any unset long.
     */
    public long getTimeFlag() {
        return timeFlag;
    }
}
