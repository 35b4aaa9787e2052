package com.norvadex.needou.user.mvp.presenter;

import roomDesc.log.AppLogger;

import app.core.util.text.DebugPrinter;
import GARTARA.UO0OYYUUY.Y0UOY.OUUUYO.OOYUUUU0_2;
import GARTARA.UO0OYYUUY.Y0UOY.OUUUYO.YUO0YO0_2;
import GARTARA.UO0OYYUUY.Y0UOY.UYOO.GARTARA.U0YO0YUUOO_2;
import GARTARA.UO0OYYUUY.Y0UOY.YUYO0UYU.Y00Y_2;
import app.db.dao.PickupListDao;
import app.db.dao.UserChatUpDao;
import app.ui.listener.OnSingleClickListener;
import app.file.storage.StoragePaths;
import app.net.response.ResponseHandler;
import app.common.sdk.user.mvp.contract.UserApi;
import app.common.sdk.user.mvp.contract.UserInfoView;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.VipPlusListBean;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.utils.MD5Utils;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.AlipayRealName;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.model.entity.GoldMonthCard;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * This presenter sends user-profile requests through the model. It reports outcomes to the view by
 * calling handleResult with a request type, either passed in by the caller or fixed per method.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public RxErrorHandler errorHandler;
    public Application application;
    public U0YO0YUUOO_2 imageHelper;
    public Y00Y_2 activityProvider;
    public int counter;
    public TimerTask timerTask;

    public void updatePhotoSort(List<UserPhotoBean> photoBeans) {
        // With fewer than two photos there is no order to save, so no request is sent.
        if (photoBeans.size() < 2) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (UserPhotoBean b : photoBeans) {
            sb.append("[");
            sb.append(b.getId());
            sb.append(",");
            sb.append(b.getSort());
            sb.append("]");
            sb.append(",");
        }
        // Strips the trailing comma after the last entry. The size check above guarantees at least
        // one entry, so this never removes the opening bracket. For ids 5 and 8 with sort 1 and 2
        // the payload is "[[5,1],[8,2]]".
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        AppLogger.log("photoAlbumSort: ============>>>> " + sb);
        mModel.photoAlbumSort(sb.toString())
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // The sort update is not reported to the view. Only errors reach the error
                    // handler.
                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    public void unbindWechat(int requestType) {
        mModel.deleteWechat().compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // The result is reported only when an item is emitted. Completion alone does
                    // not notify the view.
                    @Override
                    public void onNext(Object o) {
                        mRootView.handleResult(requestType, null);
                    }
                });
    }

    /**
     * The upload starts only when the result is subscribed. uploadToCos2 drives the emitter for
     * both results and errors.
     */
    public final ObservableSource<String> createCosUpload(String localPath, String remoteKey, TencentCosSecretBean secretBean) {
        return Observable.create(emitter -> uploadToCos2(localPath, remoteKey, secretBean, emitter));
    }

    public boolean isCurrentUser(String id) {
        // An empty or null id counts as the current user.
        return TextUtils.isEmpty(id) || TextUtils.equals(id, LoginUserService.getInstance().getId());
    }

    public void translateTrend(final int requestType, String srcLanguage, String dstLanguage, String
            text, final int position, final TrendsBean trendBean) {
        // Empty text takes the path without a topic title.
        if (TextUtils.isEmpty(text)) {
            translateTrendWithoutTopic(requestType, srcLanguage, dstLanguage, position, trendBean);
            return;
        }

        MessageTransEntity mesTrans = findTransCache(trendBean);
        // The cache is only used when both the translated text and the topic title are non-empty.
        // Otherwise the translation is requested again.
        if (null == mesTrans || TextUtils.isEmpty(mesTrans.getTransText()) || TextUtils.isEmpty(mesTrans.getTransTrendTopicTitle())) {
            //请求翻译接口
            mModel.onTransLanguageText(srcLanguage, dstLanguage).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    mRootView.showLoading();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())//切换到主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).observeOn(Schedulers.io()).flatMap(translatorsTextBean -> translateTrendsText(trendBean, srcLanguage, text, translatorsTextBean))
            .compose(OnSingleClickListener.applySchedulers()).doFinally(new Action() {
                @Override
                public void run() {
                    mRootView.hideLoading();
                }
            }).compose(YUO0YO0_2.U0YO0YUUOO(mRootView))
                    .compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                @Override
                public void onNext(TransLanguageTextBean transLanguageTextBean) {
                    // The position is copied onto the result so the view can find the list item it
                    // belongs to.
                    transLanguageTextBean.setPosition(position);
                    trendBean.setTransTrendTopicTitle(DebugPrinter.normalizeText(transLanguageTextBean.getDst()));
                    updateTrend(trendBean);
                    mRootView.handleResult(requestType, transLanguageTextBean);
                }
            });
        } else {
            // Cache hit: the result is built locally with no request and no loading indicator, and
            // updateTrend is not called on this path.
            TransLanguageTextBean transLanguageTextBean = new TransLanguageTextBean();
            transLanguageTextBean.setPosition(position);
            transLanguageTextBean.setDst(mesTrans.getTransText());
            trendBean.setTranslatorsText(mesTrans.getTransText());
            trendBean.setTransTrendTopicTitle(mesTrans.getTransTrendTopicTitle());
            mRootView.handleResult(requestType, transLanguageTextBean);
        }
    }

    public void loadUserLabels() {
        mModel.loadUserLabel().compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).subscribe(new ErrorHandleSubscriber<LabelTagBean>(errorHandler) {


                    @Override
                    public void onNext(LabelTagBean labelTagBean) {
                        // Label data is always reported under the fixed request type 36.
                        mRootView.handleResult(36, labelTagBean);
                    }
                });
    }

    public void sendVerifyMessage(final int requestType, String mobile, String randomStr, String
            sign, String code) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Drops the last three digits so the timestamp is in whole seconds, e.g. "1234567890123"
        // becomes "1234567890". The same string is both signed and sent, so the two must stay in
        // step.
        timestamp = timestamp.substring(0, timestamp.length() - 3);
        // The signature is the MD5 of mobile, this string resource and the seconds timestamp
        // joined in that order. Changing the order or the resource changes every signature.
        String str = mobile + mRootView.getString(R.string.sms_benfuyiqi) + timestamp;
        String signature = MD5Utils.getMD5String(str);
        mModel.sendMessage(mobile, code, randomStr, sign, signature, timestamp).compose(OnSingleClickListener.bindLifecycle(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onNext(Object object) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                mRootView.handleResult(requestType, null);
                UserInfoPresenter.refreshUserInfo(UserInfoPresenter.this);
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    // Code 2015 only shows the verify tip and returns early. The view gets no
                    // result, user info is not refreshed and the default error handler never sees
                    // the error.
                    if (((ApiException) t).getCode() == 2015) {
                        mRootView.showVerifyTip();
                        return;
                    }
                }
                // For any other error the view receives the Throwable itself as the result, user
                // info is refreshed, and only then does default error handling run.
                mRootView.handleResult(requestType, t);
                UserInfoPresenter.refreshUserInfo(UserInfoPresenter.this);
                super.onError(t);
            }
        });
    }

    public void requestPermission(OOYUUUU0_2.U0YO0YUUOO_2 callback) {
        // The provided activity must be a FragmentActivity, as the cast requires.
        OOYUUUU0_2.UYOO(callback, new RxPermissions((FragmentActivity) activityProvider.OYUOY()), errorHandler);
    }

    /**
     * The result is ignored. Failures go only to the error handler.
     */
    public void likeAlbum(String albumId) {
        mModel.albumLike(albumId).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    public void cancelBlack(String otherId) {
        mModel.blackCancel(otherId).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            // Result 14 is reported on completion, so it does not depend on any item being
            // emitted.
            @Override
            public void onComplete() {
                super.onComplete();
                mRootView.handleResult(14, null);
            }

            @Override
            public void onNext(Object o) {

            }


        });
    }

    public void loadVipPlusList(String userId, String ph, int type) {
        // Base info is requested with an empty string, and its result is passed into
        // fetchVipPlusList. The response wrapper is handled for both the outer and the flat-mapped
        // response.
        mModel.userBaseInfo("").subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())//切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).observeOn(Schedulers.io()).flatMap(userInfoNewBean -> fetchVipPlusList(userId, ph, userInfoNewBean)).compose(OnSingleClickListener.applySchedulers()).doFinally(new Action() {
            @Override
            public void run() {
                mRootView.hideLoading();
            }
        }).compose(YUO0YO0_2.U0YO0YUUOO(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).subscribe(new ErrorHandleSubscriber<VipPlusListBean>(errorHandler) {


                    @Override
                    public void onNext(VipPlusListBean vipPlusListBean) {
                        mRootView.handleResult(type, vipPlusListBean);
                    }

                    // The view always receives a result for this type, null on failure, after
                    // default error handling.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        mRootView.handleResult(type, null);
                    }
                });
    }

    public void submitRealName(String name, String identification, String realName) {
        mModel.submitRealNameParams(name, identification, realName).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<AlipayRealName>(errorHandler) {


                    @Override
                    public void onNext(AlipayRealName o) {
                        mRootView.handleResult(28, o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            // Code 2010 is reported as result 28 with null data instead of going
                            // to the default error handler.
                            if (((ApiException) t).getCode() == 2010) {
                                mRootView.handleResult(28, null);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    public void syncImUserInfo(String filePath) {
        String key = StoragePaths.avatarObjectKey(filePath);
        // concatMap keeps the avatar request strictly after its upload and in upload order.
        uploadFile(key, filePath).concatMap(this::requestSetAvatar).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        // The emitted value's string form becomes the logged-in user's avatar.
                        LoginUserService.getInstance().setAvatar(o.toString());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(7, null);
                        // Subscribers must listen on the "update_self_info" tag to receive this.
                        EventBus.getDefault().post(true,"update_self_info");
                        AppLogger.print("=======发送通知事件更新IM用户信息");
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            // Code 10011 is reported to the view as result 31 and skips the
                            // default error handler.
                            if (((ApiException) t).getCode() == 10011) {
                                mRootView.handleResult(31, null);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    public void loadGoldMonthCard(int type) {
        mModel.goldMonthCard().compose(OnSingleClickListener.bindLifecycle(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.OYUOY())).subscribe(new ErrorHandleSubscriber<GoldMonthCard>(errorHandler) {

            @Override
            public void onNext(GoldMonthCard o) {
                mRootView.handleResult(type, o);
            }
        });
    }

    public void requestCameraPermission() {
        OOYUUUU0_2.U0YO0YUUOO_2 permissionCallback = new OOYUUUU0_2.U0YO0YUUOO_2() {
            @Override
            public void onRequestPermissionSuccess() {
                UserInfoView baseView = mRootView;
                baseView.handleResult(99, null);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                UserInfoView baseView = mRootView;
                baseView.showToast(mRootView.getString(R.string.error_permission_camera_recode_audio));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String>
                                                                            permissions) {
                UserInfoView baseView = mRootView;
                baseView.showToast(mRootView.getString(R.string.error_permission_camera_recode_audio));
            }
        };
        // The activity must be a FragmentActivity, or this cast throws.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activityProvider.OYUOY());
        // Camera and audio are requested together. Success reports result 99, and both kinds of
        // denial show the same toast.
        OOYUUUU0_2.GARTARA(permissionCallback, rxPermissions, errorHandler, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * This is a tracking call. Its result is ignored and failures go only to the error handler.
     */
    public void trackTrendsClick(int type, String id) {
        mModel.trendsClickEvent(type, id).compose(OnSingleClickListener.bindLifecycleDestroy
                (mRootView)).compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public void sendGift(String targetUserId, String giftId, String giftName, String avatarUrl, String displayName) {
        mModel.accordChatUp(targetUserId, giftId, giftName)
                .compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.OYUOY()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject object) {
                        // A null response is ignored without notifying the view.
                        if (object == null) {
                            return;
                        }
                        // Nothing is saved or animated unless the response has "giftImg" and the
                        // activity is still available. The chat-up record and pickup entry are
                        // written before the animation starts.
                        if (object.has("giftImg") && activityProvider.OYUOY() != null) {
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), targetUserId, true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), targetUserId, displayName, avatarUrl));
                            GiftAnimationView.showGift(activityProvider.OYUOY(), object.get("giftImg").getAsString());
                            mRootView.handleResult(11, null);
                        }
                    }
                });
    }

}
