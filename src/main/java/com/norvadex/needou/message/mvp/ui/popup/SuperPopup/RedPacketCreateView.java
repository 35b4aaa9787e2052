/*
 * Builds the red-packet creation form. It inflates a layout, keeps the chosen condition and sex as
 * string keys updated by click handlers, copies the amount and count inputs into summary labels,
 * and on the create button checks the numbers and passes everything to one listener. Callers
 * configure it first: configureLimit or configureGroup sets minAmount, and setType turns on live
 * input checking. Until setType is called, type stays -1 and the text watchers skip
 * checkGoldInput. Selection lives both in the string fields and in the views' selected flags, and
 * reset restores both to the unlimited defaults.
 */
package com.norvadex.needou.message.mvp.ui.popup.SuperPopup;

import lib.im.chat.support.core.util.ErrorLog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.voice.SingleClickListener;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;

import java.text.MessageFormat;

/**
 * 创建红包页面
 */
public class RedPacketCreateView extends LinearLayout {

    public Button createButton;
    public EditText customNameEdit;
    public EditText goldNumEdit;
    public EditText goldEditText;
    public LinearLayout unlimitedLayout;
    public LinearLayout realLayout;
    public LinearLayout groupLayout;
    public LinearLayout followLayout;
    public TextView sexUnlimitedText;
    public TextView sexLadyText;
    public TextView sexManText;
    public TextView tipsText;

    public TextView goldTotalText;
    public TextView goldNumText;

    /**
     * -1 means no type has been set yet; while it holds this value the amount and count watchers
     * do not run checkGoldInput.
     */
    public int type = -1;
    /**
     * Stays 0 until configureLimit or configureGroup runs, and both of those replace 0 with 50;
     * checkAmountAndCount rejects any amount below it.
     */
    public int minAmount;

    /**
     * Holds unlimited, reality, group or follow; it is sent unchanged to the listener and read by
     * getRedPacketName.
     */
    public String conditionType = "unlimited";
    public String sexType = "unlimited";
    /**
     * When true, the group option can be picked only if the logged-in user has a group.
     */
    public boolean needGroup;
    /**
     * Used as the red-packet name for the group condition; when it is null the generic group
     * string is used instead.
     */
    public String groupName;

    public OnCreateRedPacketListener listener;
    public LinearLayout conditionLayout;
    public TextView conditionText;
    public TextView genderText;
    public LinearLayout genderLayout;
    public RadioGroup timeRadioGroup;

    public interface OnCreateRedPacketListener {
        /**
         * Receives the form values in this order; timeType is 0 or 5, and redPacketType is the
         * display name built by getRedPacketName.
         */
        void submit(String conditionType, String sex, int timeType, String redPacketType, int money, int num, String message);
    }

    public RedPacketCreateView(Context context) {
        super(context);
        // Views must be looked up before bindListeners attaches handlers to them, so every
        // constructor keeps this order.
        initViews(context);
        bindListeners();
    }

    public RedPacketCreateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    public RedPacketCreateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    public final void initViews(Context context) {
        // Inflates into this LinearLayout itself, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.popup_red_packet_create, this);
        unlimitedLayout = findViewById(R.id.linear_condition_unlimited);         //无限红包
        realLayout = findViewById(R.id.linear_condition_real);              //真爱红包
        groupLayout = findViewById(R.id.linear_condition_group);               //群合限红包
        followLayout = findViewById(R.id.linear_condition_follow);              //粉丝专享
        sexUnlimitedText = findViewById(R.id.tv_sex_unlimited);
        sexLadyText = findViewById(R.id.tv_sex_lady);
        sexManText = findViewById(R.id.tv_sex_man);

        tipsText = findViewById(R.id.tv_tips);
        goldEditText = findViewById(R.id.et_gold);
        goldTotalText = findViewById(R.id.tv_gold_total);

        goldNumEdit = findViewById(R.id.et_gold_num);
        goldNumText = findViewById(R.id.tv_gold_num);

        customNameEdit = findViewById(R.id.et_custom_name);

        createButton = findViewById(R.id.btn_create_red_packet);

        conditionText = findViewById(R.id.tvCondition);
        conditionLayout = findViewById(R.id.layoutCondition);
        genderText = findViewById(R.id.tvGender);
        genderLayout = findViewById(R.id.layoutGender);

        timeRadioGroup = findViewById(R.id.rgTime);
    }

