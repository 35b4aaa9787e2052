/*
 * Relays an outgoing call to the user in inviteCallBean without showing a screen of its own.
 * initData asks for audio and camera permission, then requests the call balance. The presenter
 * answers through handleEvent, using the event ids passed to it. Event 102 either places the call
 * or falls into checkCallCharge, event 104 logs into the live room and opens the call page, and
 * events 103 and 105 just close. Each branch that ends the flow calls finish.
 */
package com.norvadex.live.mvp.ui.activity;

import com.jess.arms.integration.AppManager;
import app.routing.core.api.launcher.ChatManagerHolder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.network.ApiConfig;
import app.common.module.ui.call.CallActivityHelper;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;
import app.runtime.config.SpKeys;
import app.jsbridge.RouteNavigator;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import component.common.permission.PermissionHelper;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonres.bean.InviteCallBean;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.expose.model.CallChargeData;

import java.util.List;
import java.util.TimeZone;

/**
 * 用来中转的activity
 */
@Route(path = "/live/transfer")
public class TransferActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    /**
     * Filled by the generated injector from the "object" extra; initData and handleEvent read it
     * directly, so the route must be opened with that extra.
     */
    @Autowired(name = "object")
    public InviteCallBean inviteCallBean;

    /**
     * No layout id is supplied; onCreate shrinks the window instead.
     */
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return 0;
    }


    /**
     * 102 and 103 answer getCallGold, and 104 and 105 answer callUser. The message is cast to the
     * type its id carries, so a payload of the wrong type fails with ClassCastException.
     */
    @Override
    public void handleEvent(int eventId, Object message) {
        if (eventId == 104) {
            final CallRoomInfo callRoomInfo = (CallRoomInfo) message;
            // Combines the room id, token, call type and mode from the server with the logged-in
            // user's id and nickname.
            final LoginParams loginParams = new LoginParams(
                    callRoomInfo.getRoomId(),
                    callRoomInfo.getRoomToken(),
                    callRoomInfo.getCallType(),
                    callRoomInfo.getCallMode(),
                    LoginUserService.getInstance().getId(),
                    LoginUserService.getInstance().getNickname()
            );
            LiveRoomManager.getInstance().loginRoom(loginParams, callRoomInfo.isAnswer(), new LoginListener2() {
                @Override
                public void loginSuccess(String message) {
                    // Room info is stored with status "waiting" before navigating, so it is in
                    // place when the call page starts.
                    LiveRoomManager.getInstance().setRoomInfo(message, callRoomInfo.getCallType(), callRoomInfo.getCallMode(), "waiting", "", callRoomInfo);
                    // The source tag falls back to "c2cChat" when from is null or "".
                    RouteNavigator.openCallRoom(TransferActivity.this,
                            "waiting",
                            TextUtils.isEmpty(callRoomInfo.getFrom()) ? "c2cChat" : callRoomInfo.getFrom(),
                            callRoomInfo);
                    finish();
                }

                @Override
                public void loginFailed(int errorCode, final String message) {
                    // The toast is posted through runOnUiThread so it shows whichever thread
                    // invokes this callback; finish below is called directly.
                    ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toaster.show(message);
                        }
                    });
                    finish();
                }
            });
        } else if (eventId == 105) {
            // 105 follows callUser and 103 follows getCallGold; both only close the relay.
            finish();
        }else if(eventId==103){
            finish();
        } else if(eventId==102){
            CallChargeData callChargeData = (CallChargeData) message;
            // Either allowance is enough. For example, isCanFreeVideoCall false and isCanVideoCall
            // true still calls callUser, whose result returns as 104 or 105.
            if (callChargeData.isCanFreeVideoCall() || callChargeData.isCanVideoCall()) {
                presenter.callUser(104, 105,inviteCallBean.getUserId(), inviteCallBean.getCallType(), "c2c_call", "notice");
            } else {
                checkCallCharge("视频呼叫");
            }
        }
    }


    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectTransferActivity(this);
    }

    /**
     * Nothing starts if presenter is null, so injectComponent must have run first. Both permission
     * failure callbacks show the same message and close.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //先判断是否有该权限
        if(presenter!=null){
            ((MainPresenter) presenter).requestRecordAudioAndCamera(this, new PermissionHelper.PermissionCallback() {
                @SuppressLint("WrongConstant")
                @Override
                public void onRequestPermissionSuccess() {
                    //进行呼叫，进行对应的业务处理
                    ((MainPresenter) presenter).getCallGold(102,103,inviteCallBean.getUserId());
                }

                @Override
                public void onRequestPermissionFailure(List<String> permissions) {
                    showToast(getResString(R.string.permission_error_video));
                    closeActivity();
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                    showToast(getResString(R.string.permission_error_video));
                    closeActivity();
                }
            });
        }
    }

    //没有剩余次数的情况
    public final void checkCallCharge(String productName) {
        // Only male users are offered a purchase path; others see the insufficient-gold toast.
        // Every path finishes the activity at the end.
        if(LoginUserService.getInstance().isMale()){
            long buyCallRoomExitControlTime = SPHelper.getLongSF(BaseApplication.appContext, SpKeys.buyVideoCardExitTimeCallRoomKey());
            // Example: a stored time from yesterday, the same product literal handleEvent passes,
            // and a user without video VIP open the web recharge dialog. A stored time from
            // earlier today, in the default time zone, goes to the fast pay page instead.
            if (!DataTimeUtils.isSameDay(buyCallRoomExitControlTime,System.currentTimeMillis(), TimeZone.getDefault())
                    && !TextUtils.isEmpty(productName)
                    && productName.equals("视频呼叫")
                    && !LoginUserService.getInstance().getLoginUerInfo().beVideoVip()){
                // The call page activity is closed first. The dialog is then opened from whatever
                // activity AppManager reports as on top.
                AppManager.getAppManager().killActivity(RouteNavigator.getUiProvider().getCallPage());

                // This Intent is never started; it only gathers extras and flags, which are copied
                // into the ARouter postcard below.
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.AgreementLinks.RECHARGE_DIALOG_URL);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", 65);
                intent.putExtra("isLoadFinishAlpha", true);
                ChatManagerHolder.getInstance().build("/app/web_dialog").with(intent.getExtras()).withFlags(intent.getFlags()).navigation(AppManager.getAppManager().getTopActivity());
                Toaster.show("金币/视频卡数量不足");
            }else{
                // Passes pageFrom 102 and the avatar value "default" as extras to the fast pay
                // route.
                RouteNavigator.openPageFrom(
                        TransferActivity.this,
                        "/user/fast_pay",
                        null,
                        new Intent()
                                .putExtra("pageFrom",102)
                                .putExtra("other_avatar", "default"), "");
            }
        }else{
            showToast(getResString(R.string.other_gold_insufficient));
        }
        finish();
    }

    @Override
    public void showLoading() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.hideLoading(this);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 exactly, no orientation is requested; every other level is locked to portrait
        // before super.onCreate runs.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {

        }else{
            //不兼容8.0的就要设置为垂直方向的
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
        super.onCreate(savedInstanceState);

        // The window is pinned to the top-left corner and sized 1x1, so the relay stays
        // practically invisible while permission prompts and network calls run.
        Window window = getWindow();
        window.setGravity(Gravity.START|Gravity.TOP);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
    }

}
