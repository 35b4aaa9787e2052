package com.norvadex.needou.expose.model;

/** A time-limited tag (medal) the user can get by recharging: its picture, title, price and days. */
public class MedalIdeBean {
    private String url;
    private String title;
    private String price;
    private int day;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
