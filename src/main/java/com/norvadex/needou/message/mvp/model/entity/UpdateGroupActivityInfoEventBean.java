/*
 * Each constructor sets groupId plus one payload: the progress, the red packet data or the airdrop
 * data. The other payload fields keep null or 0, and all fields stay public and writable
 * afterwards.
 */
package com.norvadex.needou.message.mvp.model.entity;

import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

/**
 * 群活动信息更新事件：群的活跃进度、红包或空投有变化时发出。
 */
public class UpdateGroupActivityInfoEventBean {
    public String groupId;
    public int progress;
    public CustomMsgRedPacketData redPacketData;
    public CustomMsgAirdropData airdropData;

    /**
     * A progress of 0 from this constructor cannot be told apart from the default 0 that the other
     * two constructors leave.
     */
    public UpdateGroupActivityInfoEventBean(String groupId, int progress) {
        this.groupId = groupId;
        this.progress = progress;
    }

    public UpdateGroupActivityInfoEventBean(String groupId, CustomMsgRedPacketData redPacketData) {
        this.groupId = groupId;
        this.redPacketData = redPacketData;
    }

    public UpdateGroupActivityInfoEventBean(String groupId, CustomMsgAirdropData airdropData) {
        this.groupId = groupId;
        this.airdropData = airdropData;
    }
}
