package com.norvadex.needou.message.mvp.presenter;

import app.framework.core.image.loader.ImageLoader2;
import app.framework.core.integration.ActivityProvider;
import app.common.util.text.TextUtil2;
import app.media.selector.basic.config.MediaMimeType;
import core.base.common.utils.LogUtil;
import app.db.dao.ExpandMenuDao;
import app.db.dao.MessageTransDao;
import app.module.core.data.rx.lifecycle.RxLifecycleUtils;
import app.file.storage.StoragePaths;
import app.lorsafen.contract.ChatService;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.module.core.net.transformer.ResponseTransformers;
import app.lifecycle.api.impl.FileCompressor;
import app.module.core.picker.GiftSendManager;
import app.module.core.picker.OnRefreshListener;
import app.ui.voice.OnSingleClickListener;
import app.module.core.picker.RequestTimeout;
import app.module.core.picker.StoragePathsHelper;

import android.app.Application;
import android.text.TextUtils;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonsdk.db.entity.ExpandMenuEntity;
import com.norvadex.needou.commonsdk.db.entity.MessageTransEntity;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.expose.model.ExclusiveGreeting;
import com.norvadex.needou.expose.model.GoldPigRedPacketStatus;
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.message.mvp.model.entity.BoxGiftBean;
import com.norvadex.needou.message.mvp.model.entity.VpMenu;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputTextQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the chat screen. Each request runs through the same two transformers: a lifecycle
 * binding on mRootView, then response handling against the current activity. Results go to the
 * view through onResult with the caller's resultCode, so the view can tell replies apart.
 */
public class MessagePresenter extends BasePresenter<ChatService, LorsaFenCallbacks> {
    public RxErrorHandler errorHandler;
    public Application application;
    public ImageLoader2 cacheManager;
    public ActivityProvider activityProvider;
    public Disposable disposable, aiChatDisposable;
    public Runnable pendingTask;

    public void configureHttpClient() {
        // 104857600 is 100 × 1024 × 1024. retries(1) and connect(false) are set here together with
        // the interceptor and handler objects.
        LogUtil.init(activityProvider.getActivity())
                .create(MediaMimeType.create())
                .errorHandler(StoragePathsHelper.create())
                .debug(true)
                .logEnabled(true)
                .interceptor(new OnSingleClickListener())
                .retry(new OnRefreshListener())
                .timeout(new RequestTimeout())
                .connect(false)
                .request(new GiftSendManager())
                .response(new FileCompressor())
                .retries(1)
                .cache(300)
                .maxSize(104857600L)
                .limit(188);
    }

    /**
     * Looks up a cached translation for the given message.
     */
    public MessageTransEntity queryTransEntity(MessageInfo messageInfo) {
        if (messageInfo == null) return null;
        // The cache key is id, extra and url. A null extra or an empty url becomes "" so the
        // lookup never gets null parts.
        return MessageTransDao.getInstance().find(TextUtil2.ensureNonNull(messageInfo.getId()), TextUtil2.ensureNonNull(messageInfo.getExtra() == null ? "" : messageInfo.getExtra().toString()),
                TextUtil2.ensureNonNull(!TextUtils.isEmpty(messageInfo.getUrl()) ? messageInfo.getUrl().toString() : ""));
    }

    public final ObservableSource<String> createUploadSource(String key, String path, TencentCosSecretBean bean) {
        // The upload starts only when this source is subscribed, and each new subscription starts
        // another upload.
        return Observable.create(emitter -> uploadToCos(key, path, bean, emitter));
    }

