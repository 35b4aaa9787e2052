/*
 * Shows a full-screen ad, either an image or a video, for an ad unit. onCreate uses the adUnitId
 * intent extra to fetch the payload, bid, listener and settings from InnerFullScreenMgr's
 * messager. Image ads run a one-second countdown on InnerTaskManager's thread handler, while video
 * ads hand playback to TPInnerMediaView and keep a blurred first frame for the end card. Every
 * click from the action view, slide view, end cards and download dialog goes through
 * actionListener, which writes touch macros into trackParams and dispatches on the jump type in
 * handleJumpAction. Shared fields such as muted, skippable, rewarded, trackPosition and the touch
 * coordinates feed click and close reporting, and onReward always fires before onAdClosed.
 */
package com.tp.adx.sdk.ui;

import ad.download.ui.widget.creative.AdCreativeHolder;
import inner.core.listener.ActivityActionOtherClickListener;
import ad.download.task.ApkConfirmDialog;
import ad.download.task.SecondEndCardShowRunnable;
import ad.download.task.CacheRegistry;
import ad.download.task.clearPhoneButton;
import ad.download.task.TrackingUrls;
import ad.download.task.ShakeGestureListener;
import ad.download.task.EndCardBlinkTask;
import ad.download.task.VideoPlayerListener;
import ad.download.task.BlurImageListener;
import ad.download.task.ChoseClickListener;
import ad.download.task.SlideButtonClickListener;
import ad.download.task.EndCardClickListener;
import ad.download.task.VideoProgressReporter;
import ad.download.task.SlideTouchListener2;
import ad.download.task.ApkDownloadManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tp.adx.R;
import com.tp.adx.open.InnerSdk;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerFullScreenMgr;
import com.tp.adx.sdk.bean.TPFullScreenInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.views.reward.FullScreenActionView;
import com.tp.adx.sdk.ui.views.reward.FullScreenSlideView;
import com.tp.adx.sdk.ui.views.reward.InnerSecondEndCardView;
import com.tp.adx.sdk.util.Audio;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.adx.sdk.util.ResourceUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that a single onClick handles mute, close, countdown and
 * background clicks by comparing view ids looked up by resource name.
 */
public class InnerActivity extends Activity implements View.OnClickListener {


    /**
     * A value of 1 marks a rewarded ad: only then is the close layout kept visible, only then does
     * video completion set rewarded, and only then do the close paths call onReward.
     */
    public int rewardType;


    public TPInnerMediaView mediaView;
    public TextView countdownView;
    public ImageView muteButton;
    public ImageView closeButton;
    public FullScreenActionView actionView;
    public LinearLayout closeLayout;
    public TPInnerAdListener adListener;
    public InnerSendEventMessage eventMessage;
    public TPPayloadInfo payloadInfo;
    public TPPayloadInfo.SeatBid.BidCn bidInfo;
    /**
     * Starts from the configured mute flag and is forced to true when the device audio is silent.
     * The mute button toggles it and updateMuteState pushes it to the player.
     */
    public boolean muted;
    /**
     * Set to true once elapsed seconds reach skipTime. From then on a click on the countdown view
     * closes the ad instead of only reporting a "time" click.
     */
    public boolean skippable;
    public boolean rewarded;
    public boolean endCardShown;
    /**
     * Decremented once per second by countdownRunnable, whose elapsed-time formula assumes this
     * starting value of 30.
     */
    public int countdownSeconds = 30;
    /**
     * Macro values for the tracking URLs. onCreate builds the map from the payload and onJump adds
     * click coordinates and timestamps, so the map must exist before any click reaches onJump.
     */
    public Map<String, Long> trackParams;
    /**
     * Sent with every click and unclickable-area report. It becomes endcard01 for image ads and
     * endcard02 once the second end card is shown.
     */
    public String trackPosition = "play01";
    public String adUnitId;
    /**
     * Elapsed-second threshold, taken from the full-screen info, at which the countdown turns into
     * a skip control.
     */
    public int skipTime;
    /**
     * Set in onDestroy so that a countdown tick already queued stops the chain instead of touching
     * released views.
     */
    public boolean destroyed;
    public InnerSecondEndCardView secondEndCard;
    public ViewGroup rootLayout;
    /**
     * When true, the second end card gets a full-area click cover and a blink task the first time
     * it is shown.
     */
    public boolean canSecondCardFullClick;
    /**
     * URL of the first ad image, left null when there is none. A non-empty value selects the image
     * path in onCreate and makes showEndCard show the end-card image instead of the player.
     */
    public String imageUrl;
    public ImageView endCardImage;
    public ImageView blurImage;
    /**
     * Blurred copy of the first video frame or of the loaded image, shown behind the end card.
     * This activity owns it and recycles it in onDestroy.
     */
    public Bitmap blurBitmap;

