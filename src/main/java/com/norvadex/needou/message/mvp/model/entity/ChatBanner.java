package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class ChatBanner implements Serializable {
    private String bgUrl;
    /** The page a tap on the banner opens. */
    private String clickUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }
}
