package com.norvadex.needou.message.mvp.presenter;

import app.arch.base.helper.PermissionHelper.PermissionCallback;
import app.media.api.RxThreadTransformers;
import app.framework.core.integration.ActivityProvider;
import app.chat.core.engine.GiftSendManager;
import app.lifecycle.api.impl.ImageListCompressor;
import app.chat.core.engine.OnRefreshListener;
import app.ui.voice.OnSingleClickListener;
import app.lifecycle.api.impl.PermissionDeniedHandler;
import app.chat.core.engine.StorageDefaults;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.chat.core.transform.response.ResponseTransformers;
import app.file.storage.StoragePaths;
import app.chat.core.util.rx.lifecycle.RxLifecycleTransformers;
import app.common.util.text.StringUtil;
import core.base.common.utils.LogUtil;
import app.core.util.text.DebugPrinter;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import com.hjq.toast.Toaster;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.AiTips;
import com.norvadex.needou.commonres.bean.MessageTranslateVoiceBean;
import com.norvadex.needou.commonres.bean.Remark;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.WalletBean;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.C2CChatData;
import com.norvadex.needou.message.mvp.model.entity.GroupTreasuryUserBean;
import com.norvadex.needou.message.mvp.model.entity.SetRemarkName;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Each request reports its result through mRootView.emitData, tagged with the caller's requestId,
 * so one view can tell apart results from several calls in flight. A few methods break this
 * pattern and use fixed or derived codes; those are noted where they happen.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    public RxErrorHandler errorHandler;
    public Application application;
    public ActivityProvider activityProvider;
    /**
     * Set from outside this class. cancelPendingUpload disposes it without touching other
     * requests.
     */
    public Disposable disposable;//上传文件的订阅，可单独取消
    public Runnable pendingTask;

    /**
     * Asks for both permissions in a single request, so pCallback receives one combined result.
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

    /**
     * The chosen state is echoed to the view and persisted only when the call completes. If the
     * request errors, nothing is emitted or saved, and the stored state stays as it was.
     */
    public void closeFateMatch(int requestId, int state) {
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
                        // This emits the requested state, not anything returned by the server.
                        // onNext ignores the response body.
                        mRootView.emitData(requestId,state);
                        ConfigService.saveFateMatchState(application, state);
                    }
                });
    }

    /**
     * 获取空投礼物列表
     */
    public void loadAirdropGifts(int requestId, int pageIndex, boolean isRetry) {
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
        MessageTransEntity entity = queryTransEntity(message);
        if (entity != null && !TextUtils.isEmpty(entity.getTransText())) {
            message.setTranslatorsText(entity.getTransText());
            message.setTranslatorsStatus(3);
            // Translation updates always go out under code 200, never requestId.
            mRootView.emitData(200,message);
            return;
        }
        // The guard avoids emitting the pending state again on each retry, because retries
        // re-enter this method.
        if (message.getTranslatorsStatus() != 2) {
            message.setTranslatorsStatus(2);
            mRootView.emitData(200,message);
        }
        // Each attempt waits 1 second before delivering. With retryAudioTransNum = 3, up to 4
        // requests run, adding about 4 seconds in total.
        mModel.messageTranslateVoice(messageID)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseTransformers.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<MessageTranslateVoiceBean>(errorHandler) {
                    @Override
                    public void onNext(MessageTranslateVoiceBean translate) {
                        if (translate.getStatus() == 1) {
                            // A null info is stored as an empty string rather than leaving the old
                            // text.
                            message.setTranslatorsText(translate.getInfo() == null ? "" : StringUtil.normalize(translate.getInfo().getDst()));
                            message.setTranslatorsStatus(3);
                            mRootView.emitData(200,message);
                            saveTranslation(message);
                            return;
                        }
                        // Only status 0 with retries left tries again. Any other status, or
                        // running out of retries, ends with a failure toast. The counter lives on
                        // the message, so it carries across calls for the same message.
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

                    // A transport error ends the attempt without the toast and without retrying.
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

                    // Failures are reported under requestId + 1 with the exception message. This
                    // override does not call super, so errorHandler is skipped here.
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
        uploadFile(StoragePaths.pathOf(url), url)
                .concatMap(s -> saveExclusiveGreeting(width, height, length, s))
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
        return mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUploadSubscribed(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(bean -> uploadWithSecret(path, url, bean))
                .subscribeOn(Schedulers.io());
    }


    //保存图片
    public void savePhoto(String source) {
        Observable.create((ObservableOnSubscribe<String>) emitter ->
                saveImageInBackground(source, emitter))
                .compose(RxLifecycleTransformers.bindLifecycleRetry(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String tips) {
                        mRootView.showToast(mRootView.getString(R.string.save_photo_success));
                    }
                });

    }


    public void sendLorsaFenAnswer(int requestId,String roomId, String questionId, String answerId) {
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
     * Only writes settings into the shared LogUtil builder. Nothing is returned or subscribed.
     */
    public void configurePictureSelector() {
        LogUtil.init(activityProvider.getActivity())
                .setTag(DebugPrinter.defaultTag())
                .setDebug(false)
                .setSaveToFile(StorageDefaults.defaultFile())
                .setPrint(true)
                .setWrite(true)
                .setCompressor(new ImageListCompressor())
                .setCallback(new OnRefreshListener())
                .setListener(new OnSingleClickListener())
                .setEnabled(false)
                .setFileCompressor(new GiftSendManager())
                .setImageLoader(new PermissionDeniedHandler())
                .setMaxCount(9)
                .setMinSize(188);
    }

    /**
     * 会话编辑备注名
     */
    public void setRemarkName(int requestId,String targetCustId, String nickName) {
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

    /**
     * Can be called before any upload or more than once. The guard skips a null or already
     * disposed subscription.
     */
    public void cancelPendingUpload() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
