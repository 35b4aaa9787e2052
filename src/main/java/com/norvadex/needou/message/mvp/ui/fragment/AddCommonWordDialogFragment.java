/*
 * Shows a full-screen dialog with a text field, a live character count, and a send button that
 * hands the field to a caller-supplied listener. initView inflates the binding, initData wires the
 * listeners and opens the keyboard, and onStart stretches the window to fill the screen with no
 * dimming. Send does not close the dialog or read the text itself, so the caller registers a
 * listener with setOnSendClick and decides what to do. Most view-contract callbacks do nothing
 * here, and dismiss hides the keyboard before closing.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import app.framework.core.mvp.ActivityNavigator;
import app.lorsafen.contract.DataModule;
import app.ui.voice.SingleClickListener;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.norvadex.needou.commonres.databinding.DialogFragmentAddCommonwordBinding;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;

@Route(path = "/message/add_commonword_dialog_fragment")
public class AddCommonWordDialogFragment extends YiQiBaseDialogFragment<MainPresenter> implements DataModule {
	/**
	 * Assigned in initView; initData and dismiss read it, so both need initView to have run first.
	 */
	public DialogFragmentAddCommonwordBinding binding;
	/**
	 * Receives the EditText itself rather than its text, so the listener reads the content from
	 * the view.
	 */
	public View.OnClickListener onSendClickListener;

	@Override
	public View initView(@NonNull LayoutInflater inflater,
						   @Nullable ViewGroup container,
						   @Nullable Bundle savedInstanceState) {
		binding = DialogFragmentAddCommonwordBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void injectComponent(@NonNull AppComponent appComponent) {
		DaggerMessageComponent2
				.builder()
				.appComponent(appComponent)
				.messageModule(this)
				.build()
				.injectAddCommonWordDialog(this);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// The root fills the whole window after onStart, so a tap outside the inner content closes
		// the dialog.
		binding.clRoot.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick() {
				dismiss();
			}
		});
		binding.ivClose.setOnClickListener(v -> {
			dismiss();
		});
		binding.etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The length is read from the field, not from the callback arguments.
				// Concatenating with an empty string turns the int into text, since setText(int)
				// would look up a resource id instead; typing "hello" shows "5".
				binding.tvNum.setText("" + binding.etContent.getText().length());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Focus is requested first so the keyboard that opens next types into this field.
		binding.etContent.requestFocus();
		KeyboardUtils.showSoftInput();
		binding.btnSend.setOnClickListener((v -> {
			// Without a listener the tap does nothing, and the dialog stays open either way.
			if (onSendClickListener != null) {
				onSendClickListener.onClick(binding.etContent);
			}
		}));
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden through the root view while that view still exists, before
		// super.dismiss tears the dialog down.
		KeyboardUtils.hideSoftInput(binding.getRoot());
		super.dismiss();
	}

	@Override
	public void killMyself() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showLoadingDialog() {

	}

	@Override
	public void dismissLoadingDialog() {

	}


	@Override
	public void onResult(int what, Object msg) {

	}

	@Override
	public String getResString(int id) {
		// Returns null for every id.
		return null;
	}

	@Override
	public void showToast(@NonNull String message) {

	}

	@Override
	public void showTipDialog(boolean showToUpdate) {

	}

	@Override
	public void registerEventBus() {
		ActivityNavigator.registerEventBus(this);
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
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
				// Zero dim leaves the screen behind undarkened, and MATCH_PARENT in both
				// directions makes the root cover the whole screen.
				window.setDimAmount(0f);
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation);
				WindowManager.LayoutParams params = window.getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(params);
			}
		}
	}

	public void setOnSendClick(View.OnClickListener onSendClickListener) {
		this.onSendClickListener = onSendClickListener;
	}
}
