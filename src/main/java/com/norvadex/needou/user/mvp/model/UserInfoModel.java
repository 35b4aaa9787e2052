/*
 * Turns the user, wallet, social and feed operations of the UserApi contract into calls on
 * Retrofit service interfaces obtained from the repository manager that BaseModel holds, and
 * returns each call's RxJava Observable of ResponseWrapBean unchanged. Each method asks
 * mRepositoryManager for UserService, ApiService or TrendApi at call time. Where needed it first
 * packs its arguments into a JSON object and wraps that as an application/json RequestBody, then
 * returns the service call. No response is parsed, cached or retried here, and no request state is
 * kept between calls, so methods may run in any order. Nothing goes over the network until a
 * caller subscribes to the returned Observable.
 */
package com.norvadex.needou.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import app.net.response.ApiService;
import app.trend.api.TrendApi;
import app.module.common.user.mvp.contract.UserApi;
import app.user.api.UserService;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.bean.QRCodeUrl;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.needou.commonres.bean.BuyGuardBean;
import com.norvadex.needou.commonres.bean.CheckGuardBean;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonres.bean.ShanDePayBean;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.VipPlusListBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.IntimacyBean;
import com.norvadex.needou.expose.model.LabelBean;
import com.norvadex.needou.expose.model.MedalIdeBean;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.model.videoprice.VideoCardBean;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.user.di.module.entity.AlipayRealName;
import com.norvadex.needou.user.di.module.entity.AnswerBean;
import com.norvadex.needou.user.di.module.entity.BlacklistBean;
import com.norvadex.needou.user.di.module.entity.CarInfoBean;
import com.norvadex.needou.user.di.module.entity.CarListBean;
import com.norvadex.needou.user.di.module.entity.ChargeSetBean;
import com.norvadex.needou.user.di.module.entity.ChatVip;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.GoldGradeBean;
import com.norvadex.needou.user.di.module.entity.GoldIntegralDetailsItemBean;
import com.norvadex.needou.user.di.module.entity.IntegrationTansform;
import com.norvadex.needou.user.di.module.entity.MyCarportBean;
import com.norvadex.needou.user.di.module.entity.UserRealInfoBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.di.module.entity.VerifyStatusBean;
import com.norvadex.needou.user.di.module.entity.VipPackageBean;
import com.norvadex.needou.user.di.module.entity.detail.HobbiesBean;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.model.entity.BlackUserBean;
import com.norvadex.needou.user.mvp.model.entity.ChangChat;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.GoldMonthCard;
import com.norvadex.needou.user.mvp.model.entity.PayResultMoreBean;
import com.norvadex.needou.user.mvp.model.entity.PermissionBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from two public fields the model keeps no state, so each method works as a one-shot
 * factory: calling one twice builds two independent requests, and the arguments are fixed when the
 * method is called, not when the Observable is subscribed.
 */
public class UserInfoModel extends BaseModel implements UserApi {
    /**
     * Public and cleared by onDestroy. feedAdd serialises images and video with a fresh Gson
     * rather than this field, so replacing this instance does not change those request bodies.
     */
    public Gson mGson;
    /**
     * Public and cleared by onDestroy together with mGson; no request method here reads it.
     */
    public Application mApplication;

