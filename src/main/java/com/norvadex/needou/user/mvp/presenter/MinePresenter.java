/*
 * Presenter that fetches account-related data for a view and hands each result back through one
 * callback. Each network method calls one IMineModel request, applies a scheduler or lifecycle
 * transformer, unwraps the response with ResponseHandler.dataOnly against the current top
 * activity, and subscribes with an ErrorHandleSubscriber built on mErrorHandler. Results reach the
 * view through mRootView.onDataResult with an int code that is either the caller's requestType or
 * a fixed number, so the view must switch on that code to tell results apart. The four public
 * fields are assigned from outside, read by every network call, and cleared in onDestroy, so no
 * request method may run before they are set or after destruction. Permission requests go through
 * RxPermissions built on the top activity.
 */
package com.norvadex.needou.user.mvp.presenter;

import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import app.net.response.ResponseHandler;
import app.media.api.ScreenUtils;
import base.common.core.support.rx.transformer.RxSchedulers;
import app.chat.base.utils.common.rx.RxSchedulerHelper;
import com.norvadex.needou.user.mvp.contract.IMineModel;
import com.norvadex.needou.user.mvp.contract.IMineView;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.SignResult;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.BlacklistBean;
import com.norvadex.needou.user.di.module.entity.GoldIntegralDetailsItemBean;
import com.norvadex.needou.user.di.module.entity.IntegralTransRecordBean;
import com.norvadex.needou.user.di.module.entity.PunishmentBean;
import com.norvadex.needou.user.di.module.entity.UnreadAskBean;
import com.norvadex.needou.user.di.module.entity.VisitorData;
import com.norvadex.needou.user.mvp.model.entity.CouponBean;
import com.norvadex.needou.user.mvp.model.entity.FastPayComboBean;
import com.norvadex.needou.user.mvp.model.entity.RechargeData;
import com.norvadex.needou.user.mvp.model.entity.ReportStatusBean;
import com.norvadex.needou.user.mvp.model.entity.UserGuardList;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.model.entity.ViolatioBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import roomDesc.log.AppLogger;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Inherits mModel and mRootView from BasePresenter; every request below reads both, and the view
 * is typed as IMineView so onDataResult, onMessage, onLoadFinished and getResString are available.
 */
public class MinePresenter extends BasePresenter<IMineModel, IMineView> {

    /**
     * Passed to every ErrorHandleSubscriber and to the permission helpers; overriding onError
     * without calling super skips this handler.
     */
    public RxErrorHandler mErrorHandler;
    /**
     * Used as the Context for the OAID lookup, ConfigService writes and version lookups in
     * checkAppUpdate2.
     */
    public Application mApplication;
    /**
     * Its top activity is read each time a chain is built, for ResponseHandler.dataOnly and as the
     * RxPermissions host.
     */
    public AppManager mAppManager;
    public ImageLoader mCache;

    public boolean mFirstLoad = true;

    public MinePresenter(IMineModel model, IMineView view) {
        super(model, view);
    }

    /**
     * 发送二次呼叫
     *
     * @param requestType 请求唯一标识
     */
    public void sendSecondCall(int requestType, int callId) {
        // The view only hears about a failure: onError reports callId under the caller's
        // requestType, while a successful response is consumed by the empty onNext.
        mModel.secondCall(callId)
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // No null check on mRootView here, unlike the error paths of the visitor
                        // loaders.
                        mRootView.onDataResult(requestType, callId);
                    }

