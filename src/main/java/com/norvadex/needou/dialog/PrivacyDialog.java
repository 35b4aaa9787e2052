/*
 * Builds a non-cancellable dialog in code: a title, an explanation, two tappable links, and Agree
 * and Disagree buttons. Agree dismisses the dialog and then calls the PrivacyCallback set by
 * setListener; Disagree dismisses it and finishes the host activity. The @Route annotation
 * registers it under an ARouter path, and injectComponent wires it through the injector with
 * itself as the view module.
 */
package com.norvadex.needou.dialog;

import app.injection.DaggerViewInjector;
import app.jsbridge.RouteNavigator;
import app.main.mvp.presentation.contract.ViewModule;
import app.network.ApiConfig;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.mvp.presenter.MainPresenter;

/**
 * 隐私政策弹窗: shown by the splash screen on the first start. Agreeing tells the splash screen
 * (which then reads the device ids and routes on); disagreeing closes the app. The two links open
 * the user agreement and the privacy policy pages.
 */
@Route(path = "/app/privacy")
public class PrivacyDialog extends YiQiBaseDialogFragment<MainPresenter> implements ViewModule {

    /**
     * The only hook the owner gets; nothing reports a disagreement, since that case finishes the
     * activity.
     */
    public interface PrivacyCallback {
        void onAgree();
    }

    /**
     * May stay null, in which case Agree only dismisses the dialog.
     */
    public PrivacyCallback listener;

    public void setListener(PrivacyCallback listener) {
        this.listener = listener;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and taps outside cannot close it, so leaving requires one of the two
        // buttons.
        setCancelable(false);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Padding values here are raw pixels, not dp.
        root.setPadding(48, 48, 48, 48);

        TextView title = new TextView(inflater.getContext());
        title.setText("User Agreement and Privacy Policy");
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView content = new TextView(inflater.getContext());
        content.setText("Before you use the app, please read the User Agreement and the Privacy Policy. "
                + "We collect the device information that the service needs only after you agree.");
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, 24, 0, 24);
        root.addView(content);

        TextView userAgreement = link(inflater, "User Agreement", ApiConfig.AgreementLinks.AGREEMENT_URL);
        root.addView(userAgreement);
        TextView privacyPolicy = link(inflater, "Privacy Policy", ApiConfig.AgreementLinks.PRIVACY_POLICY);
        root.addView(privacyPolicy);

        Button agree = new Button(inflater.getContext());
        agree.setText("Agree");
        agree.setOnClickListener(v -> {
            // Dismisses before the callback, so the dialog is already closing when the owner
            // reacts.
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        root.addView(agree);

        Button disagree = new Button(inflater.getContext());
        disagree.setText("Disagree");
        disagree.setOnClickListener(v -> {
            dismiss();
            // getActivity() is null once the fragment is detached; then there is nothing to
            // finish.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        root.addView(disagree);
        return root;
    }

    private TextView link(LayoutInflater inflater, String text, String url) {
        TextView link = new TextView(inflater.getContext());
        link.setText(text);
        link.setTextColor(Color.BLUE);
        link.setPadding(0, 8, 0, 8);
        // Opens the URL through RouteNavigator and passes the link's own label along.
        link.setOnClickListener(v -> RouteNavigator.openWebUrl(getContext(), url, text));
        return link;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerViewInjector.builder().appComponent(appComponent).viewModule(this).build().injectPrivacyDialog(this);
    }

    @Override
    public void onResult(int what, Object data) {
    }
}
