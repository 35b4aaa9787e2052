/*
 * Plain data for one gift event, built through the nested Builder and read by GiftFrameManager,
 * which identifies a gift by giftId, senderId and receiverId.
 */
package app.notice.gift;

/**
 * 礼物信息
 */
public class GiftInfo {

    /**
     * Set by GiftFrameManager; addToQueue makes it equal to comboCount when a gift is newly
     * queued.
     */
    public int getHitCombo() {
        return hitCombo;
    }

    public String giftId;
    public String giftName;
    public String senderId;
    public String receiverId;
    public String senderAvatarUrl;
    public String giftPicUrl;
    public String giftImageUrl;
    public String giftDesc;
    public String giftTag;
    /**
     * comboCount is the count carried by this event. When it merges with an already queued gift,
     * the queue keeps the larger of the two counts.
     */
    public int comboCount;
    public int hitCombo;

    public void setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
    }

    public GiftInfo() {
    }

    public String getSenderAvatarUrl() {
        return senderAvatarUrl;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public String getGiftPicUrl() {
        return giftPicUrl;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getGiftTag() {
        return giftTag;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getComboCount() {
        return comboCount;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public String getGiftId() {
        return giftId;
    }

    /**
     * Each setter writes one field and returns the builder for chaining. The field written is the
     * one named by the parameter, not by the method: toUserName stores senderAvatarUrl, giftNum
     * stores giftImageUrl, giftIcon stores giftDesc, toUserAvatar stores giftTag and fromUserName
     * stores giftPicUrl.
     */
    public static final class Builder {
        public String giftId;
        public String giftName;
        public String senderId;
        public String receiverId;
        public String senderAvatarUrl;
        public String giftPicUrl;
        public String giftImageUrl;
        public String giftDesc;
        public String giftTag;
        public int comboCount;
        public int hitCombo;

        /**
         * Equivalent to new Builder(); every field starts as null or 0.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder giftId(String giftId) {
            this.giftId = giftId;
            return this;
        }

        public Builder giftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public Builder fromUserId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder toUserName(String senderAvatarUrl) {
            this.senderAvatarUrl = senderAvatarUrl;
            return this;
        }

        public Builder comboCount(int comboCount) {
            this.comboCount = comboCount;
            return this;
        }

        public Builder giftNum(String giftImageUrl) {
            this.giftImageUrl = giftImageUrl;
            return this;
        }

        public Builder giftIcon(String giftDesc) {
            this.giftDesc = giftDesc;
            return this;
        }

        public Builder toUserAvatar(String giftTag) {
            this.giftTag = giftTag;
            return this;
        }

        public Builder fromUserName(String giftPicUrl) {
            this.giftPicUrl = giftPicUrl;
            return this;
        }

        public Builder toUserId(String receiverId){
            this.receiverId = receiverId;
            return this;
        }


        /**
         * Copies every builder field into a new GiftInfo. There is no builder method for hitCombo,
         * so it stays 0 unless the public field is assigned directly.
         */
        public GiftInfo build() {
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.giftName = this.giftName;
            giftInfo.giftId = this.giftId;
            giftInfo.giftDesc = this.giftDesc;
            giftInfo.senderId = this.senderId;
            giftInfo.giftTag = this.giftTag;
            giftInfo.giftPicUrl = this.giftPicUrl;
            giftInfo.comboCount = this.comboCount;
            giftInfo.senderAvatarUrl = this.senderAvatarUrl;
            giftInfo.giftImageUrl = this.giftImageUrl;
            giftInfo.receiverId = this.receiverId;
            giftInfo.hitCombo = this.hitCombo;
            return giftInfo;
        }

    }
}
