// Stand-in for the bean com.jess.arms.bean.Stamp the code imports (not served): a seal stamped on a
// user, from an IM custom message, handed to the stamp screen as a Parcelable.
package com.jess.arms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a seal stamped on a user between screens as a Parcelable. The Parcel constructor reads
 * the three strings and the nested UserSeal in the same order that writeToParcel writes them, so a
 * field added to one side must be added to the other at the same place.
 */
public class Stamp implements Parcelable {
    private String fromAvatar;
    private String toAvatar;
    private String content;
    private UserSeal userSeal;

    public Stamp() {
    }

    protected Stamp(Parcel in) {
        fromAvatar = in.readString();
        toAvatar = in.readString();
        content = in.readString();
        userSeal = in.readParcelable(UserSeal.class.getClassLoader());
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getContent() {
        return content;
    }

    public UserSeal getUserSeal() {
        return userSeal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromAvatar);
        dest.writeString(toAvatar);
        dest.writeString(content);
        dest.writeParcelable(userSeal, flags);
    }

    public static final Creator<Stamp> CREATOR = new Creator<Stamp>() {
        @Override
        public Stamp createFromParcel(Parcel in) {
            return new Stamp(in);
        }

        @Override
        public Stamp[] newArray(int size) {
            return new Stamp[size];
        }
    };

    public static class UserSeal implements Parcelable {
        private String fromUserId;
        private String sealName;
        private String title;
        private String textColor;
        private String logo;
        private String bgImg;

        public UserSeal() {
        }

        protected UserSeal(Parcel in) {
            fromUserId = in.readString();
            sealName = in.readString();
            title = in.readString();
            textColor = in.readString();
            logo = in.readString();
            bgImg = in.readString();
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getSealName() {
            return sealName;
        }

        public String getTitle() {
            return title;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getLogo() {
            return logo;
        }

        public String getBgImg() {
            return bgImg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fromUserId);
            dest.writeString(sealName);
            dest.writeString(title);
            dest.writeString(textColor);
            dest.writeString(logo);
            dest.writeString(bgImg);
        }

        public static final Creator<UserSeal> CREATOR = new Creator<UserSeal>() {
            @Override
            public UserSeal createFromParcel(Parcel in) {
                return new UserSeal(in);
            }

            @Override
            public UserSeal[] newArray(int size) {
                return new UserSeal[size];
            }
        };
    }
}
