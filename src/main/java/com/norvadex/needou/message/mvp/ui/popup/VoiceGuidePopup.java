/*
 * Inflates the voice guide layout and exposes its button through a getter, so the caller attaches
 * the click behavior; the popup sets none itself.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import android.content.Context;
import android.widget.Button;

import com.norvadex.needou.message.R;

import razerdp.basepopup.BasePopupWindow;

public class VoiceGuidePopup extends BasePopupWindow {

    public Button goToButton;

    public VoiceGuidePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_voice_guide));
        goToButton = findViewById(R.id.btGoTo);
    }

    public Button getGoToButton() {
        return goToButton;
    }
}
