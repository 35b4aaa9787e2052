/*
 * Builds a generic message dialog from one layout and exposes its views so callers can fill in
 * text and attach listeners themselves: title, message, description, tips, check box, close icon
 * and two buttons. The constructor only looks these views up and sets no text, visibility or click
 * handling. Until the caller wires them, tapping the buttons or the close icon does nothing.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

public class MessagePopup extends BasePopupWindow {

    public TextView tvDesc;
    public TextView tvTitle;
    public LinearLayout ll_root;
    public TextView tvMessage, tvTips;
    public Button btnCancel, btnConfirm;
    public ImageView iv_close;
    public CheckBox checkBox;

    public MessagePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_message));
        tvDesc = findViewById(R.id.tvDesc);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);
        checkBox = findViewById(R.id.checkbox);
        tvTips = findViewById(R.id.tvTips);
        iv_close = findViewById(R.id.iv_close);
        ll_root = findViewById(R.id.ll_root);
    }

    public LinearLayout getRootLayout() {
        return ll_root;
    }

    public TextView getTitleView() {
        return tvTitle;
    }


    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Only the title is toggled; GONE removes its space so the content below moves up, unlike
     * INVISIBLE.
     */
    public void setTitleVisible(boolean visible) {
        tvTitle.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public Button getConfirmButton(){
        return btnConfirm;
    }

    public TextView getMessageView() {
        return tvMessage;
    }

    public TextView getTipsView() {
        return tvTips;
    }

    public Button getCancelButton() {
        return btnCancel;
    }

    public ImageView getCloseIcon() {
        return iv_close;
    }

    public TextView getDescView() {
        return tvDesc;
    }
}