    /**
     * BaseModel stores the repository manager as mRepositoryManager, and every method below
     * resolves its Retrofit service through it, so a null manager makes each call fail with a
     * NullPointerException.
     */
    public UserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The map is forwarded unchanged, so its keys must match what UserService.privacySetting
     * declares; this model adds no defaults and does no validation.
     */
    @Override
    public Observable<ResponseWrapBean<PrivacySettingBean>> privacySetting(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).privacySetting(map);
    }

    /**
     * Builds {"userDevice": value} and posts it as the body. The media type carries no charset, so
     * OkHttp encodes the string as UTF-8 and appends charset=utf-8 to the Content-Type header;
     * every JSON body in this class is sent the same way.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> serviceConfig(String userDevice) {
        JsonObject object = new JsonObject();
        object.addProperty("userDevice",userDevice);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCustomerConfig(params);
    }

    /**
     * Numbers go in through addProperty(String, Number) and stay JSON numbers: pageNum 1 and
     * pageSize 20 give {"pageSize":20,"pageNum":1}, with keys kept in insertion order by Gson's
     * JsonObject.
     */
    @Override
    public Observable<ResponseWrapBean<UserGuardList>> userGuardList(int pageNum, int pageSize) {
        JsonObject object = new JsonObject();
        object.addProperty("pageSize",pageSize);
        object.addProperty("pageNum",pageNum);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserGuardList(params);
    }

    /**
     * The key is spelled toUserID here and in userGuardRemove, while most other bodies use
     * toUserId; JSON keys are case-sensitive, so the spelling must stay as the endpoint expects
     * it.
     */
    @Override
    public Observable<ResponseWrapBean<GuardBean>> userGuard(String toUserId) {
        JsonObject object = new JsonObject();
        object.addProperty("toUserID",toUserId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getOthersGuardian(params);
    }

    /**
     * The id is passed straight to the service method; how it is encoded (path, query or form) is
     * decided by that method's annotations, not here.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> unfollowsUser(String userId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).unfollowsUser(userId);
    }

    /**
     * Goes to ApiService rather than UserService; both the text and the target language code are
     * forwarded exactly as given.
     */
    @Override
    public Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(String text,String toLang) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).onTransLanguageText(text,toLang);
    }

    /**
     * Maps to UserService.getSignlist, a different endpoint from the signInfoV4 call that getSign
     * uses, so the two return different bean types.
     */
    @Override
    public Observable<ResponseWrapBean<UserSignBean>> getUserSign() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getSignlist();
    }

    @Override
    public Observable<ResponseWrapBean<WalletBean>> userWallet() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).userWallet();
    }

    @Override
    public Observable<ResponseWrapBean<UserWeChatInfo>> userWeChatInfo(String userId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).userWeChatInfo(userId);
    }

    /**
     * Paging values are forwarded as ints. Adding to the blacklist goes through UserService while
     * blackCancel uses ApiService, so a change to either endpoint belongs in its own interface.
     */
    @Override
    public Observable<ResponseWrapBean<ArrayList<BlacklistBean>>> blacklist(int pageNum,int pageSize) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).blacklist(pageNum,pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> addBlacklist(String toUserId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addBlacklist(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> blackCancel(String toUserId) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).blackCancel(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<List<PermissionBean>>> permissionList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).permissionList();
    }

    public Observable<ResponseWrapBean<PayResultMoreBean>> getChargeTickets() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getChargeTickets();
    }

    @Override
    public Observable<ResponseWrapBean<GoldMonthCard>> goldMonthCard() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).goldMonthCard();
    }

    /**
     * The id is added as a string, so even numeric text stays quoted: "12" gives
     * {"goldMealsId":"12"} rather than a JSON number.
     */
    @Override
    public Observable<ResponseWrapBean<CouponBean>> cashCouponBest(String id) {
        JsonObject object = new JsonObject();
        object.addProperty("goldMealsId",id);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getBestCoupon(params);
    }

    /**
     * Fetches the list data from UserService; integralTrans takes a single id string and forwards
     * it unchanged.
     */
    @Override
    public Observable<ResponseWrapBean<IntegrationTansform>> integralList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).integralList();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> integralTrans(String id) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).integralTrans(id);
    }

    @Override
    public Observable<ResponseWrapBean<GoldGradeBean>> getGold() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getGold();
    }


    /**
     * Like privacySetting, the caller's map is the whole request; nothing is added or checked
     * here.
     */
    @Override
    public Observable<ResponseWrapBean<ChargeSetBean>> chargeSetting(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).chargeSetting(map);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> addUserPhotoAlbum(String url) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addUserPhotoAlbum(url);
    }

    /**
     * targetUserId selects whose album is listed, and pageNum and pageSize are forwarded without
     * range checks.
     */
    @Override
    public Observable<ResponseWrapBean<ArrayList<UserPhotoBean>>> photoAlbum(String targetUserId,int pageNum,int pageSize) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).photoAlbum(targetUserId,pageNum,pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> photoAlbumSort(String photoIds) {
        // photoIds is one string handed over as is; the caller is responsible for building the
        // ordered id list in the format the endpoint expects.
        return mRepositoryManager.obtainRetrofitService(UserService.class).photoAlbumSort(photoIds);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> albumLike(String photoId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).albumLike(photoId);
    }

    /**
     * The five values go to ApiService.groupForbid in parameter order, with reason kept as an int.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> groupForbid(String userId,String groupId,int reason,String msg,String kind) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).groupForbid(userId,groupId,reason,msg,kind);
    }

    /**
     * Sends {"toUserId": userId} as a JSON body, whereas addBlacklist and unfollowsUser pass the
     * id directly as a service argument.
     */
    @Override
    public Observable<ResponseWrapBean<SelectLikeBean>> isLike(String userId) {
        JsonObject object = new JsonObject();
        object.addProperty("toUserId",userId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).isLike(params);
    }

    /**
     * Forwards to UserService.addReadLog; visitPage stays an int.
     */
    public Observable<ResponseWrapBean<Object>> addVisitorRecord(String targetUserId, int visitPage) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addReadLog(targetUserId,visitPage);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> requestAlipayOrder(Map<String, String> map) {
        // The payment map is forwarded unchanged to ApiService; requestWechatPayOrder works the
        // same way but yields a WxPayOrder instead of a raw JsonObject.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestAlipayOrder(map);
    }

    public Observable<ResponseWrapBean<List<RechargeGoldBean>>> goldQuickRecharge() {
        // Returns a List from ApiService, while rechargeGoldList returns an ArrayList from
        // UserService.getRechargeGoldList; these are two separate endpoints.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).goldQuickRecharge();
    }

    public Observable<ResponseWrapBean<ChatVip>> queryChatVip() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getChatVip();
    }

    public Observable<ResponseWrapBean<ArrayList<RechargeGoldBean>>> rechargeGoldList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getRechargeGoldList();
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<IntimacyBean>>> getIntimacy() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getIntimacy();
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<MedalIdeBean>>> getMedalInfo() {
        // getMedalInfo is served by ApiService.getTimeExaltedTags.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getTimeExaltedTags();
    }

    @Override
    public Observable<ResponseWrapBean<RechargeData>> getRechargeData(String appId, String userId) {
        // The appId argument is written under the key access_token and userId under userId, so a
        // body for ("a", "u") is {"access_token":"a","userId":"u"}.
        JsonObject object = new JsonObject();
        object.addProperty("access_token", appId);
        object.addProperty("userId", userId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getRechargeData(params);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> setAvatar(String avatar) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setAvatar(avatar);
    }

    public Observable<ResponseWrapBean<List<AnswerBean>>> userAnswers(String userId) {
        // Posts {"userId": userId} to getProfileAnswers and returns the list of AnswerBean.
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getProfileAnswers(params);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> addFeedback(String content, String contact) {
       // Content and contact are forwarded as two separate arguments; empty strings are not
       // filtered out here.
       return mRepositoryManager.obtainRetrofitService(UserService.class).addFeedback(content,contact);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> userChangePhone(String phone, String yzm) {
        // Both values are sent as JSON strings under phone and yzm, so a phone number keeps any
        // leading zeros.
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        object.addProperty("yzm", yzm);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).changePhone(params);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> sendCode(String phone, String validate) {
        // Fills the seven-argument ApiService.sendMessage with the phone, a fixed "86", the
        // validate value, three nulls and the current epoch milliseconds as a decimal string. The
        // timestamp is taken when sendCode is called, so re-subscribing to the same Observable
        // sends the same value again.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendMessage(phone, "86", validate, null, null, null,
                String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public Observable<ResponseWrapBean<Object>> userSign() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).userSign();
    }

    /**
     * catId is forwarded as an int to UserService.getLabelList.
     */
    public Observable<ResponseWrapBean<ArrayList<LabelBean>>> labelList(int catId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getLabelList(catId);
    }

    @Override
    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int type) {
        // The advert type is an int chosen by the caller; this model does not restrict its range.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).advertList(type);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> modifySex(int userType) {
        // userType is forwarded as an int to UserService.modifySex.
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifySex(userType);
    }


    @Override
    public Observable<ResponseWrapBean<Object>> photoAlbumDelete(String photoId) {
        // Deletes by a single photo id; to reorder instead use photoAlbumSort, and to add use
        // addUserPhotoAlbum with a URL.
        return mRepositoryManager.obtainRetrofitService(UserService.class).photoAlbumDelete(photoId);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> setVoice(String voice, int second,int voice_price) {
        // The voice string, its length in seconds and voice_price are forwarded in that order; the
        // response comes back as a raw JsonObject.
        return mRepositoryManager.obtainRetrofitService(UserService.class).setVoice(voice,second,voice_price);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> voiceLike(String voiceId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).voiceLike(voiceId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> submitRealPeopleAuth(String photo) {
        // The photo string is forwarded unchanged to submitRealPeopleAuth.
        return mRepositoryManager.obtainRetrofitService(UserService.class).submitRealPeopleAuth(photo);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> temporarySetting(int type) {
        // The int argument is written under the key status, for example 1 gives {"status":1}.
        JsonObject object = new JsonObject();
        object.addProperty("status", type);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).setTemporarySetting(params);
    }


    @Override
    public Observable<ResponseWrapBean<VerifyStatusBean>> verifyStatus() {
        // Takes no arguments; the VerifyStatusBean is returned as the server sends it.
        return mRepositoryManager.obtainRetrofitService(UserService.class).verifyStatus();
    }

    @Override
    public Observable<ResponseWrapBean<AppUpdateBean>> checkAppUpdate(String appId, boolean needUpdate,String channel) {
        // The flag becomes 1 or 0, and a null channel becomes an empty string: (id, true, null)
        // calls getAppVersion(id, "", 1, "") and (id, false, "x") calls getAppVersion(id, "", 0,
        // "x").
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAppVersion(appId,"",needUpdate ? 1 : 0,channel == null ? "" : channel);
    }

    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        // Returns the TencentCosSecretBean from ApiService without storing it, so each call
        // fetches it again.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).tencentCosSecret();
    }

    @Override
    public Observable<ResponseWrapBean<List<GiftItem>>> giftList(int inType,String sortType) {
        // inType and sortType are forwarded to ApiService.giftList unchanged.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).giftList(inType,sortType);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> giftsSort(RequestBody params) {
        // The caller builds the whole RequestBody, including its content type; giftsDisplay below
        // works the same way.
        return mRepositoryManager.obtainRetrofitService(UserService.class).giftsSort(params);
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<GiftNewBean>>> giftsDisplay(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).giftsDisplay(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> aboutLicense() {
        // aboutLicense is served by ApiService.getAppQualifyImg.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAppQualifyImg();
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<GiftNewBean>>> giftsReceived(String userId, int pageNum, int pageSize) {
        // userId selects whose received gifts are listed; paging values are forwarded unchanged.
        return mRepositoryManager.obtainRetrofitService(UserService.class).giftsReceived(userId,pageNum,pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<CallChargeData>> getCallPrice(String toUserId) {
        // Returns the price data for calling toUserId; getUserVoicePrice and getUserVideoPrice
        // fetch voice and video prices as raw JsonObjects instead.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getCallPrice(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<CheckGuardBean>> checkGuard(String guardUserId) {
        // Goes to ApiService.checkGuard, whereas guard (adding) and userGuardRemove go through
        // UserService.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).checkGuard(guardUserId);
    }

    public Observable<ResponseWrapBean<Object>> queryAliPayActivity() {
        // Served by UserService.getSpecialOffer; the result is an untyped Object.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getSpecialOffer();
    }

    /**
     * 购买守护列表
     */
    @Override
    public Observable<ResponseWrapBean<BuyGuardBean>> buyGuardList(String toUserId) {
        // Takes only the target user id and returns a BuyGuardBean from ApiService.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).buyGuardList(toUserId);
    }

    /**
     * 女神打招呼
     */
    @Override
    public Observable<ResponseWrapBean<Object>> girlChatup(String msgId) {
       // The message id is forwarded unchanged to ApiService.girlChatup.
       return mRepositoryManager.obtainRetrofitService(ApiService.class).girlChatup(msgId);
    }


    public Observable<ResponseWrapBean<Object>> guard(String guardUserId) {
        // Served by UserService.addGuard with the guarded user's id.
        return mRepositoryManager.obtainRetrofitService(UserService.class).addGuard(guardUserId);
    }

    /**
     * 发送信息
     */
    @Override
    public Observable<ResponseWrapBean<Object>> sendMessage(String toUserId, String userDevice,String content, String scenes, String msgId, String realContent) {
        // Forwards to the seven-argument ApiService.sendMessage with null in the second slot and
        // the remaining arguments in parameter order.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendMessage(toUserId, null, userDevice, content,  scenes, msgId, realContent);
    }

    /**
     * 女生打招呼
     */
    public Observable<ResponseWrapBean<JsonObject>> clipChatUp(String toUserId) {
        // Served by ApiService.sendHand and returns a raw JsonObject.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendHand(toUserId);
    }

    public Observable<ResponseWrapBean<Object>> sendVideoDialog(String friendId) {
        // Posts {"toUserId": friendId} to UserService.sendVideoDialog.
        JsonObject jsonObject001 = new JsonObject();
        jsonObject001.addProperty("toUserId",friendId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), jsonObject001.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).sendVideoDialog(params);
    }

    /**
     * 关注聊天
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> accordChatUp(String toUserId, String msgId, String postMsgId) {
        // The three ids are forwarded in parameter order; the result is a raw JsonObject.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).accordChatUp(toUserId, msgId,postMsgId);
    }

    public Observable<ResponseWrapBean<JsonObject>> checkRealPerson() {
        // Served by UserService.getLastRealityStatus with no arguments.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getLastRealityStatus();
    }

    @Override
    public Observable<ResponseWrapBean<ArrayList<GoldIntegralDetailsItemBean>>> goldFlowDetails(int page,int size) {
        // page and size are forwarded as ints to goldFlowDetails.
        return mRepositoryManager.obtainRetrofitService(UserService.class).goldFlowDetails(page,size);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> userHiding(String targetUserId,int hidingStatus) {
        // Sends the target id as a string and hidingStatus as a JSON number, for example
        // {"targetUserId":"u","hidingStatus":1}.
        JsonObject object = new JsonObject();
        object.addProperty("targetUserId", targetUserId);
        object.addProperty("hidingStatus", hidingStatus);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).setUserHidden(params);
    }

    @Override
    public Observable<ResponseWrapBean<BlackUserBean>> userHomePage(String toUserId) {
        // Posts {"toUserId": toUserId} to getHomePage; the response is typed as BlackUserBean.
        JsonObject object = new JsonObject();
        object.addProperty("toUserId", toUserId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getHomePage(params);
    }

    public Observable<ResponseWrapBean<Object>> carOnline(String carId) {
        // carOnline and carOffline each take only the car id and call setCarOnline and
        // setCarOffline respectively.
        return mRepositoryManager.obtainRetrofitService(UserService.class).setCarOnline(carId);
    }

    public Observable<ResponseWrapBean<ShanDePayBean>> shanDePay(String comboId, String buyType, String payType) {
        // Uses org.json instead of Gson. With org.json, put with a null value removes the key, so
        // a null comboId is left out of the body, whereas Gson bodies elsewhere write a JSON null.
        JSONObject payResult = new JSONObject();
        try {
            payResult.put("comboId", comboId);
            payResult.put("buyType", buyType);
            payResult.put("payType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), payResult.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).payShande(body);
    }


    /**
     *
     * @param giftId  礼物ID
     * @param giftName  礼物名称
     * @param toUserID 房间主人ID
     * @param scenes 特殊需求(一般不需要传)
     * @return
     */
    @Override
    public Observable<ResponseWrapBean<Object>> giftBestowGift(int giftId,String giftName, String toUserID, int giftCount, String scenes) {
        // Forwards giftId, toUserID, giftCount and scenes to ApiService.bestowGift.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).bestowGift(giftId,toUserID,giftCount,scenes);
    }

    @Override
    public Observable<ResponseWrapBean<QRCodeUrl>> qrcodeurl(int type) {
        // Sends only {"type": n}; the overload with toUserId posts to the same getWxQrCodeUrl
        // endpoint and adds bindUserId.
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getWxQrCodeUrl(params);
    }

    @Override
    public Observable<ResponseWrapBean<WxPayOrder>> requestWechatPayOrder(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).requestWechatPayOrder(map);
    }

    public Observable<ResponseWrapBean<SignList>> getSign() {

        // Served by UserService.signInfoV4 and returns a SignList.
        return mRepositoryManager.obtainRetrofitService(UserService.class).signInfoV4();
    }

    @Override
    public Observable<ResponseWrapBean<Object>> setFreeVideoCall(int status, String id) {
        // status is written as a JSON number and the id under toUserId: (1, "u") gives
        // {"status":1,"toUserId":"u"}.
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("toUserId", id);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).setFreeVideo(params);
    }

    public Observable<ResponseWrapBean<Object>> carOffline(String carId) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setCarOffline(carId);
    }

    @Override
    public Observable<ResponseWrapBean<VipPlusListBean>> vipPlusList(String type) {
        // The type string is forwarded unchanged to ApiService.vipPlusList.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).vipPlusList(type);
    }

    @Override
    public Observable<ResponseWrapBean<AlipayRealName>> submitRealNameParams(String name, String idno, String phone) {
        // name, idno and phone are forwarded in that order; checkRealName takes only a name and
        // returns a Boolean result.
        return mRepositoryManager.obtainRetrofitService(UserService.class).submitRealNameParams(name, idno, phone);
    }

    @Override
    public Observable<ResponseWrapBean<Boolean>> checkRealName(String realName) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).checkRealName(realName);
    }

    public Observable<ResponseWrapBean<Object>> userGuardRemove(String toUserId, String type) {
        // Uses the toUserID spelling like userGuard and adds type as a string, for example
        // {"toUserID":"u","type":"1"}.
        JsonObject object = new JsonObject();
        object.addProperty("toUserID", toUserId);
        object.addProperty("type", type);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).removeGuardV4(params);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> inviteUpdateCode(String mobileCode, String wxCode) {
        // mobileCode is written under userId and wxCode under toUserId, then posted to
        // ApiService.inviteWechatIntimacy.
        JsonObject object = new JsonObject();
        object.addProperty("userId", mobileCode);
        object.addProperty("toUserId", wxCode);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).inviteWechatIntimacy(jsonBody);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> uploadUserInfo(Map<String, Object> map) {
        // The map carries Object values and is forwarded unchanged; how those values are encoded
        // is decided by UserService.uploadUserInfo.
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadUserInfo(map);
    }

    public Observable<ResponseWrapBean<ArrayList<CarInfoBean>>> getCarInfo(String carId) {
        // Returns the car details list for carId from UserService.getCarInfo.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCarInfo(carId);
    }

    public Observable<ResponseWrapBean<Object>> modifyWeixinIntimacy(String weixinCode, String modifyFlag) {
        // weixinCode is written under userId and modifyFlag under intimacyNumber; both remain JSON
        // strings.
        JsonObject object = new JsonObject();
        object.addProperty("userId", weixinCode);
        object.addProperty("intimacyNumber", modifyFlag);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addWechatIntimacy(jsonBody);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> chatByUserInfo(String id) {
        // The id is forwarded unchanged and the result is a raw JsonObject.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).chatByUserInfo(id);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> inviteUserCall(String toUserId, String callType) {
        // Posts toUserId and callType to ApiService.inviteVideoCall; callUser instead starts a
        // call through startVideoCall with callMode and scenes as well.
        JsonObject object = new JsonObject();
        object.addProperty("toUserId", toUserId);
        object.addProperty("callType", callType);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).inviteVideoCall(jsonBody);
    }

    /**
     * 开启系统聊天
     */
    @Override
    public Observable<ResponseWrapBean<Object>> openSystemChatUp(int msgId) {
        // msgId is an int here, unlike the string msgId taken by girlChatup and accordChatUp.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).openSystemChatUp(msgId);
    }

    /**
     * 上报播放事件
     */
    @Override
    public Observable<ResponseWrapBean<Object>> trendsClickEvent(int eventType, String id) {
        // eventType is written as a JSON number and the id as a string under eventId, then posted
        // through TrendApi.recordClickEvent.
        JsonObject object = new JsonObject();
        object.addProperty("eventType", eventType);
        object.addProperty("eventId", id);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).recordClickEvent(jsonBody);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> trendsLike(String id, String isLike) {
        // isLike is forwarded as a string, so the caller chooses its exact text.
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).trendsLike(id, isLike);
    }

    /**
     * 获取动态列表
     */

    @Override
    public Observable<ResponseWrapBean<ArrayList<TrendsBean>>> trendsList(int subjectId, String sex, String feedId, int y, int pageNum, int pageSize) {
        // Integer arguments stay JSON numbers and strings stay strings; subjectId is sent as
        // topicId, y as type, and pageNum and pageSize as page and size. A null feedId becomes a
        // JSON null under last_id.
        JsonObject object = new JsonObject();
        object.addProperty("topicId", subjectId);
        object.addProperty("user_id", sex);
        object.addProperty("last_id", feedId);
        object.addProperty("type", y);
        object.addProperty("page", pageNum);
        object.addProperty("size", pageSize);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).loadFeedList(params);
    }

    public Observable<ResponseWrapBean<Object>> invitedVoiceCall(String userId) {
        // Passes the user id directly to ApiService.inviteVoiceCall without building a JSON body.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).inviteVoiceCall(userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> largeRechargeReminder(String type) {
        // The type string is forwarded unchanged to UserService.largeRechargeReminder.
        return mRepositoryManager.obtainRetrofitService(UserService.class).largeRechargeReminder(type);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> inviteOperation(String toUserId, String inviteAction) {
        // toUserId and inviteAction are forwarded unchanged to ApiService.inviteOperation.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).inviteOperation(toUserId, inviteAction);
    }

    /**
     * 添加动态
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> feedAdd(int topic_id, int type, String text, String voice, String place, VideoBean video, List<ImageBean> images, String voice_time, String lat, String lng, String unusedExtra1, String unusedExtra2, String unusedExtra3, String vroomID, String vroomAvatar, String vroomOwner, String vroomTitle, String vroomDesc, int status) {
        // Builds the feed body step by step; which optional fields appear depends on topic_id,
        // voice_time and the content type, and the body is posted through ApiService.addFeed.
        JsonObject object = new JsonObject();
        // A topic id of zero or less means no topic, so the subject key is left out rather than
        // sent as 0.
        if (topic_id > 0) {
            object.addProperty("subject", topic_id);
        }
        object.addProperty("c_type", type);
        object.addProperty("content", text);
        // voice and voice_time are sent only when voice_time is neither null nor empty; a voice
        // URL without a duration is dropped.
        if (!TextUtils.isEmpty(voice_time)) {
            object.addProperty("voice", voice);
            object.addProperty("voice_time", voice_time);
        }
        object.addProperty("position", place);
        object.addProperty("lat", lat);
        object.addProperty("lng", lng);
        // Type 1 adds images, type 2 adds the video and type 4 adds the five vroom fields; any
        // other type adds none of them.
        if (type == 1) {
            // The list is serialised with Gson and stored as a JSON string, so two images give
            // "imgs":"[{...},{...}]", a string holding JSON rather than a nested array.
            object.addProperty("imgs", new Gson().toJson(images));
        } else if (type == 2) {
            object.addProperty("video", new Gson().toJson(video));
        } else if (type == 4) {
            object.addProperty("vroomID", vroomID);
            object.addProperty("vroomAvatar", vroomAvatar);
            object.addProperty("vroomOwner", vroomOwner);
            object.addProperty("vroomTitle", vroomTitle);
            object.addProperty("vroomDesc", vroomDesc);
        }
        // sendToFriend is always present and takes the int status argument.
        object.addProperty("sendToFriend", status);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addFeed(params);
    }

    public Observable<ResponseWrapBean<ArrayList<MyCarportBean>>> getMyCarport(String userId) {
        // Returns the car list for userId from UserService.getMyCar; buyCarList returns the
        // catalogue from getCarList.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getMyCar(userId);
    }

    public Observable<ResponseWrapBean<ArrayList<CarListBean>>> buyCarList() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCarList();
    }


    public Observable<ResponseWrapBean<ChangChat>> getChangChat(String id) {
        // Served by UserService.getChatVipBanner with the given id.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getChatVipBanner(id);
    }

    @Override
    public Observable<ResponseWrapBean<UserSealBean>> userSeal(String toUserId) {
        // Posts {"toUserId": toUserId} to UserService.getUserSeal.
        JsonObject object = new JsonObject();
        object.addProperty("toUserId", toUserId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserSeal(params);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> likeOrDisLike(String userId, Integer isFriend) {
        // isFriend is a boxed Integer sent under status; a null value becomes a JSON null, for
        // example {"toUserId":"u","status":null}.
        JsonObject object = new JsonObject();
        object.addProperty("toUserId", userId);
        object.addProperty("status", isFriend);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).likeOrDisLike(params);
    }

    @Override
    public Observable<ResponseWrapBean<HobbiesBean>> loadUserHobbies() {
        // loadUserHobbies and loadUserLabel only read data; the matching uploads take caller-built
        // RequestBody objects.
        return mRepositoryManager.obtainRetrofitService(UserService.class).loadUserHobbies();
    }

    @Override
    public Observable<ResponseWrapBean<LabelTagBean>> loadUserLabel() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).loadUserLabel();
    }

    @Override
    public Observable<ResponseWrapBean<UserRealInfoBean>> getUserRealInfo() {
        // Takes no arguments and returns a UserRealInfoBean from UserService.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserRealInfo();
    }

    @Override
    public Observable<ResponseWrapBean<VideoCardBean>> getVideoCard(int pageSize ) {
        // pageSize is the only argument and is forwarded to ApiService.getVipCardList.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getVipCardList(pageSize);
    }

    @Override
    public Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(String userId, String channel) {
        // userId is sent as user_id and channel as source, for example
        // {"user_id":"u","source":"c"}.
        JsonObject object = new JsonObject();
        object.addProperty("user_id", userId);
        object.addProperty("source", channel);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(UserService.class).userAllInfo(params);
    }

    @Override
    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String userId) {
        // Returns the basic UserCache data for userId from ApiService, while userAllInfo returns
        // the detailed bean from UserService.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).userBaseInfo(userId);
    }

    @Override
    public Observable<ResponseWrapBean<List<com.norvadex.needou.expose.model.PhonographBean>>> phonographList() {
        // Always asks for the first page with 20 items; the method has no paging parameters.
        return mRepositoryManager.obtainRetrofitService(TrendApi.class).phonographList(1, 20);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> uploadHobbiesLabel(RequestBody body) {
        // Both uploads forward the caller's body unchanged to ApiService.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadHobbiesLabel(body);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> uploadUserLabel(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadUserLabel(body);
    }

    public Observable<ResponseWrapBean<JsonObject>> queryHot(String mUserId) {
        // Served by UserService.getTogetherQmd with the given user id.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getTogetherQmd(mUserId);
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs first, then the two public fields are set to null; no request
        // method in this class reads those fields.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    public Observable<ResponseWrapBean<ArrayList<VipPackageBean>>> vipPackageList(int userId) {
        // userId is an int here, unlike the string user ids used by the other methods.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getVipList(userId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> reportUser(String toUserId, String reasonText, String reason, int reasonID, int type, String images, String videos, int roomId) {
        // The eight values are forwarded in parameter order, with an empty string added as the
        // ninth argument.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).report(toUserId,reasonText,reason,reasonID,type,images,videos,roomId,"");
    }

    @Override
    public Observable<ResponseWrapBean<QRCodeUrl>> qrcodeurl(int type, String toUserId) {
        // Same endpoint as the one-argument overload; bindUserId is added, for example
        // {"type":2,"bindUserId":"u"}.
        JsonObject object = new JsonObject();
        object.addProperty("type", type);
        object.addProperty("bindUserId", toUserId);
        RequestBody params = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getWxQrCodeUrl(params);
    }

    @Override
    public Observable<ResponseWrapBean<YiDunCheck>> yiDunLivingCheck(String token,String version) {
        // Uses org.json, so a null token or version removes its key instead of writing null;
        // version is sent under versionName.
        JSONObject payResult = new JSONObject();
        try {
            payResult.put("token", token);
            payResult.put("versionName", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), payResult.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).yiDunLivingCheck(body);

    }

    public Observable<ResponseWrapBean<Boolean>> checkWechatTime(String toUserId) {
        // Returns a Boolean wrapped in ResponseWrapBean for the given user.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).checkWechatTime(toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> follow(String toUserId) {
        // Always sends an empty string as the second argument to ApiService.followFeed.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).followFeed(toUserId, "");
    }

    @Override
    public Observable<ResponseWrapBean<Object>> callUser(String toUserId, String callType, String callMode, String scenes) {
        // All four values are written as JSON strings, for example
        // {"toUserId":"u","callType":"1","callMode":"m","scenes":"s"}, and posted to
        // startVideoCall.
        JsonObject object = new JsonObject();
        object.addProperty("toUserId", toUserId);
        object.addProperty("callType", callType);
        object.addProperty("callMode", callMode);
        object.addProperty("scenes", scenes);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        return mRepositoryManager.obtainRetrofitService(ApiService.class).startVideoCall(body);
    }

    @Override
    public Observable<ResponseWrapBean<GroupManagersBean>> getGroupManagers(String roomID) {
        // roomID is forwarded unchanged to ApiService.getGroupManagers.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getGroupManagers(roomID);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> deleteWechat() {
        // Takes no arguments and calls ApiService.deleteWechat.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteWechat();
    }

    public Observable<ResponseWrapBean<JsonObject>> getUserVoicePrice( String userId) {
        // Returns a raw JsonObject, so callers have to read the price fields by name.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getUserVoicePrice(userId);
    }

    public Observable<ResponseWrapBean<JsonObject>> getUserVideoPrice(String userId) {
        // Works like getUserVoicePrice, but calls the video price endpoint.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getUserVideoPrice(userId);
    }

}
