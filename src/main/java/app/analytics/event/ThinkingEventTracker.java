package app.analytics.event;

import app.tracking.events.TrackingListener;

/**
 * The ThinkingData tracker of ListenerRegistry: it reports none of the listener's events (each
 * passes through the interface's empty default).
 */
public class ThinkingEventTracker implements TrackingListener {
}
