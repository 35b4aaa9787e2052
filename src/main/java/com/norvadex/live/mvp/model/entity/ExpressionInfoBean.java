package com.norvadex.live.mvp.model.entity;

import java.io.Serializable;

/**
 * A seat expression sent in a room or call: the SVGA played over the sender's seat, then the end
 * picture held for stayMilli ms.
 */
public class ExpressionInfoBean implements Serializable {
    public String showUserId;
    public String svgUrl;
    public String endImgUrl;
    public long stayMilli;
}
