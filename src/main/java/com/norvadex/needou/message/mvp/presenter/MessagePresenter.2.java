package com.norvadex.needou.message.mvp.presenter;

import app.net.response.ResponseHandler;
import app.file.storage.CosUploader;
import app.file.storage.StoragePaths;
import app.util.rx.RxTransformers;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import android.app.Application;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    public RxErrorHandler errorHandler;

    public Application application;

    public ImageLoader2 cacheManager;

    public ActivityProvider activityProvider;

    public Disposable disposable;
    public Runnable pendingTask;

    // Uploads to the COS bucket with the temporary credentials and forwards the uploader's result to the emitter.
    private void uploadToCos(String file, String object, TencentCosSecretBean tencentCosSecretBean, ObservableEmitter<String> delegateEmitter) throws Exception {
        CosUploader.getInstance().upload2(application, "example-bucket-1000000000", file, object, null, tencentCosSecretBean.getTmpSecretId(), tencentCosSecretBean.getTmpSecretKey(), tencentCosSecretBean.getSessionToken(), new CosUploader.UploadCallback() {
            @Override
            public void onSuccess2(String url) {
                // Emits exactly one URL and then completes.
                delegateEmitter.onNext(url);
                delegateEmitter.onComplete();
            }

            @Override
            public void onFail2(int errorCode, String msg) {
                // The uploader's error code and message are wrapped in an ApiException, in the
                // same form as a failed credential response.
                delegateEmitter.onError(new ApiException(msg, errorCode));
                delegateEmitter.onComplete();
            }
        });
    }

    // Starts the upload once the temporary COS credentials were fetched successfully.
    private ObservableSource onSecretFetchedForUpload(String localFile, ResponseWrapBean<TencentCosSecretBean> response) throws Exception {
        // Only code 0 counts as success; any other code becomes an ApiException with the server's
        // message and code, so it reaches subscribers as an error.
        if (response.getCode() == 0) {
            // The object key is derived from the local file path, so the same file always maps to
            // the same key.
            String key = StoragePaths.audioObjectKey(localFile);
            TencentCosSecretBean secret = response.getData();
            return uploadCosFile(key, localFile, secret);
        } else {
            return Observable.error(new ApiException(response.getMessage(), response.getCode()));
        }
    }

    private ObservableSource requestAddExclusiveGreeting(int type, int duration, long chatId, String localAudioPath) throws Exception {
        return mModel.addExclusiveGreeting(2, localAudioPath, 0, type, duration,
                chatId);
    }

    private ObservableSource requestEditExclusiveGreeting(String audioId, int type, int duration, long chatId, String localAudioPath) throws Exception {
        return mModel.editExclusiveGreeting(audioId, 2, localAudioPath, 0,
                type, duration, chatId);
    }

    // Starts the upload once the temporary COS credentials were fetched successfully.
    private ObservableSource onSecretFetchedForUploadSecond(String localFile, ResponseWrapBean<TencentCosSecretBean> response) throws Exception {
        // Same rule as the first callback: only code 0 starts the upload.
        if (response.getCode() == 0) {
            String key = StoragePaths.audioObjectKey(localFile);
            TencentCosSecretBean secret = response.getData();
            return uploadCosFile(key, localFile, secret);
        } else {
            return Observable.error(new ApiException(response.getMessage(), response.getCode()));
        }
    }

    public void unfollowUser(int position, String userId) {
        // Scheduler switching is applied before ResponseHandler.dataOnly unwraps the response.
        mModel.unfollowsUser(userId).compose(RxTransformers.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(Object object) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onNext ignores the payload, so the view is told only on completion; an error
                // goes to the error handler and the follow state shown stays unchanged.
                mRootView.notifyFollowChanged(true);
                // Passes the list position back so the view can update that row.
                mRootView.onUnfollowed(position, null);
            }
        });
    }
}
