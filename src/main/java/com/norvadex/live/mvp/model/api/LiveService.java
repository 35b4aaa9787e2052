/*
 * Each method binds one backend path to an RxJava Observable of ResponseWrapBean. Retrofit sends
 * the request only when the Observable is subscribed, and each new subscription sends it again.
 * Most methods are form posts in which the Field annotation, not the Java parameter name, sets the
 * key sent, and in several of them the two differ. A few methods use a JSON Body, GET query
 * parameters or a caller-supplied Url instead of form encoding. Some paths repeat those in
 * LiveMainService with other field sets, so a caller must use the interface whose keys it means to
 * send.
 */
package com.norvadex.live.mvp.model.api;

import com.google.gson.JsonObject;
import com.norvadex.live.mvp.model.entity.GameListBean;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.FindLiveRoom;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionRecord;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionSetting;
import com.norvadex.live.mvp.model.entity.LiveRoomCloseDetail;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.model.entity.LiveRoomSeatApply;
import com.norvadex.live.mvp.model.entity.LiveRoomShare;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.live.mvp.model.entity.PushRoom;
import com.norvadex.live.mvp.model.entity.RankingUser;
import com.norvadex.live.mvp.model.entity.c2c.LiveUserCallInfo;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.VideoAnswerCheckBean;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.message.mvp.model.entity.NewPeopleGiftBean;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.dialog.CommonWarningData;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoiceRoomOnCheck;
import com.norvadex.uikit.chat.base.entity.BannerEntity;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Query;

import java.util.List;

/**
 * The live module's backend paths: the voice rooms (/spring/chat-room/vp/...), one-to-one calls and
 * matches (/spring/video/...), and the user, gift and red-packet requests the live pages make.
 */
public interface LiveService {

    /**
     * The payload is typed Object, so whatever data comes back has no entity class; the same holds
     * for each call here that is declared with Object.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/mute")
    Observable<ResponseWrapBean<Object>> mute(@Field("roomId") String roomId, @Field("userId") String userId);

    /**
     * Retrofit skips null Field arguments, so a null reason is dropped from the form rather than
     * sent as an empty value. Duration goes as its decimal text.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/forbid_words")
    Observable<ResponseWrapBean<Object>> forbidUserChat(@Field("roomId") String roomId, @Field("userId") String userId, @Field("duration") int duration, @Field("reason") String reason);

    /**
     * The key here is targetUserId, unlike the userId that mute and forbidUserChat send.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/common")
    Observable<ResponseWrapBean<Object>> common(@Field("roomId") String roomId, @Field("targetUserId") String targetUserId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/room_edit")
    Observable<ResponseWrapBean<Object>> roomEdit(@Field("roomId") String roomId, @Field("type") String type, @Field("title") String title);

    /**
     * days and giftId are strings here, so callers must format any numeric values before the call.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/bid_setting")
    Observable<ResponseWrapBean<Object>> bidSetting(@Field("roomId") String roomId, @Field("content") String content, @Field("days") String days, @Field("giftId") String giftId);

    @POST("/spring/chat-room/vp/find_room")
    Observable<ResponseWrapBean<FindLiveRoom>> findRoom();

    /**
     * showPos is sent as the text true or false. title and roomType go as given, and null values
     * are omitted.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/create")
    Observable<ResponseWrapBean<LiveRoomInfo>> createLiveRoom(@Field("title") String title, @Field("roomType") String roomType, @Field("showPos") boolean showPos);

    @POST("/spring/chat-room/vp/create_check")
    Observable<ResponseWrapBean<Object>> createRoomCheck();

    @POST("/upload/secret")
    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    /**
     * reEnter is sent as a form flag. The reply has the same LiveRoomInfo shape that
     * createLiveRoom and restoreLiveRoom return.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/join")
    Observable<ResponseWrapBean<LiveRoomInfo>> joinLiveRoom(@Field("roomId") String roomId, @Field("reEnter") boolean reEnter);

    @FormUrlEncoded
    @POST("/dress-up/send-car-tips")
    Observable<ResponseWrapBean<Object>> sendCarTips(@Field("roomId") String roomId, @Field("targetUserId") String targetUserId, @Field("giftCount") String giftCount);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/seat_down_check")
    Observable<ResponseWrapBean<Object>> seatDownCheck(@Field("roomId") String roomId, @Field("action") String action, @Field("userId") String userId);

    /**
     * seatNum is an int field and seatType is text. Of the seat_down_check and seat_up_check
     * calls, only this one returns a typed result, VoiceRoomOnCheck.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/seat_up_check")
    Observable<ResponseWrapBean<VoiceRoomOnCheck>> seatUpCheck(@Field("roomId") String roomId, @Field("seatNum") int seatNum, @Field("seatType") String seatType);

    /**
     * Sends the seat under the key position, whereas seatUpCheck sends it as seatNum.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/apply_seat_up")
    Observable<ResponseWrapBean<Object>> applySeatUp(@Field("roomId") String roomId, @Field("position") int position, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/apply_cancel")
    Observable<ResponseWrapBean<Object>> applyCancel(@Field("roomId") String roomId);

    /**
     * isAgree carries the accept or reject choice in a single call and is sent as the text true or
     * false.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/apply_handle")
    Observable<ResponseWrapBean<Object>> applyHandle(@Field("roomId") String roomId, @Field("userId") String userId, @Field("isAgree") boolean isAgree);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/apply_list")
    Observable<ResponseWrapBean<List<LiveRoomSeatApply>>> applyList(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/share_to_friend")
    Observable<ResponseWrapBean<LiveRoomShare>> share(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/room_setting")
    Observable<ResponseWrapBean<Object>> roomSetting(@Field("roomId") String roomId, @Field("autoSeatUp") String autoSeatUp, @Field("roomTitle") String roomTitle);

    /**
     * This path takes the snake-case key user_id, unlike the camelCase userId of the room calls.
     */
    @FormUrlEncoded
    @POST("/user/base-info")
    Observable<ResponseWrapBean<UserCache>> userBaseInfo(@Field("user_id") String user_id);

