/*
 * Carries an invited user's age, avatar, city, int gender, nickname and roomId between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel share one fixed field order
 * that CREATOR relies on. With no setters, an instance made by the empty constructor keeps null
 * strings and gender 0.
 */
package com.norvadex.needou.expose.model.lorsafen;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteUser implements Parcelable {
    private String age;
    private String avatar;
    private String city;
    private int gender;
    private String nickname;
    private String roomId;

    public InviteUser() {
    }

    /**
     * Reads in the exact order writeToParcel writes: age, avatar, city, gender as an int,
     * nickname, roomId. A mismatch would put, for example, the city string into avatar.
     */
    protected InviteUser(Parcel in) {
        age = in.readString();
        avatar = in.readString();
        city = in.readString();
        gender = in.readInt();
        nickname = in.readString();
        roomId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        dest.writeString(avatar);
        dest.writeString(city);
        dest.writeInt(gender);
        dest.writeString(nickname);
        dest.writeString(roomId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds InviteUser instances and arrays from a Parcel for the framework.
     */
    public static final Creator<InviteUser> CREATOR = new Creator<InviteUser>() {
        @Override
        public InviteUser createFromParcel(Parcel in) {
            return new InviteUser(in);
        }

        @Override
        public InviteUser[] newArray(int size) {
            return new InviteUser[size];
        }
    };

    public String getAge() {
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

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }
}
