package com.norvadex.needou.message.mvp.model.entity.info;

import java.io.Serializable;

/** One intimate friend in the intimate list: who, and the intimacy with him. */
public class IntimateBean implements Serializable {
    private String userId;
    private String nickname;
    private String avatar;
    private String intimacy;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntimacy() {
        return intimacy;
    }
}