    /**
     * Last touch position captured by dispatchTouchEvent, attached to click, close and
     * unclickable-area reports.
     */
    public float touchX;
    public float touchY;
    /**
     * Press and release positions that creative views report through actionListener.onTouch;
     * onJump turns them into click macros.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public static final int UNSET_VALUE = 0;

    /**
     * Kept in a field so the dialog's own onClose callback can dismiss the same instance.
     */
    public ApkConfirmDialog dialog;

    /**
     * One countdown tick: it decrements on the handler thread, then updates the view and schedules
     * the next tick on the main thread.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            // Example: the first tick after the 1000 ms delay turns 30 into 29.
            --countdownSeconds;

            InnerTaskManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Elapsed seconds for display. With countdownSeconds 29 this gives 30 - 29 + 1
                    // = 2, and with skipTime 5 the skip label first appears when countdownSeconds
                    // reaches 26.
                    int adVideoTime = 30 - countdownSeconds + 1;
                    if (adVideoTime >= skipTime) {
                        countdownView.setText(countdownSeconds + "s | 跳过");
                        skippable = true;
                    } else {
                        countdownView.setText(countdownSeconds + "s");
                    }
                    // Reposts while countdownSeconds is 0 or more. When the value drops to -1, the
                    // tick calls onVideoComplete instead, which switches the screen to the end
                    // card.
                    if ((countdownSeconds + 1) > 0) {
                        InnerTaskManager.getInstance().getThreadHandler()
                                .postDelayed(countdownRunnable, 1000);
                    } else {
                        onVideoComplete(InnerActivity.this);
                    }
                }
            });
        }
    };
    /**
     * Shared listener passed to the action view, slide view, second end card and media view. It
     * records touch positions, closes the ad and routes jump requests.
     */
    public AdCreativeHolder.ActionListener actionListener = new AdCreativeHolder.ActionListener() {
        @Override
        public void onTouch(int x, int y, int action) {
            // Only press and release are stored. Any other action, such as a move, leaves the
            // stored coordinates unchanged.
            if (action == MotionEvent.ACTION_UP) {
                upX = x;
                upY = y;

            } else if (action == MotionEvent.ACTION_DOWN) {
                downX = x;
                downY = y;
            }
        }

        @Override
        public void onClose() {
            // The close is reported with zero coordinates here, whereas closeAd uses the last
            // touch position.
            if (eventMessage != null) {
                eventMessage.sendCloseAd(0, 0);
            }
            if (adListener != null) {
                // The reward callback must come before onAdClosed so that the listener sees the
                // reward before the close.
                if (rewarded && rewardType == 1) {
                    adListener.onReward();
                }
                adListener.onAdClosed();
            }
            finish();
        }


        @Override
        public void onJump(String url, int type, String clickType) {
            // Widened to long because the trackParams map stores Long values.
            long clientDownX = downX;
            long clientDownY = downY;
            long clientUpX = upX;
            long clientUpY = upY;

            // Stays {0, 0} when rootLayout is missing, so the relative macros then equal the
            // screen coordinates.
            int[] location = new int[2];
            if (rootLayout != null) {
                rootLayout.getLocationOnScreen(location);
            }
            TPPayloadInfo.Ext ext = payloadInfo.getExt();

            if (ext != null) {
                TPPayloadInfo.Ext.CnSplashConfig cnSplashConfig = ext.getCn_splash_config();
                if (cnSplashConfig != null) {
                    int splashClickType = cnSplashConfig.getClick_type();
                    // Coordinate and time macros are only filled for click types 1 and 3. For
                    // other click types, values stored by an earlier click stay in the map.
                    if (splashClickType == 1 || splashClickType == 3) {
                        trackParams.put("__CLIENT_DOWN_X__", clientDownX);
                        trackParams.put("__CLIENT_DOWN_Y__", clientDownY);

                        trackParams.put("__CLIENT_UP_X__", clientUpX);
                        trackParams.put("__CLIENT_UP_Y__", clientUpY);

                        // Coordinates relative to the root layout. For example, a press at screen
                        // (500, 900) with the root at (0, 80) gives __DOWN_X__ 500 and __DOWN_Y__
                        // 820.
                        trackParams.put("__DOWN_X__", clientDownX - location[0]);
                        trackParams.put("__DOWN_Y__", clientDownY - location[1]);

                        trackParams.put("__UP_X__", clientUpX - location[0]);
                        trackParams.put("__UP_Y__", clientUpY - location[1]);

                        long currentTimeMillis = System.currentTimeMillis();
                        // __TIMESTAMP__ is in whole seconds and __TS__ in milliseconds, both taken
                        // from the same reading.
                        trackParams.put("__TIMESTAMP__", currentTimeMillis / 1000);
                        trackParams.put("__TS__", currentTimeMillis);
                    }
                }
            }

            // The jump runs before trackClick, so click tracking is sent even when the jump fails
            // or throws.
            handleJumpAction(url, type, clickType);

            TrackingUrls.trackClick(bidInfo, eventMessage, trackParams);
        }
    };

