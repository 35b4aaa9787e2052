/*
 * Inflates a notice layout and returns each of its views through getters: title, message, icon,
 * close icon, open and tutorials texts, and a check box. The caller supplies text and click
 * handling; the constructor wires no behavior, so nothing reacts to taps until listeners are
 * attached.
 */
package com.norvadex.needou.commonres.popup;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvadex.needou.commonres.R;

import razerdp.basepopup.BasePopupWindow;

public class SettingNoticePopup extends BasePopupWindow{
    public CheckBox checkBox;
    public TextView tvTitle;
    public TextView tvMessage;
    /**
     * The layout ids differ from these field names: ivNoticeIcon, ivClose, tvOpen and tvTutorials
     * fill them.
     */
    public ImageView iv_notice;
    public ImageView iv_close;
    public TextView tv_open;
    public TextView tv_tutorials;

    public SettingNoticePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_setting_notice));
        tvTitle = findViewById(R.id.tvTitle);
        iv_notice = findViewById(R.id.ivNoticeIcon);
        tvMessage = findViewById(R.id.tvMessage);
        iv_close = findViewById(R.id.ivClose);
        tv_open = findViewById(R.id.tvOpen);
        tv_tutorials = findViewById(R.id.tvTutorials);
        checkBox = findViewById(R.id.checkbox);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getOpenView(){
        return tv_open;
    }

    public TextView getTutorialsView(){
        return tv_tutorials;
    }

    public ImageView getCloseIcon() {
        return iv_close;
    }

    public ImageView getNoticeIcon() {
        return iv_notice;
    }

    public TextView getMessageView() {
        return tvMessage;
    }
}
