/*
 * Presenter for a video-show screen that forwards each user action to a VideoShowService request
 * and passes the outcome back to a VideoShowView through onResult(type, payload). The caller
 * supplies integer result and error codes, so one view callback can tell the answers apart. Most
 * requests run through the same two transformers and then an ErrorHandleSubscriber built on the
 * shared errorHandler. Video upload runs in two steps: it fetches temporary COS credentials, then
 * uploads the file with them and reports the returned URL. The public fields are not set by the
 * constructor and must be assigned before any request method runs.
 */
package com.norvadex.module_video_show.mvp.presenter;

import component.common.permission.PermissionHelper;
import app.module.common.base.rx.transformer.LifecycleTransformers;
import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.file.storage.CosUploader;
import app.db.dao.UserChatUpDao;
import app.db.dao.UserClipDao;
import app.db.dao.PickupListDao;
import app.util.rx.RxTransformers;
import app.net.response.ResponseHandler;
import app.videoshow.api.VideoShowService;
import app.common.module.videoshow.contract.VideoShowView;
import roomDesc.log.AppLogger;
import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.ClipChatUpResultBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Every public request method tags its result with the integer the caller passed in. The view must
 * switch on those integers to know which request answered.
 */
public class VideoShowPresenter extends BasePresenter<VideoShowService, VideoShowView> {
    /**
     * Given to each ErrorHandleSubscriber, so failures reach this handler before any override
     * below adds its own step.
     */
    public RxErrorHandler errorHandler;
    /**
     * Each request method reads getActivity() from this field when it builds its chain, so it must
     * be non-null before any call. onDestroy clears it.
     */
    public ActivityProvider lifecycleHolder;
    public ImageLoader2 helper;
    /**
     * Passed to the COS uploader as its context in uploadToCos.
     */
    public Application application;

    /**
     * Stores only the model and view. The injected fields stay null until they are assigned from
     * outside.
     */
    public VideoShowPresenter(VideoShowService liveService, VideoShowView mRootView) {
        super(liveService, mRootView);
    }

    /**
     * Loads one page of the list. The ArrayList is handed to the view under resultType.
     */
    public void loadVideoShowList(int resultType, int errorType, int page, int pageSize) {
        mModel.videoShowMeList(page, pageSize)
                .compose(RxTransformers.bindLifecycleOnce(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<VideoSourceBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<com.norvadex.needou.commonres.bean.VideoSourceBean> videoSourceBeans) {
                        mRootView.onResult(resultType, videoSourceBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed load still reaches the view, as errorType with a null payload,
                        // after errorHandler has seen the throwable.
                        mRootView.onResult(errorType, null);
                    }
                });
    }

