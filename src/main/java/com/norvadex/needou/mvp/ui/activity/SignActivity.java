/*
 * Shows a seven-slot daily sign-in calendar and lets the logged-in user sign in for today.
 * initData runs initView, which binds the views, sends users without a login id to the login
 * route, and otherwise asks the presenter for sign data. Results come back through onResult: flag
 * 1 stores a SignDataBean and bindSignData fills every slot, the day counter, the award tip and
 * the button; flag 2 calls updateTodayState to mark today's slot as received. Both paths read the
 * stored signData, so flag 1 must arrive before flag 2.
 */
package com.norvadex.needou.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;
import app.injection.DaggerViewInjector;
import app.jsbridge.RouteNavigator;
import app.framework.core.mvp.NavigationHelper;
import app.media.api.ErrorLogger;
import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.main.mvp.presentation.contract.ViewModule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.norvadex.needou.R;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.SignDataBean;
import com.norvadex.needou.mvp.presenter.MainPresenter;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description: 签到界面
 */
@Route(path = "/app/sign_in")
public class SignActivity extends YiQiBaseActivity<MainPresenter> implements ViewModule {

    /**
     * Shows the history count from signData, one higher after a sign-in is reported.
     */
    public TextView signDaysText;      //签到天数
    public TextView tipsText;

    /**
     * Each of the seven slot frames receives one inflated item view in bindSignData, in order from
     * first to seventh.
     */
    public FrameLayout dayOneLayout;   //第一天签到布局
    public FrameLayout dayTwoLayout;   //第二天签到布局
    public FrameLayout dayThreeLayout; //第三天签到布局
    public FrameLayout dayFourLayout;  //第四天签到布局
    public FrameLayout dayFiveLayout;  //第五天签到布局
    public FrameLayout daySixLayout;   //第六天签到布局
    public FrameLayout daySevenLayout; //第七天签到布局

    public Button signButton;          //签到按钮

    /**
     * Set only by onResult with flag 1; bindSignData and updateTodayState read it without a null
     * check.
     */
    public SignDataBean signData;


    @Override
    public void onResult(int flag, Object data) {
        // Flag 1 carries fresh sign data and flag 2 reports a sign-in; any other flag is ignored.
        if (flag == 1) {
            this.signData = (SignDataBean) data;
            bindSignData();
        } else if (flag == 2) {
            updateTodayState();
        }
    }

    public void updateTodayState() {
        signButton.setEnabled(false);
        signButton.setTextColor(Color.parseColor("#999999"));
        signButton.setText(R.string.btn_sign_today_u);
        // The counter is raised locally from the stored history count rather than from new data,
        // so it reads historyNum + 1 until the next full load.
        signDaysText.setText(String.valueOf(signData.getHistoryNum() + 1));
        // The slot index is signDay once signed (status 1) and days otherwise; both halves of a
        // two-week range fold onto the same slot, e.g. 9 marks the third slot, and a value outside
        // 0 to 13 marks none.
        switch (signData.getStatus()==1?signData.getSignDay():signData.getDays()) {
            case 0:
            case 7:
                dayOneLayout.setSelected(true);
                markDayReceived(dayOneLayout);
                break;
            case 1:
            case 8:
                dayTwoLayout.setSelected(true);
                markDayReceived(dayTwoLayout);
                break;
            case 2:
            case 9:
                dayThreeLayout.setSelected(true);
                markDayReceived(dayThreeLayout);
                break;
            case 3:
            case 10:
                dayFourLayout.setSelected(true);
                markDayReceived(dayFourLayout);
                break;
            case 4:
            case 11:
                dayFiveLayout.setSelected(true);
                markDayReceived(dayFiveLayout);
                break;
            case 5:
            case 12:
                daySixLayout.setSelected(true);
                markDayReceived(daySixLayout);
                break;
            case 6:
            case 13:
                daySevenLayout.setSelected(true);
                markDayReceived(daySevenLayout);
                break;
        }
    }


