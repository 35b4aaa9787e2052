package app.module.stat;

import android.content.Context;

/**
 * Reports the user's actions (a like, with the device and the user's age and sex) to the analytics
 * service. The analytics host can't be had here, so nothing is sent, as with the app's other
 * trackers.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void reportEvent(Context device, int act, int actTime, int listSize, String userId,
            String event, String age, String sex) {
    }
}
