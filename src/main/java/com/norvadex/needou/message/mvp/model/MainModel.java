/*
 * Forwards each request method to the ChatService obtained from the repository manager, keeping
 * the arguments in the same order and returning the service's Observable as is. Nothing here
 * subscribes, picks threads or unwraps ResponseWrapBean, so making the request, threading and
 * reading the response are left to whoever subscribes. No method depends on another or on state
 * set by an earlier call, so they may be called in any order.
 */
package com.norvadex.needou.message.mvp.model;

import android.app.Application;

import app.lorsafen.contract.ChatService;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.LookMeBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.TomorrowStar;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserLove;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftCount;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.CallRecord;
import com.norvadex.needou.message.mvp.model.entity.DayRecommendDetail;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.message.mvp.model.entity.UnAnsweredConversation;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.norvadex.needou.message.mvp.model.entity.info.FriendsBean;
import com.norvadex.needou.message.mvp.model.entity.info.IntimateBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationOnlineBean;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;

/** The model of the message tab and its lists (MainPresenter): each request goes to the module's service. */
public class MainModel extends BaseModel {

    /** Set by MainModel_Factory after construction. */
    public Gson mGson;
    /**
     * Public and mutable, and null between the constructor and the factory's assignment, so code
     * running in the constructor cannot use it.
     */
    public Application mApplication;

    /**
     * Passes the repository manager to BaseModel, which keeps it in mRepositoryManager for
     * service() to read on each call.
     */
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up on every call instead of caching it in a field; whether the same proxy
     * comes back each time is up to the repository manager.
     */
    private ChatService service() {
        return mRepositoryManager.obtainRetrofitService(ChatService.class);
    }

    public Observable<ResponseWrapBean<List<AdvertBean>>> advertList(int pos_id) {
        return service().advertList(pos_id);
    }

    /**
     * The JsonObject goes out as the caller built it; no fields are added, removed or checked
     * here.
     */
    public Observable<ResponseWrapBean<Object>> airdropCall(JsonObject json) {
        return service().airdropCall(json);
    }

    public Observable<ResponseWrapBean<AirdropCallBean>> airdropGiftList(int pageIndex) {
        return service().airdropGiftList(pageIndex);
    }

    public Observable<ResponseWrapBean<List<KnapsackGiftItem>>> backpack(String message) {
        return service().backpack(message);
    }

    public Observable<ResponseWrapBean<Object>> common(String type, String targetId) {
        return service().common(type, targetId);
    }

    public Observable<ResponseWrapBean<Object>> deleteRecent(String text) {
        return service().deleteRecent(text);
    }

    public Observable<ResponseWrapBean<Object>> follow(String s) {
        return service().follow(s);
    }

    public Observable<ResponseWrapBean<CallChargeData>> getCallGold(String userId) {
        return service().getCallGold(userId);
    }

    /**
     * receiveIds and the other arguments pass straight through; an empty or null list is not
     * rejected here and reaches the service as given.
     */
    public Observable<ResponseWrapBean<List<BoxGiftBean>>> giveBlackBox(int id, String userId, List<String> receiveIds, int times) {
        return service().giveBlackBox(id, userId, receiveIds, times);
    }

    public Observable<ResponseWrapBean<Object>> inviteOperation(String active_user_id, String type) {
        return service().inviteOperation(active_user_id, type);
    }

    public Observable<ResponseWrapBean<Object>> inviteUserCall(String unionRoomId, String userId) {
        return service().inviteUserCall(unionRoomId, userId);
    }

    public Observable<ResponseWrapBean<JsonObject>> redPacketCreate(JsonObject params) {
        return service().redPacketCreate(params);
    }

    /**
     * The ten arguments are forwarded strictly by position, and seven of them are Strings, so two
     * swapped String arguments still compile; check the order against the service declaration when
     * editing.
     */
    public Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(String p0, boolean flag, String userId, String goodId, int num, String all, int p6, String de, String moneyType, String friendNick) {
        return service().sendKnapsackGiftV2(p0, flag, userId, goodId, num, all, p6, de, moneyType, friendNick);
    }

    public Observable<ResponseWrapBean<UserCache>> userBaseInfo(String user_id) {
        return service().userBaseInfo(user_id);
    }

    public Observable<ResponseWrapBean<List<PrivilegeGiftItem>>> privilegeGifts() {
        return service().privilegeGifts();
    }

    /**
     * quantity is an int but unitPriceGold is a String, so a price must be formatted by the caller
     * before it reaches this call.
     */
    public Observable<ResponseWrapBean<Object>> sendKnapsackGift(String prizeId, boolean direct, String toUserId, String giftSource, int quantity, String unitPriceGold, int giftType, String chatId) {
        return service().sendKnapsackGift(prizeId, direct, toUserId, giftSource, quantity, unitPriceGold, giftType, chatId);
    }

    public Observable<ResponseWrapBean<Object>> seal(String pwd, String sourceUserId, int giftCategory, String chatId, String unitPriceGold, String sealName) {
        return service().seal(pwd, sourceUserId, giftCategory, chatId, unitPriceGold, sealName);
    }

