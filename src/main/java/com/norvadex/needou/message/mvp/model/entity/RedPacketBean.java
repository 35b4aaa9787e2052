/*
 * Holds a red packet's display and gift data in public, writable fields. All are strings except
 * boyMessageReward and payOrderId, which are ints that default to 0, so amounts such as gold and
 * giftGolds must be parsed by whoever uses them.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class RedPacketBean implements Serializable {
    public String backgroundImg;
    public String backpackId;
    public int boyMessageReward;
    public String boyMessageRewardNote;
    public String giftGolds;
    public String giftId;
    public String giftImg;
    public String giftName;
    public String giftNum;
    public String giftSvga;
    public String gold;
    public String link;
    public int payOrderId;
    public String priceNote;
    public String purpose;
    public String text;
    public String type;
    public String unit;
}
