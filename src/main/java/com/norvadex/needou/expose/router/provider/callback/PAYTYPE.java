/*
 * Payment channels, each with a fixed integer code: 1 or 2.
 */
package com.norvadex.needou.expose.router.provider.callback;

public enum PAYTYPE {
    ALI(1),     // 支付宝
    WECHAT(2);   // 微信支付

    public final int code;

    PAYTYPE(int code) {
        this.code = code;
    }
}
