/*
 * Carries a voice user's avatar, roomId and int status between Android components as a Parcelable.
 * There are no setters, so values come only from the Parcel constructor.
 */
package com.norvadex.needou.expose.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceUser implements Parcelable {
    private String avatar;
    private String roomId;
    private int status;

    public VoiceUser() {
    }

    /**
     * Reads avatar, roomId and then status in the same order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected VoiceUser(Parcel in) {
        avatar = in.readString();
        roomId = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(roomId);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds VoiceUser instances and arrays from a Parcel for the framework.
     */
    public static final Creator<VoiceUser> CREATOR = new Creator<VoiceUser>() {
        @Override
        public VoiceUser createFromParcel(Parcel in) {
            return new VoiceUser(in);
        }

        @Override
        public VoiceUser[] newArray(int size) {
            return new VoiceUser[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }
}