    public Observable<ResponseWrapBean<GiftCount>> giftCount(String sourceUserId, String giftId) {
        return service().giftCount(sourceUserId, giftId);
    }

    public Observable<ResponseWrapBean<List<SealItem>>> sealList(int page, int pageSize, int type) {
        return service().sealList(page, pageSize, type);
    }

    public Observable<ResponseWrapBean<List<GiftItem>>> giftList(int sealType) {
        return service().giftList(sealType);
    }

    /**
     * All eight parameters are Strings, including num and isFree, so numbers and flags are
     * converted to text by the caller, and the compiler cannot catch them in the wrong order.
     */
    public Observable<ResponseWrapBean<Object>> giftSend(String sourceUserId, String giftId, String toUserId, String num, String grantType, String unitPriceGold, String chatId, String isFree) {
        return service().giftSend(sourceUserId, giftId, toUserId, num, grantType, unitPriceGold, chatId, isFree);
    }

    public Observable<ResponseWrapBean<Object>> sendSpecialGift(int type, String groupId, List<String> toUserIds, int num) {
        return service().sendSpecialGift(type, groupId, toUserIds, num);
    }

    /**
     * url and body are both forwarded unchanged; no validation or prefixing is done here.
     */
    public Observable<ResponseWrapBean<Object>> requestByUrl(String url, RequestBody body) {
        return service().requestByUrl(url, body);
    }

    /**
     * accountIds is passed as the same List; an empty list is not short-circuited and still goes
     * to the service.
     */
    public Observable<ResponseWrapBean<List<ConversationOnlineBean>>> getConversationOnline(List<String> accountIds) {
        return service().getConversationOnline(accountIds);
    }

    public Observable<ResponseWrapBean<List<UnAnsweredConversation>>> getUnAnsweredConversation(String userId) {
        return service().getUnAnsweredConversation(userId);
    }

    /**
     * The payload is declared as ArrayList rather than List, so callers can use ArrayList-only
     * methods on it directly.
     */
    public Observable<ResponseWrapBean<ArrayList<UserLove>>> userLove(int sex, int type) {
        return service().userLove(sex, type);
    }

    public Observable<ResponseWrapBean<List<IndexTopBean>>> homeTab(int module) {
        return service().homeTab(module);
    }

    public Observable<ResponseWrapBean<TomorrowStar>> yesterdayStarIncome() {
        return service().yesterdayStarIncome();
    }

    public Observable<ResponseWrapBean<LookMeBean>> lookMeData() {
        return service().lookMeData();
    }

    public Observable<ResponseWrapBean<DayRecommendDetail>> dayRecommendDetails() {
        return service().dayRecommendDetails();
    }

    public Observable<ResponseWrapBean<SealRealTimeInfoBean>> sealRealTimeInfo(String userId, String toUserId, int giftCategory, String id) {
        return service().sealRealTimeInfo(userId, toUserId, giftCategory, id);
    }

    /**
     * Arguments go on by position, so these local names do not rename the service's parameters;
     * MessageModel names the same three positions sex, type and page.
     */
    public Observable<ResponseWrapBean<ArrayList<FriendsBean>>> getFriendsFollowsFans(int type, int pageSize, int page) {
        return service().getFriendsFollowsFans(type, pageSize, page);
    }

    public Observable<ResponseWrapBean<ArrayList<IntimateBean>>> onLoadIntimateRecent(RequestBody body) {
        return service().onLoadIntimateRecent(body);
    }

    public Observable<ResponseWrapBean<Object>> cancelFollow(String toUserId) {
        return service().cancelFollow(toUserId);
    }

    public Observable<ResponseWrapBean<Object>> exitGroupChat(RequestBody body) {
        return service().exitGroupChat(body);
    }

    public Observable<ResponseWrapBean<UserDetailsInfoBean>> userAllInfo(String from, String toUserId) {
        return service().userAllInfo(from, toUserId);
    }

    public Observable<ResponseWrapBean<PrivacySettingBean>> privacySetting() {
        return service().privacySetting();
    }

    public Observable<ResponseWrapBean<StarLevelBean>> starLevel() {
        return service().starLevel();
    }

    public Observable<ResponseWrapBean<WalletBean>> userGold() {
        return service().userGold();
    }

    public Observable<ResponseWrapBean<List<CallRecord>>> callRecords(int page, int roleType) {
        return service().callRecords(page, roleType);
    }

    /**
     * Only the four-argument callUser is offered here; MessageModel also has a seven-argument
     * overload.
     */
    public Observable<ResponseWrapBean<Object>> callUser(String userId, String type, String consumeGrade, String requestId) {
        return service().callUser(userId, type, consumeGrade, requestId);
    }

    /**
     * status is an int forwarded without any range check.
     */
    public Observable<ResponseWrapBean<Object>> setChatUp(int status) {
        return service().setChatUp(status);
    }

    /**
     * body is a prebuilt RequestBody, so its content type and encoding are fixed by the caller.
     */
    public Observable<ResponseWrapBean<Object>> inviteToTeam(RequestBody body) {
        return service().inviteToTeam(body);
    }
}
