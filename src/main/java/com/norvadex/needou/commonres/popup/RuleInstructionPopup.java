/*
 * Shows a titled block of rule text in a centered dialog fragment, with a back icon that closes
 * it. The text comes from a PopupConfig, which may be set before or after the views exist.
 * setConfig stores it and tries to bind, and onViewCreated binds again once the views are found,
 * so whichever happens last fills the text. onStart resizes the window each time the fragment
 * starts, and the remaining overrides report lifecycle and visibility changes to the Sensors Data
 * analytics tracker.
 */
package com.norvadex.needou.commonres.popup;

import app.media.api.ScreenUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norvadex.needou.commonres.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class RuleInstructionPopup extends DialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    public TextView titleView;
    public TextView contentView;
    public ImageView backView;
    public PopupConfig config;
    public RuleInstructionPopup() {
    }

    /**
     * Does anything only once the dialog and its window exist, which is why onStart calls it;
     * earlier calls are ignored.
     */
    public final void updateWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is the screen width minus 92 dp. For example, on a 1080 px wide screen at
                // density 3, this is 1080 - 276 = 804 px, while the height follows the content.
                int width = (int) ScreenUtils.getScreenWidth(getContext()) - (int) ScreenUtils.dp2px(getContext(), 92.0F);
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Binds only when both the views and the config are present; titleView stands in for
     * contentView because onViewCreated sets both together.
     */
    public final void bindContent() {
        if (titleView != null && config != null) {
            titleView.setText(config.title);
            contentView.setText(config.message);
        }
    }

    public static class PopupConfig {
        public CharSequence title;
        public CharSequence message;
        /**
         * Not set by the constructor, so assign it directly; it is called only when the back icon
         * is tapped, not when the dialog closes some other way.
         */
        public DismissListener dismissListener;
        public PopupConfig(CharSequence title, CharSequence message) {
            this.title = title;
            this.message = message;
        }
    }

    public void setConfig(PopupConfig config){
        this.config = config;
        bindContent();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the window gets its content, so this runs
        // here, before the view is inflated.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(getDialog().getWindow() != null){
                getDialog().getWindow().setBackgroundDrawableResource(R.drawable.shape_rule_popup_bg);
            }
        }
        return inflater.inflate(R.layout.popup_rule_insturction,container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindowLayout();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        backView = view.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               // The listener runs before dismiss, while the fragment is still attached.
               if(config != null){
                   if(config.dismissListener != null){
                       config.dismissListener.onDismiss();
                   }
               }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Covers a config that was set before the views existed, when the earlier bind skipped
        // because titleView was still null.
        bindContent();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
