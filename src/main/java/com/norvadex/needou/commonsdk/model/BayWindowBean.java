/*
 * Serializable model of a gift event. It holds a background value plus one DataBean naming the
 * sender and the receiver (id, nickname, avatar) and the gift (name, picture url, number, total
 * gold). Both classes have only getters, so they are filled through their private fields by
 * deserialization. Because they implement Serializable, they can be passed wherever Java
 * serialization is used.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class BayWindowBean implements Serializable {
    private String background;
    private DataBean data;

    public String getBackground() {
        return background;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static and Serializable itself, so serializing the outer bean carries it too. A field added
     * here whose type is not serializable would make that throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String fromUserAvatar;
        private String fromUserId;
        private String fromUserNickName;
        private String giftName;
        /**
         * Number and total gold are strings, so parse them before any arithmetic and allow empty
         * or non-numeric values.
         */
        private String giftNum;
        private String giftTotalGold;
        private String giftUrl;
        private String toUserAvatar;
        private String toUserId;
        private String toUserNickName;

        public String getFromUserAvatar() {
            return fromUserAvatar;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getFromUserNickName() {
            return fromUserNickName;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getGiftTotalGold() {
            return giftTotalGold;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getToUserAvatar() {
            return toUserAvatar;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUserNickName() {
            return toUserNickName;
        }
    }
}
