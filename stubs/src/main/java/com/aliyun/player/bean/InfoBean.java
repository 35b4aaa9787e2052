// Stand-in for the Aliyun player (com.aliyun.player), not served: no video is fetched, decoded or shown;
// only what the app calls.
package com.aliyun.player.bean;

public class InfoBean {
    private int code;
    private String extraMsg;
    private long extraValue;

    public int getCode() {
        return code;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
