/*
 * Serializable holder for one coupon: id strings, a total as a double, a reduction amount as a
 * float, and display strings such as a color and descriptions, each with a plain getter and
 * setter.
 */
package com.norvadex.needou.user.mvp.model.entity;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance can go through Java serialization; every field is a
 * String or a primitive, so nothing extra is needed for that.
 */
public class CouponBean implements Serializable {
    private String cashCouponId;
    private double cashCouponPriceTotal;
    private String cashCouponStr;
    private String color;
    private String desc;
    private String goldId;
    /**
     * A float while cashCouponPriceTotal is a double, so mixing them in arithmetic widens to
     * double; a float keeps only about seven significant digits.
     */
    private float lessMoney;
    private String payStr;

    public String getCashCouponId() {
        return cashCouponId;
    }

    public double getCashCouponPriceTotal() {
        return cashCouponPriceTotal;
    }

    public String getCashCouponStr() {
        return cashCouponStr;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public String getGoldId() {
        return goldId;
    }

    public float getLessMoney() {
        return lessMoney;
    }

    public String getPayStr() {
        return payStr;
    }

    public void setCashCouponId(String cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public void setCashCouponPriceTotal(double cashCouponPriceTotal) {
        this.cashCouponPriceTotal = cashCouponPriceTotal;
    }

    public void setCashCouponStr(String cashCouponStr) {
        this.cashCouponStr = cashCouponStr;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoldId(String goldId) {
        this.goldId = goldId;
    }

    public void setLessMoney(float lessMoney) {
        this.lessMoney = lessMoney;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }
}
