package com.norvadex.needou.commonsdk.utils;

/**
 * Reports only success or failure of the IM logout; no error detail is passed.
 */
public interface ImLogoutCallback {
    /**
     * 返回结果
     * @param isSuccess 是否登出成功
     */
    void callBack(boolean isSuccess);
}
