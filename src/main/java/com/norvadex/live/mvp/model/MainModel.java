/*
 * Implements ActivityNavigator for the live pages by forwarding each call, with its arguments in
 * order and unchanged, to the same-named LiveService method and returning that Observable. Nothing
 * is checked, retried or scheduled here. The service comes from the repository manager that
 * BaseModel keeps and is looked up on every call, so the model holds no service field.
 */
package com.norvadex.live.mvp.model;

import android.app.Application;

import app.base.live.mvp.contract.ActivityNavigator;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.norvadex.live.mvp.model.api.LiveService;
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

import java.util.List;

/** The live pages' model (MainPresenter): each request goes to the module's service. */
public class MainModel extends BaseModel implements ActivityNavigator {

    /** Set by MainModel_Factory after construction. */
    public Gson mGson;
    /**
     * Set after construction, like mGson, so it is still null while the constructor runs.
     */
    public Application mApplication;

    /**
     * BaseModel keeps the repository manager as mRepositoryManager, which service() reads.
     */
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looked up on each call rather than cached in a field here.
     */
    private LiveService service() {
        return mRepositoryManager.obtainRetrofitService(LiveService.class);
    }

    /**
     * Takes the same roomId and userId pair as disableMute.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> mute(String roomId, String userId) {
        return service().mute(roomId, userId);
    }

    /**
     * duration is an int sent as given, with no change of unit here; reason is a String.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> forbidUserChat(String roomId, String userId, int duration, String reason) {
        return service().forbidUserChat(roomId, userId, duration, reason);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> common(String roomId, String targetUserId) {
        return service().common(roomId, targetUserId);
    }

    /**
     * type and title are Strings, and neither is checked here.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> roomEdit(String roomId, String type, String title) {
        return service().roomEdit(roomId, type, title);
    }

    /**
     * Both durations are Strings, so the caller formats the numbers.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> bidSetting(String roomId, String bidGiftId, String timeDuration, String bidDuration) {
        return service().bidSetting(roomId, bidGiftId, timeDuration, bidDuration);
    }

    /**
     * Takes no arguments, and the result is typed as FindLiveRoom.
     */
    @Override
    public Observable<ResponseWrapBean<FindLiveRoom>> findRoom() {
        return service().findRoom();
    }

    /**
     * roomType is a String and showPos a boolean, both passed as given.
     */
    @Override
    public Observable<ResponseWrapBean<LiveRoomInfo>> createLiveRoom(String title, String roomType, boolean showPos) {
        return service().createLiveRoom(title, roomType, showPos);
    }

    /**
     * Takes no arguments; this check and createLiveRoom are separate requests, and the caller
     * decides whether to run one before the other.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> createRoomCheck() {
        return service().createRoomCheck();
    }

    @Override
    public Observable<ResponseWrapBean<TencentCosSecretBean>> tencentCosSecret() {
        return service().tencentCosSecret();
    }

    /**
     * createLiveRoom, joinLiveRoom and restoreLiveRoom all return LiveRoomInfo; reEnter is passed
     * as the caller sets it.
     */
    @Override
    public Observable<ResponseWrapBean<LiveRoomInfo>> joinLiveRoom(String roomId, boolean reEnter) {
        return service().joinLiveRoom(roomId, reEnter);
    }

    /**
     * giftCount is a String, not a number.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> sendCarTips(String roomId, String targetUserId, String giftCount) {
        return service().sendCarTips(roomId, targetUserId, giftCount);
    }

    /**
     * action is a String here, while seatUpCheck takes it as an int.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> seatDownCheck(String roomId, String action, String userId) {
        return service().seatDownCheck(roomId, action, userId);
    }

    /**
     * Of the two seat checks, only this one returns a typed result, VoiceRoomOnCheck;
     * seatDownCheck returns Object.
     */
    @Override
    public Observable<ResponseWrapBean<VoiceRoomOnCheck>> seatUpCheck(String roomId, int action, String userId) {
        return service().seatUpCheck(roomId, action, userId);
    }

