/*
 * Shows a full-screen dialog fragment that asks the logged-in user to finish their profile, filled
 * from the login user service with the completion percent, the avatar with a border, and three
 * actions. Building the content view stores the current time in shared preferences, and the
 * no-tips action stores a boolean flag; other code can read both. The edit action routes to the
 * profile editor before dismissing. The user-info view overrides do nothing, call the base dialog
 * class, or delegate to the UserInfoViewDefaults helpers, and injectComponent wires the presenter
 * through the user component.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import imaging.glide.transform.border.BorderTransform;

import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import com.jess.arms.di.component.AppComponent;
import app.media.api.util.DensityUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CompleteInfoTipsPop extends YiQiBaseDialogFragment<UserInfoPresenter> implements UserInfoView {

    public Button toEditButton;
    public ImageButton closeButton;
    public ImageView headerImage;
    public Button noTipsButton;
    public TextView percentText;

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_complete_info_tips, container, false);
        closeButton = view.findViewById(R.id.bt_cancel);
        noTipsButton = view.findViewById(R.id.btn_no_tips);
        toEditButton = view.findViewById(R.id.btn_to_edit);
        percentText = view.findViewById(R.id.tv_percent);
        headerImage = view.findViewById(R.id.iv_header);
        // The progress value is shown with a percent sign appended, so 80 displays as 80%.
        percentText.setText(LoginUserService.getInstance().getCompleteProgress() + "%");
        // The no-tips button is offered only to users the login service reports as male; for
        // everyone else it is GONE.
        noTipsButton.setVisibility(LoginUserService.getInstance().isMale() ? View.VISIBLE : View.GONE);
        // Written each time the content view is built, recording the show time in milliseconds
        // since the epoch.
        SPHelper.setLongSF(getContext(), "showCompleteTipsDialogTime", System.currentTimeMillis());

        Glide.with(headerImage).load(LoginUserService.getInstance().getAvatar())
                .apply(new RequestOptions().transform(new BorderTransform((int) DensityUtil.dp2px(getContext(), 6F), view.getResources().getColor(R.color.color_FFFFFF))))
                .into(headerImage);

        noTipsButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                SPHelper.setBooleanSF(getContext(), "showCompleteTipsDialog", true);
                dismiss();
            }
        });
        toEditButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The activity is read and the route started before dismiss(), while the fragment
                // is still attached.
                RouteNavigator.openEditInfo(getActivity(), 0, LoginUserService.getInstance().getId(), false);
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Dimming is turned off and the shading comes from the window background color
                // instead; with MATCH_PARENT width and height, the window covers the whole screen
                // and its content sits at the bottom.
                window.setDimAmount(0.0f);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation);
                window.setBackgroundDrawableResource(R.color.color_66000000);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this fragment as its view and injects this instance
        // through it.
        UserComponentImpl.builder().appComponent(appComponent).view(this).build().injectCompleteInfoTipsPop(this);
    }

    @Override
    public void showTipDialog(boolean cancelable) {
        super.showTipDialog(cancelable);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onResult(int requestCode, Object data) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is created, so the frameless style applies to it.
        setStyle(STYLE_NO_FRAME, R.style.FragmentDialog);
    }

    @Override
    public void finishPage() {
        UserInfoViewDefaults.finishPage(this);
    }

    @Override
    public void onUserInfoLoaded() {
        UserInfoViewDefaults.onUserInfoLoaded(this);
    }

    @Override
    public void onUserInfoChanged(int type) {
        UserInfoViewDefaults.onUserInfoChanged(this, type);
    }

    @Override
    public void hideLoading() {
        UserInfoViewDefaults.hideLoading(this);
    }

    @Override
    public void showLoading() {
        UserInfoViewDefaults.showLoading(this);
    }
}
