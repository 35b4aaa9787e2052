package com.norvadex.needou.user.mvp.presenter;

import app.core.util.text.DebugPrinter;
import app.framework.core.integration.ActivityProvider;
import app.common.base.rx.lifecycle.utils.RxLifecycleUtils;
import app.net.response.ResponseHandler;
import app.runtime.config.prefs.SpHelper;
import app.common.base.user.mvp.contract.UserApi;
import app.common.base.user.mvp.contract.UserInfoView;
import app.tracking.events.ErrorReporter;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.bean.QRCodeUrl;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.utils.GsonExtKt;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.utils.TrendUtils;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.GoldIntegralDetailsItemBean;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * Presenter that runs UserApi requests and hands each result to UserInfoView through showResult,
 * tagged with either the caller's request code or a fixed one such as 26, 27, 38, 98 or 100.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public Application application;
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Timer timer;
    public TimerTask timerTask;
    public int counter;

    /**
     * The guard data is returned under the caller's request code, so one view can tell several of
     * these requests apart.
     */
    public void loadGuard(int what, String userId) {
        mModel.userGuard(userId)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GuardBean>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GuardBean guardBean) {
                        mRootView.showResult(what, guardBean);
                    }
                });
    }

    public void savePhoto(String url, boolean isLoading) {
        // isLoading picks the retry lifecycle binding over the plain one. The toast appears once
        // for every uri emitted.
        Observable.<String>create(emitter -> saveImageToCache(url, emitter))
                .compose(isLoading ? RxLifecycleUtils.bindLifecycleWithRetry(mRootView)
                        : RxLifecycleUtils.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String uri) {
                        mRootView.showToast(mRootView.getString(com.norvadex.needou.user.R.string.save_photo_success));
                    }
                });
    }

    public void loadWeChatInfo(int what, String code) {
        mModel.userWeChatInfo(code)
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserWeChatInfo>(errorHandler) {
                    @Override
                    public void onNext(UserWeChatInfo data) {
                        mRootView.showResult(what, data);
                    }
                });
    }

    public void loadGoldFlowDetails(int page, int size) {
        mModel.goldFlowDetails(page, size)
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<GoldIntegralDetailsItemBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<GoldIntegralDetailsItemBean> value) {
                        // Pages are reported under code 98, the same code loadPhotoAlbum uses.
                        mRootView.showResult(98, value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failure is reported as code 97 with null, so the view hears back even
                        // when no page arrives.
                        mRootView.showResult(97, null);
                    }
                });
    }

    public void loadQrCode(int what, int type) {
        mModel.qrcodeurl(type).compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<QRCodeUrl>(errorHandler) {
            public void onNext(@NonNull QRCodeUrl qrCodeUrl) {
                mRootView.showResult(what, qrCodeUrl);
            }

            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void loadGiftsReceived(String toUserId, int currentPage, int pageSize) {
        // The page number goes out under the key "currPage", not the parameter's name.
        JsonObject json = new JsonObject();
        json.addProperty("toUserId", toUserId);
        json.addProperty("currPage", currentPage);
        json.addProperty("pageSize", pageSize);
        String responseStr = json.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), responseStr);
        mModel.giftsDisplay(requestBody)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<GiftNewBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<GiftNewBean> value) {
                        // Gifts always come back under the fixed code 38, whatever the caller asks
                        // for.
                        mRootView.showResult(38, value);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void submitTrend(Map<String, Object> params) {
        saveUserInfo(params, activityProvider.getCurrentActivity());
    }

    public void requestRechargeOrder(int type, String itemId, int number, @Nullable String toUserId, String couponId, String pageType) {
        Map<String, String> items = new HashMap<>();
        items.put("type", String.valueOf(type));
        items.put("item_id", itemId);
        // nums is sent only for more than one item, so 1, 0 or a negative count all leave the
        // field out.
        if (number > 1) {
            items.put("nums", String.valueOf(number));
        }
        // to_user_id is sent only for someone other than the logged-in user, so a recharge aimed
        // at oneself goes out without a recipient.
        if (!TextUtils.isEmpty(toUserId) && !isCurrentUser(toUserId)) {
            items.put("to_user_id", toUserId);
        }
        if (!TextUtils.isEmpty(couponId)) {
            items.put("couponID", couponId);
        }
        if (!TextUtils.isEmpty(pageType)) {
            items.put("source", pageType);
        }
        mModel.requestAlipayOrder(items)
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // recharge_id is written only after the order request succeeds, and before
                        // the view is told, so the view can already read the item id. Each new
                        // order overwrites it.
                        SpHelper.putString(application, "recharge_id", itemId);
                        // The view under code 26 receives only the "params" string from the order
                        // response, not the whole object.
                        mRootView.showResult(26, GsonExtKt.getString(jsonObject, "params"));
                    }
                });
    }

    public void unfollowUser(String info) {
        mModel.unfollowsUser(info).compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    // The view is updated only on completion; a stream that ends in an error never
                    // reaches this.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setFollowed(true);
                        mRootView.showResult(18, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadLikeStatus(int what, String info) {
        mModel.isLike(info).compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<SelectLikeBean>(errorHandler) {
                    @Override
                    public void onNext(SelectLikeBean likeBean) {
                        mRootView.showResult(what, likeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadUserDetails(String userId, String anchorId) {
        mModel.userAllInfo(userId, anchorId).compose(RxLifecycleUtils.bindLifecycle(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<UserDetailsInfoBean>(errorHandler) {
            public void onNext(UserDetailsInfoBean userDetailsInfoBean) {
                // These values are copied onto the shared LoginUserService for every response,
                // before the view sees code 1.
                LoginUserService.getInstance().setCompleteProgress(userDetailsInfoBean.getCompleteProgress());
                LoginUserService.getInstance().setSendGiftSumRmb(userDetailsInfoBean.getSend_gift_sum_rmb());
                LoginUserService.getInstance().setSendGiftSum(userDetailsInfoBean.getSend_gift_sum_gold());
                mRootView.showResult(1, userDetailsInfoBean);
            }
        });
    }

    public void loadWallet(boolean isLoading) {
        mModel.userWallet()
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<WalletBean>(errorHandler) {
                    @Override
                    public void onNext(WalletBean walletBean) {
                        // The gold balance in LoginUserService is refreshed before the view gets
                        // code 27, so the view reads the new value.
                        LoginUserService.getInstance().setGold(walletBean.getGolds());
                        mRootView.showResult(27, walletBean);
                    }
                });
    }

    public void translateTrend(int what, String info, String targetLanguage, int position, TrendsBean item) {
        // A non-empty cached translation is used directly and no request is made. Only results
        // fetched over the network go through updateTrendBean.
        MessageTransEntity entity = getTransEntity(item);
        if (entity != null && !TextUtils.isEmpty(entity.getTransText())) {
            TransLanguageTextBean textBean = new TransLanguageTextBean();
            textBean.setPosition(position);
            textBean.setDst(entity.getTransText());
            item.setTranslatorsText(entity.getTransText());
            mRootView.showResult(what, textBean);
        } else {
            mModel.onTransLanguageText(info, targetLanguage)
                    .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                    .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                    .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull TransLanguageTextBean textBean) {
                            // The position is copied onto the result so the view can tell which
                            // row the translation belongs to.
                            textBean.setPosition(position);
                            // The item keeps the filtered text, while the view gets textBean with
                            // its dst unchanged.
                            item.setTranslatorsText(DebugPrinter.filterText(textBean.getDst()));
                            updateTrendBean(item);
                            mRootView.showResult(what, textBean);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // The show-translation flag is inverted on failure, not set to a fixed
                            // value, so the outcome depends on its state when the error arrives.
                            item.setShowTransText(!item.isShowTransText());
                        }
                    });
        }
    }

    public void publishTrend(String info, Activity activity) {
        // The 5 passed here matches the setC_type(5) below, so the locally saved copy carries the
        // same type as the feed that was posted.
        mModel.feedAdd(0, 5, info, "", "", null,
                null, "", "", "", "",
                "", "", "", "", "",
                "", "", 1)
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activity))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        TrendsBean bean = new TrendsBean();
                        bean.setAvatar(LoginUserService.getInstance().getAvatar());
                        bean.setNickname(LoginUserService.getInstance().getNickname());
                        bean.setC_type(5);
                        bean.setContent(info);
                        bean.setUserPosition(LoginUserService.getInstance().getCity());
                        bean.setSex(LoginUserService.getInstance().getSex() + "");
                        bean.setIs_vip(LoginUserService.getInstance().getIsVip());
                        bean.setU_id(LoginUserService.getInstance().getId());
                        // The time is stored in seconds, so 12,345 ms becomes 12.
                        bean.setTime(System.currentTimeMillis() / 1000);
                        bean.setSelf(true);
                        // If feedId is missing or JSON null, reading it throws, and the exception
                        // is caught. The bean is then still saved and announced, just without an
                        // id.
                        try {
                            JsonElement feedId = jsonObject.get("feedId");
                            bean.setId(feedId.getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bean.setReal_verify_status(LoginUserService.getInstance().getRealVerifyStatus());
                        bean.setOld(LoginUserService.getInstance().getOld());
                        // The local copy is saved before the "push_text_trend" event is posted and
                        // code 100 is sent. Anything reacting to either can therefore already find
                        // the new trend.
                        TrendUtils.getInstance().saveTrendsBean(bean);
                        ErrorReporter.reportPublishResult(activityProvider.getActivity(),1,0,0,"","",true,null);
                        EventBus.getDefault().post("", "push_text_trend");
                        mRootView.showResult(100, null);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        String errorMessage = "onError" + t.getMessage();
                        ErrorReporter.reportPublishResult(activityProvider.getActivity(), 1, 0, 0, "", "", false, t.getMessage());
                    }
                });
    }

    public void loadGroupManagers(int what, String userId) {
        mModel.getGroupManagers(userId)
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupManagersBean>(errorHandler) {
                    @Override
                    public void onNext(GroupManagersBean data) {
                        mRootView.showResult(what, data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    public void loadPhotoAlbum(String userId, int currentPage) {
        // The second argument is always 1; only the user and page vary. Results come back under
        // code 98.
        mModel.photoAlbum(userId, 1, currentPage)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<UserPhotoBean>>(errorHandler) {

                    @Override
                    public void onNext(ArrayList<UserPhotoBean> value) {
                        mRootView.showResult(98, value);
                    }
                });
    }

    public void loadQrCodeWithSource(int what, int c_type, String source) {
        // This overload also passes a source to qrcodeurl; the other overload sends the type
        // alone.
        mModel.qrcodeurl(c_type, source)
                .compose(RxLifecycleUtils.bindLifecycleWithRetry(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<QRCodeUrl>(errorHandler) {
                    @Override
                    public void onNext(@NonNull QRCodeUrl qrCodeUrl) {
                        mRootView.showResult(what, qrCodeUrl);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
