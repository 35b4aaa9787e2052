package com.norvadex.needou.message.mvp.presenter;

import app.file.storage.CosUploader;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import roomDesc.log.AppLogger;
import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    public Disposable aiChatDisposable;
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Disposable disposable;
    public Application application;
    public ImageLoader2 cacheManager;
    public Runnable pendingTask;

    public MessagePresenter(ChatService model, LorsaFenCallbacks rootView) {
        super(model, rootView);
    }

    // Uploads the file to COS with the temporary credentials and emits the callback's result
    private void performCosUpload(String cosPath, String filePath, TencentCosSecretBean data, ObservableEmitter<String> emitter) throws Exception {
        CosUploader.getInstance().upload2(
                application,
                "example-bucket-0000000000",
                cosPath,
                filePath,
                null,
                data.getTmpSecretId(),
                data.getTmpSecretKey(),
                data.getSessionToken(), new CosUploader.UploadCallback() {
                    @Override
                    public void onSuccess2(String url) {
                        // Emits exactly one URL and then completes, so the downstream step
                        // receives a single value.
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail2(int statusCode, String errorMsg) {
                        AppLogger.log("========onFailure"+statusCode +"               "+errorMsg);
                        // The upload status code is kept in the ApiException so the error handler
                        // can act on it.
                        emitter.onError(new ApiException(errorMsg, statusCode));
                    }
                }
        );
    }
    private void saveImageToGallery(String imageUrl, ObservableEmitter<String> emitter) throws Exception {
        // submit().get() blocks until the bitmap is loaded. Glide rejects this call on the main
        // thread, so it must run on a background scheduler.
        Bitmap bitmap = Glide.with(application)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get();

        FileUtils.saveBitmapToGallery(application, bitmap);
        // "success" is emitted only after the bitmap has been written to the gallery.
        emitter.onNext("success");
        emitter.onComplete();
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
    private ObservableSource appendThenFetch(ArrayList<String> tmpImages, List imgs) throws Exception {

        // This mutates the caller's list in place, adding the newly uploaded images before the
        // next request.
        tmpImages.addAll(imgs);
        return mModel.qA();
    }
    private ObservableSource sendGoldCall(int callType2, String userId, List imgs) throws Exception {
        // The view is given the uploaded images before the gold-call request is made.
        mRootView.onImagesUploaded(callType2,imgs);
        return mModel.getCallGold(userId);
    }
    private ObservableSource addGreeting(int dynamicId, long type, String content) throws Exception {
        return mModel.addExclusiveGreeting(1, content, dynamicId, 0, 0, type);
    }


    private ObservableSource editGreeting(String otherId, int dynamicId, long type, String content) throws Exception {
        return mModel.editExclusiveGreeting(otherId, 1, content, dynamicId, 0, 0, type);
    }
    private ObservableSource uploadAudioFile(String localPath, ResponseWrapBean responseWrapBean) throws Exception {
        // A code of 0 is the only success. Any other code becomes an ApiException carrying the
        // server's message and code, so the upload step is skipped and the error goes downstream.
        if (responseWrapBean.getCode() == 0) {
            String cosPath = StoragePaths.audioObjectKey(localPath);
            // The cast assumes the payload of a successful response is always a
            // TencentCosSecretBean.
            return uploadCosFile(cosPath, localPath, (TencentCosSecretBean) responseWrapBean.getData());
        } else {
            return Observable.error(new ApiException(responseWrapBean.getMessage(), responseWrapBean.getCode()));
        }
    }
    private ObservableSource handleCosSecret(String cosPath, String filePath, ResponseWrapBean responseWrapBean) throws Exception {
        // Same rule as uploadAudioFile. Only code 0 goes on to the upload, and the caller supplies
        // the object key instead of deriving it from the local path.
        if (responseWrapBean.getCode() == 0) {
            AppLogger.log("=========TODO    cosPath= "+cosPath+"              filePath= "+filePath);
            return uploadToCos(cosPath, filePath, (TencentCosSecretBean) responseWrapBean.getData());
        } else {
            return Observable.error(new ApiException(responseWrapBean.getMessage(), responseWrapBean.getCode()));
        }
    }
}
