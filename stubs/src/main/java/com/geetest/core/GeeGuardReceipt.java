// Stand-in for GeeGuard (com.geetest.core), not served: its device-fingerprint server can't be
// reached here, so a receipt request answers "server unreachable" (-500) with an empty local token,
// on the main thread; only what the app calls.
package com.geetest.core;

public class GeeGuardReceipt {
    private final String geeToken;
    private final String respondedGeeToken;

    GeeGuardReceipt(String geeToken, String respondedGeeToken) {
        this.geeToken = geeToken;
        this.respondedGeeToken = respondedGeeToken;
    }

    public String getGeeToken() {
        return geeToken;
    }

    public String getRespondedGeeToken() {
        return respondedGeeToken;
    }
}
