package com.norvadex.needou.user.mvp.ui.activity;
import app.common.util.log.Logger;
import app.ui.voice.SingleClickListener;
import app.core.base.support.constant.Constants;
import app.db.dao.TrendsLikeDao;
import app.core.base.support.dialog.TipDialog;
import app.call.beautyoverlay.LiveRoomManager;
import app.live.listener.LoginListener2;
import app.ui.dialog.reminder.ReminderDialog;
import app.jsbridge.ProviderRouter;
import app.jsbridge.RouteNavigator;
import app.core.base.user.mvp.contract.UserInfoView;
import app.chat.voice.GiftAnimationQueue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.CallRoomInfo;
import com.norvadex.needou.chat.zegoliveroomlibs.base.entity.LoginParams;
import com.norvadex.needou.commonres.bean.TransLanguageTextBean;
import com.norvadex.needou.commonres.bean.V2ConversationSelectLikeBean;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.db.entity.TrendsLikeEntity;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.model.SelectLikeBean;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.CallChargeData;
import com.norvadex.needou.expose.model.GuardBean;
import com.norvadex.needou.expose.model.IntimacyBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.UserCache;
import com.norvadex.needou.expose.model.UserDetailsInfoBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.expose.model.group.GroupManagersBean;
import com.norvadex.needou.expose.utils.UserInfoUtils;
import com.norvadex.needou.expose.wdget.popup.SingleGiftPopup;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsAdapter;
import com.norvadex.needou.trend.mvp.ui.adapter.TrendsViewHolder;
import com.norvadex.needou.user.R;
import com.norvadex.needou.user.databinding.ActivityUserDetailBinding;
import com.norvadex.needou.user.di.module.entity.UserSealBean;
import com.norvadex.needou.user.mvp.model.entity.BestowGiftBean;
import com.norvadex.needou.user.mvp.model.entity.BlackUserBean;
import com.norvadex.needou.user.mvp.model.entity.UserWeChatInfo;
import com.norvadex.needou.user.mvp.presenter.UserInfoPresenter;
import com.norvadex.needou.user.mvp.ui.adapter.PersonalAlbumAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.simple.eventbus.EventBus;

@Route(path = "/user/user_info")
public class UserDetailActivity extends YiQiBaseActivity<UserInfoPresenter> implements UserInfoView {

    public ActivityUserDetailBinding binding;
    public String userId;
    public String userName;

    public boolean refresh = false;
    public boolean loaded = false;
    public boolean isGroupAdmin = false;
    public boolean canFreeVideoCall = false;
    public boolean isOwnProfile = true;
    public boolean flagShown;

    public UserDetailsInfoBean userDetails;
    //user photo list
    public ArrayList<UserPhotoBean> photos;
    public ArrayList<Object> datas;

    public GuardBean guardBean;
    public List<AdvertBean> addBeans;
    public int selectedPosition;

    public String sayHi;
    public Integer readStatus;
    //like number
    public String number;
    public ArrayList<GiftItem> gifts;

    public int cursor;
    public ReminderDialog dialog;

    public String s;
    public UserSealBean data;
    public ArrayList<IntimacyBean> arrayList1;
    public PersonalAlbumAdapter photosAdapter;


