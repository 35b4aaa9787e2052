package com.norvadex.needou.trend.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.widget.RouteFragmentStatePagerAdapter;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;

import java.util.Arrays;
import org.simple.eventbus.Subscriber;

import app.jsbridge.RouteNavigator;
import app.trend.di.DaggerTrendComponent;
import app.trend.mvp.contract.TrendView;

/**
 * 动态 tab (/trend/main, tab 1 of the main screen): the recommended, followed and nearby trend
 * lists, each a TrendContentFragment of its type (2, 1, 0), under a row of titles, the button
 * that opens the post page and the entry of the notices (likes and comments on the user's trends,
 * with how many are unread).
 */
@Route(path = "/trend/main")
public class TrendFragment extends YiQiBaseFragment<TrendPresenter> implements TrendView {

    /** TrendContentFragment's list types, in page order: recommended, followed, nearby. */
    public static final int[] PAGE_TYPES = {2, 1, 0};

    public ViewPager viewPager;
    public final TextView[] titles = new TextView[PAGE_TYPES.length];
    public TextView publish;
    public TextView notice;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTrendComponent.builder().appComponent(appComponent).view(this).build().injectTrendFragmentOverride(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(getContext());
        int[] names = {R.string.tab_recommend, R.string.follow, R.string.tab_near_user};
        for (int i = 0; i < names.length; i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(names[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setOnClickListener(v -> viewPager.setCurrentItem(page, false)); // at once, as the home tab's titles (SDKSlidingTabLayout) turn theirs
            titles[i] = title;
            titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout actionBar = new LinearLayout(getContext()); // the post and notices entries, in a row of their own below the titles
        publish = new TextView(getContext());
        publish.setText(R.string.publish_trend);
        publish.setPadding(24, 24, 24, 24);
        publish.setOnClickListener(v -> RouteNavigator.openPublishTrend(getActivity(), null));
        actionBar.addView(publish);
        notice = new TextView(getContext());
        notice.setText(R.string.trend_notice);
        notice.setPadding(24, 24, 24, 24);
        notice.setOnClickListener(v -> RouteNavigator.openTrendsNotice(getContext()));
        actionBar.addView(notice);
        root.addView(titleBar);
        root.addView(actionBar);
        viewPager = new ViewPager(requireContext());
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.setAdapter(new RouteFragmentStatePagerAdapter(getChildFragmentManager(),
                Arrays.asList("/trend/content", "/trend/content", "/trend/content")) {
            @Override
            public Bundle onNewFragment(int position, String route) {
                Bundle arguments = new Bundle();
                arguments.putInt("type", PAGE_TYPES[position]);
                arguments.putBoolean("param_is_show", position == 0);
                return arguments;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTitle(position);
            }
        });
        markTitle(0);
        return root;
    }

    /** The current page's title shows in the accent colour, the others in grey. */
    public void markTitle(int position) {
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(i == position ? Color.parseColor("#FF4F7A") : Color.GRAY);
        }
    }

    /** The publish button hides while a page shows its gift input over the list. */
    public void setShowFloatIcon(boolean show) {
        if (publish != null) {
            publish.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the page of the given list type (2 recommended, 1 followed, 0 nearby). */
    public void selectPage(int type) {
        for (int i = 0; i < PAGE_TYPES.length; i++) {
            if (PAGE_TYPES[i] == type && viewPager != null) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    /** The unread notices, as the IM server tells them (1404) and the notices page clears them. */
    @Subscriber(tag = "trend_notice_unread")
    public void onNoticeUnread(int unread) {
        notice.setText(unread > 0 ? getString(R.string.trend_notice) + " " + unread : getString(R.string.trend_notice));
    }

    @Override
    public void showResult(int code, Object data) {
    }
}
