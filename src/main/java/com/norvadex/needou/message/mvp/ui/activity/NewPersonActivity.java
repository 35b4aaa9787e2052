/*
 * Shows a full-screen red-packet dialog routed at "/message/new_person_red_packet", filled from
 * routed extras. redPacketType, the user's gender and PayOrderId decide which buttons appear and
 * what closing does. initData runs initView, which picks the button style, and then initListener,
 * which fills the texts, wires the clicks and, for male users with type "chat", inflates the
 * gift-reward stub. Opening the packet either asks the presenter for a draw, whose answer arrives
 * in onResult and flips the closed layout to the open one, or flips at once. Closing goes through
 * finish, which also reopens the main screen when it is missing, and onDestroy posts an EventBus
 * notice picked by redPacketType.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import core.common.base.util.TextUtil2;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.message.di.DaggerMessageComponent;
import app.ui.voice.SingleClickListener;
import app.jsbridge.SchemeDispatcher;
import app.media.api.ScreenUtils;
import app.chat.linkhandler.MessageNoticeManager;
import app.chat.linkhandler.FilteredMessageNoticeManager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonObject;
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
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * @Description: 新手红包弹框
 */
@Route(path = "/message/new_person_red_packet")
public class NewPersonActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {


    /**
     * Filled by the Autowired injector from the extra named in each annotation before initData
     * reads them. Each one may be null when its extra is absent.
     */
    @Autowired(name = "user_id")
    public String otherHaxId;
    @Autowired(name = "text")
    public String btnTitle;
    @Autowired(name = "gold")
    public String gold;
    @Autowired(name = "purpose")
    public String purpose;
    @Autowired(name = "unit")
    public String uinit;
    @Autowired(name = "redPacketType")
    public String redPacketType;
    @Autowired(name = "priceNote")
    public String priceNote;
    @Autowired(name = "backgroundImg")
    public String backgroundImg;
    @Autowired(name = "link")
    public String link;
    /**
     * When positive, the pay-order mode takes priority over the gender rules. initView loads
     * backgroundImg into receiveView, and flipViews later reveals receiveView instead of
     * receiveGoldButton.
     */
    @Autowired(name = "payOrderId")
    public int PayOrderId;
    public LinearLayout openStateLayout;
    public LinearLayout closeStateLayout;
    public Button receiveGoldButton;
    /**
     * sendGiftButton, cancelButton, titleView, contentView, giftPhotoView, giftNameView and
     * rootLayout are bound only in the chat branch of initListener, and stay null otherwise.
     */
    public Button sendGiftButton;
    public ImageButton cancelButton;
    public ImageView openPacketView;
    public ImageView closeView;
    public ImageView receiveView;
    public ImageView avatarView;
    public ImageView giftPhotoView;
    public TextView inviteView;
    public TextView goldTipsView;
    public TextView goldView;
    public TextView unitView;
    public TextView priceView;
    public TextView purposeView;
    public TextView tvRedPacketText2;
    public TextView titleView;
    public TextView contentView;
    public TextView giftNameView;

    /**
     * For this type, male users get the same buttons as female users, a close click schedules a
     * delayed warning, and onDestroy posts "finish_register".
     */
    public final String REGISTERTAG = "register";

    /**
     * Set after the first close click by a non-male user, so later close clicks skip the guide
     * branches and only close.
     */
    public boolean handled = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this activity as its view and injects this activity
        // through it.
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_person_red_packet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A touch outside does not dismiss the dialog, and the window is stretched to fill the
        // screen.
        setFinishOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The analytics click is tracked after finish has started.
        findViewById(R.id.btn_get).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        initView();
        initListener();

