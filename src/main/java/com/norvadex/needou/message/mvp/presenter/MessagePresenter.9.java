package com.norvadex.needou.message.mvp.presenter;
import component.common.permission.PermissionHelper;
import app.core.util.helper.RxViewHelper;
import app.base.module.rx.lifecycle.transformer.RxLifecycleTransformers;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.net.response.ResponseHandler;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.EvaluationBean;
import com.norvadex.needou.commonres.bean.VideoSourceBean;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.expose.model.GoldPigRedPacketResultBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GroupSpecialMsgBean;
import com.norvadex.needou.message.mvp.model.entity.chatroom.ChatRoomManagerBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.gif.GifData;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each method wraps one ChatService call in a lifecycle binding and, for most calls,
 * ResponseHandler.dataOnly, then passes the result to a view together with the caller's tag so one
 * view can tell replies apart.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {

    public Disposable disposable;
    public Runnable pendingTask;
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Application application;

    public ImageLoader2 cacheManager;


    /**
     * 同意加入语音匹配
     */
    public void agreeLorsaFen(int callBackTag, String id) {
        mModel.agreeJoinLorsaFen(id).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        // The payload is null; the view gets only the tag as a success signal.
                        getViewAccessor15().showData(callBackTag, null);
                    }


                });
    }

    /**
     * 拒绝加入语音匹配
     */
    public void refuseLorsaFen(final int callBackTag, String id) {
        mModel.refuseJoinLorsaFen(id).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object data) {
                        // As with agreeing, only the tag reaches the view.
                        getViewAccessor61().showData(callBackTag, null);
                    }


                });
    }

    /**
     * 礼物列表
     */
    public void loadGiftList(final int callBackTag, int giftType) {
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
        mModel.userBaseInfo(userId).
                compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<UserCache>dataOnly(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserCache userCache) {
                        UserInfoUtils.saveUserInfo(userCache);
                        // notifyView is not read; the user is always saved first and then always
                        // sent to the view under tag 104.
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

        // The GifData is delivered as emitted, without ResponseHandler.dataOnly unwrapping.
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
                        // The view receives the status that was requested, not the response body,
                        // as the new like state.
                        getLikeView().showData(tag, status);
                    }
                });
    }

    /**
     * 发送 carTips 请求
     */
    public void sendCarTip(String tag, String sendId, String amount) {

        // The response is ignored; only errors have an effect, through errorHandler.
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

        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        object.addProperty("toUserId", key);
        // key is sent as toUserId in a JSON body.
        RequestBody param = RequestBody.create(object.toString(), MediaType.parse("application/json"));
        // The response is ignored; errors still go to errorHandler.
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

        // Bound with loading set to true for this detail request.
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
        // The converting state is pushed to the view before any request starts, so the item
        // changes at once even if the key request later fails.
        mRootView.showData(200, info);
        // The subscribeOn nearest the source decides where the subscription runs; observeOn then
        // moves onNext to the main thread, where convertAudioToText is called. concatMap waits for
        // each fetchAudioSource result in order.
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .concatMap(responseWrapBean -> fetchAudioSource(filePath, responseWrapBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxViewHelper.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String msg) {
                        convertAudioToText(callBackTag, info, msg, url, duration);
                    }
                });
    }


    /**
     * 获取群特殊消息
     */
    public void loadSpecialMessages(final int tag, boolean showLoading, String imGroupId, String time, int filter, int limitNumber) {

        mModel.imSpecialMessage(imGroupId, time, filter, limitNumber)
                .compose(RxLifecycleTransformers.bindLifecycleLoading(mRootView, showLoading))
                .compose(ResponseHandler.<ArrayList<GroupSpecialMsgBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<GroupSpecialMsgBean>>(errorHandler) {

                    @Override
                    public void onNext(ArrayList<GroupSpecialMsgBean> list) {
                        getGroupSpecialView().showData(tag, list);
                    }

                    // This override does not call super, so failures never reach errorHandler and
                    // the view gets no callback at all.
                    @Override
                    public void onError(Throwable t) {

                    }

                });

    }


    public void sendInvite(final int tag, String accid, String content) {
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

        // Same as loadHotGif: the response is not passed through ResponseHandler.dataOnly.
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
        mModel.privilegeTips(tipType)
                .compose(RxLifecycleTransformers.bindLifecycleEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // Both callbacks are empty, so this call's result and any error are dropped.
                    // The chain is bound to DESTROY, so it survives stop and pause.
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
        // The provider's current activity must be a FragmentActivity, or the cast throws
        // ClassCastException.
        PermissionHelper.checkPermission(permissionCallback, new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler);

    }




    /**
     * Has no body; the arguments are ignored.
     */
    public void placeholder(int tag, int position, int type) {
    }

    /**
     * 上传点赞状态
     */
    public void updateLikeStatus(int tag, String id, Integer status, MessageInfo info) {
        mModel.likeOrDisLike(id, status)
                .compose(RxLifecycleTransformers.bindLifecycleStop(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the info is sent back without its status changed, so the view
                        // can redraw the item in its prior state; nothing is sent when info is
                        // null.
                        if(info!=null) getViewAccessor29().showData(tag, info);

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object response) {
                        // Only a SelectLikeBean extra gets the new status written into it and goes
                        // to the like-status view; a null info or any other extra is passed to the
                        // message view unchanged.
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
    public void checkTaskStatus(int tag, String key) {
        mModel.checkTask(key)
                .compose(RxLifecycleTransformers.bindLifecycle(mRootView))
                .compose(ResponseHandler.<JsonObject>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        boolean completed;
                        try {
                            // A missing "taskStatus" field (get returns null) or a value that is
                            // not a boolean throws here, and the catch then reports the task as
                            // completed, so the view receives true whenever the answer cannot be
                            // read.
                            completed = jsonObject.get("taskStatus").getAsBoolean();
                        } catch (Exception e) {
                            e.printStackTrace();
                            completed = true;
                        }
                        getViewAccessor68().showData(tag, completed);
                    }
                });
    }


    /**
     * 语言排序接口
     */
    public void sortLanguages(int tag, ArrayList<String> strings) {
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

        // Unlike requestPermission, the caller supplies the activity, so this does not depend on
        // activityProvider.
        PermissionHelper.requestPermissions(permissionCallback, new RxPermissions(context), errorHandler, permissions);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these fields are null, no request method may be called, because each one
        // dereferences activityProvider while building its chain.
        this.errorHandler = null;
        this.activityProvider = null;
        this.cacheManager = null;
        this.application = null;
    }

    /**
     * 设置群成员角色
     */
    public void setGroupIdentity(final int tag, String groupId, String operatorId, String mode, String accid) {
        // mode is accepted but not passed to the request.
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
                        // Runs in onComplete rather than onNext, so the toast and the empty-string
                        // result come only after the stream ends without error, and only while
                        // getTipView() is non-null.
                        if (getTipView() != null) {
                            getViewAccessor59().showToast(getViewAccessor19().getString(R.string.tips_success));
                            getViewAccessor31().showData(tag, "");
                        }
                    }
                });

    }
}
