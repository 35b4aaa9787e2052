package app.analytics.event;

/**
 * The key of the SensorsData tracker: SensorsTracker.keyName is this class's name.
 */
final class TrackerKey {

    private TrackerKey() {
    }
}
