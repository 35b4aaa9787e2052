/*
 * Turns view requests into calls on MainModel and hands each result back through the view. Nearly
 * every public method takes one or more int codes from the caller and reports success with
 * mRootView.onResult(code, data), or with mRootView.onFinished(true) for actions that return
 * nothing, so the view tells replies apart by code rather than by method. Each request chain
 * composes a lifecycle or loading transformer, passes through ResponseHandler.dataOnly with the
 * activity from cacheHolder, and ends in an ErrorHandleSubscriber built on errorHandler, which
 * handles failures unless a method overrides onError. The public fields must be assigned before
 * any request is made, and onDestroy sets them back to null.
 */
package com.norvadex.needou.message.mvp.presenter;

import static app.chat.base.utils.common.rx.RxSchedulerHelper.applyIo;
import static app.chat.base.utils.common.rx.RxSchedulerHelper.bindToLifecycle;
import static app.chat.base.utils.common.rx.RxSchedulerHelper.bindUntilDestroy;
import static app.chat.base.utils.common.rx.RxSchedulerHelper.bindUntilEvent;
import static app.chat.base.utils.common.rx.RxSchedulerHelper.bindWithLoading;

import app.lorsafen.contract.DataModule;
import com.norvadex.needou.message.mvp.model.MainModel;
import app.net.response.ResponseHandler;
import app.framework.core.mvp.ActivityNavigator;
import app.db.dao.InviteDao;
import app.tracking.events.ErrorReporter;
import app.core.util.text.DebugPrinter;
import app.framework.core.integration.ActivityProvider;
import com.jess.arms.http.imageloader.ImageLoader;
import component.common.permission.PermissionHelper;
import core.module.common.data.net.rx.RxLifecycleTransformers;
import app.module.im.kit.tim.chat.conversation.ConversationManager;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonsdk.core.BackupHostUtils;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.IndexTopBean;
import com.norvadex.needou.expose.model.LookMeBean;
import com.norvadex.needou.expose.model.RecentVisitorGroupBean;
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
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.CallRecord;
import com.norvadex.needou.message.mvp.model.entity.DayRecommendDetail;
import com.norvadex.needou.message.mvp.model.entity.PrivilegeGiftItem;
import com.norvadex.needou.message.mvp.model.entity.UnAnsweredConversation;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.imconfig.SealRealTimeInfoBean;
import com.norvadex.needou.message.mvp.model.entity.info.FriendsBean;
import com.norvadex.needou.message.mvp.model.entity.info.IntimateBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationOnlineBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import roomDesc.log.AppLogger;
public class MainPresenter extends BasePresenter<MainModel, DataModule> {

    /**
     * Shared by every ErrorHandleSubscriber created here and also passed to PermissionHelper; it
     * is read when a request is built, so it has to be assigned before the first call and is
     * nulled in onDestroy.
     */
    public RxErrorHandler errorHandler;
    /**
     * Supplies the current activity to ResponseHandler.dataOnly, handleResponse and ErrorReporter;
     * most request methods call cacheHolder.getActivity() while building their chain, so a null
     * value here, as after onDestroy, makes them throw NullPointerException.
     */
    public ActivityProvider cacheHolder;
    public ImageLoader sessionHelper;
    public Application application;

    /**
     * The model performs the requests and rootView receives every result; BasePresenter keeps them
     * as mModel and mRootView, which the methods below use.
     */
    public MainPresenter(MainModel model, DataModule rootView) {
        super(model, rootView);
    }

    /**
     * Serves as the flatMap step of loadAdvertCharge. It first delivers the already unwrapped
     * advert list to the view under the method code, then returns the call-gold request for the
     * given argument, subscribed on the io scheduler. One loadAdvertCharge call therefore produces
     * two separate view callbacks. The raw ObservableSource lets the caller's second dataOnly step
     * act on the call-gold response.
     */
    private ObservableSource loadCallGold(int method, String from, List<AdvertBean> adList) throws Exception {
        mRootView.onResult(method, adList);
        return mModel.getCallGold(from).subscribeOn(Schedulers.io());
    }

