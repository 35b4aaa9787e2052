package com.norvadex.live.mvp.ui.activity.c2c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.render.core.detect.DetectStateProvider;
import app.common.util.log.Logger;
import app.storage.prefs.core.PreferenceHelper;
import app.common.text.TextFormatter;
import component.common.permission.PermissionHelper;
import app.media.api.ErrorLogger;
import core.base.common.activity.ActivityStack;
import com.jess.arms.di.component.AppComponent;
import app.call.session.CallTimerManager;
import com.app.common.media.ring.VibrateHelper;
import app.db.dao.PlayCarDao;
import app.common.module.ui.call.CallActivityHelper;
import com.app.common.core.manager.effect.IntimateGiftDialogEvent;
import com.app.common.core.manager.effect.IntimateGiftManager;
import app.svga.player.SvgaParserUtils;
import app.ui.voice.OnSingleClickListener;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import com.app.common.core.event.RechargeEvent;
import app.runtime.config.SpKeys;
import com.app.common.utils.device.SecurityUtils;
import app.ui.dialog.reminder.NoNetworkDialog;
import app.jsbridge.SchemeDispatcher;
import com.app.common.utils.router.PipHelper;
import app.jsbridge.RouteNavigator;
import app.call.beautyoverlay.LiveRoomManager;
import com.app.common.call.manager.SecondsCallManager;
import app.live.listener.LoginListener2;
import app.audio.util.CallRoomQueue;
import app.main.beauty.BeautyConfig;
import app.tracking.events.ErrorReporter;
import app.common.track.BannerTracker;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerMainComponent;
import app.common.util.AppContextHolder;
import com.blankj.utilcode.util.NetworkUtils;
import app.makeup.beauty.DebugLog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.prop.expression.ExpressionRecognition;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.live.R;
import com.norvadex.live.databinding.ActivityC2cCallRoomBinding;
import com.norvadex.live.mvp.model.entity.GameListBean;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.WaitAnswerAdapter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.PublishStreamParams;
import com.norvadex.needou.commonres.bean.GameSameQuestionAnswer;
import com.norvadex.needou.commonres.bean.TruthorSayBean;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonres.util.SlideItemAnimator;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.db.entity.PlayCarEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.net.ApiException;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.OkHttpUtils;
import com.norvadex.needou.commonsdk.utils.QMUIStatusBarHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.StringUtils;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.VideoAnswerCheckBean;
import com.norvadex.needou.expose.model.gift.KnapsackGiftItem;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.CustomLinearLayoutManager;
import com.norvadex.needou.message.mvp.model.entity.IntimateGift;
import com.norvadex.needou.message.mvp.ui.popup.FreeGiftDialog;
import com.norvadex.uikit.call.CallLayout;
import com.norvadex.xiangxinbeauty.bean.FaceBeautySource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.loader.ImageLoader;

import im.zego.zegoexpress.entity.ZegoRoomConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.simple.eventbus.Subscriber;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

