package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.util.List;

/**
 * A group message only some members see (privateData); toUsers holds their comma-joined ids.
 */
public class CustomMsgMakerPrivateData extends CustomMsgMakerData {
    public List<CustomMsgAboutUser> privateData;
    public String toUsers;
}
