package com.norvadex.needou.user.mvp.ui.activity;

import app.common.util.log.Logger;
import app.storage.prefs.core.PreferenceHelper;
import app.framework.core.integration.ActivityProvider;
import component.common.permission.PermissionHelper;
import app.chat.voice.GiftAnimationQueue;
import app.module.common.gift.send.api.GiftSendManager;
import app.call.beautyoverlay.LiveRoomManager;
import app.runtime.config.SpKeys;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import app.network.ApiConfig;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.DataTimeUtils;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.widget.EditItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * User detail screen, opened through the ARouter path below. It also acts as a GiftSendManager.
 */
@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements GiftSendManager {
    public String remarkName;
    public TrendCommendFragmentDialog trendCommendDialog;
    public YiQiBaseDialogFragment<?> payDialog;
    public GuardBean guardBean;
    public ActivityUserDetailBinding binding;
    public String pageSource;
    public YiQiBaseDialogFragment<?> guardianDialog;
    public GiftAnimationQueue giftAnimationQueue;
    public String giftName;
    public YiQiBaseDialogFragment<?> giftDialog;
    public String userId;
    public UserDetailsInfoBean userDetails;
    public Integer likeState;
    public boolean isRefreshing = false;
    public boolean firstLoad = true;
    public boolean isFollowing;
    public int scrollOffset;
    public int headerHeight;
    public int titleBarHeight;
    public boolean isBlocked;
    public int callPrice;
    public String callSource;

    public final EditItemView createEditItemView(String str) {
        // Two equal columns: screen width minus 16dp side margins on both sides and an 11dp gap,
        // halved. At 1080px wide and 3px per dp: (1080 - 96 - 33) / 2 = 475px.
        int dpToPx = (QMUIDisplayHelper.getScreenWidth(this) - (QMUIDisplayHelper.dpToPx(16) * 2) - QMUIDisplayHelper.dpToPx(11)) / 2;
        EditItemView itemView = new EditItemView(this);
        TextView titleView = itemView.getTitleView();
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(str);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        titleView.setTextSize(2, 12.0f);
        titleView.setTextColor(Color.parseColor("#777777"));
        TextView valueView = itemView.getValueView();
        valueView.getPaint().setFakeBoldText(true);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) valueView.getLayoutParams();
        lp2.startToEnd = titleView.getId();
        lp2.endToStart = valueView.getId();
        valueView.setLayoutParams(lp2);
        valueView.setTextSize(2, 12.0f);
        valueView.setTextColor(Color.parseColor("#333333"));
        // The height is fixed at 30dp. MarginLayoutParams lets the parent container set margins
        // between items.
        itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(dpToPx, QMUIDisplayHelper.dpToPx(30)));
        return itemView;
    }

    // position is 1-based; out of range falls back to the "unset" text
    public final String getArrayItem(int resId, int position) {
        String[] arr = getResources().getStringArray(resId);
        return (position <= 0 || position > arr.length) ? getResString(R.string.unset) : arr[position - 1];
    }

    public final void requestVoiceCall() {
        // Without a presenter the tap does nothing and shows no message.
        if (presenter != null) {
            ((UserInfoPresenter) presenter).requestAudioPermission(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestPermissionFailure(List<String> p0) {
                    showToast(getResString(R.string.error_permission_audio));
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> p0) {
                    showToast(getResString(R.string.error_permission_audio));
                    // On never-ask-again the same toast is shown, and
                    // PermissionHelper.onNeverAskAgain is also called.
                    PermissionHelper.onNeverAskAgain(UserDetailActivity.this);
                }

                @Override
                public void onRequestPermissionSuccess() {
                    // The permission result arrives later, so the presenter is checked again
                    // before the call starts.
                    if (presenterForVoiceCheck(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) presenterForVoiceCall(UserDetailActivity.this)).startCall(
                                402, getRemarkName(UserDetailActivity.this), "voice", "c2c_call",
                                "UserInfo", "语音呼叫"
                        );
                    }
                }
            });
        }
    }


    public final void setupActionClick(View item) {
        // The view id is read once here. Each click is routed by comparing it with the known ids
        // below.
        int id = item.getId();
        item.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (id == binding.layoutUserInfoBasic.layoutUserInfo.getId()) {
                    RouteNavigator.openMyTrends(UserDetailActivity.this,
                            getRemarkName(UserDetailActivity.this));
                } else if (id == R.id.layoutMonologueInfo) {
                    // Editing the monologue needs the loaded details, because the current intro
                    // text is passed to the editor.
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    RouteNavigator.openLongTextEdit(UserDetailActivity.this, 1003,
                            getString(R.string.monologue),
                            getUserDetails(UserDetailActivity.this).getIntro(), 36);
                } else if (id == R.id.ll_like) {
                    HTProtectHelper.trackView(binding.navLayout.ivBack, "详情页搭讪");
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    if (presenterForLike(UserDetailActivity.this) == null) return;
                    // For male users the button's current label picks the action: the send_gift
                    // label opens the gift panel, and any other label sends an accost. Renaming
                    // that string changes which branch runs.
                    if (LoginUserService.getInstance().isMale()) {
                        if (binding.navLayout.ivGuardianAvatarFrame.getText().equals(getString(R.string.send_gift))) {
                            openGiftPanel(UserDetailActivity.this, 0);
                        } else if (getUserDetails(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForAccost(UserDetailActivity.this)).sendAccost(200,
                                    getUserDetails(UserDetailActivity.this).getId(), "homePage",
                                    getPageSource(UserDetailActivity.this),
                                    getUserDetails(UserDetailActivity.this).getAvatar(),
                                    getUserDetails(UserDetailActivity.this).getNickname());
                        }
                    } else {
                        if (getUserDetails(UserDetailActivity.this) == null) return;
                        // For other users the heart_beat label opens the chat directly, and any
                        // other label sends a heart beat.
                        if (binding.navLayout.ivGuardianAvatarFrame.getText()
                                .equals(getString(R.string.heart_beat))) {
                            RouteNavigator.openC2cChatDefault(UserDetailActivity.this,
                                    getUserDetails(UserDetailActivity.this).getId(),
                                    getUserDetails(UserDetailActivity.this).getNickname(),
                                    getUserDetails(UserDetailActivity.this).getAvatar(), "");
                        } else if (getUserDetails(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForHeartBeat(UserDetailActivity.this)).sendHeartBeat(200,
                                    getUserDetails(UserDetailActivity.this).getId(),
                                    getUserDetails(UserDetailActivity.this).getAvatar(),
                                    getUserDetails(UserDetailActivity.this).getNickname(), 0);
                        }
                    }
                } else if (id == binding.navLayout.ivGuard.getId()) {
                    HTProtectHelper.trackView(binding.navLayout.ivGuard, "详情页视频");
                    // A video call needs an initialized live room that is not busy. Both checks
                    // run before the presenter is touched, and each failure shows its own toast.
                    if (!LiveRoomManager.getInstance().isInitialized()) {
                        showToast(getResString(R.string.error_init_live_room));
                        return;
                    }
                    if (ProviderRouter.getLiveRoomProvider(UserDetailActivity.this).isBusy()) {
                        showToast(getResString(R.string.error_live_room_busy_line));
                        return;
                    }
                    if (presenterForVideoCheck(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) presenterForVideoCall(UserDetailActivity.this))
                                .requestVideoCall(405, 401, getRemarkName(UserDetailActivity.this), 18);
                    }
                } else if (id == R.id.nav_chat) {
                    HTProtectHelper.trackView(binding.navLayout.ivBack, "详情页消息");
                    if (getUserDetails(UserDetailActivity.this) == null) {
                        showToast(getResString(R.string.user_info_error));
                        return;
                    }
                    RouteNavigator.openC2cChatDefault(UserDetailActivity.this,
                            getRemarkName(UserDetailActivity.this),
                            getUserDetails(UserDetailActivity.this).getNickname(),
                            getUserDetails(UserDetailActivity.this).getAvatar(), "UserInfo");
                } else if (id == R.id.tv_no_like) {
                    // The preference is false by default, which shows the tip first. Once it is
                    // true, the collection request is sent directly.
                    if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                        if (presenterForCollectCheck(UserDetailActivity.this) != null) {
                            ((UserInfoPresenter) presenterForCollect(UserDetailActivity.this))
                                    .sendCollectionTip(1010, getRemarkName(UserDetailActivity.this), 0);
                        }
                    } else {
                        forwardShowToast(UserDetailActivity.this, getRemarkName(UserDetailActivity.this));
                    }
                }
            }
        });
    }

    // Once a day, a male user without video VIP who starts a video call is shown the web dialog instead
    public final void checkVideoCallCoins(String type) {
        if (LoginUserService.getInstance().isMale()) {
            long currentTimeMillis = System.currentTimeMillis();
            // The stored time is compared in the device's default time zone. If it falls on today,
            // the pay dialog is shown and the web dialog is skipped, which limits the web dialog
            // to once per day.
            if (DataTimeUtils.isSameDay(SPHelper.getLongSF(BaseApplication.U0YO0YUUOO, SpKeys.buyVideoCardExitTimeCallRoomKey), currentTimeMillis, TimeZone.getDefault())) {
                showPayDialog();
            } else if (!TextUtils.isEmpty(type)
                    && type.equals("\u89c6\u9891\u547c\u53eb")
                    && !LoginUserService.getInstance().getLoginUerInfo().beVideoVip()) {
                // The pay page is recorded as the return page before the web dialog opens on the
                // top activity.
                ActivityProvider.getInstance().setReturnPage(RouteNavigator.getPayService().getPayPage());
                Intent intent = new Intent();
                intent.putExtra("url", ApiConfig.AgreementLinks.VIDEO_CARD_URL);
                // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT.
                intent.addFlags(131072);
                intent.putExtra("btnBack", false);
                intent.putExtra("btnClose", false);
                intent.putExtra("closeOnClickOverlay", true);
                intent.putExtra("height", 65);
                intent.putExtra("isLoadFinishAlpha", true);
                RouteNavigator.openSignTopDialog(ActivityProvider.getInstance().getTopActivity(),
                        "/app/web_dialog", intent);
                // This toast shows together with the web dialog, not in place of it.
                Toaster.show("金币/视频卡数量不足");
            } else {
                showPayDialog();
            }
        } else {
            // Non-male users only get a toast. No pay dialog or web dialog opens for them.
            showToast(getResString(R.string.other_gold_insufficient));
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public void stopRefreshing() {
        // The flag is cleared even when the layout is missing, so a later refresh is not blocked.
        isRefreshing = false;
        SmartRefreshLayout smartLayout = binding.refreshLayout;
        if (smartLayout != null) {
            smartLayout.YUYO0UYU();
        }
    }

    /**
     * Duplicates are removed in place and the first occurrence keeps its position: [a, b, a, c]
     * becomes [a, b, c]. Equality comes from equals/hashCode.
     */
    public final <T> void removeDuplicates(ArrayList<T> list) {
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    public final void showGuardianDialog() {
        if (guardianDialog == null || guardianDialog.isReady()) {
            guardianDialog = RouteNavigator.getBuyGuardianDialog(this);
        }
        // If the dialog is already added, showing it again would throw an IllegalStateException,
        // so it is dismissed first.
        if (guardianDialog.isAdded()) {
            guardianDialog.dismiss();
        }
        Fragment findGuardianDialg = getSupportFragmentManager().findFragmentByTag("guardianDialog");
        if (findGuardianDialg != null) {
            getSupportFragmentManager().beginTransaction().remove(findGuardianDialg);
        }
        // Avatar and name fall back to "" while the user details are still null.
        guardianDialog.setIntent(new Intent()
                .putExtra("user_id", userId)
                .putExtra("other_avatar", userDetails == null ? "" : userDetails.getAvatar())
                .putExtra("param_other_name", userDetails != null ? userDetails.getNickname() : ""));
        guardianDialog.show(getSupportFragmentManager(), "guardianDialog");
        // Runs the show transaction now, so isAdded() is already true if this method is called
        // again right away.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void finish() {
        super.finish();
        stopBannerMedia();
        Logger.debug("UserDetailActivity", "播放svga finish");
        // Dropping the reference makes the next showGuardianDialog() build a new dialog.
        guardianDialog = null;
    }
}
