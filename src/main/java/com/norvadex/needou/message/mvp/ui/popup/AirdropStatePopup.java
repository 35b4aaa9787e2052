/*
 * Shows an airdrop popup with the sender's avatar and name, an SVGA animation, and a grab button
 * that counts down to the drop's grab time. showAirdrop resets the view and picks an animation by
 * drop type and by whether grabAt has passed. It then starts a CountDownTimer whose finish swaps
 * in the after-countdown animation and the eligibility text. Grab taps reach AirdropActionListener
 * only within 10 seconds of grabAt, and the close icon calls onCancel, so the listener must be set
 * before either can be tapped. showAllGrabbed and showOpeningAnimation stop the timer and disable
 * the button; the opening animation plays once and then dismisses the popup.
 */
package com.norvadex.needou.message.mvp.ui.popup;

import lib.im.chat.support.core.util.ErrorLog;
import app.ui.voice.OnSingleClickListener;
import app.jsbridge.RouteNavigator;
import app.svga.player.SvgaParserUtils;
import app.media.api.util.DensityUtil;
import app.svga.drawable.SvgaCallback;
import app.svga.drawable.SvgaDrawable;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;

import java.text.MessageFormat;

import razerdp.basepopup.BasePopupWindow;

/**
 * 空投自定义弹框
 * */
public class AirdropStatePopup extends BasePopupWindow {


    public ImageView closeButton;
    public Button grabButton;
    public ImageView groupAvatar;
    public TextView titleText;
    /**
     * Set through setOnCallAirdropListener; it is called directly on close and grab taps.
     */
    public AirdropActionListener callListener;
    /**
     * Holds the running countdown. showAllGrabbed, showOpeningAnimation and onDismiss cancel it,
     * and only onDismiss clears the field.
     */
    public CountDownTimer countDownTimer;
    public SVGAImageView svgaImage;

