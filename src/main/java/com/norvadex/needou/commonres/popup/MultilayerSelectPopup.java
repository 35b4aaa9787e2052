/*
 * Shows a message popup with a drop-down field: tapping the field opens a nested TextSelectPopup
 * of the given options, and choosing one writes its text into tvSelectedText. The drop icon
 * switches to the up arrow when the nested popup is shown and back to the down arrow in its
 * dismiss listener. Callers read the current choice through getSelectedText and wire the cancel
 * and confirm views themselves.
 */
package com.norvadex.needou.commonres.popup;

import app.ui.model.TextOption;
import app.ui.popup.TextSelectPopup;
import app.ui.listener.OnItemClickListener;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MultilayerSelectPopup extends BasePopupWindow {

    public TextView tvTitle;
    public View line;
    public TextView tvMessage;
    public FrameLayout layoutSelect;
    public TextView tvSelectedText;
    public ImageView ivDropIcon;
    public TextView btnCancel;
    public TextView btnConfirm;
    /**
     * anchor is used only on platforms older than Android 8.0, as the view the nested list is
     * centered over; options is handed to every nested popup as given.
     */
    public MultilayerSelectPopup(View anchor, Context context, List<TextOption> options) {
        super(context);
        setContentView(createPopupById(R.layout.popup_multilaye_select));
        tvTitle = findViewById(R.id.tvTitle);
        line = findViewById(R.id.line);
        tvMessage = findViewById(R.id.tvMessage);
        layoutSelect = findViewById(R.id.layoutSelect);
        tvSelectedText = findViewById(R.id.tvSelectedText);
        ivDropIcon = findViewById(R.id.ivDropIcon);
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);

        layoutSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A new nested popup is built on every tap, so it keeps no selection between
                // opens; the chosen text lives only in tvSelectedText.
                TextSelectPopup popup = new TextSelectPopup(v.getContext(),options);
                popup.setOnItemClickListener(new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data) {
                        tvSelectedText.setText(data);
                    }
                });
                popup.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivDropIcon.setImageResource(R.drawable.ic_drop_down);
                    }
                });
                // On API 26 and above the list is shown against the field itself with offsets 0
                // and 10; on earlier versions it is centered over anchor instead.
                if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O){
                    popup.showPopup(layoutSelect,0,10);
                }else {
                    popup.showAtLocation(anchor, Gravity.CENTER,0,0);
                }
                // Set after showing, and reset only by the dismiss listener above, so the arrow
                // points up exactly while the list is open.
                ivDropIcon.setImageResource(R.drawable.ic_drop_up);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public TextView getMessageView() {
        return tvMessage;
    }

    public TextView getSelectedText() {
        return tvSelectedText;
    }

    public TextView getTitleView() {
        return tvTitle;
    }


    public TextView getConfirmButton(){
        return btnConfirm;
    }

    public TextView getCancelButton() {
        return btnCancel;
    }
}
