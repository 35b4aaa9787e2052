// Stand-in for the Aliyun player (com.aliyun.player), not served: no video is fetched, decoded or shown;
// only what the app calls.
package com.aliyun.player.bean;

public class ErrorInfo {
    private int code;
    private String msg;
    private String extra;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtra() {
        return extra;
    }
}
