/*
 * Connects the trend feed screen to its model. Most public methods send one model request, pass it
 * through a lifecycle transformer and ResponseHandler, then give the unwrapped result to the view
 * through showResult, tagged with an integer code that is either passed in or fixed in the method.
 * Errors go to the shared RxErrorHandler through ErrorHandleSubscriber, and a few handlers also
 * post a null or special-code result. Refreshed feed pages are serialised with Gson into
 * TrendCacheProvide. Translations are read from and written to MessageTransDao through
 * toTransEntity and saveTransEntity, which must build the same key. The injected fields must be
 * assigned before any request method runs, and onDestroy clears them.
 */
package com.norvadex.needou.trend.mvp.presenter;

import app.core.util.text.DebugPrinter;
import component.common.permission.PermissionHelper;
import app.media.api.RxThreadTransformers;
import lib.base.util.context.DeviceInfo;
import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.modules.core.trend.mvp.contract.TrendModelContract;
import app.trend.mvp.contract.TrendView;
import app.db.dao.UserClipDao;
import app.db.dao.UserChatUpDao;
import app.db.dao.PickupListDao;
import app.db.dao.MessageTransDao;
import app.ui.voice.OnSingleClickListener;
import app.ui.popup.MessagePopup2;
import app.module.common.base.rx.transformer.LifecycleTransformers;
import app.runtime.config.prefs.SpHelper;
import app.net.response.ResponseHandler;
import app.module.stats.StatsReporter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.db.entity.PickupListEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ClipChatUpResultBean;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.norvadex.needou.trend.mvp.model.entity.GreatListBean;
import com.norvadex.needou.trend.mvp.model.entity.LoveSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicSubjectBean;
import com.norvadex.needou.trend.mvp.model.entity.TrendCacheProvide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The view tells outcomes apart only by the integer code given to showResult. Codes passed in by
 * the caller are echoed unchanged, and the rest are fixed in each method, so a new method must not
 * reuse a code the view already handles.
 */
public class TrendPresenter extends BasePresenter<TrendModelContract, TrendView> {
    /**
     * Passed to every ErrorHandleSubscriber below, so unhandled failures from any request reach
     * this one handler.
     */
    public RxErrorHandler errorHandler;

    public ImageLoader2 dataStore;

    /**
     * Used only as the context for TrendCacheProvide writes when a feed page is refreshed.
     */
    public Application application;

    /**
     * Supplies the current activity to every ResponseHandler transformer, to preference writes and
     * to permission requests. It is dereferenced without a null check everywhere except
     * requestLocationPermission.
     */
    public ActivityProvider activityProvider;

    public TrendPresenter(TrendModelContract model, TrendView rootView) {
        super(model, rootView);
    }


    //    刷新时缓存列表: type 为 1 缓存关注动态, 其他缓存推荐动态
    public void loadTrendsList(final boolean refresh,
                               int position,
                               String userId,
                               String cityName,
                               int type,
                               int refreshOrLoadMoreType,
                               int limit) {
        // When refresh is true the page is cached and reported as 0x00; otherwise it is reported
        // as 0x01. Example: refresh=true, type=1 and an empty list writes "" to the attention
        // cache and then calls showResult(0x00, emptyList).
        mModel.trendsList(position, userId, cityName, type, refreshOrLoadMoreType, limit)
                .compose(LifecycleTransformers.bindToLifecycleIf(mRootView, refresh))
                .compose(ResponseHandler.<ArrayList<TrendsBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber< ArrayList<TrendsBean>>(errorHandler) {

                    @Override
                    public void onNext(ArrayList<TrendsBean> trendListResultEntity) {
                        // An empty attention page overwrites the attention cache with "". Only a
                        // non-empty page is written to the recommend cache.
                        if (refresh&&type==1){
                            if (!trendListResultEntity.isEmpty()){
                                Gson gson=new Gson();
                                String trendStr=gson.toJson(trendListResultEntity);
                                TrendCacheProvide.cacheAttentionTrend(application,trendStr);
                            }else {
                                TrendCacheProvide.cacheAttentionTrend(application,"");
                            }
                        }
                        // Every type other than 1 goes to the recommend cache. An empty recommend
                        // page leaves the previous cache untouched.
                        if (refresh&&type!=1){
                            if (!trendListResultEntity.isEmpty()){
                                Gson gson=new Gson();
                                String trendStr=gson.toJson(trendListResultEntity);
                                TrendCacheProvide.cacheRecommendTrend(application,trendStr);
                            }
                        }
                        // The view is notified after caching, whether or not anything was cached.
                        mRootView.showResult(!refresh ? 0x01 : 0x00, trendListResultEntity);
                    }

                });
    }

