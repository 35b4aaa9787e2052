package com.norvadex.needou.user.mvp.ui.activity;

import app.core.util.text.DebugPrinter;
import app.storage.prefs.core.PreferenceHelper;
import com.jess.arms.mvp.IPresenter;
import app.callback.listener.CompletionCallback;
import app.common.sdk.user.mvp.contract.UserInfoView;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.SpHelper;
import GARTARA.UYY0.OUUUYO.image.dialog.TipsDialog;
import app.ui.widget.pager.PageChangeHandler;
import roomDesc.log.AppLogger;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.router.provider.IMProvider;
import com.norvadex.needou.trend.mvp.ui.activity.GreatActivity;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.trend.mvp.ui.popup.TrendCommendFragmentDialog;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.GiftNewBean;
import com.norvadex.needou.user.mvp.adapter.UserImageAdapter;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public String userId;
    public String callTag;
    /**
     * Static nested handler holding only a weak reference, so queued messages do not keep a
     * finished activity reachable. Once the activity is collected, messages are dropped without
     * running handleDelayedTask.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<UserDetailActivity> activityRef;

        public ActivityHandler(UserDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().handleDelayedTask();
            }
        }
    }

    public int clickedPosition; // 点击的位置
    public int currentTab;


    private void handleTrendsClick(View v, int action, Object actionType, int position) {
        if (v.getId() == com.norvadex.needou.trend.R.id.iv_trans
                || v.getId() == com.norvadex.needou.trend.R.id.iv_trans_friends_ship) {
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);
            // When the bean's show-translation flag is off, only the row is rebound and no
            // translation request is sent.
            if (!trendsBean.isShowTransText()) {
                trendsAdapter.notifyItemChanged(position);
                return;
            }
            presenter.translateTrend(106, trendsBean.getU_id(), DebugPrinter.safeText(trendsBean.getContent()), DebugPrinter.safeText(trendsBean.getTopicsTitle()), position, trendsBean);
        } else if (v.getId() == R.id.tv_sel_like) {
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);
            // A like status of "1" opens the chat instead of sending another like.
            if (TextUtils.equals(trendsBean.getLikeStatus(), "1")) {
                RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
                // 跳转聊天
                return;
            }
            presenter.likeUser(101010, trendsBean.getU_id(), 1, position);
        } else if (v.getId() == R.id.tv_sel_no_like) {
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);
            // Once "sp_no_pop_coll_tips" is stored as true, the dislike (status 0) is sent at once
            // with no tips dialog.
            if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                if (presenter != null) {
                    presenter.likeUser(101010, trendsBean.getU_id(), 0, position);
                }
                return;
            }
            // The dialog is created once and reused. The listener is replaced on every click so it
            // captures this click's bean and position.
            if (dislikeTipsPopup == null) {
                dislikeTipsPopup = new TipsDialog(this);
            }
            dislikeTipsPopup.setListener(new TipsDialog.Listener() {
                @Override
                public void onKnow() {
                    if (UserDetailActivity.checkPresenter(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) UserDetailActivity.peekPresenter(UserDetailActivity.this))
                                .likeUser(101010, trendsBean.getU_id(), 0, position);
                    }
                }

                @Override
                public void onNoPop() {
                    PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                    if (UserDetailActivity.grabPresenter(UserDetailActivity.this) != null) {
                        ((UserInfoPresenter) UserDetailActivity.pullPresenter(UserDetailActivity.this))
                                .likeUser(101010, trendsBean.getU_id(), 0, position);
                    }
                }

                @Override
                public void close() {

                }
            });
            dislikeTipsPopup.show();
        } else {
            // feedItems holds mixed types. Only TrendsBean rows are handled from here on, and
            // anything else is ignored.
            if (!(feedItems.get(position) instanceof TrendsBean)) {
                return;
            }
            // The tab and row are recorded before dispatch, whatever view in the row was clicked.
            currentTab = currentPosition;
            clickedPosition = position;
            TrendsBean trendsBean = (TrendsBean) feedItems.get(position);

            if (v.getId() == com.norvadex.needou.trend.R.id.ivHead
                    || v.getId() == com.norvadex.needou.trend.R.id.tvNickname
                    || v.getId() == com.norvadex.needou.trend.R.id.ivMore) {
                //点击头像

            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvGift) {
                giftPosition = position;
                showGiftDialog(0);
                //礼物弹层
            } else if (v.getId() == com.norvadex.needou.trend.R.id.ll_great) {
                //点赞点击
                GreatActivity.launch(this, position, trendsBean.getLikes() == 0 ? 0 : 1, new Gson().toJson(trendsBean));
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvLike) {
                //喜欢点击
                if (presenter != null) {
                    presenter.sendLike(position, trendsBean.getId(), trendsBean.getU_id(), true, trendsBean.getC_type(), trendsBean.getSubject(), trendsBean.getImgs());
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvAccost) {
                // While accostLocked is true, accost clicks do nothing.
                if (!accostLocked) {
                    //点击搭讪
                    if (presenter != null) {
                        // Male users send a gift to open the chat. All others send a chat-up with
                        // request code 1000.
                        if (LoginUserService.getInstance().isMale()) {
                            //发送礼物 开始聊天
                            presenter.sendGift(trendsBean.getU_id(), "dynamic", trendsBean.getId(), trendsBean.getAvatar(), trendsBean.getNickname());
                        } else if (!LoginUserService.getInstance().isMale()) {
                            //发送搭讪
                            presenter.sendGirlChatUp(1000, trendsBean.getU_id(), trendsBean.getAvatar(), trendsBean.getNickname(), position);
                        } else {
                            //打开聊天页
                            RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
                        }
                    }
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.flVideo) {
                if (presenter != null) {
                    // The tracking codes used in this method are 2 for video, 8 for text and 3 for
                    // voice. Each is sent before any navigation.
                    presenter.trackTrendsClick(2, trendsBean.getId());
                }
                RouteNavigator.openTrendVideo(this, trendsBean.getVideo().getUrl());
            } else if (v.getId() == com.norvadex.needou.trend.R.id.etvContent) {
                if (presenter != null) {
                    presenter.trackTrendsClick(8, trendsBean.getId());
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.voicePlayView) {
                if (presenter != null) {
                    presenter.trackTrendsClick(3, trendsBean.getId());
                }
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tvComment) {
                // Created once. Its comment callback refreshes the matching trend in this list.
                if (commendDialog == null) {
                    commendDialog = new TrendCommendFragmentDialog();
                    commendDialog.setCommentListener(bean -> refreshTrends(bean));
                }
                // Skipping show while the fragment is already added keeps a double tap from adding
                // it twice.
                if (!commendDialog.isAdded()) {
                    // The reply-hint flag is set and the whole list is rebound before the dialog
                    // opens, so rows redraw with the flag already stored.
                    SpHelper.putBoolean2(this, "spKeyTrendsReplyHint", true);
                    trendsAdapter.notifyDataSetChanged();
                    commendDialog.setTrend(trendsBean);
                    commendDialog.show(getSupportFragmentManager(), "commendPop");
                }

            } else if (v.getId() == com.norvadex.needou.trend.R.id.layoutLabelLove) {
                //点击话题
                RouteNavigator.openTrendsLove(this, trendsBean.getSubject_tabs().getId(), null);
            } else if (v.getId() == com.norvadex.needou.trend.R.id.tv_chat) {
                RouteNavigator.openC2cChatDefault(this, trendsBean.getU_id(), trendsBean.getNickname(), trendsBean.getAvatar(), "");
            } else {
                SpHelper.putBoolean2(this, "spKeyTrendsReplyHint", true);
                // Any other click in a trend row opens the trend detail with request code 9528.
                RouteNavigator.openTrendDetailWithType(this, 9528, trendsBean.getId(), 0, trendsBean.getGroupName());
            }
        }
    }

    public ArrayList<UserPhotoBean> userPhotos;
    public TrendsAdapter trendsAdapter;
    public LinearLayoutManager layoutManager;
    public UserImageAdapter imageAdapter;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public TipsDialog dislikeTipsPopup;
    public ActivityUserDetailBinding binding;
    public UserDetailsInfoBean userDetails;
    public ArrayList<Object> feedItems;
    public int currentPosition;
    public ActivityHandler messageHandler;
    public int giftPosition;

    public TrendCommendFragmentDialog commendDialog;
    public boolean pendingRefresh;

    public IMProvider imProvider;
    public GuardBean guardBean;
    public String shareText;

    public final List<GiftNewBean> giftList = new ArrayList<>();
    public PageChangeHandler bannerPageListener;
    public boolean blackStatusFlag = false;
    public boolean isOwnProfile = true;
    public final int maxItems;
    public List<AdvertBean> adverts;
    public boolean accostLocked;
    public final int mineTitleRes;
    public final int charmDescColor;

    public boolean flagShown = false;

    // 供回调访问 presenter 的静态方法
    public static IPresenter getPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterOf(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterFrom(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter accessPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter fetchPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter obtainPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter lookupPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter currentPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterRef(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter resolvePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter readPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter loadPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter attachedPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter boundPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter activePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter presenterHandle(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter queryPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter checkPresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static IPresenter retrievePresenter(UserDetailActivity activity) {
        return activity.presenter;
    }

    public static UserDetailsInfoBean getUserDetails(UserDetailActivity activity) {
        return activity.userDetails;
    }

    public static ArrayList getPhotos(UserDetailActivity activity) {
        return activity.userPhotos;
    }

    /**
     * Stores the flag in blackStatusFlag and returns the argument unchanged.
     */
    public static boolean setFollowing(UserDetailActivity activity, boolean blocked) {
        activity.blackStatusFlag = blocked;
        return blocked;
    }

    public static int getCurrentPosition(UserDetailActivity activity) {
        return activity.currentPosition;
    }

    public static boolean isOwnProfile(UserDetailActivity activity) {
        return activity.isOwnProfile;
    }

    public static String getPageSource(UserDetailActivity activity) {
        return activity.callTag;
    }

    private void startChatWithUser() {
        // Needs userDetails to be loaded, or the nickname lookup fails. The source tag is
        // "UserInfo".
        RouteNavigator.openC2cChatDefault(this, userId, userDetails.getNickname(), userDetails.getAvatar(), "UserInfo");
    }

    /**
     * Each forwarder below runs the method called in its body. Use the body, not the forwarder's
     * name, to see what runs.
     */
    public static void invokeRefreshAll(UserDetailActivity activity) {
        activity.showNoPrivilegePopup();
    }

    public static void invokeHandleError(UserDetailActivity activity, int type, String text) {
        activity.showPayDialog(type, text);
    }

    public static void invokeLoadUserInfo(UserDetailActivity activity) {
        activity.showWechatAuthDialog();
    }

    public static void invokeRefreshStatus(UserDetailActivity activity) {
        activity.requestVoiceCallPermission();
    }

    public static void invokeRefreshUserInfo(UserDetailActivity activity) {
        activity.showVideoCallPermission();
    }

    public static void invokeSetNickname(UserDetailActivity activity, String name) {
        activity.showWechatQrPopup(name);
    }

    public static void invokeBindUserDetails(UserDetailActivity activity, UserDetailsInfoBean bean) {
        activity.showIntimacyDialog(bean);
    }

    public static void invokeSetSignature(UserDetailActivity activity, String text) {
        activity.setSignature(text);
    }

    public static void invokeSendGift(UserDetailActivity activity, GiftItem item) {
        activity.showGiftPopup(item);
    }

    public static void invokeSetTitleAlpha(UserDetailActivity activity, boolean faded, float alpha) {
        activity.setAlphaTitle(faded, alpha);
    }

    /**
     * Male users get the guardian dialog. Everyone else goes to the guardian list.
     */
    private void handleAccostAction(int giftId) {
        if (LoginUserService.getInstance().isMale()) {
            showGuardianDialog();
        } else {
            RouteNavigator.openGuardianList(this);
        }
    }

    private void selectFirstTab() {
        if (bannerPageListener != null) {
            // Fires the page-0 callback by hand so its selection logic runs without a swipe.
            // Before the listener exists, this does nothing.
            bannerPageListener.onPageSelected(0);
        }
    }

    @SensorsDataInstrumented
    private void onUserInfoClick(UserDetailsInfoBean bean, View view) {
        if (bean != null) {
            // Opens the editor with request code 1001, and only when a bean is present. The click
            // is tracked either way.
            RouteNavigator.openEditInfo(this, 1001, bean.getId(), false);
        }
        // Tracking runs last, after the click is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGiftItemClick(UserWeChatInfo item, View view) {
        // Only type 1 entries send a gift. Other types are tracked and otherwise ignored.
        if (item.getType() == 1) {
            GiftItem model = new GiftItem();
            model.setId(item.getGift().getGiftId());
            model.setTitle(item.getGift().getGiftName());
            model.setImg(item.getGift().getGiftImg());
            model.setPrice(item.getGift().getGiftPrice());
            model.setSvgaUrl(item.getGift().getSvga_url());
            model.setNum(item.getGift().getGiftNum());
            // Sends one of the gift to the profile user over the IM provider.
            ProviderRouter.getImProvider(this).sendGift(model, 1, userId, userDetails.getNickname(), userDetails.getAvatar(), new CompletionCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errCode) {
                    // Only these six codes open the pay dialog with type 106. Any other error is
                    // dropped.
                    if (errCode == 120001 || errCode == 10101 || errCode == 120010 || errCode == 10102 || errCode == 120011 || errCode == 10103) {
                        UserDetailActivity.invokeHandleError(UserDetailActivity.this, 106, UserDetailActivity.getAvatarUrl(UserDetailActivity.this));
                    }
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPopupConfirmClick(MessagePopup popup, View view) {
        // The confirmation popup is dismissed before the pay dialog opens.
        popup.dismiss();
        showPayDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUnfollowConfirmClick(MessagePopup popup, View view) {
        popup.dismiss();
        showGiftDialog(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBlockConfirmClick(MessagePopup popup, View view) {
        // Without a presenter, the block request is skipped and the popup stays open.
        if (presenter != null) {
            presenter.forbidGroup(userId);
            popup.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTitleScroll(int height, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // 按滚动距离设置Top的背景透明度,范围是0-255,0代表完全透明，255代表完全不透明
        int alpha = scrollY * 255 / height;
        binding.toolbar.getBackground().setAlpha(Math.min(alpha, 255));

        AppLogger.debug("Testalpha" + alpha);

        // With height 600, alpha first reaches 160 at scrollY 377 (376 gives 159). From there the
        // title shows the nickname and the icons switch to the dark set.
        if (alpha >= 160) {
            UserDetailsInfoBean bean = userDetails;
            if (bean != null) {
                binding.toolbarTitle.setText(bean.getNickname());
            }
            binding.toolbarTitle.setAlpha(1.0F);
            binding.ivBack.setBackgroundResource(R.drawable.icon_back_black);
            // isOwnProfile starts true, so the edit icon is shown until that flag is cleared.
            binding.ivMore.setBackgroundResource(isOwnProfile ? R.drawable.icon_edit_black : R.drawable.icon_more_black);
        } else {
            binding.toolbarTitle.setText("");
            binding.toolbarTitle.setAlpha(0.0F);
            binding.ivBack.setBackgroundResource(R.drawable.icon_user_back);
            binding.ivMore.setBackgroundResource(isOwnProfile ? R.drawable.icon_user_edit : R.drawable.icon_user_more);
        }
    }
}
