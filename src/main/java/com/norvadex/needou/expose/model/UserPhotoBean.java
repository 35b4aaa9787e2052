/*
 * Holds one photo's id, url and sort string plus the int values authState, isReality, is_likes,
 * likes and type, and moves them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the eight fields in one fixed order, and CREATOR relies on
 * that order to rebuild an instance. The getters and setters give plain access to each field,
 * though id has a getter only.
 */
package com.norvadex.needou.expose.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPhotoBean implements Parcelable {
    private int authState;
    private String id;
    private int isReality;
    private int is_likes;
    private int likes;
    private String sort;
    private int type;
    private String url;

    public UserPhotoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (int, string, int, int, int,
     * string, int, string). Reordering one side without the other shifts every later value into
     * the wrong field.
     */
    protected UserPhotoBean(Parcel in) {
        authState = in.readInt();
        id = in.readString();
        isReality = in.readInt();
        is_likes = in.readInt();
        likes = in.readInt();
        sort = in.readString();
        type = in.readInt();
        url = in.readString();
    }

    /**
     * Writes each field in declaration order and ignores flags. Strings may be null, because
     * Parcel.writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authState);
        dest.writeString(id);
        dest.writeInt(isReality);
        dest.writeInt(is_likes);
        dest.writeInt(likes);
        dest.writeString(sort);
        dest.writeInt(type);
        dest.writeString(url);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework uses this to rebuild instances and typed arrays from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<UserPhotoBean> CREATOR = new Creator<UserPhotoBean>() {
        @Override
        public UserPhotoBean createFromParcel(Parcel in) {
            return new UserPhotoBean(in);
        }

        @Override
        public UserPhotoBean[] newArray(int size) {
            return new UserPhotoBean[size];
        }
    };

    public int getAuthState() {
        return authState;
    }

    public String getId() {
        return id;
    }

    public int getIsReality() {
        return isReality;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public int getLikes() {
        return likes;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setIsReality(int isReality) {
        this.isReality = isReality;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
