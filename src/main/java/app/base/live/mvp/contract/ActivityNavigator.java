/*
 * Declares the voice-room backend calls as RxJava streams, and every method returns
 * Observable<ResponseWrapBean<T>>. T is the entity the call yields, or Object when the call yields
 * no typed data, or JsonObject where the payload stays raw JSON. Arguments are positional, ids are
 * mostly Strings, and the listing calls take a page and pageSize pair. Because many signatures
 * repeat the same types, the compiler catches few swapped arguments.
 */
package app.base.live.mvp.contract;

import com.google.gson.JsonObject;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.FindLiveRoom;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.GameListBean;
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

import java.util.List;

/**
 * The model of the live pages' MainPresenter: each request of the voice rooms, calls and matches,
 * answered as the backend's ResponseWrapBean.
 */
public interface ActivityNavigator {

    /**
     * Takes only the room and the user; unlike forbidUserChat it carries no duration or reason.
     */
    Observable<ResponseWrapBean<Object>> mute(String roomId, String userId);

    /**
     * duration is a bare int; the signature fixes no unit for it.
     */
    Observable<ResponseWrapBean<Object>> forbidUserChat(String roomId, String userId, int duration, String reason);

    Observable<ResponseWrapBean<Object>> common(String roomId, String targetUserId);

    Observable<ResponseWrapBean<Object>> roomEdit(String roomId, String type, String title);

    /**
     * All three settings are Strings, durations included, so numbers must be turned into text by
     * the caller.
     */
    Observable<ResponseWrapBean<Object>> bidSetting(String roomId, String bidGiftId, String timeDuration, String bidDuration);

    /**
     * Yields a FindLiveRoom; the group contract declares a findRoom that yields Object instead.
     */
    Observable<ResponseWrapBean<FindLiveRoom>> findRoom();

    Observable<ResponseWrapBean<LiveRoomInfo>> createLiveRoom(String title, String roomType, boolean showPos);

    Observable<ResponseWrapBean<Object>> createRoomCheck();

    Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret();

    /**
     * reEnter goes along with the room id, and the result is the same LiveRoomInfo type that
     * createLiveRoom yields.
     */
    Observable<ResponseWrapBean<LiveRoomInfo>> joinLiveRoom(String roomId, boolean reEnter);

    Observable<ResponseWrapBean<Object>> sendCarTips(String roomId, String targetUserId, String giftCount);

    /**
     * action is a String here but an int in seatUpCheck, so one action value cannot serve both
     * checks without conversion.
     */
    Observable<ResponseWrapBean<Object>> seatDownCheck(String roomId, String action, String userId);

    /**
     * Unlike seatDownCheck, this check yields a VoiceRoomOnCheck body.
     */
    Observable<ResponseWrapBean<VoiceRoomOnCheck>> seatUpCheck(String roomId, int action, String userId);

    Observable<ResponseWrapBean<Object>> applySeatUp(String roomId, int position, String remark);

    Observable<ResponseWrapBean<Object>> applyCancel(String roomId);

    Observable<ResponseWrapBean<Object>> applyHandle(String roomId, String userId, boolean isAgree);

    Observable<ResponseWrapBean<List<LiveRoomSeatApply>>> applyList(String roomId);

    Observable<ResponseWrapBean<LiveRoomShare>> share(String roomId);

    /**
     * autoSeatUp is sent as a String, not a boolean, along with the title.
     */
    Observable<ResponseWrapBean<Object>> roomSetting(String roomId, String autoSeatUp, String roomTitle);

    Observable<ResponseWrapBean<UserCache>> userBaseInfo(String user_id);

    /**
     * isOnSeat is an int flag placed before userId, and reason comes last.
     */
    Observable<ResponseWrapBean<Object>> inviteSeatUp(String roomId, int isOnSeat, String userId, String reason);

    /**
     * The int flag leads here, before roomId, unlike the room calls that start with roomId.
     */
    Observable<ResponseWrapBean<Object>> setAdmin(int isAdmin, String roomId, String userId);

    Observable<ResponseWrapBean<RoomAdmin>> searchUser(String roomId, String keyword);

    /**
     * action is a String and type an int; kickRoom also takes an int type, but as its last
     * argument.
     */
    Observable<ResponseWrapBean<Object>> roomForbid(String roomId, String action, int type, String userId);

    Observable<ResponseWrapBean<Object>> kickRoom(String roomId, String userId, int type);

    Observable<ResponseWrapBean<Object>> roomReport(String roomId, String reason, String action);

    /**
     * action is a boolean here, whereas roomForbid and roomReport pass action as a String.
     */
    Observable<ResponseWrapBean<Object>> roomHide(String roomId, boolean action);

    Observable<ResponseWrapBean<List<LiveRoomTheme>>> roomTheme();

    Observable<ResponseWrapBean<List<BannerEntity>>> banner(String type);

    Observable<ResponseWrapBean<List<LiveRoom>>> rooms(boolean newUser, String roomId, int page, int pageSize);

    Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(String roomId);

    Observable<ResponseWrapBean<GameListBean>> gameList();

