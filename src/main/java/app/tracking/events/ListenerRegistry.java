/*
 * Builds one array of three tracker objects, each a TrackingListener, when the class first loads;
 * getListeners returns that same array rather than a copy, so all callers share it.
 */
package app.tracking.events;

import app.analytics.event.SensorsTracker;
import app.analytics.event.ThinkingEventTracker;
import app.analytics.event.UmengEventReporter;

public class ListenerRegistry {

    public static final TrackingListener[] listeners = new TrackingListener[] {
        new UmengEventReporter(),
        new SensorsTracker(),
        new ThinkingEventTracker(),
    };

    public static TrackingListener[] getListeners() {
        return listeners;
    }

}
