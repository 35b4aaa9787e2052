/*
 * Serializable red packet result: a long gold amount and content text.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class GoldRedPacketResultBean implements Serializable {
    public long gold;
    public String content;
}