    /**
     * Fills the counter, tip text, button and the seven slots from signData, then wires the button
     * to the presenter's sign call.
     */
    public final void bindSignData() {
        signDaysText.setText(String.valueOf(signData.getHistoryNum()));

        List<SignDataBean.ConfigBean> config = signData.getConfig();
        // This value picks the week of config used below and decides which slots show as received.
        int days=signData.getStatus()==1?signData.getSignDay():signData.getDays();

        if (signData.getStatus() == 0) {
            signButton.setText(R.string.btn_sign_today);
            signButton.setEnabled(true);
            // Not yet signed: config is indexed by days, so with days 3 the tip shows the award of
            // the fourth entry, today's reward.
            String award = signData.getConfig().get(signData.getDays()).getTitle();
            tipsText.setText(String.format("%s%s", getString(R.string.sign_today_award), award));
        } else {
            signButton.setEnabled(false);
            signButton.setText(R.string.btn_sign_today_u);
            signButton.setTextColor(Color.parseColor("#999999"));
            //判断是否完成了一轮签到,完成了，则展示第一天的奖励，否则展示明天的奖励
            String award = signData.getDays() == 7 ?
                    signData.getConfig().get(0).getTitle()  //第一天的奖励
                    :
                    signData.getConfig().get(signData.getDays()).getTitle(); //明天的奖励
            tipsText.setText(String.format("%s%s", getString(R.string.sign_tomorrow_award), award));
        }

        //标记领过的标记
        for (int i = 0; i < 7; i++) {
            SignDataBean.ConfigBean signConfig = null;
            // Above 7 the loop reads config entries 7 to 13, so a second-week value needs at least
            // fourteen config entries; exactly 7 still shows the first week.
            if (days>7){
                signConfig=config.get(i+7);
            }else {
                signConfig=config.get(i);
            }
            // Inflated without a parent and then added to the matching slot frame below, so each
            // call adds one more child to every slot.
            View view = LayoutInflater.from(this).inflate(R.layout.popup_sign_item, null);

            ImageView signItemImg = view.findViewById(R.id.ivSign);
            TextView signItemDay = view.findViewById(R.id.tvSignDay);
            TextView signItemTitle = view.findViewById(R.id.tvSignTitle);
            view.setBackgroundResource(R.drawable.selector_sign_item_bg);
            signItemTitle.setText(signConfig.getTitle());

            // An entry counts as received when its day value is at or below the chosen value; with
            // value 3 and day values 1 to 7, the first three show the success icon and the rest
            // load their image.
            if (signConfig.getDay()<=days){
                view.setSelected(true);
                signItemImg.setImageResource(R.drawable.ic_sign_success);//已领取标志
                signItemTitle.getPaint().setFakeBoldText(false);
                signItemTitle.setTextColor(Color.parseColor("#EBF7BB"));
                signItemDay.setTextColor(Color.parseColor("#FFFFFF"));
                signItemDay.setText(R.string.received);
                signItemDay.getPaint().setFakeBoldText(true);
            }else {
                view.setSelected(false);
                // Unclaimed entries load their configured image through Glide; claimed ones use
                // the local success drawable instead.
                Glide.with(this).load(signConfig.getImg()).into(signItemImg);
                signItemTitle.getPaint().setFakeBoldText(true);
                signItemTitle.setTextColor(Color.parseColor("#895210"));
                signItemDay.setTextColor(Color.parseColor("#8C5318"));
                // The string resource's placeholder receives the entry's day value through
                // MessageFormat.
                signItemDay.setText(MessageFormat.format(getResString(R.string.sign_the_day),
                        signConfig.getDay()));
                signItemDay.getPaint().setFakeBoldText(false);
            }

            switch (i) {
                //选中表示第一天签到了
                case 0:
                    dayOneLayout.addView(view);
                    break;
                //选中表示第二天签到了
                case 1:
                    dayTwoLayout.addView(view);
                    break;
                //选中表示第三天签到了
                case 2:
                    dayThreeLayout.addView(view);
                    break;
                //选中表示第四天签到了
                case 3:
                    dayFourLayout.addView(view);
                    break;
                //选中表示第五天签到了
                case 4:
                    dayFiveLayout.addView(view);
                    break;
                //选中表示第六天签到了
                case 5:
                    daySixLayout.addView(view);
                    break;
                //选中表示第七天签到了
                case 6:
                    daySevenLayout.addView(view);
                    break;
            }
        }

        // Set on every bind, replacing any earlier listener on the button.
        signButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    ((MainPresenter) presenter).sign();
                }
            }
        });
    }

    /**
     * Applies the same received styling as the claimed branch of bindSignData to the item views
     * found inside the given slot; selection is left to the caller, which sets it first.
     */
    public final void markDayReceived(FrameLayout dayLayout) {
        ((ImageView) dayLayout.findViewById(R.id.ivSign)).setImageResource(R.drawable.ic_sign_success);
        ((TextView) dayLayout.findViewById(R.id.tvSignTitle)).getPaint().setFakeBoldText(false);
        ((TextView) dayLayout.findViewById(R.id.tvSignTitle)).setTextColor(Color.parseColor("#EBF7BB"));
        ((TextView) dayLayout.findViewById(R.id.tvSignDay)).setTextColor(Color.parseColor("#FFFFFF"));
        ((TextView) dayLayout.findViewById(R.id.tvSignDay)).setText(R.string.received);
        ((TextView) dayLayout.findViewById(R.id.tvSignDay)).getPaint().setFakeBoldText(true);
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
     * Must run before any onResult, since bindSignData and updateTodayState use the view fields
     * assigned here.
     */
    public final void initView() {
        initToolbarWithDefaultIcon(true, getResString(R.string.continu_sign_in));
        ImageView headImg = findViewById(R.id.ivHead);
        signDaysText = findViewById(R.id.tvSignDays);
        tipsText = findViewById(R.id.tvSignTips);

        dayOneLayout    = findViewById(R.id.flSignFirstDay);
        dayTwoLayout    = findViewById(R.id.flSignSecondDay);
        dayThreeLayout  = findViewById(R.id.flSignThirdDay);
        dayFourLayout   = findViewById(R.id.flSignFourthDay);
        dayFiveLayout   = findViewById(R.id.flSignFifthDay);
        daySixLayout    = findViewById(R.id.flSignSixthDay);
        daySevenLayout  = findViewById(R.id.flSignSeventhDay);

        signButton      = findViewById(R.id.btnSign);
        // Without a login id the user is sent to login and the method returns before the avatar
        // and sign data are loaded, leaving signData unset.
        if (TextUtils.isEmpty(LoginUserService.getInstance().getId())) {
            RouteNavigator.openLoginWithAlias(this);
            return;
        }
        GlideUtil.loadCircleImage(LoginUserService.getInstance().getAvatar(), headImg);
        //请求签到数据
        if (presenter != null) {
            ((MainPresenter) presenter).loadSignInfo();
        }
    }

    @Override
    public String getResString(int id) {
        return super.getResString(id);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sign_in;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component from the app component with this activity as its view
        // module, then injects this activity.
        DaggerViewInjector
                .builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build()
                .injectSign(this);
    }

    @Override
    public void navigate() {
        NavigationHelper.navigate(this);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also passed to the error logger before being shown.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }
}
