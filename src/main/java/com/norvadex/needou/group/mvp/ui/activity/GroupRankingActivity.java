/*
 * Shows group rankings in three tabs, with a header card about the user's own group and a numeric
 * group search in the toolbar. initData sets up the toolbar, binds views in initView and then
 * builds the ranking pages in loadRankingFragments. initView first picks the create-group card or
 * the group-info card from the cached login group id. onResume then asks the presenter for group
 * info, and onResult redraws the card from the answer. onResult tells results apart by the
 * codeChatGroups and codeGroupInfo values, which match the first argument the code passes to
 * searchGroup and loadMyGroupInfo.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.group.di.DaggerGroupComponent2;
import app.jsbridge.RouteNavigator;
import com.jess.arms.di.component.AppComponent;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen under this router path so it can be opened by path rather than by class.
 */
@Route(path = "/group/ranking")
public class GroupRankingActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {
    /**
     * Bound in initView and null before it, so onResult and showGroupInfo only work once initData
     * has run.
     */
    public Button createGroupButton;
    public ImageView groupHeadImage;
    public TextView groupName;
    public TextView groupOwnerNickname;
    public TextView ownerPrestige;
    public TextView groupNotice;
    public SDKSlidingTabLayout tabLayout;
    public QMUIViewPager viewPager;
    public LinearLayout linearGroupCreate;
    public RelativeLayout groupInfoLayout;

    /**
     * Result codes compared in onResult: 0 is also the first argument passed to searchGroup, and 1
     * is the argument passed to loadMyGroupInfo.
     */
    public final int codeChatGroups = 0;
    public final int codeGroupInfo = 1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the group component with this activity as its module and injects it, which is
        // what gives presenter a value; later uses of presenter still check it for null.
        DaggerGroupComponent2
                .builder()
                .appComponent(appComponent)
                .activityModule(GroupRankingActivity.this)
                .build()
                .injectGroupRankingActivity(GroupRankingActivity.this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_ranking;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run before loadRankingFragments, since the latter uses viewPager and
        // tabLayout, which would otherwise still be null and throw.
        initToolbarWithDefaultIcon(true, getResString(R.string.group_ranking));
        initView();
        loadRankingFragments();
    }

