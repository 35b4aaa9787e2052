/*
 * Turns itself into a splash-ad container by inflating a countdown layout into this view and
 * keeping references to its render area, countdown, skip and close views. Both the skip area and
 * the close button end by calling the ad listener's onAdClosed, but only the close button first
 * sends a close event. The skip time starts at five and is replaced only by a positive value from
 * the payload's CN splash config, which is read once while the view is built.
 */
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.ResourceUtils;

public class SplashAdView extends RelativeLayout {

    public LinearLayout renderLayout;
    public CountDownAnimiView countdownView;

    public TextView skipText;
    public LinearLayout skipLayout;
    public Button closeButton;

    public Context context;

    /**
     * Default skip time; initView overwrites it only with a positive configured value, so a config
     * of 3 gives 3 while 0 or -1 keeps 5.
     */
    public int skipTime = 5;
    public boolean skipped;
    public boolean ended;
    public TPInnerAdListener adListener;

    public InnerSendEventMessage eventMessage;
    public TPPayloadInfo payloadInfo;

    /**
     * The three fields must be assigned before initView runs, because initView reads payloadInfo
     * directly and the click handlers read the listener and event message.
     */
    public SplashAdView(Context context, TPInnerAdListener adListener, InnerSendEventMessage eventMessage, TPPayloadInfo payloadInfo) {
        super(context);
        this.adListener = adListener;
        this.eventMessage = eventMessage;
        this.payloadInfo = payloadInfo;
        this.initView(context);
    }

    public int totalSeconds = 5;
    public int elapsedSeconds = -1;

    /**
     * Static setter that writes the flag and returns the same value, so a caller can set and test
     * it in one expression.
     */
    public static boolean setSkipped(SplashAdView view, boolean skipped) {
        view.skipped = skipped;
        return skipped;
    }

    public static boolean setEnded(SplashAdView view, boolean ended) {
        view.ended = ended;
        return ended;
    }

    public final void initView(Context context) {
        this.context = context;
        Handler handler = new Handler(Looper.getMainLooper());

        // Passing this as the root attaches the inflated children to this view, which the
        // findViewById lookups below rely on.
        inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_innerlayout_native_countdown"), this);
        renderLayout = findViewById(ResourceUtils.getViewIdByName(this.context, "tp_innerlayout_render"));
        countdownView = findViewById(ResourceUtils.getViewIdByName(this.context, "tp_innertv_countdown"));
        skipText = findViewById(ResourceUtils.getViewIdByName(this.context, "tp_innertv_skip"));
        skipLayout = findViewById(ResourceUtils.getViewIdByName(this.context, "tp_innerlayout_skip"));
        closeButton = findViewById(ResourceUtils.getViewIdByName(this.context, "btn_close_splash"));

        // Skip marks the view as skipped and then notifies the listener, without sending the close
        // event that the close button sends.
        skipLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                skipped = true;
                TPInnerAdListener adListener = SplashAdView.this.adListener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the close with zero coordinates; eventMessage must be non-null here or
                // the click throws.
                SplashAdView.this.eventMessage.sendCloseAd(0, 0);
                TPInnerAdListener adListener = SplashAdView.this.adListener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // 解析CN配置
        TPPayloadInfo.Ext ext = payloadInfo.getExt();
        // Each level is null-checked, so a missing ext or splash config leaves skipTime at its
        // default.
        if (ext != null) {
            TPPayloadInfo.Ext.CnSplashConfig cn_splash_config = ext.getCn_splash_config();
            if (cn_splash_config != null) {
                int skip_time = cn_splash_config.getSkip_time();
                if (skip_time > 0) {
                    // 超时时间>0才配置，否则用默认
                    skipTime = skip_time;
                }

            }
        }
    }



    public void setClose(boolean show) {
    }
}
