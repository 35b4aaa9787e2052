/*
 * Adds two public int flags, isHand and isChatUp, to CustomMsgLinkTextData.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;

public class CustomMsgHandLinkTextData extends CustomMsgLinkTextData {
    public int isHand;
    public int isChatUp;
}
