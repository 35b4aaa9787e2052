/*
 * Shows an invitation to join a live room, built from the fields the routing injector fills:
 * inviter avatar, title, room topic and member count. Confirm opens the room through
 * RouteNavigator with the room id, topic, inviter id and avatar, then finishes this activity. The
 * screen sends no presenter requests and ignores presenter events.
 */
package com.norvadex.live.mvp.ui.activity;

import com.hjq.toast.Toaster;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;
import app.live.di.component.DaggerActivityComponent;
import app.live.di.api.ActivityComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;

/**
 * 邀请进房间
 */
@Route(path = "/live/live_room_invite")
public class LiveRoomInviteDialogActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Each field is filled from the Intent extra named in its annotation. A string stays null when
     * its extra is absent.
     */
    @Autowired(name = "id")
    public String roomId;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "number")
    public int memberCount;
    @Autowired(name = "face_url")
    public String faceUrl;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "text")
    public String contentText;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.popup_live_room_invite;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivUserAvatar = (ImageView) findViewById(R.id.ivUserAvatar);
        TextView tvRoomTopic = (TextView) findViewById(R.id.tvRoomTopic);
        TextView tvRoomOnlineCnt = (TextView) findViewById(R.id.tvRoomOnlineCnt);
        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);

        tvTitle.setText(title);
        // The title is drawn bold through its Paint instead of a bold typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        GlideUtil.loadCircleImage(faceUrl, ivUserAvatar);
        tvRoomTopic.setText(contentText);
        // The count is followed directly by the unit string, e.g. 12 gives "12" and then the unit.
        // MessageFormat formats the number with the locale's grouping, so 1234 can appear as
        // "1,234".
        tvRoomOnlineCnt.setText(MessageFormat.format("{0}{1}", memberCount, getResString(R.string.unit_member)));

        btnConfirm.setOnClickListener(this::inviteRoom);
    }

    @SensorsDataInstrumented
    private void inviteRoom(View v) {
        // The topic shown here, contentText, is passed as the room topic. The second argument is
        // 1, where the create screen passes 0.
        RouteNavigator.openLiveRoom(this, 1, roomId, contentText, userId, faceUrl);
        // The invite closes right after the room is opened, so going back skips it.
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showToast(@NonNull String message) {
        // The message is shown through Toaster and then passed to the base implementation as well.
        Toaster.show(message);
        super.showToast(message);
    }

    @Override
    public void handleEvent(int eventCode, Object event) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the invite comes to the front, both in-app message notices are hidden.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    @Override
    public void showLoadingDialog() {
        // Loading display is delegated to CallActivityHelper for this activity.
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void dismissLoadingDialog() {
        CallActivityHelper.hideLoading(this);
    }

}