    @Override
    public void onResult(int code, Object obj) {
        // Search results arrive as an unchecked list cast; only the first match is opened, and a
        // null or empty list does nothing, with no message to the user.
        if (code == codeChatGroups) {
            List<ChatGroupBean> chatGroups = (List<ChatGroupBean>) obj;
            if (chatGroups != null && chatGroups.size() > 0) {
                RouteNavigator.openGroupInfo(GroupRankingActivity.this
                        , chatGroups.get(0).getGroupId()
                        , chatGroups.get(0).getName()
                        , chatGroups.get(0).getFaceUrl()
                );
            }
        } else if (code == codeGroupInfo) {
            // A null group result falls back to the create card; any non-null object is cast to
            // GroupBean, so another type would throw ClassCastException.
            if (obj != null) {
                showGroupInfo((GroupBean) obj);
            } else {
                // Same create-card state as the else branch of showGroupInfo.
                linearGroupCreate.setVisibility(View.VISIBLE);
                groupInfoLayout.setVisibility(View.GONE);
                createGroupButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        RouteNavigator.openCreateGroup(GroupRankingActivity.this);
                    }
                });
            }
        }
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
    public void showToast(@NonNull String message) {
        // Each toast message is also logged before being shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    public final void showGroupInfo(GroupBean groupBean) {
        // Counts as joined only when the bean exists and has a non-empty group id; a bean whose
        // group id is empty shows the create card instead.
        boolean isJoinGroup = (groupBean != null && !TextUtils.isEmpty(groupBean.getGroupId()));
        if (isJoinGroup) {
            linearGroupCreate.setVisibility(View.GONE);
            groupInfoLayout.setVisibility(View.VISIBLE);
            // The avatar is loaded only for a non-empty URL; otherwise the image view keeps what
            // it already showed. The 8 dp corner radius is converted to pixels for this device.
            if (!TextUtils.isEmpty(groupBean.getFaceUrl())) {
                GlideUtil.loadRoundImage(
                        groupBean.getFaceUrl(),
                        groupHeadImage,
                        DensityUtil.dp2px(getApplicationContext(), 8)
                );
            }
            groupName.setText(groupBean.getName());
            // MessageFormat puts the owner nickname into the pattern held in the group_owner
            // string resource.
            groupOwnerNickname.setText(MessageFormat.format(getString(R.string.group_owner), groupBean.getOwnerNickname()));
            ownerPrestige.setText(R.string.group_dedicate_day);
            // Appends a full-width colon and the weiwang value to the label set on the line
            // before.
            ownerPrestige.append("：" + groupBean.getWeiwang());
            groupNotice.setText(groupBean.getIntroduction());
            // The listener captures this groupBean, and each call replaces the previous listener,
            // so a tap always opens the group from the latest result.
            groupInfoLayout.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openGroupInfo(GroupRankingActivity.this
                            , groupBean.getGroupId()
                            , groupBean.getName()
                            , groupBean.getFaceUrl()
                    );
                }
            });
        } else {
            linearGroupCreate.setVisibility(View.VISIBLE);
            groupInfoLayout.setVisibility(View.GONE);
            createGroupButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openCreateGroup(GroupRankingActivity.this);
                }
            });
        }
    }

    public final void initView() {
        createGroupButton = findViewById(R.id.tvGroupCreate);
        groupHeadImage = findViewById(R.id.ivGroupHead);
        groupName = findViewById(R.id.tvGroupName);
        groupOwnerNickname = findViewById(R.id.tvGroupOwnerNickname);
        ownerPrestige = findViewById(R.id.tvGroupOwnerPrestige);
        groupNotice = findViewById(R.id.tvGroupNotice);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        linearGroupCreate = findViewById(R.id.linearGroupCreate);
        groupInfoLayout = findViewById(R.id.relativeGroupInfo);
        // Sets an initial state from the cached login group id before any presenter result
        // arrives; the result handled in onResult can then switch the cards again.
        if (TextUtils.isEmpty(LoginUserService.getInstance().getGroupId())) {
            createGroupButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openCreateGroup(GroupRankingActivity.this);
                }
            });
            linearGroupCreate.setVisibility(View.VISIBLE);
            groupInfoLayout.setVisibility(View.GONE);
        } else {
            // No create-button listener is set here; it is set later if a result calls for the
            // create card.
            linearGroupCreate.setVisibility(View.GONE);
            groupInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadRankingFragments() {
        List<Fragment> list = new ArrayList<>();
        // The three pages come from the same route and differ only in the type argument.
        Fragment fragmentDay = (Fragment) ChatManagerHolder.getInstance().build("/group/RANKING_LIST").withString("type", "day").navigation();
        Fragment fragmentWeek = (Fragment) ChatManagerHolder.getInstance().build("/group/RANKING_LIST").withString("type", "week").navigation();
        Fragment fragmentNew = (Fragment) ChatManagerHolder.getInstance().build("/group/RANKING_LIST").withString("type", "new").navigation();
        // Pages are added as day, new, week, which must match the order of the titles passed to
        // setViewPager, even though the week page is built before the new page.
        list.add(fragmentDay);
        list.add(fragmentNew);
        list.add(fragmentWeek);

        // With three pages the limit is 2, so every page stays alive and switching tabs does not
        // rebuild any of them.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list));
        tabLayout.setViewPager(viewPager, new String[]{
                getString(R.string.ranking_day)
                , getString(R.string.ranking_new)
                , getString(R.string.ranking_week)
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchview, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        // Restricts the field to digits, which fits the search-by-id hint set below.
        searchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // search_button, search_close_btn and search_src_text are ids of views inside the
        // AppCompat SearchView layout.
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_menu);

        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_menu);
        // The first row matches enabled views, and the empty second row matches any state as a
        // fallback; both map to the same color, so the close icon tint is always that color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},//enabled
                new int[]{0},
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.color_333333),
                getResources().getColor(R.color.color_333333),
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        closeButton.setImageTintList(colorStateList);
        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchText.setBackgroundResource(R.drawable.shape_edit_bg_single_line);
        searchText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        searchText.setCompoundDrawablePadding(DensityUtil.dp2px(this, 6));
        searchText.setHintTextColor(getResources().getColor(R.color.color_CCCCCC));
        searchText.setTextColor(getResources().getColor(R.color.color_333333));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchText.setHint(R.string.hint_search_by_id);
        // The 8 dp horizontal padding is converted to pixels, and the text is kept vertically
        // centred inside the custom background.
        searchText.setPadding(DensityUtil.dp2px(this, 8), 0, DensityUtil.dp2px(this, 8), 0);
        searchText.setGravity(Gravity.CENTER_VERTICAL);
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is read again from the text field; blank input or a missing presenter
                // skips the search. Returning false leaves SearchView to do its default submit
                // handling.
                query = searchText.getText().toString();
                if (!TextUtils.isEmpty(query) && presenter != null) {
                    presenter.searchGroup(0, query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never starts a search; only a submit does.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, including the first one after initData, so the header card is
            // refreshed each time the screen comes back, for example after returning from the
            // create-group screen.
            presenter.loadMyGroupInfo(1);
        }
    }

    @Override
    public void showLoading() {
        // The loading hooks hand off to CallActivityHelper instead of showing a spinner; the
        // loading dialog is handled separately through showLoadingDialog, which just defers to the
        // base class.
        CallActivityHelper.handleCallStart(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.handleCallEnd(this);
    }


}
