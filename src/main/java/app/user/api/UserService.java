/*
 * Declares the Retrofit endpoints for the user module: profile and album editing, visitors, gifts,
 * guards, blacklist, real-name checks, points, gold and VIP lists, and the car spot feature. Each
 * method only describes an HTTP request. Retrofit builds the implementation, and with its RxJava
 * adapter the request runs when the returned Observable is subscribed. Every response is decoded
 * into ResponseWrapBean, whose type argument is the payload model: Object where no model is
 * declared, and a Gson JsonObject where the payload is read untyped. Form methods send @Field
 * values url-encoded, while @Body methods send a caller-built RequestBody or a Map serialized by
 * the configured converter.
 */
package app.user.api;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.LabelBean;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.SignDataBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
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
import com.norvadex.needou.user.di.module.entity.IntegralTransRecordBean;
import com.norvadex.needou.user.di.module.entity.IntegrationTansform;
import com.norvadex.needou.user.di.module.entity.MyCarportBean;
import com.norvadex.needou.user.di.module.entity.PunishmentBean;
import com.norvadex.needou.user.di.module.entity.UnreadAskBean;
import com.norvadex.needou.user.di.module.entity.UserRealInfoBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.di.module.entity.VerifyStatusBean;
import com.norvadex.needou.user.di.module.entity.VipPackageBean;
import com.norvadex.needou.user.di.module.entity.VisitorData;
import com.norvadex.needou.user.di.module.entity.detail.HobbiesBean;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.model.entity.BlackUserBean;
import com.norvadex.needou.user.mvp.model.entity.ChangChat;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.FastPayComboBean;
import com.norvadex.needou.user.mvp.model.entity.GoldMonthCard;
import com.norvadex.needou.user.mvp.model.entity.PayResultMoreBean;
import com.norvadex.needou.user.mvp.model.entity.PermissionBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.norvadex.needou.user.mvp.model.entity.ReportStatusBean;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;
import com.norvadex.needou.user.mvp.model.entity.ViolatioBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    /**
     * Lists labels for one sort_id. Because the parameter is a primitive int, the field is always
     * present in the form, even when it is 0.
     */
    @FormUrlEncoded
    @POST("/labels/list")
    Observable<ResponseWrapBean<ArrayList<LabelBean>>> getLabelList(@Field("sort_id") int sort_id);

    /**
     * Has no parameters, so the POST goes out with an empty body, and the gear data is read into
     * GoldGradeBean.
     */
    @POST("/vip/for-gear")
    Observable<ResponseWrapBean<GoldGradeBean>> getGold();

    @FormUrlEncoded
    @POST("/vip/list")
    Observable<ResponseWrapBean<ArrayList<VipPackageBean>>> getVipList(@Field("sort_id") int sort_id);

    /**
     * This path and a few others have no leading slash, so Retrofit resolves them against the base
     * URL's own path. Paths that start with a slash replace that path from the host root.
     */
    @POST("user/sign-in")
    Observable<ResponseWrapBean<Object>> userSign();

    /**
     * Retrofit sends a RequestBody parameter unchanged, so the caller decides both the content and
     * its media type.
     */
    @POST("user/change-phone")
    Observable<ResponseWrapBean<Object>> changePhone(@Body RequestBody body);

    @GET("user/sign-in-list")
    Observable<ResponseWrapBean<UserSignBean>> getSignlist();

    /**
     * Posts the voiceUrl value as the url field, together with time and type, to the set-video
     * endpoint. The reply payload comes back as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("/user/set-video")
    Observable<ResponseWrapBean<JsonObject>> setVoice(@Field("url") String voiceUrl, @Field("time") int time, @Field("type") int type);

    @FormUrlEncoded
    @POST("/user/unfollows")
    Observable<ResponseWrapBean<Object>> unfollowsUser(@Field("to_user_id") String user_id);

    /**
     * Shares its path with signInfo. The two differ only in the model the response is decoded
     * into: SignList here and SignDataBean there.
     */
    @POST("/spring/user/sign/list")
    Observable<ResponseWrapBean<SignList>> signInfoV4();


    @POST("/spring/user/sign/list")
    Observable<ResponseWrapBean<SignDataBean>> signInfo();

    @POST("/spring/activity/animal_game/get_charge_tickets")
    Observable<ResponseWrapBean<PayResultMoreBean>> getChargeTickets();

    @GET("/spring/charge/aliPay/wap/specialOffer")
    Observable<ResponseWrapBean<Object>> getSpecialOffer();

    @POST("/gold/pop-up-list")
    Observable<ResponseWrapBean<List<FastPayComboBean>>> getFastPayCombo();

    @GET("/spring/charge/golds/list/v2")
    Observable<ResponseWrapBean<List<FastPayComboBean>>> getFastPayComboWithChargeType(@Query("chargeType") String chargeType);

    @FormUrlEncoded
    @POST("/user-album/add")
    Observable<ResponseWrapBean<JsonObject>> addUserPhotoAlbum(@Field("url") String url);

    @FormUrlEncoded
    @POST("/user/set-avatar")
    Observable<ResponseWrapBean<Object>> setAvatar(@Field("url") String url);


    @POST("/spring/appconfig/customerConfig")
    Observable<ResponseWrapBean<JsonObject>> getCustomerConfig(@Body RequestBody body);

    @GET("/user/is-open-report")
    Observable<ResponseWrapBean<ReportStatusBean>> isShowReportList();

    @GET("/app/permission-list")
    Observable<ResponseWrapBean<List<PermissionBean>>> permissionList();

    /**
     * Pages through one user's album. The fields are form-encoded in parameter order as user_id,
     * page, size.
     */
    @FormUrlEncoded
    @POST("/user-album/list")
    Observable<ResponseWrapBean<ArrayList<UserPhotoBean>>> photoAlbum(@Field("user_id") String user_id,
                                                                      @Field("page") int page,
                                                                      @Field("size") int size);

    @FormUrlEncoded
    @POST("/user-album/del")
    Observable<ResponseWrapBean<Object>> photoAlbumDelete(@Field("img_id") String img_id);

    /**
     * The new order travels as a single sorts string, so its format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("/user-album/change-sort")
    Observable<ResponseWrapBean<Object>> photoAlbumSort(@Field("sorts") String sorts);

    @FormUrlEncoded
    @POST("/user-album/likes")
    Observable<ResponseWrapBean<Object>> albumLike(@Field("img_id") String imgId);

    /**
     * Relative path, like user/sign-in. Lists guards filtered by a type string, paged by page and
     * size.
     */
    @FormUrlEncoded
    @POST("guardian/list")
    Observable<ResponseWrapBean<List<GuardBean>>> getGuardList(@Field("type") String type,
                                                               @Field("page") int page,
                                                               @Field("size") int size);


    /**
     * Sends the target as the toUserID field, in that exact casing, plus a type string.
     * removeGuardV4 instead takes a caller-built body.
     */
    @FormUrlEncoded
    @POST("/guardian/remove-guard")
    Observable<ResponseWrapBean<Object>> removeGuard(@Field("toUserID") String toUserID,
                                                     @Field("type") String type);


    @POST("/guardian/others-guardian")
    Observable<ResponseWrapBean<GuardBean>> getOthersGuardian(@Body RequestBody body);


    @POST("/guardian/remove-guard-v4")
    Observable<ResponseWrapBean<Object>> removeGuardV4(@Body RequestBody body);


    @FormUrlEncoded
    @POST("/guardian/guard")
    Observable<ResponseWrapBean<Object>> addGuard(@Field("toUserID") String toUserID);



    @GET("/spring/backend/verifyStatus")
    Observable<ResponseWrapBean<VerifyStatusBean>> verifyStatus();

    /**
     * Returns one VisitorData wrapper. myVisitorRecord uses the same type, page and size fields
     * but returns a bare list of the nested VisitorBean entries.
     */
    @FormUrlEncoded
    @POST("/user/read-log")
    Observable<ResponseWrapBean<VisitorData>> visitorRecord(@Field("type") int type,
                                                            @Field("page") int page,
                                                            @Field("size") int size);


    @FormUrlEncoded
    @POST("/user/self-read-log")
    Observable<ResponseWrapBean<List<VisitorData.VisitorBean>>> myVisitorRecord(@Field("type") int type,
                                                                                @Field("page") int page,
                                                                                @Field("size") int size);

    /**
     * Form-based and paged by to_user_id. giftsDisplay instead takes a caller-built body and
     * returns the same GiftNewBean list type.
     */
    @FormUrlEncoded
    @POST("/gift/user-gift-list")
    Observable<ResponseWrapBean<ArrayList<GiftNewBean>>> giftsReceived(@Field("to_user_id") String userId,
                                                                       @Field("page") int page,
                                                                       @Field("size") int size);

    @POST("/spring/user/gifts/list")
    Observable<ResponseWrapBean<ArrayList<GiftNewBean>>> giftsDisplay(@Body RequestBody body);

    @POST("/spring/user/gifts/sort")
    Observable<ResponseWrapBean<Object>> giftsSort(@Body RequestBody body);

    @POST("/user-album/last-reality-status")
    Observable<ResponseWrapBean<JsonObject>> getLastRealityStatus();


    @POST("/spring/temporary/setting")
    Observable<ResponseWrapBean<Object>> setTemporarySetting(@Body RequestBody body);


    @POST("/spring/user/penaltyNotice/list")
    Observable<ResponseWrapBean<ViolatioBean>> getPenaltyList(@Body RequestBody body);


    @POST("/spring/friend/user_seal")
    Observable<ResponseWrapBean<UserSealBean>> getUserSeal(@Body RequestBody body);

    @POST("/spring/user/userHiding/hidden")
    Observable<ResponseWrapBean<Object>> setUserHidden(@Body RequestBody body);


    @GET("/spring/user/tags/pre_edit")
    Observable<ResponseWrapBean<LabelTagBean>> loadUserLabel();

    @GET("/spring/user/hobbies/pre_edit")
    Observable<ResponseWrapBean<HobbiesBean>> loadUserHobbies();

    /**
     * The map becomes the request body through the configured converter. Keys and values must be
     * strings here, whereas uploadUserInfo accepts Object values.
     */
    @POST("/user/cost-config")
    Observable<ResponseWrapBean<ChargeSetBean>> chargeSetting(@Body Map<String, String> map);

    @POST("/user/yinsi-config")
    Observable<ResponseWrapBean<PrivacySettingBean>> privacySetting(@Body Map<String, String> map);

    @POST("/spring/video/sendVideoDialog")
    Observable<ResponseWrapBean<Object>> sendVideoDialog(@Body RequestBody body);

    @POST("/spring/video/setFreeVideo")
    Observable<ResponseWrapBean<Object>> setFreeVideo(@Body RequestBody body);

    @POST("/user/home-page")
    Observable<ResponseWrapBean<BlackUserBean>> getHomePage(@Body RequestBody body);

    @POST("/spring/coin_activity/profile_answers")
    Observable<ResponseWrapBean<List<AnswerBean>>> getProfileAnswers(@Body RequestBody body);

    @POST("/spring/cashcoupon/user/best")
    Observable<ResponseWrapBean<CouponBean>> getBestCoupon(@Body RequestBody body);


    @POST("/user-guard/user-list")
    Observable<ResponseWrapBean<UserGuardList>> getUserGuardList(@Body RequestBody body);

    // 获取用户详细信息
    @POST("/user/info")
    Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/wechat-info/look")
    Observable<ResponseWrapBean<UserWeChatInfo>> userWeChatInfo(@Field("user_id") String user_id);

    /**
     * Records a visit to to_user_id. The int type is always sent, because a primitive cannot be
     * absent.
     */
    @FormUrlEncoded
    @POST("/user/add-read-log")
    Observable<ResponseWrapBean<Object>> addReadLog(@Field("to_user_id") String user_id,
                                                    @Field("type") int type);

    @POST("user-real-verify/get-user-real-info")
    Observable<ResponseWrapBean<UserRealInfoBean>> getUserRealInfo();

    @FormUrlEncoded
    @POST("/user-real-verify/add")
    Observable<ResponseWrapBean<Object>> submitRealPeopleAuth(@Field("img") String img);

    @FormUrlEncoded
    @POST("/chat-vip/banner")
    Observable<ResponseWrapBean<ChangChat>> getChatVipBanner(@Field("page") String page);

    @POST("/user/unread-asklog")
    Observable<ResponseWrapBean<UnreadAskBean>> unReadVisitorRecord();


    /**
     * Queries a certification by certify_id, and the payload is decoded as a Boolean.
     */
    @FormUrlEncoded
    @POST("ali/certify-query")
    Observable<ResponseWrapBean<Boolean>> checkRealName(@Field("certify_id") String certifyId);

    @FormUrlEncoded
    @POST("ali/real-verify")
    Observable<ResponseWrapBean<AlipayRealName>> submitRealNameParams(@Field("cert_name") String certName,
                                                                      @Field("mobile") String mobile,
                                                                      @Field("cert_no")String cert_no);

    @FormUrlEncoded
    @POST("/black/add")
    Observable<ResponseWrapBean<Object>> addBlacklist(@Field("to_user_id") String userId);

    /**
     * Parameter order is size before page, the reverse of the other paged calls here, so
     * positional arguments must follow this order.
     */
    @FormUrlEncoded
    @POST("/black/list")
    Observable<ResponseWrapBean<ArrayList<BlacklistBean>>> blacklist(@Field("size") int size, @Field("page") int page);

    /**
     * The image field is omitted from the form when it is null, leaving only content.
     */
    @FormUrlEncoded
    @POST("/feedback/add")
    Observable<ResponseWrapBean<Object>> addFeedback(@Field("content") String content, @Field("image") String image);


    @FormUrlEncoded
    @POST("/user/likes-video")
    Observable<ResponseWrapBean<JsonObject>> voiceLike(@Field("to_user_id") String userId);

    @POST("/point/list")
    Observable<ResponseWrapBean<IntegrationTansform>> integralList();

    @POST("/point/change-log")
    Observable<ResponseWrapBean<ArrayList<IntegralTransRecordBean>>> integralTransRecord();

    /**
     * Exchanges points for the package given by meals_id. The resulting history is fetched
     * separately through integralTransRecord.
     */
    @FormUrlEncoded
    @POST("/point/change")
    Observable<ResponseWrapBean<Object>> integralTrans(@Field("meals_id") String id);

    /**
     * Paged point history. goldFlowDetails pages gold history into the same
     * GoldIntegralDetailsItemBean list.
     */
    @FormUrlEncoded
    @POST("/point/log")
    Observable<ResponseWrapBean<ArrayList<GoldIntegralDetailsItemBean>>> integralFlowDetails(@Field("page") int page,
                                                                                             @Field("size") int size);

    @FormUrlEncoded
    @POST("/gold/log")
    Observable<ResponseWrapBean<ArrayList<GoldIntegralDetailsItemBean>>> goldFlowDetails(@Field("page") int page,
                                                                                         @Field("size") int size);

    @FormUrlEncoded
    @POST("/punishment/list")
    Observable<ResponseWrapBean<PunishmentBean>> punishmentList(@Field("page") int page,
                                                                @Field("size") int size);

    @POST("/gold-monthly/list")
    Observable<ResponseWrapBean<GoldMonthCard>> goldMonthCard();

    /**
     * Sends the chosen gold package under the field name goldID, in that exact casing.
     */
    @FormUrlEncoded
    @POST("/user/large-top-up")
    Observable<ResponseWrapBean<Object>> largeRechargeReminder(@Field("goldID") String goldId);

    @FormUrlEncoded
    @POST("/im/together-qmd")
    Observable<ResponseWrapBean<JsonObject>> getTogetherQmd(@Field("to_user_id") String to_user_id);

    @POST("/chat-vip/list")
    Observable<ResponseWrapBean<ChatVip>> getChatVip();

    /**
     * Same path as getRechargeData. This call posts no body and reads the payload as a list of
     * RechargeGoldBean, while getRechargeData sends a body and reads RechargeData.
     */
    @POST("/gold/list-v3")
    Observable<ResponseWrapBean<ArrayList<RechargeGoldBean>>> getRechargeGoldList();

    /**
     * Values are Object, so the converter serializes each one according to its runtime type.
     */
    @POST("/user/update-other")
    Observable<ResponseWrapBean<Object>> uploadUserInfo(@Body Map<String, Object> map);

    /**
     * Relative path. The sex value is sent as an int form field.
     */
    @FormUrlEncoded
    @POST("user/edit-sex")
    Observable<ResponseWrapBean<Object>> modifySex(@Field("sex") int sex);


    @POST("/gold/list-v3")
    Observable<ResponseWrapBean<RechargeData>> getRechargeData(@Body RequestBody body);

    @POST("/star-level/notable")
    Observable<ResponseWrapBean<ChangChat>> getNotableStarLevel();

    /*-------------------------------- 车位摆摊 ---------------------------------*/
    // 获取车列表
    @POST("/cars/list")
    Observable<ResponseWrapBean<ArrayList<CarListBean>>> getCarList();

    // 获取车信息
    @FormUrlEncoded
    @POST("/cars/info")
    Observable<ResponseWrapBean<ArrayList<CarInfoBean>>> getCarInfo(@Field("name") String name);

    // 获取车位信息
    @FormUrlEncoded
    @POST("/cars/mycar")
    Observable<ResponseWrapBean<ArrayList<MyCarportBean>>> getMyCar(@Field("to_user_id") String to_user_id);

    // 设置上架
    @FormUrlEncoded
    @POST("/cars/online")
    Observable<ResponseWrapBean<Object>> setCarOnline(@Field("id") String id);

    // 设置下架
    @FormUrlEncoded
    @POST("/cars/outline")
    Observable<ResponseWrapBean<Object>> setCarOffline(@Field("id") String id);

    /**
     * The body is built by the caller and the payload is ignored as Object.
     */
    @POST("/spring/video/secondCall")
    Observable<ResponseWrapBean<Object>> requestSecondCall(@Body RequestBody body);

}
