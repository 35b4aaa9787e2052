/*
 * Holds a single avatar string, readable through its getter; the class has no setter.
 */
package com.norvadex.needou.commonsdk.model;

import java.io.Serializable;

public class YiDunCheck implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
