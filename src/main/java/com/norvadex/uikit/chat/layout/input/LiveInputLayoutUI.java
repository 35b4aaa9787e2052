/*
 * Base view for the input bar: inflates live_chat_input_layout into this ConstraintLayout, binds
 * the child views to public fields and then calls the subclass's init. The visibility setters used
 * by style switches are guarded by public flags, so a locked control keeps its state whatever the
 * subclass asks; the setXHidden methods set a flag and the visibility together. setMikeMute and
 * setUpSeatState keep on/off in the views' selected state, which the subclass reads on tap.
 */
package com.norvadex.uikit.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;

public abstract class LiveInputLayoutUI extends ConstraintLayout {

    /**
     * Lock flags: while one is true, the matching setter returns without touching visibility.
     * verifyLocked starts true, so the verify layout ignores style switches until
     * setVerifyHidden(false); volumeOpen also starts true and blocks setMikeButtonVisible.
     */
    public boolean giftLocked       = false;
    public boolean menuLocked       = false;
    public boolean verifyLocked     = true;
    public boolean volumeOpen       = true;
    public boolean upSeatHidden     = false;
    public boolean verifyCountLocked = false;
    public boolean expressionHidden = false;

    public SVGAImageView giftButton;
    public LinearLayout  inputLayout;
    public MentionEditText editText;
    public Button        sendButton;
    public ImageView     emojiButton;
    public FrameLayout   inputMoreView;

    public FrameLayout chatLayout;
    public TextView    chatCountText;
    public FrameLayout menuLayout;
    public TextView    menuCountText;
    public FrameLayout verifyLayout;
    public TextView    verifyCountText;
    public TextView    upSeatButton;
    public ImageView   mikeStateButton;
    public ImageView   expressionButton;

    public LiveInputLayoutUI(@NonNull Context context) {
        // Delegates to the two-argument constructor, so initViews runs once whichever constructor
        // is used.
        this(context, null);
    }

