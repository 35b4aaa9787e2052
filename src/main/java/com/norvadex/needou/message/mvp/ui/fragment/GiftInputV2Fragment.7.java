package com.norvadex.needou.message.mvp.ui.fragment;

import lib.base.mvp.contract.main.view.MainContractView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.app.YiQiBaseInputFragment;
import com.norvadex.needou.message.mvp.model.entity.GroupMember;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import java.util.List;

@Route(path = "/message/gift_input")
public class GiftInputV2Fragment extends YiQiBaseInputFragment<MainPresenter>
        implements MainContractView {
    /**
     * These keys must match the extras the caller puts on the route.
     */
    @Autowired(name = "id")
    public String          targetId;
    @Autowired(name = "type")
    public int             giftType;
    @Autowired(name = "isOnlyGift")
    public boolean         onlyGift;
    @Autowired(name = "hideSendGift")
    public boolean         hideSendGift = false;

    public List<GroupMember>             selectedMembers;
    public long                         giftCost, goldBalance;
    public int                          pendingCode;

    // 金猪信息
    public String giftName;
    public int    pageIndex, giftMode;

    public boolean hasMore;

    // UI 组件
    public ConstraintLayout                                     contentLayout;
    public LinearLayout                                         actionLayout, bottomBar;
    public TextView                                             emptyHint, rechargeText;
    public View                                                 comboDivider;
    public ConstraintLayout                                     bottomLayout2;
    public ImageView                                            avatarImage;
    public ComboButton                                          comboButton;

    @Override
    public void handleEvent(@Nullable Object data) {
        // Only String payloads are handled, parsed as a JSON array of GroupMember; other event
        // types are ignored.
        if (data instanceof String) {
            List<GroupMember> newMembers = new Gson().fromJson(
                    (String) data,
                    new TypeToken<List<GroupMember>>() {}.getType()
            );
            // A list whose first entry has userId "-1" is treated as a single pick for
            // selectMember; any other list, including an empty one, replaces the whole selection.
            if (newMembers.size() == 0 || !TextUtils.equals(newMembers.get(0).userId, "-1")) {
                selectedMembers.clear();
                selectedMembers.addAll(newMembers);

                if (emptyHint != null) emptyHint.setVisibility(View.GONE);
                if (avatarImage != null) avatarImage.setVisibility(View.GONE);

            } else {
                selectMember(newMembers.get(0));
            }

            // The recharge label is chosen again on every String event, so it follows the user's
            // current pay status.
            if (LoginUserService.getInstance().isPayUser()) {
                rechargeText.setText(R.string.recharge);
            } else {
                rechargeText.setText(R.string.first_recharge_reward);
            }
        }
    }

    @Override
    public void readArguments(@Nullable Bundle arguments) {
        // The balance is read once here and is not refreshed by this class.
        goldBalance = LoginUserService.getInstance().getGold();

        setupClickListeners();
        updateLayoutHeight();
        applyThemeStyle();
        setupViewPager();
        resetSelectedMembers();

        // This runs after resetSelectedMembers. A nonzero type clears members, zeroes the cost and
        // loads the members of targetId.
        if (giftType != 0) {
            clearMembers();
            giftCost = 0;
            loadGroupMembers(targetId);
        }

        // No requests are made without a presenter. With onlyGift set, the seal and privilege
        // lists are not loaded.
        if (presenter != null) {
            presenter.loadUserAllInfo(pendingCode, LoginUserService.getInstance().getId(), "");
            presenter.loadGiftCount(10, LoginUserService.getInstance().getId(), targetId);
            presenter.loadGiftList(1, giftType);
            if (!onlyGift) {
                presenter.loadSealList(2);
                presenter.loadPrivilegeGifts(12);
            }
        }

        // 如果隐藏送礼物按钮，隐藏相关视图
        if (hideSendGift) {
            comboDivider.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            comboButton.setCancelTimer(false);
        } else {
            comboDivider.setVisibility(View.VISIBLE);
        }

        setFullScreen(hasMore);

        // 设置金猪信息
        setGoldPigInfo(giftName, pageIndex, giftMode);
    }
}
