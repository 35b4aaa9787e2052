/*
 * Defines the callbacks a tracker can implement, one per kind of app event. Each default does
 * nothing, so an implementer overrides only the events it handles, and a call on an object that
 * overrides none has no effect. The interface holds no state and sets no order between calls.
 * EventDispatcher has similarly named methods, but none of them invokes these.
 */
package app.tracking.events;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvadex.analyze.type.LoginType;

/**
 * Every method has an empty default body: each tracker in ListenerRegistry reports the events it
 * knows and lets the others pass.
 */
public interface TrackingListener {
    default void onInit(Context context) {}
    default void onStart(Context context) {}
    default void onDone() {}
    default void onReady(Context context) {}
    default void onBoot(Context context) {}
    default void onFlush() {}
    default void onSetup(Context context) {}
    default void onStop(Context context) {}
    default void onStopped(Context context) {}
    default void onResume(Context context) {}
    default void onWarm(Context context) {}
    default void onPause(Context context) {}
    /**
     * onError, onFailure and onExceptionDetail all take an Exception, and the interface draws no
     * line between them; onThrowable is the only one that accepts any Throwable.
     */
    default void onError(Exception error) {}
    default void onPing(Context context) {}
    default void onFailure(Exception error) {}
    default void onClose(Context context, String reason) {}
    /**
     * getOAID returns void and receives the id as its argument, so it acts as a notification
     * rather than a lookup.
     */
    default void getOAID(String adId) {}
    default void onToggle(Context context, boolean enabled) {}
    default void onOptFlag(Context context, boolean flag) {}
    default void onAlert(Context context) {}
    default void onRegister(Context context) {}
    default void onAdEvent(Context context) {}
    default void onMessage(String content) {}
    default void onRecord(Context context) {}
    default void onSignal(Context context) {}
    default void onMarker(Context context) {}
    default void onRating(Context context) {}
    default void onPasswordLoginSuccess(Context context) {}
    default void onRefresh(Context context) {}
    /**
     * onLink carries an account, a numeric code and a message, whereas
     * EventDispatcher.dispatchLink passes only a Context.
     */
    default void onLink(Context context, String account, int code, String message) {}
    default void onVisit(Context context) {}
    default void onHeartbeat(Context context) {}
    default void onSubmit(Context context) {}
    default void onSmsLoginSuccess(Context context) {}
    default void onExit(Context context) {}
    default void onWeChatLogin(Context context) {}
    default void onShare(Context context) {}
    default void onName(Context context, String email) {}
    default void onDelay(Context context) {}
    default void onCheckpoint() {}
    default void onPayload(Context context, String diskCacheSize) {}
    default void onSearch(Context context, String screenName) {}
    /**
     * The NonNull annotations here and on onNamed guide tools and Kotlin callers, but Java does
     * not check them at run time, so an override can still receive null from Java code.
     */
    default void onLoginType(@NonNull Context context, @NonNull LoginType loginType) {}
    default void onPair(Context context, String deviceModel, String launchName) {}
    default void onTagged(Context context, String key, String value) {}
    /**
     * onValue receives hasAccount as a String, not a boolean, so its encoding is left to the
     * caller and the implementation.
     */
    default void onValue(Context context, String hasAccount, String deviceInfo, String firstLaunchTime) {}
    default void onNamed(@NonNull Context context, @NonNull String introduce) {}
    default void onPairNamed(Context context, String platform, String channel) {}
    default void onTitled(Context context, String title) {}
    default void onAccount(Context context) {}
    default void onIndexed(Context context, int distinctId, String userId) {}
    default void onCount(Context context, int count) {}
    default void onLabel(Context context, String value) {}
    default void onLabeled(Context context, String eventName, int attrs, String eventDesc) {}
    /**
     * The int parameters isFirstOpen, loadSpeedType and showSpeedType have no stated range, so
     * each implementation decides which values it accepts.
     */
    default void onDetailed(Context context, int isFirstOpen, int loadSpeedType, int showSpeedType, String trackId, String eventDesc, String data, String routerPath) {}
    default void onCounted(Context context, String eventName, int attrs, String eventDesc, int action, String eventId) {}
    default void onOpenDetailed(Context context, String orientation, String eventType, int to, String from, String url) {}
    default void onNoted(Context context, String info) {}
    default void onEnvelope(Context context) {}
    default void onExceptionDetail(Exception e) {}
    default void onLogin(Context context, LoginType login, String success) {}
    default void onIdentity(Context context, String type, int dpi) {}
    default void onTimed(Context context, long index, boolean temp) {}
    default void onPairValue(String value) {}
    default void onExtends(Context context, String pageName, String info, int type, String traditionalVar, String vitality) {}
    default void onDuration(Context context, long url, boolean status) {}
    default void onQuad(Context context, String platform, String countryName, String lessonName, String phase) {}
    default void onKey(Context context, boolean isFirstLaunch, String key) {}
    default void onCommerce(Context context, String id, String count) {}
    default void onPay(Context context, String targetId, String from) {}
    default void onThrowable(Context context, Throwable e, String packageName, String EVENT_KEY_ERR_STACK) {}
    default void onCrash(Context context, String value) {}
    default void onDeviceDetail(Context context, int startTime, int bootTime, int cacheSizeMb, String storageSize, String originalGmt, boolean isForeground, String versionCode) {}
    default void onFlagged(Context context, int value, boolean retry) {}
    default void onLevel(Context context, String from, String bannerId, int position, String title, String link) {}
    /**
     * onElapsed is overloaded: a two-argument call reaches only this form and a call with a
     * success flag reaches only the next, so a tracker that handles both must override both.
     */
    default void onElapsed(Context context, long elapsed) {}
    default void onElapsed(Context context, long elapsed, boolean success) {}
    default void onToggled(Context context, String name, boolean v) {}
    /**
     * onFullRecord receives a password and a mobile number among its Strings; the default drops
     * them, and any override decides what is kept or sent.
     */
    default void onFullRecord(Context context, String clientFlag, String password, String level, String name, String clickTitle, String mobile) {}
}
