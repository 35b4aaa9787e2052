/*
 * Builds the request that plays the intimate-gift animation from the app's assets. convertData
 * fills three image slots of that animation: the user's own avatar, the other side's avatar and
 * the gift picture. Each slot comes from image, which makes one image-type parameter keyed by the
 * slot name.
 */
package com.norvadex.needou.message.mvp.model.entity.headline;

import com.norvadex.needou.commonsdk.thirty.svga.SVGAWorldBean;
import com.norvadex.needou.message.mvp.model.entity.IntimateGift;

import app.svga.player.SvgaRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲密礼物动画：双方头像和礼物图片填入亲密动画的图片位。
 */
public class SVGAIntimateMsgData {
    public static final String INTIMATE_SVGA = "intimate_gift.svga";

    /**
     * gift must not be null, since its picture is read. Null avatars are set as the slot content
     * unchanged.
     */
    public static SvgaRequest convertData(IntimateGift gift, String selfAvatar, String otherAvatar) {
        SvgaRequest request = new SvgaRequest();
        request.setType("asset");
        request.setUrl(INTIMATE_SVGA);
        List<SVGAWorldBean.SvgaWorldItem> params = new ArrayList<>();
        params.add(image("avatar_self", selfAvatar));
        params.add(image("avatar_other", otherAvatar));
        params.add(image("gift", gift.getGiftImg()));
        request.setParams(params);
        return request;
    }

    private static SVGAWorldBean.Param image(String key, String url) {
        SVGAWorldBean.Param param = new SVGAWorldBean.Param();
        param.setKey(key);
        param.setType("image");
        param.setContent(url);
        return param;
    }
}
