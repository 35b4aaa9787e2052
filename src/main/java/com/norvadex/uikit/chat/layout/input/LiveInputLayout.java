/*
 * Drives the live room's bottom input bar, switching it between a dark toolbar mode and a light
 * chat mode. In dark mode the gift, menu, seat, mike and expression buttons show over a one-line
 * box; in light mode there is a multi-line box, an emoji/keyboard toggle and a send button.
 * inputMode (-1 none, 0 keyboard, 1 emoji panel) is the shared state: showSoftInput2 and
 * showFaceViewGroup enter light mode, hideSoftInput returns to dark, and onGlobalLayout restores
 * dark when the bar drops to the screen bottom unless the emoji panel is open. Taps go through
 * onClick, which for most buttons closes the keyboard and forwards to the ChatInputHandler or
 * MessageHandler set by the host. Typed text, emoji and mentions end up as messages passed to
 * MessageHandler.
 */
package com.norvadex.uikit.chat.layout.input;

import lib.im.chat.support.core.util.ImLogger;
import app.conversation.util.DensityUtils;
import app.jsbridge.RouteNavigator;
import app.svga.drawable.SvgaDrawable;
import app.svga.player.SvgaParserUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.live.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;

/**
 * The superclass constructor inflates the views and calls init before this class's field
 * initializers run, so inputMode, lastLayoutBottom and mikeEnabled only get their written starting
 * values after init returns; init must not depend on them.
 */
