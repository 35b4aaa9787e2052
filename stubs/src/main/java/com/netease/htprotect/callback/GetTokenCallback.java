// Stand-in for NetEase Yidun HTProtect (com.netease.htprotect), not served: nothing is protected and
// no server is asked; init answers done and tokens come back empty, on the main thread.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}
