package com.tencent.qcloud.tim.uikit.widget;

/**
 * 礼物条目动画播放完毕的监听：LowItemLayout 播完后告诉 LowGiftLayout 是第几条。
 */
public interface GiftAnimHelper {
    void onAnimFinished(int whichLayout);
}
