/*
 * Builds a compact floating view for a voice or video call, match or group room: a background box,
 * an icon, a timer, a status line, a close button, and a TextureView handed out to callers. Every
 * constructor ends in the four-argument one, which inflates the layout and wires two clicks. A tap
 * on the view goes to the listener's onBackgroundClick, and a tap on the close button goes to
 * onClose. updateRoomView resizes and restyles the view from the RoomConstants type, mode and
 * state strings, and it resets the timer to 00:00, so setTimeText must be called again after it.
 */
package com.norvadex.needou.chat.zegoliveroomlibs.module.live;

import app.audio.util.DimenUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.RoomConstants;
import com.norvadex.needou.zegoliveroomlibs.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Desc 悬浮直播间
 */
public class LiveRoomFloatView extends ConstraintLayout {

    //挂载所有元素的view对象，设计view对象的大小变化
    public View backgroundView;

    /**
     * Exposed both as a public field and through getTextureView; nothing in this class draws into
     * it.
     */
    public TextureView textureView;

    public ImageView iconView;

    public TextView timeText;

    public TextView liveText;

    public ImageView closeButton;

    /**
     * Null until setLiveRoomFloatListener is called; both click handlers skip the callback while
     * it is null.
     */
    public LiveRoomFloatListener listener;

    public LiveRoomFloatView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor delegates here with null attributes and zero styles, so initView
     * runs once per instance whichever constructor is used.
     */
    public LiveRoomFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the layout with this view as parent and caches the child views. Any id missing from
     * that layout leaves its field null, and later calls on it throw NullPointerException. The
     * whole view and the close button each get their own click listener, so a tap on the close
     * button reaches only onClose.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_float_live_room_view, this);
        backgroundView = findViewById(R.id.viewBackground);
        textureView = findViewById(R.id.textureView);
        iconView = findViewById(R.id.ivLiveIcon);
        timeText = findViewById(R.id.tvLiveTime);
        liveText = findViewById(R.id.tvLiveText);
        closeButton = findViewById(R.id.ivLiveClose);
        this.setOnClickListener(this::onBackgroundClicked);
        this.closeButton.setOnClickListener(this::onCloseClicked);
    }

    @SensorsDataInstrumented
    private void onBackgroundClicked(View v) {
        if (listener != null) {
            listener.onBackgroundClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        if (listener != null) {
            listener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 根据通话模式更新布局
     *
     * @param callType  房间类型
     * @param callMode  通话模式
     * @param callState 通话状态
     * @param icon      语音群聊的图标地址
     */
    public void updateRoomView(String callType, String callMode, String callState, String icon) {
        // 语音群聊：宽66，高66，图标：64，64
        // 其他：宽88，高110，图标：wrap，wrap
        ViewGroup.LayoutParams backgrounLayoutParams = backgroundView.getLayoutParams();
        ViewGroup.LayoutParams iconLayoutParams = iconView.getLayoutParams();

        // callType and callMode are dereferenced without null checks, and so is callState outside
        // the group room branch, so a null in any of them throws NullPointerException. A callType
        // other than voice or video changes nothing here, but the unchanged params are still
        // reapplied at the end.
        if (callType.equals(RoomConstants.RoomType.VOICE)) {
            // Example: voice type, c2c_match mode and waiting state give an 88 by 110 dp box with
            // the timer hidden, the waiting text shown and the close button visible. A mode
            // outside the three cases hits default and leaves every view as it was.
            switch (callMode) {
                case RoomConstants.RoomMode.C2C_MATCH:
                    backgrounLayoutParams.width = DimenUtil.dpToPx(getContext(), 88);
                    backgrounLayoutParams.height = DimenUtil.dpToPx(getContext(), 110);
                    iconLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    iconLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    backgroundView.setBackgroundResource(R.drawable.bg_float_audio_c2c);
                    iconView.setImageResource(R.drawable.ic_float_audio_match);
                    closeButton.setImageResource(R.drawable.ic_float_close_theme);

                    // 设置时间
                    timeText.setText("00:00");
                    liveText.setVisibility(View.VISIBLE);

                    // Only matching and waiting hide the timer. Any other state, including none,
                    // shows the timer together with the calling text.
                    if (callState.equals(RoomConstants.CallState.MATCHING)) {
                        // 匹配中
                        timeText.setVisibility(View.GONE);
                        liveText.setText(R.string.float_audio_matching);
                    } else if (callState.equals(RoomConstants.CallState.WAITING)) {
                        // 等待接听
                        timeText.setVisibility(View.GONE);
                        liveText.setText(R.string.float_call_waiting);
                    } else {
                        timeText.setVisibility(View.VISIBLE);
                        liveText.setText(R.string.float_audio_calling);
                    }

                    closeButton.setVisibility(View.VISIBLE);
                    break;
                case RoomConstants.RoomMode.C2C_CALL: // 通话
                    backgrounLayoutParams.width = DimenUtil.dpToPx(getContext(), 88);
                    backgrounLayoutParams.height = DimenUtil.dpToPx(getContext(), 110);
                    iconLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    iconLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    backgroundView.setBackgroundResource(R.drawable.bg_float_audio_c2c);
                    iconView.setImageResource(R.drawable.ic_float_audio_call);
                    closeButton.setImageResource(R.drawable.ic_float_close_theme);

                    timeText.setText("00:00");

                    // 是否是在等待接听状态
                    if (callState.equals(RoomConstants.CallState.WAITING)) {
                        timeText.setVisibility(View.GONE);
                        liveText.setText(R.string.float_call_waiting);
                    } else {
                        timeText.setVisibility(View.VISIBLE);
                        liveText.setText(R.string.float_audio_calling);
                    }

                    liveText.setVisibility(View.VISIBLE);

                    // In a one-to-one voice call the close button is hidden in every state, unlike
                    // in the match case.
                    closeButton.setVisibility(ImageView.GONE);
                    break;
                case RoomConstants.RoomMode.GROUP_ROOM: // 语音群聊
                    backgrounLayoutParams.width = DimenUtil.dpToPx(getContext(), 66);
                    backgrounLayoutParams.height = DimenUtil.dpToPx(getContext(), 66);
                    iconLayoutParams.width = DimenUtil.dpToPx(getContext(), 64);
                    iconLayoutParams.height = DimenUtil.dpToPx(getContext(), 64);

                    backgroundView.setBackgroundResource(R.drawable.bg_float_aduio_group_room);
                    // With a null or empty icon no image is loaded, so the icon view keeps
                    // whatever image an earlier update left in it. circleCrop makes Glide crop the
                    // loaded image to a circle.
                    if (!TextUtils.isEmpty(icon)) {
                        Glide.with(iconView).load(icon).circleCrop().into(iconView);
                    }

                    // The group room view shows no timer and no status text, so setTimeText has no
                    // visible effect in this mode.
                    timeText.setVisibility(View.GONE);
                    liveText.setVisibility(View.GONE);

                    closeButton.setVisibility(ImageView.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if (callType.equals(RoomConstants.RoomType.VIDEO)) { // 视频
            backgrounLayoutParams.width = DimenUtil.dpToPx(getContext(), 88);
            backgrounLayoutParams.height = DimenUtil.dpToPx(getContext(), 110);

            iconLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            iconLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The video branch never sets the close button image, so the button keeps the drawable
            // from the layout or from an earlier voice update.
            backgroundView.setBackgroundResource(R.drawable.bg_float_video_c2c);
            iconView.setImageResource(R.drawable.ic_float_video);

            // Only c2c_call and c2c_match are handled. For any other mode the size, background and
            // icon change, but the timer, text and close button keep their previous state.
            if (callMode.equals(RoomConstants.RoomMode.C2C_CALL)) {
                timeText.setText("00:00");
                liveText.setVisibility(View.VISIBLE);

                if (callState.equals(RoomConstants.CallState.WAITING)) {
                    timeText.setVisibility(View.GONE);
                    liveText.setText(R.string.float_call_waiting);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    liveText.setText(R.string.float_video_calling);
                }

                closeButton.setVisibility(View.GONE);
            } else if (callMode.equals(RoomConstants.RoomMode.C2C_MATCH)) {
                // In a video match the timer is hidden in every state, and the close button shows
                // only while the state is matching.
                timeText.setText("00:00");
                timeText.setVisibility(View.GONE);

                backgroundView.setBackgroundResource(R.drawable.bg_float_video_c2c);
                liveText.setVisibility(View.VISIBLE);

                if (callState.equals(RoomConstants.CallState.MATCHING)) {
                    // 匹配中
                    liveText.setText(R.string.float_video_matching);
                    closeButton.setVisibility(ImageView.VISIBLE);
                } else if (callState.equals(RoomConstants.CallState.WAITING)) {
                    liveText.setText(R.string.float_call_waiting);
                    closeButton.setVisibility(ImageView.GONE);
                } else {
                    liveText.setText(R.string.float_video_calling);
                    closeButton.setVisibility(ImageView.GONE);
                }
            }
        }

        // Setting the edited params back on each view is what requests a new layout, so the new
        // sizes take effect.
        backgroundView.setLayoutParams(backgrounLayoutParams);
        iconView.setLayoutParams(iconLayoutParams);
    }

    /**
     * Sets the timer text exactly as given, with no formatting. The next updateRoomView call
     * overwrites it with 00:00.
     */
    public void setTimeText(String text) {
        this.timeText.setText(text);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, while click tracking
     * continues.
     */
    public void setLiveRoomFloatListener(LiveRoomFloatListener listener) {
        this.listener = listener;
    }

    public interface LiveRoomFloatListener {
        void onBackgroundClick();

        void onClose();
    }
}
