/*
 * Holds a user's display data for a group (nickname, VIP flag, levels, car, noble background and
 * medal images, an animation URL with its SVGAParam list, and two entry-window URLs) and lets the
 * object pass through code that takes GiftIdentify items. Gson fills the fields through their
 * SerializedName keys, and Lombok generates the annotated accessors. Two transient flags record
 * image loading for isReady. Of the interface members, only the refresh time, stay time and accept
 * id have their own storage; sender id and gift id both return user_id.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.commonsdk.model.GiftIdentify;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class CustomMsgGroupJoinData implements GiftIdentify, Cloneable {
    /**
     * Gson writes the key "userId" and reads either "userId" or "user_id"; each annotated field
     * below follows the same value-plus-alternate rule.
     */
    @SerializedName(value = "userId", alternate = "user_id")
    private String       user_id;
    private String       nickname;
    /**
     * Like user_tuhao_levels, bgIm, role and the two window URLs, it has no annotation, so Gson
     * uses the field name as the JSON key, capital G included.
     */
    private String       GroupId;
    @SerializedName(value = "carTitle", alternate = "car_title")
    private String       car_title;
    @SerializedName(value = "carImg", alternate = "car_img")
    private String       car_img;

    /**
     * Stored as an int, so the JSON value under "isVip" or "user_is_vip" must be a number; a JSON
     * boolean there makes Gson fail to parse.
     */
    @SerializedName(value = "isVip", alternate = "user_is_vip")
    private int          user_is_vip;
    private int          user_tuhao_levels;
    private String       bgIm; // 贵族背景图
    /**
     * Read and written only under "nobleMedalUrl"; a "leveImg" key in the JSON is ignored.
     */
    @SerializedName("nobleMedalUrl")
    private String       leveImg;
    @SerializedName(value = "svgUrl", alternate = "svga_url")
    private String svga_url; // 动效
    private String       role;
    /**
     * Filled from a JSON array under "svgParam" or "param"; stays null when neither key is
     * present.
     */
    @SerializedName(value = "svgParam", alternate = "param")
    private List<SVGAParam> param;
    private String       enterWindowsUrl;
    private String       leftEnterWindowsUrl;

    /**
     * Lombok generates getLevel and setLevel; the JSON key is "richLevel", not "level".
     */
    @Getter
    @Setter
    @SerializedName("richLevel")
    private int level;
    @Getter
    @Setter
    private int nobleId;  // 贵族id

    /**
     * 图片是否加载成功
     */
    @Getter
    @Setter
    private transient boolean bgImgLoadSuccess;
    @Getter
    @Setter
    private transient boolean tabImgLoadSuccess;


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns "" for null or empty, and otherwise drops every line feed, e.g. "Ann\nLee" becomes
     * "AnnLee"; the stored field is left unchanged.
     */
    public String getNickname() {
        return !TextUtils.isEmpty(nickname) ? nickname.replace("\n", "") : "";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getCar_title() {
        return car_title;
    }

    public void setCar_title(String car_title) {
        this.car_title = car_title;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public int getUser_is_vip() {
        return user_is_vip;
    }

    public void setUser_is_vip(int user_is_vip) {
        this.user_is_vip = user_is_vip;
    }

    public int getUser_tuhao_levels() {
        return user_tuhao_levels;
    }

    public void setUser_tuhao_levels(int user_tuhao_levels) {
        this.user_tuhao_levels = user_tuhao_levels;
    }

    public String getBgIm() {
        return bgIm;
    }

    public void setBgIm(String bgIm) {
        this.bgIm = bgIm;
    }

    public String getLeveImg() {
        return leveImg;
    }

    public void setLeveImg(String leveImg) {
        this.leveImg = leveImg;
    }

    public String getSvgaUrl() {
        return svga_url;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svga_url = svgaUrl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<SVGAParam> getParam() {
        return param;
    }

    public void setParam(List<SVGAParam> param) {
        this.param = param;
    }

    public String getEnterWindowsUrl() {
        return enterWindowsUrl;
    }

    public void setEnterWindowsUrl(String enterWindowsUrl) {
        this.enterWindowsUrl = enterWindowsUrl;
    }

    /**
     * Storage for GiftIdentify's refresh time; 0 until setTheLatestRefreshTime is called.
     */
    private long latestRefreshTime;
    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }
    @Override
    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.latestRefreshTime = theLatestRefreshTime;
    }


    public String getLeftEnterWindowsUrl() {
        return leftEnterWindowsUrl;
    }

    public void setLeftEnterWindowsUrl(String leftEnterWindowsUrl) {
        this.leftEnterWindowsUrl = leftEnterWindowsUrl;
    }

    /**
     * Starts at 2009 until setTheGiftStay replaces it.
     */
    private long stayTime = 2009;

    /**
     * Object.clone makes a shallow copy, so the clone shares the param list with the original; the
     * class implements Cloneable, so the declared exception is not thrown here.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void setTheGiftStay(long theGiftStay) {
        this.stayTime = theGiftStay;
    }

    @Override
    public long getTheGiftStay() {
        return stayTime;
    }

    /**
     * True only after both the background and the tab image flags have been set to true.
     */
    public boolean isReady(){
        return bgImgLoadSuccess && tabImgLoadSuccess;
    }

    /**
     * Every instance compares equal to any GiftIdentify.
     */
    @Override
    public int compareTo(GiftIdentify o) {
        return 0;
    }

    /**
     * Interface members with no backing field return null or 0, and their setters discard the
     * argument; this holds for the head, gift URL, sender name, index, size, count, accept head
     * and accept name pairs below.
     */
    @Override
    public String getHeadUrl() {
        return null;
    }

    @Override
    public void setHeadUrl(String headUrl) {

    }

    @Override
    public String getGiftUrl() {
        return null;
    }

    @Override
    public void setGiftUrl(String giftUrl) {

    }

    @Override
    public String getSenderName() {
        return null;
    }

    @Override
    public void setSenderName(String theSenderName) {

    }

    /**
     * Returns user_id; setSenderId does not change it.
     */
    @Override
    public String getSenderId() {
        return user_id;
    }

    @Override
    public void setSenderId(String theSenderId) {

    }

    @Override
    public int getTheCurrentIndex() {
        return 0;
    }

    @Override
    public void setTheCurrentIndex(int theCurrentIndex) {

    }

    @Override
    public int getTheSendGiftSize() {
        return 0;
    }

    @Override
    public void setTheSendGiftSize(int theSendGiftSize) {

    }

    /**
     * Also returns user_id, so the gift id and the sender id are always the same value.
     */
    @Override
    public String getTheGiftId() {
        return user_id;
    }

    @Override
    public void setTheGiftId(String theGiftId) {

    }

    @Override
    public int getTheGiftCount() {
        return 0;
    }

    @Override
    public void setTheGiftCount(int theGiftCount) {

    }

    /**
     * Unlike the other accept members, acceptId has a real field, declared below its accessors.
     */
    @Override
    public String getAcceptId() {
        return acceptId;
    }

    @Override
    public void setAcceptId(String AcceptId) {
        this.acceptId = AcceptId;
    }

    private String acceptId;


    @Override
    public String getAcceptHead() {
        return null;
    }

    @Override
    public void setAcceptHead(String AcceptHead) {

    }

    @Override
    public String getAcceptName() {
        return null;
    }

    @Override
    public void setAcceptName(String AcceptName) {

    }

    /**
     * Includes the Gson-mapped fields and the two load flags; level, nobleId, windowType, acceptId
     * and both timing fields are left out.
     */
    @Override
    public String toString() {
        return "CustomMsgGroupJoinData{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", GroupId='" + GroupId + '\'' +
                ", car_title='" + car_title + '\'' +
                ", car_img='" + car_img + '\'' +
                ", user_is_vip=" + user_is_vip +
                ", user_tuhao_levels=" + user_tuhao_levels +
                ", bgIm='" + bgIm + '\'' +
                ", leveImg='" + leveImg + '\'' +
                ", svga_url='" + svga_url + '\'' +
                ", role='" + role + '\'' +
                ", param=" + param +
                ", enterWindowsUrl='" + enterWindowsUrl + '\'' +
                ", leftEnterWindowsUrl='" + leftEnterWindowsUrl + '\'' +
                ", tabImgLoadSuccess=" + tabImgLoadSuccess +
                ", bgImgLoadSuccess=" + bgImgLoadSuccess +
                '}';
    }

    /**
     * Lombok-generated accessors; 0 until set, and not printed by toString.
     */
    @Getter
    @Setter
    private int windowType;
}
