package com.norvadex.needou.commonres.bean;

/** The privacy settings the backend answers after a change (/user/yinsi-config). */
public class PrivacySettingBean {
    /** 2 when the item is hidden from others, else 1 (or 0: never set). */
    private int hide_your_gifts;
    private int hide_tuhao_follows;

    public int getHide_your_gifts() {
        return hide_your_gifts;
    }

    public int getHide_tuhao_follows() {
        return hide_tuhao_follows;
    }
}
