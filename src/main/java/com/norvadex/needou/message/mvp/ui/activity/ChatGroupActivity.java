package com.norvadex.needou.message.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.fragment.GiftInputV2Fragment;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群聊: the chat of the first group of the given list (extra "list"): its messages over the IM
 * service, newest last, and a line to send text to the group; a family group's title opens its page.
 * Its gift button opens the gift panel below the line (at the start when the route asks for it), as
 * the temporary group chat's input holds it: a gift to the member picked goes to the group. A gift
 * reads as its message's text ("[name]x3"), one's own too (the panel sends it to the IM itself;
 * a gift of type 2 the server tells the group, the giver's app too, in the giver's name).
 */
@Route(path = "/message/group_chat")
public class ChatGroupActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    public static final int HISTORY_COUNT = 50;

    @Autowired(name = "list")
    public ArrayList<ChatGroupBaseBean> groupList;
    @Autowired(name = "key")
    public boolean keyFlag;
    @Autowired(name = "task_complete")
    public boolean taskComplete;
    @Autowired(name = "showGiftInputWithStart")
    public boolean showGiftInputWithStart;

    public String groupId;
    public FrameLayout giftContainer;
    public GiftInputV2Fragment giftInputFragment;
    public final List<String> lines = new ArrayList<>();
    public ArrayAdapter<String> linesAdapter;
    public final Set<String> shownMessages = new HashSet<>();

    public final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (TextUtils.equals(groupId, msg.getGroupID())) {
                addLine(msg);
            }
        }
    };

    /** The group's conversation changed: a message the user sent from elsewhere (the gift panel) is its last. */
    public final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversations) {
            onConversationChanged(conversations);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversations) {
            for (V2TIMConversation conversation : conversations) {
                V2TIMMessage last = conversation.getLastMessage();
                if (TextUtils.equals(groupId, conversation.getGroupID()) && last != null && last.isSelf()) {
                    addLine(last);
                }
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_group;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (groupList == null || groupList.isEmpty()) {
            finish();
            return;
        }
        ChatGroupBaseBean group = groupList.get(0);
        groupId = group.getGroupId();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(group.getName());
        // A family group's title opens its page (members, joining, management); "2" is a chat room.
        if (!TextUtils.equals(group.getType(), "2")) {
            title.setOnClickListener(v -> RouteNavigator.openGroupInfo(this, groupId, group.getName(), group.getFaceUrl()));
        }
        ListView messages = new ListView(this);
        linesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        messages.setAdapter(linesAdapter);
        messages.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL); // new lines scroll into view at the bottom
        LinearLayout inputRow = new LinearLayout(this);
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText(R.string.send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                input.setText("");
                V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        addLine(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showMessage(desc);
                    }
                });
            }
        });
        Button gift = new Button(this);
        gift.setText(R.string.gift);
        gift.setOnClickListener(v -> showGiftInput(giftContainer.getVisibility() != View.VISIBLE));
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        inputRow.addView(gift);
        giftContainer = new FrameLayout(this);
        giftContainer.setId(View.generateViewId());
        giftContainer.setVisibility(View.GONE);
        column.addView(title);
        column.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(inputRow);
        column.addView(giftContainer);
        ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(column,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The panel's group types: 2 a chat room, 1 a family group (3 is the temporary group chat's).
        giftInputFragment = (GiftInputV2Fragment) RouteNavigator.getGiftInputFragment(this, false, false, true, 0,
                TextUtils.equals(group.getType(), "2") ? 2 : 1, groupId, group.getName(), group.getFaceUrl());
        if (showGiftInputWithStart) {
            showGiftInput(true);
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, HISTORY_COUNT, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> history) {
                // The history comes newest first; the list shows the newest last.
                for (int i = history.size() - 1; i >= 0; i--) {
                    addLine(history.get(i));
                }
            }

            @Override
            public void onError(int code, String desc) {
                showMessage(desc);
            }
        });
    }

    /** Shows or hides the gift panel below the input line (added there the first time). */
    public void showGiftInput(boolean show) {
        if (show && !giftInputFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(giftContainer.getId(), giftInputFragment).commitAllowingStateLoss();
        }
        giftContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The member picked on the members page that the panel's receiver opens (105) receives the gift. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == RESULT_OK && data != null && giftInputFragment != null) {
            giftInputFragment.selectMember(new GroupMember(data.getStringExtra("user_id"),
                    data.getStringExtra("face_url"), data.getStringExtra("name")));
        }
    }

    public void addLine(V2TIMMessage message) {
        if (!shownMessages.add(message.getMsgID())) {
            return;
        }
        String text = message.getTextElem() != null ? message.getTextElem().getText() : "";
        if (message.getCustomElem() != null) {
            // A gift (1101, 1111 in a group) reads as the gift panel gives its message's text.
            try {
                JSONObject custom = new JSONObject(new String(message.getCustomElem().getData()));
                if (custom.optInt("type") == 1101 || custom.optInt("type") == 1111) {
                    CustomMsgGiftData gift = new Gson().fromJson(custom.optString("custom_data"), CustomMsgGiftData.class);
                    text = "[" + gift.giftName + "]x" + gift.nums;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String who = TextUtils.isEmpty(message.getNickName()) ? message.getSender() : message.getNickName();
        lines.add(who + ": " + text);
        linesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        super.onDestroy();
    }
}
