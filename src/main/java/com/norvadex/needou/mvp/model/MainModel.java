/*
 * Wraps the app's HTTP service for the main screens: each method maps its arguments to one service
 * call and returns that Observable as it is. Many calls build a JSON body with the private body
 * helper, sendTabEvent serialises its event with the injected Gson, and the rest pass plain
 * arguments or none. The model keeps no state beyond what its constructor receives.
 */
package com.norvadex.needou.mvp.model;

import app.net.response.ApiService;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.MainTabClickResult;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.RisingStar;
import com.norvadex.needou.expose.model.SignDataBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.SignResult;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserInitData;
import com.norvadex.needou.expose.model.gift.PackagePreInitConfig;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.mvp.model.entity.MainTabClickEvent;
import com.norvadex.needou.mvp.model.entity.RetentionBean;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryAvatarBean;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryCreateBean;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The model of MainPresenter (splash, main tabs, sign-in, web pages): each call returns the cold
 * Observable of the app's HTTP service; the presenter subscribes.
 */
public class MainModel {

    public final ApiService apiService;
    public final Gson mGson;
    public final Application mApplication;

    /**
     * All three are stored as given; every request goes through apiService.
     */
    public MainModel(ApiService apiService, Gson gson, Application application) {
        this.apiService = apiService;
        this.mGson = gson;
        this.mApplication = application;
    }

    /** A JSON body of the given key-value pairs. */
    private static RequestBody body(Object... pairs) {
        // Arguments are read as alternating key and value. Each key is cast to String, so a
        // non-String key throws ClassCastException.
        JsonObject object = new JsonObject();
        // The i + 1 bound drops a trailing key with no value: for ("a", 1, "b") only "a" is
        // written.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            // Numbers stay JSON numbers, so body("guardId", 3) gives {"guardId":3}.
            if (value instanceof Number) {
                object.addProperty((String) pairs[i], (Number) value);
            } else {
                // Other values become strings and null becomes an empty string, so a null userId
                // is sent as "userId":"" rather than left out. A repeated key keeps its last
                // value.
                object.addProperty((String) pairs[i], value == null ? "" : String.valueOf(value));
            }
        }
        // The compact JSON text of the object is sent with the application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }

    /**
     * Calls without parameters forward straight to the matching service method.
     */
    public Observable<ResponseWrapBean<Integer>> isCanFlashChat() {
        return apiService.isCanFlashChat();
    }

    public Observable<ResponseWrapBean<Object>> useDressup(int guardId, int privilege) {
        // Both ints travel as JSON numbers in the body.
        return apiService.useDressUp(body("guardId", guardId, "privilege", privilege));
    }

    public Observable<ResponseWrapBean<IMConfigBean>> imConfig(int imVersion, int todayLaunch) {
        return apiService.imConfig(body("imVersion", imVersion, "todayLaunch", todayLaunch));
    }

    public Observable<ResponseWrapBean<List<RechargeGoldBean>>> goldQuickRecharge() {
        return apiService.goldQuickRecharge();
    }

    public Observable<ResponseWrapBean<JsonObject>> accordChatUp(String userId, String extra) {
        // The third argument to the service is always an empty string.
        return apiService.accordChatUp(userId, extra, "");
    }

    public Observable<ResponseWrapBean<Object>> findWoman(String userId) {
        return apiService.findWoman(body("userId", userId));
    }

    public Observable<ResponseWrapBean<Object>> getLogoutGame(String failReason) {
        return apiService.logoutGame(body("failReason", failReason));
    }

    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String userId) {
        // userId goes to the service as a plain argument, not in a JSON body.
        return apiService.userBaseInfo(userId);
    }

    public Observable<ResponseWrapBean<SignDataBean>> signInfo() {
        return apiService.signInfo();
    }

    public Observable<ResponseWrapBean<RisingStar>> getStarTask() {
        return apiService.starTask();
    }

    public Observable<ResponseWrapBean<LoginBean>> refreshSign() {
        return apiService.refreshSign();
    }

    /** The splash screen's device report (device id, user agent, OAID): the ad attribution report. */
    public Observable<ResponseWrapBean<Object>> report(String reportedId, String reportType, String content, String images) {
        return apiService.reportAdvert(body("reportedId", reportedId, "reportType", reportType, "content", content, "images", images));
    }

    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int posId) {
        // posId is passed as a plain argument, not in a body.
        return apiService.advertList(posId);
    }

    public Observable<ResponseWrapBean<Object>> bindingWithInviteCode(String inviteCode) {
        return apiService.bindInviteCode(body("inviteCode", inviteCode));
    }

    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        return apiService.tencentCosSecret();
    }

    /**
     * The single int is sent under the key "address".
     */
    public Observable<ResponseWrapBean<Object>> postOpenCloseSecpnds(int address) {
        return apiService.openCloseSeconds(body("address", address));
    }

    public Observable<ResponseWrapBean<Object>> reportUUID(String uuid) {
        return apiService.reportUuid(body("uuid", uuid));
    }

    public Observable<ResponseWrapBean<Object>> sign() {
        return apiService.userSign();
    }

    public Observable<ResponseWrapBean<MainTabClickResult>> sendTabEvent(MainTabClickEvent clickEvent) {
        // The whole event is serialised by Gson rather than through body, so its field names set
        // the JSON keys.
        return apiService.tabClick(RequestBody.create(MediaType.parse("application/json"), mGson.toJson(clickEvent)));
    }

    public Observable<ResponseWrapBean<Object>> saveDistinctId(String distinctId, String userId) {
        return apiService.saveDistinctId(body("distinctId", distinctId, "userId", userId));
    }

    public Observable<ResponseWrapBean<RetentionBean>> getUserretention() {
        return apiService.userRetention();
    }

    public Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(String channel, String oaid) {
        // Only channel and oaid come from the caller; the second and third arguments are fixed as
        // an empty string and 0.
        return apiService.getAppVersion(channel, "", 0, oaid);
    }

    public Observable<ResponseWrapBean<UserInitData>> init(String appVersion, String channel, String notification, int todayLaunch) {
        // todayLaunch is sent as a number and the other three as strings, empty where null.
        return apiService.userInit(body("appVersion", appVersion, "channel", channel, "notification", notification,
                "todayLaunch", todayLaunch));
    }

    public Observable<ResponseWrapBean<TemporaryAvatarBean>> temporaryAvatar() {
        return apiService.temporaryAvatar();
    }

    public Observable<ResponseWrapBean<SignList>> getSignList() {
        return apiService.signList();
    }

    public Observable<ResponseWrapBean<SignResult>> todaySign(int signGiftId, int jinbi) {
        // Both values are sent as JSON numbers under signGiftId and jinbi.
        return apiService.registerSign(body("signGiftId", signGiftId, "jinbi", jinbi));
    }

    public Observable<ResponseWrapBean<PackagePreInitConfig>> packagePreInitConfig() {
        return apiService.packagePreInitConfig();
    }

    public Observable<ResponseWrapBean<UserSignBean>> getUserSign() {
        return apiService.userSignList();
    }

    public Observable<ResponseWrapBean<TemporaryCreateBean>> temporaryCreate() {
        return apiService.temporaryCreate();
    }
}