                    @Override
                    public void onNext(Object s) {

                    }
                });
    }

    public void loadAdverts(int requestType, int advertType) {
        // Both onNext and the inherited error path go through mErrorHandler; the view is only
        // called on success and only while still attached.
        mModel.advertList(advertType)
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(mErrorHandler) {
                    @Override
                    public void onNext(List<AdvertBean> advertBeans) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onDataResult(requestType, advertBeans);
                    }
                });
    }


    public void loadUserVisitorList(int requestType, int page, int size) {
        // The same requestType is sent to the model and mapped for the view: 1 becomes result code
        // 101, any other value 102, and any failure is reported as code 100 with null data.
        mModel.visitorRecord(requestType, page, size)
                .compose(RxSchedulers.withLoadingIf(mRootView,true))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<VisitorData>(mErrorHandler) {
                    @Override
                    public void onNext(VisitorData mobileBindBean) {
                        // Example: requestType 2 with page 3 delivers the VisitorData under code
                        // 102.
                        mRootView.onDataResult(requestType == 1 ? 101 : 102, mobileBindBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.onDataResult(100, null);
                        }
                    }
                });
    }

    public void loadMyVisitorRecord(int type, int page, int size) {
        // Success is delivered under the fixed code 103 and failure under 100 with null, matching
        // the error code of loadUserVisitorList so one view handler can cover both.
        mModel.myVisitorRecord(type, page, size)
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<VisitorData.VisitorBean>>(mErrorHandler) {
                    @Override
                    public void onNext(List<VisitorData.VisitorBean> visitorBeans) {
                        mRootView.onDataResult(103, visitorBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.onDataResult(100, null);
                        }
                    }
                });
    }

    public void loadUserGuardList(int requestType, int page, int size) {
        // requestType is only used to label the result; the model call takes just page and size.
        mModel.userGuardList(page, size)
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<UserGuardList>(mErrorHandler) {
                    @Override
                    public void onNext(UserGuardList userGuardList) {
                        mRootView.onDataResult(requestType, userGuardList);
                    }

                    // Overridden without super, so a failed guard-list request neither reaches
                    // mErrorHandler nor the view.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    public void loadPunishmentList(int requestType) {
        // Page and size are fixed at 1 and 50 here, so only the first fifty entries are requested
        // regardless of caller.
        mModel.punishmentList(1,50)
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<PunishmentBean>(mErrorHandler) {
                    @Override
                    public void onNext(PunishmentBean mobileBindBean) {
                        mRootView.onDataResult(requestType , mobileBindBean);
                    }
                });
    }

    /**
     * 申请权限
     */
    public void requestPermissions(PermissionUtil.RequestPermission permissionCallback, String... permissions) {
        // mAppManager.getTopActivity() must return a FragmentActivity. Any other type throws
        // ClassCastException before permissions are requested.
        PermissionUtil.requestPermission(permissionCallback, new RxPermissions((FragmentActivity) mAppManager.getTopActivity()), mErrorHandler,  permissions);
    }

    /**
     * Same flow as the overload above but through PermissionHelper and its callback type; the same
     * FragmentActivity cast applies to the top activity.
     */
    public void requestPermissions(component.common.permission.PermissionHelper.PermissionCallback permissionCallback, String... permissions) {
        component.common.permission.PermissionHelper.requestPermission(permissionCallback,
                new RxPermissions((FragmentActivity) mAppManager.getTopActivity()), mErrorHandler, permissions);
    }

    /**
     * 检查app升级信息
     */
    public void checkAppUpdate2(int requestType, String resCode) {

        // The second argument is fixed to true, and the device's OAID is read from mApplication at
        // call time.
        mModel.checkAppUpdate(resCode, true, DeviceService.getAndroidOAId(mApplication))
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<AppUpdateBean>(mErrorHandler) {
                    @Override
                    public void onNext(AppUpdateBean appUpdateBean) {
                        AppLogger.log("=========user" + appUpdateBean.isHideVideo() );

                        AppLogger.log("=========user" + appUpdateBean.isHideVoice());

                        // These four ConfigService writes happen before the version check, so call
                        // and chat-room flags are saved even when no update is offered; the stored
                        // show flags are the negation of the server's hide flags.
                        ConfigService.saveShowVideoCall(mApplication, !appUpdateBean.isHideVideo());
                        ConfigService.saveShowVoiceCall(mApplication, !appUpdateBean.isHideVoice());
                        ConfigService.saveEmoticon(mApplication, appUpdateBean.getEmoticon());
                        ConfigService.saveEnableChatRoom(mApplication, appUpdateBean.isEnableChatRoom());
                        String thisVersionName = ScreenUtils.getVersionName(mApplication);
                        int thisVersionCode = ScreenUtils.getVersionCode(mApplication);
                        AppLogger.log("========更新 thisVersionName：" + thisVersionName);
                        AppLogger.log("========更新 updateVersionName：" + appUpdateBean.getVersionCode());
                        AppLogger.log("===========客服上班时间：" + appUpdateBean.getServerTime());
                        //比较新旧版本
                        boolean isSameVersion = thisVersionCode >= appUpdateBean.getVersionCode();
                        if (isSameVersion) {
                            // The view gets a text message instead of onDataResult, so a caller
                            // waiting on requestType receives no data callback in this case.
                            mRootView.onMessage(mRootView.getResString(R.string.is_newest_version));
                            return;
                        }
                        mRootView.onDataResult(requestType, appUpdateBean);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Kept only to delegate to mErrorHandler; nothing reaches the view on
                        // failure.
                        super.onError(t);
                    }
                });

    }

    public void loadPenaltyNotice(int requestType, int page, int size) {
        // Page and size are passed through unchanged; failures go only to mErrorHandler.
        mModel.penaltyNotice(page, size)
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ViolatioBean>(mErrorHandler) {
                    @Override
                    public void onNext(ViolatioBean violatioBean) {
                        mRootView.onDataResult(requestType, violatioBean);
                    }
                });
    }

    public void loadStarLevel(int requestType) {
        mModel.starLevel()
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<StarLevelBean>(mErrorHandler) {
                    // Empty override without super, so star-level failures are silent and the view
                    // is not called.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onNext(StarLevelBean starLevelBean) {
                        mRootView.onDataResult(requestType, starLevelBean);
                    }
                });
    }


    public void loadBlacklist(int requestType, int page, int size) {
        // The result list is delivered as-is under the caller's requestType; failures go only to
        // mErrorHandler.
        mModel.blacklist(page, size)
                .compose(RxSchedulers.withLoadingIf(mRootView,size == 1))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<BlacklistBean>>(mErrorHandler) {

                    @Override
                    public void onNext(ArrayList<BlacklistBean> blacklistBeans) {
                        mRootView.onDataResult(requestType, blacklistBeans);
                    }

                });
    }


    public void loadServiceConfig(int requestType, String key) {
        // The raw JsonObject for the given key is passed to the view without parsing, leaving
        // interpretation to the caller.
        mModel.serviceConfig(key)
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(mErrorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        mRootView.onDataResult(requestType, jsonObject);
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(String Id_) {
        // Forces the first-load path, so a refresh uses the withLoading transformer rather than
        // the lifecycle binding.
        loadUserBaseInfo(Id_, true);
    }

    public void loadUnreadVisitorRecord() {
        // Delivered under the fixed code 105; errors reach only mErrorHandler.
        mModel.unReadVisitorRecord()
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<UnreadAskBean>(mErrorHandler) {
                    @Override
                    public void onNext(UnreadAskBean userStatisticsBean) {
                        mRootView.onDataResult(105, userStatisticsBean);
                    }

                });
    }

    /**
     * 用户签到
     */
    public void loadUserSign() {
        // Delivered under the fixed code 1111 whatever screen calls it.
        mModel.getUserSign()
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSignBean>(mErrorHandler) {
                    @Override
                    public void onNext(UserSignBean userSignBean) {
                        mRootView.onDataResult(1111, userSignBean);
                    }

                });
    }


    /**
     * 加载签到列表
     */
    public void loadSignInfo(int requestType) {
        mModel.signInfoV4()
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<SignList>(mErrorHandler) {
                    @Override
                    public void onNext(SignList signInfoBean) {
                        // A null body is dropped, so the view receives no callback in that case.
                        if (signInfoBean == null) return;
                        mRootView.onDataResult(requestType, signInfoBean);
                    }

                    // Empty override: failures are neither passed to mErrorHandler nor to the
                    // view.
                    @Override
                    public void onError(Throwable t) {
                    }

                });
    }

    public void loadIntegralTransRecord() {
        // Success delivers the list under code 109 and then calls onLoadFinished; failure calls
        // onLoadFinished only, so the view's refresh state ends on both paths.
        mModel.integralTransRecord()
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<IntegralTransRecordBean>>(mErrorHandler) {
                    @Override
                    public void onNext(ArrayList<IntegralTransRecordBean> list) {
                        mRootView.onDataResult(109, list);
                        mRootView.onLoadFinished();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mRootView != null) {
                            mRootView.onLoadFinished();
                        }
                    }

                });
    }

    public void loadIntegralFlowDetails(int requestType, int page) {
        // requestType drives three things: it is sent to the model, it picks the loading
        // transformer only when it equals 1, and it maps the result code, 1 to 107 and anything
        // else to 108.
        mModel.integralFlowDetails(requestType, page)
                .compose(RxSchedulers.withLoadingIf(mRootView,requestType == 1))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<GoldIntegralDetailsItemBean>>(mErrorHandler) {
                    @Override
                    public void onNext(ArrayList<GoldIntegralDetailsItemBean> data) {
                        // Example: requestType 2, page 4 loads without the loading transformer and
                        // delivers the list under 108.
                        mRootView.onDataResult(requestType == 1 ? 107 : 108, data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onLoadFinished();
                    }
                });
    }

    /**
     * 加载充值界面数据
     */
    public void loadRechargeData(int requestType, boolean isFirst) {
        // Both model arguments are empty strings here; isFirst only selects withLoading or
        // withoutLoading.
        mModel.getRechargeData("","")
                .compose(isFirst ? RxSchedulers.withLoading(mRootView) : RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<RechargeData>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull RechargeData rechargeData) {
                        mRootView.onDataResult(requestType, rechargeData);
                    }
                });
    }

    public void loadBestCashCoupon(int requestType, String goldId) {
        // The goldId sent to the model is copied onto the returned bean before delivery, so the
        // view can match the coupon to the item it asked about.
        mModel.cashCouponBest(goldId)
                .compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<CouponBean>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull CouponBean bean) {
                        bean.setGoldId(goldId);
                        mRootView.onDataResult(requestType, bean);
                    }

                    // Empty override: a failed coupon lookup is silent and no callback reaches the
                    // view.
                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                });
    }


    /**
     * 加载支付列表
     */
    public void loadFastPayCombo(int requestType) {
        // On failure the view receives null under the same requestType, so a null payload is how
        // it tells failure from an empty list; mErrorHandler is not called.
        mModel.getFastPayCombo()
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<FastPayComboBean>>(mErrorHandler) {
                    @Override
                    public void onNext(List<FastPayComboBean> data) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onDataResult(requestType, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onDataResult(requestType, null);
                    }
                });
    }


    /**
     * 通过充值方式加载支付列表
     */
    public void loadFastPayComboByChargeType(int requestType, String payType) {
        // Same contract as loadFastPayCombo, with the list filtered by payType on the model side:
        // success passes the list, failure passes null, both under requestType.
        mModel.getFastPayComboWithChargeType(payType)
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<FastPayComboBean>>(mErrorHandler) {
                    @Override
                    public void onNext(List<FastPayComboBean> data) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onDataResult(requestType, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onDataResult(requestType, null);
                    }
                });
    }

    /**
     * 发起签到
     */
    public void signIn(int type, int taskCount) {
        // type and taskCount go straight to the model; the result is delivered under the fixed
        // code 20.
        mModel.sign(type, taskCount).compose(RxSchedulers.withLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<SignResult>(mErrorHandler) {
                    @Override
                    public void onNext(SignResult result) {
                        mRootView.onDataResult(20, result);
                    }

                    @Override
                    public void onComplete() {
                        // Overrides onComplete only to call super, so completion behaves as in
                        // ErrorHandleSubscriber.
                        super.onComplete();
                    }
                });
    }


    public void loadReportStatus(int type) {
        // The type argument is used only as the result code; the model call takes no parameters.
        mModel.isShowReportList()
                .compose(RxSchedulers.withoutLoading(mRootView))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ReportStatusBean>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull ReportStatusBean reportStatusBean) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onDataResult(type, reportStatusBean);
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载用户信息
     */
    public void loadUserBaseInfo(String Id_, boolean isFirst) {
        // isFirst picks between the withLoading transformer and binding the subscription to the
        // view's DESTROY fragment event, so background refreshes end when the fragment is
        // destroyed.
        mModel.userBaseInfo(Id_)
                .compose(isFirst ? RxSchedulers.withLoading(mRootView) : RxSchedulerHelper.bindUntilEvent(mRootView, FragmentEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(mAppManager.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull UserCache userCache) {
                        // The fetched UserCache is persisted through UserInfoUtils before the view
                        // is told, so code reacting to code 104 can already read the saved copy.
                        UserInfoUtils.saveUserInfo(userCache);
                        mRootView.onDataResult(104, userCache);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mCache = null;
        this.mApplication = null;
    }

}
