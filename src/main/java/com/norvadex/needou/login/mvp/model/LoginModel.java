/*
 * Serves the login, registration and identity-verification screens with network calls: every
 * public method gets the LoginService Retrofit proxy through the repository manager and returns
 * its Observable without subscribing, so nothing is sent until the caller subscribes. A few
 * methods fix an argument before forwarding, such as the avatar check flag or the real-person auth
 * version. The Gson and Application fields are filled in by LoginModel_Factory after construction
 * and released in onDestroy.
 */
package com.norvadex.needou.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.bean.QRCodeUrl;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonres.bean.UserRealVerifyBean;
import com.norvadex.needou.commonres.bean.WomanFirendSettingBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.login.mvp.model.api.LoginService;
import com.norvadex.needou.login.mvp.model.entity.InviteCodeBean;
import com.norvadex.needou.login.mvp.model.entity.RegisterConfig;

import core.module.common.auth.mvp.contract.GiftAnimHelper;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 登录模块 Model：每个方法只发请求，返回 LoginService 的 Observable。
 */
public class LoginModel extends BaseModel implements GiftAnimHelper {
    /**
     * Public so the factory can set it after the constructor; null after onDestroy.
     */
    public Gson mGson;
    /**
     * Same lifecycle as mGson: set by the factory, cleared in onDestroy.
     */
    public Application mApplication;

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up on every call instead of holding it in a field, so each request goes
     * through whatever the repository manager returns at that moment.
     */
    private LoginService service() {
        return mRepositoryManager.obtainRetrofitService(LoginService.class);
    }

    @Override
    public Observable<ResponseWrapBean<LoginBean>> login(RequestBody body) {
        return service().login(body);
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String userId) {
        return service().userBaseInfo(userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendMessage(String mobile, String nationCode, String validate, String dunToken,
                                                            String jyRiskToken, String verifyCode, String timestamp) {
        return service().sendMessage(mobile, nationCode, validate, dunToken, jyRiskToken, verifyCode, timestamp);
    }

    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        // Bodyless POST; the response is decoded into TencentCosSecretBean.
        return service().tencentCosSecret();
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> setAvatar(String url) {
        // The one-argument overload always sends check=false; use the two-argument form to send
        // true.
        return service().setAvatar(url, false);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> setAvatar(String url, boolean check) {
        return service().setAvatar(url, check);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> submitRealPeopleAuth(String img) {
        // Version 1 of the real-person submission; the V2 method below differs only in sending
        // version 2 to the same endpoint.
        return service().submitRealPeopleAuth(img, 1);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> submitRealPeopleAuthV2(String img) {
        return service().submitRealPeopleAuth(img, 2);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> modifySex(int sex) {
        return service().modifySex(sex);
    }

    @Override
    public Observable<ResponseWrapBean<Integer>> yidunRealName(String appToken, String checkToken, int type, String body) {
        return service().yidunRealName(appToken, checkToken, type, body);
    }

    @Override
    public Observable<ResponseWrapBean<RegisterConfig>> getRandomConfig() {
        return service().getRandomConfig();
    }

    @Override
    public Observable<ResponseWrapBean<UserRealVerifyBean>> userRealVerifyGetVerify(String optical, String detect) {
        return service().userRealVerifyGetVerify(optical, detect);
    }

    @Override
    public Observable<ResponseWrapBean<QRCodeUrl>> qrcodeurl() {
        return service().qrcodeurl();
    }

    @Override
    public Observable<ResponseWrapBean<InviteCodeBean>> getInviteCode(String device, String version) {
        return service().getInviteCode(device, version);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> checkNickName(String nickName) {
        return service().checkNickName(nickName);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> resetPassword(String phone, String code, String password) {
        return service().resetPassword(phone, code, password);
    }

    @Override
    public Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(String version, String oaid) {
        // version and oaid are both sent as form fields; Retrofit leaves out either one if it is
        // null.
        return service().checkAppUpdate(version, oaid);
    }

    @Override
    public Observable<ResponseWrapBean<YiDunCheck>> yiDunLivingCheck(String token, String detail) {
        return service().yiDunLivingCheck(token, detail);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> lastAuthStatus() {
        return service().lastAuthStatus();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> setPassword(String password) {
        return service().setPassword(password);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> cancelLogout() {
        return service().cancelLogout();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> mobileVerify(String mobile, String code, String nationCode, String deviceId,
                                                             String channelId) {
        // Posts to /user/change-phone, and the code is sent under the key yzm.
        return service().mobileVerify(mobile, code, nationCode, deviceId, channelId);
    }

    @Override
    public Observable<ResponseWrapBean<WomanFirendSettingBean>> checkWomanRegister() {
        return service().checkWomanRegister();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> completeInfo(String nickName, String phone, int countryId, String city,
                                                             String sex, String birthday, String inviteCode, String avatar,
                                                             String deviceId, String channelId, String userAgent,
                                                             String oaid) {
        // The twelve arguments are forwarded in the same order that LoginService.completeInfo
        // declares them; swapping two String parameters still compiles but sends each value under
        // the wrong form key.
        return service().completeInfo(nickName, phone, countryId, city, sex, birthday, inviteCode, avatar, deviceId,
                channelId, userAgent, oaid);
    }

    @Override
    public void onDestroy() {
        // Drops the factory-set references once BaseModel.onDestroy has returned.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
