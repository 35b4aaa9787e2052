/*
 * Shows a user's rich level. initData fills the four routed fields from the intent, finds the
 * views, and then asks the presenter to load the user named by the "user_id" extra. When the
 * presenter answers with message code 4 and a UserCache, bindUserCache draws the level labels and
 * the avatar from the cache. It draws the value, the remaining amount and the progress bar from
 * the routed tuhao and tuhaoRemain strings.
 */
package com.norvadex.needou.user.mvp.ui.activity;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.user.di.component.UserComponentImpl;
import app.routing.core.api.launcher.ChatManagerHolder;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.math.BigDecimal;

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

@Route(path = "/user/rich_level")
public class RichLevelActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ImageView avatarView;
    public ProgressBar progressBar;
    public TextView richValueView, richLevelView;
    public TextView nextLevelDiffView;
    public TextView currentLevelView;
    public TextView nextLevelView;
    public TextView levelView;

    @Autowired(name = "nickname")
    public String nickname;

    @Autowired(name = "user_id")
    public String userId;

    @Autowired(name = "tuhao")
    public String tuhao;

    @Autowired(name = "tuhao_remain")
    public String tuhaoRemain;


    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void showTipDialog(boolean show) {
        super.showTipDialog(show);
    }

    @Override
    public void handleMessage(final int what, final Object object) {
        // Any other code or payload type is ignored.
        if (object instanceof UserCache && what == 4) {
            UserCache userCache = (UserCache) object;
            bindUserCache(userCache);
        }
    }

    @Override
    public void openCallHelper() {

    }

    @Override
    public void openCallEndHelper() {

    }

    @Override
    public void navigateToLoginPage() {
        ActivityNavigator.navigateToLoginPage(RichLevelActivity.this);

    }

    @Override
    public void openUserInfoPage() {
        UserInfoViewDefaults.openUserInfoPage(this);
    }

    @Override
    public void navigateWithCode(int resultCode) {
        UserInfoViewDefaults.navigateWithCode(this, resultCode);
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent).userModule(this)
                .build().injectRichLevelActivity(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tofflevel;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection runs before the user load is requested, so the routed values are set before
        // any bindUserCache call reads them.
        ChatManagerHolder.getInstance().inject(this);

        // Views are looked up before the load starts so that bindUserCache can write into them.
        initView();

        // Reads the same "user_id" extra that backs the userId field, taken straight from the
        // intent.
        String user_id = getIntent().getStringExtra("user_id");
        if (null != presenter) {
            presenter.loadUserInfo(user_id, false);
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.e(message);
        super.showToast(message);
    }

    public final void initView() {
        avatarView = findViewById(R.id.iv_avatar);
        progressBar = findViewById(R.id.progressBar);
        richValueView = findViewById(R.id.tv_rich_value);
        richLevelView = findViewById(R.id.tv_rich_level);
        nextLevelDiffView = findViewById(R.id.next_level_diff);
        currentLevelView = findViewById(R.id.tv_current_level);
        nextLevelView = findViewById(R.id.tv_next_level);
        levelView = findViewById(R.id.tv_level);
        initToolbarWithDefaultIcon(true, getResString(R.string.my_rich_level));
    }

    public final void bindUserCache(UserCache userCache) {
        richValueView.setText(tuhao);
        richLevelView.setText(String.valueOf(userCache.getTuhaov_level()));

        currentLevelView.setText("LV" + userCache.getTuhaov_level());
        // The next level is the current one plus one, so a cache at level 5 shows LV5 and LV6.
        nextLevelView.setText("LV" + (userCache.getTuhaov_level() + 1));
        // tuhaoRemain is inserted unchanged into the difference text.
        nextLevelDiffView.setText(String.format(getResString(R.string.next_level_difference), tuhaoRemain));
        levelView.setText("LV." + userCache.getTuhaov_level());

        GlideUtil.loadRoundImage(userCache.getAvatar(), avatarView, DensityUtil.dpToPx(RichLevelActivity.this, 12));

        // The bar's maximum comes from bigPlus of the two strings, and its progress comes from
        // tuhao; if that yields "200" and tuhao is "120", the bar is set to 120 of 200.
        String sumValueBig = BigDecimalExtKt.bigPlus(tuhao, tuhaoRemain);
        try {
            int sumValueInt = toIntValue(sumValueBig);
            progressBar.setMax(sumValueInt);

            int showValue = toIntValue(tuhao);

            progressBar.setProgress(showValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null or blank gives 0; otherwise the fraction is dropped toward zero, so "79.9" gives 79 and
     * "-3.5" gives -3.
     */
    private static int toIntValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return new BigDecimal(value.trim()).intValue();
    }
}
