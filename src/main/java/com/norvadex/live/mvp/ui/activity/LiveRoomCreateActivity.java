/*
 * Screen where the user picks a room theme, types a topic, accepts the room rules and asks the
 * presenter to create a live room. initData fills the horizontal theme list from the routed
 * themeList. When no themes arrived, it requests them from the presenter instead. Presenter
 * results come back through handleEvent, which refills the themes, opens the created room, or
 * shows ban and real-name popups. topicAdapter is assigned in initData and read by both
 * handleEvent and createRoom. Each click handler reports its click to SensorsDataAutoTrackHelper.
 */
package com.norvadex.live.mvp.ui.activity;

import com.hjq.toast.Toaster;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.jsbridge.RouteNavigator;
import app.live.di.component.DaggerActivityComponent;
import app.live.di.api.ActivityComponent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.TopicAdapter;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.message.mvp.ui.popup.RoomWarningPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 创建房间
 */
@Route(path = "/live/live_room_create")
public class LiveRoomCreateActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Filled by the injector from the "list" extra. It can be null or empty when the launcher
     * passed no themes.
     */
    @Autowired(name = "list")
    public List<LiveRoomTheme> themeList;

    /**
     * Holds the themes shown in the row and the selection that createRoom reads through
     * getSelectedTheme.
     */
    public TopicAdapter topicAdapter;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component with this activity as the view, and
        // injects into this activity.
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_create;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.room_create));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextInputEditText editText = (TextInputEditText) findViewById(R.id.editText);
        TextView tvTipsTopic = (TextView) findViewById(R.id.tvTipsTopic);
        CheckBox checkBoxNotice = (CheckBox) findViewById(R.id.checkBoxNotice);
        Button btnCreate = (Button) findViewById(R.id.btnCreate);
        CheckBox checkBoxRule = (CheckBox) findViewById(R.id.checkBoxRule);
        TextView tvRule = (TextView) findViewById(R.id.tvRule);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The 10dp spacing is converted to pixels for this device before the decoration uses it.
        recyclerView.addItemDecoration(new HorizontalDivItemDecoration(false, DensityUtil.dp2px(this, 10.0F)));

        // The routed list is used only when it has at least one theme. Otherwise the adapter
        // starts empty and themes are requested with loadRoomThemes(1).
        if (null != themeList && themeList.size() > 0) {
            topicAdapter = new TopicAdapter(themeList);
        } else {
            topicAdapter = new TopicAdapter();
            // When the presenter is null no request is sent, and the adapter stays empty until
            // createRoom asks again.
            if (null != presenter) {
                presenter.loadRoomThemes(1);
            }
        }
        recyclerView.setAdapter(topicAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows only for topics of 3 to 5 characters inclusive. For example, 4
                // characters shows it, while 2 or 6 hide it. The check runs after every edit.
                tvTipsTopic.setVisibility(s.length() >= 3 && s.length() <= 5 ? View.VISIBLE : View.GONE);
            }
        });

        // The views are handed to createRoom, so their text and checked states are read at click
        // time, not when the listener is set.
        btnCreate.setOnClickListener(v -> createRoom(editText, checkBoxRule, checkBoxNotice, v));

        tvRule.setOnClickListener(this::openRuleDetail);
    }

    @Override
    public void handleEvent(int eventCode, Object event) {
        // Event codes used here: 1 carries a List<LiveRoomTheme>, 2 a LiveRoomInfo, and 3 and 4 a
        // String message. Each branch casts to that type, so an event of another type throws
        // ClassCastException.
        if (eventCode == 1) {
            List<LiveRoomTheme> themeList = (List<LiveRoomTheme>) event;
            // An empty list leaves the themes already shown in place rather than clearing them.
            if (themeList.size() > 0) {
                topicAdapter.setThemes(themeList);
            }
        } else if (eventCode == 2) {
            LiveRoomInfo liveRoomInfo = (LiveRoomInfo) event;
            // The second argument is 0 here, while the invite screen passes 1 for the same call.
            RouteNavigator.openLiveRoom(this, 0, liveRoomInfo.getRoomId(),
                    liveRoomInfo.getTopic(), liveRoomInfo.getOwnerId(), liveRoomInfo.getOwnerAvatar());
            // After the room opens this screen is closed, since closePage calls finish().
            closePage();
        } else if (eventCode == 3) {
            new RoomWarningPopup(this, getResString(R.string.room_ban), (String) event, false).showPopupWindow();
        } else if (eventCode == 4) {
            // The cancel button is hidden, so confirm is the only button. Confirm opens the
            // real-name page.
            MessagePopup messagePopup = new MessagePopup(this);
            messagePopup.getTitleView().setText(R.string.tips_live_room_real_name_auth);
            messagePopup.getMessageView().setText((String) event);
            messagePopup.getCancelButton().setVisibility(View.GONE);
            messagePopup.getConfirmButton().setOnClickListener(this::openRealNameAuth);
            messagePopup.showPopupWindow();
        }
    }

    @SensorsDataInstrumented
    private void openRuleDetail(View v) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.LIVE_ROOM_RULE, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openRealNameAuth(View v) {
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.REAL_NAME_AUTH, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in this order: a non-empty topic, then the rules box, then a selected theme. The
     * first check that fails shows a toast and returns. Every path, including success, reports the
     * click exactly once.
     */
    @SensorsDataInstrumented
    private void createRoom(TextInputEditText editText, CheckBox checkBoxRule, CheckBox checkBoxNotice, View v) {
        String topic = editText.getText().toString();
        if (TextUtils.isEmpty(topic)) {
            showToast(getResString(R.string.tips_room_topic));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (!checkBoxRule.isChecked()) {
            showToast(getResString(R.string.tips_room_use_agreement));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        LiveRoomTheme roomTheme = topicAdapter.getSelectedTheme();
        if (null == roomTheme) {
            // With no selected theme the themes are requested again, and handleEvent code 1 later
            // fills the adapter so the next tap can proceed.
            showToast("创建失败-重新加载房间主题中...");
            if (null != presenter) {
                presenter.loadRoomThemes(1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (null != presenter) {
            // Sends 2, the topic, the selected theme's code and whether the notice box is checked.
            presenter.createLiveRoom(2, topic, roomTheme.getCode(), checkBoxNotice.isChecked());
        }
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
    public void onResume() {
        super.onResume();

        // Each time this screen comes to the front, both in-app message notices are hidden.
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
