/*
 * Turns app events into analytics records by one of two routes. Some methods fill a JSONObject
 * through put and send a named event straight to SensorsDataAPI via track; the rest hand their
 * arguments to dispatch, which calls one method on every tracker in ListenerRegistry and leaves
 * the naming and the properties to them. Several public methods are aliases that forward to
 * another method or send the same event name. Each direct SDK call has its exceptions printed and
 * swallowed rather than thrown to the caller.
 */
package app.tracking.events;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * Reports what the user does and what goes wrong (log-in steps, calls and matching, banners, pay
 * clicks, request errors) as analytics events: the event name and its properties. The events that
 * the trackers of ListenerRegistry know go to them.
 */
public class ErrorReporter {

    /**
     * A Throwable is stored as its message text, and String.valueOf turns a null message into the
     * text 'null'; any other null value makes org.json drop the key, so a null page or userId is
     * left out rather than sent empty.
     */
    private static void put(JSONObject properties, String key, Object value) {
        try {
            properties.put(key, value instanceof Throwable ? String.valueOf(((Throwable) value).getMessage()) : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Hands an event to each tracker of ListenerRegistry, which reports it under its own name. */
    private static void dispatch(Consumer<TrackingListener> event) {
        // With no registered trackers the loop does nothing, so these events are not reported at
        // all; a tracker that throws ends the loop before the trackers after it.
        for (TrackingListener listener : ListenerRegistry.getListeners()) {
            event.accept(listener);
        }
    }

    private static void track(String event, JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageOpen() {
        track("pageOpen", new JSONObject());
    }

    /**
     * The report overloads are told apart by argument types: (String, boolean) sends jumpPage,
     * (long, boolean) sends callDuration, (String) sends userClick, and (String, String) goes to
     * the trackers' onCommerce. An int duration, as in report(ctx, 30, true), widens to long and
     * lands on callDuration.
     */
    public static void report(Context context, String page, boolean success) {
        JSONObject properties = new JSONObject();
        put(properties, "page", page);
        put(properties, "success", success);
        track("jumpPage", properties);
    }

    public static void report(Context context, long duration, boolean success) {
        JSONObject properties = new JSONObject();
        put(properties, "duration", duration);
        put(properties, "success", success);
        track("callDuration", properties);
    }

    public static void report(Context context, String userId) {
        JSONObject properties = new JSONObject();
        put(properties, "userId", userId);
        track("userClick", properties);
    }

    public static void report(Context context, String userId, String pageFrom) {
        // Unlike the three overloads above, this one sends nothing itself; the trackers decide
        // whether and how the event is recorded.
        dispatch(listener -> listener.onCommerce(context, userId, pageFrom));
    }

    /**
     * The call end reaches the trackers as whole seconds through onTimed, whereas trackCallEnd
     * sends the callEnd event directly.
     */
    public static void reportCallEnd(Context context, int seconds, boolean success) {
        dispatch(listener -> listener.onTimed(context, seconds, success));
    }

    public static void reportMatchCancel(Context context, long matchDuration, boolean success) {
        dispatch(listener -> listener.onElapsed(context, matchDuration, success));
    }

    public static void reportMatchSuccess(Context context, long matchDuration, boolean success) {
        dispatch(listener -> listener.onElapsed(context, matchDuration, success));
    }

    /** A call page's events: shown, answered, refused, ended (with the call's room). */
    public static void trackCallPage(Context context, String otherId, String callMode, String pageFrom) {
        dispatch(listener -> listener.onValue(context, otherId, callMode, pageFrom));
    }

    public static void trackAccept(Context context) {
        dispatch(listener -> listener.onResume(context));
    }

    public static void trackRefuse(Context context) {
        track("callRefuse", new JSONObject());
    }

    /**
     * callInfo is turned into text first, so a null callInfo is sent as the string 'null' instead
     * of being dropped, as put would drop a null value.
     */
    public static void trackCallEnd(Context context, Object callInfo, boolean success) {
        JSONObject properties = new JSONObject();
        put(properties, "callInfo", String.valueOf(callInfo));
        put(properties, "success", success);
        track("callEnd", properties);
    }

    public static void trackInviteAction(Context context, String otherId, String action) {
        dispatch(listener -> listener.onTagged(context, otherId, action));
    }

    public static void trackInviteShown(Context context, String otherId) {
        dispatch(listener -> listener.onNamed(context, otherId));
    }

    public static void reportSuccess(Context context, String loginType) {
        dispatch(listener -> listener.onSearch(context, loginType));
    }

    public static void saveLoginSource(Context context, String source) {
        JSONObject properties = new JSONObject();
        put(properties, "source", source);
        track("loginSource", properties);
    }

    public static void reportLoginEntry(Context context, String loginType) {
        JSONObject properties = new JSONObject();
        put(properties, "loginType", loginType);
        track("loginEntry", properties);
    }

    public static void reportCall(Context context, String otherId, String from) {
        JSONObject properties = new JSONObject();
        put(properties, "otherId", otherId);
        put(properties, "from", from);
        track("enterCallRoom", properties);
    }

    public static void reportVideoCallClick(Context context, String otherId, String from) {
        dispatch(listener -> listener.onPay(context, otherId, from));
    }

    public static void reportApiError(Context context, int code, String message) {
        dispatch(listener -> listener.onIndexed(context, code, message));
    }

    /**
     * trackPayClick hands its six values to the trackers, while trackRechargeClick below sends the
     * same six directly as a rechargeClick event; the amounts stay strings, so nothing is parsed
     * or formatted here.
     */
    public static void trackPayClick(Context context, String payAmount, String addCoinNum, String addExtraCoinNum, String payEntrance, String paymentType, String goodsType) {
        dispatch(listener -> listener.onFullRecord(context, payAmount, addCoinNum, addExtraCoinNum, payEntrance, paymentType, goodsType));
    }

    public static void trackRechargeClick(Context context, String payAmount, String addCoinNum, String addExtraCoinNum, String payEntrance, String paymentType, String goodsType) {
        JSONObject properties = new JSONObject();
        put(properties, "payAmount", payAmount);
        put(properties, "addCoinNum", addCoinNum);
        put(properties, "addExtraCoinNum", addExtraCoinNum);
        put(properties, "payEntrance", payEntrance);
        put(properties, "paymentType", paymentType);
        put(properties, "goodsType", goodsType);
        track("rechargeClick", properties);
    }

    /**
     * The page-view methods take three different routes: this one calls onCrash on the trackers,
     * reportPageView calls onAccount, and reportPageOpen sends pageOpen directly.
     */
    public static void trackPageView(Context context, String page) {
        dispatch(listener -> listener.onCrash(context, page));
    }

    public static void trackEvent(Context context, String name, String page) {
        JSONObject properties = new JSONObject();
        put(properties, "name", name);
        put(properties, "page", page);
        track("clickEvent", properties);
    }

    public static void trackChatEnter(Context context, String toId, String from, String relationship, String distance) {
        dispatch(listener -> listener.onQuad(context, toId, from, relationship, distance));
    }

    public static void reportHost(Context context, String host) {
        dispatch(listener -> listener.onPayload(context, host));
    }

    public static void reportError(Context context, Throwable error, String message, String host) {
        dispatch(listener -> listener.onThrowable(context, error, message, host));
    }

    public static void reportBannerClick(Context context, String from, String bannerId, int position, String title, String link) {
        dispatch(listener -> listener.onLevel(context, from, bannerId, position, title, link));
    }

    /** The banner click under the name some callers use. */
    public static void reportClick(Context context, String from, String bannerId, int position, String title, String link) {
        reportBannerClick(context, from, bannerId, position, title, link);
    }

    /**
     * position is the only non-string property and is sent as a number; any null strings among the
     * others are left out by put.
     */
    public static void reportBannerExpose(Context context, String from, String bannerId, int position, String title, String link) {
        JSONObject properties = new JSONObject();
        put(properties, "from", from);
        put(properties, "bannerId", bannerId);
        put(properties, "position", position);
        put(properties, "title", title);
        put(properties, "link", link);
        track("bannerExpose", properties);
    }

    /** The banner exposure under the name some callers use. */
    public static void reportExposure(Context context, String from, String bannerId, int position, String title, String link) {
        reportBannerExpose(context, from, bannerId, position, title, link);
    }

    public static void reportPublishResult(Context context, int publishType, int imageCount, int subjectTypeId, String voiceLink, String address, boolean publishSuccess, String errMsg) {
        dispatch(listener -> listener.onDeviceDetail(context, publishType, imageCount, subjectTypeId, voiceLink, address, publishSuccess, errMsg));
    }

    public static void reportSendCode(Context context) {
        dispatch(listener -> listener.onDelay(context));
    }

    public static void reportCodeLoginClick(Context context) {
        JSONObject properties = new JSONObject();
        track("reportCodeLoginClick", properties);
    }

    public static void reportCodeLoginSuccess(Context context) {
        dispatch(listener -> listener.onSmsLoginSuccess(context));
    }

    public static void reportCodeLoginFailed(Context context) {
        dispatch(listener -> listener.onMarker(context));
    }

    public static void reportCodeSent(Context context) {
        dispatch(listener -> listener.onSignal(context));
    }

    public static void reportPasswordLoginClick(Context context) {
        dispatch(listener -> listener.onRating(context));
    }

    public static void reportPasswordLoginSuccess(Context context) {
        dispatch(listener -> listener.onPasswordLoginSuccess(context));
    }

    public static void reportPasswordLoginFailed(Context context) {
        dispatch(listener -> listener.onAdEvent(context));
    }

    public static void reportWechatAuthStart(Context context) {
        dispatch(listener -> listener.onWeChatLogin(context));
    }

    public static void reportWechatCodeReceived(Context context) {
        JSONObject properties = new JSONObject();
        track("reportWechatCodeReceived", properties);
    }

    public static void reportFloatClosed(Context context) {
        dispatch(listener -> listener.onPing(context));
    }

    public static void reportPageView(Context context) {
        dispatch(listener -> listener.onAccount(context));
    }

    // ---- the steps of the IM log-in ----

    public static void logStart(Context context) {
        // logStart and reportStart send the identical imLoginStart event, as logEnd and
        // reportSuccess do with imLoginSuccess, so a flow that calls both names records the step
        // twice.
        track("imLoginStart", new JSONObject());
    }

    public static void reportStart(Context context) {
        track("imLoginStart", new JSONObject());
    }

    public static void logEnd(Context context) {
        track("imLoginSuccess", new JSONObject());
    }

    /**
     * Not to be confused with reportSuccess(Context, String), which goes to the trackers'
     * onSearch; the overload is chosen by whether a login type is passed.
     */
    public static void reportSuccess(Context context) {
        track("imLoginSuccess", new JSONObject());
    }

    public static void logError(Context context, String message) {
        reportFailure(context, message);
    }

    public static void reportFailure(Context context, String message) {
        JSONObject properties = new JSONObject();
        put(properties, "failMsg", message);
        track("imLoginFailed", properties);
    }

    /**
     * The code is sent as its decimal text under failMsg, so reportFailure(ctx, 7) and
     * reportFailure(ctx, "7") produce the same event.
     */
    public static void reportFailure(Context context, int code) {
        reportFailure(context, String.valueOf(code));
    }

    // ---- the analytics identity and the app's start ----

    /** The channel and whether this is the first open go with every later event. */
    public static void init(Context context, boolean isFirstOpen, String channel) {
        // Events tracked before this call lack both values, and if registration fails the error is
        // printed and later events go out without them.
        JSONObject properties = new JSONObject();
        put(properties, "isFirstOpen", isFirstOpen);
        put(properties, "channel", channel);
        try {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends appInit, while register(Context) below sends appStart; these are separate events, and
     * neither call sets up the SDK.
     */
    public static void init() {
        track("appInit", new JSONObject());
    }

    public static void register(Context context) {
        track("appStart", new JSONObject());
    }

    public static void setDeviceActive(Context context, boolean active) {
        JSONObject properties = new JSONObject();
        put(properties, "active", active);
        track("deviceActive", properties);
    }

    /** Events from now on belong to this user. */
    public static void setUserId(String userId) {
        // The id reaches the trackers only through onMessage, and no direct SDK call is made,
        // unlike clearLoginCache, which calls SensorsDataAPI's logout.
        dispatch(listener -> listener.onMessage(userId));
    }

    /** Drops the logged-in user from the events before a new log-in. */
    public static void clearLoginCache(Context context) {
        try {
            SensorsDataAPI.sharedInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * prepare sends loginStart and record sends uploadAvatar; the event names differ from the
     * method names, so trace these by event name.
     */
    public static void prepare(Context context) {
        track("loginStart", new JSONObject());
    }

    public static void record(Context context) {
        track("uploadAvatar", new JSONObject());
    }

    /** Sends the events kept so far. */
    public static void flush() {
        // A failure to flush is printed, and the call returns normally.
        try {
            SensorsDataAPI.sharedInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
