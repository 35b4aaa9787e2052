// Stand-in for ThinkingData analytics (cn.thinkingdata.analytics), not served: nothing is tracked
// or sent; only what the app calls.
package cn.thinkingdata.analytics;

import java.util.UUID;

public class TDAnalytics {
    private static String distinctId;

    /** The device's anonymous ID: made once a process, as the SDK would. */
    public static synchronized String getDistinctId() {
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        return distinctId;
    }
}
