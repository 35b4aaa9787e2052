/*
 * Holds one purchase option: id, price, amounts and text fields all kept as strings, plus a
 * default flag, each with a getter and setter.
 */
package com.norvadex.needou.user.mvp.model.entity;

public class FastPayComboBean {

    private String cornerNote;
    /**
     * Exposed as isDefault() and setDefault(), so the accessor names differ from the field name;
     * false unless set.
     */
    private boolean isDefault;
    private String giveCar;
    private String giveGold;
    private String gold;
    private String id;
    /**
     * Price and gold amounts are strings, so callers must parse them before any arithmetic;
     * nothing here checks their format.
     */
    private String price;
    private String tip;


    public String getCornerNote() {
        return cornerNote;
    }

    public String getGiveCar() {
        return giveCar;
    }

    public String getGiveGold() {
        return giveGold;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTip() {
        return tip;
    }

    public boolean isDefault(){
        return isDefault;
    }

    public void setCornerNote(String cornerNote) {
        this.cornerNote = cornerNote;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setGiveCar(String giveCar) {
        this.giveCar = giveCar;
    }

    public void setGiveGold(String giveGold) {
        this.giveGold = giveGold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
