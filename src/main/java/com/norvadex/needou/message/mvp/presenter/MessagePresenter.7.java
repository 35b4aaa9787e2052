package com.norvadex.needou.message.mvp.presenter;

import app.framework.core.integration.ActivityProvider;
import lib.base.util.context.DeviceInfo;
import app.core.util.text.DebugPrinter;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.net.response.ResponseHandler;
import app.db.dao.InviteDao;
import app.db.dao.MessageTransDao;
import app.ui.listener.OnSingleClickListener;
import app.tracking.events.ErrorReporter;
import android.text.TextUtils;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.AudioConvertBean;
import com.norvadex.needou.message.mvp.model.entity.ChatMemberBean;
import com.norvadex.needou.message.mvp.model.entity.MatchUser;
import com.norvadex.needou.message.mvp.model.entity.SystemRecommendBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the chat message screen. Each method starts one request, binds it to the view, and
 * reports the result through mRootView.updateItem with a position code that the view uses to tell
 * the results apart.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks>{
    /**
     * Every request passes this to its subscriber and reads activityProvider for the response
     * handler, so both must be set before any method here is called.
     */
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Disposable disposable;
    public Runnable pendingRunnable;

    public void sendGreeting2(int position, String greeting) {
        mModel.sendGreeting(greeting)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    // Success is handled in onComplete, after super.onComplete, because the
                    // response body is not used. The view updates only when the request ends
                    // without error.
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

    public void inviteOperation3(String toUserId, String message) {
        mModel.inviteOperation(toUserId, message)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setInvited(true);
                        // The invite time is recorded only after the server accepts the invite. It
                        // is keyed by the message, the logged-in user's id, and the target user.
                        InviteDao.getInstance().markInviteTime(message, LoginUserService.getInstance().getId(), toUserId);
                    }

                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

    public void cancelBlack(int position, String userId) {
        mModel.blackCancel(userId)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The success toast is shown before the item update that follows it.
                        mRootView.showToast(mRootView.getString(R.string.tips_success));
                        mRootView.updateItem(position, null);
                    }

                    @Override
                    public void onNext(Object bean) {

                    }
                });
    }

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

    public void convertAudioToText(int position, MessageInfo messageInfo, String text, String url, long duration) {
        // Status 2 is set before the request and status 3 after it, on both success and failure,
        // so the item never stays in the converting state. The message item is always refreshed
        // under the fixed code 200, not under the position argument.
        messageInfo.setConvertStatus(2);
        mRootView.updateItem(200, messageInfo);
        // logEnd is reached only from onNext, and a failed request goes to logError instead, so
        // each start is closed by exactly one of the two.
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
                            // A result that did not pass is handed to the view under the caller's
                            // position, and the message still drops to status 3 below.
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

    public void robRedPacket(int position, CustomMsgRedPacketData redPacketData) {
        mModel.redPacketRob(redPacketData.getRedId())
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String amount = jsonObject.get("amount").getAsString();
                        redPacketData.setAmount(amount);
                        // A successful grab stores 1703, the same value the server returns as
                        // error code 1703. The view sees one status either way.
                        redPacketData.setRedPacketStatus(1703);
                        mRootView.updateItem(position, redPacketData);
                    }

                    @Override
                    public void onError(Throwable t) {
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
                        // Any other code, and any error that is not an ApiException, goes to the
                        // default error handling.
                        super.onError(t);
                    }
                });
    }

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

    public void translateMessage(int position, String path, MessageInfo messageInfo, String voiceText, String userId, long duration) {
        // 查询是否已经有翻译结果
        MessageTransEntity cache = queryTransEntity(messageInfo);
        // A stored translation with text is used directly and no request is sent.
        if (cache != null && !TextUtils.isEmpty(cache.getTransText())) {
            messageInfo.setTranslatorsText(cache.getTransText());
            messageInfo.setTranslatorsStatus(3);
            mRootView.updateItem(200, messageInfo);
            return;
        }

        // The refresh is skipped when the status is already 2, which saves a redundant redraw on a
        // repeated tap.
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
                        // This is set to 15 on every new upload, before the voice URL is handed on
                        // for translation.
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
                        // On an upload failure the status goes to 3, so the item leaves the
                        // translating state.
                        messageInfo.setTranslatorsStatus(3);
                        mRootView.updateItem(200, messageInfo);
                    }
                });
    }

    public void saveTranslation(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // Extra and URL are turned into empty strings when they are absent, so the saved entity
        // always has non-null text and url fields.
        MessageTransEntity entity = new MessageTransEntity();
        entity.id = DebugPrinter.nullToEmpty(messageInfo.getId());
        entity.text = DebugPrinter.nullToEmpty(messageInfo.getExtra() == null ? "" : messageInfo.getExtra().toString());
        entity.url = DebugPrinter.nullToEmpty(TextUtils.isEmpty(messageInfo.getUrl()) ? "" : messageInfo.getUrl().toString());
        entity.transText = DebugPrinter.nullToEmpty(messageInfo.getTranslatorsText().toString());
        MessageTransDao.getInstance().save(entity);
    }

    public void loadGroupMembers(int position, String name, int page, int pageSize, boolean useLoading) {
        // The ranking period is always "day". A pageSize of 1 always uses bindLoading. Any other
        // size goes through bindLoadingSwitch with useLoading.
        mModel.groupWeiWangList(name, "day", page, pageSize)
                .compose(pageSize == 1 ? OnSingleClickListener.bindLoading(mRootView) : OnSingleClickListener.bindLoadingSwitch(mRootView, useLoading))
                .compose(ResponseHandler.<List<ChatMemberBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ChatMemberBean>>(errorHandler) {

                    @Override
                    public void onNext(List<ChatMemberBean> bean) {
                        mRootView.updateItem(position, bean);
                    }

                    // The error is dropped without calling super, so no error handling runs and
                    // the view is never updated on failure.
                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    public void addComment(int position, String userId, int pageSize) {
        mModel.addCommend(userId, pageSize)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Integer>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Integer>(errorHandler) {

                    @Override
                    public void onNext(Integer bean) {
                        // The result is used only for position codes 1001 and 1002. For 1001 the
                        // returned id and the userId argument are wrapped as a user message. Any
                        // other position discards the result.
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
                        // The raw exception message is shown as a toast before the default handler
                        // also runs.
                        mRootView.showToast(t.getMessage());
                        super.onError(t);
                    }
                });
    }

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

    public void loadCommonWords(int position, int lang, int page, int size) {

        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("size", size);
        RequestBody requestBody = RequestBody.create(json.toString(), MediaType.parse("application/json"));
        // Merges the common words and the hot common words into one list
        Observable.zip(mModel.commonWords(lang, "1.0").subscribeOn(Schedulers.io()), mModel.hotCommonWords(requestBody).subscribeOn(Schedulers.io()), (listData, hotListData) -> {
            ResponseWrapBean<List<InputTextQuickReplyLayout.CommonWordBean>> data = new ResponseWrapBean<>();
            // The code and message come from the common list first and are replaced by the hot
            // list's when that one succeeds. Example: common returns 500 and hot returns 0, so the
            // result is code 0 with only the hot words. If both fail, the result keeps the common
            // list's code and an empty list.
            data.setCode(listData.getCode());
            data.setMessage(listData.getMessage());
            List listAll = new ArrayList();
            if (listData.getCode() == 0) {
                listAll.addAll(listData.getData());
            }
            if (hotListData.getCode() == 0) {
                data.setCode(hotListData.getCode());
                data.setMessage(hotListData.getMessage());
                // Hot words are flagged and appended after the common words, so they always come
                // last in the merged list.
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

    public void grabAirdrop(int position, CustomMsgAirdropData airdropData) {
        mModel.airdropGrab(airdropData.getGroupId(), airdropData.getAirdropId())
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A successful grab stores 4009, the same value the server returns as
                        // error code 4009.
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
                            // Unlike the red packet handler, these codes update the item and then
                            // still fall through to super.onError, so the error is also reported.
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

    public void inviteUser(String unionRoomId, String userId) {
        mModel.inviteUserCall(unionRoomId, userId)
                .compose(OnSingleClickListener.bindLifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The invited flag is set only when the response emits a value, not on
                        // completion alone.
                        mRootView.setInvited(true);
                    }

                });
    }
}
