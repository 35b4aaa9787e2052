/*
 * Gathers static entry points, one per kind of tracking event, each taking a TrackingListener and
 * the event's data. No method reaches the listener, reads the Context or keeps state, and none
 * depends on another or on ListenerRegistry. So they can be called in any order, from any thread
 * and any number of times, with the same result: nothing.
 */
package app.tracking.events;

import android.content.Context;

import com.norvadex.analyze.type.LoginType;

// Every helper here is a no-op: the listener and the other arguments are ignored.
public final class EventDispatcher {

    /**
     * Nothing here calls onStart, onInit or any other TrackingListener method, so a caller that
     * needs a listener notified must call that listener directly.
     */
    public static void dispatchSessionStart(TrackingListener listener, Context context) {
    }

    public static void dispatchScreenView(TrackingListener listener, Context context, String screenName) {
    }

    /**
     * propertyJson is never parsed, so malformed, empty or null JSON raises no error.
     */
    public static void dispatchUserProperty(TrackingListener listener, Context context, String propertyJson) {
    }

    /**
     * flagKey may be any int, zero and negatives included; no range check is made because the
     * value is discarded.
     */
    public static void dispatchFlagChange(TrackingListener listener, Context context, int flagKey, boolean value) {
    }

    public static void dispatchIndexedLabel(TrackingListener listener, Context context, int sequenceId, String label) {
    }

    /**
     * The shape differs from TrackingListener.onLogin, whose third argument is a String named
     * success rather than an account id; no mapping between the two exists here.
     */
    public static void dispatchLogin(TrackingListener listener, Context context, LoginType loginMethod, String accountId) {
    }

    public static void dispatchTimedFlag(TrackingListener listener, Context context, long timestamp, boolean value) {
    }

    public static void dispatchPing(TrackingListener listener, Context context) {
    }

    /**
     * The exception is neither rethrown nor logged, so an error passed here leaves no trace;
     * dispatchFailure and dispatchCrash behave the same.
     */
    public static void dispatchError(TrackingListener listener, Exception error) {
    }

    public static void dispatchPause(TrackingListener listener, Context context) {
    }

    public static void dispatchResume(TrackingListener listener, Context context) {
    }

    public static void dispatchInit(TrackingListener listener, Context context) {
    }

    public static void dispatchReset(TrackingListener listener) {
    }

    public static void dispatchFlush(TrackingListener listener, Context context) {
    }

    public static void dispatchStop(TrackingListener listener, Context context) {
    }

    public static void dispatchClose(TrackingListener listener, Context context) {
    }

    public static void dispatchTag(TrackingListener listener, Context context, String tag) {
    }

    public static void dispatchLabel(TrackingListener listener, Context context, String label) {
    }

    public static void dispatchFailure(TrackingListener listener, Exception error) {
    }

    /**
     * Each of the six Strings may be null or empty, since none is read or stored.
     */
    public static void dispatchFullRecord(TrackingListener listener, Context context, String packageName, String deviceId,
                                          String appId, String featureId, String testMode, String userId) {
    }

    public static void dispatchToggle(TrackingListener listener, Context context, boolean enabled) {
    }

    public static void dispatchAccountType(TrackingListener listener, Context context, LoginType loginType) {
    }

    public static void dispatchTriple(TrackingListener listener, Context context, String first, String second, String third) {
    }

    public static void dispatchBoot(TrackingListener listener, Context context) {
    }

    /**
     * Screen width, height and refresh rate are not validated, so zero or negative values pass,
     * and the operator, network and platform strings go unread.
     */
    public static void dispatchDetailed(TrackingListener listener, Context context, int screenWidth, int screenHeight,
                                        int refreshRate, String operator, String networkType, boolean adTracking,
                                        String platform) {
    }

    public static void dispatchWarmUp(TrackingListener listener, Context context) {
    }

    public static void dispatchSetup(TrackingListener listener, Context context) {
    }

    public static void dispatchAdEvent(TrackingListener listener, Context context) {
    }

    public static void dispatchMarker(TrackingListener listener, Context context) {
    }

