package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * The intimacy rules of a chat: the text, a link with its page, and the other user's nickname.
 */
public class IntimateIllustrate implements Serializable {
    private String content;
    private String link;
    private String linkUrl;
    private String otherNickName;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOtherNickName() {
        return otherNickName;
    }
}
