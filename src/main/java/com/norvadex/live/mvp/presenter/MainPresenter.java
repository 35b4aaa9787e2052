/*
 * Drives the live voice room screens by turning each view request into a single call on the model
 * and sending the outcome back to the view. Most request methods build the same chain: the model
 * observable, an RxTransformers binding to the view, a ResponseHandler step that passes on the
 * response data, and an ErrorHandleSubscriber that hands unhandled failures to the shared
 * RxErrorHandler. Results reach the view through onResult with a code chosen by the caller,
 * through setSuccess(true), or, when a room cannot be joined, through onFailed. The public fields
 * errorHandler, activityHolder and appContext are read when a method runs, so they must be set
 * before the first call, and onDestroy clears them. The class also requests runtime permissions,
 * uploads a file to COS after fetching a temporary secret, keeps the expand-menu cache in
 * ExpandMenuDao in step with the server, and updates LiveRoomManager when the logged-in user's own
 * seat or mic changes.
 */
package com.norvadex.live.mvp.presenter;

import app.live.di.api.ActivityComponent;
import app.base.live.mvp.contract.ActivityNavigator;
import app.db.dao.ExpandMenuDao;
import app.util.rx.RxTransformers;
import app.file.storage.CosUploader;
import app.file.storage.StoragePaths;
import app.net.response.ResponseHandler;
import app.jsbridge.RouteNavigator;
import app.call.beautyoverlay.LiveRoomManager;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import android.Manifest;
import com.jess.arms.utils.PermissionUtil;
import android.app.Application;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.GameListBean;
import com.norvadex.live.mvp.model.entity.FacialExpressionBean;
import com.norvadex.live.mvp.model.entity.FindLiveRoom;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionRecord;
import com.norvadex.live.mvp.model.entity.LiveRoomAuctionSetting;
import com.norvadex.live.mvp.model.entity.LiveRoomCloseDetail;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.model.entity.LiveRoomSeatApply;
import com.norvadex.live.mvp.model.entity.LiveRoomShare;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.live.mvp.model.entity.PushRoom;
import com.norvadex.live.mvp.model.entity.RankingUser;
import com.norvadex.live.mvp.model.entity.c2c.LiveUserCallInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.VideoAnswerCheckBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.message.mvp.model.entity.NewPeopleGiftBean;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.norvadex.needou.message.mvp.model.entity.airdrop.AirdropCallBean;
import com.norvadex.needou.message.mvp.model.entity.dialog.CommonWarningData;
import com.norvadex.needou.message.mvp.model.entity.info.SampleUserInfoBean;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoiceRoomOnCheck;
import com.norvadex.uikit.chat.base.entity.BannerEntity;
import com.norvadex.uikit.chat.base.entity.OnlineUser;
import com.norvadex.uikit.chat.base.entity.RoomAdmin;
import com.norvadex.uikit.chat.base.entity.User;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The view tells results apart only by the int code passed back with them, so each caller must use
 * codes that are unique on its screen. createLiveRoom, checkCreateRoom, joinLiveRoom and bid also
 * report certain server error codes on code + 1 or code + 2, so the caller must keep those
 * neighbouring codes free as well.
 */
public class MainPresenter extends BasePresenter<ActivityNavigator, ActivityComponent> {

    /**
     * Every ErrorHandleSubscriber and every permission request receives this handler, so it must
     * be set before any method here is called; onDestroy sets it back to null.
     */
    public RxErrorHandler errorHandler;
    /**
     * Only the COS upload reads this; it is passed as the context argument of CosUploader.upload2.
     */
    public Application appContext;
    public ImageLoader2 uiView;
    /**
     * getActivity() is called each time a request is built, for ResponseHandler, for the
     * permission requests and for the room-closed route in joinLiveRoom, so it supplies whichever
     * activity is current at that moment.
     */
    public ActivityProvider activityHolder;

    /**
     * The constructor does not set the public fields, so whoever creates the presenter must assign
     * errorHandler and activityHolder before calling any request method.
     */
    public MainPresenter(ActivityNavigator navigator, ActivityComponent component) {
        super(navigator, component);
    }

