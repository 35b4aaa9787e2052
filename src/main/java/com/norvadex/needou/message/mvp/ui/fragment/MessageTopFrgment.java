/*
 * Builds the message tab's two pages by route and shows them in a pager tied to a sliding tab bar.
 * The order of pages fixes the tab indexes, so PAGE_MESSAGE and PAGE_CALL must match it. After the
 * tabs are set up, refreshCallBadge reads the pending call count and toggles the dot on the call
 * tab. It can be called again later while the binding exists.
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

import app.call.session.CallRecordCache;
import app.lorsafen.contract.DataModule;
import app.message.di.DaggerMessageComponent2;
import app.routing.core.api.launcher.ChatManagerHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.databinding.FragmentTopMessageBinding;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页的顶部: the message tab's pages under its sliding tab bar, the conversation list
 * (/message/message) and the call records (/message/table_call_records); the call tab shows a dot
 * while calls wait unread.
 */
@Route(path = "/message/main")
public class MessageTopFrgment extends YiQiBaseFragment<MainPresenter> implements DataModule {

    public static final int PAGE_MESSAGE = 0;
    /**
     * Index of the call records page in pages and of its tab, used to place the dot.
     */
    public static final int PAGE_CALL = 1;

    public FragmentTopMessageBinding binding;
    public final List<Fragment> pages = new ArrayList<>();

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent2.builder().appComponent(appComponent).messageModule(this).build().injectMessageTop(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTopMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Clearing first keeps exactly two pages even if initData runs again on the same instance.
        pages.clear();
        // navigation() returns an Object, and the cast expects each route to resolve to a
        // Fragment.
        pages.add((Fragment) ChatManagerHolder.getInstance().build("/message/message").navigation());
        pages.add((Fragment) ChatManagerHolder.getInstance().build("/message/table_call_records").navigation());
        // The child fragment manager ties the pages to this fragment's lifecycle. With this
        // behaviour only the shown page is resumed.
        binding.messagePager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Titles are given in the same order as pages, message first, then calls.
        binding.messageTab.setViewPager(binding.messagePager,
                new String[]{getString(R.string.message_tab_message), getString(R.string.message_tab_call)});
        refreshCallBadge();
    }

    /** Shows the dot on the call tab while new calls wait unread. */
    public void refreshCallBadge() {
        // The binding is null before initView, so a call that early does nothing.
        if (binding != null) {
            // Any pending count above zero shows the dot, and zero hides it.
            binding.messageTab.showDot(PAGE_CALL, CallRecordCache.getInstance().getPendingCount() > 0);
        }
    }

    /**
     * Presenter results do not change this page.
     */
    @Override
    public void onResult(int code, Object data) {
    }
}
