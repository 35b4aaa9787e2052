/*
 * Carries the data for one call on top of the room, stream and owner ids inherited from RoomInfo:
 * call type and mode, pricing and income figures, the other party as a nested CallUser, and the
 * texts for dialogs, tips and labels. It is a plain holder with getters and some setters and no
 * logic of its own. Both it and CallUser implement Serializable, so the whole object, including
 * the user, goes through Java serialization, except for the transient from field. Call type and
 * mode are meant to hold RoomConstants.RoomType and RoomConstants.RoomMode strings, but nothing
 * here checks that.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.base.entity;

import java.io.Serializable;

/**
 * @Desc 通话的房间信息
 */
public class CallRoomInfo extends RoomInfo implements Serializable {

    /**
     * 房间类型，视频/语音
     *
     * @see RoomConstants.RoomType
     */
    private String callType;

    /**
     * 通话模式
     *
     * @see RoomConstants.RoomMode
     */
    private String callMode;

    /**
     * 按分钟收费的内容
     */
    private String experienceCharge;

    /**
     * 按分钟赚钱的内容
     */
    private String experienceIncome;

    /**
     * 体验时长
     */
    private long experienceTime;

    /**
     * 收费金额
     */
    private int charge;

    /**
     * 赚到的钻石
     */
    private double income;

    /**
     * 通话对方的用户信息
     */
    private CallUser user;

    /**
     * 标签
     */
    private String labelText;

    /**
     * 新用户的标识
     */
    private transient String from;

    /**
     * 是否是第二通电话
     */
    private int secondCall;

    /**
     * 本地消息时间
     */
    private long msgCreateTime;

    /**
     * 是否点击接通
     */
    private boolean isAnswer;

    /**
     * 点赞状态
     */
    private Integer likeStatus;

    /**
     * 文案类型
     */
    private int dialogType;

    /**
     * 文案
     */
    private String text;

    /**
     * Read by getTips and written by setTips; unlike text and labelText it does not appear in
     * toString output.
     */
    private String tips;

    /**
     * 文案
     */
    private String videoMatchCopy;

    /**
     * 每分钟收多少钻石
     */
    private int videoMatchCharge;

    /**
     * 新用户限时折扣价格
     */
    private double newUserIncome;

    /**
     * 新用户原价
     */
    private int newUserCharge;

    /**
     * 视图高度
     */
    private String height;

    public String getCallMode() {
        return callMode;
    }

    public String getCallType() {
        return callType;
    }

    /**
     * Returns the field named user. There is no setter for it in this class, so it stays null
     * unless it is filled when the object is built or deserialized. Callers should check it before
     * reading user details.
     */
    public CallUser getCallUser() {
        return user;
    }

    public int getCharge() {
        return charge;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getExperienceCharge() {
        return experienceCharge;
    }

    public String getExperienceIncome() {
        return experienceIncome;
    }

    public long getExperienceTime() {
        return experienceTime;
    }

    /**
     * Because from is transient, Java serialization does not write it. A copy read back from a
     * stream therefore returns null here, even if setFrom was called on the original.
     */
    public String getFrom() {
        return from;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Income is a double while charge is an int, so fractional amounts are kept here but not in
     * charge.
     */
    public double getIncome() {
        return income;
    }

    public String getLabelText() {
        return labelText;
    }

    /**
     * Boxed Integer, so this returns null when no like status was set. Assigning that result to an
     * int unboxes it and throws NullPointerException.
     */
    public Integer getLikeStatus() {
        return likeStatus;
    }

    public long getMsgCreateTime() {
        return msgCreateTime;
    }

    public int getNewUserCharge() {
        return newUserCharge;
    }

    public double getNewUserIncome() {
        return newUserIncome;
    }

    public int getSecondCall() {
        return secondCall;
    }

    public String getText() {
        return text;
    }

    public String getTips() {
        return tips;
    }

    public int getVideoMatchCharge() {
        return videoMatchCharge;
    }

    public String getVideoMatchCopy() {
        return videoMatchCopy;
    }

    /**
     * The field isAnswer is exposed as isAnswer() and setAnswer(). Bean-style tools that derive
     * property names from accessors therefore see a property called answer, not isAnswer.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    /**
     * Accepts any string; the RoomMode set is a lint-time convention only and is not checked here.
     */
    public void setCallMode(String mode) {
        callMode = mode;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setLikeStatus(Integer likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setMsgCreateTime(long msgCreateTime) {
        this.msgCreateTime = msgCreateTime;
    }

    public void setNewUserCharge(int newUserCharge) {
        this.newUserCharge = newUserCharge;
    }

    public void setNewUserIncome(double newUserIncome) {
        this.newUserIncome = newUserIncome;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVideoMatchCharge(int videoMatchCharge) {
        this.videoMatchCharge = videoMatchCharge;
    }

    public void setVideoMatchCopy(String videoMatchCopy) {
        this.videoMatchCopy = videoMatchCopy;
    }

    /**
     * Builds a debug string from a subset of the fields, rendering user through CallUser.toString.
     * likeStatus, isAnswer, msgCreateTime, tips, the video match values and the new-user prices
     * are not included, so they do not show in this output.
     */
    @Override
    public String toString() {
        return "CallRoomInfo{" +
                "callType='" + callType + '\'' +
                ", callMode='" + callMode + '\'' +
                ", experienceCharge='" + experienceCharge + '\'' +
                ", experienceIncome='" + experienceIncome + '\'' +
                ", experienceTime=" + experienceTime +
                ", charge=" + charge +
                ", income=" + income +
                ", user=" + user +
                ", labelText='" + labelText + '\'' +
                ", from='" + from + '\'' +
                ", secondCall=" + secondCall +
                ", dialogType=" + dialogType +
                ", text='" + text + '\'' +
                ", height='" + height + '\'' +
                '}';
    }

    /**
     * 通话的另一端用户
     */
    public static class CallUser implements Serializable {

        /**
         * 用户ID
         */
        private String userId;
        /**
         * 用户头像
         */
        private String avatar;

        /**
         * 用户昵称
         */
        private String nickname;
        /**
         * 用户视频
         */
        private String videoUrl;

        /**
         * 视频封面
         */
        private String videoCover;

        /**
         * 性别
         */
        private int gender;

        private int age;

        private String city;

        /**
         * 是否实名认证
         */
        private int isRealName;

        /**
         * 是否真人认证
         */
        private int isRealVerify;

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public int getGender() {
            return gender;
        }

        /**
         * Real-name and real-person checks are stored as int flags rather than booleans.
         */
        public int getIsRealName() {
            return isRealName;
        }

        public int getIsRealVerify() {
            return isRealVerify;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * These two are the only setters CallUser has; every other field can only be read through
         * its API.
         */
        public void setIsRealName(int realName) {
            isRealName = realName;
        }

        public void setIsRealVerify(int realVerify) {
            isRealVerify = realVerify;
        }

        /**
         * Includes every field except isRealName and isRealVerify.
         */
        @Override
        public String toString() {
            return "CallUser{" +
                    "userId='" + userId + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoCover='" + videoCover + '\'' +
                    ", gender=" + gender +
                    ", age=" + age +
                    ", city='" + city + '\'' +
                    '}';
        }
    }
}
