/*
 * Screen that shows a user's charm level. On start it binds its views, sets a titled toolbar and
 * asks the injected UserInfoPresenter to load the user given by the user_id extra. Replies come
 * back through handleEvent, where event 4 carrying a UserCache drives showCharmInfo to fill the
 * labels, the avatar and a progress bar. The remaining overrides forward to the base activity or
 * to the navigation and permission helpers.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import lib.im.chat.support.core.util.ErrorLog;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import component.common.permission.PermissionHelper;
import app.user.di.component.UserComponentImpl;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.BigDecimalExtKt;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;

@Route(path = "/user/charm_level")
public class CharmLevelActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {
    public ImageView avatarImage;
    public TextView levelText;
    public TextView charmValueText;
    public TextView charmLevelText;
    public ProgressBar progressBar;
    public TextView nextLevelDiffText;

    public TextView currentLevelText;
    public TextView nextLevelText;

    @Autowired(name = "nickname")
    public String nickname;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "meili")
    public String meili;
    @Autowired(name = "meili_remain")
    public String meiliRemain;

    /**
     * Builds the user component from the app component and this view, then injects this activity
     * through it.
     */
    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectCharmLevelActivity(CharmLevelActivity.this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charmlevel;
    }

    /**
     * Fills the labels from the cache. Level 3 shows "3", "LV3" as current, "LV4" as next and
     * "LV.3" in the header. The remaining amount goes through the next_level_difference format
     * string. The avatar is rounded with a 12dp radius converted to pixels for this screen's
     * density.
     */
    public final void showCharmInfo(UserCache userCache){
        charmValueText.setText(userCache.getMeili());

        String meili_level = String.valueOf(userCache.getMeili_level());
        charmLevelText.setText(meili_level);


        currentLevelText.setText("LV" +userCache.getMeili_level());

        nextLevelText.setText("LV"+(userCache.getMeili_level()+1));

        nextLevelDiffText.setText(String.format(getResString(R.string.next_level_difference),userCache.getMeiliRemain()));

        levelText.setText("LV."+userCache.getMeili_level());

        int dp = DensityUtil.dp2px(this, 12.0F);
        GlideUtil.loadRoundImage(userCache.getAvatar(),avatarImage,dp);

        // The bar's maximum comes from the charm value and the remaining amount combined by
        // bigPlus. For example, a result of "200.0" parses to 200 and becomes the max, and a charm
        // value of "150.7" is truncated to progress 150.
        String string = BigDecimalExtKt.bigPlus(userCache.getMeili(), userCache.getMeiliRemain());

        // A string that can't be parsed, or a null one, throws here. The exception is only
        // printed, so the bar keeps its previous max and progress.
        try {
            int total = (int) Float.parseFloat(string);
            progressBar.setMax(total);

            int meiliNum = (int) Float.parseFloat(userCache.getMeili());
            progressBar.setProgress(meiliNum);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Views are bound before the load is requested, because the reply reaches showCharmInfo, which
     * writes to them. A missing user_id extra passes null to loadUserInfo, and without a presenter
     * nothing is loaded.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
        String id = getIntent().getStringExtra("user_id");
        if (presenter != null) {
            ((UserInfoPresenter) presenter).loadUserInfo(id);
        }
    }

    /**
     * Looks up each view field by id; showCharmInfo relies on these being set first. It also sets
     * up the toolbar with the default icon and the charm-level title.
     */
    public final void initView() {
        avatarImage = findViewById(R.id.iv_avatar);
        levelText = findViewById(R.id.tv_level);
        charmValueText = findViewById(R.id.tv_charm_value);
        charmLevelText = findViewById(R.id.tv_charm_level);
        progressBar = findViewById(R.id.progressBar);
        nextLevelDiffText = findViewById(R.id.tv_next_level_diff);

        currentLevelText = findViewById(R.id.tv_current_level);
        nextLevelText = findViewById(R.id.tv_next_level);

        initToolbarWithDefaultIcon(true, getResString(R.string.my_charm_level));
    }

    @Override
    public void handleEvent(int event, Object data) {
        // Only event code 4 with a UserCache payload is handled; every other event or payload type
        // is ignored.
        if (data instanceof UserCache && event == 4){
            showCharmInfo((UserCache) data);
        }
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    /**
     * Each message is written to ErrorLog before the base class shows it as a toast.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLog.log(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Left empty, so presenter loading callbacks show no indicator on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void navigate() {
        ActivityNavigator.openPage(this);
    }

    /**
     * Access checks and requests go through PermissionHelper, with the request code passed on
     * unchanged.
     */
    @Override
    public void checkAccess() {
        PermissionHelper.checkAccess(this);
    }

    @Override
    public void handleRequest(int code) {
        PermissionHelper.requestAccess(this, code);
    }
}
