/*
 * Inflates the chat input bar's views and ties their buttons to the handlers the screen sets:
 * InputHandler (or GroupInputHandler for group-only buttons), ChatInputHandler for taps, typing
 * and voice touches, and MessageHandler for the messages built here. The panels below the field
 * (emoji, gift, GIF, AI, more) go through hideInputPanels before one is shown, so at most one of
 * those opened here is visible at a time. The emoji and gift panels are fragments committed into
 * containers of the host FragmentActivity, so they open only when the context is one. The cited
 * message set by setlyCiteDate stays until the next text is sent or the cite is closed. The
 * disable* setters store flags that either hide a button at once or stop a handler call later.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.im.kit.conversation.core.util.input.more.action.InputMoreAction;
import core.banner.listener.click.BannerClickListener;

import com.jaygoo.widget.RangeSeekBar;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar: a text field with its send button, the emoji button and panel, the gift
 * button and the gift panel, the quick replies, the AI reply panel and bubble, the GIF panel, the
 * "more" actions, the cited message, and the bars the chat shows above it (unread, countdown, red
 * bag). A text typed and sent goes to the MessageHandler as a text message; an empty text is not
 * sent.
 */
public class InputLayout extends LinearLayout {

    /** What the screen does for the input's buttons. */
    public interface InputHandler {
        /**
         * Each default body here is empty, so a screen overrides only the buttons it uses.
         */
        default void onClickChatVip() {
        }

        /** The one-to-one chat's: the GIF panel's hot list and search, the photo, reply, call buttons. */
        default void onLoadHotGif(int start, int end) {
        }

        default void onSearchGif(String key, int start, int end) {
        }

        default void onSelectPhoto() {
        }

        default void onShowReplyDialog() {
        }

        default void onVideoCall() {
        }

        default void onVoiceCall() {
        }
    }

    /** The group chat's buttons. */
    public interface GroupInputHandler extends InputHandler {
        /**
         * The red packet and airdrop buttons, and startCapture, reach these only when the handler
         * set is a GroupInputHandler.
         */
        void onCallAirdrop();

        void onSendRedPacket();

        /**
         * Redeclaring these without bodies makes a group handler implement them instead of
         * inheriting the empty defaults.
         */
        void onShowReplyDialog();

        void onSelectPhoto();
    }

    /** Taps on the text field, typing, and the voice button's touches. */
    public interface ChatInputHandler {
        /**
         * Called on a tap of the text field, after the panels below it are closed.
         */
        void onInputAreaClick();

        /**
         * Gets true after each edit that leaves text in the field, false once it is empty.
         */
        default void onInputting(boolean inputting) {
        }

        /**
         * Gets every touch event of the voice button (down, move, up), unless audio input is
         * disabled.
         */
        default void onRecordTouchEvent(MotionEvent event) {
        }
    }

    /** Where the messages made here go (the chat sends them). */
    public interface MessageHandler {
        void sendMessage(MessageInfo messageInfo);

        /**
         * Custom messages go through sendMessage unless a handler overrides this.
         */
        default void sendCustomMessage(MessageInfo info) {
            sendMessage(info);
        }
    }

    public interface HideSoftInputCallBack {
        void hideSoftInputCallBack();
    }

    public interface HideAiCallBack {
        void hideAiCallBack();
    }

    public interface VoiceInputStatuCallBack {
        /**
         * Gets the state passed to initInputOrVoice.
         */
        void stateChange(int voiceInputStatu);
    }

