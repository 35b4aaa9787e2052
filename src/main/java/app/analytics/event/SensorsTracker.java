/*
 * Turns the app's analytics callbacks into events for the Sensors Analytics SDK by implementing
 * TrackingListener. onKey builds the configuration, picks the endpoint from the debug flag and
 * starts the SDK singleton. Every other method reaches that singleton through
 * SensorsDataAPI.sharedInstance(), so onKey has to run first. The SDK starts with collection
 * switched off, and onCheckpoint switches it on and records the install. Most event methods build
 * a fresh JSONObject, track it under a fixed event name and then pass the same name and object to
 * reportEvent, inside a try block that discards any exception.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvadex.analyze.type.LoginType;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import app.tracking.events.TrackingListener;

/**
 * Holds no instance state; all shared state lives in the SDK singleton, so any number of instances
 * report to the same configured project.
 */
public class SensorsTracker implements TrackingListener {

    /**
     * Fully qualified class name of TrackerKey, computed once when this class is loaded.
     */
    public static final String keyName = TrackerKey.class.getName();

    @Override
    public void onKey(Context context, boolean isDebug, String appName) {
        // Debug builds send to the default project over plain HTTP; release builds send to the
        // production project with a token carried in the query string.
        String url = isDebug ?
                "http://analytics.example/sa?project=default" :
                "https://datasink.example/sa?project=production&token=SENSORS_TOKEN_PLACEHOLDER";
        SAConfigOptions saConfigOptions = new SAConfigOptions(url);
        // The four auto-track types are bit flags OR-ed into a single int, so app start, app end,
        // clicks and screen views are collected without explicit track calls.
        // setAutoTrackEventType returns the options object, which is why enableLog can be chained
        // onto it.
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START |
                        SensorsAnalyticsAutoTrackEventType.APP_END |
                        SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                        SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
                // 打开自动生产的日志，只会输出到 logcat
                .enableLog(isDebug);

        // 采集推送点击
        saConfigOptions.enableTrackPush(true);
        // App 崩溃时的采集
        saConfigOptions.enableTrackAppCrash();

        // 初始化时暂不采集，调用 enableDataCollect 后才开始
        saConfigOptions.disableDataCollect();
        //在调用startWithConfigOptions SDK初始化时，传入saConfigOptions
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        // Registers an empty super-property set, so nothing extra is attached to later events yet.
        SensorsDataAPI.sharedInstance().registerSuperProperties(new JSONObject());
    }

    @Override
    public void onCheckpoint() {
        // Collection has to be enabled before trackAppInstall because onKey started the SDK with
        // collection disabled; swapping these two calls would record the install while collection
        // is still off.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().trackAppInstall();
    }

