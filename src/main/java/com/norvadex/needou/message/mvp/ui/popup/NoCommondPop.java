/*
 * Builds a popup from the no-commond layout and looks up its title, buttons, checkbox, close icon
 * and root layout once, in the constructor. It sets no listeners itself. Callers reach the views
 * through the public fields or getters and add behaviour after construction.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.needou.message.R;

import razerdp.basepopup.BasePopupWindow;

public class NoCommondPop extends BasePopupWindow {

    public ConstraintLayout rootLayout;
    public Button cancelButton;
    public Button confirmButton;

    public CheckBox checkBox;
    public ImageView closeView;

    public TextView titleView;


    public NoCommondPop(Context context) {
        super(context);
        // The views are looked up after setContentView, because findViewById searches the content
        // set there. An id missing from the layout leaves its field null.
        View popupById = createPopupById(R.layout.layout_no_commond_pop);
        setContentView(popupById);
        titleView = findViewById(R.id.tvTitle);

        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);

        checkBox = findViewById(R.id.checkbox);
        closeView = findViewById(R.id.iv_close);
        rootLayout = findViewById(R.id.cl_root);
    }


    public Button getConfirmButton() {
        return confirmButton;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public ImageView getCloseView() {
        return closeView;
    }

}