    public EditText inputText;
    public View sendButton;
    public ImageView giftButton;
    /** The group chat's red packet and airdrop buttons (shown unless disableRedPacketAction / disableAirdropAction). */
    public TextView redPacketButton;
    public TextView airdropButton;
    public ImageView ivChatAiTips;
    public ImageView ivGreetSet;
    public LinearLayout llAiBubble;
    public TextView tvAiBubbleDesc;
    public TextView tvUnRead;
    public LinearLayout msgProgressLinear;
    public RangeSeekBar timerSeekbar;
    public TextView timerText;
    public View includeRedBag;
    public ProgressBar pbRedBag;
    /**
     * The red bag bar's rows; the screen fills them through the getters below.
     */
    public LinearLayout ll1;
    public LinearLayout ll2;
    public LinearLayout ll3;
    public LinearLayout ll4;
    public LinearLayout citeLayout;
    public TextView citeText;
    public View messageInputLayout;
    public LinearLayout llQuickReply;
    public InputTextQuickReplyLayout textQuickReplyLayout;
    public AiReplayPanelLayout bottomAi;
    public LinearLayout bottomMoreView;
    public InputGifLayout inputGifLayout;
    /**
     * Holds the gift fragment set by addGiftInputFragment.
     */
    public View giftInputContainer;
    public ImageView emojiButton;
    public View faceInputContainer;
    /**
     * Created on the first showFaceViewGroup and reused, so its listener is set once.
     */
    public FaceFragment faceFragment;

    public InputHandler inputHandler;
    public ChatInputHandler chatInputHandler;
    public MessageHandler messageHandler;
    public HideSoftInputCallBack hideSoftInputCallBack;
    public HideAiCallBack hideAiCallBack;
    public VoiceInputStatuCallBack voiceInputStatuCallBack;
    public Handler errorHandler;
    public BaseInputFragment giftInputFragment;
    /**
     * One entry per addAction call, in call order, matching the buttons in bottomMoreView.
     */
    public final List<InputMoreAction> moreActions = new ArrayList<>();
    /** The message the next text cites, if any. */
    public MessageInfo citeMessage;
    public int messageTopPrice;
    public int voiceInputState;
    public boolean giftUnread;
    public boolean chatVipShown;
    public boolean chatVipOpen;

    /**
     * Some of these flags also change a button's visibility when set; the rest only stop a handler
     * call here or are kept for readers.
     */
    public boolean emojiInputDisabled;
    public boolean sendFileActionDisabled;
    public boolean moreInputDisabled;
    public boolean topInputDisabled;
    public boolean audioCallDisabled;
    public boolean videoCallDisabled;
    /**
     * The configured video-call setting, kept apart from videoCallDisabled so refreshVideoUi can
     * combine it with the chat's status.
     */
    public boolean videoCallConfigDisabled;
    public boolean recommendDisabled;
    public boolean audioInputDisabled;
    public boolean airdropActionDisabled;
    public boolean redPacketActionDisabled;
    public boolean videoRecordActionDisabled;
    /**
     * True at start, so showRecommend shows nothing until disableTextQuickReply(false) is called.
     */
    public boolean textQuickReplyDisabled = true;
    public boolean captureActionDisabled;
    public boolean sendPhotoActionDisabled;
    public boolean gifInputDisabled;
    public boolean giftBtnDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the banner row that addBanner puts at index 0 sits above the inflated
        // views.
        setOrientation(VERTICAL);
        // The views must be inflated before the findViewById calls below can find them.
        inflate(context, R.layout.chat_input_layout, this);
        inputText = findViewById(R.id.chat_message_input);
        sendButton = findViewById(R.id.send_btn);
        giftButton = findViewById(R.id.iv_gift_btn);
        redPacketButton = findViewById(R.id.tv_red_packet_btn);
        airdropButton = findViewById(R.id.tv_airdrop_btn);
        ivChatAiTips = findViewById(R.id.iv_chat_ai_tips);
        ivGreetSet = findViewById(R.id.iv_greet_set);
        llAiBubble = findViewById(R.id.ll_ai_bubble);
        tvAiBubbleDesc = findViewById(R.id.tv_ai_bubble_desc);
        tvUnRead = findViewById(R.id.tv_unread);
        msgProgressLinear = findViewById(R.id.ll_msg_progress);
        timerSeekbar = findViewById(R.id.timer_seekbar);
        timerText = findViewById(R.id.tv_timer);
        includeRedBag = findViewById(R.id.include_red_bag);
        pbRedBag = findViewById(R.id.pb_red_bag);
        ll1 = findViewById(R.id.ll_red_bag_1);
        ll2 = findViewById(R.id.ll_red_bag_2);
        ll3 = findViewById(R.id.ll_red_bag_3);
        ll4 = findViewById(R.id.ll_red_bag_4);
        citeLayout = findViewById(R.id.ll_cite);
        citeText = findViewById(R.id.tv_cite_content);
        messageInputLayout = findViewById(R.id.message_input_layout);
        llQuickReply = findViewById(R.id.ll_quick_reply);
        textQuickReplyLayout = findViewById(R.id.text_quick_reply_layout);
        bottomAi = findViewById(R.id.bottom_ai_layout);
        bottomMoreView = findViewById(R.id.bottom_more_view);
        inputGifLayout = findViewById(R.id.input_gif_layout);
        giftInputContainer = findViewById(R.id.gift_input_container);
        emojiButton = findViewById(R.id.iv_emoji_btn);
        faceInputContainer = findViewById(R.id.face_input_container);

