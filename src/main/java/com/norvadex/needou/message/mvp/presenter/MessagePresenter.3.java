package com.norvadex.needou.message.mvp.presenter;

import app.core.util.text.DebugPrinter;
import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import lib.base.util.context.DeviceInfo;
import app.framework.core.integration.ActivityProvider;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.net.response.ResponseHandler;
import lib.feature.sdk.common.net.rx.RxUtils;
import app.tracking.events.ErrorReporter;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.AiTipText;
import com.norvadex.needou.commonres.bean.EvaluationBean;
import com.norvadex.needou.commonres.bean.ManVideoSourceBeans;
import com.norvadex.needou.commonres.bean.MsgHomePageBean;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter that runs ChatService requests and reports results to LorsaFenCallbacks. Each call
 * passes its actionId (or requestId) back with the result so the view can tell which request
 * answered.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks>
{
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Application application;
    
    public Disposable disposable;

    /**
     * Both are cancelled only when requestAiAutoChat starts a run with a count of 20. Other counts
     * leave an earlier request or task running.
     */
    public Disposable aiChatDisposable;
    public Runnable pendingTask;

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

    public void addCommonWord(int actionId,String text,int type)
    {
        mModel.addCommonWords(text, type).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler)
                {
                    @Override
                    public void onNext(JsonObject jsonObject)
                    {
                        // The bean is built only when the response carries an "id". Otherwise the
                        // view gets no callback at all.
                        if (jsonObject.has("id"))
                        {
                            InputTextQuickReplyLayout.CommonWordBean commonWordBean = new InputTextQuickReplyLayout.CommonWordBean();
                            commonWordBean.setId(jsonObject.get("id").getAsString());
                            // The content is the text that was sent, not a value read back from
                            // the response.
                            commonWordBean.setContent(text);
                            ((LorsaFenCallbacks) getCommonWordView(MessagePresenter.this)).onResult(actionId, commonWordBean);
                        }
                    }

                });
    }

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
     * Delegates to reportUser2, with empty strings for the second and third arguments and a fixed
     * 3.
     */
    public void sendMessage(String userId,int reportType,String content,String pageId,int idType)
    {
        reportUser2(userId, "", "", reportType, 3, content, pageId, idType);
    }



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

    public void destroyTemporaryChat(int actionId, String userId)
    {
        mModel.temporaryDestroy(userId).compose(RxUtils.applyUntilEvent(mRootView,ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler)
                {
                    // The result is sent on completion, with a null payload, so it fires even if
                    // the response emits no item. On error, this view is never called.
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
     * The upload is lazy: nothing happens until subscription, and each subscriber starts its own
     * upload through uploadToCosWithEmitter.
     */
    public final ObservableSource<String> uploadToCos(String localPath, String taskId, TencentCosSecretBean secretBean)
    {
        return Observable.create(t -> uploadToCosWithEmitter(localPath, taskId, secretBean, t));
    }



    public void loadGoldRedPacket(int actionId, String channelId, String networkId, CustomMsgRedPacketData customMsgRedPacketData)
    {
        mModel.redPacketGoldPig(channelId, networkId).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<GoldRedPacketResultBean>(errorHandler)
        {
            @Override
            public void onNext(@NonNull GoldRedPacketResultBean sampleUserInfoBean)
            {
                // The passed-in data object is changed in place and then handed to the view. The
                // caller sees the new amount, tips and status.
                customMsgRedPacketData.setAmount(String.valueOf(sampleUserInfoBean.gold));
                customMsgRedPacketData.setRedPackageTips(sampleUserInfoBean.content);
                // 1703 is the status set on success. A failure with code 11003 stores that code in
                // the same field instead.
                customMsgRedPacketData.setRedPacketStatus(1703);
                ((LorsaFenCallbacks) getRedPacketView(MessagePresenter.this)).onResult(actionId, customMsgRedPacketData);
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable t) {
                // Only an ApiException with code 11003 reaches the error view. Every error,
                // including that one, still goes on to super.onError.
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

    public void loadGroupType(int actionId, GetGroupTypeBean getGroupTypeBean)
    {
        mModel.getGroupType(getGroupTypeBean.id).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<GroupType>(errorHandler)
        {
            @Override
            public void onNext(@NonNull GroupType sampleUserInfoBean)
            {
                // The caller's bean is marked as fetched and given the type in place.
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

    public void deleteExclusiveGreeting2(int actionId, String vmPageType) {
        mModel.deleteExclusiveGreeting(vmPageType).compose(RxUtils.applyWithLoading(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler)
        {
            // On success the view can be called twice: once in onNext with the response, then
            // again on completion with null.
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

    public void requestRecordAudioPermission(FragmentActivity activity, PermissionHelper.PermissionCallback callback) {
        requestPermissions(activity,callback,"android.permission.RECORD_AUDIO");
    }

    public void convertAudioToText(int actionId, String audioId, String pageId, long groupId) {
        // The start is reported before the request. It is paired with reportSuccess in onNext or
        // reportFailure in onError.
        ErrorReporter.reportStart(DeviceInfo.get());
        mModel.audioConvertText(audioId,pageId,groupId).compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<AudioConvertBean>(errorHandler) {
            @Override
            public void onNext(AudioConvertBean audioConvertBean) {
                ErrorReporter.reportSuccess(DeviceInfo.get());
                ((LorsaFenCallbacks) getAudioConvertView(MessagePresenter.this)).onResult(actionId,audioConvertBean);
            }

            // super.onError is not called, so errorHandler never sees this failure. Only the
            // report and the error view get the message, which may be null.
            @Override
            public void onError(@NonNull Throwable t) {
                ErrorReporter.reportFailure(DeviceInfo.get(), t.getMessage());
                ((LorsaFenCallbacks) getAudioConvertErrorView(MessagePresenter.this)).onResult(actionId, t.getMessage());
            }
        });
    }

    public void forbidGroup(int actionId, String numberStr, String pageID, int duration, String startTimeStr, String endTimeStr) {
        mModel.groupForbid(numberStr,pageID,duration,startTimeStr,endTimeStr).compose(RxUtils.applyWithFlag(mRootView, true)).compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onNext(@NonNull Object o) {

            }

            // As in destroyTemporaryChat, the result is a null payload sent on completion, not in
            // onNext.
            @Override
            public void onComplete() {
                super.onComplete();
                ((LorsaFenCallbacks) getGroupForbidView(MessagePresenter.this)).onResult(actionId, null);
            }
        });
    }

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
     * aiRequestCount is a countdown. Each request hands count - 1 to AiTipSubscriber. For example,
     * a call with 20 requests with 19, while a call with 1 sends status 2 and makes no request.
     */
    public void requestAiAutoChat(int actionId, String content, String userId, int aiRequestCount) {
        // With no model, this returns without sending any status to the view.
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
        // Counts of 1 or less end the run. The view gets status 2 and no request is made.
        if(aiRequestCount - 1 <= 0)
        {

            AiTipText aiTipText = new AiTipText();
            aiTipText.setStatus(2);
            mRootView.onResult(actionId, aiTipText);
            return;
        }
        Observable aiText = mModel.aiAutoChat(content, userId);
        // Status 0 goes to the view before the request is subscribed, so it arrives even if the
        // request later fails.
        AiTipText aiTipText = new AiTipText();
        aiTipText.setStatus(0);
        mRootView.onResult(actionId, aiTipText);
        aiText.compose(RxUtils.applyTo(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.provide())).subscribe(new AiTipSubscriber(this, errorHandler, actionId,content,userId,aiRequestCount - 1));
    }

    public void loadSystemRecommend(int actionId) {
        // 1 is sent when the logged-in user is male, and 2 in every other case.
        int sex = LoginUserService.getInstance().isMale()?1:2;
        // This list is shared between the flatMap step, via loadQaList, and onNext, which inserts
        // into it. It is created anew on each call.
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
                .flatMap(qaBeanObservable -> loadQaList(qaBeanList,qaBeanObservable))
                .compose(RxUtils.applySchedulers())
                .doFinally(new Action() {
                    // doFinally runs after success, error or disposal, so onRequestFinished is
                    // reached on every path.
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
                // The QABean goes just before the first SystemRecommendBean whose isUserMsg is not
                // 1. The break stops the loop right after the insert, so the shifted elements are
                // not visited again.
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



}
