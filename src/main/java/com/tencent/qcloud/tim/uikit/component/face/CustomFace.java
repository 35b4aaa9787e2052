package com.tencent.qcloud.tim.uikit.component.face;

/**
 * One face of a face group, as emoji.json lists it: its name (the text it stands for), the asset
 * of its picture, and the size it shows at.
 */
public class CustomFace {
    public String faceName;
    public String assetPath;
    public int faceWidth;
    public int faceHeight;

    public String getFaceName() {
        return faceName;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }
}
