/*
 * Shows the one-to-one message history with a single user, lets the user pick messages, and
 * returns the picked ones as JSON to the calling screen. initData wires the views, creates the
 * ChatProvider and calls initMessageLayout, which installs the adapter and loads the newest page.
 * Older pages come through the refresh layout: a pull, or the list's load-more hook, runs
 * loadHistoryMessages with oldestMessage as the cursor. Clicks and checkboxes flip selection flags
 * on the MessageInfo objects held by chatProvider, which also returns the selected count for the
 * label. onUploadClicked reads those flags back, maps each selected message to a ChatHistoryBean
 * and finishes with the result.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import com.jess.arms.di.component.AppComponent;

import app.media.api.ErrorLogger;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.common.module.ui.call.CallActivityHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.commonres.bean.CustomCursorData;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.ChatHistoryBean;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgWebData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomUserCardClickEvent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/message/chat_history")
public class ChatHistoryActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * Peer whose history is loaded; it is also the only id passed to the profile lookup in
     * initData.
     */
    @Autowired(name = "user_id")
    public String userId;

    /**
     * Shown as the toolbar title at first, then overwritten by the profile nickname when that
     * lookup returns at least one entry.
     */
    @Autowired(name = "nickname")
    public String nickname;

    public ChatProvider chatProvider;
    public SmartRefreshLayout refreshLayout;
    public MessageLayout messageLayout;
    public CheckBox selectAllCheckBox;
    public TextView selectedCountView;
    public Button uploadButton;

    /**
     * Paging cursor: the oldest message loaded so far, passed to the SDK as the start point of the
     * next older page; null until the first non-empty page arrives.
     */
    public V2TIMMessage oldestMessage;
    /**
     * Set once a page comes back empty; after that loadMoreMessages returns early and refresh
     * stays disabled.
     */
    public boolean allLoaded;
    /**
     * Kept in a field so the first load's callbacks can attach chatProvider to it as the data
     * source.
     */
    public MessageListAdapter messageListAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initPresenter() {
        // Paired with the unregister call in releaseResources.
        CallActivityHelper.register(this);
    }

    @Override
    public void releaseResources() {
        CallActivityHelper.unregister(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE is set before the layout is inflated, so this window's contents are kept out
        // of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_chat_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, nickname);
        TextView titleView = findViewById(R.id.toolbarTitle);

        refreshLayout = findViewById(R.id.refreshLayout);
        messageLayout = findViewById(R.id.messageLayout);
        selectAllCheckBox = findViewById(R.id.checkBox);
        selectedCountView = findViewById(R.id.tvDesc);
        uploadButton = findViewById(R.id.btnUpload);

        // Every refresh, whether pulled by the user or started by autoRefresh in loadMoreMessages,
        // loads the page before oldestMessage.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Must exist before initMessageLayout runs, because that method starts the first load and
        // registers handlers that use chatProvider.
        this.chatProvider = new ChatProvider();

        initMessageLayout();

        // The counter starts at 0 because nothing is selected yet.
        selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), 0));
        List<String> userIds = new ArrayList<String>();
        userIds.add(userId);
        // On error, or when the result is empty, the routed nickname stays as the title.
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos.size() > 0) {
                    nickname = v2TIMUserFullInfos.get(0).getNickName();
                    titleView.setText(nickname);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

        selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        uploadButton.setOnClickListener(this::onUploadClicked);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadHistoryMessages(oldestMessage);
    }

    /**
     * Fetches up to 40 messages older than lastMessage, or the newest 40 when it is null, and adds
     * them to chatProvider. Only the first call (null cursor) attaches chatProvider to the
     * adapter, on both success and error, so the list is bound once even if that request fails.
     */
    public final void loadHistoryMessages(V2TIMMessage lastMessage) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(this.userId, 40, lastMessage, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> historyMsgList) {
                        // Both success and error call finishRefresh first, so the refresh layout gets
                        // the same call whatever the outcome.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // An empty page marks the history as exhausted; oldestMessage keeps its
                        // previous value.
                        if (historyMsgList.size() == 0) {
                            allLoaded = true;
                            if (refreshLayout != null) {
                                refreshLayout.setEnableRefresh(false);
                            }
                        }
                        // The reverse works on a copy, so the SDK's list is left as given. After
                        // reversing, element 0 is the last message the SDK returned, and it
                        // becomes the cursor for the next call.
                        List<V2TIMMessage> messageLists = new ArrayList<>(historyMsgList);
                        Collections.reverse(messageLists);

                        if (messageLists.size() > 0) {
                            oldestMessage = messageLists.get(0);
                        }

                        List<MessageInfo> messageInfoList = MessageInfoUtil.TIMMessages2MessageInfos(messageLists, false);
                        chatProvider.addMessageList(messageInfoList, true);

                        if (lastMessage == null) {
                            messageListAdapter.setDataSource(chatProvider);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (lastMessage == null) {
                            messageListAdapter.setDataSource(chatProvider);
                        }
                    }
                }
        );
    }

    private void loadMoreMessages() {
        // Skipped when there is no refresh layout, while it refreshes, or once history is
        // exhausted. Otherwise the layout refreshes (the next older page).
        if (refreshLayout == null || (refreshLayout.isRefreshing() || allLoaded)) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    /**
     * Applies fixed colors and font sizes to the list, installs a new adapter and the selection
     * handlers, then starts the first history load.
     */
    public final void initMessageLayout() {

        messageLayout.setBackground(new ColorDrawable(0xfff5f5f5));

        int msgSelfFontSize = 16;

        messageLayout.setAvatar(R.drawable.ic_default_conner);

        messageLayout.setChatContextFontSize(msgSelfFontSize);
        messageLayout.setRightChatContentFontColor(0xff333333);
        messageLayout.setLeftChatContentFontColor(0xff333333);

        messageLayout.setNameFontColor(0xff333333);

        messageLayout.setChatTimeBubble(new ColorDrawable(Color.TRANSPARENT));
        messageLayout.setChatTimeFontSize(12);
        messageLayout.setChatTimeFontColor(0xff999999);

        messageLayout.setTipsMessageFontSize(14);
        messageLayout.setTipsMessageFontColor(0xffffffff);

        // The adapter is stored before loadHistoryMessages(null) runs at the end of this method,
        // because that call's callbacks read messageListAdapter.
        MessageListAdapter adapter = new MessageListAdapter();
        this.messageListAdapter = adapter;
        messageLayout.setAdapter(adapter);

        // Load-more goes through the refresh layout instead of loading directly, so the guard in
        // loadMoreMessages against overlapping or exhausted loads applies.
        messageLayout.setLoadMoreMessageHandler(this::loadMoreMessages);
        // Checkbox ticks report the new state; updateSelectedCount passes it to chatProvider and
        // shows the count that comes back.
        messageLayout.setOnItemCheckListener(this::updateSelectedCount);
        // Clicking a message toggles its selection
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onAudioMessageClick(View view, int position, MessageInfo messageInfo) {
                // Each selecting handler works the same way: flip the flag, let chatProvider
                // adjust its count for the new state and return it, show that count, then refresh
                // the item. The audio, cursor, custom, gift and image handlers and long press
                // select this way.
                messageInfo.setSelected(!messageInfo.isSelected());
                int count = chatProvider.updateSelectedSize(messageInfo.isSelected());
                selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), count));
                chatProvider.updateMessageInfo(messageInfo);
            }

            @Override
            public void onCursorClick(MessageInfo locateMessage, CustomCursorData customCursorData) {
                locateMessage.setSelected(!locateMessage.isSelected());
                int count = chatProvider.updateSelectedSize(locateMessage.isSelected());
                selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), count));
                chatProvider.updateMessageInfo(locateMessage);
            }

            @Override
            public void onCustomMessageClick(String event, MessageInfo messageInfo) {
                messageInfo.setSelected(!messageInfo.isSelected());
                int count = chatProvider.updateSelectedSize(messageInfo.isSelected());
                selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), count));
                chatProvider.updateMessageInfo(messageInfo);
            }

            // Left empty, so a status tap does not change the selection.
            @Override
            public void onStatusClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onRedPacketClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onUserCardClick(View itemView, CustomUserCardClickEvent event, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onAirdropClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onGiftClick(View view, int position, MessageInfo messageInfo) {
                messageInfo.setSelected(!messageInfo.isSelected());
                int count = chatProvider.updateSelectedSize(messageInfo.isSelected());
                selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), count));
                chatProvider.updateMessageInfo(messageInfo);
            }

            @Override
            public void onImageClick(View view, int position, MessageInfo messageInfo) {
                messageInfo.setSelected(!messageInfo.isSelected());
                int count = chatProvider.updateSelectedSize(messageInfo.isSelected());
                selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), count));
                chatProvider.updateMessageInfo(messageInfo);
            }

            @Override
            public void onTrendClick(View view, int position, MessageInfo messageInfo) {

            }

            // Plain item taps and message taps are ignored; only the typed handlers and long press
            // toggle selection.
            @Override
            public void onItemClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onGroupAvatarClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onWebClick(View view, int position, CustomMsgWebData webData) {

            }

            @Override
            public void onMessageLongClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {
                messageInfo.setSelected(!messageInfo.isSelected());
                int count = chatProvider.updateSelectedSize(messageInfo.isSelected());
                selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), count));
                chatProvider.updateMessageInfo(messageInfo);
            }

            @Override
            public void onMessageClick(View view, View progressLayout, int position, MessageInfo messageInfo, int viewType) {

            }

            @Override
            public void onInviteGiftClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onIncomeClick() {
            }

        });
        // The first page is requested only after the adapter and all handlers are in place.
        loadHistoryMessages(null);
    }

    /**
     * chatProvider keeps the running count; this passes the new state and shows the count it
     * returns.
     */
    private void updateSelectedCount(boolean selected) {
        int selectedCount = this.chatProvider.updateSelectedSize(selected);
        selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), selectedCount));
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {

        // Applies isChecked to the selection state in chatProvider and shows the count that this
        // call returns.
        int selectedCount = this.chatProvider.updateAllMessageSelectState(isChecked);
        selectedCountView.setText(MessageFormat.format(getResString(R.string.selected_nums_chat_history), selectedCount));
    }

    /**
     * Walks chatProvider's data source in its stored order and exports only the selected messages.
     * With nothing selected, the result is an empty JSON array and msg_count is 0.
     */
    private void onUploadClicked(View v) {
        List<MessageInfo> messageInfos = this.chatProvider.getDataSource();
        List<ChatHistoryBean> chatData = new ArrayList<>();
        for (MessageInfo messageInfo : messageInfos) {
            if (messageInfo.isSelected()) {
                ChatHistoryBean chatHistoryBean = new ChatHistoryBean();
                // Messages are mapped by numeric type code: 4096, and any code not listed, export
                // getExtra() as text. Codes 4099, 4098 and 4100 export the media URL as sound,
                // image and video.
                if (messageInfo.getMsgType() == 4096) {
                    chatHistoryBean.type = "text";
                    chatHistoryBean.content = messageInfo.getExtra().toString();
                } else if (messageInfo.getMsgType() == 4099) {
                    chatHistoryBean.type = "sound";
                    chatHistoryBean.content = messageInfo.getUrl();
                } else if (messageInfo.getMsgType() == 4098) {
                    chatHistoryBean.type = "image";
                    chatHistoryBean.content = messageInfo.getUrl();
                } else if (messageInfo.getMsgType() == 4100) {
                    chatHistoryBean.type = "video";
                    chatHistoryBean.content = messageInfo.getUrl();
                } else if (
                        messageInfo.getMsgType() == 4354
                                || messageInfo.getMsgType() == 4371
                                || messageInfo.getMsgType() == 4374
                                || messageInfo.getMsgType() == 4372
                ) {
                    // Gift-like codes are built from the CustomMsgGiftData payload, which the cast
                    // requires getExtraData to hold. Example for code 4354 with giftName Rose,
                    // nums 3, gift_id 12 and gold 50: the first prefix, then Rosex3(ID:12 - 50,
                    // then the coin suffix. Code 4371 stops after Rosex3, and 4372 uses the other
                    // prefix.
                    chatHistoryBean.type = "gift";
                    CustomMsgGiftData giftData = (CustomMsgGiftData) messageInfo.getExtraData();
                    StringBuilder builder = new StringBuilder();
                    builder.append(messageInfo.getMsgType() == 4372 ? "[盖章]" : "[礼物]");
                    builder.append(giftData.giftName);
                    builder.append("x");
                    builder.append(giftData.nums);
                    if (messageInfo.getMsgType() != 4371) {
                        builder.append("(ID:");
                        builder.append(giftData.gift_id);
                        builder.append(" - ");
                        builder.append(giftData.gold);
                        builder.append("金币");
                    }
                    chatHistoryBean.content = builder.toString();
                    // Only gift entries carry the payload's from value.
                    chatHistoryBean.from = giftData.from;
                } else {
                    chatHistoryBean.type = "text";
                    chatHistoryBean.content = messageInfo.getExtra().toString();
                }
                chatHistoryBean.userId = messageInfo.getFromUser();
                chatHistoryBean.date = messageInfo.getMsgTime();
                // Your own messages get status 1 only when their status is 2, otherwise 0;
                // messages from the peer always get 1.
                if (messageInfo.isSelf()) {
                    chatHistoryBean.status = messageInfo.getStatus() == 2 ? 1 : 0;
                } else {
                    chatHistoryBean.status = 1;
                }
                chatData.add(chatHistoryBean);
            }
        }
        // The caller receives the list as JSON under chat_content and its size under msg_count,
        // then close() finishes this screen.
        Intent intent = new Intent();
        intent.putExtra("chat_content", new Gson().toJson(chatData));
        intent.putExtra("msg_count", chatData.size());
        setResult(Activity.RESULT_OK, intent);
        this.close();
    }

    @Override
    public void showToast(@NonNull String text) {
        // Every toast text is logged through ErrorLogger before it is shown.
        ErrorLogger.log(text);
        super.showToast(text);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showTipDialog(boolean isFinishCurrentPage) {
        super.showTipDialog(isFinishCurrentPage);
    }

    @Override
    public void onResult(int i, Object o) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Selection checkboxes are hidden while the screen is paused and shown again in onResume,
        // so they are visible only while the screen is in the foreground.
        messageLayout.setCheckBoxVisible(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageLayout.setCheckBoxVisible(View.VISIBLE);
    }
}