    /**
     * Called when the countdown runs out. It reports the end, marks the reward, switches to the
     * end card, notifies the listener, reports 100% progress and releases the player.
     */
    public static void onVideoComplete(InnerActivity activity) {
        activity.eventMessage.sendShowEndAd(1);

        // The flag is set before showEndCard and before any close can happen, so a close from the
        // end card delivers onReward.
        if (activity.rewardType == 1 && !activity.rewarded) {
            activity.rewarded = true;
        }

        activity.showEndCard();

        if (activity.adListener != null) {
            activity.adListener.onVideoEnd();
        }

        if (activity.bidInfo != null) {
            VideoProgressReporter.getInstance().sendProgressNotification(100, activity.bidInfo);
        }

        // Releasing the player last keeps it alive while the end card views are being set up.
        if (activity.mediaView != null) {
            activity.mediaView.release();
        }
    }

    /**
     * Hides playback controls and fills the second end card from the bid. Returns true when an
     * image ad was switched to its end-card image, and false otherwise.
     */
    public final boolean showEndCard() {
        countdownView.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        // Clicks from this point on are reported with the endcard02 position.
        trackPosition = "endcard02";
        secondEndCard.setVisibility(View.VISIBLE);
        secondEndCard.bidCn = bidInfo;
        secondEndCard.interactionListener = actionListener;
        TPPayloadInfo.SeatBid.BidCn.Downloadapp downloadApp = bidInfo.getDownloadapp();
        TPPayloadInfo.SeatBid.BidCn.Ad endCardAd = bidInfo.getAd();
        // Icon comes from the download app data, falling back to the ad logo URL; when both are
        // empty the icon view is hidden.
        String appIcon = downloadApp != null ? downloadApp.getApp_icon() : "";
        if (TextUtils.isEmpty(appIcon) && endCardAd != null) {
            TPPayloadInfo.SeatBid.BidCn.Ad.Images logo = endCardAd.getLogo();
            if (logo != null) {
                appIcon = logo.getUrl();
            }
        }
        if (TextUtils.isEmpty(appIcon)) {
            secondEndCard.iconView.setVisibility(View.GONE);
        } else {
            InnerImageLoader.getInstance().loadImage(secondEndCard.iconView, appIcon);
        }
        String appName = downloadApp != null ? downloadApp.getApp_name() : "";
        if (TextUtils.isEmpty(appName)) {
            appName = endCardAd.getTitle();
        }
        if (TextUtils.isEmpty(appName)) {
            secondEndCard.nameView.setVisibility(View.GONE);
        } else {
            secondEndCard.nameView.setText(appName);
        }
        String appIntro = "";
        if (downloadApp != null) {
            appIntro = downloadApp.getApp_intro();
        }
        if (TextUtils.isEmpty(appIntro)) {
            appIntro = endCardAd.getDesc();
        }
        if (TextUtils.isEmpty(appIntro)) {
            secondEndCard.descView.setVisibility(View.GONE);
        } else {
            secondEndCard.descView.setText(appIntro);
        }
        String ctaText;
        // Interact type 3 always gets the fixed download label. Other types use the ad's CTA text,
        // or a fixed view label when that is empty.
        if (bidInfo.getInteract_type() == 3) {
            ctaText = "立即下载";
        } else {
            ctaText = endCardAd.getCta();
            if (TextUtils.isEmpty(ctaText)) {
                ctaText = "立即查看";
            }
        }
        secondEndCard.getButton.setText(ctaText);
        // The shown flag guards against running the show animation and the click-cover setup
        // twice.
        if (!secondEndCard.shown) {
            InnerTaskManager.getInstance().runOnMainThread(new SecondEndCardShowRunnable(secondEndCard));
            if (canSecondCardFullClick) {
                secondEndCard.clickCover.setOnClickListener(new EndCardClickListener(secondEndCard, actionListener));
                secondEndCard.clickCover.setVisibility(View.VISIBLE);
                // The blink task starts 3000 ms after the card begins to show.
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(new EndCardBlinkTask(secondEndCard), 3000);
            }
        }

        actionView.setVisibility(View.GONE);

        // Image ads show the end-card image over a hidden player, with the blurred bitmap behind
        // it if one exists.
        if (!TextUtils.isEmpty(imageUrl)) {
            endCardImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            if (blurBitmap != null) {
                blurImage.setImageBitmap(blurBitmap);
            }

            return true;
        }

        return false;
    }

