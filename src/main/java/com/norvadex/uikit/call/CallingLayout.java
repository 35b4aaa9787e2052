/*
 * Runs the overlay UI of a one-to-one voice or video call: it inflates the call layout, binds its
 * controls and passes taps to a CallingListener that the host sets. bindCallRoom must run before
 * most other calls, because it stores the call type, mode and partner that the later visibility
 * and click logic read. It also wires the chat handler, whose events add rows to the income list
 * and play gift animations. Three SDKTimerUtils timers run separate countdowns: a progress bar, a
 * violation notice and a stop-call notice. Each timer lowers a field on every tick and posts the
 * matching UI update back to the view. A delayed runnable hides most controls after a 1000 * 10
 * delay unless there is new activity, and detaching from the window stops the timers, releases the
 * players and disposes the RxBus subscription.
 */
package com.norvadex.uikit.call;

import lib.common.utils.storage.SpCache;
import app.common.util.log.Logger;
import app.conversation.util.DensityUtils;
import app.framework.core.integration.ActivityProvider;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.live.chat.LiveCustomMessageHandler;
import app.chat.message.ChatPresenter;
import app.chat.linkhandler.SvgaGiftPlayer;
import app.ui.model.TextOption;
import app.call.beautyoverlay.LiveRoomManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.ExpressionInfoBean;
import com.norvadex.live.mvp.model.entity.GameListBean;
import com.norvadex.live.mvp.ui.adapter.GameListAdapter;
import com.norvadex.live.mvp.ui.fragment.GiftV2Fragment;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.commonres.bean.CoundownBean;
import com.norvadex.needou.commonres.bean.CustomMsgLinkTextData;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.VapVideoInfo;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.RxBus;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.commonsdk.utils.SDKTimerUtils;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.VapUtil;
import com.norvadex.needou.commonsdk.widget.recylerview.DivItemDecoration;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.uikit.chat.layout.seat.WaveView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgAirdropData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgLinkUtil;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgRedPacketData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.zhangyf.gift.bean.SendGiftBean;
import com.zhangyf.gift.util.RewardLayoutUtil;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Describe 通话 相关 UI
 */
public class CallingLayout extends ConstraintLayout implements View.OnClickListener {

    /**
     * Receives control taps. Most onClick branches check it for null, but the game item click uses
     * it directly, so it must be set through setOnCallingClickListener before a game can be
     * tapped.
     */
    public CallingListener callingListener;
    public ImageView windowIcon;
    public TextView timerText;
    public ImageView endCallIcon;
    public ConstraintLayout callCouponLayout;
    public TextView callCouponText;
    public TextView callCouponDurationText;
    public ImageView callCouponIcon;
    public FrameLayout giftFrame;
    public ImageView cameraOffIcon;
    public ImageView sendGiftIcon;
    public ImageView cameraSwitchIcon;
    public LinearLayout errorSelfLayout;
    public Button retryButton;

    public TextView errorOtherText;
    public SVGAImageView giftSvgaView;
    public SvgaGiftPlayer giftAnimator;
    /**
     * Partner of the call, taken from bindCallRoom. initChat and the gift button both need it, and
     * onDetachedFromWindow clears it.
     */
    public CallRoomInfo.CallUser callUser;
    public Group otherInfoGroup;
    public WaveView waveView;
    public ImageView otherAvatar;
    public TextView otherNicknameText;
    public TextView otherGenderText;
    public TextView otherLocationText;
    public TextView chargeText;

    public RecyclerView messageListView;
    public RecyclerView gameListView;
    public ImageView gameLeftArrow;
    public ImageView gameRightArrow;
    public CallIncomeAdapter incomeAdapter;
    public LinearLayoutManager horizontalLayoutManager;
    public LinearLayoutManager verticalLayoutManager;
    public GameListAdapter gameListAdapter;
    public ConstraintLayout rechargeLayout;
    public TextView rechargeTipsText;
    public TextView rechargeTimerText;
    public TextView rechargeButton;
    public TextView giftDescText;
    public ProgressBar blackProgressBar;
    public ConstraintLayout blackProgressLayout;
    public TextView videoViolationsText;
    public ImageView micIcon;
    public TextView micStatusText;
    public TextView loudspeakerText;
    public TextView cameraStatusText;
    public TextView cameraSwitchText;
    public ImageView loudspeakerIcon;
    public SurfaceView vapSurfaceView;
    /**
     * Plays mp4 gift animations on vapSurfaceView. It is created in onAttachedToWindow and
     * destroyed on detach, so it is null before the first attach.
     */
    public VapUtil vapUtil;
    public RewardLayoutUtil rewardLayoutUtil;

    public FragmentManager fragmentManager;
    public GiftV2Fragment giftFragment;
    public ConstraintLayout callingRootLayout;

    public SDKTimerUtils countdownTimer;
    /**
     * Current progress of the black bar. Each countdown tick subtracts 200 from it. When it is
     * restored from countdownEndTime it holds a difference of System.currentTimeMillis values.
     */
    public long remainingSeconds = 0;
    /**
     * Static, so it outlives this view. Together with countdownEndTime it lets a newly built
     * layout resume a countdown that an earlier instance started. It also becomes the progress bar
     * maximum.
     */
    public static long totalSeconds;

    /**
     * Set to the current time in milliseconds plus the countdown amount. It is static and never
     * cleared here, so initVariable can read it again in a later instance.
     */
    public static long countdownEndTime;
    /**
     * Holds "voice" or "video" by the checks below. bindCallRoom sets it, and onClick,
     * showGiftPanel and setPureModeVisibility call equals on it without a null check.
     */
    public String callType;
    public SDKTimerUtils rechargeTimer;
    public Disposable rxSubscription;
    /**
     * Last non-null list passed to setGameList. The arrow logic shows the right arrow only when it
     * has more than 5 items, and hides both arrows when it is null or empty.
     */
    public List<GameListBean.ListGame> gameList;
    public String callMode;
    public LiveCustomMessageHandler chatPanel;
    /**
     * True while controls are hidden. A tap on the root layout flips it, and pureModeRunnable sets
     * it to true.
     */
    public boolean pureMode = false;
    /**
     * Ticks left on the stop-call notice inside rechargeLayout. When it reaches zero or below,
     * updateStopTip stops its timer and hides that layout.
     */
    public long stopTipSeconds = 0;
    public SDKTimerUtils stopTipTimer;
    /**
     * Ticks left before the violation text is hidden. checkViolationTips acts only when it is
     * exactly zero.
     */
    public long rechargeSeconds = 0;

    public CallingLayout(@NonNull Context context) {
        this(context, null);
    }

