/*
 * Holds a single public int type that callers read and write directly.
 */
package com.norvadex.needou.message.mvp.model.entity;

import java.io.Serializable;

public class GroupType implements Serializable {
    public int type;
}
