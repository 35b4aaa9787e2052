package com.norvadex.needou.message.mvp.ui.fragment;

import app.core.base.mvp.PresenterBinder;
import app.media.api.util.DensityUtil;
import lib.im.chat.support.core.util.ErrorLog;
import app.chat.group.custom.GroupChatManager;
import app.common.module.ui.call.CallActivityHelper;
import app.db.dao.GroupTemporaryDao;
import app.runtime.config.prefs.AppPrefs;
import app.module.common.view.contract.trend.TrendDetailView;
import app.widget.banner.BannerTransformers;
import roomDesc.log.AppLogger;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.KnapsackRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.adapter.SealRecyclerAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseDialogFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.ThreadUtils;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.KnapsackGiftUsePopup;
import com.norvadex.needou.message.mvp.ui.popup.LuckDrawPopup;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zhangyf.gift.util.RewardLayoutUtil;
import java.text.MessageFormat;
import java.util.List;
import org.simple.eventbus.Subscriber;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter> implements TrendDetailView {

    @Autowired(name = "type")
    public int giftType;

    @Autowired(name = "param_gift_id")
    public String giftId;//选中的礼物id

    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;

    public TextView countText;
    public TextView countText2;
    public ProgressBar loadingBar;
    public ImageView avatarImage;

    //礼物滚屏公告
    public RewardLayoutUtil rewardLayoutUtil;

    public String giftName;
    public int pageIndex;
    public int giftMode;

    public ConstraintLayout bottomLayout2;
    public Banner adBanner;

    public TextView goldText, goldText2;//金币数量
    public TextView rechargeText;
    public long giftCost;
    public int giftCount;//礼物数量
    public TextView tipText;
    public Runnable collapseRunnable;

    public LinearLayout bottomBar;
    public RecyclerView giftRecycler;

    public LuckDrawPopup luckDrawPopup;
    public KnapsackGiftUsePopup knapsackUsePopup;

    public GiftRecyclerAdapter giftAdapter;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;
    public SealRecyclerAdapter sealAdapter;

    public KnapsackRecyclerAdapter knapsackAdapter;
    public RecyclerView knapsackRecyclerView2;

    public QMUIViewPager viewPager;

    public YiQiBaseDialogFragment<?> dialogFragment;

    public long goldBalance;//账户剩余总金币
    public long goldCost;//礼物总消费金币

    public int noneCode;
    /**vap动画*/
    public VapUtilRv vapUtil;
    public SurfaceView animationView;

    public List<GroupMember> groupMembers;

    public final void initBanner() {
        adBanner.OU0O0O(0);
        adBanner.UO0OYYUUY(BannerTransformers.DEFAULT);
        adBanner.YOY0OUO(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path instanceof AdvertBean) {
                    GlideUtil.loadRoundImage(((AdvertBean)path).getImg(), imageView, DensityUtil.dp2px(imageView.getContext(), 6.0F));
                }
            }
        });
        // A banner click opens the advert at the clicked index.
        adBanner.UUOUYO(index -> openAdvert(index));
        presenter.loadAdvertList(noneCode, 14);
    }

    public void loadGroupMembers(String groupId) {
        // The third argument is the paging sequence the request starts from.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 200, giftCost, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                AppLogger.log("getGroupMemberList success! groupID:" + groupId + "|size:" + v2TIMGroupMemberInfoResult.getMemberInfoList().size());
                // A non-zero next sequence means more pages follow and is handed on for the next
                // request. Zero marks the last page.
                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {//有数据，有下一页
                    GiftInputV2Fragment.setLastTimeMs(GiftInputV2Fragment.this, v2TIMGroupMemberInfoResult.getNextSeq());
                } else {
                    GiftInputV2Fragment.setSendingFlag(GiftInputV2Fragment.this, true);
                }
                // Members are appended without clearing, so groupMembers must already exist, and
                // loading the same page twice adds duplicates.
                for (V2TIMGroupMemberFullInfo item : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                    GroupMember member = new GroupMember(item.getUserID(), item.getFaceUrl(), item.getNickName(), item.getRole());
                    groupMembers.add(member);
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.log("getGroupMemberList failed! groupID:" + groupId + "|code:" + code + "|desc: " + desc);
                // Only these two error codes drop the local conversation and the temporary-group
                // record for the group. Other errors are just logged.
                if (code == 10010 || code == 7012) {
                    GroupChatManager.getInstance().removeConversationAndReset(groupId);
                    GroupTemporaryDao.getInstance().removeByGroup(groupId);
                }
            }
        });
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLog.log(message);
        super.showToast(message);
    }

    public final void showGiftCostTip(GiftItem item) {
        tipText.setVisibility(View.GONE);
        // The price must be a numeric string, or this throws NumberFormatException.
        int price = Integer.parseInt(item.getPrice());
        String title = "";
        int headline = 0;
        // The price picks the tier: 10000 and above uses the world threshold, 1000 to 9999 the
        // senior one, and anything lower the normal one.
        if (price >= 10000) {
            // Rounds up: a headline threshold of 25000 at price 10000 gives 25000 / 10000 = 2,
            // plus 1 for the remainder, so 3 gifts. The same rounding applies in the two tiers
            // below. A price of 0 can reach the last tier, where the modulo throws
            // ArithmeticException.
            headline = (AppPrefs.getWordHeadlines(requireContext()) % price == 0) ? (AppPrefs.getWordHeadlines(requireContext()) / price) : (AppPrefs.getWordHeadlines(requireContext()) / price + 1);
            title = "世界头条";
        } else if (price >= 1000) {
            headline = (AppPrefs.getSenHeadlines(requireContext()) % price == 0) ? (AppPrefs.getSenHeadlines(requireContext()) / price) : (AppPrefs.getSenHeadlines(requireContext()) / price + 1);
            title = "高级头条";
        } else {
            headline = (AppPrefs.getNormalHeadlines(requireContext()) % price == 0) ? (AppPrefs.getNormalHeadlines(requireContext()) / price) : (AppPrefs.getNormalHeadlines(requireContext()) / price + 1);
            title = "普通头条";
        }

        SpanUtils.UO0OYYUUY(tipText)
                .Y0UOY(item.getTitle() + "：打赏/连送")
                .OOYUUUU0(Color.parseColor("#333333"))
                .Y0UOY(MessageFormat.format("{0}个", headline))
                .OOYUUUU0(Color.parseColor("#F35D5D"))
                .Y0UOY(MessageFormat.format("可上{0}", title))
                .OOYUUUU0(Color.parseColor("#333333"))
                .YUYO0UYU();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    public void setGoldPigInfo(String name, int max, int progress) {
        // The values are stored first so they are kept even when the views are not bound yet. Only
        // countText2 is checked before the views are used.
        pageIndex = max;
        giftMode = progress;
        giftName = name;

        if (countText2 == null) {
            return;
        }
        countText.setText(getString(R.string.group_gold_pig_title, name));
        countText2.setText(progress + "/" + max);
        loadingBar.setMax(max);
        loadingBar.setProgress(progress);
    }

    /**
     * Cancels any pending collapse and then tears down the VAP animation.
     */
    public void collapseInputPanel() {
        if (collapseRunnable != null) {
            ThreadUtils.INSTANCE.removeCallbacks(collapseRunnable);
            collapseRunnable = null;
        }

        // This expects the player view to sit in a FrameLayout inside a ConstraintLayout. Other
        // parents throw ClassCastException on the casts below.
        if (vapUtil != null && vapUtil.getAliplayerView() != null){
            if (vapUtil.getAliplayerView().getParent() != null){
                FrameLayout fr = (FrameLayout) vapUtil.getAliplayerView().getParent();
                if (fr.getParent() != null && (ConstraintLayout) fr.getParent() != null && fr.getParent() != null){
                    ConstraintLayout constraintLayout = (ConstraintLayout) fr.getParent();
                    constraintLayout.findViewById(R.id.surfaceview_contain).setVisibility(View.GONE);
                    constraintLayout.findViewById(R.id.riv_gift_preview).setVisibility(View.VISIBLE);
                }
            }
            // Releases the player after the static preview image is shown again.
            vapUtil.onDestory();
        }
    }

    /**
     * 处理选中的礼物；已准备好赠送时返回 true
     */
    public final boolean isGiftAffordable(GiftItem item) {
        if (item.getGiftType() == 3) {
            openUrl(item.getUrl());
        } else {
            if (TextUtils.equals(item.getId(), "6666")) {
                showLuckDrawPopup(1);
            } else if (TextUtils.equals(String.valueOf(item.getId()), "6667")) {
                showLuckDrawPopup(3);
            } else if (TextUtils.equals(item.getId(), "7777")) {
                showLuckDrawPopup(2);
            } else if (TextUtils.equals(item.getId(), "8888")) {
                if (presenter != null) {
                    presenter.loadAirdropGiftList(4, 0, true);
                }
            } else if (TextUtils.equals(item.getId(), "9999")) {
                // An unparsable price falls back to 0.
                int price = 0;
                try {
                    price = Integer.parseInt(item.getPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshGiftData(price);
            } else {
                // The first tap on a regular gift only selects it and returns true. A tap on an
                // already committed selection goes on to the balance check.
                if (!giftAdapter.isCommitted()) {
                    releaseGiftViews();

                    // The count resets to 1 before the animation reads giftCount.
                    setGiftCount(1);
                    playGiftAnimation(item.getTitle(), item.getGiftDesc(), giftCount, item.getIntimacyVal(), item.getIntimacyReta());
                    giftAdapter.commitSelection();

                    // The headline tip is hidden when sending is hidden, for type-2 gifts, when
                    // the headline state is 3, and for the two listed ids.
                    if (hideSendGift || item.getGiftType() == 2 || AppPrefs.getHeadlinesState(requireActivity()) == 3 || TextUtils.equals(item.getId(), "5555") || TextUtils.equals(item.getId(), "5556")) {
                        tipText.setVisibility(View.GONE);
                    } else {
                        showGiftCostTip(item);
                    }
                    return true;
                } else {
                    return checkGiftBalance(item.getPrice(), giftCount, 1, 106);
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        try {
            // The dialog is dismissed before the view goes away. Any exception from the dismiss is
            // swallowed, so teardown still reaches super.
            if (dialogFragment != null && dialogFragment.getParentFragmentManager() != null) {
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The banner is stopped and released before super tears the view down.
        if (adBanner != null) {
            adBanner.YUUO0();
        }
        adBanner = null;
        super.onDestroyView();

        // Adapters are dropped after super, so they are null from here until the view is rebuilt.
        if (giftAdapter != null) {
            giftAdapter = null;
        }

        if (privilegeAdapter != null) {
            privilegeAdapter = null;
        }

        if (sealAdapter != null){
            sealAdapter = null;
        }

        if (knapsackAdapter != null) {
            knapsackAdapter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the wallet each time the fragment becomes visible again.
        if (!hidden && presenter != null) {
            presenter.loadWallet(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadWallet(0);
            // giftType 0 loads the backpack for "c2c" and any other value for "group".
            presenter.loadBackpack(3, giftType == 0 ? "c2c" : "group");
        }

        if (luckDrawPopup != null && luckDrawPopup.isShowing()) {
            luckDrawPopup.noticeH52();
        }
    }

    //=================================金币同步控制============================
    @Subscriber(tag = "COST_GOLD")
    public void receiveCostGoldEvent(String msg) {//消费金币
        // Each COST_GOLD event subtracts the current goldCost once. The field may go negative,
        // while the label is clamped at 0.
        goldBalance -= goldCost;

        if (goldText != null) {
            goldText.setText("" + (goldBalance < 0 ? 0 : goldBalance));
        }
    }

    @Subscriber(tag = "msg")
    public void receiveMsgEvent(int msgSize) {
        if (presenter != null) {
            presenter.loadWallet(0);
        }
    }

    @Override
    public void setArguments(int tabIndex, String... param) {
        super.setArguments(tabIndex, param);
        // Only exactly three params select a member. param[2] fills the second constructor slot
        // and param[1] the third.
        if (param.length == 3) {
            selectMember(new GroupMember(param[0], param[2], param[1]));
        }
        // The tab switch and recharge label are skipped while the views are not yet bound.
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
        }
        if (rechargeText != null) {
            if (LoginUserService.getInstance().isPayUser()) {
                rechargeText.setText(R.string.recharge);
            } else {
                rechargeText.setText(R.string.first_recharge_reward);
            }
        }
    }

    @Override
    public void setSelGiftId(String dafId) {
        // Arguments must already be set, or this throws NullPointerException. Writing the id back
        // keeps it in the saved fragment state.
        Bundle bundle = getArguments();
        bundle.putString("param_gift_id", dafId);
        giftId = dafId;
        scrollToSelectedGift();
    }

    @Subscriber(tag = "giftCount")
    public void showIndexPopup(String giftCount) {
        // Empty counts are ignored and leave the current badge unchanged.
        if (!TextUtils.isEmpty(giftCount)) {
            giftAdapter.setBadgeCount(giftCount);
        }
    }

    @Subscriber(tag = "getIntimacy")
    public void showIntimateGift(double intimacy) {
        if (knapsackUsePopup != null && knapsackUsePopup.isShowing()) {
            knapsackUsePopup.setIntimacy(intimacy);
        }
    }

    public interface GiftCallback {
        void onGiftSent(CustomMsgGiftData item);
        void onDismiss2();
    }

    @Override
    public void attachToPresenter() {
        PresenterBinder.bind(this);
    }

    @Override
    public void onAttachPresenter() {
        CallActivityHelper.onAttach(this);
    }

    @Override
    public void onDetachPresenter() {
        CallActivityHelper.onDetach(this);
    }
}
