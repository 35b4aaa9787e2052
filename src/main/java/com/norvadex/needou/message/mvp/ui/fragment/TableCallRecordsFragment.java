/*
 * Shows two call-record lists as swipeable tabs and remembers which tab the user last viewed.
 * initView inflates the layout and hands it to initViews. initViews builds both child pages
 * through the router at "/message/call_records", using a byte "type" argument of 0 for one and 1
 * for the other. It wraps them in the adapter and binds the tab strip to the pager. The saved tab
 * position is read from LoginService before the tabs are bound and is written back on every page
 * change, so reopening the screen returns to the same tab. Loading, result and navigation
 * callbacks are delegated to CallActivityHelper and ActivityNavigator.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.lorsafen.contract.DataModule;
import app.common.module.ui.call.CallActivityHelper;
import app.message.di.DaggerMessageComponent2;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.norvadex.needou.adapter.TableCallAdapte;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;

import java.util.ArrayList;

/**
 * 通话记录表的页面
 */
@Route(path = "/message/table_call_records")
public class TableCallRecordsFragment extends YiQiBaseFragment<MainPresenter> implements DataModule {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public TableCallAdapte adapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_callrecords, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection passes this fragment as the message module, so the component is built for this
        // instance on every setup.
        DaggerMessageComponent2
                .builder()
                .appComponent(appComponent)
                .messageModule(this)
                .build()
                .injectTableCallRecords(this);
    }

    /**
     * 切换到指定位置的tab
     */
    public void selectTab(int position){
        // The guard turns calls made before initViews, or with a position at or past the page
        // count, into no-ops. With two pages, position 2 is ignored.
        if (viewPager != null && adapter != null && adapter.getCount() > position){
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initViews(View view) {
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both pages alive while swiping instead of
        // recreating the off-screen one.
        viewPager.setOffscreenPageLimit(2);
        // 内容
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both pages come from the same route and differ only in the "type" byte. The cast relies
        // on the route resolving to a Fragment.
        Fragment fragment1 = (Fragment)  ChatManagerHolder.getInstance().build("/message/call_records").withByte("type",(byte) 0).navigation();
        Fragment fragment2 = (Fragment)  ChatManagerHolder.getInstance().build("/message/call_records").withByte("type",(byte) 1).navigation();
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // the activity's.
        adapter = new TableCallAdapte(fragments,getChildFragmentManager(),0);
        viewPager.setAdapter(adapter);
        int position = LoginService.getCallSecondLevelPosition(getContext());
        // The stored position must fall within 0..size-1. A stored 1 selects the second page,
        // while -1 or 5 leaves the pager on page 0.
        if (position >= 0 && position <= fragments.size() - 1){
            selectTab(position);
        }
        // The tabs are bound after the adapter is set, so the tab count follows the adapter's
        // pages, and the current item chosen above is kept.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0 ; i < tabLayout.getTabCount(); i++){
            // Each tab's own view gets a transparent background, which removes any per-tab
            // background colour.
            tabLayout.getTabAt(i).view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection is persisted, whether it comes from a swipe, a tab tap or
                // selectTab.
                LoginService.setCallSecondLevelPosition(getContext(),position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onData(@Nullable Object object) {

    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void onResult(@NonNull int what, @Nullable Object object) {
        CallActivityHelper.onEvent(this, what, object);
    }

    @Override
    public void navigate() {
        ActivityNavigator.navigate(this);
    }

}
