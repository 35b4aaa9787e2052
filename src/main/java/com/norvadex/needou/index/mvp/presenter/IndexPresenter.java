/*
 * Drives the home screen's data. Each public method starts one request on the model, runs it
 * through RxSchedulers and ResponseHandler, and hands the result to the view through onCallBack.
 * The code is usually the one the caller passed; the feed pages use the fixed codes 0 and 1, and
 * accordChatUp3 uses 100. For sources 0 and 1, the nearby and recommendation feeds first fetch two
 * tokens through this package's callback classes, which then call back into loadUserNear or
 * loadVpRecommend. Subscribers and ResponseHandler read errorHandler, contextProvider and
 * application, so these must be set before requests are made; onDestroy clears them. Some results
 * also write local state: the chat-up DAOs, the "hasChatUp" preference and the cached user lists.
 */
package com.norvadex.needou.index.mvp.presenter;

import app.common.util.log.Logger;
import lib.base.util.context.DeviceInfo;
import com.jess.arms.http.imageloader.ImageLoader;
import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import app.module.common.base.rx.transformer.LifecycleTransformers;
import index.injection.source.PresenterMembersInjector;
import index.injection.source.IndexDataSource;
import app.ui.voice.SingleClickListener;
import app.db.dao.UserChatUpDao;
import app.db.dao.UserClipDao;
import app.db.dao.PickupListDao;
import app.ui.popup.MessagePopup2;
import base.common.core.support.rx.transformer.RxSchedulers;
import app.net.response.ResponseHandler;
import roomDesc.log.AppLogger;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.model.CharmLevelBean;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ClipChatUpResultBean;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.InvitePopupBean;
import com.norvadex.needou.expose.model.NewIndexTopBean;
import com.norvadex.needou.expose.model.StarLevelBean;
import com.norvadex.needou.expose.model.UserMissionHint;
import com.norvadex.needou.expose.model.VoiceUser;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.mvp.model.entity.ClipGiftBean;
import com.norvadex.needou.index.mvp.model.entity.IndexBanner;
import com.norvadex.needou.index.mvp.model.entity.IndexContentBean;
import com.norvadex.needou.index.mvp.model.entity.NewcomerTaskBean;
import com.norvadex.needou.index.mvp.model.entity.UserCacheProvide;
import com.norvadex.needou.index.mvp.model.entity.UserInfoBean;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.model.entity.VPUserBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class IndexPresenter extends BasePresenter<IndexDataSource, PresenterMembersInjector> {
    /**
     * Receives every failure that a subscriber passes on through super.onError, including the
     * ApiException that ResponseHandler or handleResponse raises for a non-zero code; subscribers
     * that override onError without calling super keep their failures from reaching it.
     */
    public RxErrorHandler errorHandler;
    /**
     * Used as the context when the first page of a feed is cached through UserCacheProvide.
     */
    public Application application;
    /**
     * Supplies the top activity that ResponseHandler uses for server messages; accordChatUp3 also
     * needs a non-null top activity before it records anything.
     */
    public ActivityProvider contextProvider;
    public ImageLoader cacheHelper;

    public IndexPresenter(IndexDataSource model, PresenterMembersInjector rootView) {
        super(model, rootView);
    }

    /**
     * The offset argument is used as the callback code, and the view receives the keyword it
     * searched for rather than the response data, so a caller can only tell that the search
     * succeeded.
     */
    public void search(int offset, String keyword) {
        mModel.serach(keyword)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.dataWithMessage(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object list) {
                        mRootView.onCallBack(offset, keyword);
                    }
                });
    }

    /**
     * Sends the banner under the caller's code, and skips the callback when the view reference is
     * already null.
     */
    public void loadIndexBanner(int callBackCode) {
        mModel.getIndexBanner()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<IndexBanner>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<IndexBanner>(errorHandler) {
                    @Override
                    public void onNext(@NonNull IndexBanner indexBanner) {
                        if (mRootView == null) {
                            return;
                        }
                        mRootView.onCallBack(callBackCode, indexBanner);
                    }

                });
    }

    /**
     * Entry point for the nearby feed. The arguments are passed unchanged to loadUserNear, either
     * at once or after the token chain finishes.
     */
    public void requestUserNear(final boolean isRefresh, final int source, final int position, final int pageSize, final int nScopeKm, final long nLastReqTs,
                                String province, String city, int minAge, int maxAge) {
        // Sources 0 and 1 first fetch an HTProtect token. UserNearTokenCallback then requests a
        // Geeguard token, and UserNearGeeTokenCallback finally calls loadUserNear with both
        // tokens.
        if (source == 1 || source == 0) {
            HTProtectHelper.getTokenAsync(new UserNearTokenCallback(
                    this,
                    isRefresh,
                    source,
                    position,
                    pageSize,
                    nScopeKm,
                    nLastReqTs,
                    province, city, minAge, maxAge
            ));
        } else {
            // Other sources skip the token chain and send both tokens as empty strings.
            loadUserNear(isRefresh, source, position, pageSize, nScopeKm, nLastReqTs, province, city, minAge, maxAge, "", "");
        }
    }

    /**
     * Delivers the newcomer task list under the caller's code; it uses the loading variant of the
     * scheduler transformer, unlike the plain feed calls.
     */
    public void loadNewcomerTasks(final int callBackCode) {
        mModel.taskDetail()
                .compose(RxSchedulers.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.<List<NewcomerTaskBean>>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<NewcomerTaskBean>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<NewcomerTaskBean> newcomerTasks) {
                        mRootView.onCallBack(callBackCode, newcomerTasks);
                    }
                });
    }

    /**
     * On success the view gets a ClipChatUpResultBean with status 1 and the clipStatus that was
     * passed in; refusals are handled in onError below.
     */
    public void clipChatUp(final int callBackCode, String toDeveloperId, String toDeveloperName, String avatar, final int clipStatus) {
        mModel.girlChatup(toDeveloperId)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.dataWithMessage(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object object) {
                        // Records locally that the logged-in user has clipped this developer
                        // before the view is told, so the stored flag is already set when the
                        // callback runs.
                        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), toDeveloperId, true);
                        mRootView.onCallBack(callBackCode, new ClipChatUpResultBean(toDeveloperId, avatar, toDeveloperName, 1, clipStatus));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A refused chat-up whose child code says what to offer instead (2 a gift,
                        // 3 completing the profile) reaches the view as that result, with the
                        // server's message.
                        if (t instanceof ApiException && ((ApiException) t).getChildCode() > ClipChatUpResultBean.RESULT_STATUS_SUCCESS) {
                            ClipChatUpResultBean refused = new ClipChatUpResultBean(toDeveloperId, avatar, toDeveloperName, ((ApiException) t).getChildCode(), clipStatus);
                            refused.setErrorMessage(t.getMessage());
                            mRootView.onCallBack(callBackCode, refused);
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * Nothing happens unless the server response carries a "giftImg" field and a top activity
     * exists. A response without that field ends without any callback to the view.
     */
    public void accordChatUp3(final String toDeveloperId, final String toDeveloperName, final String toDeveloperAvatar, String giftId) {
        mModel.accordChatUp(toDeveloperId, giftId)
                .compose(RxSchedulers.applySchedulersOnly())
                .compose(ResponseHandler.<JsonObject>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.has("giftImg") && IndexPresenter.this.contextProvider.getTopActivity() != null) {
                            // These three writes are made in this order: the chat-up flag for this
                            // pair of users, the global "hasChatUp" preference, and a pickup list
                            // entry with the target's id, avatar and name.
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), toDeveloperId, true);
                            SPHelper.setBooleanSF(DeviceInfo.getContext(), "hasChatUp", true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), toDeveloperId, toDeveloperAvatar, toDeveloperName));
                            Logger.log("男保存搭讪:" + toDeveloperId);
                            // The gift animation is shown on the top activity checked above, using
                            // the image value from the response.
                            GiftAnimationView.showGift(IndexPresenter.this.contextProvider.getTopActivity(), jsonObject.get("giftImg").getAsString());
                            List<String> pickupInfo = new ArrayList<>();
                            pickupInfo.add(toDeveloperId);
                            pickupInfo.add(toDeveloperName);
                            pickupInfo.add(toDeveloperAvatar);
                            // The result always goes out under code 100 with the raw JSON,
                            // whatever code the caller uses elsewhere.
                            mRootView.onCallBack(100, jsonObject);
                        }
                    }
                });
    }


    /**
     * After a successful like or dislike, the "hasChatUp" preference is set and the view receives
     * the userId, so it can find the row it acted on.
     */
    public void likeOrDislike(final int callBackCode, final String userId, Integer like) {
        mModel.likeOrDisLike(userId, like)
                .compose(RxSchedulers.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        SPHelper.setBooleanSF(DeviceInfo.getContext(), "hasChatUp", true);
                        mRootView.onCallBack(callBackCode, userId);
                    }
                });
    }

    /*专属招呼文*/
    public void loadExclusiveGreeting(final int callBackCode) {
        mModel.getExclusiveGreetingSimple()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<ExclusiveGreetingSimple>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<ExclusiveGreetingSimple>(errorHandler) {

                    @Override
                    public void onNext(ExclusiveGreetingSimple greetingSimple) {
                        mRootView.onCallBack(callBackCode, greetingSimple);
                    }

                });
    }

    /**
     * Entry point for the recommendation feed. It mirrors requestUserNear, except that the
     * Geeguard step hops back to the UI thread through the VpRecommend runnables before
     * loadVpRecommend runs.
     */
    public void requestVpRecommend(boolean isRefresh,
                                   int offset,
                                   int position,
                                   int source,
                                   int pageSIze,
                                   String region,

                                   String regionId,
                                   String cityId,
                                   int ageStart,
                                   String education,

                                   int ageEnd,
                                   String occupation,
                                   String income,
                                   String maritalStatusConf,

                                   String userTag,
                                   int heightStart,
                                   int heightEnd) {

        // Sources 0 and 1 go through the two-token chain, which starts with
        // VpRecommendTokenCallback.
        if (source == 1 || source == 0) {
            HTProtectHelper.getTokenAsync(new VpRecommendTokenCallback(
                    this,
                    isRefresh,
                    offset,
                    position,
                    source,
                    pageSIze,
                    region,

                    regionId,
                    cityId,
                    ageStart,
                    education,

                    ageEnd,
                    occupation,
                    income,
                    maritalStatusConf,

                    userTag,
                    heightStart,
                    heightEnd
            ));
        } else {
            // Other sources load at once, with both tokens as empty strings.
            loadVpRecommend(isRefresh, offset, position, source, pageSIze, region, regionId,
                    cityId, ageStart, education, ageEnd, occupation, income, maritalStatusConf,
                    userTag, heightStart, heightEnd, "", "");
        }

    }

    /**
     * Holds the last invite popup that was loaded. It is reset to null at the start of each load,
     * so a load that completes without emitting leaves it null.
     */
    public InvitePopupBean invitePopup;

    public void loadInvitePopup(final int callBackCode) {
        // Clearing it first keeps a previous popup from being reported again when this load emits
        // nothing.
        invitePopup = null;
        mModel.invitePopup()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<InvitePopupBean>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<InvitePopupBean>(errorHandler) {
                    @Override
                    public void onNext(InvitePopupBean indexPopupBean) {
                        invitePopup = indexPopupBean;
                        AppLogger.log("==============onNext返回弹窗数据");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mRootView == null) {
                            return;
                        }
                        // The popup is reported in onComplete rather than onNext, so the view is
                        // told even when nothing was emitted, and then receives null. A failed
                        // load does not reach this point.
                        mRootView.onCallBack(callBackCode, invitePopup);
                    }
                });
    }

    /**
     * The view is updated in onComplete: updateHeartState(true) first, then the callback with the
     * heartType that was sent. The response body itself is ignored.
     */
    public void setHeart2(final int callBackCode, final int heartType, String heartContent) {
        mModel.setHeart(heartType, heartContent)
                .compose(RxSchedulers.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        mRootView.updateHeartState(true);
                        mRootView.onCallBack(callBackCode, heartType);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Loads one page of nearby users. isRefresh decides the callback code (0 for refresh, 1 for
     * load-more), whether the page is cached, and which indicator toggleLoading ends.
     */
    public final void loadUserNear(final boolean isRefresh, final int source, final int position, final int pageSize,
                              final int nScopeKm, final long nLastReqTs, String province, String city, int minAge, int maxAge,
                              String token, String geeToken) {
        // A null model means the presenter has no model to call, so the request is dropped without
        // any callback.
        if (mModel == null) {
            return;
        }
        // Order matters here. doFinally sits above mapResponse, so the refresh or load-more
        // indicator is ended whether the request completes or fails, including when the server
        // code is non-zero.
        mModel.userNear(source, position, pageSize, nScopeKm, nLastReqTs, province, city, minAge, maxAge, token, geeToken)
                .compose(RxSchedulers.applySchedulersWithRefresh(mRootView, isRefresh))
                .doFinally(() -> toggleLoading(isRefresh))
                .compose(this::mapResponse)
                .subscribe(new ErrorHandleSubscriber<ResponseArrayWrapBean<ArrayList<UserNearBean>>>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseArrayWrapBean<ArrayList<UserNearBean>> picsWall) {
                        // Codes 0 and 1 are shared with loadNewUsers and loadVpRecommend, so the
                        // view cannot tell these feeds apart by code.
                        mRootView.onCallBack((isRefresh ? 0 : 1), picsWall);
                        // Only a refreshed, non-empty first page replaces the cached list,
                        // serialised as JSON with Gson; load-more pages and empty results leave
                        // the cache as it is.
                        if (isRefresh && picsWall.getData() != null && picsWall.getData().size() > 0) {
                            UserCacheProvide.cacheNearUsers(application, new Gson().toJson(picsWall.getData()));
                        }
                    }

                });
    }


    /**
     * Raw-typed bridge used with compose: each ResponseArrayWrapBean is flat-mapped through
     * handleResponse, so a non-zero code becomes an error instead of an item.
     */
    private ObservableSource mapResponse(final Observable observable) {
        return observable.flatMap(new Function<ResponseArrayWrapBean, ObservableSource>() {
            @Override
            public ObservableSource apply(@NonNull ResponseArrayWrapBean responseBean) throws Exception {
                // return the emit data or prepare the error message.
                return handleResponse(responseBean);
            }
        });
    }

    /**
     * A code of 0 emits the data through ResponseHandler.emitData. Any other code, for example
     * 401, gets a message from handleErrorCode against the top activity and fails the stream with
     * ApiException(msg, 401), which the subscriber passes on to errorHandler.
     */
    private ObservableSource handleResponse(ResponseArrayWrapBean response) throws Exception {
        if (response.getCode() == 0) {
            return ResponseHandler.emitData(response, response.getCode());
        }
        String msg = ResponseHandler.handleErrorCode(contextProvider.getTopActivity(), response);
        return Observable.error(new ApiException(msg, response.getCode()));
    }

    /**
     * Same code-to-error mapping as mapResponse, used by loadNewUsers.
     */
    private ObservableSource mapNewUserResponse(final Observable observable) {
        return observable.flatMap(new Function<ResponseArrayWrapBean, ObservableSource>() {
            @Override
            public ObservableSource apply(@NonNull ResponseArrayWrapBean responseBean) throws Exception {
                // return the emit data or prepare the error message.
                return handleNewUserResponse(responseBean);
            }
        });
    }

    /**
     * Applies the same rule as handleResponse: code 0 emits the data, and any other code becomes
     * an ApiException carrying the message from handleErrorCode.
     */
    private ObservableSource handleNewUserResponse(ResponseArrayWrapBean response) throws Exception {
        if (response.getCode() == 0) {
            return ResponseHandler.emitData(response, response.getCode());
        }
        String msg = ResponseHandler.handleErrorCode(contextProvider.getTopActivity(), response);
        return Observable.error(new ApiException(msg, response.getCode()));
    }

    /**
     * location selects which advert slot is fetched; the list goes to the caller's code, and a
     * null model drops the request.
     */
    public void loadAdverts(final int callBackCode, int location) {
        if (mModel == null) {
            return;
        }
        mModel.advertList(location)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<List<AdvertBean>>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(errorHandler) {

                    @Override
                    public void onNext(List<AdvertBean> adverts) {
                        mRootView.onCallBack(callBackCode, adverts);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }
                });
    }

    /**
     * Delivers the user's star level under the caller's code.
     */
    public void loadStarLevel(final int callBackCode) {
        mModel.starLevel()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<StarLevelBean>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<StarLevelBean>(errorHandler) {

                    @Override
                    public void onNext(StarLevelBean bean) {
                        mRootView.onCallBack(callBackCode, bean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }
                });
    }

    /**
     * Fetches the home header entries for a location and guards against a null model, like
     * loadAdverts.
     */
    public void loadHomeHeadList(final int callBackCode, int location) {
        if (mModel == null) {
            return;
        }
        mModel.advertHomeHeadList(location)
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<List<NewIndexTopBean>>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<NewIndexTopBean>>(errorHandler) {

                    @Override
                    public void onNext(List<NewIndexTopBean> list) {
                        mRootView.onCallBack(callBackCode, list);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                    }
                });
    }

    /**
     * Delivers the gift list for clipping under the caller's code; failures go to errorHandler.
     */
    public void loadClipGifts(final int callBackCode) {
        mModel.getClipGifts()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<List<ClipGiftBean>>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<ClipGiftBean>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<ClipGiftBean> clipGiftBeans) {
                        mRootView.onCallBack(callBackCode, clipGiftBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The result is not sent to the view. It is posted on the default EventBus under the tag
     * "show_index_popup", so only subscribers registered for that tag receive it.
     */
    public void loadMissionHint() {
        mModel.missionInfo()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<UserMissionHint>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<UserMissionHint>(errorHandler) {
                    @Override
                    public void onNext(UserMissionHint userMissionHint) {
                        EventBus.getDefault().post(userMissionHint, "show_index_popup");
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Delivers the charm level under the caller's code.
     */
    public void loadCharmLevel(final int callBackCode) {
        mModel.charmLevel()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<CharmLevelBean>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<CharmLevelBean>(errorHandler) {
                    @Override
                    public void onNext(CharmLevelBean charmLevelBean) {
                        mRootView.onCallBack(callBackCode, charmLevelBean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Success is reported with a null payload; the caller's code alone carries the result.
     */
    public void refuseVoice2(final int callBackCode) {
        mModel.refuseVoice()
                .compose(RxSchedulers.applySchedulersWithLoading(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onCallBack(callBackCode, null);
                    }
                });
    }

    /** Whether someone waits to be matched by voice (VoiceUser, status 0 when no one). */
    public void checkLorsaFen(final int callBackCode) {
        mModel.checkLorsaFen()
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<VoiceUser>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<VoiceUser>(errorHandler) {
                    @Override
                    public void onNext(VoiceUser voiceUser) {
                        mRootView.onCallBack(callBackCode, voiceUser);
                    }
                });
    }

    /**
     * Loads the logged-in user's own profile, using the id from LoginUserService, and does nothing
     * when either the model or the view is missing.
     */
    public void loadUserInfo(final int callBackCode) {
        if (mModel == null || mRootView == null) {
            return;
        }
        mModel.getUserInfo(LoginUserService.getInstance().getId())
                .compose(RxSchedulers.applySchedulers(mRootView))
                .compose(ResponseHandler.<com.norvadex.needou.expose.model.UserCache>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.onCallBack(callBackCode, o);
                    }
                });
    }


    /**
     * Loads a page of new users in the same way as loadUserNear: doFinally ends the indicator,
     * non-zero codes become errors, the callback code is 0 or 1, and a non-empty refreshed page is
     * written to the same near-user cache.
     */
    public void loadNewUsers(final boolean isRefresh, int source, int pageIndex, int pageSize, int nScopeKm, int sex, int init) {
        mModel.getNewUser(source, pageIndex, pageSize, nScopeKm, sex, init)
                .compose(RxSchedulers.applySchedulersWithRefresh(mRootView, isRefresh))
                .doFinally(() -> toggleLoading(isRefresh))
                .compose(this::mapNewUserResponse)
                .subscribe(new ErrorHandleSubscriber<ResponseArrayWrapBean<ArrayList<UserNearBean>>>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResponseArrayWrapBean<ArrayList<UserNearBean>> picsWall) {
                        mRootView.onCallBack((isRefresh ? 0 : 1), picsWall);
                        if (isRefresh && picsWall.getData() != null && picsWall.getData().size() > 0) {
                            UserCacheProvide.cacheNearUsers(application, new Gson().toJson(picsWall.getData()));
                        }
                    }

                });
    }


    /**
     * Loads a recommendation page and merges the room-recommended users into it. offset is the
     * number of items already shown and is used only for that merge; it is not sent to the server.
     */
    public final void loadVpRecommend(boolean isRefresh,
                                 int offset,
                                 int position,
                                 int source,
                                 int pageSIze,
                                 String region,

                                 String regionId,
                                 String cityId,
                                 int ageStart,
                                 String education,

                                 int ageEnd,
                                 String occupation,
                                 String income,
                                 String maritalStatusConf,

                                 String userTag,
                                 int heightStart,
                                 int heightEnd,

                                 String token,
                                 String geeToken) {
        if (mModel == null) {
            return;

        }
        // This chain sets its schedulers directly: work runs on io and results arrive on the main
        // thread. It is also bound to end at the fragment's DESTROY_VIEW event, so results stop
        // once the view is destroyed.
        mModel.userVpRecommend(
                position,
                source,
                pageSIze,
                region,

                regionId,
                cityId,
                ageStart,
                education,

                ageEnd,
                occupation,
                income,
                maritalStatusConf,

                userTag,
                heightStart,
                heightEnd,

                token,
                geeToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> toggleLoading(isRefresh))
                .compose(LifecycleTransformers.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .compose(ResponseHandler.<VPUserBean>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<VPUserBean>(errorHandler) {

                    @Override
                    public void onNext(VPUserBean picsWall) {
                        // Stays empty when the response has no list, and the view still receives
                        // it under code 0 or 1.
                        ArrayList<IndexContentBean> destData = new ArrayList();
                        if (picsWall.getLists() != null) {
                            ArrayList<UserInfoBean> srcData = picsWall.getLists();
                            // Only a refreshed, non-empty page is written to the recommendation
                            // cache, and it is written before the merge, so the cache holds the
                            // plain list.
                            if (isRefresh && srcData.size() > 0) {
                                UserCacheProvide.cacheRecommendUsers(application, new Gson().toJson(srcData));
                            }
                            ArrayList<UserInfoBean> topData = picsWall.getVpRoomRecommend();
                            // Each listed user whose u_id also appears among the room
                            // recommendations is left out here, so that user is placed only once,
                            // at the position the server gives.
                            for (int i = 0; i < srcData.size(); i++) {
                                UserInfoBean userInfoBean = srcData.get(i);
                                boolean contains = false;
                                if (topData != null && topData.size() != 0) {
                                    for (int topIndex = 0; topIndex < topData.size(); topIndex++) {
                                        UserInfoBean topInfoBean = topData.get(topIndex);
                                        contains = TextUtils.equals(userInfoBean.getU_id(), topInfoBean.getU_id());
                                        if (contains) {
                                            break;
                                        }
                                    }
                                }
                                if (!contains) {
                                    destData.add(new IndexContentBean(userInfoBean));
                                }
                            }
                            // Each room-recommended user j is inserted at its 1-based absolute
                            // feed position, when that position is non-zero and falls on this
                            // page.
                            if (topData != null && topData.size() != 0) {
                                for (int j = 0; j < topData.size(); j++) {
                                    if (picsWall.getVpRoomRecommend_postion() != null
                                            && j < picsWall.getVpRoomRecommend_postion().length
                                            && picsWall.getVpRoomRecommend_postion()[j] != 0
                                            && topData.get(j) != null) {
                                        // Example: with offset 20, 18 items so far and position
                                        // 25, the checks 38 > 25 and 20 < 25 pass, so the user is
                                        // inserted at index 4 and becomes item 25 overall.
                                        // Position 10 belongs to an earlier page, and position 40
                                        // lies past this one. Each insert increases
                                        // destData.size(), which widens the window for later
                                        // entries.
                                        if (offset + destData.size() > picsWall.getVpRoomRecommend_postion()[j]
                                                && offset < picsWall.getVpRoomRecommend_postion()[j]) {
                                            destData.add(picsWall.getVpRoomRecommend_postion()[j] - 1 - offset, new IndexContentBean(topData.get(j)));
                                        }
                                    }
                                }
                            }
                        }
                        mRootView.onCallBack((isRefresh ? 0 : 1), destData);
                    }
                });
    }

    private void toggleLoading(boolean isRefresh) throws Exception {
        // Called from doFinally of the page loads; does nothing once the view is detached. Ends
        // the page's refresh, or its load-more.
        if (mRootView == null) {
            return;
        }
        if (isRefresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    /**
     * Fetches dating entries ten per page. Page 1 counts as a refresh for the indicator, and every
     * other page counts as load-more.
     */
    public void loadDatingList(final int callBackCode, int pageIndex) {
        mModel.getDatingList(pageIndex, 10)
                .compose(RxSchedulers.applySchedulersWithRefresh(mRootView, pageIndex == 1))
                .doFinally(() -> toggleLoading(pageIndex == 1))
                .compose(ResponseHandler.<List<DatingBean>>dataOnly(contextProvider.getTopActivity()))
                .subscribe(new ErrorHandleSubscriber<List<DatingBean>>(errorHandler) {

                    @Override
                    public void onNext(List<DatingBean> list) {
                        mRootView.onCallBack(callBackCode, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures do not go to errorHandler; the view receives null under the
                        // same code and has to treat null as a failed or empty page.
                        mRootView.onCallBack(callBackCode, null);
                    }
                });
    }

    /**
     * Reports on two codes: callBackCode when location may be used, and callBackCode + 1 when it
     * was refused.
     */
    public void requestLocationPermission(final int callBackCode, Fragment fragment) {
        // A denied coarse-location permission is reported as refused at once; the checks below
        // still run afterwards.
        if (isPermissionDenied(fragment.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mRootView.onCallBack(callBackCode + 1, null);
        }
        // While PermissionUtils reports the permission as missing, a popup explains why location
        // is needed. The system request only starts once the user confirms.
        if (!PermissionUtils.checkPermission(8, BaseApplication.appContext)) {
            MessagePopup2 popup = new MessagePopup2(ActivityProvider.getInstance().getTopActivity());
            popup.getTitle().setText("申请定位权限");
            popup.getMessage().setText("为了向您推荐附近您可能感兴趣的内容(包括但不限于用户、动态等)或让附近的用户发现您及您发布的动态的功能目的：需获取位置权限，不授权将影响上述部分功能的使用。如您同意，请点击授权。");
            popup.getConfirmButton().setText("授权");
            popup.getCancelButton().setText("取消");
            popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Requests fine and coarse location together through RxPermissions on this
                    // fragment. Success reports callBackCode, and either kind of failure reports
                    // callBackCode + 1.
                    PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            mRootView.onCallBack(callBackCode + 1, null);
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            // When the user has chosen not to be asked again, the app settings
                            // screen is opened after the refusal is reported.
                            mRootView.onCallBack(callBackCode + 1, null);
                            PermissionHelper.openSettings(fragment.getContext());
                        }

                        @Override
                        public void onRequestPermissionSuccess() {
                            mRootView.onCallBack(callBackCode, null);
                        }
                    }, new RxPermissions(fragment), errorHandler, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // The popup is dismissed as soon as the request has started, without waiting
                    // for the user's answer.
                    popup.dismiss();
                }
            });
            popup.getCancelButton().setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    popup.dismiss();
                }
            });
            popup.show();
        } else {
            mRootView.onCallBack(callBackCode, null);
        }
    }

    /**
     * Returns true only when checkSelfPermission answers PERMISSION_DENIED; every other result
     * counts as not denied.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * After the base class has torn down, the injected helpers are dropped so the presenter no
     * longer holds the application or the activity provider; request methods that read
     * contextProvider cannot be used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.contextProvider = null;
        this.cacheHelper = null;
        this.application = null;
    }
}