    /**
     * isOnSeat is an int rather than a boolean, so callers pass a number for the seat state.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/invite_seat_up")
    Observable<ResponseWrapBean<Object>> inviteSeatUp(@Field("roomId") String roomId, @Field("isOnSeat") int isOnSeat, @Field("userId") String userId, @Field("reason") String reason);

    /**
     * isAdmin is an int sent as its decimal text, unlike the boolean flags elsewhere in this
     * interface.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/set_admin")
    Observable<ResponseWrapBean<Object>> setAdmin(@Field("isAdmin") int isAdmin, @Field("roomId") String roomId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/search_user")
    Observable<ResponseWrapBean<RoomAdmin>> searchUser(@Field("roomId") String roomId, @Field("keyword") String keyword);

    /**
     * action is text and type is an int. Both are passed through unchanged, so callers decide
     * which values are valid.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/forbid")
    Observable<ResponseWrapBean<Object>> roomForbid(@Field("roomId") String roomId, @Field("action") String action, @Field("type") int type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/kick_room")
    Observable<ResponseWrapBean<Object>> kickRoom(@Field("roomId") String roomId, @Field("userId") String userId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/report")
    Observable<ResponseWrapBean<Object>> roomReport(@Field("roomId") String roomId, @Field("reason") String reason, @Field("action") String action);

    /**
     * action is a boolean here, while roomForbid and roomReport send action as text.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/hide")
    Observable<ResponseWrapBean<Object>> roomHide(@Field("roomId") String roomId, @Field("action") boolean action);

    /**
     * Uses the same path and result type as LiveMainService.roomTheme.
     */
    @POST("/spring/chat-room/vp/theme")
    Observable<ResponseWrapBean<List<LiveRoomTheme>>> roomTheme();

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/banner")
    Observable<ResponseWrapBean<List<BannerEntity>>> banner(@Field("type") String type);

    /**
     * Posts to the same path as LiveMainService.rooms but sends newUser and roomId instead of
     * isFollow and category.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/list")
    Observable<ResponseWrapBean<List<LiveRoom>>> rooms(@Field("newUser") boolean newUser, @Field("roomId") String roomId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * The argument named roomId is sent under the key content, whereas
     * LiveMainService.getCheckIsGame sends it under roomId.
     */
    @FormUrlEncoded
    @POST("/spring/video/check_isGame")
    Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(@Field("content") String roomId);

    @POST("/spring/video/game-list")
    Observable<ResponseWrapBean<GameListBean>> gameList();

