package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

/**
 * The chat's views: the message list, the layer over it for floating views, and the input bar
 * below; and the chat it shows.
 */
public abstract class ChatLayoutUI extends LinearLayout {

    public MessageLayout mMessageLayout;
    public InputLayout mInputLayout;
    public ViewGroup mChatMoreFloatLayout;
    public NoticeLayout mNoticeLayout;
    public ChatInfo mChatInfo;

    public ChatLayoutUI(Context context) {
        this(context, null);
    }

    public ChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        mChatMoreFloatLayout = findViewById(R.id.chat_more_float_layout);
        // The group notice bar sits above the message list.
        mNoticeLayout = new NoticeLayout(context);
        addView(mNoticeLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public RecyclerView getRecyclerView() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public ViewGroup getChatMoreFloatLayout() {
        return mChatMoreFloatLayout;
    }

    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    /** Sets the views up for use (the adapter of the list, the input's handlers). */
    public abstract void initDefault();
}
