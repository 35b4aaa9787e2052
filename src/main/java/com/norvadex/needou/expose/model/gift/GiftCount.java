/*
 * Holds one gift count as a string, read through getCnt only.
 */
package com.norvadex.needou.expose.model.gift;

import java.io.Serializable;

public class GiftCount implements Serializable {
    private String cnt;

    public String getCnt() {
        return cnt;
    }
}
