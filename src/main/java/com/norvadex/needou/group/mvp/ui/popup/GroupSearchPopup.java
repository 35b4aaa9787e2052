/*
 * Popup with a text field and two buttons for entering a group search key. Cancel dismisses it.
 * Confirm passes the trimmed text to the OnSearchListener given at construction and leaves the
 * popup open.
 */
package com.norvadex.needou.group.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.norvadex.needou.group.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class GroupSearchPopup extends BasePopupWindow {

    public interface OnSearchListener {
        void onSearch(String key);
    }

    public GroupSearchPopup(Context context, OnSearchListener listener) {
        super(context);
        View contentView = createPopupById(R.layout.popup_group_search);

        setContentView(contentView);

        TextInputLayout editTv = findViewById(R.id.textInputLayout);
        Button cancelBtn = findViewById(R.id.btnCancel);
        Button confirmBtn = findViewById(R.id.btnConfirm);

        cancelBtn.setOnClickListener(view -> {dismiss(); SensorsDataAutoTrackHelper.trackViewOnClick(view);});
        confirmBtn.setOnClickListener(view -> {
            EditText editText = editTv.getEditText();
            // With no inner EditText or no text, confirm only records the click and sends nothing.
            if ((editText == null)||(editText.getText()==null)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The trimmed text may be empty; for example, "  " becomes "" and is still passed on.
            String textOfTitle = editText.getText().toString().trim();
            if (listener != null) {
                listener.onSearch(textOfTitle);
            }
            // The click is tracked on every path, including the early return above.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
