package com.norvadex.needou.user.di.module.entity;

/** One mount (car) on sale: picture, name, starting price and its sort (classic, plush, private). */
public class CarListBean {
    private String img;
    private String name;
    private String newPrice;
    private int type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
