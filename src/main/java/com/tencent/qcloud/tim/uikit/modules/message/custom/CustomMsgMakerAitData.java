package com.tencent.qcloud.tim.uikit.modules.message.custom;

import java.util.List;

/**
 * A group message that @-mentions users (aceTex); toUsers/excludeUsers hold comma-joined ids.
 */
public class CustomMsgMakerAitData extends CustomMsgMakerData {
    public List<CustomMsgAboutUser> aceTex;
    public String toUsers;
    public String excludeUsers;
    public transient boolean isClean;
}
