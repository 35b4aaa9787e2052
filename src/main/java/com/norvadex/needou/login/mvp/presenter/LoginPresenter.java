/*
 * Drives the login, registration and photo-verification screens. Most public entry points call a
 * model method that returns an RxJava Observable, bind it to the view's lifecycle, unwrap it with
 * ResponseHandler and report back through mRootView.onTaskStatus with a numeric id or status. The
 * SMS-code, one-key and 微信 logins fetch an HTProtectHelper token and then a GeeguardHelper token,
 * merge both into the JSON from buildDeviceJson and call doLogin. loginWithPhone posts a login
 * body, stores the session in LoginUserService, fetches the user record and hands it to
 * saveUserAndRoute, which picks the next screen. Image flows first upload a file to object storage
 * with temporary credentials from tencentCosSecret, and the countdown fields with handler drive a
 * 60-second resend timer.
 */
package com.norvadex.needou.login.mvp.presenter;

import app.storage.prefs.core.PreferenceHelper;
import app.core.util.text.DebugPrinter;
import component.common.permission.PermissionHelper;
import core.framework.arch.util.PasswordEncoder;
import app.media.api.RxThreadTransformers;
import app.framework.core.integration.ActivityProvider;
import lib.base.util.context.DeviceInfo;
import app.framework.core.image.loader.ImageLoader2;
import app.login.core.mvp.ui.view.LoginView;
import core.module.common.auth.mvp.contract.GiftAnimHelper;
import app.db.dao.LoginWayDao;
import app.runtime.config.prefs.AppPrefs;
import core.base.common.utils.LogUtil;
import app.net.response.ResponseHandler;
import app.login.hint.OneKeyLoginUtil;
import app.login.hint.DeviceHardwareUtil;
import app.jsbridge.RouteNavigator;
import app.file.storage.CosUploader;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import app.network.ApiConfig;
import core.module.common.data.net.rx.RxLifecycleTransformers;
import app.tracking.events.ErrorReporter;
import roomDesc.log.AppLogger;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.thinkingdata.analytics.TDAnalytics;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.bean.QRCodeUrl;
import com.jess.arms.mvp.BasePresenter;
import com.netease.nis.quicklogin.QuickLogin;
import com.norvadex.needou.commonres.bean.UserRealVerifyBean;
import com.norvadex.needou.commonres.bean.WomanFirendSettingBean;
import com.norvadex.needou.commonsdk.db.entity.LoginInfoBean;
import com.norvadex.needou.commonsdk.db.entity.LoginWayEntity;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.utils.GeeguardHelper;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.MD5Utils;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.utils.RegisterAuthTimesUtil;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.login.R;
import com.norvadex.needou.login.mvp.model.entity.InviteCodeBean;
import com.norvadex.needou.login.mvp.model.entity.RegisterConfig;
import com.norvadex.needou.login.mvp.ui.activity.PxOneActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor does not set errorHandler, activityProvider, imageLoader or application, and
 * onDestroy nulls them. mModel and mRootView come from BasePresenter, and mModel is cast to
 * GiftAnimHelper before each call. buildDeviceJson fills application from BaseApplication when it
 * is still null.
 */
public class LoginPresenter extends BasePresenter<GiftAnimHelper, LoginView> {
    /**
     * Each ErrorHandleSubscriber in this class is built with this handler, and requestPermissions
     * passes it too, so any error that a subscriber does not swallow reaches this shared
     * RxErrorHandler.
     */
    public RxErrorHandler errorHandler;
    /**
     * Gives the current activity to ResponseHandler and to the navigation calls. Some calls
     * instead use ActivityProvider.getInstance(), which does not depend on this field.
     */
    public ActivityProvider activityProvider;
    public ImageLoader2 imageLoader;
    public Application application;
    /**
     * Has the signature of an RxJava Consumer so it can be passed as a method reference to
     * doOnSubscribe in uploadTencentSecret. The disposable is ignored, and the loading dialog
     * appears as soon as the upload chain is subscribed.
     */
    private void showLoadingForTencent(Disposable disposable) throws Exception {
        mRootView.showLoadingDialog();
    }


    /**
     * stopCountdown also removes pending handler messages, so no queued tick can call
     * updateCountdown on the view after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.activityProvider = null;
        this.imageLoader = null;
        this.application = null;
        this.stopCountdown();
    }

    /**
     * concatMap step for uploadCheckPhoto. It sends the object key emitted by the upload to
     * setAvatar with the extra true argument and returns the model's response Observable.
     */
    private ObservableSource setAvatarWithFlag(String key) throws Exception {
        return ((GiftAnimHelper) mModel).setAvatar(key, true);
    }

    /**
     * concatMap step for uploadImage(String, boolean). It makes the same one-argument setAvatar
     * call as setAvatarPlain.
     */
    private ObservableSource setAvatarSingle(String key) throws Exception {
        return ((GiftAnimHelper) mModel).setAvatar(key);
    }

    /**
     * concatMap step for uploadAvatar. It takes the uploaded object key and asks the model to set
     * it as the avatar.
     */
    private ObservableSource setAvatarPlain(String key) throws Exception {
        return ((GiftAnimHelper) mModel).setAvatar(key);
    }

