/*
 * Collects one line of free text and hands it back to the caller as the activity result. initData
 * first runs the autowired injection so title holds the "title" extra, then sets up the toolbar
 * and finds the input field. Tapping save trims the text and, if anything is left, returns it
 * under "result" with RESULT_OK and finishes; otherwise the screen stays open. The other overrides
 * forward to the base class, DensityUtil or CallActivityHelper.
 */
package com.norvadex.needou.user.mvp.ui.activity.edit;

import app.media.api.ErrorLogger;
import app.core.base.util.ToastUtils;
import app.user.di.component.UserComponentImpl;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.common.module.ui.call.CallActivityHelper;
import app.media.api.util.DensityUtil;
import app.module.common.user.mvp.contract.UserInfoView;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 兴趣编辑页
 */
@Route(path = "/user/choice_label")
public class ChoiceLabelActivity extends
        YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
	/**
	 * Toolbar title, filled only by the injection in initData; it may stay null if no extra was
	 * passed.
	 */
	@Autowired(name = "title")
	public String title;

	/**
	 * Set in initHobbyInput and read by onOptionsItemSelected, so it is null until initData has
	 * run.
	 */
	public TextInputEditText hobbyInput;

	@Override
	public void injectComponent(@NonNull AppComponent appComponent) {
		// Builds the user component with this activity as its view and injects into it.
		UserComponentImpl.builder().appComponent(appComponent)
				.view(this).build().inject(this);
	}



	@Override
	public int getLayoutResId(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_choice_label;
	}


	public final void initHobbyInput(String title) {
		initToolbarWithDefaultIcon(true, title);
		hobbyInput = findViewById(R.id.cet_add_hobby);
	}


	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Must come before initHobbyInput, which reads title.
		ChatManagerHolder.getInstance().inject(this);

		initHobbyInput(title);
	}


	@Override
	public void showToast(@NonNull String msg) {
		ErrorLogger.log(msg);
		ToastUtils.show(msg);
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
	public void navigateBack() {
		ActivityNavigator.goBack(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_more, menu);
		// Reuses the shared one-item menu and relabels that item as save.
		menu.findItem(R.id.menu_more).setTitle(R.string.btn_save);
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	@SensorsDataInstrumented
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_more) {
			// Whitespace-only input trims to empty and returns nothing; for example "  hiking " is
			// returned as "hiking".
			String stringExtra = hobbyInput.getText().toString().trim();
			if (!TextUtils.isEmpty(stringExtra)) {
				setResult(RESULT_OK, new Intent().putExtra("result", stringExtra));
				finish();
			}
		}
		// Runs for every item, including save after finish has been requested, so the base
		// handling and menu tracking still happen.
		boolean handled = super.onOptionsItemSelected(item);
		SensorsDataAutoTrackHelper.trackMenuItem(this, item);
		return handled;
	}

	@Override
	public String getResString(int resId) {
		return super.getResString(resId);
	}

	@Override
	public void initDensity() {
		DensityUtil.initDensity(this);
	}

	@Override
	public void setDensity(int defaultDensity) {
		DensityUtil.setDensity(this, defaultDensity);
	}

	@Override
	public void showTipDialog(boolean isForce) {
		super.showTipDialog(isForce);
	}

	@Override
	public void handleCall(int callType, Object object) {
		CallActivityHelper.handleCall(this, callType, object);
	}

	@Override
	public void startCall() {
		CallActivityHelper.startCall(this);
	}


	@Override
	public void endCall() {
		CallActivityHelper.endCall(this);
	}
}
