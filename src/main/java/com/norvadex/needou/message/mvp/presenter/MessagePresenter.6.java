package com.norvadex.needou.message.mvp.presenter;

import app.core.util.text.TextUtil2;
import app.media.api.RxThreadTransformers;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.net.response.ResponseHandler;
import app.ui.listener.OnSingleClickListener;
import app.jsbridge.RouteNavigator;

import android.app.Application;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.RedReceiveBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.QABean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method takes a requestId that is passed back unchanged to mRootView.onResult, which
 * is how the view tells the answers apart.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Disposable disposable;
    public Application application;
    public ImageLoader2 cacheManager;
    public Runnable pendingTask;

    public void enterGroupChat3(String sessionId, String name, String type) {
        JsonObject params = new JsonObject();
        // The session id is sent as the group id in a JSON body.
        params.addProperty("groupId", sessionId);
        RequestBody body = RequestBody.create(params.toString(), MediaType.parse("application/json"));
        mModel.enterGroupChat(body)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterChatBean>(errorHandler) {
                    @Override
                    public void onNext(GroupEnterChatBean data) {
                        // The flag is true when there are any pending at-messages or private
                        // messages.
                        RouteNavigator.openGroupChatWithFlag(activityProvider.getCurrentActivity(), sessionId, name, type,
                                data.getAtMsgNums() > 0 || data.getPrivateMsgNums() > 0);
                    }
                });
    }

    public void loadIntimateIllustrate(int requestId, String type) {
        mModel.intimateUpgradeStrategy(type)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<IntimateIllustrate>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull IntimateIllustrate data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    public void loadUserDetailCard(int requestId, String taskId, String imUserId) {
        mModel.getInfoByIm(imUserId)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserDetailCardData>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserDetailCardData data) {
                        // The card is stamped with the task id and the queried IM user id so the
                        // view can match it to its request. A null card is passed on unstamped.
                        if (data != null) {
                            data.setRequestId(taskId);
                            data.setUserId(imUserId);
                        }
                        mRootView.onResult(requestId, data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    // Reports the remaining time every second until the target moment, then 0.
    public void startCountdown(int requestId, long targetMillis) {
        // A target at or before the current time returns without any callback, so the view never
        // receives the final 0 in that case.
        if (targetMillis <= System.currentTimeMillis()) {
            return;
        }
        // The emitted value is ignored; each tick reads the clock again and reports target minus
        // now, so a tick that fires late does not skew later readings. For example, with the
        // target 5,500 ms ahead, the first tick after one second reports about 4,500.
        Observable.intervalRange(System.currentTimeMillis(), targetMillis - System.currentTimeMillis(), 1000L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxThreadTransformers.bindToView(mRootView))
                .subscribe(new ErrorHandleSubscriber<Long>(errorHandler) {
                    @Override
                    public void onNext(Long count) {
                        mRootView.onResult(requestId, (targetMillis - System.currentTimeMillis()));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, 0L);
                    }
                });
    }

    public void exitLorsaFen2(int requestId) {
        mModel.exitLorsaFen()
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    // The result is reported on completion, not per item. On error onComplete
                    // never runs, so the view gets no callback.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    public void checkRedReceived(int requestId, String redId) {
        mModel.isReceiveRed(redId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<RedReceiveBean>(errorHandler) {
                    @Override
                    public void onNext(RedReceiveBean data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    public void addToBlacklist(int requestId, String userId) {
        mModel.blackAdd(userId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    // The success toast and callback both wait for completion, so a failed request
                    // shows neither.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showMessage(mRootView.getStringById(R.string.tips_success));
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    public void checkDressUp(int requestId, int dressId) {
        mModel.dressUpCheck(dressId)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<DressUp>(errorHandler) {
                    @Override
                    public void onNext(DressUp data) {
                        mRootView.onResult(requestId, data);
                    }

                    // Errors still go to the shared handler first. The view is then sent null, so
                    // it always hears back once the request ends.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    public void selectTemporary(int requestId, String taskId, MessageInfo messageInfo) {
        // messageInfo must be non-null, since its sender is read before the request is sent. On
        // success the same messageInfo is returned so the view knows which message was selected.
        mModel.temporarySelect(taskId, messageInfo.getFromUser())
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(requestId, messageInfo);
                    }
                });
    }

    public void deleteCommonWord(int requestId, String uuid, InputTextQuickReplyLayout.CommonWordBean bean) {
        mModel.deleteCommonWords(uuid)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    // The bean handed back is the one passed in, which lets the view remove that
                    // entry once the server confirms.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, bean);
                    }
                });
    }

    public void confirmHighQualityGirl2(int requestId, String message) {
        mModel.confirmHighQualityGirl(message)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // For one request the view can receive two callbacks: first the response
                    // object, then null when the stream completes.
                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(requestId, o);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    public void loadBackpack(int requestId, String message) {
        mModel.backpack(message)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<List<KnapsackGiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<KnapsackGiftItem> data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    public void editCommonWord(int requestId, String uuid, String message, int type) {
        mModel.editCommonWords(uuid, message, type)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object param) {
                        // The bean is built from the arguments, not from the response, and type is
                        // not stored on it.
                        InputTextQuickReplyLayout.CommonWordBean commonWordBean = new InputTextQuickReplyLayout.CommonWordBean();
                        commonWordBean.setId(uuid);
                        commonWordBean.setContent(message);
                        mRootView.onResult(requestId, commonWordBean);
                    }
                });
    }

    public void checkLike(int requestId, String uuid) {
        mModel.isLike(uuid)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<SelectLikeBean>(errorHandler) {
                    @Override
                    public void onNext(SelectLikeBean data) {
                        mRootView.onResult(requestId, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void lotteryByChat2(int requestId, String uuid) {
        mModel.lotteryByChat(uuid)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        mRootView.onResult(requestId, jsonObject);
                    }
                });
    }

    public void callUser4(int requestId, int requestId2, String userId, String type, String mediaType, String from, String gender,
                          String aC, String sT, String oT, String vmId) {

        // from is not sent with the call; it is only attached to the returned room info. aC goes
        // to dataWithTip, and the remaining arguments go to the request.
        mModel.callUser(userId, type, mediaType, gender, sT, oT, vmId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataWithTip(activityProvider.getCurrentActivity(), aC))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        // The untyped response is serialised and parsed again with Gson to turn it
                        // into a CallRoomInfo.
                        CallRoomInfo callRoomInfo = new Gson()
                                .fromJson(gson.toJson(data), new TypeToken<CallRoomInfo>() {
                                }.getType());
                        callRoomInfo.setFrom(from);
                        mRootView.onResult(requestId, callRoomInfo);
                    }

                    // This override does not call super, so the shared errorHandler never sees
                    // call failures. Only ApiException messages are shown, and any other error
                    // passes silently apart from the requestId2 callback.
                    @Override
                    public void onError(Throwable t) {
                        // Failure is reported under requestId2, not requestId, so the view can
                        // tell a failed call from a room result.
                        mRootView.onResult(requestId2, null);
                        if (t != null && t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            mRootView.showMessage(TextUtil2.safeText(e.getMessage()));
                        }
                    }
                });
    }

    public void createGroupRoom2(int requestId, String type) {
        mModel.createGroupRoom(type)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        try {
                            // The response is converted to an org.json object to read a single
                            // field. If roomId is absent or parsing fails, the view gets no
                            // callback at all.
                            JSONObject object = new JSONObject(new Gson().toJson(data));
                            if (object.has("roomId")) {
                                mRootView.onResult(requestId, object.optString("roomId"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void loadQA(int requestId) {
        mModel.qA()
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<QABean>(errorHandler) {
                    @Override
                    public void onNext(QABean data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    // Loads the advert list, then the call charges for it, with a loading indicator around both.
    public void loadAdvertList(int advertType, int requestId, String gender, String from, String oT, int age) {
        // The thread hops are ordered on purpose. The first subscribeOn(io) is nearest the source,
        // so the request itself runs on io. The later subscribeOn(mainThread) only moves the
        // doOnSubscribe above it, so showLoading touches the view on the main thread.
        mModel.advertList(age)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .observeOn(Schedulers.io())
                .flatMap(list -> loadAdvertCharges(advertType, gender, list))
                .compose(OnSingleClickListener.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxThreadTransformers.bindToView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {
                    @Override
                    public void onNext(CallChargeData data) {
                        data.setFrom(from);
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    public void chatupLikeHer2(int requestId, String userId) {
        mModel.chatupLikeHer(userId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.wrapperOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<ResponseWrapBean<Object>>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull ResponseWrapBean<Object> data) {
                        Toaster.show(TextUtil2.safeText(data.getMessage()));
                        mRootView.onResult(requestId, data);
                    }
                });
    }

}
