/*
 * Builds the action strip of a full-screen ad: initView picks a landscape or portrait layout from
 * the current orientation, inflates it into this view and binds the download button, slide view,
 * title, description and icon. Only the download button asks the interaction listener to jump,
 * passing the URL chosen by interact type, the type itself and the source tag "button". The
 * download button, title, description and icon each report a tap outside the clickable area with a
 * label naming the element that was tapped. That report reads touch coordinates and track position
 * from the activity held by the registered listener.
 */
package com.tp.adx.sdk.ui.views.reward;

import inner.core.listener.ActivityActionOtherClickListener;
import ad.download.ui.widget.creative.AdCreativeHolder;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.ads.AdContent;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.ResourceUtils;

public class FullScreenActionView extends AdContent {

    public FullScreenSlideView slideView;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;


    public AdCreativeHolder.ActionListener interactionListener;
    public int interactType;

    /**
     * Empty interface; the click handlers cast any registered instance to
     * ActivityActionOtherClickListener, so another implementation would throw ClassCastException
     * on the first tap.
     */
    public interface OnActionOtherClickListener {
    }

    public OnActionOtherClickListener actionOtherClickListener;

    public FullScreenActionView(Context context) {
        super(context);
    }

    public FullScreenActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {

        // The orientation is read only when initView runs, so the chosen layout reflects the
        // orientation at that moment.
        int orientation = context.getResources().getConfiguration().orientation;
        String layoutName = "tp_inner_fullscreen_action";
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutName = "tp_inner_fullscreen_action_hor";
        } else {
            layoutName = "tp_inner_fullscreen_action";
        }
        inflate(context, ResourceUtils.getLayoutIdByName(context, layoutName), this);
        // These lookups must follow the inflate call, because the views exist only once the layout
        // is attached under this view.
        downloadButton = findViewById(ResourceUtils.getViewIdByName(context, "tp_btn_download"));
        slideView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_fullscreen_slide"));

        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (interactionListener != null) {
                    // The jump goes first, so the off-area report below still runs whether or not
                    // an interaction listener is set.
                    interactionListener.onJump(getUrlByInteractType(), bidCn.getInteract_type(), "button");
                }
                OnActionOtherClickListener listener = actionOtherClickListener;
                if (listener != null) {
                    // 上报非点击区域的点击
                    InnerActivity activity = ((ActivityActionOtherClickListener) listener).activity;
                    activity.eventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.trackPosition,
                            "button");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Title, description and icon take no jump action; a tap on them only sends the off-area
        // report, tagged "title", "desc" or "icon".
        titleView = findViewById(ResourceUtils.getViewIdByName(context, "tp_title"));
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnActionOtherClickListener listener = actionOtherClickListener;
                if (listener != null) {
                    InnerActivity activity = ((ActivityActionOtherClickListener) listener).activity;
                    activity.eventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.trackPosition,
                            "title");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        descView = findViewById(ResourceUtils.getViewIdByName(context, "tp_desc"));
        descView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnActionOtherClickListener listener = actionOtherClickListener;
                if (listener != null) {
                    InnerActivity activity = ((ActivityActionOtherClickListener) listener).activity;
                    activity.eventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.trackPosition,
                            "desc");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        iconView = findViewById(ResourceUtils.getViewIdByName(context, "tp_img_icon"));
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnActionOtherClickListener listener = actionOtherClickListener;
                if (listener != null) {
                    InnerActivity activity = ((ActivityActionOtherClickListener) listener).activity;
                    activity.eventMessage.sendUnClickable(activity.touchX, activity.touchY, activity.trackPosition,
                            "icon");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Passing null turns off the off-area reports from all four views.
     */
    public void setOnActionOtherClickListener(OnActionOtherClickListener listener) {
        this.actionOtherClickListener = listener;
    }

}