    /**
     * Unwraps a merged home response: on success reports the current host and emits the data,
     * otherwise emits an {@link ApiException}.
     */
    private ObservableSource handleResponse(ResponseWrapBean response) throws Exception {
        // Zero is the only success code; any other code becomes an ApiException carrying both the
        // code and the child code, and inside loadHomeData's flatMap that error ends the whole
        // merged stream.
        if (response.getCode() == 0) {
            // Runs once per successful response, so a merged home load can trigger it up to three
            // times; cacheHolder is read here when the response arrives, not when the chain is
            // subscribed.
            ErrorReporter.reportHost(cacheHolder.getActivity(), BackupHostUtils.getCurrentHostGroup().serviceHost);

            // Called before the data is emitted, so it has already run by the time the view
            // receives onResult.
            ActivityNavigator.clearBackStack();

            //返回数据
            return ResponseHandler.emitData(response.getData(), response.getCode());
        } else {
            //错误码处理
            String message = ResponseHandler.handleErrorCode(cacheHolder.getActivity(), response);
            //包装错误信息抛出
            return Observable.error(new ApiException(message, response.getCode(), response.getChildCode()));
        }
    }

    /**
     * Exists so loadHomeData's doFinally lambda can call hideLoadingDialog; doFinally runs it when
     * the stream completes, fails or is disposed.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoadingDialog();
    }

    /**
     * Fetches one user's base info, stores it with UserInfoUtils.saveUserInfo, then passes the
     * same UserCache to the view under callbackFlag; the save comes first, so the view already
     * finds the data stored when the callback runs.
     */
    public void loadUserInfo(final int callbackFlag, String userId) {
        mModel.userBaseInfo(userId).compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserCache userCache) {
                        UserInfoUtils.saveUserInfo(userCache);
                        mRootView.onResult(callbackFlag, userCache);
                    }
                });
    }

    /**
     * Loads the advert list for a time slot and, in the same chain, the call charge data. The view
     * receives the adverts under method through loadCallGold, then the charge under advertCode.
     * Loading is shown when the chain is subscribed and hidden in doFinally on success, error or
     * disposal. toUserId is the value loadCallGold forwards to getCallGold, while from is only
     * stamped onto the final result.
     */
    public void loadAdvertCharge(int method, int advertCode, String toUserId, String from, int timeSlotId) {
        // dataOnly appears twice because two separate model responses travel through this chain:
        // the advert list before the flatMap and the call-gold response after it.
        mModel.advertList(timeSlotId).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()) //切换在主线程显示loading
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity())).observeOn(AndroidSchedulers.mainThread())
                .flatMap(adList -> loadCallGold(method, toUserId, adList))
                .compose(applyIo())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Pairs with the showLoading in doOnSubscribe above; loadHomeData instead
                        // hides its indicator through hideLoadingDialog.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {
                    @Override
                    public void onNext(CallChargeData callData) {
                        // The caller's from value is set on the charge data before delivery; the
                        // advert list delivered earlier under method carries no such value.
                        callData.setFrom(from);
                        mRootView.onResult(advertCode, callData);
                    }

                });
    }

    /**
     * Sends a team invite as a JSON body with four string properties; Gson stores a null argument
     * as JSON null instead of dropping the key. Success is shown only as a toast, with no onResult
     * code, and failures go to the shared handler.
     */
    public void inviteToTeam(String roundId, String type, String toUserId, String groupId) {
        JsonObject params = new JsonObject();
        params.addProperty("roundId", roundId);
        params.addProperty("type", type);
        params.addProperty("toUserId", toUserId);
        params.addProperty("groupId", groupId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mModel.inviteToTeam(requestBody).compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                    }

                    // Success is taken from completion rather than from onNext, so the toast and
                    // log appear even when no item is emitted.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showMessage(mRootView.getString(R.string.tips_success));
                        AppLogger.log("====================onComplete");
                    }
                });
    }

    /**
     * Follows a user and uses two codes: followType receives the userId once the request
     * completes, and callbackMethod receives the server message for one specific error code, so
     * the view can handle that case itself.
     */
    public void follow(int followType, int callbackMethod, String userId) {
        mModel.follow(userId).compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(followType, userId);
                    }

                    // Only an ApiException whose code is 222224 is diverted to the view and kept
                    // from the shared handler; every other failure, including exceptions that are
                    // not ApiException, goes through super.onError. For example, a 222224 with
                    // message m results in onResult(callbackMethod, m) and no handler call.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            ApiException ae = (ApiException) e;
                            if (ae.getCode() == 222224) {
                                String error = e.getMessage();
                                mRootView.onResult(callbackMethod, error);
                                return;
                            } else
                                super.onError(e);
                        } else
                            super.onError(e);
                    }
                });
    }

    /**
     * Sends a type and value pair. The view receives onFinished(true) only after completion; on
     * failure the shared handler runs and onFinished is never called.
     */
    public void common(String type, String value) {
        mModel.common(type, value).compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onFinished(true);
                    }
                });
    }

    /**
     * Bound with bindUntilDestroy, unlike the send methods that use bindToLifecycle; the gift list
     * is passed to the view unchanged.
     */
    public void loadPrivilegeGifts(int callbackMethod) {
        mModel.privilegeGifts()
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<PrivilegeGiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<PrivilegeGiftItem> giftListDataList) {
                        mRootView.onResult(callbackMethod, giftListDataList);
                    }
                });
    }

    /**
     * Sends a backpack gift by its prize id, with a fixed 1 in the seventh position of the model
     * call. On success it lowers the item's local count by the number the server reports as sent.
     * The KnapsackGiftItem is changed in place, so any list holding it already shows the new count
     * when onResult arrives with a null payload.
     */
    public void sendKnapsackGiftV2(int callbackMethod, KnapsackGiftItem item, boolean direct, String toUserId, String quantity, int giftSourceType, String unitPriceGold, String chatId, String id2, String id3) {
        mModel.sendKnapsackGiftV2(item.getPrizeId(), direct, toUserId, quantity, giftSourceType, unitPriceGold, 1, chatId, id2, id3).compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jo) {
                        // successCnt is optional, and without it the count stays as it was.
                        // Example: a count of 10 with successCnt 3 leaves 7.
                        if (jo.has("successCnt")) {
                            int p = jo.get("successCnt").getAsInt();
                            item.setCount(item.getCount() - p);
                        }
                        mRootView.onResult(callbackMethod, null);
                    }

                });
    }


    /**
     * Lowers the item by the requested quantity as soon as an item is emitted, instead of by a
     * server-reported count. For example, a count of 5 with quantity 2 becomes 3.
     */
    public void sendKnapsackGift(int callbackMethod, KnapsackGiftItem item, boolean direct, String toUserId, String giftSource, int quantity, String unitPriceGold, int giftType, String chatId) {
        mModel.sendKnapsackGift(item.getPrizeId(), direct, toUserId, giftSource, quantity, unitPriceGold, giftType, chatId).compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        item.setCount(item.getCount() - quantity);
                        mRootView.onResult(callbackMethod, null);
                        // When giftType is 2, a "seal" event with tag "seal" is posted on the
                        // default EventBus after the view callback; sendSeal posts the same event.
                        if (giftType == 2)
                            EventBus.getDefault().post("seal", "seal");
                    }
                });
    }

    /**
     * Loads a user's backpack items; these KnapsackGiftItem objects are the ones the two send
     * methods above decrement in place.
     */
    public void backpack(int callbackMethod, String userId) {
        mModel.backpack(userId)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<KnapsackGiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<KnapsackGiftItem> list) {
                        mRootView.onResult(callbackMethod, list);
                    }
                });
    }

    /**
     * Sends a seal and dismisses the given dialog only when the request completes, so the dialog
     * stays open on failure while the shared handler reports the error. On success the view gets a
     * toast and an empty-string result under callbackMethod, and the "seal" event is posted.
     */
    public void sendSeal(int callbackMethod, int pay, Dialog dlg, String pwd, String sourceUserId, int giftCategory, String chatId, String unitPriceGold, String sealName) {
        mModel.seal(pwd, sourceUserId, giftCategory, chatId, unitPriceGold, sealName)
                .compose(bindToLifecycle(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object result) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dlg.dismiss();
                        // mRootView is null-checked only here; the dialog dismissal before this
                        // check and the EventBus post after it run either way.
                        if (mRootView != null) {
                            mRootView.showMessage(mRootView.getString(R.string.tips_success));
                            mRootView.onResult(callbackMethod, "");
                        }
                        EventBus.getDefault().post("seal", "seal");
                    }
                });
    }

    /**
     * Fetches the count of one gift for a source user and forwards the GiftCount under
     * callbackMethod.
     */
    public void loadGiftCount(int callbackMethod, String sourceUserId, String giftId) {
        mModel.giftCount(sourceUserId, giftId)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GiftCount>(errorHandler) {
                    @Override
                    public void onNext(GiftCount giftCount) {
                        mRootView.onResult(callbackMethod, giftCount);
                    }
                });
    }

    /**
     * Requests the seal list with the fixed arguments 1, 100 and 3 and forwards the list
     * unchanged.
     */
    public void loadSealList(int callbackMethod) {
        mModel.sealList(1, 100, 3)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<SealItem>>(errorHandler) {
                    @Override
                    public void onNext(List<SealItem> giftListDataList) {
                        mRootView.onResult(callbackMethod, giftListDataList);
                    }

                });
    }

    /**
     * Loads gifts for a seal type. The onError override below only delegates to the shared
     * handler, so a failure gives the view no callback.
     */
    public void loadGiftList(int callbackMethod, int sealType) {
        mModel.giftList(sealType)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<GiftItem> giftListDataList) {
                        mRootView.onResult(callbackMethod, giftListDataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends a gift with every value passed through as a string; the view is notified on completion
     * with a null result, and a failure reaches only the shared handler.
     */
    public void sendGift(int callbackMethod, String sourceUserId, String giftId, String targetUserId, String quantity, String grantType, String unitPriceGold, String chatId, String isFree) {
        mModel.giftSend(sourceUserId, giftId, targetUserId, quantity, grantType, unitPriceGold, chatId, isFree)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(callbackMethod, null);
                    }

                });
    }

    // Gifts 5555 (type 1) and 5556 (type 2) to a list of receivers
    public void sendSpecialGift(int callbackMethod, int type, String groupId, List<String> toUserIds, int num) {
        // Each emitted item is forwarded as is under callbackMethod; if nothing is emitted, the
        // view hears nothing.
        mModel.sendSpecialGift(type, groupId, toUserIds, num)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        mRootView.onResult(callbackMethod, o);
                    }
                });
    }

    // Posts a JSON body to a link the server handed out
    public void requestByUrl(String url, String json) {
        // The body is sent as UTF-8 JSON and the reply is discarded; only a failure has any
        // effect, through the shared handler.
        mModel.requestByUrl(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                    }
                });
    }

    /**
     * Asks for the online state of the given account ids and passes the list straight to the view.
     */
    public void loadConversationOnline(int callbackMethod, List<String> accountIds) {
        mModel.getConversationOnline(accountIds)
                .compose(bindUntilDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ConversationOnlineBean>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<ConversationOnlineBean> ConversationOnlineBean) {
                        mRootView.onResult(callbackMethod, ConversationOnlineBean);
                    }
                });
    }

    /**
     * Deletes a recent conversation on the server and returns the peerId under callbackMethod, so
     * the view knows which entry the reply belongs to.
     */
    public void deleteRecent(int callbackMethod, String peerId) {
        mModel.deleteRecent(peerId)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        mRootView.onResult(callbackMethod, peerId);
                    }

                    // This override replaces the shared handler completely. Only an ApiException
                    // with code 100015 produces a toast, with its message passed through
                    // DebugPrinter.localize. Any other error has no visible effect.
                    @Override
                    public void onError(Throwable e) {
                        if (null != e && e instanceof ApiException) {
                            ApiException ape = (ApiException) e;
                            if (ape.getCode() == 100015)
                                Toaster.show(DebugPrinter.localize(ape.getMessage()));
                        }
                    }
                });
    }

    /**
     * Loads the unanswered conversations for a user under bindToLifecycle and forwards the list.
     */
    public void loadUnAnsweredConversation(int callbackMethod, String userId) {
        mModel.getUnAnsweredConversation(userId)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<UnAnsweredConversation>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<UnAnsweredConversation> unAnsweredConversations) {
                        mRootView.onResult(callbackMethod, unAnsweredConversations);
                    }
                });
    }

    /**
     * Loads a list filtered by sex and type. On success the view receives the list. On failure the
     * shared handler runs first and the view then receives null under the same code, so null there
     * means the load failed.
     */
    public void loadUserLove(int callbackMethod, int sex, int type) {
        mModel.userLove(sex, type)
                .compose(bindUntilDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<UserLove>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ArrayList<UserLove> userLove) {
                        mRootView.onResult(callbackMethod, userLove);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onResult(callbackMethod, null);
                    }
                });
    }

    /**
     * Loads the home screen data and sends each part to the view under its own code. For a male
     * user only homeTab(3) is requested; otherwise homeTab(3), yesterdayStarIncome and lookMeData
     * are merged, and their responses arrive in whatever order they finish. Every wrapped response
     * passes through handleResponse, so one failed part raises an error that ends the merged
     * stream and drops any parts not yet delivered.
     */
    public void loadHomeData(int advertCode, int indexTopCode, int visitorGroupCode, int lookMeCode, int yesterdayStart) {
        Observable<? extends ResponseWrapBean> o1 = null;
        if (LoginUserService.getInstance().isMale())
            o1 = mModel.homeTab(3);
        else
            o1 = Observable.merge(mModel.homeTab(3), mModel.yesterdayStarIncome(), mModel.lookMeData());
        // doFinally sits before the lifecycle binding and the flatMap. It calls hideLoading after
        // the merged stream completes, errors or is disposed, and on completion this happens after
        // the subscriber's own onComplete.
        o1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleTransformers.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .flatMap(response -> handleResponse(response))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object responseData) {
                        // Payloads are told apart by runtime type. A list is classified by its
                        // first element: AdvertBean, IndexTopBean and RecentVisitorGroupBean each
                        // select their own code, and an empty list or any other element type is
                        // not passed on. For example, a list whose first item is an IndexTopBean
                        // goes whole to indexTopCode.
                        if (responseData instanceof List) {
                            List responses = (List) responseData;
                            if (responses.size() > 0) {
                                Object obj = responses.get(0);
                                if (obj instanceof AdvertBean) {
                                    AppLogger.log("----merge--广告");
                                    mRootView.onResult(advertCode, responseData);
                                } else if (obj instanceof IndexTopBean) {
                                    AppLogger.log("----merge--免费聊天室");
                                    mRootView.onResult(indexTopCode, responseData);
                                } else if (obj instanceof RecentVisitorGroupBean) {
                                    AppLogger.log("----merge--最近浏览家族");
                                    mRootView.onResult(visitorGroupCode, responseData);
                                }
                            }
                        } else if (responseData instanceof LookMeBean) {
                            // Payloads that are not lists are matched by class: LookMeBean goes to
                            // lookMeCode and TomorrowStar to the code passed as yesterdayStart;
                            // any other type is ignored.
                            AppLogger.log("----merge--谁看过我");
                            mRootView.onResult(lookMeCode, responseData);
                        } else if (responseData instanceof TomorrowStar) {
                            AppLogger.log("----merge--星级任务");
                            mRootView.onResult(yesterdayStart, responseData);
                        }

                    }

                    // Completion only logs; hiding the loading dialog is left to the doFinally
                    // upstream.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        AppLogger.log("----merge--onComplete");
                    }
                });
    }

    /**
     * Loads the adverts for a time slot with bindWithLoading set to true and returns the list,
     * without the call-charge step that loadAdvertCharge adds.
     */
    public void loadAdvertList(int callbackMethod, int timeSlotId) {
        mModel.advertList(timeSlotId).compose(bindWithLoading(mRootView, true))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(errorHandler) {
                    @Override
                    public void onNext(List<AdvertBean> adList) {
                        mRootView.onResult(callbackMethod, adList);
                    }
                });
    }

    /**
     * Requests dayRecommendDetails and forwards the DayRecommendDetail under callbackMethod.
     */
    public void loadGiftSlots(int callbackMethod) {
        mModel.dayRecommendDetails()
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<DayRecommendDetail>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DayRecommendDetail dayRecommendDetail) {
                        mRootView.onResult(callbackMethod, dayRecommendDetail);
                    }
                });
    }

    /**
     * After the server accepts the invite operation, the view is told it finished, and InviteDao
     * records the invite time for this type, the logged-in user's id and the target userId. On
     * failure nothing is recorded, so the local record only reflects accepted requests.
     */
    public void inviteOperation(String userId, String type){
        mModel.inviteOperation(userId, type)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object obj) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onFinished(true);
                        InviteDao.getInstance().markInviteTime(type, LoginUserService.getInstance().getId(), userId);
                    }

                });
    }

    /**
     * Loads real-time seal info and sets the caller's id on it with setBackpackId before
     * forwarding, so the view receives that id along with the server data.
     */
    public void loadSealRealTimeInfo(int callbackMethod, String userId, String targetUserId, int giftCategory, String id) {
        mModel.sealRealTimeInfo(userId, targetUserId, giftCategory, id)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<SealRealTimeInfoBean>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SealRealTimeInfoBean info) {
                        info.setBackpackId(id);
                        mRootView.onResult(callbackMethod, info);
                    }
                });
    }

    /**
     * Bound until the fragment's DESTROY_VIEW event, like the home load; forwards the TomorrowStar
     * returned by yesterdayStarIncome.
     */
    public void loadTomorrowStar(int callbackMethod) {
        mModel.yesterdayStarIncome()
                .compose(bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<TomorrowStar>(errorHandler) {

                    @Override
                    public void onNext(@NonNull TomorrowStar starIncomeBean) {
                        mRootView.onResult(callbackMethod, starIncomeBean);

                    }
                });
    }

    /**
     * Pages through friends, follows or fans. The loading indicator is requested only for the
     * first page: page == 1 is true for page 1 and false for page 2 onward.
     */
    public void loadFriendsFollowsFans(int callbackMethod, int sex, int friendType, int page) {
        mModel.getFriendsFollowsFans(sex, friendType, page)
                .compose(bindWithLoading(mRootView, page == 1))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<FriendsBean>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ArrayList<FriendsBean> friendsBeans) {
                        mRootView.onResult(callbackMethod, friendsBeans);
                    }
                });
    }

    /**
     * Builds the JSON body from the arguments as they are passed: friendType takes intimateName,
     * size takes firstIsContainGroup, page takes page and isContainGroup takes waiting. As with
     * the other paged loaders, loading is requested only when page is 1.
     */
    public void loadIntimateRecent(int callbackMethod, String intimateName, int firstIsContainGroup, int page, boolean waiting) {
        JsonObject params = new JsonObject();
        params.addProperty("friendType", intimateName);
        params.addProperty("size", firstIsContainGroup);
        params.addProperty("page", page);
        params.addProperty("isContainGroup", waiting);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mModel.onLoadIntimateRecent(requestBody)
                .compose(bindWithLoading(mRootView, page == 1))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<IntimateBean>>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ArrayList<IntimateBean> intimateBeans) {
                        mRootView.onResult(callbackMethod, intimateBeans);
                    }

                });
    }

    /**
     * Unfollows a user and reports completion under cancelCode with a null payload.
     */
    public void cancelFollow(int cancelCode, String userId) {
        mModel.cancelFollow(userId)
                .compose(bindToLifecycle(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(cancelCode, null);
                    }
                });
    }

    /**
     * Leaves a group on the server, sending groupId as the only JSON property, then removes the
     * local conversation as well.
     */
    public void exitGroupChat(int callbackMethod, String groupId) {
        JsonObject params = new JsonObject();
        params.addProperty("groupId", groupId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mModel.exitGroupChat(requestBody)
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                    }

                    // Errors go to the shared handler. The local
                    // conversation is kept when the server call fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The local conversation is removed with
                    // ConversationManager.deleteConversation2(groupId, true) only after the server
                    // call completes.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ConversationManager.getInstance().deleteConversation2(groupId, true);
                    }
                });
    }

    /**
     * Creates a red packet from parameters the caller builds and hands the server's JsonObject
     * reply to the view unchanged.
     */
    public void createRedPacket(int callbackMethod, JsonObject params) {
        mModel.redPacketCreate(params)
                .compose(bindToLifecycle(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject result) {
                        mRootView.onResult(callbackMethod, result);

                    }

                });
    }

    /**
     * Loads full details for a from and to pair. Before the view sees the bean, its completion
     * progress and its gift sums in RMB and in gold are copied into LoginUserService.
     */
    public void loadUserAllInfo(int callbackMethod, String from, String to) {
        mModel.userAllInfo(from, to)
                .compose(bindUntilDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserDetailsInfoBean>(errorHandler) {
                    @Override
                    public void onNext(UserDetailsInfoBean bean) {
                        LoginUserService.getInstance().setCompleteProgress(bean.getCompleteProgress());
                        LoginUserService.getInstance().setSendGiftSumRmb(bean.getSend_gift_sum_rmb());
                        LoginUserService.getInstance().setSendGiftSum(bean.getSend_gift_sum_gold());
                        mRootView.onResult(callbackMethod, bean);
                    }

                });
    }

    /**
     * Reads the privacy settings and forwards the PrivacySettingBean under callbackMethod.
     */
    public void loadPrivacySetting(int callbackMethod) {
        mModel.privacySetting()
                .compose(bindUntilDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<PrivacySettingBean>(errorHandler) {
                    @Override
                    public void onNext(PrivacySettingBean bean) {
                        mRootView.onResult(callbackMethod, bean);
                    }
                });
    }

    /**
     * Loads the star level. The empty onError below means a failure triggers neither the shared
     * handler nor any view callback.
     */
    public void loadStarLevel(int callbackMethod) {
        mModel.starLevel()
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<StarLevelBean>(errorHandler) {
                    @Override
                    public void onNext(StarLevelBean starLevelBean) {
                        mRootView.onResult(callbackMethod, starLevelBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }
                });
    }

    /**
     * Loads the wallet through userGold and forwards the WalletBean.
     */
    public void loadWallet(int callbackMethod) {
        mModel.userGold()
                .compose(bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<WalletBean>(errorHandler) {
                    @Override
                    public void onNext(WalletBean walletBean) {
                        mRootView.onResult(callbackMethod, walletBean);
                    }
                });
    }

    /**
     * waiting selects the binding: true uses bindToLifecycle and false uses bindUntilDestroy. The
     * AirdropCallBean is forwarded as is.
     */
    public void loadAirdropGiftList(int callbackMethod, int userId, boolean waiting) {
        mModel.airdropGiftList(userId).compose(waiting ? bindToLifecycle(mRootView) : bindUntilDestroy(mRootView)).compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<AirdropCallBean>(errorHandler) {
                    @Override
                    public void onNext(AirdropCallBean airdropCallBean) {
                        mRootView.onResult(callbackMethod, airdropCallBean);
                    }
                });
    }

    /**
     * Loads call records for a role type; as with the other paged loaders, only page 1 requests
     * the loading indicator.
     */
    public void loadCallRecords(int callbackMethod, int page,int roleType) {
        mModel.callRecords(page, roleType)
                .compose(bindWithLoading(mRootView, page == 1))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<CallRecord>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<CallRecord> callRecords) {
                        mRootView.onResult(callbackMethod, callRecords);
                    }
                });
    }

    /**
     * Requests RECORD_AUDIO and CAMERA in a single requestPermissions call that shares one
     * callback.
     */
    public void checkCallPermissions(FragmentActivity activity,PermissionHelper.PermissionCallback callback) {
        requestPermissions(activity,callback, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Starts a call request. Because the subscriber receives the result as a plain Object, it is
     * turned into CallRoomInfo by serialising it to JSON with Gson and parsing it back. The
     * caller's from value is then set on it before it goes to the view.
     */
    public void callUser(int callbackMethod, String userId, String requestType, String consumeGrade, String from, String requestId) {
        mModel.callUser(userId, requestType, consumeGrade, requestId)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {
                        Gson gson = new Gson();
                        String sayHiResult = gson.toJson(bean);
                        CallRoomInfo info = new Gson().fromJson(sayHiResult, new TypeToken<CallRoomInfo>() {
                        }.getType());
                        info.setFrom(from);
                        mRootView.onResult(callbackMethod, info);
                    }
                });
    }

    /**
     * Sets the chat-up state on the server. On success, the logged-in user's stopSystemChatUp is
     * updated to state before successCode is reported. On failure the shared handler runs and
     * failCode receives the same state value.
     */
    public void setChatUp(int successCode, int failCode, int state) {
        mModel.setChatUp(state)
                .compose(bindUntilDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        LoginUserService.getInstance().getLoginUerInfo().setStopSystemChatUp(state);
                        mRootView.onResult(successCode, state);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onResult(failCode, state);
                    }
                });
    }

    /**
     * Sends a call invitation. onFinished(true) is called from onNext, so it depends on an item
     * being emitted, whereas inviteOperation relies on completion.
     */
    public void inviteUserCall(String toUserId, String type) {
        mModel.inviteUserCall(toUserId, type)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {
                        mRootView.onFinished(true);
                    }
                });
    }


    /**
     * Clears the four injected fields after the base cleanup. Request methods called afterwards
     * dereference cacheHolder while building their chain and throw, so no request may be started
     * after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.cacheHolder = null;
        this.sessionHelper = null;
        this.application = null;
    }

    /**
     * Passes boxType, toUserId, userIds and count to the model and forwards the resulting
     * BoxGiftBean list under callbackMethod.
     */
    public void giveBlackBox(int callbackMethod, int boxType, String toUserId, List<String> userIds, int count) {
        mModel.giveBlackBox(boxType, toUserId, userIds, count)
                .compose(bindUntilDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<BoxGiftBean>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<BoxGiftBean> boxGifts) {
                        mRootView.onResult(callbackMethod, boxGifts);
                    }
                });
    }

    /**
     * Posts airdrop parameters built by the caller and reports completion under callbackMethod
     * with a null payload; the response body is not read.
     */
    public void airdropCall(int callbackMethod, int airdropType, JsonObject params) {
        mModel.airdropCall(params)
                .compose(bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(cacheHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(callbackMethod, null);
                    }
                });
    }

    /**
     * Creates a new RxPermissions for the given activity on every call and lets PermissionHelper
     * request the listed permissions, reporting through callback and using the shared
     * errorHandler.
     */
    public void requestPermissions(FragmentActivity activity,PermissionHelper.PermissionCallback callback, String... permissions) {
        PermissionHelper.requestPermission(callback,new RxPermissions(activity),errorHandler,permissions);
    }
}
