/*
 * Collects a real name, an Alipay account and an ID number, submits them through
 * `UserInfoPresenter`, and runs the Alipay identity check. The presenter answers through
 * `onEvent`. Tag 28 delivers the certify info, or null for an under-age user, after which
 * `openAlipayAuth` launches Alipay, sets `flag` and stores the entered data in `RealNameDao`. Tag
 * 29 delivers the check result. When the user returns, `onResume` uses `flag` with `certifyId`, or
 * a stored entity still marked `isNeedAuth`, to request `checkRealName` once.
 * `onSaveInstanceState` and `initData` carry the fields across recreation.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.db.dao.RealNameDao;
import platform.app.common.widget.view.dialog.tip.TipDialog;
import core.app.common.base.encode.UrlEncoder;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.user.di.component.UserComponentImpl;
import app.module.common.user.mvp.contract.UserInfoView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.RealNameEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.AlipayRealName;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

import java.util.List;

@Route(path = "/user/real_name_auth_submit")
public class SubmitRealNameAuthActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public EditText realNameEdit;
    public EditText accountEdit;
    public EditText idCardEdit;
    public Button submitButton;
    public TextView tipsText;
    /**
     * Stays empty until a tag 28 event fills it; `onResume` does not call `checkRealName` while it
     * is empty.
     */
    public String certifyId = "";
    /**
     * True only between launching Alipay and the next `onResume`, which clears it once it has
     * requested the check.
     */
    public boolean flag = false;

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onEvent(int tags, Object event) {
        switch (tags) {
            // result of the real name check
            case 29:
                // Tag 29 payloads must be a non-null Boolean, because this cast unboxes the value.
                boolean success = (boolean) event;
                if (success) {
                    showAuthResult(true);
                } else {
                    showAuthResult(false);
                }
                break;
            // Alipay certify info, null when the user is under age
            case 28:

                // A null payload means the under-age case, so no certify id is kept and Alipay is
                // not opened.
                if (event == null) {
                    showUnderAgePopup();
                } else {
                    AlipayRealName alipayRealName = (AlipayRealName) event;
                    // Stored before `openAlipayAuth` so that call can save it with the entity, and
                    // so `onResume` can check it after the user comes back.
                    certifyId = alipayRealName.getCertifyID();
                    openAlipayAuth(alipayRealName.getServerUrl());
                }

                break;

            default:
                break;
        }
    }

    public final void showAuthResult(boolean flag) {
        TipDialog dialog = new TipDialog.Builder(SubmitRealNameAuthActivity.this)
                .setType(2)
                .setMessage(getString(flag ? R.string.success_auth : R.string.error_auth))
                .build();

        dialog.setCancelable(false);
        dialog.show();
        // After 2000 ms on the main thread the tip closes. Only a success also finishes the
        // activity, so a failure leaves the form open for another try.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dialog.dismiss();
            if (flag) {
                finish();
            }
        }, 2000);

        // The result is set at once rather than in the delayed block, so the caller gets
        // `RESULT_OK` on success and `RESULT_CANCELED` on failure whenever the activity ends.
        if (flag) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void showTipDialog(boolean flag) {
        super.showTipDialog(flag);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .injectSubmitRealNameAuthActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_submit_real_name_auth;
    }

    /**
     * Trims each field and stops at the first empty one, showing that field's hint as a toast. For
     * example, a name of only spaces fails the first check, and the account and ID fields are not
     * reported.
     */
    public final boolean isInputValid() {
        String realName = realNameEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();

        if (TextUtils.isEmpty(realName)) {
            showToast(getString(R.string.hint_entry_real_name));
            return false;
        }

        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.hint_entry_alipay_account));
            return false;
        }

        if (TextUtils.isEmpty(idCard)) {
            showToast(getString(R.string.hint_entry_card_no));
            return false;
        }
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();

        // Restores the keys written by `onSaveInstanceState`. `initView` must run first, because
        // the EditTexts are null until `findViewById` assigns them. `onResume` may later overwrite
        // these fields from the stored entity.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getBoolean("flag");
            realNameEdit.setText(savedInstanceState.getString("real_name"));
            accountEdit.setText(savedInstanceState.getString("phone"));
            idCardEdit.setText(savedInstanceState.getString("id_card"));
            certifyId = savedInstanceState.getString("certify_id");
        }
    }

    public final boolean isAlipayInstalled() {
        final PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("alipays://");
        intent.setData(content_url);
        List< ResolveInfo > apps = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return apps != null && apps.size() > 0;
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        DensityUtil.toast(message);
    }

    public final void showUnderAgePopup() {
        // A finishing activity gets no popup, so nothing is attached to a window that is closing.
        if (isFinishing()) {
            return;
        }

        MessagePopup popup = new MessagePopup(this);
        popup.getTitleView().setText(R.string.dialog_title_under_age);
        popup.getMessageView().setText(R.string.dialog_message_under_age);
        // Only the confirm button is shown, and it just dismisses the popup; the form stays open.
        popup.getCancelButton().setVisibility(View.GONE);
        popup.getConfirmButton().setText(R.string.btn_confirm);
        popup.getConfirmButton().setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    public final void openAlipayAuth(String serverUrl) {
        if (isAlipayInstalled()) {
            String alipayUrl = "alipays://platformapi/startapp?appId=20000067&url=" + UrlEncoder.encode(serverUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Set only after `startActivity`, so the `onResume` that follows the user's return
            // from Alipay requests the check.
            flag = true;

            // Saves the entered values and `certifyId` under the logged-in user's id. `onResume`
            // uses this entity to refill the form and, while its `isNeedAuth` is set, to check its
            // `certifyID`.
            RealNameDao.getInstance().save(new RealNameEntity(
                    LoginUserService.getInstance().getId(),
                    realNameEdit.getText().toString().trim(),
                    accountEdit.getText().toString().trim(),
                    idCardEdit.getText().toString().trim(),
                    true,
                    certifyId));
        } else {
            showToast("请安装支付宝");
        }
    }

    public final void initView() {
        realNameEdit = findViewById(R.id.et_real_name);
        accountEdit = findViewById(R.id.et_account);
        idCardEdit = findViewById(R.id.etIdCard);
        submitButton = findViewById(R.id.btn_submit);
        tipsText = findViewById(R.id.tv_tips);
        initToolbarWithDefaultIcon(true, getResString(R.string.real_name_auth));

        SpannableString spannable = new SpannableString(getString(R.string.mine_service));
        // Both spans cover the whole string from 0 to its length, so the entire service text is
        // colored and clickable.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06aeff)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                RouteNavigator.openWebHome(SubmitRealNameAuthActivity.this);
            }
        }, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The plain tip text comes first and the clickable service text is appended after it.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.tips_donot_finish_auth))
                .append(spannable);
        tipsText.setText(builder);
        // Without `LinkMovementMethod` the TextView would not pass taps to the `ClickableSpan`.
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());

        submitButton.setOnClickListener(view -> {
            if (isInputValid()) {
                // When `presenter` is null the click does nothing, even if the input is valid.
                if (null != presenter) {
                    String realName = realNameEdit.getText().toString().trim();
                    String account = accountEdit.getText().toString().trim();
                    String idCard = idCardEdit.getText().toString().trim();
                    presenter.submitRealName(realName, account, idCard);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        RealNameEntity entity = RealNameDao.getInstance().findByUserId(LoginUserService.getInstance().getId());

        // The local `flag` shadows the field and joins it with a non-empty `certifyId`. The first
        // branch handles a return from the Alipay launch in this instance. The second branch
        // handles a saved entity still marked `isNeedAuth` when the field is false or the id is
        // empty.
        boolean flag = this.flag && !TextUtils.isEmpty(certifyId);
        if (flag && null != presenter) {
            // Clearing `flag` and `isNeedAuth` as soon as the check is requested means each launch
            // triggers at most one `checkRealName`, however many times the activity resumes.
            this.flag = false;
            presenter.checkRealName(certifyId);

            if (entity != null) {
                entity.isNeedAuth = false;
                RealNameDao.getInstance().update(entity);
            }
        } else if (entity != null && entity.isNeedAuth && !TextUtils.isEmpty(entity.certifyID)) {
            if (null != presenter) {
                this.flag = false;
                presenter.checkRealName(entity.certifyID);
                entity.isNeedAuth = false;
                RealNameDao.getInstance().update(entity);
            }
        }

        // Each non-empty stored value overwrites its EditText, including text restored in
        // `initData`; empty stored values leave the field as it is.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.realName)) {
                realNameEdit.setText(entity.realName);
            }

            if (!TextUtils.isEmpty(entity.phone)) {
                accountEdit.setText(entity.phone);
            }

            if (!TextUtils.isEmpty(entity.idCard)) {
                idCardEdit.setText(entity.idCard);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The "phone" key holds the account field; `initData` reads back these same five keys.
        outState.putBoolean("flag", flag);
        outState.putString("real_name", realNameEdit.getText().toString());
        outState.putString("phone", accountEdit.getText().toString());
        outState.putString("id_card", idCardEdit.getText().toString());
        outState.putString("certify_id", certifyId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onOpenRoute() {
        ActivityNavigator.navigate(this);
    }

    @Override
    public void onUserInfoOpen() {
        UserInfoViewDefaults.openUserInfo(this);
    }

    @Override
    public void onUserInfoOpenAt(int index) {
        UserInfoViewDefaults.openUserInfoAt(this, index);
    }

    @Override
    public void onStartCall() {
        CallActivityHelper.startCall(this);
    }

    @Override
    public void onEndCall() {
        CallActivityHelper.endCall(this);
    }
}