    /**
     * index is used only as the result code. The model is always asked with the fixed argument 1.
     */
    public void loadLoveSubjects(int index) {
        mModel.loveSubject(1)
                .compose(LifecycleTransformers.bindToLifecycleSingle(mRootView))
                .compose(ResponseHandler.<List<LoveSubjectBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<LoveSubjectBean>>(errorHandler) {
                    @Override
                    public void onNext(List<LoveSubjectBean> itemsList) {
                        mRootView.showResult(index, itemsList);
                    }
                });
    }

    public void loadAdverts() {
        // The list is requested with the fixed argument 2, and the result is always reported under
        // code 0x09.
        mModel.advertList(2)
                .compose(LifecycleTransformers.bindToLifecycleSingle(mRootView))
                .compose(ResponseHandler.<List<AdvertBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(errorHandler) {

                    @Override
                    public void onNext(List<AdvertBean> advertBeanList) {
                        mRootView.showResult(0x09, advertBeanList);
                    }

                });
    }

    /**
     * Reports resultCode when location access is available or granted, and resultCode + 1 when it
     * is refused. Example: with resultCode 5, a granted request sends 5 and a refused one sends 6.
     */
    public void requestLocationPermission(int resultCode) {
        // With no provider or no activity, nothing is reported to the view at all.
        if (activityProvider==null||activityProvider.getActivity()==null){
            return;
        }
        // If coarse location is already denied, resultCode + 1 is sent now and execution
        // continues. The view can therefore receive resultCode + 1 followed later by resultCode
        // once the dialog below succeeds.
        if (isPermissionDenied(activityProvider.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mRootView.showResult(resultCode + 1, null);
        }
        // The result of PermissionUtils.checkPermission decides whether to show the explanation
        // dialog or to report success immediately.
        boolean locationNeedPermissionResult = PermissionUtils.checkPermission(
                8,
                activityProvider.getActivity());
        if(!locationNeedPermissionResult) {
            // The dialog is built from the static ActivityProvider instance rather than the
            // injected activityProvider field.
            MessagePopup2 messagePopup2 = new MessagePopup2(ActivityProvider.getInstance().getActivity());
            messagePopup2.getTitle().setText("定位权限申请");
            messagePopup2.getMessage().setText("为了向您推荐附近您可能感兴趣的内容(包括但不限于用户、动态等)或让附近的用户发现您及您发布的动态的功能目的：需获取位置权限，不授权将影响上述部分功能的使用。如您同意，请点击授权。");
            messagePopup2.getConfirmButton().setText("授权");
            messagePopup2.getCancelButton().setText("取消");
            messagePopup2.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    // The FragmentActivity cast or the request itself can throw. The try block
                    // stops that from skipping the dismiss that follows it.
                    try {
                        // Fine and coarse location are requested together. Each of the three
                        // callbacks sends exactly one result.
                        PermissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onRequestPermissionFailure(List<String> list) {
                                mRootView.showResult(resultCode+1,null);
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                                mRootView.showResult(resultCode+1,null);
                                // After a permanent refusal, the settings screen is opened on top
                                // of reporting the failure code.
                                PermissionHelper.openSettings(activityProvider.getActivity());
                            }

                            @Override
                            public void onRequestPermissionSuccess() {
                                mRootView.showResult(resultCode, null);
                            }
                        }, new RxPermissions((FragmentActivity) activityProvider.getActivity()), errorHandler, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The dialog closes as soon as the request is launched, without waiting for
                    // the permission callbacks.
                    messagePopup2.dismiss();
                }
            });
            // Cancelling only closes the dialog and sends no result. The view may still have
            // received resultCode + 1 from the earlier denied check.
            messagePopup2.getCancelButton().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup2.dismiss();
                }
            });
            messagePopup2.show();
        } else {
            mRootView.showResult(resultCode, null);
        }
    }

    public void loadUserInfo(int resultCode, String userId, boolean canCancel) {
        // When canCancel is true the plain lifecycle binding is used. Otherwise the request is
        // kept until the FragmentEvent.DESTROY event.
        mModel.userBaseInfo(userId)
                .compose(canCancel ? LifecycleTransformers.bindToLifecycle(mRootView)
                        : LifecycleTransformers.bindUntilEvent(mRootView, FragmentEvent.DESTROY))
                .compose(ResponseHandler.<UserCache>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(UserCache userCacheEntity) {
                        // The profile is written to local storage only when userId is empty or
                        // equals the logged-in user's id. Another user's profile is shown but
                        // never stored.
                        if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, LoginUserService.getInstance().getId())) {
                        } else {
                            UserInfoUtils.saveUserInfo(userCacheEntity);
                        }
                        mRootView.showResult(resultCode, userCacheEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * position == 0x01 is the flag given to bindToLifecycleIf, so the first page is handled
     * differently from later pages. The result is reported under the caller's index.
     */
    public void loadGreatList(int index, String userId, final int notFilter, int position, int limit) {
        mModel.getGreatList(userId, notFilter, position, limit)
                .compose(LifecycleTransformers.bindToLifecycleIf(mRootView, position == 0x01))
                .compose(ResponseHandler.<GreatListBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GreatListBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull GreatListBean greatListBean) {
                        mRootView.showResult(index, greatListBean);
                    }
                });
    }

    public void deleteTrend(final String trendId) {
        // The model returns no useful payload for a delete.
        mModel.trendsDelete(trendId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // The view is told (code 0x0a) only when the stream completes normally, not
                    // when the next item arrives.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showResult(0x0a, null);
                    }

                    @Override
                    public void onNext(Object update) {

                    }

                });
    }

    /**
     * Records a "comment" statistics event and then posts the comment. The result is always
     * reported under 0x04, with null meaning failure.
     */
    public void submitComment2(String trendId, final String comment, String targetCommentId, String userId, int codeForResponseLogData, int totalPages, List<?> dataListForlogData) {
        // The statistic is sent before the request, so it is recorded even if posting fails. A
        // null list is counted as size 0.
        StatsReporter.report(DeviceInfo.getInstance(), codeForResponseLogData, totalPages, dataListForlogData == null ? 0 : dataListForlogData.size(), LoginUserService.getInstance().getId(), "comment", String.valueOf(LoginUserService.getInstance().getAge()), String.valueOf(LoginUserService.getInstance().getSex()));
        mModel.comment(trendId, comment, targetCommentId, userId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<CommentBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<CommentBean>(errorHandler) {
                    @Override
                    public void onNext(CommentBean commentbean) {
                        // Sets a preference flag after a successful comment so the view can change
                        // its reply hint.
                        SpHelper.putBoolean2(activityProvider.getActivity(), "spKeyTrendsReplyHint", true);
                        mRootView.showResult(0x04, commentbean);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Sends null under 0x04 before the default error handling, so the view can
                        // reset any pending comment state.
                        mRootView.showResult(0x04, null);
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Stores the first translation's text on the bean, then starts a second translation request
     * whose raw response flows on down the chain. This request is run from a flatMap on the io
     * scheduler.
     */
    private ObservableSource applyTranslation(TrendsBean trendsBean,
                                              String sendTransLanguage,
                                              String transLanguage,
                                              TransLanguageTextBean transLanguageTextBean)
            throws Exception {
        trendsBean.setTranslatorsText(transLanguageTextBean.getDst());
        return mModel.onTransLanguageText(sendTransLanguage, transLanguage);
    }

    /**
     * Translates a trend's text and its topic title in sequence. A cache hit on both skips the
     * network entirely.
     */
    public void translateTopicTitle(int index,
                                    String sendTransLanguage,
                                    String transLanguage,
                                    String content,
                                    int position,
                                    final TrendsBean trendsBean) {
        // Without topic content there is nothing extra to translate, so the call falls back to
        // translating the trend text alone.
        if (TextUtils.isEmpty(content)) {
            translateTrend(index, sendTransLanguage, transLanguage, position, trendsBean);
            return;
        }
        MessageTransEntity messageTransEntity = toTransEntity(trendsBean);
        // The cache is used only when both the text translation and the topic title translation
        // are present. A partial entry triggers a fresh request for both.
        if (messageTransEntity != null &&
                !TextUtils.isEmpty(messageTransEntity.getTransText()) &&
                !TextUtils.isEmpty(messageTransEntity.getTransTrendTopicTitle())) {
            TransLanguageTextBean transLanguageTextBean = new TransLanguageTextBean();
            transLanguageTextBean.setPosition(position);
            transLanguageTextBean.setDst(messageTransEntity.getTransText());
            trendsBean.setTranslatorsText(messageTransEntity.getTransText());
            trendsBean.setTransTrendTopicTitle(messageTransEntity.getTransTrendTopicTitle());
            mRootView.showResult(index, transLanguageTextBean);
            return;
        }
        // The later subscribeOn to the main thread makes doOnSubscribe, and so showTransLoading,
        // run on the main thread. The earlier subscribeOn still moves the request itself to io.
        mModel.onTransLanguageText(sendTransLanguage, transLanguage)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showTransLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResponseHandler.<TransLanguageTextBean>dataOnly(activityProvider.getActivity()))
                .observeOn(Schedulers.io())
                .flatMap(transLanguageTextBean -> applyTranslation(trendsBean, sendTransLanguage, content, transLanguageTextBean))
                .compose(LifecycleTransformers.bindDefault())
                .doFinally(() -> mRootView.hideTransLoading())
                .compose(RxThreadTransformers.lifecycleThread(mRootView))
                .compose(ResponseHandler.<TransLanguageTextBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull TransLanguageTextBean transLanguageTextBean) {
                        transLanguageTextBean.setPosition(position);
                        // The topic title is stored in encoded form. The text translation was
                        // already set by applyTranslation, so saveTransEntity persists both.
                        trendsBean.setTransTrendTopicTitle(DebugPrinter.encode(transLanguageTextBean.getDst()));
                        saveTransEntity(trendsBean);
                        mRootView.showResult(index, transLanguageTextBean);
                    }
                });

    }

    /**
     * Records a "like" statistics event and then sends the like. Success is reported under 0x03
     * with the caller's code as payload.
     */
    public void likeTrend(int code, String trendId, String trendUserId, boolean showSuccessToast, int codeForResponseLogData, int totalPages, List<?> dataListForlogData) {

        // As in submitComment2, the statistic is sent before the outcome is known.
        StatsReporter.report(DeviceInfo.getInstance(), codeForResponseLogData, totalPages, dataListForlogData == null ? 0 : dataListForlogData.size(), LoginUserService.getInstance().getId(), "like", String.valueOf(LoginUserService.getInstance().getAge()), String.valueOf(LoginUserService.getInstance().getSex()));
        mModel.trendsLike(trendId, trendUserId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object liked) {

                    }

                    // The result and the optional toast are sent on completion, because the
                    // payload from onNext is ignored.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showResult(0x03, code);
                        if (showSuccessToast) {
                            mRootView.showToast(mRootView.getString(R.string.success_like));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After default error handling, an ApiException with code 10002 is also
                        // sent to the view as result 10002, carrying the caller's code. Other
                        // errors produce no result.
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 10002) {
                            mRootView.showResult(10002, code);
                        }
                    }
                });
    }

    /**
     * Returns true only for PERMISSION_DENIED, so any other return value counts as not denied.
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Uses the cached translation when one exists, reporting it straight away without a request.
     * Otherwise it requests a translation and caches it.
     */
    public void translateTrend(int index, String sendTransLanguage, String transLanguage, int position, final TrendsBean trendsBean) {
        MessageTransEntity messageTransEntity = toTransEntity(trendsBean);
        // Only the text translation is needed here, so an entry with just transText counts as a
        // hit.
        if (messageTransEntity != null && !TextUtils.isEmpty(messageTransEntity.getTransText())) {
            TransLanguageTextBean transLanguageTextBean = new TransLanguageTextBean();
            transLanguageTextBean.setPosition(position);
            transLanguageTextBean.setDst(messageTransEntity.getTransText());
            trendsBean.setTranslatorsText(messageTransEntity.getTransText());
            mRootView.showResult(index, transLanguageTextBean);
        } else {
            mModel.onTransLanguageText(sendTransLanguage, transLanguage)
                    .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                    .compose(ResponseHandler.<TransLanguageTextBean>dataOnly(activityProvider.getActivity()))
                    .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                        @Override
                        public void onNext(@NonNull TransLanguageTextBean transLanguageTextBean) {
                            transLanguageTextBean.setPosition(position);
                            // The translation is stored encoded, and saveTransEntity writes it to
                            // the cache using the same id and content key that toTransEntity
                            // searches.
                            trendsBean.setTranslatorsText(DebugPrinter.encode(transLanguageTextBean.getDst()));
                            saveTransEntity(trendsBean);
                            mRootView.showResult(index, transLanguageTextBean);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // On failure, isShowTransText is inverted, undoing one toggle of the
                            // bean's display flag.
                            trendsBean.setShowTransText(!trendsBean.isShowTransText());
                        }

                    });
        }
    }

    /**
     * The response is ignored and no result reaches the view. Failures go only to the error
     * handler.
     */
    public void sendTrendClick(int type, String trendId) {
        mModel.trendsClickEvent(type, trendId)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object response) {

                    }
                });
    }

    public void reportTrend(String trendId, String reportedId, int reportType, int reportTag) {
        // Only trendId, reportedId, reportType and reportTag vary. The other arguments are fixed
        // as empty strings and the value 1.
        mModel.report(trendId, reportedId, "", reportType, 1, "", "", reportTag)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Success (code 0x07) is sent on completion with no payload.
                        mRootView.showResult(0x07, null);
                    }

                    @Override
                    public void onNext(Object response) {

                    }
                });
    }

    /**
     * phonographBean must be non-null, because its id is read before the request. On completion
     * the same bean is returned under the caller's index, not the Boolean response.
     */
    public void likePhonograph(int index, final PhonographBean phonographBean) {
        mModel.phonographLike(phonographBean.getId())
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<Boolean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Boolean response) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.showResult(index, phonographBean);
                    }

                });
    }

    /**
     * Looks up the translation cache by encoded trend id and encoded content, with an empty
     * content mapped to "" and an empty url. A null bean gives null, which callers treat as a
     * miss.
     */
    public MessageTransEntity toTransEntity(TrendsBean data) {
        if (data == null) {
            return null;
        }
        // The key fields here must match those written by saveTransEntity, or cached translations
        // are never found.
        return MessageTransDao.getInstance().find(DebugPrinter.encode(data.getId()), DebugPrinter.encode(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent()), "");
    }

    /**
     * Writes the bean's current translations to the cache under the same id, text and url key that
     * toTransEntity looks up. Empty translations are stored as "".
     */
    public void saveTransEntity(TrendsBean data) {
        if (data == null) {
            return;
        }
        // A new entity is built on every call, so calling twice for one trend depends on how
        // MessageTransDao.save handles an existing key.
        MessageTransEntity messageTransEntity = new MessageTransEntity();
        messageTransEntity.id = DebugPrinter.encode(data.getId());
        messageTransEntity.text = DebugPrinter.encode(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
        messageTransEntity.url = "";
        messageTransEntity.transText = DebugPrinter.encode(TextUtils.isEmpty(data.getTranslatorsText()) ? "" : data.getTranslatorsText().toString());
        messageTransEntity.transTrendTopicTitle = DebugPrinter.encode(!TextUtils.isEmpty(data.getTransTrendTopicTitle()) ? data.getTransTrendTopicTitle().toString() : "");
        MessageTransDao.getInstance().save(messageTransEntity);
    }

    /**
     * The response body is ignored. The view receives the caller's userId, cancelType and pageType
     * wrapped in a V2ConversationSelectLikeBean under index.
     */
    public void likeOrDislike(int index, String userId, final Integer cancelType, int pageType) {
        mModel.likeOrDisLike(userId, cancelType)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<Object>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object integerResponce) {
                        mRootView.showResult(index, new V2ConversationSelectLikeBean(userId, cancelType, pageType));
                    }
                });
    }

    public void girlChatup(int resultIndex, final String userId, final String nickName, final String headImg, final int trendType) {
        mModel.girlChatup(userId)
                .compose(LifecycleTransformers.bindToLifecycleSingle(mRootView))
                .compose(ResponseHandler.<Object>dataWithMessage(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Records the logged-in user and the target as a pair in UserClipDao
                        // before telling the view. The result bean carries the fixed status 1
                        // along with the caller's trendType.
                        UserClipDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                        mRootView.showResult(resultIndex, new ClipChatUpResultBean(userId, headImg, nickName, 1, trendType));
                    }
                });
    }

    /**
     * headImg is sent to the server, while avatarUrl is what gets stored in the pickup list.
     */
    public void chatUpGirl(final String userId, final String headImg, String someGift, final String nickName, final String avatarUrl) {
        mModel.accordChatUp(userId, headImg, someGift)
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<JsonObject>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject result) {
                        // Nothing happens unless the response contains "giftImg" and an activity
                        // is present. A response without it succeeds silently and sends no result.
                        if (result != null && result.has("giftImg") && activityProvider.getActivity() != null) {
                            // Both local records are written before the gift animation plays and
                            // code 0x0b is sent.
                            UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                            PickupListDao.getInstance().save(new PickupListEntity(LoginUserService.getInstance().getId(), userId, avatarUrl, nickName));
                            String giftImg = result.get("giftImg").getAsString();
                            GiftAnimationView.showGift(activityProvider.getActivity(), giftImg);
                            mRootView.showResult(0x0b, null);
                        }
                    }
                });
    }

