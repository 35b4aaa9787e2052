package com.norvadex.needou.message.mvp.presenter;

import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import app.framework.core.integration.ActivityProvider;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.net.response.ResponseHandler;
import app.jsbridge.RouteNavigator;
import app.module.common.base.rx.transformer.LifecycleTransformers;
import app.file.storage.StoragePaths;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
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
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter that issues each request through the model and hands the outcome to the view through
 * onResult(code, payload). In most methods the code is the caller's index, so the view tells
 * results apart by the value it passed in.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    public RxErrorHandler errorHandler;
    public Application application;
    public ActivityProvider activityProvider;

    /**
     * Asks to join the group, then opens the group chat. Navigation happens only after the request
     * succeeds, so a failed join never opens the chat.
     */
    public void joinGroup(String groupId, String chatName, String chatType) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("groupId", groupId);
        RequestBody requestBody = RequestBody.create(requestJson.toString(), MediaType.parse("application/json"));
        mModel.joinGroupChat(requestBody)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GroupEnterChatBean>(errorHandler) {
                    @Override
                    public void onNext(GroupEnterChatBean bean) {
                        // The flag is true when either counter is positive. For example, 0
                        // at-messages and 3 private messages gives true, and 0 and 0 gives false.
                        RouteNavigator.openGroupChatWithFlag(activityProvider.getActivity(), groupId, chatName, chatType,
                                bean.getAtMsgNums() > 0 || bean.getPrivateMsgNums() > 0);
                        mRootView.isLoading();
                    }
                });
    }

    /**
     * The result is always reported under the fixed code 19, not under index. The caller's index
     * is forwarded to the model as a request argument.
     */
    public final void reportUser2(String k, String k1, String k2, int index, int sub,String elapsedTime,String screenId, int screenType) {
        mModel.reportUser(k, k1, k2, index, sub,elapsedTime,screenId, screenType).compose(LifecycleTransformers.bindToLifecycle(mRootView)).compose(
                        ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        // The toast and result 19 are emitted only on completion. A request that
                        // ends in an error produces neither, and the empty onNext ignores any
                        // payload.
                        super.onComplete();
                        mRootView.showToast(mRootView.getString(R.string.tips_success));
                        mRootView.onResult(19, null);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    public void loadMissionHint(int index) {
        mModel.getC2CMissionHint()
                .compose(LifecycleTransformers.bindUntilEvent(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserMissionHint>(errorHandler) {
                    @Override
                    public void onNext(UserMissionHint resource) {
                        // A null hint is dropped, so the view never receives null under this
                        // index.
                        if (resource == null) return;
                        mRootView.onResult(index, resource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are ignored silently.
                    }
                });
    }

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

    public void loadCommonWords2(int index, int mode) {
        // The version string "1.0" is fixed here; only mode varies per call.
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
                        // Completion alone signals success, so the payload is always null and the
                        // view must not expect data.
                        mRootView.onResult(index,null);
                    }
                });
    }


    /**
     * Translates a message, reusing a cached translation when one exists. Every status change is
     * reported under code 200, whatever i is. Status 3 is set both for a cached hit and for a
     * failed fetch, so it marks the end of an attempt, not success.
     */
    public void translateMessage(int i, String s1, String language, long msgId, MessageInfo msg, String s) {
        String dbLangCode = s1;
        MessageTransEntity transEntity = queryTransEntity(msg);
        // A cached entry with empty text counts as a miss and triggers a new request.
        if (transEntity != null && !TextUtils.isEmpty(transEntity.getTransText())) {
            msg.setTranslatorsText(transEntity.getTransText());
            msg.setTranslatorsStatus(3);
            mRootView.onResult(200, msg);
            return;
        }
        // Status 2 is reported before any network work starts, so the view can show the message as
        // pending right away.
        msg.setTranslatorsStatus(2);
        mRootView.onResult(200, msg);
        // The secret fetch must finish before s1 is used. concatMap keeps emissions in order, so
        // each secret leads to exactly one follow-up.
        mModel.tencentCosSecret().
                subscribeOn(Schedulers.io())
                .concatMap(resp -> {
                    return onSecretFetchedForUploadSecond(dbLangCode, resp);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxThreadTransformers.applyLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String s11) {
                        // Each string emitted by the chain starts a translation request. i, s,
                        // language and msgId are passed through unchanged.
                        requestTranslation(i, s, msg, s11, language, msgId);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Without this step, a failed fetch would leave the message at status 2
                        // indefinitely. Status 3 is re-reported so the view leaves the pending
                        // state.
                        msg.setTranslatorsStatus(3);
                        mRootView.onResult(200, msg);
                    }
                });

    }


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
                        // The toast comes on completion, not on onNext, so a request that emits
                        // nothing still shows it.
                        mRootView.showToast(application.getString(R.string.tips_success));
                    }
                });
    }

    public Disposable disposable;
    public Runnable pendingTask;

    public void requestRecordPermissions(PermissionHelper.PermissionCallback callback) {
        // With no current activity this returns without calling callback. Callers must not rely on
        // the callback always firing.
        if (activityProvider == null || activityProvider.getActivity() == null)
            return;
        // The current activity must be a FragmentActivity. Any other type fails this cast at run
        // time.
        PermissionHelper.requestPermissions(callback,
                new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void downloadExclusiveGreeting(int index, String greetingId, String audioPath, int duration, long create_time) {
        String objectKey = StoragePaths.voiceObjectKey(audioPath);
        // The apply parameter shadows the local objectKey. The next request uses the key emitted
        // by the upload, not the one computed above.
        uploadToCos(objectKey, audioPath).concatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource apply(String objectKey) throws Exception {
                        return buildExclusiveGreetingSource(greetingId, duration, create_time, objectKey);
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
                        // The item carries the local audioPath, not the uploaded key, so the view
                        // keeps using the file on the device.
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.time = duration;
                        item.url = audioPath;
                        mRootView.onResult(index, item);
                    }
                });
    }

    public void confirmHeart(int index, String id, String targetId, String subOrderId, String bu) {
        mModel.confirmHeart(id, targetId, subOrderId, bu).compose(LifecycleTransformers.bindToLifecycle(mRootView)).compose(
                        ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object resource) {
                    }

                    @Override
                    public void onComplete() {
                        // Only completion reports, with a null payload. Anything emitted by onNext
                        // is discarded.
                        mRootView.onResult(index, null);
                    }
                });
    }

    public void sendInviteCard2(int i, String userId) {
        mModel.sendInviteCard(userId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull Object s) {
                        // The result is delivered on onNext, so a stream that completes without
                        // emitting reports nothing.
                        mRootView.onResult(i, s);
                    }
                });
    }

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
                        // super.onError is not called here, so errors from this request never
                        // reach errorHandler. Instead, the view gets a placeholder that keeps
                        // trendId and isError=true, so it can mark that one trend as failed.
                        TrendsBean errorTrend = new TrendsBean();
                        errorTrend.setId(trendId);
                        errorTrend.isError = true;
                        mRootView.onResult(index, errorTrend);
                    }
                });
    }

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

    public void loadTacitUnderstandAnswer(int index, String otherId, int subOrderId, String key, int offeredId) {
        // The logged-in user's id is always sent as the first party, with otherId as the second.
        mModel.tacitUnderstandTest(LoginUserService.getInstance().getId(), otherId, subOrderId, key, offeredId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GameSameQuestionAnswer>(errorHandler) {
                    @Override
                    public void onNext(GameSameQuestionAnswer bean) {
                        // The server answer is overwritten before display: the fixed state label,
                        // unselected, and anotherId set to otherId.
                        bean.setState("双方可见");
                        bean.setSelAnswer(false);
                        bean.setAnotherId(otherId);
                        mRootView.onResult(index, bean);
                    }
                });
    }

    public void followUser(int i, int position, String s) {
        mModel.follow(s).compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // setFollowed runs before onResult, so the view already holds the followed
                        // state when it handles the result.
                        mRootView.setFollowed(true);
                        mRootView.onResult(i, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ApiException exception = (ApiException) t;
                            // This one error code is reported under position instead of i, with
                            // the server message as payload, and it skips errorHandler. Every
                            // other error falls through to the default handling.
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
}
