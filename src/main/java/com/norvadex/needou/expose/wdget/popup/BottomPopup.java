/*
 * Shows a bottom-anchored sheet with a title, one option row and a cancel row. Tapping the option
 * forwards the click to an optional listener and then dismisses, while cancel only dismisses.
 * Callers change texts through the getters after construction.
 */
package com.norvadex.needou.expose.wdget.popup;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvadex.needou.expose.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomPopup extends BasePopupWindow {

    public TextView titleView;
    public TextView cancelView;
    public TextView contentView;

    public BottomPopup(Context context) {
        // With no listener, tapping the option only closes the sheet.
        this(context, null);
    }

    public BottomPopup(Context context, View.OnClickListener clickListener) {
        super(context);

        setContentView(createPopupById(R.layout.dialog_bottom));
        setPopupGravity(Gravity.BOTTOM);

        titleView = findViewById(R.id.tvTitle);
        cancelView = findViewById(R.id.tvCancel);
        contentView = findViewById(R.id.llContent);

        contentView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (clickListener != null) {
                    // The listener receives the option view itself and runs before the sheet
                    // dismisses.
                    clickListener.onClick(contentView);
                }

                BottomPopup.this.dismiss();
            }
        });

        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                BottomPopup.this.dismiss();
            }
        });

    }

    /** The option row (its text is the action offered). */
    public TextView getOptionView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    /**
     * Returns the same view as getOptionView.
     */
    public TextView getContentTextView() {
        return contentView;
    }
}
