/*
 * Incoming voice-match call screen: it reads the inviting user from the launch intent's "object"
 * extra, fills in their profile, vibrates in a repeating pattern and starts a 15-second timer that
 * refuses the invite if nobody answers. Hang-up, back and the timeout each send refuseLorsaFen(1,
 * roomId) to the presenter. Answer first asks for recording permission, and only on success
 * cancels the timer and sends agreeLorsaFen(2, roomId). The presenter reports back through the
 * LorsaFenCallbacks methods, and onResult clears ApiConfig.lorsaFenActive and closes the screen
 * for result types 1 and 2. initData runs initView before initListener because the listeners are
 * attached to views that initView looks up.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import roomDesc.log.AppLogger;
import app.framework.core.utils.BitmapHelper;
import app.media.api.ErrorLogger;
import component.common.permission.PermissionHelper;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import app.message.di.DaggerMessageComponent;
import com.jess.arms.di.component.AppComponent;
import app.common.module.ui.call.CallActivityHelper;
import app.routing.core.api.launcher.ChatManagerHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.expose.model.lorsafen.InviteUser;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;

import java.util.List;

@Route(path = "/message/voice_match_answer")
public class LorsaFenAnswerActivity extends YiQiBaseActivity<MessagePresenter>
        implements LorsaFenCallbacks, PermissionHelper.PermissionCallback {

    /**
     * Set from the "object" parcelable extra in initData and again in onNewIntent; the room id
     * sent on refuse or agree is always read from the current value.
     */
    public InviteUser inviteUser;
    public TextView nicknameView;
    public ImageView avatarView;
    public TextView ageView;
    public TextView cityView;
    public TextView hangUpView;
    public TextView answerView;
    public ImageView backgroundView;
    public ImageView genderView;

    public Vibrator vibrator;
    public CountDownTimer timeoutTimer;
    /**
     * Gate for the answer button: an accepted tap clears it, and it is set back two seconds after
     * each tap.
     */
    public boolean canClick = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies the presenter; every presenter call below still checks it for
        // null first.
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle bundle) {
        return R.layout.activity_voice_room;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        ChatManagerHolder.getInstance().inject(this);
        // Must be read before initView, which takes the nickname, gender, avatar, age and city
        // from it.
        inviteUser = getIntent().getParcelableExtra("object");
        initView();
        initListener();
        // Hang up automatically when the call is not answered within 15 seconds
        timeoutTimer = new CountDownTimer(15000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer is cancelled once recording permission is granted, so this refuse only
                // fires while the call is still unanswered.
                if (presenter != null) {
                    presenter.refuseLorsaFen(1, inviteUser.getRoomId());
                }
            }
        };
        timeoutTimer.start();
    }

    @Override
    public void showLoadingDialog() { super.showLoadingDialog(); }

    @Override
    public void dismissLoadingDialog() { super.dismissLoadingDialog(); }

    @Override
    public void showToast(@NonNull String text) {
        ErrorLogger.log(text);
        super.showToast(text);
    }

    @Override
    public String getResString(int resId) { return super.getResString(resId); }

    @Override
    public void showTipDialog(boolean isFinish) { super.showTipDialog(isFinish); }

    public final void initListener() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            // Fixed timing array; repeat index 1 makes the vibrator loop from the second entry
            // until cancel() is called in onPause.
            long[] pattern = {0, 200, 400, 300, 200, 300, 500, 400, 400, 500,
                    0, 200, 400, 300, 200, 300, 500, 400, 400, 500,
                    0, 200, 400, 300, 200, 300, 500, 400, 400, 500};
            vibrator.vibrate(pattern, 1);
        }
        // SingleClickListener filters repeated taps; the refuse result comes back through
        // onResult, which closes the page.
        hangUpView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (presenter != null) {
                    presenter.refuseLorsaFen(1,
                            inviteUser.getRoomId());
                }
            }
        });
        // Ignore repeated taps on the answer button for two seconds
        answerView.setOnClickListener(v -> {
            if (canClick) {
                canClick = false;
                if (presenter != null) {
                    // The outcome arrives through onRequestPermissionSuccess or one of the two
                    // failure callbacks below.
                    presenter.requestRecordPermissions(this);
                }
            }
            // Runs on every tap, accepted or not, so each tap schedules its own re-enable two
            // seconds later.
            v.postDelayed(() -> canClick = true, 2000);
        });
    }

    public final void initView() {
        nicknameView = findViewById(R.id.tv_nickname);
        avatarView = findViewById(R.id.iv_head);
        ageView = findViewById(R.id.tv_age);
        cityView = findViewById(R.id.tv_city);
        hangUpView = findViewById(R.id.tv_call_hand_up);
        answerView = findViewById(R.id.tv_call_answer);
        backgroundView = findViewById(R.id.iv_bg);
        genderView = findViewById(R.id.iv_sex);

        if (!TextUtils.isEmpty(inviteUser.getNickname())) {
            nicknameView.setText(inviteUser.getNickname());
        }

        // Gender 1 shows the boy icon; any other value, including 0, shows the girl icon.
        if (inviteUser.getGender() == 1) {
            genderView.setImageResource(R.drawable.icon_boy);
        } else {
            genderView.setImageResource(R.drawable.ic_girl);
        }

        if (!TextUtils.isEmpty(inviteUser.getAvatar())) {
            // The same URL is loaded twice: once as a rounded avatar with 10 dp corners, and once
            // as a center-cropped bitmap for the blurred background.
            GlideUtil.loadRoundImage(inviteUser.getAvatar(), avatarView,
                    QMUIDisplayHelper.dpToPx(10));
            Glide.with(LorsaFenAnswerActivity.this)
                    .asBitmap()
                    .centerCrop()
                    .load(inviteUser.getAvatar())
                    .into(new ImageViewTarget<Bitmap>(backgroundView) {
                        @Override
                        public void setResource(@Nullable Bitmap resource) {
                            if (resource != null) {
                                Bitmap blurBitmap = BitmapHelper.blur(
                                        resource, 50, true);
                                // Falls back to the unblurred bitmap when blurring returns null; a
                                // null resource leaves the background unchanged.
                                if (blurBitmap != null) {
                                    backgroundView.setImageBitmap(blurBitmap);
                                } else {
                                    backgroundView.setImageBitmap(resource);
                                }
                            }
                        }
                    });
        }

        // Age is always shown, so a zero value appears as "0".
        ageView.setText(String.valueOf(inviteUser.getAge()));

        if (!TextUtils.isEmpty(inviteUser.getCity())) {
            cityView.setText(inviteUser.getCity());
            cityView.setVisibility(View.VISIBLE);
        } else {
            cityView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not close the page by itself; the page
        // closes only when the refuse result reaches onResult.
        if (presenter != null && inviteUser != null) {
            presenter.refuseLorsaFen(1,
                    inviteUser.getRoomId());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled and cleared so that a pending 15-second timeout cannot send a refuse after the
        // activity is gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        inviteUser = intent.getParcelableExtra("object");
        // A new invite cancels the old timeout and starts a fresh 15 seconds that refuses using
        // the new invite's room id.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new CountDownTimer(15000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (presenter != null) {
                    presenter.refuseLorsaFen(1,
                            inviteUser.getRoomId());
                }
            }
        };
        timeoutTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Vibration stops whenever the screen is paused and does not restart on resume, since only
        // initListener starts it.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public void onRequestPermissionSuccess() {
        // The timeout is cancelled first so that it cannot send a refuse for a call that is being
        // accepted.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (presenter != null) {
            presenter.agreeLorsaFen(2,
                    inviteUser.getRoomId());
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        // Both failure paths only show the audio-permission toast; the timeout keeps running, so
        // an unanswered call is still refused after 15 seconds.
        showToast(getResString(R.string.error_permission_audio));
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        showToast(getResString(R.string.error_permission_audio));
    }

    @Override
    public void closePage() { finish(); }

    @Override
    public void onRequestStart() { CallActivityHelper.onRequestStart(this); }

    @Override
    public void onRequestEnd() { CallActivityHelper.onRequestEnd(this); }

    @Override
    public void onResult(int type, Object callback) {
        // Both results clear lorsaFenActive. Type 1 closes the page at once, while type 2 keeps
        // it up one more second before closing.
        if (type == 1) {
            AppLogger.log("=========TODO  退出速配语音队列");
            ApiConfig.lorsaFenActive = false;
            finish();
        } else if (type == 2) {
            ApiConfig.lorsaFenActive = false;
            backgroundView.postDelayed(() -> finish(), 1000);
        }
    }
}
