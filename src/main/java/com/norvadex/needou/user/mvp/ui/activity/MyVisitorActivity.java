/*
 * Shows visitor records in three tabs, each a visitor fragment built with type 1, 2 or 3. initView
 * builds the pages, tab titles and equal tab widths. For male users who arrived with a "chat_vip"
 * extra, it also asks the presenter for base info under code 512, which onMessage does not handle.
 * Pages can report a selected position and badge counts back through the public methods.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.user.di.component.UserComponentImpl;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.fragment.MyVisitorFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 我的访客
 */
@Route(path = "/user/my_visitor_record")
public class MyVisitorActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

	public SDKSlidingTabLayout tabLayout;
	public ViewPager viewPager;
	/**
	 * Both stay -1 until setSelectedPosition records a page and its offset.
	 */
	public int selectedPageOffset = -1;
	public int selectedPage = -1;

	public List<Fragment> fragments;
	public final int visitorCode = 256;
	public final int visitRecordCode = 512;
	@Autowired(name = "complete_progress")
	public float completeProgress;
	/**
	 * Filled from the intent by the injector; it stays -1 when the extra is absent, which turns
	 * off the base-info request in initView.
	 */
	@Autowired(name = "chat_vip")
	public int chatVip = -1;

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
			UserComponentImpl
							.builder()
							.appComponent(appComponent)
							.activity(this)
							.build()
							.injectMyVisitorActivity(this);
	}

	@Override
	public int getLayoutResId(@Nullable Bundle savedInstanceState) {
		// Makes the status bar white with light mode before inflation.
		getWindow().setStatusBarColor(Color.WHITE);
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		return R.layout.activity_my_visitor;
	}

	public void updateTabBadge(int index,int num){
		// Sets the count as text and turns the dot on; for example updateTabBadge(1, 5) marks the
		// second tab with 5.
		tabLayout.setMsgText(index,String.valueOf(num));
		tabLayout.showMsgDot(index,true);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		initToolbarWithDefaultIcon(true, getResString(R.string.my_visitor));
		initView();
	}



	public void setSelectedPosition(int position,int x) {
		// Male users never record a selection, so both fields keep -1 for them.
		if(LoginUserService.getInstance().isMale())return;
		selectedPage = position;
		selectedPageOffset = x;

	}

	public final void initView() {
		tabLayout = (SDKSlidingTabLayout) findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPage);

		fragments = new ArrayList<>();
		fragments.add(MyVisitorFragment.newInstance(1));
		fragments.add(MyVisitorFragment.newInstance(2));
		fragments.add(MyVisitorFragment.newInstance(3));

		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		// A limit of 3 covers both neighbours of each of the three pages, so paging destroys none
		// of the visitor fragments.
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setViewPager(viewPager, new String[]{getString(R.string.visited_me), getString(R.string.visited_my_trends), getString(R.string.visited_who)});
		int screenWidth = QMUIDisplayHelper.getScreenWidth(this);
		// Splits the screen width evenly across the three tabs; for example 1080 px gives 360 px
		// per tab, and integer division drops any remainder.
		tabLayout.setTabWidth(screenWidth/3);

		// The request needs a male user, a presenter and a chat_vip value other than -1.
		if(LoginUserService.getInstance().isMale()&&null!=presenter&&chatVip!=-1)
			((UserInfoPresenter) presenter).loadUserBaseInfo(visitRecordCode,LoginUserService.getInstance().getId());
	}


	@Override
	public void onMessage(int code, Object message) {

	}

	@Override
	public void showLoadingDialog() {
		super.showLoadingDialog();
	}

	@Override
	public void showTipDialog(boolean isShow) {
		super.showTipDialog(isShow);
	}

	@Override
	public void showToast(@NonNull String message) {
		ErrorLogger.log(message);
		super.showToast(message);
	}

	@Override
	public void dismissLoadingDialog() {
		super.dismissLoadingDialog();
	}

	@Override
	public String getResString(int resId) {
		return super.getResString(resId);
	}

	@Override
	public void finishPage() {
		ActivityNavigator.finishActivity(this);
	}

	@Override
	public void resetDensity() {
		DensityUtil.resetDensity(this);
	}

	@Override
	public void setDensity(int width) {
		DensityUtil.setDensity(this, width);
	}

	@Override
	public void initCallHelper() {

	}

	@Override
	public void releaseCallHelper() {

	}
}
