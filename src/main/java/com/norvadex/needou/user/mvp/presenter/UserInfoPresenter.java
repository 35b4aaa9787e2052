package com.norvadex.needou.user.mvp.presenter;

import roomDesc.log.AppLogger;

import app.roomDesc.core.http.image.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import app.lifecycle.api.contract.user.info.UserApi;
import app.lifecycle.api.contract.user.info.UserInfoView;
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

public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public RxErrorHandler errorHandler;
    public Application application;
    public ImageLoader imageHelper;
    public ActivityProvider activityProvider;
    public Timer timer;
    public TimerTask timerTask;
    public int counter;
    public int pageNum;
    public int secondsLeft;

    // Counts down one second per message and reports the remaining time to the view
    public Handler countdownHandler = new Handler() {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The decrement runs before the view check, so the count keeps advancing even while no
            // view is attached.
            secondsLeft--;

            if (mRootView == null) {
                return;
            }

            mRootView.showCountdown(secondsLeft);
            // The finish callback runs only when a tick lands exactly on zero; a count that starts
            // at zero or below never triggers it.
            if (secondsLeft == 0) {
                onCountdownFinished();
            }
        }
    };

    public UserInfoPresenter(UserApi model, UserInfoView rootView) {
        super(model, rootView);
    }

    private void saveImageToCache(String imgUrl, ObservableEmitter<String> emitter)
            throws Exception {
        // get() blocks until Glide has the decoded bitmap, and a load failure is thrown to the
        // caller instead of being emitted.
        Bitmap bitmap =
                Glide.with(application).asBitmap().load(imgUrl).submit().get();//同步方法一定要放在子线程

        FileUtils.saveBitmapToGallery(application, bitmap);
        // "success" is emitted only after the bitmap has been written to the gallery.
        emitter.onNext("success");
        emitter.onComplete();
    }

    // Uploads a file to Tencent COS with the temporary credentials and emits the result
    private void uploadToCos(String path, String fileName, TencentCosSecretBean secretBean,
            ObservableEmitter<String> emitter) throws Exception {
        CosUploader.getInstance().upload(application, "example-bucket-APPID", path, fileName,
                null, secretBean.getTmpSecretId(), secretBean.getTmpSecretKey(),
                secretBean.getSessionToken(), new CosUploader.UploadCallback() {

                    // The URL is emitted once, then the stream completes.
                    @Override public void onSuccess(String url) {
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override public void onFailure(int errorCode, String msg) {
                        AppLogger.log("========onFailure" + errorCode + "               " + msg);
                        // A failed upload ends the stream with the COS error code; onComplete is
                        // not called on this path.
                        emitter.onError(new ApiException(msg, errorCode));
                    }
                });
    }

    private ObservableSource requestSetVoice(int voiceTime, int voiceTags, String voiceLabel)
            throws Exception {
        return mModel.setVoice(voiceLabel, voiceTime, voiceTags);
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private ObservableSource requestCallPrice(int callPrice, String timedataID
        , List bags) throws Exception {
        // The options reach the view before the price request is sent, whatever that request
        // returns.
        mRootView.showCallPriceOptions(callPrice, bags);
        return mModel.getCallPrice(timedataID);
    }

    private void onRequestSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingOnFinally() throws Exception {
        mRootView.hideLoading();
    }

    private ObservableSource fetchCosSecret(String filePath, String type, ResponseWrapBean<TencentCosSecretBean> response)
            throws Exception {
        // Code 0 is the only success value; any other code ends the chain with an ApiException
        // carrying the server's message and code, so no upload starts.
        if (response.getCode() == 0) {
            return createCosUpload(filePath, type, response.getData());
        }

        return Observable.error(new ApiException(response.getMessage(), response.getCode()));
    }

    private ObservableSource translateTrendsText(TrendsBean trendsBean, String targetLanguage
        , String content, TransLanguageTextBean response)
        throws Exception {
        // The bean keeps this earlier translation even if the following request fails.
        trendsBean.setTranslatorsText(response.getDst());
        return mModel.onTransLanguageText(targetLanguage, content);
    }

    private ObservableSource requestSetAvatar(String imgUrl) throws Exception {
        return mModel.setAvatar(imgUrl);
    }

    private ObservableSource requestRealPeopleAuth(String authFilePath) throws Exception {
        return mModel.submitRealPeopleAuth(authFilePath);
    }

}
