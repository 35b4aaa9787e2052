/*
 * Shows a floating banner for an incoming chat message, lets the user swipe it away, and opens the
 * matching chat when it is tapped. showMessage decides whether a message gets a banner and in
 * which form. It stores the target ID, name, avatar and mode in fields, then calls updateView,
 * which fills the views, may vibrate, shows the banner and schedules a hide after 5 seconds.
 * onClick reads those same fields to pick a route: goldPigMode says whether senderId is a user or
 * a group. A ViewDragHelper drives dragging: touch events go to it, computeScroll steps its settle
 * animation, and when it returns to idle the banner hides unless pinned.
 */
package com.norvadex.needou.tuikit.widget;

import roomDesc.log.AppLogger;
import app.media.api.util.DensityUtil;
import app.conversation.util.IdChecker;
import app.chat.group.custom.ChatMessageManager;
import app.chat.group.custom.GroupChatManager;
import app.jsbridge.RouteNavigator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DateTimeUtil;
import com.norvadex.needou.expose.model.GetChatIdEvent;
import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;
import com.norvadex.needou.message.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CloudCustomData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.GoldPigNoticeMessage;

import java.util.ArrayList;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class MessageNoticeView extends ConstraintLayout implements View.OnClickListener {
    private Context context;
    /**
     * avatarUrl, nickname, senderId and chatType are written by showMessage and read by onClick.
     * They are reset to empty strings by the 5-second timer and after a routed click, so a late
     * tap after the timer sends empty values.
     */
    private String avatarUrl;
    private String nickname;
    private String senderId;
    private String chatType;
    private View lineView, acceptView;
    private TextView actionView, priceView, nextView,timeView, messageView,replyTimeView;

    private ImageView avatarView, avatarFrameView;
    private TextView nameView;
    /**
     * Length of the reply-reward window in seconds. When it is above 0, updateView shows the
     * countdown hint. showMessage resets it to 0 for each message before parsing the attached user
     * info.
     */
    private int replyRewardSeconds = 0;

    /**
     * Created with no Looper argument, so it posts to the looper of the constructing thread. It
     * only ever holds the auto-hide runnable, so removeCallbacksAndMessages(null) cancels exactly
     * that pending hide.
     */
    private Handler handler;

    private ViewDragHelper dragHelper;
    /**
     * While true, a released drag does not settle, computeScroll stops stepping, reaching idle
     * does not hide the view, and a click leaves it visible. showMessage sets it back to false for
     * each message.
     */
    boolean pinned = false;

    /**
     * Reused for parsing the cloud custom data of one-to-one messages. The attach-user-info parse
     * makes its own Gson.
     */
    private Gson gson = new Gson();

    public MessageNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public MessageNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Set only when the attached user info carries a reward with a positive valid time and the
     * logged-in user is not male. onClick then opens the reward chat instead of the plain chat.
     */
    CustomMsgUserInfo.ReplyReward replyReward;
    /**
     * 是否是金豆模式
     */
    boolean goldPigMode;

    GoldPigNoticeMessage goldPigMessage;

    /**
     * When non-null, updateView shows its charge as the price and onClick opens the call room
     * instead of the chat.
     */
    CallRoomInfo callRoomInfo;


    /**
     * Every other constructor delegates here, so initView runs once for each instance.
     */
    public MessageNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflates with this view as the parent, so the IDs below resolve through either viewRoot
        // or this, as the mixed lookups rely on.
        View viewRoot = ViewGroup.inflate(context, R.layout.float_msg_notice, this);
        priceView = (TextView) viewRoot.findViewById(R.id.tvPrice);
        nextView = (TextView) viewRoot.findViewById(R.id.tv_next);
        avatarView = (ImageView) viewRoot.findViewById(R.id.ivAvatar);
        nameView = (TextView) viewRoot.findViewById(R.id.tvName);
        timeView = (TextView) viewRoot.findViewById(R.id.tvTime);
        messageView = (TextView) viewRoot.findViewById(R.id.tvMessage);
        actionView = (TextView) viewRoot.findViewById(R.id.tv_btn);
        lineView=viewRoot.findViewById(R.id.line);
        replyTimeView = viewRoot.findViewById(R.id.tv_time);
        viewRoot.findViewById(R.id.viewClick).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        actionView.setOnClickListener(this);
        acceptView=findViewById(R.id.fl_accept);
        acceptView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        handler = new Handler();
        // Sensitivity 1.0 keeps the default touch slop. The callback fields record where a drag
        // began and where it is now, for the decision in onViewReleased.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            private int capturedLeft, capturedTop;
            private int currentLeft, currentTop;

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Any child may be dragged, whichever pointer touched it.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                AppLogger.log("=============clampViewPositionHorizontal left：" + left + "  dx：" + dx);
                // The base callback returns 0, which pins the child's left edge at 0. currentLeft
                // is never written here and so keeps its initial value.
                return super.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                AppLogger.log("=============clampViewPositionVertical top：" + top + "  dy：" + dy);
                // Downward drags get the base value 0, which holds the child at the top edge.
                // Upward drags move freely. Both are recorded for the release check.
                if (dy > 0) {
                    currentTop = super.clampViewPositionVertical(child, top, dy);
                    return currentTop;
                }
                currentTop = top;
                return top;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range lets the helper capture sideways drags once the slop is passed.
                // The vertical range below does the same for the other axis.
                return child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return child.getMeasuredHeight();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
                // Records the start position so that the release can measure how far the child
                // moved.
                capturedLeft = capturedChild.getLeft();
                capturedTop = capturedChild.getTop();
                AppLogger.log("=============onViewCaptured left：" + capturedLeft + " top：" + capturedTop);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                if (pinned) {
                    return;
                }

                // There are three outcomes. A sideways move of at least a third of the width
                // settles the child off that side. Otherwise, a vertical move of at least half the
                // height slides it fully above the top. Anything shorter snaps it back. For
                // example, with height 120, dragging the top from 0 to -70 gives 70 ≥ 60, so it
                // settles at -120.
                if (Math.abs(currentLeft - capturedLeft) >= releasedChild.getMeasuredWidth() / 3) {
                    dragHelper.settleCapturedViewAt(currentLeft > 0 ? releasedChild.getMeasuredWidth() : -releasedChild.getMeasuredWidth(), capturedTop);
                } else if (Math.abs(currentTop - capturedTop) >= releasedChild.getMeasuredHeight() / 2) {
                    dragHelper.settleCapturedViewAt(capturedLeft, -releasedChild.getMeasuredHeight());
                } else {
                    dragHelper.settleCapturedViewAt(capturedLeft, capturedTop);
                }
                // Starts the redraw cycle in which computeScroll keeps calling continueSettling
                // until the settle finishes.
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                // Every settle that ends in idle hides the banner, including a snap back to the
                // start, unless the banner is pinned.
                if (state == ViewDragHelper.STATE_IDLE && !pinned) {
                    setVisibility(GONE);
                }
            }
        });
        // The banner stays hidden until updateView shows it.
        setVisibility(GONE);

        viewRoot.findViewById(R.id.iv_video_close).setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Posts the string "start" with tag "match_sign" on the simple EventBus, then
                // hides the banner.
                EventBus.getDefault().post("start","match_sign");
                setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) moves the child one frame toward its target and returns true
        // while more frames remain. Another frame is requested only while it is not pinned.
        if (dragHelper != null && dragHelper.continueSettling(true) && !pinned) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            super.computeScroll();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateView(final String avaterurl, String name, String extramsg, String time,String actionStr) {
        if (!LoginUserService.getInstance().isMale()) {
            Glide.with(BaseApplication.application).load(avaterurl)
                    .error(R.drawable.ic_default_conner)
                    .apply(new RequestOptions()
                                   .placeholder(R.drawable.ic_default_conner)
                                   .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 12))))
                    .into(avatarView);
            avatarView.setVisibility(VISIBLE);
            avatarFrameView.setImageResource(R.drawable.ic_launcher_round);
        }else{
            avatarView.setVisibility(GONE);
            Glide.with(BaseApplication.application).load(avaterurl)
                    .error(R.drawable.ic_default_conner)
                    .apply(new RequestOptions()
                                   .placeholder(R.drawable.ic_default_conner)
                                   .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, 12))))
                    .into(avatarFrameView);
        }

        nameView.setText(name);
        // Renders emoji codes in the text into images on messageView.
        FaceManager.handlerEmojiText(messageView, extramsg, false);
        if (replyRewardSeconds > 0) {
            replyTimeView.setVisibility(VISIBLE);
            // For example, a replyRewardSeconds of 30 gives "30s内回复领额外奖励". This is a fixed hint,
            // not a live countdown.
            replyTimeView.setText(replyRewardSeconds + "s内回复领额外奖励");
        } else {
            replyTimeView.setVisibility(GONE);
        }

        if (ConfigService.isOpenVibration(getContext().getApplicationContext())) {
            //获取音频系统服务
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            //获取手机的模式
            int currentRingerMode = audioManager.getRingerMode();
            //只有在非静音模式下，设置如下震动
            if (currentRingerMode != AudioManager.RINGER_MODE_SILENT) {
                Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern waits 0 ms, vibrates 100 ms, pauses 100 ms, then vibrates 100 ms. A
                // repeat index of -1 plays it once.
                vibrator.vibrate(new long[]{0, 100, 100, 100}, -1);
            }
        }

        // A non-empty action label takes the place of the time and the divider. INVISIBLE rather
        // than GONE keeps their layout space, so the row does not shift.
        if(!TextUtils.isEmpty(actionStr)){
            timeView.setVisibility(View.INVISIBLE);
            lineView.setVisibility(View.INVISIBLE);
            actionView.setText(actionStr);
            actionView.setVisibility(VISIBLE);
        }else{
            timeView.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);
            actionView.setVisibility(View.INVISIBLE);
        }


        setVisibility(VISIBLE);

        // Cancels any earlier hide, so each new message gets a full 5 seconds on screen.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                // Clears the routing state along with the hide, so the next banner does not
                // inherit an old target.
                nickname = avatarUrl = chatType = senderId = "";
                replyReward = null;
                goldPigMessage = null;
            }
        }, 5000);

        if (priceView != null && callRoomInfo != null) {
            // Cleared first so that a zero or negative charge leaves the price empty instead of
            // showing a stale value.
            priceView.setText("");
            if (callRoomInfo.getCharge() > 0) {
                priceView.setText(callRoomInfo.getCharge() + "金币");
            }
        }

    }


    /**
     * Entry point for each incoming message. It filters the message, works out reward data, then
     * for group messages or each one-to-one variant sets the mode and target fields before calling
     * updateView. Some paths return or only vibrate, without showing anything.
     */
    public void showMessage(MessageInfo message, V2TIMMessage v2TIMMessage) {
        // Switches the banner to the father2 layout and hides the father layout.
        findViewById(R.id.father2).setVisibility(VISIBLE);
        findViewById(R.id.father).setVisibility(GONE);


        // The avatar and name views are looked up again on each call. avatarFrameView gets its
        // only assignment here.
        avatarView = (ImageView) findViewById(R.id.ivAvatar);
        avatarFrameView = (ImageView) findViewById(R.id.ivAvatarFrame);
        nameView = (TextView) findViewById(R.id.tvName);

        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);

        // Each new message unpins the banner, so drags and timeouts dismiss it again.
        pinned = false;

        // Non-notice messages must pass every check: push info is present and not disabled, the
        // message is not our own, it has no group ID, and the user is not official. It then needs
        // a non-null message with non-empty extra text from a sender that is not a small system
        // ID. Notice messages skip all of these checks.
        if (message == null || !message.isNoticeMsg()) {
            if (!((v2TIMMessage.getOfflinePushInfo() != null
                    && !v2TIMMessage.getOfflinePushInfo().isDisablePush())
                    && !v2TIMMessage.isSelf()
                    && TextUtils.isEmpty(v2TIMMessage.getGroupID())//C2C单聊
                    && !IdChecker.isOfficialId(v2TIMMessage.getUserID()))) {
                return;
            }

            if (message == null) {
                return;
            }
            if (message.getExtra() == null || TextUtils.isEmpty(message.getExtra().toString())) {
                return;
            }
            if(IdChecker.isSmallSystemId(message.getFromUser())){
                return;
            }
        }


        //回复领赏需要判断下目标对象是否为女性，其他消息不做判断
        replyRewardSeconds = 0;
        replyReward = null;
        String extramsg = message.getExtra().toString();
        // The message time is in seconds and Date wants milliseconds, hence the ×1000. A time of 0
        // or less gives an empty string.
        String time = message.getMsgTime() > 0 ? DateTimeUtil.getTimeFormatText(new Date(message.getMsgTime() * 1000)) : "";
        if (!TextUtils.isEmpty(message.getAttachUserInfo())) {
            CustomMsgUserInfo customMsgUserInfo = null;
            try {
                // Malformed JSON is caught and leaves customMsgUserInfo null, which means no
                // reward.
                customMsgUserInfo = new Gson().fromJson(message.getAttachUserInfo(), CustomMsgUserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (customMsgUserInfo != null && customMsgUserInfo.getReplyReward() != null && customMsgUserInfo.getReplyReward().getRewardValidTime() > 0) {
                //目标对象是女性，才允许打赏
                if (!LoginUserService.getInstance().isMale()) {
                    replyReward = customMsgUserInfo.getReplyReward();
                    replyRewardSeconds = customMsgUserInfo.getReplyReward().getRewardValidTime();
                }
            }
        }
        //群聊消息
        if (!TextUtils.isEmpty(v2TIMMessage.getGroupID())) {
            // If that group's chat is currently open, nothing is shown and the stored fields keep
            // their previous values.
            if (GroupChatManager.getInstance().getCurrentChatInfo() != null
                    && GroupChatManager.getInstance().getCurrentChatInfo().getId().equals(v2TIMMessage.getGroupID())) {
                //群聊天，正在聊天中就不显示
            } else {
                // A tap opens the group: onClick takes senderId as a group ID in this mode.
                goldPigMode = true;
                senderId = v2TIMMessage.getGroupID();
                nickname = avatarUrl = "";
                updateView(v2TIMMessage.getFaceUrl(), v2TIMMessage.getNickName(), extramsg, time,"");
            }

        } else {
            // If a one-to-one chat with this user is already open, no banner is shown.
            if (!TextUtils.isEmpty(v2TIMMessage.getUserID())) {
                if (ChatMessageManager.getInstance().getCurrentChatInfo() != null
                        && ChatMessageManager.getInstance().getCurrentChatInfo().getId().equals(v2TIMMessage.getUserID())) {
                    //单聊，正常聊天中，就不显示
                    return;
                }
            }
            // goldPigMode decides in onClick whether senderId is a user or a group. It is set true
            // only for gold pig notices and group messages.
            goldPigMode = false;
            senderId = v2TIMMessage.getSender();
            nickname = v2TIMMessage.getNickName();
            avatarUrl = v2TIMMessage.getFaceUrl();
            String cloudCustomDataStr = v2TIMMessage.getCloudCustomData();
            CloudCustomData customData = null;
            // A parse failure leaves customData null, as with no data.
            if (!TextUtils.isEmpty(cloudCustomDataStr)) {
                try {
                    customData = gson.fromJson(cloudCustomDataStr, CloudCustomData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The branches are checked in order: system chat-up, user chat-up, notice, video-call
            // invite, then a plain message. Each chat-up flag comes either from the message or
            // from the parsed custom data, and a matching string resource is prepended to the
            // text.
            if (message.isChatUp() || (customData != null && TextUtils.equals("1", customData.systemIsChatUp))) {
                updateView(v2TIMMessage.getFaceUrl(), v2TIMMessage.getNickName(), getContext().getString(R.string.system_chatup) + extramsg, time,"");
            } else if (message.isHand() || (customData != null && customData.autoIsChatUp == 1)) {

                updateView(v2TIMMessage.getFaceUrl(), v2TIMMessage.getNickName(), getContext().getString(R.string.user_chatup) + extramsg, time,"");
            } else if (message.isNoticeMsg()) {
                //有公告消息，先展示
                Object extraData = message.getExtraData();
                // Only gold pig notices that carry pigRed produce a banner. Other notice payloads
                // fall through silently, with fields already set for a one-to-one target.
                if (extraData instanceof GoldPigNoticeMessage) {
                    GoldPigNoticeMessage noticeMessage = (GoldPigNoticeMessage) extraData;
                    GoldPigNoticeMessage.PigRedBean pigRed = noticeMessage.pigRed;
                    if (pigRed != null) {
                        // The event is read right after posting, so only values filled in by
                        // subscribers during the post affect the check.
                        GetChatIdEvent chatId = new GetChatIdEvent();
                        org.greenrobot.eventbus.EventBus.getDefault().post(chatId);
                        if (chatId.isFront() && TextUtils.equals(chatId.getChatId(), pigRed.groupId)) {
                            //当前聊天窗口就在群聊页面，无需展示公告消息
                            return;
                        }
                        goldPigMode = true;
                        senderId = pigRed.groupId;
                        nickname = pigRed.groupName;
                        avatarUrl = pigRed.avatar;
                        // pigRed.btnTilte is passed as the action label, so a non-empty one
                        // replaces the time with the button.
                        updateView(pigRed.avatar, pigRed.title, pigRed.desc, time,pigRed.btnTilte);
                    }

                }


            } else if (("邀请你进行视频通话").equals(message.getExtra())) {
                // A video-call invite only vibrates. It never calls updateView, so no banner
                // appears and no hide timer is scheduled.
                if (ConfigService.isOpenVibration(getContext().getApplicationContext())) {
                    //获取音频系统服务
                    AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                    //获取手机的模式
                    int currentRingerMode = audioManager.getRingerMode();
                    //只有在非静音模式下，设置如下震动
                    if (currentRingerMode != AudioManager.RINGER_MODE_SILENT) {
                        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(new long[]{0, 100, 100, 100}, -1);
                    }

                }
            }
            //判断下通知的是否为聊天消息
            else {
                // A plain one-to-one message shows its text unchanged, with no action label.
                updateView(v2TIMMessage.getFaceUrl(), v2TIMMessage.getNickName(), extramsg, time,"");
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception starts once the helper detects a drag, which takes the gesture away from
        // the child click targets.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true for every event keeps the rest of the gesture coming here, so the helper
        // sees it in full.
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The next button only hides the banner. It leaves the fields and the pending timer
        // untouched.
        if(v.getId()==R.id.tv_next){
           setVisibility(GONE);
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
           return;
        }
        if (!goldPigMode) {
            if (replyReward != null) {
                // The expiry is passed as the sum of the reward's replyRewardTime and its valid
                // time.
                RouteNavigator.openC2cChatAward(context,
                                                senderId,
                                                nickname,
                                                avatarUrl,
                                                replyReward.getReplyRewardTime() + (long) replyReward.getRewardValidTime(),
                                                replyReward.getNote(), "notice");
            } else if (callRoomInfo != null) {
                //视频通话
                RouteNavigator.openC2cCallRoomSimple(context, "waiting","notice_float", callRoomInfo);
            } else {
                RouteNavigator.openC2cChatDefault(context, senderId, nickname, avatarUrl, "notice");
            }
        } else {
            // In group mode the route depends on which ID range senderId falls in. Neither of the
            // first two ranges uses chatType or the gold pig data.
            if (IdChecker.isLargeId(senderId)) {
                RouteNavigator.openTemporaryGroupChat(context, senderId, nickname);
            } else if (IdChecker.isSpecialRangeId(senderId)) {
                RouteNavigator.openGroupChatWithFlag(context, senderId, nickname, avatarUrl, false);
            } else {
                //金豆公告
                if (goldPigMessage != null && goldPigMessage.pigRed != null) {
                    GoldPigNoticeMessage.PigRedBean pigRed = goldPigMessage.pigRed;
                    //正常群聊天页面
                    RouteNavigator.openGroupChatWithFlag(context, pigRed.groupId, pigRed.groupName, pigRed.avatar, false);
                } else {
                    // A plain group is opened from a one-element list holding the stored ID, name,
                    // avatar and type, with 0 passed as the first argument.
                    ChatGroupBaseBean chatBaseBean = new ChatGroupBaseBean();
                    chatBaseBean.setGroupId(senderId);
                    chatBaseBean.setName(nickname);
                    chatBaseBean.setFaceUrl(avatarUrl);
                    chatBaseBean.setType(chatType);
                    ArrayList<ChatGroupBaseBean> arrayList = new ArrayList<>();
                    arrayList.add(chatBaseBean);
                    //正常群聊天页面
                    RouteNavigator.openGroupChat(context, 0, arrayList);
                }
            }
        }
        // After routing, the auto-hide is cancelled and the fields are cleared, so a second tap
        // routes with empty values.
        handler.removeCallbacksAndMessages(null);
        if (!pinned) {
            setVisibility(GONE);
        }
        nickname = avatarUrl = chatType = senderId = "";
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
