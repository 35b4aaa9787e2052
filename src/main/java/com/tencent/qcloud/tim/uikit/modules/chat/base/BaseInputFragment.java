package com.tencent.qcloud.tim.uikit.modules.chat.base;

import androidx.fragment.app.Fragment;
/**
 * A panel of the chat input shown below it (the gift panel): it knows the chat it sends to.
 */
public class BaseInputFragment extends Fragment {
    public AbsChatLayout mChatLayout;

    public BaseInputFragment setChatLayout(AbsChatLayout chatLayout) {
        mChatLayout = chatLayout;
        return this;
    }

    public AbsChatLayout getChatLayout() {
        return mChatLayout;
    }
}
