package com.norvadex.needou.user.mvp.presenter;

import app.core.util.text.DebugPrinter;
import app.db.dao.MessageTransDao;
import app.net.response.ResponseHandler;
import base.module.core.user.contract.UserApi;
import base.module.core.user.contract.UserInfoView;
import app.framework.core.integration.ActivityProvider;
import base.module.core.support.rx.lifecycle.LifecycleTransformer;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.BuyGuardBean;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.videoprice.VideoCardBean;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.popup.SingleGiftPopup;
import com.norvadex.needou.user.di.module.entity.IntegrationTansform;
import com.norvadex.needou.user.mvp.model.entity.BestowGiftBean;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Each request reports to the view through onResult with a code chosen by the caller, except where
 * a fixed code is used.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;

    public int pageNum;
    public Timer timer;
    public TimerTask timerTask;
    public int counter;

    //获取腾讯云COS密钥后继续处理
    public final Observable<String> requestCosUpload(String filePath, String fileName) {
        return mModel.tencentCosSecret().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> hideLoading(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> handleCosSecret(filePath, fileName, bean)).subscribeOn(Schedulers.io());
    }

    /**
     * Observable.create defers the upload until subscription. Each subscription starts a separate
     * uploadToCos call with its own emitter.
     */
    public final ObservableSource<String> createUploadSource(String filePath, String fileName, TencentCosSecretBean bean) {
        return Observable.create(emitter -> uploadToCos(filePath, fileName, bean, emitter));
    }

    /**
     * On success the view gets back the type that was sent, so it can tell which action went
     * through.
     */
    public void updateLike(final int what, String userId, Integer type) {
        mModel.likeOrDisLike(userId, type)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object result) {
                        mRootView.onResult(what, type);
                    }
                });
    }

    /**
     * Shows loading before the request. It is hidden on either terminal event, onError or
     * onComplete, but never in onNext.
     */
    public void loadVideoCard(final int what, int id) {
        mRootView.showLoading();
        mModel.getVideoCard(id)
                .compose(LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<VideoCardBean>(errorHandler) {

                    @Override
                    public void onNext(VideoCardBean videoCardBean) {
                        mRootView.onResult(what, videoCardBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        mRootView.finishLoading();
                    }
                });

    }

    //设置免费视频通话
    public void freeVideoCall(final int what, int status, String uid) {
        mModel.setFreeVideoCall(status, uid)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))

                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object ignored) {
                        mRootView.onResult(what, null);
                    }
                });
    }

    /**
     * The result always arrives under the fixed code 9.
     */
    public void loadIntegralList() {

        mModel.integralList()
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))

                .subscribe(new ErrorHandleSubscriber<IntegrationTansform>(errorHandler) {
                    @Override
                    public void onNext(IntegrationTansform data) {
                        mRootView.onResult(9, data);
                    }
                });

    }

    /**
     * Stays bound until the activity's DESTROY event, so a response that arrives after a pause is
     * still delivered.
     */
    public void cashCoupon(final int what, String goldId) {
        mModel.cashCouponBest(goldId)
                .compose(LifecycleTransformer.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CouponBean>(errorHandler) {
                    // Overridden without calling super, so a failure never reaches errorHandler
                    // and the view gets no callback at all.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                    @Override
                    public void onNext(@NonNull CouponBean data) {
                        // Copies the requested goldId onto the returned coupon so the view knows
                        // which request it answers.
                        data.setGoldId(goldId);
                        mRootView.onResult(what, data);
                    }
                });
    }

    //更新临时设置
    public void updateTemporarySetting(int what, int status) {
        mModel.temporarySetting(status).
                compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(what, status);
                    }
                });
    }

    /**
     * Clears every pending callback on countdownHandler, then the TimerTask, then the Timer,
     * nulling each so a second call does nothing. A cancelled Timer cannot schedule again, so a
     * new one must be created after this.
     */
    public void releaseTimers() {
        if(countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void loadGiftList(int what, int type, String scene) {
        mModel.giftList(type, scene)
                .compose(LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<GiftItem> data) {
                        mRootView.onResult(what, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    //邀请用户通话
    public void inviteUserToCall(String uid, String roomId) {
        mModel.inviteUserCall(uid, roomId)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object v) {
                        mRootView.onInviteSent(true);
                    }
                });

    }

    //赠送礼物
    public void sendGift(final int what, final int next, SingleGiftPopup popup,
                         final int queryGiftNum,
                         final String giftItemNum,
                         final String userId,
                         final int voiceTime,
                         final String payType,
                         @NonNull final GiftItem item)
    {
        mModel.giftBestowGift(queryGiftNum, giftItemNum, userId, voiceTime, payType)
                .compose(LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // Runs after onNext, so the view gets the gift result under what first and
                    // then the popup under next. If the request fails, neither code is sent.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(next, popup);
                    }

                    @Override
                    public void onNext(@NonNull Object data) {
                        // The bean is built locally from the request arguments, not from the
                        // response: the count is queryGiftNum and the price is giftItemNum.
                        BestowGiftBean bg = new BestowGiftBean();
                        bg.setNumber(queryGiftNum);
                        bg.setPrice(giftItemNum);
                        bg.setGiftItem(item);
                        mRootView.onResult(what, bg);
                    }


                });
    }

    /**
     * Sends a single key/value pair per request and reports the result under the fixed code 96.
     */
    public void updatePrivacySetting(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        mModel.privacySetting(params)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<PrivacySettingBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PrivacySettingBean data) {
                        mRootView.onResult(96, data);
                    }
                });
    }

    /**
     * Gets a protect token asynchronously, then requests the service config with it under the same
     * what code.
     */
    public void requestProtectToken(int what, String sence, String deviceId) {
        HTProtectHelper.getTokenAsync(token -> loadServiceConfig(what, token));
    }

    //获取服务配置开关
    public void loadServiceConfig(final int what, String token) {
        mModel.serviceConfig(token)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(@NonNull JsonObject data) {
                        mRootView.onResult(what, data);
                    }
                });
    }

    public void loadAdvertList(final int what, int type) {
        mModel.advertList(type)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<AdvertBean> data) {
                        mRootView.onResult(what, data);
                    }

                });
    }

    //保存动态信息
    public void saveTrend(TrendsBean item) {
        // A null item is ignored. Empty content and translation become "" and the url is always
        // "", so lookups in toMessageEntity can match on these values.
        if (item == null) return;
        MessageTransEntity entity = new MessageTransEntity();
        entity.id = DebugPrinter.toSafeString(item.getId());
        entity.text = DebugPrinter.toSafeString(TextUtils.isEmpty(item.getContent())?"":item.getContent());
        entity.url = "";
        entity.transText = DebugPrinter.toSafeString(TextUtils.isEmpty(item.getTranslatorsText())?"":item.getTranslatorsText().toString());
        entity.transTrendTopicTitle = DebugPrinter.toSafeString(!TextUtils.isEmpty(item.getTransTrendTopicTitle())?item.getTransTrendTopicTitle().toString():"");
        MessageTransDao.getInstance().save(entity);
    }

    /**
     * Looks up with the same id and content rules and the same empty url that saveTrend writes, so
     * it finds entries stored there. Returns null for a null item.
     */
    public MessageTransEntity toMessageEntity(TrendsBean item) {
        if (item == null) return null;

        MessageTransDao dao = MessageTransDao.getInstance();
        MessageTransEntity item1 = dao.find(DebugPrinter.toSafeString(item.getId()),
                DebugPrinter.toSafeString(TextUtils.isEmpty(item.getContent())?"":item.getContent()) , "");
        return item1;
    }

    //邀请码填写
    public void inviteUpdateCode(String type, String code, final int what) {
        mModel.inviteUpdateCode(type, code).
                compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // Shows the error text through showError in addition to the default error
                    // handling in super.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError(DebugPrinter.toSafeString(t.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(what, o);
                    }
                });
    }

    public void modifySex(final int what, final int sex) {
        mModel.modifySex(sex)
                .compose(LifecycleTransformer.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // After the error handler runs, the message is also sent to the view with the
                    // fixed code 42. On success the requested sex is echoed back under what.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t != null) {
                            mRootView.onResult(42, t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(what, sex);
                    }
                });
    }

    //获取购买守护列表
    public void loadBuyGuardList(final int what, String userId) {
        mModel.buyGuardList(userId).compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<BuyGuardBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BuyGuardBean data) {
                        if (data != null)
                            mRootView.onResult(what, data.getList());
                    }

                    // Reports failure with the same what code and a null payload, so the view must
                    // handle a null list. A null response body sends nothing.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onResult(what, null);
                    }
                });
    }

    /**
     * showLoading only picks which lifecycle transformer wraps the request.
     */
    public void loadUserInfo(String userId, boolean showLoading) {
        mModel.userBaseInfo(userId)
                .compose(showLoading ? LifecycleTransformer.bindLifecycle(mRootView)
                        : LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(UserCache value) {
                        // An empty or null userId means the logged-in user, so only that response
                        // is cached through saveUserInfo. The view always gets the fixed code 4.
                        if (TextUtils.isEmpty(userId)) {
                            //login user info
                            UserInfoUtils.saveUserInfo(value);
                        }
                        mRootView.onResult(4, value);
                    }
                });
    }

    public void loadRechargeData(final int what, boolean showLoading) {
        mModel.getRechargeData("", "")
                .compose(showLoading ? LifecycleTransformer.bindLifecycle(mRootView)
                        : LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<RechargeData>(errorHandler) {
                    @Override
                    public void onNext(@NonNull RechargeData data) {
                        mRootView.onResult(what, data);
                    }

                });
    }

}