    /**
     * loginType, loginBody, loginPhone and countryCode hold the arguments of the latest
     * loginWithPhone call so that retryLogin can rerun saveUserAndRoute and handleLoginError.
     * loginBody holds the posted JSON and loginPhone the codeData number. All four are null until
     * loginWithPhone has run.
     */
    public String loginType;
    public String loginBody;
    public String loginPhone;
    public String countryCode;
    // 倒计时相关
    public Timer countdownTimer;
    /**
     * Posts one message to handler per tick. It is replaced by startCountdown and set to null by
     * stopCountdown.
     */
    public TimerTask countdownTask;
    /**
     * Seconds left on the resend timer. restartCountdown sets it to 60 and handler decrements it
     * once per tick.
     */
    public int countdownSeconds;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * updateCountdown runs there and not on the timer's thread. Example: the first tick after
     * restartCountdown fires at once and shows 59, and the tick about 59 seconds later shows 0 and
     * stops the timer.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            countdownSeconds--;
            mRootView.updateCountdown(countdownSeconds);
            // The check is for exact equality with 0. Stopping here cancels the timer so no
            // further ticks are posted, and the view's last value is 0.
            if(countdownSeconds ==0){
                stopCountdown();
            }
        }
    };

    // 创建倒计时任务
    public final void startCountdown() {
        // Stopping first means only one Timer thread ever posts ticks. This method only builds the
        // timer and task; restartCountdown does the scheduling.
        stopCountdown(); // 先停止之前的倒计时
        countdownTimer = new Timer();
        // A TimerTask runs on the Timer's own background thread, so it only sends a message and
        // leaves the counter and the view to handler.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    // 停止倒计时
    public final void stopCountdown() {
        // Queued tick messages are dropped first, so a tick already posted cannot decrement the
        // counter after the stop.
        handler.removeCallbacksAndMessages(null);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    // 重新开始 60 秒倒计时，每秒更新一次
    public final void restartCountdown() {
        handler.removeCallbacksAndMessages(null);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // The counter is reset before scheduling. The first tick runs with zero delay, so the view
        // shows 59 right away.
        countdownSeconds = 60;
        startCountdown();
        // Zero delay and a 1000 ms period give one tick per second starting now. schedule must
        // come after startCountdown because that call replaces countdownTimer and countdownTask;
        // the earlier instances were cancelled and cannot be scheduled.
        countdownTimer.schedule(countdownTask, 0L, 1000L);
    }


    /**
     * BasePresenter stores the model and view, which this class then reads as mModel and
     * mRootView.
     */
    public LoginPresenter(GiftAnimHelper model, LoginView rootView) {
        super(model, rootView);
    }


    /**
     * flatMap step of loginWithPhone, run on an io thread. It saves the login type under
     * LAST_LOGIN_WAY and the onSH flag, copies the LoginBean's session fields (token, IM sign,
     * refresh time and others) into LoginUserService, and returns the model's userBaseInfo request
     * so the chain continues with the user record.
     */
    private ObservableSource handleLoginBean(String loginType, LoginBean bean) throws Exception {
        PreferenceHelper.getInstance().put("LAST_LOGIN_WAY", loginType);
        AppPrefs.saveOnSH(BaseApplication.appContext, bean.isOnSH());
        LoginUserService.getInstance().setIsSuspiciousAccounts(bean.getIsSuspiciousAccounts());
        LoginUserService.getInstance().setImSign(bean.getIm_sign());
        LoginUserService.getInstance().setToken(bean.getAccess_token());
        LoginUserService.getInstance().setRefreshTime(bean.getRefreshTime());
        LoginUserService.getInstance().setNewPersonUrl(bean.getNewPersonUrl());
        LoginUserService.getInstance().setFeedTagShow(bean.getFeedTagShow());
        AppLogger.log("=========TODO userBaseInfo " );
        // When LoginUserService already holds login code 10009, the view gets the LoginBean at
        // once. The chain still goes on to userBaseInfo, and saveUserAndRoute checks the same code
        // again.
        if (LoginUserService.getInstance().getLoginCode() == 10009) {
            mRootView.onTaskStatus(10009, bean);
        }
        return ((GiftAnimHelper) mModel).userBaseInfo("");
    }

    /**
     * Runs inside Observable.create, which compressImage subscribes on an io thread. Glide's
     * submit().get() blocks until the bitmap is decoded. A Glide failure is thrown out of the
     * create lambda, and RxJava delivers it as onError.
     */
    private void downloadImageToFile(String url, String filePath, ObservableEmitter<String> emitter) throws Exception {

        // 同步加载获取 Bitmap
        Bitmap bitmap = Glide.with(application)
                .asBitmap()
                .load(url)
                .submit()
                .get(); // 同步获取（必须在子线程）

        File file = new File(filePath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. The file is overwritten if
            // it already exists.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            emitter.onError(e);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
            return;
        }

        // Emits the absolute path exactly once and then completes. compressImage reports this path
        // under its id.
        emitter.onNext(file.getAbsolutePath());
        emitter.onComplete();
    }

    /**
     * concatMap step for updateAvatarPath. It submits the uploaded object key to the model's first
     * real-person auth endpoint.
     */
    private ObservableSource submitRealPeopleAuth(String key) throws Exception {
        return ((GiftAnimHelper) mModel).submitRealPeopleAuth(key);
    }

    /**
     * concatMap step for submitAuthImage. It submits the uploaded object key to the model's V2
     * real-person auth endpoint.
     */
    private ObservableSource submitRealPeopleAuthV2(String key) throws Exception {
        return ((GiftAnimHelper) mModel).submitRealPeopleAuthV2(key);
    }


    /**
     * Uploads the file under StoragePaths.avatarObjectKey(path) and then sets that key as the
     * avatar. On success it reports to ErrorReporter and sends status 10 with the response.
     */
    public void uploadAvatar(String path) {
        String string = " uploadAvatar    " + path;
        String key = StoragePaths.avatarObjectKey(path);
        uploadTencentSecret(key, path)

                .concatMap(this::setAvatarPlain)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject bean) {
                        ErrorReporter.reportSuccess(DeviceInfo.getInstance());
                        mRootView.onTaskStatus(10, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Every ApiException is reported to ErrorReporter. Code 10011 sends status
                        // 12 and returns without the default handler. Other API codes and non-API
                        // errors go to ErrorHandleSubscriber.onError.
                        if (t instanceof ApiException) {
                            ApiException ex = (ApiException) t;
                            ErrorReporter.reportFailure(DeviceInfo.getInstance(), ex.getCode());
                            if (ex.getCode() == 10011) {
                                ErrorReporter.reportFailure(DeviceInfo.getInstance(), ex.getCode());
                                mRootView.onTaskStatus(12, null);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Uploads under StoragePaths.imageObjectKey(path), which the path alone determines, and
     * submits the object key to submitRealPeopleAuthV2. The response body is ignored.
     */
    public void submitAuthImage(String key, String path) {
        uploadTencentSecret(StoragePaths.imageObjectKey(path), path)

                .concatMap(this::submitRealPeopleAuthV2)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {
                    }

                    // Completion hides the loading dialog that uploadTencentSecret showed at
                    // subscription and sends status 15.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.dismissLoadingDialog();
                        mRootView.onTaskStatus(15, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        String string = "submitRealPeopleAuth onError" + t.toString();
                        if (t instanceof ApiException) {
                            ApiException ex = (ApiException) t;
                            // The server message is shown as a toast for any code except 10004.
                            // For 10004 it is shown only when the user's edit-sex flag is set;
                            // otherwise the next check opens the sex error screen and returns.
                            if (ex.getCode() != 10004 || ((ex.getCode() == 10004 && LoginUserService.getInstance().getLoginUerInfo().isEditSexFlag()))) {
                                Toaster.show(DebugPrinter.log(ex.getMessage()));
                            }
                            if (ex.getCode() == 10004 && !LoginUserService.getInstance().getLoginUerInfo().isEditSexFlag()) {
                                RouteNavigator.openSexError(ActivityProvider.getInstance().getCurrentActivity(), 1);
                                return;
                            }
                            // When isGoNewAuth is false, every remaining ApiException opens the
                            // paid photo upload screen and calls onPasswordChecked before
                            // returning. The code checks below are therefore reached only on the
                            // new auth path.
                            if(!RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()){
                                Toaster.showShort(DebugPrinter.log(t.getMessage()));
                                RouteNavigator.openGirlUploadPhotoWithPay(activityProvider.getCurrentActivity(),2,"",false);
                                //使用旧逻辑 去收费页  但是要保留上传的图片
                                mRootView.onPasswordChecked();
                                return;
                            }
                            // 10011, 10003 and 10015 all send status 31. 10011 returns early,
                            // while 10003 and 10015 go on to super.onError. Any other code shows
                            // the 认证失败 toast and then reaches super.onError.
                            if(ex.getCode() ==10011){
                                mRootView.onTaskStatus(31, null);
                                return;
                            }
                            if(ex.getCode() ==10003){
                                mRootView.onTaskStatus(31, null);
                            } else if(ex.getCode() ==10015){
                                mRootView.onTaskStatus(31, null);
                            }else{
                                Toaster.showShort("认证失败");
                            }

                        }else{
                            // For non-API errors the old paid upload screen opens only when
                            // isGoNewAuth is false, but onPasswordChecked and super.onError run in
                            // both cases.
                            if(!RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()){
                                Toaster.showShort(DebugPrinter.log(t.getMessage()));
                                RouteNavigator.openGirlUploadPhotoWithPay(activityProvider.getCurrentActivity(),2,"",false);
                            }
                            mRootView.onPasswordChecked();
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Fetches temporary storage credentials, uploads path under key and emits the key from the
     * upload callback. Subscription travels upward through the chain: the outer subscribeOn(io)
     * moves off the caller's thread, the middle subscribeOn(mainThread) makes
     * showLoadingForTencent run on the main thread, and the inner subscribeOn(io) sends the
     * credential request on an io thread.
     */
    public final Observable<String> uploadTencentSecret(String key, String path) {
        return ((GiftAnimHelper) mModel).tencentCosSecret().subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoadingForTencent).subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> mapCosSecret(key, path, bean)).subscribeOn(Schedulers.io());
    }

    /**
     * Response code 0 counts as success, and its data is cast to TencentCosSecretBean. Any other
     * code becomes an ApiException with the response's message and code, which the callers'
     * onError branches compare against 10011 and the other codes.
     */
    private ObservableSource<String> mapCosSecret(String key, String path, ResponseWrapBean tes) throws Exception {
        if (tes.getCode() == 0) {
            return uploadCosObservable("YOUR_COS_BUCKET", key, path, (TencentCosSecretBean) tes.getData());
        } else {
            return Observable.error(new ApiException(tes.getMessage(), tes.getCode()));
        }
    }


    /**
     * Connects CosUploader's callback to the emitter. onSuccess2 emits the key the uploader
     * returns and completes. onFail2 emits an ApiException that carries the uploader's error code
     * and text. The temporary id, key and session token all come from the credentials fetched just
     * before.
     */
    private void uploadToCos(String bucket, String objectName, String filePath, TencentCosSecretBean secret, ObservableEmitter<String> emitter) throws Exception {

        CosUploader.getInstance().upload2(application, bucket, objectName, filePath, null, secret.getTmpSecretId(), secret.getTmpSecretKey(), secret.getSessionToken(), new CosUploader.UploadCallback() {
            @Override
            public void onSuccess2(String key) {
                String string = "before" + key;
                emitter.onNext(key);
                emitter.onComplete();
            }

            @Override
            public void onFail2(int code, String error) {
                emitter.onError(new ApiException(error, code));
            }
        });
    }

    /**
     * Blocks on Glide's synchronous get in the same way as downloadImageToFile, so saveImage
     * subscribes on io. It emits the literal success, which saveImage passes to the view.
     */
    private void saveBitmapToGallery(String url, ObservableEmitter<String> emitter) throws Exception {
        Bitmap bitmap = Glide.with(application)
                .asBitmap()
                .load(url)
                .submit() // 同步获取 Bitmap
                .get();

        FileUtils.saveBitmapToGallery(application, bitmap);

        emitter.onNext("success");
        emitter.onComplete();

    }

    /**
     * Observable.create runs its lambda once per subscription. The upload therefore starts only
     * when the returned Observable is subscribed, and a second subscription uploads again.
     */
    public final ObservableSource<String> uploadCosObservable(String bucket, String objectName, String filePath, TencentCosSecretBean secret) {
        return Observable.create(emitter -> uploadToCos(bucket, objectName, filePath, secret, emitter));
    }

    /**
     * Same upload and setAvatar call as uploadAvatar, with different statuses: success sends 0,
     * and ApiException 10011 first shows the server message and then sends 2, skipping the default
     * handler.
     */
    public void uploadImage(String path, boolean flag) {
        String string = " uploadAvatar    " + path;
        String key = StoragePaths.avatarObjectKey(path);
        uploadTencentSecret(key, path)

                .concatMap(this::setAvatarSingle)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject bean) {
                        ErrorReporter.reportSuccess(DeviceInfo.getInstance());
                        mRootView.onTaskStatus(0, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ApiException ex = (ApiException) t;
                            ErrorReporter.reportFailure(DeviceInfo.getInstance(), ex.getCode());
                            if (ex.getCode() == 10011) {
                                mRootView.showMessage(DebugPrinter.log(ex.getMessage()));
                                ErrorReporter.reportFailure(DeviceInfo.getInstance(), ex.getCode());
                                mRootView.onTaskStatus(2, null);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Uploads under avatarObjectKey and calls setAvatar with the extra true flag. Success sends 0.
     * ApiException 10011 sends 2 without showing a message and skips the default handler.
     */
    public void uploadCheckPhoto(String imgPath) {
        String string = " uploadAvatar    " + imgPath;
        uploadTencentSecret(StoragePaths.avatarObjectKey(imgPath), imgPath)

                .concatMap(this::setAvatarWithFlag)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject bean) {
                        ErrorReporter.reportSuccess(DeviceInfo.getInstance());
                        mRootView.onTaskStatus(0, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ApiException ex = (ApiException) t;
                            ErrorReporter.reportFailure(DeviceInfo.getInstance(), ex.getCode());
                            if (ex.getCode() == 10011) {
                                ErrorReporter.reportFailure(DeviceInfo.getInstance(), ex.getCode());
                                mRootView.onTaskStatus(2, null);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }


    /**
     * Uploads under imageObjectKey(path) and submits the key to submitRealPeopleAuth. The key
     * argument does not affect the upload. This method does not dismiss the loading dialog itself
     * and has no isGoNewAuth branch.
     */
    public void updateAvatarPath(String key, String path) {
        uploadTencentSecret(StoragePaths.imageObjectKey(path), path)

                .concatMap(this::submitRealPeopleAuth)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    // Completion sends status 15, the same status submitAuthImage uses.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onTaskStatus(15, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        String string = "submitRealPeopleAuth onError" + t.toString();
                        if (t instanceof ApiException) {
                            ApiException ex = (ApiException) t;
                            if (ex.getCode() != 10004 || ((ex.getCode() == 10004 && LoginUserService.getInstance().getLoginUerInfo().isEditSexFlag()))) {
                                Toaster.show(DebugPrinter.log(ex.getMessage()));
                            }
                            // 10011, 10003 and 10015 each send status 31 and return without
                            // super.onError. 10004 sends 32, and any other code shows the failure
                            // toast; both of those paths then reach super.onError.
                            if (ex.getCode() == 10011) {
                                mRootView.onTaskStatus(31, null);
                                return;
                            }
                            if(ex.getCode() ==10003){
                                mRootView.onTaskStatus(31, null);
                                return;
                            }
                            if(ex.getCode() ==10015){
                                mRootView.onTaskStatus(31, null);
                                return;
                            }
                            if (ex.getCode() == 10004) {
                                mRootView.onTaskStatus(32, null);
                            }else{
                                Toaster.showShort("认证失败");
                            }

                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Set to false by startLoginWithCode and to true by startLoginWithPassword, each time before
     * the token request starts.
     */
    public boolean authFlag = false;

    /**
     * All login arguments travel inside the ExtendedProtectTokenCallback, which HTProtectHelper
     * calls once its token is ready. This method returns before any network work happens.
     */
    public void startLoginWithCode(final String codeData, String code, int countryId, String phone, String deviceId, String channelId, String brand, String model, String use_type) {
        authFlag = false;
        HTProtectHelper.getTokenAsync(new ExtendedProtectTokenCallback(this, codeData, code, countryId, phone, deviceId, channelId, brand, model, use_type));
    }

    /**
     * Fetches the tokens in two stages: the HTProtect token (token1) must arrive before
     * GeeguardHelper is asked for its own. If Geeguard fails, the login still goes ahead with an
     * empty jyRiskToken. If HTProtect fails, the user only sees a toast and no login starts.
     */
    public void loginWithSmsCode(String nationCode, String code, String phone) {
        HTProtectHelper.getTokenAsync(new HTProtectHelper.HTProtectTokenCallback() {
            @Override
            public void getTokenSuccess(String token1) {

                GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new GeeguardHelper.HTProtectTokenCallback() {
                    @Override
                    public void getTokenSuccess(@Nullable String token) {
                        // The body is the buildDeviceJson fields plus nationCode, yzm (the SMS
                        // code), mobile, type common, oaid and distinctId. oaid is written again
                        // over the value buildDeviceJson already set. A JSONException leaves the
                        // fields that were already put.
                        JSONObject jsonObject = buildDeviceJson(token1, token);
                        try {
                            jsonObject.put("nationCode", nationCode);
                            jsonObject.put("yzm", code);
                            jsonObject.put("mobile", phone);
                            jsonObject.put("type", "common");
                            jsonObject.put("oaid", DeviceService.getAndroidOAId(application));
                            jsonObject.put("distinctId", TDAnalytics.getDistinctId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The login type 手机号 is the one that loginWithPhone uses to record a
                        // LoginWayEntity. saveLastLogin stores phoneLogin unconditionally, because
                        // doLogin returns no result.
                        doLogin("手机号", jsonObject.toString(), phone, "");
                        DeviceService.saveLastLogin(application, "phoneLogin");

                    }

                    @Override
                    public void tokenFaiure() {
                        // Same body as the success branch, but with an empty Geeguard token.
                        JSONObject jsonObject = buildDeviceJson(token1, "");
                        try {
                            jsonObject.put("nationCode", nationCode);
                            jsonObject.put("yzm", code);
                            jsonObject.put("mobile", phone);
                            jsonObject.put("type", "common");
                            jsonObject.put("oaid", DeviceService.getAndroidOAId(application));
                            jsonObject.put("distinctId", TDAnalytics.getDistinctId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        doLogin("手机号", jsonObject.toString(), phone, "");
                        DeviceService.saveLastLogin(application, "phoneLogin");
                    }
                });
            }

            @Override
            public void getTokenFaiure() {
                Toaster.showShort("登录失败");
            }
        });
    }

    /**
     * One-key login. Here the HTProtect token is called token and the Geeguard token token1, the
     * opposite of loginWithSmsCode. An HTProtect failure only shows a toast.
     */
    public void loginOneKey(String ydToken, String ydAccessToken) {
        HTProtectHelper.getTokenAsync(new HTProtectHelper.HTProtectTokenCallback() {
            @Override
            public void getTokenSuccess(String token) {
                GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new GeeguardHelper.HTProtectTokenCallback() {
                    @Override
                    public void getTokenSuccess(@Nullable String token1) {
                        JSONObject jsonObject = buildDeviceJson(token, token1);
                        try {
                            jsonObject.put("ydLoginToken", ydToken);
                            jsonObject.put("ydLoginAccessToken", ydAccessToken);
                            // Besides going into dunToken through buildDeviceJson, the HTProtect
                            // token is also sent as token. The login type 一键登录 is what
                            // handleLoginError checks before its code 10012 handling.
                            jsonObject.put("token", token);
                            jsonObject.put("type", "YD");
                            jsonObject.put("oaid", DeviceService.getAndroidOAId(application));
                            jsonObject.put("distinctId", TDAnalytics.getDistinctId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        doLogin("一键登录", jsonObject.toString(), "", "");
                        DeviceService.saveLastLogin(application, "onLogin");
                    }

                    @Override
                    public void tokenFaiure() {
                        // A Geeguard failure still logs in, with an empty jyRiskToken.
                        JSONObject jsonObject = buildDeviceJson(token, "");
                        try {
                            jsonObject.put("ydLoginToken", ydToken);
                            jsonObject.put("ydLoginAccessToken", ydAccessToken);
                            jsonObject.put("token", token);
                            jsonObject.put("type", "YD");
                            jsonObject.put("oaid", DeviceService.getAndroidOAId(application));
                            jsonObject.put("distinctId", TDAnalytics.getDistinctId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        doLogin("一键登录", jsonObject.toString(), "", "");
                        DeviceService.saveLastLogin(application, "onLogin");
                    }
                });
            }

            @Override
            public void getTokenFaiure() {
                Toaster.showShort("登录失败");
            }
        });
    }

    /**
     * Login with an authorization code: the body carries code and type weixin, and the login type
     * is 微信. Like the other flows, it needs the HTProtect token first and tolerates a missing
     * Geeguard token.
     */
    public void loginWithWechat(String WeChatCode) {
        HTProtectHelper.getTokenAsync(new HTProtectHelper.HTProtectTokenCallback() {
            @Override
            public void getTokenSuccess(String token) {
                GeeguardHelper.INSTANCE.getGeeToken(BaseApplication.application, new GeeguardHelper.HTProtectTokenCallback() {
                    @Override
                    public void getTokenSuccess(@Nullable String token1) {
                        JSONObject jsonObject = buildDeviceJson(token, token1);
                        try {
                            jsonObject.put("code", WeChatCode);
                            jsonObject.put("type", "weixin");
                            jsonObject.put("oaid", DeviceService.getAndroidOAId(application));
                            jsonObject.put("distinctId", TDAnalytics.getDistinctId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        doLogin("微信", jsonObject.toString(), "", "");
                        DeviceService.saveLastLogin(application, "weChat");
                    }

                    @Override
                    public void tokenFaiure() {
                        // Same body with an empty Geeguard token. saveLastLogin records weChat in
                        // both branches.
                        JSONObject jsonObject = buildDeviceJson(token, "");
                        try {
                            jsonObject.put("code", WeChatCode);
                            jsonObject.put("type", "weixin");
                            jsonObject.put("oaid", DeviceService.getAndroidOAId(application));
                            jsonObject.put("distinctId", TDAnalytics.getDistinctId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        doLogin("微信", jsonObject.toString(), "", "");
                        DeviceService.saveLastLogin(application, "weChat");
                    }
                });
            }

            @Override
            public void getTokenFaiure() {
                Toaster.showShort("登录失败");
            }
        });
    }

    /**
     * Starts the register flow with sex 0 and passes code, encryptedData and iv, in that order,
     * into startRegisterFlow's deviceId, channelId and phone parameters.
     */
    public void loginWeChat(String code, String encryptedData, String iv) {
        startRegisterFlow(0, code, encryptedData, iv);
    }

    /**
     * Written to storage only when no saved account list exists yet. The new entry is appended
     * here and the whole list is stored. Nothing in this class clears it.
     */
    public List<LoginInfoBean> loginInfoList = new ArrayList<>();
    /**
     * Index of the saved entry whose phone matches, or -1 if none does. saveLoginInfo resets it on
     * each call.
     */
    public int lastPosition = -1;


    /**
     * The phone argument is the JSON request body; codeData is the number stored on success. All
     * four arguments are kept in fields before the request, so retryLogin can replay the routing
     * after a failure.
     */
    public final void loginWithPhone(String loginType, String phone, String codeData, String countryCode) {
        this.loginType = loginType;
        this.loginBody = phone;
        this.loginPhone = codeData;
        this.countryCode = countryCode;
        // The body is posted as application/json text. The chain sends the request on io and shows
        // the loading dialog on main at subscription. It unwraps the LoginBean on main, then
        // switches to io for handleLoginBean and userBaseInfo. retryOnError applies to everything
        // above it, and the UserCache is unwrapped last.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), phone);

        ((GiftAnimHelper) mModel).login(requestBody).
                subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoadingDialog())
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.<LoginBean>dataOnly(activityProvider.getCurrentActivity()))
                .observeOn(Schedulers.io())
                .flatMap(bean -> handleLoginBean(loginType, bean))
                .compose(RxLifecycleTransformers.<UserCache>retryOnError())
                .doFinally(new Action() {
                    // doFinally runs on completion, on error and on disposal, so the loading
                    // dialog is cleared on every exit path.
                    @Override
                    public void run() throws Exception {
                        mRootView.dismissLoadingDialog();
                    }
                })
                .compose(RxThreadTransformers.bindPresenter(mRootView))
                .compose(ResponseHandler.<UserCache>dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    // super.onError runs first so the shared handler sees the error.
                    // handleLoginError then handles codes 2014 and 10012 and sends status 4.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        AppLogger.log("=========TODO userInfo.error " + e.toString());
                        handleLoginError(e, codeData, loginType);
                    }

                    @Override
                    public void onNext(UserCache userInfo) {
                        UserInfoUtils.saveUserInfo(userInfo);
                        // Only the 手机号 type parses the body again for nationCode, stores a
                        // LoginWayEntity with the codeData number and the current time, and
                        // remembers the number. If nationCode is missing, getString throws, and
                        // neither the entity nor the number is saved. Other login types clear the
                        // remembered number.
                        if (TextUtils.equals(loginType, "手机号")) {
                            try {
                                JSONObject data = new JSONObject(phone);
                                String code = data.getString("nationCode");
                                LoginWayDao.getInstance().save(new LoginWayEntity("手机号", userInfo.getAvatar(), System.currentTimeMillis(), codeData, code, userInfo.getId()));
                                PreferenceHelper.getInstance().put("sp_login_current_phone_number", codeData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            PreferenceHelper.getInstance().put("sp_login_current_phone_number", "");
                        }
                        // Accounts flagged suspicious (value 1) stop here at the verify dialog and
                        // are never routed. mRootView is cast to Context, so the view must be a
                        // Context or the cast throws.
                        if (LoginUserService.getInstance().getIsSuspiciousAccounts() == 1) {
                            RouteNavigator.openUserVertifyDialog((Context) mRootView);
                            mRootView.dismissLoadingDialog();
                        } else {
                            saveUserAndRoute(userInfo, loginType, phone, codeData, countryCode);
                        }
                    }
                });
    }

    /**
     * Chooses the next screen from the user record and is called by loginWithPhone and retryLogin.
     * Login code 10009 returns before the user id or the loggedIn flag is set. Every other path
     * ends by sending status 123456789 after its own status.
     */
    public final void saveUserAndRoute(UserCache userInfo, String loginType, String phone, String codeData, String countryCode) {
        LoginUserService.getInstance().setSetStatus(userInfo.getWomanRegisterFlowIsSet());
        LoginUserService.getInstance().setlastAuthStatus(userInfo.isLastAuthStatus());
        AppLogger.log("userCache:" + userInfo);
        AppLogger.log("=========TODO userInfo.isIs_complete_data()" + userInfo.isIs_complete_data());
        AppLogger.log("=========TODO userInfo.isIs_complete_data()" + userInfo.getIs_set());
        if (LoginUserService.getInstance().getLoginCode() == 10009) {
            mRootView.onTaskStatus(10009, userInfo);
            return;
        }
        LoginUserService.getInstance().setId(userInfo.getId());
        BaseApplication.loggedIn = true;
        UserInfoUtils.saveUserInfo(userInfo);
        // && binds tighter than ||, so this reads (is_set != 1 and avatar empty) or profile
        // incomplete. Example: is_set 1, avatar empty, complete true gives false here; the else-if
        // also fails on the empty avatar, so the final else opens the completion screen as well.
        if (userInfo.getIs_set() != 1 && TextUtils.isEmpty(userInfo.getAvatar()) || !userInfo.isIs_complete_data()) {
            // With no codeData number, the completion screen gets the mobile from the user record
            // instead.
            if (TextUtils.isEmpty(codeData)) {
                RouteNavigator.openCompleteInfo(ActivityProvider.getInstance().getCurrentActivity(), userInfo.getMobile(), countryCode, 110);
            } else {
                RouteNavigator.openCompleteInfo(ActivityProvider.getInstance().getCurrentActivity(), codeData, countryCode, 110);
            }
            mRootView.onTaskStatus(1003, userInfo);
            ErrorReporter.reportSuccess(DeviceInfo.getInstance(), loginType);
        } else if (!TextUtils.isEmpty(userInfo.getAvatar()) && userInfo.isIs_complete_data()) {
            // Sex 2 with real_verify_status other than 3 goes to real-person verification: the new
            // screen when isGoNewAuth is true, otherwise the paid photo upload screen. Auto-login
            // is turned off on both paths, and status 1003 follows.
            if ((userInfo.getSex() == 2) && userInfo.getReal_verify_status() != 3) {
                if(RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()){
                    LoginUserService.getInstance().setAutoLogin(false);
                    RouteNavigator.openRealPersonSubmit(activityProvider.getCurrentActivity(), "", false);
                }else{
                    //进入旧页面
                    RouteNavigator.openGirlUploadPhotoWithPay(ActivityProvider.getInstance().getCurrentActivity(), 2, "splash",true);
                    LoginUserService.getInstance().setAutoLogin(false);
                }
                mRootView.onTaskStatus(1003, userInfo);
                ErrorReporter.reportSuccess(DeviceInfo.getInstance(), loginType);
            } else if (userInfo.getSex() == 2 && userInfo.getReal_name_status() != 2) {
                if(userInfo.isRegisterOnlineTime()){
                    LoginUserService.getInstance().setAutoLogin(true);
                    RouteNavigator.openMainPage(activityProvider.getCurrentActivity(), 0);
                    OneKeyLoginUtil.getInstance().quitLoginPage();
                }else if(RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()){
                    LoginUserService.getInstance().setAutoLogin(false);
                    RouteNavigator.openRealPersonSubmit(activityProvider.getCurrentActivity(), "", false);
                }else{
                    RouteNavigator.openWebUrl(activityProvider.getCurrentActivity(), ApiConfig.Urls.REAL_NAME_AUTH_URL+"?from=register","");
                    LoginUserService.getInstance().setAutoLogin(false);
                }
            } else if (!userInfo.isLastAuthStatus()) {
                RouteNavigator.openNewGirlAuthResult();
            } else if (!LoginUserService.getInstance().getSetStatus()) {
                RouteNavigator.openFriendShipSetting();
            } else {
                // Only the fully set-up path sends status 1. When a number was entered, it also
                // puts the account at the front of the local list. countryCode is passed as
                // saveLoginInfo's passWord argument.
                ErrorReporter.reportSuccess(DeviceInfo.getInstance(), loginType);
                if (!TextUtils.isEmpty(codeData)) {
                    saveLoginInfo(codeData, countryCode, userInfo.getAvatar());
                }
                mRootView.onTaskStatus(1, userInfo);
            }
        } else {
            if (TextUtils.isEmpty(codeData)) {
                RouteNavigator.openCompleteInfo(activityProvider.getCurrentActivity(), userInfo.getMobile(), countryCode, 110);
            } else {
                RouteNavigator.openCompleteInfo(activityProvider.getCurrentActivity(), codeData, countryCode, 110);
            }
            mRootView.onTaskStatus(1003, userInfo);
            ErrorReporter.reportSuccess(DeviceInfo.getInstance(), loginType);
        }

        // Sent on every path except the 10009 return, after the route-specific status.
        mRootView.onTaskStatus(123456789, null);
    }


    // 把登录账号放到本地账号列表首位，最多保留 10 个
    public final void saveLoginInfo(String phoneNumber, String passWord, String localPath) {
        // Reset so a match found in an earlier call cannot be reused.
        lastPosition = -1;
        LoginInfoBean meChatInfo = new LoginInfoBean();
        meChatInfo.setPhone(phoneNumber);
        meChatInfo.setPassword(passWord);
        meChatInfo.setAvatar(localPath);

        List<LoginInfoBean> userInfoListBeans = DeviceService.getSelectBean(application);
        // When the stored list is null or empty, the entry is appended to loginInfoList and that
        // list is written instead.
        if (userInfoListBeans == null || userInfoListBeans.size() <= 0) {
            loginInfoList.add(meChatInfo);
            DeviceService.putSelectBean(application, loginInfoList);
        } else {
            // Scans every entry. If a number appears twice, the last matching index wins and only
            // that entry is removed.
            for (int i = 0; i < userInfoListBeans.size(); i++) {
                if (!TextUtils.isEmpty(userInfoListBeans.get(i).getPhone())) {
                    if (TextUtils.equals(userInfoListBeans.get(i).getPhone(), phoneNumber)) {
                        lastPosition = i;
                    }
                }
            }

            if (lastPosition != -1 && lastPosition < userInfoListBeans.size()) {
                userInfoListBeans.remove(lastPosition);
            }
            // After any match is removed, a list still holding ten or more entries drops its last
            // one. Example: ten stored with no match loses index 9 and keeps ten after the insert.
            // Ten stored with a match has nine after the removal, nothing is trimmed, and it has
            // ten after the insert.
            if (userInfoListBeans.size() > 9) {
                userInfoListBeans.remove(userInfoListBeans.size() - 1);
            }
            userInfoListBeans.add(0, meChatInfo);
            DeviceService.putSelectBean(application, userInfoListBeans);
        }
    }


    /**
     * Code 2014 opens the set-password screen with the number. The view then receives status 4
     * with the throwable on every path, including 2014.
     */
    public final void handleLoginError(Throwable t, String phone, String loginType) {
        if (t instanceof ApiException && ((ApiException) t).getCode() == 2014) {
            RouteNavigator.openForgetPassword(activityProvider.getCurrentActivity(), mRootView.getResString(R.string.set_password), phone);
        }
        // 处理一键登录特殊逻辑
        if (loginType.equals("一键登录")) {
            if (t instanceof ApiException && ((ApiException) t).getCode() == 10012) {
                BaseApplication.loggedIn = false;
                QuickLogin.getInstance().quitActivity(); // 关闭授权页
                // If PxOneActivity is not open, every activity is finished. Otherwise that
                // activity is passed back to OneKeyLoginUtil to set up one-key login again.
                if (ActivityProvider.getInstance().findActivity(RouteNavigator.getUiProvider().getPxOneActivity()) == null) {
                    ActivityProvider.getInstance().finishAllActivities();
                } else {
                    OneKeyLoginUtil.getInstance().initAndPrefetch((PxOneActivity) ActivityProvider.getInstance().findActivity(RouteNavigator.getUiProvider().getPxOneActivity()));
                }

            }
        }
        mRootView.onTaskStatus(4, t);
    }

    /**
     * id is only echoed back: success sends onTaskStatus(id, sex). A failure first goes to the
     * default handler and then sends status 8 with the error message.
     */
    public void modifySex(final int id, final int sex) {
        ((GiftAnimHelper) mModel).modifySex(sex)
                .compose(RxLifecycleTransformers.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataWithMessage(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {
                        mRootView.onTaskStatus(id, sex);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t != null) {
                            mRootView.onTaskStatus(8, t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends the server's Integer under id on success and null under the same id on any error, so
     * the view must treat null as failure. API errors also show their message as a toast.
     */
    public void submitRealNameAuth(int id, String apptoken, String checkToken, int type, String body) {
        ((GiftAnimHelper) mModel).yidunRealName(apptoken, checkToken, type, body)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Integer>(errorHandler) {
                    @Override
                    public void onNext(Integer bean) {
                        mRootView.onTaskStatus(id, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t != null && t instanceof ApiException) {
                            Toaster.show(DebugPrinter.log(((ApiException) t).getMessage()));
                        }
                        mRootView.onTaskStatus(id, null);
                    }
                });
    }

    /**
     * Passes the RegisterConfig straight to the view under id. Errors go only to the shared
     * handler.
     */
    public void requestConfig(int id) {
        ((GiftAnimHelper) mModel).getRandomConfig()
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<RegisterConfig>(errorHandler) {
                    @Override
                    public void onNext(RegisterConfig bean) {
                        mRootView.onTaskStatus(id, bean);
                    }
                });
    }

    /**
     * Passes the verification result under id. The onError override only calls the default
     * handler.
     */
    public void submitRealVerify(int id, String optical, String detect) {
        ((GiftAnimHelper) mModel).userRealVerifyGetVerify(optical, detect)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserRealVerifyBean>(errorHandler) {
                    @Override
                    public void onNext(UserRealVerifyBean bean) {
                        mRootView.onTaskStatus(id, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * Returns silently when there is no model or view. The current user's stored login data is
     * cleared before the new attempt, and then LogoutImTask is run through
     * ThreadUtils.runOnUiThread with the same four arguments.
     */
    public final void doLogin(String loginType, String body, String phone, String countryCode) {
        if (mModel == null) {
            return;
        }
        if (mRootView == null) {
            return;
        }

        AppLogger.log("=========TODO doLogin ");
        // 登录前清空当前用户的登录数据
        LoginUserService.getInstance().clearLoginUserInfo();
        if (mModel == null) {
            return;
        }

        ThreadUtils.runOnUiThread(
                new LogoutImTask(this, loginType, body, phone, countryCode)
        );
    }

    /**
     * Sends the QR code URL object to the view under id.
     */
    public void getQrCode(int id) {
        ((GiftAnimHelper) mModel).qrcodeurl()
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<QRCodeUrl>(errorHandler) {
                    @Override
                    public void onNext(@NonNull QRCodeUrl bean) {
                        mRootView.onTaskStatus(id, bean);
                    }
                });
    }

    /**
     * Reports the InviteCodeBean under id. This chain uses bindView rather than bindLifecycle.
     */
    public void reportDevice(int id, String devicEncoded, String version) {
        ((GiftAnimHelper) mModel).getInviteCode(devicEncoded, version)
                .compose(RxLifecycleTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<InviteCodeBean>(errorHandler) {
                    @Override
                    public void onNext(InviteCodeBean bean) {
                        mRootView.onTaskStatus(id, bean);
                    }
                });
    }

    /**
     * Method reference for doOnSubscribe in completeInfo, so the dialog appears when that request
     * is subscribed.
     */
    private void showLoadingForComplete(Disposable disposable) throws Exception {
        mRootView.showLoadingDialog();
    }


    /**
     * The nickname is replaced by the value DebugPrinter.log returns, and that value is what
     * checkNickName receives. The response goes through dataWithMessage rather than dataOnly, and
     * the result is sent under id.
     */
    public void handleRequest(final int id, String nickName) {
       nickName = DebugPrinter.log(nickName);
        ((GiftAnimHelper) mModel).checkNickName(nickName)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataWithMessage(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {
                        mRootView.onTaskStatus(id, bean);
                    }
                });
    }

    /**
     * resetPassword receives phone, passWord as given, and the encoded confirmPassword. On
     * completion it sends id with null and puts phone, confirmPassword and the current avatar at
     * the front of the local account list.
     */
    public void submitNewPassword(int id, String phone, String passWord, String confirmPassword) {
        ((GiftAnimHelper) mModel).resetPassword(phone, passWord, PasswordEncoder.encode(confirmPassword))
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object bean) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onTaskStatus(id, null);
                        String headLocalPath = LoginUserService.getInstance().getAvatar();
                        saveLoginInfo(phone, confirmPassword, headLocalPath);
                    }
                });
    }

    /**
     * Compares the installed versionCode with the server's. Example: installed 120, server 121
     * gives 120 >= 121 false, so the bean is sent under 9527. Equal or newer sends null under
     * 9527.
     */
    public void checkAppUpdate(String currentVersion) {
        ((GiftAnimHelper) mModel).checkAppUpdate(currentVersion, DeviceService.getAndroidOAId(application))
                .compose(RxLifecycleTransformers.retryOnError())
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<AppUpdateBean>(errorHandler) {
                    @Override
                    public void onNext(AppUpdateBean bean) {
                        String versionName = LogUtil.getVersionName(application);
                        int versionCode = LogUtil.getVersionCode(application);
                        AppLogger.log("========更新 isHideVideo：" + bean.isHideVideo());
                        AppLogger.log("========更新 isHideVoice：" + bean.isHideVoice());
                        AppLogger.log("========更新 thisVersionName：" + versionName);
                        AppLogger.log("========更新 updateVersionName：" + bean.getVersionCode());
                        AppLogger.log("========更新 updateHotfix：" + bean.getIsHotUpdate());
                        boolean upToDate = versionCode >= bean.getVersionCode();
                        mRootView.onTaskStatus(9527, upToDate ? null : bean);
                    }

                    // Errors are dropped without calling super, so the shared handler never sees a
                    // failed update check.
                    @Override
                    public void onError(Throwable t) {
                        // 检查更新失败时不做处理
                    }
                });
    }

    /**
     * Upload only, with no model call afterwards. The emitted value is the object key, which is
     * sent under id after the dialog shown by uploadTencentSecret is hidden. Errors also hide the
     * dialog.
     */
    public void uploadImage(int id, String imagePath) {
        uploadTencentSecret(StoragePaths.imageObjectKey(imagePath), imagePath)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String path) {
                        mRootView.dismissLoadingDialog();
                        mRootView.onTaskStatus(id, path);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Downloads imageUrl to filePath off the main thread and sends the written absolute path under
     * id on the main thread. The image is only re-encoded as PNG. activityContext is not used by
     * this chain.
     */
    public void compressImage(Context activityContext, int id, String imageUrl, String filePath) {
        // 子线程执行下载（RxJava 处理）
        Observable.create((ObservableEmitter<String> emitter) -> {
                    downloadImageToFile(imageUrl, filePath, emitter);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String filePath) {
                        mRootView.onTaskStatus(id, filePath);
                    }
                });
    }


    /**
     * All three values travel in a PasswordLoginTokenRequest, which HTProtectHelper calls back
     * once its token is ready.
     */
    public void loginWithPassword(String masked, String aliasNonce, final String version) {
        HTProtectHelper.getTokenAsync(new PasswordLoginTokenRequest(this, masked, aliasNonce, version));
    }

    /**
     * Uses the same callback class as startLoginWithCode, with the password in the first slot.
     * Only authFlag tells the two flows apart.
     */
    public void startLoginWithPassword(final String password, String code, int countryId, String phone, String device, String channel, String brand, String model, String deviceId) {
        this.authFlag = true;

        HTProtectHelper.getTokenAsync(new ExtendedProtectTokenCallback(this, password, code, countryId, phone, device, channel, brand, model, deviceId));
    }

    /**
     * The reset arguments ride in a ForgetPwdTokenRequest until the HTProtect token arrives.
     */
    public void resetPassword(String code, String phone, String password, String nationCode) {
        HTProtectHelper.getTokenAsync(new ForgetPwdTokenRequest(this, code, phone, password, nationCode));
    }

    /**
     * The sex and the three strings are carried by a ProtectTokenCallback to the HTProtect token
     * result.
     */
    public void startRegisterFlow(int sex, String deviceId, String channelId, String phone) {
        HTProtectHelper.getTokenAsync(new ProtectTokenCallback(this, sex, deviceId, channelId, phone));
    }

    /**
     * Fetches the user base info again and routes with the fields saved by the last
     * loginWithPhone. Before any such call those fields are null.
     */
    public void retryLogin() {
        ((GiftAnimHelper) mModel).userBaseInfo("")
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(UserCache userCache) {
                        UserInfoUtils.saveUserInfo(userCache);
                        saveUserAndRoute(userCache, loginType, loginBody, loginPhone, countryCode);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        handleLoginError(t, loginPhone, loginType);
                    }
                });
    }

    /**
     * Sends the check's avatar under id. On error, after the default handler, the old flow opens
     * the paid photo upload screen.
     */
    public void verifyToken(int id, String token, String detail) {
        ((GiftAnimHelper) mModel).yiDunLivingCheck(token, detail)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<YiDunCheck>(errorHandler) {
                    @Override
                    public void onNext(YiDunCheck check) {
                        mRootView.onTaskStatus(id, check.getAvatar());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!RegisterAuthTimesUtil.INSTANCE.isGoNewAuth()) {
                            RouteNavigator.openGirlUploadPhotoWithPay(ActivityProvider.getInstance().getCurrentActivity(), 2, "", false);
                        }
                    }
                });
    }

    /**
     * Signs the request with the MD5 of phone, the sms_benfuyiqi string resource and a timestamp
     * in seconds made by cutting the last three digits from the millisecond string. Example:
     * 123456789012 becomes 123456789.
     */
    public final void sendMessage(int id, String phone, String nationCode, String scene, String deviceId, String channelId) {
        // 秒级时间戳参与签名
        String millis = String.valueOf(System.currentTimeMillis());
        String timestamp = millis.substring(0, millis.length() - 3);
        String md5String = MD5Utils.getMD5String(phone + mRootView.getResString(R.string.sms_benfuyiqi) + timestamp);
        ((GiftAnimHelper) mModel).sendMessage(phone, nationCode, scene, deviceId, channelId, md5String, timestamp)
                .compose(RxLifecycleTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // Success sends null under id and restarts the 60-second countdown.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onTaskStatus(id, null);
                        restartCountdown();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Code 2015 asks the view for a 微信 login and returns, with no status, no
                        // countdown and no default handling. Other errors send the throwable under
                        // id and still restart the countdown.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 2015) {
                            mRootView.requestWechatLogin();
                            return;
                        }
                        mRootView.onTaskStatus(id, t);
                        restartCountdown();
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object bean) {
                    }
                });
    }

    public void submitPhoneCode() {
        Toaster.showShort("111");
    }

    /**
     * The last auth status goes to the view as status 99.
     */
    public void checkAuthStatus() {
        ((GiftAnimHelper) mModel).lastAuthStatus()
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject bean) {
                        mRootView.onTaskStatus(99, bean);
                    }
                });
    }

    /**
     * The current activity is cast to FragmentActivity for RxPermissions, so it must be one or the
     * cast throws.
     */
    public void requestPermissions(PermissionHelper.PermissionCallback callback, String... permissions) {
        PermissionHelper.requestPermissions(callback, new RxPermissions((FragmentActivity) activityProvider.getCurrentActivity()), errorHandler, permissions);
    }

    /**
     * The password is encoded before it is sent, and completion sends status 0 with null.
     */
    public void submitPassword(String password) {
        ((GiftAnimHelper) mModel).setPassword(PasswordEncoder.encode(password))
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onTaskStatus(0, null);
                    }

                    @Override
                    public void onNext(Object bean) {
                    }
                });
    }

    /**
     * The result is ignored. Errors go only to the shared handler.
     */
    public void cancelLogout() {
        ((GiftAnimHelper) mModel).cancelLogout()
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object bean) {
                    }
                });
    }

    /**
     * useLifecycle chooses bindLifecycle over bindView. Success shows the saved-photo message and
     * sends success under id.
     */
    public void saveImage(int id, String imageUrl, boolean useLifecycle) {
        Observable.create((ObservableEmitter<String> emitter) -> saveBitmapToGallery(imageUrl, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(useLifecycle ? RxLifecycleTransformers.bindLifecycle(mRootView)
                        : RxLifecycleTransformers.bindView(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String result) {
                        mRootView.showMessage(mRootView.getResString(R.string.save_photo_success));
                        mRootView.onTaskStatus(id, result);
                    }
                });
    }

    /**
     * Completion sends status 1. Errors only reach the default handler.
     */
    public void bindMobile(String mobile, String code, String nationCode, String deviceId, String channelId) {
        ((GiftAnimHelper) mModel).mobileVerify(mobile, code, nationCode, deviceId, channelId)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onTaskStatus(1, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object bean) {
                    }
                });
    }

    /**
     * Sends the woman-register settings under id. This chain uses bindView.
     */
    public void loadSettings(int id) {
        ((GiftAnimHelper) mModel).checkWomanRegister()
                .compose(RxLifecycleTransformers.bindView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<WomanFirendSettingBean>(errorHandler) {
                    @Override
                    public void onNext(WomanFirendSettingBean bean) {
                        mRootView.onTaskStatus(id, bean);
                    }
                });
    }

    /**
     * Returns silently when there is no model. The nickname is URL-encoded as UTF-8, and the
     * invite slot gets an empty string. extra, inviteCode, city and sex go only to
     * RegisterSubscriber along with the raw nickname.
     */
    public final void completeInfo(String nickName, String phone, int countryId, String city, String sex, String birthday,
            String avatar, String extra, String deviceId, String channelId, String inviteCode) {
        if (mModel == null) {
            return;
        }
        // A WebView is built from the current activity only to read its user-agent string. The
        // same thread hops as uploadTencentSecret show the loading dialog on main while the
        // request runs on io.
        try {
            // 昵称需要 URL 编码后提交
            String encodedName = URLEncoder.encode(nickName, "UTF-8");
            ((GiftAnimHelper) mModel)
                    .completeInfo(encodedName, phone, countryId, city, sex, birthday, "", avatar, deviceId, channelId,
                            new WebView(activityProvider.getCurrentActivity()).getSettings().getUserAgentString(),
                            DeviceService.getAndroidOAId(application))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showLoadingForComplete)
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .compose(RxThreadTransformers.bindPresenter(mRootView))
                    .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                    .subscribe(new RegisterSubscriber(this, errorHandler, nickName, phone, countryId, extra, inviteCode, city, sex));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the device section used by the login bodies: the OAID, ANDROID_ID, the first argument
     * as dunToken, the second as jyRiskToken, build fields, ABIs and sensor flags. smDeviceID is
     * always empty. A JSONException stops filling but still returns the fields put so far.
     */
    public JSONObject buildDeviceJson(String smDeviceIDType, String geeToken) {
        JSONObject jsonObject = new JSONObject();
        if (application == null) {
            application = BaseApplication.application;
        }
        String oaid = DeviceService.getAndroidOAId(application);
        String androidId = Settings.System.getString(application.getContentResolver(), Settings.System.ANDROID_ID);
        try {
            jsonObject.put("oaid", oaid);
            jsonObject.put("androidid", androidId);
            jsonObject.put("smDeviceID", "");
            jsonObject.put("dunToken", smDeviceIDType);
            jsonObject.put("jyRiskToken", geeToken);
            jsonObject.put("brand", android.os.Build.BRAND);
            jsonObject.put("model", android.os.Build.MODEL);
            jsonObject.put("version", Build.VERSION.RELEASE);
            jsonObject.put("hardware", Build.HARDWARE);
            jsonObject.put("CPU_ABI", Build.CPU_ABI);
            jsonObject.put("CPU_ABI2", Build.CPU_ABI2);
            // SUPPORTED_ABIS is joined with commas and no leading comma. Example: arm64-v8a and
            // armeabi-v7a become arm64-v8a,armeabi-v7a.
            String[] abis = Build.SUPPORTED_ABIS;
            StringBuilder supportedAbis = new StringBuilder();
            for (int i = 0; i < abis.length; i++) {
                supportedAbis.append(i == 0 ? "" : ",").append(abis[i]);
            }
            jsonObject.put("SUPPORTED_ABIS", supportedAbis);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            // The hardware checks are sent as the strings true or false, not as JSON booleans.
            jsonObject.put("isIntelOrAmdCpu", String.valueOf(DeviceHardwareUtil.isIntelOrAmdCpu()));
            jsonObject.put("hasLightSensor", String.valueOf(DeviceHardwareUtil.hasLightSensor(application)));
            jsonObject.put("hasProximitySensor", String.valueOf(DeviceHardwareUtil.hasProximitySensor(application)));
            jsonObject.put("hasSetCounterSensor", String.valueOf(DeviceHardwareUtil.hasStepCounter(application)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }



    // ==================== 登录流程各阶段的入口 ====================
    public Context context;
    /** 已是自动登录（启动页恢复的会话）：IM 登录成功后不再跳转主页 */
    public boolean autoLogin;
    /**
     * Read by registerUser for the user-agent argument of completeInfo. setUserAgent sets it.
     */
    public String userAgent;

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** 发送登录验证码，结果以 id 0 回报（null 为成功）；token 是微信授权后重发时带上的凭证 */
    public void sendVerifyCode(String phone, String nationCode, String token) {
        // An empty nation code falls back to 86. token goes into sendMessage's scene slot, and
        // channel is empty. The OAID is read with the context field, so that must be set first.
        sendMessage(0, phone, TextUtils.isEmpty(nationCode) ? "86" : nationCode, token,
                DeviceService.getAndroidOAId(context), "");
    }

    /** 发送验证码，结果以 id 回报（null 为成功） */
    public void sendVerifyCode(int id, String phone, String nationCode, String token) {
        // Same as the id-0 overload, except that the caller chooses the id the result is reported
        // under.
        sendMessage(id, phone, TextUtils.isEmpty(nationCode) ? "86" : nationCode, token,
                DeviceService.getAndroidOAId(context), "");
    }

    /** 完善资料后注册：先取两个风控 token，再提交（见 registerUser） */
    public void submitRegister(String avatar, String nickname, int sex, String birthday, String enteredInviteCode,
                               String referrerCode, String inviteCode, String phone, String password) {
        // All nine values ride in a GeeTokenLoginCallback until the HTProtect token arrives.
        HTProtectHelper.getTokenAsync(new GeeTokenLoginCallback(this, avatar, nickname, sex, birthday, enteredInviteCode,
                referrerCode, inviteCode, phone, password));
    }

    /**
     * Static bridge into loginWithPhone. body lands in its phone parameter, which is the posted
     * JSON, and phone lands in codeData.
     */
    public static void loginAfterLogout(LoginPresenter presenter, String loginType, String body, String phone, String countryCode) {
        presenter.loginWithPhone(loginType, body, phone, countryCode);
    }

    /** 密码登录与忘记密码：body 已带上两个风控 token；password 随登录结果存入本地账号列表 */
    public static void submitLogin(LoginPresenter presenter, String loginType, String body, String mobile, String password) {
        // password arrives in doLogin's countryCode slot.
        presenter.doLogin(loginType, body, mobile, password);
    }

    /** 微信小程序授权登录（code、encryptedData、iv） */
    public static void loginWithToken(LoginPresenter presenter, int type, String code, String encryptedData, String iv,
                                      String protectToken, String geeToken) {
        // Like loginWithWechat, the body has code and type weixin, and it also adds encryptedData,
        // iv and sex. It does not add oaid again or distinctId, and it does not call
        // saveLastLogin.
        JSONObject jsonObject = presenter.buildDeviceJson(protectToken, geeToken);
        try {
            jsonObject.put("code", code);
            jsonObject.put("encryptedData", encryptedData);
            jsonObject.put("iv", iv);
            jsonObject.put("sex", type);
            jsonObject.put("type", "weixin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.doLogin("微信", jsonObject.toString(), "", "");
    }

    public static void loginWithExtras(LoginPresenter presenter, String mobile, String account, int type, String password,
                                       String captcha, String deviceId, String appId, String sign, String protectToken,
                                       String geeToken, String extra) {
        // account is sent as yzm, and type is sent as the nationCode string, so 86 becomes "86".
        // An empty extra gives type common. doLogin receives mobile and the same type string.
        JSONObject jsonObject = presenter.buildDeviceJson(protectToken, geeToken);
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("yzm", account);
            jsonObject.put("nationCode", String.valueOf(type));
            jsonObject.put("password", password);
            jsonObject.put("captcha", captcha);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("appId", appId);
            jsonObject.put("sign", sign);
            jsonObject.put("type", TextUtils.isEmpty(extra) ? "common" : extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.doLogin("手机号", jsonObject.toString(), mobile, String.valueOf(type));
    }

    /**
     * 注册：两个风控 token 到齐后提交资料（GeeTokenLoginCallback 按 submitRegister 的参数顺序带到这里），
     * RegisterSubscriber 完成后登录 IM。邀请码取用户填写的，其次推荐人的，再次服务端给的。
     */
    public static void registerUser(LoginPresenter presenter, String avatar, String nickname, int sex, String birthday,
                                    String enteredInviteCode, String referrerCode, String inviteCode, String phone,
                                    String geeToken, String protectToken, String password) {
        // Example: an empty entered code, referrer R1 and server code S1 give R1. The country id
        // is fixed at 86 and the city is empty. This chain is not bound to the view lifecycle.
        String code = !TextUtils.isEmpty(enteredInviteCode) ? enteredInviteCode
                : !TextUtils.isEmpty(referrerCode) ? referrerCode : inviteCode;
        ((GiftAnimHelper) presenter.mModel)
                .completeInfo(nickname, phone, 86, "", String.valueOf(sex), birthday, code, avatar, geeToken, protectToken,
                        presenter.userAgent, DeviceService.getAndroidOAId(presenter.context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(presenter.activityProvider.getCurrentActivity()))
                .subscribe(new RegisterSubscriber(presenter, presenter.errorHandler, avatar, nickname, sex, "", "",
                        "register", "complete_info"));
    }

    /** 注册后上传真人照片 */
    public static void uploadPhoto(LoginPresenter presenter, String photoUrl, String photoKey, String avatar) {
        // photoUrl becomes the local file path. updateAvatarPath derives the object key from it,
        // and avatar is not passed on.
        presenter.updateAvatarPath(photoKey, photoUrl);
    }

    /**
     * Each static accessor from here down returns the same mRootView, and there is no other state
     * behind them.
     */
    public static LoginView getView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getLoadingView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getResultView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getSuccessView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getImErrorView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getImLoadingView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getImToastView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getStringView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    /**
     * The register and error variants below also return mRootView unchanged.
     */
    public static LoginView getRegisterView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getRegisterErrorView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getApiErrorView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

    public static LoginView getApiErrorActionView(LoginPresenter presenter) {
        return presenter.mRootView;
    }

}
