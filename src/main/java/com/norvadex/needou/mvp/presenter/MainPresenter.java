/*
 * Drives the main screen. It sends model requests, copies returned settings into local preference
 * stores, and passes results to the view through onResult, using a code chosen by the caller. Two
 * RxJava interval timers run here. startHeartbeat calls sendHeartbeat every 30 seconds.
 * startInviteTimer ticks every mCheckTime seconds to advance two elapsed counters and then run
 * checkVideoInvite and checkVideoMatch. Those checks share mIsContinue, mIsInvite, matchCount,
 * inviteMatchCount, shownToday and userInitData; the two update methods and initUserData's success
 * handler change that state. File upload first fetches temporary storage credentials, then turns
 * the uploader's callback into an Observable.
 */
package com.norvadex.needou.mvp.presenter;

import lib.common.utils.storage.SpCache;
import app.common.util.log.Logger;
import component.common.permission.PermissionHelper;
import app.media.api.RoomStarter;
import base.framework.core.utils.LifecycleBinder;
import app.framework.core.integration.ActivityProvider;
import app.framework.core.image.loader.ImageLoader2;
import app.main.mvp.presentation.contract.ViewModule;
import com.norvadex.needou.mvp.model.MainModel;
import app.file.storage.CosUploader;
import app.network.ApiConfig;
import base.common.core.support.rx.transformer.RxSchedulers;
import app.db.dao.UserChatUpDao;
import app.runtime.config.prefs.SpHelper;
import app.runtime.config.prefs.AppPrefs;
import app.update.download.DownloadCallbackRegistry;
import app.update.download.ResultCallback;
import app.net.response.ResponseHandler;
import app.jsbridge.RouteNavigator;
import roomDesc.log.AppLogger;
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.thinkingdata.analytics.TDAnalytics;

import com.google.gson.JsonObject;
import com.jess.arms.mvp.BasePresenter;
import com.norvadex.live.mvp.ui.activity.c2c.BeforeVideoMatchActivity;
import com.norvadex.live.mvp.ui.activity.c2c.VideoMatchInviteActivity;
import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.DeviceService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.thirty.TencentCosSecretBean;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.PermissionUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.GiftAnimationView;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.AppLaunchEvent;
import com.norvadex.needou.expose.model.IMConfigBean;
import com.norvadex.needou.expose.model.LoginBean;
import com.norvadex.needou.expose.model.MainTabClickResult;
import com.norvadex.needou.expose.model.RechargeGoldBean;
import com.norvadex.needou.expose.model.RisingStar;
import com.norvadex.needou.expose.model.SignDataBean;
import com.norvadex.needou.expose.model.SignList;
import com.norvadex.needou.expose.model.SignResult;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserInitData;
import com.norvadex.needou.expose.model.gift.PackagePreInitConfig;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.popup.version.CallbackType;
import com.norvadex.needou.index.mvp.ui.popup.BeforeVideoMatchPop;
import com.norvadex.needou.mvp.model.entity.MainTabClickEvent;
import com.norvadex.needou.mvp.model.entity.RetentionBean;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryAvatarBean;
import com.norvadex.needou.mvp.model.entity.temporary.TemporaryCreateBean;
import com.norvadex.needou.mvp.ui.activity.MainActivity;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * Every field is public and mutable. The timer callbacks, the state update methods and the request
 * callbacks all read and write the same fields, so changing one field's meaning affects both
 * prompt series.
 */
public class MainPresenter extends BasePresenter<MainModel, ViewModule> {
    /**
     * Set in startHeartbeat's doOnSubscribe so that stopHeartbeat can dispose the running
     * heartbeat interval.
     */
    public Disposable heartbeatDisposable;
    /**
     * errorHandler, activityHolder, uiView and appContext are not assigned anywhere in this class.
     * They must be set before any request, timer or preference method runs, and onDestroy sets all
     * four back to null.
     */
    public RxErrorHandler errorHandler;
    public ActivityProvider activityHolder;
    public ImageLoader2 uiView;
    public Application appContext;
    /**
     * Wall-clock millis of the last heartbeat attempt or of the last resume through
     * updateContinueState. startInviteTimer pushes it ahead by the initial delay.
     * stopHeartbeat(true) stores the current time minus this value.
     */
    public long lastHeartbeatTime;
    public long lastInviteTime;
    /**
     * Counts pauses of the invite state made through updateInviteState(false, true).
     * checkVideoMatch compares it with index to choose the first, second or later match prompt.
     */
    public int inviteMatchCount;
    /**
     * Seconds gathered in steps of mCheckTime while mIsContinue is true. checkVideoInvite reads it
     * and sets it to 0 after each prompt it fires.
     */
    public int inviteElapsedSeconds;
    /**
     * Subscription of the startInviteTimer interval, kept so that onDestroy can dispose it.
     */
    public Disposable countdownDisposable;
    /**
     * Seconds gathered in steps of mCheckTime while mIsInvite is true. checkVideoMatch reads it
     * and sets it to 0 after each prompt.
     */
    public int matchElapsedSeconds;
    /**
     * Both counters start at 1 and go up by one for each later (repeat) prompt of their series.
     */
    public int matchDialogCount = 1;
    public int newUserInviteDialogCount = 1;

    /**
     * Cached result of readShownToday. It is refreshed when the invite timer starts and whenever
     * the invite state resumes. checkVideoMatch does nothing while it is false.
     */
    public boolean shownToday;
    /**
     * Null until initUserData succeeds. Both prompt checks return at once while it is null, so no
     * prompt can fire before init data arrives.
     */
    public UserInitData userInitData;


