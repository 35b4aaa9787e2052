/*
 * Carries one LorsaFen topic between Android components as a Parcelable: a user's age, avatar,
 * city, gender, nickname and userId; the roomId, roomToken, pushStreamToken and streamId; the
 * topic text; a list of Answers; and a voiceImpression flag. The nested Answers type is itself
 * Parcelable, so the list is written with writeTypedList and read back with createTypedArrayList
 * through Answers.CREATOR. Only Answers has setters (checked and type), so a caller can mark
 * choices on the list from getAnswers and pass the whole topic on again.
 */
package com.norvadex.needou.expose.model.lorsafen;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class LorsaFenTopic implements Parcelable {
    private String age;
    private ArrayList<Answers> answers;
    private String avatar;
    private String city;
    private int gender;
    private String nickname;
    private String pushStreamToken;
    private String roomId;
    private String roomToken;
    private String streamId;
    private String topic;
    private String userId;
    private boolean voiceImpression;

    public LorsaFenTopic() {
    }

    /**
     * The field order must match writeToParcel exactly. answers is the second entry, so both
     * methods must keep the typed list in that slot.
     */
    protected LorsaFenTopic(Parcel in) {
        age = in.readString();
        // createTypedArrayList returns null when a null list was written, so answers can still be
        // null after a round trip.
        answers = in.createTypedArrayList(Answers.CREATOR);
        avatar = in.readString();
        city = in.readString();
        gender = in.readInt();
        nickname = in.readString();
        pushStreamToken = in.readString();
        roomId = in.readString();
        roomToken = in.readString();
        streamId = in.readString();
        topic = in.readString();
        userId = in.readString();
        // The flag travels as an int, 1 for true and 0 for false. Reading treats any non-zero
        // value as true.
        voiceImpression = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        // Writes the list length and then each element through Answers.writeToParcel. A null list
        // is written as a marker that reads back as null.
        dest.writeTypedList(answers);
        dest.writeString(avatar);
        dest.writeString(city);
        dest.writeInt(gender);
        dest.writeString(nickname);
        dest.writeString(pushStreamToken);
        dest.writeString(roomId);
        dest.writeString(roomToken);
        dest.writeString(streamId);
        dest.writeString(topic);
        dest.writeString(userId);
        dest.writeInt(voiceImpression ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LorsaFenTopic> CREATOR = new Creator<LorsaFenTopic>() {
        @Override
        public LorsaFenTopic createFromParcel(Parcel in) {
            return new LorsaFenTopic(in);
        }

        @Override
        public LorsaFenTopic[] newArray(int size) {
            return new LorsaFenTopic[size];
        }
    };

    public String getAge() {
        return age;
    }

    /**
     * Returns the stored list itself, not a copy, so setChecked or setType on its elements changes
     * this topic.
     */
    public ArrayList<Answers> getAnswers() {
        return answers;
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

    public String getPushStreamToken() {
        return pushStreamToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVoiceImpression() {
        return voiceImpression;
    }

    /**
     * One answer choice: an int id, its topicId, a checked flag and an int type, made Parcelable
     * so it can travel inside the outer list.
     */
    public static class Answers implements Parcelable {
        private int id;
        private int topicId;
        private boolean checked;
        private int type;

        public Answers() {
        }

        /**
         * Reads id, topicId, checked (a non-zero int means true) and type in the order
         * writeToParcel below uses.
         */
        protected Answers(Parcel in) {
            id = in.readInt();
            topicId = in.readInt();
            checked = in.readInt() != 0;
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(topicId);
            // checked is written as 1 or 0 to match the int that the Parcel constructor reads.
            dest.writeInt(checked ? 1 : 0);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's createTypedArrayList needs this to rebuild each Answers element.
         */
        public static final Creator<Answers> CREATOR = new Creator<Answers>() {
            @Override
            public Answers createFromParcel(Parcel in) {
                return new Answers(in);
            }

            @Override
            public Answers[] newArray(int size) {
                return new Answers[size];
            }
        };

        public int getId() {
            return id;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
