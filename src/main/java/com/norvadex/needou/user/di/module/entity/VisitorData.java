/*
 * Holds one page of visitor results: page-level flags and counts beside a list of nested rows,
 * each row a plain holder of profile fields plus a decoration object. Nothing is computed. Every
 * getter returns its field exactly as set, so until the object is filled the ints read 0, the
 * double 0.0, the boolean false, and the strings, list and decoration null.
 */
package com.norvadex.needou.user.di.module.entity;

import com.norvadex.needou.expose.model.Adornment;
import java.util.List;

/** One page of "who visited me": the visitors, the viewer's VIP state and the unread ask counts. */
public class VisitorData {
    /**
     * The flags are ints, not booleans, so readers compare numbers, and 0 is also what an unset
     * flag reads as.
     */
    private int isVip;
    private int isCompleteData;
    /**
     * The same pair of counts that UnreadAskBean carries, here under underscore names and
     * delivered with the visitor page itself.
     */
    private int unread_ask_home;
    private int unread_ask_feed;
    /**
     * Null when not set, which callers must tell apart from an empty page.
     */
    private List<VisitorBean> list;

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsCompleteData() {
        return isCompleteData;
    }

    public void setIsCompleteData(int isCompleteData) {
        this.isCompleteData = isCompleteData;
    }

    public int getUnread_ask_home() {
        return unread_ask_home;
    }

    public void setUnread_ask_home(int unread_ask_home) {
        this.unread_ask_home = unread_ask_home;
    }

    public int getUnread_ask_feed() {
        return unread_ask_feed;
    }

    public void setUnread_ask_feed(int unread_ask_feed) {
        this.unread_ask_feed = unread_ask_feed;
    }

    public List<VisitorBean> getList() {
        return list;
    }

    public void setList(List<VisitorBean> list) {
        this.list = list;
    }

    /** One visitor row; type 2 is the closing hint row that carries only tips. */
    public static class VisitorBean {
        /**
         * The id is a String, so rows are matched with equals, not ==.
         */
        private String id;
        private String nickname;
        private String avatar;
        private int sex;
        private int old;
        private String city;
        /**
         * A double, so a missing distance reads as 0.0 and cannot be told apart from a real zero.
         */
        private double distance;
        private int is_vip;
        private int tuhaov;
        private int real_verify_status;
        /**
         * An int flag with 0 as its unset value.
         */
        private int need_vague;
        /**
         * The only boolean in the row; false until set.
         */
        private boolean clip;
        /**
         * The creation time is kept as the raw string; no parsing or time zone handling happens
         * here.
         */
        private String created_at;
        private String vpRoomId;
        /**
         * A decoration object from the expose model. It stays null when the row carries none, so
         * code that draws it must check for null.
         */
        private Adornment adornment;
        /**
         * Read this first: per the class note, a row of type 2 carries only tips, so code walking
         * the list should branch on type before reading any profile field.
         */
        private int type;
        private String tips;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getOld() {
            return old;
        }

        public void setOld(int old) {
            this.old = old;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getTuhaov() {
            return tuhaov;
        }

        public void setTuhaov(int tuhaov) {
            this.tuhaov = tuhaov;
        }

        public int getReal_verify_status() {
            return real_verify_status;
        }

        public void setReal_verify_status(int real_verify_status) {
            this.real_verify_status = real_verify_status;
        }

        public int getNeed_vague() {
            return need_vague;
        }

        public void setNeed_vague(int need_vague) {
            this.need_vague = need_vague;
        }

        public boolean isClip() {
            return clip;
        }

        public void setClip(boolean clip) {
            this.clip = clip;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getVpRoomId() {
            return vpRoomId;
        }

        public void setVpRoomId(String vpRoomId) {
            this.vpRoomId = vpRoomId;
        }

        public Adornment getAdornment() {
            return adornment;
        }

        public void setAdornment(Adornment adornment) {
            this.adornment = adornment;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
