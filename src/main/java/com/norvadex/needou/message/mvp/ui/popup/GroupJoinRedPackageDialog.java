/*
 * Shows a full-screen bottom dialog for sending a red packet on joining a group, with the amount
 * prefilled to minGoldAmount. initView binds the views, hides the packet-count, condition, gender
 * and time sections, mirrors both inputs into their summary labels and reruns refreshSubmitState
 * after each edit. The create button parses both inputs, validates them with checkRedPacketParams
 * and hands a JSON body to the presenter's createRedPacket under request id 100. onResult
 * dismisses the dialog when a result with that id arrives. The route arguments must be injected
 * before initView, because it reads minGoldAmount.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.framework.core.mvp.ActivityNavigator;
import com.jess.arms.di.component.AppComponent;
import app.media.api.ScreenUtils;
import app.common.module.ui.call.CallActivityHelper;
import lib.im.chat.support.core.util.ErrorLog;
import app.message.di.DaggerMessageComponent;
import app.ui.voice.SingleClickListener;
import app.lorsafen.contract.LorsaFenCallbacks;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import java.text.MessageFormat;

/**
 * Opened by this route path, with group_id and minGoldAmount supplied as arguments.
 */
@Route(path = "/message/joinGroupRedPackage")
public class GroupJoinRedPackageDialog extends YiQiBaseDialogFragment<MessagePresenter> implements LorsaFenCallbacks {

    public LinearLayout linearConditionUnlimited, linearConditionReal, linearConditionGroup, linearConditionFollow;
    public TextView sexUnlimitedText, sexLadyText, sexManText;
    public EditText goldInput, customNameInput, goldNumInput;
    public TextView goldTotalText, tipsText, goldNumText;
    public Button createButton;

    /**
     * Sent unchanged as the group_id field of the create request.
     */
    @Autowired(name = "group_id")
    public String groupId;

    /**
     * Lower bound for the total amount, and the initial value of the amount input and its label.
     */
    @Autowired(name = "minGoldAmount")
    public int minGoldAmount;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is shared with other red packet screens, so several sections are hidden below
        // instead of using a separate layout.
        View view = inflater.inflate(R.layout.pop_group_join_red_package, container, false);
        view.findViewById(R.id.ic_redpacket).setBackgroundResource(R.color.white);

        linearConditionUnlimited = view.findViewById(R.id.linear_condition_unlimited);
        linearConditionReal = view.findViewById(R.id.linear_condition_real);
        linearConditionGroup = view.findViewById(R.id.linear_condition_group);
        linearConditionFollow = view.findViewById(R.id.linear_condition_follow);

        sexUnlimitedText = view.findViewById(R.id.tv_sex_unlimited);
        sexLadyText = view.findViewById(R.id.tv_sex_lady);
        sexManText = view.findViewById(R.id.tv_sex_man);

        tipsText = view.findViewById(R.id.tv_tips);

        goldInput = view.findViewById(R.id.et_gold);
        goldTotalText = view.findViewById(R.id.tv_gold_total);
        goldNumInput = view.findViewById(R.id.et_gold_num);
        goldNumText = view.findViewById(R.id.tv_gold_num);
        customNameInput = view.findViewById(R.id.et_custom_name);
        createButton = view.findViewById(R.id.btn_create_red_packet);

