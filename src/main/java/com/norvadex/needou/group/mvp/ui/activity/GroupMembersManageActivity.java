/*
 * Screen for managing a group's members and visitors on two tabs, each backed by a fragment
 * obtained through ARouter and given the routed extras as arguments. When action is 0 it also
 * shows a search icon and a kick/forbid bar. That bar collects the selected ids and names from the
 * current tab's fragment, asks for confirmation in a popup, then calls the presenter. onResult
 * with type 1 reloads the current tab's first page, and the toolbar's filter menu sends "day" or
 * "all" to the member fragment. initViews must run before initListener and initViewPager, because
 * both use the views it looks up.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;
import app.ui.listener.OnItemClickListener;
import app.ui.model.TextOption;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.ListSingleChoosePopup;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.popup.MultilayerSelectPopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.fragment.GroupMembersManageFragment;
import com.norvadex.needou.group.mvp.ui.fragment.GroupVisitorManageFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/members_manage")
public class GroupMembersManageActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {
    /**
     * These fields are filled from intent extras of the same key names through ARouter injection;
     * values not supplied keep their defaults.
     */
    @Autowired(name = "group_id")
    public String groupId;
    @Autowired(name = "role")
    public String role;
    @Autowired(name = "action")
    public int action;
    @Autowired(name = "id")
    public String targetId;
    @Autowired(name = "position")
    public int position;

    public QMUIViewPager viewPager;
    public SDKSlidingTabLayout tabLayout;
    public TextView kickView;
    public TextView forbidView;
    public Toolbar toolbar;
    public ImageView searchIcon;

    /**
     * memberTab and visitorTab must match the order in which initViewPager adds fragments and tab
     * titles, because they are used as indexes into fragments.
     */
    public final int memberTab = 0;
    public final int visitorTab = 1;
    public List<Fragment> fragments;
    /**
     * Holds the count last passed to updateKickCount. While it is 0, kick and forbid clicks are
     * only tracked and open no dialog.
     */
    public int kickCount = 0;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_members_manage;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        initToolbarWithDefaultIcon(true, getResString(R.string.group_members_manage));
        initListener();
        initViewPager();

    }

    public final void initViews(){
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        searchIcon = findViewById(R.id.ivSearch);
        // Management mode. For any other action the ViewStub is never inflated and kickView and
        // forbidView stay null, which is why updateKickCount returns early when action is not 0.
        if (action == 0) {
            searchIcon.setVisibility(View.VISIBLE);
            ViewStub stubJk = findViewById(R.id.viewStub);
            // The layout must be set before inflate(), since the stub is replaced by it on
            // inflation.
            stubJk.setLayoutResource(R.layout.layout_group_kick_forbidden);
            stubJk.inflate();
            kickView = findViewById(R.id.tvKick);
            forbidView = findViewById(R.id.tvForbidden);

            // Only the Owner and VicePatriarch roles get the kick button, while the forbid button
            // stays visible for every role.
            if (TextUtils.equals(role, "Owner") ||
                    TextUtils.equals(role, "VicePatriarch")) {
                kickView.setVisibility(View.VISIBLE);
            } else {
                kickView.setVisibility(View.GONE);
            }

            kickView.setOnClickListener(v -> {
                if (kickCount == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                StringBuilder userIds = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // The current tab's fragment appends into both builders, so their format is
                // decided by that fragment.
                collectCurrentTabSelection(userIds, names);
                showKickDialog(userIds.toString(), names.toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            forbidView.setOnClickListener(v -> {
                if (kickCount == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                StringBuilder userIds = new StringBuilder();
                StringBuilder names = new StringBuilder();
                collectCurrentTabSelection(userIds, names);
                // 86400 seconds is one day; because it is not -1, showForbidDialog shows the
                // one-day message.
                showForbidDialog(userIds.toString(), names.toString(), 86400);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            searchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The casts rely on index 0 holding the members fragment and index 1 the visitors fragment.
     * Any other tab index leaves both builders empty.
     */
    public final void collectCurrentTabSelection(StringBuilder userIds, StringBuilder names) {
        int currentTab = tabLayout.getCurrentTab();
        if (currentTab == memberTab) {
            GroupMembersManageFragment membersManageFragment = (GroupMembersManageFragment) fragments.get(currentTab);
            membersManageFragment.collectSelected(userIds, names);
        } else if (currentTab == visitorTab) {
            GroupVisitorManageFragment groupVisitorManageFragment = (GroupVisitorManageFragment) fragments.get(currentTab);
            groupVisitorManageFragment.collectSelected(userIds, names);
        }
    }

    public final void initViewPager() {
        fragments = new ArrayList<>();
        // One Bundle is shared as arguments by both fragments, forwarding every routed extra under
        // the same keys.
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        bundle.putString("group_id", groupId);
        bundle.putString("id", targetId);
        bundle.putString("role", role);
        bundle.putInt("position", position);

        // Fragment routes return Object from navigation(), hence the cast to Fragment.
        Fragment membersManageFragment = (Fragment) ARouter.getInstance().
                build("/group/members_manage_fragment").navigation();
        membersManageFragment.setArguments(bundle);
        fragments.add(membersManageFragment);

        Fragment visitorManageFragment = (Fragment) ARouter.getInstance().
                build("/group/visitor_manage_fragment").navigation();
        visitorManageFragment.setArguments(bundle);
        fragments.add(visitorManageFragment);

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);

        // Title order must match the order of the fragments list, or the tabs would be mislabeled.
        String[] titles = {getResString(R.string.group_role_member), getResString(R.string.group_role_visitor)};
        tabLayout.setViewPager(viewPager, titles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 切换tab时重置kickCount
                updateKickCount(0);

                // The filter menu is shown only on the member tab, because showDedicateChoosePopup
                // always acts on fragments.get(0). This relies on the toolbar menu already being
                // inflated by onCreateOptionsMenu.
                if (position == 0) {
                    toolbar.getMenu().findItem(R.id.menu_more).setVisible(true);
                }else {
                    toolbar.getMenu().findItem(R.id.menu_more).setVisible(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void initListener() {
        searchIcon.setOnClickListener(v -> {
            RouteNavigator.openMembersSearch(GroupMembersManageActivity.this, groupId, role);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void showKickDialog(String mIds, String names) {
        // Showing a popup on an activity that is finishing is skipped.
        if (isFinishing()) {
            return;
        }
        MessagePopup kickPopup = new MessagePopup(this);
        kickPopup.getTitleView().setText(R.string.popup_title_kick_group);
        // MessageFormat puts the joined names into argument {0} of the resource pattern.
        kickPopup.getMessageView().setText(MessageFormat.format(getResString(R.string.popup_msg_kick_group), names));
        kickPopup.getCancelButton().setText(R.string.btn_cancel);
        kickPopup.getConfirmButton().setText(R.string.btn_confirm);
        kickPopup.getCancelButton().setOnClickListener(v -> {
            kickPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        kickPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // Dismisses first, and if presenter is null the request is silently dropped; the
                // result is expected back through onResult.
                kickPopup.dismiss();
                if (presenter != null) {
                    presenter.kickGroupMembers(1, groupId, mIds);
                }
            }
        });

        kickPopup.showPopupWindow();
    }

    /**
     * A durationSeconds of -1 picks the "forever" message and any other value the "day" message.
     * The value is passed unchanged to punishGroupMembers.
     */
    public final void showForbidDialog(String mIds, String names, int durationSeconds) {
        String[] reasons = getResources().getStringArray(R.array.punish_reason);
        List<TextOption> testData = new ArrayList<>();
        // Each entry of the punish_reason array becomes one selectable option.
        for (String name : reasons) {
            testData.add(TextOption.TextOptionBuilder.newBuilder().setText(name).build());
        }

        MultilayerSelectPopup forbiddenPopup = new MultilayerSelectPopup(getWindow().getDecorView(), this, testData);
        forbiddenPopup.getTitleView().setText(R.string.popup_title_group_forbidden_words);
        forbiddenPopup.getMessageView().setText(MessageFormat.format(getResString(durationSeconds == -1 ? R.string.popup_msg_group_forbidden_words_forever : R.string.popup_msg_group_forbidden_words_day), names));
        forbiddenPopup.getSelectedText().setHint(R.string.hint_forbidden_reason);

        forbiddenPopup.getCancelButton().setText(R.string.btn_cancel);
        forbiddenPopup.getConfirmButton().setText(R.string.chat_user_more_forbidden_words);
        forbiddenPopup.getCancelButton().setOnClickListener(v -> {
            forbiddenPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        forbiddenPopup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String text = forbiddenPopup.getSelectedText().getText().toString();
                // With no reason chosen, the popup stays open and a toast asks for one.
                if (TextUtils.isEmpty(text)) {
                    showToast(getString(R.string.error_choose_punish_reason));
                    return;
                }

                forbiddenPopup.dismiss();
                if (presenter != null) {
                    presenter.punishGroupMembers(0, groupId, mIds, durationSeconds, "group", text);
                }
            }
        });
        forbiddenPopup.showPopupWindow();
    }

    /**
     * Offers two ranking choices and passes "day" or "all" to the first fragment's setData.
     */
    public final void showDedicateChoosePopup() {
        List<TextOption> testData = new ArrayList<>();
        testData.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.group_dedicate_day)).build());
        testData.add(TextOption.TextOptionBuilder.newBuilder().setText(getResString(R.string.group_dedicate_total)).build());
        ListSingleChoosePopup dedicateChoosePopup = new ListSingleChoosePopup(this, testData);
        dedicateChoosePopup.setTitleVisible(true);
        dedicateChoosePopup.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String entity) {
                dedicateChoosePopup.dismiss();
                /// 注意：只有 成员列表页第一个index才是显示所有群成员
                YiQiBaseFragment groupFragment = (YiQiBaseFragment) fragments.get(0);
                // "day" is the default, so only a match on the total string changes it. Picking
                // group_dedicate_total sends "all", while picking the day string or anything else
                // sends "day".
                String target = "day";
                if(TextUtils.equals(entity, getResString(R.string.group_dedicate_day))) {

                }else if(TextUtils.equals(entity, getResString(R.string.group_dedicate_total))) {
                    target = "all";
                }
                groupFragment.setData(target);
            }
        });
        dedicateChoosePopup.showPopupWindow();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Fails fast on a null message before handing it to the base class.
        Preconditions.checkNotNull(message);
        super.showToast(message);
    }

    /**
     * 更新踢人更新数量
     */
    public void updateKickCount(int count) {
        // Skipped when action is not 0, since kickView and forbidView were never set up.
        if (action != 0) return;
        kickCount = count;

        // Labels are reset to their plain text first, so a count of 0 or below shows no number.
        kickView.setText(getResString(R.string.group_kick));
        forbidView.setText(getResString(R.string.popup_title_group_forbidden_words));
        if(count <= 0) return;
        // For example, count 3 builds "（3）" plus the people string, giving the kick label followed
        // by that suffix.
        String peopleString = "（" + count + "）";
        peopleString += getResString(R.string.people);
        kickView.setText(java.text.MessageFormat.format("{0}{1}", getResString(R.string.group_kick), peopleString));
        String forbidWordsGroup = getResString(R.string.group_forbidden);
        forbidView.setText(java.text.MessageFormat.format("{0}{1}", forbidWordsGroup, peopleString));
    }

    @Override
    public void showLoading() {
        CallActivityHelper.show(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hide(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder().appComponent(appComponent)
                .activityModule(this)
                .build().injectGroupMembersManageActivity(this);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onResult(int type, Object message) {
        // Only type 1 triggers a reload of the current tab's first page; every other type is
        // ignored.
        if (type == 1) {
            int currentTab = tabLayout.getCurrentTab();
            if (currentTab == memberTab) {
                GroupMembersManageFragment membersManageFragment = (GroupMembersManageFragment) fragments.get(currentTab);
                membersManageFragment.reloadFirstPage();
            } else if (currentTab == visitorTab) {
                GroupVisitorManageFragment groupVisitorManageFragment = (GroupVisitorManageFragment) fragments.get(currentTab);
                groupVisitorManageFragment.reloadFirstPage();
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
    public String getResString(int stringId) {
        return super.getResString(stringId);
    }

	/* add menu */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Replaces the menu item's icon with the filter drawable.
        menu.findItem(R.id.menu_more).setIcon(R.drawable.ic_menu_filter);
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opening the filter popup does not consume the event; base handling and menu analytics
        // still run, and the base result is returned.
        if (item.getItemId() == R.id.menu_more) {
            showDedicateChoosePopup();
        }
        boolean isCheck = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return isCheck;
    }

	/* add menu */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears and drops the fragment list so the destroyed activity holds no fragment
        // references.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = null;
    }
}
