// Stand-in for NetEase one-key login (com.netease.nis.quicklogin), not served: the carriers'
// one-tap login is unavailable here, so no phone number is ever prefetched and no authorization
// page is ever shown; only what the app calls.
package com.netease.nis.quicklogin;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    /** Asks the carrier for this phone's number: there is no carrier here. */
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError("", "no carrier network");
    }

    /** Shows the authorization page and answers the carrier token: there is none. */
    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError("", -1, "no carrier network");
    }

    /** Closes the authorization page; there is none. */
    public void quitActivity() {
    }
}
