/*
 * Holds one comment on a trend as Gson fills it from JSON: the author's fields, the text, the time
 * and the like state, each with a plain getter and setter. Under Gson's default naming each field
 * name, snake_case included, is the JSON key, so renaming a field stops it from being read.
 */
package com.norvadex.needou.trend.mvp.model.entity;

import com.norvadex.needou.expose.model.Adornment;

/** Trend bean (Gson): the fields its callers read and write. */
public class CommentBean {
    /**
     * Stays null when the JSON has no such object, so callers reading it must allow for that.
     */
    private Adornment adornment;
    private String avatar;
    private String comments_id;
    private String content;
    /**
     * Kept as the raw string the server sent; nothing here parses it into a time.
     */
    private String created_at;
    private int likes;
    private String nickname;
    private int old;
    private String r_nickname;
    /**
     * A String here, while GreatListBean.Great holds sex as an int.
     */
    private String sex;
    private String user_id;
    /**
     * An int rather than a boolean, so a missing key reads as 0, as it does for likes and old.
     */
    private int is_like;

    public Adornment getAdornment() {
        return adornment;
    }

    public void setAdornment(Adornment adornment) {
        this.adornment = adornment;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComments_id() {
        return comments_id;
    }

    public void setComments_id(String comments_id) {
        this.comments_id = comments_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOld() {
        return old;
    }

    public void setOld(int old) {
        this.old = old;
    }

    public String getR_nickname() {
        return r_nickname;
    }

    public void setR_nickname(String r_nickname) {
        this.r_nickname = r_nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
