/*
 * Loads a rewarded video ad for one activity, shows it as soon as it is ready, and reports the
 * viewing to the server after the ad closes. loadAd shows a loading dialog, replaces any earlier
 * TPReward, attaches a MyAdListener through a weak reference plus a logging-only layer listener,
 * passes the user id, and starts the load. The listener's callbacks move adStatus through its
 * states, set isLook when a reward is granted, and on close release the ad and call
 * uploadAdFinish. The upload response may open a lotto web dialog and then resets isLook. The
 * ON_DESTROY handler clears the activity and destroys the ad.
 */
package com.norvadex.needou.expose.utils;

import app.framework.core.integration.ActivityProvider;
import app.common.util.log.Logger;
import app.media.voice.room.helper.isMicMuted;
import app.util.crypto.DesUtil;
import app.network.ApiConfig;
import app.jsbridge.RouteNavigator;
import app.framework.core.mvp.ActivityNavigator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.ResponseWrapBean;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.expose.R;
import com.norvadex.needou.expose.model.SeeAdBean;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NewAdUtil implements LifecycleObserver {
    /**
     * Source-only annotation used as a namespace of int constants for adStatus; NORMAL (-1)
     * matches the field's initial value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdStatus {
        //正常状态
        int NORMAL = -1;
        //加载成功
        int ADLOADED = 0;
        //加载中
        int ADLOADING = 1;
        //加载失败
        int ADFAILED = 2;
        //广告展示
        int ADSHOW = 3;
    }

    /**
     * Current ad instance: a new one is created by each loadAd and set to null after the ad
     * closes, so it is null before the first load and between a close and the next load.
     */
    public TPReward tpReward;
    private static final String TAG = "NewAdUtil";
    /**
     * Hosts the loading dialog and the ad; set to null on ON_DESTROY, and onAdLoaded checks it
     * before showing.
     */
    private YiQiBaseActivity mActivity;
    /**
     * Holds an AdStatus value. loadAd sets LOADING, onAdLoaded sets LOADED and then SHOW, and
     * onAdFailed sets FAILED; no shown code sets it back to NORMAL.
     */
    public int adStatus = -1;

    public NewAdUtil(YiQiBaseActivity activity) {
        mActivity = activity;
    }

    /**
     * mActivity is used at once, so this must be called before ON_DESTROY has cleared it.
     */
    public void loadAd() {

        mActivity.showLoadingDialog();
        Logger.d(TAG, "调用load ad");
        // Releases the previous instance before the field is overwritten, so only the newest ad
        // stays active.
        if (tpReward != null) {
            tpReward.onDestroy();
        }
        tpReward = new TPReward(mActivity, "YOUR_REWARD_AD_UNIT_ID");

        // The SDK keeps the listener, so a weak reference stops it from holding this helper, and
        // through it the activity, in memory.
        tpReward.setAdListener(new MyAdListener(new WeakReference<>(this)));

        // This per-layer listener only logs load progress; it changes no state.
        tpReward.setAllAdLoadListener(new LoadAdEveryLayerListener() {
                                          @Override
                                          public void onAdAllLoaded(boolean isLoaded) {
                                              Logger.d(TAG, "onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ：" + isLoaded);
                                          }

                                          @Override
                                          public void onAdIsLoading(String adSourceId) {
                                          }

                                          @Override
                                          public void
                                          onAdStartLoad(String adSourceId) {
                                          }

                                          @Override
                                          public void oneLayerLoaded(TPAdInfo tpAdInfo) {
                                              Logger.d(TAG, "oneLayerLoaded:  广告" + tpAdInfo.adSourceName + " 加载成功");
                                          }

                                          @Override
                                          public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                                              Logger.d(TAG, "oneLayerLoadFailed:  广告" + tpAdInfo.adSourceName + " 加载失败，code :: " + tpAdError.getErrorCode() + " , Msg :: " + tpAdError.getErrorMsg());
                                          }

                                          @Override
                                          public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
                                          }

                                          @Override
                                          public void onBiddingStart(TPAdInfo tpAdInfo) {
                                          }

                                          @Override
                                          public void onBiddingEnd(TPAdInfo tPAdInfo, TPAdError error) {
                                          }
                                      }
        );
        //告诉Sdk当前用户id
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("user_id", LoginUserService.getInstance().getId());
        tpReward.setCustomParams(customMap);
        tpReward.loadAd();
        // The status is set only after the load request is issued; later callbacks overwrite it.
        adStatus = AdStatus.ADLOADING;
    }


    /**
     * A static nested class holds no hidden reference to the outer instance. Every access goes
     * through the weak reference, and the callbacks check get() for null because the helper may
     * already be gone.
     */
    public static class MyAdListener implements RewardAdListener {

        public WeakReference<NewAdUtil> newAdUtilWeakReference;

        public MyAdListener(WeakReference<NewAdUtil> tpReward) {
            this.newAdUtilWeakReference = tpReward;
        }

        @Override
        public void onAdLoaded(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdLoaded: ");

            if (newAdUtilWeakReference != null && newAdUtilWeakReference.get() != null) {
                // If the SDK reports a load but the ad is not ready, the callback returns without
                // dismissing the dialog or changing the status.
                if (!newAdUtilWeakReference.get().tpReward.isReady()) {
                    Logger.d(TAG, "isReady: ");
                    return;
                }
                NewAdUtil adUtilActivity = newAdUtilWeakReference.get();
                if (adUtilActivity.mActivity != null) {
                    NewAdUtil newAdUtil = newAdUtilWeakReference.get();
                    // The dialog is dismissed and the ad shown in the same callback, so LOADED is
                    // replaced by SHOW almost at once.
                    adUtilActivity.mActivity.dismissLoadingDialog();
                    Logger.i(TAG, "activity:" + adUtilActivity.mActivity);
                    newAdUtilWeakReference.get().adStatus = AdStatus.ADLOADED;
                    newAdUtilWeakReference.get().tpReward.showAd(adUtilActivity.mActivity, null);
                    Logger.i(TAG, "调用showAd");
                    newAdUtilWeakReference.get().adStatus = AdStatus.ADSHOW;
                } else
                    Logger.i(TAG, "activity:" + adUtilActivity.mActivity);
            }else {
                Logger.i(TAG,"newAdUtilWeakReference:"+ newAdUtilWeakReference.get());
                if(newAdUtilWeakReference.get()!=null)
                    Logger.i(TAG, "newAdUtilWeakReference:" + newAdUtilWeakReference.get());
            }

        }

        @Override
        public void onAdFailed(TPAdError tpAdError) {
            Logger.d(TAG, "onAdFailed: ");
            // FAILED is set on the callback's thread. The dialog and the tip are posted to the UI
            // thread.
            if (newAdUtilWeakReference != null && newAdUtilWeakReference.get() != null) {
                newAdUtilWeakReference.get().adStatus = AdStatus.ADFAILED;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewAdUtil adUtilActivity = newAdUtilWeakReference.get();
                    // The activity resolves to null when the helper was collected or onDesotory
                    // cleared it, and the dialog is dismissed only when an activity remains.
                    YiQiBaseActivity activity = adUtilActivity != null ? adUtilActivity.mActivity : null;
                    if(activity!=null)
                        activity.dismissLoadingDialog();
                    isMicMuted.showTip(activity, "广告加载失败");
                }
            });
        }

        @Override
        public void onAdImpression(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdImpression: " + "广告" + tpAdInfo.adSourceName + "展示");
        }

        @Override
        public void onAdClicked(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdClicked: " + "广告" + tpAdInfo.adSourceName + "被点击");
        }

        @Override
        public void onAdClosed(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdClosed: " + "广告" + tpAdInfo.adSourceName + "被关闭");
            // Destroying the ad and clearing the field on close makes the next loadAd start from a
            // fresh instance.
            if (newAdUtilWeakReference != null && newAdUtilWeakReference.get() != null) {
                newAdUtilWeakReference.get().tpReward.onDestroy();
                newAdUtilWeakReference.get().tpReward = null;
            }
            // The upload runs after the ad is released. At that point isLook shows whether
            // onAdReward fired during this showing.
            if (newAdUtilWeakReference != null && newAdUtilWeakReference.get() != null)
                newAdUtilWeakReference.get().uploadAdFinish(tpAdInfo);

        }

        @Override
        public void onAdVideoStart(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdVideoStart: 广告播放开始");
        }

        @Override
        public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
            Logger.d(TAG, "onAdVideoError: 广告播放出错");

        }

        @Override
        public void onAdReward(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdReward: " + "奖励项目：" + tpAdInfo.currencyName + " ， 奖励数量：" + tpAdInfo.amount);
            // This flag is read by uploadAdFinish as lookSuccess when the ad closes.
            if (newAdUtilWeakReference.get() != null) {
                newAdUtilWeakReference.get().isLook = true;
            }
        }

        @Override
        public void onAdVideoEnd(TPAdInfo tpAdInfo) {
            Logger.d(TAG, "onAdVideoEnd: 广告播放结束");
            // Uses the current top activity from ActivityProvider, not mActivity, and does nothing
            // if that activity is missing or no longer alive.
            Activity activity = ActivityProvider.getInstance().getTopActivity();
            if (activity == null || !ActivityNavigator.isActivityAlive(activity)) {
                return;
            }
            // Posting to the decor view runs the removal on that view's UI thread queue.
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {

                    FrameLayout contentView = activity.findViewById(android.R.id.content);
                    View view = activity.findViewById(R.id.ad_add_tx_id1);
                    // Removes the view with id ad_add_tx_id1 from the content root only if both
                    // exist; otherwise nothing happens.
                    if(contentView!=null&&view!=null){
                        contentView.removeView(view);
                        Logger.d(TAG,"removeView");
                    }
                }
            });
        }
    }

    /**
     * Sends a signed record of the finished ad. The signed text is "<userId>_<millis>", so user 42
     * at time 123456 gives "42_123456", which is DES-encrypted to Base64.
     */
    private void uploadAdFinish(TPAdInfo tpAdInfo) {
        JsonObject jsonObject = new JsonObject();

        String time = System.currentTimeMillis() + "";
        String text = LoginUserService.getInstance().getId() + "_" + time;
        String sing = null;
        try {
            sing = DesUtil.encryptToBase64(text, "YOUR_SIGN_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonObject.addProperty("sing", sing);
        // Without ad info the body carries only sing: no time and no lookSuccess.
        if (tpAdInfo != null) {

            jsonObject.addProperty("tpAdUnitId", tpAdInfo.tpAdUnitId);
            jsonObject.addProperty("adSourceId", tpAdInfo.adSourceId);
            jsonObject.addProperty("ecpmcny", tpAdInfo.ecpmcny);
            jsonObject.addProperty("placementAdType", tpAdInfo.placementAdType);
            // This is the same millisecond string that went into the signed text.
            jsonObject.addProperty("time", time);
            jsonObject.addProperty("lookSuccess", isLook);
        }
        String jsonString = new Gson().toJson(jsonObject);
        // Response handling is moved to the UI thread because it may toast and navigate. onFail is
        // empty, so a network failure leaves isLook unchanged.
        OkHttpUtils.getInstance().postData(ApiConfig.BASE_URL + "/spring/advertising/ad-look", jsonString, new OkHttpUtils.CallBackData() {
            @Override
            public void onResponse(String string, String result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ResponseWrapBean<SeeAdBean> respons = null;
                        try {
                            respons = new Gson().fromJson(result, new TypeToken<ResponseWrapBean<SeeAdBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unparsable response or a non-zero code resets isLook, and the server
                        // message is toasted only when it is non-empty.
                        if (respons == null || respons.getCode() != 0) {
                            isLook = false;
                            if (respons != null && !TextUtils.isEmpty(respons.getMessage())) {
                                Toaster.show(respons.getMessage());
                            }
                            return;
                        }
                        try {
                            if (respons.getData() == null) {
                                isLook = false;
                                return;
                            }
                            // Both counts must be non-null, the lotto count above 0 and the look
                            // count above 5. With lotto 1 and look 6 the dialog opens; with look 5
                            // it does not.
                            if (respons.getData().getAdLookLottoCount() != null && respons.getData().getAdLookLottoCount() > 0 && respons.getData().getAdLookCount() != null && respons.getData().getAdLookCount() > 5) {
                                Intent intent = new Intent();
                                intent.putExtra("url", ApiConfig.AgreementLinks.AD_LOTTO_URL);
                                intent.putExtra("btnBack", false);
                                intent.putExtra("btnClose", false);
                                intent.putExtra("closeOnClickOverlay", true);
                                intent.putExtra("height", 56);
                                intent.putExtra("isLoadFinishAlpha", true);
                                // The web dialog is opened with the application context, so it
                                // does not depend on the ad's activity being alive.
                                RouteNavigator.navigate(BaseApplication.appContext, "/app/web_dialog", intent);
                            }
                            // Resetting after a handled response means the next ad is reported as
                            // rewarded only if onAdReward fires again.
                            isLook = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFail(String string) {

            }
        });
    }

    /**
     * Set to true by onAdReward, sent as lookSuccess, and reset to false by the upload response
     * handling.
     */
    public boolean isLook;

    /**
     * Clearing mActivity stops a later onAdLoaded from showing the ad. tpReward is destroyed but
     * the field is not set to null here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDesotory() {
        mActivity = null;
        if (tpReward != null)
            tpReward.onDestroy();
    }
}