    /**
     * self is an extra boolean beside the paging pair, e.g. page 1, pageSize 20 and self false
     * send page=1&pageSize=20&self=false.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/online_users")
    Observable<ResponseWrapBean<List<OnlineUser>>> roomOnlineUsers(@Field("roomId") String roomId, @Field("page") int page, @Field("pageSize") int pageSize, @Field("self") boolean self);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/edit_notice")
    Observable<ResponseWrapBean<Object>> editNotice(@Field("roomId") String roomId, @Field("content") String content);

    /**
     * Posts to the same path as LiveMainService.sendKnapsackGiftV2 but uses the keys allSend,
     * sendId, count, userId and source.
     */
    @FormUrlEncoded
    @POST("/gift/knapsack/send-v2")
    Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(@Field("prizeId") String prizeId, @Field("allSend") boolean allSend, @Field("sendId") String sendId, @Field("roomId") String roomId, @Field("count") int count, @Field("userId") String userId, @Field("source") int source);

    /**
     * userId is an int here, while most other calls send it as a String.
     */
    @FormUrlEncoded
    @POST("/spring/video/mini_games")
    Observable<ResponseWrapBean<Object>> getVideominiGames(@Field("roomId") String roomId, @Field("userId") int userId);

    /**
     * The parameter names differ from the keys sent: anotherId goes as otherId, questionId as
     * subOrderId, answer as key and gameType as offeredId.
     */
    @FormUrlEncoded
    @POST("/spring/video/tacit_understand_test")
    Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(@Field("userId") String userId, @Field("otherId") String anotherId, @Field("subOrderId") int questionId, @Field("key") String answer, @Field("offeredId") int gameType);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/exit_room")
    Observable<ResponseWrapBean<Object>> exitRoom(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/auction_record")
    Observable<ResponseWrapBean<List<LiveRoomAuctionRecord>>> auctionRecord(@Field("roomId") String roomId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Carries no fields and returns the LiveRoomInfo shape that join and create also use.
     */
    @POST("/spring/chat-room/vp/restore")
    Observable<ResponseWrapBean<LiveRoomInfo>> restoreLiveRoom();

    @FormUrlEncoded
    @POST("/spring/video/call_user_info")
    Observable<ResponseWrapBean<LiveUserCallInfo>> getVideoCallUserInfo(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/ranking")
    Observable<ResponseWrapBean<List<RankingUser>>> roomRanking(@Field("roomId") String roomId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * closeRoom and closeRoomDetail both take only roomId, and the detail call returns a
     * LiveRoomCloseDetail.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/close")
    Observable<ResponseWrapBean<Object>> closeRoom(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/close_detail")
    Observable<ResponseWrapBean<LiveRoomCloseDetail>> closeRoomDetail(@Field("roomId") String roomId);

    @POST("/spring/chat-room/vp/backgrounds")
    Observable<ResponseWrapBean<List<String>>> roomBackgrounds();

    /**
     * source is sent as text alongside user_id, and a null source is left out of the form.
     */
    @FormUrlEncoded
    @POST("/user/info")
    Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(@Field("user_id") String userId, @Field("source") String source);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/disable_mute")
    Observable<ResponseWrapBean<Object>> disableMute(@Field("roomId") String roomId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/enable_hat")
    Observable<ResponseWrapBean<Object>> enableHat(@Field("roomId") String roomId, @Field("enable") boolean enable);

    @POST("/spring/chat-room/vp/follow_rooms")
    Observable<ResponseWrapBean<List<FollowLiveRoom>>> followRooms();

    /**
     * Because this is a GET, page and size travel in the query string, e.g. page=1&size=10, and no
     * form body is sent.
     */
    @GET("/spring/video/goddess/dating/list")
    Observable<ResponseWrapBean<List<DatingBean>>> getDatingList(@Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("/user/follows")
    Observable<ResponseWrapBean<Object>> follow(@Field("to_user_id") String to_user_id);

    /**
     * The Retrofit converter serializes the JsonObject as the whole request body. That is why this
     * method has no FormUrlEncoded mark: Retrofit rejects Body combined with form encoding.
     */
    @POST("/spring/airdrop/call")
    Observable<ResponseWrapBean<Object>> airdropCall(@Body JsonObject json);

    /**
     * Pages by pageIndex rather than the page key that the room lists use.
     */
    @FormUrlEncoded
    @POST("/spring/airdrop/gift-list")
    Observable<ResponseWrapBean<AirdropCallBean>> airdropGiftList(@Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/menu")
    Observable<ResponseWrapBean<VpMenu>> vpMenu(@Field("roomId") String roomId);

    @POST("/gold/quick-list")
    Observable<ResponseWrapBean<List<RechargeGoldBean>>> goldQuickRecharge();

    @FormUrlEncoded
    @POST("/spring/video/check/answer")
    Observable<ResponseWrapBean<VideoAnswerCheckBean>> checkAnswer(@Field("answerId") String answerId);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/bid_gifts")
    Observable<ResponseWrapBean<LiveRoomAuctionSetting>> bidGifts(@Field("roomId") String roomId);

    @POST("/gift/new-people")
    Observable<ResponseWrapBean<List<NewPeopleGiftBean>>> newPeopleGift();

    /**
     * Both red-packet calls return a raw JsonObject, so callers read the result by key rather than
     * through an entity.
     */
    @FormUrlEncoded
    @POST("/red-packet/rob")
    Observable<ResponseWrapBean<JsonObject>> redPacketRob(@Field("redPacketId") String redPacketId);

    /**
     * Sends the caller's JsonObject as the entire body, so its keys are chosen by the caller, not
     * declared here.
     */
    @POST("/red-packet/create")
    Observable<ResponseWrapBean<JsonObject>> redPacketCreate(@Body JsonObject params);

    /**
     * number is a String, so the caller formats any count before sending it.
     */
    @FormUrlEncoded
    @POST("/spring/airdrop/grab")
    Observable<ResponseWrapBean<Object>> airdropGrab(@Field("userId") String userId, @Field("number") String number);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/push_list")
    Observable<ResponseWrapBean<PushRoom>> roomPushList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("type") int type);

    @POST("/spring/user/ban_state")
    Observable<ResponseWrapBean<CommonWarningData>> getBanState();

    @FormUrlEncoded
    @POST("/spring/video/getPriceList")
    Observable<ResponseWrapBean<CallChargeData>> getCallGold(@Field("toUserId") String toUserId);

    /**
     * pos_id is a snake-case key, and its int value is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/advert/list")
    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(@Field("pos_id") int pos_id);

    /**
     * auctionSuccess and auctionFinished send the same two keys to different paths, and status is
     * text in both.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/auction_success")
    Observable<ResponseWrapBean<Object>> auctionSuccess(@Field("roomId") String roomId, @Field("status") String status);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/auction_finished")
    Observable<ResponseWrapBean<Object>> auctionFinished(@Field("roomId") String roomId, @Field("status") String status);

    @FormUrlEncoded
    @POST("/spring/chat-room/vp/clear_fire_value")
    Observable<ResponseWrapBean<Object>> clearFireValue(@Field("roomId") String roomId);

    /** Shares the room to the user's groups; the path is the share route the page names. */
    @FormUrlEncoded
    @POST
    Observable<ResponseWrapBean<Object>> shareToGroup(@Url String path, @Field("data") String data);

    /**
     * This is the only call here whose payload is an Integer. money is an int, and source is free
     * text.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/bid")
    Observable<ResponseWrapBean<Integer>> bid(@Field("id") String id, @Field("money") int money, @Field("source") String source);

    @POST("/spring/video/check_call")
    Observable<ResponseWrapBean<Object>> videoCallCheck();

    /**
     * callType goes out under the key type and targetType under mediaType. toastTip is plain text.
     */
    @FormUrlEncoded
    @POST("/spring/video/call")
    Observable<ResponseWrapBean<Object>> callUser(@Field("userId") String userId, @Field("type") String callType, @Field("mediaType") String targetType, @Field("toastTip") String toastTip);

    /**
     * suserId and tuserId are sent as given. The reply is a SampleUserInfoBean rather than the
     * fuller UserDetailsInfoBean that userAllInfo returns.
     */
    @FormUrlEncoded
    @POST("/user/sample-info")
    Observable<ResponseWrapBean<SampleUserInfoBean>> getSampleUserInfoBean(@Field("suserId") String suserId, @Field("tuserId") String tuserId);

    /**
     * A body-less POST whose reply is a list of FacialExpressionBean.
     */
    @POST("/spring/chat-room/vp/expressions")
    Observable<ResponseWrapBean<List<FacialExpressionBean>>> getFacialExpressionList();

}
