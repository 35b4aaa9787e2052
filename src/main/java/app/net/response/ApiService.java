/*
 * Declares the Retrofit interface through which the app reaches its backend. Each abstract method
 * maps one HTTP call: the method annotation gives the verb and path, and each parameter annotation
 * says where the argument goes (@Query into the URL, @Field into a form-encoded body, @Body as the
 * whole body). Retrofit builds the implementation at runtime. Every method returns an RxJava
 * Observable of ResponseWrapBean, so no request leaves until a caller subscribes, and each new
 * subscription sends the request again. The methods share no state, and several pairs hit the same
 * path, differing only in the fields they send or the type the reply is parsed into.
 */
package app.net.response;

import com.google.gson.JsonObject;
import com.jess.arms.bean.QRCodeUrl;
import com.norvadex.needou.commonres.bean.BuyGuardBean;
import com.norvadex.needou.commonres.bean.CheckGuardBean;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.bean.EvaluationBean;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MessageTranslateVoiceBean;
import com.norvadex.needou.commonres.bean.ShanDePayBean;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonres.bean.VipPlusListBean;
import com.norvadex.needou.commonsdk.model.CharmLevelBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.HeartMatchBean;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.IntimacyBean;
import com.norvadex.needou.expose.model.MainTabClickResult;
import com.norvadex.needou.expose.model.MedalIdeBean;
import com.norvadex.needou.expose.model.MessageActivityBean;
import com.norvadex.needou.expose.model.NewIndexTopBean;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.SignResult;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.model.VideoAnswerCheckBean;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.PackagePreInitConfig;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.model.videoprice.VideoCardBean;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.net.entity.CommonWords;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.RisingStar;
import com.norvadex.needou.expose.model.SignDataBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.UserInitData;
import com.norvadex.needou.mvp.model.entity.RetentionBean;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryAvatarBean;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryCreateBean;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;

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

/**
 * 网络服务
 */
public interface ApiService {

    @GET("/spring/user/selectMaleUser")
    Observable<ResponseWrapBean<Object>> selectMaleUser(
            @Query("userId") String userId
    );

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it
     * unchanged. The reply type MainTabClickResult is shared with tabClick, which posts to a
     * different path.
     */
    @POST("/spring/user/eventTab")
    Observable<ResponseWrapBean<MainTabClickResult>> getEventTab(@Body RequestBody body);

    /**
     * Fire-and-forget style call: the caller supplies the whole body and the untyped reply is
     * usually only checked for success.
     */
    @POST("/spring/video/handle/show-info/act-type")
    Observable<ResponseWrapBean<Object>> setVideoShowActType(@Body RequestBody body);

    /**
     * The reply's data is parsed as a plain String rather than a bean. The RequestBody must
     * already carry the right content type, because Retrofit adds none to a raw body.
     */
    @POST("/spring/message/uploadVoice")
    Observable<ResponseWrapBean<String>> uploadVoice(@Body RequestBody body);

    /**
     * GET with the id in the query string, so the call carries no body and can be repeated without
     * side effects on the client.
     */
    @GET("/spring/message/translateVoice")
    Observable<ResponseWrapBean<MessageTranslateVoiceBean>> messageTranslateVoice(
            @Query("translateId") String translateId
    );

    @FormUrlEncoded
    @POST("/sms/send")
    Observable<ResponseWrapBean<Object>> sendMessage(
            @Field("mobile") String mobile,
            @Field("nationCode") String nationCode,
            @Field("validate") String validate,
            @Field("dunToken") String dunToken,
            @Field("jyRiskToken") String jyRiskToken,
            @Field("verifyCode") String verifyCode,
            @Field("timestamp") String timestamp
    );

    /**
     * isManual is a primitive int, so it is always sent, even when it is 0. The string fields are
     * dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("/package/get-version")
    Observable<ResponseWrapBean<AppUpdateBean>> getAppVersion(
        @Field("ua") String ua,
        @Field("smDeviceID") String smDeviceID,
        @Field("isManual") int isManual,
        @Field("oaid") String oaid
    );

    /**
     * Same pattern as uploadHobbiesLabel below: a caller-built body and an untyped reply.
     */
    @POST("/spring/user/tags/edit")
    Observable<ResponseWrapBean<Object>> uploadUserLabel(
            @Body RequestBody body
    );

