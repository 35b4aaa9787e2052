// Stand-in for NetEase one-key login (com.netease.nis.quicklogin), not served: the carriers'
// one-tap login is unavailable here, so no authorization page is ever shown; only what the app
// calls.
package com.netease.nis.quicklogin;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    /** Closes the authorization page; there is none. */
    public void quitActivity() {
    }
}