//    附近动态
    public void loadNearbyTrends(boolean refresh, int index, int limit) {
        // Follows the same pattern as loadTrendsList: refresh writes the nearby cache, and an
        // empty page clears it with "". Results are reported as 0x00 when refreshing and 0x01 when
        // loading more.
        mModel.getNearbyTrends(index, limit)
                .compose(LifecycleTransformers.bindToLifecycleIf(mRootView, refresh))
                .compose(ResponseHandler.<ArrayList<TrendsBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<ArrayList<TrendsBean>>(errorHandler) {
                    @Override
                    public void onNext(ArrayList<TrendsBean> nearbyTrendBeans) {
                        if(refresh){
                            if (!nearbyTrendBeans.isEmpty()){
                                Gson gson=new Gson();
                                String trendStr=gson.toJson(nearbyTrendBeans);
                                TrendCacheProvide.cacheNearbyTrend(application,trendStr);
                            }else {
                                TrendCacheProvide.cacheNearbyTrend(application,"");
                            }

                        }
                        mRootView.showResult(!refresh ? 0x01 : 0x00, nearbyTrendBeans);
                    }
                });
    }

    public void loadMusic(int index) {
        // The string list from the model goes straight to the view under the caller's index.
        mModel.phonographMusic()
                .compose(LifecycleTransformers.bindToLifecycleSingle(mRootView))
                .compose(ResponseHandler.<List<String>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<String>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<String> musicResourceBeans) {
                        mRootView.showResult(index, musicResourceBeans);
                    }

                });
    }

    public void loadTopics(int index) {
        mModel.getTopics()
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<List<TopicSubjectBean>>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<TopicSubjectBean>>(errorHandler) {
                    @Override
                    public void onNext(List<TopicSubjectBean> topicSubjectBeans) {
                        mRootView.showResult(index, topicSubjectBeans);
                    }
                });
    }

    public void loadUserSign() {
        // The result is always reported under the fixed code 0x457.
        mModel.getUserSign()
                .compose(LifecycleTransformers.bindToLifecycle(mRootView))
                .compose(ResponseHandler.<UserSignBean>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSignBean>(errorHandler) {
                    @Override
                    public void onNext(UserSignBean userSignBean) {
                        mRootView.showResult(0x457, userSignBean);
                    }
                });
    }

    public void sendGift(int code, String giftUserId, String serviceType, String typeId) {
        // The request is kept until FragmentEvent.DESTROY_VIEW, unlike most requests here, and the
        // raw JsonObject is passed on under the caller's code.
        mModel.sendGift(giftUserId, serviceType, typeId)
                .compose(LifecycleTransformers.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .compose(ResponseHandler.<JsonObject>dataOnly(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        mRootView.showResult(code, object);
                    }


                });
    }

    @Override
    public void onDestroy() {
        // The injected references are cleared after the base teardown, so this presenter no longer
        // holds the error handler, the activity provider or the Application.
        super.onDestroy();
        this.errorHandler = null;
        this.activityProvider = null;
        this.dataStore = null;
        this.application = null;
    }
}
