// Stand-in for NetEase Yidun HTProtect (com.netease.htprotect), not served: nothing is protected and
// no server is asked; init answers done and tokens come back empty, on the main thread.
package com.netease.htprotect.result;

public class AntiCheatResult {
    public static final int OK = 200;

    public int code;
    public String token;

    public AntiCheatResult(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
