/*
 * Shows a user's trends in a pager that starts with one content tab and gains a phonograph tab
 * once the presenter returns a non-empty phonograph list. initData reads whose trends these are
 * from the "user_id" extra and falls back to the logged-in user. The resulting isSelf flag decides
 * whether the publish button and task description show, and what the content fragment may do.
 * Presenter replies arrive in onMessage keyed by request code, and activity results are forwarded
 * to whichever pager fragment is current. Page colours switch between light and dark as the
 * selected tab changes.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;
import app.media.api.util.DensityUtil;
import app.framework.core.mvp.ActivityNavigator;
import app.routing.core.api.launcher.ChatManagerHolder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.PhonographBean;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/user/my_trends")
public class MyTrendsActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public FragmentAdapter pagerAdapter;
    public TextView descText;
    /**
     * True when the shown user is the logged-in user; set in initData before initView reads it.
     */
    public boolean isSelf;

    public String userId;
    public ImageView floatButton;
    public SDKSlidingTabLayout tabLayout;
    public QMUIViewPager viewPager;
    /**
     * Passed to loadPhonographs and matched in onMessage to recognise the phonograph list.
     */
    public final int phonographCode = 256;
    public final int userRequestCode = 257;
    public View container;


    /**
     * Set only from a non-empty presenter result and handed to the phonograph fragment as its
     * "data" argument.
     */
    public ArrayList<PhonographBean> phonographList;
    /**
     * Page routes in pager order; the adapter's count and fragments come from here, so index 1
     * exists only after onMessage appends the phonograph route.
     */
    public final List<String> fragmentRoutes = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectMyTrendsActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Applied before the layout is inflated so the status bar starts in the light mode used by
        // the first page.
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        return R.layout.activity_my_trends;
    }

    public Fragment currentFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // instantiateItem returns the fragment the adapter already holds for the current page,
        // creating it only if absent, so a result such as the 9529 publish request reaches the
        // visible page.
        currentFragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        currentFragment.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initToolbarWithDefaultIcon(true, "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        // With an empty title, wrap_content keeps the toolbar to the width of its navigation icon
        // instead of spanning the FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        toolbar.setLayoutParams(layoutParams);// 宽度设置wrap_content
        // Added before initView sets the adapter, so the pager has one page from the start.
        fragmentRoutes.add("/trend/content");

        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        String loginUserId = LoginUserService.getInstance().getId();
        // An absent or empty extra means the page shows the logged-in user's own trends.
        if (TextUtils.isEmpty(userId))
            userId = loginUserId;
        isSelf = userId.equals(loginUserId);
        initView();
        refreshFeedTaskDesc();
        // Runs after initView so the tab layout and adapter exist when onMessage appends the
        // phonograph tab.
        presenter.loadPhonographs(phonographCode);

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo("", false);
    }

    public final void initView() {
        floatButton = findViewById(R.id.ivFloat);
        container = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        descText = findViewById(R.id.tv_desc);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager, new String[]{getResString(R.string.nv_trends)});
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 exists only after the phonograph tab is added. It uses a dark status bar,
                // background and a white chosen tab, and every other page uses light ones.
                if (position == 1) {
                    applyStatusBarMode(true);
                    container.setBackgroundColor(Color.parseColor("#171425"));
                    tabLayout.setTextSelectColor(Color.parseColor("#FFFFFF"));
                } else {
                    applyStatusBarMode(false);
                    container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tabLayout.setTextSelectColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Only the owner sees the publish button and the task description.
        floatButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        descText.setVisibility(!isSelf ? View.GONE : View.VISIBLE);

        floatButton.setOnClickListener(v -> {

            // Publishing needs a verify status of 3 or a sex value other than 2; anyone else gets
            // the real-person verification popup instead.
            if (LoginUserService.getInstance().getRealVerifyStatus() == 3 || LoginUserService.getInstance().getSex() != 2) {
                if (LoginUserService.getInstance().getAvatarsIsUnqualified()) {
                    showToast(getResString(R.string.avatar_no_accord));
                } else {
                    // An ongoing voice call blocks publishing; the click is tracked before each
                    // early return, as on the normal exit.
                    if (ApiConfig.isInVoiceCall) {
                        showToast(getResString(R.string.in_voice));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // On the phonograph page the button publishes a phonograph.
                    if (viewPager.getCurrentItem() == 1) {
                        ChatManagerHolder.getInstance().build("/trend/phonograph_publish").navigation(this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    // Request code 9529 comes back through onActivityResult, which forwards it to
                    // the current page's fragment.
                    RouteNavigator.openPublishTrendForResult(MyTrendsActivity.this, 9529, bundle);
                }
            } else {
                //真人认证倡导界面
                MessagePopup popup = new MessagePopup(this);
                popup.getTitleView().setText(R.string.tips_reminder);
                popup.getMessageView().setText(R.string.dialog_tips_trends_verify);
                // With cancel hidden, the confirm button is the popup's only action and leads to
                // onRealVerifyClick.
                popup.getCancelButton().setVisibility(View.GONE);
                popup.getConfirmButton().setText(R.string.real_person_authentication);
                popup.getConfirmButton().setOnClickListener(view -> onRealVerifyClick(popup, view));
                popup.showPopupWindow();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 是否显示发布按钮及任务描述
     */
    @Subscriber(tag = "EVENT_SHOW_FLOAT_BUTTON")
    private void isShowFloat(boolean isShowHint) {
        // This event can toggle the button and description only for the owner; for other users
        // they stay hidden.
        if (!isSelf) return;
        floatButton.setVisibility(isShowHint ? View.VISIBLE : View.GONE);
        descText.setVisibility(!isShowHint ? View.GONE : View.VISIBLE);


    }

    public class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(@NonNull FragmentManager fm) {
            // Only the visible page's fragment is resumed; the other page is held at most in the
            // started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragmentRoutes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment from the route at this index; the state adapter calls this
            // only when it holds no fragment for that position.
            Fragment fragment = (Fragment) ChatManagerHolder.getInstance().build(fragmentRoutes.get(position)).navigation();
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("type", 3);
                bundle.putBoolean("isSelf", isSelf);
                bundle.putBoolean("showDelete", isSelf);
                // Passes the raw extra, which may be null or empty, rather than the resolved
                // userId field.
                bundle.putString("user_id", getIntent().getStringExtra("user_id"));
            } else {
                // Any other index is the phonograph page, which takes the resolved userId under a
                // different key plus the list from onMessage.
                bundle.putString("userId", userId);
                bundle.putParcelableArrayList("data", phonographList);
            }
            fragment.setArguments(bundle);
            return fragment;
        }

    }


    public final void applyStatusBarMode(boolean isDarkMode) {
        // Dark mode pairs with the dark background set for page 1, light mode with the white one.
        if (isDarkMode) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);

            setNavigationBarColor2(Color.parseColor("#181626"));
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);

            setNavigationBarColor2(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    public final void refreshFeedTaskDesc() {
        String addFeedTaskDesc = LoginUserService.getInstance().getLoginUerInfo().getAddFeedTaskDesc();
        // The description shows only for the owner and only when the task text is non-empty.
        if (TextUtils.isEmpty(addFeedTaskDesc) || !isSelf) {
            descText.setVisibility(View.GONE);
            return;
        }
        if (isSelf && !TextUtils.isEmpty(addFeedTaskDesc)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(addFeedTaskDesc);
        } else {
            descText.setVisibility(View.GONE);
        }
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
        // Each toast message is also passed to ErrorLogger before it is displayed.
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
        CallActivityHelper.bindCallService(this);
    }

    @Override
    public void releaseCallHelper() {
        CallActivityHelper.unbindCallService(this);
    }

    @Override
    public void onMessage(int code, Object message) {

        if (phonographCode == code) {
            // An empty or non-list result leaves the page with its single trends tab.
            if (message instanceof List && ((List) message).size() > 0) {
                phonographList = (ArrayList<PhonographBean>) message;
                // Appending the route first makes getCount return 2 for notifyDataSetChanged, and
                // the titles are reset to two to match.
                fragmentRoutes.add("/trend/phonograph");
                tabLayout.setViewPager(viewPager, new String[]{getResString(R.string.nv_trends), getResString(R.string.phonograph)});
                pagerAdapter.notifyDataSetChanged();
            }
        } else if (code == 4) {
            // Code 4 re-reads the task description from the login user info.
            refreshFeedTaskDesc();
        }
    }

    /**
     * 真人认证
     */
    @SensorsDataInstrumented
    private void onRealVerifyClick(MessagePopup popup, View view) {
        RouteNavigator.openRealPersonTips(this);
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
