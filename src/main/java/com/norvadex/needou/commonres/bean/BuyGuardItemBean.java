/*
 * Every field has a plain getter and setter with no checks or side effects; if only one row may be
 * selected, the caller must clear select on the other rows, as setSelect touches just this item.
 */
package com.norvadex.needou.commonres.bean;

/** One guard package: days, prices and whether it renews monthly; select marks the chosen row. */
public class BuyGuardItemBean {
    private int id;
    private int days;
    private String o_price;
    /**
     * Prices, first_price included, are strings shown as given; they may be null and must be
     * parsed before any sum or comparison.
     */
    private String n_price;
    private String first_price;
    /**
     * isMonthly is an int, not a boolean, so it is read by comparing numbers; it is 0 when never
     * set.
     */
    private int isMonthly;
    private boolean first;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getO_price() {
        return o_price;
    }

    public void setO_price(String o_price) {
        this.o_price = o_price;
    }

    public String getN_price() {
        return n_price;
    }

    public void setN_price(String n_price) {
        this.n_price = n_price;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public int getIsMonthly() {
        return isMonthly;
    }

    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
