package com.norvadex.needou.commonsdk.model;

import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;

import java.util.List;

/**
 * A call's rating message: the score the other side gave (above 0: satisfied), the tags they
 * picked, and the text shown under it (with its links).
 */
public class VideoCallCommondBean {
    public int score;
    public List<String> appraises;
    public CustomMsgLinkTextData text;

    public int getScore() {
        return score;
    }

    public List<String> getAppraises() {
        return appraises;
    }

    public CustomMsgLinkTextData getText() {
        return text;
    }
}