    public CallingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CallingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The children must be inflated into this layout before initVariable runs, because every
        // findViewById there reads the inflated tree.
        inflate(context, R.layout.live_call_calling_layout, this);
        initVariable();
    }

    /**
     * Looks up each child view, routes taps to onClick, sets up the income list and game list,
     * then resumes any unfinished countdown, starts the first auto-hide delay and subscribes to
     * the RxBus.
     */
    public final void initVariable() {
        windowIcon = findViewById(R.id.ivWindow);
        timerText = findViewById(R.id.tvTimer);
        endCallIcon = findViewById(R.id.ivClose);
        callCouponLayout = findViewById(R.id.layoutCallCoupon);
        callCouponText = findViewById(R.id.tvCallCouponText);
        callCouponDurationText = findViewById(R.id.tvCallCouponDuration);
        callCouponIcon = findViewById(R.id.ivCallCoupon);
        cameraOffIcon = findViewById(R.id.ivCameraTurnOff);
        sendGiftIcon = findViewById(R.id.ivSendGift);
        cameraSwitchIcon = findViewById(R.id.ivCameraSwitch);
        errorSelfLayout = findViewById(R.id.layoutErrorSelf);
        retryButton = findViewById(R.id.btnRetry);
        errorOtherText = findViewById(R.id.tvErrorOther);
        giftFrame = findViewById(R.id.layoutGroupGift);
        giftSvgaView = findViewById(R.id.svgaImageView);
        vapSurfaceView = findViewById(R.id.fl_vap_contain);
        otherInfoGroup = findViewById(R.id.groupOtherInfo);
        waveView = findViewById(R.id.waveView);
        otherAvatar = findViewById(R.id.ivOtherAvatar);
        otherNicknameText = findViewById(R.id.tvOtherNickname);
        otherGenderText = findViewById(R.id.tvOtherGender);
        otherLocationText = findViewById(R.id.tvOtherLocation);
        chargeText = findViewById(R.id.tvCharge);
        messageListView = findViewById(R.id.messageLayout);
        gameListView = findViewById(R.id.rv_game_list);
        gameLeftArrow = findViewById(R.id.iv_game_left);
        gameRightArrow = findViewById(R.id.iv_game_right);
        rechargeLayout = findViewById(R.id.layoutRecharge);
        rechargeTipsText = findViewById(R.id.tvRechargeTips);
        rechargeTimerText = findViewById(R.id.tvRechargeTimer);
        rechargeButton = findViewById(R.id.tvRecharge);
        giftDescText = findViewById(R.id.tv_gift_in_desc);
        blackProgressBar = findViewById(R.id.progress_black);
        blackProgressLayout = findViewById(R.id.cl_black_progressbar);
        videoViolationsText = findViewById(R.id.tv_video_violations_tips);
        micStatusText = findViewById(R.id.tv_mic);
        micIcon = findViewById(R.id.ivMic);
        loudspeakerIcon = findViewById(R.id.ivLoudspeaker);
        loudspeakerText = findViewById(R.id.tv_loudspeaker);
        cameraStatusText = findViewById(R.id.tv_camera);
        cameraSwitchText = findViewById(R.id.tv_camera_switch);

        callingRootLayout = findViewById(R.id.callingLayout);
        callingRootLayout.setOnClickListener(this);
        windowIcon.setOnClickListener(this);
        endCallIcon.setOnClickListener(this);
        otherAvatar.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        cameraOffIcon.setOnClickListener(this);
        sendGiftIcon.setOnClickListener(this);
        cameraSwitchIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        micIcon.setOnClickListener(this);
        loudspeakerIcon.setOnClickListener(this);
        // Tapping the area behind the gift panel closes the panel through onGiftFrameClick instead
        // of going through onClick.
        giftFrame.setOnClickListener(v -> onGiftFrameClick(v));
        waveView.setRadius(14);
        //设置内圆初始化大小
        waveView.setInitialWidth(106);
        //设置颜色
        waveView.setColor(Color.parseColor("#FFFFFF"));

        // The income list uses the vertical manager that scrollToLatest scrolls later. The
        // horizontal manager belongs to the game list, and the scroll listener casts back to it.
        incomeAdapter = new CallIncomeAdapter();
        messageListView.setHasFixedSize(true);
        messageListView.addItemDecoration(new DivItemDecoration(DensityUtils.dp2px(12f), true));
        verticalLayoutManager = new LinearLayoutManager(getContext());
        horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        messageListView.setLayoutManager(verticalLayoutManager);
        messageListView.setAdapter(incomeAdapter);

        gameListView.addItemDecoration(new HorizontalDivItemDecoration(true, DensityUtils.dp2px(getContext(), 5f)));
        gameListAdapter = new GameListAdapter();
        gameListView.setLayoutManager(horizontalLayoutManager);
        gameListView.setAdapter(gameListAdapter);

        // Optional gift description read from SpCache under sp_gift_in_desc. An empty or missing
        // value hides the text view.
        String giftInKeyword=SpCache.getInstance().getString("sp_gift_in_desc");
        if (TextUtils.isEmpty(giftInKeyword)){
            giftDescText.setVisibility(GONE);
        }else{
            giftDescText.setVisibility(VISIBLE);
            giftDescText.setText(giftInKeyword);
        }

        // Resumes a countdown only if more than 100 remains and a total is known. Example:
        // countdownEndTime is 3000 ahead and totalSeconds is 5000, so the bar gets max 5000 and
        // progress 3000, and fifteen ticks of 200 bring it to zero.
        if (countdownEndTime != 0 && (countdownEndTime - System.currentTimeMillis() > 100) && totalSeconds > 0) {
            remainingSeconds = countdownEndTime - System.currentTimeMillis();
            Logger.d("CallingLayout", "继续倒计时");
            startCountdown();
        }
        // Starts the first auto-hide delay at once, so the controls hide unless a tap or a message
        // arrives first.
        scheduleAutoPureMode();
        // Every object posted on the bus reaches onCountdownEvent. That method ignores any type
        // other than CoundownBean and CustomMsgLinkTextData.
        rxSubscription = RxBus.getInstance().toObservable().subscribe(o -> onCountdownEvent(o));

        // Shows the left and right arrows according to whether the game list sits at its start, at
        // its end or in between.
        gameListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because gameListView is always given horizontalLayoutManager.
                // Both find calls return -1 when no item is fully visible.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                // Example with 8 games: if item 0 is fully visible, the left arrow hides and the
                // right arrow shows because 8 > 5. If item 7 is fully visible, the left arrow
                // shows and the right arrow hides. Otherwise both show.
                if (firstVisibleItemPosition == 0 || lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    // Scrolled to the start
                    if (firstVisibleItemPosition == 0) {
                        gameLeftArrow.setVisibility(GONE);
                        if (getGameList(CallingLayout.this).size() > 5) {
                            gameRightArrow.setVisibility(VISIBLE);
                        }
                        if (gameListView.getVisibility() == GONE) {
                            gameRightArrow.setVisibility(GONE);
                        }
                    } else if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        // Scrolled to the end
                        if (gameListView.getVisibility() == GONE) {
                            gameLeftArrow.setVisibility(GONE);
                        }

                        gameLeftArrow.setVisibility(VISIBLE);
                        gameRightArrow.setVisibility(GONE);
                    }

                } else {
                    // Scrolled somewhere between start and end
                    gameRightArrow.setVisibility(VISIBLE);
                    gameLeftArrow.setVisibility(VISIBLE);
                }

                // A null or empty game list overrides all the choices above and hides both arrows.
                if (getGameList(CallingLayout.this) == null || getGameList(CallingLayout.this).size() == 0) {
                    gameRightArrow.setVisibility(GONE);
                    gameLeftArrow.setVisibility(GONE);
                }
            }
        });
        gameListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Takes the tapped item from the adapter data and hands it to the listener, which
                // is not null-checked here.
                GameListBean.ListGame listGame = (GameListBean.ListGame) adapter.getData().get(position);
                getCallingListener(CallingLayout.this).onGameClick(listGame);
            }
        });
    }

    /**
     * Runs on the view's thread through post from tickCountdown. The long is cast to int for the
     * ProgressBar. Once the value reaches zero or below, the timer stops and the bar hides.
     * Example: at 200 left, one tick gives 0 and the bar is hidden.
     */
    private void updateBlackProgress() {
        if (blackProgressBar != null) {
            Logger.d("CallingLayout", "secondTotal:" + totalSeconds + "------second:" + remainingSeconds + "---当前进度为：" + (int) remainingSeconds);
            blackProgressBar.setProgress((int) remainingSeconds);
        }
        if (remainingSeconds <= 0) {
            pauseCountdown();
            if (blackProgressLayout != null) {
                blackProgressLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Checks only for exact zero. After startRechargeTimer(10), the tenth tick brings the count to
     * 0, which stops the timer and hides the violation text.
     */
    private void checkViolationTips() {
        if (rechargeSeconds == 0) {
            stopRechargeTimer();
            if (videoViolationsText != null) {
                videoViolationsText.setVisibility(GONE);
            }
        }
    }

    /**
     * Handles the two bus event types. A CoundownBean restarts the progress countdown with its
     * value. A CustomMsgLinkTextData shows a violation notice and starts a 10-tick timer that
     * hides it again.
     */
    private void onCountdownEvent(Object obj) throws Exception {
        if (obj != null && obj instanceof CoundownBean) {
            long second = ((CoundownBean) obj).getSecond();

            // A non-positive count ends any running countdown without starting a new one.
            if (second <= 0) {
                pauseCountdown();
                if (blackProgressLayout != null) {
                    blackProgressLayout.setVisibility(GONE);
                }
                return;
            }
            // startCountdown creates a new timer without stopping the old one, so pausing first
            // keeps only one countdown timer alive.
            pauseCountdown();
            remainingSeconds = second;
            totalSeconds = second;
            if (second > 0) {
                // Example: for a second value of 5000, the bar gets max 5000, countdownEndTime
                // becomes now plus 5000, and 25 ticks of 200 bring it to zero.
                countdownEndTime = System.currentTimeMillis() + second;
            }
            Logger.d("CallingLayout", "开始倒计时");
            startCountdown();
        } else if (obj != null && obj instanceof CustomMsgLinkTextData) {
            // Builds the styled notice text from the link data. The null arguments are passed to
            // CustomMsgLinkUtil as they are.
            SpannableString text = CustomMsgLinkUtil.getLinkText(null, (CustomMsgLinkTextData) obj, null);
            if (videoViolationsText != null) {
                videoViolationsText.setText(text);
                videoViolationsText.setVisibility(VISIBLE);
            }

            startRechargeTimer(10);
        }

    }

    /**
     * Stops any earlier violation timer first, so a second notice restarts the count. Example: a
     * new notice at tick 4 sets the count back to 10.
     */
    public void startRechargeTimer(long second) {
        stopRechargeTimer();
        rechargeSeconds = second;
        rechargeTimer = new SDKTimerUtils();
        rechargeTimer.startTimer(() -> tickRecharge());
    }

    /**
     * If no timer is running, this only clears the field. A later startStopTipTimer creates a
     * fresh timer.
     */
    public void stopStopTipTimer() {
        if (stopTipTimer != null) {
            stopTipTimer.stopTimer();
        }
        stopTipTimer = null;
    }

    /**
     * Puts the remaining count, wrapped in a highlight font tag, into the stop-timer string
     * through MessageFormat and Html.fromHtml. Example: with 3 left, the number 3 is rendered in
     * #FFCB44.
     */
    private void updateStopTip() {
        if (rechargeTimerText != null) {
            rechargeTimerText.setText(Html.fromHtml(MessageFormat.format(getContext().getString(R.string.live_call_tips_stop_timer), highlightText(String.valueOf(stopTipSeconds)))));
        }

        if (stopTipSeconds <= 0) {
            stopStopTipTimer();
            if (rechargeLayout != null) {
                rechargeLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Replaces any running stop-call timer, then counts stopTipSeconds down by one per tick until
     * updateStopTip hides the layout.
     */
    public void startStopTipTimer(long second) {
        stopStopTipTimer();
        stopTipSeconds = second;
        stopTipTimer = new SDKTimerUtils();
        stopTipTimer.startTimer(() -> tickStopTip());
    }


    public void stopRechargeTimer() {
        if (rechargeTimer != null) {
            rechargeTimer.stopTimer();
        }
        rechargeTimer = null;
    }

    /**
     * Stores the call type, mode and partner, sets up the chat handler, then fills the coupon
     * text, the partner card for voice calls and the recharge notice according to gender and room
     * ownership.
     */
    public void bindCallRoom(CallRoomInfo callRoomInfo) {
        callType = callRoomInfo.getCallType();
        callMode = callRoomInfo.getCallMode();
        callUser = callRoomInfo.getCallUser();
        initChat();
        // 默认选中
        videoViolationsText.setSelected(true);
        // 内容文本加粗
        timerText.getPaint().setFakeBoldText(true);
        // Zero elapsed time against a zero limit hides the coupon and shows 00:00 until the first
        // real update arrives.
        updateCouponTime(0, "00:00", 0);
        endCallIcon.setImageResource(R.drawable.ic_live_call_voice_end);
        StringBuilder sb = new StringBuilder(getResources().getString(R.string.live_call_experience_tips));
        sb.append("\n");
        if (LoginUserService.getInstance().isSelf(callRoomInfo.getRoomOwnerId())) {
            // The room owner sees the price, with videoMatchCharge taking precedence when
            // positive. Example: videoMatchCharge 0 and charge 20 gives 20. Other users see their
            // income instead.
            sb.append(MessageFormat.format(getResources().getString(R.string.live_call_price), (callRoomInfo.getVideoMatchCharge() > 0 ? callRoomInfo.getVideoMatchCharge() : callRoomInfo.getCharge())));
        } else {
            sb.append(MessageFormat.format(getResources().getString(R.string.live_call_income), callRoomInfo.getIncome()));
        }
        callCouponText.setText(sb.toString());

        // Only voice calls show the partner's avatar, name, age, gender and city. Video calls just
        // switch the coupon icon.
        if (TextUtils.equals(callRoomInfo.getCallType(), "voice")) {
            callCouponIcon.setImageResource(R.drawable.ic_live_call_voice_coupon);

            otherInfoGroup.setVisibility(VISIBLE);
            CallRoomInfo.CallUser callUser = callRoomInfo.getCallUser();
            // A null partner returns here, which also skips the recharge notice and the default
            // stop text at the end.
            if (callUser == null) return;
            GlideUtil.loadRoundImage(callUser.getAvatar(), otherAvatar, DensityUtils.dp2px(getContext(), 12f));
            otherNicknameText.setText(callUser.getNickname());
            otherGenderText.setText(String.valueOf(callUser.getAge()));
            // 性别 2 为女
            if (callUser.getGender() == 2) {
                otherGenderText.setBackgroundResource(R.drawable.bg_call_gender_girl);
                otherGenderText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call_gender_girl, 0, 0, 0);
            } else {
                otherGenderText.setBackgroundResource(R.drawable.bg_call_gender_boy);
                otherGenderText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call_gender_boy, 0, 0, 0);
            }
            if (TextUtils.isEmpty(callUser.getCity())) {
                otherLocationText.setVisibility(GONE);
            } else {
                otherLocationText.setVisibility(VISIBLE);
                otherLocationText.setText(callUser.getCity());

            }

            if (LoginUserService.getInstance().isSelf(callRoomInfo.getRoomOwnerId())) {
                if (callRoomInfo.getCharge() > 0) {
                    chargeText.setVisibility(View.VISIBLE);

                    // A positive new-user price replaces the regular charge. Example:
                    // newUserCharge 5 with charge 20 shows 5.
                    if (callRoomInfo.getNewUserCharge() > 0) {
                        chargeText.setText(MessageFormat.format(getContext().getString(R.string.minute2), callRoomInfo.getNewUserCharge()));
                    } else {
                        chargeText.setText(MessageFormat.format(getContext().getString(R.string.minute2), callRoomInfo.getCharge()));
                    }
                }
            }
        } else {
            callCouponIcon.setImageResource(R.drawable.ic_live_call_video_coupon);
        }

        // The recharge button shows only when this user is male and the partner is female, or when
        // both have the same gender and this user owns the room. In every other case the text
        // names the other side as short of funds.
        if (LoginUserService.getInstance().isMale()) {//如果是男账户
            CallRoomInfo.CallUser callUser = callRoomInfo.getCallUser();
            if (callUser == null) {
                return;
            }
            if (callUser.getGender() == 2) {//对方是女
                rechargeTipsText.setText(R.string.live_call_insufficient_funds);
                rechargeButton.setVisibility(VISIBLE);
            } else {
                if (isSelfUser(callRoomInfo.getRoomOwnerId())) {
                    rechargeTipsText.setText(R.string.live_call_insufficient_funds);
                    rechargeButton.setVisibility(VISIBLE);
                } else {
                    rechargeTipsText.setText(R.string.live_call_other_insufficient_funds);
                    rechargeButton.setVisibility(GONE);
                }
            }
        } else {//如果是女账户
            CallRoomInfo.CallUser callUser = callRoomInfo.getCallUser();
            if (callUser == null) {
                return;
            }
            if (callUser.getGender() == 2) {//对方是女
                if (isSelfUser(callRoomInfo.getRoomOwnerId())) {
                    rechargeTipsText.setText(R.string.live_call_insufficient_funds);
                    rechargeButton.setVisibility(VISIBLE);
                } else {
                    rechargeTipsText.setText(R.string.live_call_other_insufficient_funds);
                    rechargeButton.setVisibility(GONE);
                }
            } else {//男
                rechargeTipsText.setText(R.string.live_call_other_insufficient_funds);
                rechargeButton.setVisibility(GONE);
            }
        }

        // Default stop text showing 60 until onEndTimeUpdated supplies a real count.
        rechargeTimerText.setText(Html.fromHtml(MessageFormat.format(getContext().getString(R.string.live_call_tips_stop_timer), highlightText("60"))));
    }

    public final boolean isSelfUser(String userId) {
        return LoginUserService.getInstance().isSelf(userId);
    }

    /**
     * Does nothing until callUser is set. Otherwise it points the shared LiveCustomMessageHandler
     * at the partner's chat and installs listeners that add income rows and play gift animations.
     * onDetachedFromWindow resets the handler.
     */
    public final void initChat() {
        if (callUser == null) {
            return;
        }

        chatPanel = LiveCustomMessageHandler.getInstance();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(callUser.getUserId());
        chatInfo.setChatName(callUser.getNickname());
        chatInfo.setFaceUrl(callUser.getAvatar());
        chatPanel.setCurrentChatInfo(chatInfo);

        chatPanel.setChatListener(new ChatPresenter.ChatEventListener() {
            @Override
            public void onAirdropReceived(CustomMsgAirdropData airdropData) {

            }

            @Override
            public void onRedPacketReceived(CustomMsgRedPacketData redPacketData) {

            }

            @Override
            public void onGiftReceived(CustomMsgGiftData customMsgGiftData) {
                if (customMsgGiftData == null) return;
                if (!TextUtils.equals(customMsgGiftData.from_account, LoginUserService.getInstance().getId())) {//只展示来自他人的礼物
                    // Blackbox gifts take their id, title and image from the blackbox info. Other
                    // gifts use the gift's own id, name and url. Both branches pass the same fixed
                    // value 5000l.
                    if (TextUtils.equals(customMsgGiftData.from, "blackbox") && customMsgGiftData.getBlackboxInfo() != null) {
                        SendGiftBean sendGiftBean = new SendGiftBean(customMsgGiftData.from_account, customMsgGiftData.getBlackboxInfo().getBlackboxId(),
                                customMsgGiftData.getSenderName(), customMsgGiftData.getBlackboxInfo().getBlackboxTitle(), customMsgGiftData.getBlackboxInfo().getBlackboxImg(), 5000l);
                        sendGiftBean.setTheSendGiftSize(customMsgGiftData.getTheSendGiftSize());
                        // rewardLayoutUtil is created in onAttachedToWindow and used here without
                        // a null check, so gifts must arrive after attach.
                        rewardLayoutUtil.addGift(sendGiftBean);
                    } else {
                        SendGiftBean sendGiftBean = new SendGiftBean(customMsgGiftData.from_account, customMsgGiftData.gift_id,
                                customMsgGiftData.getSenderName(), customMsgGiftData.giftName, customMsgGiftData.url, 5000l);
                        sendGiftBean.setTheSendGiftSize(customMsgGiftData.getTheSendGiftSize());
                        rewardLayoutUtil.addGift(sendGiftBean);
                    }
                }
            }

            @Override
            public void onExpressionSent(ExpressionInfoBean expressionInfoBean) {

            }

            // Plays the sent gift's animation by file type, then, for messages not sent by this
            // user, adds an income row built from the attached user info.
            @Override
            public void onGiftSent(boolean success, CustomMsgGiftData giftData, MessageInfo msg) {
                if (giftData != null) {
                    if (StringUtils.isSvga(giftData.giftSvgaUrl) && getGiftAnimator(CallingLayout.this) != null) {
                        // 给自己播放
                        getGiftAnimator(CallingLayout.this).showGift(giftData);
                    }

                    // nums is parsed as an int. A non-numeric value throws NumberFormatException,
                    // which is caught and skips only this mp4 animation.
                    if (StringUtils.isMp4(giftData.giftSvgaUrl) && vapUtil != null) {
                        String count = giftData.nums;
                        try {
                            int giftCount = Integer.parseInt(count);
                            vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(giftData.giftSvgaUrl), null, giftData.giftSvgaUrl, giftData.giftPlayNum, giftCount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Income rows are added only for messages that isSelf reports as from someone
                // else. No row is added when there is no adapter or no attached info.
                if (msg.isSelf()) {
                    return;
                }
                if (getIncomeAdapter(CallingLayout.this) == null) {
                    return;
                }
                if (TextUtils.isEmpty(msg.getAttachUserInfo())) {
                    return;
                }

                // Gson parses the attached JSON. A null result or an empty giftIncome ends the
                // method without adding a row.
                CustomMsgUserInfo customMsgUserInfo = new Gson().fromJson(msg.getAttachUserInfo(), new TypeToken<CustomMsgUserInfo>() {
                }.getType());
                if(customMsgUserInfo == null) {return;}
                if (TextUtils.isEmpty(customMsgUserInfo.getGiftIncome())) {
                    return;
                }

                // Example: giftIncome "15", giftName "A" and nums "3" give the row text "+15"
                // followed by the jifen string, and the description 收到Ax3.
                String income = "+" + customMsgUserInfo.getGiftIncome() + CallingLayout.this.getContext().getResources().getString(R.string.jifen);
                String desc = "收到" + giftData.giftName + "x" + giftData.nums;
                TextOption textOption = new TextOption();
                textOption.text = income;
                textOption.icon = desc;
                getIncomeAdapter(CallingLayout.this).addItem(textOption);
                scrollToLatest();
                // Any new row cancels the pending auto-hide, shows the controls and starts a fresh
                // delay. The same three steps follow in the two listeners below.
                ThreadUtils.INSTANCE.removeCallbacks(pureModeRunnable);
                setPureModeVisibility(false);
                scheduleAutoPureMode();
            }
        });

        chatPanel.setListener(new LiveCustomMessageHandler.CustomMessageListener() {
            @Override
            public void onLinkText(String str) {
                TextOption textOption = new TextOption();
                textOption.text = str;
                getIncomeAdapter(CallingLayout.this).addItem(textOption);
                scrollToLatest();

                ThreadUtils.INSTANCE.removeCallbacks(pureModeRunnable);
                setPureModeVisibility(false);
                scheduleAutoPureMode();
            }

            @Override
            public void onCallText(String str) {
                TextOption textOption = new TextOption();
                textOption.text = str;

                // Fills the more-than-one-minute string with the audio or video label, chosen by
                // callType, and the call label.
                textOption.icon = MessageFormat.format(getContext().getString(R.string.live_call_more_than_one_munite), getContext().getString(TextUtils.equals(getCallType(CallingLayout.this), "voice") ? R.string.live_audio : R.string.live_video), getContext().getString(R.string.live_call));
                getIncomeAdapter(CallingLayout.this).addItem(textOption);
                scrollToLatest();
                ThreadUtils.INSTANCE.removeCallbacks(pureModeRunnable);
                setPureModeVisibility(false);
                scheduleAutoPureMode();
            }

            @Override
            public void onEndTimeUpdated(long endTime) {
                // Converts a future end time into whole seconds by integer division. Example:
                // 65,400 ms ahead gives 65, which is shown and counted down. A past or zero time
                // hides the layout.
                if (endTime > System.currentTimeMillis() && endTime > 0) {
                    rechargeLayout.setVisibility(VISIBLE);
                    long tmpSecond = (endTime - System.currentTimeMillis()) / 1000;
                    rechargeTimerText.setText(Html.fromHtml(MessageFormat.format(getContext().getString(R.string.live_call_tips_stop_timer), highlightText(CallingLayout.this, String.valueOf(tmpSecond)))));
                    startStopTipTimer(tmpSecond);
                } else {
                    rechargeLayout.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Wraps text in a font tag for Html.fromHtml. Example: "60" becomes <font
     * color="#FFCB44">60</font>.
     */
    public final String highlightText(String text) {
        return "<font color=\"#FFCB44\">" + text + "</font>";
    }

    /**
     * Does not cancel an earlier posting. Callers remove pureModeRunnable first, so only one delay
     * is pending.
     */
    public void scheduleAutoPureMode() {
        ThreadUtils.INSTANCE.runOnUiThread(pureModeRunnable, 1000 * 10);
    }

    /**
     * Has no effect until showGiftPanel has built the fragment.
     */
    private void setGiftArguments(int category, String[] args) {
        if (giftFragment != null) {
            giftFragment.setArguments(category, args);
        }
    }

    public void setOnCallingClickListener(CallingListener onClickListener) {
        callingListener = onClickListener;
    }

    /**
     * Needs a positive totalSeconds. It then shows the bar with max totalSeconds and progress
     * remainingSeconds and starts a timer that calls tickCountdown with arguments 200 and 200.
     * Otherwise it stops and hides the bar.
     */
    public final void startCountdown() {

        if (blackProgressLayout != null && totalSeconds > 0) {
            blackProgressLayout.setVisibility(View.VISIBLE);
            blackProgressBar.setMax((int) (totalSeconds));
            blackProgressBar.setProgress((int) remainingSeconds);
            countdownTimer = new SDKTimerUtils();
            countdownTimer.startTimer(() -> tickCountdown(), 200, 200);
        } else {
            pauseCountdown();
            blackProgressLayout.setVisibility(GONE);
        }
    }

    public final void showCallCoupon() {
        callCouponLayout.setVisibility(VISIBLE);
    }

    public final void hideCallCoupon() {
        callCouponLayout.setVisibility(GONE);
    }

    /**
     * Shows finalText as the call time. It hides the coupon once callDuration reaches the third
     * argument, and otherwise shows the seconds left. Example: 12 and 30 give the experience-time
     * label, a yellow 18 and the seconds unit.
     */
    public void updateCouponTime(long callDuration, String finalText, long bindCallRoom) {
        timerText.setText(finalText);
        if (callDuration >= bindCallRoom) {
            hideCallCoupon();
        } else {
            String[] values = new String[]{getContext().getString(R.string.live_call_experience_time)+" ", String.valueOf(bindCallRoom - callDuration), getContext().getString(R.string.unit_second)};
            int[] colors = new int[]{getResources().getColor(R.color.color_FFFFFF), Color.parseColor("#FFFC00"), Color.parseColor("#FFFC00")};
            // Text sizes for the label, the number and the unit, in the same order as values and
            // colors.
            int[] sizes = new int[]{10, 12, 10};
            SDKTextUtils.setTextStyle(callCouponDurationText, values, colors, sizes);
            showCallCoupon();
        }
    }

    /**
     * A true argument shows the mic-off drawable with 已关闭, and false shows the mic-on drawable
     * with 已开启.
     */
    public void setMicState(boolean enabled) {
        micIcon.setImageResource(enabled ? R.drawable.ic_live_call_mic_off : R.drawable.ic_live_call_mic_on);
        micStatusText.setText(enabled ? "已关闭" : "已开启");
    }

    public void setLoudspeakerState(boolean enabled) {
        loudspeakerIcon.setImageResource(enabled ? R.drawable.ic_live_call_loudspeaker_open : R.drawable.ic_live_call_loudspeaker_off);
        loudspeakerText.setText(enabled ? "已开启" : "已关闭");
    }

    public void setCameraState(boolean enabled) {
        cameraOffIcon.setImageResource(enabled ? R.drawable.ic_live_call_camera_turn_on : R.drawable.ic_live_call_camera_turn_off);
        cameraStatusText.setText(enabled ? "已开启" : "已关闭");
    }

    /**
     * Writes loudspeaker drawables and text into the cameraOffIcon and cameraStatusText slot. In
     * voice calls onClick treats that slot as the loudspeaker toggle.
     */
    public void setLoudspeakerOnState(boolean enabled) {
        cameraOffIcon.setImageResource(enabled ? R.drawable.ic_live_call_loudspeaker_open : R.drawable.ic_live_call_loudspeaker_off);
        cameraStatusText.setText(enabled ? "已开启" : "已关闭");
    }

    public void setCameraFacing(boolean front) {
        cameraSwitchIcon.setImageResource(front ? R.drawable.ic_live_call_camera_on : R.drawable.ic_live_call_camera_off);
        cameraSwitchText.setText(front ? "前置摄像头" : "后置摄像头");
    }

    public void showSpeakerAndCameraControls() {
        cameraSwitchText.setVisibility(VISIBLE);
        cameraSwitchIcon.setVisibility(VISIBLE);
        loudspeakerIcon.setVisibility(VISIBLE);
        loudspeakerText.setVisibility(VISIBLE);
    }

    /**
     * Levels of 5 or more start the wave animation, and lower levels stop it. Example: 4.9 stops
     * it.
     */
    public void updateWaveLevel(float level) {
        if (level >= 5) {
            waveView.startWave();
        } else {
            waveView.stopWave();
        }
    }

    /**
     * The context is cast to Activity for the SVGA player. The player, vapUtil and
     * rewardLayoutUtil are rebuilt on each attach and released in onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        giftAnimator = new SvgaGiftPlayer((Activity) getContext());
        giftAnimator.bindView(giftSvgaView);

        vapUtil = new VapUtil();
        vapUtil.onResume();
        vapUtil.init(vapSurfaceView, vapSurfaceView.getContext());
        rewardLayoutUtil = new RewardLayoutUtil(ActivityProvider.getInstance().getCurrentActivity());
        rewardLayoutUtil.onResume();
    }

    /**
     * Sends each tap to the listener by view id. The gift button and the root layout are handled
     * here without the listener. Every tap, matched or not, is tracked at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivWindow && callingListener != null) {
            callingListener.onWindowClick();
        } else if (id == R.id.ivClose && callingListener != null) {
            callingListener.onCloseClick();
        } else if (id == R.id.ivCameraTurnOff && callingListener != null) {
            // In voice calls the camera-off button acts as the loudspeaker toggle, which matches
            // setLoudspeakerOnState drawing into that button.
            if (callType.equals("video")) {
                callingListener.onCameraOffClick();
            } else {
                callingListener.onLoudspeakerToggle();
            }
        } else if (id == R.id.ivSendGift) {
            if (callUser != null) {
                showGiftPanel(0, callUser.getUserId(), callUser.getNickname(), callUser.getAvatar());
            }
        } else if (id == R.id.ivCameraSwitch && callingListener != null) {
            if (callType.equals("video")) {
                // The facing is read and shown before the listener is told to switch. Voice calls
                // ignore this button.
                setCameraFacing(LiveRoomManager.getInstance().isFrontCamera());
                callingListener.onCameraSwitchClick();
            }
        } else if (id == R.id.btnRetry && callingListener != null) {
            callingListener.onRetry();
        } else if (id == R.id.tvRecharge && callingListener != null) {
            callingListener.onRechargeClick();
        } else if (id == R.id.ivMic && callingListener != null) {
            callingListener.onMicToggle();
        } else if (id == R.id.ivLoudspeaker && callingListener != null) {
            callingListener.onLoudspeakerToggle();
        } else if (id == R.id.callingLayout) {
            ThreadUtils.INSTANCE.removeCallbacks(pureModeRunnable);
            pureMode = !pureMode;
            setPureModeVisibility(pureMode);
            scheduleAutoPureMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Releases the players, resets the shared chat handler, stops all three timers, cancels the
     * auto-hide delay and disposes the bus subscription. The static countdown fields are left as
     * they are, so a later instance can resume the countdown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        callUser = null;
        if (vapUtil != null) {
            vapUtil.onDestory();
        }
        if (rewardLayoutUtil != null) {
            rewardLayoutUtil.onPause();
            rewardLayoutUtil.onDestory();
        }

        if (chatPanel != null) {
            chatPanel.reset();
        }

        // With these cleared, the next showGiftPanel looks up the fragment manager again and
        // builds a new gift fragment.
        fragmentManager = null;
        giftFragment = null;
        verticalLayoutManager = null;
        incomeAdapter = null;
        stopStopTipTimer();
        stopRechargeTimer();
        pauseCountdown();
        ThreadUtils.INSTANCE.removeCallbacks(pureModeRunnable);
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
    }

    /**
     * params must hold the target id, name and face url at indexes 0, 1 and 2. The fragment is
     * built once and reused. Each call shows it and, after a delay, passes type and params to it.
     */
    public void showGiftPanel(int type, String... params) {
        giftFrame.setVisibility(VISIBLE);
        if (fragmentManager == null) {
            fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        if (giftFragment == null) {
            // Source tag sent to the gift page. Voice with c2c_call gives voiceCall, voice with
            // c2c_match gives lorsaFen, video gives videoCall or videoMatch, and any other mode
            // keeps voiceCall.
            String from = "voiceCall";
            if (callType.equals("voice")) {
                if (callMode.equals("c2c_call")) {
                    from = "voiceCall";
                } else if (callMode.equals("c2c_match")) {
                    from = "lorsaFen";
                }
            } else if (callType.equals("video")) {
                if (callMode.equals("c2c_call")) {
                    from = "videoCall";
                } else if (callMode.equals("c2c_match")) {
                    from = "videoMatch";
                }
            }
            // Built through the router path /live/gift_input with dark mode and gift combo
            // switched on.
            giftFragment = (GiftV2Fragment) ChatManagerHolder.getInstance().build("/live/gift_input")
                    .withBoolean("isDarkMode", true)
                    .withBoolean("isOnlyGift", false)
                    .withBoolean("enableGiftCombo", true)
                    .withInt("action", type)
                    .withInt("type", 0)
                    .withString("id", params[0])
                    .withString("name", params[1])
                    .withString("face_url", params[2])
                    .withString("source", from)
                    .navigation(getContext());

            // Shares this view's reward layout with the fragment so both use the same gift
            // display.
            if (rewardLayoutUtil != null) {
                giftFragment.rewardUtil = rewardLayoutUtil;
            }
            giftFragment.setMessageDispatcher(new GiftV2Fragment.MessageDispatcher() {

                @Override
                public void postMessage(MessageInfo msg) {
                    // Plays the gift locally by file type: SVGA through giftAnimator, mp4 through
                    // vapUtil. A non-numeric nums value is caught and skips the mp4 animation.
                    if (getGiftAnimator(CallingLayout.this) != null) {

                        if (msg.getExtraData() != null && msg.getExtraData() instanceof CustomMsgGiftData) {
                            if (StringUtils.isSvga(((CustomMsgGiftData) msg.getExtraData()).giftSvgaUrl)) {
                                getGiftAnimator(CallingLayout.this).showGift((CustomMsgGiftData) msg.getExtraData());
                            }

                            if (StringUtils.isMp4(((CustomMsgGiftData) msg.getExtraData()).giftSvgaUrl)) {
                                String count = ((CustomMsgGiftData) msg.getExtraData()).nums;
                                try {
                                    int giftCount = Integer.parseInt(count);

                                    vapUtil.putAnim(new VapVideoInfo(vapUtil.urlGetFileName(((CustomMsgGiftData) msg.getExtraData()).giftSvgaUrl), null, ((CustomMsgGiftData) msg.getExtraData()).giftSvgaUrl, ((CustomMsgGiftData) msg.getExtraData()).giftPlayNum, giftCount));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }

                @Override
                public void sendMessage(MessageInfo msg) {
                    // Forwards messages from the gift fragment to the shared chat handler when one
                    // is set.
                    if (getChatPanel(CallingLayout.this) != null) {
                        getChatPanel(CallingLayout.this).sendMessage(msg, false, null);
                    }
                }
            });
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Before the first add, any fragment already tagged input_gift is removed, so the
        // container holds a single gift panel.
        if (!giftFragment.isAdded()) {
            GiftV2Fragment prev = (GiftV2Fragment) fragmentManager.findFragmentByTag("input_gift");
            if (prev != null) {
                transaction.remove(prev);
            }

            transaction.add(R.id.layoutGroupGift, giftFragment, "input_gift");
        }

        transaction.show(giftFragment).commit();

        // commit() is asynchronous, so the arguments are applied 200 ms later through postDelayed
        // instead of right after the transaction.
        postDelayed(() -> setGiftArguments(type, params), 200);
    }

    /**
     * Static accessors used by the anonymous listeners above to read this view's fields.
     */
    public static SvgaGiftPlayer getGiftAnimator(CallingLayout callingLayout) {
        return callingLayout.giftAnimator;
    }

    public static CallingListener getCallingListener(CallingLayout callingLayout) {
        return callingLayout.callingListener;
    }

    public static VapUtil getVapUtil(CallingLayout callingLayout) {
        return callingLayout.vapUtil;
    }

    public static LiveCustomMessageHandler getChatPanel(CallingLayout callingLayout) {
        return callingLayout.chatPanel;
    }

    public static CallIncomeAdapter getIncomeAdapter(CallingLayout callingLayout) {
        return callingLayout.incomeAdapter;
    }

    public static String getCallType(CallingLayout callingLayout) {
        return callingLayout.callType;
    }

    public static List getGameList(CallingLayout callingLayout) {
        return callingLayout.gameList;
    }

    public static String highlightText(CallingLayout callingLayout, String text) {
        return callingLayout.highlightText(text);
    }

    /**
     * Callbacks the host implements for the call controls and for game item taps.
     */
    public interface CallingListener {
        void onWindowClick();

        void onCloseClick();

        void onCameraOffClick();

        void onCameraSwitchClick();

        void onRetry();

        void onRechargeClick();

        void onMicToggle();

        void onLoudspeakerToggle();

        void onGameClick(GameListBean.ListGame listGame);
    }

    /**
     * Hides the container and, when the fragment is visible and added, hides it using the cached
     * or the activity's fragment manager. The panel is reset whenever the fragment exists.
     */
    public void hideGiftPanel() {
        giftFrame.setVisibility(GONE);
        if (giftFragment != null && giftFragment.isVisible()) {
            if (giftFragment.isAdded()) {

                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().hide(giftFragment).commit();
                } else {
                    ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().hide(giftFragment).commit();
                }
            }
        }
        if (giftFragment != null) {
            giftFragment.resetGiftPanel();
        }
    }

    /**
     * Aligns the newest income row with the top of the list. Example: with 3 rows it scrolls to
     * position 2 at offset 0. It does nothing with no rows or after detach.
     */
    public void scrollToLatest() {
        if (verticalLayoutManager != null) {
            if (incomeAdapter != null && incomeAdapter.getItemCount() > 0) {
                verticalLayoutManager.scrollToPositionWithOffset(incomeAdapter.getItemCount() - 1, 0);
            }
        }
    }

    /**
     * Clearing the field lets startCountdown create a fresh timer next time.
     */
    public void pauseCountdown() {
        Logger.d("CallingLayout", "暂停倒计时");
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
        }
        countdownTimer = null;
    }

    /**
     * Each tick lowers the count by 200 and posts the bar update to the view's queue.
     */
    private void tickCountdown() {
        remainingSeconds -= 200;
        post(() -> updateBlackProgress());
    }

    /**
     * Lowers the violation count by one and posts the zero check.
     */
    private void tickRecharge() {
        rechargeSeconds -= 1;
        post(() -> checkViolationTips());
    }

    /**
     * Lowers the stop-call count by one and posts the text update and zero check.
     */
    private void tickStopTip() {
        stopTipSeconds -= 1;
        post(() -> updateStopTip());
    }

    /**
     * Fires after the delay set by scheduleAutoPureMode and hides the controls.
     */
    public Runnable pureModeRunnable = new Runnable() {
        @Override
        public void run() {
            pureMode = true;
            setPureModeVisibility(true);
        }
    };

    /**
     * Hides or restores the controls. Video calls also hide the camera-switch and loudspeaker
     * controls, while voice calls leave them as they are. When restoring, the game arrows are set
     * from the scroll position. callType must already be set.
     */
    public void setPureModeVisibility(boolean pureMode) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) gameListView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        if (callType.equals("video")) {
            if (pureMode) {
                messageListView.setVisibility(GONE);
                cameraSwitchText.setVisibility(GONE);
                cameraSwitchIcon.setVisibility(GONE);
                gameListView.setVisibility(GONE);
                gameLeftArrow.setVisibility(GONE);
                gameRightArrow.setVisibility(GONE);
                cameraOffIcon.setVisibility(GONE);
                cameraStatusText.setVisibility(GONE);
                micIcon.setVisibility(GONE);
                micStatusText.setVisibility(GONE);
                loudspeakerIcon.setVisibility(GONE);
                loudspeakerText.setVisibility(GONE);
                windowIcon.setVisibility(GONE);
                // In pure mode the call timer stays visible only for users who are not male.
                if (LoginUserService.getInstance().isMale()) {
                    timerText.setVisibility(GONE);
                } else {
                    timerText.setVisibility(VISIBLE);
                }
                endCallIcon.setVisibility(GONE);
            } else {
                messageListView.setVisibility(VISIBLE);
                cameraSwitchText.setVisibility(VISIBLE);
                cameraSwitchIcon.setVisibility(VISIBLE);
                cameraOffIcon.setVisibility(VISIBLE);
                cameraStatusText.setVisibility(VISIBLE);
                micIcon.setVisibility(VISIBLE);
                micStatusText.setVisibility(VISIBLE);
                loudspeakerIcon.setVisibility(VISIBLE);
                loudspeakerText.setVisibility(VISIBLE);
                windowIcon.setVisibility(VISIBLE);
                timerText.setVisibility(VISIBLE);
                endCallIcon.setVisibility(VISIBLE);
                gameListView.setVisibility(VISIBLE);

                // Uses the same arrow rules as the scroll listener. Example: with 8 games and item
                // 0 fully visible, the left arrow hides and the right arrow shows.
                if (firstVisibleItemPosition == 0 || lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    // Scrolled to the start
                    if (firstVisibleItemPosition == 0) {
                        gameLeftArrow.setVisibility(GONE);
                        if (gameList != null && gameList.size() > 5) {
                            gameRightArrow.setVisibility(VISIBLE);
                        }
                    } else if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        // Scrolled to the end
                        gameLeftArrow.setVisibility(VISIBLE);
                        gameRightArrow.setVisibility(GONE);
                    }

                } else {
                    // Scrolled somewhere between start and end
                    gameRightArrow.setVisibility(VISIBLE);
                    gameLeftArrow.setVisibility(VISIBLE);
                }
            }
        } else {
            if (pureMode) {
                messageListView.setVisibility(GONE);
                cameraOffIcon.setVisibility(GONE);
                cameraStatusText.setVisibility(GONE);
                gameRightArrow.setVisibility(GONE);
                gameLeftArrow.setVisibility(GONE);
                gameListView.setVisibility(GONE);
                micIcon.setVisibility(GONE);
                micStatusText.setVisibility(GONE);
                windowIcon.setVisibility(GONE);
                if (LoginUserService.getInstance().isMale()) {
                    timerText.setVisibility(GONE);
                } else {
                    timerText.setVisibility(VISIBLE);
                }
                endCallIcon.setVisibility(GONE);
            } else {
                messageListView.setVisibility(VISIBLE);
                cameraOffIcon.setVisibility(VISIBLE);
                cameraStatusText.setVisibility(VISIBLE);
                micIcon.setVisibility(VISIBLE);
                micStatusText.setVisibility(VISIBLE);
                windowIcon.setVisibility(VISIBLE);
                timerText.setVisibility(VISIBLE);
                endCallIcon.setVisibility(VISIBLE);
                gameListView.setVisibility(VISIBLE);

                if (firstVisibleItemPosition == 0 || lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    // Scrolled to the start
                    if (firstVisibleItemPosition == 0) {
                        gameLeftArrow.setVisibility(GONE);
                        if (gameList != null && gameList.size() > 5) {
                            gameRightArrow.setVisibility(VISIBLE);
                        }
                    } else if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        // Scrolled to the end
                        gameLeftArrow.setVisibility(VISIBLE);
                        gameRightArrow.setVisibility(GONE);
                    }

                } else {
                    // Scrolled somewhere between start and end
                    gameRightArrow.setVisibility(VISIBLE);
                    gameLeftArrow.setVisibility(VISIBLE);
                }
            }
        }


        // No games hides both arrows whatever the branches above chose.
        if (gameList == null || gameList.size() == 0) {
            gameRightArrow.setVisibility(GONE);
            gameLeftArrow.setVisibility(GONE);
        }
    }

    /**
     * Closes the gift panel on a background tap and records the tap for tracking.
     */
    @SensorsDataInstrumented
    private void onGiftFrameClick(View v) {
        hideGiftPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null list is ignored and the previous games stay. Otherwise the adapter gets the new data,
     * and the right arrow shows only for more than 5 games. Example: 6 games show it and 5 do not.
     */
    public void setGameList(List<GameListBean.ListGame> resData) {
        if (resData != null) {
            gameList = resData;
            gameListAdapter.setNewData(resData);
            if (resData.size() > 5) {
                gameRightArrow.setVisibility(VISIBLE);
            } else {
                gameRightArrow.setVisibility(GONE);
            }
        }
    }
}