    /**
     * position is an int and remark a String, both passed through unchanged.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> applySeatUp(String roomId, int position, String remark) {
        return service().applySeatUp(roomId, position, remark);
    }

    /**
     * Takes only the room id, with no user id.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> applyCancel(String roomId) {
        return service().applyCancel(roomId);
    }

    /**
     * isAgree is a boolean, so the same call serves both agreeing and refusing.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> applyHandle(String roomId, String userId, boolean isAgree) {
        return service().applyHandle(roomId, userId, isAgree);
    }

    /**
     * Returns the list for one room and takes no paging arguments.
     */
    @Override
    public Observable<ResponseWrapBean<List<LiveRoomSeatApply>>> applyList(String roomId) {
        return service().applyList(roomId);
    }

    @Override
    public Observable<ResponseWrapBean<LiveRoomShare>> share(String roomId) {
        return service().share(roomId);
    }

    /**
     * autoSeatUp is a String, not a boolean, so the caller formats it.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> roomSetting(String roomId, String autoSeatUp, String roomTitle) {
        return service().roomSetting(roomId, autoSeatUp, roomTitle);
    }

    /**
     * Returns UserCache for one id, while userAllInfo below returns UserDetailsInfoBean and also
     * takes a from value.
     */
    @Override
    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String user_id) {
        return service().userBaseInfo(user_id);
    }

    /**
     * isOnSeat is an int, placed between roomId and userId.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> inviteSeatUp(String roomId, int isOnSeat, String userId, String reason) {
        return service().inviteSeatUp(roomId, isOnSeat, userId, reason);
    }

    /**
     * isAdmin comes first, before roomId, unlike most calls here, which lead with the room.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> setAdmin(int isAdmin, String roomId, String userId) {
        return service().setAdmin(isAdmin, roomId, userId);
    }

    /**
     * keyword is passed as typed; an empty keyword is not filtered out here.
     */
    @Override
    public Observable<ResponseWrapBean<RoomAdmin>> searchUser(String roomId, String keyword) {
        return service().searchUser(roomId, keyword);
    }

    /**
     * action is a String and type an int; the four values go through in this order.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> roomForbid(String roomId, String action, int type, String userId) {
        return service().roomForbid(roomId, action, type, userId);
    }

    /**
     * userId comes before the int type, the reverse of the order in roomForbid.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> kickRoom(String roomId, String userId, int type) {
        return service().kickRoom(roomId, userId, type);
    }

    /**
     * reason and action are both Strings, so swapping them would still compile.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> roomReport(String roomId, String reason, String action) {
        return service().roomReport(roomId, reason, action);
    }

    /**
     * action is a boolean here, while roomReport takes action as a String.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> roomHide(String roomId, boolean action) {
        return service().roomHide(roomId, action);
    }

    @Override
    public Observable<ResponseWrapBean<List<LiveRoomTheme>>> roomTheme() {
        return service().roomTheme();
    }

    /**
     * type is passed as a String and is not checked here.
     */
    @Override
    public Observable<ResponseWrapBean<List<BannerEntity>>> banner(String type) {
        return service().banner(type);
    }

    /**
     * The parameters are named newUser and roomId here but isFollow and category in
     * LiveMainModel.rooms; only their positions reach the service.
     */
    @Override
    public Observable<ResponseWrapBean<List<LiveRoom>>> rooms(boolean newUser, String roomId, int page, int pageSize) {
        return service().rooms(newUser, roomId, page, pageSize);
    }

    /**
     * Same call shape as LiveMainModel.getCheckIsGame, but sent through LiveService.
     */
    @Override
    public Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(String roomId) {
        return service().getCheckIsGame(roomId);
    }

    @Override
    public Observable<ResponseWrapBean<GameListBean>> gameList() {
        return service().gameList();
    }

    /**
     * self is the last argument, after the paging values.
     */
    @Override
    public Observable<ResponseWrapBean<List<OnlineUser>>> roomOnlineUsers(String roomId, int page, int pageSize, boolean self) {
        return service().roomOnlineUsers(roomId, page, pageSize, self);
    }

    /**
     * content is passed as typed, and its length is not checked here.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> editNotice(String roomId, String content) {
        return service().editNotice(roomId, content);
    }

    /**
     * Seven values go through by position; their names differ from those in
     * LiveMainModel.sendKnapsackGiftV2, but the types line up one for one.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(String prizeId, boolean allSend, String sendId, String roomId, int count, String userId, int source) {
        return service().sendKnapsackGiftV2(prizeId, allSend, sendId, roomId, count, userId, source);
    }

    /**
     * userId is an int here, while every other user id in this model is a String.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> getVideominiGames(String roomId, int userId) {
        return service().getVideominiGames(roomId, userId);
    }

    /**
     * questionId and gameType are ints and answer is a String; the two user ids come first.
     */
    @Override
    public Observable<ResponseWrapBean<GameSameQuestionAnswer>> tacitUnderstandTest(String userId, String anotherId, int questionId, String answer, int gameType) {
        return service().tacitUnderstandTest(userId, anotherId, questionId, answer, gameType);
    }

    /**
     * Only the room id is sent; closeRoom has the same shape.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> exitRoom(String roomId) {
        return service().exitRoom(roomId);
    }

    /**
     * page and pageSize pass through unchecked.
     */
    @Override
    public Observable<ResponseWrapBean<List<LiveRoomAuctionRecord>>> auctionRecord(String roomId, int page, int pageSize) {
        return service().auctionRecord(roomId, page, pageSize);
    }

    /**
     * Takes no arguments, unlike the restore call in GroupService, which takes a RequestBody.
     */
    @Override
    public Observable<ResponseWrapBean<LiveRoomInfo>> restoreLiveRoom() {
        return service().restoreLiveRoom();
    }

    /**
     * Returns LiveUserCallInfo for the given user; the id is a String.
     */
    @Override
    public Observable<ResponseWrapBean<LiveUserCallInfo>> getVideoCallUserInfo(String userId) {
        return service().getVideoCallUserInfo(userId);
    }

    @Override
    public Observable<ResponseWrapBean<List<RankingUser>>> roomRanking(String roomId, int page, int pageSize) {
        return service().roomRanking(roomId, page, pageSize);
    }

    /**
     * closeRoom and closeRoomDetail take the same roomId; the detail call returns
     * LiveRoomCloseDetail.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> closeRoom(String roomId) {
        return service().closeRoom(roomId);
    }

    @Override
    public Observable<ResponseWrapBean<LiveRoomCloseDetail>> closeRoomDetail(String roomId) {
        return service().closeRoomDetail(roomId);
    }

    /**
     * Takes no arguments and returns the backgrounds as a list of Strings.
     */
    @Override
    public Observable<ResponseWrapBean<List<String>>> roomBackgrounds() {
        return service().roomBackgrounds();
    }

    /**
     * from is the first argument, ahead of the target user's id.
     */
    @Override
    public Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(String from, String toUserId) {
        return service().userAllInfo(from, toUserId);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> disableMute(String roomId, String userId) {
        return service().disableMute(roomId, userId);
    }

    /**
     * enable is a boolean, passed as given.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> enableHat(String roomId, boolean enable) {
        return service().enableHat(roomId, enable);
    }

    @Override
    public Observable<ResponseWrapBean<List<FollowLiveRoom>>> followRooms() {
        return service().followRooms();
    }

    /**
     * The paging arguments here are page and size rather than page and pageSize.
     */
    @Override
    public Observable<ResponseWrapBean<List<DatingBean>>> getDatingList(int page, int size) {
        return service().getDatingList(page, size);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> follow(String to_user_id) {
        return service().follow(to_user_id);
    }

    /**
     * The caller builds the JsonObject, and it is handed on without changes.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> airdropCall(JsonObject json) {
        return service().airdropCall(json);
    }

    /**
     * Paged by a single pageIndex, with no page-size argument.
     */
    @Override
    public Observable<ResponseWrapBean<AirdropCallBean>> airdropGiftList(int pageIndex) {
        return service().airdropGiftList(pageIndex);
    }

    @Override
    public Observable<ResponseWrapBean<VpMenu>> vpMenu(String roomId) {
        return service().vpMenu(roomId);
    }

    @Override
    public Observable<ResponseWrapBean<List<RechargeGoldBean>>> goldQuickRecharge() {
        return service().goldQuickRecharge();
    }

    @Override
    public Observable<ResponseWrapBean<VideoAnswerCheckBean>> checkAnswer(String answerId) {
        return service().checkAnswer(answerId);
    }

    @Override
    public Observable<ResponseWrapBean<LiveRoomAuctionSetting>> bidGifts(String roomId) {
        return service().bidGifts(roomId);
    }

    @Override
    public Observable<ResponseWrapBean<List<NewPeopleGiftBean>>> newPeopleGift() {
        return service().newPeopleGift();
    }

    /**
     * redPacketRob and redPacketCreate both return a JsonObject, so the caller reads the fields
     * itself.
     */
    @Override
    public Observable<ResponseWrapBean<JsonObject>> redPacketRob(String redPacketId) {
        return service().redPacketRob(redPacketId);
    }

    @Override
    public Observable<ResponseWrapBean<JsonObject>> redPacketCreate(JsonObject params) {
        return service().redPacketCreate(params);
    }

    /**
     * number is a String, so the caller formats it.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> airdropGrab(String userId, String number) {
        return service().airdropGrab(userId, number);
    }

    /**
     * type is the last int, after page and pageSize.
     */
    @Override
    public Observable<ResponseWrapBean<PushRoom>> roomPushList(int page, int pageSize, int type) {
        return service().roomPushList(page, pageSize, type);
    }

    /**
     * Takes no arguments, and the result is CommonWarningData.
     */
    @Override
    public Observable<ResponseWrapBean<CommonWarningData>> getBanState() {
        return service().getBanState();
    }

    /**
     * Takes the callee's id and returns CallChargeData.
     */
    @Override
    public Observable<ResponseWrapBean<CallChargeData>> getCallGold(String toUserId) {
        return service().getCallGold(toUserId);
    }

    /**
     * pos_id is an int, passed as given.
     */
    @Override
    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int pos_id) {
        return service().advertList(pos_id);
    }

    /**
     * auctionSuccess and auctionFinished take the same roomId and status Strings.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> auctionSuccess(String roomId, String status) {
        return service().auctionSuccess(roomId, status);
    }

    @Override
    public Observable<ResponseWrapBean<Object>> auctionFinished(String roomId, String status) {
        return service().auctionFinished(roomId, status);
    }

    /**
     * path is a String that the caller supplies, passed on unchanged.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> clearFireValue(String path) {
        return service().clearFireValue(path);
    }

    /**
     * path and data are both Strings, so the compiler does not check their order.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> shareToGroup(String path, String data) {
        return service().shareToGroup(path, data);
    }

    /**
     * money is an int, and the result is an Integer in the wrapper.
     */
    @Override
    public Observable<ResponseWrapBean<Integer>> bid(String id, int money, String source) {
        return service().bid(id, money, source);
    }

    /**
     * Takes no arguments; this check and callUser are separate requests.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> videoCallCheck() {
        return service().videoCallCheck();
    }

    /**
     * All four values are Strings, so a swap still compiles; keep LiveService's order.
     */
    @Override
    public Observable<ResponseWrapBean<Object>> callUser(String userId, String callType, String targetType, String toastTip) {
        return service().callUser(userId, callType, targetType, toastTip);
    }

    /**
     * suserId comes before tuserId, and both are Strings.
     */
    @Override
    public Observable<ResponseWrapBean<SampleUserInfoBean>> getSampleUserInfoBean(String suserId, String tuserId) {
        return service().getSampleUserInfoBean(suserId, tuserId);
    }

    @Override
    public Observable<ResponseWrapBean<List<FacialExpressionBean>>> getFacialExpressionList() {
        return service().getFacialExpressionList();
    }

}
