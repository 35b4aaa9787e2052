/*
 * Holds a user's profile card: an album of photo beans, a list of topic strings, and many
 * attributes kept as strings, ints and one double, each behind a plain getter and setter with no
 * validation. Numeric fields default to 0, and strings and lists to null, when never set, so a 0
 * cannot be told apart from a missing value. Two fields, position and requestId, are transient.
 * Java serialization, and any serializer that honours that modifier, drops them, yet toString
 * still prints them.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.norvadex.needou.expose.model.UserPhotoBean;

import java.util.List;

public class UserDetailCardData {

    /**
     * getAlbum and setAlbum hand this list back and forth by reference, so a caller's changes to
     * the list show up in this object.
     */
    private List<UserPhotoBean> album;

    private String cityName;
    private String compatibility;
    /**
     * The only floating-point field; it reads 0.0 when it is absent.
     */
    private double distance;
    private int education;
    private int emotion;
    /**
     * This field, live_city and social_expectancy keep snake_case names. A binder that maps by
     * field name reads keys with exactly these spellings, so renaming a field changes which key
     * fills it.
     */
    private String emotional_status;
    private int goldStar;  //多少金币星星
    private int height;
    private String hometown;
    private int income;
    private String infoVersion;
    private int juzhu;
    private String language;
    private String live_city;
    private int old;
    /**
     * Transient, so it lives only in this in-memory object and is not carried through
     * serialization.
     */
    private transient int position;
    private int profession;
    private int professionV2;
    private String realVerifyStatus;
    /**
     * Transient like position, so it must be reassigned after the object is rebuilt from
     * serialized form.
     */
    private transient String requestId;
    private int sex;
    private String social_expectancy;
    private int tongju;
    /**
     * getTopic and setTopic share this list by reference, as with album.
     */
    private List<String> topic;
    private String userId;
    private int weight;
    private String xingzuo;
    private int yuehui;

    public List<UserPhotoBean> getAlbum() {
        return album;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompatibility() {
        return compatibility;
    }

    public double getDistance() {
        return distance;
    }

    public int getEducation() {
        return education;
    }

    public int getEmotion() {
        return emotion;
    }

    public String getEmotional_status() {
        return emotional_status;
    }

    public int getGoldStar() {
        return goldStar;
    }

    public int getHeight() {
        return height;
    }

    public String getHometown() {
        return hometown;
    }

    public int getIncome() {
        return income;
    }

    public String getInfoVersion() {
        return infoVersion;
    }

    public int getJuzhu() {
        return juzhu;
    }

    public String getLanguage() {
        return language;
    }

    public String getLive_city() {
        return live_city;
    }

    public int getOld() {
        return old;
    }

    public int getPosition() {
        return position;
    }

    public int getProfession() {
        return profession;
    }

    public int getProfessionV2() {
        return professionV2;
    }

    public String getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSex() {
        return sex;
    }

    public String getSocial_expectancy() {
        return social_expectancy;
    }

    public int getTongju() {
        return tongju;
    }

    public List<String> getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    public String getXingzuo() {
        return xingzuo;
    }

    public int getYuehui() {
        return yuehui;
    }

    /**
     * Stores the given list without copying; null is accepted and getAlbum later returns it.
     */
    public void setAlbum(List<UserPhotoBean> album) {
        this.album = album;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompatibility(String compatibility) {
        this.compatibility = compatibility;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setEmotional_status(String emotional_status) {
        this.emotional_status = emotional_status;
    }

    public void setGoldStar(int goldStar) {
        this.goldStar = goldStar;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setInfoVersion(String infoVersion) {
        this.infoVersion = infoVersion;
    }

    public void setJuzhu(int juzhu) {
        this.juzhu = juzhu;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLive_city(String live_city) {
        this.live_city = live_city;
    }

    public void setOld(int old) {
        this.old = old;
    }

    /**
     * Changes only in-memory state: a value of 3 set before a Java serialization round trip reads
     * back as 0 afterwards.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setProfessionV2(int professionV2) {
        this.professionV2 = professionV2;
    }

    public void setRealVerifyStatus(String realVerifyStatus) {
        this.realVerifyStatus = realVerifyStatus;
    }

    /**
     * Like setPosition, a value set here comes back null after a serialization round trip.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSocial_expectancy(String social_expectancy) {
        this.social_expectancy = social_expectancy;
    }

    public void setTongju(int tongju) {
        this.tongju = tongju;
    }

    public void setTopic(List<String> topic) {
        this.topic = topic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setXingzuo(String xingzuo) {
        this.xingzuo = xingzuo;
    }

    public void setYuehui(int yuehui) {
        this.yuehui = yuehui;
    }

    @Override
    public String toString() {
        // Prints most fields, including the transient requestId and position, but leaves out
        // emotional_status, language, live_city, social_expectancy and xingzuo. Lists print
        // through their own toString, and a null prints as null.
        return "UserDetailCardData{" +
                "requestId='" + requestId + '\'' +
                ", position=" + position +
                ", userId='" + userId + '\'' +
                ", realVerifyStatus='" + realVerifyStatus + '\'' +
                ", cityName='" + cityName + '\'' +
                ", old=" + old +
                ", profession=" + profession +
                ", height=" + height +
                ", weight=" + weight +
                ", education=" + education +
                ", emotion=" + emotion +
                ", tongju=" + tongju +
                ", yuehui=" + yuehui +
                ", juzhu=" + juzhu +
                ", hometown='" + hometown + '\'' +
                ", professionV2=" + professionV2 +
                ", compatibility='" + compatibility + '\'' +
                ", income=" + income +
                ", infoVersion='" + infoVersion + '\'' +
                ", album=" + album +
                ", topic=" + topic +
                ", sex=" + sex +
                ", distance=" + distance +
                ", goldStar=" + goldStar +
                '}';
    }
}
