/*
 * A dialog fragment reached through an ARouter route. initView inflates the view binding and makes
 * both buttons dismiss the dialog. injectComponent builds the user component with this dialog as
 * its UserInfoView and injects its UserInfoPresenter. No data is loaded or shown beyond the
 * layout.
 */
package com.norvadex.needou.user.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.user.databinding.DialogShowWechatCodeBinding;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;

/**
 * The notice shown on a profile about the user's WeChat code (/user/show_wechat_cod_dialog): the
 * profile opens it and follows up when it is dismissed; both buttons close it.
 */
@Route(path = "/user/show_wechat_cod_dialog")
public class ShowWechatCodeDialog extends YiQiBaseDialogFragment<UserInfoPresenter> implements UserInfoView {

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        DialogShowWechatCodeBinding binding = DialogShowWechatCodeBinding.inflate(inflater, container, false);
        // dismissAllowingStateLoss closes the dialog even after the host's state is saved, where
        // plain dismiss would throw. Both buttons do the same thing here.
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.chatButton.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // view(this) hands this dialog to the component as the view its presenter works with.
        UserComponentImpl.builder().appComponent(appComponent).view(this).build()
                .injectShowWechatCodeDialog(this);
    }
}