    @POST("/spring/user/hobbies/edit")
    Observable<ResponseWrapBean<Object>> uploadHobbiesLabel(
            @Body RequestBody body
    );

    /**
     * The key "GroupId" is sent exactly as written. getGroupManagers uses "groupID" and other
     * calls use "to_user_id", so a change in key casing changes what the server receives.
     */
    @FormUrlEncoded
    @POST("/user-group/apply-into")
    Observable<ResponseWrapBean<Object>> applyIntoGroup(
        @Field("GroupId") String GroupId,
        @Field("to_user_id") String to_user_id,
        @Field("reason") String reason
    );

    /**
     * Unlike the /user-group calls, this group entry goes through the /spring path with a raw
     * body. The reply is parsed into GroupEnterChatBean.
     */
    @POST("/spring/group/user-group/enter-group")
    Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(
        @Body RequestBody body
    );

    /**
     * Same path as the four-argument girlChatup overload. This one sends only to_user_id, and the
     * overload adds the three video fields.
     */
    @FormUrlEncoded
    @POST("/user-exclusive-greeting/send-chat-up")
    Observable<ResponseWrapBean<Object>> girlChatup(
        @Field("to_user_id") String toUserId
    );

    /**
     * POST with one form field, even though it only reads a list. The reply is parsed into
     * BuyGuardBean.
     */
    @FormUrlEncoded
    @POST("/user-guard/list-v2")
    Observable<ResponseWrapBean<BuyGuardBean>> buyGuardList(
        @Field("toUserId") String toUserId
    );

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path. With
     * a base URL ending in /api/, this goes to /api/user/accord-chat-up, while a leading-slash
     * path would drop /api. The reply stays a raw Gson JsonObject that callers read by key.
     */
    @FormUrlEncoded
    @POST("user/accord-chat-up")
    Observable<ResponseWrapBean<JsonObject>> accordChatUp(
        @Field("toUserID") String toUserId,
        @Field("source") String source,
        @Field("feed_id") String feedId
    );

    /**
     * Overload of the same path. It adds videoShowId, videoCover and videoUserId, so a null in any
     * of them simply leaves that field out and makes the request match the three-argument form.
     */
    @FormUrlEncoded
    @POST("user/accord-chat-up")
    Observable<ResponseWrapBean<JsonObject>> accordChatUp(
        @Field("toUserID") String toUserId,
        @Field("source") String source,
        @Field("feed_id") String feedId,
        @Field("videoShowId") String videoShowId,
        @Field("videoCover") String videoCover,
        @Field("videoUserId") String videoUserId
    );

    /**
     * Video-context variant of girlChatup. The three extra keys match those sent by followUser and
     * the longer accordChatUp.
     */
    @FormUrlEncoded
    @POST("/user-exclusive-greeting/send-chat-up")
    Observable<ResponseWrapBean<Object>> girlChatup(
        @Field("to_user_id") String toUserId,
        @Field("videoShowId") String videoShowId,
        @Field("videoCover") String videoCover,
        @Field("videoUserId") String videoUserId
    );

    /**
     * count and status are primitive ints, so both are always in the body. A caller passing 0
     * sends "0" rather than omitting the field.
     */
    @FormUrlEncoded
    @POST("/gift/bestow-gift")
    Observable<ResponseWrapBean<Object>> bestowGift(
        @Field("count") int count,
        @Field("toUserId") String toUserId,
        @Field("status") int status,
        @Field("giftId") String giftId
    );

    /**
     * blackAdd and blackCancel post the same single key to paired paths.
     */
    @FormUrlEncoded
    @POST("/black/add")
    Observable<ResponseWrapBean<Object>> blackAdd(
        @Field("to_user_id") String toUserId
    );

    @FormUrlEncoded
    @POST("/black/cancel")
    Observable<ResponseWrapBean<Object>> blackCancel(
        @Field("to_user_id") String toUserId
    );

    /**
     * The reply is parsed into GameSameQuestionAnswer, while logoutGame and the other game calls
     * leave it untyped.
     */
    @POST("/spring/video/tacit_understand_test")
    Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(@Body RequestBody body);