    /**
     * Disposes the heartbeat interval if it is still live. With needStore true, it saves the
     * millis since lastHeartbeatTime under a per-user key; with false, it removes that key.
     * Example: the last beat at 1,000,000 and now at 1,012,500 stores 12500.
     */
    public void stopHeartbeat(boolean needStore) {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
        if (needStore) {
            long diff = System.currentTimeMillis() - lastHeartbeatTime;
            // The key ends with the logged-in user's id, so each account keeps its own stored gap.
            // A user switch between start and stop writes the value under the new id.
            SPHelper.setLongSF(appContext, "sp_heartbeat_jiange_" + LoginUserService.getInstance().getId(), diff);
            AppLogger.log("jiange = " + diff);
        } else {
            SPHelper.removeSF(appContext, "sp_heartbeat_jiange_" + LoginUserService.getInstance().getId());
        }
    }

    /**
     * Counts pauses of the continue state made through updateContinueState(false, true).
     * checkVideoInvite compares it with index. onDestroy resets it to 0, but it does not reset
     * inviteMatchCount.
     */
    public int matchCount = 0; //false状态的次数
    /**
     * When false, inviteElapsedSeconds stops growing and both prompt checks return early.
     */
    public boolean mIsContinue = true; //动态开关
    /**
     * When false, matchElapsedSeconds stops growing and both prompt checks return early.
     */
    public boolean mIsInvite = true; //动态开关
    /**
     * Used twice: as the invite timer's period, read once when startInviteTimer subscribes, and as
     * the amount each tick adds to the elapsed counters, read on every tick. Changing it later
     * alters the step size but not the tick period.
     */
    public int mCheckTime = 5; //每隔n秒检查一次

    public MainPresenter(MainModel model, ViewModule rootView) {
        super(model, rootView);
    }

    /** Today's flag of this user: false once a "Not now" declined the video match for the day. */
    public final boolean readShownToday() {
        // The key carries the day formatted as dd/MM/yyyy in the device's default time zone and
        // locale, followed by the user id. A decline therefore applies only until the local date
        // changes, and only for that user.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String time = simpleDateFormat.format(Calendar.getInstance().getTime());
        String data = BeforeVideoMatchActivity.videoMatchSpKey + "_" + time + "_" + LoginUserService.getInstance().getId();
        // A missing key reads as true, so a user who has not declined today counts as eligible.
        return SpHelper.getBoolean(appContext, data, true);
    }


    /**
     * isFalse becomes the new mIsContinue. Resuming (true) restarts lastHeartbeatTime. Pausing
     * with isAdd true adds one to matchCount, which moves checkVideoInvite from its first prompt
     * toward the second and later ones. Pausing with isAdd false only stops the counter.
     */
    public void updateContinueState(boolean isFalse, boolean isAdd) {
        mIsContinue = isFalse;
        if (isFalse) {
            lastHeartbeatTime = System.currentTimeMillis();
        } else {
            if (isAdd) {
                matchCount++;
            }
        }
    }


    /**
     * Mirrors updateContinueState for the match series: isFalse becomes mIsInvite, and a pause
     * with isAdd true adds one to inviteMatchCount. Resuming also refreshes shownToday.
     */
    public void updateInviteState(boolean isFalse, boolean isAdd) {
        mIsInvite = isFalse;
        if (isFalse) {
            lastInviteTime = System.currentTimeMillis();
            // the page or prompt that paused it may have declined the day
            shownToday = readShownToday();
        } else {
            if (isAdd) {
                inviteMatchCount++;
            }
        }
    }


    /**
     * Runs on every invite timer tick with the index given to startInviteTimer. It skips while
     * init data is absent, while either state is paused, or while the pre-match popup or the
     * invite activity is visible. Each prompt calls findWoman and resets inviteElapsedSeconds.
     */
    public final void checkVideoInvite(int index) {
        if (userInitData == null) return;
        boolean isNewUser = LoginUserService.getInstance().isNewUser();
        long currentTime = System.currentTimeMillis();
        if (!mIsInvite || !mIsContinue) return;
        // Elapsed seconds turned into millis. Example: mCheckTime 5 after six active ticks gives
        // 30 seconds, so interval is 30000.
        long interval = inviteElapsedSeconds * 1000;
        AppLogger.log("interval  " + interval + "   mIsContinue:" + mIsContinue + "  newUser:" + isNewUser + "  matchcount:" + matchCount);
        if (BeforeVideoMatchPop.isShowing || VideoMatchInviteActivity.isVisible) return;
        // The first two prompts each need an exact pause count (index, then index + 1) and an
        // elapsed time inside a 10-second window starting at the configured threshold. Example: a
        // threshold of 30 accepts 30000 to 39999 ms, so with 5-second ticks the tick at 30 or at
        // 35 seconds fires. A tick period above 10 seconds can step past such a window.
        if (isNewUser) {
            //新用户第一个弹窗
            if (matchCount == index && interval >= userInitData.getNewUserVideoInviteDialog1() * 1000 && interval < (userInitData.getNewUserVideoInviteDialog1() + 10) * 1000) {
                findWoman();
                inviteElapsedSeconds = 0;
            }
            //新用户第二个弹窗
            if (matchCount == index + 1 && interval >= userInitData.getNewUserVideoInviteDialog2() * 1000 && interval < (userInitData.getNewUserVideoInviteDialog2() + 10) * 1000) {
                findWoman();
                inviteElapsedSeconds = 0;
            }
            //新用户后续弹窗
            if (interval >= userInitData.getNewUserVideoInviteDialog() * 1000 * 1) {
                // The new-user repeat branch has no pause-count test. It fires whenever elapsed
                // reaches the repeat threshold, whatever matchCount is.
                findWoman();
                newUserInviteDialogCount++;
                inviteElapsedSeconds = 0;
            }
        } else {
            //老用户第一个弹窗
            if (matchCount == index && interval >= userInitData.getOldUserVideoInviteDialog1() * 1000 && interval < (userInitData.getOldUserVideoInviteDialog1() + 10) * 1000) {
                // Old users get only one timed first prompt, matched at matchCount equal to index.
                findWoman();
                inviteElapsedSeconds = 0;
            }
            //后续所有弹窗
            if (matchCount > index && (interval >= userInitData.getOldUserVideoInviteDialog() * 1000 * 1)) {
                // Once matchCount is past index, every full repeat-threshold period of active time
                // fires another old-user prompt.
                findWoman();
                newUserInviteDialogCount++;
                inviteElapsedSeconds = 0;
            }
        }
    }

