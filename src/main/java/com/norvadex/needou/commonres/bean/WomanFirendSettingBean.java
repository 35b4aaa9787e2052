/*
 * Four read-only booleans, each false unless filled from outside; their getters start with get,
 * not is, so callers must use these exact names.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

/**
 * 女用户交友设置是否已完成：私信价格、通话、视频秀、相册。
 */
public class WomanFirendSettingBean implements Serializable {
    private boolean imPriceSetting;
    private boolean callSetting;
    private boolean videoShowSetting;
    private boolean albumSetting;

    public boolean getImPriceSetting() {
        return imPriceSetting;
    }

    public boolean getCallSetting() {
        return callSetting;
    }

    public boolean getVideoShowSetting() {
        return videoShowSetting;
    }

    public boolean getAlbumSetting() {
        return albumSetting;
    }
}
