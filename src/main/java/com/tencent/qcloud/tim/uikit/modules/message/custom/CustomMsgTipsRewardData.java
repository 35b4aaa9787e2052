/*
 * Public-field holder with no methods: a text, a background image, a list of CustomCursorData and
 * a link with its parameter and int type.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.norvadex.needou.commonres.bean.CustomCursorData;

import java.util.List;

public class CustomMsgTipsRewardData {

    public String backgroundImg;
    public List<CustomCursorData> cursors;
    public String link;
    public String linkParam;
    public int linkType;
    public String text;

}
