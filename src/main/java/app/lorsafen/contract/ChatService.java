/*
 * Declares the message module's HTTP calls as a Retrofit interface, one request per method.
 * Calling a method only builds a cold RxJava Observable: the request goes out on subscription and
 * again on each new subscription. Most replies arrive wrapped in ResponseWrapBean with the payload
 * type as its parameter, while the two GIF calls decode straight into GifData. Several paths have
 * two methods, one posting a prepared body and one posting form fields. A few calls take the whole
 * URL from the caller.
 */
package app.lorsafen.contract;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonres.bean.AiTips;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.bean.EvaluationBean;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MessageTranslateVoiceBean;
import com.norvadex.needou.commonres.bean.MsgHomePageBean;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.GoldPigRedPacketResultBean;
import com.norvadex.needou.expose.model.GoldPigRedPacketStatus;
import com.norvadex.needou.expose.model.GoldRedPacketResultBean;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.LookMeBean;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.RedReceiveBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.TomorrowStar;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserLove;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftCount;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.CallRecord;
import com.norvadex.needou.message.mvp.model.entity.ChatBanner;
import com.norvadex.needou.message.mvp.model.entity.ChatMemberBean;
import com.norvadex.needou.message.mvp.model.entity.DayRecommendDetail;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.model.entity.GroupEnterEventBean;
import com.norvadex.needou.message.mvp.model.entity.GroupSpecialMsgBean;
import com.norvadex.needou.message.mvp.model.entity.GroupTreasuryUserBean;
import com.norvadex.needou.message.mvp.model.entity.IntimacyLevelAward;
import com.norvadex.needou.message.mvp.model.entity.MatchUser;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.message.mvp.model.entity.QABean;
import com.norvadex.needou.message.mvp.model.entity.SetRemarkName;
import com.norvadex.needou.message.mvp.model.entity.SystemRecommendBean;
import com.norvadex.needou.message.mvp.model.entity.UnAnsweredConversation;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropDetailBean;
import com.norvadex.needou.message.mvp.model.entity.chatroom.ChatRoomManagerBean;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.norvadex.needou.message.mvp.model.entity.info.FriendsBean;
import com.norvadex.needou.message.mvp.model.entity.info.IntimateBean;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.CommonWordBeanV2;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationOnlineBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import com.norvadex.needou.message.mvp.model.entity.GroupChatData;
import com.norvadex.needou.message.mvp.model.entity.GroupType;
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
import retrofit2.http.Url;

/**
 * The message screens' requests to the app's backend: the Retrofit service of the message module
 * (the paths that ApiService also names are the same), and the model contract of MessagePresenter
 * and MainPresenter. MessageModel implements it by asking the repository manager for this service.
 */
public interface ChatService {
    /**
     * Form-encoded: each argument becomes a name=value pair in the body, and ints are written as
     * decimal text, so pageSize 20 is sent as "20". The payload is a single Integer.
     */
    @FormUrlEncoded
    @POST("/user/add-commend")
    Observable<ResponseWrapBean<Integer>> addCommend(@Field("userId") String userId, @Field("pageSize") int pageSize);

    /**
     * Takes a ready RequestBody, so its content type and bytes are whatever the caller built. The
     * form overload of the same name and path further down sends content and type fields instead.
     */
    @POST("/common-language/add")
    Observable<ResponseWrapBean<Object>> addCommonWords(@Body RequestBody body);

    /**
     * Six form fields. size is a long sent as its full decimal value. A null url is left out of
     * the body, not sent empty.
     */
    @FormUrlEncoded
    @POST("/user-exclusive-greeting/add")
    Observable<ResponseWrapBean<Object>> addExclusiveGreeting(@Field("type") int type, @Field("url") String url, @Field("time") int time, @Field("width") int width, @Field("height") int height, @Field("size") long size);

    /**
     * The field name pos_id is taken from the annotation, not from the Java parameter. The list of
     * adverts arrives inside the wrapper.
     */
    @FormUrlEncoded
    @POST("/advert/list")
    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(@Field("pos_id") int pos_id);

    /**
     * Sends one id field. The reply payload is left as Object, so callers only read the wrapper's
     * status.
     */
    @FormUrlEncoded
    @POST("/spring/lorsafen/join")
    Observable<ResponseWrapBean<Object>> agreeJoinLorsaFen(@Field("id") String id);

    @FormUrlEncoded
    @POST("/user-group/agree-apply")
    Observable<ResponseWrapBean<Object>> agreeToJoin(@Field("groupId") String groupId, @Field("userId") String userId);

    /**
     * Two string fields are sent, and the reply payload is decoded as AiTipText. A null userId or
     * content drops that pair from the body.
     */
    @FormUrlEncoded
    @POST("/spring/message/ai-auto-chat")
    Observable<ResponseWrapBean<AiTipText>> aiAutoChat(@Field("content") String content, @Field("userId") String userId);

    @POST("/spring/message/ai-suggest")
    Observable<ResponseWrapBean<AiTips>> aiSuggestMsg();

    /**
     * The JsonObject is passed as the whole body and turned into bytes by the converter the
     * Retrofit instance was built with. Its keys are the request fields, and nothing is
     * form-encoded.
     */
    @POST("/spring/airdrop/call")
    Observable<ResponseWrapBean<Object>> airdropCall(@Body JsonObject json);

