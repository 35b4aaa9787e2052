/*
 * Holds a network image path with integer width and height through plain accessors; width and
 * height stay 0 and the path null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

public class CustomMsgNetworkImgData {
    private String netWorkImgPath;
    private int width;
    private int height;

    public void setNetWorkImgPath(String netWorkImgPath) {
        this.netWorkImgPath = netWorkImgPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getNetWorkImgPath() {
        return netWorkImgPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
