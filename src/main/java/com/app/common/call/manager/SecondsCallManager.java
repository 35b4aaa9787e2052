package com.app.common.call.manager;

/**
 * A "seconds" (instant) call: pendingAccept is set when its answer was given before the call
 * page opened; the page then joins at once and resets it.
 */
public class SecondsCallManager {

    private static final SecondsCallManager INSTANCE = new SecondsCallManager();

    public boolean pendingAccept;

    public static SecondsCallManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        pendingAccept = false;
    }
}
