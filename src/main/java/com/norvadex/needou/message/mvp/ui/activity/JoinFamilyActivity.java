/*
 * Shows a full-screen family invitation parsed from the "join_data" extra, with the group logo,
 * group name and owner name. The join button asks RouteNavigator to join the group and then
 * finishes, while a tap on the outer container only finishes. The activity stays registered on
 * EventBus from onCreate until onDestroy and keeps the latest "msg_red_packet" event. When it is
 * destroyed holding a packet of type "register", it opens the red packet screen with that packet's
 * fields. onNewIntent reparses the extra for a new invitation but keeps the old one if the new
 * data fails to parse.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.jsbridge.RouteNavigator;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.FamilyInvite;
import com.norvadex.needou.message.mvp.model.entity.RedPacketBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/message/join_family")
public class JoinFamilyActivity extends AppCompatActivity {

    public ImageView iv_logo;
    public Button btn_join;
    public TextView tv_family_name;
    public TextView tv_nick_name;
    public FrameLayout fl_container;
    public FamilyInvite familyInvite;
    public RedPacketBean redPacket;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the full screen so that fl_container covers it and taps outside
        // the card can close the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered before any event can arrive. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_join_family);
        iv_logo = findViewById(R.id.iv_logo);
        btn_join = findViewById(R.id.btn_join);
        fl_container = findViewById(R.id.fl_container);
        tv_family_name = findViewById(R.id.tv_family_name);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        String joinData = getIntent().getStringExtra("join_data");
        // Malformed JSON is caught and printed, which leaves familyInvite null.
        try {
            familyInvite = new Gson().fromJson(joinData, FamilyInvite.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // With no invite, the views keep their layout defaults and the join button gets no
        // listener, so only the container tap can close the screen.
        if (familyInvite != null) {
            Glide.with(this).load(familyInvite.getGroupAvatar()).
                    centerCrop().placeholder(R.drawable.ic_default_conner).into(iv_logo);
            tv_family_name.setText(familyInvite.getGroupName());
            tv_nick_name.setText(familyInvite.getGroupOwnerName());
            // The lambda reads the familyInvite field when clicked, so an invite replaced by
            // onNewIntent is the one that gets joined.
            btn_join.setOnClickListener(v -> {
                RouteNavigator.joinGroup(JoinFamilyActivity.this, familyInvite.getGroupId(),
                        familyInvite.getGroupName(), familyInvite.getGroupAvatar(), false);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Set whether or not the invite parsed, so there is always a way to close the screen.
        fl_container.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String joinData = intent.getStringExtra("join_data");
        try {
            FamilyInvite parsed = new Gson().fromJson(joinData, FamilyInvite.class);
            // A null or failed parse keeps the previous invite rather than clearing the screen.
            if (parsed != null) {
                familyInvite = parsed;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (familyInvite != null) {
            Glide.with(this).load(familyInvite.getGroupAvatar()).
                    centerCrop().placeholder(R.drawable.ic_default_conner).into(iv_logo);
            tv_family_name.setText(familyInvite.getGroupName());
            tv_nick_name.setText(familyInvite.getGroupOwnerName());
            // Replaces the earlier listener, which reads the same field and so behaves the same.
            btn_join.setOnClickListener(v -> {
                RouteNavigator.joinGroup(JoinFamilyActivity.this, familyInvite.getGroupId(),
                        familyInvite.getGroupName(), familyInvite.getGroupAvatar(), false);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only a packet whose type is exactly "register" opens the red packet screen. Calling
        // equals on the literal also handles a null type without throwing.
        if (redPacket != null && "register".equals(redPacket.type)) {
            RouteNavigator.openRedPacketWithParams("", redPacket.text, redPacket.gold, redPacket.purpose,
                    redPacket.unit, redPacket.type, redPacket.giftName,
                    redPacket.giftId, redPacket.giftImg, redPacket.giftGolds,
                    redPacket.giftSvga, redPacket.giftNum, redPacket.backpackId,
                    redPacket.priceNote, "", "", -1);
        }
        // Called last, after the unregister and the possible navigation.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Subscriber(tag = "msg_red_packet")
    public void onRedPacketEvent(RedPacketBean packet) {
        // Each new event overwrites the previous one, so onDestroy sees only the most recent
        // packet.
        redPacket = packet;
    }

}
