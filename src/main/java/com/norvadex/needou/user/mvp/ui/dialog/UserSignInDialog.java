/*
 * Shows a bottom-sheet style dialog for the daily sign-in reward and lets the user turn a daily
 * reminder alarm on or off. initView wires the close, sign and alarm-switch controls and sets up a
 * four-column grid of sign days; initData then asks the presenter for the sign data. The presenter
 * answers through onResult: code 1111 carries a UserSignBean that fills the grid, the day-count
 * text and the sign button state, and code 2222 confirms a collected reward and triggers a reload.
 * The alarm switch keeps its on/off flag in SharedPreferences under "is_sign_alarm" and in
 * alarmEnabled. It hands the alarm to the system clock app through AlarmClock intents labelled
 * with signRewardTitle.
 */
package com.norvadex.needou.user.mvp.ui.dialog;

import app.common.module.user.mvp.contract.UserInfoViewDefaults;
import app.common.util.log.Logger;
import app.storage.prefs.core.PreferenceHelper;
import app.media.api.util.DensityUtil;
import app.framework.core.mvp.ActivityNavigator;
import app.framework.core.integration.ActivityProvider;
import app.common.module.ui.call.CallActivityHelper;
import app.module.common.user.mvp.contract.UserInfoView;
import com.jess.arms.di.component.AppComponent;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.ui.voice.SingleClickListener;
import app.user.di.component.UserComponentImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginService;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.mvp.adapter.UserSignAdapter;
import com.norvadex.needou.user.mvp.model.entity.UserSignBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.simple.eventbus.EventBus;

/**
 * 用户签到
 */
@Route(path = "/user/user_sign")
public class UserSignInDialog extends YiQiBaseDialogFragment<UserInfoPresenter> implements UserInfoView {

    private Button closeButton;
    private RecyclerView signRecyclerView;
    private UserSignAdapter signAdapter;
    private TextView signDayText;
    private Button signButton;
    private SwitchButton switchSign;
    private boolean alarmEnabled;

    /**
     * Used as the alarm label both when setting and when dismissing; dismissAlarm searches by
     * label, so this string must be identical in both calls for the dismiss to find the alarm set
     * here.
     */
    private String signRewardTitle = "领取" + BaseApplication.appContext.getResources().getString(R.string.app_name) + "每日签到奖励";

    /**
     * The UserInfoView callbacks from here to finishView pass this dialog to shared helper classes
     * and hold no logic of their own.
     */
    @Override
    public void resetState() {
        UserInfoViewDefaults.resetState(this);
    }

    @Override
    public void onStateChanged(int state) {
        UserInfoViewDefaults.onStateChanged(this, state);
    }

    @Override
    public void onCallStart() {
        CallActivityHelper.onCallStart(this);
    }

    @Override
    public void onCallEnd() {
        CallActivityHelper.onCallEnd(this);
    }