    public void uploadGreetingImage(int resultCode, String appId, String file, int width, int height, long time) {
        Observable<String> observable = uploadFile(StoragePaths.imageObjectKey(file), file);
        // The greeting edit runs only after the upload emits, and it gets the uploaded result s.
        // Any failure in either step ends the chain before onComplete.
        observable.concatMap(s -> MessagePresenter.this.requestEditExclusiveGreeting(appId, width, height, time, s)).
                compose(RxLifecycleUtils.bindSilently(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The view is told on completion, not in onNext, so it hears only after
                        // both upload and edit are done. url holds the local file path, not the
                        // uploaded key.
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.url = file;
                        item.width = width;
                        item.height = height;
                        getViewAccessor11(MessagePresenter.this).onResult(resultCode, item);
                    }
                });
    }

    public void uploadGreetingAudio(int resultCode, String file, int duration, long time) {
        Observable<String> observable = uploadFile(StoragePaths.voiceObjectKey(file), file);
        // The audio part request waits for the upload and uses its result s, just as the image
        // upload does.
        observable.concatMap(s -> MessagePresenter.this.uploadGreetingAudioPart(duration, time, s)).
                compose(RxLifecycleUtils.bindSilently(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Built only after the whole chain completes. time carries the duration
                        // and url the local file path.
                        ExclusiveGreeting.ExclusiveGreetingItem item = new ExclusiveGreeting.ExclusiveGreetingItem();
                        item.time = duration;
                        item.url = file;
                        getViewAccessorGreetingAudio(MessagePresenter.this).onResult(resultCode, item);
                    }
                });
    }

    public void callLorsaFen2(int resultCode) {
        mModel.callLorsaFen().
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {

                    @Override
                    public void onNext(Object baseResponse) {
                        getViewAccessor54(MessagePresenter.this).onResult(resultCode, "");
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // super.onError runs first, so the shared error handler always sees the
                        // error. Then ApiException goes to the view with the throwable, and any
                        // other error only shows its message as a toast.
                        if (t instanceof ApiException) {
                            getViewAccessorLorsaFenError(MessagePresenter.this).onResult(resultCode, t);
                        } else {
                            Toaster.show(t.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void translateMessage(int resultCode, String userId, String content, MessageInfo messageInfo) {
        // A stored translation with non-empty text is shown at once with status 3 and no request
        // is sent. messageInfo must be non-null here, because both branches call setters on it.
        MessageTransEntity entity = queryTransEntity(messageInfo);
        if (entity != null && !TextUtils.isEmpty(entity.getTransText())) {
            messageInfo.setTranslatorsText(entity.getTransText());
            messageInfo.setTranslatorsStatus(3);
            mRootView.onResult(200, messageInfo);
        } else {
            // Status 2 is pushed to the view before the request, so the pending state shows while
            // the translation loads.
            messageInfo.setTranslatorsStatus(2);
            mRootView.onResult(200, messageInfo);
            mModel.onTransLanguageText(userId, content)
                    .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                    .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                    .subscribe(new ErrorHandleSubscriber<TransLanguageTextBean>(errorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            messageInfo.setConvertStatus(3);
                            getViewAccessor63(MessagePresenter.this).onResult(200, messageInfo);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onNext(@NonNull TransLanguageTextBean bean) {
                            messageInfo.setTranslatorsText(TextUtil2.ensureNonNull(bean.getDst()));
                            messageInfo.setTranslatorsStatus(3);
                            getViewAccessor5(MessagePresenter.this).onResult(200, messageInfo);
                            // Stored after the view update, so the next call for this message is
                            // answered by the cache branch.
                            MessagePresenter.this.saveTranslation(messageInfo);
                        }
                    });
        }
    }

    public void loadExclusiveGreeting(int resultCode) {
        mModel.getExclusiveGreeting().
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<ExclusiveGreeting>(errorHandler) {
                    @Override
                    public void onNext(ExclusiveGreeting greeting) {
                        getViewAccessor27(MessagePresenter.this).onResult(resultCode, greeting);
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable t) {
                        super.onError(t);
                        // On failure the view gets null for the greeting after the default error
                        // handling, so the view must accept a null result.
                        getViewAccessor38(MessagePresenter.this).onResult(resultCode, null);
                    }
                });
    }

    public void loadVpMenu(int resultCode, String type) {
        mModel.vpMenu(type).
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<VpMenu>(errorHandler) {
                    @Override
                    public void onNext(VpMenu vpMenu) {
                        // isNew is only touched when the table already holds "play" rows. On the
                        // first load it stays as it came from the server. After that, an id not
                        // yet stored is marked new, and a known id keeps its stored flag.
                        for (ExpandMenuEntity entity : vpMenu.getPlay()) {
                            entity.type = "play";
                            ExpandMenuEntity entity1 = ExpandMenuDao.getInstance().findById(entity.id);
                            if (ExpandMenuDao.getInstance().query("play").size() > 0) {
                                if (entity1 == null) {
                                    entity.isNew = true;
                                } else {
                                    entity.isNew = entity1.isNew;
                                }
                            }
                        }
                        // Same rule as the play loop, checked against the stored "quick" rows.
                        for (ExpandMenuEntity entity : vpMenu.getQuick()) {
                            entity.type = "quick";
                            ExpandMenuEntity entity1 = ExpandMenuDao.getInstance().findById(entity.id);
                            if (ExpandMenuDao.getInstance().query("quick").size() > 0) {
                                if (entity1 == null) {
                                    entity.isNew = true;
                                } else {
                                    entity.isNew = entity1.isNew;
                                }
                            }
                        }
                        // The lookups above must run before clearAll; once the table is cleared,
                        // every findById returns null and all earlier isNew flags are lost.
                        ExpandMenuDao.getInstance().clearAll();
                        ExpandMenuDao.getInstance().saveAll(vpMenu.getPlay());
                        ExpandMenuDao.getInstance().saveAll(vpMenu.getQuick());
                        getViewAccessor75(MessagePresenter.this).onResult(resultCode, vpMenu);
                    }
                });
    }

    public void loadUserDetails(int resultCode, String userId, String mobile) {
        mModel.userAllInfo(userId, mobile)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<UserDetailsInfoBean>(errorHandler) {
                    @Override
                    public void onNext(UserDetailsInfoBean infoBean) {
                        getViewAccessor36(MessagePresenter.this).onResult(resultCode, infoBean);
                    }
                });
    }

    public void checkGoldPigRedPacket(int resultCode, final long time, String userId, String targetId) {
        mModel.goldPigRedPacketCheck(userId, targetId)
                .compose(RxLifecycleUtils.bindSilently(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<GoldPigRedPacketStatus>(errorHandler) {
                    @Override
                    public void onNext(@NonNull GoldPigRedPacketStatus status) {
                        // Copies the caller's time onto the returned status before the view
                        // receives it.
                        status.time = time;
                        getViewAccessor55(MessagePresenter.this).onResult(resultCode, status);
                    }
                });
    }

    public void deleteRecent3(int resultCode, final String text) {
        // Bound until DESTROY rather than the general binding. On success the deleted text is
        // passed back to the view.
        mModel.deleteRecent(text).compose(RxLifecycleUtils.bindUntilEvent(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        getView(MessagePresenter.this).onResult(resultCode, text);
                    }
                });
    }

    public void loadCommonWords(int resultCode, int page) {
        // The page number goes through unchanged, along with a fixed "1.0" argument.
        mModel.commonWords(page, "1.0").compose(RxLifecycleUtils.bindWithTip(mRootView, true)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<List<InputTextQuickReplyLayout.CommonWordBean>>(errorHandler) {
                    @Override
                    public void onNext(List<InputTextQuickReplyLayout.CommonWordBean> commonWordBeans) {
                        getViewAccessor59(MessagePresenter.this).onResult(resultCode, commonWordBeans);
                    }
                });
    }

    public void giveBlackBox4(int resultCode, final int id, String userId, List<String> receiveIds, int times) {
        mModel.giveBlackBox(id, userId, receiveIds, times)
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<List<BoxGiftBean>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull List<BoxGiftBean> boxGiftBeans) {
                        getViewAccessorBlackBox(MessagePresenter.this).onResult(resultCode, boxGiftBeans);
                    }
                });
    }

    public void sendKnapsackGift(int resultCode, final KnapsackGiftItem item, boolean flag,
                                 String userId, String goodId, int num,
                                 String all, String de, String moneyType,
                                 String friendNick) {
        // The item's prize id is sent, and the same item is updated from the response below.
        mModel.sendKnapsackGiftV2(item.getPrizeId(), flag, userId, goodId, num, all, 1, de, moneyType, friendNick)
                .compose(RxLifecycleUtils.bindSilently(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject object) {
                        // Takes the successfully sent count off the local item so the backpack
                        // shows what is left. For example, a count of 5 with successCnt 3 leaves
                        // 2. Without successCnt the count is unchanged.
                        if (object.has("successCnt")) {
                            int count = object.get("successCnt").getAsInt();
                            int currentCount = item.getCount();
                            item.setCount(currentCount - count);
                        }
                        getViewAccessor48(MessagePresenter.this).onResult(resultCode, null);
                    }
                });
    }

    public void loadRedPacketDetail(int resultCode, String redPacketId) {
        mModel.redPacketDetail(redPacketId).compose(RxLifecycleUtils.bindWithTip(mRootView, true)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).
                subscribe(new ErrorHandleSubscriber<RedPacketDetailBean>(errorHandler) {
                    @Override
                    public void onNext(RedPacketDetailBean detailBean) {
                        getViewAccessor76(MessagePresenter.this).onResult(resultCode, detailBean);
                    }
                });
    }

    public void createRedPacket(int resultCode, JsonObject params) {
        mModel.redPacketCreate(params).
                compose(RxLifecycleUtils.bindLifecycle(mRootView)).
                compose(ResponseTransformers.handleResponse(activityProvider.getActivity())).subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {

            @Override
            public void onNext(JsonObject jsonObject) {
                getViewAccessor64(MessagePresenter.this).onResult(resultCode, jsonObject);

            }
        });
    }

    public void deleteGroupMember2(int resultCode, int type, String ownerId, String groupId) {
        mModel.deleteGroupMember(ownerId, groupId)
                .compose(RxLifecycleUtils.bindWithTip(mRootView, true))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    // Completion, not onNext, signals success here. The view is called only when
                    // the check accessor returns non-null.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (getViewAccessorGroupMemberCheck(MessagePresenter.this) != null) {
                            getViewAccessorGroupMember(MessagePresenter.this).onResult(resultCode, type);
                        }
                    }

                    @Override
                    public void onNext(Object object) {

                    }
                });
    }

    public void deleteCommonWords2(int resultCode, String id) {
        mModel.deleteCommonWords(id).compose(RxLifecycleUtils.bindSilently(mRootView))
                .compose(ResponseTransformers.handleResponse(activityProvider.getActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Reports 0 once the delete completes. Emitted values are ignored.
                        getViewAccessor31(MessagePresenter.this).onResult(resultCode, 0);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }
                });
    }
}