    @POST("/spring/video/logout_game")
    Observable<ResponseWrapBean<Object>> logoutGame(
        @Body RequestBody body
    );

    /**
     * A POST with no body parameter. Retrofit sends an empty request body. The data is parsed as
     * Integer.
     */
    @POST("/spring/video/isCanFlashChat")
    Observable<ResponseWrapBean<Integer>> isCanFlashChat();

    @POST("/spring/video/setFlashChat")
    Observable<ResponseWrapBean<Object>> setFlashChat(@Body RequestBody body);

    @POST("/spring/video/check_isGame")
    Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(@Body RequestBody body);

    /**
     * The reply's data is a JSON array, parsed into a List of ChatRoomBean.
     */
    @POST("/uiser-group/get-chatroom-nfo")
    Observable<ResponseWrapBean<List<ChatRoomBean>>> getChatRoom();

    /**
     * deleteVideoShow and putVideoShow share the same raw-body pattern. What identifies the show
     * lives inside the caller's JSON, not in the URL.
     */
    @POST("/spring/video/video-show/del")
    Observable<ResponseWrapBean<Object>> deleteVideoShow(
        @Body RequestBody body
    );

    @POST("/spring/video/put/video-show")
    Observable<ResponseWrapBean<Object>> putVideoShow(
        @Body RequestBody body
    );

    @POST("/spring/coin_activity/invite_to_team")
    Observable<ResponseWrapBean<Object>> inviteToTeam(
            @Body RequestBody body
    );

    @POST("/cars/online")
    Observable<ResponseWrapBean<Object>> setCarOnline(
        @Body RequestBody body
    );

    @POST("/spring/video/call")
    Observable<ResponseWrapBean<Object>> startVideoCall(
        @Body RequestBody body
    );

    /**
     * A bodiless POST whose data is parsed into an ArrayList, unlike the List used by most other
     * list replies here.
     */
    @POST("/spring/video/get-appraise")
    Observable<ResponseWrapBean<ArrayList<EvaluationBean>>> getAppraise();

    @POST("/spring/video/submit-appraise")
    Observable<ResponseWrapBean<Object>> submitAppraise(
        @Body RequestBody body
    );

    /**
     * The target user travels in the query string. A null toUserId omits it.
     */
    @GET("/spring/video/getPriceList")
    Observable<ResponseWrapBean<CallChargeData>> getCallPrice(
        @Query("toUserId") String toUserId
    );

    @GET("/spring/user/getAppQualifyImg")
    Observable<ResponseWrapBean<Object>> getAppQualifyImg();

    /**
     * Relative path with no leading slash, resolved under the base URL's path like accordChatUp.
     */
    @POST("spring/charge/shande/pay")
    Observable<ResponseWrapBean<ShanDePayBean>> payShande(
        @Body RequestBody body
    );

    /**
     * The reply data is kept as a JsonObject, so field access and missing-key handling fall to the
     * caller.
     */
    @FormUrlEncoded
    @POST("/user/hand")
    Observable<ResponseWrapBean<JsonObject>> sendHand(
        @Field("toUserId") String toUserId
    );

    @POST("/report/add")
    @FormUrlEncoded
    Observable<ResponseWrapBean<Object>> report(
        @Field("user_id") String user_id,
        @Field("feed_id") String feed_id,
        @Field("resource_id") String resource_id,
        @Field("level") int level,
        @Field("type") int type,
        @Field("screenshots") String screenshots,
        @Field("text") String text,
        @Field("source") int source,
        @Field("chat_content") String chat_content
    );

    /**
     * Short overload of the same GET: it sends only type and videoIds, with no paging keys, so the
     * server applies its own defaults for those.
     */
    @GET("/spring/video/video-show/list")
    Observable<ResponseWrapBean<ManVideoSourceBeans>> manVideoShowMeList(@Query("type") int type, @Query("videoIds") String videoIds);