    /**
     * userId and number are both strings, so an id that is numeric elsewhere must be turned into
     * text by the caller.
     */
    @FormUrlEncoded
    @POST("/spring/airdrop/detail")
    Observable<ResponseWrapBean<AirdropDetailBean>> airdropDetail(@Field("userId") String userId, @Field("number") String number);

    @FormUrlEncoded
    @POST("/spring/airdrop/gift-list")
    Observable<ResponseWrapBean<AirdropCallBean>> airdropGiftList(@Field("pageIndex") int pageIndex);

    /**
     * The parameter names p0 and p1 are irrelevant. The backend sees the annotated names userId
     * and number, the same pair that airdropDetail sends.
     */
    @FormUrlEncoded
    @POST("/spring/airdrop/grab")
    Observable<ResponseWrapBean<Object>> airdropGrab(@Field("userId") String p0, @Field("number") String p1);

    /**
     * groupId is a long here, while other calls pass group ids as strings. Either way it goes out
     * as decimal text.
     */
    @FormUrlEncoded
    @POST("/spring/message/audio-convert")
    Observable<ResponseWrapBean<AudioConvertBean>> audioConvertText(@Field("audioId") String audioId, @Field("pageId") String pageId, @Field("groupId") long groupId);

    /**
     * The Java name message is sent under the field name toUserId. Only the annotation decides the
     * name on the wire.
     */
    @FormUrlEncoded
    @POST("/gift/backpack")
    Observable<ResponseWrapBean<List<KnapsackGiftItem>>> backpack(@Field("toUserId") String message);

    @FormUrlEncoded
    @POST("/black/add")
    Observable<ResponseWrapBean<Object>> blackAdd(@Field("to_user_id") String toUserId);

    @FormUrlEncoded
    @POST("/black/cancel")
    Observable<ResponseWrapBean<Object>> blackCancel(@Field("to_user_id") String toUserId);

    @POST("/spring/lorsafen/call")
    Observable<ResponseWrapBean<Object>> callLorsaFen();

    /**
     * Seven string fields. The second callUser overload near the end posts to the same path with a
     * different field set.
     */
    @FormUrlEncoded
    @POST("/spring/video/call")
    Observable<ResponseWrapBean<Object>> callUser(@Field("userId") String userId, @Field("type") String type, @Field("mediaType") String mediaType, @Field("gender") String gender, @Field("sT") String sT, @Field("oT") String oT, @Field("vmId") String vmId);

    @FormUrlEncoded
    @POST("/spring/chatup/like-her")
    Observable<ResponseWrapBean<Object>> chatupLikeHer(@Field("userId") String userId);

    /**
     * The payload is a raw JsonObject, so callers read the result by key rather than through a
     * bean.
     */
    @FormUrlEncoded
    @POST("/user/check-auth")
    Observable<ResponseWrapBean<JsonObject>> checkAuth(@Field("type") String type);

    @FormUrlEncoded
    @POST("/user/card-click")
    Observable<ResponseWrapBean<Object>> userCardClick(@Field("toUserId") String toUserId, @Field("eventCode") String eventCode);

    @FormUrlEncoded
    @POST("/user/popup-status")
    Observable<ResponseWrapBean<Object>> popupStatus(@Field("type") int type, @Field("sex") int sex);

    @FormUrlEncoded
    @POST("/user/check-task")
    Observable<ResponseWrapBean<JsonObject>> checkTask(@Field("key") String key);

    @FormUrlEncoded
    @POST
    Observable<ResponseWrapBean<Object>> cursorLink(@Url String link, @Field("data") String data);

    @FormUrlEncoded
    @POST("/user/set-chat-up")
    Observable<ResponseWrapBean<Object>> closeChatUp(@Field("status") int state);

    /** Posts the data (JSON) to the path its caller names (a share to a friend, an invite's action link). */
    @FormUrlEncoded
    @POST
    Observable<ResponseWrapBean<Object>> common(@Url String path, @Field("data") String data);

    /**
     * An ArrayList field is expanded into repeated pairs: ["a","b"] posts strings=a&strings=b. An
     * empty list sends no strings pair at all.
     */
    @FormUrlEncoded
    @POST("/common-language/sort")
    Observable<ResponseWrapBean<JsonObject>> commonLanguageNewSort(@Field("strings") ArrayList<String> strings);

    /**
     * Returns a list of the quick-reply layout's CommonWordBean. commonWordsV2 below uses list-v2,
     * sends mode instead of page, and returns one CommonWordBeanV2.
     */
    @FormUrlEncoded
    @POST("/common-language/list")
    Observable<ResponseWrapBean<List<InputTextQuickReplyLayout.CommonWordBean>>> commonWords(@Field("page") int page, @Field("keyword") String p1);

    @FormUrlEncoded
    @POST("/common-language/list-v2")
    Observable<ResponseWrapBean<CommonWordBeanV2>> commonWordsV2(@Field("mode") int mode, @Field("keyword") String p1);

