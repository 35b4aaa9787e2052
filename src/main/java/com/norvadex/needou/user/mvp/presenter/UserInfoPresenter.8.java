package com.norvadex.needou.user.mvp.presenter;

import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import app.ui.listener.OnSingleClickListener;
import app.runtime.config.prefs.SpHelper;
import app.file.storage.StoragePaths;
import app.net.response.ResponseHandler;
import app.core.lib.user.mvp.contract.UserApi;
import roomDesc.log.AppLogger;
import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.core.lib.user.mvp.contract.UserInfoView;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.CheckGuardBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.WxPayOrder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.BlacklistBean;
import com.norvadex.needou.user.di.module.entity.UserRealInfoBean;
import com.norvadex.needou.user.di.module.entity.detail.HobbiesBean;
import com.norvadex.needou.user.mvp.model.entity.PermissionBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * Each request reports its outcome through mRootView.handleResult(what, data). The what value is
 * either a caller-supplied code or a fixed one, such as 25, 33, 35, 96, 2222 or 3001.
 */
public class UserInfoPresenter extends BasePresenter<UserApi, UserInfoView> {
    public RxErrorHandler errorHandler;
    public ActivityProvider activityProvider;
    public Application application;
    public TimerTask timerTask;
    public ImageLoader2 imageHelper;
    /**
     * The result bean is built from the request arguments, not from the response, which is only
     * used as a success signal.
     */
    public void likeUser(int what, String id, Integer likeType, int typeFrom) {
        mModel.likeOrDisLike(id, likeType)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.handleResult(what, new V2ConversationSelectLikeBean(
                                id,
                                likeType,
                                typeFrom
                        ));
                    }
                });
    }

    public void requestAudioPermission(FragmentActivity activity, PermissionHelper.PermissionCallback callback) {
        requestPermissions(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    public void loadUserHobbies2() {
        mModel.loadUserHobbies()
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<HobbiesBean>(errorHandler) {
                    @Override
                    public void onNext(HobbiesBean hobbiesBean) {
                        mRootView.handleResult(
                                35,
                                hobbiesBean
                        );
                    }
                });
    }

    /**
     * Loading is shown before the advert list is fetched and hidden in doFinally, so it clears on
     * success, error or disposal. The advert list result feeds requestCallPrice, and the view only
     * gets the final CallChargeData under the caller's what code.
     */
    public void loadCallCharge(int type, int what, String userId, int advertType) {
        mModel.advertList(advertType)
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
                .observeOn(Schedulers.io())
                .flatMap(list -> requestCallPrice(type, userId, list))
                .compose(OnSingleClickListener.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxThreadTransformers.bindLifecycle(mRootView))
                    .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<CallChargeData>(errorHandler) {
                    @Override
                    public void onNext(CallChargeData data) {
                        mRootView.handleResult(
                                what,
                                data
                        );
                    }
                });


    }

    /**
     * The current activity is cast to FragmentActivity, so calling this while a
     * non-FragmentActivity is in front throws ClassCastException.
     */
    public void requestRecordAndStoragePermission(PermissionHelper.PermissionCallback callback) {
        PermissionHelper.request(
                callback,
                new RxPermissions(((FragmentActivity) activityProvider.getCurrentActivity())),
                errorHandler,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    /**
     * The response body is ignored, and the success message and code 96 are sent only when the
     * request completes without error.
     */
    public void submitFeedback(String content, String email) {
        mModel.addFeedback(content, email)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showMessage(mRootView.getResString(R.string.success_operation));
                        mRootView.handleResult(
                                96,
                                null
                        );
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }



    public void loadUserRealInfo() {
        mModel.getUserRealInfo()
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserRealInfoBean>(errorHandler) {
                    @Override
                    public void onNext(UserRealInfoBean realInfoBean) {
                        mRootView.handleResult(
                                33,
                                realInfoBean
                        );
                    }
                });
    }

    public void loadPermissionList(int index) {
        mModel.permissionList()
                .compose(OnSingleClickListener.applyPlain(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<List<PermissionBean>>(errorHandler) {
                    @Override
                    public void onNext(List<PermissionBean> permissionBeans) {
                        mRootView.handleResult(
                                index,
                                permissionBeans
                        );
                    }
                });

    }

    /**
     * @param orderType 订单类型
     * @param good_id 创建订单商品ID
     * @param number 数量
     * @param touser_id 赠送用户
     */
    public void createWechatPayOrder(String orderType, String good_id, int number, @Nullable String touser_id, String couponId, String from) {
        // Only type and item_id are always sent, and every other key is left out when its value is
        // empty. For example, number 1 with no recipient, coupon or source sends just type and
        // item_id.
        Map<String, String> params = new HashMap<>();
        params.put("type", orderType);
        params.put("item_id", good_id);
        // nums is only sent for more than one item
        if (number > 1) params.put("nums", String.valueOf(number));
        // The recipient is dropped when it is empty or when isCurrentUser matches it, so ordering
        // for oneself never sends to_user_id.
        if (!TextUtils.isEmpty(touser_id) && !isCurrentUser(touser_id)) params.put("to_user_id", touser_id);
        if (!TextUtils.isEmpty(couponId)) params.put("couponID", couponId);
        if (!TextUtils.isEmpty(from)) params.put("source", from);
        mModel.requestWechatPayOrder(params)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<WxPayOrder>(errorHandler) {
                    @Override
                    public void onNext(WxPayOrder wxPayOrder) {
                        // good_id is stored as recharge_id only after the order is created, so a
                        // failed request leaves the previous value in place.
                        SpHelper.putString2(application, "recharge_id", good_id);
                        mRootView.handleResult(
                                25,
                                wxPayOrder
                        );
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Each list goes to a fixed JSON key by position: dear to sport, single to music, color to
     * food, good to movie, project to bookAndAnime, dancing to travelCity and design to custom.
     * Swapping arguments moves hobbies between categories. Every list must be non-null, and empty
     * lists are still sent as empty arrays. For example, dear = ["a"] with the rest empty gives
     * {"sport":["a"],"music":[],"food":[],"movie":[],"bookAndAnime":[],"travelCity":[],"custom":[]}.
     */
    public void uploadHobbies(List<String> dear, List<String> single, List<String> color, List<String> good, List<String> project, List<String> dancing, List<String> design) {
        JsonArray sportArray = new JsonArray();
        JsonArray musicArray = new JsonArray();
        JsonArray foodArray = new JsonArray();
        JsonArray movieArray = new JsonArray();
        JsonArray bookArray = new JsonArray();
        JsonArray travelArray = new JsonArray();
        JsonArray customArray = new JsonArray();
        for (int i = 0; i < dear.size(); i++) {
            sportArray.add(dear.get(i));
        }
        for (int i = 0; i < single.size(); i++) {
            musicArray.add(single.get(i));
        }
        for (int i = 0; i < color.size(); i++) {
            foodArray.add(color.get(i));
        }
        for (int i = 0; i < good.size(); i++) {
            movieArray.add(good.get(i));
        }
        for (int i = 0; i < project.size(); i++) {
            bookArray.add(project.get(i));
        }
        for (int i = 0; i < dancing.size(); i++) {
            travelArray.add(dancing.get(i));
        }
        for (int i = 0; i < design.size(); i++) {
            customArray.add(design.get(i));
        }
        JsonObject hobbies = new JsonObject();
        hobbies.add("sport", sportArray);
        hobbies.add("music", musicArray);
        hobbies.add("food", foodArray);
        hobbies.add("movie", movieArray);
        hobbies.add("bookAndAnime", bookArray);
        hobbies.add("travelCity", travelArray);
        hobbies.add("custom", customArray);


        String json = hobbies.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        mModel.uploadHobbiesLabel(body)
                .compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // The response body is ignored, and success is reported only on completion,
                    // with the same code 96 that submitFeedback uses.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(
                                96,
                                null
                        );
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Code 2222 with null data signals that signing finished, and the response body is ignored.
     */
    public void requestUserSign() {
        mModel.userSign().compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(
                                2222,
                                null
                        );
                    }
                });
    }

    public void loadGuardCheck(int what, String guardId) {
        mModel.checkGuard(guardId).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<CheckGuardBean>(errorHandler) {
                    @Override
                    public void onNext(CheckGuardBean checkGuardBean) {
                        mRootView.handleResult(
                                what,
                                checkGuardBean
                        );
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void loadBlacklist(int what, int page, int needTip) {
        mModel.blacklist(page, needTip)
                .compose(
                        OnSingleClickListener.applyWithLoading(mRootView, needTip == 1)
                        )
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<BlacklistBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<BlacklistBean> blacklistBeans) {
                        mRootView.handleResult(
                                what,
                                blacklistBeans
                        );
                    }
                });
    }

    /**
     * This uses the given Activity instead of the current one for response handling. The request
     * is bound until that view's DESTROY event, so it is dropped when the screen is destroyed.
     */
    public void saveUserInfo(Map<String, Object> map, Activity context) {
        mModel.uploadUserInfo(map)
                .compose(OnSingleClickListener.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(context))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object o) {
                        // 这里发送事件更新IMUserInfo
                        EventBus.getDefault().post(true, "update_self_info");
                        AppLogger.log("=======发送通知事件更新IM用户信息");
                        mRootView.handleResult(
                                8,
                                o
                        );
                    }
                });
    }

    /**
     * trendId is kept in videoSize before the upload starts. concatMap waits for each upload
     * result before calling requestSetVoice with its URL, so requests run one at a time in order.
     * Code 5 is sent only after all of them complete.
     */
    public void syncUserData(String content, int trendId, int type) {
        videoSize = trendId;
        final String path = StoragePaths.getFileName(content);
        uploadFile(path, content).concatMap(new Function<String, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(String imgUrl) throws Exception {

                return requestSetVoice(trendId, type, imgUrl);
            }
        }).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(
                                5,
                                null
                        );
                    }
                });
    }

    public void forbidGroup(String groupId, String userId, int type, String reason, String token) {
        mModel.groupForbid(
                groupId,
                userId,
                type,
                reason,
                token
        ).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void hideUser(String trendId, int status) {
        mModel.userHiding(
                trendId,
                status
        ).compose(OnSingleClickListener.applyDefault(mRootView))
                .compose(ResponseHandler.dataOnly(activityProvider.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }

                    // Besides the shared error handling, the loading indicator is hidden here so
                    // it does not stay up after a failure.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.handleResult(
                                3001,
                                null
                        );
                    }
                });
    }
    /**
     * This is written by syncUserData and holds the last trendId passed to it.
     */
    public int videoSize = 0;
    public Timer timer;
    /**
     * After this runs, activityProvider and errorHandler are null, so starting any request from
     * this presenter throws NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.activityProvider = null;
        this.imageHelper = null;
        this.application = null;
    }

    /**
     * Each call creates a new RxPermissions for the given activity and passes the shared
     * errorHandler to PermissionHelper.
     */
    public void requestPermissions(FragmentActivity activity, PermissionHelper.PermissionCallback callback, String... permissions) {
        PermissionHelper.request(callback, new RxPermissions(activity), errorHandler, permissions);
    }
}
