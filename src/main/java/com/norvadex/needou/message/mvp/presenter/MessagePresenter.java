/*
 * Presenter for the chat and message screens. Each public method starts one server request through
 * the ChatService model, ties it to the view's lifecycle, and passes the unwrapped result or a
 * status to the LorsaFenCallbacks view, usually under a request id the caller chooses. File
 * uploads take two steps: the model supplies temporary COS credentials, CosUploader uploads the
 * file, and the resulting URL feeds a follow-up request such as a greeting save, an audio-to-text
 * conversion or a voice translation. Translations are cached in MessageTransDao; each translate
 * method checks the cache first, and successful results are written back. AI replies and voice
 * translations poll, asking again while the answer is pending and until a retry budget runs out.
 */
package com.norvadex.needou.message.mvp.presenter;

import app.file.storage.CosUploader;
import app.file.storage.FileUtils;
import app.file.storage.StoragePaths;
import com.jess.arms.http.imageloader.ImageLoader;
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
import app.net.response.ResponseHandler;
import app.util.rx.RxTransformers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import app.core.util.text.DebugPrinter;
import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import lib.base.util.context.DeviceInfo;
import lib.feature.sdk.common.net.rx.RxUtils;
import app.tracking.events.ErrorReporter;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonres.bean.EvaluationBean;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MsgHomePageBean;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.expose.model.GoldRedPacketResultBean;
import com.norvadex.needou.expose.model.group.GroupApplyMemberBean;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.GetGroupTypeBean;
import com.norvadex.needou.message.mvp.model.entity.GroupChatData;
import com.norvadex.needou.message.mvp.model.entity.GroupType;
import com.norvadex.needou.message.mvp.model.entity.QABean;
import com.norvadex.needou.message.mvp.model.entity.SystemRecommendBean;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropDetailBean;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import core.common.base.util.TextUtil2;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import core.app.common.picture.GlideEngine;
import core.app.common.picture.PictureStyles;
import app.db.dao.ExpandMenuDao;
import app.db.dao.MessageTransDao;
import app.module.core.data.rx.lifecycle.RxLifecycleUtils;
import app.module.core.net.transformer.ResponseTransformers;
import app.lifecycle.api.impl.FileCompressor;
import core.app.common.picture.OnRefreshListener;
import app.ui.listener.OnSingleClickListener;
import android.text.TextUtils;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.GoldPigRedPacketStatus;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import android.os.Handler;
import android.os.Looper;
import app.module.common.base.rx.transformer.LifecycleTransformers;
import android.Manifest;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.net.entity.GroupEnterChatBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.ChatBanner;
import com.norvadex.needou.message.mvp.model.entity.GoddessBean;
import com.norvadex.needou.message.mvp.model.entity.GroupEnterEventBean;
import com.norvadex.needou.message.mvp.model.entity.IntimacyLevelAward;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.CommonWordBeanV2;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.bean.IntimateIllustrate;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.RedReceiveBean;
import com.tencent.qcloud.tim.uikit.modules.message.custom.UserDetailCardData;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import app.db.dao.InviteDao;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.message.mvp.model.entity.ChatMemberBean;
import com.norvadex.needou.message.mvp.model.entity.MatchUser;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import component.common.permission.PermissionHelper.PermissionCallback;
import app.lifecycle.api.impl.ImageListCompressor;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import core.module.common.data.net.rx.RxLifecycleTransformers;
import app.common.util.text.StringUtil;
import com.norvadex.needou.commonres.bean.AiTips;
import com.norvadex.needou.commonres.bean.MessageTranslateVoiceBean;
import com.norvadex.needou.commonres.bean.Remark;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.GroupTreasuryUserBean;
import com.norvadex.needou.message.mvp.model.entity.SetRemarkName;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import io.reactivex.ObservableOnSubscribe;
import app.core.util.helper.RxViewHelper;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.expose.model.GoldPigRedPacketResultBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.message.mvp.model.entity.GroupSpecialMsgBean;
import com.norvadex.needou.message.mvp.model.entity.chatroom.ChatRoomManagerBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import java.util.Map;

