// Stand-in for RewardLayout's gift bean (com.zhangyf.gift, not served): who sent which gift, how
// many, and how long its banner stays (ms).
package com.zhangyf.gift.bean;

public class SendGiftBean {
    private final String userId;
    private final String giftId;
    private final String userName;
    private final String giftName;
    private final String giftImg;
    private final long stayTime;
    private int theSendGiftSize = 1;

    public SendGiftBean(String userId, String giftId, String userName, String giftName, String giftImg,
                        long stayTime) {
        this.userId = userId;
        this.giftId = giftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.stayTime = stayTime;
    }

    public void setTheSendGiftSize(int theSendGiftSize) {
        this.theSendGiftSize = theSendGiftSize;
    }

    public String getUserName() {
        return userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getStayTime() {
        return stayTime;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }
}
