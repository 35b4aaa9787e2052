/*
 * Carries one voice trend item that pages pass between screens, either as a Serializable or
 * through the Parcelable path defined here. writeToParcel and the Parcel constructor move the nine
 * fields in one fixed order, five strings then four ints, and CREATOR rebuilds instances from a
 * Parcel. voiceTime has no setter, so outside code cannot set it directly.
 */
package com.norvadex.needou.expose.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Trend bean (Gson): the fields its callers read and write. Pages hand it on in intents, as a
 * Serializable extra or in a Parcelable list.
 */
public class PhonographBean implements Serializable, Parcelable {
    private String id;
    private String userId;
    private String name;
    private String avarar;
    private String voiceUrl;
    /** The recording's length in ms, as published */
    private int voiceTime;
    private int likes;
    private int comments;
    private int isLike;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvarar() {
        return avarar;
    }

    public void setAvarar(String avarar) {
        this.avarar = avarar;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /** Handed to the voice list page in its arguments. */
    public PhonographBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one method must change in the other at the same position, or every later value is
     * read into the wrong field.
     */
    protected PhonographBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        avarar = in.readString();
        voiceUrl = in.readString();
        voiceTime = in.readInt();
        likes = in.readInt();
        comments = in.readInt();
        isLike = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset strings come back as null after the round
        // trip.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avarar);
        dest.writeString(voiceUrl);
        dest.writeInt(voiceTime);
        dest.writeInt(likes);
        dest.writeInt(comments);
        dest.writeInt(isLike);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Must be public, static and named CREATOR for Android to unparcel the class. newArray lets a
     * Parcelable list or array of these be rebuilt.
     */
    public static final Creator<PhonographBean> CREATOR = new Creator<PhonographBean>() {
        @Override
        public PhonographBean createFromParcel(Parcel in) {
            return new PhonographBean(in);
        }

        @Override
        public PhonographBean[] newArray(int size) {
            return new PhonographBean[size];
        }
    };
}
