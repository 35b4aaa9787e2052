/*
 * Plain holder of a user's profile extras: levels and flags as ints, a new-user boolean, city,
 * age, a medal icon and nested NobleParams, with a getter and setter for each field.
 */
package com.norvadex.uikit.chat.base.entity;

public class UserInfo {


    private int tuHaoLevel;
    /**
     * Null until set; getNobleParams returns it with no default.
     */
    private NobleParams nobleParams;
    private int realCer;
    private boolean isNewUser;
    private String cityName;
    private int infoVersion;
    /**
     * isVip and realCer are ints rather than booleans; this class gives no meaning to their
     * values.
     */
    private int isVip;
    private int sex;
    /**
     * age is a String here while sex is an int, unlike OnlineUser, where both are ints.
     */
    private String age;
    private String medalRoomIcon;

    public String getAge() {
        return age;
    }

    public String getCityName() {
        return cityName;
    }

    public int getInfoVersion() {
        return infoVersion;
    }

    /**
     * Named getIsNewUser rather than isNewUser, to pair with setIsNewUser.
     */
    public boolean getIsNewUser() {
        return isNewUser;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getMedalRoomIcon() {
        return medalRoomIcon;
    }

    public NobleParams getNobleParams() {
        return nobleParams;
    }

    public int getRealCer() {
        return realCer;
    }

    public int getSex() {
        return sex;
    }

    public int getTuHaoLevel() {
        return tuHaoLevel;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setInfoVersion(int infoVersion) {
        this.infoVersion = infoVersion;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsVip(int vip) {
        isVip = vip;
    }

    public void setMedalRoomIcon(String medalRoomIcon) {
        this.medalRoomIcon = medalRoomIcon;
    }

    public void setNobleParams(NobleParams nobleParams) {
        this.nobleParams = nobleParams;
    }

    public void setRealCer(int realCer) {
        this.realCer = realCer;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTuHaoLevel(int tuHaoLevel) {
        this.tuHaoLevel = tuHaoLevel;
    }


}
