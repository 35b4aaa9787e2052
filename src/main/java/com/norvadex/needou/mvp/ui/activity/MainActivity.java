package com.norvadex.needou.mvp.ui.activity;

import com.norvadex.needou.user.mvp.contract.IMineView;
import app.init.MainTabUtil;
import app.injection.DaggerViewInjector;
import app.main.mvp.presentation.contract.ViewModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.expose.net.entity.AppUpdateBean;
import com.norvadex.needou.mvp.presenter.MainPresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.TimeZone;

import app.jsbridge.RouteNavigator;
import app.media.api.ScreenUtils;
import app.storage.prefs.core.PreferenceHelper;
import app.update.download.UpdateHelper;

/**
 * 主页: the five tabs of MainTabUtil (home, trends, video show, messages, mine), each the fragment of
 * its module's route, under a bottom bar. The "page" extra picks the tab; the trends tab is left
 * out while the server says so.
 */
@Route(path = "/app/main")
public class MainActivity extends YiQiBaseActivity<MainPresenter> implements ViewModule {

    public static final int TAB_COUNT = 5;
    /** The presenter's answers this screen asks for: the user's start-up settings, the pre-init config. */
    public static final int USER_INIT_DATA = 5;
    public static final int PRE_INIT_CONFIG = 6;
    /** The latest release, asked at each start. */
    public static final int APP_UPDATE = 7;

    public FrameLayout container;
    public LinearLayout tabBar;
    public final TextView[] tabViews = new TextView[TAB_COUNT];
    public final Fragment[] fragments = new Fragment[TAB_COUNT];
    public int currentTab = -1;

    /**
     * The route of each tab's fragment; the video show tab has one page for men and one for women.
     */
    public String tabRoute(int index) {
        switch (index) {
            case 0:
                return "/home/main";
            case 1:
                return "/trend/main";
            case 2:
                return LoginUserService.getInstance().isMale() ? "/video_show/main_male" : "/video_show/main_woman";
            case 3:
                return "/message/main_container";
            default:
                return "/user/main";
        }
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerViewInjector
                .builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectMain(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(this);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < TAB_COUNT; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(MainTabUtil.INSTANCE.getTabName(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> selectTab(index));
            if (i == 1 && !MainTabUtil.INSTANCE.shouldShowDynamicTab()) {
                tab.setVisibility(View.GONE);
            }
            tabViews[i] = tab;
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        selectTab(getIntent().getIntExtra("page", 0));
        // The start's settings: the operator's app config, the user's start-up settings (then the
        // home's invite and match checks), and whether the trends tab shows, if no one said yet;
        // the user's own profile is saved again (the golds held with it).
        if (presenter != null) {
            presenter.loadImConfig();
            presenter.loadUserInfo(LoginUserService.getInstance().getId(), 0);
            presenter.initUserData(USER_INIT_DATA);
            if (MainTabUtil.INSTANCE.shouldRequestFeedTagShow()) {
                presenter.loadPackagePreInitConfig(PRE_INIT_CONFIG);
            }
            presenter.checkAppUpdate(new WebView(this).getSettings().getUserAgentString(), APP_UPDATE);
        }
        // The teen-mode prompt, once a day (the prompt keeps the time it was last shown).
        if (!DataTimeUtils.isSameDay(PreferenceHelper.getInstance().getLong(LoginUserService.getInstance().getLoginUerInfo().getId()
                + "KEY_CHILD_MODEL_DIALOG_TIME", 0L), System.currentTimeMillis(), TimeZone.getDefault())) {
            RouteNavigator.SettingRouter.openChildModeDialog(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra("page", currentTab));
    }

    /**
     * Shows the tab's fragment (made on first use from its route) and hides the one shown before.
     * An index outside the tabs, or a hidden tab, shows the home tab.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= TAB_COUNT || tabViews[index].getVisibility() != View.VISIBLE) {
            index = 0;
        }
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            Object fragment = ARouter.getInstance().build(tabRoute(index)).navigation(this);
            if (fragment instanceof Fragment) {
                fragments[index] = (Fragment) fragment;
                transaction.add(container.getId(), fragments[index], tabRoute(index));
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        // The Mine tab loads the user's data each time it is shown (its view's refreshData).
        if (fragments[index] instanceof IMineView) {
            getSupportFragmentManager().executePendingTransactions();
            ((IMineView) fragments[index]).refreshData(true);
        }
        for (int i = 0; i < TAB_COUNT; i++) {
            tabViews[i].setTextColor(i == index ? Color.parseColor("#FF4A7D") : Color.parseColor("#666666"));
        }
        currentTab = index;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.stopHeartbeat(false);
        }
        super.onDestroy();
    }

    /** The video match invite page and the home's prompt pause the match prompts while shown ("stop") and let them go on after ("start"). */
    @Subscriber(tag = "video_match")
    public void onVideoMatch(String state) {
        if (presenter != null) {
            presenter.updateInviteState("start".equals(state), true);
        }
    }

    /** A video invite (VideoInviteDialog) pauses the invite check while shown ("stop"; each counts toward the next) and lets it go on after ("start"). */
    @Subscriber(tag = "match_sign")
    public void onMatchSign(String s) {
        if (presenter != null) {
            presenter.updateContinueState("start".equals(s), true);
        }
    }

    @Override
    public void onResult(int what, Object data) {
        if (what == USER_INIT_DATA && presenter != null) {
            presenter.startInviteTimer(presenter.mCheckTime, 0);
            presenter.loadAdvert(); // the chats' advert banner (pos_id 6)
            presenter.startHeartbeat(0, true); // its answers bring the headlines (IM 1483)
        } else if (what == PRE_INIT_CONFIG) {
            tabViews[1].setVisibility(MainTabUtil.INSTANCE.shouldShowDynamicTab() ? View.VISIBLE : View.GONE);
        } else if (what == APP_UPDATE && ((AppUpdateBean) data).getVersionCode() > ScreenUtils.getVersionCode(this)) {
            // a newer release: offered now, and marked on Mine's update row and settings
            UpdateHelper.showUpdateDialog(this, (AppUpdateBean) data, false);
            EventBus.getDefault().postSticky(true, "updateRedDotCheck");
            EventBus.getDefault().postSticky(true, "updateRedDotSetting");
        }
    }
}