    /**
     * Body form of confirm-heart. The four-field form overload further down posts to the same
     * path.
     */
    @POST("/user/confirm-heart")
    Observable<ResponseWrapBean<Object>> confirmHeart(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/user/confirm-high-quality")
    Observable<ResponseWrapBean<Object>> confirmHighQualityGirl(@Field("message") String message);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/create")
    Observable<ResponseWrapBean<Object>> createGroupRoom(@Field("type") String type);

    @FormUrlEncoded
    @POST("/common-language/del")
    Observable<ResponseWrapBean<Object>> deleteCommonWords(@Field("id") String id);

    @FormUrlEncoded
    @POST("/user-exclusive-greeting/del")
    Observable<ResponseWrapBean<Object>> deleteExclusiveGreeting(@Field("id") String id);

    /**
     * The field is spelled GroupId with a capital G here and in other user-group calls, while some
     * calls use groupId. The backend receives exactly what each annotation says.
     */
    @FormUrlEncoded
    @POST("/user-group/del-member")
    Observable<ResponseWrapBean<Object>> deleteGroupMember(@Field("GroupId") String groupId, @Field("to_user_id") String to_user_id);

    @FormUrlEncoded
    @POST("/im/delete-recent")
    Observable<ResponseWrapBean<Object>> deleteRecent(@Field("text") String text);

    @FormUrlEncoded
    @POST("/dress-up/check")
    Observable<ResponseWrapBean<DressUp>> dressUpCheck(@Field("dressUpId") int dressUpId);

    /**
     * uuid and message are strings and type an int. A null message drops that pair instead of
     * sending an empty value.
     */
    @FormUrlEncoded
    @POST("/common-language/edit")
    Observable<ResponseWrapBean<Object>> editCommonWords(@Field("uuid") String uuid, @Field("message") String message, @Field("type") int type);

    @FormUrlEncoded
    @POST("/user-exclusive-greeting/edit")
    Observable<ResponseWrapBean<Object>> editExclusiveGreeting(@Field("id") String id, @Field("type") int type, @Field("url") String url, @Field("time") int time, @Field("width") int width, @Field("height") int height, @Field("size") long size);

    /**
     * Six form fields, two of them int counters, which are always sent because ints cannot be
     * null. The payload is C2CChatData.
     */
    @FormUrlEncoded
    @POST("/im/enter-c2c-chat")
    Observable<ResponseWrapBean<C2CChatData>> enterC2CChat(@Field("sex") int sex, @Field("version") String version, @Field("toUserId") String toUserId, @Field("feedId") String feedId, @Field("todayEnterC2C") int todayEnterC2C, @Field("appEnterC2C") int appEnterC2C);

    /**
     * Body form of enter-group, decoded into GroupEnterChatBean. The form overload at the same
     * path decodes into GroupChatData, so which method is called decides the reply class.
     */
    @POST("/spring/group/user-group/enter-group")
    Observable<ResponseWrapBean<GroupEnterChatBean>> enterGroupChat(@Body RequestBody body);

    @POST("/spring/lorsafen/exit")
    Observable<ResponseWrapBean<Object>> exitLorsaFen();

    /**
     * Sends to_user_id. unfollowsUser and cancelFollow both post the same field to
     * /user/unfollows.
     */
    @FormUrlEncoded
    @POST("/user/follows")
    Observable<ResponseWrapBean<Object>> follow(@Field("to_user_id") String s);

    @POST("/spring/video/get-appraise")
    Observable<ResponseWrapBean<ArrayList<EvaluationBean>>> getAppraise();

    @POST("/advert/message-suspension")
    Observable<ResponseWrapBean<UserMissionHint>> getC2CMissionHint();

    /**
     * The Java name is userId, but the wire field is toUserId.
     */
    @FormUrlEncoded
    @POST("/spring/video/getPriceList")
    Observable<ResponseWrapBean<CallChargeData>> getCallGold(@Field("toUserId") String userId);

    /**
     * toUserId is an int here, unlike the String user ids elsewhere, so callers need a numeric id.
     */
    @FormUrlEncoded
    @POST("/chat-vip/click")
    Observable<ResponseWrapBean<Object>> chatVipClick(@Field("source") int source, @Field("toUserId") int toUserId);

    @FormUrlEncoded
    @POST("/activity-message/card-info")
    Observable<ResponseWrapBean<Object>> cursorCardInfo(@Field("userId") String userId);

    @POST("/advert/chat-banner")
    Observable<ResponseWrapBean<List<ChatBanner>>> getChatBanner();

    @FormUrlEncoded
    @POST("/uiser-group/chatroom-manager")
    Observable<ResponseWrapBean<ChatRoomManagerBean>> getChatRoomManager(@Field("imGroupId") String imGroupId);

    /**
     * Body overload of check_isGame. The form overload near the end sends a content field, and
     * both decode TruthorSayBean.
     */
    @POST("/spring/video/check_isGame")
    Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(@Body RequestBody body);

    /**
     * A GET with no parameters. The list call just below reads a different path and returns
     * ExclusiveGreetingSimple.
     */
    @GET("/user-exclusive-greeting/list-with-status")
    Observable<ResponseWrapBean<ExclusiveGreeting>> getExclusiveGreeting();

    @GET("/user-exclusive-greeting/list")
    Observable<ResponseWrapBean<ExclusiveGreetingSimple>> getExclusiveGreetingSimple();

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path, while
     * slash paths start from the host root. With a bare host as base URL both resolve the same.
     */
    @FormUrlEncoded
    @POST("user-group/get-group-managers")
    Observable<ResponseWrapBean<GroupManagersBean>> getGroupManagers(@Field("groupID") String groupID);

    @FormUrlEncoded
    @POST("/user-group/treasury-list")
    Observable<ResponseWrapBean<List<GroupTreasuryUserBean>>> getGroupTreasuryList(@Field("groupId") String groupId);

    /**
     * Looks a user up by IM account id. The payload is the IM kit's UserDetailCardData.
     */
    @FormUrlEncoded
    @POST("/user/info-by-im")
    Observable<ResponseWrapBean<UserDetailCardData>> getInfoByIm(@Field("imUserId") String imUserId);

    @POST("/spring/video/match-count")
    Observable<ResponseWrapBean<Object>> getMatchCount();

    @POST("/spring/video/match-list")
    Observable<ResponseWrapBean<List<MatchUser>>> getMatchList();

    /**
     * The single id field is sent as given. The payload shares RedPacketDetailBean with
     * redPacketDetail.
     */
    @FormUrlEncoded
    @POST("/red-packet/gold")
    Observable<ResponseWrapBean<RedPacketDetailBean>> getRedGold(@Field("id") String id);

    @FormUrlEncoded
    @POST("/user/sample-info")
    Observable<ResponseWrapBean<SampleUserInfoBean>> getSampleUserInfoBean(@Field("userId") String userId, @Field("pageId") String pageId);

    @FormUrlEncoded
    @POST("/user/system-recommend")
    Observable<ResponseWrapBean<List<SystemRecommendBean>>> getSystemRecommend(@Field("sex") int sex);

    /**
     * First giftList overload: chatType as an int and toUserId as text. The second overload sends
     * only sealType to the same path.
     */
    @FormUrlEncoded
    @POST("/gift/list")
    Observable<ResponseWrapBean<List<GiftItem>>> giftList(@Field("chatType") int chatType, @Field("toUserId") String toUserId);

    /**
     * First giftSend overload, with five strings. num is a String here, so any count must be
     * converted to text by the caller.
     */
    @FormUrlEncoded
    @POST("/gift/send")
    Observable<ResponseWrapBean<Object>> giftSend(@Field("msgId") String msgId, @Field("giftId") String giftId, @Field("num") String num, @Field("remarks") String remarks, @Field("chatName") String chatName);

    /**
     * receiveIds is a List, so each id becomes its own receiveIds pair. id and times are ints and
     * are always sent.
     */
    @FormUrlEncoded
    @POST("/gift/black-box")
    Observable<ResponseWrapBean<List<BoxGiftBean>>> giveBlackBox(@Field("id") int id, @Field("userId") String userId, @Field("receiveIds") List<String> receiveIds, @Field("times") int times);

    @FormUrlEncoded
    @POST("/spring/video/goddess/user")
    Observable<ResponseWrapBean<GoddessBean>> goddessUser(@Field("id") String id);

    @FormUrlEncoded
    @POST("/red-packet/gold-pig/check")
    Observable<ResponseWrapBean<GoldPigRedPacketStatus>> goldPigRedPacketCheck(@Field("userId") String userId, @Field("targetId") String targetId);

    @FormUrlEncoded
    @POST("/red-packet/gold-pig/detail")
    Observable<ResponseWrapBean<GoldPigRedPacketResultBean>> goldPigRedPacketDetail(@Field("accid") String accid, @Field("packId") String packId);

    @POST("/user-group/apply-list")
    @FormUrlEncoded
    Observable<ResponseWrapBean<List<GroupApplyMemberBean>>> groupApplyList(@Field("GroupId") String GroupId);

    @FormUrlEncoded
    @POST("/spring/group/user-group/enter-event")
    Observable<ResponseWrapBean<GroupEnterEventBean>> groupEnterEvent(@Field("id") String id);

    /**
     * Five fields. shut_time is an int sent as decimal text, and the string fields are omitted
     * when null.
     */
    @POST("/user-group/forbid-send")
    @FormUrlEncoded
    Observable<ResponseWrapBean<Object>> groupForbid(@Field("GroupId") String GroupId, @Field("user_id_str") String user_id_str, @Field("shut_time") int shut_time, @Field("forbid_type") String forbid_type, @Field("note") String note);

    /**
     * The Java parameter name is name, but the field is groupId. page and pageSize are always
     * sent, even when 0.
     */
    @FormUrlEncoded
    @POST("/user-group/weiwang-list")
    Observable<ResponseWrapBean<List<ChatMemberBean>>> groupWeiWangList(@Field("groupId") String name, @Field("keyword") String p1, @Field("page") int page, @Field("pageSize") int pageSize);

    @POST("/common-language/hot")
    Observable<ResponseWrapBean<List<InputTextQuickReplyLayout.CommonWordBean>>> hotCommonWords(@Body RequestBody requestBody);

    /**
     * Skips ResponseWrapBean: the Map is sent whole as the body, and the reply is decoded directly
     * into GifData.
     */
    @POST("/gif/hot")
    Observable<GifData> hotGif(@Body Map<String, Object> map);

    /**
     * time is a String, while filter and limitNumber are ints. The payload is an ArrayList of
     * GroupSpecialMsgBean.
     */
    @FormUrlEncoded
    @POST("/user-group/special-message")
    Observable<ResponseWrapBean<ArrayList<GroupSpecialMsgBean>>> imSpecialMessage(@Field("imGroupId") String imGroupId, @Field("time") String time, @Field("filter") int filter, @Field("limitNumber") int limitNumber);

    @FormUrlEncoded
    @POST("/im/msg-page")
    Observable<ResponseWrapBean<MsgHomePageBean>> inImMsgPage(@Field("type") String type);

    @FormUrlEncoded
    @POST("/spring/weixin/intimacy/level-award")
    Observable<ResponseWrapBean<IntimacyLevelAward>> intimacyLevelAward(@Field("data") String data);

    @FormUrlEncoded
    @POST("/spring/weixin/intimacy/upgrade-strategy")
    Observable<ResponseWrapBean<IntimateIllustrate>> intimateUpgradeStrategy(@Field("type") String type);

    /**
     * active_user_id and type are both strings.
     */
    @FormUrlEncoded
    @POST("/user/invite-operation")
    Observable<ResponseWrapBean<Object>> inviteOperation(@Field("active_user_id") String active_user_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/spring/video/invite/call")
    Observable<ResponseWrapBean<Object>> inviteUserCall(@Field("unionRoomId") String unionRoomId, @Field("userId") String userId);

    /**
     * Body overload of isLike. The form overload near the end sends toUserId, and both decode
     * SelectLikeBean.
     */
    @POST("/spring/chatup/isLike")
    Observable<ResponseWrapBean<SelectLikeBean>> isLike(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/red-packet/is-receive")
    Observable<ResponseWrapBean<RedReceiveBean>> isReceiveRed(@Field("redId") String redId);

    @FormUrlEncoded
    @POST("/im/is-show-read")
    Observable<ResponseWrapBean<Integer>> isShowRead(@Field("targetCustId") String targetCustId);

    /**
     * Body form. It decodes GroupEnterChatBean like the body enter-group call, but posts to
     * join-group.
     */
    @POST("/spring/group/user-group/join-group")
    Observable<ResponseWrapBean<GroupEnterChatBean>> joinGroupChat(@Body RequestBody requestBody);

    /**
     * Body overload of likeOrDisLike. The form overload sends toUserId and a boxed Integer status.
     */
    @POST("/spring/chatup/likeOrDisLike")
    Observable<ResponseWrapBean<Object>> likeOrDisLike(@Body RequestBody body);

    @POST("/spring/video/logout_game")
    Observable<ResponseWrapBean<Object>> logoutGame(@Body RequestBody body);

    /**
     * Three string ids, each dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("/spring/lorsafen/answer")
    Observable<ResponseWrapBean<Object>> lorsaFenAnswer(@Field("roomId") String roomId, @Field("questionId") String questionId, @Field("answerId") String answerId);

    @FormUrlEncoded
    @POST("/spring/message/lottery")
    Observable<ResponseWrapBean<JsonObject>> lotteryByChat(@Field("uuid") String uuid);

    /**
     * A GET whose arguments go into the query string. A null videoIds leaves that parameter out of
     * the URL.
     */
    @GET("/spring/video/video-show/list")
    Observable<ResponseWrapBean<ManVideoSourceBeans>> manVideoShowMeList(@Query("type") int type, @Query("videoIds") String videoIds);

    @GET("/spring/message/translateVoice")
    Observable<ResponseWrapBean<MessageTranslateVoiceBean>> messageTranslateVoice(@Query("translateId") String translateId);

    /**
     * Query values are URL-encoded by Retrofit, so msg may contain spaces or non-ASCII text.
     */
    @GET("/spring/message/translateMsg")
    Observable<ResponseWrapBean<TransLanguageTextBean>> onTransLanguageText(@Query("toUserId") String toUserId, @Query("msg") String msg);

    @FormUrlEncoded
    @POST("/user/alarm-clock")
    Observable<ResponseWrapBean<Object>> openAlarmClock(@Field("isShow") int isShow);

    @FormUrlEncoded
    @POST("/user/privilege-tips")
    Observable<ResponseWrapBean<Object>> privilegeTips(@Field("tipType") String tipType);

    @POST("/spring/message/qa")
    Observable<ResponseWrapBean<QABean>> qA();

    /**
     * Body and reply are both raw JsonObject, so both sides are built and read by key.
     */
    @POST("/red-packet/create")
    Observable<ResponseWrapBean<JsonObject>> redPacketCreate(@Body JsonObject params);

    @FormUrlEncoded
    @POST("/red-packet/detail")
    Observable<ResponseWrapBean<RedPacketDetailBean>> redPacketDetail(@Field("redPacketId") String redPacketId);

    /**
     * Two string fields. The payload decodes into GoldRedPacketResultBean.
     */
    @FormUrlEncoded
    @POST("/red-packet/gold-pig/rob")
    Observable<ResponseWrapBean<GoldRedPacketResultBean>> redPacketGoldPig(@Field("channelId") String channelId, @Field("networkId") String networkId);

    /**
     * Parameter p0 is sent as redPacketId. The payload is a JsonObject read by key.
     */
    @FormUrlEncoded
    @POST("/red-packet/rob")
    Observable<ResponseWrapBean<JsonObject>> redPacketRob(@Field("redPacketId") String p0);

    @FormUrlEncoded
    @POST("/spring/lorsafen/refuse")
    Observable<ResponseWrapBean<Object>> refuseJoinLorsaFen(@Field("id") String id);

    /**
     * Eight form fields. index, sub and screenType are ints and always sent, while the strings are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/spring/user/page/report")
    Observable<ResponseWrapBean<Object>> reportUser(@Field("k") String k, @Field("k1") String k1, @Field("k2") String k2, @Field("index") int index, @Field("sub") int sub, @Field("elapsedTime") String elapsedTime, @Field("screenId") String screenId, @Field("screenType") int screenType);

    @POST("/user/pay-log")
    Observable<ResponseWrapBean<Object>> savePayLog();

    /**
     * Like hotGif, it skips ResponseWrapBean: the Map goes out as the body and the reply is
     * decoded as GifData.
     */
    @POST("/gif/search")
    Observable<GifData> searchGifByKeyword(@Body Map<String, Object> req);

    @FormUrlEncoded
    @POST("/dress-up/send-car-tips")
    Observable<ResponseWrapBean<Object>> sendCarTips(@Field("toUserId") String toUserId, @Field("name") String name, @Field("dressUpId") String dressUpId);

    @FormUrlEncoded
    @POST("/user-exclusive-greeting/send")
    Observable<ResponseWrapBean<Object>> sendGreeting(@Field("greeting") String greeting);

    @FormUrlEncoded
    @POST("/user/invite-card")
    Observable<ResponseWrapBean<Object>> sendInviteCard(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/user/invite-message")
    Observable<ResponseWrapBean<Object>> sendInviteMessage(@Field("accid") String accid, @Field("content") String content);

    /**
     * Ten form fields sent under the exact names in the annotations, including p0, p6 and de. flag
     * is a boolean sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("/gift/knapsack/send-v2")
    Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(@Field("p0") String p0, @Field("flag") boolean flag, @Field("userId") String userId, @Field("goodId") String goodId, @Field("num") int num, @Field("all") String all, @Field("p6") int p6, @Field("de") String de, @Field("moneyType") String moneyType, @Field("friendNick") String friendNick);

    /**
     * Takes a ready RequestBody, so the caller picks its encoding.
     */
    @POST("/common-language/send")
    Observable<ResponseWrapBean<Object>> sendQuickReply(@Body RequestBody param);

    @FormUrlEncoded
    @POST("/user-group/set-identity")
    Observable<ResponseWrapBean<Object>> setGroupIndentity(@Field("GroupId") String GroupId, @Field("type") String type, @Field("user_id") String user_id);

    /**
     * Two string fields. The payload decodes into SetRemarkName.
     */
    @FormUrlEncoded
    @POST("/user/set-remark")
    Observable<ResponseWrapBean<SetRemarkName>> setRemark(@Field("targetCustId") String targetCustId, @Field("nickName") String nickName);

    /**
     * Body overload of tacit_understand_test. The form one near the end sends userId, otherId,
     * subOrderId, key and offeredId.
     */
    @POST("/spring/video/tacit_understand_test")
    Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/spring/temporary/destroy")
    Observable<ResponseWrapBean<Object>> temporaryDestroy(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/spring/temporary/select")
    Observable<ResponseWrapBean<Object>> temporarySelect(@Field("taskId") String taskId, @Field("optionId") String p1);

    @POST("/upload/secret")
    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    @FormUrlEncoded
    @POST("/feed/info")
    Observable<ResponseWrapBean<TrendsBean>> trendsDetail(@Field("feed_id") String feed_id);

    @FormUrlEncoded
    @POST("/user/unfollows")
    Observable<ResponseWrapBean<Object>> unfollowsUser(@Field("to_user_id") String toUserId);

    @FormUrlEncoded
    @POST("/spring/message/voice-report")
    Observable<ResponseWrapBean<Object>> voiceMessageReport(@Field("toUserId") String toUserId);

    /**
     * The payload is a plain String inside the wrapper.
     */
    @FormUrlEncoded
    @POST("/spring/message/uploadVoice")
    Observable<ResponseWrapBean<String>> uploadXFFY(@Field("path") String path, @Field("voiceText") String voiceText);

    @POST("/spring/message/use-auto-chat")
    Observable<ResponseWrapBean<Object>> useAutoChat();

    /**
     * Body overload of /user/info. The form overload sends user_id and source, and both decode
     * UserDetailsInfoBean.
     */
    @POST("/user/info")
    Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/user/base-info")
    Observable<ResponseWrapBean<UserCache>> userBaseInfo(@Field("user_id") String user_id);

    /**
     * userGold further down posts to the same path with no body and the same payload type, so the
     * two send identical requests.
     */
    @POST("/user/get-wallet")
    Observable<ResponseWrapBean<WalletBean>> userWallet();

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/menu")
    Observable<ResponseWrapBean<VpMenu>> vpMenu(@Field("type") String type);

    @FormUrlEncoded
    @POST("/spring/video/video-show/woman")
    Observable<ResponseWrapBean<VideoSourceBean>> womanVideoShowMe(@Field("userId") String userId);

    @POST("/gift/privilege-list")
    Observable<ResponseWrapBean<List<PrivilegeGiftItem>>> privilegeGifts();

    /**
     * Uses /gift/knapsack/send, while sendKnapsackGiftV2 uses send-v2. direct is sent as true or
     * false, and quantity and giftType as decimal text.
     */
    @FormUrlEncoded
    @POST("/gift/knapsack/send")
    Observable<ResponseWrapBean<Object>> sendKnapsackGift(@Field("prizeId") String prizeId, @Field("direct") boolean direct, @Field("toUserId") String toUserId, @Field("giftSource") String giftSource, @Field("quantity") int quantity, @Field("unitPriceGold") String unitPriceGold, @Field("giftType") int giftType, @Field("chatId") String chatId);

    /**
     * Six form fields. giftCategory is an int here, as it is in sealRealTimeInfo.
     */
    @FormUrlEncoded
    @POST("/spring/friend/user_seal/send")
    Observable<ResponseWrapBean<Object>> seal(@Field("pwd") String pwd, @Field("sourceUserId") String sourceUserId, @Field("giftCategory") int giftCategory, @Field("chatId") String chatId, @Field("unitPriceGold") String unitPriceGold, @Field("sealName") String sealName);

    @FormUrlEncoded
    @POST("/gift/count")
    Observable<ResponseWrapBean<GiftCount>> giftCount(@Field("sourceUserId") String sourceUserId, @Field("giftId") String giftId);

    /**
     * page, pageSize and type are ints and always sent.
     */
    @FormUrlEncoded
    @POST("/spring/friend/user_seal/list")
    Observable<ResponseWrapBean<List<SealItem>>> sealList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("type") int type);

    /**
     * Second giftList overload on /gift/list, sending sealType only. Java picks between the two
     * overloads by argument count.
     */
    @FormUrlEncoded
    @POST("/gift/list")
    Observable<ResponseWrapBean<List<GiftItem>>> giftList(@Field("sealType") int sealType);

    /**
     * Second giftSend overload on /gift/send, with eight string fields. The five-field overload
     * sends msgId, remarks and chatName, which this one does not.
     */
    @FormUrlEncoded
    @POST("/gift/send")
    Observable<ResponseWrapBean<Object>> giftSend(@Field("url") String url, @Field("groupId") String groupId, @Field("toUserId") String toUserId, @Field("num") String num, @Field("giftId") String giftId, @Field("chatId") String chatId, @Field("fromType") String fromType, @Field("extraInfo") String extraInfo);

    /**
     * accountIds is a List and is sent as one accountIds pair per id. An empty list sends none.
     */
    @FormUrlEncoded
    @POST("/im/conversation-online")
    Observable<ResponseWrapBean<List<ConversationOnlineBean>>> getConversationOnline(@Field("accountIds") List<String> accountIds);

    @FormUrlEncoded
    @POST("/im/unanswered-conversation")
    Observable<ResponseWrapBean<List<UnAnsweredConversation>>> getUnAnsweredConversation(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/user/love")
    Observable<ResponseWrapBean<ArrayList<UserLove>>> userLove(@Field("sex") int sex, @Field("type") int type);

    /**
     * module is an int. The payload is a list of IndexTopBean.
     */
    @FormUrlEncoded
    @POST("/spring/backend/home_banner")
    Observable<ResponseWrapBean<List<IndexTopBean>>> homeTab(@Field("module") int module);

    @POST("/star-level/yesterday-income")
    Observable<ResponseWrapBean<TomorrowStar>> yesterdayStarIncome();

    @POST("/user/look-me")
    Observable<ResponseWrapBean<LookMeBean>> lookMeData();

    @POST("/spring/recommond/day-detail")
    Observable<ResponseWrapBean<DayRecommendDetail>> dayRecommendDetails();

    /**
     * Four fields, giftCategory an int. The payload decodes into SealRealTimeInfoBean.
     */
    @FormUrlEncoded
    @POST("/spring/friend/user_seal/real-time")
    Observable<ResponseWrapBean<SealRealTimeInfoBean>> sealRealTimeInfo(@Field("userId") String userId, @Field("toUserId") String toUserId, @Field("giftCategory") int giftCategory, @Field("id") String id);

    /**
     * type, pageSize and page are ints. The payload is an ArrayList of FriendsBean.
     */
    @FormUrlEncoded
    @POST("/user/friends-follows-fans")
    Observable<ResponseWrapBean<ArrayList<FriendsBean>>> getFriendsFollowsFans(@Field("type") int type, @Field("pageSize") int pageSize, @Field("page") int page);

    @POST("/spring/weixin/intimacy/recent")
    Observable<ResponseWrapBean<ArrayList<IntimateBean>>> onLoadIntimateRecent(@Body RequestBody body);

    /**
     * Same path and same to_user_id field as unfollowsUser, so the two methods send identical
     * requests.
     */
    @FormUrlEncoded
    @POST("/user/unfollows")
    Observable<ResponseWrapBean<Object>> cancelFollow(@Field("to_user_id") String toUserId);

    @POST("/spring/group/user-group/exit-group")
    Observable<ResponseWrapBean<Object>> exitGroupChat(@Body RequestBody body);

    /**
     * Form overload of userAllInfo, on the same /user/info path as the body one.
     */
    @FormUrlEncoded
    @POST("/user/info")
    Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(@Field("user_id") String userId, @Field("source") String source);

    @POST("/user/yinsi-config")
    Observable<ResponseWrapBean<PrivacySettingBean>> privacySetting();

    @GET("/star-level/get-level")
    Observable<ResponseWrapBean<StarLevelBean>> starLevel();

    /**
     * Same request as userWallet: same path, no body, same WalletBean payload.
     */
    @POST("/user/get-wallet")
    Observable<ResponseWrapBean<WalletBean>> userGold();

    @FormUrlEncoded
    @POST("/spring/video/call-records")
    Observable<ResponseWrapBean<List<CallRecord>>> callRecords(@Field("page") int page, @Field("roleType") int roleType);

    /**
     * Second callUser on /spring/video/call, with four fields: userId, type, consumeGrade and
     * requestId. The seven-field overload sends mediaType, gender, sT, oT and vmId instead of the
     * last two.
     */
    @FormUrlEncoded
    @POST("/spring/video/call")
    Observable<ResponseWrapBean<Object>> callUser(@Field("userId") String userId, @Field("type") String type, @Field("consumeGrade") String consumeGrade, @Field("requestId") String requestId);

    /**
     * Same path and status field as closeChatUp.
     */
    @FormUrlEncoded
    @POST("/user/set-chat-up")
    Observable<ResponseWrapBean<Object>> setChatUp(@Field("status") int status);

    @POST("/spring/coin_activity/invite_to_team")
    Observable<ResponseWrapBean<Object>> inviteToTeam(@Body RequestBody body);

    /**
     * Form overload of addCommonWords, sending content and type. The payload is a JsonObject,
     * whereas the body overload returns Object.
     */
    @FormUrlEncoded
    @POST("/common-language/add")
    Observable<ResponseWrapBean<JsonObject>> addCommonWords(@Field("content") String text, @Field("type") int type);

    /**
     * Form overload of confirm-heart, with four string fields.
     */
    @FormUrlEncoded
    @POST("/user/confirm-heart")
    Observable<ResponseWrapBean<Object>> confirmHeart(@Field("type") String type, @Field("womanID") String womanID, @Field("timeType") String timeType, @Field("bu") String bu);

    /**
     * Form overload of enter-group. It decodes GroupChatData, while the body overload decodes
     * GroupEnterChatBean from the same path.
     */
    @FormUrlEncoded
    @POST("/spring/group/user-group/enter-group")
    Observable<ResponseWrapBean<GroupChatData>> enterGroupChat(@Field("userId") String userId, @Field("content") String content, @Field("pageId") String pageId, @Field("pageType") int pageType, @Field("idType") int idType);

    @FormUrlEncoded
    @POST("/user-group/group-type")
    Observable<ResponseWrapBean<GroupType>> getGroupType(@Field("GroupId") String groupId);

    /**
     * status is a boxed Integer, so a null status is left out and only toUserId is posted.
     */
    @FormUrlEncoded
    @POST("/spring/chatup/likeOrDisLike")
    Observable<ResponseWrapBean<Object>> likeOrDisLike(@Field("toUserId") String toUserId, @Field("status") Integer status);

    /**
     * tagIds is a List<Integer>, so each tag becomes its own tagIds pair. attitude and type are
     * ints and always sent.
     */
    @FormUrlEncoded
    @POST("/spring/video/submit-appraise")
    Observable<ResponseWrapBean<Object>> submitAppraise(@Field("userId") String userId, @Field("toUserId") String toUserId, @Field("tagIds") List<Integer> tagIds, @Field("attitude") int attitude, @Field("callTime") String callTime, @Field("type") int type, @Field("content") String content, @Field("roomId") String roomId);

    /**
     * Form overload of tacit_understand_test. subOrderId and offeredId are ints and always sent.
     */
    @FormUrlEncoded
    @POST("/spring/video/tacit_understand_test")
    Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(@Field("userId") String userId, @Field("otherId") String otherId, @Field("subOrderId") int subOrderId, @Field("key") String key, @Field("offeredId") int offeredId);

    /**
     * Form overload of check_isGame, sending only content.
     */
    @FormUrlEncoded
    @POST("/spring/video/check_isGame")
    Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(@Field("content") String content);

    /**
     * Form overload of logout_game, sending only groupId.
     */
    @FormUrlEncoded
    @POST("/spring/video/logout_game")
    Observable<ResponseWrapBean<Object>> logoutGame(@Field("groupId") String groupId);

    /**
     * Form overload of isLike, sending only toUserId.
     */
    @FormUrlEncoded
    @POST("/spring/chatup/isLike")
    Observable<ResponseWrapBean<SelectLikeBean>> isLike(@Field("toUserId") String toUserId);

    /**
     * toUserIds expands into one pair per id. type and num are ints.
     */
    @FormUrlEncoded
    @POST("/gift/special-send")
    Observable<ResponseWrapBean<Object>> sendSpecialGift(@Field("type") int type, @Field("groupId") String groupId, @Field("toUserIds") List<String> toUserIds, @Field("num") int num);

    /**
     * No form encoding and no fixed path: url is the full target and body is sent exactly as the
     * caller built it.
     */
    @POST
    Observable<ResponseWrapBean<Object>> requestByUrl(@Url String url, @Body RequestBody body);
}
