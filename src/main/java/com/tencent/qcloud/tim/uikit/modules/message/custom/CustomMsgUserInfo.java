/*
 * Mutable record of a user's profile and decoration data, read from and written to JSON by Gson.
 * Under default naming, Gson uses each field's name as its key unless the field has
 * @SerializedName. Most members are getter/setter pairs over a single field. Some accessor names
 * differ from their fields, and one field is keyed by annotation, so JSON keys follow the fields
 * rather than the accessors. RichLevelBean, SealBean and ReplyReward hold nested objects, and
 * toString prints most fields in one string.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.expose.model.Adornment;

public class CustomMsgUserInfo {

    /**
     * Returns nobleParams, so in JSON this value sits under "nobleParams", not "adornment".
     */
    public Adornment getAdornment() {
        return nobleParams;
    }

    public String getAge() {
        return age;
    }

    public String getBeautifulIcon() {
        return beautifulIcon;
    }

    public String getBoyMessageRewardNote() {
        return boyMessageRewardNote;
    }

    /**
     * carryInfo is a SealBean, read from the key "carryInfo".
     */
    public SealBean getCarryInfo() {
        return carryInfo;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * fromSex is separate from sex. Both default to 0, and toString prints only sex.
     */
    public int getFromSex() {
        return fromSex;
    }

    public String getFromUser() {
        return fromUser;
    }

    /**
     * giftIncome has no setter in this class, so its value comes from deserialization or stays
     * null.
     */
    public String getGiftIncome() {
        return giftIncome;
    }

    public String getGroupChampionIcon() {
        return groupChampionIcon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInfoVersion() {
        return infoVersion;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getIntimacyNum() {
        return intimacyNum;
    }

    public int getIsVip() {
        return isVip;
    }

    /**
     * Backed by the JSON key "tuHaoLevel". vpTuHaoLeve and tuHaoDetail's own level are separate
     * values.
     */
    public int getLevel() {
        return level;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getMedalRoomIcon() {
        return medalRoomIcon;
    }

    public String getMessageActiveChatUpText() {
        return messageActiveChatUpText;
    }

    /**
     * Reads messageBubbleUrl. messageBubbleLowUrl and messageBubbleFontColor have accessors of
     * their own.
     */
    public String getMessageBubble() {
        return messageBubbleUrl;
    }

    public String getMessageBubbleFontColor() {
        return messageBubbleFontColor;
    }

    public String getMessageBubbleLowUrl() {
        return messageBubbleLowUrl;
    }

    /**
     * Neither warn-text field has a setter here, so both get their values from deserialization.
     */
    public String getMessageWarnTextByAccor() {
        return messageWarnTextByAccor;
    }

    public String getMessageWarnTextByPassive() {
        return messageWarnTextByPassive;
    }

    public String getMsgPointsTotal() {
        return msgPointsTotal;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRealCer() {
        return realCer;
    }

    public ReplyReward getReplyReward() {
        return replyReward;
    }

    public String getRichIcon() {
        return richIcon;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Returns the nested RichLevelBean, which is distinct from the int returned by getLevel.
     */
    public RichLevelBean getTuHaoDetail() {
        return tuHaoDetail;
    }

    public String getType() {
        return type;
    }

    public int getUsedGoldTotal() {
        return usedGoldTotal;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoShowDesc() {
        return videoShowDesc;
    }

    public String getVideoShowId() {
        return videoShowId;
    }

    public int getVpCharmLeve() {
        return vpCharmLeve;
    }

    public int getVpTuHaoLeve() {
        return vpTuHaoLeve;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * True only when showMessageWarnTip equals 1. A value of 0 or 2, or a missing key (0 by
     * default), gives false, and the class has no setter for the raw value.
     */
    public boolean isShowMessageWarnTip() {
        return showMessageWarnTip == 1;
    }

    /**
     * Writes nobleParams, so serializing emits the key "nobleParams".
     */
    public void setAdornment(Adornment adornment) {
        nobleParams = adornment;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBeautifulIcon(String beautifulIcon) {
        this.beautifulIcon = beautifulIcon;
    }

    public void setBoyMessageRewardNote(String t) {
        boyMessageRewardNote = t;
    }

    public void setCarryInfo(SealBean carryInfo) {
        this.carryInfo = carryInfo;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroupChampionIcon(String groupChampionIcon) {
        this.groupChampionIcon = groupChampionIcon;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoVersion(int infoVersion) {
        this.infoVersion = infoVersion;
    }

    public void setIntimacy(String t) {
        intimacy = t;
    }

    public void setIntimacyNum(String t) {
        intimacyNum = t;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedalIcon(String t) {
        medalIcon = t;
    }

    public void setMedalRoomIcon(String medalRoomIcon) {
        this.medalRoomIcon = medalRoomIcon;
    }

    public void setMessageActiveChatUpText(String t) {
        messageActiveChatUpText = t;
    }

    /**
     * Writes messageBubbleUrl, the field behind the JSON key "messageBubbleUrl".
     */
    public void setMessageBubble(String messageBubbleUrl) {
        this.messageBubbleUrl = messageBubbleUrl;
    }

    public void setMessageBubbleFontColor(String messageBubbleFontColor) {
        this.messageBubbleFontColor = messageBubbleFontColor;
    }

    public void setMessageBubbleLowUrl(String messageBubbleLowUrl) {
        this.messageBubbleLowUrl = messageBubbleLowUrl;
    }

    public void setMsgPointsTotal(String msgPointsTotal) {
        this.msgPointsTotal = msgPointsTotal;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealCer(int t) {
        realCer = t;
    }

    public void setReplyReward(ReplyReward replyReward) {
        this.replyReward = replyReward;
    }

    public void setRichIcon(String richIcon) {
        this.richIcon = richIcon;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTuHaoDetail(RichLevelBean tuHaoDetail) {
        this.tuHaoDetail = tuHaoDetail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsedGoldTotal(int usedGoldTotal) {
        this.usedGoldTotal = usedGoldTotal;
    }

    public void setVersion(String t) {
        version = t;
    }

    public void setVideoCover(String t) {
        videoCover = t;
    }

    public void setVideoShowDesc(String videoShowDesc) {
        this.videoShowDesc = videoShowDesc;
    }

    public void setVideoShowId(String videoShowId) {
        this.videoShowId = videoShowId;
    }

    /**
     * Fluent like setVpTuHaoLeve: both return this so they chain, as
     * info.setVpCharmLeve(3).setVpTuHaoLeve(5). The other setters return void.
     */
    public CustomMsgUserInfo setVpCharmLeve(int t) {
        vpCharmLeve = t;
        return this;
    }

    public CustomMsgUserInfo setVpTuHaoLeve(int t) {
        vpTuHaoLeve = t;
        return this;
    }

    /**
     * Builds one field=value string, with strings wrapped in single quotes and numbers left bare,
     * so a null nickName prints as nickName='null'. carryInfo, replyReward and tuHaoDetail print
     * through their own toString; those nested classes don't override it, so they show as class
     * name and hash. nobleParams prints however Adornment defines it. fromSex, msgPointsTotal and
     * the three messageBubble fields are left out, and a new field appears here only if added by
     * hand.
     */
    @Override
    public String toString() {
        return "CustomMsgUserInfo{" + "type='" + type + '\'' + ", imgUrl='" + imgUrl + '\'' + ", nickName='" + nickName + '\'' + ", isVip=" + isVip + ", age='" + age + '\'' + ", sex=" + sex + ", realCer=" + realCer + ", version='" + version + '\'' + ", carryInfo=" + carryInfo + ", infoVersion=" + infoVersion + ", groupChampionIcon='" + groupChampionIcon + '\'' + ", medalIcon='" + medalIcon + '\'' + ", cityName='" + cityName + '\'' + ", fromUser='" + fromUser + '\'' + ", medalRoomIcon='" + medalRoomIcon + '\'' + ", level=" + level + ", intimacy='" + intimacy + '\'' + ", richIcon='" + richIcon + '\'' + ", beautifulIcon='" + beautifulIcon + '\'' + ", exp_id='" + exp_id + '\'' + ", log_id='" + log_id + '\'' + ", weight='" + weight + '\'' + ", isNewUser=" + isNewUser + ", strategy_id='" + strategy_id + '\'' + ", retrieve_id='" + retrieve_id + '\'' + ", replyReward=" + replyReward + ", vpCharmLeve=" + vpCharmLeve + ", vpTuHaoLeve=" + vpTuHaoLeve + ", usedGoldTotal=" + usedGoldTotal + ", boyMessageRewardNote='" + boyMessageRewardNote + '\'' + ", nobleParams=" + nobleParams + ", tuHaoDetail=" + tuHaoDetail + ", giftIncome='" + giftIncome + '\'' + ", messageWarnTextByAccor='" + messageWarnTextByAccor + '\'' + ", intimacyNum='" + intimacyNum + '\'' + ", messageActiveChatUpText='" + messageActiveChatUpText + '\'' + ", messageWarnTextByPassive='" + messageWarnTextByPassive + '\'' + ", showMessageWarnTip=" + showMessageWarnTip + ", videoShowId='" + videoShowId + '\'' + ", videoShowDesc='" + videoShowDesc + '\'' + ", videoCover='" + videoCover + '\'' + '}';
    }

    /**
     * Nested objects stay null when their key is absent, and their getters return that null as is.
     */
    private Adornment nobleParams;
    private SealBean carryInfo;
    private ReplyReward replyReward;
    private RichLevelBean tuHaoDetail;

    /**
     * age is a String, while sex, fromSex and level are ints, so a caller comparing ages
     * numerically has to parse it first.
     */
    private String age;
    private String beautifulIcon;
    private String boyMessageRewardNote;
    private String cityName;

    private String fromUser;
    private String giftIncome;
    private String groupChampionIcon;
    private String imgUrl;
    private String intimacy;
    private String intimacyNum;
    private String medalIcon;
    private String medalRoomIcon;
    private String messageActiveChatUpText;
    private String messageBubbleLowUrl;
    private String messageBubbleUrl;
    private String messageWarnTextByAccor;
    private String messageWarnTextByPassive;
    private String msgPointsTotal;
    private String nickName;
    private String richIcon;
    private String type;
    private String version;
    private String videoCover;

    private String videoShowDesc;

    private String videoShowId;

    private int fromSex;
    private int infoVersion;
    private int isVip;
    /**
     * The JSON key is "tuHaoLevel". A top-level key named "level" does not reach this field.
     */
    @SerializedName("tuHaoLevel")
    private int level;
    private int realCer;
    private int sex;
    /**
     * Stored as an int and exposed only through isShowMessageWarnTip. toString prints the raw
     * number.
     */
    private int showMessageWarnTip;

    private String messageBubbleFontColor;

    private int usedGoldTotal;
    private int vpCharmLeve;
    private int vpTuHaoLeve;

    /**
     * Public, so callers can bypass isNewUser() and setNewUser. Gson maps it to the key
     * "isNewUser".
     */
    public boolean isNewUser;

    /**
     * Public strings with no accessors, mapped under their own names and printed by toString.
     */
    public String exp_id;
    public String log_id;
    public String weight;
    public String strategy_id;
    public String retrieve_id;

    /**
     * Static nested type with fluent setters, as new RichLevelBean().setLevel(3).setColor(c). Its
     * level is its own int, apart from the outer level.
     */
    public static class RichLevelBean {

        public String getBgImg() {
            return bgImg;
        }

        public String getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public int getLevel() {
            return level;
        }

        public RichLevelBean setBgImg(String bgImg) {
            this.bgImg = bgImg;
            return this;
        }

        public RichLevelBean setColor(String color) {
            this.color = color;
            return this;
        }

        public RichLevelBean setImg(String img) {
            this.img = img;
            return this;
        }

        public RichLevelBean setLevel(int level) {
            this.level = level;
            return this;
        }

        private String bgImg;
        private String color;
        private String img;
        private int level;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as outer.new
     * ReplyReward(). Unlike RichLevelBean, its setters return void.
     */
    public class ReplyReward {

        private String note;
        /**
         * The point value is a double, the two times are longs and rewardValidTime is an int. No
         * unit is fixed here, and the setters accept any value.
         */
        private double replyRewardPoint;
        private long replyRewardTime;
        private long replyTime;
        private int rewardValidTime;

        public String getNote() {
            return note;
        }

        public double getReplyRewardPoint() {
            return replyRewardPoint;
        }

        public long getReplyRewardTime() {
            return replyRewardTime;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getRewardValidTime() {
            return rewardValidTime;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setReplyRewardPoint(double replyRewardPoint) {
            this.replyRewardPoint = replyRewardPoint;
        }

        public void setReplyRewardTime(long replyRewardTime) {
            this.replyRewardTime = replyRewardTime;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public void setRewardValidTime(int rewardValidTime) {
            this.rewardValidTime = rewardValidTime;
        }
    }

    /**
     * Static nested holder with void setters.
     */
    public static class SealBean {

        public String getBgImg() {
            return bgImg;
        }

        public String getSealImg() {
            return sealImg;
        }

        public String getSealName() {
            return sealName;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setSealImg(String sealImg) {
            this.sealImg = sealImg;
        }

        public void setSealName(String sealName) {
            this.sealName = sealName;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        private String bgImg;
        /**
         * Gson reads "sealImg" or "sealImg2" into this field and writes it back as "sealImg". If
         * both keys appear, the one later in the JSON wins.
         */
        @SerializedName(alternate = {"sealImg2"}, value = "sealImg")
        private String sealImg;
        private String sealName;
        private String textColor;
    }

}
