/*
 * Shows a second end card with an icon, name, description, get button, click cover and close
 * button, inflated and bound when the view is constructed. The close button calls the interaction
 * listener's onClose. The get button calls onJump with a URL chosen from the bid's action by
 * interact type. A detach listener sets the detached flag once the view leaves its window. bidCn
 * must be set before the get button is tapped, because both the click and the URL lookup
 * dereference it.
 */
package com.tp.adx.sdk.ui.views.reward;

import ad.download.ui.widget.creative.AdCreativeHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.util.ResourceUtils;

public class InnerSecondEndCardView extends FrameLayout {
    public ImageView iconView;//图标
    public TextView nameView;//名字
    public Button getButton;//按钮
    public TextView descView;//描述
    public LinearLayout clickCover;//点击遮罩
    public ImageView closeButton;//关闭按钮

    // view 从窗口移除后置为 true
    public boolean detached;
    // 结束卡已展示过
    public boolean shown;
    //监听，用于关闭和点击
    public AdCreativeHolder.ActionListener interactionListener;
    /**
     * Source of the interact type and action URLs; it is read only on a get-button click, not at
     * construction.
     */
    public TPPayloadInfo.SeatBid.BidCn bidCn;


    public InnerSecondEndCardView(Context context) {
        super(context);
        initView(context);
    }

    public InnerSecondEndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Static setter that writes the flag and returns the same value for use inside an expression.
     */
    public static boolean setDetached(InnerSecondEndCardView view, boolean detached) {
        view.detached = detached;
        return detached;
    }


    public void initView(Context context) {
        inflate(context, ResourceUtils.getLayoutIdByName(context, "tp_inner_layout_second_endcard"), this);
        iconView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_img_endcard_icon"));
        clickCover = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_click_cover"));
        descView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_tv_endcard_desc"));
        closeButton = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_btn_endcard_close"));
        // Close needs only the listener and does not touch bidCn, so it works before any bid is
        // set.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        nameView = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_tv_endcard_name"));
        getButton = findViewById(ResourceUtils.getViewIdByName(context, "tp_inner_btn_endcard_get"));
        getButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (interactionListener != null) {
                    // Passes the URL chosen by interact type, the type itself and "button" as the
                    // source of the click.
                    interactionListener.onJump(getUrlByInteractType(), bidCn.getInteract_type(), "button");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only the detach callback does any work; attaching back to a window does not clear the
        // flag.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached = true;
            }
        });
    }


    /**
     * Returns "" when the bid has no action. Otherwise types 2, 3, 4 and 6 pick the landing page,
     * app download, deeplink and quick app URLs; for example, type 4 returns the action's deeplink
     * URL.
     */
    public String getUrlByInteractType() {
        TPPayloadInfo.SeatBid.BidCn.Action action = bidCn.getAction();
        if (action == null) {
            return "";
        }
        String url = "";
        int interactType = bidCn.getInteract_type();
        switch (interactType) {
            // Default is grouped with 0, 1 and 5, so any unlisted type also leaves the URL as "".
            default:
            case 0:
            case 1:
            case 5:
                break;
            case 6:
                url = action.getQuick_app_url();
                break;
            case 2:
                url = action.getLandingpage_url();
                break;
            case 3:
                url = action.getApp_download_url();
                break;
            case 4:
                url = action.getDeeplink_url();
                break;
        }
        return url;
    }
}