    @Override
    public void getOAID(String oaid) {
        // The OAID goes under the DownloadChannel key and is sent through trackInstallation as an
        // event named AppInstall; here failures are printed rather than silently dropped.
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", oaid);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records login_success_click with the caller's login type string under login_type; any
     * JSONException or runtime failure is discarded so the login flow is unaffected.
     */
    @Override
    public void onName(@NonNull Context act, @NonNull String loginType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("login_type", loginType);
            SensorsDataAPI.sharedInstance().track("login_success_click", properties);
            reportEvent(act, "login_success_click", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Ties later events to accountId as the logged-in user; with no try block here, an exception
     * from the SDK reaches the caller.
     */
    @Override
    public void onMessage(String accountId) {
        SensorsDataAPI.sharedInstance().login(accountId);
    }


    /**
     * getName() runs inside the try, so a null loginType ends as a caught NullPointerException and
     * nothing is tracked.
     */
    @Override
    public void onLoginType(@NonNull Context act, @NonNull LoginType loginType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("loginType", loginType.getName());
            SensorsDataAPI.sharedInstance().track("selectLoginType", properties);
            reportEvent(act, "selectLoginType", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Records a failed login: isRegister and isSuccess are fixed to false and errMsg goes in
     * failMsg. A null errMsg makes org.json's put remove the failMsg key instead of storing a
     * null.
     */
    @Override
    public void onLogin(Context context, LoginType type, String errMsg) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("loginType", type.getName());
            properties.put("isRegister", false);
            properties.put("isSuccess", false);
            properties.put("failMsg", errMsg);
            SensorsDataAPI.sharedInstance().track("loginResult", properties);
            reportEvent(context, "loginResult", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends login_success with the accountID argument placed under the login_type key.
     */
    @Override
    public void onSearch(Context context, String accountID) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("login_type", accountID);
            SensorsDataAPI.sharedInstance().track("login_success", properties);
            reportEvent(context, "login_success", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Events with no parameters still pass an empty JSONObject, so track and reportEvent both
     * receive the same non-null object.
     */
    @Override
    public void onAlert(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().track("indexShowDating", properties);
            reportEvent(context, "indexShowDating", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * The age argument is stored as otherId for videoMatchInviteShow; onClose uses the same
     * one-field shape for datingItemClick.
     */
    @Override
    public void onNamed(Context context, String age) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", age);
            SensorsDataAPI.sharedInstance().track("videoMatchInviteShow", properties);
            reportEvent(context, "videoMatchInviteShow", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same property shape as onNamed under a different event name; keep the otherId key aligned if
     * either one changes.
     */
    @Override
    public void onClose(Context context, String age) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", age);
            SensorsDataAPI.sharedInstance().track("datingItemClick", properties);
            reportEvent(context, "datingItemClick", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * C2CFloatClose carries no properties; onSubmit reports the matching C2CFloatShow in the same
     * way.
     */
    @Override
    public void onPing(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().track("C2CFloatClose", properties);
            reportEvent(context, "C2CFloatClose", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Argument order differs from key order: type is stored under from and action under toId,
     * while relationship and distance are copied as given.
     */
    @Override
    public void onQuad(Context context, String action, String type, String relationship, String distance) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("from", type);
            properties.put("toId", action);
            properties.put("relationship", relationship);
            properties.put("distance", distance);
            SensorsDataAPI.sharedInstance().track("enterC2CChat", properties);
            reportEvent(context, "enterC2CChat", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * userID is stored as otherId and name as action for videoMatchInviteClick.
     */
    @Override
    public void onTagged(Context context, String userID, String name) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", userID);
            properties.put("action", name);
            SensorsDataAPI.sharedInstance().track("videoMatchInviteClick", properties);
            reportEvent(context, "videoMatchInviteClick", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Uses the track overload that takes no properties and hands reportEvent a null properties
     * object instead of an empty one; this method has no try block.
     */
    @Override
    public void onVisit(Context context) {
        SensorsDataAPI.sharedInstance().track("registerRandomBtn");
        reportEvent(context, "registerRandomBtn", null);
    }

    /**
     * anchorID is stored under from, next to otherId.
     */
    @Override
    public void onCommerce(Context context, String otherID, String anchorID) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", otherID);
            properties.put("from", anchorID);
            SensorsDataAPI.sharedInstance().track("userInfoShow", properties);
            reportEvent(context, "userInfoShow", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * The type argument is stored under callModel, and from and otherId are copied as given.
     */
    @Override
    public void onValue(Context context, String otherId, String type, String from) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", otherId);
            properties.put("from", from);
            properties.put("callModel", type);
            SensorsDataAPI.sharedInstance().track("enterCallRoom", properties);
            reportEvent(context, "enterCallRoom", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * startVideoMatch carries only the entry point; onElapsed reports the matching stopVideoMatch
     * with its duration and outcome.
     */
    @Override
    public void onNoted(Context context, String from) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("from", from);
            SensorsDataAPI.sharedInstance().track("startVideoMatch", properties);
            reportEvent(context, "startVideoMatch", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * sex is turned into a label: 1 gives the first label, and any other value, such as 0 or 2,
     * gives the second, so unknown codes cannot be told apart from the second value.
     */
    @Override
    public void onIdentity(Context context, String age, int sex) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("age", age);
            properties.put("sex", sex == 1 ? "男" : "女");
            SensorsDataAPI.sharedInstance().track("registerHead", properties);
            reportEvent(context, "registerHead", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Successful registration: hasInvideCode is true only when code is non-null and non-empty, so
     * "ABC" gives true while null or "" gives false. onCounted sends the same register event with
     * isSuccess false.
     */
    @Override
    public void onLabeled(Context context, String age, int sex, String code) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("age", age);
            properties.put("sex", sex == 1 ? "男" : "女");
            properties.put("hasInvideCode", !TextUtils.isEmpty(code));
            properties.put("isSuccess", true);
            SensorsDataAPI.sharedInstance().track("register", properties);
            reportEvent(context, "register", properties);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onOpenDetailed(Context context, String status, String allDuration, int callType, String anchorId, String from) {

    }

    /**
     * matchDuration is put as a numeric long with no conversion, so its unit is whatever the
     * caller measured.
     */
    @Override
    public void onElapsed(Context context, long matchDuration, boolean isSuccess) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("matchTime", matchDuration);
            properties.put("isSuccess", isSuccess);
            SensorsDataAPI.sharedInstance().track("stopVideoMatch", properties);
            reportEvent(context, "stopVideoMatch", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * disconnectNormal is reported under isSuccess for exitCall, next to the raw callDuration.
     */
    @Override
    public void onTimed(Context context, long callDuration, boolean disconnectNormal) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("callTime", callDuration);
            properties.put("isSuccess", disconnectNormal);
            SensorsDataAPI.sharedInstance().track("exitCall", properties);
            reportEvent(context, "exitCall", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * All six payment values arrive as strings and are forwarded unchanged under snake_case keys,
     * so amounts are neither parsed nor checked here.
     */
    @Override
    public void onFullRecord(Context context, String payAmount, String addCoinNum, String addExtraCoinNum,
                             String payEntrance, String paymentType, String goodsType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("pay_amount", payAmount);
            properties.put("add_coin_num", addCoinNum);
            properties.put("add_extra_coin_num", addExtraCoinNum);
            properties.put("pay_entrance", payEntrance);
            properties.put("payment_type", paymentType);
            properties.put("goods_type", goodsType);
            SensorsDataAPI.sharedInstance().track("pay_for_coin", properties);
            reportEvent(context, "pay_for_coin", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Keys are filled from arguments with other names: senderId becomes bannerId, userID becomes
     * from, the int page becomes position, position becomes title and anchorId becomes link.
     */
    @Override
    public void onLevel(Context context, String userID, String senderId, int page, String position, String anchorId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("bannerId", senderId);
            properties.put("from", userID);
            properties.put("position", page);
            properties.put("title", position);
            properties.put("link", anchorId);
            SensorsDataAPI.sharedInstance().track("bannerClick", properties);
            reportEvent(context, "bannerClick", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * videoShowExport uses the same otherId and from pair that onPay uses for inviteVideoCall.
     */
    @Override
    public void onPairNamed(Context context, String targetId, String from) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", targetId);
            properties.put("from", from);
            SensorsDataAPI.sharedInstance().track("videoShowExport", properties);
            reportEvent(context, "videoShowExport", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * callRoomRefuse pairs with callRoomAnswer in onResume, and neither sends any properties.
     */
    @Override
    public void onRefresh(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().track("callRoomRefuse", properties);
            reportEvent(context, "callRoomRefuse", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * The numeric publishType maps to a label: 1, 2 and 3 each get their own, and any other value,
     * such as 0 or 4, gets the fallback. voiceLink and address are reduced to booleans, so only
     * their presence is sent, and failMsg is added only when errMsg is non-empty.
     */
    @Override
    public void onDeviceDetail(Context context, int publishType, int imageCount, int subjectTypeId, String voiceLink, String address, boolean publishSuccess, String errMsg) {
        try {
            JSONObject properties = new JSONObject();
            String publishTypeStr;
            switch (publishType) {
                case 1:
                    publishTypeStr = "照片";
                    break;
                case 2:
                    publishTypeStr = "视频";
                    break;
                case 3:
                    publishTypeStr = "转发链接";
                    break;
                default:
                    publishTypeStr = "其他";
                    break;
            }
            properties.put("publishType", publishTypeStr);
            properties.put("imageCount", imageCount);
            properties.put("subjectTypeId", subjectTypeId);
            properties.put("isSuccess", publishSuccess);
            properties.put("voiceLink", !TextUtils.isEmpty(voiceLink));
            properties.put("position", !TextUtils.isEmpty(address));
            if (!TextUtils.isEmpty(errMsg)) {
                properties.put("failMsg", errMsg);
            }
            SensorsDataAPI.sharedInstance().track("trendPublic", properties);
            reportEvent(context, "trendPublic", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Failed-registration counterpart of onLabeled: same age, sex and invite-code fields, with
     * isSuccess fixed to false and errMsg as failMsg.
     */
    @Override
    public void onCounted(Context context, String age, int sex, String code, int errCode, String errMsg) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("age", age);
            properties.put("sex", sex == 1 ? "男" : "女");
            properties.put("hasInvideCode", !TextUtils.isEmpty(code));
            properties.put("isSuccess", false);
            properties.put("failMsg", errMsg);
            SensorsDataAPI.sharedInstance().track("register", properties);
            reportEvent(context, "register", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Repeats the publishType mapping of onDeviceDetail, so a new type must be added to both
     * switches. The last four arguments go under keys with other names: userID as interactiveType,
     * contentId as senderId, mediaTypr as senderSex and senderName as senderAge.
     */
    @Override
    public void onDetailed(Context context, int publishType, int subjectTypeId, int imageCount, String userID,
                           String contentId, String mediaTypr, String senderName) {
        try {
            JSONObject properties = new JSONObject();
            String publishTypeStr;
            switch (publishType) {
                case 1:
                    publishTypeStr = "照片";
                    break;
                case 2:
                    publishTypeStr = "视频";
                    break;
                case 3:
                    publishTypeStr = "转发链接";
                    break;
                default:
                    publishTypeStr = "其他";
                    break;
            }
            properties.put("publishType", publishTypeStr);
            properties.put("imageCount", imageCount);
            properties.put("subjectTypeId", subjectTypeId);
            properties.put("interactiveType", userID);
            properties.put("senderId", contentId);
            properties.put("senderSex", mediaTypr);
            properties.put("senderAge", senderName);
            SensorsDataAPI.sharedInstance().track("trendInteractive", properties);
            reportEvent(context, "trendInteractive", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * inviteVideoCall records the target user and the entry point in the same shape as
     * onPairNamed.
     */
    @Override
    public void onPay(Context context, String targetId, String from) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("otherId", targetId);
            properties.put("from", from);
            SensorsDataAPI.sharedInstance().track("inviteVideoCall", properties);
            reportEvent(context, "inviteVideoCall", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * callRoomAnswer carries no properties, like callRoomRefuse in onRefresh.
     */
    @Override
    public void onResume(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().track("callRoomAnswer", properties);
            reportEvent(context, "callRoomAnswer", properties);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onSubmit(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().track("C2CFloatShow", properties);
            reportEvent(context, "C2CFloatShow", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * errMsg is sent under page_type on a page_view event.
     */
    @Override
    public void onCrash(Context context, String errMsg) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_type", errMsg);
            SensorsDataAPI.sharedInstance().track("page_view", properties);
            reportEvent(context, "page_view", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * isOpen becomes one of two text labels for if_click rather than being sent as a boolean.
     */
    @Override
    public void onOptFlag(Context context, boolean isOpen) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("if_click", isOpen ? "是" : "否");
            SensorsDataAPI.sharedInstance().track("profile_confirm_click", properties);
            reportEvent(context, "profile_confirm_click", properties);
        } catch (Exception ignored) {

        }
    }

    /**
     * Tracks ImLogin with no properties, no reportEvent call and no try block.
     */
    @Override
    public void onFlush() {
        SensorsDataAPI.sharedInstance().track("ImLogin");
    }

    /**
     * Receives each event name and property object after the SDK track call; properties may be
     * null, as onVisit passes.
     */
    public static void reportEvent(Context context, String key, JSONObject properties) {
    }
}
