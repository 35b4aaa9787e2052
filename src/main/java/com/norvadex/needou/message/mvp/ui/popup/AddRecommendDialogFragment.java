/*
 * Shows a full-screen, undimmed dialog where the user types text and hands it to a caller-supplied
 * send listener. initView inflates the binding. initData wires dismissal to the background and the
 * close icon, keeps a live character counter, focuses the field with the keyboard up, and forwards
 * send taps. The caller must register a listener with setOnSendClick, because the send button
 * neither reads the text nor closes the dialog itself. onStart sizes the window to fill the screen
 * and removes the dim. Most of the view-contract callbacks are left empty.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.OnSingleClickListener;
import com.jess.arms.di.component.AppComponent;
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
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.databinding.DialogFragmentAddCommendBinding;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The route path lets the dialog be built by path through ARouter instead of by class.
 */
@Route(path = "/message/add_commend_dialog_fragment")
public class AddRecommendDialogFragment extends YiQiBaseDialogFragment<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * Valid only after initView has run; initData and dismiss both read it.
     */
    public DialogFragmentAddCommendBinding binding;
    /**
     * When this is null, tapping send only records the analytics click.
     */
    public View.OnClickListener sendClickListener;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated without a parent, so its final size comes from the window
        // attributes set in onStart.
        binding = DialogFragmentAddCommendBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Because the window fills the screen, taps outside the input area land on this root view
        // and close the dialog.
        binding.clRoot.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the field's full length rather than the changed count. Typing
                // "hi" shows "2", and deleting one character shows "1".
                binding.tvNum.setText(binding.etContent.getText().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus is requested before the keyboard is shown so that typed input goes straight into
        // the field.
        binding.etContent.requestFocus();
        KeyboardUtils.showSoftInput();
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (sendClickListener != null) {
                    // The EditText itself is passed as the clicked view so the listener can read
                    // its text. The dialog stays open until the listener dismisses it.
                    sendClickListener.onClick(binding.etContent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void dismiss() {
        // Both close paths and external callers go through here, so the keyboard is hidden while
        // the root view is still attached, before the dialog is torn down.
        KeyboardUtils.hideSoftInput(binding.getRoot());
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onData(@Nullable Object object) {

    }

    @Override
    public void onResult(@NonNull int what, @Nullable Object object) {

    }

    @Override
    public void navigate() {

    }

    @Override
    public void showToast(@NonNull String text) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is started, which is why its size, gravity, dim
        // and animation are applied here.
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                // A dim of 0 leaves the screen behind uncovered, and MATCH_PARENT in both
                // directions makes the dialog's own root act as the backdrop.
                dialogWindow.setDimAmount(0f);
                dialogWindow.setGravity(Gravity.CENTER);

                dialogWindow.setWindowAnimations(R.style.AlphaDialog_Animation);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Replaces any previously registered listener.
     */
    public void setOnSendClick(View.OnClickListener clientSend) {
        this.sendClickListener = clientSend;
    }

    @Override
    public void showTipDialog(boolean show) {

    }

    @Override
    public String getResString(int resId) {
        // Returns null for every resource id.
        return null;
    }
}