    /**
     * Paged form. For example, (1, 20, 0, null, null, "v1") yields
     * pageNum=1&pageSize=20&type=0&videoIds=v1, because the two null strings are dropped from the
     * query.
     */
    @GET("/spring/video/video-show/list")
    Observable<ResponseWrapBean<ManVideoSourceBeans>> manVideoShowMeList(@Query("pageNum") int pageNumber,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("type") int type,
                                                                         @Query("offset") String offset,
                                                                         @Query("lastAuthTime") String lastAuthTime,
                                                                         @Query("videoIds") String videoIds
    );

    /**
     * Sign-up registration with a caller-built body. The reply is parsed into SignResult.
     */
    @POST("/spring/user/sign/registration")
    Observable<ResponseWrapBean<SignResult>> registerSign(@Body RequestBody body);

    @POST("/spring/user/wx-official/get-qrcode-url")
    Observable<ResponseWrapBean<QRCodeUrl>> getWxQrCodeUrl(@Body RequestBody body);

    /**
     * Relative path, resolved under the base URL's path rather than at the host root.
     */
    @POST("spring/video/video-show/set-default")
    Observable<ResponseWrapBean<Object>> setVideoShowDefault(
            @Body RequestBody body
    );

    /**
     * Paging keys here are pageNum and pageSize, whereas getDatingList uses page and size. Both
     * ints are always present in the URL.
     */
    @GET("/spring/video/video-show/me-list")
    Observable<ResponseWrapBean<ArrayList<VideoSourceBean>>> videoShowMeList(
            @Query("pageNum") int pageNumber,
            @Query("pageSize") int pageSize
    );

    @GET("/spring/video/video-show/one")
    Observable<ResponseWrapBean<VideoSourceBean>> getVideoShow(
            @Query("videoShowId") String videoShowId
    );

    @GET("/star-level/get-level")
    Observable<ResponseWrapBean<StarLevelBean>> starLevel();

    /**
     * chatType is a primitive int and always sent. toUserId is dropped when null.
     */
    @FormUrlEncoded
    @POST("/gift/list")
    Observable<ResponseWrapBean<List<GiftItem>>> giftList(
        @Field("chatType") int chatType,
        @Field("toUserId") String toUserId
    );

    /**
     * followUser and followFeed post to the same path and both send to_user_id. This variant adds
     * the video fields, and followFeed adds feed_id instead.
     */
    @FormUrlEncoded
    @POST("/user/follows")
    Observable<ResponseWrapBean<Object>> followUser(
        @Field("to_user_id") String toUserId,
        @Field("videoShowId") String videoShowId,
        @Field("videoCover") String videoCover,
        @Field("videoUserId") String videoUserId
    );

    /**
     * Feed variant of the follow call. A null feedId leaves only to_user_id in the body.
     */
    @FormUrlEncoded
    @POST("/user/follows")
    Observable<ResponseWrapBean<Object>> followFeed(
        @Field("to_user_id") String toUserId,
        @Field("feed_id") String feedId
    );

    @FormUrlEncoded
    @POST("/user/unfollows")
    Observable<ResponseWrapBean<Object>> unfollowsUser(
        @Field("to_user_id") String toUserId
    );

    /**
     * The reply is a raw JsonObject, so the new feed's fields are read by key by the caller.
     */
    @POST("/feed/add")
    Observable<ResponseWrapBean<JsonObject>> addFeed(
        @Body RequestBody body
    );

    /**
     * sort_id is an int and is always sent. The reply is parsed into VideoCardBean.
     */
    @FormUrlEncoded
    @POST("/vip/list-v2")
    Observable<ResponseWrapBean<VideoCardBean>> getVipCardList(
            @Field("sort_id") int sort_id
    );

    @FormUrlEncoded
    @POST("/vip/plus-list")
    Observable<ResponseWrapBean<VipPlusListBean>> vipPlusList(
            @Field("orderId") String orderId
    );

    /**
     * A bodiless POST. The wallet data comes back parsed into WalletBean.
     */
    @POST("/user/get-wallet")
    Observable<ResponseWrapBean<WalletBean>> userWallet();