    /**
     * The current activity is cast to FragmentActivity for RxPermissions, so this throws
     * ClassCastException if it is called while a plain Activity is in front; the outcome goes to
     * the callback, not to onResult.
     */
    public void requestRecordAudioPermission(PermissionHelper.PermissionCallback permissionCallback) {
        PermissionHelper.requestPermission(permissionCallback, new RxPermissions((FragmentActivity) activityHolder.getActivity()), errorHandler, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks for microphone and camera in one request, and uses the activity it is given rather than
     * activityHolder, so it does not depend on which activity is current.
     */
    public void requestRecordAudioAndCamera(FragmentActivity activity, PermissionHelper.PermissionCallback permissionCallback) {
        PermissionHelper.requestPermission(permissionCallback, new RxPermissions(activity), errorHandler, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** Requests the microphone for taking a seat, with the page's own callback. */
    public void requestPermission(PermissionUtil.RequestPermission requestPermission) {
        // Unlike the two methods above it uses PermissionUtil with its own callback type, but the
        // same cast of the current activity to FragmentActivity applies.
        PermissionUtil.requestPermission(requestPermission, new RxPermissions((FragmentActivity) activityHolder.getActivity()), errorHandler, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 禁言 (duration in hours; 0 lifts it)
     */
    public void forbidUserChat(String roomId, String userId, int duration, String reason) {
        // The duration and reason go to the model unchanged. Success reaches the view only as
        // setSuccess(true), and failures go through the subscriber's default onError to the shared
        // error handler.
        mModel.forbidUserChat(roomId, userId, duration, reason)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    public void mute(String roomId, String userId) {
        // Success is signalled in onComplete rather than onNext, so the view is told once the
        // stream ends without error, whether or not a data item was emitted.
        mModel.mute(roomId, userId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                        // The local mic state in LiveRoomManager is changed only when the target
                        // is the logged-in user; acting on another user leaves the local engine
                        // alone.
                        if (LoginUserService.getInstance().isSelf(userId)) {
                            LiveRoomManager.getInstance().updateMicState(true);
                        }
                    }
                });
    }

    public void commonAction(String roomId, String targetUserId) {
        // Sends a generic room action for the target user; like mute, it reports success from
        // onComplete and gives no payload.
        mModel.common(roomId, targetUserId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                    }
                });
    }

    public void editRoom(int action, String roomId, String type, String title) {
        // The action argument is never sent to the server; it is used only as the result code.
        // type and title are passed to roomEdit as roomType and topic.
        mModel.roomEdit(roomId, type, title)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The payload is built from the arguments, not from the response. For
                        // example, type "chat" and title "hi" are delivered as
                        // {"roomType":"chat","topic":"hi"}.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("roomType", type);
                        jsonObject.addProperty("topic", title);
                        mRootView.onResult(action, jsonObject);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error 9017 is sent on the fixed code 304 with an empty string, whatever
                        // action was passed, and the shared error handler is skipped; any other
                        // error goes to super.onError.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 9017) {
                            mRootView.onResult(304, "");
                        }else {
                            super.onError(t);
                        }
                    }
                });
    }

    public void updateBidSetting(int action, String roomId, String bidGiftId, String timeDuration, String bidDuration) {
        // Sends onResult(action, null) first and then setSuccess(true), so the view gets both
        // signals on one success, in that order.
        mModel.bidSetting(roomId, bidGiftId, timeDuration, bidDuration)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(action, null);
                        mRootView.setSuccess(true);
                    }
                });
    }

    public void findRoom(int action) {
        // Takes no room id; the FindLiveRoom response is passed to the view under the given
        // action.
        mModel.findRoom()
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<FindLiveRoom>(errorHandler) {
                    @Override
                    public void onNext(FindLiveRoom o) {
                        mRootView.onResult(action, o);
                    }
                });
    }

    /**
     * 语音房创建房间
     */
    public void createLiveRoom(int action, String roomTitle, String roomType, boolean showPos) {
        // showPos is passed to the model as it is; on success the created room's LiveRoomInfo is
        // delivered under action.
        mModel.createLiveRoom(roomTitle, roomType, showPos)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveRoomInfo>(errorHandler) {
                    @Override
                    public void onNext(LiveRoomInfo o) {
                        mRootView.onResult(action, o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // With action 100, error 9002 reports on 101 and 9008 on 102, each with
                        // the server message as payload. Both return early, so the shared error
                        // handler never sees these two codes.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 9002) {
                            mRootView.onResult(action + 1, t.getMessage());
                            return;
                        }
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 9008) {
                            mRootView.onResult(action + 2, t.getMessage());
                            return;
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * 语音房创建房间检测
     */
    public void checkCreateRoom(int action) {
        // Only checks with the server whether a room may be created; the response body is ignored.
        mModel.createRoomCheck()
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Permission to create is reported as onResult(action, null) once the
                        // stream completes.
                        mRootView.onResult(action, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same mapping as createLiveRoom: 9002 goes to action + 1 and 9008 to
                        // action + 2 with the server message, and all other errors go to the
                        // shared handler.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 9002) {
                            mRootView.onResult(action + 1, t.getMessage());
                            return;
                        }
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 9008) {
                            mRootView.onResult(action + 2, t.getMessage());
                            return;
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Two-step upload: fetch a temporary COS secret, then upload the file with it, and deliver the
     * uploaded file's string result under action. Unlike most methods there is no ResponseHandler
     * step here, so the wrapper's code is checked by hand in fetchCosSecret.
     */
    public void uploadVoiceFile(int action, String filePath) {
        //先获取cos密钥，再上传文件
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .concatMap(tencentCosSecretBeanResponseWrapBean -> {
                    // The secret request emits one wrapper, so concatMap starts at most one upload
                    // per call.
                    return fetchCosSecret(filePath, tencentCosSecretBeanResponseWrapBean);
                })
                .compose(RxTransformers.bindDefault(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String url) {
                        // The string comes from CosUploader's onSuccess2 and is passed to the view
                        // unchanged.
                        mRootView.onResult(action, url);
                    }
                });
    }

    /**
     * 根据cos密钥结果上传文件，失败时返回错误
     */
    private ObservableSource<String> fetchCosSecret(String filePath, ResponseWrapBean<TencentCosSecretBean> tencentCosSecretBeanResponseWrapBean) throws Exception {
        // Code 0 leads to the upload. Any other code stops the chain with an ApiException that
        // carries the server's message and code, which reaches the shared handler through the
        // subscriber's default onError.
        if (tencentCosSecretBeanResponseWrapBean.getCode() == 0) {
            TencentCosSecretBean data = tencentCosSecretBeanResponseWrapBean.getData();
            // The object key is derived from the local file path by
            // StoragePaths.vpBackgroundObjectKey; the same path is then passed as the upload
            // source.
            String objectKey = StoragePaths.vpBackgroundObjectKey(filePath);
            //上传
            return uploadCosFile(objectKey, filePath, data);
        }
        // An error observable is returned rather than thrown, so the failure travels down the
        // stream like any other.
        return io.reactivex.Observable.error(new ApiException(tencentCosSecretBeanResponseWrapBean.getMessage(), tencentCosSecretBeanResponseWrapBean.getCode()));
    }

    /**
     * Wraps the callback-based uploader in an Observable. Nothing is uploaded until the observable
     * is subscribed, and each subscription starts a separate upload.
     */
    public final ObservableSource<String> uploadCosFile(String objectKey, String filePath, TencentCosSecretBean data) {
        return io.reactivex.Observable.create(emitter -> uploadToCos(objectKey, filePath, data, emitter));

    }

    /**
     * 上传文件
     */
    private void uploadToCos(String objectKey, String filePath, TencentCosSecretBean data, ObservableEmitter emitter) throws Exception {
        // The temporary secret id, secret key and session token all come from the fetched secret,
        // so a fresh secret is used for every upload.
        CosUploader.getInstance().upload2(appContext,
                "examplebucket-YOUR_APP_ID",
                objectKey,
                filePath,
                null,
                data.getTmpSecretId(),
                data.getTmpSecretKey(),
                data.getSessionToken(),
                new CosUploader.UploadCallback() {
                    @Override
                    public void onSuccess2(String s) {
                        // Emits the uploader's result string and then completes, which ends the
                        // chain started in uploadVoiceFile.
                        emitter.onNext(s);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail2(int code, String msg) {
                        // The uploader's failure code and message become an ApiException, so the
                        // subscriber treats it like a server error.
                        emitter.onError(new ApiException(msg, code));
                        emitter.onComplete();
                    }
                });

    }

    /**
     * 加入房间
     */
    public void joinLiveRoom(int action, String roomId, boolean reEnter) {
        // reEnter is passed to the model as it is. On success the room's LiveRoomInfo is delivered
        // under action; each failure branch below also tells the view.
        mModel.joinLiveRoom(roomId, reEnter)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveRoomInfo>(errorHandler) {
                    @Override
                    public void onNext(LiveRoomInfo liveRoomInfo) {
                        mRootView.onResult(action, liveRoomInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error 40004 opens the room-closed page for roomId with the other three
                        // arguments empty, then calls onFailed. The shared handler is skipped for
                        // this code.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 40004) {
                            RouteNavigator.openLiveRoomClose(activityHolder.getActivity(), roomId, "", "", "");
                            mRootView.onFailed();
                        } else if (t instanceof ApiException && ((ApiException) t).getCode() == 9006) {
                            // For 9006 the local room is left before the view is told on action +
                            // 1 with the server message, so the view sees the room already left.
                            LiveRoomManager.getInstance().leaveRoom();
                            mRootView.onResult(action + 1, t.getMessage());
                        } else {
                            // Any other error goes to the shared handler first and then onFailed,
                            // so the join screen is told it failed in every error branch.
                            super.onError(t);
                            mRootView.onFailed();
                        }
                    }
                });
    }

    /**
     * 发送汽车提示
     */
    public void sendCarTips(String roomId, String targetUserId, String giftCount) {
        // Fire-and-forget: the response is ignored and the view gets no success callback, only
        // errors through the shared handler.
        mModel.sendCarTips(roomId, targetUserId, giftCount)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {

                    }
                });
    }

    /**
     * 检测下麦
     */
    public void checkSeatDown(String roomId, String action, String userId) {
        // Here action is a String passed straight to the model, unlike the int action codes used
        // to tag results elsewhere.
        mModel.seatDownCheck(roomId, action, userId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // Publishing is stopped only when the user leaving the seat is the
                        // logged-in user, and only after the server has accepted the request.
                        if (LoginUserService.getInstance().isSelf(userId)) {
                            LiveRoomManager.getInstance().stopPublishing(); // off the seat, the room no longer hears him
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 检测上麦
     */
    public void checkSeatUp(int requestCode, String roomId, int action, String userId) {
        // requestCode tags the result for the view while action is sent to the server; the
        // VoiceRoomOnCheck decides what the view does next.
        mModel.seatUpCheck(roomId, action, userId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<VoiceRoomOnCheck>(errorHandler) {
                    @Override
                    public void onNext(VoiceRoomOnCheck seatUpResult) {
                        mRootView.onResult(requestCode, seatUpResult);
                    }
                });
    }

    /**
     * 申请上麦
     */
    public void applySeatUp(int action, String roomId, int position, String remark) {
        // position and remark are sent as they are; the response object is passed back under
        // action.
        mModel.applySeatUp(roomId, position, remark)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(action, o);
                        // The success toast is shown after the result is delivered, using the
                        // view's string for R.string.success_apply.
                        mRootView.showToast(mRootView.getString(R.string.success_apply));
                    }
                });
    }

    /**
     * 取消申请上麦
     */
    public void cancelApply(int requestCode, String roomId) {
        // Delivers onResult(requestCode, null) on success; the response body is not used.
        mModel.applyCancel(roomId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(requestCode, null);
                    }
                });
    }

    /**
     * 处理上麦申请
     */
    public void applyHandle(int action, String roomId, String userId, boolean isAgree) {
        // isAgree picks accept or reject on the server side; the view receives the handled user's
        // id, not server data.
        mModel.applyHandle(roomId, userId, isAgree)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(action, userId);
                    }
                });
    }

    /**
     * 获取上麦申请列表
     */
    public void loadSeatApplyList(int requestCode, String roomId) {
        // bindLoading is passed true for every call, since this list is not paged.
        mModel.applyList(roomId)
                .compose(RxTransformers.bindLoading(mRootView, true))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<LiveRoomSeatApply>>(errorHandler) {
                    @Override
                    public void onNext(List<LiveRoomSeatApply> applys) {
                        mRootView.onResult(requestCode, applys);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the shared handler runs first, then the view gets a null
                        // list, so the caller must treat null as a failed load rather than an
                        // empty list.
                        super.onError(t);
                        mRootView.onResult(requestCode, null);
                    }
                });
    }

    /**
     * 房间分享
     */
    public void share(int action, String roomId) {
        // Delivers the LiveRoomShare returned by the server under action.
        mModel.share(roomId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveRoomShare>(errorHandler) {
                    @Override
                    public void onNext(LiveRoomShare share) {
                        mRootView.onResult(action, share);
                    }
                });
    }

    /**
     * 更新房间设置
     */
    public void updateRoomSetting(int action, String roomId, String autoSeatUp, String roomTitle) {
        // autoSeatUp and roomTitle are both strings; the view receives one of them depending on
        // whether a title was given.
        mModel.roomSetting(roomId, autoSeatUp, roomTitle)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // TextUtils.isEmpty counts null and "" as empty. For example, title "" and
                        // autoSeatUp "1" deliver "1", while title "Night" delivers "Night".
                        mRootView.onResult(action, TextUtils.isEmpty(roomTitle) ? autoSeatUp : roomTitle);
                    }
                });
    }

    /**
     * 获取用户基本信息
     */
    public void loadUserBaseInfo(int requestCode, String userId) {
        // Uses bindSimple rather than bindDefault, and passes the UserCache through without
        // changes.
        mModel.userBaseInfo(userId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull UserCache userCache) {
                        mRootView.onResult(requestCode, userCache);
                    }
                });
    }

    /**
     * 邀请上麦
     */
    public void inviteSeatUp(String roomId, int isOnSeat, String userId, String reason) {
        // isOnSeat and reason go to the model as they are; success is reported from onComplete as
        // setSuccess(true).
        mModel.inviteSeatUp(roomId, isOnSeat, userId, reason)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 设置管理员
     */
    public void setAdmin(int requestCode, int isAdmin, String roomId, User admin) {
        // admin.getUserId() is read before the request is made, so a null admin throws at once;
        // the same User object is delivered back on success.
        mModel.setAdmin(isAdmin, roomId, admin.getUserId())
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object isAdmin) {
                        // The parameter named isAdmin hides the method's int isAdmin and holds the
                        // response, which is not used.
                        mRootView.onResult(requestCode, admin);
                    }
                });
    }

    /**
     * 搜索用户
     */
    public void searchUser(int requestCode, String roomId, String keyword) {
        // keyword is passed as it is; the RoomAdmin result goes to the view under requestCode.
        mModel.searchUser(roomId, keyword)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<RoomAdmin>(errorHandler) {
                    @Override
                    public void onNext(RoomAdmin roomAdmin) {
                        mRootView.onResult(requestCode, roomAdmin);
                    }
                });
    }

    /**
     * 根据直播间ID禁止直播
     */
    public void forbidRoom(String roomId, String action, int type, String userId) {
        // action is a String and type an int, both passed through to roomForbid; success comes
        // from onComplete.
        mModel.roomForbid(roomId, action, type, userId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 踢出房间
     */
    public void kickRoom(String roomId, String userId, int type) {
        // type is passed to the model as it is; success is reported from onComplete, not onNext.
        mModel.kickRoom(roomId, userId, type)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 举报直播间
     */
    public void reportRoom(String roomId, String reason, String action) {
        // reason and action are sent as they are; the view gets only setSuccess(true) when the
        // stream completes.
        mModel.roomReport(roomId, reason, action)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 隐藏语音房
     */
    public void hideRoom(String id, boolean action) {
        // The boolean action goes to roomHide as it is; success is reported from onNext, so it
        // depends on an item being emitted.
        mModel.roomHide(id, action)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object status) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 加载直播间类型
     */
    public void loadRoomThemes(int requestCode) {
        // Delivers the theme list as it arrives from the server under requestCode.
        mModel.roomTheme()
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<LiveRoomTheme>>(errorHandler) {
                    @Override
                    public void onNext(List<LiveRoomTheme> themes) {
                        mRootView.onResult(requestCode, themes);
                    }
                });
    }

    /**
     * 加载BANNER
     */
    public void loadBanners(int requestCode, String type) {
        // type is forwarded to the banner endpoint; uses bindSimple and delivers the list without
        // changes.
        mModel.banner(type)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<BannerEntity>>(errorHandler) {
                    @Override
                    public void onNext(List<BannerEntity> banners) {
                        mRootView.onResult(requestCode, banners);
                    }
                });
    }

    /**
     * 加载房间列表
     */
    public void loadRooms(int requestCode, boolean newUser, String roomId, int page, int pageSize) {
        // bindLoading gets true only for the first page: page 0 passes true, page 3 passes false.
        mModel.rooms(newUser, roomId, page, pageSize)
                .compose(RxTransformers.bindLoading(mRootView, page == 0))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<LiveRoom>>(errorHandler) {
                    @Override
                    public void onNext(List<LiveRoom> liveRooms) {
                        mRootView.onResult(requestCode, liveRooms);
                    }
                });
    }

    /** The games a call offers (GameListBean). */
    public void loadGameList(int requestCode) {
        // Delivers the GameListBean as it is, with bindSimple.
        mModel.gameList()
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GameListBean>(errorHandler) {
                    @Override
                    public void onNext(GameListBean bean) {
                        mRootView.onResult(requestCode, bean);
                    }
                });
    }

    public void checkIsGame(int requestCode, String roomId) {
        // Delivers the TruthorSayBean for the room under requestCode.
        mModel.getCheckIsGame(roomId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<TruthorSayBean>(errorHandler) {
                    @Override
                    public void onNext(TruthorSayBean bean) {
                        mRootView.onResult(requestCode, bean);
                    }
                });
    }

    /**
     * 获取房间在线用户
     */
    public void loadOnlineUsers(int requestCode, String roomId, int page, int pageSize, boolean self) {
        // Same first-page rule as loadRooms: bindLoading receives page == 0. self is passed to the
        // model as it is.
        mModel.roomOnlineUsers(roomId, page, pageSize, self)
                .compose(RxTransformers.bindLoading(mRootView, page == 0))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<OnlineUser>>(errorHandler) {

                    @Override
                    public void onNext(List<OnlineUser> onlineUsers) {
                        mRootView.onResult(requestCode, onlineUsers);
                    }
                });
    }

    /**
     * 更新直播间的公告
     */
    public void editNotice(int requestCode, String roomId, String content) {
        // The payload is the content that was sent, not a server echo, so the view shows exactly
        // what it submitted.
        mModel.editNotice(roomId, content)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onResult(requestCode, content);
                    }
                });
    }

    /**
     * 发送背包礼物
     */
    public void sendKnapsackGift(int requestCode, KnapsackGiftItem knapsackItem, boolean allSend, String sendId, String roomId, int count, String userId) {
        // Only the item's prize id goes to the server, along with the other arguments and a fixed
        // last argument of 1.
        mModel.sendKnapsackGiftV2(knapsackItem.getPrizeId(), allSend, sendId, roomId, count, userId, 1)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject o) {
                        // The response may carry successCnt; without it the item's count is left
                        // as it was.
                        String successCnt = "successCnt";
                        if (o.has(successCnt)) {
                            int remNum = o.get(successCnt).getAsInt();
                            // The success count is taken off the local count. For example, 10 in
                            // the bag with successCnt 3 leaves 7.
                            knapsackItem.setCount(knapsackItem.getCount() - remNum);
                        }
                        // The view receives null and must read the new count from the
                        // KnapsackGiftItem it passed in.
                        mRootView.onResult(requestCode, null);
                    }
                });
    }

    public void loadVideoMiniGames(int requestCode, String roomId, int userId) {
        // userId is an int here, unlike the String ids elsewhere; the result is delivered untyped.
        mModel.getVideominiGames(roomId, userId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        mRootView.onResult(requestCode, result);
                    }
                });
    }

    /**
     * 默契测试答题
     */
    public void tacitUnderstandTest(int requestCode, String anotherId, int questionId, String answer, int gameType) {
        // The logged-in user's id is sent as the first player next to anotherId.
        mModel.tacitUnderstandTest(LoginUserService.getInstance().getId(), anotherId, questionId, answer, gameType)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GameSameQuestionAnswer>(errorHandler) {
                    @Override
                    public void onNext(GameSameQuestionAnswer questionAnswer) {
                        // Before delivery the answer gets a fixed state string,
                        // setSelAnswer(false) and the other player's id, so the view receives a
                        // fully set-up object.
                        questionAnswer.setState("双方可见");
                        questionAnswer.setSelAnswer(false);
                        questionAnswer.setAnotherId(anotherId);
                        mRootView.onResult(requestCode, questionAnswer);
                    }
                });
    }

    /**
     * 退出直播间
     */
    public void exitRoom(int action, String roomId) {
        // Leaving is reported from onComplete as onResult(action, null); the response is ignored.
        mModel.exitRoom(roomId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(action, null);
                    }
                });
    }

    /**
     * 获取竞拍记录
     */
    public void loadAuctionRecords(int requestCode, String roomId, int page, int pageSize) {
        // bindLoading receives page == 0, as in the other paged loaders.
        mModel.auctionRecord(roomId, page, pageSize)
                .compose(RxTransformers.bindLoading(mRootView, page == 0))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<LiveRoomAuctionRecord>>(errorHandler) {
                    @Override
                    public void onNext(List<LiveRoomAuctionRecord> obj) {
                        mRootView.onResult(requestCode, obj);
                    }
                });
    }

    /**
     * 恢复语音房
     */
    public void restoreLiveRoom(int requestCode) {
        // Takes no room id; delivers whatever LiveRoomInfo the server returns under requestCode.
        mModel.restoreLiveRoom()
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveRoomInfo>(errorHandler) {
                    @Override
                    public void onNext(LiveRoomInfo info) {
                        mRootView.onResult(requestCode, info);
                    }
                });
    }

    /**
     * The request is made for any requestCode, but a code of -1 means the result is dropped.
     */
    public void loadVideoCallUserInfo(int requestCode, String userId) {
        mModel.getVideoCallUserInfo(userId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveUserCallInfo>(errorHandler) {
                    @Override
                    public void onNext(LiveUserCallInfo roomInfo) {
                        // Example: requestCode 7 delivers the LiveUserCallInfo; requestCode -1
                        // delivers nothing.
                        if (requestCode != -1) {
                            mRootView.onResult(requestCode, roomInfo);
                        }
                    }
                });
    }

    /**
     * 获取房间排行榜
     */
    public void loadRoomRanking(int requestCode, String roomId, int page, int pageSize) {
        // Paged like the other lists but always uses bindSimple, with no first-page loading flag.
        mModel.roomRanking(roomId, page, pageSize)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<RankingUser>>(errorHandler) {

                    @Override
                    public void onNext(List<RankingUser> objects) {
                        mRootView.onResult(requestCode, objects);
                    }
                });
    }

    /**
     * 关闭房间
     */
    public void closeRoom(int requestCode, String roomId) {
        // Closing is reported from onComplete as onResult(requestCode, null).
        mModel.closeRoom(roomId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(requestCode, null);
                    }
                });
    }

    /**
     * 获取房间结束后的详情
     */
    public void loadCloseRoomDetail(int requestCode, String roomId) {
        // Delivers the LiveRoomCloseDetail under requestCode, with bindDefault.
        mModel.closeRoomDetail(roomId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveRoomCloseDetail>(errorHandler) {

                    @Override
                    public void onNext(LiveRoomCloseDetail obj) {
                        mRootView.onResult(requestCode, obj);
                    }
                });
    }

    /**
     * 加载房间背景列表
     */
    public void loadRoomBackgrounds(int requestCode) {
        // Delivers the list of background strings under requestCode.
        mModel.roomBackgrounds()
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<String>>(errorHandler) {

                    @Override
                    public void onNext(List<String> images) {
                        mRootView.onResult(requestCode, images);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in loadSeatApplyList, a failure calls the shared handler and then
                        // sends null, so null marks a failed load.
                        super.onError(t);
                        mRootView.onResult(requestCode, null);
                    }
                });
    }

    /**
     * 获取用户详细信息
     */
    public void loadUserAllInfo(int requestCode, String suser, String tuser) {
        // suser and tuser are passed in that order to userAllInfo; the UserDetailsInfoBean is
        // delivered unchanged.
        mModel.userAllInfo(suser, tuser)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserDetailsInfoBean>(errorHandler) {

                    @Override
                    public void onNext(UserDetailsInfoBean obj) {
                        mRootView.onResult(requestCode, obj);
                    }
                });
    }

    /**
     * 取消禁麦
     */
    public void disableMute(String roomId, String userId) {
        // Same shape as mute: success from onComplete, then the local mic state is updated when
        // the target is the logged-in user.
        mModel.disableMute(roomId, userId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object status) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.setSuccess(true);
                        // updateMicState(true) is called only for the logged-in user, after
                        // setSuccess.
                        if (LoginUserService.getInstance().isSelf(userId)) {
                            LiveRoomManager.getInstance().updateMicState(true);
                        }
                    }
                });
    }

    /**
     * 开关帽子显示
     */
    public void enableHat(String roomId, boolean enable) {
        // The enable flag goes to the model as it is; success comes from onNext.
        mModel.enableHat(roomId, enable)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object status) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 加载关注的房间
     */
    public void loadFollowRooms(int action) {
        // bindLoading is passed true; not paged.
        mModel.followRooms()
                .compose(RxTransformers.bindLoading(mRootView, true))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<FollowLiveRoom>>(errorHandler) {
                    @Override
                    public void onNext(List<FollowLiveRoom> obj) {
                        mRootView.onResult(action, obj);
                    }
                });
    }

    /**
     * Page size is fixed at 10 and the loading flag is always false.
     */
    public void loadDatingList(int code, int page) {
        mModel.getDatingList(page, 10)
                .compose(RxTransformers.bindLoading(mRootView, false))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<DatingBean>>(errorHandler) {

                    @Override
                    public void onNext(List<DatingBean> objects) {
                        // An empty page is not delivered, so the view gets no callback once the
                        // pages run out and must not wait for one.
                        if (objects.size() > 0) {
                            mRootView.onResult(code, objects);
                        }
                    }
                });
    }

    /**
     * 关注
     */
    public void follow(int code, String userId) {
        // Success is reported from onComplete as onResult(code, null); the response is ignored.
        mModel.follow(userId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object objects) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(code, null);
                    }
                });
    }

    /**
     * The JSON request body is sent as it is; completion is reported under airdropCallRequest with
     * a null payload.
     */
    public void airdropCall(int airdropCallRequest, int listRequest, JsonObject jsonObject) {
        mModel.airdropCall(jsonObject)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object status) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onResult(airdropCallRequest, null);
                    }
                });

    }

    /**
     * 加载空投礼物列表
     */
    public void loadAirdropGiftList(int action, int senderType, boolean showLoading) {
        // The model is always called with 0. showLoading picks bindDefault when true and
        // bindSimple when false.
        mModel.airdropGiftList(0)
                .compose(showLoading ? RxTransformers.bindDefault(mRootView) : RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<AirdropCallBean>(errorHandler) {
                    @Override
                    public void onNext(AirdropCallBean response) {
                        mRootView.onResult(action, response);
                    }
                });
    }

    /**
     * Merges the server's play and quick menus with the cached copy in ExpandMenuDao to keep each
     * entry's isNew flag, then replaces the cache with the new lists and delivers the VpMenu.
     */
    public void vpMenu(int action, String roomId) {
        mModel.vpMenu(roomId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<VpMenu>(errorHandler) {
                    @Override
                    public void onNext(VpMenu vpMenu) {
                        ExpandMenuEntity menu;
                        // Each play entry is tagged "play" before the cache lookups, because both
                        // the per-type query and the later save use that type.
                        for (ExpandMenuEntity menuEntity : vpMenu.getPlay()) {
                            menuEntity.type = "play";
                            menu = ExpandMenuDao.getInstance().findById(menuEntity.id);
                            // isNew is touched only when the cache already holds entries of this
                            // type, so on a first load every entry keeps the isNew value the
                            // server sent. The lookup by id ignores type; only this check uses it.
                            if (ExpandMenuDao.getInstance().query(menuEntity.type).size() > 0) {
                                // Example: cached play ids {1, 2} and server ids {2, 3}. Entry 2
                                // keeps its cached isNew and entry 3, not found, gets isNew =
                                // true.
                                if (menu == null) {
                                    menuEntity.isNew = true;
                                } else {
                                    menuEntity.isNew = menu.isNew;
                                }
                            }
                        }
                        // Same merge for quick entries, tagged "quick".
                        for (ExpandMenuEntity menuEntity : vpMenu.getQuick()) {
                            menuEntity.type = "quick";
                            menu = ExpandMenuDao.getInstance().findById(menuEntity.id);
                            if (ExpandMenuDao.getInstance().query(menuEntity.type).size() > 0) {
                                if (menu == null) {
                                    menuEntity.isNew = true;
                                } else {
                                    menuEntity.isNew = menu.isNew;
                                }
                            }
                        }
                        // The cache is cleared only after both loops have read it; clearing first
                        // would leave every lookup empty. Saving both lists makes them what the
                        // next call compares against.
                        ExpandMenuDao.getInstance().clearAll();
                        ExpandMenuDao.getInstance().saveAll(vpMenu.getPlay());
                        ExpandMenuDao.getInstance().saveAll(vpMenu.getQuick());
                        mRootView.onResult(action, vpMenu);
                    }
                });
    }

    /**
     * Delivers the quick-recharge gold options as a list under requestCode.
     */
    public void loadRechargeGold(int requestCode) {
        mModel.goldQuickRecharge()
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<RechargeGoldBean>>(errorHandler) {
                    @Override
                    public void onNext(List<RechargeGoldBean> list) {
                        mRootView.onResult(requestCode, list);
                    }
                });
    }

    public void checkAnswer(int requestCode, String answerId) {
        // On success the VideoAnswerCheckBean goes to the view under requestCode.
        mModel.checkAnswer(answerId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<VideoAnswerCheckBean>(errorHandler) {
                    @Override
                    public void onNext(VideoAnswerCheckBean videoAnswerCheckBean) {
                        mRootView.onResult(requestCode, videoAnswerCheckBean);
                    }

                    // The empty override replaces the shared handler, so a failure is neither
                    // shown nor reported and the view gets no callback.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }
                });
    }

    /**
     * 加载竞拍礼物列表
     */
    public void loadBidGifts(int requestCode, String roomId) {
        // Delivers the auction gift setting for the room under requestCode.
        mModel.bidGifts(roomId)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<LiveRoomAuctionSetting>(errorHandler) {

                    @Override
                    public void onNext(LiveRoomAuctionSetting response) {
                        mRootView.onResult(requestCode, response);
                    }
                });
    }

    /**
     * 新人礼物
     */
    public void loadNewPeopleGift(int action) {
        // Delivers the list of new-user gifts under action.
        mModel.newPeopleGift()
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<NewPeopleGiftBean>>(errorHandler) {
                    @Override
                    public void onNext(List<NewPeopleGiftBean> obj) {
                        mRootView.onResult(action, obj);
                    }
                });
    }

    /**
     * 群红包-抢
     */
    public void robRedPacket(int action, CustomMsgRedPacketData data) {
        // Only the red packet id is sent. The same data object comes back to the view, updated for
        // either success or a known failure.
        mModel.redPacketRob(data.getRedId())
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Reads "amount" as a string from the response, stores it on the packet
                        // and sets status 1703 before delivery.
                        String amount = jsonObject.get("amount").getAsString();
                        data.setAmount(amount);
                        data.setRedPacketStatus(1703);
                        mRootView.onResult(action, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // For codes 1701 to 1704 the code itself becomes the packet status and the
                        // packet is delivered, so the view can show its state.
                        if (t instanceof ApiException
                                && (((ApiException) t).getCode() == 1701
                                || ((ApiException) t).getCode() == 1702
                                || ((ApiException) t).getCode() == 1703
                                || ((ApiException) t).getCode() == 1704)) {
                            data.setRedPacketStatus(((ApiException) t).getCode());
                            mRootView.onResult(action, data);
                        }
                        // super.onError runs for every error, including the four handled above, so
                        // the shared handler also sees them after the view is updated.
                        super.onError(t);
                    }
                });
    }

    /**
     * 创建红包
     */
    public void createRedPacket(int requestCode, JsonObject params) {
        // The JSON params are sent as they are; the raw JsonObject response goes to the view.
        mModel.redPacketCreate(params)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject response) {
                        mRootView.onResult(requestCode, response);
                    }
                });
    }

    /**
     * 空投-抢
     */
    public void robAirdrop(int action, CustomMsgAirdropData data) {
        // Sends the group id and airdrop id from the message data; the updated data object is
        // delivered in both success and known-error cases.
        mModel.airdropGrab(data.getGroupId(), data.getAirdropId())
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object response) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A successful grab is reported by setting status 4009 on the data before
                        // delivery.
                        data.setStatus(4009);
                        mRootView.onResult(action, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The six listed codes each become the data's status and are delivered;
                        // 4009 can therefore arrive from both success and error. super.onError
                        // still runs afterwards for all errors.
                        if (t instanceof ApiException
                                && (((ApiException) t).getCode() == 4002
                                || ((ApiException) t).getCode() == 4006
                                || ((ApiException) t).getCode() == 4007
                                || ((ApiException) t).getCode() == 4009
                                || ((ApiException) t).getCode() == 4010
                                || ((ApiException) t).getCode() == 4005)) {
                            data.setStatus(((ApiException) t).getCode());
                            mRootView.onResult(action, data);
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * 获取推荐房间列表
     */
    public void loadVoiceRooms(int action, int page, int pageSize, int type) {
        // Paged with the first-page loading flag; type is passed to roomPushList and the PushRoom
        // is delivered as it is.
        mModel.roomPushList(page, pageSize, type)
                .compose(RxTransformers.bindLoading(mRootView, page == 0))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<PushRoom>(errorHandler) {
                    @Override
                    public void onNext(PushRoom rooms) {
                        mRootView.onResult(action, rooms);
                    }
                });
    }

    /**
     * 获取通用弹窗警告信息
     */
    public void loadBanState(int action) {
        // Delivers the CommonWarningData under action; the parameter name does not reflect the
        // type.
        mModel.getBanState()
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CommonWarningData>(errorHandler) {
                    @Override
                    public void onNext(CommonWarningData bloodGameUserJoinBean) {
                        mRootView.onResult(action, bloodGameUserJoinBean);
                    }
                });
    }

    /**
     * 获取通话金币价格
     */
    public void getCallGold(int action, int type, String identify) {
        // identify goes to the server; action tags a successful price, and type is a second code
        // used only on failure.
        mModel.getCallGold(identify)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {

                    @Override
                    public void onNext(CallChargeData callChargeData) {
                        mRootView.onResult(action, callChargeData);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The failure callback is sent only when type > 0, after the shared
                        // handler. For example, type 0 gives no callback and type 5 gives
                        // onResult(5, null).
                        if (type > 0) {
                            mRootView.onResult(type, null);
                        }
                    }
                });
    }

    /**
     * 加载广告列表
     */
    public void loadAdverts(int action, int code) {
        // code is passed to advertList; on success the list goes to the view under action.
        mModel.advertList(code)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(errorHandler) {

                    @Override
                    public void onNext(List<AdvertBean> settingBeans) {
                        mRootView.onResult(action, settingBeans);
                    }

                    // The empty override keeps advert failures away from the shared handler and
                    // sends the view nothing.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }
                });
    }

    /**
     * 竞拍成功
     */
    public void auctionSuccess(String roomId, String status) {
        // status is passed to the model as it is; success is reported from onNext as
        // setSuccess(true).
        mModel.auctionSuccess(roomId, status)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object arrayResult) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 设置竞拍结束
     */
    public void auctionFinished(String roomId, String status) {
        // Same shape as auctionSuccess, against the auctionFinished endpoint.
        mModel.auctionFinished(roomId, status)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object arrayResult) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 清除热力值
     */
    /**
     * 分享到群
     */
    public void shareToGroup(String path, String data) {
        // path and data go to the model as they are; success is reported from onNext.
        mModel.shareToGroup(path, data)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * Sends path as its only argument; success is reported as setSuccess(true) from onNext.
     */
    public void clearFireValue(String path) {
        mModel.clearFireValue(path)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object arrayResult) {
                        mRootView.setSuccess(true);
                    }
                });
    }

    /**
     * 竞拍
     */
    public void bid(int requestCode, String id, int money, String source) {
        // id, money and source go to the model; the Integer result is delivered under requestCode.
        mModel.bid(id, money, source)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Integer>(errorHandler) {

                    @Override
                    public void onNext(Integer datas) {
                        mRootView.onResult(requestCode, datas);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error 115 is reported on requestCode + 1 with an empty string and skips
                        // the shared handler; other errors go to super.onError.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 115) {
                            mRootView.onResult(requestCode + 1, "");
                            return;
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * 检查是否可以视频通话
     */
    public void checkVideoCall(int requestCode, String toastTip) {
        // Uses ResponseHandler.dataWithTip with the caller's toastTip instead of dataOnly. Success
        // gives no callback, so the view hears back only through the 99999 branch below.
        mModel.videoCallCheck()
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataWithTip(activityHolder.getActivity(), toastTip))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object datas) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // For code 99999 the exception's child code is delivered under
                        // requestCode, and super.onError still runs after it.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 99999) {
                            ApiException e = (ApiException) t;
                            mRootView.onResult(requestCode, e.getChildCode());
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * 开始语音，视频，私聊电话
     */
    public void callUser(int action, int type, String identity, String callType, String targetType, String toastTip) {
        // toastTip goes to the model, while the ResponseHandler tip is chosen from callType:
        // "video" gives the video tip and any other value gives the voice tip.
        mModel.callUser(identity, callType, targetType, toastTip)
                .compose(RxTransformers.bindDefault(mRootView))
                .compose(ResponseHandler.dataWithTip(activityHolder.getActivity(), callType.equals("video") ? "视频呼叫" : "语音呼叫"))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object roomInfo) {
                        // The response arrives untyped, so Gson writes it to JSON and reads it
                        // back as CallRoomInfo to get a typed object for the view.
                        Gson gson = new Gson();
                        CallRoomInfo callRoomInfo = new Gson().fromJson(gson.toJson(roomInfo),
                                new TypeToken<CallRoomInfo>() {
                                }.getType());
                        mRootView.onResult(action, callRoomInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the shared handler, the Throwable itself is delivered under type,
                        // so the view can inspect the failure.
                        super.onError(t);
                        mRootView.onResult(type, t);
                    }
                });
    }

    public void loadSampleUserInfo(int requestCode, String suserId, String tuserId) {
        // suserId and tuserId are passed in that order; the SampleUserInfoBean is delivered as it
        // is.
        mModel.getSampleUserInfoBean(suserId, tuserId)
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<SampleUserInfoBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull SampleUserInfoBean sampleUserInfoBean) {
                        mRootView.onResult(requestCode, sampleUserInfoBean);
                    }
                });
    }

    /**
     * 加载表情列表，失败时回调空结果
     */
    public void loadFacialExpressions(int requestCode) {
        // Delivers the expression list; onComplete adds nothing to the base class.
        mModel.getFacialExpressionList()
                .compose(RxTransformers.bindSimple(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<FacialExpressionBean>>(errorHandler) {
                    @Override
                    public void onNext(List<FacialExpressionBean> expressions) {
                        mRootView.onResult(requestCode, expressions);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Errors skip the shared handler and deliver null, so null means the list
                        // could not be loaded.
                        mRootView.onResult(requestCode, null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After these fields are cleared, any method here that reads activityHolder or
        // errorHandler throws NullPointerException, so the presenter cannot make new requests
        // after onDestroy.
        super.onDestroy();
        errorHandler = null;
        activityHolder = null;
        uiView = null;
        appContext = null;
    }
}
