/*
 * Shows an empty-state placeholder that fills its parent: an image, a message and, for holders
 * built with hasAction, a tappable tip that opens a main tab. setData picks the texts and the
 * message weight from the logged-in user's gender flag, then applies the shared text sizes,
 * colours, margin and padding on every bind. The data and position arguments are not read.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.jsbridge.RouteNavigator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.trend.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EmptyViewHolder extends BaseHolder<Object> {


    public ImageView emptyImage;
    public TextView emptyText;
    public TextView tipText;

    /**
     * Fixed at construction; setData reads it to decide whether the tip is shown and given a click
     * handler.
     */
    public boolean hasAction;

    /** Without the tip button: only the message. */
    public EmptyViewHolder(View itemView) {
        this(itemView, false);
    }

    public EmptyViewHolder(View itemView, boolean hasAction) {
        super(itemView);
        this.hasAction = hasAction;
        // The item view must already carry layout params, since they are read and changed in place
        // rather than created; both dimensions become MATCH_PARENT so the placeholder spans the
        // list area.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(layoutParams);
        emptyImage = (ImageView) itemView.findViewById(R.id.ivEmpty);
        emptyText = (TextView) itemView.findViewById(R.id.tvEmpty);
        tipText = (TextView) itemView.findViewById(R.id.tvTip);
    }

    @Override
    public void setData(@NonNull Object data, int position) {
        if (hasAction) {
            tipText.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.drawable.ic_empty_trend);
            // A male user gets a bold message with a prompt towards recommended trends; anyone
            // else gets a normal-weight message with a prompt about following chat users.
            if (LoginUserService.getInstance().isMale()) {
                emptyText.setText(R.string.empty_like_trend);
                emptyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tipText.setText(R.string.go_see_recommend_trend);
            } else {
                emptyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                emptyText.setText(R.string.empty_follow_trend);
                tipText.setText(R.string.follow_chat_user);
            }
            tipText.setBackgroundResource(R.drawable.selector_empty_holder_btn_bg);
            // A new listener replaces the old one on each bind; for either gender flag the tap
            // opens main tab 1 with sub-position 1, then the click is passed to the analytics
            // auto-track helper.
            tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (LoginUserService.getInstance().isMale()) {
                        RouteNavigator.openMainTab(itemView.getContext(), 1, 1);
                    } else {
                        RouteNavigator.openMainTab(itemView.getContext(), 1, 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // Without an action the tip is hidden with GONE so it takes no space, leaving only the
            // normal-weight message.
            emptyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tipText.setVisibility(View.GONE);
        }
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        emptyText.setTextColor(Color.parseColor("#24060F"));

        // The cast requires the tip's parent to be a LinearLayout, and these values are applied
        // even when the tip is hidden. Sizes in dp are converted for the screen density, so 30dp
        // comes out at about 60px on a screen of density 2.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipText.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(itemView.getContext(), 30);
        params.gravity = Gravity.CENTER;
        tipText.setLayoutParams(params);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tipText.setTextColor(Color.parseColor("#3C70FF"));
        tipText.setPadding(DensityUtil.dpToPx(itemView.getContext(), 30),
                DensityUtil.dpToPx(itemView.getContext(), 16),
                DensityUtil.dpToPx(itemView.getContext(), 30),
                DensityUtil.dpToPx(itemView.getContext(), 16));

    }
}
