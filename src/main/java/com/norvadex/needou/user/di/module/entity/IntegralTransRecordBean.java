/*
 * Plain holder whose getters and setters store and return each field unchanged, with no checks on
 * type or amounts.
 */
package com.norvadex.needou.user.di.module.entity;

/** One points exchange: type 1 for money (price), otherwise gold; the points spent and when. */
public class IntegralTransRecordBean {
    private int type;
    /**
     * price is a String while gold and point are ints, so an unset gold or point reads 0 but an
     * unset price reads null.
     */
    private String price;
    private int gold;
    private int point;
    private String created_at;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
