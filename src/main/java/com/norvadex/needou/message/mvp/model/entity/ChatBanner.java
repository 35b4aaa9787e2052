package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class ChatBanner implements Serializable {
    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }
}
