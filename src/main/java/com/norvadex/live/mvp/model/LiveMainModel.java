/*
 * Each public method forwards its arguments, unchanged and in order, to the same-named
 * LiveMainService method and returns that Observable. The service is looked up on every call
 * through the Application's AppComponent and repository manager. So before any request,
 * mApplication must be set, as LiveMainModel_Factory does after construction, and it must be a
 * BaseApplication.
 */
package com.norvadex.live.mvp.model;

import android.app.Application;

import app.net.response.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.norvadex.live.mvp.model.api.LiveMainService;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * LiveMainPresenter's model (the live fragments and dialogs): each request goes to LiveMainService,
 * made by the app's repository.
 */
public class LiveMainModel {

    /** Set by LiveMainModel_Factory. */
    public ApiService apiService;
    /**
     * Set by LiveMainModel_Factory after construction, like mApplication.
     */
    public Gson mGson;
    /**
     * service() casts this to BaseApplication, so a null value or any other Application class
     * makes every request throw.
     */
    public Application mApplication;

    /**
     * Only apiService is set here; the other two fields stay null until the factory fills them.
     */
    public LiveMainModel(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Goes through the repository manager on each call rather than keeping the service in a field.
     */
    private LiveMainService service() {
        return ((BaseApplication) mApplication).getAppComponent().repositoryManager().obtainRetrofitService(LiveMainService.class);
    }

    /**
     * isFollow and category pass through unchecked, and page and pageSize are not bounded here.
     */
    public Observable<ResponseWrapBean<List<LiveRoom>>> rooms(boolean isFollow, String category, int page, int pageSize) {
        return service().rooms(isFollow, category, page, pageSize);
    }

    public Observable<ResponseWrapBean<List<FollowLiveRoom>>> followRooms() {
        return service().followRooms();
    }

    public Observable<ResponseWrapBean<List<LiveRoomTheme>>> roomTheme() {
        return service().roomTheme();
    }

    /**
     * roomId is an int here, while giftSend takes the room as a String.
     */
    public Observable<ResponseWrapBean<List<GiftItem>>> giftList(int roomId) {
        return service().giftList(roomId);
    }

    public Observable<ResponseWrapBean<WalletBean>> userGold() {
        return service().userGold();
    }

    /**
     * Every value is a String, the count and the unit price in gold included, so the caller
     * formats the numbers.
     */
    public Observable<ResponseWrapBean<Object>> giftSend(String giftId, String roomId, String toUserId, String num, String unitPriceGold) {
        return service().giftSend(giftId, roomId, toUserId, num, unitPriceGold);
    }

    public Observable<ResponseWrapBean<Object>> seal(String countryCode, String phone, int num, String realName, String identity, String price) {
        return service().seal(countryCode, phone, num, realName, identity, price);
    }

    public Observable<ResponseWrapBean<SealRealTimeInfoBean>> sealRealTimeInfo(String giftId, String currency, int giftCount, String countryCode) {
        return service().sealRealTimeInfo(giftId, currency, giftCount, countryCode);
    }

    public Observable<ResponseWrapBean<List<PrivilegeGiftItem>>> privilegeGifts() {
        return service().privilegeGifts();
    }

    public Observable<ResponseWrapBean<List<KnapsackGiftItem>>> backpack() {
        return service().backpack();
    }

    /**
     * Eight values go through by position and several of them are Strings, so a swap still
     * compiles; keep LiveMainService's order.
     */
    public Observable<ResponseWrapBean<Object>> sendKnapsackGift(String prizeId, boolean direct, String giftRewardId, String roomId, int quantity, String type, int prizePhoneOrderType, String backpackId) {
        return service().sendKnapsackGift(prizeId, direct, giftRewardId, roomId, quantity, type, prizePhoneOrderType, backpackId);
    }

    /**
     * Like sendKnapsackGift, but with an int version in place of its last two arguments, and with
     * a JsonObject result.
     */
    public Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(String prizeId, boolean direct, String giftRewardId, String roomId, int quantity, String type, int version) {
        return service().sendKnapsackGiftV2(prizeId, direct, giftRewardId, roomId, quantity, type, version);
    }

    public Observable<ResponseWrapBean<List<SealItem>>> sealList(int page, int pageSize, int type) {
        return service().sealList(page, pageSize, type);
    }

    public Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(String roomId) {
        return service().getCheckIsGame(roomId);
    }

    public Observable<ResponseWrapBean<TruthorSayBean>> truthOrDare(String userId, String anchorId, int step, int tab, int gameType, String questionId) {
        return service().truthOrDare(userId, anchorId, step, tab, gameType, questionId);
    }

    /**
     * receiveIds is passed on as a list; how it is encoded is up to LiveMainService.
     */
    public Observable<ResponseWrapBean<List<BoxGiftBean>>> giveBlackBox(int id, String num, List<String> receiveIds, int times) {
        return service().giveBlackBox(id, num, receiveIds, times);
    }
}
