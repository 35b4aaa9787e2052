/*
 * Shows a red packet as a full-window activity. The layout and text come from Intent extras.
 * initData binds views, then fills them from those extras and wires the click handlers. Opening
 * the packet either asks MessagePresenter.lotteryByChat2 for the amount or flips straight to the
 * open state. onResult then fills goldView and flips the packet when a JsonObject holding golds
 * arrives. Male users with a "chat" packet get a gift card from a ViewStub instead. Closing goes
 * through onCloseClick, which may first route female users to a guide. finish() reopens the main
 * screen when needed, and onDestroy posts follow-up events keyed by redPacketType.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.network.ApiConfig;
import app.ui.dialog.loading.LoadingDialogHelper;
import app.ui.voice.SingleClickListener;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.jsbridge.RouteNavigator;
import app.jsbridge.SchemeDispatcher;
import app.chat.linkhandler.FilteredMessageNoticeManager;
import app.chat.linkhandler.MessageNoticeManager;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IPresenter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.GetChatIdEvent;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.GiftPanelShowEvent;
import com.norvadex.needou.message.mvp.model.entity.SendGiftEvent;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.norvadex.needou.message.mvp.ui.popup.WebPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

//领取红包
@Route(path = "/message/red_packet")
public class RedPacketActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * initViews, onReceiveGoldClick and onInviteClick compare against this constant. onCloseClick
     * and onDestroy compare against the literal "register", so renaming this value does not change
     * those checks.
     */
    public final String registerType = "register";
    public FrameLayout rootLayout;
    public Button sendGiftButton;
    public ImageView closeImageView;
    public LinearLayout openStateLayout;
    public LinearLayout closeStateLayout;
    public ImageView receiveImageView;
    public ImageView openImageView;
    public TextView textView;
    public Button receiveGoldButton;
    public TextView goldTipsView;
    public TextView inviteView;
    public TextView goldView;
    public TextView unitView;
    public TextView priceView;
    public TextView purposeView;
    public ViewStub chatRewardStub;
    public ViewStub chatGuideStub;


    /**
     * Bound only after chatRewardStub is inflated in the male "chat" branch of initListener, and
     * null otherwise. playGiftAnimation uses giftPhotoView being non-null as its guard.
     */
    public TextView giftNameView;
    public TextView titleView;
    public TextView contentView;
    public ImageView giftPhotoView;
    public ImageButton cancelButton;

    /**
     * A non-empty userId makes the open button ask the presenter for the amount. A null or empty
     * userId flips the packet locally.
     */
    @Autowired(name = "user_id")
    public String userId;
    @Autowired(name = "text")
    public String text;
    @Autowired(name = "gold")
    public String gold;
    @Autowired(name = "purpose")
    public String purpose;
    @Autowired(name = "unit")
    public String unit;
    /**
     * Chooses most branches in this class. It is compared against "subsidy", "register", "chat",
     * "2", "3", "firstReply", "realCertification", "CommonLanguage" and the profile types in
     * onDestroy.
     */
    @Autowired(name = "redPacketType")
    public String redPacketType;
    @Autowired(name = "priceNote")
    public String priceNote;
    @Autowired(name = "backgroundImg")
    public String backgroundImg;
    @Autowired(name = "link")
    public String link;
    /**
     * Stays 0 when the extra is missing. Any value above 0 selects the pay-order layout.
     */
    @Autowired(name = "payOrderId")
    public int payOrderId;
    /**
     * Set by the first close on the non-male path, so the guide routing in onCloseClick runs at
     * most once per activity.
     */
    public boolean handled = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_red_packet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // An outside tap does not finish the activity, so it cannot skip the guide routing in
        // onCloseClick.
        setFinishOnTouchOutside(false);
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // initViews must run first, because initListener sets text and listeners on the views that
        // initViews binds.
        initViews();
        initListener();

        //补贴类红包，隐藏聊天计时器
        if (TextUtils.equals(redPacketType, "subsidy")) {
            // Posted on the simple EventBus with an empty payload under the tag
            // "event_hide_chat_timer".
            EventBus.getDefault().post("", "event_hide_chat_timer");
        }
    }

    public final void initViews() {
        receiveGoldButton = this.findViewById(R.id.btn_receive_gold);
        closeStateLayout = this.findViewById(R.id.linear_close_state);
        openImageView = this.findViewById(R.id.iv_red_packet_open);
        textView = this.findViewById(R.id.tv_red_packet_text);
        goldTipsView = this.findViewById(R.id.tv_red_packet_gold_tips);
        receiveImageView = this.findViewById(R.id.iv_receive);
        inviteView = this.findViewById(R.id.tv_invite);
        openStateLayout = this.findViewById(R.id.linear_open_state);
        goldView = this.findViewById(R.id.tv_red_packet_gold);
        unitView = this.findViewById(R.id.tv_red_packet_unit);
        priceView = this.findViewById(R.id.tv_red_packet_price);
        purposeView = this.findViewById(R.id.tv_red_packet_purpose);
        chatRewardStub = this.findViewById(R.id.vs_chat_reward);
        chatGuideStub = this.findViewById(R.id.vs_chat_guide);
        closeImageView = this.findViewById(R.id.iv_red_packet_close);
        // A pay-order packet loads backgroundImg into receiveImageView and keeps it visible.
        // flipViews shows it once the packet opens.
        if (payOrderId > 0) {
            GlideUtil.load(receiveImageView, backgroundImg);
            inviteView.setText(R.string.receive_more_gold);
        } else {
            // Male users on any non-"register" packet get the chat-VIP background with no button
            // text. Everyone else gets the plain receive button. Both non-pay branches hide
            // receiveImageView.
            if (LoginUserService.getInstance().isMale() && !TextUtils.equals(redPacketType, registerType)) {
                receiveGoldButton.setBackgroundResource(R.drawable.ic_redpacket_chatvip);
                receiveGoldButton.setText("");
                inviteView.setText(R.string.receive_more_gold);
                //for male
                receiveImageView.setVisibility(View.GONE);
            } else {
                receiveGoldButton.setBackgroundResource(R.drawable.shape_btn_receive);
                receiveGoldButton.setText(R.string.receive_more_gold);
                inviteView.setText(R.string.invite_friends);
                receiveImageView.setVisibility(View.GONE);
            }
        }
        // Hidden in every branch, and flipViews sets it INVISIBLE again at the end of the flip.
        inviteView.setVisibility(View.INVISIBLE);
    }

    public final void initListener() {
        final Intent intent = getIntent();
        // A null unit becomes "", so MessageFormat below never prints "null" and unit.equals
        // cannot throw.
        if (TextUtils.isEmpty(unit)) {
            unit = "";
        }
        textView.setText(text);
        if (!TextUtils.isEmpty(gold)) {
            // "¥" goes before the amount and any other unit goes after it. For example, gold "5"
            // with unit "¥" gives "获得¥5", and unit "金币" gives "获得5金币".
            if (!TextUtils.isEmpty(unit) && unit.equals("¥")) {
                goldTipsView.setText(MessageFormat.format("获得{0}{1}", unit, gold));
            } else {
                goldTipsView.setText(MessageFormat.format("获得{0}{1}", gold, unit));
            }
            goldView.setText(gold);
        }
        purposeView.setText(purpose);
        unitView.setText(unit);
        // Without a priceNote, priceView keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(priceNote)) {
            priceView.setText(priceNote);
        }
        // Type "2" opens link as a web page. Any other type hands link and payOrderId, as a
        // string, to SchemeDispatcher, and type "3" saves a pay log first. Every path finishes the
        // activity afterwards.
        receiveImageView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (TextUtils.equals(redPacketType, "2")) {
                    //链接
                    RouteNavigator.openWebPage(RedPacketActivity.this, link, "");
                } else {
                    if (TextUtils.equals(redPacketType, "3")) {//支付订单
                        ((MessagePresenter) getMessagePresenter(RedPacketActivity.this)).savePayLog2();
                    }
                    SchemeDispatcher.dispatch(RedPacketActivity.this, link, String.valueOf(payOrderId), "");
                }
                finish();
            }
        });
        inviteView.setOnClickListener(this::onInviteClick);
        receiveGoldButton.setOnClickListener(this::onReceiveGoldClick);
        openImageView.setOnClickListener(this::onRedPacketOpenClick);

        // Goes through the static helper so that closeImageView is the view onCloseClick uses for
        // its delayed posts.
        closeImageView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                handleCloseClick(RedPacketActivity.this, getCloseImageView(RedPacketActivity.this));
            }
        });

        //男用户收到聊天红包
        if (TextUtils.equals(redPacketType, "chat") && LoginUserService.getInstance().isMale()) {
            // The stub must be inflated before the findViewById calls below, because those ids
            // exist only in the stub's layout.
            chatRewardStub.inflate();

            rootLayout = findViewById(R.id.fl_root);
            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);
            giftPhotoView = findViewById(R.id.iv_gift_photo);
            giftNameView = findViewById(R.id.tv_gift_name);
            sendGiftButton = findViewById(R.id.btn_send_gift);
            cancelButton = findViewById(R.id.bt_cancel);

            // When the send button is visible, cancel plays the gift fly-out animation, which ends
            // by opening the gift panel. Otherwise it just finishes.
            cancelButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (getSendGiftButton(RedPacketActivity.this).getVisibility() == View.VISIBLE) {
                        runGiftAnimation(RedPacketActivity.this);
                    } else {
                        finish();
                    }
                }
            });
            // The gift details come straight from the Intent extras, not from the injected fields.
            final String giftName = intent.getStringExtra("giftName");
            intent.getStringExtra("giftId");
            final String giftImg = intent.getStringExtra("giftImg");

            // Hides both packet states and the close button, so only the gift card shows.
            openStateLayout.setVisibility(View.INVISIBLE);
            closeStateLayout.setVisibility(View.INVISIBLE);
            closeImageView.setVisibility(View.GONE);
            GetChatIdEvent getChatIdEvent = new GetChatIdEvent();
            // The chat id is read back right after the post. It is therefore set only if a
            // subscriber filled the event during this post call.
            org.greenrobot.eventbus.EventBus.getDefault().post(getChatIdEvent);
            final String chatID = getChatIdEvent.getChatId();
            //判断是开始聊天前  通过判断chatId
            if (TextUtils.isEmpty(chatID)) {
                sendGiftButton.setVisibility(View.INVISIBLE);
            } else {
                sendGiftButton.setVisibility(View.VISIBLE);
            }
            titleView.setText(R.string.redPacket_chat);
            contentView.setText(R.string.redPacket_content);
            sendGiftButton.setText(R.string.redPacket_btn);

            //设置gift信息
            giftNameView.setText(giftName + "x" + intent.getStringExtra("giftNum"));
            GlideUtil.load(giftPhotoView, giftImg);

            //事件
            if (!getChatIdEvent.isGroup()) {
                sendGiftButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // With no backpackId the gift panel opens in mode 3. Otherwise a
                        // SendGiftEvent built from the extras and the captured chatID is posted.
                        // Both paths then finish.
                        if (TextUtils.isEmpty(intent.getStringExtra("backpackId"))) {//赠送
                            EventBus.getDefault().post(new GiftPanelShowEvent(3), "GiftPanelShowEvent");
                        } else {//发送
                            EventBus.getDefault().post(new SendGiftEvent(
                                    chatID,
                                    intent.getStringExtra("giftId"),
                                    intent.getStringExtra("giftImg"),
                                    intent.getStringExtra("giftGolds"),
                                    intent.getStringExtra("giftName"),
                                    intent.getStringExtra("giftSvga"),
                                    intent.getStringExtra("giftNum"),
                                    intent.getStringExtra("backpackId")
                            ), "SendGiftEvent");
                        }
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Static bridge that lets the anonymous listener above reach the instance method.
     */
    public static void handleCloseClick(RedPacketActivity redPacketActivity, View view) {
        redPacketActivity.onCloseClick(view);
    }

    public final void onCloseClick(View view) {
        // Only non-male users on their first close get a type-specific follow-up. Male users, and
        // any second close, finish straight away.
        if (!LoginUserService.getInstance().isMale() && !handled) {//女用户点击关闭按钮，弹出相应的引导弹窗
            if (TextUtils.equals(redPacketType, "register")) {
                // This activity closes immediately, so the runnable uses AppManager's current
                // activity when it runs 3000 ms later. It opens main tab 3,1 and posts guide code
                // 1.
                view.postDelayed(() -> {
                    RouteNavigator.openMainTab(AppManager.getAppManager().getCurrentActivity(), 3, 1);
                    EventBus.getDefault().post(1, "event_show_guide_dialog");
                }, 3000);
                closeActivity();
            } else if (TextUtils.equals(redPacketType, "firstReply")) {
                // After 100 ms, opens main tab 3,1, posts guide code 2, then closes.
                view.postDelayed(() -> showFirstReplyGuide(), 100);
            } else if (TextUtils.equals(redPacketType, "realCertification")) {
                // Same as firstReply, but posts guide code 5.
                view.postDelayed(() -> showRealCertificationGuide(), 100);
            } else if (TextUtils.equals(redPacketType, "CommonLanguage")) {
                // Posts guide code 6 right away and closes 100 ms later.
                EventBus.getDefault().post(6, "event_show_guide_dialog");
                view.postDelayed(() -> dismissCommonLanguageGuide(), 100);
            } else {
                closeActivity();
            }
            // Set for every non-male branch, including the plain close.
            handled = true;
        } else {
            closeActivity();
        }
    }

    private void showFirstReplyGuide() {
        RouteNavigator.openMainTab(this, 3, 1);
        EventBus.getDefault().post(2, "event_show_guide_dialog");
        closeActivity();
    }

    private void showRealCertificationGuide() {
        RouteNavigator.openMainTab(this, 3, 1);
        EventBus.getDefault().post(5, "event_show_guide_dialog");
        closeActivity();
    }

    private void dismissCommonLanguageGuide() {
        closeActivity();
    }

    @Override
    public void onResult(int code, Object data) {

        // Only code 0 with a "golds" key changes anything. Then the amount is shown, the packet
        // flips open and userId is posted under "lotteryByChat". Any other code or payload leaves
        // the packet closed. data must be a JsonObject for this cast.
        if (code == 0) {
            JsonObject jsonObject = (JsonObject) data;
            if (jsonObject.has("golds")) {
                String golds = jsonObject.get("golds").getAsString();
                goldView.setText(golds);
                flipViews(closeStateLayout, openStateLayout);

                //领取红包，更新金币数量
                EventBus.getDefault().post(userId, "lotteryByChat");
            }
        }
    }

    @SensorsDataInstrumented
    private void onReceiveGoldClick(View view) {
        // Male users on a non-"register" packet get a chat-VIP web popup that closes on an outside
        // tap. Everyone else closes after 500 ms.
        if (LoginUserService.getInstance().isMale() && !TextUtils.equals(redPacketType, registerType)) {
            WebPopup webPopup = new WebPopup(RedPacketActivity.this, ApiConfig.AgreementLinks.CHAT_VIP_URL + "?isDialog=1", 0.6f);
            webPopup.setOutSideDismiss(true);
            webPopup.showPopupWindow();
        } else {
            view.postDelayed(() -> closeWithDelay(), 500);
        }
        // Reports the click to the Sensors Data auto-track helper after the handler's own work.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void closeWithDelay() {
        closeActivity();
    }

    @SensorsDataInstrumented
    private void onInviteClick(View view) {
        // This is the reverse of onReceiveGoldClick. Male users on a non-"register" packet close
        // after 500 ms, and others open the invite page with the mine_invite_get_gold title.
        if (LoginUserService.getInstance().isMale() && !TextUtils.equals(redPacketType, registerType)) {
            view.postDelayed(this::closeDelayed, 500);
        } else {
            RouteNavigator.openWebPage(RedPacketActivity.this, ApiConfig.AgreementLinks.INVITE_URL, getResString(R.string.mine_invite_get_gold));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRedPacketOpenClick(View view) {
        // With a userId the amount comes from the server, and onResult does the flip. Without one,
        // the packet flips at once and goldView keeps the gold extra. A null presenter means
        // nothing happens.
        if (!TextUtils.isEmpty(userId)) {
            if (presenter != null) {
                presenter.lotteryByChat2(0, userId);
            }
        } else {
            flipViews(closeStateLayout, openStateLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs two halves in sequence, 300 ms each, 600 ms in total. fromView turns 0→-90° on Y while
     * shrinking to 0.5. Then toView turns 90→0° while growing back to 1.
     */
    public final void flipViews(final View fromView, View toView) {
        ObjectAnimator scaleDown1 = ObjectAnimator.ofPropertyValuesHolder(fromView, PropertyValuesHolder.ofFloat("rotationY", 0f, -90f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f));

        ObjectAnimator scaleDown2 = ObjectAnimator.ofPropertyValuesHolder(toView, PropertyValuesHolder.ofFloat("rotationY", 90f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));

        scaleDown1.setInterpolator(new LinearInterpolator());
        scaleDown2.setInterpolator(new LinearInterpolator());
        scaleDown1.setDuration(300);
        scaleDown2.setDuration(300);

        scaleDown1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs between the halves. It reveals the action for this packet kind, swaps
                // fromView and toView visibility, and restores fromView's scale to 1 (its rotation
                // stays at -90°).
                if (payOrderId > 0) {
                    getReceiveImageView(RedPacketActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getReceiveGoldButton(RedPacketActivity.this).setVisibility(View.VISIBLE);
                }
                getInviteView(RedPacketActivity.this).setVisibility(View.INVISIBLE);
                fromView.setVisibility(View.INVISIBLE);
                toView.setVisibility(View.VISIBLE);
                fromView.setScaleX(1);
                fromView.setScaleY(1);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleDown1).before(scaleDown2);
        animatorSet.start();

    }

    public final void playGiftAnimation() {
        // giftPhotoView is non-null only after chatRewardStub was inflated, so any other packet
        // skips the animation.
        if (giftPhotoView != null) {
            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);
            giftPhotoView = findViewById(R.id.iv_gift_photo);
            giftNameView = findViewById(R.id.tv_gift_name);
            sendGiftButton = findViewById(R.id.btn_send_gift);
            cancelButton = findViewById(R.id.bt_cancel);
            ImageView bgImg = findViewById(R.id.iv_bg);

            //弹窗淡出
            ObjectAnimator scaleBtnCancel = ObjectAnimator.ofFloat(titleView, "alpha", 1, 0);
            ObjectAnimator scaletitleView = ObjectAnimator.ofFloat(contentView, "alpha", 1, 0);
            ObjectAnimator scalegiftNameView = ObjectAnimator.ofFloat(giftNameView, "alpha", 1, 0);
            ObjectAnimator scalesendGiftButton = ObjectAnimator.ofFloat(sendGiftButton, "alpha", 1, 0);
            ObjectAnimator scalecancelButton = ObjectAnimator.ofFloat(cancelButton, "alpha", 1, 0);
            ObjectAnimator scalebgImg = ObjectAnimator.ofFloat(bgImg, "alpha", 1, 0);
            AnimatorSet scaletoHide = new AnimatorSet();
            scaletoHide.play(scaleBtnCancel).with(scaletitleView).with(scalegiftNameView)
                    .with(scalesendGiftButton).with(scalecancelButton)
                    .with(scalebgImg);
            scaletoHide.setDuration(500);
            scaletoHide.start();


            app.conversation.util.DensityUtils.getScreenHeight(this.getApplicationContext());
            app.conversation.util.DensityUtils.getScreenWidth(this.getApplicationContext());
            //礼物动画
            ObjectAnimator scaleImgX = ObjectAnimator.ofFloat(giftPhotoView, "translationX", 0, 0, 100, 200, 200);
            ObjectAnimator scaleImgY = ObjectAnimator.ofFloat(giftPhotoView, "translationY", 0, -200,
                    app.conversation.util.DensityUtils.getScreenHeight(this.getApplicationContext()) / 4.0f,
                    app.conversation.util.DensityUtils.getScreenHeight(this.getApplicationContext()) / 2.0f,
                    app.conversation.util.DensityUtils.getScreenHeight(this.getApplicationContext()) / 2.0f);
            ObjectAnimator scaleScaleX = ObjectAnimator.ofFloat(giftPhotoView, "scaleX", 1.0f, 1.2f, 1f, 0, 0);
            ObjectAnimator scaleScaleY = ObjectAnimator.ofFloat(giftPhotoView, "scaleY", 1.0f, 1.2f, 1f, 0, 0);
            AnimatorSet scaleIn = new AnimatorSet();
            scaleIn.play(scaleImgX).with(scaleImgY)
                    .with(scaleScaleX).with(scaleScaleY);
            scaleIn.setDuration(1000);
            scaleIn.setInterpolator(new LinearInterpolator());
            scaleIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //送礼物
                    EventBus.getDefault().post(new GiftPanelShowEvent(3), "GiftPanelShowEvent");
                    RedPacketActivity.this.finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            scaleIn.start();
        }
    }

    private void closeDelayed() {
        closeActivity();
    }

    @Override
    public void showProgress() {
        // The progress calls use LoadingDialogHelper directly, while the dialog, toast and string
        // overrides below delegate to the base class.
        LoadingDialogHelper.show(this);
    }

    @Override
    public void hideProgress() {
        LoadingDialogHelper.dismiss(this);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean success) {
        super.showTipDialog(success);
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void closeActivity() {
        // Every close path ends in finish() below, so each one runs the main-screen check.
        finish();
    }

    @Override
    public void finish() {
        // After finishing, an auto-login session opens the main screen with 0 when AppManager
        // reports no live MainActivity. If that class cannot be found, the exception is printed
        // and nothing opens.
        super.finish();
        if (LoginUserService.getInstance().isAutoLogin()) {
            Class<?> c;
            try {
                c = Class.forName("com.norvadex.needou.mvp.ui.activity.MainActivity");
                if (!AppManager.getAppManager().activityClassIsLive(c)) {
                    RouteNavigator.openMain(this, 0);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These static accessors let the anonymous listeners above reach this instance's members.
     */
    public static void runGiftAnimation(RedPacketActivity redPacketActivity) {
        redPacketActivity.playGiftAnimation();
    }

    public static ImageView getReceiveImageView(RedPacketActivity redPacketActivity) {
        return redPacketActivity.receiveImageView;
    }

    public static Button getReceiveGoldButton(RedPacketActivity redPacketActivity) {
        return redPacketActivity.receiveGoldButton;
    }

    public static Button getSendGiftButton(RedPacketActivity redPacketActivity) {
        return redPacketActivity.sendGiftButton;
    }

    public static TextView getInviteView(RedPacketActivity redPacketActivity) {
        return redPacketActivity.inviteView;
    }

    /**
     * Returns the IPresenter type, so the receive-image listener casts it to MessagePresenter.
     */
    public static IPresenter getMessagePresenter(RedPacketActivity redPacketActivity) {
        return redPacketActivity.presenter;
    }

    public static ImageView getCloseImageView(RedPacketActivity redPacketActivity) {
        return redPacketActivity.closeImageView;
    }

    @Override
    public void onDestroy() {
        // Runs on any destroy, not only after finish(). "register" posts finish_register. The five
        // profile-edit types post a map of unit and gold under edit_red_bag. Any other type posts
        // nothing.
        super.onDestroy();
        HashMap<String, String> map = new HashMap<>();
        map.put("unit", unit);
        map.put("gold", gold);
        if ("register".equals(redPacketType)) {
            EventBus.getDefault().post("", "finish_register");
        } else if ("voiceSignatures".equals(redPacketType)) {
            EventBus.getDefault().post(map, "edit_red_bag");
        } else if ("photoAlbum".equals(redPacketType)) {
            EventBus.getDefault().post(map, "edit_red_bag");
        } else if ("information".equals(redPacketType)) {
            EventBus.getDefault().post(map, "edit_red_bag");
        } else if ("informationMore".equals(redPacketType)) {
            EventBus.getDefault().post(map, "edit_red_bag");
        } else if ("editInterest".equals(redPacketType)) {
            EventBus.getDefault().post(map, "edit_red_bag");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides both message notice banners each time the activity comes to the foreground.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }
}