    //视频匹配弹窗检查
    public final void checkVideoMatch(int index) {
        // On top of the invite checks, only male users whose today flag is true and who are on
        // MainActivity qualify. The prompt is not shown here: the string content is posted on the
        // event_show_match_diaLog tag, and whichever subscriber is registered on that tag shows
        // it.
        if (userInitData == null) return;
        if (!LoginUserService.getInstance().isMale()) return;
        if (!shownToday) return;
        // Reads the ActivityProvider singleton directly, not the injected activityHolder field.
        Activity activity = ActivityProvider.getInstance().getCurrentActivity();
        if (!(activity instanceof MainActivity)) return;
        boolean isNewUser = LoginUserService.getInstance().isNewUser();
        long currentTime = System.currentTimeMillis();
        if (!mIsInvite || !mIsContinue) return;
        if (BeforeVideoMatchPop.isShowing || VideoMatchInviteActivity.isVisible) return;
        // Uses the same window rules as checkVideoInvite, but keyed on inviteMatchCount and
        // matchElapsedSeconds. The two series therefore count and time independently even though
        // one tick drives both.
        long interval = matchElapsedSeconds * 1000;
        AppLogger.log("test interval:  " + interval + " matchCount_invite" + inviteMatchCount);
        if (isNewUser) {
            //新用户第一个弹窗
            if (inviteMatchCount == index && interval >= userInitData.getNewUserVideoMatchDialog1() * 1000 && interval < (userInitData.getNewUserVideoMatchDialog1() + 10) * 1000) {
                // Example for a new user: inviteMatchCount equal to index and a first threshold of
                // 60 post the event when matchElapsedSeconds reaches 60 to 69.
                EventBus.getDefault().post("content", "event_show_match_diaLog");
                matchElapsedSeconds = 0;
            }
            //新用户第二个弹窗
            if (inviteMatchCount == index + 1 && interval >= userInitData.getNewUserVideoMatchDialog2() * 1000 && interval < (userInitData.getNewUserVideoMatchDialog2() + 10) * 1000) {
                EventBus.getDefault().post("content", "event_show_match_diaLog");
                matchElapsedSeconds = 0;
            }
            //新用户后续弹窗
            if (interval >= userInitData.getNewUserVideoMatchDialog() * 1000) {
                EventBus.getDefault().post("content", "event_show_match_diaLog");
                matchDialogCount++;
                matchElapsedSeconds = 0;
            }
        } else {
            //老用户第一个弹窗
            if (inviteMatchCount == index && interval >= userInitData.getOldUserVideoMatchDialog1() * 1000 && interval < (userInitData.getOldUserVideoMatchDialog1() + 10) * 1000) {
                EventBus.getDefault().post("content", "event_show_match_diaLog");
                matchElapsedSeconds = 0;
            }

            //后续所有弹窗
            if (inviteMatchCount > index && (interval >= userInitData.getOldUserVideoMatchDialog() * 1000 * 1)) {
                EventBus.getDefault().post("content", "event_show_match_diaLog");
                matchDialogCount++;
                matchElapsedSeconds = 0;
            }
        }
    }