        // For "subsidy" packets, posts an empty payload under the tag "event_hide_chat_timer".
        if (TextUtils.equals(redPacketType,"subsidy")){
            EventBus.getDefault().post("","event_hide_chat_timer");
        }
    }

    public ViewStub chatRewardStub;
    public ViewStub chatGuideStub;
    public FrameLayout rootLayout;

    public final void initView() {
        closeStateLayout = findViewById(R.id.linear_close_state);
        receiveGoldButton = findViewById(R.id.btn_receive_gold);
        openPacketView = findViewById(R.id.iv_red_packet_open);
        tvRedPacketText2 = findViewById(R.id.tv_red_packet_text);
        receiveView = findViewById(R.id.iv_receive);
        openStateLayout = findViewById(R.id.linear_open_state);
        goldTipsView = findViewById(R.id.tv_red_packet_gold_tips);
        goldView = findViewById(R.id.tv_red_packet_gold);
        unitView = findViewById(R.id.tv_red_packet_unit);
        priceView = findViewById(R.id.tv_red_packet_price);
        purposeView = findViewById(R.id.tv_red_packet_purpose);
        inviteView = findViewById(R.id.tv_invite);
        avatarView = findViewById(R.id.iv);
        chatRewardStub = findViewById(R.id.vs_chat_reward);
        chatGuideStub = findViewById(R.id.vs_chat_guide);
        // The avatar always comes from the logged-in user's new-person URL, whatever the packet
        // type.
        GlideUtil.load(avatarView, TextUtil2.formatUrl(LoginUserService.getInstance().getLoginUerInfo().getNewPersonUrl()));
        closeView = findViewById(R.id.iv_red_packet_close);

        // Pay orders win first. Example: a male user with PayOrderId 5 takes this branch, and
        // receiveView keeps its layout visibility. Without an order, a male user on a non-register
        // packet gets the image-only chat-VIP button. Everyone else gets the text button, and
        // receiveView is hidden.
        if (PayOrderId > 0) {
            GlideUtil.load(receiveView, backgroundImg);
            inviteView.setText(R.string.receive_more_gold);
        } else if (LoginUserService.getInstance().isMale() && !TextUtils.equals(redPacketType,REGISTERTAG)) {
            receiveGoldButton.setBackgroundResource(R.drawable.ic_redpacket_chatvip);
            receiveGoldButton.setText("");
            inviteView.setText(R.string.receive_more_gold);
            receiveView.setVisibility(View.GONE);
        } else {
            receiveGoldButton.setBackgroundResource(R.drawable.shape_btn_receive);
            receiveGoldButton.setText(R.string.receive_more_gold);
            inviteView.setText(R.string.invite_friends);
            receiveView.setVisibility(View.GONE);
        }
    }

    public final void initListener() {
        // Kept because the gift extras are read again later inside the send-gift click handler.
        Intent intent = getIntent();
        // Example: with gold "50" and a null unit, the tips read "获得50" rather than "获得50null",
        // and unitView shows empty text.
        if (TextUtils.isEmpty(uinit)) {
            uinit = "";
        }
        tvRedPacketText2.setText(btnTitle); //按钮文本
        // An empty gold leaves the layout's own text in goldTipsView and goldView.
        if (!TextUtils.isEmpty(gold)) {
            goldTipsView.setText(MessageFormat.format("获得{0}{1}", gold, uinit));
            goldView.setText(gold);
        }
        purposeView.setText(purpose);
        unitView.setText(uinit);
        if (!TextUtils.isEmpty(priceNote)) {
            priceView.setText(priceNote);
        }
        // Type "2" opens link as a web page. Any other type dispatches link with PayOrderId as a
        // string, and type "3" first records the pay log through the presenter. The dialog
        // finishes in every case.
        receiveView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (TextUtils.equals(redPacketType, "2"))
                    RouteNavigator.openWebUrl(NewPersonActivity.this, link,"");
                else {
                    if (TextUtils.equals(redPacketType, "3"))
                        presenter.savePayLog2();
                    SchemeDispatcher.dispatch(NewPersonActivity.this, link, String.valueOf(PayOrderId),"");
                }
                finish();
            }
        });
        inviteView.setOnClickListener(this::onInviteClick);
        receiveGoldButton.setOnClickListener(this::onWebPopupClick);
        openPacketView.setOnClickListener(this::onOpenPacketClick);
        // Routed through the static onCloseClick, which forwards to handleCloseClick.
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                onCloseClick(NewPersonActivity.this, closeView);
            }
        });
        // Only male users with type "chat" get this branch. It hides both packet layouts and the
        // close icon, so the gift card's cancel and send buttons become the controls.
        if (TextUtils.equals(redPacketType,"chat") && LoginUserService.getInstance().isMale()){
            chatRewardStub.inflate();
            rootLayout = findViewById(R.id.fl_root);
            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);
            giftPhotoView = findViewById(R.id.iv_gift_photo);
            giftNameView = findViewById(R.id.tv_gift_name);
            sendGiftButton = findViewById(R.id.btn_send_gift);
            cancelButton = findViewById(R.id.bt_cancel);
            // If the send button is visible, the gift animation plays and finishes the dialog when
            // it ends. Otherwise the dialog closes at once.
            cancelButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (sendGiftButton.getVisibility() == View.VISIBLE){
                        startGiftAnimation(NewPersonActivity.this);
                    }else {
                        finish();
                    }
                }
            });
            String giftName = intent.getStringExtra("giftName");
            String giftId = intent.getStringExtra("giftId");
            String giftImg = intent.getStringExtra("giftImg");
            openStateLayout.setVisibility(View.INVISIBLE);
            closeStateLayout.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.GONE);
            // chatId and isGroup are read right after post, so they hold only what subscribers set
            // during that call.
            GetChatIdEvent event = new GetChatIdEvent();
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            String chatId = event.getChatId();
            // With no chat id the send button is invisible, and cancel then closes directly
            // instead of animating.
            if (TextUtils.isEmpty(chatId)){
                sendGiftButton.setVisibility(View.INVISIBLE);
            }else {
                sendGiftButton.setVisibility(View.VISIBLE);
            }
            titleView.setText(R.string.redPacket_chat);
            contentView.setText(R.string.redPacket_content);
            sendGiftButton.setText(R.string.redPacket_btn);
            // Example: giftName "Rose" and giftNum "3" give "Rosex3".
            giftNameView.setText(giftName + "x" + intent.getStringExtra("giftNum"));
            GlideUtil.load(giftPhotoView,giftImg);
            // In a group chat no click listener is attached, so tapping the send button does
            // nothing.
            if (!event.isGroup()){
                sendGiftButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        // Without a backpack gift, the gift panel opens with code 3. Otherwise a
                        // SendGiftEvent carries the chat id, the gift extras read again from the
                        // intent, and the backpack id. The dialog finishes either way.
                        String backpackId = intent.getStringExtra("backpackId");
                        if (TextUtils.isEmpty(backpackId)){
                            // 没有背包礼物时打开礼物面板
                            EventBus.getDefault().post(new GiftPanelShowEvent(3),"GiftPanelShowEvent");
                        }else {
                            SendGiftEvent sendGiftEvent = new SendGiftEvent(chatId,
                                    intent.getStringExtra("giftId"),
                                    intent.getStringExtra("giftImg"),
                                    intent.getStringExtra("giftGolds"),
                                    intent.getStringExtra("giftName"),
                                    intent.getStringExtra("giftSvga"),
                                    intent.getStringExtra("giftNum"),
                                    backpackId);
                            EventBus.getDefault().post(sendGiftEvent,"SendGiftEvent");
                        }
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void finish() {
        // super.finish runs first, so the dialog closes even if the lookup fails. The main
        // activity is then found by class name and opened with 0 when ActivityProvider does not
        // hold it. A missing class is only printed.
        super.finish();
        try {
            Class<?> clazz = null;
            clazz = Class.forName("com.norvadex.needou.mvp.ui.activity.MainActivity");
            if (!ActivityProvider.getInstance().isActivityExist(clazz))//检测主页面是否已存在
                RouteNavigator.openMainActivity(this, 0);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 (O), and this must happen before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The five profile-edit types post unit and gold under "edit_red_bag", "register" posts
        // "finish_register", and any other type posts nothing. Null values go into the map as they
        // are.
        Map<String,String> params = new HashMap<>();
        params.put("unit",uinit);
        params.put("gold",gold);
        if (REGISTERTAG.equals(redPacketType)){
            EventBus.getDefault().post("","finish_register");
        }else if ("voiceSignatures".equals(redPacketType)){
            EventBus.getDefault().post(params,"edit_red_bag");
        }else if ("photoAlbum".equals(redPacketType)){
            EventBus.getDefault().post(params,"edit_red_bag");
        }else if ("information".equals(redPacketType)){
            EventBus.getDefault().post(params,"edit_red_bag");
        }else if ("informationMore".equals(redPacketType)){
            EventBus.getDefault().post(params,"edit_red_bag");
        }else if ("editInterest".equals(redPacketType)){
            EventBus.getDefault().post(params,"edit_red_bag");
        }
    }

    @Override
    public void onResult(int eventId, Object obj) {
        // Event id 0 matches the lotteryByChat2(0, …) request made when the packet is opened.
        // Example: {"golds":"88"} sets goldView to "88", flips the packet and posts otherHaxId
        // under "lotteryByChat". Without "golds" the packet stays closed.
        switch (eventId) {
            case 0:
                JsonObject asJsonObject = (JsonObject) obj;
                if (asJsonObject.has("golds")) {
                    String golds = asJsonObject.get("golds").getAsString();
                    goldView.setText(golds);
                    flipViews(closeStateLayout, openStateLayout);
                    EventBus.getDefault().post(otherHaxId, "lotteryByChat");
                }
                break;
        }
    }

    @SensorsDataInstrumented
    private void onInviteClick(View v) {
        // A male user on a non-register packet closes after 500 ms. Anyone else opens the
        // invite-friends page and the dialog stays.
        if (LoginUserService.getInstance().isMale() && !TextUtils.equals(redPacketType, REGISTERTAG))
            v.postDelayed(this::finishAfterDelay, 500);
        else {
            RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.INVITE_FRIENDS,getResString(R.string.mine_invite_get_gold));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWebPopupClick(View v) {
        // The mirror of the invite rule: a male user on a non-register packet gets the chat-VIP
        // page as a popup in dialog mode, dismissible from outside. Anyone else closes after 500
        // ms.
        if (LoginUserService.getInstance().isMale() && !TextUtils.equals(redPacketType, REGISTERTAG)) {
            WebPopup webPopup = new WebPopup(this, ApiConfig.AgreementLinks.CHAT_VIP + "?isDialog=1", 0.6f);
            webPopup.setOutSideDismiss(true);
            webPopup.showPopupWindow();
        } else {
            v.postDelayed(this::finishAfterInvite, 500);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOpenPacketClick(View v) {
        // With a user id, the flip waits for onResult, and nothing happens if presenter is null.
        // Without one, the packet flips at once.
        if (!TextUtils.isEmpty(otherHaxId)) {
            if (presenter != null)
                presenter.lotteryByChat2(0, otherHaxId);
        } else {
            flipViews(closeStateLayout, openStateLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void onCloseClick(NewPersonActivity t, View view) {
        t.handleCloseClick(view);
    }

    public final void handleCloseClick(View v) {
        // Guides run only on the first close by a non-male user. "register" closes now and, after
        // 3000 ms, shows the warning and posts guide 1. "firstReply" and "realCertification" wait
        // 100 ms, then post guide 2 or 5. "CommonLanguage" posts guide 6 at once. Other types
        // simply close.
        if (!LoginUserService.getInstance().isMale() && !handled) {
            if (TextUtils.equals(redPacketType, REGISTERTAG)) {
                v.postDelayed(() -> {
                    // Uses the top activity because this dialog has already finished when the
                    // delay runs.
                    RouteNavigator.openCommonWarning(ActivityProvider.getInstance().getTopActivity(), 3, 1);
                    EventBus.getDefault().post(1, "event_show_guide_dialog");
                }, 3000);
                closeActivity();
            } else if (TextUtils.equals(redPacketType, "firstReply")) {
                v.postDelayed(this::showFirstReplyGuide, 100);
            } else if (TextUtils.equals(redPacketType, "realCertification")) {
                v.postDelayed(this::showRealCertificationGuide, 100);
            } else if (TextUtils.equals(redPacketType, "CommonLanguage")) {
                EventBus.getDefault().post(6, "event_show_guide_dialog");
                v.postDelayed(this::finishAfterCommonGuide, 100);
            } else  closeActivity();
            // Set after every branch, including the plain close.
            handled = true;
        } else {
            closeActivity();
        }
    }

    private void showFirstReplyGuide() {
        RouteNavigator.openCommonWarning(this, 3, 1);
        EventBus.getDefault().post(2, "event_show_guide_dialog");
        closeActivity();
    }

    private void showRealCertificationGuide() {
        RouteNavigator.openCommonWarning(this, 3, 1);
        EventBus.getDefault().post(5, "event_show_guide_dialog");
        closeActivity();
    }

    private void finishAfterInvite() {
        closeActivity();
    }

    private void finishAfterDelay() {
        closeActivity();
    }

    private void finishAfterCommonGuide() {
        closeActivity();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both in-app message banners are hidden on every resume while this dialog is in front.
        FilteredMessageNoticeManager.getInstance().hide();
        MessageNoticeManager.getInstance().hide();
    }

    /**
     * viewOut turns from 0 to -90 degrees on Y and shrinks to half size in 300 ms. Then viewIn
     * turns from 90 to 0 and grows back in 300 ms, for 600 ms in all.
     */
    public final void flipViews(View viewOut, View viewIn) {
        ObjectAnimator outAnim = ObjectAnimator.ofPropertyValuesHolder(
                viewOut,
                PropertyValuesHolder.ofFloat("rotationY", 0.0f, -90.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f)
        );

        ObjectAnimator inAnim = ObjectAnimator.ofPropertyValuesHolder(
                viewIn,
                PropertyValuesHolder.ofFloat("rotationY", 90.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f)
        );
        outAnim.setInterpolator(new LinearInterpolator());
        inAnim.setInterpolator(new LinearInterpolator());
        outAnim.setDuration(300);
        inAnim.setDuration(300);
        outAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后操作按钮显示
                if (PayOrderId > 0) {
                    receiveView.setVisibility(View.VISIBLE);
                }else {
                    receiveGoldButton.setVisibility(View.VISIBLE);
                }
                inviteView.setVisibility(View.VISIBLE);
                viewOut.setVisibility(View.INVISIBLE);
                viewIn.setVisibility(View.VISIBLE);
                // Scale is reset on the hidden view, but its rotationY stays at -90.
                viewOut.setScaleX(1.0f);
                viewOut.setScaleY(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet set = new AnimatorSet();
        // before() makes the two halves run one after the other instead of together.
        set.play(outAnim).before(inAnim);
        set.start();
    }


    public static void startGiftAnimation(NewPersonActivity t){
        t.playGiftAnimation();
    }

    public final void playGiftAnimation(){
        // A null giftPhotoView means the chat stub was never inflated, so there is nothing to
        // animate.
        if (giftPhotoView == null)
            return;
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        giftPhotoView = findViewById(R.id.iv_gift_photo);
        giftNameView = findViewById(R.id.tv_gift_name);
        sendGiftButton = findViewById(R.id.btn_send_gift);
        cancelButton = findViewById(R.id.bt_cancel);
        ImageView giftBgView = findViewById(R.id.iv_bg);
        // Six views fade from 1 to 0 together over 500 ms, while the photo flight below runs at
        // the same time.
        ObjectAnimator alphaTitle = ObjectAnimator.ofFloat(
                titleView,
                "alpha",
               1f,0f);

        ObjectAnimator alphaContent = ObjectAnimator.ofFloat(
                contentView,
                "alpha",
               1f,0f);

        ObjectAnimator alphaGiftName = ObjectAnimator.ofFloat(
                giftNameView,
                "alpha",
                1f,0f);

        ObjectAnimator alphaSendButton = ObjectAnimator.ofFloat(
                sendGiftButton,
                "alpha",
              1f,0f);

        ObjectAnimator alphaCancelButton = ObjectAnimator.ofFloat(
                cancelButton,
                "alpha",
               1f,0f);

        ObjectAnimator alphaBg = ObjectAnimator.ofFloat(
                giftBgView,
                "alpha",
               1f,0f);

        AnimatorSet alphaSet = new AnimatorSet();
        alphaSet.play(alphaTitle).with(alphaContent).with(alphaGiftName).with(alphaSendButton).with(alphaCancelButton).with(alphaBg);
        alphaSet.setDuration(500);
        alphaSet.start();

        int height = ScreenUtils.getScreenHeight(getApplicationContext());
        int width = ScreenUtils.getScreenWidth(getApplicationContext());

        // The five keyframes are spaced evenly over 1000 ms, 250 ms apart. Example: with a screen
        // height of 2000 px, Y goes 0, -200, 500, 1000, 1000 and X goes 0, 0, 100, 200, 200.
        // Meanwhile scale goes 1, 1.2, 1, 0, 0, so the photo rises, drops toward mid-screen while
        // shrinking away, then holds.
        ObjectAnimator transXPhoto = ObjectAnimator.ofFloat(
                giftPhotoView,
                "translationX",
                0f,0f,100f,200f,200f);
        ObjectAnimator transYPhoto = ObjectAnimator.ofFloat(
                giftPhotoView,
                "translationY",
                0f,-200f,ScreenUtils.getScreenHeight(getApplicationContext())/4f,ScreenUtils.getScreenHeight(getApplicationContext())/2f,ScreenUtils.getScreenHeight(getApplicationContext())/2f);


        ObjectAnimator scaleXPhoto = ObjectAnimator.ofFloat(
                giftPhotoView,
                "scaleX",
               1f,1.2f,1f,0f,0f);
        ObjectAnimator scaleYPhoto = ObjectAnimator.ofFloat(
                giftPhotoView,
                "scaleY",
                1f,1.2f,1f,0f,0f);

        AnimatorSet set = new AnimatorSet();
        set.play(transXPhoto).with(transYPhoto).with(scaleXPhoto).with(scaleYPhoto);
        set.setDuration(1000);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Opens the gift panel with code 3, as the send button does when there is no
                // backpack gift, and then closes.
                EventBus.getDefault().post(new GiftPanelShowEvent(3),"GiftPanelShowEvent");
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

    }
    /**
     * These overrides only delegate to the base class or to the interface default.
     */
    @Override
    public void showToast(@NonNull String string) {
        super.showToast(string);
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
    public void onStateChanged(boolean enabled) {
        LorsaFenCallbacks.super.onStateChanged(enabled);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void onLorsaFenStart() {
        // Attaches the call helper while a voice match runs; onLorsaFenEnd detaches it.
        CallActivityHelper.attach(this);
    }

    @Override
    public void onLorsaFenEnd() {
        CallActivityHelper.detach(this);
    }

}
