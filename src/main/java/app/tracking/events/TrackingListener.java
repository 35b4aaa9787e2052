package app.tracking.events;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvadex.analyze.type.LoginType;

/**
 * No method has a default body, so adding or changing one forces every implementation, including
 * the three instances in ListenerRegistry, to change in step.
 */
public interface TrackingListener {
    void onInit(Context context);
    void onDone();
    void onReady(Context context);
    void onBoot(Context context);
    void onFlush();
    void onSetup(Context context);
    void onStop(Context context);
    void onResume(Context context);
    void onWarm(Context context);
    void onPause(Context context);
    /**
     * onError, onFailure and onExceptionDetail all take an Exception; this interface does not fix
     * which one a caller must use.
     */
    void onError(Exception error);
    void onPing(Context context);
    void onFailure(Exception error);
    void onClose(Context context, String reason);
    /**
     * Named like a getter but returns void; the value arrives as the argument.
     */
    void getOAID(String adId);
    void onToggle(Context context, boolean enabled);
    void onOptFlag(Context context, boolean flag);
    void onAlert(Context context);
    void onRegister(Context context);
    void onAdEvent(Context context);
    void onMessage(String content);
    void onRecord(Context context);
    void onSignal(Context context);
    void onMarker(Context context);
    void onRating(Context context);
    void onRefresh(Context context);
    void onLink(Context context);
    void onVisit(Context context);
    void onHeartbeat(Context context);
    void onSubmit(Context context);
    void onExit(Context context);
    void onShare(Context context);
    void onName(Context context, String email);
    void onDelay(Context context);
    void onCheckpoint();
    void onPayload(Context context, String diskCacheSize);
    void onSearch(Context context, String screenName);
    void onLoginType(@NonNull Context context, @NonNull LoginType loginType);
    void onPair(Context context, String deviceModel, String launchName);
    void onTagged(Context context, String key, String value);
    void onValue(Context context, String hasAccount, String deviceInfo, String firstLaunchTime);
    void onNamed(@NonNull Context context, @NonNull String introduce);
    void onPairNamed(Context context, String platform, String channel);
    void onTitled(Context context, String title);
    void onAccount(Context context);
    void onIndexed(Context context, int distinctId, String userId);
    void onCount(Context context, int count);
    void onLabeled(Context context, String eventName, int attrs, String eventDesc);
    void onDetailed(Context context, int isFirstOpen, int loadSpeedType, int showSpeedType, String trackId, String eventDesc, String data, String routerPath);
    void onCounted(Context context, String eventName, int attrs, String eventDesc, int action, String eventId);
    void onOpenDetailed(Context context, String orientation, String eventType, int to, String from, String url);
    void onNoted(Context context, String info);
    void onEnvelope(Context context);
    void onExceptionDetail(Exception e);
    void onLogin(Context context, LoginType login, String success);
    void onIdentity(Context context, String type, int dpi);
    void onTimed(Context context, long index, boolean temp);
    void onPairValue(String value);
    void onExtends(Context context, String pageName, String info, int type, String traditionalVar, String vitality);
    void onDuration(Context context, long url, boolean status);
    void onQuad(Context context, String platform, String countryName, String lessonName, String phase);
    void onKey(Context context, boolean isFirstLaunch, String key);
    void onCommerce(Context context, String id, String count);
    void onThrowable(Context context, Throwable e, String packageName, String EVENT_KEY_ERR_STACK);
    void onDeviceDetail(Context context, int startTime, int bootTime, int cacheSizeMb, String storageSize, String originalGmt, boolean isForeground, String versionCode);
    void onFlagged(Context context, int value, boolean retry);
    void onLevel(Context context, String who);
    void onElapsed(Context context, long elapsed);
    void onToggled(Context context, String name, boolean v);
    void onFullRecord(Context context, String clientFlag, String password, String level, String name, String clickTitle, String mobile);
}
