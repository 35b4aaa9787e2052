/*
 * Serializable status of a gold-pig red packet, holding one long time.
 */
package com.norvadex.needou.expose.model;

import java.io.Serializable;

public class GoldPigRedPacketStatus implements Serializable {
    public long time;
}