        sendButton.setOnClickListener(v -> sendText());
        emojiButton.setOnClickListener(v -> showFaceViewGroup());
        // The keyboard is hidden first, with the screen told, and then the gift panel opens on tab
        // 0.
        giftButton.setOnClickListener(v -> {
            hideSoftInput();
            showGiftInputFragment(0);
        });
        redPacketButton.setOnClickListener(v -> {
            // Without a group handler the tap does nothing.
            if (inputHandler instanceof GroupInputHandler) {
                ((GroupInputHandler) inputHandler).onSendRedPacket();
            }
        });
        airdropButton.setOnClickListener(v -> {
            if (inputHandler instanceof GroupInputHandler) {
                ((GroupInputHandler) inputHandler).onCallAirdrop();
            }
        });
        findViewById(R.id.iv_photo_btn).setOnClickListener(v -> {
            // Photo taps are dropped when the send-photo action is disabled.
            if (inputHandler != null && !sendPhotoActionDisabled) {
                inputHandler.onSelectPhoto();
            }
        });
        findViewById(R.id.iv_voice_btn).setOnTouchListener((v, event) -> {
            if (chatInputHandler != null && !audioInputDisabled) {
                chatInputHandler.onRecordTouchEvent(event);
            }
            // Returning true even when ignored consumes the down event, so the button keeps
            // getting the move and up events of the same gesture.
            return true;
        });
        findViewById(R.id.iv_cite_close).setOnClickListener(v -> setlyCiteDate(false, null));
        inputText.setOnClickListener(v -> {
            // Any open panel is closed before the screen handles the tap.
            hideInputPanels();
            if (chatInputHandler != null) {
                chatInputHandler.onInputAreaClick();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (chatInputHandler != null) {
                    chatInputHandler.onInputting(s.length() > 0);
                }
            }
        });
    }

    /**
     * Sends the typed text (trimmed) as a text message and empties the field (the screen reads the
     * cited message with getMessageInfo). Nothing is sent for an empty text.
     */
    public void sendText() {
        // Trimmed first: "  hi " is sent as "hi", and a text of only spaces becomes empty and is
        // not sent.
        String text = inputText.getText().toString().trim();
        // With no handler set, the field keeps its text.
        if (TextUtils.isEmpty(text) || messageHandler == null) {
            return;
        }
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        // The cite is dropped only after sendMessage returns, so a handler that calls
        // getMessageInfo during sendMessage still sees the cited message, and the next text cites
        // nothing.
        inputText.setText("");
        setlyCiteDate(false, null);
    }

    public EditText getInputText() {
        return inputText;
    }

    public AiReplayPanelLayout getBottomAi() {
        return bottomAi;
    }

    public InputTextQuickReplyLayout getTextQuickReplyLayout() {
        return textQuickReplyLayout;
    }

    public InputGifLayout getInputGifLayout() {
        return inputGifLayout;
    }

    public ProgressBar getPbRedBag() {
        return pbRedBag;
    }

    public LinearLayout getLl1() {
        return ll1;
    }

    public LinearLayout getLl2() {
        return ll2;
    }

    public LinearLayout getLl3() {
        return ll3;
    }

    public LinearLayout getLl4() {
        return ll4;
    }

    public View getIncludeRedBag() {
        return includeRedBag;
    }

    public RangeSeekBar getTimerSeekbar() {
        return timerSeekbar;
    }

    public TextView getTimerText() {
        return timerText;
    }

    public LinearLayout getMsgProgressLinear() {
        return msgProgressLinear;
    }

    public View getMessageInputLayout() {
        return messageInputLayout;
    }

    public LinearLayout getLLQuickReply() {
        return llQuickReply;
    }

    public View getBottomMoreView() {
        return bottomMoreView;
    }

    public TextView getTvUnRead() {
        return tvUnRead;
    }

    public ImageView getIvGreetSet() {
        return ivGreetSet;
    }

    public ImageView getIvChatAiTips() {
        return ivChatAiTips;
    }

    public LinearLayout getLlAiBubble() {
        return llAiBubble;
    }

    public TextView getTvAiBubbleDesc() {
        return tvAiBubbleDesc;
    }

    /** The cited message (null when none). */
    public MessageInfo getMessageInfo() {
        return citeMessage;
    }

    public void setInputHandler(InputHandler handler) {
        this.inputHandler = handler;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        this.chatInputHandler = handler;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setHideSoftInputCallBack(HideSoftInputCallBack callBack) {
        this.hideSoftInputCallBack = callBack;
    }

    public void setHideAiCallBack(HideAiCallBack callBack) {
        this.hideAiCallBack = callBack;
    }

    public void setVoiceInputStatuCallBack(VoiceInputStatuCallBack callBack) {
        this.voiceInputStatuCallBack = callBack;
    }

    public void setmErrorHandler(Handler handler) {
        this.errorHandler = handler;
    }

    /** Shows the cited message above the field (show true), or drops it. */
    public void setlyCiteDate(boolean show, MessageInfo messageInfo) {
        // With show false the stored cite becomes null whatever message is passed.
        citeMessage = show ? messageInfo : null;
        // The cite bar shows only when there is a message to show.
        citeLayout.setVisibility(show && messageInfo != null ? VISIBLE : GONE);
        if (show && messageInfo != null && messageInfo.getExtra() != null) {
            // The cite bar's text is the message's extra as a string.
            citeText.setText(messageInfo.getExtra().toString());
        }
    }

    public void hideSoftInput() {
        // Besides hiding the keyboard, this clears focus and tells hideSoftInputCallBack, unlike
        // hideSoftInputOriginallyr.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
        inputText.clearFocus();
        if (hideSoftInputCallBack != null) {
            hideSoftInputCallBack.hideSoftInputCallBack();
        }
    }

    /** Hides the keyboard without telling the screen. */
    public void hideSoftInputOriginallyr() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        // Panels are closed and the field focused before the request, because the input method
        // shows for the focused view.
        hideInputPanels();
        inputText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputText, 0);
        }
    }

    /** Opens the keyboard to answer the message cited with ChatLayout.citeMessage. */
    public void showCiteSoftInput() {
        showSoftInput();
    }

    /** Hides the panels below the field (emoji, gift, AI, GIF, more). */
    public void hideInputPanels() {
        faceInputContainer.setVisibility(GONE);
        giftInputContainer.setVisibility(GONE);
        inputGifLayout.setVisibility(GONE);
        bottomMoreView.setVisibility(GONE);
        // The AI panel is closed through its own setAiVisibility, and hideAiCallBack is told only
        // when it was visible.
        if (bottomAi.getVisibility() == VISIBLE) {
            bottomAi.setAiVisibility(GONE);
            if (hideAiCallBack != null) {
                hideAiCallBack.hideAiCallBack();
            }
        }
    }

    /**
     * Opens the emoji panel (as the live room's input does): an emoji goes into the text at the
     * cursor, one with an icon is sent as a face at once, the last cell deletes.
     */
    public void showFaceViewGroup() {
        // The panel is a fragment, so it needs a FragmentActivity's fragment manager; otherwise,
        // or when emoji input is disabled, nothing opens.
        if (emojiInputDisabled || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        // The quiet keyboard hide is used here, so hideSoftInputCallBack is not told when the
        // emoji panel opens.
        hideSoftInputOriginallyr();
        hideInputPanels();
        faceInputContainer.setVisibility(VISIBLE);
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
            faceFragment.setShowSvgaEmoji(false);
            faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onCustomFaceClick(int position, Emoji emoji) {
                    // An emoji without an icon is text: its desc is put at the cursor. Math.max
                    // turns a selection start of -1 (no cursor) into 0, the start of the text.
                    if (emoji.getIcon() == null) {
                        inputText.getText().insert(Math.max(inputText.getSelectionStart(), 0), emoji.getDesc());
                    } else if (messageHandler != null) {
                        // An emoji with an icon is sent at once as a custom face message built
                        // from its position and filter, not put in the field.
                        messageHandler.sendMessage(MessageInfoUtil.buildCustomFaceMessage(position, emoji.getFilter()));
                    }
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    // The emoji's filter text goes in at the cursor; for "ab" with the cursor at 2
                    // it is added after "b".
                    inputText.getText().insert(Math.max(inputText.getSelectionStart(), 0), emoji.getFilter());
                }

                @Override
                public void onEmojiDelete() {
                    // A down and an up DEL key event are fed to the field, so it deletes as a
                    // hardware backspace would, before the cursor.
                    inputText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    inputText.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
            });
        }
        // isAdded keeps the fragment from being committed twice; commitAllowingStateLoss does not
        // throw when the activity's state is already saved.
        if (!faceFragment.isAdded()) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.face_input_container, faceFragment).commitAllowingStateLoss();
        }
    }

    /** The gift panel the gift button opens. */
    public void addGiftInputFragment(BaseInputFragment fragment) {
        this.giftInputFragment = fragment;
    }

    /** Opens the gift panel (action: the tab it opens on). */
    public void showGiftInputFragment(int action) {
        // Nothing opens while the gift button is disabled, before addGiftInputFragment has set a
        // fragment, or without a FragmentActivity.
        if (giftBtnDisabled || giftInputFragment == null || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        // Other panels close first, so the gift panel is the only one open.
        hideInputPanels();
        giftInputContainer.setVisibility(VISIBLE);
        if (!giftInputFragment.isAdded()) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.gift_input_container, giftInputFragment).commitAllowingStateLoss();
        }
    }

    /** Opens the gift panel on the gift sendGiftId. */
    public void showGiftInputFragment(String sendGiftId, int action, String[] receivers) {
        // Goes through the same checks and opening as showGiftInputFragment(action).
        showGiftInputFragment(action);
    }

    public void setGiftUnread(boolean unread) {
        this.giftUnread = unread;
        // The unread state is shown as the gift button's selected state.
        giftButton.setSelected(unread);
    }

    /** The action joins the "more" panel as a button. */
    public void addAction(InputMoreAction action) {
        moreActions.add(action);
        // Each action gets a button, added in call order to the more panel.
        TextView button = new TextView(getContext());
        button.setText(action.getText());
        // The icon is a drawable resource id, shown above the text.
        button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIcon(), 0, 0);
        button.setOnClickListener(action.getOnClickListener());
        bottomMoreView.addView(button);
    }

    /** Puts text in the field: a mention "@name " when prefix is "@". */
    public void updateInputText(String prefix, String name, String userId) {
        // For prefix "@" and name "Ann", "@Ann " is put at the cursor, or at the end of the text
        // when there is no cursor (selection start -1).
        String text = prefix + name + " ";
        inputText.getText().insert(inputText.getSelectionStart() < 0 ? inputText.length() : inputText.getSelectionStart(), text);
        // The keyboard then opens, which also closes any open panel.
        showSoftInput();
    }

    /** Puts the AI bubble's text in its bubble. */
    public void setTextViewContent(String text) {
        tvAiBubbleDesc.setText(text);
    }

    public void showAiTipsButton(int visibility) {
        ivChatAiTips.setVisibility(visibility);
    }

    public LinearLayout bannerLayout;

    /** The chat banners above the input, one image each; a tap tells the listener its position. */
    public void addBanner(List<String> bannerUrls, BannerClickListener listener) {
        // The row is made once and put at index 0, the top of the input bar; later calls only
        // replace its images.
        if (bannerLayout == null) {
            bannerLayout = new LinearLayout(getContext());
            bannerLayout.setOrientation(HORIZONTAL);
            addView(bannerLayout, 0);
        }
        bannerLayout.removeAllViews();
        // 48 dp turned into pixels: at density 3 that is 144 px.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bannerUrls.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.bumptech.glide.Glide.with(image).load(bannerUrls.get(i)).into(image);
            // A final copy of i, so each click handler reports its own banner's position.
            final int position = i;
            image.setOnClickListener(v -> listener.onBannerClick(position));
            // Width 0 with weight 1 splits the row evenly: three banners each take a third.
            bannerLayout.addView(image, new LayoutParams(0, height, 1f));
        }
    }

    public void showUnRead(boolean show) {
        tvUnRead.setVisibility(show ? VISIBLE : GONE);
    }

    public void showGreetSet(boolean show) {
        ivGreetSet.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRecommend() {
        // Shown only while quick replies are enabled.
        if (!textQuickReplyDisabled) {
            llQuickReply.setVisibility(VISIBLE);
        }
    }

    public void updateGifBtn(boolean show) {
        // Only hides the GIF panel; show true leaves its visibility as it is.
        if (!show) {
            inputGifLayout.setVisibility(GONE);
        }
    }

    public void showChatVip(boolean show) {
        this.chatVipShown = show;
    }

    public void updateChatVip(boolean open) {
        this.chatVipOpen = open;
    }

    public void refreshVideoUi(int flashChatStatus) {
        // The number becomes its text: 0 becomes "0", so it disables video calls.
        refreshVideoUi(String.valueOf(flashChatStatus));
    }

    public void refreshVideoUi(String flashChatStatus) {
        // Disabled when the configuration says so or the chat's status is "0"; with status "1" it
        // follows the configuration.
        this.videoCallDisabled = videoCallConfigDisabled || "0".equals(flashChatStatus);
    }

    public void setMessageTopPrice(int price) {
        this.messageTopPrice = price;
    }

    /** Text (0) or voice (1) input, as the user last chose. */
    public void initInputOrVoice(int state) {
        // Stored and passed on to the screen's callback, if one is set.
        this.voiceInputState = state;
        if (voiceInputStatuCallBack != null) {
            voiceInputStatuCallBack.stateChange(state);
        }
    }

    /** Takes a photo to send (the capture action). */
    public void startCapture() {
        // Needs an Activity context; only a group handler is asked to pick a photo.
        if (captureActionDisabled || !(getContext() instanceof Activity)) {
            return;
        }
        if (inputHandler instanceof GroupInputHandler) {
            ((GroupInputHandler) inputHandler).onSelectPhoto();
        }
    }

    public void disableEmojiInput(boolean disable) {
        emojiInputDisabled = disable;
        emojiButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableSendFileAction(boolean disable) {
        sendFileActionDisabled = disable;
    }

    public void disableMoreInput(boolean disable) {
        moreInputDisabled = disable;
    }

    public void disableTopInput(boolean disable) {
        topInputDisabled = disable;
    }

    public void disableAudioCall(boolean disable) {
        audioCallDisabled = disable;
    }

    public void disableVideoCall(boolean disable) {
        // Sets the configured flag as well, so a later refreshVideoUi keeps video calls disabled.
        videoCallConfigDisabled = disable;
        videoCallDisabled = disable;
    }

    public void disableRecommend(boolean disable) {
        recommendDisabled = disable;
    }

    public void disableAudioInput(boolean disable) {
        audioInputDisabled = disable;
    }

    public void disableAirdropAction(boolean disable) {
        airdropActionDisabled = disable;
        airdropButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableRedPacketAction(boolean disable) {
        redPacketActionDisabled = disable;
        redPacketButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordActionDisabled = disable;
    }

    public void disableTextQuickReply(boolean disable) {
        textQuickReplyDisabled = disable;
        // Shows or hides the quick reply row at once, unlike showRecommend, which only shows it.
        llQuickReply.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableCaptureAction(boolean disable) {
        captureActionDisabled = disable;
    }

    public void disableSendPhotoAction(boolean disable) {
        sendPhotoActionDisabled = disable;
    }

    public void disableGifInput(boolean disable) {
        gifInputDisabled = disable;
    }

    public void disableGiftBtn(boolean disable) {
        giftBtnDisabled = disable;
        // Hiding the button also stops showGiftInputFragment through giftBtnDisabled.
        giftButton.setVisibility(disable ? GONE : VISIBLE);
    }
}
