/*
 * Inflates a dialog layout with a title, message, description, check box, and cancel and confirm
 * buttons, and keeps references to them. It sets no text and no listeners, so callers fill the
 * texts and wire both buttons through the public fields or the getters.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 可左右点击的弹框类
 */
public class LeftRightButtonPop extends BasePopupWindow {


    public TextView descText;
    public TextView titleText;
    public TextView messageText;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * descText and checkBox have no getter and are reached only through these public fields.
     */
    public CheckBox checkBox;


    public LeftRightButtonPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.layout_left_right_pop));

        descText = findViewById(R.id.tvDesc);
        titleText = findViewById(R.id.tvTitle);
        messageText = findViewById(R.id.tvMessage);
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);
        checkBox = findViewById(R.id.checkbox);

    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public TextView getMessageText() {
        return messageText;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getTitleText() {
        return titleText;
    }
}