    /**
     * Throwable is wider than the Exception taken by dispatchError, so an Error can be passed here
     * as well; it too is dropped.
     */
    public static void dispatchThrowable(TrackingListener listener, Context context, Throwable error, String category,
                                         String label) {
    }

    /**
     * None of count, extra or duration is summed or checked for sign or overflow; a call with
     * count 3 and duration -1 returns just as one with zeros does.
     */
    public static void dispatchCounted(TrackingListener listener, Context context, int count, int extra,
                                       int duration, String category, String action, String label, String reference) {
    }

    public static void dispatchCheckpoint(TrackingListener listener, Context context) {
    }

    public static void dispatchNote(TrackingListener listener, Context context, String note) {
    }

    public static void dispatchLevel(TrackingListener listener, Context context, int level) {
    }

    /**
     * Like dispatchReset, dispatchPayload and dispatchPairValue, this form takes no Context, so it
     * can be called where none is at hand.
     */
    public static void dispatchMessage(TrackingListener listener, String message) {
    }

    public static void dispatchRegister(TrackingListener listener, Context context) {
    }

    public static void dispatchSignal(TrackingListener listener, Context context) {
    }

    public static void dispatchPayload(TrackingListener listener) {
    }

    public static void dispatchAlert(TrackingListener listener, Context context) {
    }

    public static void dispatchDeviceDetail(TrackingListener listener, Context context) {
    }

    public static void dispatchCrash(TrackingListener listener, Exception error) {
    }

    /**
     * ratingValue stays a String, and isPositive is not checked against it.
     */
    public static void dispatchRating(TrackingListener listener, Context context, String ratingValue, boolean isPositive) {
    }

    public static void dispatchDuration(TrackingListener listener, Context context, long milliseconds) {
    }

    public static void dispatchRefresh(TrackingListener listener, Context context) {
    }

    public static void dispatchOpen(TrackingListener listener, Context context) {
    }

    /**
     * amount is a plain int with no currency scaling, and productId, category, currency and source
     * are all ignored.
     */
    public static void dispatchCommerce(TrackingListener listener, Context context, String productId, String category,
                                        int amount, String currency, String source) {
    }

    public static void dispatchLink(TrackingListener listener, Context context) {
    }

    public static void dispatchKey(TrackingListener listener, Context context, String key) {
    }

    public static void dispatchValue(TrackingListener listener, Context context, String value) {
    }

    /**
     * TrackingListener.onPairValue has the same single-String shape, but it is not called from
     * here.
     */
    public static void dispatchPairValue(TrackingListener listener, String value) {
    }

    public static void dispatchQuadruple(TrackingListener listener, Context context, String first, String second,
                                         String third, String fourth) {
    }

    public static void dispatchOptFlag(TrackingListener listener, Context context, boolean enabled) {
    }

    public static void dispatchPair(TrackingListener listener, Context context, String title, String value) {
    }

    public static void dispatchExit(TrackingListener listener, Context context) {
    }

    /**
     * No timer, handler or thread is started, so delayMs delays nothing and updateFlag changes
     * nothing.
     */
    public static void dispatchDelayed(TrackingListener listener, Context context, long delayMs, boolean updateFlag) {
    }

    public static void dispatchName(TrackingListener listener, Context context, String name) {
    }

    public static void dispatchVisit(TrackingListener listener, Context context) {
    }

    public static void dispatchShare(TrackingListener listener, Context context) {
    }

    public static void dispatchPairNamed(TrackingListener listener, Context context, String key, String value) {
    }

    public static void dispatchPairAlt(TrackingListener listener, Context context, String k, String v) {
    }

    public static void dispatchExtended(TrackingListener listener, Context context, String name, String category,
                                        int level, String action, String label) {
    }

    public static void dispatchSubmit(TrackingListener listener, Context context) {
    }

    public static void dispatchHeartbeat(TrackingListener listener, Context context) {
    }

    public static void dispatchEnvelope(TrackingListener listener, Context context, String envelope) {
    }

    public static void dispatchDual(TrackingListener listener, Context context, String keyToggle, String value) {
    }

    /**
     * The query string is not trimmed, stored or forwarded; an empty query behaves like any other.
     */
    public static void dispatchSearched(TrackingListener listener, Context context, String query) {
    }
}
