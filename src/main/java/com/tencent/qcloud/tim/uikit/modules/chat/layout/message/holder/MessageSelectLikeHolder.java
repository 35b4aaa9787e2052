/*
 * Shows a like prompt card with a description, a like option with a count, and a not-like option,
 * all driven by the message's SelectLikeBean. layoutViews caps the displayed count and marks one
 * option selected according to the bean's status. It then attaches click handlers that pass the
 * message to the action listener and record the click with the analytics helper.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import app.core.util.text.DebugPrinter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageSelectLikeHolder extends MessageEmptyHolder {

    public TextView descText;
    public TextView noLikeText;
    public TextView likeText;
    public LinearLayout likeLayout;
    public ImageView likeIcon;

    public MessageSelectLikeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        descText = rootView.findViewById(R.id.tv_desc);
        noLikeText = rootView.findViewById(R.id.tv_no_like);
        likeText = rootView.findViewById(R.id.tv_like);
        likeLayout = rootView.findViewById(R.id.ll_like);
        likeIcon = rootView.findViewById(R.id.iv_like);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        // The bubble background is removed before the null check, so it stays cleared even when
        // the message has no data.
        chatLayout.setBackground(null);
        if (msg.getExtraData() == null) {
            return;
        }
        // Requires the extra data to be a SelectLikeBean; any other type throws
        // ClassCastException.
        final SelectLikeBean likeBean = (SelectLikeBean) msg.getExtraData();
        if (likeBean != null) {
            descText.setText(DebugPrinter.filterText(likeBean.getText()));
        }
        // A count above 9999 is written back into the bean as "9999", so the cap stays on the
        // message data; for example "12000" is shown as 喜欢(9999).
        if (!TextUtils.isEmpty(likeBean.getLikeNum())) {
            try {
                int num = Integer.parseInt(likeBean.getLikeNum());
                if (num > 9999) {
                    likeBean.setLikeNum("9999");
                }
            } catch (Exception e) {
                // a non-numeric count is shown unchanged
            }
            // With a count the label reads 喜欢(n); with a null or empty count it is just 喜欢.
            likeText.setText("喜欢(" + likeBean.getLikeNum() + ")");
        } else {
            likeText.setText("喜欢");
        }

        // Status 0 selects the not-like option, 1 selects the like option, and any other value
        // leaves both unselected.
        if (likeBean.status == 0) {
            likeLayout.setSelected(false);
            noLikeText.setSelected(true);
        } else if (1 == likeBean.status) {
            if (!TextUtils.isEmpty(likeBean.getLikeNum())) {
                likeText.setText("喜欢(" + likeBean.getLikeNum() + ")");
            } else {
                likeText.setText("喜欢");
            }
            likeLayout.setSelected(true);
            noLikeText.setSelected(false);
        } else {
            likeLayout.setSelected(false);
            noLikeText.setSelected(false);
        }

        // Both lambdas capture this bind's msg and replace the listeners set by any earlier bind.
        likeLayout.setOnClickListener(v -> onLikeClicked(msg, v));
        noLikeText.setOnClickListener(v -> onNoLikeClicked(msg, v));
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_select_like;
    }

    /**
     * trackViewOnClick runs after the listener call whether or not an action listener is set.
     */
    @SensorsDataInstrumented
    private void onLikeClicked(MessageInfo msg, View view) {
        if (actionListener != null) {
            actionListener.onLikeClick(msg);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onNoLikeClicked(MessageInfo msg, View view) {
        if (actionListener != null) {
            actionListener.onNoLikeClick(msg);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
