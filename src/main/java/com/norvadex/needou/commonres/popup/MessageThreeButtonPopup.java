/*
 * Inflates a three-button message layout and hands out its title, its message and its cancel,
 * delete and confirm buttons for the caller to configure. No text, visibility or listeners are set
 * here, so none of the buttons reacts to taps until the caller attaches handlers.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 类的介绍：实现一个三按钮弹窗
 */
public class MessageThreeButtonPopup extends BasePopupWindow {

    public TextView tvDesc;
    public TextView tvTitle;
    public TextView tvMessage;
    public Button btnCancel;
    public Button btnDelete;
    public Button btnConfirm;
    /**
     * Looked up but exposed only through this public field; neither it nor tvDesc has a getter.
     */
    public CheckBox checkBox;

    public MessageThreeButtonPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_three_button_message));
        tvDesc = findViewById(R.id.tvDesc);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        btnCancel = findViewById(R.id.btnCancel);
        btnDelete = findViewById(R.id.btnDelete);
        btnConfirm = findViewById(R.id.btnConfirm);
        checkBox = findViewById(R.id.checkbox);
    }

    public Button getCancelButton() {
        return btnCancel;
    }

    public Button getConfirmButton() {
        return btnConfirm;
    }

    public Button getDeleteButton() {
        return btnDelete;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getMessageView() {
        return tvMessage;
    }
}
