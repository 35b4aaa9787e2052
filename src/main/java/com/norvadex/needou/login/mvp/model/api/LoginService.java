/*
 * Declares the login module's HTTP endpoints for Retrofit; each method returns an RxJava
 * Observable of the ResponseWrapBean envelope around the typed payload. Methods marked
 * FormUrlEncoded send their Field arguments as an application/x-www-form-urlencoded body, and the
 * rest send no body, except login, whose RequestBody is sent as given. Every path starts with a
 * slash, so Retrofit resolves it from the host root and drops any path segments of the base URL.
 */
package com.norvadex.needou.login.mvp.model.api;

import com.google.gson.JsonObject;
import com.jess.arms.bean.QRCodeUrl;
import com.norvadex.needou.commonres.bean.UserRealVerifyBean;
import com.norvadex.needou.commonres.bean.WomanFirendSettingBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.login.mvp.model.entity.InviteCodeBean;
import com.norvadex.needou.login.mvp.model.entity.RegisterConfig;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 登录、注册、认证相关接口
 */
public interface LoginService {

    /** type: common (mobile + yzm), password, forgetPwd, YD (one-key), weixin (code). */
    @POST("/user/login")
    Observable<ResponseWrapBean<LoginBean>> login(@Body RequestBody body);

    /**
     * Retrofit turns each Field value into a string and leaves out any whose value is null; this
     * holds for every form method here.
     */
    @FormUrlEncoded
    @POST("/user/base-info")
    Observable<ResponseWrapBean<UserCache>> userBaseInfo(@Field("user_id") String userId);

    /**
     * All seven values are sent as strings; timestamp is a String, not a number, so the caller
     * decides its format.
     */
    @FormUrlEncoded
    @POST("/sms/send")
    Observable<ResponseWrapBean<Object>> sendMessage(
            @Field("mobile") String mobile,
            @Field("nationCode") String nationCode,
            @Field("validate") String validate,
            @Field("dunToken") String dunToken,
            @Field("jyRiskToken") String jyRiskToken,
            @Field("verifyCode") String verifyCode,
            @Field("timestamp") String timestamp);

    /**
     * No FormUrlEncoded and no parameters: a POST with an empty body.
     */
    @POST("/upload/secret")
    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    /**
     * The boolean check is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("/user/set-avatar")
    Observable<ResponseWrapBean<JsonObject>> setAvatar(@Field("url") String url, @Field("check") boolean check);

    /**
     * LoginModel sends version 1 or 2 to this same path.
     */
    @FormUrlEncoded
    @POST("/user-real-verify/add")
    Observable<ResponseWrapBean<Object>> submitRealPeopleAuth(@Field("img") String img, @Field("version") int version);

    @FormUrlEncoded
    @POST("/user/edit-sex")
    Observable<ResponseWrapBean<Object>> modifySex(@Field("sex") int sex);

    /**
     * The payload is a bare Integer inside the envelope.
     */
    @FormUrlEncoded
    @POST("/user-real-verify/yidun-real-name")
    Observable<ResponseWrapBean<Integer>> yidunRealName(@Field("appToken") String appToken,
                                                        @Field("checkToken") String checkToken,
                                                        @Field("type") int type, @Field("body") String body);

    /**
     * Named getRandomConfig but posts to /user/register-config with an empty body.
     */
    @POST("/user/register-config")
    Observable<ResponseWrapBean<RegisterConfig>> getRandomConfig();

    @FormUrlEncoded
    @POST("/user-real-verify/get-verify")
    Observable<ResponseWrapBean<UserRealVerifyBean>> userRealVerifyGetVerify(@Field("optical") String optical,
                                                                             @Field("detect") String detect);

    /**
     * This, yiDunLivingCheck and lastAuthStatus sit under /spring, a different path prefix from
     * the /user endpoints, yet on the same host.
     */
    @POST("/spring/user/wx-official/get-qrcode-url")
    Observable<ResponseWrapBean<QRCodeUrl>> qrcodeurl();

    @FormUrlEncoded
    @POST("/user/get-invite-code")
    Observable<ResponseWrapBean<InviteCodeBean>> getInviteCode(@Field("device") String device,
                                                               @Field("version") String version);

    @FormUrlEncoded
    @POST("/user/check-nickname")
    Observable<ResponseWrapBean<Object>> checkNickName(@Field("nickname") String nickName);

    /**
     * The verification code is sent under the key yzm, not code.
     */
    @FormUrlEncoded
    @POST("/user/reset-password")
    Observable<ResponseWrapBean<Object>> resetPassword(@Field("mobile") String phone, @Field("yzm") String code,
                                                       @Field("password") String password);

    @FormUrlEncoded
    @POST("/package/get-version")
    Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(@Field("version") String version,
                                                              @Field("oaid") String oaid);

    @FormUrlEncoded
    @POST("/spring/user/liveperson/recheck")
    Observable<ResponseWrapBean<YiDunCheck>> yiDunLivingCheck(@Field("token") String token,
                                                             @Field("detail") String detail);

    /**
     * The only GET here; it takes no parameters and leaves the payload as a raw JsonObject.
     */
    @GET("/spring/backend/verifyStatus")
    Observable<ResponseWrapBean<JsonObject>> lastAuthStatus();

    @FormUrlEncoded
    @POST("/user/set-password")
    Observable<ResponseWrapBean<Object>> setPassword(@Field("password") String password);

    @POST("/user/cancel-logout")
    Observable<ResponseWrapBean<Object>> cancelLogout();

    /**
     * Uses the same yzm key for the code as resetPassword; deviceId and channelId go in the form
     * alongside it.
     */
    @FormUrlEncoded
    @POST("/user/change-phone")
    Observable<ResponseWrapBean<Object>> mobileVerify(@Field("mobile") String mobile, @Field("yzm") String code,
                                                      @Field("nationCode") String nationCode,
                                                      @Field("deviceId") String deviceId,
                                                      @Field("channelId") String channelId);

    @POST("/user/woman-register-setting")
    Observable<ResponseWrapBean<WomanFirendSettingBean>> checkWomanRegister();

    /**
     * Registration form in which several keys differ from the Java parameter names, e.g.
     * inviteCode is sent as invite_code, userAgent as ua and phone as mobile; countryId is the
     * only int.
     */
    @FormUrlEncoded
    @POST("/user/register")
    Observable<ResponseWrapBean<Object>> completeInfo(@Field("nickname") String nickName, @Field("mobile") String phone,
                                                      @Field("countryId") int countryId, @Field("city") String city,
                                                      @Field("sex") String sex, @Field("birthday") String birthday,
                                                      @Field("invite_code") String inviteCode,
                                                      @Field("avatar") String avatar, @Field("deviceId") String deviceId,
                                                      @Field("channelId") String channelId, @Field("ua") String userAgent,
                                                      @Field("oaid") String oaid);
}
