/*
 * Holds a decoded world-gift message and turns it into the bean that the full-screen animation
 * queue plays. Gson fills the fields and also accepts the alternate key names.
 */
package com.norvadex.needou.message.mvp.model.entity.headline;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 世界礼物消息（自定义消息 1121）：全屏播放的礼物动画，及填入动画的文字和图片。
 */
public class SVGAWorldGiftMsgData {
    /**
     * Gson reads the animation address from svgaUrl, svga or source, whichever key the message
     * carries.
     */
    @SerializedName(value = "svgaUrl", alternate = {"svga", "source"})
    public String svgaUrl;
    public String userId;
    @SerializedName(value = "params", alternate = {"items"})
    public List<SVGAWorldBean.Param> params;

    /**
     * 转成全屏动画队列播放的数据
     */
    public static SVGAWorldBean convertData(Context context, SVGAWorldGiftMsgData data) {
        SVGAWorldBean bean = new SVGAWorldBean();
        // A null message gives an empty bean rather than null.
        if (data == null) {
            return bean;
        }
        bean.setSvgaUrl(data.svgaUrl);
        // A missing params list becomes an empty one, so the bean never holds a null list.
        bean.setParams(data.params == null ? new ArrayList<>() : data.params);
        return bean;
    }
}
