// Stand-in for NetEase Yidun HTProtect (com.netease.htprotect), not served: nothing is protected and
// no server is asked; init answers done and tokens come back empty, on the main thread.
package com.netease.htprotect;

public class HTProtectConfig {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