    @Override
    public void finishView() {
        ActivityNavigator.finishView(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_fragment_user_sign, container, false);
        closeButton = view.findViewById(R.id.btn_close);
        signRecyclerView = view.findViewById(R.id.rv_sign);
        signDayText = view.findViewById(R.id.tv_sign_day);
        signButton = view.findViewById(R.id.btn_sign);
        switchSign = view.findViewById(R.id.sb_sign);

        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });

        signButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The sign result does not come back here; the presenter reports it through
                // onResult with code 2222.
                presenter.requestUserSign();
            }
        });
        // The switch is restored before its listener is attached, so restoring a stored true does
        // not fire onCheckedChanged and open the clock app a second time.
        alarmEnabled = SPHelper.getBooleanSF(getContext(), "is_sign_alarm", false);
        switchSign.setChecked(alarmEnabled);
        switchSign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on always asks for a new alarm and stores true; turning it
                // off stores false.
                if (isChecked) {
                    Toaster.show("已设置闹钟");
                    setAlarm(signRewardTitle);
                    SPHelper.setBooleanSF(getContext(), "is_sign_alarm", true);
                    alarmEnabled = true;
                } else {
                    // alarmEnabled holds the stored flag and is kept in step with it here.
                    // Dismiss is sent only if that flag is true.
                    if (alarmEnabled) {
                        dismissAlarm(getContext(), signRewardTitle);
                    }
                    SPHelper.setBooleanSF(getContext(), "is_sign_alarm", false);
                    alarmEnabled = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        signAdapter = new UserSignAdapter();
        // The span count of 4 must match the column count given to GridDivItemDecoration, or the
        // spacing would be computed for the wrong columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        signRecyclerView.addItemDecoration(new GridDivItemDecoration(4, DensityUtil.dp2px(getContext(), 15f), DensityUtil.dp2px(getContext(), 3f), DensityUtil.dp2px(getContext(), 6f), DensityUtil.dp2px(getContext(), 6f)));
        signRecyclerView.setLayoutManager(gridLayoutManager);
        signRecyclerView.setAdapter(signAdapter);
        return view;
    }

    /**
     * Asks the system clock app for a repeating alarm at 12:05 on all seven weekdays, vibrating
     * and labelled with the given title, without showing the clock app's own screen.
     */
    private void setAlarm(String title) {
        //建闹钟的参数：小时，分钟，title，振动，是否跳过系统闹钟界面，重复日期
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Calendar weekday constants are what EXTRA_DAYS expects, so the list holds all seven of
        // them in place of a "daily" flag.
        arrayList.add(Calendar.MONDAY); //每周一
        arrayList.add(Calendar.TUESDAY); //每周二
        arrayList.add(Calendar.WEDNESDAY); //每周三
        arrayList.add(Calendar.THURSDAY); //每周四
        arrayList.add(Calendar.FRIDAY); //每周五
        arrayList.add(Calendar.SATURDAY); //每周六
        arrayList.add(Calendar.SUNDAY); //每周日、Calendar 星期日为一周第一天
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        intent.putExtra(AlarmClock.EXTRA_HOUR, 12);
        intent.putExtra(AlarmClock.EXTRA_MINUTES, 5);
        intent.putExtra(AlarmClock.EXTRA_MESSAGE, title);
        intent.putExtra(AlarmClock.EXTRA_VIBRATE, true);
        intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        intent.putExtra(AlarmClock.EXTRA_DAYS, arrayList);
        final Activity currentActivity = ActivityProvider.getInstance().getCurrentActivity();
        // resolveActivity returns null when no installed app handles ACTION_SET_ALARM; in that
        // case nothing is started, which avoids an ActivityNotFoundException, and the preference
        // below is not written.
        if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
            // Only after the clock app has been launched is "key_is_open_alarm_clock_vip" set to
            // true.
            currentActivity.startActivity(intent);
            //开启过，添加到sp里面
            PreferenceHelper.getInstance().putBoolean("key_is_open_alarm_clock_vip", true);
        }

    }

    /**
     * 删除闹钟
     */
    public static void dismissAlarm(Context context, String title) {
        // Search mode LABEL makes the clock app pick the alarm whose label equals EXTRA_MESSAGE,
        // which is why the message has to match the title used in setAlarm.
        Intent delAlarmIntent = new Intent(AlarmClock.ACTION_DISMISS_ALARM);
        delAlarmIntent.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_LABEL);
        // With a null or empty title no label is added, so the request goes out with label search
        // mode but no label to match.
        if (!TextUtils.isEmpty(title)) {
            delAlarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, title);
            Logger.log(title);
        }
        // NEW_TASK lets startActivity work when the given context is not an Activity, since this
        // static method accepts any Context.
        delAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (delAlarmIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(delAlarmIntent);
        }
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this dialog as its view and injects this dialog's
        // dependencies into it.
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Load the sign data once at start-up; the reply arrives in onResult under code 1111.
        if (presenter != null)
            presenter.loadUserSign();
    }

    @Override
    public void onResult(int msgCode, Object data) {
        switch (msgCode) {
            case 1111:
                // A null payload leaves the grid, text and button as they were.
                if (data != null) {
                    UserSignBean signBean = (UserSignBean) data;
                    // The sign index and the "collected today" flag go to the adapter before the
                    // new list, so they are already in place when the list is handed over.
                    signAdapter.setSignIndex(signBean.getSignIndex());
                    signAdapter.setCurrentDayGet(signBean.isIsCurrentDayGet());
                    signAdapter.setNewData(signBean.getList());
                    signDayText.setText(buildSignText(String.valueOf(signBean.getRegisterDays()), signBean.getSignInDays()));
                    if (signBean.isIsCurrentDayGet()) {
                        // clearAnimation stops the shake started by an earlier load, for example
                        // the one before a successful sign, before the button is greyed out and
                        // disabled.
                        signButton.clearAnimation();
                        signButton.setBackground(getContext().getDrawable(R.drawable.shape_sign_btn_nomral));
                        signButton.setEnabled(false);
                    } else {
                        // When today's reward has not been collected yet, the button shakes, uses
                        // the active background and stays clickable.
                        Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_sign_btn);
                        signButton.startAnimation(shakeAnimation);
                        signButton.setBackground(getContext().getDrawable(R.drawable.shape_sign_btn));
                        signButton.setEnabled(true);
                    }
                }
                break;
            case 2222:
                Toaster.show("领取奖励成功");
                // Today's date is saved under "sp_sign_in_date_show", and an EventBus event tagged
                // "event_sign_in_data" is posted for other listeners. The sign data is then loaded
                // again, the same request initData makes.
                String signInDate = LoginService.getDateYMd();
                PreferenceHelper.getInstance().putString("sp_sign_in_date_show", signInDate);
                EventBus.getDefault().post("content", "event_sign_in_data");
                presenter.loadUserSign();
                break;
        }
    }


    /**
     * Builds "你来到平台第N天,已连续签到M天" and colours only M. For example, registerDays "12" and signInDays
     * "3" give a prefix of length 15 and a full string of length 17, so the span covers [15,16),
     * which is the "3".
     */
    private SpannableStringBuilder buildSignText(String registerDays, String signInDays) {
        String first = "你来到平台第" + registerDays + "天,已连续签到";
        String second = "你来到平台第" + registerDays + "天,已连续签到" + signInDays + "天";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(second);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.read_dot_bg));
        int start = first.length();
        // Subtracting 1 leaves the trailing "天" out of the coloured span.
        int end = spannableString.length() - 1;
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    @Override
    public void onEvent(@Nullable Object event) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatManagerHolder.getInstance().register(this);
        // setStyle has to run in onCreate, before the dialog is created, for the no-title style
        // and theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the window attributes are set here rather than
        // in onCreate.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Dimming is turned off and the background is the color_66000000 resource instead,
                // stretched to full width and height with the content at the bottom.
                window.setDimAmount(0f);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.AlphaDialog_Animation);
                window.setBackgroundDrawableResource(R.color.color_66000000);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(wlp);
            }
        }
    }

    /**
     * These overrides only call the base dialog's versions, so they behave exactly like the base
     * class.
     */
    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();

    }

    @Override
    public void showTipDialog(boolean cancelable) {
        super.showTipDialog(cancelable);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

}