    /**
     * The first tick comes after checkTime seconds, then one every mCheckTime seconds. Example:
     * checkTime 10 and mCheckTime 5 tick at 10, 15 and 20 seconds, each adding 5 to whichever
     * elapsed counters are active. Both last-times are set ahead by the same initial delay.
     */
    public void startInviteTimer(int checkTime, int index) {
        long currentTime = System.currentTimeMillis();
        long delay = checkTime * 1000;
        lastHeartbeatTime = currentTime + delay;
        lastInviteTime = System.currentTimeMillis() + delay;
        // Read once here so that the first ticks use today's decline flag. Later refreshes happen
        // only in updateInviteState.
        shownToday = readShownToday();
        // doOnSubscribe saves the subscription into countdownDisposable; onDestroy disposes that
        // stored value.
        Observable.interval(checkTime, mCheckTime, TimeUnit.SECONDS).doOnSubscribe(disposable -> countdownDisposable = disposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new ErrorHandleSubscriber<Long>(errorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                        // Each counter grows only while its own state is on. A pause freezes the
                        // count without clearing it, so time resumes from where it stopped.
                        if (mIsContinue) {
                            inviteElapsedSeconds += mCheckTime;
                        }
                        if (mIsInvite) {
                            matchElapsedSeconds += mCheckTime;
                        }
                        // Both checks run on every tick, invite first, and each decides on its own
                        // early returns.
                        checkVideoInvite(index);
                        checkVideoMatch(index);
                    }

                });
    }

    /**
     * Fetches update info for the channel and the device's advertising id. It saves the call,
     * emoticon and chat-room switches, calls a registered OPEN_HOT_FIX callback with null, then
     * gives the bean to the view under what. onError is empty, so on failure the stored switches
     * keep their old values and the view gets nothing.
     */
    public void checkAppUpdate(String channel, int what) {
        mModel
                .checkAppUpdate(channel, DeviceService.getAndroidOAId(appContext))
                .compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<AppUpdateBean>(errorHandler) {
                    @Override
                    public void onNext(AppUpdateBean baseUpdate) {
                        AppLogger.log("=========user" + baseUpdate.isHideVideo());
                        AppLogger.log("=========user" + baseUpdate.isHideVoice());
                        // The stored values are the inverse of the hide flags: hideVideo true
                        // saves showVideoCall false.
                        ConfigService.saveShowVideoCall(appContext, !baseUpdate.isHideVideo());
                        ConfigService.saveShowVoiceCall(appContext, !baseUpdate.isHideVoice());
                        ConfigService.saveEmoticon(appContext, baseUpdate.getEmoticon());
                        ConfigService.saveEnableChatRoom(appContext, baseUpdate.isEnableChatRoom());
                        // The registry is read when the response arrives, so only a callback
                        // registered by then is called.
                        ResultCallback resultCallback = DownloadCallbackRegistry.getInstance().getCallback(CallbackType.OPEN_HOT_FIX);
                        if (resultCallback != null) {
                            resultCallback.onResult(null);
                        }
                        ((ViewModule) mRootView).onResult(what, baseUpdate);
                    }
                    @Override
                    public void onError(Throwable t) {
                        //ignore
                    }
                });
    }


    /**
     * 初始化用户数据
     */
    public void initUserData(int what) {
        // Clears KEY_IS_LOOK and key_kefu_type before the request. If the request fails, those two
        // read as absent, while the other keys written below keep their last values. The third
        // request argument is enable or close, depending on whether notifications are enabled for
        // the app.
        SpCache.getInstance().remove("KEY_IS_LOOK");
        SpCache.getInstance().remove("key_kefu_type");
        mModel
                .init(
                        AppPrefs.getAppVersion(appContext),
                        AppPrefs.getChannel(appContext),
                        PermissionUtils.isNotificationEnabled(appContext) ? "enable" : "close",
                        AppLaunchEvent.getLaunchEvent(appContext).getTodayLaunch()
                )
                .compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserInitData>(errorHandler) {
                    @Override
                    public void onNext(UserInitData initData) {
                        ((ViewModule) mRootView).onResult(what, initData);
                        // The view is told before userInitData and the SpCache entries below are
                        // written. Code run inside that onResult call cannot yet see the new
                        // values through this presenter or SpCache. Setting userInitData is what
                        // enables both prompt checks.
                        userInitData = initData;
                        SpCache.getInstance().putBoolean("key_wechat_pay_show", initData.isWxPaySwitch());
                        SpCache.getInstance().putBoolean("key_ali_pay_show", initData.isAliPaySwitch());
                        SpCache.getInstance().putBoolean("KEY_IS_LOOK", initData.getLook());
                        SpCache.getInstance().putInt("key_kefu_type", initData.getKefuType());
                        SpCache.getInstance().putInt("key_is_open_audopaydialog", initData.getAudoPayDialog());
                        SpCache.getInstance().putBoolean("key_is_free_golds_show", initData.isFreeGoldsShow());
                        SpCache.getInstance().putInt("key_default_pay_type", initData.getDefaultPayType());
                        SpCache.getInstance().putInt("key_gold_list_show_type", initData.getGoldListShowType());
                        SpCache.getInstance().putBoolean("key_use_shande_flag", initData.isUseShandeFlag());
                        SpCache.getInstance().putBoolean("key_is_open_love", initData.isUseLoveUpTopBannerFlag());
                        SpCache.getInstance().putInt("key_message_load_number", initData.getLoadMessageListNumber());
                        SpCache.getInstance().putInt("flash_chat_wait_time", initData.getFlashChatWaitTime());
                        SpCache.getInstance().putString("version_Update_Time", initData.getVersionUpdateTime());
                        SpCache.getInstance().putBoolean("sp_ai_bubble_switch", initData.isAiBubbleSwitch());
                    }
                    @Override
                    public void onError(@NonNull Throwable t) {
                       //ignore
                    }
                });
    }


    /**
     * Posts one heartbeat JSON carrying two per-user counters (one from SPHelper, one from
     * SpCache) and several ids from AppPrefs, then adds one to each counter. Example: stored
     * values 4 and 9 send heartbeatNum 4 and heartCount2 9, and leave 5 and 10.
     */
    public void sendHeartbeat() {
        // Returns before touching lastHeartbeatTime or either counter whenever mModel is null.
        if (mModel == null) {
            return;
        }
        // Stamped before sending, so stopHeartbeat(true) measures from the attempt, not from a
        // response.
        lastHeartbeatTime = System.currentTimeMillis();
        int heartbeatNum = SPHelper.getIntergerSF(appContext, "sp_heartbeat_num_" + LoginUserService.getInstance().getId(), 0);
        int heartbeatNum2 = SpCache.getInstance().getInt("sp_heartbeat_num2_" + LoginUserService.getInstance().getId(), 0);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", "");
        jsonObject.addProperty("heartbeatNum", heartbeatNum);
        jsonObject.addProperty("heartCount2", heartbeatNum2);
        jsonObject.addProperty("md5", AppPrefs.getHeadLineNewestId(appContext));
        jsonObject.addProperty("activityMd5", AppPrefs.getHeadLineActivityMd5(appContext));
        jsonObject.addProperty("fireworkId", AppPrefs.getFireworkId(appContext));
        jsonObject.addProperty("blackBoxId", AppPrefs.getBlackBoxId(appContext));
        jsonObject.addProperty("confessionId", AppPrefs.getConfessionId(appContext));
        RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Both callbacks are empty, so the server's reply and any failure are ignored.
        OkHttpUtils.getInstance().postData(ApiConfig.baseUrl + "/spring/heartbeat/v3", jsonObject.toString(), new OkHttpUtils.CallBackData() {
            @Override
            public void onFail(String errMsg) {
            }
            @Override
            public void onResponse(String response, String resData) {
            }
        });
        // Both counters advance right after postData returns, whatever its callbacks later report.
        SPHelper.setIntergerSF(appContext, "sp_heartbeat_num_" + LoginUserService.getInstance().getId(), heartbeatNum + 1);
        SpCache.getInstance().putInt("sp_heartbeat_num2_" + LoginUserService.getInstance().getId(), (heartbeatNum2 + 1));
    }

    /**
     * Gives the remaining flash-chat count to the view under the code passed as isFlag. onError is
     * not overridden, so errors go to the shared RxErrorHandler.
     */
    public void checkFlashChat(int isFlag) {
        mModel.isCanFlashChat().compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Integer>(errorHandler) {
                    @Override
                    public void onNext(Integer remainCount) {
                        ((ViewModule) mRootView).onResult(isFlag, remainCount);
                    }
                });
    }


    /**
     * guardId and privilege go to the model. On success the view receives guardId under the code
     * type.
     */
    public void useDressup(final int type, final int guardId,final int privilege) {
        mModel.useDressup(guardId,privilege)
                .compose(RxSchedulers.io_main_loading(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object entity) {
                        ((ViewModule) mRootView).onResult(type, guardId);
                    }

                });
    }


    /**
     * Fetches IM config for the stored IM version and today's launch data. It copies fields into
     * SpHelper's second store, AppPrefs, ConfigService and SpCache, posts the task-gold flag on
     * the newcomer_task tag, and reports the bean to the view under the fixed code 3. Errors are
     * dropped, so the stores keep their old values.
     */
    public void loadImConfig() {
        mModel.imConfig(
                AppPrefs.getImVersion(appContext),
                AppLaunchEvent.getLaunchEvent(appContext).getTodayLaunch()
        ).compose(RxSchedulers.io_main_destroy(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<IMConfigBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull IMConfigBean imConfigBean) {
                        // The new-user privilege keys are written before AppPrefs.saveConfig,
                        // which receives the whole bean.
                        SpHelper.putString2(appContext, "KEY_NEW_USER_PRIVILEGE_MSG", imConfigBean.getNewUserPrivilegeMsg());
                        SpHelper.putBoolean2(appContext,"is_NewUser_Privilege_Show",imConfigBean.isNewUserPrivilegeShow());
                        SpHelper.putString2(appContext,"is_NewUser_Privilege_title",imConfigBean.getNewUserPrivilegeTitle());
                        SpHelper.putString2(appContext,"is_NewUser_Privilege_btn",imConfigBean.getNewUserPrivilegeBtn());
                        SpHelper.putInt2(appContext,"is_NewUser_Privilege_action_type",imConfigBean.getNewUserPrivilegeType());
                        SpHelper.putString2(appContext,"is_NewUser_Privilege_action",imConfigBean.getNewUserPrivilegeAction());

                        AppPrefs.saveConfig(appContext, imConfigBean);
                        ConfigService.saveFateMatchState(appContext, imConfigBean.getStopSystemChatUp());
                        ConfigService.saveVideoShowStatus(appContext, imConfigBean.getVideShowSwitchStatus());
                        SpCache.getInstance().putString("sp_gift_in_desc", imConfigBean.getGiftInDesc());
                        SpCache.getInstance().putInt("sp_download_ios_switch", imConfigBean.getDownloadIosPackageSwitch());
                        SpCache.getInstance().putString("sp_guard_badge", imConfigBean.getGuardBadge());
                        SpCache.getInstance().putString("sp_guard_avatar_frame", imConfigBean.getGuardAvatarFrame());
                        SpCache.getInstance().putBoolean("sp_is_show_fate_match_switch", imConfigBean.isFateMatchSwitch());
                        EventBus.getDefault().post(imConfigBean.getShowTaskGoldIcon(),"newcomer_task");//控制新人任务入口
                        ((ViewModule) mRootView).onResult(3, imConfigBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                       //ignore
                    }
                });
    }

    /**
     * Gives the recharge options to the view under what. loadTemporaryCreate also calls this, with
     * its own code plus one.
     */
    public void loadQuickRecharge(final int what) {
        mModel
                .goldQuickRecharge()
                .compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<List<RechargeGoldBean>>(errorHandler) {
                    @Override
                    public void onNext(List<RechargeGoldBean> list) {
                        ((ViewModule) mRootView).onResult(what, list);
                    }
                });
    }

    /**
     * On any success it first records the chat-up to userId for the current user as done in the
     * local DAO, even when result is null. It then plays the gift animation if the response has
     * giftImg and an activity is current.
     */
    public void accordChatUp(String userId, String extra) {
        mModel.accordChatUp(userId, extra)
                .compose(RxSchedulers.io_main_loading(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<JsonObject>(errorHandler) {
                    @Override
                    public void onNext(JsonObject result) {
                        UserChatUpDao.getInstance().saveOrUpdate(LoginUserService.getInstance().getId(), userId, true);
                        if (result != null && result.has("giftImg") && activityHolder.getCurrentActivity() != null) {
                            GiftAnimationView.showGift(activityHolder.getCurrentActivity(), result.get("giftImg").getAsString());
                        }
                    }
                });
    }


    /**
     * Sends the current user id and ignores the reply. The invite prompt check is its caller in
     * this class.
     */
    public final void findWoman() {
        mModel.findWoman(LoginUserService.getInstance().getId()).compose(RxSchedulers.io_main_destroy(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Sends failReason. A successful reply is not reported to the view.
     */
    public void logoutGame(String failReason) {
        mModel.getLogoutGame(failReason).compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * A type of 0 or below saves the user info locally without telling the view. A positive type
     * passes the cache to the view instead and does not save it.
     */
    public void loadUserInfo(String userId, int type) {
        mModel.userBaseInfo(userId)
                .compose(RxSchedulers.io_main_destroy(mRootView, ActivityEvent.DESTROY))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserCache>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserCache cache) {
                        if (type <= 0) {
                            UserInfoUtils.saveUserInfo(cache);
                        } else {
                            ((ViewModule) mRootView).onResult(type, cache);
                        }
                    }
                });
    }


    /**
     * Gives sign info to the view under the fixed code 1 and skips a null body. Errors are
     * dropped.
     */
    public void loadSignInfo() {
        mModel.signInfo()
                .compose(RxSchedulers.io_main_loading(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<SignDataBean>(errorHandler) {
                    @Override
                    public void onNext(SignDataBean rising) {
                        if (rising==null) return;
                        ((ViewModule) mRootView).onResult(1,rising);
                    }
                    @Override
                    public void onError(Throwable t) {
                        //ignore
                    }

                });
    }

    /**
     * Gives the rising-star task to the view under type. Errors go to the shared handler.
     */
    public void loadStarTask(final int type) {
        mModel.getStarTask()
                .compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<RisingStar>(errorHandler) {
                    @Override
                    public void onNext(RisingStar rising) {
                        ((ViewModule) mRootView).onResult(type, rising);
                    }
                });
    }


    /**
     * Refreshes the IM signature when the stored refresh time is at most 24 hours ahead, including
     * when it has already passed (negative diff). Example: 30 hours ahead gives 108,000,000 ms,
     * above the 86,400,000 limit, so nothing happens; 20 hours ahead triggers a refresh.
     */
    public void refreshSignIfNeeded() {
        long refreshTime = LoginUserService.getInstance().getRefreshTime();
        long currentTime = System.currentTimeMillis();
        long diff = refreshTime - currentTime;

        if (diff <= 24L * 60 * 60 * 1000) {
            mModel.refreshSign()
                    .compose(RxSchedulers.io_main_lifecycle(mRootView))
                    .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                    .subscribe(new ErrorHandleSubscriber<LoginBean>(errorHandler) {
                        @Override
                        public void onNext(LoginBean loginBean) {
                            // Both values come from the response, so the next call measures
                            // against the new refresh time.
                            LoginUserService.getInstance().setImSign(loginBean.getIm_sign());
                            LoginUserService.getInstance().setRefreshTime(loginBean.getRefreshTime());
                        }
                    });
        }
    }

    /**
     * Sends a report and ignores both outcome and errors; nothing reaches the view.
     */
    public void report(String reportedId, String reportType, String content, String images, int what) {
        mModel.report(reportedId, reportType, content, images).compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        //ignore
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Requests the advert list with argument 6 and saves it to AppPrefs. On error the list saved
     * earlier stays in place.
     */
    public void loadAdvert() {
        mModel.advertList(6)
                .compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<List<AdvertBean>>(errorHandler) {
                    @Override
                    public void onNext(List<AdvertBean> advertBeans) {
                        AppPrefs.saveAdverts(appContext, advertBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        //ignore
                    }
                });
    }

    /**
     * Sends the invite code behind the loading transformer. Success triggers nothing further here.
     */
    public void bindInviteCode(String inviteCode) {
        mModel.bindingWithInviteCode(inviteCode)
                .compose(RxSchedulers.io_main_loading(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(Object deviceInfo) {
                    }

                });
    }

    /**
     * Two steps run in order. First, fetch temporary storage credentials; if the response code is
     * 0, upload with them, otherwise fail with an ApiException carrying the server's message and
     * code. Loading is shown on subscribe only if isShowLoading is true, but doFinally dismisses
     * it either way. The URL reaches the view under type.
     */
    public void uploadFile(String filePath, String fileName, String bucketPath, int type, boolean isShowLoading) {
        mModel.tencentCosSecret()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .concatMap(secretResponse -> {
                    // The cast expects getData to hold the credential bean whenever the code is 0.
                    if (secretResponse.getCode() == 0) {
                        return uploadToCos(filePath, fileName, bucketPath, (TencentCosSecretBean) secretResponse.getData())
                                .compose(LifecycleBinder.bind(mRootView));
                    }
                    // The typed error keeps the stream's element type String, so the failure
                    // reaches the ErrorHandleSubscriber below.
                    return Observable.<String>error(new ApiException(secretResponse.getMessage(), secretResponse.getCode()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (isShowLoading)
                        ((ViewModule) mRootView).showLoadingDialog();
                })
                .doFinally(() -> {
                    ((ViewModule) mRootView).dismissLoadingDialog();
                })
                .compose(LifecycleBinder.bind(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(errorHandler) {
                    @Override
                    public void onNext(String photoUrl) {
                        AppLogger.log("==============onSuccess" + photoUrl);
                        ((ViewModule) mRootView).onResult(type, photoUrl);
                    }
                });
    }

    /**
     * Sends the int passed as address and ignores the reply.
     */
    public void postOpenCloseSeconds(int address) {
        mModel.postOpenCloseSecpnds(address).compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                });
    }


    /**
     * Sends the uuid and ignores the reply.
     */
    public void reportUuid(String uuid) {
        mModel.reportUUID(uuid).compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * The view receives code 2 with null in onComplete, not in onNext. It fires only when the
     * request finishes without error, and the reply body is never passed on.
     */
    public void sign() {
        mModel.sign()
                .compose(RxSchedulers.io_main_loading(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ((ViewModule) mRootView).onResult(2, null);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Logs the event, sends it and gives the result to the view under what. The onComplete and
     * onError overrides only call super, so they behave like the base subscriber.
     */
    public void sendTabEvent(final int what, MainTabClickEvent clickEvent) {
        RoomStarter.log("bbbcc", clickEvent.toString());

        mModel.sendTabEvent(clickEvent)
                .compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<MainTabClickResult>(errorHandler) {
                    @Override
                    public void onNext(MainTabClickResult mainTabClickResult) {
                        ((ViewModule) mRootView).onResult(what, mainTabClickResult);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Sends the analytics SDK's distinct id along with the logged-in user id, so the server can
     * link the two. The reply is ignored.
     */
    public void saveDistinctId() {
        mModel.saveDistinctId(TDAnalytics.getDistinctId(), LoginUserService.getInstance().getId())
                .compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                    }

                });
    }

    /**
     * Gives retention data to the view under the fixed code 2222.
     */
    public void loadRetention() {
        mModel.getUserretention()
                .compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<RetentionBean>(errorHandler) {
                    @Override
                    public void onNext(RetentionBean loginBean) {
                        ((ViewModule) mRootView).onResult(2222, loginBean);
                    }
                });
    }


    /**
     * Casts the current activity to FragmentActivity, so it must run while a FragmentActivity is
     * in front; any other activity type throws ClassCastException.
     */
    public void requestPermissions(PermissionHelper.PermissionCallback callback, String... permissions) {
        PermissionHelper.requestPermissions(callback, new RxPermissions((FragmentActivity) activityHolder.getCurrentActivity()), errorHandler, permissions);
    }


    /**
     * Calls super first, then clears the injected references and matchCount and disposes the
     * invite timer. Any method that reads activityHolder or appContext must not run after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        activityHolder = null;
        uiView = null;
        appContext = null;
        matchCount = 0;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Restarts the heartbeat. It stops any running interval and removes the stored gap, optionally
     * zeroes the SPHelper counter (not the SpCache one), then sends after index seconds and every
     * 30 seconds after that. Example: index 0 sends at once, then at 30 and 60 seconds.
     */
    public void startHeartbeat(int index, boolean isStage) {
        Logger.log("aabbcdc", "aabbcdc:" + index);
        // Disposing here keeps a restart from leaving the previous interval running. Passing false
        // also deletes the saved gap.
        stopHeartbeat(false);
        if (isStage) {
            SPHelper.setIntergerSF(appContext, "sp_heartbeat_num_" + LoginUserService.getInstance().getId(), 0);
        }
        // 3L * 10 sets the 30-second period; doOnSubscribe keeps the subscription for
        // stopHeartbeat.
        Observable.interval(index, 3L * 10, TimeUnit.SECONDS).doOnSubscribe(disposable -> heartbeatDisposable = disposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new ErrorHandleSubscriber<Long>(errorHandler) {
                    @Override
                    public void onNext(Long aLong) {
                        AppLogger.log("next_heartBeat" + aLong);
                        sendHeartbeat();
                    }

                });
    }

    /**
     * Starts the upload with the temporary id, key and session token and bridges its callbacks to
     * the emitter. Success emits the URL and then completes; failure emits an ApiException holding
     * the uploader's code and message.
     */
    private void uploadFileToCos(String filePath, String fileName, String bucketPath, TencentCosSecretBean tencentCosSecretBean, ObservableEmitter emitter) throws Exception {
        CosUploader.getInstance().upload2(appContext, filePath, fileName, bucketPath,
                null,tencentCosSecretBean.getTmpSecretId(), tencentCosSecretBean.getTmpSecretKey(),
                tencentCosSecretBean.getSessionToken(), new CosUploader.UploadCallback() {
                    @Override
                    public void onSuccess2(String url) {
                        emitter.onNext(url);
                        emitter.onComplete();
                    }
                    @Override
                    public void onFail2(int code, String msg) {
                        emitter.onError(new ApiException(msg, code));
                    }
                });
    }

    /**
     * Wraps the upload in Observable.create, so nothing starts until subscription, and each
     * subscription starts a new upload. uploadFile's concatMap subscribes to it once per
     * credential response.
     */
    public final Observable<String> uploadToCos(String filepath, String fileName, String bucketPath, TencentCosSecretBean tencentCosSecretBean) {
        return Observable.create(emitter -> {
            uploadFileToCos(filepath, fileName, bucketPath, tencentCosSecretBean, emitter);
        });
    }

    /**
     * Guests get the loading transformer, everyone else the lifecycle one. The avatar bean goes to
     * the view under what.
     */
    public void loadTemporaryAvatar(final int what, boolean isGuest) {
        mModel.temporaryAvatar().compose((isGuest) ? RxSchedulers.io_main_loading(mRootView) : RxSchedulers.io_main_lifecycle(mRootView)).compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<TemporaryAvatarBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull TemporaryAvatarBean temporaryAvatarBean) {
                        ((ViewModule) mRootView).onResult(what, temporaryAvatarBean);
                    }
                });
    }


    /**
     * Gives the sign list to the view under type.
     */
    public void loadSignList(int type) {
        mModel.getSignList().compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<SignList>(errorHandler) {
                    @Override
                    public void onNext(SignList signList) {
                        ((ViewModule) mRootView).onResult(type, signList);
                    }
                });
    }

    /**
     * Signs with the item's gift id and jinbi and gives the result to the view under fromType.
     * signItem must be non-null, because its id is read before the request is built.
     */
    public void todaySign(int fromType, int jinbi, SignList.SignItem signItem) {
        mModel.todaySign(signItem.getSignGiftId(), jinbi)
                .compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<SignResult>(errorHandler) {
                    @Override
                    public void onNext(SignResult signResult) {
                        ((ViewModule) mRootView).onResult(fromType, signResult);
                    }
                });
    }

    /**
     * The view gets what with null on both success and error, so the caller hears back exactly
     * once either way and can move on. Success also stores the feed-tag flag first.
     */
    public void loadPackagePreInitConfig(final int what) {
        mModel.packagePreInitConfig()
                .compose(RxSchedulers.io_main_lifecycle(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<PackagePreInitConfig>(errorHandler) {
                    @Override
                    public void onNext(PackagePreInitConfig config) {
                        LoginUserService.getInstance().setFeedTagShow(config.getFeedTagShow());
                        ((ViewModule) mRootView).onResult(what, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ((ViewModule) mRootView).onResult(what, null);
                    }
                });
    }

    /**
     * Gives the user's sign data to the view under the fixed code 1111.
     */
    public void loadUserSign() {
        mModel.getUserSign().compose(RxSchedulers.io_main())
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<UserSignBean>(errorHandler) {
                    @Override
                    public void onNext(UserSignBean userSignBean) {
                        ((ViewModule) mRootView).onResult(1111, userSignBean);
                    }
                });
    }



    /**
     * Logs the check first. On API 23 and above, it shows a toast and returns false if camera
     * permission is not granted. Below 23, permissions are granted at install, so it returns true.
     */
    public boolean checkCameraPermission(Context mContext) {
        AppLogger.logWithTag(TAG, new Object[]{"checkPermission permission:android.permission.CAMERA" + "|sdk:" + Build.VERSION.SDK_INT});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                ((ViewModule) mRootView).showToast(((ViewModule) mRootView).getResString(R.string.phone_permission));
                return false;
            }
        }
        return true;
    }
    //权限申请处理
    public void requestCameraPermission() {
        // Requests camera permission through the current activity, cast to FragmentActivity. On
        // grant it opens the auth photo route with 257 and 99. On denial, including
        // never-ask-again, it shows the same camera-permission toast.
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                RouteNavigator.openAuthPhoto(activityHolder.getCurrentActivity(), 257, 99);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ((ViewModule) mRootView).showToast(((ViewModule) mRootView).getResString(R.string.error_permission_camera));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ((ViewModule) mRootView).showToast(((ViewModule) mRootView).getResString(R.string.error_permission_camera));
            }
        }, new RxPermissions((FragmentActivity) activityHolder.getCurrentActivity()), errorHandler, Manifest.permission.CAMERA);
    }



    /**
     * When permission is already held, it opens the route from the activity passed in. Otherwise
     * it asks, and the grant callback opens the route from the current activity instead.
     */
    public void openAuthPhotoIfPermitted(final Activity activity){
        if(!checkCameraPermission(activity)){
            requestCameraPermission();
            return;
        }

        RouteNavigator.openAuthPhoto(activity, 257, 99);
    }

    /**
     * The result goes to the view under randomNum. Error code 6004 bypasses the shared handler and
     * loads quick recharge options under randomNum + 1, so the caller can tell the two replies
     * apart. Example: randomNum 40 reports recharge under 41; any other error goes to
     * super.onError.
     */
    public void loadTemporaryCreate(final int randomNum) {
        mModel.temporaryCreate().compose(RxSchedulers.io_main_loading(mRootView))
                .compose(ResponseHandler.dataOnly(activityHolder.getCurrentActivity()))
                .subscribe(new ErrorHandleSubscriber<TemporaryCreateBean>(errorHandler) {
                    @Override
                    public void onNext(@NonNull TemporaryCreateBean temporaryAvatarBean) {
                        ((ViewModule) mRootView).onResult(randomNum, temporaryAvatarBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (t instanceof ApiException && ((ApiException) t).getCode() == 6004) {
                            loadQuickRecharge(randomNum + 1);
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }


}
