/*
 * Shows a gift reward panel that slides up from the bottom when its view is built. initView
 * inflates the layout, keeps the title, content, gift image, gift name and send button in public
 * fields, and routes the cancel button to onCancel. The view-contract callbacks forward to
 * CallActivityHelper or to the superclass, and showToast logs the message through ErrorLogger
 * before showing it. onCreate selects a no-title style, and onStart fills the screen with a colour
 * background resource and no dimming.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import app.media.api.ErrorLogger;
import app.framework.core.mvp.ActivityNavigator;
import app.lorsafen.contract.DataModule;
import app.ui.voice.SingleClickListener;
import app.media.api.ScreenUtils;
import app.common.module.ui.call.CallActivityHelper;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent2;

import android.animation.ObjectAnimator;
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

import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;

public class ChatRewardsDialog extends YiQiBaseDialogFragment<MainPresenter> implements DataModule {
	public TextView tvGiftName;
	public ImageView ivGiftPhoto;
	public Button btnSendGift;
	public ImageButton btnCancel;
	/**
	 * Kept from initView so it stays reachable after the view is built.
	 */
	public LayoutInflater inflater;

	/**
	 * Filled from the inflated layout in initView and null until then.
	 */
	public TextView tvTitle,tvContent;

	@Override
	public View initView(@NonNull LayoutInflater inflater,
						   @Nullable ViewGroup container,
						   @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_chat_reward, container, false);
		this.inflater=inflater;

		tvTitle=view.findViewById(R.id.tv_title);
		tvContent=view.findViewById(R.id.tv_content);
		ivGiftPhoto = view.findViewById(R.id.iv_gift_photo);
		tvGiftName = view.findViewById(R.id.tv_gift_name);
		btnSendGift = view.findViewById(R.id.btn_send_gift);

		btnCancel = view.findViewById(R.id.bt_cancel);
		btnCancel.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick() {
				onCancel();
			}
		});

		//从屏幕底部滑入
		float height = ScreenUtils.getScreenHeight(getContext());
		// The view starts shifted down by the full screen height and moves to 0 over 500 ms; on a
		// 2000 px screen translationY runs from 2000 to 0, so the panel begins completely below
		// its resting place.
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationY", height, 0).setDuration(500);
		transAnim.start();

		return view;
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
	}

	private void onCancel() {}

	@Override
	public void injectComponent(@NonNull AppComponent appComponent) {
		DaggerMessageComponent2
				.builder()
				.appComponent(appComponent)
				.messageModule(this)
				.build()
				.injectChatRewards(this);
	}

	@Override
	public void killMyself() {
		// Closing, loading and result handling are delegated to CallActivityHelper with this
		// dialog as the target.
		CallActivityHelper.killMyself(this);
	}

	@Override
	public void showLoading() {
		CallActivityHelper.showLoading(this);
	}

	@Override
	public void showToast(@NonNull String message) {
		// The message is logged first, then the superclass displays it.
		ErrorLogger.log(message);
		super.showToast(message);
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
	public void onResult(int what, Object msg) {
		CallActivityHelper.handleMessage(this, what, msg);
	}

	@Override
	public String getResString(int id) {
		return super.getResString(id);
	}

	@Override
	public void registerEventBus() {
		ActivityNavigator.registerEventBus(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DialogFragment applies its style when the dialog is created, so setStyle belongs in
		// onCreate, which runs before that.
		setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
	}

	@Override
	public void showTipDialog(boolean showToUpdate) {
		super.showTipDialog(showToUpdate);
	}

	@Override
	public void setData(@Nullable Object data) {

	}


	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			if (window != null) {
				window.setDimAmount(0f);
				// With the size set to MATCH_PARENT below, the window covers the screen, and the
				// background resource replaces the zero dim as the backdrop.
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

}