    public TrendsAdapter mAdapter;
    public GiftAnimationQueue callHelper;
    public YiQiBaseDialogFragment<?> dialogFragment;
    public YiQiBaseDialogFragment<?> dialogFragment2;
    public YiQiBaseDialogFragment<?> bottomDialog;
    public YiQiBaseDialogFragment<?> mFirstDialog;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onEventReceived(int code, Object obj) {
        switch (code) {
            case 3:
                // obj is a position in datas. datas holds mixed rows, so anything that is not a
                // TrendsBean is left alone. Is_like 2 marks the trend as liked, and the like is
                // also stored locally under the current user's id.
                Integer likedPosition = (Integer) obj;
                if (datas.get(likedPosition) instanceof TrendsBean) {
                    TrendsBean likedTrend = (TrendsBean) datas.get(likedPosition);
                    likedTrend.setIs_like(2);
                    likedTrend.setLikes(likedTrend.getLikes() + 1);
                    TrendsLikeDao.getInstance().insert(new TrendsLikeEntity(LoginUserService.getInstance().getId(),
                            likedTrend.getId(), likedTrend.getU_id(), true));
                    mAdapter.notifyItemChanged(likedPosition);
                }
                break;

            case 11:
                // selectedPosition must be a valid index into datas. The return leaves the whole
                // handler. The holder is null when the row is not laid out, but the popup event is
                // posted either way.
                if (!(datas.get(selectedPosition) instanceof TrendsBean)) {
                    return;
                }
                TrendsViewHolder holder = (TrendsViewHolder) binding.layoutUserTrend.rvTrends
                        .findViewHolderForAdapterPosition(selectedPosition);
                if (holder != null) {
                    holder.onTrendPopupShow();
                }
                TrendsBean shownTrend = (TrendsBean) datas.get(selectedPosition);
                EventBus.getDefault().post(shownTrend, "show_trend_popup");
                break;

            case 16:
                // Follow state: code 16 sets it to 2 and code 18 sets it to 1. Both are skipped
                // before the details load.
                if (userDetails != null) {
                    userDetails.setIs_follows(2);
                }
                break;

            case 18:
                if (userDetails != null) {
                    userDetails.setIs_follows(1);
                }
                break;

            case 20:
                userDetails.setIsBlack(1);
                break;

            case 14:
                userDetails.setIsBlack(0);
                break;

            case 200:
                if (LoginUserService.getInstance().isMale()) {
                    binding.navLayout.icon.setImageResource(R.drawable.icon_user_send_gift);
                    binding.navLayout.label.setText(getString(R.string.send_gift));
                    binding.navLayout.label.setTextColor(Color.parseColor("#FF2768"));
                    binding.navLayout.container.setBackground(getDrawable(R.drawable.bg_index_user_send_gift));
                } else {
                    binding.navLayout.icon.setImageResource(R.drawable.ic_user_index_clap);
                    binding.navLayout.container.setBackground(getDrawable(R.drawable.selector_user_accost_chat_bg));
                    binding.navLayout.container.setBackground(getDrawable(R.drawable.selector_user_accost_chat_bg));
                    binding.navLayout.label.setText(getString(R.string.heart_beat));
                }
                EventBus.getDefault().post(userId, "event_update_like_yes");

                break;
            case 302:
                guardBean = (GuardBean) obj;

                // An empty guard avatar leaves the previous image in place and shows the
                // lack-of-guard label instead.
                if (!TextUtils.isEmpty(guardBean.getToAvatar())) {
                    GlideUtil.loadCircleImage(guardBean.getToAvatar(), binding.ivGuard);
                }
                if (!TextUtils.isEmpty(guardBean.getToAvatar())) {
                    binding.tvGuard.setText(getString(R.string.user_guarding));
                } else {
                    binding.tvGuard.setText(getString(R.string.lack_guard));
                }
                break;
            case 303:
                // The reply arrives under code 302.
                if (presenter != null) {
                    presenter.loadGuard(302, userId);
                }
                break;
            // Group rules. An Owner manages everyone except an Owner. A VicePatriarch manages
            // everyone except Owners and VicePatriarchs. An Elder, or the user whose id equals
            // groupStar, manages only Members and Visitors. Any other role manages no one. A null
            // bean leaves isGroupAdmin as it was.
            case 300:
                // Whether the current user may manage the shown user in the group
                GroupManagersBean managersBean = (GroupManagersBean) obj;
                if (managersBean != null) {
                    String userRole = managersBean.getGroupRoleType(userId);
                    String myUserRole = managersBean.selfRole;
                    if (TextUtils.equals(myUserRole, "Owner")) {
                        isGroupAdmin = !TextUtils.equals(userRole, "Owner");
                    }
                    //vice
                    else if (TextUtils.equals(myUserRole, "VicePatriarch")) {
                        isGroupAdmin = !TextUtils.equals(userRole, "Owner") &&
                                !TextUtils.equals(userRole, "VicePatriarch");
                    } else if (TextUtils.equals(myUserRole, "Elder")) {
                        isGroupAdmin = TextUtils.equals(userRole, "Member") ||
                                TextUtils.equals(userRole, "Visitor");
                    } else if (LoginUserService.getInstance().getId().equals(managersBean.groupStar))
                        isGroupAdmin = TextUtils.equals(userRole, "Member") ||
                                TextUtils.equals(userRole, "Visitor");
                    else
                        isGroupAdmin = false;
                }
                break;
            case 400:

                CallChargeData chargeData = (CallChargeData) obj;
                canFreeVideoCall = chargeData.isCanFreeVideoCall();

                break;
            case 401:
                showCallChargePopup(1, (CallChargeData) obj);
                break;
            case 402:

                CallRoomInfo inviteInfo = (CallRoomInfo) obj;

                LoginParams loginParams = new LoginParams(inviteInfo.getRoomId(),
                        inviteInfo.getRoomToken(),
                        inviteInfo.getCallType(),
                        inviteInfo.getCallMode(),
                        LoginUserService.getInstance().getId(),
                        LoginUserService.getInstance().getNickname());

                // The room is joined first. Only after a successful join is the call room started
                // and the call page opened in the "waiting" state. Inside loginSuccess, userId is
                // the callback's parameter, not the field.
                LiveRoomManager.getInstance().loginRoom(loginParams, inviteInfo.isAnswer(), new LoginListener2() {
                    @Override
                    public void loginFailed(int errCode, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    @SuppressLint("WrongConstant")
                    public void loginSuccess(String userId) {
                        LiveRoomManager.getInstance().startCallRoom(userId, inviteInfo.getCallType(), inviteInfo.getCallMode(),
                                "waiting", "", inviteInfo);

                        ProviderRouter.getLiveRoomProvider(UserDetailActivity.this).init(getApplicationContext());
                        RouteNavigator.openC2cCallRoomSimple(UserDetailActivity.this, "waiting", "UserInfo", inviteInfo);
                    }
                });
                break;

            case 403:
                // obj must be an Integer. A value of 1 offers the discounted recharge popup, and
                // any other value opens the pay dialog directly.
                if ((int) obj == 1) {
                    MessagePopup mp = new MessagePopup(UserDetailActivity.this);
                    mp.getMessageView().setText(R.string.dialog_msg_recharge_give_coin);
                    mp.getConfirmButton().setText(R.string.discount_recharge);

                    mp.getCancelButton().setOnClickListener(view -> {
                        mp.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    mp.getConfirmButton().setOnClickListener(view -> onPopupConfirmClick(mp, view));

                    mp.showPopupWindow();

                } else {
                    showPayDialog();
                }
                break;
            case 404:
                // This flips the local flag and redraws the call button without waiting for new
                // charge data.
                canFreeVideoCall = !canFreeVideoCall;
                refreshCallState(true);
                break;
            case 405:
                // A null list keeps the previous adverts.
                if (obj == null) {
                    return;
                }
                addBeans = (List<AdvertBean>) obj;
                break;
            case 406:
                BlackUserBean blackUserBean = (BlackUserBean) obj;
                if (blackUserBean.getStatus() == 1) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.getTitleView().setText(blackUserBean.getTitle());
                    tipDialog.getMessageView().setText(blackUserBean.getMsg());
                    tipDialog.getMessageView().setVisibility(View.VISIBLE);
                    // The dialog cannot be cancelled, so the only way out is the confirm button,
                    // which closes this page.
                    tipDialog.getConfirmButton().setText("返回");
                    tipDialog.getCancelButton().setVisibility(View.GONE);
                    tipDialog.getConfirmButton().setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            tipDialog.dismiss();
                            UserDetailActivity.this.finish();
                        }
                    });
                    tipDialog.setCancelable(false);
                    tipDialog.show();
                }
                break;
            case 307:
                showWechatInfoPopup((UserWeChatInfo) obj);
                break;

            case 1006:
                arrayList1 = (ArrayList<IntimacyBean>) obj;
                break;
            case 1007:
                presenter.loadUserDetails(userId, userName);
                break;
            case 3001:
                // The hidden state toggles between 0 and 1 locally, then the details are reloaded.
                if (userDetails.getHidingStatus() == 0) {
                    userDetails.setHidingStatus(1);
                    showToast(getResString(R.string.ok_hiding));
                } else {
                    userDetails.setHidingStatus(0);
                    showToast(getResString(R.string.ok_cancel_hiding));
                }
                presenter.loadUserDetails(userId, userName);
                break;
            case 1010:
                EventBus.getDefault().post(userId, "event_update_like_no");
                finish();
                break;
            case 1011:
                EventBus.getDefault().post(userId, "event_update_like_yes");

                userDetails.setLikeScore(1);
                // The request carries code 200, the same code as the case that swaps the bottom
                // button to its gift or heartbeat form.
                presenter.sendAccordChatUp(200,
                        userDetails.getId(),
                        "homePage",
                        sayHi,
                        userDetails.getAvatar(),
                        userDetails.getNickname());
                if (presenter != null) {
                    presenter.loadLikeStatus(1009, userId);
                }
                break;

            case 1009:
                SelectLikeBean bean = (SelectLikeBean) obj;
                readStatus = bean.status;
                number = bean.likeNum;
                break;
            case 1008:
                Toaster.show("操作成功");
                readStatus = (Integer) obj;
                break;

            case 1004:
                showToast("已邀请对方上传");
                break;
            case 1005:
                // false means verification was already done within 15 days. If status 2 is
                // pending, resubmission is refused. Otherwise the verification page opens.
                if (!(boolean) obj) {
                    showToast("15天内已经认证过微信");
                    return;
                }
                if (userDetails.getIntimacyWeixinAuthStatus() == 2) {
                    showToast("正在审核，请勿重复提交");
                } else {
                    RouteNavigator.openPage(this, Constants.Page.WECHAT_AUTH, "");
                }
                break;
            case 1:

                // bindHeader runs before any null check on the new details. The effects play only
                // once per set of flagShown.
                userDetails = (UserDetailsInfoBean) obj;
                bindHeader();

                if (flagShown) {
                    flagShown = false;
                    playSvgaEffects();
                }

                Logger.d("UserDetailActivity", userDetails.toString());

                // Group managers are fetched only for another user's profile that has a non-empty
                // group id. The reply is handled in case 300.
                if (!isOwnProfile && userDetails != null && userDetails.getGroup_info() != null
                        && !TextUtils.isEmpty(userDetails.getGroup_info().getGroupId())) {
                    if (presenter != null) {
                        presenter.loadGroupManagers(300, userDetails.getGroup_info().getGroupId());
                    }
                }
                bindUserDetails(userDetails);
                refreshGifts();
                break;

            case 12345:
                ArrayList<?> trends = (ArrayList<?>) obj;
                datas.addAll(trends);
                mAdapter.notifyDataSetChanged();
                // An empty or null first page turns off load-more. Trends content is shown only
                // when items arrived.
                if (trends != null && trends.size() > 0) {
                    binding.layoutUserTrend.trendsContent.setVisibility(View.VISIBLE);
                } else {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
                break;
            case 4:
                UserInfoUtils.saveUserInfo((UserCache) obj);

                break;
            case 98:
                photos = (ArrayList<UserPhotoBean>) obj;

                refreshPhotoList();
                break;
            case 1012:
                if (obj instanceof ArrayList) {
                    try {
                        gifts = (ArrayList<GiftItem>) obj;
                        refreshGifts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 40:
                data = (UserSealBean) obj;
                bindUserInfo();
                break;
            case 101010:
                V2ConversationSelectLikeBean selectLikeBean = (V2ConversationSelectLikeBean) obj;
                TrendsBean trendsBean = (TrendsBean) datas.get(selectLikeBean.getPosition());

                updateLikeStatus(selectLikeBean.getUserId(), "1");

                // Male users send a gift for the trend, and other users send a chat-up that
                // carries the row position.
                if (LoginUserService.getInstance().isMale()) {

                    presenter.sendGift(
                            trendsBean.getU_id(),
                            "dynamic",
                            trendsBean.getId(),
                            trendsBean.getAvatar(),
                            trendsBean.getNickname());
                } else {
                    if (!LoginUserService.getInstance().isMale()) {
                        presenter.sendGirlChatUp(1000, trendsBean.getU_id(), trendsBean.getAvatar(),
                                trendsBean.getNickname(), selectLikeBean.getPosition());
                    }
                }
                break;

            case 666:
                ArrayList<?> momentsBeans = (ArrayList<?>) obj;

                if (momentsBeans.size() == 0) {
                    //没有数据显示，没有更多数据
                    binding.refreshLayout.finishLoadMoreWithNoData();
                } else {
                    // The cursor advances only when a page has items, so an empty reply ends
                    // paging without moving it. startPosition is taken before the append so the
                    // insert notification starts at the first new row.
                    cursor++;
                    binding.refreshLayout.finishLoadMore();
                    int startPosition = datas.size();
                    datas.addAll(momentsBeans);
                    // Null entries and repeats are dropped from the whole list after the append,
                    // not only from the new page.
                    datas.removeAll(Collections.singleton(null));
                    removeDuplicates(datas);
                    mAdapter.notifyItemRangeInserted(startPosition, momentsBeans.size());
                }
                break;
            case 106:
                TransLanguageTextBean translateBean = (TransLanguageTextBean) obj;
                if (datas.get(translateBean.getPosition()) instanceof TrendsBean) {
                    mAdapter.notifyItemChanged(translateBean.getPosition());
                }
                break;
            case 1014:
                if (obj != null) {
                    ((SingleGiftPopup) obj).dismiss();
                }
                break;
            case 1013:
                BestowGiftBean bestowGiftBean = (BestowGiftBean) obj;

                try {
                    // The price is parsed as a double and compared with the gold balance. Too
                    // little gold opens the pay dialog and returns without sending. A price that
                    // will not parse shows "error" and sends nothing.
                    double aDouble = Double.parseDouble(bestowGiftBean.getPrice());
                    if (!(LoginUserService.getInstance().getGold() >= aDouble)) {
                        showPayDialog();
                        return;
                    }
                    // The price is scaled by ten and truncated, not rounded: a price of "1.25"
                    // gives 12 and "0.99" gives 9. This scaled value is what isShowFZP checks and
                    // what is added to the running send-gift sum.
                    int value = (int) (aDouble * 10);

                    try {
                        // When isShowFZP returns true, a ReminderDialog is shown and nothing is
                        // sent. One dialog instance is reused, and a second call while it is
                        // showing does nothing. The sum is raised only after this check passes.
                        // Any exception in this inner block is only logged, so the gift is still
                        // sent after it.
                        if (LoginUserService.getInstance().isShowFZP(Long.parseLong(String.valueOf(value)), Integer.parseInt(bestowGiftBean.getGiftItem().getPrice()))){
                            if (dialog != null && dialog.isShowing()) return;
                            if (null == dialog) dialog = new ReminderDialog(this);
                            dialog.show();
                            return;
                        }

                        LoginUserService.getInstance().setSendGiftSum(LoginUserService.getInstance().getSendGiftSum() + value);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    sendGiftItem(
                            bestowGiftBean.getGiftItem(),
                            bestowGiftBean.getNumber()
                    );
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("error");
                }
                break;
        }
    }

    public final void showPayDialog() {
        // The dialog is built on first use, and built again whenever isReady() reports true. It is
        // built with the text in s, which is also shown as a toast.
        if (dialogFragment == null || dialogFragment.isReady()) {
            showToast(s);
            dialogFragment = RouteNavigator.getFastPayDialog(this, s);
        }
        // If the dialog is already added it is dismissed first, so the show call under the
        // "payDialog" tag below starts fresh.
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("payDialog");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment);
        }

        // pageFrom 100 and the other user's avatar go to the pay dialog. This reads userDetails,
        // so it needs the profile to be loaded.
        Intent intent = new Intent();
        intent.putExtra("pageFrom", 100);
        intent.putExtra("other_avatar", userDetails.getAvatar());

        dialogFragment.setIntent(intent);
        dialogFragment.show(getSupportFragmentManager(), "payDialog");
    }

}