    /**
     * Every animation load in this class completes here, so playback uses whatever loop count and
     * callback were set on svgaImage before the decode. On error, the previous image is left in
     * place.
     */
    public SVGAParser.ParseCompletion svgaCallback = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
            svgaImage.setImageDrawable(drawable);
            svgaImage.startAnimation();
        }
        @Override
        public void onError() {
        }
    };

    public AirdropStatePopup(Context context) {
        super(context);
        // The content view is set before initViews so that its findViewById calls can resolve the
        // popup's views.
        View contentView = createPopupById(R.layout.popup_airdrop_state);
        setContentView(contentView);
        initViews();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        callListener.onCancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showAirdrop(CustomMsgAirdropData data) {
        // Playback returns to repeating, and the finish callback left by showOpeningAnimation is
        // cleared so it cannot dismiss this popup.
        svgaImage.setLoops(0);
        svgaImage.setCallback(null);
        // Re-enables a button that showAllGrabbed or showOpeningAnimation may have disabled.
        grabButton.setEnabled(true);
        GlideUtil.loadRoundImage(data.getSendAvatarUrl(), groupAvatar, DensityUtil.dp2px(getContext(), 8.0F));
        if (data.getType().equals("1")) {
            titleText.setText(data.getSenderName() + "的空投");
        } else {
            titleText.setText(data.getSenderName() + "的空投");
        }
        String svgaUrl;
        // Type "1" uses the luxury set and any other type the super set. A drop whose grabAt has
        // passed starts on the smoke clip, otherwise on the countdown clip.
        if (TextUtils.equals(data.getType(), "1")) {
            if (System.currentTimeMillis() >= data.getGrabAt()) {
                svgaUrl = "https://cdn.app.example/gift/drop/popup-luxury-smoke.svga";
            } else {
                svgaUrl = "https://cdn.app.example/gift/drop/popup-luxury-countdown.svga";
            }
        } else {
            if (System.currentTimeMillis() >= data.getGrabAt()) {
                svgaUrl = "https://cdn.app.example/gift/drop/popup-super-smoke.svga";
            } else {
                svgaUrl = "https://cdn.app.example/gift/drop/popup-super-countdown.svga";
            }
        }
        SvgaParserUtils.getInstance().decodeFromUrl(svgaUrl, svgaCallback);
        grabButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                long countTime = data.getGrabAt() - System.currentTimeMillis();
                // Remaining time of 10000 ms or less, including a negative value after grabAt,
                // forwards the grab. With 15 s left, only the "in the sky" message is shown; with
                // 8 s left, onGrab is called.
                if (countTime <= 10000) {
                    callListener.onGrab(data);
                } else {
                    ErrorLog.show(getContext().getString(R.string.airdrop_in_the_sky));
                }
            }
        });


        groupAvatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // The sender's avatar URL is passed along with the id, and "airDropStatus" is
                // passed as the last argument.
                RouteNavigator.openUserInfoSimple(getContext(), data.getSenderId(), data.getSendAvatarUrl(), "", "airDropStatus");
            }
        });

        long countTime = data.getGrabAt() - System.currentTimeMillis();
        // A timer is created only for a future grabAt. Otherwise the button goes straight to its
        // eligibility text.
        if (countTime > 0) {
            // Ticks every 1000 ms, with the first tick at the full remaining time.
            CountDownTimer timer = new CountDownTimer(countTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (grabButton == null && getContext() != null) {
                        return;
                    }
                    // For example, 125000 ms gives 125 s, which is minute 2 and second 5, shown
                    // zero-padded as "02:05".
                    long seconds = millisUntilFinished / 1000;
                    long minute = seconds / 60;
                    long second = seconds % 60;
                    // In the last 10 seconds, the countdown text gives way to the arrival message,
                    // which matches the window in which grab taps are accepted.
                    if (millisUntilFinished <= 10000 && millisUntilFinished > 0) {
                        grabButton.setText(R.string.airdrop_will_arrive);
                    } else {
                        String minuteString;
                        String secondString;
                        if (minute < 10) {
                            minuteString = "0" + minute;
                        } else {
                            minuteString = String.valueOf(minute);
                        }

                        if (second < 10) {
                            secondString = "0" + second;
                        } else {
                            secondString = String.valueOf(second);
                        }
                        String s = minuteString + ":" + secondString;
                        if (getContext() != null && grabButton != null) {
                            // The mm:ss string is passed as the first MessageFormat argument of
                            // the localized template.
                            grabButton.setText(MessageFormat.format(getContext().getString(R.string.airdrop_ontime_will_grab), s));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the current clip is stopped and cleared, the button
                    // shows who may grab, and the smoke clip for the same type is loaded.
                    String svgaUrl;
                    if (TextUtils.equals(data.getType(), "1")) {
                        svgaUrl = "https://cdn.app.example/gift/drop/popup-luxury-smoke.svga";
                    } else {
                        svgaUrl = "https://cdn.app.example/gift/drop/popup-super-smoke.svga";
                    }
                    svgaImage.stopAnimation(true);
                    updateButtonText(data);
                    SvgaParserUtils.getInstance().decodeFromUrl(svgaUrl, svgaCallback);
                }
            };
            this.countDownTimer = timer;
            timer.start();
        } else {
            updateButtonText(data);
        }
    }

    public final void updateButtonText(CustomMsgAirdropData data) {
        // realVerify selects between the open and real-name-only texts, and sex "0", "1" or "2"
        // selects any, men only or women only. For any other combination, the button keeps its
        // current text.
        if (data.getRealVerify().equals("0")) {
            if (data.getSex().equals("0")) {
                grabButton.setText(R.string.airdrop_grab);
            } else if (data.getSex().equals("1")) {
                grabButton.setText(R.string.airdrop_type_only_man);
            } else if (data.getSex().equals("2")) {
                grabButton.setText(R.string.airdrop_type_only_woman);
            }
        } else if (data.getRealVerify().equals("1")) {
            if (data.getSex().equals("0")) {
                grabButton.setText(R.string.airdrop_type_only_real);
            } else if (data.getSex().equals("1")) {
                grabButton.setText(R.string.airdrop_type_only_real_man);
            } else if (data.getSex().equals("2")) {
                grabButton.setText(R.string.airdrop_type_only_real_woman);
            }
        }
    }

    public void setOnCallAirdropListener(AirdropActionListener listener) {
        this.callListener = listener;
    }

    /**
     * Called from the constructor; the close icon is the only listener wired here, while the grab
     * and avatar listeners are set per drop in showAirdrop.
     */
    public final void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        grabButton = (Button) findViewById(R.id.bt_get_airdrop);
        groupAvatar = (ImageView) findViewById(R.id.iv_group_airdrop);
        titleText = (TextView) findViewById(R.id.tv_send_airdrop_name);
        svgaImage = findViewById(R.id.svgaImage);
        closeButton.setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    public void showAllGrabbed() {
        // The timer is cancelled first so that a later tick cannot overwrite the sold-out text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        grabButton.setEnabled(false);
        grabButton.setText(R.string.airdrop_grab_all);
    }

    public void showOpeningAnimation(CustomMsgAirdropData data) {
        // The button is disabled and the timer stopped so that nothing overwrites the opening
        // state during the animation.
        grabButton.setEnabled(false);
        svgaImage.stopAnimation(true);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With a single loop, onFinished fires after one playthrough, which closes the popup.
        svgaImage.setLoops(1);
        svgaImage.setCallback(new SvgaCallback() {
            @Override
            public void onPause() {

            }
            @Override
            public void onFinished() {
                dismiss();
            }
            @Override
            public void onRepeat() {

            }
            @Override
            public void onStep(int i, double v) {

            }
        });
        String svgaUrl;
        //动画资源 1 豪华，其余超级
        if (TextUtils.equals(data.getType(), "1")) {
            svgaUrl = "https://cdn.app.example/gift/drop/open_flash-luxury.svga";
        } else {
            svgaUrl = "https://cdn.app.example/gift/drop/open_flash-super.svga";
        }
        SvgaParserUtils.getInstance().decodeFromUrl(svgaUrl, svgaCallback);
    }

    @Override
    public void onDismiss() {
        // Cancelling and clearing the timer here stops ticks from touching the button after the
        // popup is gone.
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Implemented by the popup's owner, which receives grab requests with the drop's data and
     * close taps.
     */
    public interface AirdropActionListener {

        void onGrab(CustomMsgAirdropData data);

        void onCancel();
    }
}
