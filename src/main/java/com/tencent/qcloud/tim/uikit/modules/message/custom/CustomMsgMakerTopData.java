package com.tencent.qcloud.tim.uikit.modules.message.custom;

/**
 * A group message pinned to the top.
 */
public class CustomMsgMakerTopData extends CustomMsgMakerData {
}
