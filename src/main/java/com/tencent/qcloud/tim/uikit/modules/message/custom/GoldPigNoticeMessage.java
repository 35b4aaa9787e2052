/*
 * Extends the link-text custom message payload with a nested card of group id, group name, title,
 * avatar, description and button text, plus two public long values, time and grabAt.
 */
package com.tencent.qcloud.tim.uikit.modules.message.custom;

import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;

public class GoldPigNoticeMessage extends CustomMsgLinkTextData {

    public   PigRedBean pigRed;

    public long time;

    public long grabAt;

    public static class PigRedBean {
        public String groupId;
        public String title;
        public String avatar;
        public String groupName;
        public String desc;
        public String btnTilte;
    }

}
