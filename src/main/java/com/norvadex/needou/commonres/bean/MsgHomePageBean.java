/*
 * Wraps a single DressUp, toHomeDressUp, which is null when absent.
 */
package com.norvadex.needou.commonres.bean;

import java.io.Serializable;

public class MsgHomePageBean implements Serializable {
    private DressUp toHomeDressUp;

    public DressUp getToHomeDressUp() {
        return toHomeDressUp;
    }
}
