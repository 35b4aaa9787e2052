package com.norvadex.needou.user.mvp.presenter;

import roomDesc.log.AppLogger;
import app.common.util.text.TextUtil;
import component.common.permission.PermissionHelper;
import app.base.core.image.loader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import lib.base.util.context.DeviceInfo;
import app.db.dao.UserClipDao;
import app.db.dao.UserChatUpDao;
import app.db.dao.PickupListDao;
import app.util.rx.RxTransformers;
import app.file.storage.CosUploader;
import app.net.response.ResponseHandler;
import app.module.common.user.mvp.contract.UserApi;
import app.module.common.user.mvp.contract.UserInfoView;
import app.module.stat.EventReporter;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.model.YiDunCheck;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.IntimacyBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for user-info screens: each request goes through mModel and is bound to the view's
 * lifecycle, and its outcome is reported through mRootView.onResult with an integer result type.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public int countdownSeconds;
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Timer timer;
    public int tickCount;
    public Application application;
    public ImageLoader imageHelper;
    public TimerTask timerTask;

    /**
     * Stores the cache only when tag is empty, and tells the view (result 4) before the returned
     * list request has been subscribed.
     */
    private ObservableSource fetchVipPlusList(String tag, String url, UserCache cache) throws Exception {
        if (TextUtils.isEmpty(tag)) {
            UserInfoUtils.saveUserInfo(cache);
        }

        mRootView.onResult(4, cache);
        return mModel.vipPlusList(url);
    }

    // Downloads the image and stores it as a PNG at the given path, then emits that path.
    private void saveImageToFile(String imageUrl, String filePath, ObservableEmitter<String> emitter) throws Exception {
        // Blocks until Glide finishes loading, so this must run off the main thread; a failed load
        // throws out of this method before any file is written.
        Bitmap bitmap = Glide.with(application).asBitmap().load(imageUrl).submit().get();
        File file = new File(filePath);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        emitter.onNext(file.getAbsolutePath());
        emitter.onComplete();
    }

    /**
     * The like event is reported before the request is made, whatever the request's outcome; a
     * null list is reported with a size of 0.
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
                        // The view is notified in onComplete rather than onNext, so a response
                        // with no data still counts as a successful like.
                        mRootView.onResult(3, position);
                        if (showSuccess) {
                            mRootView.showToast(mRootView.getString(R.string.success_like));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Code 10002 is passed back to the view as result type 10002 with the item
                        // position, after the default error handling has run.
                        if ((throwable instanceof ApiException) && ((ApiException) throwable).getCode() == 10002) {
                            mRootView.onResult(10002, position);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                    }
                });
    }

    public void sendGirlChatUp(int resultType, String userId, String content, String extra, int extraCode) {
        // Bound with bindLifecycleOnce, unlike the other requests here, which use bindLifecycle.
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
                        // The chat-up is recorded locally for the logged-in user before the view
                        // is told it succeeded.
                        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                        mRootView.onResult(resultType, null);
                    }
                });
    }

    private ObservableSource handleCosSecret(
            String cosPath,
            String filePath,
            ResponseWrapBean secretResp) throws Exception {

        // Code 0 means the temporary credentials arrived; any other code becomes an ApiException
        // with the server's message and code.
        if (secretResp.getCode() == 0) {
            AppLogger.log("=========TODO    cosPath= " + cosPath + "              filePath= " + filePath);
            TencentCosSecretBean cosSecretBean = (TencentCosSecretBean) secretResp.getData();
            return uploadToCos(cosPath, filePath, cosSecretBean);
        }
        return Observable.error(new ApiException(secretResp.getMessage(), secretResp.getCode()));
    }

    /**
     * Bridges the callback-based uploader into the emitter: success emits the uploaded path and
     * completes, failure emits an ApiException carrying the uploader's code.
     */
    private void performCosUpload(String cosPath,
                                  String filePath,
                                  TencentCosSecretBean cosSecretBean,
                                  ObservableEmitter<String> emitter) throws Exception {
        String bucket = "example-bucket-APPID";
        CosUploader.getInstance().upload(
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
                    public void onSuccess(String path) {
                        emitter.onNext(path);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ApiException apiException = new ApiException(errorMsg, errorCode);
                        emitter.onError(apiException);
                    }
                }
        );
    }

    public void loadUserGuardList(int resultType, int pageNum, int pageCount) {
        mModel.userGuardList(pageNum, pageCount)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserGuardList>(errorHandler) {
                    @Override
                    public void onNext(UserGuardList userGuardList) {
                        mRootView.onResult(resultType, userGuardList);
                    }

                    // Errors stop here without reaching errorHandler, so the view gets no callback
                    // when loading the guard list fails.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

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
                        // Follow state changes only after the request completes without error.
                        mRootView.setFollowed(true);
                        mRootView.onResult(16, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Code 222224 becomes result 41 carrying the server message and skips the
                        // default error handling; every other error goes to errorHandler.
                        if ((throwable instanceof ApiException) && ((ApiException) throwable).getCode() == 222224) {
                            mRootView.onResult(41, throwable.getMessage());
                        } else {
                            super.onError(throwable);
                        }
                    }
                });
    }

    public void checkPermissions(PermissionHelper.PermissionCallback permissionCallback) {
        // The current activity must be a FragmentActivity, or this cast throws ClassCastException.
        PermissionHelper.check(permissionCallback, new RxPermissions((FragmentActivity) activityProvider.getActivity()), this.errorHandler);
    }

    public void sendAccordChatUp(int resultType, String userId, String content, String extra, String hiString, String nickname) {
        mModel.accordChatUp(userId, content, extra)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The local chat-up and pickup records and the gift animation need a
                        // giftImg field and a live activity; the view still gets the result, even
                        // a null one.
                        if (jsonObject != null && jsonObject.has("giftImg") && activityProvider.getActivity() != null) {
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), userId, nickname, hiString));
                            GiftAnimationView.showGift(activityProvider.getActivity(), jsonObject.get("giftImg").getAsString());
                        }
                        mRootView.onResult(resultType, jsonObject);
                    }
                });
    }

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
                        // The toast is shown after the default error handling has run.
                        super.onError(throwable);
                        mRootView.showToast(TextUtil.formatMessage(throwable.getMessage()));
                    }
                });
    }

    public void checkRealName(String realName) {
        mModel.checkRealName(realName)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean verified) {
                        // The result type is fixed at 29, not passed in by the caller.
                        mRootView.onResult(29, verified);
                    }
                });
    }

    public void requestRecordPermissions(FragmentActivity activity, PermissionHelper.PermissionCallback permissionCallback) {
        requestPermissions(activity, permissionCallback, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    public void checkYiDunLiving(int resultType, String uri, String token) {
        mModel.yiDunLivingCheck(uri, token)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<YiDunCheck>(errorHandler) {
                    @Override
                    public void onNext(YiDunCheck yiDunCheck) {
                        // Only the avatar from the check response reaches the view.
                        mRootView.onResult(resultType, yiDunCheck.getAvatar());
                    }
                });
    }
}
