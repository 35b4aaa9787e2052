package com.norvadex.needou.user.mvp.presenter;

import roomDesc.log.AppLogger;

import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import app.module.common.user.mvp.contract.UserApi;
import app.module.common.user.mvp.contract.UserInfoView;
import app.file.storage.CosUploader;
import app.file.storage.FileUtils;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.TrendsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.norvadex.needou.commonsdk.utils.TextUtil;
import component.common.permission.PermissionHelper;
import lib.base.util.context.DeviceInfo;
import app.db.dao.UserClipDao;
import app.db.dao.UserChatUpDao;
import app.db.dao.PickupListDao;
import app.util.rx.RxTransformers;
import app.net.response.ResponseHandler;
import app.module.stat.EventReporter;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.IntimacyBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import app.core.util.text.DebugPrinter;
import com.jess.arms.utils.PermissionUtil;

import app.ui.listener.OnSingleClickListener;
import app.file.storage.StoragePaths;
import android.Manifest;
import com.norvadex.needou.commonres.bean.VipPlusListBean;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.utils.MD5Utils;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.user.di.module.entity.AlipayRealName;
import com.norvadex.needou.user.di.module.entity.detail.LabelTagBean;
import com.norvadex.needou.user.mvp.model.entity.GoldMonthCard;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.simple.eventbus.EventBus;
import app.media.api.RxThreadTransformers;
import core.base.common.utils.LogUtil;
import app.module.common.utils.invite.tracker.InviteTracker;
import base.common.core.support.rx.transformer.RxSchedulers;
import android.annotation.SuppressLint;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.utils.GsonExtKt;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.trend.mvp.model.entity.TrendCacheProvide;
import com.norvadex.needou.user.di.module.entity.ChargeSetBean;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.di.module.entity.VerifyStatusBean;
import com.norvadex.needou.user.mvp.model.entity.BlackUserBean;
import java.util.HashMap;
import java.util.Map;
import app.db.dao.MessageTransDao;
import base.module.core.support.rx.lifecycle.LifecycleTransformer;
import com.norvadex.needou.commonres.bean.BuyGuardBean;
import com.norvadex.needou.commonres.bean.PrivacySettingBean;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.videoprice.VideoCardBean;
import com.norvadex.needou.expose.wdget.popup.SingleGiftPopup;
import com.norvadex.needou.user.di.module.entity.IntegrationTansform;
import com.norvadex.needou.user.mvp.model.entity.BestowGiftBean;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.trello.rxlifecycle2.android.ActivityEvent;
import app.common.base.rx.lifecycle.utils.RxLifecycleUtils;
import app.runtime.config.prefs.SpHelper;
import app.tracking.events.ErrorReporter;
import android.app.Activity;
import androidx.annotation.Nullable;
import com.google.gson.JsonElement;
import com.jess.arms.bean.QRCodeUrl;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.utils.TrendUtils;
import com.norvadex.needou.user.di.module.entity.GoldIntegralDetailsItemBean;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.core.common.util.transformer.rx.RequestTransformers;
import android.content.Context;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.expose.model.MedalIdeBean;
import com.norvadex.needou.user.di.module.entity.GoldGradeBean;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.ui.activity.setting.FeedbackActivity;
import io.reactivex.ObservableOnSubscribe;
import app.framework.core.image.loader.ImageLoader2;
import com.norvadex.needou.commonres.bean.CheckGuardBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.user.di.module.entity.BlacklistBean;
import com.norvadex.needou.user.di.module.entity.UserRealInfoBean;
import com.norvadex.needou.user.di.module.entity.detail.HobbiesBean;
import com.norvadex.needou.user.mvp.model.entity.PermissionBean;
import io.reactivex.functions.Function;

