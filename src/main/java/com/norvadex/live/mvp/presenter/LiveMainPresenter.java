/*
 * Runs the live-room requests on the model and hands each unwrapped result to the view. Every
 * method builds the same chain: a model call, a scheduler transformer bound to the view,
 * ResponseHandler.dataOnly to strip the response wrapper, and an ErrorHandleSubscriber that routes
 * failures to errorHandler. On success the view gets onResult with the caller's callback int, so
 * one view can tell apart many requests of the same kind. The public fields errorHandler and
 * helper are shared by all requests and must be assigned before the first call, because
 * helper.provide() and errorHandler are used while the chain is built. Gift-sending methods also
 * lower the count on the given KnapsackGiftItem, and some post a "seal" EventBus event after
 * success.
 */
package com.norvadex.live.mvp.presenter;

import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.net.response.ResponseHandler;
import lib.feature.sdk.common.net.rx.RxUtils;
import app.live.mvp.contract.LiveMainView;
import com.norvadex.live.mvp.model.LiveMainModel;
import android.app.Application;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.model.gift.SealItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class LiveMainPresenter extends BasePresenter<LiveMainModel, LiveMainView> {

    /**
     * Passed to every subscriber; a failed request goes here, and onNext and onResult are then not
     * called.
     */
    public RxErrorHandler errorHandler;

    /**
     * Dereferenced on every request while the chain is built, so it must be set before any load or
     * send call and is cleared again in onDestroy.
     */
    public ActivityProvider helper;

    public Application application;

    public ImageLoader2 sealNoticeView;


    /**
     * The dependency fields are public and not set here, so the caller assigns them after
     * construction.
     */
    public LiveMainPresenter(LiveMainModel model, LiveMainView rootView) {
        super(model, rootView);
    }

    /**
     * 获取直播间信息
     */
    public void loadRooms(int callback, final boolean isFollow, final String category, final int page, final int size) {
        // Passes true to the list scheduler only for page 0, so the first page can be handled
        // apart from later ones; for example, page 2 passes false.
        mModel.rooms(isFollow, category, page, size)
                .compose(RxUtils.applyListSchedulers(mRootView, page == 0))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<LiveRoom>>(errorHandler) {
                    @Override
                    public void onNext(List<LiveRoom> liveRooms) {
                        mRootView.onResult(callback, liveRooms);
                    }
                });

    }

    public void loadFollowRooms(int callback) {
        // Always passes true to the list scheduler, since this request has no page argument.
        mModel.followRooms().compose(RxUtils.applyListSchedulers(mRootView, true))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<FollowLiveRoom>>(errorHandler) {
                    @Override
                    public void onNext(List<FollowLiveRoom> liveFollowRooms) {
                        mRootView.onResult(callback, liveFollowRooms);
                    }
                });

    }

    /**
     * 加载礼物信息
     */
    public void loadGiftList(int callback, int roomId) {
        mModel.giftList(roomId).compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<GiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<GiftItem> giftItems) {
                        mRootView.onResult(callback, giftItems);
                    }
                });

    }

    /**
     * 加载用户钱包金币数据
     */
    public void loadUserGold(int callback) {
        mModel.userGold().compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<WalletBean>(errorHandler) {
                    @Override
                    public void onNext(WalletBean walletBean) {
                        mRootView.onResult(callback, walletBean);
                    }
                });
    }


    /**
     * 送礼物
     */
    public void sendGift(int callback, String giftType, String roomId, String toAnchorId, String continueNum, String giftPrice) {
        // The response body is ignored; the view learns of success only in onComplete, with a null
        // result. If the request fails, onComplete is not reached and the view is not called.
        mModel.giftSend(giftType, roomId, toAnchorId, continueNum, giftPrice).compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(callback, null);
                    }
                });
    }

    public void submitSeal(int callback, final int type, final Dialog dialog, String countryCode, String phone, int continueNum, String realName, String identity, String price) {
        // Uses the loading variant of the schedulers, unlike the plain list loads.
        mModel.seal(countryCode, phone, continueNum, realName, identity, price).compose(RxUtils.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The dialog is closed before the view check, so it is dismissed even when
                        // the view is already detached.
                        dialog.dismiss();
                        // Unlike the other methods, this one checks mRootView for null before
                        // calling it.
                        if (mRootView != null) {
                            mRootView.showMessage(mRootView.getString(R.string.tips_success));
                            mRootView.onResult(callback, "");
                        }
                        // Posted whether or not the view is still attached, so listeners
                        // subscribed with the "seal" tag still hear of the submission.
                        org.simple.eventbus.EventBus.getDefault().post("seal", "seal");
                    }
                });
    }

    public void loadSealRealTimeInfo(int callback, String giftId, String currency, int giftCount, String countryCode) {
        mModel.sealRealTimeInfo(giftId, currency, giftCount, countryCode).compose(RxUtils.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<SealRealTimeInfoBean>(errorHandler) {
                    @Override
                    public void onNext(final SealRealTimeInfoBean realTimeInfoBean) {
                        // The countryCode argument is written onto the result as its backpack id
                        // before the view receives it.
                        realTimeInfoBean.setBackpackId(countryCode);
                        mRootView.onResult(callback, realTimeInfoBean);
                    }
                });
    }


    public void loadPrivilegeGifts(int callback) {
        mModel.privilegeGifts().compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<PrivilegeGiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<PrivilegeGiftItem> privilegeGiftItems) {
                        mRootView.onResult(callback, privilegeGiftItems);
                    }
                });
    }


    public void loadBackpack(int callback) {
        mModel.backpack().compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<KnapsackGiftItem>>(errorHandler) {
                    @Override
                    public void onNext(final List<KnapsackGiftItem> realTimeInfoBean) {
                        mRootView.onResult(callback, realTimeInfoBean);
                    }
                });
    }


    public void sendKnapsackGift2(final int callback, final KnapsackGiftItem item, boolean isSingle, String giftRewardId, final String roomId, final int giftNum, String type, int prizePhoneOrderType, String backpackId) {
        // The model receives only the item's prize id, not the whole item; the item is kept for
        // the count update after success.
        mModel.sendKnapsackGift(item.getPrizeId(), isSingle, giftRewardId, roomId, giftNum, type, prizePhoneOrderType, backpackId).compose(RxUtils.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object realTimeInfoBean) {
                        // Lowers the local count by the number requested, so the view can show it
                        // without reloading the backpack; for example, a count of 5 with giftNum 2
                        // becomes 3.
                        item.setCount((item.getCount() - giftNum));
                        mRootView.onResult(callback, null);
                        // The "seal" event is posted only for prizePhoneOrderType 2; other types
                        // just update the count and the view.
                        if (prizePhoneOrderType == 2) {
                            EventBus.getDefault().post("seal", "seal");
                        }
                    }
                });
    }


    public void sendKnapsackGiftV22(final int callback, final KnapsackGiftItem item, boolean isSingle, String giftRewardId, final String roomId, final int giftNum, String type) {
        // Passes a fixed 1 as the last model argument. The JSON result, not giftNum, decides how
        // much the count drops.
        mModel.sendKnapsackGiftV2(item.getPrizeId(), isSingle, giftRewardId, roomId, giftNum, type, 1).compose(RxUtils.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject realTimeInfoBean) {
                        // only the count the server actually sent is removed from the item
                        if (realTimeInfoBean.has("successCnt")) {
                            // For example, giftNum 5 with successCnt 3 and a count of 10 leaves 7.
                            // If successCnt is absent, the count stays as it was, but the view is
                            // still notified.
                            int returnNum = realTimeInfoBean.get("successCnt").getAsInt();
                            item.setCount((item.getCount() - returnNum));
                        }
                        mRootView.onResult(callback, null);
                    }
                });
    }

    public void loadSealList(final int callback) {
        // The three arguments are fixed here rather than taken from the caller, so every call asks
        // for the same slice of the list.
        mModel.sealList(1, 100, 3).compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<SealItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SealItem> realTimeInfoBean) {
                        mRootView.onResult(callback, realTimeInfoBean);
                    }
                });
    }

    public void checkIsGame(int callback, String roomId) {
        mModel.getCheckIsGame(roomId).compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<TruthorSayBean>(errorHandler) {
                    @Override
                    public void onNext(TruthorSayBean data) {
                        mRootView.onResult(callback, data);
                    }
                });
    }

    public void loadTruthOrDare(int callback, String anchorId, int continuePage, final int continueNum, final int continuePrice, String typeStr) {
        // Adds the logged-in user's id from LoginUserService as the first request argument, so
        // callers pass only the anchor side.
        mModel.truthOrDare(LoginUserService.getInstance().getId(), anchorId, continuePage, continueNum, continuePrice, typeStr).compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<TruthorSayBean>(errorHandler) {
                    @Override
                    public void onNext(TruthorSayBean truthorSayBean) {
                        mRootView.onResult(callback, truthorSayBean);
                    }
                });
    }

    public void loadRoomThemes(int callback) {
        mModel.roomTheme().compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<LiveRoomTheme>>(errorHandler) {
                    @Override
                    public void onNext(List<LiveRoomTheme> liveRoomThemes) {
                        mRootView.onResult(callback, liveRoomThemes);
                    }
                });
    }

    public void giveBlackBox2(int callback, int continuePage, String continueNum, List<String> anchorId, final int continuePrice) {
        // The whole list of anchor ids goes into one request, and all the box gifts come back
        // together in a single onResult.
        mModel.giveBlackBox(continuePage, continueNum, anchorId, continuePrice).compose(RxUtils.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(helper.provide()))
                .subscribe(new ErrorHandleSubscriber<List<BoxGiftBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<BoxGiftBean> boxGifts) {
                        mRootView.onResult(callback, boxGifts);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.helper = null;
        this.sealNoticeView = null;
        this.application = null;
    }
}
