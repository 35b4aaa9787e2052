/*
 * Shows a popup anchored at the bottom with close, cancel and set controls. Close only dismisses.
 * Cancel and set each pass their own view to the single listener given to the constructor and then
 * dismiss, so the caller tells the two actions apart by the view it receives. A null listener is
 * allowed and turns both into plain dismiss buttons.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.message.R;

import razerdp.basepopup.BasePopupWindow;

public class ExclusiveCallDialog extends BasePopupWindow {

    public TextView cancelView;
    public ImageView closeView;
    public Button setButton;
    public ExclusiveCallDialog(Context context,View.OnClickListener clickListener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_exclusive_call));
        setPopupGravity(Gravity.BOTTOM);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        closeView = (ImageView)findViewById(R.id.iv_close);
        setButton =(Button) findViewById(R.id.btn_set);
        // Unlike cancel, close never calls the listener, so callers get no callback for it.
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        cancelView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if(clickListener!=null){
                    clickListener.onClick(cancelView);
                }
                dismiss();
            }
        });
        setButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if(clickListener!=null){
                    clickListener.onClick(setButton);
                }
                dismiss();
            }
        });
    }
}
