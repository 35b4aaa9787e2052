/*
 * Builds in code a white panel with an unread-messages notice and an OK button that dismisses it.
 * It leaves the dialog's cancelable default as it is, so the dialog can also be closed in the
 * usual ways. injectComponent builds the injector with the dialog as its view module before
 * injecting it.
 */
package com.norvadex.needou.dialog;

import app.injection.DaggerViewInjector;
import app.main.mvp.presentation.contract.ViewModule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.mvp.presenter.MainPresenter;

/**
 * 未读消息弹窗: tells the user that messages wait unread; the button closes it. It shares the main
 * screen's presenter (ViewInjector.injectUnReadDialog).
 */
public class UnReadDialog extends YiQiBaseDialogFragment<MainPresenter> implements ViewModule {

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Raw pixel padding on every side.
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(inflater.getContext());
        title.setText("You have unread messages");
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        Button ok = new Button(inflater.getContext());
        ok.setText("OK");
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        return root;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds a fresh component from the app component on each call, passing this dialog as the
        // view module.
        DaggerViewInjector.builder().appComponent(appComponent).viewModule(this).build().injectUnReadDialog(this);
    }

    @Override
    public void onResult(int what, Object data) {
    }
}
