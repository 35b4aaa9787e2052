/*
 * Holds an SVGA URL and a list of SVGAParam entries, mapped to and from JSON by Gson.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomMsgSvgaAnimData {

    public List<SVGAParam> getSvgParam() {
        return svgParam;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public void setSvgParam(List<SVGAParam> svgParam) {
        this.svgParam = svgParam;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    /**
     * Gson reads this list from key "params" or "svgParam" and writes it as "params". svgUrl below
     * likewise accepts "svgaUrl" or "svgUrl" and is written as "svgaUrl".
     */
    @SerializedName(alternate = {"svgParam"}, value = "params")
    private List<SVGAParam> svgParam;
    @SerializedName(alternate = {"svgUrl"}, value = "svgaUrl")
    private String svgUrl;

}