    Observable<ResponseWrapBean<List<OnlineUser>>> roomOnlineUsers(String roomId, int page, int pageSize, boolean self);

    Observable<ResponseWrapBean<Object>> editNotice(String roomId, String content);

    /**
     * Seven positional arguments mixing three Strings and two ints; swapping count and source, or
     * sendId and roomId, still compiles.
     */
    Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(String prizeId, boolean allSend, String sendId, String roomId, int count, String userId, int source);

    /**
     * userId is an int here, though the other calls take user ids as Strings.
     */
    Observable<ResponseWrapBean<Object>> getVideominiGames(String roomId, int userId);

    /**
     * Both user ids are Strings, while questionId and gameType are ints.
     */
    Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(String userId, String anotherId, int questionId, String answer, int gameType);

    Observable<ResponseWrapBean<Object>> exitRoom(String roomId);

    Observable<ResponseWrapBean<List<LiveRoomAuctionRecord>>> auctionRecord(String roomId, int page, int pageSize);

    /**
     * Takes no room id; the group contract's restoreLiveRoom yields Object, this one LiveRoomInfo.
     */
    Observable<ResponseWrapBean<LiveRoomInfo>> restoreLiveRoom();

    Observable<ResponseWrapBean<LiveUserCallInfo>> getVideoCallUserInfo(String userId);

    Observable<ResponseWrapBean<List<RankingUser>>> roomRanking(String roomId, int page, int pageSize);

    Observable<ResponseWrapBean<Object>> closeRoom(String roomId);

    Observable<ResponseWrapBean<LiveRoomCloseDetail>> closeRoomDetail(String roomId);

    Observable<ResponseWrapBean<List<String>>> roomBackgrounds();

    Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(String from, String toUserId);

    Observable<ResponseWrapBean<Object>> disableMute(String roomId, String userId);

    Observable<ResponseWrapBean<Object>> enableHat(String roomId, boolean enable);

    Observable<ResponseWrapBean<List<FollowLiveRoom>>> followRooms();

    /**
     * Named size rather than pageSize, but in the same page-then-size order.
     */
    Observable<ResponseWrapBean<List<DatingBean>>> getDatingList(int page, int size);

    Observable<ResponseWrapBean<Object>> follow(String to_user_id);

    /**
     * The body is a JsonObject that the caller builds, so this signature does not fix its fields.
     */
    Observable<ResponseWrapBean<Object>> airdropCall(JsonObject json);

    /**
     * Only a page index is passed; no page size is part of the call.
     */
    Observable<ResponseWrapBean<AirdropCallBean>> airdropGiftList(int pageIndex);

    Observable<ResponseWrapBean<VpMenu>> vpMenu(String roomId);

    Observable<ResponseWrapBean<List<RechargeGoldBean>>> goldQuickRecharge();

    Observable<ResponseWrapBean<VideoAnswerCheckBean>> checkAnswer(String answerId);

    Observable<ResponseWrapBean<LiveRoomAuctionSetting>> bidGifts(String roomId);

    Observable<ResponseWrapBean<List<NewPeopleGiftBean>>> newPeopleGift();

    Observable<ResponseWrapBean<JsonObject>> redPacketRob(String redPacketId);

    /**
     * Like airdropCall, the request is a caller-built JsonObject, and the answer stays raw JSON.
     */
    Observable<ResponseWrapBean<JsonObject>> redPacketCreate(JsonObject params);

    Observable<ResponseWrapBean<Object>> airdropGrab(String userId, String number);

    /**
     * type follows the paging pair, unlike rooms and roomRanking, which end with paging.
     */
    Observable<ResponseWrapBean<PushRoom>> roomPushList(int page, int pageSize, int type);

    Observable<ResponseWrapBean<CommonWarningData>> getBanState();

    Observable<ResponseWrapBean<CallChargeData>> getCallGold(String toUserId);

    Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int pos_id);

    /**
     * auctionSuccess and auctionFinished share one signature, so the compiler will not catch a
     * call to the wrong one.
     */
    Observable<ResponseWrapBean<Object>> auctionSuccess(String roomId, String status);

    Observable<ResponseWrapBean<Object>> auctionFinished(String roomId, String status);

    /**
     * This call and shareToGroup both take path first; shareToGroup adds a data String.
     */
    Observable<ResponseWrapBean<Object>> clearFireValue(String path);

    Observable<ResponseWrapBean<Object>> shareToGroup(String path, String data);

    /**
     * The only call here that yields an Integer; money is an int.
     */
    Observable<ResponseWrapBean<Integer>> bid(String id, int money, String source);

    Observable<ResponseWrapBean<Object>> videoCallCheck();

    /**
     * Four Strings in a row, so a swap of callType and targetType compiles unnoticed.
     */
    Observable<ResponseWrapBean<Object>> callUser(String userId, String callType, String targetType, String toastTip);

    Observable<ResponseWrapBean<SampleUserInfoBean>> getSampleUserInfoBean(String suserId, String tuserId);

    Observable<ResponseWrapBean<List<FacialExpressionBean>>> getFacialExpressionList();

}
