/*
 * Holds the body of a room message as parsed from JSON, with seat lists, audience, gift, auction,
 * owner and admin details all in one flat object. Each message fills only the fields it carries.
 * The fields are read through getters, and with no setters or constructor every field except the
 * public seatList can only be filled reflectively, as Gson does, or keep its Java default. Absent
 * keys therefore leave numbers at 0, booleans false, and strings, lists and objects null, so
 * callers must check before use.
 */
package com.norvadex.uikit.chat.base.entity;

import com.google.gson.annotations.SerializedName;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGroupJoinData;

import java.util.List;

public class VPImBody {
    /**
     * Public while the rest are private, so other code can assign or mutate the seat list
     * directly; getSeatList returns this same reference.
     */
    public List<MikeSeatInfo> seatList;
    private List<OnlineUser> audienceUserList;
    private  CustomMsgGroupJoinData carWindow;
    private String content;

    private int seatNum;
    private String seatType;

    private String roomId;
    private String sessionId;

    private String avatar;

    private String nickname;

    private int richLevel;

    private String roomType;

    private String fromUserId;

    private String fromUserNickname;

    private  String fromUserAvatar;

    private String toUserId;

    private String toUserNickname;

    private  String toUserAvatar;

    private String giftId;

    private  String giftName;

    private  String giftImg;

    /**
     * Coin value, amount, days and numOfAuctions are kept as strings, unlike the int
     * myNumOfAuctions, so any arithmetic needs the caller to parse them and handle null or
     * non-numeric text.
     */
    private String  giftCoin;

    private int num;

    private int nobleId = 0;

    private String backgroundImg;

    private long applyCnt;

    /**
     * Under Gson's default field naming the JSON key is isApply, the field name, not a name
     * derived from the getter; the same holds for isHidden.
     */
    private boolean isApply;

    private  int type;

    private long fireVal;

    private String topic;

    private String targetUserId;

    private String notice;

    private String carImg;

    private long audienceCnt;

    private boolean enableHat;

    private float displaySeconds;

    private List<MikeSeatInfo> bidder;

    private String auctionStatus;

    private String amount;

    private boolean isHidden;

    private String reason;

    private String desc;


    /**
     * Gson fills host from either a host key or a guest key, so both message shapes land in the
     * same seat; if a payload carries both, the one read last wins.
     */
    @SerializedName(alternate = "guest", value = "host")
    private MikeSeatInfo host;

    private List<RoomAdmin> adminList;

    private String ownerId;

    private String ownerName;

    private String ownerAvatar;

    private String pattern;

    private String days;

    private String numOfAuctions;

    private int myNumOfAuctions;

    /**
     * A List<String> in the shape LiveTitleBarLayout.setRankTop3 takes, which treats entries 0 to
     * 2 as image URLs.
     */
    private List<String> rankTop3;

    private String welcomeTxt;


    public List<RoomAdmin> getAdminList() {
        return adminList;
    }


    public String getAmount() {
        return amount;
    }

    public long getApplyCnt() {
        return applyCnt;
    }

    public String getAuctionStatus() {
        return auctionStatus;
    }

    public long getAudienceCnt() {
        return audienceCnt;
    }

    /**
     * Returns the list itself, not a copy, or null when the message had no such key; changes made
     * through it alter this object.
     */
    public List<OnlineUser> getAudienceUserList(){
        return  audienceUserList;
    }

    public String getAvatar() {
        return avatar;
    }


    public String getBackgroundImg() {
        return backgroundImg;
    }

    public  List<MikeSeatInfo> getBidder(){
        return  bidder;
    }

    public  CustomMsgGroupJoinData getCarWindow(){
        return carWindow;
    }

    public String getContent() {
        return content;
    }

    public String getDays() {
        return days;
    }

    public String getDesc() {
        return desc;
    }


    public long getFireVal() {
        return fireVal;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickname() {
        return fromUserNickname;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public MikeSeatInfo getHost() {
        return host;
    }

    public int getMyNumOfAuctions() {
        return myNumOfAuctions;
    }

    public String getNotice() {
        return notice;
    }

    public int getNum() {
        return num;
    }

    public String getNumOfAuctions() {
        return numOfAuctions;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPattern() {
        return pattern;
    }

    public List<String> getRankTop3() {
        return rankTop3;
    }

    public String getReason() {
        return reason;
    }

    public String getRoomId() {
        return roomId;
    }



    public String getRoomType() {
        return roomType;
    }

    public List<MikeSeatInfo> getSeatList() {
        return seatList;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public String getSeatType() {
        return seatType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }



    public  boolean isApply(){
        return isApply;
    }

    public boolean isEnableHat() {
        return enableHat;
    }

    public boolean isHidden() {
        return isHidden;
    }


}