public class LiveInputLayout extends LiveInputLayoutUI implements View.OnClickListener,
        TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = LiveInputLayout.class.getSimpleName();

    public LiveInputLayout(@NonNull Context context) {
        super(context);
    }

    public LiveInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both handlers are set by the host after construction; every use below checks for null, so
     * taps before they are set only change the bar's own state.
     */
    public ChatInputHandler chatInputHandler;
    public MessageHandler    messageHandler;
    /**
     * Both are created lazily by showFaceViewGroup; fragmentManager comes from casting the context
     * to AppCompatActivity, so the bar must sit in such an activity before the emoji panel opens.
     */
    public FragmentManager   fragmentManager;
    public FaceFragment      faceFragment;

    /**
     * 设置未读消息数
     *
     * @param num 未读数
     */
    public void setUnreadCount(long num) {
        // Zero or negative counts hide the badge; above 99 the text is capped, e.g. 150 reads 99+
        // while 42 reads 42.
        chatCountText.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        chatCountText.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // 礼物图标
        giftButton.setLoops(-1);
        // The gift animation is decoded from assets through a callback; on success it is wrapped
        // in an SvgaDrawable and played with the endless loop count set above, and on error the
        // button is left unchanged.
        SvgaParserUtils.getInstance().decodeFromAssets("gift_anim_dark.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SvgaDrawable drawable = new SvgaDrawable(videoItem);
                giftButton.setImageDrawable(drawable);
                giftButton.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        // 发送按钮
        sendButton.setOnClickListener(this);
        // 表情按钮
        emojiButton.setOnClickListener(this);
        // 聊天界面切换
        chatLayout.setOnClickListener(this);
        // 礼物界面
        giftButton.setOnClickListener(this);
        // 菜单按钮
        menuLayout.setOnClickListener(this);
        // 认证布局
        verifyLayout.setOnClickListener(this);
        // 上麦下麦操作按钮
        upSeatButton.setOnClickListener(this);
        // 麦克风静音状态
        mikeStateButton.setOnClickListener(this);
        // 表情按钮
        expressionButton.setOnClickListener(this);
        // 文本编辑框
        editText.addTextChangedListener(this);
        // Touch switches to keyboard mode; the key listener returns false so every key still
        // reaches the EditText's own handling.
        editText.setOnTouchListener(this::onInputTouch);
        editText.setOnKeyListener((View v, int keyCode, KeyEvent event) -> false);
        // The global layout listener added here is removed in onDetachedFromWindow; onGlobalLayout
        // uses it to notice the bar's bottom edge moving when the keyboard opens or closes.
        ViewTreeObserver viewTreeObserver = editText.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);

        // The mention trigger from MentionEditText is forwarded to the ChatInputHandler, looked up
        // at call time so a handler set after init still receives it.
        editText.setOnMentionInputListener(new MentionEditText.MentionInputListener() {
            @Override
            public void onMentionTrigger() {
                if (getChatInputHandler(LiveInputLayout.this) != null) {
                    getChatInputHandler(LiveInputLayout.this).onMentionTrigger();
                }
            }
        });
        // 设置 mention 文字颜色
        editText.setMentionTextColor(Color.parseColor("#0B7EDC"));
    }

    /**
     * 文本发生变化时的回调
     *
     * @param s 变化后的字符串
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes a text of only spaces count as empty and hides the send button;
        // applyLightStyle can still show the button later whatever the text is.
        final String content = s.toString().trim();
        if (TextUtils.isEmpty(content)) {
            sendButton.setVisibility(GONE);
        } else {
            sendButton.setVisibility(VISIBLE);
        }
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        // Only the finger lift switches to keyboard mode; returning false leaves the event to the
        // EditText so it still handles the touch itself.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showSoftInput2();
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // Puts the bar back in dark mode and inputMode -1, which lets onGlobalLayout apply dark
        // style again, then closes the keyboard using the edit box's window token.
        ImLogger.i(TAG, "hideSoftInput");
        applyDarkStyle();
        editText.clearFocus();
        inputLayout.setVisibility(View.VISIBLE);
        inputMoreView.setVisibility(View.GONE);
        if (inputMode != -1) {
            inputMode = -1;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 隐藏菜单
     */
    public final void hideInputMoreLayout() {
        ImLogger.i(TAG, "hideInputMoreLayout");
        inputMoreView.setVisibility(View.GONE);
    }

    /**
     * 显示表情布局
     */
    public final void showFaceViewGroup() {
        ImLogger.i(TAG, "showFaceViewGroup");
        // hideSoftInput runs first so the keyboard closes and the panel replaces it; its dark
        // style is then overridden by applyLightStyle, and inputMode is set to 1 only after it
        // because hideSoftInput resets it to -1.
        hideSoftInput();
        inputMode = 1;
        applyLightStyle();
        editText.requestFocus();
        if (fragmentManager == null) {
            fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
            faceFragment.setShowSvgaEmoji(false);
        }
        // The listener is set again on each opening, so it always targets this layout's edit box
        // and handler even when the fragment object is reused.
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onCustomFaceClick(int position, Emoji emoji) {
                // A custom face without an icon is inserted as its description text at the cursor;
                // one with an icon is sent at once as a custom face message built from its
                // position and filter.
                if (emoji.getIcon() == null) {
                    int index = editText.getSelectionStart();
                    Editable edable = editText.getText();
                    edable.insert(index, emoji.getDesc());
                } else if (getMessageHandler(LiveInputLayout.this) != null) {
                    getMessageHandler(LiveInputLayout.this)
                            .sendMessage(MessageInfoUtil.buildCustomFaceMessage(position, emoji.getFilter()));
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();
                // The emoji's filter text goes in at the cursor, then the whole text is handed to
                // FaceManager.handlerEmojiText for the edit box.
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(editText, editable.toString(), true);
            }

            @Override
            public void onEmojiDelete() {
                // A synthetic DEL press and release makes the box delete before the cursor as a
                // hardware backspace would.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, up);
            }
        });
        // hideAllInputFragment needs fragmentManager, which is guaranteed non-null just above.
        hideAllInputFragment();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // When the fragment is not yet added, any leftover fragment under the same tag is removed
        // first so only one face panel sits in moreGroups; the new one is added and shown in the
        // same transaction.
        if (!faceFragment.isAdded()) {
            FaceFragment oldFragment = (FaceFragment) fragmentManager.findFragmentByTag("input_face");
            if (oldFragment != null) {
                beginTransaction.remove(oldFragment);
            }
            beginTransaction.add(R.id.moreGroups, faceFragment, "input_face");
        }
        beginTransaction.show(faceFragment).commit();
        // Showing inputMoreView and notifying the handler wait 100 ms on the view's queue;
        // showSoftInput2 uses the same delay for its notification.
        postDelayed(() -> showMoreViewAndNotify(), 100);
    }

    private void showMoreViewAndNotify() {
        inputMoreView.setVisibility(View.VISIBLE);
        if (chatInputHandler != null) {
            chatInputHandler.onInputAreaClick();
        }
    }

    /**
     * 隐藏所有Fragment
     */
    public final void hideAllInputFragment() {
        // Precondition: fragmentManager must be non-null. Only the fragment tagged input_face is
        // hidden, and the transaction is committed even when there is nothing to hide.
        ImLogger.i(TAG, "hideAllInputFragment");
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment input_face = fragmentManager.findFragmentByTag("input_face");
        if (input_face != null) {
            beginTransaction.hide(input_face);
        }
        beginTransaction.commit();
    }

    /**
     * Apply dark style UI configuration
     */
    public final void applyDarkStyle() {
        // Dark mode: transparent bar, one-line box ending in an ellipsis, toolbar buttons back.
        // Each setter honours its lock flag in LiveInputLayoutUI, and the mike button follows
        // mikeEnabled.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Input box: dark bg + white text
        editText.setBackgroundResource(R.drawable.input_edit_dark_bg);
        editText.setTextColor(Color.parseColor("#FFFFFF"));
        editText.setHintTextColor(Color.parseColor("#CCCCCC"));
        editText.setMaxLines(1);
        editText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        // Show all operation buttons
        setChatLayoutVisible(true);
        setGiftVisible(true);
        setMenuVisible(true);
        setVerifyVisible(true);
        setMikeButtonVisible(mikeEnabled);
        setUpSeatVisible(true);
        setExpressionVisible(true);
        // Hide send button
        setSendButtonVisible(false);
        emojiButton.setVisibility(View.GONE);
        emojiButton.setImageResource(R.drawable.ic_live_room_switch_keyboard);
    }

    // -1: none, 0: soft keyboard, 1: emoji panel
    public int   inputMode     = -1;
    /**
     * Bottom edge seen by the last onGlobalLayout pass; starting at 0 means the first pass goes on
     * to the screen-height check unless the bottom is also 0.
     */
    public int lastLayoutBottom = 0;

    /**
     * Enters keyboard mode: closes the emoji container, switches to light style, focuses the box,
     * sets inputMode 0 and asks the InputMethodManager to show the keyboard; the handler is told
     * 100 ms later.
     */
    public void showSoftInput2() {
        ImLogger.i(TAG, "showSoftInput");
        hideInputMoreLayout();
        applyLightStyle();
        editText.requestFocus();
        inputMode = 0;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        postDelayed(() -> notifyInputAreaClick(), 100);
    }

    private void notifyInputAreaClick() {
        if (chatInputHandler != null) {
            chatInputHandler.onInputAreaClick();
        }
    }

    /**
     * Apply light style UI configuration (chat mode)
     */
    public final void applyLightStyle() {
        // Light mode: white bar, box growing to 10 lines with no ellipsis, toolbar buttons hidden,
        // send button and emoji toggle shown with the emoji icon, so a tap on the toggle from
        // keyboard mode opens the panel.
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Input box: white bg + black text
        editText.setBackgroundResource(R.drawable.input_edit_light_bg);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHintTextColor(Color.parseColor("#999999"));
        editText.setMaxLines(10);
        editText.setEllipsize(null);
        // Hide operation buttons, show emoji (keyboard) + send
        setChatLayoutVisible(false);
        setGiftVisible(false);
        setMenuVisible(false);
        setVerifyVisible(false);
        setMikeButtonVisible(false);
        setUpSeatVisible(false);
        setExpressionVisible(false);
        setSendButtonVisible(true);
        emojiButton.setVisibility(View.VISIBLE);
        emojiButton.setImageResource(R.drawable.ic_live_room_switch_emoji);
    }

    /**
     * Only a count of exactly 0 hides the badge; any other count is shown, capped as 99+ above 99.
     */
    public void setVerifyCount(final long count) {
        if (count == 0) {
            verifyCountText.setVisibility(GONE);
        } else {
            verifyCountText.setVisibility(VISIBLE);
            verifyCountText.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // From keyboard mode (0) the toggle opens the emoji panel and swaps to the keyboard icon;
        // from any other mode it opens the keyboard.
        if (id == emojiButton.getId()) {
            if (inputMode == 0) {
                showFaceViewGroup();
                inputMode = 1;
                emojiButton.setImageResource(R.drawable.ic_live_room_switch_keyboard);
            } else {
                showSoftInput2();
            }
        } else if (id == chatLayout.getId()) {
            // 聊天按钮
            RouteNavigator.openMainTab(getContext(), 3, 1);
            ((Activity) getContext()).finish();
        } else if (id == giftButton.getId()) {
            // 礼物按钮
            hideSoftInput();
            MessageHandler messageHandler = getMessageHandler(LiveInputLayout.this);
            if (messageHandler != null) {
                messageHandler.onGiftClick();
            }
        } else if (id == sendButton.getId()) {
            // 发送按钮
            hideSoftInput();
            Editable editable = editText.getText();
            // Empty or whitespace-only text sends nothing, though the keyboard is already closed.
            // Every exit from onClick calls trackViewOnClick, so an early return has to call it
            // too.
            if (editable == null || editable.length() == 0 || TextUtils.isEmpty(editable.toString().trim())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // 检查 mentionArray 是否有数据，如果有则走 mention 消息流程
            if (editText.getMentionArray() != null && editText.getMentionArray().size() > 0) {
                // The mention path applies only when the first mention's stored position lies
                // inside the text; the character there is passed as the symbol along with the
                // whole text and the mention list. If the position is at or past the end, e.g. 5
                // in a 5-character text, sending falls through to a plain text message.
                int firstAtIndex = editText.getMentionArray().get(0).position;
                if (firstAtIndex < editable.length()) {
                    char atChar = editable.charAt(firstAtIndex);
                    String mentionMag = editable.toString();
                    MessageHandler messageHandler = getMessageHandler(LiveInputLayout.this);
                    if (messageHandler != null) {
                        messageHandler.onMentionSend(atChar, mentionMag, editText.getMentionArray());
                    }
                    // clearInput runs whether or not a handler exists, so the typed text is
                    // dropped either way.
                    editText.clearInput();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }

            // 普通文本消息发送流程
            MessageHandler messageHandler = getMessageHandler(LiveInputLayout.this);
            if (messageHandler != null) {
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(editable.toString()));
            }
            editText.clearInput();
        } else if (id == menuLayout.getId()) {
            // 菜单按钮
            hideSoftInput();
            ChatInputHandler chatInputHandler1 = getChatInputHandler(LiveInputLayout.this);
            if (chatInputHandler1 != null) {
                chatInputHandler1.onChatClick();
            }
        } else if (id == verifyLayout.getId()) {
            // 认证布局
            hideSoftInput();
            ChatInputHandler chatInputHandler1 = getChatInputHandler(LiveInputLayout.this);
            if (chatInputHandler1 != null) {
                chatInputHandler1.onVerifyClick();
            }
        } else if (id == upSeatButton.getId()) {
            // 上下麦操作
            hideSoftInput();
            ChatInputHandler chatInputHandler1 = getChatInputHandler(LiveInputLayout.this);
            if (chatInputHandler1 != null) {
                // isSelected is the on-seat state from setUpSeatState, read before any change; the
                // handler decides what the toggle does.
                chatInputHandler1.onUpSeatToggle(upSeatButton.isSelected());
            }
        } else if (id == mikeStateButton.getId()) {
            // 麦克风静音
            hideSoftInput();
            ChatInputHandler chatInputHandler1 = getChatInputHandler(LiveInputLayout.this);
            if (chatInputHandler1 != null) {
                // The selected state is the mute flag stored by setMikeMute.
                chatInputHandler1.onMikeToggle(mikeStateButton.isSelected());
            }
        } else if (id == expressionButton.getId()) {
            // 表情按钮
            hideSoftInput();
            ChatInputHandler chatInputHandler1 = getChatInputHandler(LiveInputLayout.this);
            if (chatInputHandler1 != null) {
                chatInputHandler1.onExpressionClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver viewTreeObserver = editText.getViewTreeObserver();
        // Removes the listener added in init so a detached bar no longer reacts to layout passes.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Acts only when the bottom edge moved. Example: screen height 2400, keyboard open with
        // bottom 1500: nothing; keyboard closed with bottom 2400: dark style is applied unless
        // inputMode is 1, so opening the emoji panel, which also closes the keyboard, keeps light
        // mode.
        final int layoutBottom = getBottom();
        if (layoutBottom == lastLayoutBottom) {
            return;
        }
        lastLayoutBottom = layoutBottom;
        int windowHeight = DensityUtils.getScreenHeight(getContext());
        // Back to dark style once the layout reaches the screen bottom, unless the emoji panel is shown
        if (layoutBottom >= windowHeight && inputMode != 1) {
            applyDarkStyle();
        }
    }

    public void setChatInputHandler(ChatInputHandler chatInputHandler) {
        this.chatInputHandler = chatInputHandler;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Both static accessors read the field on the given layout at call time; the anonymous
     * callbacks call them with LiveInputLayout.this.
     */
    public static ChatInputHandler getChatInputHandler(LiveInputLayout layout) {
        return layout.chatInputHandler;
    }

    public static MessageHandler getMessageHandler(LiveInputLayout layout) {
        return layout.messageHandler;
    }

    /**
     * Implemented by the host for toolbar actions. The tap callbacks arrive after the keyboard has
     * been hidden; onInputAreaClick instead comes 100 ms after keyboard or emoji mode opens, and
     * onMentionTrigger comes while typing.
     */
    public interface ChatInputHandler {
        /**
         * 切换上麦或者下麦
         *
         * @param isSelected 上麦或者下麦
         */
        void onUpSeatToggle(boolean isSelected);

        /**
         * 切换麦克风
         *
         * @param isMute 麦克风是否静音
         */
        void onMikeToggle(boolean isMute);

        /**
         * 点击菜单按钮
         */
        void onChatClick();

        /**
         * 点击认证布局
         */
        void onVerifyClick();

        /**
         * 点击输入框
         */
        void onInputAreaClick();

        /**
         * 点击表情按钮
         */
        void onExpressionClick();

        void onMentionTrigger();
    }

    /**
     * Implemented by the host for outgoing content: sendMessage gets plain text and custom face
     * messages, onMentionSend gets text that holds mentions.
     */
    public interface MessageHandler {
        /**
         * 发送信息
         *
         * @param message 信息
         */
        void sendMessage(MessageInfo message);

        /**
         * 送礼物
         */
        void onGiftClick();

        void onMentionSend(char symbol, String inputText, ArrayList<MentionEditText.MentionItem> selectedUsers);
    }

    /** The room this input sends to (the voice room's id). */
    public String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /** On an auction seat (a bidder or a guest): the up-seat button goes, the auction's own does it. */
    public void setAuctionSeatState(boolean onAuctionSeat) {
        // Shares the upSeatHidden flag with setFreeMode and setAuctionMode, so the last call
        // decides: setFreeMode(false) shows the button again even on an auction seat.
        setUpSeatHidden(onAuctionSeat);
    }

    /**
     * Whether this user may apply for a seat (he is on none). The up-seat button takes taps either
     * way: on a seat it reads 下麦 (setUpSeatState) and a tap leaves the seat.
     */
    public void setApplyMikeEnabled(boolean enabled) {
    }

    /** Whether this user has a mike (on a seat): the mike button shows. */
    public void setMikeEnabled(boolean enabled) {
        // Stored so applyDarkStyle restores the mike button to this value; the visibility change
        // itself is skipped while volumeOpen is true in the superclass.
        mikeEnabled = enabled;
        setMikeButtonVisible(enabled);
    }

    private boolean mikeEnabled = true;

    /** The auction room: the auction's own seats replace the up-seat button. */
    public void setAuctionMode(boolean auction) {
        setAuctionSeatState(auction);
    }

    /** An audience member (on no seat) has no mike. */
    public void setAudience(boolean audience) {
        setMikeEnabled(!audience);
    }

    /** Free mode: anyone speaks without taking a seat, so the up-seat button goes. */
    public void setFreeMode(boolean freeMode) {
        setUpSeatHidden(freeMode);
    }

    /** Whether text can be typed into the room's chat. */
    public void setInputEnabled(boolean enabled) {
        // Only the box is disabled; the toolbar buttons stay clickable.
        getEditText().setEnabled(enabled);
    }

}