        // The count is prefilled with 10 to match the fixed num sent in the request; it still
        // feeds validation and the per-packet check.
        goldNumInput.setText("10");
        // The texts are set before the watchers are attached, so refreshSubmitState does not run
        // for these values, and the gold icon has to be set by hand.
        goldInput.setText(String.valueOf(minGoldAmount));
        goldTotalText.setText(String.valueOf(minGoldAmount));
        goldTotalText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gold, 0, 0 ,0);
        view.findViewById(R.id.ll_red_packet_num).setVisibility(View.GONE);
        view.findViewById(R.id.tvCondition).setVisibility(View.GONE);
        view.findViewById(R.id.layoutCondition).setVisibility(View.GONE);
        view.findViewById(R.id.tvGender).setVisibility(View.GONE);
        view.findViewById(R.id.layoutGender).setVisibility(View.GONE);
        view.findViewById(R.id.rgTime).setVisibility(View.GONE);

        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount clears both the label and its icon so that no lone icon is
                // shown.
                if (TextUtils.isEmpty(s)) {
                    goldTotalText.setText("");
                    goldTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0);
                } else {
                    goldTotalText.setText(s);
                    goldTotalText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gold, 0, 0 ,0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit so that the tip and the button state follow the current
                // amount.
                refreshSubmitState();
            }
        });

        goldNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    goldNumText.setText("");
                } else {
                    goldNumText.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });

        createButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                String goldString = goldInput.getText().toString();
                // An empty field counts as 0, which checkRedPacketParams then rejects; digits
                // beyond the int range make parseInt throw NumberFormatException.
                int goldTotal = 0;
                if (!TextUtils.isEmpty(goldString)) {
                    goldTotal = Integer.parseInt(goldString);
                }

                String goldNumString = goldNumInput.getText().toString();
                int goldNum = 0;
                if (!TextUtils.isEmpty(goldNumString)) {
                    goldNum = Integer.parseInt(goldNumString);
                }

                // Stops on the first failing rule; the error text has already been shown at that
                // point.
                if (!checkRedPacketParams(goldTotal, goldNum)) return;

                String customName = customNameInput.getText().toString();

                String name = getContext().getString(R.string.red_packet_group);

                JsonObject jsonObject = new JsonObject();
                // The request always uses 10 packets, group restriction, any gender, no time limit
                // and is_join 1, whatever the count input holds; only the amount and the custom
                // name come from the inputs.
                jsonObject.addProperty("user_id", LoginUserService.getInstance().getId());
                jsonObject.addProperty("group_id", groupId);
                jsonObject.addProperty("name", name);
                jsonObject.addProperty("money", goldTotal);
                jsonObject.addProperty("num", 10);
                jsonObject.addProperty("restrict", "group");
                jsonObject.addProperty("sex", "unlimited");
                jsonObject.addProperty("timeLimit", 0);
                jsonObject.addProperty("custom_name", customName);
                jsonObject.addProperty("is_join", 1);

                ((MessagePresenter) presenter).createRedPacket(100, jsonObject);
            }
        });

        // Slides the content up from one screen height below its place to 0 over 500 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", ScreenUtils.getScreenHeight(getContext()), 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();

        return view;
    }

    /**
     * Hides the tip, then enables the button unless the average per packet goes over 4000. When
     * either field is empty it returns early and leaves the button state as it was. With a count
     * of 10, an amount of 40000 gives an average of 4000 and 40000 % 4000 == 0, so it is allowed.
     * An amount of 40001 also averages 4000 by integer division, but 40001 % 4000 == 1, so the tip
     * shows and the button is disabled. A count of 0 skips the check and leaves the button
     * enabled.
     */
    public final void refreshSubmitState() {
        tipsText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(goldInput.getText()) || TextUtils.isEmpty(goldNumInput.getText())) {
            return;
        }
        createButton.setEnabled(true);
        int goldAmount = Integer.parseInt(goldInput.getText().toString().trim());
        int goldNum = Integer.parseInt(goldNumInput.getText().toString().trim());

        if (goldNum > 0) {
            int avgGold = goldAmount / goldNum;
            if (avgGold > 4000 || (avgGold == 4000 && (goldAmount % 4000 != 0 ))) {
                tipsText.setVisibility(View.VISIBLE);
                createButton.setEnabled(false);
            }
        }
    }

    /**
     * Checks the rules in order and shows the first failure through ErrorLog. For example, with
     * minGoldAmount 100 an amount of 50 fails the first rule. The last rule means each packet gets
     * at least one gold: 10 packets need an amount of at least 10.
     */
    public final boolean checkRedPacketParams(int goldAmount, int goldNum) {
        if (goldAmount < minGoldAmount) {
            // MessageFormat puts minGoldAmount into the {0} slot of the string and formats it as a
            // number, so grouping separators may appear, as in 1,000.
            ErrorLog.show(MessageFormat.format(getContext().getString(R.string.error_red_packet_amount_min), minGoldAmount));
            return false;
        }
        if (goldNum < 1) {
            ErrorLog.show(getContext().getString(R.string.error_red_packet_number_min));
            return false;
        }
        if (goldNum > goldAmount) {
            ErrorLog.show(getContext().getString(R.string.error_red_packet_number_max));
            return false;
        }

        return true;
    }

    @Override
    public void onResult(@Nullable Object data) {
    }

    @Override
    public void onResult(int id, Object data) {
        // 100 is the request id passed to createRedPacket, so a result for that request closes the
        // dialog.
        if (id == 100) {
            dismiss();
        }
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupNavigator() {
        ActivityNavigator.navigate(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        //改变dialog的高度
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // With no dim and a full-size window, the translucent background color fills the
                // whole screen behind the bottom-aligned content.
                window.setDimAmount(0);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(com.norvadex.needou.commonsdk.R.style.AlphaDialog_Animation);
                window.setBackgroundDrawableResource(R.color.color_66000000);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Full width and height make the window cover the screen; the content is still
                // placed by Gravity.BOTTOM.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void initCallHelper() {
        CallActivityHelper.initCall(this);
    }

    @Override
    public void bindCallHelper() {
        CallActivityHelper.bind(this);
    }

    @Override
    public void showToast(@NonNull String msg) {
        Toaster.show(msg);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        super.showLoadingDialog(cancelable);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }
}
