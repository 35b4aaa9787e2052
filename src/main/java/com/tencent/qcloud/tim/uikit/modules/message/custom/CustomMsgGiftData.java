/*
 * Carries one gift event and exposes it through the GiftIdentify interface, whose accessors map
 * onto the public fields: the accept-side head and name read give_user_img and giveName, the gift
 * URL reads giftImg, and the gift ID reads gift_id. Send size comes from nums when it is set and
 * from giftSendSize otherwise, and setTheSendGiftSize writes both to keep them in step. compareTo
 * orders objects by latestRefreshTime. The nested Builder fills a subset of fields in build, and
 * BlackboxInfo is a plain holder reachable through its getter.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.model.GiftIdentify;

import java.util.List;

/**
 * Implementing Cloneable lets clone call Object.clone without it throwing
 * CloneNotSupportedException.
 */
public class CustomMsgGiftData implements GiftIdentify, Cloneable {
    public String gift_id;
    public String url;
    public String give_user_id;
    public String give_user_img;
    public String gold;
    public String giveName;
    public String from;
    public String from_account;
    public String from_name;
    public String GroupId;
    public String giftName;
    public String giftImg;
    public String giftSvgaUrl;
    public int giftType;
    public String interfaceUrl;
    public String nums;
    public String videoShowId;
    public String videoCover;
    /**
     * The explicit 0 equals the int default, and the Builder also starts level at 0, so build
     * leaves it 0 unless level() was called.
     */
    public int level = 0;
    public int comboCount;
    public boolean combo;
    public int giftPlayNum;
    public int privilege;
    public int isFreeGift;
    /**
     * Transient, like giveTitle and res: any serialization that honours the modifier leaves these
     * three out, and the Builder never sets any of them.
     */
    public transient boolean isTransGift;
    /**
     * build and clone both copy this list reference as it is, so every copy shares the same list
     * object.
     */
    public List<SVGAParam> svgaParamList;
    private String senderId;           //发送者ID
    private String senderName;         //发送者姓名
    private String headUrl;            //头像链接
    private String acceptId;           //接收者ID
    public transient String giveTitle; // 赠送文案
    private String avatarFrameUrl;//头像框

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private long giftStayTime;            //礼物处于滚动区域的停留时间
    /**
     * Starts at 1, so a gift whose nums is null reports a send size of 1 until setTheSendGiftSize
     * is called.
     */
    private int giftSendSize = 1;       //礼物被发送的个数
    private int giftCount;              //礼物的连击个数
    private int currentIndex;           //礼物在相同滚动区域的位置
    /**
     * The only key compareTo uses; it stays 0 until setTheLatestRefreshTime runs, so two fresh
     * objects compare as equal.
     */
    private long latestRefreshTime;       //数据最近刷新的时间
    public transient int res;
    /**
     * Only a getter is declared, and neither the Builder nor any setter here assigns this field,
     * so built objects hold null.
     */
    private BlackboxInfo blackboxInfo;  //盲盒信息

    public String getVideoShowId() {
        return videoShowId;
    }

    public void setVideoShowId(String videoShowId) {
        this.videoShowId = videoShowId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. Primitives, String references and transient fields
        // are copied, while svgaParamList and blackboxInfo stay shared with the original, so a
        // change to that list shows in both objects.
        return super.clone();
    }

    @Override
    public int compareTo(GiftIdentify giftIdentify) {
        // Long.compare gives ascending order by refresh time: 1000 against 2000 returns a negative
        // value, so the earlier-refreshed gift sorts first, and equal times return 0.
        return Long.compare(this.getTheLatestRefreshTime(), giftIdentify.getTheLatestRefreshTime());
    }

    @Override
    public String getAcceptHead() {
        // The accept-side head is the same field as give_user_img, so setAcceptHead and direct
        // writes to that field change one shared value.
        return give_user_img;
    }

    @Override
    public String getAcceptId() {
        return acceptId;
    }

