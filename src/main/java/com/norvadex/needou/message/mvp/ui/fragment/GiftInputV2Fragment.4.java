package com.norvadex.needou.message.mvp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.norvadex.needou.adapter.GiftPagerAdapter;
import com.norvadex.needou.adapter.GiftRecyclerAdapter;
import com.norvadex.needou.adapter.PrivilegeGiftRecyclerAdapter;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.VapUtilRv;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.gift.GiftItem;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.message.mvp.ui.popup.GroupMembersPopup;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;

import app.core.base.common.panel.manager.PanelManager;
import app.runtime.config.prefs.AppPrefs;
import app.combo.gift.timer.ComboGiftHelper;
import app.core.base.message.ui.contract.TrendDetailView;
import app.media.api.util.DensityUtil;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter>  implements TrendDetailView {

    public ConstraintLayout contentLayout;
    public View emptyView;
    public VapUtilRv vapUtil;
    public TextView infoText;
    public QMUIViewPager viewPager;
    public ImageView avatarImage;
    public RecyclerView recyclerView;
    public TextView tipText;
    public View comboDivider;
    public ConstraintLayout rootLayout;
    public TextView labelText;
    public LinearLayout bottomBar;
    public SDKSlidingTabLayout tabLayout;
    public int currentIndex;
    public PanelManager panelManager;
    public TextView emptyHint;
    public RecyclerView currentRecyclerView;

    public Runnable collapseRunnable;

    public List<AdvertBean> adverts;


    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);
    }


    public final int dataCode;
    public final int privilegePageIndex;
    public GiftRecyclerAdapter giftAdapter;
    public PrivilegeGiftRecyclerAdapter privilegeAdapter;

    @Autowired(name = "hideSendGift")
    public boolean hideSendGift = false;

    @Autowired(name = "id")
    public String targetId;

    @Autowired(name = "action")
    public int action;

    @Autowired(name = "isOnlyGift")
    public boolean onlyGift;

    @Autowired(name = "type")
    public int giftType;           // 0:单聊，其他:群聊

    /**
     * Callback for the host: onGiftSent receives the built gift message data, and onDismiss2 is
     * raised when the panel goes away.
     */
    public interface GiftCallback {

        void onGiftSent(CustomMsgGiftData giftData);

        void onDismiss2();
    }

    /**
     * Builds the pager with the gift page first and, unless onlyGift is set, the knapsack page
     * second. Tab titles are added in the same order as the pages, so the two lists must stay
     * aligned.
     */
    public final void setupViewPager() {

        List<String> tabTextList = new ArrayList<>();
        List<View> viewPagerList = new ArrayList<>();

        viewPagerList.add(getGiftRecyclerView());
        tabTextList.add(getResString(R.string.gift));

        if (!onlyGift) {
            viewPagerList.add(createKnapsackRecyclerView());
            tabTextList.add(getResString(R.string.knapsack));
        }

        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(viewPagerList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTextList.toArray(new String[0]));

        // 页面切换时同步面板控件的显示状态
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if(GiftInputV2Fragment.getEmptyLayout(GiftInputV2Fragment.this) != null){
                    GiftInputV2Fragment.getEmptyLayout(GiftInputV2Fragment.this).setVisibility(View.GONE);;
                }

                // The send panel is hidden on the third page. On other pages it follows
                // hideSendGift.
                if(position == 2){
                    GiftInputV2Fragment.getInputPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                }else{
                    if(!hideSendGift){
                        GiftInputV2Fragment.getInputPanel(GiftInputV2Fragment.this).setVisibility(View.VISIBLE);
                    }else{
                        GiftInputV2Fragment.getInputPanel(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    }
                }

                // Selecting the knapsack page clears its old selection, restarts the countdown and
                // reloads the backpack as "c2c" when giftType is 0, otherwise as "group". The
                // reload is skipped while no presenter is attached.
                if(position == 1){
                    if(GiftInputV2Fragment.getKnapsackAdapter(GiftInputV2Fragment.this) != null){
                        GiftInputV2Fragment.getKnapsackAdapter(GiftInputV2Fragment.this).clearSelection();

                        GiftInputV2Fragment.startCountdownFor(GiftInputV2Fragment.this);
                        if(GiftInputV2Fragment.getPresenterK(GiftInputV2Fragment.this) != null){
                            ((MainPresenter) GiftInputV2Fragment.getPresenterR(GiftInputV2Fragment.this))
                                    .loadBackpack(3, giftType == 0 ? "c2c" : "group");
                        }

                    }
                }
                if(position == 0 || position == 1){
                    GiftItem giftItem = GiftInputV2Fragment.currentGiftFor(GiftInputV2Fragment.this);


                    if(!hideSendGift && giftItem != null && giftItem.getGiftType()!= 2){
                        if(AppPrefs.getHeadlinesState(requireActivity()) == 3
                                ||  TextUtils.equals(giftItem.getId(), "5555") || TextUtils.equals(giftItem.getId(), "5556")){
                            GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                        }else{
                            GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                        }

                    }else {
                        GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                    }
                }else{
                    GiftInputV2Fragment.getCountdownText(GiftInputV2Fragment.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // action 为 1 时定位到第三页，否则显示第一页
        viewPager.setCurrentItem(action == 1 ? 2 : 0);
    }

    /** 赠送数量 */
    public int giftCount;

    public int giftMode;

    /**
     * 创建礼物列表（每行 4 个），开始拖动时通知面板
     */
    public final RecyclerView createRecyclerView(RecyclerView.Adapter adapter) {
        RecyclerView view = new RecyclerView(mContext);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);
        view.setItemAnimator(null);
        view.setAdapter(adapter);
        view.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        // Each call overwrites this field, so it holds the most recently created list, not
        // necessarily the visible one.
        currentRecyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GiftInputV2Fragment.this.onListDragStart();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return view;
    }


    /**
     * Panel height table: single chat is always 347dp. In a group it is 409dp, or 452dp when
     * expanded, with the send bar shown. Without the send bar it is 347dp, or 390dp when expanded.
     * Expanding therefore adds 43dp in a group.
     */
    public final void updateLayoutHeight() {
        // emptyView must already be laid out with params, or this dereferences null.
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        if(giftType == 0){
            bottomBar.setVisibility(View.GONE);
            comboDivider.setVisibility(View.GONE);
            layoutParams.height = DensityUtil.dp2px(getContext(), 347);;

        }else {
            if(!hideSendGift){
                bottomBar.setVisibility(View.VISIBLE);
                comboDivider.setVisibility(View.VISIBLE);
                if(hasMore){
                    layoutParams.height = DensityUtil.dp2px(getContext(), 452);
                }else {
                    layoutParams.height = DensityUtil.dp2px(getContext(), 409);
                }

            }else {
                bottomBar.setVisibility(View.GONE);
                comboDivider.setVisibility(View.GONE);
                if(hasMore){
                    layoutParams.height = DensityUtil.dp2px(getContext(), 390);
                }else {
                    layoutParams.height = DensityUtil.dp2px(getContext(), 347);
                }

            }
        }
        this.emptyView.setLayoutParams(layoutParams);


        // Resets the receiver area to the "add receiver" placeholder, drawn unscaled, until a
        // member is picked.
        emptyHint.setText(R.string.gift_receiver);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER);
        avatarImage.setImageResource(R.drawable.ic_gift_add_receiver);
    }

    /** 群成员列表 */
    public List<GroupMember> groupMembers;
    /** 当前选中的成员 */
    public List<GroupMember> selectedMembers;
    /** 当前余额（金币） */
    public long goldBalance;
    /** 当前支付金币 **/
    public long goldCost;

    public boolean hasMore;

    public String giftName;

    /**
     * Returns null and shows a toast when no privilege gift is selected, so callers must check the
     * result before sending.
     */
    public CustomMsgGiftData buildPrivilegeGiftData(GroupMember groupMember){
        GiftItem gift = privilegeAdapter.getSelectedItem();
        if (gift == null) {
            ToastUtils.OU0O0O("\u8bf7\u9009\u62e9\u9700\u8981\u8d60\u9001\u7684\u793c\u7269");
            return null;
        }
        return CustomMsgGiftData.Builder.builder()
                .url(gift.getImg())
                .gold(gift.getPrice())
                .giftId(gift.getId())
                .giftName(gift.getTitle())
                .nums(String.valueOf(giftCount))
                .giveUserId(groupMember.userId)
                .giveName(groupMember.userNickname)
                .giveUserImg(groupMember.userAvatar)
                .GroupId(giftType == 0? "" : targetId)
                .combo(ComboGiftHelper.getInstance().getComboCount()>0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .from("privilege")
                .giftSvgaUrl(gift.getSvgaUrl())
                .giftPlayNum(gift.getNum())
                .privilege(1)
                .build();
    }
    public CustomMsgGiftData buildGiftData(GroupMember groupMember) {

        GiftItem gift = giftAdapter.getSelectedGift();
        return CustomMsgGiftData.Builder.builder()
                .url(gift.getImg())
                .giftId(gift.getId())
                .level(gift.getLeve())
                .gold(gift.getPrice())
                .giftName(gift.getTitle())
                .nums(String.valueOf(giftCount))
                .giveUserId(groupMember.userId)
                .giveName(groupMember.userNickname)
                .giveUserImg(groupMember.userAvatar)
                .GroupId(giftType == 0? "" : targetId)
                .combo(ComboGiftHelper.getInstance().getComboCount()>0)
                .comboCount(ComboGiftHelper.getInstance().getComboCount())
                .fromAccount(LoginUserService.getInstance().getId())
                .fromName(LoginUserService.getInstance().getNickname())
                .giftSvgaUrl(gift.getSvgaUrl())
                .giftPlayNum(gift.getNum())
                .giftType(gift.getGiftType())
                .interfaceUrl(gift.getUrl())
                .build();
    }

    public final void onOverlayClick(View view) {
        // A popup needs a live window, so nothing is shown once the activity is finishing or
        // destroyed.
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()){
            GroupMembersPopup popup = new GroupMembersPopup(getActivity(), groupMembers);
            popup.setMemberListener(new GroupMembersPopup.OnMemberActionListener() {
                @Override
                public void onMemberClick(GroupMember member) {
                    popup.dismiss();
                    // Clearing first keeps exactly one selected member, the one last tapped.
                    selectedMembers.clear();
                    selectedMembers.add(member);
                    GiftInputV2Fragment.getNoteText(GiftInputV2Fragment.this).setText(member.userNickname);
                    // Switches from the centered placeholder to a cropped avatar with 8dp rounded
                    // corners.
                    GiftInputV2Fragment.getCoverImage(GiftInputV2Fragment.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtil.loadRoundImage(member.userAvatar, GiftInputV2Fragment.getCoverImage(GiftInputV2Fragment.this), DensityUtil.dp2px(getContext(), 8));
                }

                @Override
                public void onLoadMore(GroupMembersPopup.GroupMembersAdapter adapter) {

                }
            });
            popup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 根据当前 Tab 返回所选或点击的礼物
     */

    public final GiftItem getSelectedGift(boolean isSelect) {
        // Only the first tab yields a gift. Any other tab, or a missing adapter or selection,
        // returns null. isSelect chooses the selected gift over the last clicked one.
        if (tabLayout == null) return null;
        if (tabLayout.getCurrentTab() == 0 && giftAdapter != null) {
            GiftItem gift = isSelect ? giftAdapter.getSelectedGift() : giftAdapter.getClickedGift();
            if (gift != null) return gift;
        }
        return null;
    }

    /**
     * 设置展开状态，并同步面板高度与控件显示状态
     */
    public void setFullScreen(boolean fullScreen){
        // hasMore is stored even before the views exist, so updateLayoutHeight picks it up later.
        this.hasMore = fullScreen;
        if(rootLayout != null){
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            if(giftType == 0){
                bottomBar.setVisibility(View.GONE);
                comboDivider.setVisibility(View.GONE);
                layoutParams.height = DensityUtil.dp2px(getContext(), 347);
                emptyView.setLayoutParams(layoutParams);
            }else {
                if(!hideSendGift){
                    bottomBar.setVisibility(View.VISIBLE);
                    comboDivider.setVisibility(View.VISIBLE);
                    if(hasMore){
                        layoutParams.height = DensityUtil.dp2px(getContext(), 452);
                    }else {
                        layoutParams.height = DensityUtil.dp2px(getContext(), 409);
                    }

                }else {
                    bottomBar.setVisibility(View.GONE);
                    comboDivider.setVisibility(View.GONE);
                    if(hasMore){
                        layoutParams.height = DensityUtil.dp2px(getContext(), 390);
                    }else {
                        layoutParams.height = DensityUtil.dp2px(getContext(), 347);
                    }

                }

            }
            // The extra content area is shown only in the expanded state.
            if(hasMore){
                contentLayout.setVisibility(View.VISIBLE);
            }else {
                contentLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 根据金币余额校验本次送礼是否可用
     */
    public final boolean checkGiftBalance(String price, int goldNum, int num, int dataCode) {
        // Cost is price times goldNum times num. For example, price "10", goldNum 2 and num 3 give
        // 60 gold.
        long parseLong;
        try {
            parseLong = Long.parseLong(price) * goldNum * num;
        } catch (Exception e) {
            dispatchStatus(dataCode, "");
            return false;
        }

        // goldCost is updated before the balance check, so it keeps the attempted cost even when
        // sending is refused.
        goldCost = parseLong;

        // A balance equal to the cost is enough. Only a strictly smaller balance triggers the
        // status dispatch.
        if (goldBalance < parseLong){
            dispatchStatus(dataCode, "\u9001\u793c\u5f39\u7a97");
            return false;
        }else {
            return true;
        }
    }


}