    /**
     * Same pattern as loadVideoShowList, but with filter arguments and a ManVideoSourceBeans
     * result.
     */
    public void loadManVideoShowList(int resultType, int errorType, int page, int pageSize, int videoType, String userId, String ext1, String ext2) {
        mModel.manVideoShowMeList(page, pageSize, videoType, userId, ext1, ext2)
                .compose(RxTransformers.bindLifecycleOnce(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ManVideoSourceBeans>(errorHandler) {
                    @Override
                    public void onNext(ManVideoSourceBeans videoSourceBeans) {
                        // Writes the requested videoType into the response before handing it on,
                        // so the view can tell which list came back. For example, a call with
                        // videoType 3 returns beans whose type is 3.
                        videoSourceBeans.setType(videoType);
                        mRootView.onResult(resultType,videoSourceBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onResult(errorType,null);
                    }
                });
    }

    /**
     * The id argument is reported back as the payload, not the response body. Failures go only to
     * errorHandler, so the view gets no error callback.
     */
    public void likeOrDislike(int resultType, String userId, Integer id, String userId1, String ext1) {
        mModel.likeOrDisLike(userId, id,2, userId1, ext1)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // The view receives the id it asked about, which lets it update just that
                        // item.
                        mRootView.onResult(resultType,id);
                    }
                });
    }

    /**
     * On success the view receives the deleted id under resultType. A failure is passed only to
     * errorHandler.
     */
    public void deleteVideoShow2(int resultType, int id, int errorType) {
        mModel.deleteVideoShow(id)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        mRootView.onResult(resultType, id);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Same flow as deleteVideoShow2, using the set-default request. The view gets the id on
     * success.
     */
    public void setVideoShowDefault(int resultType, int id, int errorType) {
        mModel.videoShowSetDefault(id)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        mRootView.onResult(resultType, id);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The response body is ignored. The view is told only once the stream completes.
     */
    public void uploadVideoShowAndCover2(int resultType, int leastOneExists, String cover, String video) {
        mModel.uploadVideoShowAndCover(leastOneExists, cover, video)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reported from onComplete rather than onNext, so the view hears about it
                        // only after the request ends without error. The payload is null.
                        mRootView.onResult(resultType, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void callUser2(int resultType, int errorType, String userId, String type, String callAgree, String channelId, String ext1, String ext2, String ext3) {
        // The tip text is chosen by whether type equals "video", so any other value, such as
        // "voice", gets the second text. type must be non-null, or equals throws before the
        // request is built.
        mModel.callUser(userId, type, callAgree, channelId, ext1, ext2, ext3).compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataWithTip(lifecycleHolder.getActivity(), type.equals("video") ? "视频呼叫" : "语音呼叫"))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        Gson sonGson = new Gson();
                        // The untyped response is turned into JSON and parsed back into a
                        // CallRoomInfo, which turns a generic map-shaped object into the typed
                        // room info.
                        CallRoomInfo callRoomInfo = gson.fromJson(sonGson.toJson(o), new TypeToken<CallRoomInfo>() {
                        }.getType());
                        mRootView.onResult(resultType, callRoomInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Unlike most failure paths here, the view receives the Throwable itself
                        // as the payload, so it can inspect the cause.
                        mRootView.onResult(errorType, t);
                    }
                });
    }

    /**
     * Fetches the call charge data for userId and hands the CallChargeData to the view.
     */
    public void getCallGold2(int resultType, int errorType, String userId) {
        mModel.getCallGold(userId)
                .compose(RxTransformers.bindLifecycleOnce(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {
                    @Override
                    public void onNext(CallChargeData o) {
                        mRootView.onResult(resultType, o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A caller that passes 0 or a negative errorType gets no view callback on
                        // failure. For example, errorType 0 leaves the error with errorHandler
                        // alone.
                        if (errorType > 0) {
                            mRootView.onResult(errorType, null);
                        }
                    }
                });
    }

    /**
     * Requests the logged-in user's own info; the id comes from LoginUserService, not from an
     * argument.
     */
    public void getUserInfo2(int resultType) {
        // Returns without any callback when the model or view is gone, so calls that come late do
        // nothing.
        if(mModel == null  || mRootView == null){
            return;
        }
        mModel.getUserInfo(LoginUserService.getInstance().getId())
                .compose(RxTransformers.bindLifecycleOnce(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(resultType, o);
                    }
                });
    }

    /**
     * Sends the chat-up request with nikeName, userId, path, netAdId, lazager and gender.
     * className and age are used only for the local pickup-list record below.
     */
    public void accordChatUp2(int resultType, String nikeName, String userId, String path, String className, String age, String netAdId, String lazager, String gender) {
        mModel.accordChatUp(nikeName, userId, path, netAdId, lazager, gender)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject o) {
                        // Only a response carrying giftImg counts as success. A null body, or one
                        // without that key, causes no local writes and no view callback.
                        if (o != null && o.has("giftImg")) {
                            // With no activity the gift animation cannot be shown, so the local
                            // records and the view callback are skipped as well.
                            if (lifecycleHolder.getActivity() == null) {
                                return;
                            }
                            // Both stores are keyed by the logged-in user's id. They are written
                            // before the animation, so the local record exists even if showing the
                            // gift fails.
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), nikeName, true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), nikeName, age, className));
                            // Shows the gift from the giftImg URL string on the current activity,
                            // then signals the view with a null payload.
                            GiftAnimationView.showGift(lifecycleHolder.getActivity(), o.get("giftImg").getAsString());
                            mRootView.onResult(resultType, null);
                        }
                    }
                });
    }

    /**
     * Asks for microphone and camera access together. The outcome goes to the callback, not to
     * onResult, and errors go to errorHandler.
     */
    public void requestMediaPermissions(FragmentActivity activity, PermissionHelper.PermissionCallback callback) {
        PermissionHelper.requestPermissions(callback, new RxPermissions(activity), errorHandler, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * 上传视频到cos
     *
     * @param type
     * @param entryPath
     * @param cosBucketPath
     * @param cosBucketName
     * @param loading
     */
    public void uploadVideoWithTencentSecret(int type, String
            entryPath, String cosBucketPath, String cosBucketName, boolean loading) {
        // The chain first fetches credentials, then concatMaps into the upload, so the upload
        // starts only after that response arrives. When loading is true, the loader shows at
        // subscription; doFinally hides it on success, error or disposal. Because of observeOn,
        // the URL reaches the view on the main thread.
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(wrapBean -> fetchSecretAndUpload(entryPath, cosBucketPath, cosBucketName, wrapBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingIf(loading, disposable))
                .doFinally(this::hideLoading)
                .compose(LifecycleTransformers.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String url) {
                        // The view receives the uploaded file's URL under the type the caller
                        // gave.
                        AppLogger.log("==============onSuccess" + url);
                        mRootView.onResult(type, url);
                    }
                });
    }

    /**
     * The Disposable is not used; the loader is shown only when loading is true.
     */
    private void showLoadingIf(boolean loading, Disposable d) throws Exception {
        if (loading) mRootView.showLoading();
    }

    /**
     * Runs from doFinally, so it is called even when loading was false and no loader was shown.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    // Uploads with the temporary COS credentials once the secret request succeeded
    private ObservableSource<String> fetchSecretAndUpload(String entryPath, String bucketPath, String bucketName, ResponseWrapBean result) throws Exception {
        // A code of 0 is the only one treated as success. For any other code, the request's
        // message and code are wrapped in an ApiException, which ends the chain in errorHandler,
        // so the view gets no onResult.
        if (result.getCode() == 0) {
            // Assumes that on success the data is a TencentCosSecretBean; any other type throws
            // ClassCastException here.
            TencentCosSecretBean cosSecretBean = (TencentCosSecretBean) result.getData();
            return createCosUploadObservable(entryPath, bucketPath, bucketName, cosSecretBean)
                    .compose(LifecycleTransformers.bindLifecycle(mRootView));
        } else {
            return Observable.error(new ApiException(result.getMessage(), result.getCode()));
        }
    }

    /**
     * Lazy: nothing uploads until subscription, and each new subscription starts its own upload of
     * entryPath.
     */
    public final Observable<String> createCosUploadObservable(String entryPath, String bucketPath, String bucketName, TencentCosSecretBean cosSecretBean) {
        return Observable.create(e -> uploadToCos(entryPath, bucketPath, bucketName, cosSecretBean, e));
    }

    /**
     * Passes the temporary secret id, secret key and session token from the credential bean
     * straight to the uploader, together with the target bucket path and name.
     */
    private void uploadToCos(String entryPath, String bucketPath, String bucketName, TencentCosSecretBean cosSecretBean, ObservableEmitter<String> emitter) throws Exception {
        CosUploader.getInstance().upload2(application, entryPath, bucketPath, bucketName,
                null, cosSecretBean.getTmpSecretId(),
                cosSecretBean.getTmpSecretKey(), cosSecretBean.getSessionToken(),
                new CosUploader.UploadCallback() {
                    @Override
                    public void onSuccess2(String url) {
                        // Emits exactly one URL and then completes, so concatMap finishes and the
                        // outer stream can end.
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail2(int error, String msg) {
                        // The uploader's code and message become an ApiException, so upload
                        // failures reach errorHandler the same way as credential failures.
                        emitter.onError(new ApiException(msg, error));
                    }
                });
    }

    /**
     * 女神私信
     * girlChatup
     *
     * @param resultType
     * @param userId
     * @param face
     * @param nickname
     * @param age
     * @param clazzName
     * @param md5
     * @param lazager
     */
    public void girlChatup2(int resultType, String userId, String face, String nickname, int age, String clazzName, String md5, String lazager) {
        // Only userId, clazzName, md5 and lazager are sent. face, nickname and age are used only
        // to build the result for the view.
        mModel.girlChatup(userId, clazzName, md5, lazager)
                .compose(RxTransformers.bindLifecycleOnce(mRootView))
                .compose(ResponseHandler.dataWithMessage(lifecycleHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Records locally, under the logged-in user's id, that userId has been
                        // contacted, before the view is notified.
                        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                        // The view receives a ClipChatUpResultBean built from the caller's
                        // arguments rather than from the response body.
                        mRootView.onResult(resultType, new ClipChatUpResultBean(userId, nickname, face, 1, age));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class cleans up first; then the injected references are dropped so the
        // presenter does not keep the activity provider or application alive.
        super.onDestroy();
        // After this, methods that read lifecycleHolder or errorHandler should no longer be
        // called.
        this.errorHandler = null;
        this.lifecycleHolder = null;
        this.helper = null;
        this.application = null;
    }
}
