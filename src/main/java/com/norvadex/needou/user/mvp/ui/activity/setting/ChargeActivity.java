/*
 * Shows and edits the user's prices for messages and for video and voice calls. initData binds the
 * views, asks the presenter for the gold price table with loadGold and attaches the click
 * handlers. Presenter answers arrive in onResult: code 96 fills the price texts and switches, and
 * code 101 stores the table in goldGrade. A tap on a price row opens a ChargeGoldPopup built from
 * goldGrade, and the chosen index is turned back into a gold amount and saved through saveCharge.
 * A tap on a switch saves a "2" or "1" flag and shows or hides the matching price row.
 */
package com.norvadex.needou.user.mvp.ui.activity.setting;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.module.common.user.mvp.contract.UserInfoView;
import app.network.ApiConfig;
import app.user.di.component.UserComponentImpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.di.module.entity.ChargeSetBean;
import com.norvadex.needou.user.di.module.entity.GoldGradeBean;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.popup.ChargeGoldPopup;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/setting_charge")
public class ChargeActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public RelativeLayout messageChargeLayout;
    public TextView messageChargeText;
    public RelativeLayout videoChargeLayout;
    public TextView videoChargeText;
    public RelativeLayout voiceChargeLayout;
    public TextView voiceChargeText;
    public View splitLineVideo;
    public View splitLineVoice;
    public CheckBox videoCheckBox;
    public CheckBox voiceCheckBox;
    public TextView howToImprove;
    /**
     * Price table set by onResult code 101; it is null until the presenter answers, and while it
     * is null or empty the popups show a retry toast and request it again.
     */
    public GoldGradeBean goldGrade;

    /**
     * Filled from the "meili" route extra and read as the user's charm grade, which falls back to
     * 1 when it is missing or not numeric.
     */
    @Autowired(name = "meili")
    public String charmGrade;

    /**
     * Builds the user component with this activity as its view and injects it, which is how
     * presenter is supplied; each presenter use in this class first checks it for null.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectChargeActivity(this);

    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_charge;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.setting_charge));
        initView();

    }

    /**
     * Every toast on this screen is also passed to ErrorLogger before it is shown.
     */
    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        super.showToast(message);
    }

    public final void initView() {
        messageChargeLayout = findViewById(R.id.messageChargeLayout);
        messageChargeText = findViewById(R.id.messageChargeText);
        videoCheckBox = findViewById(R.id.cb_video_phone);
        videoChargeLayout = findViewById(R.id.videoChargeLayout);
        videoChargeText = findViewById(R.id.videoChargeText);
        splitLineVideo = findViewById(R.id.split_line_video);
        voiceCheckBox = findViewById(R.id.cb_voice_phone);
        voiceChargeLayout = findViewById(R.id.voiceChargeLayout);
        voiceChargeText = findViewById(R.id.voiceChargeText);
        splitLineVoice = findViewById(R.id.split_line_voice);
        howToImprove = findViewById(R.id.howToImprove);
        // The table load starts before any listener is attached, so a popup opened before onResult
        // 101 arrives finds goldGrade still null.
        if (presenter != null) {
            presenter.loadGold();
        }
        messageChargeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                showMessageGradePopup();
            }
        });

        videoChargeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // While ApiConfig.inCall is set, the call prices cannot be changed and only a
                // toast appears; the message price row has no such check.
                if (ApiConfig.inCall) {
                    showToast(getResString(R.string.in_call));
                } else {
                    showPricePopup(true);
                }
            }
        });

        voiceChargeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (ApiConfig.inCall) {
                    showToast(getResString(R.string.in_call));
                } else {
                    showPricePopup(false);
                }
            }
        });

        videoCheckBox.setOnClickListener(v -> {
            if (presenter != null) {
                // The click has already toggled the box, so isChecked is the new state: checked
                // saves "2" and unchecked saves "1", the same values onResult tests with == 2.
                presenter.saveCharge("is_video", videoCheckBox.isChecked() ? "2" : "1");
                updateVideoChargeVisibility(videoCheckBox.isChecked());
            }
        });

        voiceCheckBox.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.saveCharge("is_voice", voiceCheckBox.isChecked() ? "2" : "1");
                updateVoiceChargeVisibility(voiceCheckBox.isChecked());
            }
        });

        howToImprove.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.SettingRouter.openCharmLevel(ChargeActivity.this, LoginUserService.getInstance().getId(), "");
            }
        });

        if (presenter != null) {
            presenter.saveCharge("is_video", "-1");
        }
    }

    /**
     * Builds one label per entry of goldGrade.getMsg(). An entry with gold -1 reads as free, and
     * an entry whose minimum grade is above the user's grade gets the grade note appended. For
     * example, charmGrade "3" and an entry {gold 20, minGrade 5} give "20", the gold text and the
     * formatted grade-5 note.
     */
    public final void showMessageGradePopup() {
        List<String> prices = new ArrayList<>();
        int grade;
        // Null, empty or non-numeric grades become 1, and any parsed value below 1 is also raised
        // to 1.
        if (TextUtils.isEmpty(charmGrade) || !StringUtils.isNumeric(charmGrade)) {
            grade = 1;
        } else {
            grade = Integer.parseInt(charmGrade);
        }
        if (grade < 1) {
            grade = 1;
        }
        if (goldGrade != null && goldGrade.getMsg().size() > 0) {
            for (int i = 0; i < goldGrade.getMsg().size(); i++) {
                if (goldGrade.getMsg().get(i).getGold() == -1) {
                    prices.add(getResString(R.string.free));
                } else {
                    if (grade < goldGrade.getMsg().get(i).getMinGrade()) {
                        String quzhi = MessageFormat.format(getResString(R.string.meili_grade), goldGrade.getMsg().get(i).getMinGrade());
                        prices.add(goldGrade.getMsg().get(i).getGold() + getResString(R.string.gold) + quzhi);
                    } else {
                        prices.add(goldGrade.getMsg().get(i).getGold() + getResString(R.string.gold));
                    }
                }

            }
        } else {
            // With no table, the toast is shown and a reload is requested, but the code still goes
            // on to open the popup with an empty list.
            showToast(getResString(R.string.please_retry));
            if (presenter != null) {
                presenter.loadGold();
            }
        }

        final int finalGrade = grade;
        ChargeGoldPopup chargeGoldPopup = new ChargeGoldPopup(ChargeActivity.this, prices);
        chargeGoldPopup.showPopupWindow();
        // position indexes the same list the labels were built from, so it maps straight to
        // goldGrade.getMsg().get(position).
        chargeGoldPopup.setOnConfirmClickListener((price, position) -> {
            // Positions beyond the table are ignored, and a grade below the entry's minimum only
            // shows a toast and saves nothing.
            if (goldGrade.getMsg().size() > position) {
                if (finalGrade < goldGrade.getMsg().get(position).getMinGrade()) {
                    showToast(getResString(R.string.level_does_not));
                    return;
                }
                if (presenter != null && goldGrade.getMsg() != null) {
                    // the first entry means "free"
                    int gold = position == 0 ? -1 : goldGrade.getMsg().get(position).getGold();
                    // For example, position 2 with gold 30 saves "30", while position 0 saves "-1"
                    // whatever gold its entry holds.
                    presenter.saveCharge("msg_price", String.valueOf(gold));
                }
            }
        });
    }

    /**
     * Video and voice share the same price list, goldGrade.getVoice(), and isVideo only selects
     * the saved key, "video_price" or "voice_price". For example, the list [-1, 10, 20] shows
     * free, 10 gold and 20 gold, and picking index 2 saves "20".
     */
    public final void showPricePopup(boolean isVideo) {
        List<String> prices = new ArrayList<>();
        if (goldGrade != null && goldGrade.getVoice().size() > 0) {
            for (int i = 0; i < goldGrade.getVoice().size(); i++) {
                if (goldGrade.getVoice().get(i) == -1) {
                    prices.add(getResString(R.string.free));
                } else {
                    prices.add(goldGrade.getVoice().get(i) + getResString(R.string.gold));
                }
            }
        } else {
            showToast(getResString(R.string.please_retry));
            if (presenter != null) {
                presenter.loadGold();
            }
        }

        ChargeGoldPopup chargeGoldPopup = new ChargeGoldPopup(ChargeActivity.this, prices);
        chargeGoldPopup.showPopupWindow();
        chargeGoldPopup.setOnConfirmClickListener((price, position) -> {
            if (presenter != null && goldGrade.getVoice() != null) {
                // the first entry means "free"
                int gold = position == 0 ? -1 : goldGrade.getVoice().get(position);

                presenter.saveCharge(isVideo ? "video_price" : "voice_price", String.valueOf(gold));
            }
        });
    }

    /**
     * Keeps the price row and its divider in step with the switch, and GONE makes hidden rows take
     * no space.
     */
    public final void updateVideoChargeVisibility(boolean isChecked) {
        videoChargeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        splitLineVideo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public final void updateVoiceChargeVisibility(boolean isChecked) {
        voiceChargeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        splitLineVoice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches presenter results by code: 96 carries the current ChargeSetBean settings and 101
     * carries the GoldGradeBean price table; other codes are ignored.
     */
    @Override
    public void onResult(int code, Object value) {
        switch (code) {
            // charge settings loaded
            case 96:
                ChargeSetBean chargeSetBean = (ChargeSetBean) value;
                // The cast comes before this check, but casting null succeeds in Java, so a null
                // result just leaves the screen unchanged.
                if (null != value) {
                    setMessagePriceText(chargeSetBean.getMsg_price());
                    setVoicePriceText(chargeSetBean.getVoice_price());
                    setVideoPriceText(chargeSetBean.getVideo_price());
                    // A flag of 2 means enabled, the same value the switch listeners save.
                    videoCheckBox.setChecked(chargeSetBean.getIs_video() == 2);
                    voiceCheckBox.setChecked(chargeSetBean.getIs_voice() == 2);
                    updateVoiceChargeVisibility(chargeSetBean.getIs_voice() == 2);
                    updateVideoChargeVisibility(chargeSetBean.getIs_video() == 2);
                }
                break;
            // gold grades loaded
            case 101:
                // Popups opened later read this table, and so do the confirm handlers of open
                // popups, because they read the field when clicked.
                goldGrade = (GoldGradeBean) value;
                break;
        }
    }

    /**
     * "-1" shows the free text, and any other value, including null or empty, goes into the
     * message_price format string.
     */
    public final void setMessagePriceText(String value) {
        if (TextUtils.equals(value, "-1")) {
            messageChargeText.setText(R.string.free);
        } else {
            messageChargeText.setText(String.format(getString(R.string.message_price), value));
        }
    }

    /**
     * A null or empty value shows the video_price text with "60", both "-1" and "0" show free, and
     * anything else fills the format; unlike the message row, "0" counts as free here.
     */
    public final void setVideoPriceText(String value) {
        if (TextUtils.isEmpty(value)) {
            videoChargeText.setText(String.format(getString(R.string.video_price), "60"));
        } else {
            if (TextUtils.equals(value, "-1") || TextUtils.equals(value, "0")) {
                videoChargeText.setText(R.string.free);
            } else {
                videoChargeText.setText(String.format(getString(R.string.video_price), value));
            }
        }

    }

    /**
     * Same rules as setVideoPriceText, including the video_price format string and the "60"
     * fallback, but applied to the voice row.
     */
    public final void setVoicePriceText(String value) {
        if (TextUtils.isEmpty(value)) {
            voiceChargeText.setText(String.format(getString(R.string.video_price), "60"));
        } else {
            if (TextUtils.equals(value, "-1") || TextUtils.equals(value, "0")) {
                voiceChargeText.setText(R.string.free);
            } else {
                voiceChargeText.setText(String.format(getString(R.string.video_price), value));
            }
        }

    }

}
