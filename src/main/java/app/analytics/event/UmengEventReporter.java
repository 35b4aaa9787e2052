/*
 * Turns app tracking callbacks into analytics calls on MobclickAgent and UMCrash. The onboarding
 * and login callbacks first call isMainShown. They report only while the "save_has_show_Main" flag
 * in the "config" preferences is still false. Translation, network-host, update-status and
 * recording callbacks report every time. Attribute maps use 0 for a true status and 1 for a false
 * one. The remaining listener methods pass their arguments unchanged to EventDispatcher with this
 * instance first. The one piece of shared state is the static preferences cache.
 */
package app.analytics.event;

import app.tracking.events.ErrorReporter;
import app.tracking.events.EventDispatcher;
import app.tracking.events.TrackingListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvadex.analyze.type.LoginType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;
import java.util.Map;

/**
 * - 友盟统计事件上报
 */
public class UmengEventReporter implements TrackingListener {

    /**
     * Holds the fully qualified name of ErrorReporter, not of this class. Nothing in this class
     * reads it.
     */
    public static final String logTag = ErrorReporter.class.getName();

    /**
     * 注册成功
     */
    @Override
    public void onLink(Context context, String account, int code, String message) {
        // Same gate as every funnel method: on a fresh install the flag is absent, getBoolean
        // returns false, and the event is sent. Once the flag is true, these events stop.
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "registerSuccess");
        }
    }

    /**
     * 注册失败
     */
    @Override
    public void onCounted(Context context, String errorMessage,
                          int code, String phone, int errorCode, String version) {
        if (!isMainShown(context)) {
            // errorCode goes in as a boxed Integer, so the attribute is numeric. The message,
            // account and version arguments are not reported.
            Map<String, Object> map = new HashMap<>();
            map.put("errorCode", errorCode);
            MobclickAgent.onEventObject(context, "registerFail", map);
        }
    }

    /**
     * 密码登录
     */
    @Override
    public void onRating(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithPassword");
        }
    }

    /**
     * 密码登录成功
     */
    @Override
    public void onPasswordLoginSuccess(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithPasswordSuccess");
        }
    }

    /**
     * 验证码登录
     */
    @Override
    public void onSubmit(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithSMS");
        }
    }

    /**
     * 注册页显示
     */
    @Override
    public void onVisit(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "registerShow");
        }
    }

    /**
     * 设置年龄
     */
    @Override
    public void onWarm(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "setAge");
        }
    }

    /**
     * 输入网名完成
     */
    @Override
    public void onReady(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "inputNickNameFinish");
        }
    }

    /**
     * 进入登录页
     */
    @Override
    public void onAccount(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginShow");
        }
    }

    /**
     * 短信验证码登陆失败
     */
    @Override
    public void onMarker(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithSMSFail");
        }
    }

    /**
     * 密码登录失败
     */
    @Override
    public void onAdEvent(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithPasswordFail");
        }
    }

    /**
     * 配置信息
     */
    public static SharedPreferences preferences;

    /**
     * 判断是否显示了主页面
     */
    public static boolean isMainShown(Context context) {
        // The first caller's context opens the "config" file in private mode, and that handle is
        // reused for all later calls. The flag is still read fresh from it on every call, so a
        // later change to the flag takes effect.
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // Defaults to false when the key is missing, so an absent flag counts as "main page not
        // shown yet".
        return preferences.getBoolean("save_has_show_Main", false);
    }

    /**
     * 语音翻译失败
     */
    @Override
    public void onTitled(Context context, String errorMessage) {
        // Not gated by isMainShown, so translation failures are reported at any stage. A null
        // errorMessage is put into the map as is.
        Map<String, Object> map = new HashMap<>();
        map.put("errorMessage", errorMessage);
        MobclickAgent.onEventObject(context, "voiceTranslationFail", map);
    }

    /**
     * tinker版本更新
     */
    @Override
    public void onFlagged(Context context,int version, boolean status) {
        Map<String, Object> map = new HashMap<>();
        // Inverted encoding: status true becomes 0 and false becomes 1. The version int is sent as
        // its decimal string, so 42 becomes "42".
        map.put("TinkerBase", status ? 0 : 1);
        map.put("TinkerVersionName", String.valueOf(version));
        MobclickAgent.onEventObject(context, "UpdateTinkerVersion", map);
    }

    /**
     * 点击图片
     */
    @Override
    public void onIdentity(Context context, String appLabel, int pid) {
        // appLabel and pid are ignored; only the bare event name is sent.
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "clickImage");
        }
    }

    /**
     * 发送图片
     */
    @Override
    public void onAlert(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "sendImage");
        }
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void onSignal(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "getSMSSuccess");
        }
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void onIndexed(Context context, int errorCode, String errorMessage) {
        if (!isMainShown(context)) {
            Map<String, Object> map = new HashMap<>();
            // A zero errorCode sends the event with no attributes. Any other code sends both
            // attributes, for example 401 becomes "errorCode - 401" plus the message text.
            if (errorCode != 0) {
                map.put("errorCode", "errorCode - " + errorCode);
                map.put("errorMessage", errorMessage);
                MobclickAgent.onEventObject(context,"getSMSFail", map);
            }else {
                MobclickAgent.onEvent(context, "getSMSFail");
            }
        }
    }

    /**
     * 获取验证码
     */
    @Override
    public void onDelay(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "getSms");
        }
    }

    /**
     * 微信登录成功
     */
    @Override
    public void onExit(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithWeChatSuccess");
        }
    }

    /**
     * 微信登录
     */
    @Override
    public void onWeChatLogin(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithWeChat");
        }
    }

    /**
     * 用户登录统计
     */
    @Override
    public void onMessage(String message) {
        // The string argument is passed as the profile account for sign-in, which onDone later
        // ends with onProfileSignOff.
        MobclickAgent.onProfileSignIn(message);
    }

    /**
     * 启动应用
     */
    @Override
    public void onRefresh(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "appLaunch");
        }
    }

    /**
     * 发送图片失败
     */
    @Override
    public void onCount(Context context, int errorCode) {
        if (!isMainShown(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("errorCode", errorCode);
            MobclickAgent.onEventObject(context,"sendImageFail", map);
        }
    }

    /**
     * 执行注册
     */
    @Override
    public void onBoot(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "doRegister");
        }
    }

    /**
     * 短信登录成功
     */
    @Override
    public void onSmsLoginSuccess(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "loginWithSMSSuccess");
        }
    }

    /**
     * 发送图片成功
     */
    @Override
    public void onRecord(Context context) {
        if (!isMainShown(context)) {
            MobclickAgent.onEvent(context, "sendImageSuccess");
        }
    }

    /**
     * Zego库是否就绪
     */
    @Override
    public void onToggled(Context context, String key, boolean status) {
        Map<String, Object> map = new HashMap<>();
        // Same inversion as the update event: ready (true) is 0 and not ready is 1. The key
        // records which caller asked.
        map.put("isReady", status ? 0 : 1);
        map.put("useFrom", key);
        MobclickAgent.onEventObject(context, "zegoLibIsReady", map);
    }

    /**
     * 正常获取的host
     */
    @Override
    public void onPayload(Context context, String key) {
        Map<String, Object> map = new HashMap<>();
        // Shares the "netInterface" event with onThrowable. Status 0 marks a normal host lookup,
        // and 1 is used there for the failure path.
        map.put("status", 0);
        map.put("onUseHost", key);
        MobclickAgent.onEventObject(context, "netInterface", map);
    }

    /**
     * 异常获取的host
     */
    @Override
    public void onThrowable(Context context, Throwable throwable, String useFrom, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", 1);
        // Only the exception's class name is sent, not its message. A null throwable simply leaves
        // this attribute out.
        if (throwable != null) {
            map.put("throwable", throwable.getClass().getName());
        }
        // Null and empty strings both skip the attribute, because TextUtils.isEmpty treats them
        // the same.
        if (!TextUtils.isEmpty(useFrom)) {
            map.put("throwableMsg", useFrom);
        }
        map.put("onUseHost", key);
        MobclickAgent.onEventObject(context,"netInterface", map);
    }

    /**
     * 使用sm id的次数
     */
    @Override
    public void onToggle(Context context, boolean key) {
        Map<String, Object> map = new HashMap<>();
        // True is sent as 0 and false as 1, the same convention as the other status attributes.
        map.put("status", key ? 0 : 1);
        MobclickAgent.onEventObject(context,"SmIdSend", map);
    }

    /**
     * 语音翻译
     */
    @Override
    public void onEnvelope(Context context) {
        // Ungated, like the other translation events: it is sent whether or not the main page has
        // been shown.
        MobclickAgent.onEvent(context, "voiceTranslation");
    }

    /**
     * 语音翻译成功
     */
    @Override
    public void onStop(Context context) {
        MobclickAgent.onEvent(context, "voiceTranslationSuccess");
    }

    /**
     * 录制视频
     */
    @Override
    public void onElapsed(Context context, long recordVideoSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("postVideoSize", recordVideoSize);
        // The limit is 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an int before it is
        // widened to long for the comparison. A size of 150 MB adds recordVideoSizeMax = 1. A size
        // of exactly 104,857,600 does not, because the test is strictly greater.
        if (recordVideoSize > 100 * 1024 * 1024) {
            map.put("recordVideoSizeMax", 1);
        }
        MobclickAgent.onEventObject(context,"recordVideo", map);
    }

    /**
     * 退出登录统计
     */
    @Override
    public void onDone() {
        MobclickAgent.onProfileSignOff();
    }


    /**
     * 拍照 error
     */
    @Override
    public void onError(Exception e) {
        // Each exception callback sends a custom crash log with a fixed type label, so the three
        // sources stay apart in the crash report.
        UMCrash.generateCustomLog(e,"takePictureError");
    }

    /**
     * 上传日志 error
     */
    @Override
    public void onExceptionDetail(Exception e) {
        UMCrash.generateCustomLog(e,"uploadLogError");
    }

    /**
     * camera 聚焦 error
     */
    @Override
    public void onFailure(Exception e) {
        UMCrash.generateCustomLog(e,"cameraFocusError");
    }

    /**
     * Intentionally does nothing; no analytics call is made.
     */
    @Override
    public void onCheckpoint() {

    }

    /**
     * From here on, methods forward unchanged arguments to EventDispatcher and pass this listener
     * as the first argument. The dispatcher method is picked per call and does not always match
     * the listener's name, such as onCommerce going to dispatchPair. Check the call itself before
     * changing one.
     */
    @Override
    public void onCommerce(Context context, String key, String value) {
        EventDispatcher.dispatchPair(this, context, key, value);
    }

    @Override
    public void onCrash(Context context, String value) {
        EventDispatcher.dispatchEnvelope(this, context, value);
    }

    @Override
    public void onDetailed(Context context, int code, int type, int status, String event, String category, String label, String extra) {
        EventDispatcher.dispatchCounted(this, context, code, type, status, event, category, label, extra);
    }

    @Override
    public void onDeviceDetail(Context context, int code, int type, int status, String event, String category, boolean enabled, String extra) {
        EventDispatcher.dispatchDetailed(this, context, code, type, status, event, category, enabled, extra);
    }

    @Override
    public void onDuration(Context context, long duration, boolean enabled) {
        EventDispatcher.dispatchTimedFlag(this, context, duration, enabled);
    }

    @Override
    public void onFlush() {
        // No context is available here, so null is passed in its place.
        EventDispatcher.dispatchFlush(this, null);
    }

    @Override
    public void onFullRecord(Context context, String event, String category, String action, String label, String value, String extra) {
        EventDispatcher.dispatchFullRecord(this, context, event, category, action, label, value, extra);
    }

    /**
     * Empty body: neither the flag nor the key is used.
     */
    @Override
    public void onKey(Context context, boolean enabled, String key) {}

    @Override
    public void onLevel(Context context, String event, String category, int code, String label, String extra) {
        EventDispatcher.dispatchExtended(this, context, event, category, code, label, extra);
    }

    /**
     * The LoginType value is passed through as is, with no mapping to an event name in this class.
     */
    @Override
    public void onLogin(Context context, LoginType loginType, String value) {
        EventDispatcher.dispatchLogin(this, context, loginType, value);
    }

    @Override
    public void onLoginType(Context context, LoginType loginType) {
        EventDispatcher.dispatchAccountType(this, context, loginType);
    }

    @Override
    public void onName(Context context, String value) {
        EventDispatcher.dispatchKey(this, context, value);
    }

    @Override
    public void onNamed(Context context, String value) {
        EventDispatcher.dispatchValue(this, context, value);
    }

    @Override
    public void onNoted(Context context, String value) {
        EventDispatcher.dispatchScreenView(this, context, value);
    }

    @Override
    public void onOpenDetailed(Context context, String event, String category, int code, String label, String extra) {
        // Despite the name, this goes to dispatchCommerce, while onCommerce goes to dispatchPair.
        EventDispatcher.dispatchCommerce(this, context, event, category, code, label, extra);
    }

    @Override
    public void onOptFlag(Context context, boolean enabled) {
        EventDispatcher.dispatchToggle(this, context, enabled);
    }

    @Override
    public void onPair(Context context, String key, String value) {
        EventDispatcher.dispatchPairNamed(this, context, key, value);
    }

    @Override
    public void onPairNamed(Context context, String key, String value) {
        EventDispatcher.dispatchDual(this, context, key, value);
    }

    @Override
    public void onPairValue(String value) {
        EventDispatcher.dispatchPairValue(this, value);
    }

    /**
     * Pause forwards to dispatchLink, and onResume below forwards to dispatchResume.
     */
    @Override
    public void onPause(Context context) {
        EventDispatcher.dispatchLink(this, context);
    }

    @Override
    public void onPing(Context context) {
        EventDispatcher.dispatchRefresh(this, context);
    }

    @Override
    public void onQuad(Context context, String event, String category, String label, String extra) {
        EventDispatcher.dispatchQuadruple(this, context, event, category, label, extra);
    }

    @Override
    public void onRegister(Context context) {
        EventDispatcher.dispatchRegister(this, context);
    }

    @Override
    public void onResume(Context context) {
        EventDispatcher.dispatchResume(this, context);
    }

    @Override
    public void onSearch(Context context, String value) {
        EventDispatcher.dispatchName(this, context, value);
    }

    @Override
    public void onStopped(Context context) {
        EventDispatcher.dispatchStop(this, context);
    }

    /**
     * Session start uses dispatchSessionStart, while onStopped uses dispatchStop.
     */
    @Override
    public void onStart(Context context) {
        EventDispatcher.dispatchSessionStart(this, context);
    }

    @Override
    public void onLabel(Context context, String value) {
        EventDispatcher.dispatchLabel(this, context, value);
    }

    @Override
    public void onTagged(Context context, String key, String value) {
        EventDispatcher.dispatchPairAlt(this, context, key, value);
    }

    @Override
    public void onTimed(Context context, long duration, boolean enabled) {
        EventDispatcher.dispatchDelayed(this, context, duration, enabled);
    }

    @Override
    public void onValue(Context context, String event, String label, String extra) {
        EventDispatcher.dispatchTriple(this, context, event, label, extra);
    }

    /**
     * The OAID string is forwarded as the message argument without a context.
     */
    @Override
    public void getOAID(String oaid) {
        EventDispatcher.dispatchMessage(this, oaid);
    }
}