    public LiveInputLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public LiveInputLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Views are looked up after inflating into this, and init runs last so the subclass sees every
     * field bound; because this runs inside the constructor, subclass field initializers have not
     * yet run.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.live_chat_input_layout, this);
        inputLayout = findViewById(R.id.layoutInput);
        editText = findViewById(R.id.inputText);
        emojiButton = findViewById(R.id.btnEmoji);
        sendButton = findViewById(R.id.btnSend);
        expressionButton = findViewById(R.id.btnExpression);

        chatLayout = findViewById(R.id.layoutChat);
        chatCountText = findViewById(R.id.tvChatNum);
        giftButton = findViewById(R.id.btnGift);
        menuLayout = findViewById(R.id.layoutMenu);
        menuCountText = findViewById(R.id.tvMenuNum);
        verifyLayout = findViewById(R.id.layoutVerify);
        verifyCountText = findViewById(R.id.tvVerifyNum);
        upSeatButton = findViewById(R.id.btnUpSeat);
        mikeStateButton = findViewById(R.id.btnMikeState);
        inputMoreView = findViewById(R.id.moreGroups);
        init();
    }

    public abstract void init();

    /**
     * 设置 麦克风 是否显示
     *
     * @param voiceButton 是否显示
     */
    public void setMikeButtonVisible(final boolean voiceButton) {
        // While volumeOpen is true, its starting value, mike visibility is left to setVolumeOpen
        // and this call changes nothing.
        if (volumeOpen) {
            return;
        }
        mikeStateButton.setVisibility(voiceButton ? VISIBLE : GONE);
    }

    /**
     * 设置聊天格式按钮是否显示
     *
     * @param isVisible 是否显示
     */
    public void setChatLayoutVisible(final boolean isVisible) {
        chatLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置礼物按钮是否显示
     *
     * @param isVisible 是否显示
     */
    public void setGiftVisible(final boolean isVisible) {
        if (giftLocked) {
            return;
        }
        giftButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置菜单按钮是否显示
     *
     * @param isVisible 是否显示
     */
    public void setMenuVisible(final boolean isVisible) {
        if (menuLocked) {
            return;
        }
        menuLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置发送按钮是否显示
     *
     * @param isVisible 是否显示
     */
    public void setSendButtonVisible(final boolean isVisible) {
        // verifyCountLocked blocks both showing and hiding; showing also needs the edit box to be
        // visible, hiding does not.
        if (verifyCountLocked) {
            return;
        }
        if (isVisible) {
            if (editText.getVisibility() == VISIBLE) {
                sendButton.setVisibility(VISIBLE);
            }
        } else {
            sendButton.setVisibility(GONE);
        }
    }

    /**
     * 设置音量开启状态（开启时隐藏麦克风按钮）
     *
     * @param open 是否开启
     */
    public void setVolumeOpen(boolean open) {
        // Opening hides the mike button and resets its icon to the open one; closing shows the
        // button only when the up-seat button is visible and leaves the icon as it was.
        volumeOpen = open;
        if (open) {
            mikeStateButton.setVisibility(GONE);
            mikeStateButton.setImageResource(R.drawable.ic_live_room_volume_open);
        } else {
            if (upSeatButton.getVisibility() == VISIBLE) {
                mikeStateButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置菜单数量是否显示
     *
     * @param isVisible 是否显示
     */
    public void setMenuCountVisible(final boolean isVisible) {
        menuCountText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置认证布局是否显示
     *
     * @param isVisible 是否显示
     */
    public void setVerifyVisible(final boolean isVisible) {
        if (verifyLocked) {
            return;
        }
        verifyLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 认证布局是否隐藏
     *
     * @param isHide 是否隐藏 默认true
     */
    public void setVerifyHidden(boolean isHide) {
        // After setVerifyHidden(true), setVerifyVisible cannot show the layout until
        // setVerifyHidden(false) lifts the lock.
        verifyLocked = isHide;
        verifyLayout.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * 上下麦按钮是否隐藏
     *
     * @param isHide 是否隐藏 默认false
     */
    public void setUpSeatHidden(boolean isHide) {
        // While hidden, setUpSeatVisible returns without effect, so style switches leave the
        // button gone.
        upSeatHidden = isHide;
        upSeatButton.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * 设置上下麦是否显示
     *
     * @param isVisible 是否显示
     */
    public void setUpSeatVisible(final boolean isVisible) {
        if (upSeatHidden) {
            return;
        }
        upSeatButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 设置表情按钮是否显示
     *
     * @param isVisible 是否显示
     */
    public void setExpressionVisible(final boolean isVisible) {
        if (expressionHidden) {
            return;
        }
        expressionButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 表情按钮是否隐藏
     *
     * @param isHide 是否隐藏 默认false
     */
    public void setExpressionHidden(boolean isHide) {
        // Same lock pattern as setUpSeatHidden: while hidden, setExpressionVisible does nothing.
        expressionHidden = isHide;
        expressionButton.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * 获取编辑框
     *
     * @return MentionEditText
     */
    public MentionEditText getEditText() {
        return editText;
    }

    /**
     * 获取扩展扩展视图
     *
     * @return FrameLayout
     */
    public FrameLayout getInputMoreView() {
        return inputMoreView;
    }

    /**
     * 设置麦克风静音状态
     *
     * @param isMike 麦克风是否静音
     */
    public void setMikeMute(boolean isMike) {
        // The selected state carries the mute flag that onClick passes to onMikeToggle; the icon
        // is chosen to match it.
        mikeStateButton.setSelected(isMike);
        mikeStateButton.setImageResource(isMike ? R.drawable.ic_live_room_volume_mute : R.drawable.ic_live_room_volume_open);
    }

    /**
     * 设置上下麦状态
     * @param isSelected 是否麦上
     */
    public void setUpSeatState(boolean isSelected) {
        // Selected means on a seat: the button then shows the leave-seat string, and onClick
        // passes this state to onUpSeatToggle.
        upSeatButton.setSelected(isSelected);
        upSeatButton.setText(isSelected ? R.string.voice_room_more_leave_seat : R.string.seat_up);
    }
}
