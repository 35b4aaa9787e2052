/*
 * Builds a centered popup that explains an award condition and offers one action button, with its
 * text, colors and behavior chosen by the certified flag passed in. When certified is false, the
 * button becomes a plain acknowledgement and the tips text is built from three string resources.
 * When it is true, the button invites real-person verification. Either way the button closes the
 * popup, and only in the certified case does it first pass the click to the caller's listener.
 */
package com.norvadex.needou.user.mvp.ui.popup;

import app.ui.voice.SingleClickListener;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.user.R;

import razerdp.basepopup.BasePopupWindow;

public class AwardTipsDialog extends BasePopupWindow {

    public final Button authButton;
    public final ImageView closeButton;
    public final TextView tipsText;
    public final ImageView goldImage;
    public AwardTipsDialog(Context context, boolean certified, View.OnClickListener listener){
        super(context);
        setContentView(createPopupById(R.layout.popup_award_tips));
        setPopupGravity(Gravity.CENTER);
        closeButton = findViewById(R.id.iv_close);
        tipsText = findViewById(R.id.tv_tips);
        authButton = findViewById(R.id.btn_auth);
        goldImage = findViewById(R.id.iv_gold);
        GlideUtil.loadDynamicImage(goldImage, R.drawable.ic_gold);
        closeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });
        if(!certified){
            authButton.setText(R.string.knowed);
            authButton.setTextColor(Color.parseColor("#975DF3"));
            authButton.setBackgroundResource(R.drawable.shape_user_btn_knowed);
            // Only the middle segment gets the red foreground color, because SpanUtils applies a
            // style to the span appended just before it.
            SpanUtils.with(tipsText)
                    .append(context.getString(R.string.need_upload))
                    .append(context.getString(R.string.four_sheets))
                    .setForegroundColor(Color.parseColor("#FF525C"))
                    .append(context.getString(R.string.yourself_photo))
                    .create();

        }else{
            authButton.setText(R.string.real_person_auth);
            authButton.setTextColor(Color.parseColor("#FFFFFF"));
            authButton.setBackgroundResource(R.drawable.shape_user_btn_certification);
            tipsText.setText(R.string.please_real_person_auth);
        }
        authButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The listener receives the button itself as the clicked view and is skipped when
                // null; the popup is dismissed in every case.
                if(certified){
                    if(listener != null){
                        listener.onClick(authButton);
                    }
                }
                dismiss();
            }
        });
    }
}
