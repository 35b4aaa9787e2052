/*
 * Holds two ad counts as boxed Integers, so either can be null; unboxing a null into an int throws
 * NullPointerException.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class SeeAdBean implements Serializable {
    private Integer adLookCount;
    private Integer adLookLottoCount;

    public Integer getAdLookCount() {
        return adLookCount;
    }

    public Integer getAdLookLottoCount() {
        return adLookLottoCount;
    }
}
