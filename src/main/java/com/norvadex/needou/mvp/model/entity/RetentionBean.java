package com.norvadex.needou.mvp.model.entity;

/**
 * The refreshed IM signature of a returning user and when it must be refreshed again.
 */
public class RetentionBean {
    public String im_sign;
    public long refreshTime;

    public String getIm_sign() {
        return im_sign;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
