/*
 * Shows a group-invite dialog built from JSON passed in the "object" intent extra, which Gson
 * parses into GroupInviteJoinDta. initData looks up the views first, then parses, then binds,
 * because bindInviteData writes to those views and reads inviteData. Depending on the action type,
 * the pulsing confirm button joins the group through the presenter, opens the group info page, or
 * asks the presenter to load a link with request code 200. onResult with code 200 then switches
 * the dialog to its group action and stops the pulse. Every close path goes through closePage,
 * which finishes the activity.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.dialog.GroupInviteJoinDta;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @describe : 邀请加群弹窗
 */
@Route(path = "/message/red_packet_join_group")
public class JoinGroupInviteDialogActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * Parsed invite payload, read by binding, by both click handlers and by onResult, which also
     * changes its action type.
     */
    public GroupInviteJoinDta inviteData;
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView titleText;
    public TextView descText;
    public TextView confirmText;
    public TextView tipsText;
    public TextView rewardText;
    public ImageView cancelImage;
    // 按钮呼吸动画
    public ObjectAnimator pulseAnimator;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_join_group_invite;
    }

    /**
     * Precondition: the "object" extra must hold the invite JSON, because Gson returns null for a
     * null string and binding reads inviteData directly.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        String dataStr = getIntent().getStringExtra("object");
        inviteData = new Gson().fromJson(dataStr, GroupInviteJoinDta.class);
        bindInviteData();
    }

    /**
     * Caches the views that bindInviteData and onResult use, so it must run before either of them.
     */
    public final void initView(){
        avatarImage = (ImageView) findViewById(R.id.ivUserAvatar);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        titleText = (TextView) findViewById(R.id.tvTitle);
        rewardText = (TextView) findViewById(R.id.tvReward);
        tipsText = (TextView) findViewById(R.id.tvTips);
        descText = (TextView) findViewById(R.id.tvDesc);
        confirmText = (TextView) findViewById(R.id.tvConfirm);
        cancelImage = (ImageView) findViewById(R.id.ivCancel);
    }

    public final void bindInviteData(){
        // The 4dp corner radius is converted to pixels for the current screen density.
        GlideUtil.loadRoundImage(inviteData.getAvatar(),avatarImage, DensityUtil.dpToPx(this,4));
        userNameText.setText(inviteData.getNickName());
        titleText.setText(inviteData.getTitle());
        // Shows the amount and its unit in one view, with size 48 for the number and 18 for the
        // unit.
        SDKTextUtils.setTextSize(rewardText,inviteData.getNum(),48,
                inviteData.getUnit(),18);
        descText.setText(inviteData.getDesc());
        // Tips are hidden for action type 1, the link action, and shown for every other type;
        // onResult shows them again once the link action reports code 200.
        tipsText.setVisibility(inviteData.getActionType() == 1 ? View.GONE:View.VISIBLE);
        // An empty or null statusDesc keeps whatever text the tips view already has.
        if(!TextUtils.isEmpty(inviteData.getStatusDesc())) {
            tipsText.setText(inviteData.getStatusDesc());
        }

        // Scale runs 0.9 → 1.1 → 0.9, so each 800 ms cycle ends at its starting size and the
        // infinite repeat loops without a jump.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 0.9f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 0.9f);
        // 创建属性动画
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(confirmText, scaleXHolder, scaleYHolder);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);  // 无限循环
        pulseAnimator.setDuration(800);  // 0.8秒一个周期
        pulseAnimator.start();

        confirmText.setText(inviteData.getFirstBtnTitle());
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //去群聊或者自定义的链接
                if(inviteData.getActionType() == 0){
                    if(inviteData.getEnableVisitor() == 1) {
                        presenter.joinGroup(inviteData.getGroupId(),inviteData.getGroupName(),inviteData.getGroupFaceUrl());
                    }else{
                        RouteNavigator.openGroupInfo(JoinGroupInviteDialogActivity.this,inviteData.getGroupId(),inviteData.getGroupName(),inviteData.getGroupFaceUrl());
                        closePage();
                    }
                }else if (inviteData.getActionType() == 1) {
                    if(presenter != null){
                        presenter.loadCommon(200,inviteData.getActionLink(),
                                inviteData.getActionParams());
                    }
                }
                // Click tracking runs after whichever branch was taken.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                closePage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only code 200 is handled. Setting the action type to 0 sends the next confirm tap down the
     * group branch, the button text changes from firstBtnTitle to btnTitle, the tips appear and
     * the pulse stops. Every other code is ignored.
     */
    @Override
    public void onResult(int r,Object arg) {
        if(r == 200){
            inviteData.setActionType(0);
            confirmText.setText(inviteData.getBtnTitle());
            tipsText.setVisibility(View.VISIBLE);
            if(pulseAnimator != null && pulseAnimator.isStarted()){
                pulseAnimator.cancel();
            }
        }
    }

    /**
     * Dagger injects the presenter here, and the confirm handler relies on it.
     */
    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Each toast message is also passed to ErrorLogger before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean isFinishActivity) {
        super.showTipDialog(isFinishActivity);
    }

    @Override
    public String getResString(int nameStr) {
        return super.getResString(nameStr);
    }

    /**
     * Hides both in-app message notice banners each time the dialog comes to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void enterCallState() {
        CallActivityHelper.enterCallState(this);
    }

    @Override
    public void exitCallState() {
        CallActivityHelper.exitCallState(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * The animator repeats forever, so it is cancelled here to stop it driving confirmText once
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(pulseAnimator != null && pulseAnimator.isStarted()){
            pulseAnimator.cancel();
        }
    }
}