    /**
     * Code 24 is the end event used when the ad cannot be shown, for example when the payload, bid
     * or ad content is missing.
     */
    public final void sendShowEndAdMessage() {
        if (null != eventMessage) {
            eventMessage.sendShowEndAd(24);
        }
    }

    /**
     * Close path for the close button, close layout and skip.
     */
    public final void closeAd() {
        if (adListener != null) {
            if (rewarded && rewardType == 1) {
                adListener.onReward();
            }
            // The close event is only reported when a listener is registered; finish runs either
            // way.
            eventMessage.sendCloseAd(touchX, touchY);
            adListener.onAdClosed();
        }
        finish();
    }

    /**
     * Returns the first frame of the cached video file, or null when the bid has no ad, no video
     * or an empty video URL. IOException from closing the stream propagates to the caller.
     */
    public Bitmap getVideoFrame() throws IOException {
        TPPayloadInfo.SeatBid.BidCn.Ad ad = bidInfo.getAd();
        if (ad == null) {
            return null;
        }
        TPPayloadInfo.SeatBid.BidCn.Ad.Video video = ad.getVideo();
        if (video == null) {
            return null;
        }
        String url = video.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Reads the video from the local cache by URL rather than from the network.
        FileInputStream file = CacheRegistry.getInstance().getFileStream(url);
        FileDescriptor fd = null;
        boolean exception = false;
        if (file != null) {
            try {
                fd = file.getFD();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                exception = true;
            }
        } else {
            exception = true;
        }
        //没有拿到fd时关闭文件流
        if (exception) {
            if (file != null) {
                try {
                    file.close();
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        // The finally block releases the retriever and closes the stream even when setDataSource
        // or getFrameAtTime throws.
        Bitmap frameAtTime;
        try {
            retriever.setDataSource(fd);
            frameAtTime = retriever.getFrameAtTime();
        } finally {
            retriever.release();
            if (file != null) {
                file.close();
            }
        }

        return frameAtTime;
    }

    /**
     * Sets up the screen, then takes the image path (countdown and impression) or the video path
     * (player and blurred frame). A missing payload, bid, or image for a non-video ad closes the
     * activity right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutIdByName(this, "tp_activity_layout_inner_fullscreen"));

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        // Orientation is locked to the shape the screen has at creation: sensor landscape when
        // wider than tall, otherwise portrait.
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        adUnitId = intent.getStringExtra("adUnitId");
        // The full-screen info must be registered under this adUnitId before launch; its listener
        // and event sender are read first so the early-exit paths can report.
        TPFullScreenInfo mpFullScreenAdInfo = InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().getListener(adUnitId);
        eventMessage = mpFullScreenAdInfo.getInnerSendEventMessage();
        adListener = mpFullScreenAdInfo.getTpInnerAdListener();
        payloadInfo = mpFullScreenAdInfo.getTpPayloadInfo();

        // No payload means nothing can be shown, so the listener is closed, the end is reported
        // and the activity finishes.
        if (payloadInfo == null) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
            sendShowEndAdMessage();
            finish();
            return;
        }

        bidInfo = mpFullScreenAdInfo.getBidInfo();
        if (bidInfo == null) {
            if (adListener != null) {
                adListener.onAdClosed();
            }
            sendShowEndAdMessage();
            finish();
            return;
        }


        // The ad unit id is re-read from the info object, and onDestroy unregisters with this
        // value.
        adUnitId = mpFullScreenAdInfo.getAdUnitId();
        muted = mpFullScreenAdInfo.isMute();
        // A muted device overrides an unmuted configuration, but never the other way round.
        if (!muted) {
            muted = Audio.isAudioSilent(this);
        }
        rewardType = mpFullScreenAdInfo.getIsRewared();
        eventMessage = mpFullScreenAdInfo.getInnerSendEventMessage();
        adListener = mpFullScreenAdInfo.getTpInnerAdListener();
        skipTime = mpFullScreenAdInfo.getSkipTime();
        canSecondCardFullClick = mpFullScreenAdInfo.isCanSecondCardFullClick();
        // Replaces the event sender from the info with one bound to this activity, so every later
        // report goes through this instance.
        eventMessage = new InnerSendEventMessage(this, adUnitId, payloadInfo);
        muteButton = (ImageView) findViewById(ResourceUtils.getViewIdByName(this, "tp_img_mute"));
        muteButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(ResourceUtils.getViewIdByName(this, "tp_img_close"));
        closeLayout = (LinearLayout) findViewById(ResourceUtils.getViewIdByName(this, "tp_layout_close"));
        closeButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        // Only rewarded ads keep the close layout; other ads close through the close button or
        // skip.
        if (rewardType != 1) {
            closeLayout.setVisibility(View.GONE);
        }

        TextView adLogoView = (TextView) findViewById(ResourceUtils.getViewIdByName(this, "tp_tv_ad"));
        // The ad label gets its own click listener, constructed with this activity.
        adLogoView.setOnClickListener(new ChoseClickListener(this));

        actionView = (FullScreenActionView) findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_action"));
        actionView.interactionListener = actionListener;
        // Fills the action bar with the same icon, title, description and CTA fallbacks as
        // showEndCard, with extra null checks on the ad.
        if (bidInfo != null) {
            actionView.bidCn = bidInfo;
            TPPayloadInfo.SeatBid.BidCn.Downloadapp downloadApp = bidInfo.getDownloadapp();
            TPPayloadInfo.SeatBid.BidCn.Ad actionAd = bidInfo.getAd();
            bidInfo.getAction();
            actionView.interactType = bidInfo.getInteract_type();
            String appIcon = downloadApp != null ? downloadApp.getApp_icon() : "";
            if (TextUtils.isEmpty(appIcon) && actionAd != null) {
                TPPayloadInfo.SeatBid.BidCn.Ad.Images logo = actionAd.getLogo();
                if (logo != null) {
                    appIcon = logo.getUrl();
                }
            }
            if (TextUtils.isEmpty(appIcon)) {
                actionView.iconView.setVisibility(View.GONE);
            } else {
                InnerImageLoader.getInstance().loadImage(actionView.iconView, appIcon);
            }
            String appName = downloadApp != null ? downloadApp.getApp_name() : "";
            if (TextUtils.isEmpty(appName) && actionAd != null) {
                appName = actionAd.getTitle();
            }
            if (TextUtils.isEmpty(appName)) {
                actionView.titleView.setVisibility(View.GONE);
            } else {
                actionView.titleView.setText(appName);
            }
            String appIntro = "";
            if (downloadApp != null) {
                appIntro = downloadApp.getApp_intro();
            }
            if (TextUtils.isEmpty(appIntro) && actionAd != null) {
                appIntro = actionAd.getDesc();
            }
            if (TextUtils.isEmpty(appIntro)) {
                actionView.descView.setVisibility(View.GONE);
            } else {
                actionView.descView.setText(appIntro);
            }
            String ctaText;
            if (bidInfo.getInteract_type() == 3) {
                ctaText = "立即下载";
            } else {
                ctaText = actionAd != null ? actionAd.getCta() : null;
                if (TextUtils.isEmpty(ctaText)) {
                    ctaText = "立即查看";
                }
            }
            actionView.downloadButton.setText(ctaText);
            TPPayloadInfo.Ext ext = payloadInfo.getExt();
            if (ext != null) {
                TPPayloadInfo.Ext.CnSplashConfig cnSplashConfig = ext.getCn_splash_config();
                // Click type 3 turns on the slide view. Its gesture detector uses the configured
                // slide-up distance, and it reports through the shared actionListener.
                if (cnSplashConfig != null && cnSplashConfig.getClick_type() == 3) {
                    FullScreenSlideView slideView = actionView.slideView;
                    int slideUpDistance = cnSplashConfig.getSlide_up_distance();
                    slideView.interactionListener = actionListener;
                    slideView.bidCn = bidInfo;
                    slideView.interactType = bidInfo.getInteract_type();
                    slideView.gestureDetector = new GestureDetector(slideView.context,
                            new ShakeGestureListener(slideView, slideUpDistance));
                    slideView.setOnClickListener(new SlideButtonClickListener(slideView));
                    slideView.setOnTouchListener(new SlideTouchListener2(slideView));
                    actionView.slideView.setVisibility(View.VISIBLE);
                }
                // Click area 2 makes the whole action view clickable through its own listener.
                if (cnSplashConfig != null && cnSplashConfig.getClick_area() == 2) {
                    actionView.setOnClickListener(new clearPhoneButton(actionView, actionListener, bidInfo));
                }
            }
        }

        // The listener for the action view's other clicks is constructed with this activity.
        actionView.setOnActionOtherClickListener(new ActivityActionOtherClickListener(this));

        countdownView = (TextView) findViewById(ResourceUtils.getViewIdByName(this, "tp_tv_countdown"));
        countdownView.setOnClickListener(this);

        endCardImage = (ImageView) findViewById(ResourceUtils.getViewIdByName(this, "tp_img_endcard"));
        secondEndCard = (InnerSecondEndCardView) findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_second_endcard"));
        blurImage = (ImageView) findViewById(ResourceUtils.getViewIdByName(this, "tp_img_blur"));
        rootLayout = findViewById(ResourceUtils.getViewIdByName(this, "tp_inner_activity_main"));

        endCardImage.setOnClickListener(this);

        findViewById(ResourceUtils.getViewIdByName(this, "tp_layout_ad")).setOnClickListener(this);

        blurImage.setOnClickListener(this);

        mediaView = (TPInnerMediaView) findViewById(
                ResourceUtils.getViewIdByName(this, "tp_inner_mediaview"));

        // The image URL is read before the ad type is checked, so both image and video ads can use
        // it for the end card and blur.
        TPPayloadInfo.SeatBid.BidCn.Ad ad = bidInfo.getAd();
        if (ad != null) {
            List<TPPayloadInfo.SeatBid.BidCn.Ad.Images> images = ad.getImages();

            // Only the first image is used, and only when its URL is non-empty.
            if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).getUrl())) {
                imageUrl = images.get(0).getUrl();
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                InnerImageLoader.getInstance().loadImage(imageUrl, new BlurImageListener(this));
            }
        }


        // The show start is reported before the ad-type branch, so even the early exits below have
        // already reported it.
        eventMessage.sendShowAdStart();

        // Built here, so every later tracking call and click macro uses this map.
        trackParams = TrackingUrls.buildMacroMap(payloadInfo);

        //没有广告内容时上报结束并返回
        TPPayloadInfo.SeatBid.BidCn.Ad adDetail = bidInfo.getAd();
        if (adDetail == null) {
            sendShowEndAdMessage();
            return;
        }
        TPPayloadInfo.SeatBid.BidCn.Ad.Video imageVideo = adDetail.getVideo();
        // Any ad type other than 2 takes the image path; type 2 takes the video path.
        if (adDetail.getAdtype() != 2) {
            if (!TextUtils.isEmpty(imageUrl)) {
                trackPosition = "endcard01";
                //展示尾帧
                endCardImage.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.GONE);

                InnerImageLoader.getInstance().loadImage(endCardImage, imageUrl);

                //计时器开始
                InnerTaskManager.getInstance().getThreadHandler().postDelayed(countdownRunnable, 1000);
                // The impression is tracked and onAdImpression fired as soon as the image is
                // requested, not when it finishes loading.
                TrackingUrls.trackImpression(bidInfo, eventMessage, trackParams);

                if (adListener != null) {
                    adListener.onAdImpression();
                }
            } else {
                // A non-video ad without an image URL has nothing to show, so the end is reported
                // and the activity finishes.
                sendShowEndAdMessage();
                finish();
            }
            return;
        }
        //展示视频
        mediaView.setVideoConfig(bidInfo, actionListener);
        //保存视频的毛玻璃帧图，以便后面切换尾帧使用
        try {
            // A failure while reading or blurring the frame is caught and logged, and playback
            // still continues.
            Bitmap videoFrame = getVideoFrame();
            if (videoFrame != null) {
                blurBitmap = BitmapUtil.blurBitmap(this, videoFrame);
                if (blurBitmap != null) {
                    blurImage.setImageBitmap(blurBitmap);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The player is muted before updateMuteState runs, which also syncs the button icon.
        mediaView.setIsMute(muted);
        updateMuteState();

        // The player listener is given this activity, and the player's clicks go to onClick as
        // "background".
        mediaView.setOnPlayerListener(new VideoPlayerListener(this));
        mediaView.setOnClickListener(this);
    }

    /**
     * Reports click start, notifies the listener, performs the jump for the type and reports click
     * end. Returns false only when the jump throws out of the switch; result code 1 means success
     * and 32 means failure.
     */
    public boolean handleJumpAction(String url, int type, String clickType) {
        boolean jumpSucceeded = true;
        if (eventMessage != null) {
            // Uses the last touch position from dispatchTouchEvent and the current trackPosition.
            eventMessage.sendClickAdStart(touchX, touchY,
                    trackPosition, clickType);
        }

        if (adListener != null) {
            adListener.onAdClicked();
        }

        try {
            // Types: 4 is a deep link with landing-page fallback, 2 a landing page, 6 an external
            // view intent, 3 a download dialog and 5 a mini program. Any other type only produces
            // the start and end reports.
            switch (type) {
                case 4:
                    //尝试打开 deeplink
                    boolean jumpResult = false;
                    // tryOpenUrl catches its own failures, so a failed deep link falls through to
                    // the landing page instead of reaching the outer catch.
                    jumpResult = tryOpenUrl(this, url);
                    if (!jumpResult) {

                        TPPayloadInfo.SeatBid.BidCn.Action action = bidInfo.getAction();
                        if (action == null) {
                            break;
                        }
                        String lungchingUrl = action.getLandingpage_url();

                        if (!TextUtils.isEmpty(lungchingUrl)) {
                            //尝试打开 落地页
                            openLandingPage(this, lungchingUrl);
                        }
                    }
                    break;
                // Errors from starting the landing page reach the outer catch and are reported
                // with code 32.
                case 2:
                    openLandingPage(this, url);
                    break;
                // Starts the view intent only if some activity resolves it. Errors are caught
                // locally, so this case never changes the reported result.
                case 6:
                    try {
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        it.setData(uri);
                        if (it.resolveActivity(getPackageManager()) != null) {
                            startActivity(it);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The dialog receives its own action listener and download callbacks; the click is
                // reported as successful once the dialog is shown.
                case 3:
                    //弹下载弹框
                    dialog = new ApkConfirmDialog(this, bidInfo, new AdCreativeHolder.ActionListener() {
                        @Override
                        public void onTouch(int x, int y, int touchType) {

                        }

                        @Override
                        public void onClose() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onJump(String url, int integer, String eventType) {
                            // Jump requests from inside the dialog re-enter handleJumpAction, so
                            // each one is reported as a separate click.
                            handleJumpAction(url, integer, eventType);
                        }
                    }, new ApkDownloadManager.ApkAdOptions() {
                        @Override
                        public void onSuccess() {
                            // A successful download reports the download-finish tracking for the
                            // bid.
                            TrackingUrls.trackDownloadFinish(bidInfo, trackParams);
                        }

                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onCancel() {
                            TrackingUrls.trackDownloadStart(bidInfo, trackParams);
                        }
                    });
                    dialog.show();

                    break;
                // The mini-program callback only receives false, and then falls back to the bid's
                // landing page URL if there is one.
                case 5:
                    launchWxMiniProgram(this, new ActionCallback() {
                        @Override
                        public void onResult(boolean succeeded) {
                            if (!succeeded) {
                                TPPayloadInfo.SeatBid.BidCn.Action action = bidInfo.getAction();
                                if (action != null) {
                                    String landingpage_url = action.getLandingpage_url();
                                    if (!TextUtils.isEmpty(landingpage_url)) {
                                        openLandingPage(InnerActivity.this, landingpage_url);
                                    }
                                }
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
            // Any throwable from the jump marks the result as failed instead of crashing the
            // activity.
            InnerLog.v("InnerSDK", "onJumpAction:" + throwable.getMessage());
            jumpSucceeded = false;
        }

        if (eventMessage != null) {
            eventMessage.sendClickAdEnd(jumpSucceeded ? 1 : 32, touchX, touchY,
                    trackPosition, clickType);
        }
        return jumpSucceeded;
    }

    /**
     * Opens the URL either in an external browsable view or in InnerWebViewActivity with the URL
     * and payload as extras, depending on the SDK setting.
     */
    public void openLandingPage(Context context, String urlString) {
        boolean jumpWebViewOutSide = InnerSdk.isJumpWebViewOutSide();
        Intent intent;
        if (jumpWebViewOutSide) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);

        } else {
            intent = new Intent(context, InnerWebViewActivity.class);
            intent.putExtra("inner_adx_url", urlString);
            intent.putExtra("inner_adx_tp", payloadInfo);
        }
        // The new-task flag is applied to both the external and the in-app intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launches the release version of the mini program named by the bid's wxoid and wxp through
     * the WeChat open SDK. The callback only ever receives false: for a missing app id, action or
     * fields, or a throwable.
     */
    public void launchWxMiniProgram(Context ctx, final ActionCallback callback) {
        String wxId = GlobalInner.getInstance().getWxAppId();
        if (TextUtils.isEmpty(wxId)) {
            callback.onResult(false);
            return;
        }

        try {
            TPPayloadInfo.SeatBid.BidCn.Action action = bidInfo.getAction();
            if (action == null) {
                callback.onResult(false);
                return;
            }

            String wxoid = action.getWxoid();
            String wxp = action.getWxp();


            // Both the program user name and the path are required; if either is empty, the
            // fallback runs.
            if (TextUtils.isEmpty(wxoid) || TextUtils.isEmpty(wxp)) {
                callback.onResult(false);
                return;
            }

            // The invoke attempt is tracked before the SDK call, so it is counted even if sendReq
            // throws.
            TrackingUrls.trackWxInvokeAttempts(bidInfo, trackParams);
            IWXAPI api = WXAPIFactory.createWXAPI(ctx, wxId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxoid;
            req.path = wxp;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // The send result is ignored, so a request that was sent but failed does not trigger
            // the landing-page fallback.
            api.sendReq(req, new SendReqCallback() {
                @Override
                public void onSendFinish(boolean result) {
                    //发送结果不做处理
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            callback.onResult(false);
        }
    }

    /**
     * Starts a view intent for the deep link. Returns false for an empty URL or when starting
     * throws, for example when nothing handles the link.
     */
    public boolean tryOpenUrl(Context context, final String urlString) {
        boolean jumpSucceeded = true;
        // The attempt is tracked on every call, even for an empty URL; success is tracked only
        // after a successful start.
        TrackingUrls.trackDeeplinkAttempt(bidInfo, trackParams);
        try {
            if (!TextUtils.isEmpty(urlString)) {
                Uri uri = Uri.parse(urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                jumpSucceeded = false;
            }
        } catch (Throwable throwable) {
            jumpSucceeded = false;
            throwable.printStackTrace();
        }
        if (jumpSucceeded) {
            TrackingUrls.trackDeeplinkSuccess(bidInfo, trackParams);
        }
        return jumpSucceeded;
    }

    /**
     * Result callback for jumps whose outcome is decided inside the called method, used here by
     * the mini-program launch.
     */
    public interface ActionCallback {
        void onResult(boolean successed);
    }

    /**
     * Runs before any child view handles the event, so touchX and touchY already hold this event's
     * position when onClick or a jump reports it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        String msg = "You click at x = " + ev.getX() + " and y = " + ev.getY();

        touchX = ev.getX();
        touchY = ev.getY();
        InnerLog.v(msg);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        // Passes the new intent to the analytics push helper after the default handling.
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * Matches the clicked view by looking up each id by resource name. Views with no matching
     * branch, such as the ad layout and blur image, only reach the analytics call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Mute toggles the state, reports a "mute" click and applies the new state to the icon and
        // player.
        if (id == ResourceUtils.getViewIdByName(this, "tp_img_mute")) {
            muted = !muted;
            eventMessage.sendUnClickable(touchX, touchY, trackPosition, "mute");
            updateMuteState();
        } else if (id == ResourceUtils.getViewIdByName(this, "tp_layout_close") || id == ResourceUtils.getViewIdByName(this, "tp_img_close")) {
            //直接关闭整个播放页面
            eventMessage.sendUnClickable(touchX, touchY, trackPosition, "close");
            closeAd();

        } else if (id == ResourceUtils.getViewIdByName(this, "tp_tv_countdown")) {
            // Before skipTime is reached, a countdown click is only reported as "time" and the ad
            // stays open.
            if (skippable) {
                eventMessage.sendUnClickable(touchX, touchY, trackPosition, "skip");
                closeAd();
            } else {
                eventMessage.sendUnClickable(touchX, touchY, trackPosition, "time");
            }
        } else if (id == ResourceUtils.getViewIdByName(this, "tp_img_endcard") || id == ResourceUtils.getViewIdByName(this, "tp_inner_mediaview")) {
            // Clicks on the end-card image or the player are only reported as "background" and do
            // not jump.
            eventMessage.sendUnClickable(touchX, touchY, trackPosition, "background");
        }
        // Every click reaches the analytics view-click tracking, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Picks the icon from the muted flag and applies the same flag to the player when there is
     * one.
     */
    public final void updateMuteState() {
        muteButton.setBackgroundResource(
                muted ? R.drawable.tp_inner_video_mute : R.drawable.tp_inner_video_no_mute);
        if (mediaView != null) {
            mediaView.setMute(muted);
        }
    }

    @Override
    public void onResume() {
        // Starts playback only when the player is not already playing, so resuming does not
        // restart a running video.
        if (mediaView != null && !mediaView.isPlaying()) {
            mediaView.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the player so a backgrounded ad does not keep playing.
        if (mediaView != null) {
            mediaView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Set first, so a countdown tick that runs during teardown returns at once.
        destroyed = true;
        // Removes the registration that onCreate looked up under this ad unit id.
        InnerFullScreenMgr.InnerFullscreenAdMessager.getInstance().unRegister(adUnitId);
        if (mediaView != null) {
            mediaView.release();
        }
        // The bitmap is nulled after recycling so no later code can show a recycled bitmap.
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (4 == keyCode) {
            // Returning true consumes the back key, so the default handling never finishes the
            // activity; every other key keeps the default behavior.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Static setter that writes the field and returns the written value, so a caller can use it
     * inline; the two setters below work the same way.
     */
    public static boolean setSkippable(final InnerActivity innerActivity, final boolean skippable) {
        innerActivity.skippable = skippable;
        return skippable;
    }

    public static boolean setEndCardShown(final InnerActivity innerActivity, final boolean endCardShown) {
        innerActivity.endCardShown = endCardShown;
        return endCardShown;
    }

    public static boolean setRewarded(final InnerActivity innerActivity, final boolean rewarded) {
        innerActivity.rewarded = rewarded;
        return rewarded;
    }
}
