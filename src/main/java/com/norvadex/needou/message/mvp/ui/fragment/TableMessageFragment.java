/*
 * Hosts the message tab's top page as the single page of a pager. initData resolves the
 * /message/main route to a fragment and hands it to a child-fragment pager adapter, which returns
 * that same instance for its only position.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.lorsafen.contract.DataModule;
import app.message.di.DaggerMessageComponent2;
import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.message.databinding.FragmentTableMessageBinding;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;

/**
 * 消息 tab 的容器 (the fourth tab of the main screen): it holds the message tab's top page
 * (/message/main) in its pager.
 */
@Route(path = "/message/main_container")
public class TableMessageFragment extends YiQiBaseFragment<MainPresenter> implements DataModule {

    public FragmentTableMessageBinding binding;
    /**
     * Created once in initData and kept, so the adapter gives the pager the same instance each
     * time it asks.
     */
    public Fragment topFragment;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent2.builder().appComponent(appComponent).messageModule(this).build().injectTableMessage(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTableMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The result of navigation() is cast to Fragment, so the route must resolve to a fragment.
        topFragment = (Fragment) ChatManagerHolder.getInstance().build("/message/main").navigation();
        // With the child fragment manager, the top page lives as a child of this fragment and
        // follows its lifecycle; only the current page is resumed.
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return topFragment;
            }

            @Override
            public int getCount() {
                // Exactly one page, so the only position is 0 and getItem ignores it.
                return 1;
            }
        });
    }

    /**
     * Presenter results are not used here.
     */
    @Override
    public void onResult(int code, Object data) {
    }
}
