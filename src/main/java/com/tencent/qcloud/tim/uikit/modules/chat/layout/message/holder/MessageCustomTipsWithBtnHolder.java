/*
 * Renders a tip card with an optional title, a body that may hold clickable link fragments, and up
 * to two buttons. Each button present in the payload shows its cursor's value as text and passes
 * that cursor to the item listener's cursor-click handler. A missing button is hidden in one of
 * two ways, depending on whether its partner exists.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.qumui.QMUISpanTouchFixTextView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.call.CustomMsgTipsWithBtnData;

public class MessageCustomTipsWithBtnHolder extends MessageEmptyHolder {

    public TextView titleTv;
    public QMUISpanTouchFixTextView bodyTv;
    public Button rightButton;
    public Button leftButton;

    public MessageCustomTipsWithBtnHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void findViews() {
        titleTv = rootView.findViewById(R.id.msg_title_tv);
        bodyTv = rootView.findViewById(R.id.msg_body_tv);
        rightButton = rootView.findViewById(R.id.btnRight);
        leftButton = rootView.findViewById(R.id.btnLeft);
    }

    @Override
    public void bindData(MessageInfo msg, int position) {
        super.bindData(msg, position);
        // The tip is drawn without a bubble background; this runs before the null check, so even a
        // message with no payload loses it.
        chatLayout.setBackground(null);
        if (msg.getExtraData() == null) {
            return;
        }
        CustomMsgTipsWithBtnData tipsData = (CustomMsgTipsWithBtnData) msg.getExtraData();

        //标题
        if (TextUtils.isEmpty(tipsData.getTitle())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(tipsData.getTitle());
        }
        //内容
        bodyTv.setText(tipsData.getText());
        // Plain body text is set first. Only a non-empty cursor list replaces it with span text,
        // which CustomMsgLinkUtil builds from the same text and cursors and wires to the item
        // listener.
        if (tipsData.getTextCursor() != null && tipsData.getTextCursor().size() > 0) {
            CustomMsgLinkTextData linkTextData = new CustomMsgLinkTextData();
            linkTextData.text = tipsData.getText();
            linkTextData.cursor = tipsData.getTextCursor();
            SpannableString linkText = CustomMsgLinkUtil.getLinkText(msg, linkTextData, itemListener);
            bodyTv.setText(linkText);
            bodyTv.setNeedForceEventToParent(true);
            bodyTv.applyMovementMethod();
        }
        //按钮
        if (tipsData.getLeftButtonCursor() != null) {
            leftButton.setText(tipsData.getLeftButtonCursor().value);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // The cursor is read from the payload captured at this bind, so each click
                        // reports the message this view was last bound to.
                        itemListener.onCursorClick(msg, tipsData.getLeftButtonCursor());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // With no left cursor, the button is GONE when the right one is also missing, so
            // neither takes space. It is INVISIBLE when the right one exists, so it keeps its slot
            // in the layout.
            leftButton.setVisibility(tipsData.getRightButtonCursor() == null ? View.GONE : View.INVISIBLE);
        }
        if (tipsData.getRightButtonCursor() != null) {
            rightButton.setText(tipsData.getRightButtonCursor().value);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onCursorClick(msg, tipsData.getRightButtonCursor());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // The same rule, mirrored: with left only, the left button shows and the right stays
            // invisible; with neither, both are gone.
            rightButton.setVisibility(tipsData.getLeftButtonCursor() == null ?  View.GONE  :  View.INVISIBLE);
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_tips_with_button;
    }
}
