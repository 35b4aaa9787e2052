package com.norvadex.uikit.chat.layout.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chat.message.MessageListManager;

import com.google.gson.Gson;
import com.norvadex.live.R;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.app.AppRun;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgTipsRewardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's chat list: a text message added to the room's list shows as a row with its text;
 * the same message arriving again adds no second row. A tip's link to another site opens its page
 * without the user's session token.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageLayoutTest {

    @Test
    public void roomMessageShowsOnceInTheList() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMessageLayout list = new LiveMessageLayout(screen);
        list.setBackgroundColor(0xFF2B2340); // the room's ground under its list (live_chat_layout iconBackground)
        screen.setContentView(list);
        LiveMessageListAdapter adapter = new LiveMessageListAdapter();
        list.setAdapter(adapter);
        MessageListManager messages = new MessageListManager();
        adapter.setDataSource(messages);

        MessageInfo hello = MessageInfoUtil.buildTextMessage("大家好");
        hello.setId("m1");
        messages.addMessage(hello);
        messages.addMessage(hello);
        AppRun run = new AppRun(); // the user's eyes on this screen
        run.current = screen;
        run.settle();

        assertTrue(run.describe(), run.texts().contains("大家好"));
        assertEquals(1, list.getChildCount());
        TextView body = list.getChildAt(0).findViewById(R.id.tvMsgBody);
        assertEquals("大家好", body.getText().toString());
    }

    @Test
    public void tipLinkToAnotherSiteOpensWithoutTheUsersToken() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveMessageLayout list = new LiveMessageLayout(screen);
        screen.setContentView(list);
        LiveMessageListAdapter adapter = new LiveMessageListAdapter();
        list.setAdapter(adapter);
        MessageListManager messages = new MessageListManager();
        adapter.setDataSource(messages);
        LoginUserService.getInstance().setToken("token-31");
        MessageInfo reward = new MessageInfo(); // a reward tip whose row opens a partner's page
        reward.setId("m2");
        reward.setMsgType(8208);
        reward.setExtraData(new Gson().fromJson("{text:'抽奖结果',linkType:2,link:'https://partner.example/prize?accessToken=null'}",
                CustomMsgTipsRewardData.class));
        MessageInfo tip = new MessageInfo(); // a tip whose linked words open a partner's page
        tip.setId("m3");
        tip.setMsgType(8192);
        tip.setExtraData(new Gson().fromJson("{text:'活动详情',cursor:[{type:2,key:'活动详情',value:'活动详情',"
                + "link:'https://partner.example/event?accessToken=null'}]}", CustomMsgLinkTextData.class));
        messages.addMessage(reward);
        messages.addMessage(tip);
        AppRun run = new AppRun();
        run.current = screen;
        run.settle();

        run.tap("抽奖结果");
        assertFalse(run.describe(), run.current.getIntent().getStringExtra("url").contains("token-31"));
        run.current = screen;
        run.tap("活动详情");
        assertFalse(run.describe(), run.current.getIntent().getStringExtra("url").contains("token-31"));
    }
}
