/*
 * Holds one seat's Gson-mapped state: seat number, stream id, status string and the seated user
 * with their adornment, hat, love score and status. The adapter reads status "OCCUPY" and the
 * user's "CLOSE"/"NORMAL" status to decide how to draw a seat. The sound level is local state that
 * the adapter updates.
 */
package com.norvadex.uikit.chat.layout.seat.adapter;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.uikit.chat.base.entity.User;

public class MikeSeatInfo {

    @SerializedName("seatNum")
    private int seatNum;
    @SerializedName("streamId")
    private String streamId;
    @SerializedName("user")
    private SeatUser user;
    @SerializedName("status")
    private String status;
    /**
     * Has no annotation, so Gson maps it by its field name. No setter is shown.
     */
    private String seatType;

    /**
     * Transient, so Gson neither reads nor writes it. Newly parsed seats start at 0 until
     * updateSoundLevel sets a level.
     */
    private transient float soundLevel;

    public int getSeatNum() {
        return seatNum;
    }

    public String getSeatType() {
        return seatType;
    }

    public float getSoundLevel() {
        return soundLevel;
    }

    public String getStatus() {
        return status;
    }

    public String getStreamId() {
        return streamId;
    }

    public SeatUser getUser() {
        return user;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public void setSoundLevel(float soundLevel) {
        this.soundLevel = soundLevel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setUser(SeatUser user) {
        this.user = user;
    }

    public static class SeatUser extends User {
        /**
         * Accepts either the "adornment" or the "nobleParams" key in JSON, filling the same field.
         */
        @SerializedName(value = "adornment", alternate = "nobleParams")
        private Adornment adornment;
        private Hat hat;
        private long loveScore;
        private int numOfAuctions;
        private String status;

        public Adornment getAdornment() {
            return adornment;
        }

        public Hat getHat() {
            return hat;
        }

        /**
         * The hot value the adapter shows is the love score field, and setHotValue writes the same
         * field.
         */
        public long getHotValue() {
            return loveScore;
        }

        public int getNumOfAuctions() {
            return numOfAuctions;
        }

        public String getStatus() {
            return status;
        }

        public void setHotValue(long hotValue) {
            this.loveScore = hotValue;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public static class Hat {
            private String hatImg;
            private String hatType;

            public String getHatImg() {
                return hatImg;
            }

            public String getHatType() {
                return hatType;
            }
        }
    }
}
