/*
 * Shows a packet's header and the list of users who received gold from it, in a pull-to-refresh
 * list. initData builds the views, and their refresh listener sends loadRedPacketDetail with the
 * packet and group ids from the intent; autoRefresh starts that first load. The presenter's reply
 * arrives in onResult under defaultType, where the result bean is mapped into UserEntity rows for
 * UserAdapter and the header views are filled. The loading hooks drive the refresh layout instead
 * of a dialog.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.ErrorLogger;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.message.di.DaggerMessageComponent;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.GoldPigRedPacketResultBean;
import com.norvadex.needou.expose.model.UserEntity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/gold_pig_red_packet_detail")
public class GoldPigRedPacketDetailActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {

    /**
     * View references are set in initViews and are null until initData runs, which is why the
     * loading hooks check refreshLayout.
     */
    public ImageView groupAvatarView;
    public ImageView rightHeadView;
    public TextView nameView;
    public TextView tipsView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Replaced by each setupRecyclerView call, which both stores and attaches the new adapter, so
     * the field holds the adapter onResult fills.
     */
    public BaseQuickAdapter<UserEntity, BaseViewHolder> adapter;

    /**
     * Request code sent with loadRedPacketDetail and matched as the only case in onResult.
     */
    public final int defaultType = 0;

    /**
     * Sends the detail request under defaultType; nothing is sent while presenter is null.
     */
    private void requestRedPacketDetail(String groupId, String id, RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadRedPacketDetail(defaultType, groupId, id);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showTipDialog(boolean hasTray) {
        super.showTipDialog(hasTray);
    }

    @Override
    public void showToast(@NonNull String msg) {
        // Each toast message is also passed to ErrorLogger before the base class shows it.
        ErrorLogger.log(msg);
        super.showToast(msg);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // Colors the status bar here, as a side step of supplying the layout id.
        getWindow().setStatusBarColor(Color.parseColor("#FF5672"));
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public void onResult(int type, Object data) {
        switch (type) {
            case defaultType:
                // The cast assumes the presenter delivers a GoldPigRedPacketResultBean for
                // defaultType.
                GoldPigRedPacketResultBean redBagResultBean = (GoldPigRedPacketResultBean) data;

                // Header count as claimed over total followed by the received string; for example
                // hasGetBag 3 and sumBag 10 give "3/10" plus that string.
                tipsView.setText(redBagResultBean.hasGetBag + "/" + redBagResultBean.sumBag + getString(R.string.received));
                List<UserEntity> redPacketRobbingList = new ArrayList<>();
                List<GoldPigRedPacketResultBean.UserInfoGetListDTO> userGold = redBagResultBean.userInfoGetList;
                // A null list leaves the new list empty, so the adapter is cleared rather than
                // keeping old rows.
                if (userGold != null) {
                    // Each DTO becomes one row: gold as the amount, plus avatar, nickname, id,
                    // time and the two flags that UserAdapter reads.
                    for (GoldPigRedPacketResultBean.UserInfoGetListDTO dto : userGold) {
                        UserEntity userEntity = new UserEntity();
                        userEntity.setAmount(dto.gold);
                        userEntity.setAvatar(dto.avatar);
                        userEntity.setNickname(dto.nickname);
                        userEntity.setUid(dto.userId);
                        userEntity.setTime(dto.createTime);
                        userEntity.setGetShenHao(dto.isGetShenHao);
                        userEntity.setUnReceive(dto.isUnReceive());
                        userEntity.setTime(dto.createTime);
                        redPacketRobbingList.add(userEntity);
                    }
                }


                GlideUtil.loadCircleImage(redBagResultBean.groupAvatar, groupAvatarView);
                // The name string is formatted with pigType as its argument.
                nameView.setText(getString(R.string.goldPigRedName, redBagResultBean.pigType));
                // setNewData swaps the whole list, so each refresh replaces the earlier rows.
                adapter.setNewData(redPacketRobbingList);
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void closePage() {
        finish();

    }

    /**
     * Reads the "id" and "group_id" extras once, so the refresh lambda reuses the same ids on
     * every pull.
     */
    public final void initViews() {
        String id = getIntent().getStringExtra("id");
        String groupId = getIntent().getStringExtra("group_id");
        initToolbarWithDefaultIcon(true, getResString(R.string.red_packet_detail));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_return_white);
        groupAvatarView = findViewById(R.id.ivHeadLeft);
        rightHeadView = findViewById(R.id.ivHeadRight);
        nameView = findViewById(R.id.tvRedPacketName);
        tipsView = findViewById(R.id.tvRedPacketTips);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        setupRecyclerView();
        // Only pull-to-refresh is used; load-more is off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> requestRedPacketDetail(groupId, id, refreshLayout));
        // Starts the first load through the refresh listener set above, so no separate initial
        // request is made.
        refreshLayout.autoRefresh();
        // Runs setupRecyclerView a second time, replacing both the attached adapter and the field
        // with a new empty one; onResult fills whichever adapter the field holds when the reply
        // arrives.
        setupRecyclerView();
    }

    public final void setupRecyclerView() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAdapter(R.layout.item_red_packet_user);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Binds one claim row per UserEntity using the item_red_packet_user layout.
     */
    class UserAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

        public UserAdapter(int id) {
            super(id);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, UserEntity item) {
            // The avatar is drawn with 4 dp rounded corners, converted to pixels for this
            // activity's density.
            GlideUtil.loadRoundImage(item.getAvatar(), baseViewHolder.getView(R.id.ivHead), DensityUtil.dp2px(GoldPigRedPacketDetailActivity.this, 4.0F));
            baseViewHolder.setText(R.id.tvNickname, item.getNickname());
            // Unclaimed rows show the unreceived status instead of an amount; otherwise, for
            // example, amount 50 shows as 50 followed by the gold string.
            if (item.isUnReceive() == true) {
                baseViewHolder.setText(R.id.tvGold, getResString(R.string.red_packet_status_unReceive));

            } else {
                baseViewHolder.setText(R.id.tvGold, item.getAmount() + getResString(R.string.gold));
            }

            baseViewHolder.setText(R.id.tvDate, item.getTime());
            // Both badge views are shown only for rows flagged isGetShenHao.
            baseViewHolder.setVisible(R.id.iv_first, item.isGetShenHao());
            baseViewHolder.setVisible(R.id.tv_first, item.isGetShenHao());


            baseViewHolder.getView(R.id.ivHead).setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    // Tapping the avatar opens that user's profile with the row's id and avatar.
                    RouteNavigator.openUserInfoSimple(GoldPigRedPacketDetailActivity.this, item.getUid(), item.getAvatar(), "", "other");
                }
            });
        }
    }

    @Override
    public void hideLoadingDialogInternal() {
        // Hiding loading ends the pull-to-refresh animation; the null check covers calls before
        // initViews has found the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    /**
     * Showing loading displays no dialog here; it only calls finishLoadMore on the refresh layout,
     * if found.
     */
    @Override
    public void showLoadingDialogInternal() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }
}
