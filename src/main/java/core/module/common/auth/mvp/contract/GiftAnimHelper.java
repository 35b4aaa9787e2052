/*
 * Declares the login module's backend calls, each returning an Observable that emits the server's
 * ResponseWrapBean around a typed payload for the presenter to subscribe to and unwrap. Calls
 * typed Object carry no payload type of their own.
 */
package core.module.common.auth.mvp.contract;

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

/**
 * 登录模块的 Model 契约：LoginPresenter 经由它访问后端（LoginModel 实现）。
 */
public interface GiftAnimHelper {

    /**
     * Takes a ready okhttp RequestBody, so the caller chooses its fields and encoding.
     */
    Observable<ResponseWrapBean<LoginBean>> login(RequestBody body);

    Observable<ResponseWrapBean<UserCache>> userBaseInfo(String userId);

    /**
     * Sends the phone number with its country code, the risk-check tokens and a timestamp.
     */
    Observable<ResponseWrapBean<Object>> sendMessage(String mobile, String nationCode, String validate, String dunToken,
                                                     String jyRiskToken, String verifyCode, String timestamp);

    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    Observable<ResponseWrapBean<JsonObject>> setAvatar(String url);

    /**
     * Adds a check flag passed along with the avatar url.
     */
    Observable<ResponseWrapBean<JsonObject>> setAvatar(String url, boolean check);

    Observable<ResponseWrapBean<Object>> submitRealPeopleAuth(String img);

    /**
     * Takes the same image string as submitRealPeopleAuth.
     */
    Observable<ResponseWrapBean<Object>> submitRealPeopleAuthV2(String img);

    Observable<ResponseWrapBean<Object>> modifySex(int sex);

    /**
     * The result is an Integer.
     */
    Observable<ResponseWrapBean<Integer>> yidunRealName(String appToken, String checkToken, int type, String body);

    Observable<ResponseWrapBean<RegisterConfig>> getRandomConfig();

    Observable<ResponseWrapBean<UserRealVerifyBean>> userRealVerifyGetVerify(String optical, String detect);

    Observable<ResponseWrapBean<QRCodeUrl>> qrcodeurl();

    /**
     * Takes the device and the app version.
     */
    Observable<ResponseWrapBean<InviteCodeBean>> getInviteCode(String device, String version);

    Observable<ResponseWrapBean<Object>> checkNickName(String nickName);

    /** The new password arrives encoded; code is the SMS code the user typed. */
    Observable<ResponseWrapBean<Object>> resetPassword(String phone, String code, String password);

    Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(String version, String oaid);

    Observable<ResponseWrapBean<YiDunCheck>> yiDunLivingCheck(String token, String detail);

    Observable<ResponseWrapBean<JsonObject>> lastAuthStatus();

    /**
     * Takes the password in the same encoded form as resetPassword.
     */
    Observable<ResponseWrapBean<Object>> setPassword(String password);

    Observable<ResponseWrapBean<Object>> cancelLogout();

    Observable<ResponseWrapBean<Object>> mobileVerify(String mobile, String code, String nationCode, String deviceId,
                                                      String channelId);

    Observable<ResponseWrapBean<WomanFirendSettingBean>> checkWomanRegister();

    /**
     * sex is a String here, while modifySex takes an int.
     */
    Observable<ResponseWrapBean<Object>> completeInfo(String nickName, String phone, int countryId, String city, String sex,
                                                      String birthday, String inviteCode, String avatar, String deviceId,
                                                      String channelId, String userAgent, String oaid);
}
