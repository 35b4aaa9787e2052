/*
 * Shows two tabs of records in a swipeable pager with a back button. initView builds the pager's
 * fragment list, gives it to the adapter and binds the sliding tab layout to the pager with titles
 * in the same order. Index 0 is the integral detail list and index 1 is the transform record list.
 * The view callbacks required by UserInfoView do nothing here.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.fragment.IntegralDetailFragment;
import com.norvadex.needou.user.mvp.ui.fragment.TransformRecordFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Route(path = "/user/integral_details_record")
public class IntegralDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ImageView backButton;

    public SDKSlidingTabLayout tabLayout;

    public ViewPager viewPager;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    public final void initView() {
        backButton = (ImageView) findViewById(R.id.ivBack);
        tabLayout = (SDKSlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        backButton.setOnClickListener(this::onBackClick);

        // Tabs and pages are paired by index, so this order must match tabTitle below.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IntegralDetailFragment());
        fragments.add(new TransformRecordFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With 2 pages the limit is 1, so the page next to the visible one stays created and
        // neither tab is rebuilt when swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Titles follow the fragment order, so adding a page also means adding its title here.
        String[] tabTitle = new String[]{getString(R.string.integral_detail), getString(R.string.transform_record)};
        tabLayout.setViewPager(viewPager, tabTitle);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .userModule(this)
                .build()
                .injectIntegralDetailActivity(this);
    }

    /**
     * Finishes the activity, then reports the tap on the given view to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showLoadingView() {}

    @Override
    public String getStringById(int resId) {
        // Gives no string for any id, so callers going through UserInfoView receive null.
        return null;
    }

    @Override
    public void showEmptyView(boolean show) {}

    @Override
    public void showMessage(@NonNull String message) {}

    @Override
    public void hideLoadingView() {}
}
