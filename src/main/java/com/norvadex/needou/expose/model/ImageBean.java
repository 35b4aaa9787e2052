/*
 * Describes one image by its address and pixel size. It also has an isReality int that can only be
 * read, because no setter or constructor sets it.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private int height;
    private int isReality;
    private String url;
    private int width;

    public ImageBean() {
    }

    /**
     * Sets the three display values at once; on this path isReality stays 0.
     */
    public ImageBean(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getIsReality() {
        return isReality;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