/**
 * Generic arguments fix mModel as the UserApi and mRootView as the UserInfoView, both handed to
 * BasePresenter by the constructor.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    /**
     * Passed to every ErrorHandleSubscriber built here, so every default failure path goes through
     * this one handler; onDestroy sets it to null.
     */
    public RxErrorHandler errorHandler;
    /**
     * Context used for Glide bitmap loads, gallery and file saves, ConfigService and SpHelper
     * writes and version lookups; onDestroy sets it to null.
     */
    public Application application;
    public ImageLoader imageHelper;
    /**
     * Supplies the activity for ResponseHandler and for RxPermissions; the permission helpers cast
     * it to FragmentActivity, so any other Activity type fails there with a ClassCastException.
     */
    public ActivityProvider activityProvider;
    /**
     * Created by startTimer, scheduled at a one-second period by resetCountdown, and cancelled and
     * set to null by releaseTimers.
     */
    public Timer timer;
    /**
     * Task that posts one message to countdownHandler per run; replaced on each startTimer because
     * a cancelled TimerTask cannot be scheduled again.
     */
    public TimerTask timerTask;
    public int counter;
    /**
     * Index of the file being uploaded in the sequential feedback uploads; both feedback upload
     * methods reset it to 0 and advance it as each file finishes.
     */
    public int pageNum;
    /**
     * Seconds shown by the SMS countdown: resetCountdown sets it to 60 and each handler message
     * lowers it by one.
     */
    public int secondsLeft;

    // Counts down one second per message and reports the remaining time to the view
    public Handler countdownHandler = new Handler() {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The decrement happens before the null-view check, so ticks keep counting down even
            // while no view is attached.
            secondsLeft--;

            if (mRootView == null) {
                return;
            }

            mRootView.showCountdown(secondsLeft);
            // Stops the countdown at zero. With the timer scheduled at a 0 ms delay, the first
            // tick turns 60 into 59 right away, so the 60th tick, about 59 seconds later, shows 0
            // and releases the timer.
            if (secondsLeft == 0) {
                releaseTimers();
            }
        }
    };

    /**
     * Only hands the model and view to BasePresenter; the public fields and the countdown state
     * stay at their defaults until set.
     */
    public UserInfoPresenter(UserApi model, UserInfoView rootView) {
        super(model, rootView);
    }

    /**
     * Blocks on Glide's submit().get() until the bitmap is decoded, hence the note that it must
     * run off the main thread. It then saves the bitmap through FileUtils and emits the single
     * value "success" before completing; an exception from Glide or the save is thrown out of
     * Observable.create and reaches the subscriber as onError.
     */
    private void saveImageToCache(String imgUrl, ObservableEmitter<String> emitter)
            throws Exception {
        Bitmap bitmap =
                Glide.with(application).asBitmap().load(imgUrl).submit().get();//同步方法一定要放在子线程

        FileUtils.saveBitmapToGallery(application, bitmap);
        emitter.onNext("success");
        emitter.onComplete();
    }

    // Uploads a file to Tencent COS with the temporary credentials and emits the result
    private void uploadToCos(String path, String fileName, TencentCosSecretBean secretBean,
            ObservableEmitter<String> emitter) throws Exception {
        // Adapts the callback upload to an Observable: success emits the returned URL once and
        // completes, failure turns the error code and message into an ApiException. Through
        // createUploadSource the first argument is the COS object key built by StoragePaths and
        // the second the local file path.
        CosUploader.getInstance().upload2(application, "example-bucket-APPID", path, fileName,
                null, secretBean.getTmpSecretId(), secretBean.getTmpSecretKey(),
                secretBean.getSessionToken(), new CosUploader.UploadCallback() {

                    @Override public void onSuccess2(String url) {
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override public void onFail2(int errorCode, String msg) {
                        AppLogger.log("========onFailure" + errorCode + "               " + msg);
                        emitter.onError(new ApiException(msg, errorCode));
                    }
                });
    }

    /**
     * Step run by concatMap in syncUserData once the voice file is uploaded; note the reordering:
     * the model gets the label (the uploaded URL) first, then the time and the tags.
     */
    private ObservableSource requestSetVoice(int voiceTime, int voiceTags, String voiceLabel)
            throws Exception {
        return mModel.setVoice(voiceLabel, voiceTime, voiceTags);
    }

    /**
     * doOnSubscribe hook of the public uploadToCos: the loading indicator appears as soon as the
     * chain is subscribed, before the credential request returns.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * flatMap step of loadCallCharge: it shows the advert list together with the first value
     * before returning the price request. The value named callPrice receives the type argument of
     * loadCallCharge and timedataID receives its userId.
     */
    private ObservableSource requestCallPrice(int callPrice, String timedataID
        , List bags) throws Exception {
        mRootView.showCallPriceOptions(callPrice, bags);
        return mModel.getCallPrice(timedataID);
    }

    /**
     * doOnSubscribe hook of requestCosUpload; it only shows loading, and nothing in
     * requestCosUpload hides it again.
     */
    private void onRequestSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * doFinally hook of the public uploadToCos, so loading is hidden on completion, on error and
     * on disposal alike.
     */
    private void hideLoadingOnFinally() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * Checks the credential response by hand because no ResponseHandler is composed in that chain:
     * code 0 moves on to the upload with the credentials, any other code ends the chain with an
     * ApiException carrying the server's message and code.
     */
    private ObservableSource fetchCosSecret(String filePath, String type, ResponseWrapBean<TencentCosSecretBean> response)
            throws Exception {
        if (response.getCode() == 0) {
            return createCosUpload(filePath, type, response.getData());
        }

        return Observable.error(new ApiException(response.getMessage(), response.getCode()));
    }

    /**
     * flatMap step of the six-argument translateTrend: it stores the first response's dst on the
     * trend as its translated text, then starts a second translation request whose result the
     * caller treats as the topic title.
     */
    private ObservableSource translateTrendsText(TrendsBean trendsBean, String targetLanguage
        , String content, TransLanguageTextBean response)
        throws Exception {
        trendsBean.setTranslatorsText(response.getDst());
        return mModel.onTransLanguageText(targetLanguage, content);
    }

    /**
     * concatMap step of syncImUserInfo: whatever the upload emitted is sent as the new avatar
     * value.
     */
    private ObservableSource requestSetAvatar(String imgUrl) throws Exception {
        return mModel.setAvatar(imgUrl);
    }

    /**
     * concatMap step of submitRealPeopleAuth: the value emitted by the upload is what gets
     * submitted for real-person auth.
     */
    private ObservableSource requestRealPeopleAuth(String authFilePath) throws Exception {
        return mModel.submitRealPeopleAuth(authFilePath);
    }

    public int countdownSeconds;
    public int tickCount;

    /**
     * Stores the cache only when tag is empty, and posts result 4 to the view on the main thread
     * before returning the list request.
     */
    private ObservableSource fetchVipPlusList(String tag, String url, UserCache cache) throws Exception {
        // The value named tag receives the userId of loadVipPlusList, so only an empty id, which
        // means the logged-in user, overwrites the saved user info.
        if (TextUtils.isEmpty(tag)) {
            UserInfoUtils.saveUserInfo(cache);
        }

        // This runs inside flatMap after observeOn(io), so the view call is posted to the main
        // thread; the null check covers a view that was detached before the post ran.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (mRootView != null) {
                mRootView.onResult(4, cache);
            }
        });
        return mModel.vipPlusList(url);
    }

    // Downloads the image and stores it as a PNG at the given path, then emits that path.
    private void saveImageToFile(String imageUrl, String filePath, ObservableEmitter<String> emitter) throws Exception {
        // Blocks on the caller's thread until Glide has decoded the bitmap; the path argument is
        // used as the full target file, not as a directory.
        Bitmap bitmap = Glide.with(application).asBitmap().load(imageUrl).submit().get();
        File file = new File(filePath);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            emitter.onError(e);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
            return;
        }
        emitter.onNext(file.getAbsolutePath());
        emitter.onComplete();
    }

    /**
     * Reports a "like" stat event before the request, with the list size (0 for a null list) and
     * the logged-in user's id, age and sex; the event is sent whatever the request outcome.
     */
    public void sendLike(int position, String loginUserId, String likedUserId, boolean showSuccess, int act, int likeTime, List<?> list) {
        EventReporter.reportEvent(
                DeviceInfo.getInstance(),
                act,
                likeTime,
                list == null ? 0 : list.size(),
                LoginUserService.getInstance().getId(),
                "like",
                String.valueOf(LoginUserService.getInstance().getAge()),
                String.valueOf(LoginUserService.getInstance().getSex()));

        mModel.trendsLike(loginUserId, likedUserId)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(3, position);
                        if (showSuccess) {
                            mRootView.showToast(mRootView.getString(R.string.success_like));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the default handling, code 10002 is also reported to the view
                        // under code 10002 with the position, so the row can be updated for that
                        // case.
                        if ((throwable instanceof ApiException) && ((ApiException) throwable).getCode() == 10002) {
                            mRootView.onResult(10002, position);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                    }
                });
    }

    /**
     * Only userId is sent to the server. Each response marks the pair of logged-in user and target
     * as clipped in UserClipDao before the view is notified with resultType and null.
     */
    public void sendGirlChatUp(int resultType, String userId, String content, String extra, int extraCode) {
        mModel.girlChatup(userId)
                .compose(RxTransformers.bindLifecycleOnce(mRootView))
                .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object result) {
                        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                        mRootView.onResult(resultType, null);
                    }
                });
    }

    private ObservableSource handleCosSecret(
            String cosPath,
            String filePath,
            ResponseWrapBean secretResp) throws Exception {

        if (secretResp.getCode() == 0) {
            AppLogger.log("=========TODO    cosPath= " + cosPath + "              filePath= " + filePath);
            TencentCosSecretBean cosSecretBean = (TencentCosSecretBean) secretResp.getData();
            return createUploadSource(cosPath, filePath, cosSecretBean);
        }
        return Observable.error(new ApiException(secretResp.getMessage(), secretResp.getCode()));
    }

    private void performCosUpload(String cosPath,
                                  String filePath,
                                  TencentCosSecretBean cosSecretBean,
                                  ObservableEmitter<String> emitter) throws Exception {
        String bucket = "example-bucket-APPID";
        CosUploader.getInstance().upload2(
                application,
                bucket,
                cosPath,
                filePath,
                null,
                cosSecretBean.getTmpSecretId(),
                cosSecretBean.getTmpSecretKey(),
                cosSecretBean.getSessionToken(),
                new CosUploader.UploadCallback() {
                    @Override
                    public void onSuccess2(String path) {
                        emitter.onNext(path);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail2(int errorCode, String errorMsg) {
                        ApiException apiException = new ApiException(errorMsg, errorCode);
                        emitter.onError(apiException);
                    }
                }
        );
    }

    /**
     * The parameter pageNum hides the field of the same name; the field is not touched here.
     * Failures are consumed by the empty onError override without calling super, so neither the
     * error handler nor the view hears about them.
     */
    public void loadUserGuardList(int resultType, int pageNum, int pageCount) {
        mModel.userGuardList(pageNum, pageCount)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserGuardList>(errorHandler) {
                    @Override
                    public void onNext(UserGuardList userGuardList) {
                        mRootView.onResult(resultType, userGuardList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * Success is handled on completion: the view is marked followed and told code 16.
     */
    public void followUser(String userId) {
        mModel.follow(userId)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setFollowed(true);
                        mRootView.onResult(16, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Code 222224 is reported as code 41 with the server message in place of
                        // the default error handling; every other failure goes to the error
                        // handler.
                        if ((throwable instanceof ApiException) && ((ApiException) throwable).getCode() == 222224) {
                            mRootView.onResult(41, throwable.getMessage());
                        } else {
                            super.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Builds RxPermissions on the current activity, so the activity must be a FragmentActivity
     * when this is called.
     */
    public void checkPermissions(PermissionHelper.PermissionCallback permissionCallback) {
        PermissionHelper.check(permissionCallback, new RxPermissions((FragmentActivity) activityProvider.getActivity()), this.errorHandler);
    }

    public void sendAccordChatUp(int resultType, String userId, String content, String extra, String hiString, String nickname) {
        mModel.accordChatUp(userId, content, extra)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The gift side effects run only when the response has a giftImg and an
                        // activity is present: the chat-up is recorded, a pickup entry with
                        // nickname and greeting is saved, and the gift animation is played on that
                        // activity.
                        if (jsonObject != null && jsonObject.has("giftImg") && activityProvider.getActivity() != null) {
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), userId, nickname, hiString));
                            GiftAnimationView.showGift(activityProvider.getActivity(), jsonObject.get("giftImg").getAsString());
                        }
                        // The view is told resultType with the raw response in every onNext, gift
                        // or not, including a null object.
                        mRootView.onResult(resultType, jsonObject);
                    }
                });
    }

    /**
     * On failure the error handler runs first, then the view also shows the failure message
     * formatted by TextUtil as a toast.
     */
    public void loadIntimacy(final int resultType) {
        mModel.getIntimacy()
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<IntimacyBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<IntimacyBean> arrayList) {
                        mRootView.onResult(resultType, arrayList);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mRootView.showToast(TextUtil.formatMessage(throwable.getMessage()));
                    }
                });
    }

    /**
     * The server's Boolean answer is reported under the fixed code 29, not under a code passed in
     * by the caller.
     */
    public void checkRealName(String realName) {
        mModel.checkRealName(realName)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean verified) {
                        mRootView.onResult(29, verified);
                    }
                });
    }

    /**
     * Asks for both audio recording and camera through the activity overload, so the callback
     * reports on the pair together.
     */
    public void requestRecordPermissions(FragmentActivity activity, PermissionHelper.PermissionCallback permissionCallback) {
        requestPermissions(activity, permissionCallback, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * Only the avatar from the YiDun result is passed to the view, not the whole check result.
     */
    public void checkYiDunLiving(int resultType, String uri, String token) {
        mModel.yiDunLivingCheck(uri, token)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<YiDunCheck>(errorHandler) {
                    @Override
                    public void onNext(YiDunCheck yiDunCheck) {
                        mRootView.onResult(resultType, yiDunCheck.getAvatar());
                    }
                });
    }

    /**
     * With fewer than two photos there is nothing to reorder, so no request is sent.
     */
    public void updatePhotoSort(List<UserPhotoBean> photoBeans) {
        if (photoBeans.size() < 2) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Builds a JSON-style array of [id,sort] pairs. Two photos with id 7 sort 1 and id 9 sort
        // 2 give "[[7,1],[9,2],", which the next two steps turn into "[[7,1],[9,2]]".
        for (UserPhotoBean b : photoBeans) {
            sb.append("[");
            sb.append(b.getId());
            sb.append(",");
            sb.append(b.getSort());
            sb.append("]");
            sb.append(",");
        }
        // Removes the trailing comma left by the loop; the size check above guarantees there is
        // one to remove.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        AppLogger.log("photoAlbumSort: ============>>>> " + sb);
        mModel.photoAlbumSort(sb.toString())
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * The view is told requestType with null from onNext, that is, once per emitted response.
     */
    public void unbindWechat(int requestType) {
        mModel.deleteWechat().compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        mRootView.handleResult(requestType, null);
                    }
                });
    }

    /**
     * Observable.create is cold: nothing uploads until it is subscribed, and each subscription
     * starts a new upload with the same credentials.
     */
    public final ObservableSource<String> createCosUpload(String localPath, String remoteKey, TencentCosSecretBean secretBean) {
        return Observable.create(emitter -> performCosUpload(localPath, remoteKey, secretBean, emitter));
    }

    /**
     * Null or empty ids count as the current user, so for example isCurrentUser("") is true; the
     * order builders test emptiness first for that reason.
     */
    public boolean isCurrentUser(String id) {
        return TextUtils.isEmpty(id) || TextUtils.equals(id, LoginUserService.getInstance().getId());
    }

    public void translateTrend(final int requestType, String srcLanguage, String dstLanguage, String
            text, final int position, final TrendsBean trendBean) {
        // An empty text falls back to the five-argument overload, with srcLanguage moved into its
        // text position and dstLanguage as the target.
        if (TextUtils.isEmpty(text)) {
            translateTrend(requestType, srcLanguage, dstLanguage, position, trendBean);
            return;
        }

        MessageTransEntity mesTrans = toMessageEntity(trendBean);
        // The stored translation is reused only when both the translated text and the translated
        // topic title are present; any missing part sends a new request.
        if (null == mesTrans || TextUtils.isEmpty(mesTrans.getTransText()) || TextUtils.isEmpty(mesTrans.getTransTrendTopicTitle())) {
            //请求翻译接口
            mModel.onTransLanguageText(srcLanguage, dstLanguage).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    // doOnSubscribe runs on the thread chosen by the subscribeOn just below it,
                    // here the main thread, so showLoading happens on the main thread while the
                    // request itself subscribes on io.
                    mRootView.showLoading();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())//切换到主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ResponseHandler.dataOnly(activityProvider.getActivity())).observeOn(Schedulers.io()).flatMap(translatorsTextBean -> translateTrendsText(trendBean, srcLanguage, text, translatorsTextBean))
            .compose(OnSingleClickListener.applySchedulers()).doFinally(new Action() {
                @Override
                public void run() {
                    mRootView.hideLoading();
                }
            }).compose(RxLifecycleUtils.bindLifecycle(mRootView))
                    .compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                @Override
                public void onNext(TransLanguageTextBean transLanguageTextBean) {
                    // The response is tagged with the list position, its dst is normalised into
                    // the topic title, and the trend is saved to MessageTransDao, so a later call
                    // for this trend takes the stored branch.
                    transLanguageTextBean.setPosition(position);
                    trendBean.setTransTrendTopicTitle(DebugPrinter.normalizeText(transLanguageTextBean.getDst()));
                    saveTrend(trendBean);
                    mRootView.handleResult(requestType, transLanguageTextBean);
                }
            });
        } else {
            // Stored branch: a response object is rebuilt from the saved translation and the trend
            // is filled from it, with no network request and no loading indicator.
            TransLanguageTextBean transLanguageTextBean = new TransLanguageTextBean();
            transLanguageTextBean.setPosition(position);
            transLanguageTextBean.setDst(mesTrans.getTransText());
            trendBean.setTranslatorsText(mesTrans.getTransText());
            trendBean.setTransTrendTopicTitle(mesTrans.getTransTrendTopicTitle());
            mRootView.handleResult(requestType, transLanguageTextBean);
        }
    }

    /**
     * The label tags are reported under the fixed code 36.
     */
    public void loadUserLabels() {
        mModel.loadUserLabel().compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<LabelTagBean>(errorHandler) {


                    @Override
                    public void onNext(LabelTagBean labelTagBean) {
                        mRootView.handleResult(36, labelTagBean);
                    }
                });
    }

    public void sendVerifyMessage(final int requestType, String mobile, String randomStr, String
            sign, String code) {
        // The timestamp is in seconds, made by dropping the last three digits of the millisecond
        // time; for example 5000123 ms becomes "5000".
        String timestamp = String.valueOf(System.currentTimeMillis());
        timestamp = timestamp.substring(0, timestamp.length() - 3);
        // The signature is the MD5 of the mobile number, a string resource and that timestamp
        // joined together; the same timestamp string is sent alongside it.
        String str = mobile + mRootView.getString(R.string.sms_benfuyiqi) + timestamp;
        String signature = MD5Utils.getMD5String(str);
        mModel.sendMessage(mobile, code, randomStr, sign, signature, timestamp).compose(OnSingleClickListener.bindLifecycle(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onNext(Object object) {

            }

            @Override
            public void onComplete() {
                // On completion the view gets requestType with null, then the logged-in user's
                // info is reloaded without a loading indicator.
                super.onComplete();
                mRootView.handleResult(requestType, null);
                loadUserInfo("", false);
            }

            @Override
            public void onError(Throwable t) {
                if (t instanceof ApiException) {
                    // Code 2015 only shows the verify tip and returns: no view result, no
                    // user-info reload and no default error handling.
                    if (((ApiException) t).getCode() == 2015) {
                        mRootView.showVerifyTip();
                        return;
                    }
                }
                // Any other failure is handed to the view as the Throwable under requestType, the
                // user info is reloaded, and then the default handler runs.
                mRootView.handleResult(requestType, t);
                loadUserInfo("", false);
                super.onError(t);
            }
        });
    }

    /**
     * PermissionUtil variant of the permission request; the activity from activityProvider must be
     * a FragmentActivity.
     */
    public void requestPermissions(PermissionUtil.RequestPermission callback, String... permissions) {
        PermissionUtil.requestPermission(callback, new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler, permissions);
    }

    /**
     * Delegates to PermissionUtil.launchCamera; the callback reports whether the camera permission
     * was granted.
     */
    public void requestPermission(PermissionUtil.RequestPermission callback) {
        PermissionUtil.launchCamera(callback, new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler);
    }

    /**
     * The album like is sent without any callback to the view; failures reach only the error
     * handler.
     */
    public void likeAlbum(String albumId) {
        mModel.albumLike(albumId).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Code 14 is reported on completion, whether or not the response carried data.
     */
    public void cancelBlack(String otherId) {
        mModel.blackCancel(otherId).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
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

    /**
     * Two requests in a row: the logged-in user's base info (empty id) is fetched first, then
     * fetchVipPlusList caches it, reports it as code 4 and requests the VIP list from the url
     * argument ph. ResponseHandler is composed twice, once to unwrap each response.
     */
    public void loadVipPlusList(String userId, String ph, int type) {
        mModel.userBaseInfo("").subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())//切换到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity())).observeOn(Schedulers.io()).flatMap(userInfoNewBean -> fetchVipPlusList(userId, ph, userInfoNewBean)).compose(OnSingleClickListener.applySchedulers()).doFinally(new Action() {
            @Override
            public void run() {
                mRootView.hideLoading();
            }
        }).compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<VipPlusListBean>(errorHandler) {


                    @Override
                    public void onNext(VipPlusListBean vipPlusListBean) {
                        mRootView.handleResult(type, vipPlusListBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // After the default handling the view still gets the caller's type with
                        // null, so it can leave its loading or empty state.
                        super.onError(e);
                        mRootView.handleResult(type, null);
                    }
                });
    }

    public void submitRealName(String name, String identification, String realName) {
        mModel.submitRealNameParams(name, identification, realName).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<AlipayRealName>(errorHandler) {


                    @Override
                    public void onNext(AlipayRealName o) {
                        mRootView.handleResult(28, o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            // Code 2010 is reported as code 28 with null and skips the default
                            // handler; a success is reported under the same code 28 with the
                            // AlipayRealName result.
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
        // The object key is derived from the local path by StoragePaths; the upload result then
        // feeds setAvatar through concatMap, so the avatar is set only after a successful upload.
        String key = StoragePaths.avatarObjectKey(filePath);
        requestCosUpload(key, filePath).concatMap(this::requestSetAvatar).compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        // The response's toString becomes the logged-in user's avatar, so whatever
                        // the server returns there is taken as the avatar value.
                        LoginUserService.getInstance().setAvatar(o.toString());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // On completion the view gets code 7 and "update_self_info" is posted on
                        // the EventBus so listeners refresh the shown user info.
                        mRootView.handleResult(7, null);
                        EventBus.getDefault().post(true,"update_self_info");
                        AppLogger.print("=======发送通知事件更新IM用户信息");
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            // Code 10011 is reported as code 31 and skips the default handling.
                            if (((ApiException) t).getCode() == 10011) {
                                mRootView.handleResult(31, null);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * The caller's type is used as the result code for the month card data.
     */
    public void loadGoldMonthCard(int type) {
        mModel.goldMonthCard().compose(OnSingleClickListener.bindLifecycle(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<GoldMonthCard>(errorHandler) {

            @Override
            public void onNext(GoldMonthCard o) {
                mRootView.handleResult(type, o);
            }
        });
    }

    /**
     * Camera and audio are requested together; a grant is reported as code 99 and both denial
     * paths show the same toast.
     */
    public void requestCameraPermission() {
        PermissionUtil.RequestPermission permissionCallback = new PermissionUtil.RequestPermission() {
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
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activityProvider.getActivity());
        PermissionUtil.requestPermission(permissionCallback, rxPermissions, errorHandler, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Click tracking with no view callback; a failure only reaches the error handler.
     */
    public void trackTrendsClick(int type, String id) {
        mModel.trendsClickEvent(type, id).compose(OnSingleClickListener.bindLifecycleDestroy
                (mRootView)).compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public void sendGift(String targetUserId, String giftId, String giftName, String avatarUrl, String displayName) {
        // Reuses the accordChatUp endpoint, sending giftId and giftName in its content and extra
        // positions.
        mModel.accordChatUp(targetUserId, giftId, giftName)
                .compose(OnSingleClickListener.bindLifecycleDestroy(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject object) {
                        // A null response is dropped without telling the view.
                        if (object == null) {
                            return;
                        }
                        // Code 11 is reported only when the response carries giftImg and an
                        // activity is present, after the chat-up record, pickup entry and
                        // animation; other responses reach the view not at all.
                        if (object.has("giftImg") && activityProvider.getActivity() != null) {
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), targetUserId, true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), targetUserId, displayName, avatarUrl));
                            GiftAnimationView.showGift(activityProvider.getActivity(), object.get("giftImg").getAsString());
                            mRootView.handleResult(11, null);
                        }
                    }
                });
    }


  /**
   * 重置倒计时
   */
  public final void resetCountdown() {
    // Pending tick messages are dropped first, so a message queued by the old timer cannot lower
    // the new count.
    countdownHandler.removeCallbacksAndMessages(null);
    if(timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    if(timer != null) {
      timer.cancel();
      timer = null;
    }
    // Restarts the count at 60 whether or not the previous countdown had finished.
    secondsLeft = 60;
    // recreates timer and timerTask
    startTimer();
    // Must follow startTimer, which fills timer and timerTask. The 0 ms delay makes the first tick
    // fire at once and the period makes later ticks fire every second, so 60 becomes 59
    // immediately.
    timer.schedule(timerTask, 0L, 1000L);
   }


  /**
   * Loads a page of trends; on a refresh it also rewrites the local trend cache before the view
   * gets the list.
   */
  public void loadTrends(boolean refresh, int pageSize, String city, String sex, int offset,
      int type, int isFree) {
    mModel.trendsList(pageSize, city, sex, offset, type, isFree)
        .compose(RxSchedulers.applySchedulersOnRefresh(mRootView, refresh))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<ArrayList<TrendsBean>>(errorHandler) {
          @Override
          public void onNext(ArrayList<TrendsBean> isSuccess) {
            if(refresh) {
              // An empty refresh clears only the attention cache (type 1), writing an empty
              // string; the recommend cache keeps its previous content.
              if(isSuccess.isEmpty()) {
                if(type == 1) {
                  TrendCacheProvide.cacheAttentionTrend(application, "");
                }
              }else {
                // Type 1 writes the attention cache and any other type writes the recommend cache,
                // each as the Gson JSON of the list.
                if(type == 1) {
                  //缓存关注的动态
                  TrendCacheProvide.cacheAttentionTrend(application, new Gson().toJson(isSuccess));
                }else {
                  //缓存推荐的动态
                  TrendCacheProvide.cacheRecommendTrend(application, new Gson().toJson(isSuccess));
                }
              }
            }
            // The view tells a refresh from a next page by code: 12345 for a refresh, 666
            // otherwise.
            mRootView.showData(refresh ? 12345 : 666, isSuccess);
          }
        });
  }

  /**
   * 积分兑换
   */
  public void transIntegral(String order,int integral) {
    // The view gets code 30 with the integral value passed in by the caller, not a value from the
    // response.
    mModel.integralTrans(order)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(Object resp) {
          }

          @Override
          public void onComplete() {
            super.onComplete();
            mRootView.showData(30,integral);
          }
        });
  }

  //获取用户主页
  public void loadUserHomePage(int from, String userId) {
    // The caller's from value is reused as the result code for the home page data.
    mModel.userHomePage(userId)
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<BlackUserBean>(errorHandler) {
          @Override
          public void onNext(@io.reactivex.annotations.NonNull BlackUserBean resp) {
            mRootView.showData(from, resp);
          }
        });
  }

  //记录访客 (1: 主页)
  public void addVisitorRecord(String userId) {
    // Records a visit to the user's home page; the response is ignored.
    mModel.addVisitorRecord(userId, 1)
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(@io.reactivex.annotations.NonNull Object resp) {
          }
        });
  }

  public void loadUser(String userId) {
    // Same as loadUserInfo but with the loading transformer.
    loadUserInfo(userId, true);
  }


  public void saveCharge(String key,String voiceCharge) {
    // Sends one setting as a single-entry map, for example {"voice": "10"}, and reports the
    // server's ChargeSetBean under code 96.
    Map<String,String> map = new HashMap<>();
    map.put(key,voiceCharge);
    mModel.chargeSetting(map)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<ChargeSetBean>(errorHandler) {
          @Override
          public void onNext(ChargeSetBean resp) {
            mRootView.showData(96,resp);
          }
        });
  }

  /**
   * 加载收到的礼物
   */
  public void loadGifts(int pageSize, int fromOffset) {
    // Always loads gifts received by the logged-in user, whatever screen calls it, and reports
    // them under code 37.
    mModel.giftsReceived(LoginUserService.getInstance().getId(),pageSize, fromOffset)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<List<GiftNewBean>>(errorHandler) {
          @Override
          public void onNext(List<GiftNewBean> resp) {

            mRootView.showData(37,resp);
          }
          @Override
          public void onComplete() {
            super.onComplete();
          }
        });
  }


  public void likeVoice(String voiceId) {
    // The likes count is read from the response but nothing is passed to the view.
    mModel.voiceLike(voiceId)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
          @Override
          public void onNext(JsonObject resp) {
            GsonExtKt.getInt(resp, "likes");

          }
        });
  }

  public void submitRealPeopleAuth(String phone, String filePath) {
    // Uploads the file under a real-name object key, then submits the uploaded value for
    // real-person auth; the phone argument is not sent.
    requestCosUpload(StoragePaths.realNameObjectKey(filePath), filePath)
            .concatMap(cosId -> requestRealPeopleAuth(cosId))
            .compose(RxSchedulers.applySchedulers(mRootView))
            .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
            .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
              @Override
              public void onNext(Object o) {
              }

              @Override
              public void onError(Throwable e) {
                if(e instanceof ApiException) {
                  // Code 10011 is reported as code 31 in place of the default handling; every
                  // other failure goes to the error handler.
                  if(((ApiException)e).getCode() == 10011) {
                    mRootView.showData(31, null);
                  }else {
                    super.onError(e);
                  }
                }else {
                  super.onError(e);
                }
              }

              @Override
              public void onComplete() {
                super.onComplete();
                // Code 15 signals success and is sent only on completion.
                mRootView.showData(15, null);
              }
            });
  }


  public void loadLicense(int type) {
    // Uses detached schedulers that take no view, so the request is not tied to the view's
    // lifecycle; the result goes under the caller's type.
    mModel.aboutLicense()
        .compose(RxSchedulers.applyDetachedSchedulers())
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(Object resp) {
            mRootView.showData(type,resp);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  public void sendChatInfo(String userId) {
    // Fire-and-forget request; the JSON response is ignored.
    mModel.chatByUserInfo(userId)
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                     @Override
                     public void onNext(JsonObject object) {
                     }
                   }
                  );
  }
  @SuppressLint("CheckResult")
  public final void uploadPhotoAlbum(String userId,List<String> photoAlbum,int from) {
    // One addUserPhotoAlbum request per URL; for an empty list the array is empty and the merge
    // completes at once.
    Observable<Object>[] observableList = new Observable[photoAlbum.size()];
    for(int i=0; i<observableList.length; i++) {
      observableList[i] = (Observable) mModel.addUserPhotoAlbum(photoAlbum.get(i));
    }
    // Loading is shown only when at least one request will run, yet onComplete still hides it and
    // reloads the album for an empty list.
    if(observableList.length > 0) {
      mRootView.showLoading();
    }
    ((Observable) Observable.mergeArrayDelayError(observableList))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxSchedulers.applyBackgroundSchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber(errorHandler) {
          @Override
          public void onNext(Object value) {
            mRootView.showData(20004, value);
            AppLogger.log("upload---"+value.toString());
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            mRootView.hideLoading();
          }


          @Override
          public void onComplete() {
            super.onComplete();
            mRootView.hideLoading();
            // After every upload succeeds the album is reloaded, with the from argument used as
            // the page.
            loadPhotoAlbum(userId,from);
          }
        });
  }

  public final void uploadToCos(String cosId,String filePath, ErrorHandleSubscriber<String> cosCallback) {
    // Unlike requestCosUpload, this variant shows and hides loading itself and subscribes the
    // caller's subscriber directly, so the caller decides what a success or failure does.
    mModel.tencentCosSecret()
         .subscribeOn(Schedulers.io())
         .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
         .subscribeOn(AndroidSchedulers.mainThread())
         .concatMap(bean -> fetchCosSecret(cosId,filePath,bean))
         .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
         .doFinally(() -> hideLoadingOnFinally())
         .compose(RxThreadTransformers.bindView(mRootView))
         .subscribe(cosCallback);
  }

  public void loadVerifyStatus() {
    // The verification status is reported under the fixed code 900.
    mModel.verifyStatus()
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<VerifyStatusBean>(errorHandler) {
          @Override
          public void onNext(VerifyStatusBean resp) {
            mRootView.showData(900,resp );
            AppLogger.log("==================="+resp.getDlSignStatus());
          }

        });
  }

  public void requestPermission(PermissionHelper.PermissionCallback permissionCallback, String... permission) {
    // PermissionHelper variant with any number of permissions; the activity must be a
    // FragmentActivity.
    PermissionHelper.requestPermission(permissionCallback, new RxPermissions((FragmentActivity) activityProvider.getActivity()),errorHandler,permission);
  }

  public void reportUser(String id,int type,String content,String attachment,int from) {
    // Forwards to the eight-argument reportUser with an empty objId, an empty content and child
    // type 3; the remaining arguments fill its later positions in order.
    reportUser(id,"","",type,3,content,attachment,from);
  }

  public void addBlacklist(String userId) {
    mModel.addBlacklist(userId)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
          @Override
          public void onNext(Object resp) {
          }
          @Override
          public void onComplete() {
            // Code 20 is reported on completion, followed by a toast of an empty string.
            super.onComplete();
            mRootView.showData(20, null);
            mRootView.showToast("");
          }
        });
  }

  public void checkUpdate(int from,String currentVersion) {
    // The server decides whether video and voice calls are shown; its hide flags are stored
    // inverted as show flags, together with the emoticon setting and the chat-room switch.
    mModel.checkAppUpdate(currentVersion,true, DeviceService.getAndroidOAId(application))
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<AppUpdateBean>(errorHandler) {
                     @Override
                     public void onNext(AppUpdateBean resp) {
                    AppLogger.log("========="+"user"+resp.isHideVideo());
                    AppLogger.log("========="+"user"+resp.isHideVoice());
                       ConfigService.saveShowVideoCall(application,!resp.isHideVideo());
                       ConfigService.saveShowVoiceCall(application,!resp.isHideVoice());
                       ConfigService.saveEmoticon(application,resp.getEmoticon());
                       ConfigService.saveEnableChatRoom(application,resp.isEnableChatRoom());
                       String thisVersion =  LogUtil.getVersionName(application);
                       int thisVersionName =  LogUtil.getVersionCode(application);
                       AppLogger.log("========更新 thisVersionName："+thisVersion);
                       AppLogger.log("========更新 updateVersionName："+resp.getVersionCode());

                       AppLogger.log("===========客服上班时间："+resp.getServerTime());

                       // Compares the local version code with the server's. A local 120 against a
                       // server 121 sends the update info to the view under from; an equal or
                       // higher local code only shows the latest-version toast.
                       if(thisVersionName >= resp.getVersionCode()) {
                         mRootView.showToast(mRootView.getString(com.norvadex.needou.user.R.string.is_newest_version));
                       }else {
                         mRootView.showData(from,resp);
                       }
                     }

                     @Override
                     public void onError(Throwable e) {
                       super.onError(e);
                     }

                   }
        );
  }

  /** Sends the SMS code to phone; once sent, the 60 s countdown starts. */
  public void sendCode(int type, String phone, String validate) {
    mModel.sendCode(phone, validate)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                     @Override
                     public void onNext(Object object) {
                       // The 60-second countdown is restarted for each response, replacing any
                       // countdown still running.
                       resetCountdown();
                     }
                   }
                  );
  }

  public void changePhone(int type,String phone,String captcha) {
    // The response is reported under the caller's type; failures get only the default handling.
    mModel.userChangePhone(phone,captcha)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                     @Override
                     public void onNext(Object object) {
                       mRootView.showData(type,object);
                     }

                     @Override
                     public void onError(Throwable e) {
                       super.onError(e);
                     }
                   }
                  );
  }

  public void inviteOperation(String userId,String id) {
    mModel.inviteOperation(userId,id)
        .compose(RxSchedulers.applySchedulers(mRootView))
        .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
        .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                     @Override
                     public void onNext(Object object) {
                     }

                     @Override
                     public void onComplete() {
                       super.onComplete();
                       // On completion the view is marked as invited and the invite is tracked
                       // with the invite id, the logged-in user's id and the target user.
                       mRootView.setInviteResult(true);
                       InviteTracker.getInstance().track(id,LoginUserService.getInstance().getId(),userId);
                     }
                   }
                  );
  }

    //获取腾讯云COS密钥后继续处理
    public final Observable<String> requestCosUpload(String filePath, String fileName) {
        // Cold chain: on subscription loading is shown on the main thread, the credentials are
        // fetched on io, and handleCosSecret either uploads (first argument is the object key,
        // second the local file) or fails with the server code.
        return mModel.tencentCosSecret().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onRequestSubscribe(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> handleCosSecret(filePath, fileName, bean)).subscribeOn(Schedulers.io());
    }

    public final ObservableSource<String> createUploadSource(String filePath, String fileName, TencentCosSecretBean bean) {
        // Each subscription starts a separate upload through the private uploadToCos, which emits
        // the resulting URL.
        return Observable.create(emitter -> uploadToCos(filePath, fileName, bean, emitter));
    }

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
                        // The view gets back the like type it sent, under what, not a value from
                        // the response.
                        mRootView.onResult(what, type);
                    }
                });
    }

    public void loadVideoCard(final int what, int id) {
        // Loading is shown before subscribing; finishLoading closes it on both error and
        // completion.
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
                        // This override does not call super.onComplete.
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
                        // The view gets what with null once per response.
                        mRootView.onResult(what, null);
                    }
                });
    }

    public void loadIntegralList() {

        mModel.integralList()
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))

                .subscribe(new ErrorHandleSubscriber<IntegrationTansform>(errorHandler) {
                    @Override
                    public void onNext(IntegrationTansform data) {
                        // The integral list is reported under the fixed code 9.
                        mRootView.onResult(9, data);
                    }
                });

    }

    public void cashCoupon(final int what, String goldId) {
        mModel.cashCouponBest(goldId)
                .compose(LifecycleTransformer.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CouponBean>(errorHandler) {
                    // Failures are consumed without calling super, so no error handling or view
                    // callback happens.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                    @Override
                    public void onNext(@NonNull CouponBean data) {
                        // The coupon is tagged with the goldId it was requested for, so the view
                        // can match it to that gold item.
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
                        // The view gets back the status it sent, not a value from the response.
                        mRootView.onResult(what, status);
                    }
                });
    }

    public void releaseTimers() {
        // Each part is checked and set to null, so the method can run repeatedly, for example from
        // the zero tick, resetCountdown's startTimer and onDestroy.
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
                        // The gift list goes to the view under the caller's what code.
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
                        // A response is reported as a sent invite through onInviteSent(true).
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
        // Two view callbacks per success: each onNext reports a BestowGiftBean (count, giftItemNum
        // stored as the price, and the item) under what, and completion then reports the popup
        // under next.
        mModel.giftBestowGift(queryGiftNum, giftItemNum, userId, voiceTime, payType)
                .compose(LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataWithMessage(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(next, popup);
                    }

                    @Override
                    public void onNext(@NonNull Object data) {
                        BestowGiftBean bg = new BestowGiftBean();
                        bg.setNumber(queryGiftNum);
                        bg.setPrice(giftItemNum);
                        bg.setGiftItem(item);
                        mRootView.onResult(what, bg);
                    }


                });
    }

    /** The privacy settings as stored (nothing changed), reported under 96 as a change's are. */
    public void loadPrivacySetting() {
        updatePrivacySetting(new HashMap<>());
    }

    public void updatePrivacySetting(String key, String value) {
        // Sends a single key and value, for example {"voice_hide": "1"}, and the server answers
        // with the full settings.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        updatePrivacySetting(params);
    }

    private void updatePrivacySetting(Map<String, String> params) {
        // The same request serves reading (empty map) and updating; either way the result goes
        // under code 96.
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

    public void requestProtectToken(int what, String sence, String deviceId) {
        // The token fetch runs asynchronously and, on success, loads the service config with it; a
        // failed fetch does nothing, so neither the view nor the error handler hears of it.
        HTProtectHelper.getTokenAsync(new HTProtectHelper.HTProtectTokenCallback() {
            @Override
            public void getTokenSuccess(String token) {
                loadServiceConfig(what, token);
            }

            @Override
            public void getTokenFaiure() {
            }
        });
    }

    //获取服务配置开关
    public void loadServiceConfig(final int what, String token) {
        // The token is sent to the server and the raw JSON config goes to the view under what.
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
        // The advert list for the given type goes to the view under what.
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
        // Saves the trend's translation under the key id plus content plus "", the same three
        // parts toMessageEntity looks up, so the two must keep matching.
        if (item == null) return;
        MessageTransEntity entity = new MessageTransEntity();
        entity.id = DebugPrinter.toSafeString(item.getId());
        entity.text = DebugPrinter.toSafeString(TextUtils.isEmpty(item.getContent())?"":item.getContent());
        entity.url = "";
        entity.transText = DebugPrinter.toSafeString(TextUtils.isEmpty(item.getTranslatorsText())?"":item.getTranslatorsText().toString());
        entity.transTrendTopicTitle = DebugPrinter.toSafeString(!TextUtils.isEmpty(item.getTransTrendTopicTitle())?item.getTransTrendTopicTitle().toString():"");
        MessageTransDao.getInstance().save(entity);
    }

    public MessageTransEntity toMessageEntity(TrendsBean item) {
        // Returns null for a null trend; otherwise whatever MessageTransDao finds for the trend's
        // id, content and an empty url.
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
                    @Override
                    public void onError(Throwable t) {
                        // After the default handling the message is also shown through showError,
                        // with a null message turned into a string by toSafeString.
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
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t != null) {
                            // A failure is also reported as code 42 with the message; a success
                            // echoes the requested sex under what.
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
                        // Only the list inside the response is passed on; a failure reports null
                        // under the same what.
                        if (data != null)
                            mRootView.onResult(what, data.getList());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onResult(what, null);
                    }
                });
    }

    public void loadUserInfo(String userId) {
        // Loads without the loading indicator.
        loadUserInfo(userId, false);
    }

    public void loadUserInfo(String userId, boolean showLoading) {
        mModel.userBaseInfo(userId)
                .compose(showLoading ? LifecycleTransformer.bindLifecycle(mRootView)
                        : LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(UserCache value) {
                        // An empty userId means the logged-in user, whose info is also saved
                        // locally; every result goes to the view under code 4.
                        if (TextUtils.isEmpty(userId)) {
                            //login user info
                            UserInfoUtils.saveUserInfo(value);
                        }
                        mRootView.onResult(4, value);
                    }
                });
    }

    /** The phonographs posted, for the trends page's phonograph tab (under the caller's code). */
    public void loadPhonographs(final int what) {
        mModel.phonographList()
                .compose(LifecycleTransformer.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<com.norvadex.needou.expose.model.PhonographBean>>(errorHandler) {
                    @Override
                    public void onNext(List<com.norvadex.needou.expose.model.PhonographBean> value) {
                        mRootView.onResult(what, value);
                    }
                });
    }

    public void loadRechargeData(final int what, boolean showLoading) {
        // Both filter arguments are empty; the boolean only chooses between the two lifecycle
        // transformers.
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

    public void loadGuard(int what, String userId) {
        mModel.userGuard(userId)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GuardBean>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GuardBean guardBean) {
                        // Guard data goes to the view through showResult under what.
                        mRootView.showResult(what, guardBean);
                    }
                });
    }

    public void savePhoto(String url, boolean isLoading) {
        // Downloads and saves the image to the gallery; isLoading chooses the retrying
        // transformer, and a success shows the saved-photo toast.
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
        // Exchanges the WeChat code for user info and reports it under what.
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
                        // A success is reported as code 98 and a failure as code 97 with null,
                        // after the default handling.
                        mRootView.showResult(98, value);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showResult(97, null);
                    }
                });
    }

    public void loadQrCode(int what, int type) {
        // The QR code URL for the type goes to the view under what.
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
        // Sends a JSON body; user "u1", page 2, size 20 gives
        // {"toUserId":"u1","currPage":2,"pageSize":20}. The result goes under code 38.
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
                        mRootView.showResult(38, value);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void submitTrend(Map<String, Object> params) {
        // Sends the map as a user info update using the current activity; the result arrives as
        // code 8.
        saveUserInfo(params, activityProvider.getCurrentActivity());
    }

    public void requestRechargeOrder(int type, String itemId, int number, @Nullable String toUserId, String couponId, String pageType) {
        // Builds the order parameters. Type 1, item "a", number 1, a toUserId equal to the
        // logged-in id and no coupon or source give {"type":"1","item_id":"a"}; nums is added only
        // for two or more, to_user_id only for someone else.
        Map<String, String> items = new HashMap<>();
        items.put("type", String.valueOf(type));
        items.put("item_id", itemId);
        if (number > 1) {
            items.put("nums", String.valueOf(number));
        }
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
                        // The item id is saved as recharge_id before the view gets the "params"
                        // string of the response under code 26.
                        SpHelper.putString2(application, "recharge_id", itemId);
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

                    @Override
                    public void onComplete() {
                        // On completion the view is marked as not followed and gets code 18.
                        super.onComplete();
                        mRootView.setFollowed(false);
                        mRootView.showResult(18, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadLikeStatus(int what, String info) {
        // The like status for the given user goes to the view under what.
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
                // Completion progress and gift totals from the response are copied into
                // LoginUserService before the details are reported under code 1.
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
                        // The wallet's gold balance is copied into LoginUserService before the
                        // view gets code 27.
                        LoginUserService.getInstance().setGold(walletBean.getGolds());
                        mRootView.showResult(27, walletBean);
                    }
                });
    }

    public void translateTrend(int what, String info, String targetLanguage, int position, TrendsBean item) {
        MessageTransEntity entity = toMessageEntity(item);
        // Only the translated text has to be stored for this overload to skip the request; the
        // topic title is not checked.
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
                            textBean.setPosition(position);
                            // The filtered translation is stored on the trend and saved so the
                            // next call uses the stored branch.
                            item.setTranslatorsText(DebugPrinter.filterText(textBean.getDst()));
                            saveTrend(item);
                            mRootView.showResult(what, textBean);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // On failure the trend's showTransText flag is flipped back, so the
                            // item returns to its earlier display state.
                            item.setShowTransText(!item.isShowTransText());
                        }
                    });
        }
    }

    public void publishTrend(String info, Activity activity) {
        // Publishes a text trend: 0 and 5 are fixed leading arguments, info is the content, every
        // other field is empty or null, and the last argument is 1.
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
                        // The local copy takes the logged-in user's profile and a time in seconds,
                        // milliseconds divided by 1000.
                        bean.setTime(System.currentTimeMillis() / 1000);
                        bean.setSelf(true);
                        try {
                            // A missing or non-string feedId throws here; the catch leaves the id
                            // unset and the rest of the local copy is still saved.
                            JsonElement feedId = jsonObject.get("feedId");
                            bean.setId(feedId.getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bean.setReal_verify_status(LoginUserService.getInstance().getRealVerifyStatus());
                        bean.setOld(LoginUserService.getInstance().getOld());
                        TrendUtils.getInstance().saveTrendsBean(bean);
                        // Reports a successful publish, posts "push_text_trend" so listeners add
                        // the post, and tells the view code 100.
                        ErrorReporter.reportPublishResult(activityProvider.getActivity(),1,0,0,"","",true,null);
                        EventBus.getDefault().post("", "push_text_trend");
                        mRootView.showResult(100, null);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        String errorMessage = "onError" + t.getMessage();
                        // A failure is reported as an unsuccessful publish with the error message.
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
                        // The group manager data goes to the view under what.
                        mRootView.showResult(what, data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    public void loadPhotoAlbum(String userId, int currentPage) {
        // The middle argument is fixed at 1; the album page is reported under code 98.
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
        // Same as loadQrCode with an extra source value sent to the server.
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


    /**
     * Builds a new timer and a task that posts message 1 to countdownHandler each time it runs.
     * releaseTimers is called first because both fields are overwritten here.
     */
    public final void startTimer() {
        releaseTimers();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The message's what value of 1 is not read by handleMessage; the send moves the
                // tick from the Timer thread to the looper the handler was created on.
                countdownHandler.sendEmptyMessage(1);
            }
        };
    }


    public void callUser(int requestCode, String targetId, String callType, String roomType, String source, String tip) {
        mModel.callUser(targetId, callType, roomType, source)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataWithTip(activityProvider.getActivity(), tip))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        // Turns the untyped data into a CallRoomInfo by serialising it with Gson
                        // and parsing it back, then reports it under requestCode.
                        CallRoomInfo info = new Gson().fromJson(gson.toJson(data), new TypeToken<CallRoomInfo>() {
                        }.getType());
                        mRootView.showData(requestCode, info);
                    }
                });
    }


    public void largeRechargeReminder(String amount) {
        // The amount is sent and the response is ignored.
        mModel.largeRechargeReminder(amount)
                .compose(RequestTransformers.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }
                });
    }


    public void sortGifts(List<String> giftIds) {
        // Sends the gift ids in list order, for example ["3","1"] as {"giftIds":["3","1"]};
        // completion reports code 39.
        JsonArray giftIdsArray = new JsonArray();
        for (int i = 0; i < giftIds.size(); i++) {
            giftIdsArray.add(giftIds.get(i));
        }
        JsonObject object = new JsonObject();
        object.add("giftIds", giftIdsArray);
        String jsonString = object.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        mModel.giftsSort(body)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showData(39, null);
                    }

                    @Override
                    public void onNext(Object data) {
                    }
                });
    }


    public void loadGold() {
        mModel.getGold().compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GoldGradeBean>(errorHandler) {
                    @Override
                    public void onNext(GoldGradeBean data) {
                        // The gold grade data goes to the view under the fixed code 101.
                        mRootView.showData(101, data);
                    }
                });
    }

    public void loadMedals(int userId) {
        mModel.getMedalInfo()
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<MedalIdeBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<MedalIdeBean> data) {
                        // The userId argument is used only as the result code; the medal request
                        // itself takes no argument.
                        mRootView.showData(userId, data);
                    }
                });
    }


    public void loadUserSeal(String userId) {
        mModel.userSeal(userId)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSealBean>(errorHandler) {
                    @Override
                    public void onNext(UserSealBean data) {
                        // The user seal data goes to the view under the fixed code 40.
                        mRootView.showData(40, data);
                    }
                });
    }


    public void loadUserBaseInfo(int requestCode, String userId) {
        mModel.userBaseInfo(userId)
                .compose(RequestTransformers.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(UserCache data) {
                        // Success and an ApiException both report under requestCode, one with a
                        // UserCache and the other with the message string, so the view has to
                        // check the value's type.
                        mRootView.showData(requestCode, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof ApiException) {
                            mRootView.showData(requestCode, t.getMessage());
                        }
                    }
                });
    }


    public void prepareFileAsync(Context context, int requestCode, String url, String
            fileName) {
        // fileName is used as the full output path; the saved absolute path goes to the view under
        // requestCode.
        Observable.create((ObservableOnSubscribe<String>) emitter -> saveImageToFile(url, fileName, emitter))
                .compose(RequestTransformers.bindView(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String filePath) {
                        mRootView.showData(requestCode, filePath);
                    }
                });
    }


    public void uploadUserTags(List<String> sysTags, List<String> customTags) {
        // Sends both tag lists in order; ["a"] and ["b","c"] give
        // {"sysTags":["a"],"customTags":["b","c"]}. Completion reports code 96.
        JsonArray sysTagsArray = new JsonArray();
        JsonArray customTagsArray = new JsonArray();

        for (int i = 0; i < sysTags.size(); i++) {
            sysTagsArray.add(sysTags.get(i));
        }

        for (int i = 0; i < customTags.size(); i++) {
            customTagsArray.add(customTags.get(i));
        }

        JsonObject object = new JsonObject();
        object.add("sysTags", sysTagsArray);
        object.add("customTags", customTagsArray);
        String jsonString = object.toString();

        // 创建RequestBody对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);

        mModel.uploadUserLabel(body)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showData(96, null);
                    }
                });
    }


    // Uploads the files one after another; each finished upload starts the next one.
    public void uploadFeedbackImages(String sign, List<String> dataList, int second) {
        int total ;
        total = dataList.size();
        pageNum = 0;
        // With no files the feedback is sent at once, with an empty string as its second value.
        if (total == 0) {
            submitFeedback(sign, "");
            return;
        }
        List<FeedbackActivity.FeedBackUploadBean> list = new ArrayList<>();
        // pageNum was just set to 0 and total is above 0 here, so the first upload always starts.
        if (pageNum < total) {
            String s = dataList.get(pageNum);
            String netString = StoragePaths.feedbackObjectKey(s);
            uploadToCos(netString, s, new ErrorHandleSubscriber<String>(errorHandler) {
                @Override
                public void onNext(String netUrl) {
                    FeedbackActivity.FeedBackUploadBean bean = new FeedbackActivity.FeedBackUploadBean();
                    bean.url = netUrl;
                    // The file at index second is typed "video" and the rest "image"; with three
                    // files and second = 2 the types are image, image, video.
                    bean.type = pageNum == second ? "video" : "image";
                    list.add(bean);
                    pageNum++;
                    if (pageNum < total) {
                        String s1 = dataList.get(pageNum);
                        // The next upload reuses this same subscriber, so its pageNum and list
                        // carry on; after the last file the JSON list of uploads is passed as
                        // submitFeedback's second value.
                        uploadToCos(StoragePaths.feedbackObjectKey(s1), s1, this);
                    } else {
                        submitFeedback(sign, new Gson().toJson(list));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // A failed upload ends the chain: loading is hidden and the files already
                    // uploaded are not submitted.
                    super.onError(t);
                    mRootView.hideLoading();
                }
            });
        }
    }


    // Uploads the files one after another, then sends the report with their urls.
    public void uploadFeedbackMedia(String sign, String category, String content, int experience, int star, List<String> dataList, int second, String orderId) {
        int total = dataList.size();
        pageNum = 0;
        List<FeedbackActivity.FeedBackUploadBean> list = new ArrayList<>();
        // With an empty list no upload starts and no report is sent.
        if (pageNum < total) {
            String s = dataList.get(pageNum);
            String netString = StoragePaths.feedbackObjectKey(s);
            uploadToCos(netString, s, new ErrorHandleSubscriber<String>(errorHandler) {
                @Override
                public void onNext(String netUrl) {
                    FeedbackActivity.FeedBackUploadBean bean = new FeedbackActivity.FeedBackUploadBean();
                    bean.url = netUrl;
                    bean.type = pageNum == second ? "video" : "image";
                    list.add(bean);
                    pageNum++;
                    if (pageNum < total) {
                        String s1 = dataList.get(pageNum);
                        uploadToCos(StoragePaths.feedbackObjectKey(s1), s1, this);
                    } else {
                        // After the last upload the report is sent with the JSON list of uploads
                        // as its images and a flag of 0.
                        reportUser(sign, category, content, experience, star, new Gson().toJson(list), orderId, 0);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    mRootView.hideLoading();
                }
            });
        }
    }



    public void deletePhoto(String albumIds, String userIds, int userId) {
        // Completion reports code 111; a failure reloads the album, passing userIds as the user
        // and userId as the page.
        mModel.photoAlbumDelete(albumIds)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }

                    @SuppressLint("TimberArgCount")
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showData(111, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadPhotoAlbum(userIds, userId);
                    }
                });
    }



    public void uploadPhotosInParallel(String user, List<String> img, int second) {
        List<Observable<String>> observables = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // Skips empty paths; with ["a", "", "b"] only two uploads are started.
        for (int i = 0; i < img.size(); i++) {
            if (!TextUtils.isEmpty(img.get(i))) {
                String netString = StoragePaths.albumObjectKey(img.get(i));
                Observable<String> observable = requestCosUpload(netString, img.get(i));
                observables.add(observable);
            }
        }

        Observable<String>[] observablesArray = observables.toArray(new Observable[observables.size()]);
        // With no non-empty path nothing is sent and loading is not touched.
        if (observablesArray.length <= 0)
            return;
        // All uploads run together and errors wait until every one has ended; URLs are collected
        // in order of completion, not in list order.
        Observable.mergeArrayDelayError(observablesArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxThreadTransformers.bindToView(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String url) {
                        urls.add(url);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // If any upload fails only onError runs, so the URLs already collected are
                        // not added to the album.
                        if (urls.isEmpty())
                            mRootView.hideLoading();
                        else
                            uploadPhotoAlbum(user, urls, second);
                    }
                });
    }



    public void openSystemChat(int requestCode, int sex) {
        mModel.openSystemChatUp(sex)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // On completion the view gets the sex value under requestCode and it is
                        // stored as the fate-match state.
                        mRootView.showData(requestCode, sex);
                        ConfigService.saveFateMatchState(application, sex);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadUserSign() {
        mModel.getUserSign()
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSignBean>(errorHandler) {
                    @Override
                    public void onNext(UserSignBean data) {
                        // The sign data goes to the view under the fixed code 1111.
                        mRootView.showData(1111, data);
                    }
                });
    }

    public final void reportUser(String userId, String objId, String content, int type, int childType, String images, String orderId, int flag) {
        mModel.reportUser(userId, objId, content, type, childType, images, orderId, flag)
                .compose(RequestTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion shows the report-success message and reports code 19.
                        mRootView.showMessage(mRootView.getString(com.norvadex.needou.user.R.string.success_report));
                        mRootView.showData(19, null);
                    }

                    @Override
                    public void onNext(Object data) {
                    }
                });
    }
    public void likeUser(int what, String id, Integer likeType, int typeFrom) {
        mModel.likeOrDisLike(id, likeType)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The like result the view gets rebuilds the id, like type and source from
                        // the arguments, not from the response.
                        mRootView.handleResult(what, new V2ConversationSelectLikeBean(
                                id,
                                likeType,
                                typeFrom
                        ));
                    }
                });
    }

    public void requestAudioPermission(FragmentActivity activity, PermissionHelper.PermissionCallback callback) {
        // Asks only for audio recording, through the activity overload.
        requestPermissions(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    public void loadUserHobbies2() {
        mModel.loadUserHobbies()
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<HobbiesBean>(errorHandler) {
                    @Override
                    public void onNext(HobbiesBean hobbiesBean) {
                        // The hobbies are reported under the fixed code 35.
                        mRootView.handleResult(
                                35,
                                hobbiesBean
                        );
                    }
                });
    }

    public void loadCallCharge(int type, int what, String userId, int advertType) {
        // Loads the adverts first, then in flatMap shows them with the price options and fetches
        // the call price; loading is shown on subscribe and hidden in doFinally.
        mModel.advertList(advertType)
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
                .flatMap(list -> requestCallPrice(type, userId, list))
                .compose(OnSingleClickListener.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxThreadTransformers.bindLifecycle(mRootView))
                    .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {
                    @Override
                    public void onNext(CallChargeData data) {
                        // The price data goes to the view under what, after the second
                        // ResponseHandler has unwrapped it.
                        mRootView.handleResult(
                                what,
                                data
                        );
                    }
                });


    }

    public void requestRecordAndStoragePermission(PermissionHelper.PermissionCallback callback) {
        // Audio recording and external storage write are requested together.
        PermissionHelper.requestPermission(
                callback,
                new RxPermissions(((FragmentActivity) activityProvider.getCurrentActivity())),
                errorHandler,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    public void submitFeedback(String content, String email) {
        mModel.addFeedback(content, email)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion shows the operation-success message and reports code 96.
                        mRootView.showMessage(mRootView.getResString(R.string.success_operation));
                        mRootView.handleResult(
                                96,
                                null
                        );
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }



    public void loadUserRealInfo() {
        mModel.getUserRealInfo()
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserRealInfoBean>(errorHandler) {
                    @Override
                    public void onNext(UserRealInfoBean realInfoBean) {
                        // The real info is reported under the fixed code 33.
                        mRootView.handleResult(
                                33,
                                realInfoBean
                        );
                    }
                });
    }

    public void loadPermissionList(int index) {
        mModel.permissionList()
                .compose(OnSingleClickListener.applyPlain(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<List<PermissionBean>>(errorHandler) {
                    @Override
                    public void onNext(List<PermissionBean> permissionBeans) {
                        // The permission list is reported under the caller's index.
                        mRootView.handleResult(
                                index,
                                permissionBeans
                        );
                    }
                });

    }

    /**
     * @param orderType 订单类型
     * @param good_id 创建订单商品ID
     * @param number 数量
     * @param touser_id 赠送用户
     */
    public void createWechatPayOrder(String orderType, String good_id, int number, @Nullable String touser_id, String couponId, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("type", orderType);
        params.put("item_id", good_id);
        // nums is only sent for more than one item
        if (number > 1) params.put("nums", String.valueOf(number));
        // Same rules as requestRechargeOrder: to_user_id only for a non-empty id that is not the
        // logged-in user, couponID and source only when non-empty.
        if (!TextUtils.isEmpty(touser_id) && !isCurrentUser(touser_id)) params.put("to_user_id", touser_id);
        if (!TextUtils.isEmpty(couponId)) params.put("couponID", couponId);
        if (!TextUtils.isEmpty(from)) params.put("source", from);
        mModel.requestWechatPayOrder(params)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<WxPayOrder>(errorHandler) {
                    @Override
                    public void onNext(WxPayOrder wxPayOrder) {
                        // The item id is saved as recharge_id before the WeChat order goes to the
                        // view under code 25.
                        SpHelper.putString2(application, "recharge_id", good_id);
                        mRootView.handleResult(
                                25,
                                wxPayOrder
                        );
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void uploadHobbies(List<String> dear, List<String> single, List<String> color, List<String> good, List<String> project, List<String> dancing, List<String> design) {
        JsonArray sportArray = new JsonArray();
        JsonArray musicArray = new JsonArray();
        JsonArray foodArray = new JsonArray();
        JsonArray movieArray = new JsonArray();
        JsonArray bookArray = new JsonArray();
        JsonArray travelArray = new JsonArray();
        JsonArray customArray = new JsonArray();
        // Parameters map to keys by position: dear to sport, single to music, color to food, good
        // to movie, project to bookAndAnime, dancing to travelCity and design to custom.
        for (int i = 0; i < dear.size(); i++) {
            sportArray.add(dear.get(i));
        }
        for (int i = 0; i < single.size(); i++) {
            musicArray.add(single.get(i));
        }
        for (int i = 0; i < color.size(); i++) {
            foodArray.add(color.get(i));
        }
        for (int i = 0; i < good.size(); i++) {
            movieArray.add(good.get(i));
        }
        for (int i = 0; i < project.size(); i++) {
            bookArray.add(project.get(i));
        }
        for (int i = 0; i < dancing.size(); i++) {
            travelArray.add(dancing.get(i));
        }
        for (int i = 0; i < design.size(); i++) {
            customArray.add(design.get(i));
        }
        JsonObject hobbies = new JsonObject();
        hobbies.add("sport", sportArray);
        hobbies.add("music", musicArray);
        hobbies.add("food", foodArray);
        hobbies.add("movie", movieArray);
        hobbies.add("bookAndAnime", bookArray);
        hobbies.add("travelCity", travelArray);
        hobbies.add("custom", customArray);


        String json = hobbies.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        mModel.uploadHobbiesLabel(body)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        // Completion reports code 96.
                        super.onComplete();
                        mRootView.handleResult(
                                96,
                                null
                        );
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public void requestUserSign() {
        mModel.userSign().compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Completion reports code 2222 with null.
                        mRootView.handleResult(
                                2222,
                                null
                        );
                    }
                });
    }

    public void loadGuardCheck(int what, String guardId) {
        mModel.checkGuard(guardId).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<CheckGuardBean>(errorHandler) {
                    @Override
                    public void onNext(CheckGuardBean checkGuardBean) {
                        // The guard check result goes to the view under what.
                        mRootView.handleResult(
                                what,
                                checkGuardBean
                        );
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadBlacklist(int what, int page, int needTip) {
        mModel.blacklist(page, needTip)
                .compose(
                        OnSingleClickListener.applyWithLoading(mRootView, needTip == 1)
                        )
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<BlacklistBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<BlacklistBean> blacklistBeans) {
                        mRootView.handleResult(
                                what,
                                blacklistBeans
                        );
                    }
                });
    }

    public void saveUserInfo(Map<String, Object> map, Activity context) {
        mModel.uploadUserInfo(map)
                .compose(OnSingleClickListener.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(context))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        // 这里发送事件更新IMUserInfo
                        EventBus.getDefault().post(true, "update_self_info");
                        AppLogger.log("=======发送通知事件更新IM用户信息");
                        mRootView.handleResult(
                                8,
                                o
                        );
                    }
                });
    }

    public void syncUserData(String content, int trendId, int type) {
        // Remembers the value passed as trendId in videoSize before the upload starts.
        videoSize = trendId;
        final String path = StoragePaths.voiceObjectKey(content);
        requestCosUpload(path, content).concatMap(new Function<String, ObservableSource<ResponseWrapBean<JsonObject>>>() {
            @Override
            public ObservableSource<ResponseWrapBean<JsonObject>> apply(String imgUrl) throws Exception {

                // After the upload the URL goes to setVoice with trendId as the voice time and
                // type as the tags; with trendId 15, videoSize and the voice time are both 15.
                // Completion reports code 5.
                return requestSetVoice(trendId, type, imgUrl);
            }
        }).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(
                                5,
                                null
                        );
                    }
                });
    }

    public void forbidGroup(String groupId, String userId, int type, String reason, String token) {
        // The response is ignored and the view is not notified.
        mModel.groupForbid(
                groupId,
                userId,
                type,
                reason,
                token
        ).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void hideUser(String trendId, int status) {
        mModel.userHiding(
                trendId,
                status
        ).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        // A failure hides loading after the default handling; completion reports
                        // code 3001.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(
                                3001,
                                null
                        );
                    }
                });
    }
    /**
     * Last value stored by syncUserData; no other method in this class reads it.
     */
    public int videoSize = 0;
    @Override
    public void onDestroy() {
        // Timers are released first so no tick reaches the view during teardown; the shared fields
        // are then set to null, so presenter methods must not be called after this.
        releaseTimers();
        super.onDestroy();
        this.errorHandler = null;
        this.activityProvider = null;
        this.imageHelper = null;
        this.application = null;
    }

    public void requestPermissions(FragmentActivity activity, PermissionHelper.PermissionCallback callback, String... permissions) {
        // Builds RxPermissions on the given activity rather than on the one from activityProvider.
        PermissionHelper.requestPermission(callback, new RxPermissions(activity), errorHandler, permissions);
    }
}
