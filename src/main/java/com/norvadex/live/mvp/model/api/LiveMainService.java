/*
 * Declares the Retrofit requests behind the live main screens: paged room lists, followed rooms
 * and themes, the gift panel (catalogue, wallet, sending, backpack, privilege and seal items) and
 * the truth-or-dare steps. Each method returns an RxJava Observable of ResponseWrapBean, so
 * nothing is sent until a caller subscribes. Paths begin with a slash, so Retrofit resolves them
 * from the host root of the base URL rather than under its path. Methods marked FormUrlEncoded
 * send their Field arguments as a form body, and the others post with no fields.
 */
package com.norvadex.live.mvp.model.api;

import com.google.gson.JsonObject;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The requests of LiveMainModel (the room lists, the gift panel of rooms and calls, truth or dare):
 * the live module's paths and the gift paths the chat's panel uses, with the fields this panel sends.
 */
public interface LiveMainService {

    /**
     * Booleans and ints go into the form as their string text, e.g. page 2 with pageSize 20 sends
     * page=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("/spring/chat-room/vp/list")
    Observable<ResponseWrapBean<List<LiveRoom>>> rooms(@Field("isFollow") boolean isFollow, @Field("category") String category, @Field("page") int page, @Field("pageSize") int pageSize);

    @POST("/spring/chat-room/vp/follow_rooms")
    Observable<ResponseWrapBean<List<FollowLiveRoom>>> followRooms();

    @POST("/spring/chat-room/vp/theme")
    Observable<ResponseWrapBean<List<LiveRoomTheme>>> roomTheme();

    @FormUrlEncoded
    @POST("/gift/list")
    Observable<ResponseWrapBean<List<GiftItem>>> giftList(@Field("roomId") int roomId);

    @POST("/user/get-wallet")
    Observable<ResponseWrapBean<WalletBean>> userGold();

    /**
     * All five values are strings, including num and giftId, so callers format counts themselves.
     * A null argument is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/gift/send")
    Observable<ResponseWrapBean<Object>> giftSend(@Field("url") String url, @Field("roomId") String roomId, @Field("toUserId") String toUserId, @Field("num") String num, @Field("giftId") String giftId);

    @FormUrlEncoded
    @POST("/spring/friend/user_seal/send")
    Observable<ResponseWrapBean<Object>> seal(@Field("countryCode") String countryCode, @Field("phone") String phone, @Field("num") int num, @Field("realName") String realName, @Field("identity") String identity, @Field("price") String price);

    @FormUrlEncoded
    @POST("/spring/friend/user_seal/real-time")
    Observable<ResponseWrapBean<SealRealTimeInfoBean>> sealRealTimeInfo(@Field("giftId") String giftId, @Field("currency") String currency, @Field("giftCount") int giftCount, @Field("countryCode") String countryCode);

    @POST("/gift/privilege-list")
    Observable<ResponseWrapBean<List<PrivilegeGiftItem>>> privilegeGifts();

    @POST("/gift/backpack")
    Observable<ResponseWrapBean<List<KnapsackGiftItem>>> backpack();

    /**
     * Does the same backpack send as the V2 variant but adds prizePhoneOrderType and backpackId,
     * and it returns no typed payload.
     */
    @FormUrlEncoded
    @POST("/gift/knapsack/send")
    Observable<ResponseWrapBean<Object>> sendKnapsackGift(@Field("prizeId") String prizeId, @Field("direct") boolean direct, @Field("giftRewardId") String giftRewardId, @Field("roomId") String roomId, @Field("quantity") int quantity, @Field("type") String type, @Field("prizePhoneOrderType") int prizePhoneOrderType, @Field("backpackId") String backpackId);

    /**
     * Returns a raw JsonObject instead of an entity, so callers pick fields out by key. The
     * version field is sent as a plain int.
     */
    @FormUrlEncoded
    @POST("/gift/knapsack/send-v2")
    Observable<ResponseWrapBean<JsonObject>> sendKnapsackGiftV2(@Field("prizeId") String prizeId, @Field("direct") boolean direct, @Field("giftRewardId") String giftRewardId, @Field("roomId") String roomId, @Field("quantity") int quantity, @Field("type") String type, @Field("version") int version);

    @FormUrlEncoded
    @POST("/spring/friend/user_seal/list")
    Observable<ResponseWrapBean<List<SealItem>>> sealList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("type") int type);

    @FormUrlEncoded
    @POST("/spring/video/check_isGame")
    Observable<ResponseWrapBean<TruthorSayBean>> getCheckIsGame(@Field("roomId") String roomId);

    /**
     * The Java names step and questionId go out under the keys truthOrDareStep and
     * truthOrDareQuestionId.
     */
    @FormUrlEncoded
    @POST("/spring/video/truthOrDare")
    Observable<ResponseWrapBean<TruthorSayBean>> truthOrDare(@Field("userId") String userId, @Field("anchorId") String anchorId, @Field("truthOrDareStep") int step, @Field("tab") int tab, @Field("gameType") int gameType, @Field("truthOrDareQuestionId") String questionId);

    /**
     * Retrofit sends a List field as one repeated key per element, so receiveIds [a, b] becomes
     * receiveIds=a&receiveIds=b. An empty list adds no receiveIds key at all.
     */
    @FormUrlEncoded
    @POST("/gift/black-box")
    Observable<ResponseWrapBean<List<BoxGiftBean>>> giveBlackBox(@Field("id") int id, @Field("num") String num, @Field("receiveIds") List<String> receiveIds, @Field("times") int times);
}
