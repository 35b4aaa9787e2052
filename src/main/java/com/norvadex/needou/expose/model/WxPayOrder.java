/*
 * Holds a payment order's request fields (noncestr, partnerid, prepayid, sign and timestamp) plus
 * orderId and wID. All are strings with getters only, and the class does no parsing or checks on
 * them.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class WxPayOrder implements Serializable {
    private String noncestr;
    private String orderId;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    private String wID;

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getwID() {
        return wID;
    }
}
