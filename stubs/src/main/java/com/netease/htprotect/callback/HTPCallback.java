// Stand-in for NetEase Yidun HTProtect (com.netease.htprotect), not served: nothing is protected and
// no server is asked; init answers done and tokens come back empty, on the main thread.
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String message);
}
