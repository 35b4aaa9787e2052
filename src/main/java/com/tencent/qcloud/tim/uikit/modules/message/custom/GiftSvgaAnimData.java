/*
 * Holds an SVGA URL, a user id and a list of SVGAParam entries with plain getters and setters.
 * svgaUrl and userId map to JSON keys of the same names, and all three stay null until set.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftSvgaAnimData {

    public List<SVGAParam> getParams() {
        return params;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setParams(List<SVGAParam> params) {
        this.params = params;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @SerializedName(alternate = {}, value = "")
    private List<SVGAParam> params;
    private String svgaUrl;
    private String userId;

}
