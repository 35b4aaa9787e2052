package com.norvadex.needou.expose.model;

import java.io.Serializable;

/**
 * Whether the user has received a red packet, with the packet's detail.
 */
public class RedReceiveBean implements Serializable {
    private boolean isReceive;
    private RedPacketDetailBean bean;

    public boolean getIsReceive() {
        return isReceive;
    }

    public RedPacketDetailBean getBean() {
        return bean;
    }
}