    public final void bindListeners() {
        //无限红包
        unlimitedLayout.setOnClickListener(v -> {
            // Writes the condition key, marks this layout selected and clears the other three.
            conditionType = "unlimited";
            unlimitedLayout.setSelected(true);
            realLayout.setSelected(false);
            groupLayout.setSelected(false);
            followLayout.setSelected(false);
        });

        //真爱红包
        realLayout.setOnClickListener(v -> {
            conditionType = "reality";
            unlimitedLayout.setSelected(false);
            realLayout.setSelected(true);
            groupLayout.setSelected(false);
            followLayout.setSelected(false);
        });

        //群合限红包
        groupLayout.setOnClickListener(v -> {
            // With needGroup set and no group for the user, an error is shown and the current
            // condition is left unchanged.
            if (needGroup && !LoginUserService.getInstance().isHasGroup()) {
                ErrorLog.showError(getContext().getString(R.string.error_red_packet_group));
                return;
            }
            conditionType = "group";
            unlimitedLayout.setSelected(false);
            realLayout.setSelected(false);
            groupLayout.setSelected(true);
        });

        //粉丝专享
        followLayout.setOnClickListener(v -> {
            conditionType = "follow";
            unlimitedLayout.setSelected(false);
            realLayout.setSelected(false);
            groupLayout.setSelected(false);
            followLayout.setSelected(true);
        });

        //性别：不限
        sexUnlimitedText.setOnClickListener(v -> {
            // The sex handlers follow the same pattern: set the key, select this text and clear
            // the other two.
            sexType = "unlimited";
            sexUnlimitedText.setSelected(true);
            sexLadyText.setSelected(false);
            sexManText.setSelected(false);
        });
        //性别：女
        sexLadyText.setOnClickListener(v -> {
            sexType = "female";
            sexUnlimitedText.setSelected(false);
            sexLadyText.setSelected(true);
            sexManText.setSelected(false);
        });
        //性别：男
        sexManText.setOnClickListener(v -> {
            sexType = "male";
            sexUnlimitedText.setSelected(false);
            sexLadyText.setSelected(false);
            sexManText.setSelected(true);
        });

        goldEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the typed amount into the total label and shows the gold icon only while
                // there is text; clearing the field also removes the icon.
                if (TextUtils.isEmpty(s)) {
                    goldTotalText.setText("");
                    goldTotalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    goldTotalText.setText(s);
                    goldTotalText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gold, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live checking waits until setType has supplied a type; before that the button
                // state is left alone.
                if (type == -1) {
                    return;
                }
                checkGoldInput();
            }
        });

        goldNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the count into its label, with no icon.
                if (TextUtils.isEmpty(s)) {
                    goldNumText.setText("");
                } else {
                    goldNumText.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == -1) {
                    return;
                }
                checkGoldInput();
            }
        });

        createButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // An empty field counts as 0, which then fails the minimum-amount or minimum-count
                // check below.
                String money = goldEditText.getText().toString();
                int intMoney = TextUtils.isEmpty(money) ? 0 : Integer.parseInt(money);
                String num = goldNumEdit.getText().toString();
                int intNum = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);

                if (!checkAmountAndCount(intMoney, intNum)) {
                    return;
                }

                String message = customNameEdit.getText().toString();
                if (listener != null) {
                    String redPacketType = getRedPacketName();
                    // The time choice applies only when the radio group is shown, which
                    // configureLimit does in follow-only mode; a hidden group gives 0. Example:
                    // visible with rb_time_end checked gives 5, and any other checked id gives 0.
                    int timeType = 0;
                    if (timeRadioGroup.getVisibility() == View.VISIBLE) {
                        timeType = timeRadioGroup.getCheckedRadioButtonId() == R.id.rb_time_end ? 5 : 0;
                    }
                    listener.submit(conditionType, sexType, timeType, redPacketType, intMoney, intNum, message);
                }
            }
        });
    }

    /**
     * Called when the popup closes so the next opening starts with unlimited condition, unlimited
     * sex and empty inputs; needGroup, groupName, minAmount and type are not touched.
     */
    public void reset() {
        //无限红包
        unlimitedLayout.setSelected(true);
        realLayout.setSelected(false);
        groupLayout.setSelected(false);
        followLayout.setSelected(false);

        sexUnlimitedText.setSelected(true);
        sexLadyText.setSelected(false);
        sexManText.setSelected(false);

        goldEditText.setText("");
        goldNumEdit.setText("");
        customNameEdit.setText("");

        conditionType = "unlimited";
        sexType = "unlimited";
    }

    /**
     * Builds the display name from the condition, then appends the sex in full-width brackets
     * unless sex is unlimited.
     */
    private String getRedPacketName() {
        StringBuilder typeNameBuilder = new StringBuilder();
        switch (conditionType) {
            case "reality":
                typeNameBuilder.append(getContext().getString(R.string.red_packet_real));
                break;

            case "group":
                typeNameBuilder.append(groupName == null ? getContext().getString(R.string.red_packet_group) : groupName);
                break;

            case "follow":
                typeNameBuilder.append(getContext().getString(R.string.red_packet_follow));
                //继续追加通用红包名称
            default:
                // Reached by unlimited, by any other key, and by fall-through from follow.
                // Example: follow with female gives the follow label, then the red-packet label,
                // then the lady label in brackets.
                typeNameBuilder.append(getContext().getString(R.string.red_packet));
                break;
        }
        // Unlimited, or any other key, adds nothing.
        switch (sexType) {
            case "female":
                typeNameBuilder.append("（").append(getContext().getString(R.string.sex_lady)).append("）");
                break;

            case "male":
                typeNameBuilder.append("（").append(getContext().getString(R.string.sex_man)).append("）");
                break;
        }
        return typeNameBuilder.toString();
    }

    public void setOnCreateRedPacketListener(OnCreateRedPacketListener listener) {
        this.listener = listener;
    }

    /**
     * 金额输入 并且检测
     */
    public final void checkGoldInput() {
        // The tip is hidden first and shown again only when the average check fails. The button is
        // enabled once both fields have text and disabled again by that check; if either field is
        // empty, the button keeps its previous state.
        tipsText.setVisibility(GONE);
        if (!TextUtils.isEmpty(goldEditText.getText()) && !TextUtils.isEmpty(goldNumEdit.getText())) {
            createButton.setEnabled(true);
            int intMoney = Integer.parseInt(goldEditText.getText().toString().trim());
            int intNum = Integer.parseInt(goldNumEdit.getText().toString().trim());
            // A count of 0 skips the average check, which avoids dividing by zero; the create
            // button still rejects that count later.
            if (intNum > 0) {
                int average = intMoney / intNum;
                // Uses integer division. Example: 8001 gold over 2 gives an average of 4000, and
                // 8001 % 4000 is 1, so the tip shows and the button is disabled. 8000 over 2 gives
                // 4000 with remainder 0 and passes. 9000 over 2 gives 4500 and fails.
                if (average > 4000 || average == 4000 && intMoney % 4000 != 0) {
                    tipsText.setVisibility(VISIBLE);
                    createButton.setEnabled(false);
                }
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void configureLimit(boolean followOnly, int amountMin) {
        // 0 means no minimum was given and is replaced by 50.
        this.minAmount = amountMin == 0 ? 50 : amountMin;
        sexUnlimitedText.setSelected(true);
        unlimitedLayout.setSelected(true);
        // followOnly swaps the group option for the follow option and shows the time choice that
        // feeds timeType.
        groupLayout.setVisibility(followOnly ? GONE : VISIBLE);
        followLayout.setVisibility(followOnly ? VISIBLE : GONE);
        timeRadioGroup.setVisibility(followOnly ? VISIBLE : GONE);
    }

    public void configureGroup(boolean isNeedGroup, int amountMin, String groupName) {
        this.minAmount = amountMin == 0 ? 50 : amountMin;
        setGroupInfo(isNeedGroup, groupName);
    }

    /**
     * Also marks the unlimited condition and sex views as selected, but conditionType and sexType
     * are not changed here.
     */
    public final void setGroupInfo(boolean isNeedGroup, String groupName) {
        this.groupName = groupName;
        this.needGroup = isNeedGroup;
        unlimitedLayout.setSelected(true);
        sexUnlimitedText.setSelected(true);
    }

    /**
     * Checks in order that the amount is at least minAmount, the count is at least 1, and the
     * count is not above the amount, and shows the message for the first failure. Example: with
     * minAmount 50, an amount of 50 and a count of 60 pass the first two checks and fail the
     * third.
     */
    public final boolean checkAmountAndCount(int intMoney, int intNum) {
        if (intMoney < minAmount) {
            // MessageFormat fills minAmount into the message pattern.
            ErrorLog.showError(MessageFormat.format(getContext().getString(R.string.error_red_packet_amount_min), minAmount));
            return false;
        }
        if (intNum < 1) {
            ErrorLog.showError(getContext().getString(R.string.error_red_packet_number_min));
            return false;
        }
        if (intNum > intMoney) {
            ErrorLog.showError(getContext().getString(R.string.error_red_packet_number_max));
            return false;
        }
        return true;
    }

    /**
     * INVISIBLE hides the condition and sex selectors but keeps their space in the layout, unlike
     * GONE.
     */
    public void setLimit(boolean limited) {
        if (limited) {
            conditionText.setVisibility(View.VISIBLE);
            conditionLayout.setVisibility(View.VISIBLE);
            genderText.setVisibility(View.VISIBLE);
            genderLayout.setVisibility(View.VISIBLE);
        } else {
            conditionText.setVisibility(View.INVISIBLE);
            conditionLayout.setVisibility(View.INVISIBLE);
            genderText.setVisibility(View.INVISIBLE);
            genderLayout.setVisibility(View.INVISIBLE);
        }
    }

}
