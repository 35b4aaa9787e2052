package com.norvadex.needou.expose.model;

/** One medal shown on a profile: its picture and name. */
public class MedalBean {
    private String img;
    private String name;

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
}
