package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Date;

/**
 * A message row with no bubble of its own: the time above it (when it is five minutes or more
 * after the message before), and the content frame, which holds the kind's layout
 * (getVariableLayout, or the whole getLayoutId) on the sender's side.
 */
public class MessageEmptyHolder extends MessageBaseHolder {

    public TextView chatTimeText;
    public LinearLayout msgRowLayout;
    public LinearLayout msgColumnLayout;
    public FrameLayout chatLayout;
    public View bubbleLayout;

    public MessageEmptyHolder(@NonNull View itemView) {
        super(itemView);
        chatTimeText = itemView.findViewById(R.id.message_top_time_tv);
        msgRowLayout = itemView.findViewById(R.id.msg_row_layout);
        msgColumnLayout = itemView.findViewById(R.id.msg_column_layout);
        chatLayout = itemView.findViewById(R.id.msg_content_fl);
        bubbleLayout = chatLayout;
        int layout = getLayoutId() != 0 ? getLayoutId()
                : getVariableLayout() != 0 ? getVariableLayout() : getContentLayoutId();
        if (chatLayout != null && layout != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(layout, chatLayout, true);
        }
        findViews();
        initViews();
        initVariableViews();
    }

    /** The layout of the kind's content, inside the content frame (0: none). */
    public int getVariableLayout() {
        return 0;
    }

    /** The layout of the content, as some rows name it (0: none). */
    public int getContentLayoutId() {
        return 0;
    }

    /** The layout of the whole content (0: none); the rows written that way use it. */
    public int getLayoutId() {
        return 0;
    }

    public void findViews() {
    }

    public void initViews() {
    }

    /** Shows the message in the kind's views (the rows that name it so). */
    public void setDataToView(MessageInfo msg, int position) {
    }

    public void initVariableViews() {
    }

    public void layoutVariableViews(MessageInfo msg, int position) {
    }

    public void bindData(MessageInfo msg, int position) {
    }

    public void bindContent(MessageInfo msg, int position) {
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        showTime(msg, position);
        if (msgColumnLayout != null) {
            msgColumnLayout.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        }
        bindData(msg, position);
        bindContent(msg, position);
        setDataToView(msg, position);
        layoutVariableViews(msg, position);
    }

    public void showTime(MessageInfo msg, int position) {
        if (chatTimeText == null) {
            return;
        }
        MessageInfo previous = mAdapter != null && position > 0 ? mAdapter.getItem(position - 1) : null;
        if (msg.getMsgTime() > 0 && (previous == null || msg.getMsgTime() - previous.getMsgTime() >= 5 * 60)) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000)));
            if (properties.getChatTimeFontSize() != 0) {
                chatTimeText.setTextSize(properties.getChatTimeFontSize());
            }
            if (properties.getChatTimeFontColor() != 0) {
                chatTimeText.setTextColor(properties.getChatTimeFontColor());
            }
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
    }
}
