package com.norvadex.uikit.call;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvadex.live.R;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import app.call.session.CallTimerManager;

/**
 * A call that rings (CallLayout's waiting state): the other side's avatar and name, the time left
 * of a trial call, and its buttons: answer and refuse (for the callee), the camera (a video call's
 * caller) and the avatar (the other's profile). What each does is the listener's.
 */
public class CallWaitAnswerLayout extends FrameLayout {

    private final ImageView avatar;
    private final TextView nickname;
    private final TextView countdown;
    private final View answer;
    private final View refuse;
    private final View camera;
    private CallAnswerListener answerListener;
    private CameraToggleListener cameraListener;

    public CallWaitAnswerLayout(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.live_call_wait_answer_layout, this);
        avatar = findViewById(R.id.ivWaitAvatar);
        nickname = findViewById(R.id.tvWaitNickname);
        countdown = findViewById(R.id.tvWaitCountdown);
        answer = findViewById(R.id.btnWaitAnswer);
        refuse = findViewById(R.id.btnWaitRefuse);
        camera = findViewById(R.id.btnWaitCamera);
        avatar.setOnClickListener(v -> {
            if (answerListener != null) {
                answerListener.onProfileClick();
            }
        });
        answer.setOnClickListener(v -> {
            if (answerListener != null) {
                answerListener.onAnswerClick();
            }
        });
        refuse.setOnClickListener(v -> {
            if (answerListener != null) {
                answerListener.onRefuseClick();
            }
        });
        camera.setOnClickListener(v -> {
            if (cameraListener != null) {
                cameraListener.onCameraSwitch();
            }
        });
    }

    /** Shows the other side; the caller (the room's owner) has no answer button. */
    public void setRoomInfo(CallRoomInfo info) {
        if (info == null) {
            return;
        }
        if (info.getCallUser() != null) {
            nickname.setText(info.getCallUser().getNickname());
            GlideUtil.loadCircleImage(info.getCallUser().getAvatar(), avatar);
        }
        boolean caller = LoginUserService.getInstance().isSelf(info.getRoomOwnerId());
        answer.setVisibility(caller ? GONE : VISIBLE);
        camera.setVisibility(caller && "video".equals(info.getCallType()) ? VISIBLE : GONE);
    }

    /** The seconds left of a trial call. */
    public void updateCountdown(long remainingSeconds) {
        countdown.setText(CallTimerManager.formatTime(remainingSeconds));
    }

    public void setOnClickAnswerListener(CallAnswerListener listener) {
        this.answerListener = listener;
    }

    public void setOnOffCameraListener(CameraToggleListener listener) {
        this.cameraListener = listener;
    }

    public interface CallAnswerListener {
        void onProfileClick();

        void onAnswerClick();

        void onRefuseClick();
    }

    public interface CameraToggleListener {
        void onCameraSwitch();
    }
}