    @Override
    public String getAcceptName() {
        // Shares giveName with setAcceptName and with the Builder's giveName step.
        return giveName;
    }

    @Override
    public String getGiftUrl() {
        // Reads giftImg, not url; setGiftUrl and the Builder's giftImg step write that same field.
        return giftImg;
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getTheGiftCount() {
        return giftCount;
    }

    @Override
    public String getTheGiftId() {
        // Returns gift_id, which both the Builder's giftId step and setTheGiftId write.
        return gift_id;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    /**
     * Parses nums when it is set, else returns giftSendSize. "3" gives 3. "", " 3" and "3.0"
     * throw NumberFormatException.
     */
    @Override
    public int getTheSendGiftSize() {
        // A built object that was never given nums returns 1 from giftSendSize, while nums "4"
        // returns 4 whatever giftSendSize holds.
        return nums == null ? giftSendSize : Integer.parseInt(nums);
    }

    @Override
    public void setAcceptHead(String give_user_img) {
        this.give_user_img = give_user_img;
    }

    @Override
    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    @Override
    public void setAcceptName(String giveName) {
        this.giveName = giveName;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    @Override
    public void setGiftUrl(String giftImg) {
        this.giftImg = giftImg;
    }

    @Override
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    @Override
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public void setTheGiftId(String gift_id) {
        this.gift_id = gift_id;
    }

    @Override
    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public void setTheSendGiftSize(int giftSendSize) {
        // nums must be written too, because the getter prefers it: with nums "3", storing 5 only
        // in giftSendSize would still report 3. Here 5 becomes nums "5", which the getter parses
        // back to 5.
        this.giftSendSize = giftSendSize;
        this.nums = String.valueOf(giftSendSize);
    }

    public BlackboxInfo getBlackboxInfo() {
        return blackboxInfo;
    }

    /**
     * Plain holder with public fields and matching accessors; no method checks the ID, image or
     * title.
     */
    public static class BlackboxInfo {
        public String blackboxId;
        public String blackboxImg;
        public String blackboxTitle;

        public String getBlackboxId() {
            return blackboxId;
        }

        public String getBlackboxImg() {
            return blackboxImg;
        }

        public String getBlackboxTitle() {
            return blackboxTitle;
        }

        public void setBlackboxId(String blackboxId) {
            this.blackboxId = blackboxId;
        }

        public void setBlackboxImg(String blackboxImg) {
            this.blackboxImg = blackboxImg;
        }

        public void setBlackboxTitle(String blackboxTitle) {
            this.blackboxTitle = blackboxTitle;
        }
    }

    /**
     * Collects values through chained calls, each of which returns this, then copies them into a
     * new CustomMsgGiftData in build.
     */
    public static final class Builder {
        private String gift_id;
        private String url;
        private String give_user_id;
        private String give_user_img;
        private String gold;
        private String giveName;
        private String from;
        private String from_account;
        private String from_name;
        private String GroupId;
        private String giftName;
        /**
         * Public, like interfaceUrl, giftType, privilege and svgaParamList, so these five can also
         * be assigned without their chained method.
         */
        public String giftImg;
        public String interfaceUrl;
        private String giftSvgaUrl;
        private String nums;
        private String videoShowId;
        private String videoCover;
        private int giftPlayNum;
        public int giftType;
        private int level = 0;
        private int comboCount;
        private boolean combo;
        public int privilege;
        public List<SVGAParam> svgaParamList;
        private String avatarFrameUrl;//头像框
        private String source;

        /**
         * Private, so instances come only from builder().
         */
        private Builder() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public Builder GroupId(String GroupId) {
            this.GroupId = GroupId;
            return this;
        }

        public Builder avatarFrameUrl(String avatarFrameUrl) {
            this.avatarFrameUrl = avatarFrameUrl;
            return this;
        }

        public CustomMsgGiftData build() {
            // Each call makes a new object, so one Builder can yield several, all sharing its
            // svgaParamList reference.
            CustomMsgGiftData customMsgGiftData = new CustomMsgGiftData();
            // Only the assigned fields are copied. senderId, senderName, headUrl, acceptId, the
            // stay, count, index and refresh fields, isFreeGift and blackboxInfo keep their
            // defaults, and giftSendSize stays 1.
            customMsgGiftData.give_user_img = this.give_user_img;
            customMsgGiftData.gold = this.gold;
            customMsgGiftData.from_account = this.from_account;
            // This copy decides the send size: if nums is left null, getTheSendGiftSize falls back
            // to 1.
            customMsgGiftData.nums = this.nums;
            customMsgGiftData.GroupId = this.GroupId;
            customMsgGiftData.url = this.url;
            customMsgGiftData.giftName = this.giftName;
            customMsgGiftData.give_user_id = this.give_user_id;
            customMsgGiftData.gift_id = this.gift_id;
            customMsgGiftData.giveName = this.giveName;
            customMsgGiftData.comboCount = this.comboCount;
            customMsgGiftData.combo = this.combo;
            customMsgGiftData.from_name = this.from_name;
            customMsgGiftData.from = this.from;
            customMsgGiftData.giftSvgaUrl = this.giftSvgaUrl;
            customMsgGiftData.giftPlayNum = this.giftPlayNum;
            customMsgGiftData.privilege = this.privilege;
            customMsgGiftData.giftType = this.giftType;
            customMsgGiftData.interfaceUrl = this.interfaceUrl;
            customMsgGiftData.svgaParamList = this.svgaParamList;
            customMsgGiftData.level = this.level;
            customMsgGiftData.giftImg = this.giftImg;
            customMsgGiftData.avatarFrameUrl = this.avatarFrameUrl;
            customMsgGiftData.source = this.source;
            customMsgGiftData.videoShowId = this.videoShowId;
            customMsgGiftData.videoCover = this.videoCover;
            return customMsgGiftData;
        }

        public Builder combo(boolean combo) {
            this.combo = combo;
            return this;
        }

        public Builder comboCount(int comboCount) {
            this.comboCount = comboCount;
            return this;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder fromAccount(String from_account) {
            this.from_account = from_account;
            return this;
        }

        public Builder fromName(String from_name) {
            this.from_name = from_name;
            return this;
        }

        public Builder giftId(String gift_id) {
            this.gift_id = gift_id;
            return this;
        }

        public Builder giftImg(String giftImg) {
            this.giftImg = giftImg;
            return this;
        }

        public Builder giftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public Builder giftPlayNum(int giftPlayNum) {
            this.giftPlayNum = giftPlayNum;
            return this;
        }

        public Builder giftSvgaUrl(String giftSvgaUrl) {
            this.giftSvgaUrl = giftSvgaUrl;
            return this;
        }

        public Builder giftType(int giftType) {
            this.giftType = giftType;
            return this;
        }

        public Builder giveName(String giveName) {
            this.giveName = giveName;
            return this;
        }

        public Builder giveUserId(String give_user_id) {
            this.give_user_id = give_user_id;
            return this;
        }

        public Builder giveUserImg(String give_user_img) {
            this.give_user_img = give_user_img;
            return this;
        }

        public Builder gold(String gold) {
            this.gold = gold;
            return this;
        }

        public Builder interfaceUrl(String interfaceUrl) {
            this.interfaceUrl = interfaceUrl;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder nums(String nums) {
            this.nums = nums;
            return this;
        }

        public Builder privilege(int privilege) {
            this.privilege = privilege;
            return this;
        }

        /**
         * Stores the caller's list reference rather than a copy, so later edits to that list show
         * in every object built afterwards.
         */
        public Builder setSvgaParamList(List<SVGAParam> svgaParamList) {
            this.svgaParamList = svgaParamList;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder videoCover(String videoCover) {
            this.videoCover = videoCover;
            return this;
        }

        public Builder videoShowId(String videoShowId) {
            this.videoShowId = videoShowId;
            return this;
        }
    }
}