    @FormUrlEncoded
    @POST("/user/base-info")
    Observable<ResponseWrapBean<UserCache>> userBaseInfo(
        @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST("/user-guard/check-guard")
    Observable<ResponseWrapBean<CheckGuardBean>> checkGuard(
        @Field("toUserId") String toUserId
    );

    /**
     * A plain GET with no parameters.
     */
    @GET("/spring/user/charmLevel")
    Observable<ResponseWrapBean<CharmLevelBean>> charmLevel();

    /**
     * Relative GET path. The data is an array parsed into an ArrayList of MedalIdeBean.
     */
    @GET("spring/user/time-exalted-tag/all")
    Observable<ResponseWrapBean<ArrayList<MedalIdeBean>>> getTimeExaltedTags();

    @POST("/medal/wear")
    Observable<ResponseWrapBean<Object>> wearMedal(
        @Body RequestBody body
    );

    @POST("/spring/noble/adornment/use")
    Observable<ResponseWrapBean<Object>> useNobleAdornment(
        @Body RequestBody body
    );

    /**
     * dressUpId is an int here but a String in sendCarTips. Form encoding turns both into text, so
     * on the wire they look the same, and the difference only affects what the caller must hold.
     */
    @FormUrlEncoded
    @POST("/dress-up/check")
    Observable<ResponseWrapBean<DressUp>> dressUpCheck(
        @Field("dressUpId") int dressUpId
    );

    /**
     * This and the neighbouring intimacy calls use relative paths, except deleteWechat, whose
     * leading slash makes it resolve from the host root.
     */
    @GET("spring/weixin/intimacy/level-list")
    Observable<ResponseWrapBean<ArrayList<IntimacyBean>>> getIntimacy();

    /**
     * The data is parsed as Boolean. The user id travels in the query string.
     */
    @GET("spring/weixin/intimacy/check-weinxin-time")
    Observable<ResponseWrapBean<Boolean>> checkWechatTime(@Query("userId") String userId);

    /**
     * A bodiless POST with a leading-slash path, unlike the relative paths around it.
     */
    @POST("/spring/weixin/intimacy/delete")
    Observable<ResponseWrapBean<Object>> deleteWechat();

    @POST("spring/weixin/intimacy/add-user-weixin-intimacy")
    Observable<ResponseWrapBean<Object>> addWechatIntimacy(@Body RequestBody body);

    @POST("spring/weixin/intimacy/invite")
    Observable<ResponseWrapBean<Object>> inviteWechatIntimacy(@Body RequestBody body);

    /**
     * All three values are strings. A null name or dressUpId drops that key from the body.
     */
    @FormUrlEncoded
    @POST("/dress-up/send-car-tips")
    Observable<ResponseWrapBean<Object>> sendCarTips(
        @Field("toUserId") String toUserId,
        @Field("name") String name,
        @Field("dressUpId") String dressUpId
    );

    /**
     * Uses the key "toUserID" with a capital ID, as do the two price calls below. The server sees
     * this key, not "toUserId".
     */
    @FormUrlEncoded
    @POST("/user/chat-up-by-user-info")
    Observable<ResponseWrapBean<JsonObject>> chatByUserInfo(
        @Field("toUserID") String toUserID
    );

    /**
     * The video and voice price calls differ only in path. Both leave the reply as a JsonObject.
     */
    @FormUrlEncoded
    @POST("/user/get-user-video-price")
    Observable<ResponseWrapBean<JsonObject>> getUserVideoPrice(@Field("toUserID") String toUserID);

    @FormUrlEncoded
    @POST("/user/get-user-voice-price")
    Observable<ResponseWrapBean<JsonObject>> getUserVoicePrice(@Field("toUserID") String toUserID);

    @POST("/common-language/add")
    Observable<ResponseWrapBean<Object>> addCommonWords(
        @Body RequestBody body
    );

    /**
     * A list fetch done as a POST with a body, so any filter the server needs goes inside the
     * caller's JSON.
     */
    @POST("/common-language/list")
    Observable<ResponseWrapBean<List<CommonWords>>> getCommonWords(
        @Body RequestBody body
    );

    @POST("/gold/quick-list")
    Observable<ResponseWrapBean<List<RechargeGoldBean>>> goldQuickRecharge();

    /**
     * The caller's body is forwarded as-is. The reply is parsed into YiDunCheck.
     */
    @POST("/spring/user/liveperson/recheck")
    Observable<ResponseWrapBean<YiDunCheck>> yiDunLivingCheck(@Body RequestBody body);

    /**
     * Paging by page and size in the query string. Both are ints and always sent.
     */
    @GET("/spring/video/goddess/dating/list")
    Observable<ResponseWrapBean<List<DatingBean>>> getDatingList(
            @Query("page") int page,
            @Query("size") int size
    );

    /**
     * refuseLorsaFen and checkLorsaFen share a path prefix. One posts with no body and the other
     * reads a VoiceUser by GET.
     */
    @POST("/spring/lorsafen/refuse")
    Observable<ResponseWrapBean<Object>> refuseLorsaFen();

    @GET("/spring/lorsafen/check")
    Observable<ResponseWrapBean<VoiceUser>> checkLorsaFen();

    /**
     * type is sent as a String here, unlike most type fields in this interface, which are ints.
     */
    @FormUrlEncoded
    @POST("/user/invite-operation")
    Observable<ResponseWrapBean<Object>> inviteOperation(
        @Field("active_user_id") String active_user_id,
        @Field("type") String type
    );

    @FormUrlEncoded
    @POST("/user/invited-voice-call")
    Observable<ResponseWrapBean<Object>> inviteVoiceCall(
        @Field("toUserID") String toUserID
    );

    /**
     * Video invite goes through the /spring path with a raw body, while inviteVoiceCall uses a
     * form field.
     */
    @POST("/spring/video/invite/call")
    Observable<ResponseWrapBean<Object>> inviteVideoCall(@Body RequestBody body);

    @POST("/ali/make-preorder")
    Observable<ResponseWrapBean<JsonObject>> requestAlipayOrder(@Body Map<String, String> params);

    /**
     * Same Map body as requestAlipayOrder, but the reply is parsed into WxPayOrder.
     */
    @POST("/weixin/make-pre")
    Observable<ResponseWrapBean<WxPayOrder>> requestWechatPayOrder(@Body Map<String, String> params);

    /**
     * shut_time is an int and always sent. The string fields, including user_id_str, are dropped
     * when null.
     */
    @POST("/user-group/forbid-send")
    @FormUrlEncoded
    Observable<ResponseWrapBean<Object>> groupForbid(
        @Field("GroupId") String GroupId,
        @Field("user_id_str") String user_id_str,
        @Field("shut_time") int shut_time,
        @Field("forbid_type") String forbid_type,
        @Field("note") String note
    );

    /**
     * status is a primitive int, so toggling sends "0" or another value explicitly, never an empty
     * body.
     */
    @POST("/user/set-chat-up")
    @FormUrlEncoded
    Observable<ResponseWrapBean<Object>> openSystemChatUp(@Field("status") int status);

    @FormUrlEncoded
    @POST("/user-group/del-member")
    Observable<ResponseWrapBean<Object>> deleteGroupMember(
        @Field("GroupId") String groupId,
        @Field("to_user_id") String to_user_id
    );

    /**
     * All three fields are strings, with the group key spelled "GroupId" like the other group
     * calls.
     */
    @FormUrlEncoded
    @POST("/user-group/set-identity")
    Observable<ResponseWrapBean<Object>> setGroupIndentity(
        @Field("GroupId") String GroupId,
        @Field("type") String type,
        @Field("user_id") String user_id
    );

    /**
     * A bodiless POST. The reply bean is the only data the client gets back.
     */
    @POST("/upload/secret")
    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    /**
     * Two form fields. A null r_user_id leaves only feed_id in the body.
     */
    @FormUrlEncoded
    @POST("/feed/likes")
    Observable<ResponseWrapBean<Object>> trendsLike(@Field("feed_id") String feed_id,
                                                    @Field("r_user_id") String r_user_id);

    /**
     * Relative path with no leading slash.
     */
    @POST("activity-message/card-info")
    Observable<ResponseWrapBean<MessageActivityBean>> getMessageActivityCard();

    @POST("/user/set-heart")
    Observable<ResponseWrapBean<Object>> setHeart(@Body RequestBody body);

    /**
     * Same path, body and reply type as getHomeBanner. The two methods send identical requests.
     */
    @POST("/spring/backend/home_banner")
    Observable<ResponseWrapBean<List<IndexTopBean>>> homeTab(@Body RequestBody body);

    /**
     * POST with one form field. The data is parsed into a List of GroupApplyMemberBean.
     */
    @POST("/user-group/apply-list")
    @FormUrlEncoded
    Observable<ResponseWrapBean<List<GroupApplyMemberBean>>> groupApplyList(@Field("GroupId") String GroupId);

    @POST("/user/set-pos")
    Observable<ResponseWrapBean<Object>> setPosition(@Body RequestBody body);

    @POST("/spring/video/check/answer")
    Observable<ResponseWrapBean<VideoAnswerCheckBean>> checkVideoAnswer(@Body RequestBody body);

    /**
     * advertList and advertHomeHeadList post the same path and pos_id but parse the reply into
     * different beans. The caller must pick the method whose bean matches the shape the chosen
     * pos_id returns.
     */
    @FormUrlEncoded
    @POST("/advert/list")
    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(
        @Field("pos_id") int pos_id
    );

    /**
     * Home-header variant of the advert list. The data is parsed into NewIndexTopBean items.
     */
    @FormUrlEncoded
    @POST("/advert/list")
    Observable<ResponseWrapBean<List<NewIndexTopBean>>> advertHomeHeadList(
            @Field("pos_id") int pos_id
    );

    /**
     * Relative GET with no parameters.
     */
    @GET("package/pre-init-config")
    Observable<ResponseWrapBean<PackagePreInitConfig>> packagePreInitConfig();

    @POST("/spring/chatup/likeOrDisLike")
    Observable<ResponseWrapBean<Object>> likeOrDisLike(@Body RequestBody body);

    /**
     * likeOrDisLike writes and isLike reads. Both take caller-built bodies, and only isLike's
     * reply is typed.
     */
    @POST("/spring/chatup/isLike")
    Observable<ResponseWrapBean<SelectLikeBean>> isLike(@Body RequestBody body);

    /**
     * getC2CMissionHint and missionInfo parse into the same UserMissionHint bean from different
     * paths.
     */
    @POST("/advert/message-suspension")
    Observable<ResponseWrapBean<UserMissionHint>> getC2CMissionHint();

    /**
     * The message text travels in the URL query, encoded by Retrofit, rather than in a body. A
     * null msg drops the parameter.
     */
    @GET("/spring/message/translateMsg")
    Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(@Query("toUserId") String toUserId,
                                                                            @Query("msg") String msg);

    @POST("/advert/suspension")
    Observable<ResponseWrapBean<UserMissionHint>> missionInfo();

    /**
     *  添加用户在线多媒体-头像，封面，才艺视频
     */
    @FormUrlEncoded
    @POST("/user-exclusive-greeting/add")
    Observable<ResponseWrapBean<Object>> addExclusiveGreeting(@Field("type") int type,
                                                              @Field("url") String url,
                                                              @Field("time") int time,
                                                              @Field("width") int width,
                                                              @Field("height") int height,
                                                              @Field("size") long size);

    /**
     *  编辑用户在线多媒体-头像，封面，才艺视频
     */
    @FormUrlEncoded
    @POST("/user-exclusive-greeting/edit")
    Observable<ResponseWrapBean<Object>> editExclusiveGreeting(@Field("id") String id,
                                                               @Field("type") int type,
                                                               @Field("url") String url,
                                                               @Field("time") int time,
                                                               @Field("width") int width,
                                                               @Field("height") int height,
                                                               @Field("size") long size);
    /**
     *  删除用户在线多媒体-头像，封面，才艺视频
     */
    @FormUrlEncoded
    @POST("/user-exclusive-greeting/del")
    Observable<ResponseWrapBean<Object>> deleteExclusiveGreeting(@Field("id") String id);

    /**
     *  查看当前隐性可用资源、需要被审核资源的列表
     */
    @GET("/user-exclusive-greeting/list-with-status")
    Observable<ResponseWrapBean<ExclusiveGreeting>> getExclusiveGreeting();

    /**
     *  根据 会话ID 查询群成员
     */
    @FormUrlEncoded
    @POST("user-group/get-group-managers")
    Observable<ResponseWrapBean<GroupManagersBean>> getGroupManagers(
        @Field("groupID") String groupID
    );

    //用户在线多媒体相册图片列表
    @GET("/user-exclusive-greeting/list")
    Observable<ResponseWrapBean<ExclusiveGreetingSimple>> getExclusiveGreetingSimple();

    /**
     * Identical request to homeTab: the same path, body type and reply type.
     */
    @POST("/spring/backend/home_banner")
    Observable<ResponseWrapBean<List<IndexTopBean>>> getHomeBanner(
            @Body RequestBody requestBody
    );

    //获取心动配置
    @POST("/user/heart-config")
    Observable<ResponseWrapBean<HeartMatchBean>> getHeartConfig();

    /**
     * Caller-built body. The reply is untyped, unlike getHeartConfig, which returns
     * HeartMatchBean.
     */
    @POST("/user/confirm-heart")
    Observable<ResponseWrapBean<Object>> confirmHeart(@Body RequestBody body);

    /**
     * Raw body posted under the /spring path. The reply is ignored as Object.
     */
    @POST("/spring/advertiseSlave/adReportProducer")
    Observable<ResponseWrapBean<Object>> reportAdvert(@Body RequestBody body);

    // The main screen's calls (MainModel: splash, main tabs, sign-in, web pages).
    @POST("/user/sign-in")
    Observable<ResponseWrapBean<Object>> userSign();

    /**
     * signInfo and signList post the same bodiless request. Retrofit parses the same reply into
     * SignDataBean or SignList depending on which method is called.
     */
    @POST("/spring/user/sign/list")
    Observable<ResponseWrapBean<SignDataBean>> signInfo();

    @POST("/spring/user/sign/list")
    Observable<ResponseWrapBean<SignList>> signList();

    /**
     * A GET on a different path from the two sign/list calls. The reply is parsed into
     * UserSignBean.
     */
    @GET("/user/sign-in-list")
    Observable<ResponseWrapBean<UserSignBean>> userSignList();

    /**
     * The caller supplies the whole body. The reply fills UserInitData.
     */
    @POST("/user/init")
    Observable<ResponseWrapBean<UserInitData>> userInit(@Body RequestBody body);

    @POST("/user/im-config")
    Observable<ResponseWrapBean<IMConfigBean>> imConfig(@Body RequestBody body);

    /**
     * A bodiless POST. The reply is parsed into LoginBean, the same type a sign-in produces.
     */
    @POST("/user/refresh-sign")
    Observable<ResponseWrapBean<LoginBean>> refreshSign();

    @POST("/user/report-uuid")
    Observable<ResponseWrapBean<Object>> reportUuid(@Body RequestBody body);

    @POST("/user/bind-invite-code")
    Observable<ResponseWrapBean<Object>> bindInviteCode(@Body RequestBody body);

    @POST("/user/save-distinct-id")
    Observable<ResponseWrapBean<Object>> saveDistinctId(@Body RequestBody body);

    @POST("/user/retention")
    Observable<ResponseWrapBean<RetentionBean>> userRetention();

    @POST("/user/open-close-seconds")
    Observable<ResponseWrapBean<Object>> openCloseSeconds(@Body RequestBody body);

    /**
     * Shares MainTabClickResult with getEventTab, but posts to a different path.
     */
    @POST("/user/tab-click")
    Observable<ResponseWrapBean<MainTabClickResult>> tabClick(@Body RequestBody body);

    @POST("/dress-up/use")
    Observable<ResponseWrapBean<Object>> useDressUp(@Body RequestBody body);

    /**
     * Caller-built body under the /spring video path. The reply is untyped.
     */
    @POST("/spring/video/find/woman")
    Observable<ResponseWrapBean<Object>> findWoman(@Body RequestBody body);

    /**
     * A bodiless POST. The data is parsed into RisingStar.
     */
    @POST("/star-level/rising-star")
    Observable<ResponseWrapBean<RisingStar>> starTask();

    /**
     * temporaryAvatar and temporaryCreate are both bodiless POSTs, each parsing into its own bean.
     */
    @POST("/spring/temporary/avatar")
    Observable<ResponseWrapBean<TemporaryAvatarBean>> temporaryAvatar();

    @POST("/spring/temporary/create")
    Observable<ResponseWrapBean<TemporaryCreateBean>> temporaryCreate();

}
