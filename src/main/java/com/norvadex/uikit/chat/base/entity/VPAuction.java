/*
 * Holds the state of one auction round: session, from and to users, the gift, amount, days,
 * content, counts, status, host and guest seats, and the bidder list. Some setters return this and
 * can be chained, while others return void. A void setter such as setAmount or setSessionId can
 * only come last in a chain.
 */
package com.norvadex.uikit.chat.base.entity;

import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;

import java.util.List;

public class VPAuction {


    private String sessionId;
    private String fromUserId;
    private String fromUserNickname;
    private String fromUserAvatar;
    private String toUserId;
    private String toUserNickname;
    private String toUserAvatar;
    private String giftId;
    private String giftName;
    private String giftImg;
    private String amount;
    private String days;
    private String content;
    private String numOfAuctions;
    /**
     * status is a free String; nothing in this class limits it to a fixed set of values.
     */
    private String status;
    /**
     * giftCoin and giftId are strings, and no number is parsed from them here.
     */
    private String giftCoin;
    /**
     * Unlike numOfAuctions, which is a String, this count is a primitive int and reads 0 until
     * set.
     */
    private int myNumOfAuctions;//我的竞拍次数
    /**
     * host and guest are MikeSeatInfo objects, and both stay null until their setters run.
     */
    private MikeSeatInfo host;
    private MikeSeatInfo guest;
    /**
     * setBidder stores the list reference it is given, so later changes to that list are visible
     * through getBidder; it is null until set.
     */
    private List<MikeSeatInfo> bidder;//竞拍者

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this object's
     * bidder list.
     */
    public List<MikeSeatInfo> getBidder() {
        return bidder;
    }

    public String getContent() {
        return content;
    }

    public String getDays() {
        return days;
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

    public MikeSeatInfo getGuest() {
        return guest;
    }

    public MikeSeatInfo getHost() {
        return host;
    }

    public int getMyNumOfAuctions() {
        return myNumOfAuctions;
    }

    public String getNumOfAuctions() {
        return numOfAuctions;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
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

    /**
     * Returns void, unlike setContent and setDays, so no other call can follow it in a chain.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Chainable, so new VPAuction().setHost(h).setGuest(g).setBidder(list).setStatus(s) sets the
     * seats and status in one expression.
     */
    public VPAuction setBidder(List<MikeSeatInfo> bidder) {
        this.bidder = bidder;
        return this;
    }

    public VPAuction setContent(String content) {
        this.content = content;
        return this;
    }

    public VPAuction setDays(String days) {
        this.days = days;
        return this;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserNickname(String fromUserNickname) {
        this.fromUserNickname = fromUserNickname;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    public VPAuction setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public VPAuction setGiftImg(String giftImg) {
        this.giftImg = giftImg;
        return this;
    }

    public VPAuction setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public VPAuction setGuest(MikeSeatInfo guest) {
        this.guest = guest;
        return this;
    }

    public VPAuction setHost(MikeSeatInfo host) {
        this.host = host;
        return this;
    }

    public void setMyNumOfAuctions(int myNumOfAuctions) {
        this.myNumOfAuctions = myNumOfAuctions;
    }

    public void setNumOfAuctions(String numOfAuctions) {
        this.numOfAuctions = numOfAuctions;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public VPAuction setStatus(String status) {
        this.status = status;
        return this;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }


}
