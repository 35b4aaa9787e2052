/*
 * A dialog fragment reached through an ARouter route that only shows the layout of the ad reward
 * description. initView inflates it with no listeners. injectComponent builds the Mine component
 * with this fragment as its MineView and injects the MinePresenter.
 */
package com.norvadex.needou.user.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.user.databinding.FragmentAdRewardDescLayoutBinding;
import com.norvadex.needou.user.mvp.contract.MineView;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;

import app.user.di.component.DaggerMineComponent;

/**
 * The description of the ad reward, opened from the quick-pay dialog (/user/ad_reward_desc).
 */
@Route(path = "/user/ad_reward_desc")
public class AdRewardDescFragment extends YiQiBaseDialogFragment<MinePresenter> implements MineView {

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only the root view is kept. No view in the layout gets a listener here.
        return FragmentAdRewardDescLayoutBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // mineModule(this) gives the module this fragment as the view its presenter reports to.
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(this)
                .build()
                .injectAdRewardDescFragment(this);
    }
}
