/*
 * Parcelable holder of ten profile strings (id, nickname, avatar, old, distance, weight, height,
 * intro, time type and profession), so it can be passed between Android components. writeToParcel
 * writes the strings in a fixed order. The Parcel constructor used by CREATOR, and readFromParcel,
 * read them back in that same order.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomMsgHeartConfirmData implements Parcelable {

    private String userId;

    private String nickname;

    private String avatar;

    private String old;

    private String distance;

    private String weight;

    private String height;

    //个人简介
    private String intro;

    private String timeType;
    //职业
    private String professionV2;

    /**
     * Read-only from outside: there are no setters, and the shown code assigns these fields only
     * while reading a Parcel.
     */
    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOld() {
        return old;
    }

    public String getDistance() {
        return distance;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getIntro() {
        return intro;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getProfessionV2() {
        return professionV2;
    }

    /**
     * Leaves every field null; an instance built this way can be filled later with readFromParcel.
     */
    public CustomMsgHeartConfirmData(){

    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field needs
     * the same change here, in writeToParcel and in the Parcel constructor, or values land in the
     * wrong fields.
     */
    public void readFromParcel(Parcel in){
        userId = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        old = in.readString();
        distance = in.readString();
        weight = in.readString();
        height = in.readString();
        intro = in.readString();
        timeType = in.readString();
        professionV2 = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(old);
        dest.writeString(distance);
        dest.writeString(weight);
        dest.writeString(height);
        dest.writeString(intro);
        dest.writeString(timeType);
        dest.writeString(professionV2);
    }


    /**
     * Android calls CREATOR to rebuild instances from a Parcel; newArray returns a typed array
     * whose entries are all null.
     */
    public static final Creator<CustomMsgHeartConfirmData> CREATOR = new Creator<CustomMsgHeartConfirmData>() {
        @Override
        public CustomMsgHeartConfirmData createFromParcel(Parcel in) {
            return new CustomMsgHeartConfirmData(in);
        }

        @Override
        public CustomMsgHeartConfirmData[] newArray(int size) {
            return new CustomMsgHeartConfirmData[size];
        }
    };

    /**
     * Repeats readFromParcel's read order, so the two must be kept in step.
     */
    public CustomMsgHeartConfirmData(Parcel p){
        userId = p.readString();
        nickname = p.readString();
        avatar = p.readString();
        old = p.readString();
        distance = p.readString();
        weight = p.readString();
        height = p.readString();
        intro = p.readString();
        timeType = p.readString();
        professionV2 = p.readString();
    }
}
