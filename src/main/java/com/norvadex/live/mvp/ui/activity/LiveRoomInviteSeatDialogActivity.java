/*
 * Shows a live-room seat invitation with the inviter's avatar and nickname, plus cancel and accept
 * buttons. Cancel only finishes the page. Accept first asks the presenter for record-audio
 * permission. Once permission is granted, it asks the presenter to check the seat with event tag
 * 0. The presenter answers through onResult with tag 0 and a VoiceRoomOnCheck. That result starts
 * stream publishing through LiveRoomManager and then closes the page. The annotated fields are
 * filled from the route's extras before initData reads them.
 */
package com.norvadex.live.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import app.common.module.ui.call.CallActivityHelper;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.jess.arms.di.component.AppComponent;
import component.common.permission.PermissionHelper;
import app.conversation.util.DensityUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.mvp.model.entity.voiceroom.VoiceRoomOnCheck;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Route(path = "/live/live_room_invite_seat")
public class LiveRoomInviteSeatDialogActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Filled from the "id" extra. It is passed to checkSeatUp as the invite identifier.
     */
    @Autowired(name = "id")
    public String inviteId;
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "nickname")
    public String nickname;
    @Autowired(name = "face_url")
    public String faceUrl;
    /**
     * Filled from the "index" extra and passed to checkSeatUp. It stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "index")
    public int index;
    @Autowired(name = "type")
    public String type;

    @Override
    public int getLayoutResId (@Nullable Bundle savedInstanceState) {
        return R.layout.popup_live_room_invite_seat;
    }

    @Override
    public void setupActivityComponent (@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().injectLiveRoomInviteSeatDialogActivity(this);
    }

    @Override
    public void initData (@Nullable Bundle savedInstanceState) {
        ImageView ivUserAvatar = findViewById(R.id.ivUserAvatar);
        TextView tvUserName = findViewById(R.id.tvUserName);
        TextView btnCancel = findViewById(R.id.btnCancel);
        TextView btnAccept = findViewById(R.id.btnAccept);
        // The avatar is drawn with a 12dp corner radius, converted to pixels for the current
        // screen density.
        GlideUtil.loadRoundImage(faceUrl, ivUserAvatar, DensityUtils.dpToPx(12f));
        tvUserName.setText(nickname);

        btnCancel.setOnClickListener(v -> {
            onCancelClick(v);
        });

        btnAccept.setOnClickListener(v -> {
            onAcceptClick(v);
        });
    }

    @SensorsDataInstrumented
    private void onCancelClick (View view) {
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAcceptClick (View view) {
        // With no presenter, nothing is requested and only the click is tracked.
        if (presenter != null)
            presenter.requestRecordAudioPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess () {
                    // Checked again because this callback runs later, once the permission result
                    // arrives.
                    if (presenter != null)
                        presenter.checkSeatUp(0, inviteId, index, type);
                }

                @Override
                public void onRequestPermissionFailure (List<String> permissions) {
                    // Both denial paths show the same audio-permission message and leave the
                    // dialog open.
                    showMessage(getResString(R.string.permission_error_audio));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain (List<String> permissions) {
                    showMessage(getResString(R.string.permission_error_audio));
                }
            });
        // Tracking runs as soon as the request has started, without waiting for the permission
        // outcome.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void closePage () {
        finish();
    }

    @Override
    public String getResString (int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showMessage (@NonNull String message) {
        // Rejects a null message before handing it to the interface's default showMessage.
        checkNotNull(message);
        ActivityComponent.super.showMessage(message);
    }

    @Override
    public void showLoadingDialog () {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog () {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog (boolean autoClose) {
        super.showTipDialog(autoClose);
    }

    @Override
    public void onResult (int eventTag, Object obj) {
        // Only tag 0 is handled, and it must carry a VoiceRoomOnCheck; other tags are ignored.
        if (eventTag == 0) {
            VoiceRoomOnCheck onCheck = (VoiceRoomOnCheck) obj;
            // The extra info is a JSON object holding the logged-in user's avatar and the
            // pull-stream token. It is serialized to a string for the publish parameters.
            JsonObject extraInfo = new JsonObject();
            extraInfo.addProperty("avatar", LoginUserService.getInstance().getAvatar());
            extraInfo.addProperty("pullStreamToken", onCheck.getPullStreamToken());
            // Publishes with an empty title, using the stream id and push token from the seat
            // check.
            LiveRoomManager.getInstance().startPublishing(new PublishStreamParams().setTitle("").setStreamId(onCheck.getStreamId()).setStreamToken(onCheck.getPushStreamToken()).setExtraInfo(extraInfo.toString()));
            // The page closes only after startPublishing has been called, never on a failed check.
            closePage();
        }
    }

    @Override
    public void registerEvents () {
        // The helper is attached here and detached in unregisterEvents, so the two calls must stay
        // paired.
        CallActivityHelper.attach(this);
    }

    @Override
    public void unregisterEvents () {
        CallActivityHelper.detach(this);
    }

    @Override
    public void onResume () {
        super.onResume();
        // Both message-notice managers are hidden on every resume, not just the first.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }
}