/**
 * Extends the framework's BasePresenter, with ChatService as mModel and LorsaFenCallbacks as
 * mRootView. Every view callback in this class goes to mRootView, either directly or through the
 * accessor methods at the end. The public fields below are read by most requests, so they have to
 * be set before the first call.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    /**
     * The subscription of the AI reply request in flight. AiTipSubscriber.onSubscribe stores it,
     * and requestAiAutoChat disposes it when a new run starts with a count of 20, so a late reply
     * from the old run cannot reach the view.
     */
    public Disposable aiChatDisposable;
    /**
     * Passed to every ErrorHandleSubscriber built here and to the permission helpers. onDestroy
     * sets it to null.
     */
    public RxErrorHandler errorHandler;
    /**
     * Supplies the current activity to the response transformers, navigation, the picture selector
     * and permission requests. The methods use its getActivity, getCurrentActivity or provide.
     * onDestroy sets it to null.
     */
    public ActivityProvider activityProvider;
    /**
     * Disposed by cancelPendingUpload when it is set and still live.
     */
    public Disposable disposable;
    /**
     * Context for COS uploads, Glide loads, string lookups and ConfigService storage. onDestroy
     * sets it to null.
     */
    public Application application;
    public ImageLoader cacheManager;
    /**
     * The delayed AI retry that AiTipSubscriber last posted. requestAiAutoChat removes it from
     * ThreadUtils when a new run starts, so a poll from the cancelled run cannot call it again.
     */
    public Runnable pendingTask;
    /** Handed to the chat input (InputLayout.setmErrorHandler); runs on the main thread. */
    public Handler handler = new Handler(Looper.getMainLooper());

    public MessagePresenter(ChatService model, LorsaFenCallbacks rootView) {
        super(model, rootView);
    }

    // Uploads the file to COS with the temporary credentials and emits the callback's result
    private void performCosUpload(String cosPath, String filePath, TencentCosSecretBean data, ObservableEmitter<String> emitter) throws Exception {
        // The upload runs asynchronously. The Observable from uploadToCos(String, String,
        // TencentCosSecretBean) ends only when one of the two callbacks below fires. cosPath is
        // the object key and filePath the local file, in upload2's third and fourth positions, and
        // the null between the path and the secret id is passed as is.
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
                        // The URL reported by the uploader is the single item of the stream;
                        // uploadFile's callers receive it in their concatMap steps.
                        emitter.onNext(url);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail2(int statusCode, String errorMsg) {
                        AppLogger.log("========onFailure"+statusCode +"               "+errorMsg);
                        // The failure becomes an ApiException that carries the uploader's status
                        // code, so downstream onError handlers can test getCode the same way as
                        // for a server error code.
                        emitter.onError(new ApiException(errorMsg, statusCode));
                    }
                }
        );
    }
    /**
     * Runs inside Observable.create from savePhoto. Glide's submit().get() blocks the calling
     * thread until the bitmap is decoded; the bitmap is then written to the gallery and the fixed
     * text "success" is emitted. A load or save exception thrown from here is turned into onError
     * by Observable.create, so it reaches the shared handler.
     */
    private void saveImageToGallery(String imageUrl, ObservableEmitter<String> emitter) throws Exception {
        Bitmap bitmap = Glide.with(application)
                .asBitmap()
                .load(imageUrl)
                .submit()
                .get();

        FileUtils.saveBitmapToGallery(application, bitmap);
        emitter.onNext("success");
        emitter.onComplete();
    }

    /**
     * The doOnSubscribe hook of uploadFile. It shows the view's loading state when the credential
     * request is subscribed, before any network work. The subscribeOn(main) placed after it in
     * uploadFile makes it run on the main thread.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
    /**
     * The flatMap step of loadSystemRecommend. It copies the unwrapped recommendation list into
     * tmpImages, the list that onNext later edits and hands to the view, and then switches the
     * chain to the QA request. Because the copy happens before the QA request is subscribed, the
     * list is complete by the time the QA bean arrives.
     */
    private ObservableSource appendThenFetch(ArrayList<Object> tmpImages, List imgs) throws Exception {

        tmpImages.addAll(imgs);
        return mModel.qA();
    }
    /**
     * The flatMap step of loadAdvertList. It hands the advert list to the view, with the advert
     * type first, and then returns the call-gold request, subscribed on io. loadAdvertList passes
     * its gender argument here as userId.
     */
    private ObservableSource sendGoldCall(int callType2, String userId, List imgs) throws Exception {
        mRootView.onImagesUploaded(callType2,imgs);
        return mModel.getCallGold(userId).subscribeOn(Schedulers.io());
    }
    /**
     * Builds the add request: the constant 1 first, then the uploaded content, dynamicId, two
     * zeros and type. uploadGreetingAudio passes the duration as dynamicId and the time as type.
     * The image paths use 2 in the first slot instead.
     */
    private Observable<ResponseWrapBean<Object>> addGreeting(int dynamicId, long type, String content) throws Exception {
        return mModel.addExclusiveGreeting(1, content, dynamicId, 0, 0, type);
    }


    /**
     * Edit counterpart of addGreeting for the greeting otherId, with the same constant 1 and zero
     * slots. downloadExclusiveGreeting fills it with the greeting id, the duration, the creation
     * time and the string the upload emitted.
     */
    private Observable<ResponseWrapBean<Object>> editGreeting(String otherId, int dynamicId, long type, String content) throws Exception {
        return mModel.editExclusiveGreeting(otherId, 1, content, dynamicId, 0, 0, type);
    }
    /**
     * The concatMap step of startAudioConvert. A code of 0 means the credentials arrived, and the
     * local file is uploaded under StoragePaths.audioObjectKey of its path. Any other code ends
     * the chain with an ApiException holding the server's message and code. The data is cast to
     * TencentCosSecretBean because the wrapper is raw here.
     */
    private ObservableSource uploadAudioFile(String localPath, ResponseWrapBean responseWrapBean) throws Exception {
        if (responseWrapBean.getCode() == 0) {
            String cosPath = StoragePaths.audioObjectKey(localPath);
            return createUploadSource(cosPath, localPath, (TencentCosSecretBean) responseWrapBean.getData());
        } else {
            return Observable.error(new ApiException(responseWrapBean.getMessage(), responseWrapBean.getCode()));
        }
    }
    /**
     * The concatMap step of uploadFile. On code 0 the upload goes through uploadToCos(String,
     * String, TencentCosSecretBean), which is performCosUpload, with the object key and local path
     * the caller chose. Any other code becomes an ApiException, which skips the follow-up request
     * the caller chained after the upload.
     */
    private ObservableSource handleCosSecret(String cosPath, String filePath, ResponseWrapBean responseWrapBean) throws Exception {
        if (responseWrapBean.getCode() == 0) {
            AppLogger.log("=========TODO    cosPath= "+cosPath+"              filePath= "+filePath);
            return uploadToCos(cosPath, filePath, (TencentCosSecretBean) responseWrapBean.getData());
        } else {
            return Observable.error(new ApiException(responseWrapBean.getMessage(), responseWrapBean.getCode()));
        }
    }


    // Uploads to the COS bucket with the temporary credentials and forwards the uploader's result to the emitter.
    private void uploadToCos(String file, String object, TencentCosSecretBean tencentCosSecretBean, ObservableEmitter<String> delegateEmitter) throws Exception {
        // Uploads to a different bucket name than performCosUpload. createUploadSource passes the
        // object key as file and the local path as object, which matches the order upload2
        // receives in performCosUpload.
        CosUploader.getInstance().upload2(application, "example-bucket-1000000000", file, object, null, tencentCosSecretBean.getTmpSecretId(), tencentCosSecretBean.getTmpSecretKey(), tencentCosSecretBean.getSessionToken(), new CosUploader.UploadCallback() {
            @Override
            public void onSuccess2(String url) {
                // The uploaded URL is emitted once, and the stream completes so that concatMap can
                // move on.
                delegateEmitter.onNext(url);
                delegateEmitter.onComplete();
            }

            @Override
            public void onFail2(int errorCode, String msg) {
                delegateEmitter.onError(new ApiException(msg, errorCode));
                delegateEmitter.onComplete();
            }
        });
    }

    // Starts the upload once the temporary COS credentials were fetched successfully.
    private ObservableSource onSecretFetchedForUpload(String localFile, ResponseWrapBean<TencentCosSecretBean> response) throws Exception {
        // Used by uploadCosFile. The object key comes from StoragePaths.audioObjectKey of the
        // local path. A non-zero code ends the chain with an ApiException holding the server's
        // message and code.
        if (response.getCode() == 0) {
            String key = StoragePaths.audioObjectKey(localFile);
            TencentCosSecretBean secret = response.getData();
            return createUploadSource(key, localFile, secret);
        } else {
            return Observable.error(new ApiException(response.getMessage(), response.getCode()));
        }
    }

    /**
     * Add request with the constant 2 in the first slot; the voice paths use 1 there.
     * uploadExclusiveGreeting passes width, height and length into the type, duration and chatId
     * slots, and the uploaded URL as localAudioPath.
     */
    private Observable<ResponseWrapBean<Object>> requestAddExclusiveGreeting(int type, int duration, long chatId, String localAudioPath) throws Exception {
        return mModel.addExclusiveGreeting(2, localAudioPath, 0, type, duration,
                chatId);
    }

    /**
     * Edit counterpart of requestAddExclusiveGreeting. uploadGreetingImage passes the greeting id
     * as audioId, then width, height and time into the type, duration and chatId slots, with the
     * uploaded URL as the content.
     */
    private ObservableSource requestEditExclusiveGreeting(String audioId, int type, int duration, long chatId, String localAudioPath) throws Exception {
        return mModel.editExclusiveGreeting(audioId, 2, localAudioPath, 0,
                type, duration, chatId);
    }

    // Starts the upload once the temporary COS credentials were fetched successfully.
    private ObservableSource onSecretFetchedForUploadSecond(String localFile, ResponseWrapBean<TencentCosSecretBean> response) throws Exception {
        // Same steps as onSecretFetchedForUpload. It is used by translateMessage(int, String,
        // String, long, MessageInfo, String), which passes its local file argument s1 as
        // localFile.
        if (response.getCode() == 0) {
            String key = StoragePaths.audioObjectKey(localFile);
            TencentCosSecretBean secret = response.getData();
            return createUploadSource(key, localFile, secret);
        } else {
            return Observable.error(new ApiException(response.getMessage(), response.getCode()));
        }
    }

    /**
     * Unfollows the user. The view is told in onComplete, so success is reported even when the
     * response emits no item: first notifyFollowChanged(true), then onUnfollowed with the list
     * position and null. Errors go only to the shared handler.
     */
    public void unfollowUser(int position, String userId) {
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
                mRootView.notifyFollowChanged(true);
                mRootView.onUnfollowed(position, null);
            }
        });
    }

    /**
     * Posts the pay log and ignores the result. A failure reaches only the shared handler, and the
     * view is never called.
     */
    public void savePayLog2()
    {
        mModel.savePayLog().compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler)
        {
            @Override
            public void onNext(@NonNull Object bean)
            {

            }
        });
    }

    /**
     * Loads one page of the man video list for searchKey, with the loading indicator that
     * applyWithLoading adds. The page goes to the view under requestId. The onComplete and onError
     * overrides only call super, so errors are left to the shared handler.
     */
    public void loadManVideoList(int requestId, int page, String searchKey)
    {
        mModel.manVideoShowMeList(page, searchKey).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<ManVideoSourceBeans>(errorHandler)
        {
            @Override
            public void onNext(@NonNull ManVideoSourceBeans bean)
            {
               ((LorsaFenCallbacks) getManVideoView(MessagePresenter.this)).onResult(requestId, bean);
            }

            @Override
            public void onComplete()
            {
                super.onComplete();
               
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable t)
            {
                super.onError(t);
            }
        });
    }

    /**
     * Saves a new common word. When the response JSON has an "id", the view gets a CommonWordBean
     * with that id and the text the caller sent, not text returned by the server. A response
     * without "id" produces no callback at all.
     */
    public void addCommonWord(int actionId,String text,int type)
    {
        mModel.addCommonWords(text, type).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler)
                {
                    @Override
                    public void onNext(JsonObject jsonObject)
                    {
                        if (jsonObject.has("id"))
                        {
                            InputTextQuickReplyLayout.CommonWordBean commonWordBean = new InputTextQuickReplyLayout.CommonWordBean();
                            commonWordBean.setId(jsonObject.get("id").getAsString());
                            commonWordBean.setContent(text);
                            ((LorsaFenCallbacks) getCommonWordView(MessagePresenter.this)).onResult(actionId, commonWordBean);
                        }
                    }

                });
    }

    /**
     * Fetches the short user info for userId on page pageId and forwards the unwrapped
     * SampleUserInfoBean under actionId. Errors go only to the shared handler.
     */
    public void loadSampleUserInfo(int actionId, String userId, String pageId)
    {
        mModel.getSampleUserInfoBean(userId, pageId).compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<SampleUserInfoBean>(errorHandler)
        {
            @Override
            public void onNext(@NonNull SampleUserInfoBean sampleUserInfoBean)
            {
                ((LorsaFenCallbacks) getSampleUserInfoView(MessagePresenter.this)).onResult(actionId, sampleUserInfoBean);
            }
        });
    }

    /**
     * Files a report through reportUser2 with empty second and third keys, reportType as the
     * index, the constant 3 as sub and content in the elapsedTime slot. On success the user sees
     * the success toast and the view gets result 19.
     */
    public void sendMessage(String userId,int reportType,String content,String pageId,int idType)
    {
        reportUser2(userId, "", "", reportType, 3, content, pageId, idType);
    }



    /**
     * Asks the server to enter a group chat with the given content, page, page type and id type,
     * and forwards the GroupChatData under actionId.
     */
    public void enterGroup(int actionId, String userId, String content, String pageId, int pageType, int idType)
    {
        mModel.enterGroupChat(userId, content, pageId, pageType, idType).compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<GroupChatData>(errorHandler)
        {
            @Override
            public void onNext(@NonNull GroupChatData sampleUserInfoBean)
            {
                ((LorsaFenCallbacks) getGroupChatView(MessagePresenter.this)).onResult(actionId, sampleUserInfoBean);
            }

        });
    }

    /**
     * Loads the airdrop detail for number and forwards the AirdropDetailBean under actionId.
     * applyWithFlag is given true here.
     */
    public void loadAirdropDetail(int actionId, String userId, String number)
    {
        mModel.airdropDetail(userId, number).compose(RxUtils.applyWithFlag(mRootView, true))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<AirdropDetailBean>(errorHandler)
        {
            @Override
            public void onNext(@NonNull AirdropDetailBean sampleUserInfoBean)
            {
                ((LorsaFenCallbacks) getAirdropDetailView(MessagePresenter.this)).onResult(actionId, sampleUserInfoBean);
            }
        });
    }

    /**
     * Submits an appraisal after converting songIds with DebugPrinter.convert; selectedList itself
     * is not sent. On success the view gets the caller's selectedList back, not the response, so
     * it can mark exactly what the user chose.
     */
    public void submitAppraise2(int actionId, String content, String pageId, List<Integer> emojiVoiceIdList, int songName, String pageType, int vmPageType, List<EvaluationBean> selectedList, String group, String songIds) {
        mModel.submitAppraise(content,pageId,emojiVoiceIdList,songName,pageType,vmPageType, group, DebugPrinter.convert(songIds)).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        ((LorsaFenCallbacks) getAppraiseView(MessagePresenter.this)).onResult(actionId,selectedList);
                    }
                });
    }

    /**
     * Ends the temporary chat with userId. The request is bound until ActivityEvent.DESTROY, and
     * the view gets a null result under actionId in onComplete, which also fires when no item is
     * emitted.
     */
    public void destroyTemporaryChat(int actionId, String userId)
    {
        mModel.temporaryDestroy(userId).compose(RxUtils.applyUntilEvent(mRootView,ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler)
                {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ((LorsaFenCallbacks) getDestroyView(MessagePresenter.this)).onResult(actionId, null);
                    }

                    @Override
                    public void onNext(@NonNull Object sampleUserInfoBean)
                    {

                    }

                });
    }

    /**
     * Sends the content to the check-is-game endpoint and forwards the TruthorSayBean under
     * actionId. Errors go only to the shared handler.
     */
    public void loadCheckIsGame(int actionId, String content)
    {
        mModel.getCheckIsGame(content).compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<TruthorSayBean>(errorHandler)
        {
            @Override
            public void onNext(@NonNull TruthorSayBean sampleUserInfoBean)
            {
                ((LorsaFenCallbacks) getCheckIsGameView(MessagePresenter.this)).onResult(actionId, sampleUserInfoBean);
            }

        });
    }



    /**
     * Wraps performCosUpload in a cold Observable, so nothing is uploaded until something
     * subscribes and each subscription uploads again. handleCosSecret passes the object key as
     * localPath and the local file as taskId.
     */
    public final ObservableSource<String> uploadToCos(String localPath, String taskId, TencentCosSecretBean secretBean)
    {
        return Observable.create(t -> performCosUpload(localPath, taskId, secretBean, t));
    }



    /**
     * Opens a gold red packet from the chat. On success the caller's message data is updated in
     * place with the gold amount, the tips text and status 1703, the same status robRedPacket sets
     * on success, and the same object is handed to the view under actionId.
     */
    public void loadGoldRedPacket(int actionId, String channelId, String networkId, CustomMsgRedPacketData customMsgRedPacketData)
    {
        mModel.redPacketGoldPig(channelId, networkId).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<GoldRedPacketResultBean>(errorHandler)
        {
            @Override
            public void onNext(@NonNull GoldRedPacketResultBean sampleUserInfoBean)
            {
                customMsgRedPacketData.setAmount(String.valueOf(sampleUserInfoBean.gold));
                customMsgRedPacketData.setRedPackageTips(sampleUserInfoBean.content);
                customMsgRedPacketData.setRedPacketStatus(1703);
                ((LorsaFenCallbacks) getRedPacketView(MessagePresenter.this)).onResult(actionId, customMsgRedPacketData);
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable t) {
                // Only an ApiException with code 11003 writes that code into the packet's status
                // and reports the packet through the error accessor. Every error, including 11003,
                // still goes to the shared handler afterwards.
                if(t instanceof ApiException)
                {
                    ApiException apiException = (ApiException) t;
                    if(apiException.getCode() == 11003)
                    {

                        customMsgRedPacketData.setRedPacketStatus(apiException.getCode());
                        ((LorsaFenCallbacks) getRedPacketErrorView(MessagePresenter.this)).onResult(actionId, customMsgRedPacketData);
                    }
                }
                super.onError(t);
            }
        });
    }

    /**
     * Looks up the group type by the bean's id. It marks the bean as fetched and stores the type
     * in it, then hands that same bean object to the view, so the caller's copy is updated as
     * well.
     */
    public void loadGroupType(int actionId, GetGroupTypeBean getGroupTypeBean)
    {
        mModel.getGroupType(getGroupTypeBean.id).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<GroupType>(errorHandler)
        {
            @Override
            public void onNext(@NonNull GroupType sampleUserInfoBean)
            {
                getGroupTypeBean.setHasGet(true);
                getGroupTypeBean.setType(sampleUserInfoBean.type);
                ((LorsaFenCallbacks) getGroupTypeView(MessagePresenter.this)).onResult(actionId, getGroupTypeBean);
            }

            @Override
            public void onComplete()
            {
                super.onComplete();
            }
        });
    }

    /**
     * Deletes an exclusive greeting. The view gets two callbacks under the same actionId: the
     * response item in onNext, then null in onComplete.
     */
    public void deleteExclusiveGreeting2(int actionId, String vmPageType) {
        mModel.deleteExclusiveGreeting(vmPageType).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler)
        {
            @Override
            public void onNext(@NonNull Object bean)
            {
                ((LorsaFenCallbacks) getDeleteGreetingView(MessagePresenter.this)).onResult(actionId, bean);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                ((LorsaFenCallbacks) getDeleteGreetingCompleteView(MessagePresenter.this)).onResult(actionId, null);
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Asks only for RECORD_AUDIO, through requestPermissions with the given activity and the
     * shared error handler.
     */
    public void requestRecordAudioPermission(FragmentActivity activity, PermissionHelper.PermissionCallback callback) {
        requestPermissions(activity,callback,"android.permission.RECORD_AUDIO");
    }

    /**
     * Converts a voice message to text on the server. ErrorReporter gets a start mark before the
     * request and a success or failure mark afterwards. onError does not call super, so the shared
     * handler is bypassed and the view gets the error message under the same actionId.
     * uploadCosFile calls this with the uploaded URL as audioId.
     */
    public void convertAudioToText(int actionId, String audioId, String pageId, long groupId) {
        ErrorReporter.reportStart(DeviceInfo.get());
        mModel.audioConvertText(audioId,pageId,groupId).compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<AudioConvertBean>(errorHandler) {
            @Override
            public void onNext(AudioConvertBean audioConvertBean) {
                ErrorReporter.reportSuccess(DeviceInfo.get());
                ((LorsaFenCallbacks) getAudioConvertView(MessagePresenter.this)).onResult(actionId,audioConvertBean);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                ErrorReporter.reportFailure(DeviceInfo.get(), t.getMessage());
                ((LorsaFenCallbacks) getAudioConvertErrorView(MessagePresenter.this)).onResult(actionId, t.getMessage());
            }
        });
    }

    /**
     * Forbids the group for a duration or a start–end time window, with applyWithFlag given true.
     * The view gets a null result under actionId in onComplete.
     */
    public void forbidGroup(int actionId, String numberStr, String pageID, int duration, String startTimeStr, String endTimeStr) {
        mModel.groupForbid(numberStr,pageID,duration,startTimeStr,endTimeStr).compose(RxUtils.applyWithFlag(mRootView, true)).compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onNext(@NonNull Object o) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                ((LorsaFenCallbacks) getGroupForbidView(MessagePresenter.this)).onResult(actionId, null);
            }
        });
    }

    /**
     * Loads the pending join requests of group id and forwards the list under actionId.
     */
    public void loadGroupApplyList(int actionId, String id) {
        mModel.groupApplyList(id).compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<List<GroupApplyMemberBean>>(errorHandler) {
            @Override
            public void onNext(List<GroupApplyMemberBean> groupApplyMemberBeans) {
                ((LorsaFenCallbacks) getGroupApplyListView(MessagePresenter.this)).onResult(actionId,groupApplyMemberBeans);
            }
        });
    }



    /**
     * Runs one step of an AI reply poll. A count of 20 starts a new run, so the request in flight
     * and the scheduled retry of the previous run are cancelled first. Each call spends one try,
     * and at 1 or below the view gets status 2 at once. Otherwise the view gets status 0, the
     * request runs, and AiTipSubscriber retries with the count minus one. Example: starting at 20,
     * requests go out at counts 20, 19, … 2, so a reply still pending after 19 requests ends with
     * status 2.
     */
    public void requestAiAutoChat(int actionId, String content, String userId, int aiRequestCount) {
        // Without a model nothing is requested, and the view is not told either.
        if (mModel == null) {
            return;
        }
        if(aiRequestCount == 20) // a new run cancels the previous request and pending task
        {
            if(aiChatDisposable != null && !aiChatDisposable.isDisposed())
            {
                aiChatDisposable.dispose();
            }
            if(pendingTask != null)
            {
                ThreadUtils.INSTANCE.removeCallbacks(pendingTask);
            }
        }
        if(aiRequestCount - 1 <= 0)
        {

            AiTipText aiTipText = new AiTipText();
            aiTipText.setStatus(2);
            mRootView.onResult(actionId, aiTipText);
            return;
        }
        Observable aiText = mModel.aiAutoChat(content, userId);
        // The view is told status 0 before the request is subscribed, so the pending state shows
        // even when the answer arrives quickly.
        AiTipText aiTipText = new AiTipText();
        aiTipText.setStatus(0);
        mRootView.onResult(actionId, aiTipText);
        aiText.compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new AiTipSubscriber(this, errorHandler, actionId,content,userId,aiRequestCount - 1));
    }

    public void loadSystemRecommend(int actionId) {
        // The sex code sent to the server is 1 for a male login user and 2 otherwise.
        int sex = LoginUserService.getInstance().isMale()?1:2;
        ArrayList<Object> qaBeanList = new ArrayList<>();

        mModel.getSystemRecommend(sex).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .observeOn(Schedulers.io())
                .flatMap(qaBeanObservable -> appendThenFetch(qaBeanList,qaBeanObservable))
                .compose(RxUtils.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((LorsaFenCallbacks) getLoadingView(MessagePresenter.this)).onRequestFinished();
                    }
                })
                .compose(RxThreadTransformers.bindToView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<QABean>(errorHandler) {
            @Override
            public void onNext(QABean qaBean) {
                // Inserts the QA bean before the first recommendation that is not the user's own
                // message (isUserMsg != 1). If there is no such item, the bean is left out of the
                // list. Example: for [own, other, other] it lands at index 1. The break stops the
                // loop right after the insert, before it reaches the shifted items.
                for(int i=0; i<qaBeanList.size(); i++)
                {
                    Object obj = qaBeanList.get(i);
                    if(obj instanceof SystemRecommendBean && ((SystemRecommendBean) obj).getIsUserMsg() != 1)
                    {
                        qaBeanList.add(i, qaBean);
                        break;
                    }
                }
                ((LorsaFenCallbacks) getRecommendView(MessagePresenter.this)).onResult(actionId, qaBeanList);
            }
        });
    }

    /**
     * Loads the IM message home page data for type and forwards the MsgHomePageBean under
     * actionID.
     */
    public void loadMsgHomePage(int actionID, String type) {
        mModel.inImMsgPage(type).compose(RxUtils.applyTo(mRootView)).compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(
                new ErrorHandleSubscriber<MsgHomePageBean>(errorHandler)
                {
                    @Override
                    public void onNext(MsgHomePageBean msgHomePageBean)
                    {
                        ((LorsaFenCallbacks) getMsgHomeView(MessagePresenter.this)).onResult(actionID, msgHomePageBean);
                    }
                });
    }

    public void chooseVideo() {
        // One video of at most 300 s and 100 MB, chosen with the camera offered; the result comes
        // back to the activity under request code 188.
        PictureSelector.create(activityProvider.getActivity())
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(PictureStyles.defaultStyle())
                .isDisplayCamera(true)
                .setImageEngine(new GlideEngine(activityProvider.getActivity()))
                .setSandboxFileEngine(new FileCompressor())
                .isGif(false)
                .setMaxSelectNum(1)
                .setFilterVideoMaxSecond(300)
                .setFilterMaxFileSize(104857600L)
                .forResult(188);
    }

    /**
     * Looks up a cached translation for the given message.
     */
    public MessageTransEntity queryTransEntity(MessageInfo messageInfo) {
        // A null message skips the cache. The key is the message id, extra's toString (empty when
        // extra is null) and the URL (empty when blank). saveTranslation fills the same three
        // fields, so a message whose extra or URL changes no longer matches its stored
        // translation.
        if (messageInfo == null) return null;
        return MessageTransDao.getInstance().find(TextUtil2.ensureNonNull(messageInfo.getId()), TextUtil2.ensureNonNull(messageInfo.getExtra() == null ? "" : messageInfo.getExtra().toString()),
                TextUtil2.ensureNonNull(!TextUtils.isEmpty(messageInfo.getUrl()) ? messageInfo.getUrl().toString() : ""));
    }

    /**
     * Cold Observable around uploadToCos(String, String, TencentCosSecretBean, ObservableEmitter).
     * The audio upload steps use it with the audio object key and the local path.
     */
    public final ObservableSource<String> createUploadSource(String key, String path, TencentCosSecretBean bean) {
        return Observable.create(emitter -> uploadToCos(key, path, bean, emitter));
    }

    /**
     * Uploads an image greeting and then edits the existing greeting appId with the uploaded URL;
     * concatMap waits for the upload before it sends the edit. When everything completes, the view
     * gets an item with the local file path and the size passed in, not the server's copy.
     */
    public void uploadGreetingImage(int resultCode, String appId, String file, int width, int height, long time) {
        Observable<String> observable = uploadFile(StoragePaths.imageObjectKey(file), file);
        observable.concatMap(s -> MessagePresenter.this.requestEditExclusiveGreeting(appId, width, height, time, s)).
                compose(RxLifecycleUtils.bindSilently(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.url = file;
                        item.width = width;
                        item.height = height;
                        getViewAccessor11(MessagePresenter.this).onResult(resultCode, item);
                    }
                });
    }

    /**
     * Uploads a voice file under its voice object key, then adds a greeting with the uploaded URL,
     * the duration and the time. When everything completes, the view gets an item whose time is
     * the duration and whose url is the local file.
     */
    public void uploadGreetingAudio(int resultCode, String file, int duration, long time) {
        Observable<String> observable = uploadFile(StoragePaths.voiceObjectKey(file), file);
        observable.concatMap(s -> MessagePresenter.this.addGreeting(duration, time, s)).
                compose(RxLifecycleUtils.bindSilently(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.time = duration;
                        item.url = file;
                        getViewAccessorGreetingAudio(MessagePresenter.this).onResult(resultCode, item);
                    }
                });
    }

    /**
     * Starts a call. Success sends an empty string to the view. onError lets the shared handler
     * act first; then an ApiException goes to the view as the error result, and any other failure
     * is shown as a toast with its message.
     */
    public void callLorsaFen2(int resultCode) {
        mModel.callLorsaFen().
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object baseResponse) {
                        getViewAccessor54(MessagePresenter.this).onResult(resultCode, "");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof ApiException) {
                            getViewAccessorLorsaFenError(MessagePresenter.this).onResult(resultCode, t);
                        } else {
                            Toaster.show(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Text translation with a local cache. A stored translation is applied at once with status 3
     * under code 200. Otherwise the message is shown with status 2 while the server translates,
     * and then the result is applied with status 3, shown, and saved through saveTranslation for
     * the next time.
     */
    public void translateMessage(int resultCode, String userId, String content, MessageInfo messageInfo) {
        MessageTransEntity entity = queryTransEntity(messageInfo);
        if (entity != null && !TextUtils.isEmpty(entity.getTransText())) {
            messageInfo.setTranslatorsText(entity.getTransText());
            messageInfo.setTranslatorsStatus(3);
            mRootView.onResult(200, messageInfo);
        } else {
            messageInfo.setTranslatorsStatus(2);
            mRootView.onResult(200, messageInfo);
            mModel.onTransLanguageText(userId, content)
                    .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                    .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                    .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            messageInfo.setConvertStatus(3);
                            getViewAccessor63(MessagePresenter.this).onResult(200, messageInfo);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(@NonNull TransLanguageTextBean bean) {
                            // A null translation is stored as an empty text rather than null, and
                            // saveTranslation then reads that text right after.
                            messageInfo.setTranslatorsText(TextUtil2.ensureNonNull(bean.getDst()));
                            messageInfo.setTranslatorsStatus(3);
                            getViewAccessor5(MessagePresenter.this).onResult(200, messageInfo);
                            MessagePresenter.this.saveTranslation(messageInfo);
                        }
                    });
        }
    }

    /**
     * Loads the user's exclusive greetings. On failure the shared handler runs, and the view still
     * gets a null result under the same code.
     */
    public void loadExclusiveGreeting(int resultCode) {
        mModel.getExclusiveGreeting().
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<ExclusiveGreeting>(errorHandler) {
                    @Override
                    public void onNext(ExclusiveGreeting greeting) {
                        getViewAccessor27(MessagePresenter.this).onResult(resultCode, greeting);
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        super.onError(t);
                        getViewAccessor38(MessagePresenter.this).onResult(resultCode, null);
                    }
                });
    }

    /**
     * Loads the play and quick expand menus, carries the local "new" markers over to them,
     * replaces the stored menus, and then hands the VpMenu to the view.
     */
    public void loadVpMenu(int resultCode, String type) {
        mModel.vpMenu(type).
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<VpMenu>(errorHandler) {
                    @Override
                    public void onNext(VpMenu vpMenu) {
                        // For each play entry: it is tagged "play". If any play entry was stored
                        // before, the entry is marked new when its id is not stored, and otherwise
                        // keeps the stored isNew flag. On a first load, with nothing stored, isNew
                        // stays as the server sent it. Example: stored ids {1, 2} and received {2,
                        // 3} make 3 new, while 2 keeps its old flag.
                        for (ExpandMenuEntity entity : vpMenu.getPlay()) {
                            entity.type = "play";
                            ExpandMenuEntity entity1 = ExpandMenuDao.getInstance().findById(entity.id);
                            if (ExpandMenuDao.getInstance().query("play").size() > 0) {
                                if (entity1 == null) {
                                    entity.isNew = true;
                                } else {
                                    entity.isNew = entity1.isNew;
                                }
                            }
                        }
                        // The same rules for the quick entries, checked against the stored quick
                        // entries.
                        for (ExpandMenuEntity entity : vpMenu.getQuick()) {
                            entity.type = "quick";
                            ExpandMenuEntity entity1 = ExpandMenuDao.getInstance().findById(entity.id);
                            if (ExpandMenuDao.getInstance().query("quick").size() > 0) {
                                if (entity1 == null) {
                                    entity.isNew = true;
                                } else {
                                    entity.isNew = entity1.isNew;
                                }
                            }
                        }
                        // The old rows are cleared only after both loops have read them. Clearing
                        // first would make every entry look like a first load and lose the flags.
                        ExpandMenuDao.getInstance().clearAll();
                        ExpandMenuDao.getInstance().saveAll(vpMenu.getPlay());
                        ExpandMenuDao.getInstance().saveAll(vpMenu.getQuick());
                        getViewAccessor75(MessagePresenter.this).onResult(resultCode, vpMenu);
                    }
                });
    }

    /**
     * Loads the full user details by userId and mobile and forwards the UserDetailsInfoBean under
     * resultCode.
     */
    public void loadUserDetails(int resultCode, String userId, String mobile) {
        mModel.userAllInfo(userId, mobile)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserDetailsInfoBean>(errorHandler) {
                    @Override
                    public void onNext(UserDetailsInfoBean infoBean) {
                        getViewAccessor36(MessagePresenter.this).onResult(resultCode, infoBean);
                    }
                });
    }

    /**
     * Checks a gold pig red packet between userId and targetId. Before the status goes to the
     * view, it is stamped with the caller's time, so the view can match the answer to the request
     * it made.
     */
    public void checkGoldPigRedPacket(int resultCode, final long time, String userId, String targetId) {
        mModel.goldPigRedPacketCheck(userId, targetId)
                .compose(RxLifecycleUtils.bindSilently(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GoldPigRedPacketStatus>(errorHandler) {
                    @Override
                    public void onNext(@NonNull GoldPigRedPacketStatus status) {
                        status.time = time;
                        getViewAccessor55(MessagePresenter.this).onResult(resultCode, status);
                    }
                });
    }

    /**
     * Deletes a recent entry and, on success, sends the caller's text back to the view. The
     * request is bound until ActivityEvent.DESTROY.
     */
    public void deleteRecent3(int resultCode, final String text) {
        mModel.deleteRecent(text).compose(RxLifecycleUtils.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        getView(MessagePresenter.this).onResult(resultCode, text);
                    }
                });
    }

    /**
     * Loads one page of common words with the fixed version string "1.0" and forwards the list
     * under resultCode.
     */
    public void loadCommonWords(int resultCode, int page) {
        mModel.commonWords(page, "1.0").compose(RxLifecycleUtils.bindWithTip(mRootView, true)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<List<InputTextQuickReplyLayout.CommonWordBean>>(errorHandler) {
                    @Override
                    public void onNext(List<InputTextQuickReplyLayout.CommonWordBean> commonWordBeans) {
                        getViewAccessor59(MessagePresenter.this).onResult(resultCode, commonWordBeans);
                    }
                });
    }

    /**
     * Gives box id from userId to receiveIds the given number of times and forwards the returned
     * BoxGiftBean list.
     */
    public void giveBlackBox4(int resultCode, final int id, String userId, List<String> receiveIds, int times) {
        mModel.giveBlackBox(id, userId, receiveIds, times)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<BoxGiftBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<BoxGiftBean> boxGiftBeans) {
                        getViewAccessorBlackBox(MessagePresenter.this).onResult(resultCode, boxGiftBeans);
                    }
                });
    }

    /**
     * Sends a backpack gift, with the constant 1 between all and de. When the response reports
     * successCnt, that many gifts are taken off the item's count in place; for example, a count of
     * 5 and a successCnt of 3 leave 2. The view then gets a null result. A response without
     * successCnt leaves the count as it was.
     */
    public void sendKnapsackGift(int resultCode, final KnapsackGiftItem item, boolean flag,
                                 String userId, String goodId, int num,
                                 String all, String de, String moneyType,
                                 String friendNick) {
        mModel.sendKnapsackGiftV2(item.getPrizeId(), flag, userId, goodId, num, all, 1, de, moneyType, friendNick)
                .compose(RxLifecycleUtils.bindSilently(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject object) {
                        if (object.has("successCnt")) {
                            int count = object.get("successCnt").getAsInt();
                            int currentCount = item.getCount();
                            item.setCount(currentCount - count);
                        }
                        getViewAccessor48(MessagePresenter.this).onResult(resultCode, null);
                    }
                });
    }

    /**
     * Loads a red packet's detail by id and forwards it under resultCode.
     */
    public void loadRedPacketDetail(int resultCode, String redPacketId) {
        mModel.redPacketDetail(redPacketId).compose(RxLifecycleUtils.bindWithTip(mRootView, true)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<RedPacketDetailBean>(errorHandler) {
                    @Override
                    public void onNext(RedPacketDetailBean detailBean) {
                        getViewAccessor76(MessagePresenter.this).onResult(resultCode, detailBean);
                    }
                });
    }

    /**
     * Creates a red packet from the caller's JSON and passes the raw JSON response to the view.
     */
    public void createRedPacket(int resultCode, JsonObject params) {
        mModel.redPacketCreate(params).
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {

            @Override
            public void onNext(JsonObject jsonObject) {
                getViewAccessor64(MessagePresenter.this).onResult(resultCode, jsonObject);

            }
        });
    }

    /**
     * Removes a member from the group. On completion, if the view is still attached, the view gets
     * back the caller's type under resultCode.
     */
    public void deleteGroupMember2(int resultCode, int type, String ownerId, String groupId) {
        mModel.deleteGroupMember(ownerId, groupId)
                .compose(RxLifecycleUtils.bindWithTip(mRootView, true))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both accessors return mRootView, so this is a null check on the view
                        // before it is called.
                        if (getViewAccessorGroupMemberCheck(MessagePresenter.this) != null) {
                            getViewAccessorGroupMember(MessagePresenter.this).onResult(resultCode, type);
                        }
                    }

                    @Override
                    public void onNext(Object object) {

                    }
                });
    }

    /**
     * Deletes a common word by id. The view gets 0 under resultCode once the request completes.
     */
    public void deleteCommonWords2(int resultCode, String id) {
        mModel.deleteCommonWords(id).compose(RxLifecycleUtils.bindSilently(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getViewAccessor31(MessagePresenter.this).onResult(resultCode, 0);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }
                });
    }

    /**
     * Posts {"groupId": groupId} as a JSON body. On success it opens the group chat with the flag
     * set to true when the response counts any @-mentions or private messages, and then calls the
     * view's isLoading.
     */
    public void joinGroup(String groupId, String chatName, String chatType) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("groupId", groupId);
        // RequestBody.create with an application/json media type sends the JSON text as the
        // request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());
        mModel.joinGroupChat(requestBody)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterChatBean>(errorHandler) {
                    @Override
                    public void onNext(GroupEnterChatBean bean) {
                        RouteNavigator.openGroupChatWithFlag(activityProvider.getActivity(), groupId, chatName, chatType,
                                bean.getAtMsgNums() > 0 || bean.getPrivateMsgNums() > 0);
                        mRootView.isLoading();
                    }
                });
    }

    /**
     * Files a report with the caller's keys, index and ids. Success shows the tips_success string
     * as a toast and sends result 19 with null to the view. Both happen in onComplete, so they run
     * even when no item is emitted.
     */
    public final void reportUser2(String k, String k1, String k2, int index, int sub,String elapsedTime,String screenId, int screenType) {
        mModel.reportUser(k, k1, k2, index, sub,elapsedTime,screenId, screenType).compose(LifecycleTransformers.bindToLifecycle(mRootView)).compose(
                        ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showToast(mRootView.getString(R.string.tips_success));
                        mRootView.onResult(19, null);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Loads the C2C mission hint. A null hint is not forwarded to the view.
     */
    public void loadMissionHint(int index) {
        mModel.getC2CMissionHint()
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserMissionHint>(errorHandler) {
                    @Override
                    public void onNext(UserMissionHint resource) {
                        if (resource == null) return;
                        mRootView.onResult(index, resource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are ignored silently.
                    }
                });
    }

    /**
     * Leaves the game in groupId and forwards the response item under index.
     */
    public void logoutOfGame(int index, String groupId) {
        mModel.logoutGame(groupId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object s) {
                        mRootView.onResult(index, s);
                    }
                });
    }

    /**
     * Loads the V2 common words for mode with the version string "1.0"; bindWithFlag is given
     * true. The onError override only calls super.
     */
    public void loadCommonWords2(int index, int mode) {
        mModel.commonWordsV2(mode, "1.0").compose(LifecycleTransformers.bindWithFlag(mRootView, true))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CommonWordBeanV2>(errorHandler) {
                    @Override
                    public void onNext(CommonWordBeanV2 bean) {
                        mRootView.onResult(index, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
    /**
     * Generic call with type and targetId. The view gets null under index once the call completes.
     */
    public void loadCommon(int index, String type, String targetId) {
        mModel.common(type, targetId).compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(index,null);
                    }
                });
    }


    /**
     * Entry point of voice translation. After the cache check it uploads the local file s1 with
     * fresh COS credentials. It then calls translateMessage(int, String, MessageInfo, String,
     * String, long) with s as the path, the uploaded URL as voiceText, language as userId and
     * msgId as duration. A failure before that hand-over marks the message finished with status 3.
     */
    public void translateMessage(int i, String s1, String language, long msgId, MessageInfo msg, String s) {
        String dbLangCode = s1;
        MessageTransEntity transEntity = queryTransEntity(msg);
        if (transEntity != null && !TextUtils.isEmpty(transEntity.getTransText())) {
            msg.setTranslatorsText(transEntity.getTransText());
            msg.setTranslatorsStatus(3);
            mRootView.onResult(200, msg);
            return;
        }
        msg.setTranslatorsStatus(2);
        mRootView.onResult(200, msg);
        mModel.tencentCosSecret().
                subscribeOn(Schedulers.io())
                .concatMap(resp -> {
                    return onSecretFetchedForUploadSecond(dbLangCode, resp);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxThreadTransformers.applyLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String s11) {
                        translateMessage(i, s, msg, s11, language, msgId);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.setTranslatorsStatus(3);
                        mRootView.onResult(200, msg);
                    }
                });

    }


    /**
     * Loads the intimacy level award for data and forwards it under resultCode.
     */
    public void loadIntimacyLevelAward(int resultCode, String data) {
        mModel.intimacyLevelAward(data)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<IntimacyLevelAward>(errorHandler) {
                    @Override
                    public void onNext(@NonNull IntimacyLevelAward all) {
                        mRootView.onResult(resultCode, all);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Approves userId's request to join groupId. Success shows the success string as a toast.
     */
    public void agreeToJoinGroup(String groupId, String userId) {
        mModel.agreeToJoin(groupId, userId)
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object t) {
                    }

                    @Override
                    public void onComplete() {
                        mRootView.showToast(application.getString(R.string.tips_success));
                    }
                });
    }

    /**
     * Asks for the microphone and storage write permissions together. Without an activity it
     * returns before asking, and the callback is not invoked.
     */
    public void requestRecordPermissions(PermissionHelper.PermissionCallback callback) {
        if (activityProvider == null || activityProvider.getActivity() == null)
            return;
        PermissionHelper.requestPermissions(callback,
                new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Uploads the audio under its voice object key, then edits the greeting greetingId with the
     * uploaded URL, the duration and create_time. On completion the view gets an item with the
     * local path and the duration under index.
     */
    public void downloadExclusiveGreeting(int index, String greetingId, String audioPath, int duration, long create_time) {
        String objectKey = StoragePaths.voiceObjectKey(audioPath);
        uploadFile(objectKey, audioPath).concatMap(new Function<String, ObservableSource<ResponseWrapBean<Object>>>() {
                    @Override
                    public ObservableSource<ResponseWrapBean<Object>> apply(String objectKey) throws Exception {
                        // objectKey here is the string uploadFile emits, which is the upload
                        // callback's URL, not the key computed above.
                        return editGreeting(greetingId, duration, create_time, objectKey);
                    }
                }).compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.time = duration;
                        item.url = audioPath;
                        mRootView.onResult(index, item);
                    }
                });
    }

    /**
     * Confirms a heart order with the given ids. The view gets null under index on completion;
     * this onComplete does not call super.
     */
    public void confirmHeart(int index, String id, String targetId, String subOrderId, String bu) {
        mModel.confirmHeart(id, targetId, subOrderId, bu).compose(LifecycleTransformers.bindToLifecycle(mRootView)).compose(
                        ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object resource) {
                    }

                    @Override
                    public void onComplete() {
                        mRootView.onResult(index, null);
                    }
                });
    }

    /**
     * Sends an invite card to userId and forwards the response item under i.
     */
    public void sendInviteCard2(int i, String userId) {
        mModel.sendInviteCard(userId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull Object s) {
                        mRootView.onResult(i, s);
                    }
                });
    }

    /**
     * Loads the group entry event for id and forwards it under i.
     */
    public void loadGroupEnterEvent(int i, String id) {
        mModel.groupEnterEvent(id)
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterEventBean>(errorHandler) {
                    @Override
                    public void onNext(GroupEnterEventBean event) {
                        mRootView.onResult(i, event);
                    }
                });
    }

    /**
     * Loads one trend. On failure the view still gets a TrendsBean that carries only the id and
     * isError set to true, and the shared handler is not called.
     */
    public void loadTrendsDetail(int index, String trendId) {
        mModel.trendsDetail(trendId)
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<TrendsBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull TrendsBean trendsBean) {
                        mRootView.onResult(index, trendsBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        TrendsBean errorTrend = new TrendsBean();
                        errorTrend.setId(trendId);
                        errorTrend.isError = true;
                        mRootView.onResult(index, errorTrend);
                    }
                });
    }

    /**
     * Loads the short form of the exclusive greetings and forwards it under index.
     */
    public void loadExclusiveGreetingSimple(int index) {
        mModel.getExclusiveGreetingSimple()
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ExclusiveGreetingSimple>(errorHandler) {
                    @Override
                    public void onNext(ExclusiveGreetingSimple simple) {
                        mRootView.onResult(index, simple);
                    }
                });
    }

    /**
     * Loads the chat banners and forwards the list under index.
     */
    public void loadChatBanners(int index) {
        mModel.getChatBanner()
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ChatBanner>>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull List<ChatBanner> datas) {
                        mRootView.onResult(index, datas);
                    }
                });
    }

    /**
     * Sends the login user's id, the other user's id and the answer for the tacit understanding
     * test. Before the result is forwarded, it is given a fixed state text, selAnswer set to false
     * and anotherId set to otherId.
     */
    public void loadTacitUnderstandAnswer(int index, String otherId, int subOrderId, String key, int offeredId) {
        mModel.tacitUnderstandTest(LoginUserService.getInstance().getId(), otherId, subOrderId, key, offeredId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GameSameQuestionAnswer>(errorHandler) {
                    @Override
                    public void onNext(GameSameQuestionAnswer bean) {
                        bean.setState("双方可见");
                        bean.setSelAnswer(false);
                        bean.setAnotherId(otherId);
                        mRootView.onResult(index, bean);
                    }
                });
    }

    /**
     * Follows user s. Success sets followed on the view and sends null under i. Error 222224 sends
     * its message to the view under position and returns before the shared handler runs; all other
     * errors go to that handler.
     */
    public void followUser(int i, int position, String s) {
        mModel.follow(s).compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setFollowed(true);
                        mRootView.onResult(i, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ApiException exception = (ApiException) t;
                            if (exception.getCode() == 222224) {
                                mRootView.onResult(position, t.getMessage());
                                return;
                            }
                        }
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }


    /**
     * Loads the goddess user data for id and forwards it under i.
     */
    public void loadGoddessUser(int i, String id) {
        mModel.goddessUser(id)
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GoddessBean>(errorHandler) {
                    @Override
                    public void onNext(GoddessBean data) {
                        mRootView.onResult(i, data);
                    }
                });
    }

    /**
     * Same body and navigation as joinGroup, but through enterGroupChat with a loading indicator,
     * and without calling isLoading afterwards.
     */
    public void enterGroupChat3(String sessionId, String name, String type) {
        JsonObject params = new JsonObject();
        params.addProperty("groupId", sessionId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        mModel.enterGroupChat(body)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterChatBean>(errorHandler) {
                    @Override
                    public void onNext(GroupEnterChatBean data) {
                        RouteNavigator.openGroupChatWithFlag(activityProvider.getCurrentActivity(), sessionId, name, type,
                                data.getAtMsgNums() > 0 || data.getPrivateMsgNums() > 0);
                    }
                });
    }

    /**
     * Loads the intimate upgrade strategy for type and forwards it under requestId.
     */
    public void loadIntimateIllustrate(int requestId, String type) {
        mModel.intimateUpgradeStrategy(type)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<IntimateIllustrate>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull IntimateIllustrate data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    /**
     * Loads a user card by IM user id. A card that is not null is stamped with taskId as its
     * request id and with the IM user id; a null card is still forwarded as null.
     */
    public void loadUserDetailCard(int requestId, String taskId, String imUserId) {
        mModel.getInfoByIm(imUserId)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserDetailCardData>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserDetailCardData data) {
                        if (data != null) {
                            data.setRequestId(taskId);
                            data.setUserId(imUserId);
                        }
                        mRootView.onResult(requestId, data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    // Reports the remaining time every second until the target moment, then 0.
    public void startCountdown(int requestId, long targetMillis) {
        // A target already reached starts nothing. Otherwise the tick count is the whole seconds
        // left, rounded down. Example: 5,500 ms ahead gives 5 ticks, one per second starting after
        // 1 s, each sending the remaining milliseconds, and then onComplete sends 0. Less than one
        // second left gives no ticks, and 0 arrives after the 1 s initial delay.
        if (targetMillis <= System.currentTimeMillis()) {
            return;
        }
        // The first argument only sets the values emitted, which onNext ignores; the remaining
        // time is recomputed from the clock at each tick.
        Observable.intervalRange(System.currentTimeMillis(), (targetMillis - System.currentTimeMillis()) / 1000L, 1000L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxThreadTransformers.bindToView(mRootView))
                .subscribe(new ErrorHandleSubscriber<Long>(errorHandler) {
                    @Override
                    public void onNext(Long count) {
                        mRootView.onResult(requestId, (targetMillis - System.currentTimeMillis()));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, 0L);
                    }
                });
    }

    /**
     * Leaves the current session and sends null under requestId on completion.
     */
    public void exitLorsaFen2(int requestId) {
        mModel.exitLorsaFen()
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    /**
     * Asks whether red packet redId has been received, with loading, and forwards the
     * RedReceiveBean.
     */
    public void checkRedReceived(int requestId, String redId) {
        mModel.isReceiveRed(redId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<RedReceiveBean>(errorHandler) {
                    @Override
                    public void onNext(RedReceiveBean data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    /**
     * Blacklists userId. On completion the view shows the success text and gets null under
     * requestId.
     */
    public void addToBlacklist(int requestId, String userId) {
        mModel.blackAdd(userId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showMessage(mRootView.getStringById(R.string.tips_success));
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    /**
     * Checks dress-up dressId. On failure the shared handler runs, and the view gets null under
     * the same id.
     */
    public void checkDressUp(int requestId, int dressId) {
        mModel.dressUpCheck(dressId)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<DressUp>(errorHandler) {
                    @Override
                    public void onNext(DressUp data) {
                        mRootView.onResult(requestId, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    /**
     * Sends taskId and the message's sender. On success the view gets the same MessageInfo back.
     */
    public void selectTemporary(int requestId, String taskId, MessageInfo messageInfo) {
        mModel.temporarySelect(taskId, messageInfo.getFromUser())
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(requestId, messageInfo);
                    }
                });
    }

    /**
     * Deletes a common word by uuid. On completion the view gets the caller's bean back so it can
     * remove it.
     */
    public void deleteCommonWord(int requestId, String uuid, InputTextQuickReplyLayout.CommonWordBean bean) {
        mModel.deleteCommonWords(uuid)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, bean);
                    }
                });
    }

    /**
     * Confirms with the given message. The view can get two callbacks under requestId: the item in
     * onNext and null in onComplete.
     */
    public void confirmHighQualityGirl2(int requestId, String message) {
        mModel.confirmHighQualityGirl(message)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        mRootView.onResult(requestId, o);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestId, null);
                    }
                });
    }

    /**
     * Loads the backpack gifts for message and forwards the list under requestId.
     */
    public void loadBackpack(int requestId, String message) {
        mModel.backpack(message)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<List<KnapsackGiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<KnapsackGiftItem> data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    /**
     * Edits a common word. The view gets a bean built from the caller's uuid and text, not from
     * the server response.
     */
    public void editCommonWord(int requestId, String uuid, String message, int type) {
        mModel.editCommonWords(uuid, message, type)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object param) {
                        InputTextQuickReplyLayout.CommonWordBean commonWordBean = new InputTextQuickReplyLayout.CommonWordBean();
                        commonWordBean.setId(uuid);
                        commonWordBean.setContent(message);
                        mRootView.onResult(requestId, commonWordBean);
                    }
                });
    }

    /**
     * Asks whether uuid is liked and forwards the SelectLikeBean. The onError override only calls
     * super.
     */
    public void checkLike(int requestId, String uuid) {
        mModel.isLike(uuid)
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<SelectLikeBean>(errorHandler) {
                    @Override
                    public void onNext(SelectLikeBean data) {
                        mRootView.onResult(requestId, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Runs the chat lottery for uuid and forwards the raw JSON result.
     */
    public void lotteryByChat2(int requestId, String uuid) {
        mModel.lotteryByChat(uuid)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        mRootView.onResult(requestId, jsonObject);
                    }
                });
    }

    /**
     * Starts a call with userId, type, media type, gender, sT, oT and vmId; aC only goes into
     * dataWithTip. On success the data is re-serialised with Gson and parsed as CallRoomInfo,
     * tagged with from, and sent under requestId. On failure the shared handler is skipped: the
     * view gets null under requestId2, and an ApiException's message is shown.
     */
    public void callUser4(int requestId, int requestId2, String userId, String type, String mediaType, String from, String gender,
                          String aC, String sT, String oT, String vmId) {

        mModel.callUser(userId, type, mediaType, gender, sT, oT, vmId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataWithTip(activityProvider.getCurrentActivity(), aC))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        Gson gson = new Gson();
                        CallRoomInfo callRoomInfo = new Gson()
                                .fromJson(gson.toJson(data), new TypeToken<CallRoomInfo>() {
                                }.getType());
                        callRoomInfo.setFrom(from);
                        mRootView.onResult(requestId, callRoomInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onResult(requestId2, null);
                        if (t != null && t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            mRootView.showMessage(TextUtil2.safeText(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * Reads roomId by re-serialising the response with Gson and parsing it with org.json. Without
     * a roomId the view gets nothing, and a parse error is only printed.
     */
    public void createGroupRoom2(int requestId, String type) {
        mModel.createGroupRoom(type)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        try {
                            JSONObject object = new JSONObject(new Gson().toJson(data));
                            if (object.has("roomId")) {
                                mRootView.onResult(requestId, object.optString("roomId"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the QA bean and forwards it under requestId.
     */
    public void loadQA(int requestId) {
        mModel.qA()
                .compose(OnSingleClickListener.applySchedulers(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<QABean>(errorHandler) {
                    @Override
                    public void onNext(QABean data) {
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    // Loads the advert list, then the call charges for it, with a loading indicator around both.
    public void loadAdvertList(int advertType, int requestId, String gender, String from, String oT, int age) {
        // The advert list goes to the view through sendGoldCall before the charge request starts.
        // hideLoading runs in doFinally on success, error or disposal. The CallChargeData gets
        // from set before it reaches the view under requestId.
        mModel.advertList(age)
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
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(list -> sendGoldCall(advertType, gender, list))
                .compose(OnSingleClickListener.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxThreadTransformers.bindToView(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {
                    @Override
                    public void onNext(CallChargeData data) {
                        data.setFrom(from);
                        mRootView.onResult(requestId, data);
                    }
                });
    }

    /**
     * Uses wrapperOnly, so the view gets the whole response wrapper under requestId; the wrapper's
     * message is shown as a toast first.
     */
    public void chatupLikeHer2(int requestId, String userId) {
        mModel.chatupLikeHer(userId)
                .compose(OnSingleClickListener.applyWithLoading(mRootView))
                .compose(ResponseHandler.wrapperOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<ResponseWrapBean<Object>>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull ResponseWrapBean<Object> data) {
                        Toaster.show(TextUtil2.safeText(data.getMessage()));
                        mRootView.onResult(requestId, data);
                    }
                });
    }
    public Runnable pendingRunnable;

    /**
     * Sends greeting text and, on completion, updates the item at position with null.
     */
    public void sendGreeting2(int position, String greeting) {
        mModel.sendGreeting(greeting)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.updateItem(position, null);
                    }

                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

    /**
     * On completion marks the view as invited and records in InviteDao the invite time for
     * message, the login user and toUserId.
     */
    public void inviteOperation3(String toUserId, String message) {
        mModel.inviteOperation(toUserId, message)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setInvited(true);
                        InviteDao.getInstance().markInviteTime(message, LoginUserService.getInstance().getId(), toUserId);
                    }

                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

    /**
     * Removes userId from the blacklist. On completion it shows the success toast and updates the
     * item at position with null.
     */
    public void cancelBlack(int position, String userId) {
        mModel.blackCancel(userId)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showToast(mRootView.getString(R.string.tips_success));
                        mRootView.updateItem(position, null);
                    }

                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

    /**
     * Loads the match list with loading and updates the item at position with it.
     */
    public void loadMatchList(int position) {
        mModel.getMatchList()
                .compose(OnSingleClickListener.bindLoading(mRootView))
                .compose(ResponseHandler.<List<MatchUser>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<MatchUser>>(errorHandler) {

                    @Override
                    public void onNext(List<MatchUser> bean) {
                        mRootView.updateItem(position, bean);
                    }
                });
    }

    /**
     * Loads the base info of userId with loading and updates the item at position; refresh uses it
     * with 100.
     */
    public void loadUserInfo(int position, String userId) {
        mModel.userBaseInfo(userId)
                .compose(OnSingleClickListener.bindLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull UserCache userInfo) {
                        mRootView.updateItem(position, userInfo);
                    }
                });
    }

    /** The logged-in user's account again (its VIP and greeting state), under 100. */
    public void refresh() {
        loadUserInfo(100, LoginUserService.getInstance().getId());
    }

    /** After the chat VIP page: the account, whose VIP state it may have changed. */
    public void refreshChatVip() {
        refresh();
    }

    /**
     * Second step of startAudioConvert, which passes the uploaded URL as text. The message is
     * marked converting (2) under 200. If the server passes the audio, a non-empty translation is
     * stored in the message, and an empty one shows a fixed toast; if it does not pass, the bean
     * goes to the view under position. Both cases end with status 3 under 200 and the end mark. An
     * error also ends with status 3.
     */
    public void convertAudioToText(int position, MessageInfo messageInfo, String text, String url, long duration) {
        messageInfo.setConvertStatus(2);
        mRootView.updateItem(200, messageInfo);
        ErrorReporter.logStart(DeviceInfo.getInstance());
        mModel.audioConvertText(text, url, duration)
                .compose(OnSingleClickListener.bindLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<AudioConvertBean>(errorHandler) {
                    @Override
                    public void onNext(AudioConvertBean audioConvertBean) {
                        if (audioConvertBean.isPass()) {
                            if (TextUtils.isEmpty(audioConvertBean.getTranslate())) {
                                mRootView.showToast("未识别到文字");
                            } else {
                                messageInfo.setConvertText(audioConvertBean.getTranslate());
                            }
                        } else {
                            mRootView.updateItem(position, audioConvertBean);
                        }
                        messageInfo.setConvertStatus(3);
                        mRootView.updateItem(200, messageInfo);
                        ErrorReporter.logEnd(DeviceInfo.getInstance());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        ErrorReporter.logError(DeviceInfo.getInstance(), t.getMessage());
                        messageInfo.setConvertStatus(3);
                        mRootView.updateItem(200, messageInfo);
                    }
                });
    }

    /**
     * Grabs a red packet. The amount in the response JSON is written into the packet with status
     * 1703, and the item is updated.
     */
    public void robRedPacket(int position, CustomMsgRedPacketData redPacketData) {
        mModel.redPacketRob(redPacketData.getRedId())
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String amount = jsonObject.get("amount").getAsString();
                        redPacketData.setAmount(amount);
                        redPacketData.setRedPacketStatus(1703);
                        mRootView.updateItem(position, redPacketData);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Codes 1701 to 1704 write that code into the packet and update the item
                        // without the shared handler, but only while the view is attached. All
                        // other errors go to the handler.
                        if (t instanceof ApiException) {
                            ApiException exception = (ApiException) t;
                            // Known red packet states are shown on the item instead of as an error
                            if ((exception.getCode() == 1701
                                    || exception.getCode() == 1702
                                    || exception.getCode() == 1703
                                    || exception.getCode() == 1704)
                                    && mRootView != null) {
                                redPacketData.setRedPacketStatus(exception.getCode());
                                mRootView.updateItem(position, redPacketData);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Sends a gift for msgId and, on completion, updates the item at position with null.
     */
    public void sendGift(int position, String msgId, String giftId, String num, String remarks, String chatName) {
        mModel.giftSend(msgId, giftId, num, remarks, chatName)
                .compose(OnSingleClickListener.bindLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.updateItem(position, null);
                    }

                    @Override
                    public void onNext(@NonNull Object t) {

                    }
                });
    }

    /**
     * Second stage of voice translation. After a cache check it sets status 2 once and asks
     * uploadXFFY with path and voiceText for a voice URL. It then starts polling
     * translateVoiceMessage with that URL as messageID. A failure at this stage marks the message
     * finished with status 3.
     */
    public void translateMessage(int position, String path, MessageInfo messageInfo, String voiceText, String userId, long duration) {
        // 查询是否已经有翻译结果
        MessageTransEntity cache = queryTransEntity(messageInfo);
        if (cache != null && !TextUtils.isEmpty(cache.getTransText())) {
            messageInfo.setTranslatorsText(cache.getTransText());
            messageInfo.setTranslatorsStatus(3);
            mRootView.updateItem(200, messageInfo);
            return;
        }

        // The status is only moved to 2 when it is not already there, so a second call does not
        // send the same state to the view again.
        if (messageInfo.getTranslatorsStatus() != 2) {
            messageInfo.setTranslatorsStatus(2);
            mRootView.updateItem(200, messageInfo);
        }

        mModel.uploadXFFY(path, voiceText)
                .compose(OnSingleClickListener.bindLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String voiceUrl) {
                        // The retry budget for polling: with 15, translateVoiceMessage asks at
                        // most 16 times, each answer held back for 1 s, before it gives up.
                        messageInfo.retryAudioTransNum = 15;
                        translateVoiceMessage(position, voiceUrl, messageInfo, voiceText, userId, duration);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        messageInfo.setTranslatorsStatus(3);
                        mRootView.updateItem(200, messageInfo);
                    }
                });
    }

    /**
     * Stores the message's translation under the same id, extra and URL fields that
     * queryTransEntity looks up, so the next translate call finds it. A null message is ignored.
     * The translated text is read with toString, and both callers set it just before calling.
     */
    public void saveTranslation(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        MessageTransEntity entity = new MessageTransEntity();
        entity.id = DebugPrinter.nullToEmpty(messageInfo.getId());
        entity.text = DebugPrinter.nullToEmpty(messageInfo.getExtra() == null ? "" : messageInfo.getExtra().toString());
        entity.url = DebugPrinter.nullToEmpty(TextUtils.isEmpty(messageInfo.getUrl()) ? "" : messageInfo.getUrl().toString());
        entity.transText = DebugPrinter.nullToEmpty(messageInfo.getTranslatorsText().toString());
        MessageTransDao.getInstance().save(entity);
    }

    /**
     * Loads one page of the "day" ranking for name. A page size of 1 always uses bindLoading;
     * other sizes let useLoading choose. Errors are dropped: there is no shared handler call and
     * no callback.
     */
    public void loadGroupMembers(int position, String name, int page, int pageSize, boolean useLoading) {
        mModel.groupWeiWangList(name, "day", page, pageSize)
                .compose(pageSize == 1 ? OnSingleClickListener.bindLoading(mRootView) : OnSingleClickListener.bindLoadingSwitch(mRootView, useLoading))
                .compose(ResponseHandler.<List<ChatMemberBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ChatMemberBean>>(errorHandler) {

                    @Override
                    public void onNext(List<ChatMemberBean> bean) {
                        mRootView.updateItem(position, bean);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Adds a commend. The result depends on position: 1001 gets a SystemRecommendBean with the
     * returned id, userId as message and isUserMsg 1, which loadSystemRecommend treats as the
     * user's own message; 1002 gets pageSize back; any other position gets nothing. Errors are
     * shown as a toast and then passed to the shared handler.
     */
    public void addComment(int position, String userId, int pageSize) {
        mModel.addCommend(userId, pageSize)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Integer>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Integer>(errorHandler) {

                    @Override
                    public void onNext(Integer bean) {
                        if (position == 1001) {
                            SystemRecommendBean data = new SystemRecommendBean();
                            data.setId(bean);
                            data.setMessage(userId);
                            data.setIsUserMsg(1);
                            mRootView.updateItem(position, data);
                        } else if (position == 1002) {
                            mRootView.updateItem(position, pageSize);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showToast(t.getMessage());
                        super.onError(t);
                    }
                });
    }

    /**
     * Posts the airdrop JSON with loading and, on completion, updates the item at position with
     * null.
     */
    public void callAirdrop(int position, int amount, JsonObject json) {
        mModel.airdropCall(json)
                .compose(OnSingleClickListener.bindLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.updateItem(position, null);
                    }

                    @Override
                    public void onNext(Object t) {

                    }
                });
    }

    /**
     * Fetches the user's common words and the hot words in parallel. zip waits for both and fails
     * if either stream errors. The merged wrapper takes the first response's code and message,
     * replaced by the hot list's when that one succeeded. Its data is the user's words (on code 0)
     * followed by the hot words flagged hot (on code 0). Example: user list code 500 and hot list
     * code 0 give code 0 with only hot words. Loading shows for page 1 only.
     */
    public void loadCommonWords(int position, int lang, int page, int size) {

        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("size", size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // Merges the common words and the hot common words into one list
        Observable.zip(mModel.commonWords(lang, "1.0").subscribeOn(Schedulers.io()), mModel.hotCommonWords(requestBody).subscribeOn(Schedulers.io()), (listData, hotListData) -> {
            ResponseWrapBean<List<InputTextQuickReplyLayout.CommonWordBean>> data = new ResponseWrapBean<>();
            data.setCode(listData.getCode());
            data.setMessage(listData.getMessage());
            List listAll = new ArrayList();
            if (listData.getCode() == 0) {
                listAll.addAll(listData.getData());
            }
            if (hotListData.getCode() == 0) {
                data.setCode(hotListData.getCode());
                data.setMessage(hotListData.getMessage());
                for (InputTextQuickReplyLayout.CommonWordBean bean : hotListData.getData()) {
                    bean.setHot(true);
                }
                listAll.addAll(hotListData.getData());
            }
            data.setData(listAll);
            return data;
        }).compose(OnSingleClickListener.bindLoadingSwitch(mRootView, page == 1))
                .compose(ResponseHandler.<List<InputTextQuickReplyLayout.CommonWordBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<InputTextQuickReplyLayout.CommonWordBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<InputTextQuickReplyLayout.CommonWordBean> bean) {
                        mRootView.updateItem(position, bean);
                    }
                });
    }

    /**
     * Grabs an airdrop. On completion the airdrop data gets status 4009 and the item is updated.
     */
    public void grabAirdrop(int position, CustomMsgAirdropData airdropData) {
        mModel.airdropGrab(airdropData.getGroupId(), airdropData.getAirdropId())
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        airdropData.setStatus(4009);
                        mRootView.updateItem(position, airdropData);
                    }

                    @Override
                    public void onNext(Object t) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ApiException exception = (ApiException) t;
                            if (exception.getCode() == 4002
                                    || exception.getCode() == 4006
                                    || exception.getCode() == 4007
                                    || exception.getCode() == 4009
                                    || exception.getCode() == 4010) {
                                // The status is shown on the item and the error is still reported
                                airdropData.setStatus(exception.getCode());
                                mRootView.updateItem(position, airdropData);
                            } else if (exception.getCode() == 4005) {
                                airdropData.setStatus(exception.getCode());
                                mRootView.updateItem(position, airdropData);
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Invites userId into unionRoomId and marks the view as invited when the response item
     * arrives.
     */
    public void inviteUser(String unionRoomId, String userId) {
        mModel.inviteUserCall(unionRoomId, userId)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.setInvited(true);
                    }

                });
    }

    /**
     * Asks for the microphone and the camera together, through requestPermissions.
     */
    public void requestAudioAndCameraPermissions(FragmentActivity activity, PermissionCallback pCallback) {
        requestPermissions(activity, pCallback, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
    }

    /**
     * 是否显示已读
     *
     * @param targetCustId 对方custId
     */
    public void loadReadStatus(int requestId, String targetCustId) {
        // Forwards the server's integer through emitData under requestId.
        mModel.isShowRead(targetCustId)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Integer>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull Integer b) {
                        mRootView.emitData(requestId, b);
                    }
                });
    }

    /**
     * 会话可匹配次数
     */
    public void loadMatchCount(int requestId) {
        // Forwards the match count response through emitData under requestId.
        mModel.getMatchCount()
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.emitData(requestId,o);
                    }
                });
    }

    /**
     * 进入C2C聊天
     */
    public void enterC2CChat2(int requestId,int chatId, String type, String nickName, String icon, int from, int isTop) {
        // Enters a C2C chat with the given id, type, nickname, icon, source and pin state, and
        // forwards the C2CChatData.
        mModel.enterC2CChat(chatId, type, nickName, icon, from, isTop)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<C2CChatData>(errorHandler) {
                    @Override
                    public void onNext(@NonNull C2CChatData data) {
                        mRootView.emitData(requestId,data);
                    }
                });
    }

    /**
     * 查看推荐词
     */
    public void loadAiSuggestion(int requestId) {
        // Loads the AI suggestion texts and forwards the AiTips under requestId.
        mModel.aiSuggestMsg()
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<AiTips>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull AiTips aiTips) {
                        mRootView.emitData(requestId,aiTips);
                    }
                });
    }

    public void closeFateMatch(int requestId, int state) {
        // On completion the state goes to the view and is saved through ConfigService, so the
        // stored state changes only after the server has accepted it.
        mModel.closeChatUp(state)
                .compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.emitData(requestId,state);
                        ConfigService.saveFateMatchState(application, state);
                    }
                });
    }

    /**
     * 获取空投礼物列表
     */
    public void loadAirdropGifts(int requestId, int pageIndex, boolean isRetry) {
        // isRetry picks bindLifecycleRetry over bindLifecycle; the AirdropCallBean for pageIndex
        // goes to the view under requestId.
        mModel.airdropGiftList(pageIndex)
                .compose(isRetry ? RxLifecycleTransformers.bindLifecycleRetry(mRootView)
                        : RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<AirdropCallBean>(errorHandler) {
                    @Override
                    public void onNext(AirdropCallBean bean) {
                        mRootView.emitData(requestId,bean);
                    }
                });
    }

    /**
     * 开启智能聊天
     */
    public void enableAutoChat() {
        // Turns on auto chat and ignores the result; errors reach only the shared handler.
        mModel.useAutoChat().compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull Object o) {

                    }
                });
    }

    //翻译语音消息，未出结果时按 retryAudioTransNum 重试
    public void translateVoiceMessage(int requestId,String messageID, MessageInfo message, String srcLang, String dstLang, long duration) {
        // Each poll checks the cache again first, so a translation stored meanwhile ends the poll.
        MessageTransEntity entity = queryTransEntity(message);
        if (entity != null && !TextUtils.isEmpty(entity.getTransText())) {
            message.setTranslatorsText(entity.getTransText());
            message.setTranslatorsStatus(3);
            mRootView.emitData(200,message);
            return;
        }
        if (message.getTranslatorsStatus() != 2) {
            message.setTranslatorsStatus(2);
            mRootView.emitData(200,message);
        }
        // delay holds each response for 1 s before it is handed on, which spaces out the polls
        // that onNext starts.
        mModel.messageTranslateVoice(messageID)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<MessageTranslateVoiceBean>(errorHandler) {
                    @Override
                    public void onNext(MessageTranslateVoiceBean translate) {
                        // Status 1 is the finished answer: the text is set (empty when info is
                        // null), the status becomes 3, and the text is saved.
                        if (translate.getStatus() == 1) {
                            message.setTranslatorsText(translate.getInfo() == null ? "" : StringUtil.normalize(translate.getInfo().getDst()));
                            message.setTranslatorsStatus(3);
                            mRootView.emitData(200,message);
                            saveTranslation(message);
                            return;
                        }
                        // Example: retryAudioTransNum starts at 15 from translateMessage. Fifteen
                        // status-0 answers bring it to 0, and the sixteenth ends the poll as
                        // failed with a toast. Any status other than 0 or 1 fails at once.
                        if (translate.getStatus() == 0 && message.retryAudioTransNum > 0) {
                            message.retryAudioTransNum -= 1;
                            translateVoiceMessage(requestId,messageID, message, srcLang, dstLang, duration);
                        } else {
                            message.setTranslatorsStatus(3);
                            mRootView.emitData(200,message);
                            Toaster.show("翻译失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        message.setTranslatorsStatus(3);
                        mRootView.emitData(200,message);
                    }
                });
    }

    /**
     * 查询红包详情
     */
    public void loadRedPacketDetail2(int requestId,String id) {
        // Loads a red packet's gold detail for id and forwards it under requestId.
        mModel.getRedGold(id).compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<RedPacketDetailBean>(errorHandler) {
                    @Override
                    public void onNext(RedPacketDetailBean goldBean) {
                        mRootView.emitData(requestId,goldBean);
                    }
                });
    }

    /**
     * 上传文件到COS
     */
    public void uploadCosFile(int requestId,String sourcePath, String audioUrl, long audioTime) {
        // Uploads sourcePath with fresh credentials, then calls convertAudioToText(int, String,
        // String, long) with the uploaded URL as audioId, audioUrl as pageId and audioTime as
        // groupId. On failure the shared handler is skipped, and the error message goes to the
        // view under requestId + 1.
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .concatMap(r -> onSecretFetchedForUpload(sourcePath, r))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxThreadTransformers.bindView(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String s) {
                        convertAudioToText(requestId, s, audioUrl, audioTime);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.emitData(requestId+1,t.getMessage());
                    }
                });
    }

    /**
     * 上传文件后提交专属问候，完成时回传其地址和宽高
     */
    public void uploadExclusiveGreeting(int requestId, String url, int width, int height, long length) {
        // Uploads the image under its image object key, then adds a greeting with the constant 2,
        // the size and the length. On completion the view gets an item with the local url and the
        // size passed in.
        uploadFile(StoragePaths.imageObjectKey(url), url)
                .concatMap(s -> requestAddExclusiveGreeting(width, height, length, s))
                .compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.url = url;
                        item.width = width;
                        item.height = height;
                        mRootView.emitData(requestId, item);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * 取得COS密钥后上传文件
     */
    public final Observable<String> uploadFile(String path, String url) {
        // Builds the credential-then-upload chain without starting it. Subscribing shows loading
        // on the main thread through doOnSubscribe; the credential request runs on io;
        // handleCosSecret uploads url under the object key path and emits the uploaded URL.
        // Callers chain their save request after it with concatMap.
        return mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> handleCosSecret(path, url, bean))
                .subscribeOn(Schedulers.io());
    }


    //保存图片
    public void savePhoto(String source) {
        // Loads the image through Glide and saves it to the gallery. Success shows the
        // save_photo_success string, and failures go to the shared handler.
        Observable.create((ObservableOnSubscribe<String>) emitter ->
                saveImageToGallery(source, emitter))
                .compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String tips) {
                        mRootView.showToast(mRootView.getString(R.string.save_photo_success));
                    }
                });

    }


    public void sendLorsaFenAnswer(int requestId,String roomId, String questionId, String answerId) {
        // Sends the answer for roomId and questionId and forwards the response item under
        // requestId.
        mModel.lorsaFenAnswer(roomId, questionId, answerId)
                .compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.emitData(requestId, o);
                    }
                });
    }

    /**
     * 获取群管理员信息
     */
    public void loadGroupManagers(int requestId, String groupId) {
        // Loads the group's managers and forwards them under requestId.
        mModel.getGroupManagers(groupId).compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupManagersBean>(errorHandler) {
                    @Override
                    public void onNext(GroupManagersBean managersBean) {
                        mRootView.emitData(requestId,managersBean);
                    }
                });
    }

    /**
     * 获取群金库成员列表
     */
    public void loadGroupTreasuryList(int requestId, String groupId) {
        // Loads the group treasury members and forwards the list under requestId.
        mModel.getGroupTreasuryList(groupId)
                .compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GroupTreasuryUserBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<GroupTreasuryUserBean> list) {
                        mRootView.emitData(requestId, list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 使用闹钟
     */
    public void openAlarmClock2(int isShow) {
        // Sends the alarm clock switch and ignores the result; bindLifecycleOnce is given true.
        mModel.openAlarmClock(isShow).compose(RxLifecycleTransformers.bindLifecycleOnce(mRootView,true))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    /**
     * Opens the picture selector: up to 9 images, compressed, no GIF; the result comes back to the
     * activity under request code 188.
     */
    public void configurePictureSelector() {
        // Unlike chooseVideo, this selector hides the camera and sets compress, crop and
        // permission-denied handlers; both selectors use request code 188.
        PictureSelector.create(activityProvider.getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(PictureStyles.defaultStyle())
                .isDisplayCamera(false)
                .setImageEngine(new GlideEngine(activityProvider.getActivity()))
                .setCompressEngine(new ImageListCompressor())
                .setCropEngine(new OnRefreshListener())
                .isGif(false)
                .setSandboxFileEngine(new FileCompressor())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setMaxSelectNum(9)
                .forResult(188);
    }

    /**
     * 会话编辑备注名
     */
    public void setRemarkName(int requestId,String targetCustId, String nickName) {
        // Uses unwrapResponse. The view gets a Remark built from targetCustId and the nickname the
        // server returned, not the one the caller sent.
        mModel.setRemark(targetCustId, nickName)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.unwrapResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<SetRemarkName>(errorHandler) {
                    @Override
                    public void onNext(SetRemarkName remarkName) {
                        mRootView.emitData(requestId,new Remark(targetCustId, remarkName.getNickName()));
                    }
                });
    }

    /**
     * 用户钱包
     */
    public void loadUserWallet(int requestId, int walletError) {
        // The login user's gold is updated from the wallet before the view gets it. On failure the
        // shared handler runs, and the view gets null under walletError.
        mModel.userWallet().compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<WalletBean>(errorHandler) {
                    @Override
                    public void onNext(WalletBean walletBean) {
                        LoginUserService.getInstance().setGold(walletBean.getGolds());
                        mRootView.emitData(requestId,walletBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.emitData(walletError,null);
                    }
                });
    }

    public void cancelPendingUpload() {
        // Only a live subscription is disposed, so a repeated call does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * 同意加入语音匹配
     */
    public void agreeLorsaFen(int callBackTag, String id) {
        // Agrees to join id and sends null to the view under callBackTag.
        mModel.agreeJoinLorsaFen(id).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        getViewAccessor15().showData(callBackTag, null);
                    }


                });
    }

    /**
     * 拒绝加入语音匹配
     */
    public void refuseLorsaFen(final int callBackTag, String id) {
        // Refuses to join id and sends null to the view under callBackTag.
        mModel.refuseJoinLorsaFen(id).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        getViewAccessor61().showData(callBackTag, null);
                    }


                });
    }

    /**
     * 礼物列表
     */
    public void loadGiftList(final int callBackTag, int giftType) {
        // Loads the gifts of giftType and forwards the list under callBackTag.
        mModel.giftList(giftType).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<List<GiftItem>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<GiftItem>>(errorHandler) {
                    @Override
                    public void onNext(List<GiftItem> list) {
                        getViewAccessor17().showData(callBackTag, list);
                    }
                });
    }


    /**
     * 请求用户信息并保存
     */
    public void loadUserInfo(String userId, boolean notifyView) {
        // Saves the fetched user through UserInfoUtils and sends it to the view under the fixed
        // tag 104.
        mModel.userBaseInfo(userId).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<UserCache>dataOnly(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserCache userCache) {
                        UserInfoUtils.saveUserInfo(userCache);
                        getUserInfoView().showData(104, userCache);

                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 请求视频信息
     */
    public void loadVideoSource(final int callBackTag, String userId) {

        // Loads the video source for userId, bound with bindLifecycleStop, and forwards it under
        // callBackTag.
        mModel.womanVideoShowMe(userId)
                .compose(RxLifecycleTransformers.bindLifecycleStop(mRootView))
                .compose(ResponseHandler.<VideoSourceBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<VideoSourceBean>(errorHandler) {
                    @Override
                    public void onNext(VideoSourceBean response) {
                        getViewAccessor42().showData(callBackTag, response);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 获取热门gif
     */
    public void loadHotGif(final int callBackTag, Map<String, Object> map) {

        // No response transformer is applied here, so the subscriber takes the model's GifData as
        // it is.
        mModel.hotGif(map)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GifData>(errorHandler) {

                    @Override
                    public void onNext(GifData response) {
                        getGifView().showData(callBackTag, response);
                    }

                });

    }

    /**
     * 收藏或者取消收藏
     */
    public void likeOrDislike(final int tag, String toUserId, final Integer status) {

        // On success the view gets back the caller's status, not data from the server.
        mModel.likeOrDisLike(toUserId, status)
                .compose(RxLifecycleTransformers.bindLifecycleStop(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        getLikeView().showData(tag, status);
                    }
                });
    }

    /**
     * 发送 carTips 请求
     */
    public void sendCarTip(String tag, String sendId, String amount) {

        // Sends the car tip and ignores the result; errors reach only the shared handler.
        mModel.sendCarTips(tag, sendId, amount)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                    }
                });

    }

    /**
     * 快速回复
     */
    public void quickReply(String id, String key) {

        // The JSON body carries id and, under "toUserId", the key argument.
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        object.addProperty("toUserId", key);
        RequestBody param = RequestBody.create(MediaType.parse("application/json"), object.toString());
        mModel.sendQuickReply(param)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object response) {
                    }
                });

    }

    /**
     * 请求聊天室管理员信息
     */
    public void loadChatRoom(final int tag, String imGroupId) {
        // Loads the chat room's managers for imGroupId and forwards them under tag.
        mModel.getChatRoomManager(imGroupId)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<ChatRoomManagerBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ChatRoomManagerBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ChatRoomManagerBean entity) {
                        getChatRoomView().showData(tag, entity);
                    }
                });

    }

    /**
     * 获取金猪红包详情
     */
    public void loadRedPacketDetail(int tag, String accid, String packId) {

        // Loads the gold pig red packet's detail with loading and forwards it under tag.
        mModel.goldPigRedPacketDetail(accid, packId).
                compose(RxLifecycleTransformers.bindLifecycleLoading(mRootView, true))
                .compose(ResponseHandler.<GoldPigRedPacketResultBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GoldPigRedPacketResultBean>(errorHandler) {
                    @Override
                    public void onNext(GoldPigRedPacketResultBean response) {
                        getRedPacketView().showData(tag, response);
                    }

                });

    }

    /**
     * 发送语音转文本请求
     */
    public void startAudioConvert(int callBackTag, String filePath, String url, long duration, MessageInfo info) {
        //开始转换
        info.setConvertStatus(2);
        // The message is marked converting (2) before the upload. The uploaded URL goes on to
        // convertAudioToText(int, MessageInfo, String, String, long), which sets 2 again and
        // finishes it; a failure before that sets 3.
        mRootView.showData(200, info);
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .concatMap(responseWrapBean -> uploadAudioFile(filePath, responseWrapBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxViewHelper.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String msg) {
                        convertAudioToText(callBackTag, info, msg, url, duration);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        info.setConvertStatus(3);
                        mRootView.showData(200, info);
                    }
                });
    }


    /**
     * 获取群特殊消息
     */
    public void loadSpecialMessages(final int tag, boolean showLoading, String imGroupId, String time, int filter, int limitNumber) {

        // showLoading chooses the loading mode. Errors are dropped without the shared handler or
        // any callback.
        mModel.imSpecialMessage(imGroupId, time, filter, limitNumber)
                .compose(RxLifecycleTransformers.bindLifecycleLoading(mRootView, showLoading))
                .compose(ResponseHandler.<ArrayList<GroupSpecialMsgBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<GroupSpecialMsgBean>>(errorHandler) {

                    @Override
                    public void onNext(ArrayList<GroupSpecialMsgBean> list) {
                        getGroupSpecialView().showData(tag, list);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                });

    }


    public void sendInvite(final int tag, String accid, String content) {
        // Sends an invite text to accid and forwards the response item under tag.
        mModel.sendInviteMessage(accid, content)
                .compose(RxLifecycleTransformers.bindLifecycleStop(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(@NonNull Object result) {
                        getInviteView().showData(tag, result);
                    }
                });
    }


    public void searchGif(int id, Map<String, Object> req) {

        // Like loadHotGif, this uses no response transformer; the GifData goes to the view under
        // id.
        mModel.searchGifByKeyword(req)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GifData>(errorHandler) {


                    @Override
                    public void onNext(GifData response) {

                        getSearchGifView().showData(id, response);
                    }
                });

    }

    public void loadAppraise(final int tag, boolean showLoading) {
        // showLoading picks bindLifecycleStop over bindLifecycle; the evaluation list goes to the
        // view under tag.
        mModel.getAppraise()
                .compose(showLoading ? RxLifecycleTransformers.bindLifecycleStop(mRootView) : RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<ArrayList<EvaluationBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<EvaluationBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull ArrayList<EvaluationBean> msg) {

                        getAppraiseView().showData(tag, msg);
                    }

                });
    }

    /**
     * 特权提示文案
     */
    public void loadPrivilegeTips(String tipType) {
        // Both the result and any error are dropped; the request is bound until
        // ActivityEvent.DESTROY.
        mModel.privilegeTips(tipType)
                .compose(RxLifecycleTransformers.bindLifecycleEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onNext(@NonNull Object msg) {

                    }
                });
    }

    /**
     * 请求权限
     */
    public void requestPermission(PermissionHelper.PermissionCallback permissionCallback) {
        // Checks permissions through PermissionHelper with a new RxPermissions on the current
        // activity, cast to FragmentActivity.
        PermissionHelper.checkPermission(permissionCallback, new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler);

    }




    public void placeholder(int tag, int position, int type) {
    }

    /**
     * 上传点赞状态
     */
    public void updateLikeStatus(int tag, String id, Integer status, MessageInfo info) {
        // On success, a SelectLikeBean in the message's extra data gets the new status, is stored
        // back as extra, and the message goes to the view; any other message goes to the view as
        // it is. On failure, after the shared handler, a message that is not null is sent back
        // unchanged.
        mModel.likeOrDisLike(id, status)
                .compose(RxLifecycleTransformers.bindLifecycleStop(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(info!=null) getViewAccessor29().showData(tag, info);

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object response) {
                        if (info != null && info.getExtraData() != null && info.getExtraData() instanceof SelectLikeBean) {
                            SelectLikeBean bean = (SelectLikeBean) info.getExtraData();
                            bean.status = status;
                            info.setExtra(bean);
                            getLikeStatusView().showData(tag, info);
                        } else {
                            getMessageView().showData(tag, info);
                        }
                    }
                });
    }


    /**
     * 检测任务状态
     */
    /**
     * A cursor message's link: its data is posted to the link the message carries, and the answer
     * goes to the view under tag.
     */
    public void requestCursorLink(int tag, String link, String data) {
        mModel.cursorLink(link, data)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        mRootView.onResult(tag, result);
                    }
                });
    }

    /**
     * Reads taskStatus as a boolean and forwards it under tag.
     */
    public void checkTaskStatus(int tag, String key) {
        mModel.checkTask(key)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<JsonObject>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        boolean completed;
                        // A missing taskStatus throws inside the try, and any exception counts as
                        // completed (true).
                        try {
                            completed = jsonObject.get("taskStatus").getAsBoolean();
                        } catch (Exception e) {
                            e.printStackTrace();
                            completed = true;
                        }
                        getViewAccessor68().showData(tag, completed);
                    }
                });
    }


    /** A tap on the chat VIP entry (source 3000 in the one-to-one chat) toward a user. */
    public void reportChatVipClick(int tag, int source, int toUserId) {
        // Reports the click and ignores the result.
        mModel.chatVipClick(source, toUserId)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /** A tap on a part of a user card in the chat (realVerify, album, noAlbum, city). */
    public void reportCardClick(int tag, String toUserId, String eventCode) {
        // Reports the card click and ignores the result.
        mModel.userCardClick(toUserId, eventCode)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /** A voice message sent to a user (the one the chat opened with). */
    public void reportVoiceMessage(String toUserId) {
        // Reports the voice message and ignores the result.
        mModel.voiceMessageReport(toUserId)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /** A popup of the given type was seen and closed (by the user of the given sex). */
    public void refreshPopupStatus(int type, int sex) {
        // Reports the popup state and ignores the result.
        mModel.popupStatus(type, sex)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * A group invite that needs the user's verification of the given type ("real"): the user
     * verified goes to the group's join page, any other to the real person verification.
     */
    public void checkUserAuth(String groupId, String type) {
        mModel.checkAuth(type)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<JsonObject>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // A response without status, or with any value other than 1, takes the
                        // verification route.
                        boolean verified = jsonObject.has("status") && jsonObject.get("status").getAsInt() == 1;
                        if (verified) {
                            RouteNavigator.openTemporaryJoin(activityProvider.getActivity(), groupId);
                        } else {
                            RouteNavigator.openRealPersonAuth(activityProvider.getActivity());
                        }
                    }
                });
    }

    /** The activity card of a cursor message, for the user chatted with, under tag. */
    public void loadCursorCard(int tag, String userId) {
        // Forwards the raw card data to the view under tag.
        mModel.cursorCardInfo(userId)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(tag, o);
                    }
                });
    }

    /** A cursor message's link: an app scheme with its data, opened from the current page. */
    public void openCursorLink(int tag, String link, String data) {
        SchemeDispatcher.dispatch(activityProvider.getActivity(), link, data, "cursorMessage");
    }

    /**
     * 语言排序接口
     */
    public void sortLanguages(int tag, ArrayList<String> strings) {
        // Sends the language order, with loading, and forwards the JSON response under tag.
        mModel.commonLanguageNewSort(strings)
                .compose(RxLifecycleTransformers.bindLifecycleLoading(mRootView, true))
                .compose(ResponseHandler.<JsonObject>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(JsonObject msg) {
                        getViewAccessor74().showData(tag, msg);
                    }
                });
    }

    public void requestPermissions(FragmentActivity context, PermissionHelper.PermissionCallback permissionCallback, String... permissions) {

        // Shared by the audio and camera helpers; a new RxPermissions is built on the given
        // activity for each call.
        PermissionHelper.requestPermissions(permissionCallback, new RxPermissions(context), errorHandler, permissions);
    }


    @Override
    public void onDestroy() {
        // The base teardown runs first; then the references to the handler, the provider, the
        // image loader and the application are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.activityProvider = null;
        this.cacheManager = null;
        this.application = null;
    }

    /**
     * 设置群成员角色
     */
    public void setGroupIdentity(final int tag, String groupId, String operatorId, String mode, String accid) {
        // Sets accid's role in groupId as seen by operatorId; mode is not part of the request.
        mModel.setGroupIndentity(groupId, operatorId, accid)
                .compose(RxLifecycleTransformers.bindLifecycleLoading(mRootView, true))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // getTipView returns mRootView, so the toast and the empty result are sent
                        // only while the view is attached.
                        if (getTipView() != null) {
                            getViewAccessor59().showToast(getViewAccessor19().getString(R.string.tips_success));
                            getViewAccessor31().showData(tag, "");
                        }
                    }
                });

    }

    // ---- the view, under the names the requests reach it by ----

    public static LorsaFenCallbacks getAirdropDetailView(MessagePresenter presenter) {
        // Each static accessor returns presenter.mRootView. The anonymous subscribers call them
        // with MessagePresenter.this, and any of them is interchangeable with mRootView.
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getAppraiseView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getAudioConvertErrorView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getAudioConvertView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getCheckIsGameView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getCommonWordView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getDeleteGreetingCompleteView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getDeleteGreetingView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getDestroyView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getGroupApplyListView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getGroupChatView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getGroupForbidView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getGroupTypeView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getLoadingView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getManVideoView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getMsgHomeView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getRecommendView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getRedPacketErrorView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getRedPacketView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getSampleUserInfoView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getView(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor11(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor27(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor31(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor36(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor38(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor48(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor5(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor54(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor55(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor59(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor63(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor64(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor75(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessor76(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessorBlackBox(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessorGreetingAudio(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessorGroupMember(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessorGroupMemberCheck(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    public static LorsaFenCallbacks getViewAccessorLorsaFenError(MessagePresenter presenter) {
        return presenter.mRootView;
    }

    /**
     * Instance counterparts of the static accessors, also returning mRootView. getAppraiseView,
     * getRedPacketView, getViewAccessor31 and getViewAccessor59 exist in both forms, and Java
     * picks between them by whether the presenter is passed.
     */
    public LorsaFenCallbacks getChatRoomView() {
        return mRootView;
    }

    public LorsaFenCallbacks getGifView() {
        return mRootView;
    }

    public LorsaFenCallbacks getGroupSpecialView() {
        return mRootView;
    }

    public LorsaFenCallbacks getInviteView() {
        return mRootView;
    }

    public LorsaFenCallbacks getLikeStatusView() {
        return mRootView;
    }

    public LorsaFenCallbacks getLikeView() {
        return mRootView;
    }

    public LorsaFenCallbacks getMessageView() {
        return mRootView;
    }

    public LorsaFenCallbacks getSearchGifView() {
        return mRootView;
    }

    public LorsaFenCallbacks getTipView() {
        return mRootView;
    }

    public LorsaFenCallbacks getUserInfoView() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor15() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor17() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor19() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor29() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor42() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor61() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor68() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor74() {
        return mRootView;
    }

    public LorsaFenCallbacks getAppraiseView() {
        return mRootView;
    }

    public LorsaFenCallbacks getRedPacketView() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor31() {
        return mRootView;
    }

    public LorsaFenCallbacks getViewAccessor59() {
        return mRootView;
    }

    /**
     * The AI reply of a chat while the server writes it: status 0 (still writing) asks again a
     * second later with one try fewer; a finished (1) or failed (2) reply goes to the view.
     */
    public static class AiTipSubscriber extends ErrorHandleSubscriber<AiTipText> {
        /**
         * Delay before the next poll, in milliseconds.
         */
        public static final long RETRY_DELAY_MS = 1000;

        private final MessagePresenter presenter;
        private final int actionId;
        private final String content;
        private final String userId;
        /**
         * Tries left. It is passed unchanged as requestAiAutoChat's count, which spends one more
         * on the next call.
         */
        private final int remaining;

        public AiTipSubscriber(MessagePresenter presenter, RxErrorHandler errorHandler, int actionId, String content, String userId, int remaining) {
            super(errorHandler);
            this.presenter = presenter;
            this.actionId = actionId;
            this.content = content;
            this.userId = userId;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // Keeps the subscription so that a new run can dispose it.
            presenter.aiChatDisposable = d;
        }

        @Override
        public void onNext(@NonNull AiTipText aiTipText) {
            if (aiTipText.getStatus() == 0) {
                // Posts the retry on the UI thread after RETRY_DELAY_MS and remembers it, so
                // requestAiAutoChat can remove it when a new run starts.
                presenter.pendingTask = () -> presenter.requestAiAutoChat(actionId, content, userId, remaining);
                ThreadUtils.INSTANCE.runOnUiThread(presenter.pendingTask, RETRY_DELAY_MS);
            } else if (presenter.mRootView != null) {
                presenter.mRootView.onResult(actionId, aiTipText);
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // Any error becomes a status-2 result while the view is attached; the shared handler
            // is not called.
            if (presenter.mRootView != null) {
                AiTipText failed = new AiTipText();
                failed.setStatus(2);
                presenter.mRootView.onResult(actionId, failed);
            }
        }
    }
}
