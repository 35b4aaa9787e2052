/*
 * Builds a share dialog from a fixed layout and exposes its title, icon, message and confirm
 * button as public fields for the caller to fill in. Only the close icon is wired here, and it
 * dismisses the popup; the caller attaches whatever confirm does through getConfirmButton.
 */
package com.norvadex.live.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.live.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import razerdp.basepopup.BasePopupWindow;

public class LiveRoomSharePopup extends BasePopupWindow {

    public TextView title;
    public ImageView closeIcon;
    public ImageView icon;
    public TextView message;
    public Button confirmButton;

    public LiveRoomSharePopup(Context context) {
        super(context);

        setContentView(createPopupById(R.layout.popup_live_room_share));

        title = findViewById(R.id.tvTitle);
        closeIcon = findViewById(R.id.ivClose);
        icon = findViewById(R.id.ivIcon);
        message = findViewById(R.id.tvMessage);
        confirmButton = findViewById(R.id.btnConfirm);

        // Fake bold thickens the title's glyphs through its paint rather than switching typeface.
        title.getPaint().setFakeBoldText(true);

        closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        LiveRoomSharePopup.this.dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public Button getConfirmButton() {
        return confirmButton;
    }
}