@Route(path = "/live/live_c2c_call_room")
public class C2CCallRoomActivity extends YiQiBaseActivity<MainPresenter> implements
        ActivityComponent {

    public static boolean videoMatchAllowed = true;

    public static boolean roomExited = false;


    public boolean vipGuideShown = true;
    public NoNetworkDialog networkErrorDialog;

    @Autowired(name = "action")
    public String callAction;

    @Autowired(name = "param_video_matching")
    public boolean videoMatching = false;

    @Autowired(name = "object")
    public CallRoomInfo callRoomInfo;

    @Autowired(name = "pageFrom")
    public String pageFrom;

    @Autowired(name = "is_seconds_from")
    public boolean secondsFrom = false;

    @Autowired(name = "is_float_room_view")
    public boolean floatRoomView = false;

    public ActivityC2cCallRoomBinding binding;
    public FreeGiftDialog freeGiftDialog;
    public YiQiBaseDialogFragment<?> payDialog;

    public final int MSG_ADVERT = 3;
    public final int MSG_VIDEO_CHECK = 4;
    public final int MSG_USER_INFO = 5;
    public final int MSG_CAR_SVGA = 6;
    public final int MSG_GAME_LIST = 7;
    public final int MSG_GAME_CLICK = 8;
    public final int MSG_GAME_INTERVAL = 9;
    public final int videoMsgType = 15;
    public GameListBean.ListGame selectedGame;
    public final int MSG_QUESTION_ANSWER = 99999;
    public long callStartTime;
    public boolean recalling = false;

    public WaitAnswerAdapter waitAnswerAdapter = new WaitAnswerAdapter();
    public boolean isJoining = false;

    public boolean gameIntervalOk = true;


    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        Logger.d("C2CCallRoomActivity","initView");
        if (!SecurityUtils.isScreenCaptureAllowed(BaseApplication.appContext)){
            //  禁止截屏和录频
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = ActivityC2cCallRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (callRoomInfo.getCallType().equals("video")){
            initBanner();
            presenter.loadAdverts(MSG_ADVERT,videoMsgType);
        }
        initCallList();

        binding.svgaIv.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                binding.svgaIv.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {
            }
        });
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        IntimateGiftManager.getInstance().register(this);
        Logger.d("C2CCallRoomActivity","initData");
        if (!secondsFrom && !floatRoomView){
            FURenderKit.getInstance().release();
        }

        initFaceUnity();

        roomExited = false;
        if (callRoomInfo !=null && callRoomInfo.getCallUser()!=null){
            presenter.loadUserAllInfo(MSG_CAR_SVGA,callRoomInfo.getCallUser().getUserId(),"");
        }
        presenter.loadGameList(MSG_GAME_LIST);
        if (secondsFrom && !LoginUserService.getInstance().isMale()){
            if (SecondsCallManager.getInstance().pendingAccept){
                videoMatchAllowed = false;
                SecondsCallManager.getInstance().reset();
                requestPermissionsAndJoin();
            }

        }
    }

    public final void initBanner() {
        binding.banner.setBannerStyle(1);
        binding.banner.setDelayTime(5000);
        binding.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                String img = (String) path;
                if (TextUtils.isEmpty(img)){
                    Glide.with(context).asGif().load(com.norvadex.needou.message.R.drawable.ic_chat_task_redpacket).into(imageView);
                }else{
                    Glide.with(context).load(img).into(imageView);
                }
            }
        });

        binding.ivBannerClose.setOnClickListener(v -> {
            onBannerCloseClick(v);
        });
    }

    /**
     * 广告轮播
     */
    public final void showAdvert(List<AdvertBean> list) {
        if (list!=null && list.size() > 0){
            binding.banner.setVisibility(View.VISIBLE);
            binding.ivBannerClose.setVisibility(View.VISIBLE);
        }
        List<String> imagesUrl = new ArrayList<>();
        for (AdvertBean bean : list) {
            imagesUrl.add(bean.getImg());
        }
        binding.banner.update(imagesUrl);
        binding.banner.setOnBannerListener(position -> onAdvertClick(list, position));
    }

    private void onAdvertClick(List<AdvertBean> list, int position) {
        AdvertBean bean = list.get(position);
        BannerTracker.trackBannerClick(this,"chatBanner",bean.getId(),position,bean.getTitle(),bean.getUrl());
        switch (bean.getType()){
            case "1": //WEB
                RouteNavigator.openWebUrl(this,
                        bean.getUrl(),bean.getTitle());
                break;
            case "2": //APP INSIDE
                SchemeDispatcher.dispatch(this,
                        bean.getUrl(),"","chatBanner");
                break;
        }
    }

    @SensorsDataInstrumented
    private void onBannerCloseClick(View v) {
        binding.ivBannerClose.setVisibility(View.GONE);
        binding.banner.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }
    /**
     * 处理请求结果
     *
     * @param taskId
     * @param object
     */
    @Override
    public void onResult(int taskId, Object object) {
        recalling = false;
        if (taskId == MSG_GAME_INTERVAL){
            gameIntervalOk = true;
        } else if(taskId == MSG_GAME_CLICK){
            TruthorSayBean parm = (TruthorSayBean) object;
            if (parm !=null && parm.getIsGame() == 0){
                Toaster.show("游戏还在进行中");
                return;
            }
            if (selectedGame !=null){
                if (selectedGame.getId().equals("1")){
                    if (gameIntervalOk){
                        presenter.loadVideoMiniGames(MSG_GAME_INTERVAL,callRoomInfo.getCallUser().getUserId(),1);
                    }else {
                        Toaster.show("每次间隔不能小于3秒");
                    }
                } else if (selectedGame.getId().equals("2")){
                    if (gameIntervalOk){
                        presenter.loadVideoMiniGames(MSG_GAME_INTERVAL,callRoomInfo.getCallUser().getUserId(),2);
                    }else {
                        Toaster.show("每次间隔不能小于3秒");
                    }

                } else if (selectedGame.getId().equals("3")){
                    DialogFragment dialogSelectGender = RouteNavigator.getTruthSayDialog(this,callRoomInfo.getCallUser().getUserId());
                    Fragment  fragment = this.getSupportFragmentManager().findFragmentByTag("truthorSay");
                    if (fragment != null) {
                        this.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                    dialogSelectGender.show(this.getSupportFragmentManager(), "truthorSay");
                } else if (selectedGame.getId().equals("4")){
                    presenter.tacitUnderstandTest(MSG_QUESTION_ANSWER,callRoomInfo.getCallUser().getUserId(),1,"",0);
                }
            }
        }else if (taskId == MSG_QUESTION_ANSWER) {
            RouteNavigator.openGameSmallSame(this,(GameSameQuestionAnswer) object);
        }else if (taskId == MSG_GAME_LIST){
            GameListBean bean = (GameListBean) object;
            CallLayout callLayout = binding.callLayout;
            if (callLayout !=null){
                callLayout.setGameList(bean.getGameList());
            }
        }else if (taskId == MSG_CAR_SVGA){
            UserDetailsInfoBean userInfo = (UserDetailsInfoBean) object;
            PlayCarEntity aPlayCarEntity = PlayCarDao.getInstance().find(userInfo.getId(), LoginUserService.getInstance().getId());
            if(aPlayCarEntity != null && DataTimeUtils.isSameDay( System.currentTimeMillis(), aPlayCarEntity.lastPlayTime, TimeZone.getDefault())){
                return;
            }
            if(userInfo.getCarInfo() != null && !TextUtils.isEmpty(userInfo.getCarInfo().getSvgaUrl()) &&
                    !TextUtils.isEmpty(userInfo.getCarInfo().getSvgaKey())){
                if (presenter != null){
                    presenter.sendCarTips(userInfo.getId(),userInfo.getCarInfo().getName(),userInfo.getCarInfo().getId());
                }
                SvgaParserUtils.getInstance().decodeFromUrl(userInfo.getCarInfo().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        PlayCarDao.getInstance().save(new PlayCarEntity(userInfo.getId(), System.currentTimeMillis(), LoginUserService.getInstance().getId()));
                        TextPaint paint = new TextPaint();
                        try {
                            paint.setColor(TextUtils.isEmpty(userInfo.getCarInfo().getFontColor()) ? Color.parseColor("") : Color.parseColor(userInfo.getCarInfo().getFontColor()));
                            paint.setTextSize(18);
                            SVGADynamicEntity dynamicDrawer = new SVGADynamicEntity();
                            String dynamicText = StringUtils.getFirstStr(userInfo.getNickname(),4) + "" + userInfo.getCarInfo().getName() + "";
                            dynamicDrawer.setDynamicText(new StaticLayout(dynamicText, 0, dynamicText.length(), paint, 320, Layout.Alignment.ALIGN_CENTER, 0.0F, 0.0F, false), userInfo.getCarInfo().getSvgaKey());
                            SVGADrawable drawable = new SVGADrawable(videoItem, dynamicDrawer);
                            binding.svgaIv.setVisibility(View.VISIBLE);
                            binding.svgaIv.setImageDrawable(drawable);
                            binding.svgaIv.setLoops(1);
                            binding.svgaIv.startAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError() {

                    }
                });
            }
        }else if (taskId == MSG_USER_INFO){
            UserCache userCache = (UserCache) object;
            UserInfoUtils.saveUserInfo(userCache);
        }else if (taskId == MSG_VIDEO_CHECK) {
            if (object == null) return;
            VideoAnswerCheckBean parm = (VideoAnswerCheckBean) object;
            videoMatchAllowed = parm.getFlag();
            if (parm.getFlag()) {
                requestPermissionsAndJoin();
            } else {
                if (parm.getDialogType() == 1) {
                    RouteNavigator.openFreeGoldLimitDialog(BaseApplication.appContext,TextFormatter.format(parm.getDialogDesc()),true,"other");
                } else if (parm.getDialogType() == 2) {
                    if (!showVipGuideIfNeeded(false)) {
                        RouteNavigator.navigation(BaseApplication.application, "/user/fast_pay", null, null, true);
                    }
                } else if (parm.getDialogType() == 3) {
                    RouteNavigator.navigation(BaseApplication.application, "/user/fast_pay", null, null, true);
                } else {
                    Logger.i("接通电话，走else，此时应该由后台剔出房间");
                }

                if (callRoomInfo !=null){
                    if (callRoomInfo.getCallMode().equals("c2c_match")){
                        CallTimerManager.getInstance().rejectMatch();

                    }else if (callRoomInfo.getCallMode().equals("c2c_call")){
                        CallTimerManager.getInstance().rejectCall();
                    }
                }
                LiveRoomManager.getInstance().logoutRoom();
            }
        }else if(taskId == MSG_ADVERT){
            if (object == null) return;
            List<AdvertBean> beanList = (List<AdvertBean>) object;
            showAdvert(beanList);
        }else if (taskId == 2){
            showToast("");

            new VibrateHelper(AppContextHolder.getContext()).cancel();
            if (object instanceof ApiException && LoginUserService.getInstance().isMale() && videoMatching){
                ApiException e = (ApiException) object;
                if (e.getChildCode() ==1 && e.getCode() == 99999) {
                    recalling = true;
                    String str = "·仅限充值所得金币可用于视频通话\n";
                    str += "·平台赠送的金币无法用于视频通话";
                    RouteNavigator.openFreeGoldLimitWithMatching(this,str,"other",true,"");
                    return;
                }else {
                    LiveRoomManager.getInstance().logoutRoom();
                    closePage();
                }
            }else {
                LiveRoomManager.getInstance().logoutRoom();
                closePage();
            }
        }else if (taskId == 1){
            callRoomInfo = (CallRoomInfo) object;
            LoginParams loginParams = new LoginParams(callRoomInfo.getRoomId(),
                    callRoomInfo.getRoomToken(),
                    callRoomInfo.getCallType(),
                    callRoomInfo.getCallMode(),
                    LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname());
            LiveRoomManager.getInstance().loginRoom(loginParams, callRoomInfo.isAnswer(),new LoginListener2() {
                @Override
                public void loginSuccess(String roomId) {

                    callAction ="waiting";
                    CallTimerManager.getInstance().stopRinging();
                    new VibrateHelper(AppContextHolder.getContext()).cancel();
                    if(callAction.equals("waiting")){
                        CallTimerManager.getInstance().startRinging(getApplicationContext());
                    }
                }

                @Override
                public void loginFailed(int errorCode, String errorDesc) {
                    showToast(errorDesc);
                    new VibrateHelper(AppContextHolder.getContext()).cancel();
                    LiveRoomManager.getInstance().logoutRoom();
                    closePage();
                }
            });
        }
    }

    public final void showNetworkError() {
        if (networkErrorDialog == null) {
            networkErrorDialog = new NoNetworkDialog(this);
        }
        networkErrorDialog.getTitleView().setText("请检查你的网络");
        networkErrorDialog.getConfirmButton().setText("前往“系统设置”");
        networkErrorDialog.getCancelButton().setText("");
        networkErrorDialog.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                networkErrorDialog.dismiss();
            }
        });
        networkErrorDialog.getCancelButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                networkErrorDialog.dismiss();
            }
        });
        networkErrorDialog.setCancelable(true);
        networkErrorDialog.show();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showProgress(){
        CallActivityHelper.showProgress(this);
    }

    @Override
    public void hideProgress(){
        CallActivityHelper.hideProgress(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data !=null){
                int action = data.getIntExtra("action", -1);
                String intentString = data.getStringExtra("KEY_PAY_ENTRANCE");
                if (action == 0){
                    closePage();
                }else if (action == 1){
                    showPayDialog(intentString);
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onOverlayPermissionConfirm(MessagePopup messagePopup, View v) {
        messagePopup.dismiss();
        binding.callLayout.cancelCall();
        roomExited = true;
        closePage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.callLayout != null){
            binding.callLayout.unbindCall();
            callAction = LiveRoomManager.getInstance().getCallState();
            binding.callLayout.bindCall(callAction, callRoomInfo, videoMatching);
        }
        LiveRoomManager.getInstance().setInBackground(false);
    }

    public final void refuseCall() {
        ErrorReporter.trackRefuse(this);
        if (callRoomInfo !=null){
            if (callRoomInfo.getCallMode().equals("c2c_match")){
                CallTimerManager.getInstance().rejectMatch();
            }else if (callRoomInfo.getCallMode().equals("c2c_call")){
                CallTimerManager.getInstance().rejectCall();
            }
            final String URL = ApiConfig.BASE_URL + "/spring/video/refuse";
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("roomId",callRoomInfo.getRoomId());
            OkHttpUtils.getInstance().postData(URL,jsonObject.toString(),null);
        }
        LiveRoomManager.getInstance().logoutRoom();
    }

    @Override
    public void onDestroy() {
        final boolean isInPIPMode = PipHelper.with(this).isInPipMode();
        if (isInPIPMode){
            binding.callLayout.cancelCall();
            roomExited = true;
        }else if (!roomExited) {
            LiveRoomManager.getInstance().logoutRoom();

            FURenderKit.getInstance().release();
        }
        binding.svgaIv.stopAnimation();
        binding.svgaIv.clear();
        if (networkErrorDialog != null){
            networkErrorDialog.dismiss();
        }
        if (binding.banner != null){
            binding.banner.stopAutoPlay();
        }

        CallRoomQueue.INSTANCE.getQueuedRooms().clear();
        if (LiveRoomManager.getInstance().getCallState().equals("waiting")){
            LiveRoomManager.getInstance().logoutRoom();
            LiveRoomManager.getInstance().setCalling(false);
        }
        if (networkErrorDialog != null){
            networkErrorDialog.dismiss();
        }
        super.onDestroy();
        IntimateGiftManager.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (LiveRoomManager.getInstance().getCallState().equals("waiting")){
            return;
        }
        ensureOverlayPermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.callLayout != null){
            binding.callLayout.cancelCall();
        }
    }

    @Override
    public void showToast(@NonNull String msg) {
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean touchable) {
        super.showTipDialog(touchable);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
        Logger.d("C2CCallRoomActivity","setupActivityComponent");
    }

    public static class LogoutListener implements LiveRoomManager.LogoutListener {
        public WeakReference<C2CCallRoomActivity> activityRef;

        public LogoutListener(WeakReference<C2CCallRoomActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onLogout(String type,String callMode) {
            if (activityRef != null && activityRef.get() != null){
                C2CCallRoomActivity activity = activityRef.get();
                if (LoginUserService.getInstance().isMale() && type.equals("video") && callMode.equals("c2c_match")){
                    if (!activity.videoMatching){
                        RouteNavigator.openVideoMatch(activity,1,"videoFloatPop", "");
                    } else {
                        activity.closePage();
                    }
                }
                ErrorReporter.trackCallEnd(activity,CallTimerManager.getInstance().getCallInfo(),true);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void showPayDialog(String payEntrance) {
        if (payDialog == null) {
            if (!TextUtils.isEmpty(payEntrance) && payEntrance.equals("")){
                payEntrance = LiveRoomManager.getInstance().isMatchCall() ? "" : "";
            }
            payDialog = RouteNavigator.getFastPayDialogWithMatching(this,videoMatching,payEntrance);
        }
        if (payDialog.isAdded()) {
            payDialog.dismiss();
        }
        Fragment  fragment = this.getSupportFragmentManager().findFragmentByTag("payDialog");
        if (fragment != null) {
            this.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        Intent intent = new Intent();
        intent.putExtra("pageFrom", 101);
        intent.putExtra("other_avatar",callRoomInfo !=null && callRoomInfo.getCallUser()!=null ? callRoomInfo.getCallUser().getAvatar() : "");
        payDialog.setIntentData(intent);
        payDialog.show(this.getSupportFragmentManager(), "payDialog");
    }

    public final void initFaceUnity(){
        binding.callLayout.setActivity(this);
        FURenderKit.getInstance().getFUAIController().loadAIProcessor(BeautyConfig.FACE_PROCESSOR_BUNDLE, FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        FURenderKit.getInstance().getFUAIController().loadAIProcessor(BeautyConfig.HUMAN_PROCESSOR_BUNDLE, FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR);
        FaceBeauty faceBeauty = FaceBeautySource.getDefaultFaceBeauty();
        FURenderKit.getInstance().setFaceBeauty(faceBeauty);
        //设置三维人脸人数
        DetectStateProvider.getInstance().setMaxFaces(4);
        ExpressionRecognition expressionRecognition = new ExpressionRecognition(new FUBundleData(BeautyConfig.EXPRESSION_BUNDLE));
        expressionRecognition.setLandmarksType(FUAITypeEnum.FUAITYPE_FACELANDMARKS239);
        FURenderKit.getInstance().getPropContainer().addProp(expressionRecognition);
        init();
    }
    /**
     * 绑定呼叫组件
     */
    public final void init() {
        binding.callLayout.bindCall(callAction, callRoomInfo, videoMatching);
        ActivityStack.getInstance().finishActivityByName(RouteNavigator.getUiProvider().getVideoMatchActivity().getName());
        ErrorReporter.trackCallPage(this,callRoomInfo.getCallUser() != null ? callRoomInfo.getCallUser().getUserId() : "", callRoomInfo.getCallMode(), pageFrom);
        LiveRoomManager.getInstance().setOnLogoutListener(new LogoutListener(new WeakReference<>(this)));
        binding.callLayout.setCallListener(new CallLayout.CallListener() {

            @SensorsDataInstrumented
            private void onRefuseCloseClick(View v) {
                refuseCall();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void onCallClosed() {
                CallTimerManager.getInstance().hangUp();
                LiveRoomManager.getInstance().setCalling(false);
                if (recalling) {
                    return;
                }
                closePage();
            }

            @Override
            public void onCallRefused(String type) {
                LiveRoomManager.getInstance().setCalling(false);
                if (!LoginUserService.getInstance().isSelf(callRoomInfo.getRoomOwnerId()) && callRoomInfo.getCallType().equals("video") && callRoomInfo.getCallMode().equals("c2c_match")){
                    QuickPopup popup = QuickPopupBuilder.with(C2CCallRoomActivity.this)
                            .contentView(R.layout.popup_live_video_match_privilege)
                            .config(new QuickPopupConfig()
                                    .withClick(R.id.btnViewDetail,new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick() {
                                            requestPermissionsAndJoin();
                                        }
                                    },true)
                                    .withClick(R.id.btnClose, v -> onRefuseCloseClick(v),true))
                            .build();
                    popup.setOnPopupWindowShowListener(() -> {
                        View contentView = popup.getContentView();
                        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
                        TextView tvDesc = contentView.findViewById(R.id.tvDesc);
                        Button btnViewDetail = contentView.findViewById(R.id.btnViewDetail);
                        TextView btnClose = contentView.findViewById(R.id.btnClose);
                        tvTitle.setText(R.string.live_video_match_refuse_tips);
                        tvDesc.setText(R.string.live_video_match_refuse_desc);
                        btnViewDetail.setText(R.string.live_match_answer_confirm);
                        btnClose.setText(R.string.live_match_refuse_confirm);
                    });
                    popup.showPopupWindow();
                }else {
                    refuseCall();
                }
                if (videoMatching) {
                    closePage();
                }
            }

            @Override
            public void onGameSelected(GameListBean.ListGame item) {
                selectedGame = item;
                //判断3秒间隔
                if (System.currentTimeMillis() - callStartTime >= 3000){
                    callStartTime = System.currentTimeMillis();
                    presenter.checkIsGame(MSG_GAME_CLICK,callRoomInfo.getCallUser().getUserId());
                }
            }

            @Override
            public void onCallAnswered(boolean follow) {
                if (NetworkUtils.isConnected()){
                    if (callRoomInfo != null && callRoomInfo.getCallType().equals("video") && LoginUserService.getInstance().isMale()){
                        videoMatchAllowed = true;
                        presenter.checkAnswer(MSG_VIDEO_CHECK,callRoomInfo.getRoomId());
                    }else{
                        videoMatchAllowed = false;
                        requestPermissionsAndJoin();
                    }
                }else {
                    showNetworkError();
                }
            }

            @Override
            public void onRecharge() {
                showPayDialog("");
            }

            @Override
            public void onUserProfileClick(String type, String id, String name) {
                RouteNavigator.openUserHome(C2CCallRoomActivity.this,type,id,"","c2cVideo");
            }

            @Override
            public void onMinimize() {
                ensureOverlayPermission();
            }
        });

        showFreeGiftDialog();

        if (Objects.equals(callAction, "waiting") && pageFrom.equals("notice_float")) {
            if (callRoomInfo != null && callRoomInfo.getCallUser() != null && !TextUtils.isEmpty(callRoomInfo.getCallUser().getUserId())) {
                if (presenter != null) {
                    presenter.requestRecordAudioAndCamera(this,new PermissionHelper.PermissionCallback() {
                        @Override
                        @SuppressLint("WrongConstant")
                        public void onRequestPermissionSuccess() {
                            if (presenter != null) {
                                presenter.callUser(1, 2, callRoomInfo.getCallUser().getUserId(), callRoomInfo.getCallType(), callRoomInfo.getCallMode(), "notice");
                            }

                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            showToast(getResString(R.string.permission_error_video));
                            closePage();
                        }

                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                            showToast(getResString(R.string.permission_error_video));
                            closePage();
                        }

                    });
                }
                return;
            }
        }
        new VibrateHelper(AppContextHolder.getContext()).cancel();
        if (callAction.equals("waiting")) {
            CallTimerManager.getInstance().startRinging(getApplicationContext());
        }

    }

    public final void showFreeGiftDialog(){
        IntimateGiftDialogEvent intimateGiftDialogEvent = IntimateGiftManager.getInstance().getPendingEvent();
        if (intimateGiftDialogEvent != null && intimateGiftDialogEvent.getData() instanceof IntimateGift){
            IntimateGift gift = (IntimateGift) intimateGiftDialogEvent.getData();
            if (!LoginUserService.getInstance().isMale()){
                freeGiftDialog = new FreeGiftDialog(C2CCallRoomActivity.this,gift, new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        freeGiftDialog.dismiss();
                        if (presenter != null){
                            KnapsackGiftItem knapsackGiftItem = new KnapsackGiftItem();
                            knapsackGiftItem.setPrizeId(gift.getGiftId());
                            presenter.sendKnapsackGift(10000,knapsackGiftItem,false,"",gift.getBoyUserId(),1, gift.getBackpackId());
                        }

                    }
                });
                freeGiftDialog.showPopupWindow();
            }
            IntimateGiftManager.getInstance().clearPendingEvent();
        }
    }

    /**
     * 视频会员引导弹窗，已弹出时返回true
     */
    public final boolean showVipGuideIfNeeded(boolean sp) {
        if (callRoomInfo.getCallType().equals("video") && LoginUserService.getInstance().isMale()){
            Long lastRechargeTime = SPHelper.getLongSF(this, SpKeys.KEY_VIP_GUIDE_TIME());
            if(!videoMatchAllowed && sp){
                return false;
            }else if (DataTimeUtils.isSameDay(lastRechargeTime,
                    System.currentTimeMillis(),
                    TimeZone.getDefault()) || LoginUserService.getInstance().getLoginUerInfo().getIsVideoVip() == 1) {
                return false;
            }
            if(vipGuideShown){
                ActivityStack.getInstance().finishActivity(RouteNavigator.getUiProvider().getWebDialogActivity());
                vipGuideShown = false;
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.WebPages.VIDEO_VIP_GUIDE);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("btnBack",false);
                intent.putExtra("btnClose",false);
                intent.putExtra("closeOnClickOverlay",true);
                intent.putExtra("height",65);
                intent.putExtra("isLoadFinishAlpha",true);
                intent.putExtra("closeIsShowRecharge",true);
                RouteNavigator.navigation(ActivityStack.getInstance().getCurrentActivity(), "/app/web_dialog", intent);
                return true;
            }
            return false;
        }else{

            return false;
        }
    }

    /**
     * 请求权限
     */
    public final void requestPermissionsAndJoin() {
        ErrorReporter.trackAccept(this);
        if (presenter != null) {
            presenter.requestRecordAudioAndCamera(this,new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionSuccess() {
                   DebugLog.INSTANCE.logInfo("" + callRoomInfo.getRoomId());
                   LoginParams loginParams = new LoginParams(callRoomInfo.getRoomId(),
                            callRoomInfo.getRoomToken(),
                            callRoomInfo.getCallType(),
                            callRoomInfo.getCallMode(),
                            LoginUserService.getInstance().getId(),
                            LoginUserService.getInstance().getNickname());
                   if(isJoining && !TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())){
                       if (loginParams.getRoomType().equals("video")){
                           boolean isVideoMatchCall = PreferenceHelper.getInstance().getBoolean("key_video_match_call_mode", true);
                           LiveRoomManager.getInstance().enableCamera(isVideoMatchCall);
                       }else{
                           LiveRoomManager.getInstance().enableCamera(loginParams.getRoomType().equals("video"));
                       }
                       ZegoRoomConfig config = new ZegoRoomConfig();
                       config.isUserStatusNotify = true;
                       config.token = callRoomInfo.getRoomToken();
                       LiveRoomManager.getInstance().switchRoom(LiveRoomManager.getInstance().getRoomId(),callRoomInfo.getRoomId(),config);
                       //已在房间中，直接切换到新房间
                       if (binding.callLayout != null){
                           binding.callLayout.unbindCall();
                           callAction = LiveRoomManager.getInstance().getCallState();
                           binding.callLayout.bindCall(callAction, callRoomInfo, videoMatching);
                       }
                       binding.callLayout.onRoomJoined();
                       isJoining = false;
                       return ;
                   }
                   LiveRoomManager.getInstance().loginRoom(loginParams, callRoomInfo.isAnswer(),new LoginListener2() {
                       @Override
                       public void loginSuccess(String roomId) {
                           Logger.i(C2CCallRoomActivity.class.getSimpleName(),callRoomInfo.toString() + "---streamId:" + callRoomInfo.getStreamId() +
                               "----token:" + callRoomInfo.getPushStreamToken());
                           PublishStreamParams pushStreamParams = new PublishStreamParams()
                                   .setStreamId(callRoomInfo.getStreamId())
                                   .setStreamToken(callRoomInfo.getPushStreamToken());
                           LiveRoomManager.getInstance().startPublishing(pushStreamParams);
                           if(isJoining){
                               if (binding.callLayout != null){
                                   binding.callLayout.unbindCall();
                                   callAction = LiveRoomManager.getInstance().getCallState();
                                   binding.callLayout.bindCall(callAction, callRoomInfo, videoMatching);
                               }
                               isJoining = false;
                           }
                           binding.callLayout.onRoomJoined();
                       }
                       @Override
                       public void loginFailed(int errorCode, String errorDesc) {
                           showToast(errorDesc);
                       }
                   });
                }
                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast(getResString(R.string.permission_error_video));
                }
                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast(getResString(R.string.permission_error_video));
                    closePage();
                }
            });
        }


    }

    /**
     * 切换到等待列表中的通话
     * @param callRoomInfo
     */
    public final void handleCallRoom(CallRoomInfo callRoomInfo) {
        if (isJoining) return;
        isJoining = true;


        int index = CallRoomQueue.INSTANCE.removeRoom(callRoomInfo);
        if (index != -1) {
            waitAnswerAdapter.refreshAfterRemove(index);
        }
        if (
                TextUtils.equals(callAction,
                        "waiting") && !TextUtils.equals(this.callRoomInfo.getRoomId(),
                        LiveRoomManager.getInstance().getRoomId())) {
            // 拒绝当前等待中的通话
            final String URL = ApiConfig.BASE_URL + "/spring/video/refuse";
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("roomId", this.callRoomInfo.getRoomId());
            OkHttpUtils.getInstance().postData(URL, jsonObject.toString(), null);
        }
        this.callRoomInfo = callRoomInfo;
        LiveRoomManager.getInstance().setRoomInfo(callRoomInfo.getRoomId(), callRoomInfo.getCallType(),
                callRoomInfo.getCallMode(), "waiting", "", callRoomInfo);
        presenter.checkAnswer(MSG_VIDEO_CHECK, this.callRoomInfo.getRoomId());
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * 小窗口
     */
    public final void ensureOverlayPermission() {
        if (isFinishing()){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            MessagePopup messagePopup = new MessagePopup(this);
            messagePopup.getTitleView().setText(getResString(R.string.suspend_authority));
            messagePopup.getMessageView().setText("开启悬浮权限，后台运行也不耽误视频通话");
            messagePopup.getCancelButton().setText("");
            messagePopup.getConfirmButton().setText("");
            messagePopup.getCancelButton().setOnClickListener(view -> {
                onOverlayPermissionConfirm(messagePopup, view);
            });
            messagePopup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick() {
                    messagePopup.dismiss();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    C2CCallRoomActivity.this.startActivity(intent);
                }
            });
            messagePopup.showPopupWindow();
        } else {
            binding.callLayout.cancelCall();
            roomExited = true;
            closePage();
        }
    }


    @Subscriber(tag = "event_tag_game_svga_end")
    public void GameSvgaEnd(int end){
        gameIntervalOk = false;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                gameIntervalOk = true;
            }
        }, 3000);
    }

    @Subscriber(tag = "")
    public void rechargeOperation(RechargeEvent event){
        if (!videoMatching){
            return;
        }
        if (event.getType() == RechargeEvent.TYPE_CANCEL){
            if (!LiveRoomManager.getInstance().isCalling()){
                closePage();
            }
        }else if (event.getType() == RechargeEvent.TYPE_SUCCESS){
            showToast("");
            presenter.loadUserBaseInfo(MSG_USER_INFO, LoginUserService.getInstance().getId());
            if (LiveRoomManager.getInstance().isCalling()){
                return;
            }
            // 等待2秒后重新发起通话
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    } finally {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()){
                                    presenter.callUser(1, 2, callRoomInfo.getCallUser().getUserId(), callRoomInfo.getCallType(), callRoomInfo.getCallMode(), "notice");
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Subscriber(tag = "event_intimate_gift")
    public void showIntimateGift(String type){
        if (ActivityStack.getInstance().getTopActivity() instanceof C2CCallRoomActivity){
            showFreeGiftDialog();
        }

    }

    @Subscriber(tag = "event_signal_c2c_call_end")
    public void callEnd(int index){
        if (index == -1){
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (waitAnswerAdapter != null) {
            waitAnswerAdapter.refreshAfterRemove(index);
        }
    }

    @Subscriber(tag = "event_call_wait_answer")
    public void callWaitAnwser(int index){
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (waitAnswerAdapter != null) {
            waitAnswerAdapter.refreshAfterInsert(index);
        }
    }

    public final void initCallList() {
        binding.rvWaitAnswer.setLayoutManager(new CustomLinearLayoutManager(this));
        binding.rvWaitAnswer.setAdapter(waitAnswerAdapter);
        waitAnswerAdapter.setItemClickListener(new Function1<CallRoomInfo, Unit>() {
            @Override
            public Unit invoke(CallRoomInfo roomInfo) {
                if (!PreferenceHelper.getInstance().getBoolean("sp_is_show_switch_room_tip", false)){
                    PreferenceHelper.getInstance().putBoolean("sp_is_show_switch_room_tip",true);
                    MessagePopup messagePopup = new MessagePopup(C2CCallRoomActivity.this);
                    messagePopup.getTitleView().setText("");
                    messagePopup.getMessageView().setText("您当前处于通话中。接通新的邀请呼叫将会断开当前通话，切换接通新的邀请。");
                    messagePopup.getConfirmButton().setText("");
                    messagePopup.getCancelButton().setVisibility(View.GONE);
                    messagePopup.getConfirmButton().setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            messagePopup.dismiss();
                            handleCallRoom(roomInfo);
                        }
                    });
                    messagePopup.showPopupWindow();
                    return null;
                }
                handleCallRoom(roomInfo);
                return null;
            }
        });

        binding.rvWaitAnswer.setItemAnimator(new SlideItemAnimator());
    }
}
