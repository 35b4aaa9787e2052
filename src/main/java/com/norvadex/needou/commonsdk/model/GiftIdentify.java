package com.norvadex.needou.commonsdk.model;

/**
 * A gift (or a join notice) that the gift banners queue and show for a while: who sent it to whom,
 * which gift, how many, and when it was last refreshed.
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {
    String getAcceptHead();

    String getAcceptId();

    String getAcceptName();

    String getGiftUrl();

    String getHeadUrl();

    String getSenderId();

    String getSenderName();

    String getTheGiftId();

    int getTheCurrentIndex();

    int getTheGiftCount();

    int getTheSendGiftSize();

    long getTheGiftStay();

    long getTheLatestRefreshTime();

    void setAcceptHead(String give_user_img);

    void setAcceptId(String acceptId);

    void setAcceptName(String giveName);

    void setGiftUrl(String giftImg);

    void setHeadUrl(String headUrl);

    void setSenderId(String senderId);

    void setSenderName(String senderName);

    void setTheCurrentIndex(int currentIndex);

    void setTheGiftCount(int giftCount);

    void setTheGiftId(String gift_id);

    void setTheGiftStay(long giftStayTime);

    void setTheLatestRefreshTime(long latestRefreshTime);

    void setTheSendGiftSize(int giftSendSize);
}
