/*
 * Shows a group's forbidden roster as two swipeable tabs, each a ForbiddenRosterFragment obtained
 * by route and given the group id plus a type of "other" or "permanent". initData sets the
 * toolbar, then runs initViews and then setupViewPager, so the views and groupId exist before the
 * fragments are built. An options-menu item switches both fragments in and out of a selection
 * state and shows or hides a bottom operate bar. The bar's checkbox and remove button act only on
 * the fragment at currentPage, which the page listener keeps in step with the pager.
 */
package com.norvadex.needou.group.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.group.di.DaggerGroupComponent2;
import app.common.sdk.group.mvp.contract.ActivityModule;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.MyFragmentPagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.GroupPresenter;
import com.norvadex.needou.group.mvp.ui.fragment.ForbiddenRosterFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/group/forbidden_roster")
public class ForbiddenRosterActivity extends YiQiBaseActivity<GroupPresenter> implements ActivityModule {


    /**
     * Filled from the launching intent before use; setupViewPager copies it into each fragment's
     * arguments under "id".
     */
    @Autowired(name = "group_id")
    public String groupId;
    public SDKSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ViewStub operateViewStub;
    public CheckBox checkBox;
    /**
     * Index into fragments of the tab the operate bar acts on; it starts at 0, matching the
     * pager's first page.
     */
    public int currentPage = 0;
    public List<Fragment> fragments;
    public TextView strokeOperateButton;
    public TextView primaryOperateButton;

    public final void initViews() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        operateViewStub = findViewById(R.id.viewStub);
        // The checkbox and both buttons live in the inflated layout, so they can only be found
        // after inflate(). Once the stub is inflated, calling setVisibility on it applies to the
        // inflated bar, which is how the bar is hidden here and toggled later from the menu.
        operateViewStub.setLayoutResource(R.layout.layout_group_select_operate);
        operateViewStub.inflate();
        operateViewStub.setVisibility(View.GONE);
        checkBox = findViewById(R.id.checkbox);
        strokeOperateButton = this.findViewById(R.id.btnStrokeOperate);
        primaryOperateButton = this.findViewById(R.id.btnPrimaryOperate);
        strokeOperateButton.setVisibility(View.GONE);
        primaryOperateButton.setText(getResString(R.string.remove_forbidden_roster));
        checkBox.setOnCheckedChangeListener(this::onCheckBoxChanged);
        primaryOperateButton.setOnClickListener(this::onRemoveClicked);
    }

    public final void setupViewPager() {
        fragments = new ArrayList<>();

        // One Day
        ForbiddenRosterFragment fragment1 = (ForbiddenRosterFragment) ChatManagerHolder.getInstance().build("/group/forbidden_roster_list").navigation();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "other");
        bundle1.putString("id", groupId);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        // Forever
        ForbiddenRosterFragment fragment2 = (ForbiddenRosterFragment) ChatManagerHolder.getInstance().build("/group/forbidden_roster_list").navigation();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "permanent");
        bundle2.putString("id", groupId);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        // The titles follow the order in which the fragments were added, so each tab label matches
        // its fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{getResString(R.string.one_day), getResString(R.string.forever)});
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Unchecking the box fires onCheckBoxChanged only if the box was checked. That
                // call and the explicit setData(0) both reach the page being left, because
                // currentPage is updated last. For example, moving from tab 0 to tab 1 resets
                // fragment 0 and then sets currentPage to 1.
                checkBox.setChecked(false);
                ((ForbiddenRosterFragment) fragments.get(currentPage)).setData(0);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Passes "remove" only to the fragment of the visible tab; the other tab is left as it is.
     */
    @SensorsDataInstrumented
    private void onRemoveClicked(View v) {
        ((ForbiddenRosterFragment) fragments.get(currentPage)).setData("remove");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends 1 when checked and 0 when unchecked, and only to the visible tab's fragment.
     */
    @SensorsDataInstrumented
    private void onCheckBoxChanged(CompoundButton buttonView, boolean isChecked) {
        ((ForbiddenRosterFragment) fragments.get(currentPage)).setData(isChecked ? 1 : 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent2.builder()
                .appComponent(appComponent)
                .activityModule(this)
                .build().injectForbiddenRosterActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forbidden_roster;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.forbidden_user_list));
        initViews();
        setupViewPager();


    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item starts titled cancel_forbidden, and onOptionsItemSelected uses that title as
        // its on/off state.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        menu.findItem(R.id.menu_more).setTitle(R.string.cancel_forbidden);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and drops the activity's list of fragment references.
        fragments.clear();
        fragments = null;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The title doubles as the mode flag. If it reads btn_cancel, selection mode is on, so
        // this branch turns it off by hiding the bar and passing false to both fragments.
        // Otherwise it turns the mode on and passes true to both. Both fragments are switched
        // together, whichever tab is visible.
        if (item.getItemId() == R.id.menu_more) {
            if (item.getTitle().equals(getResString(R.string.btn_cancel))) {
                item.setTitle(R.string.cancel_forbidden);
                operateViewStub.setVisibility(View.GONE);
                ((ForbiddenRosterFragment) fragments.get(0)).setData(false);
                ((ForbiddenRosterFragment) fragments.get(1)).setData(false);
            } else {
                item.setTitle(R.string.btn_cancel);
                operateViewStub.setVisibility(View.VISIBLE);
                ((ForbiddenRosterFragment) fragments.get(0)).setData(true);
                ((ForbiddenRosterFragment) fragments.get(1)).setData(true);
            }
        }
        // The base class result is returned for every item, menu_more included.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onResult(int code, Object data) {
    }

    /**
     * Loading state is shown and cleared through CallActivityHelper with this activity.
     */
    @Override
    public void showLoading() {
        CallActivityHelper.open(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.close(this);
    }


}
