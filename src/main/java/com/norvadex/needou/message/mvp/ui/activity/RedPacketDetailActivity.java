/*
 * Lists who claimed a red packet, routed at /message/red_packet_detail, in one of two modes picked
 * by the intent extras. When a detail bean arrives under "red_popup_detail", its note, claimant
 * list and up to two heads are shown at once with no request. The right head falls back to the
 * "red_avatar" and "red_user_id" extras when the list has a single entry. Without a bean,
 * pull-to-refresh asks the presenter for the packet named by the "id" extra, tagged initialPage,
 * and onResult fills the note and the list from the reply. The loading callbacks drive the refresh
 * layout rather than a dialog.
 */
package com.norvadex.needou.message.mvp.ui.activity;

import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.message.di.DaggerMessageComponent;
import app.lorsafen.contract.LorsaFenCallbacks;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import roomDesc.log.AppLogger;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.norvadex.needou.expose.model.RedPacketDetailBean;
import com.norvadex.needou.expose.model.UserEntity;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.presenter.MessagePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

@Route(path = "/message/red_packet_detail")
public class RedPacketDetailActivity extends YiQiBaseActivity<MessagePresenter> implements LorsaFenCallbacks {
    /**
     * This value, 0, tags the detail request, and onResult acts only on results with this tag.
     */
    public final int initialPage = 0;

    public ImageView headLeft;
    public ImageView headRight;
    public TextView redPacketName;
    public TextView redPacketTips;
    public SmartRefreshLayout refreshLayout;

    public RecyclerView userRecyclerView;
    /**
     * Created in initRecyclerView; it must exist before setNewData is called on it.
     */
    public BaseQuickAdapter<UserEntity, BaseViewHolder> userAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // The status bar is tinted to a fixed colour here, as a side effect of supplying the
        // layout.
        getWindow().setStatusBarColor(Color.parseColor("#FF5672"));
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public void showLoading() {
        // Loading is shown through the refresh layout: showLoading closes any load-more footer and
        // hideLoading closes the refresh header. The null checks cover calls made before
        // initContent looks the layout up.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initContent();
    }

    public final void initContent() {
        // The packet id is used only in fetch mode, when no detail bean is passed.
        String id = getIntent().getStringExtra("id");
        initToolbarWithDefaultIcon(true, getResString(R.string.red_packet_detail));
        Toolbar toolbar = findViewById(R.id.toolbar);
        // After the toolbar is initialised, its navigation icon is swapped for the white return
        // icon.
        toolbar.setNavigationIcon(R.drawable.ic_return_white);

        headLeft = findViewById(R.id.ivHeadLeft);
        headRight = findViewById(R.id.ivHeadRight);
        redPacketName = findViewById(R.id.tvRedPacketName);
        redPacketTips = findViewById(R.id.tvRedPacketTips);
        refreshLayout = findViewById(R.id.refreshLayout);
        userRecyclerView = findViewById(R.id.recyclerView);

        // In fetch mode these three extras describe the packet's owner: the avatar for the left
        // head, the nickname for the title, and the id for the profile tap.
        String faceUrl = getIntent().getStringExtra("face_url");
        String nickname = getIntent().getStringExtra("nickname");
        String userId = getIntent().getStringExtra("user_id");
        RedPacketDetailBean detailBean = (RedPacketDetailBean) getIntent().getSerializableExtra("red_popup_detail");
        // This runs before the bean branch because that branch calls setNewData on the adapter
        // this creates.
        initRecyclerView();

        if (detailBean != null) {
            AppLogger.log("========================" + detailBean.getUserList().size());

            redPacketTips.setText(detailBean.getNote());
            // With an empty list, both heads and the list stay blank and only the note is shown.
            if (detailBean.getUserList().size() > 0) {
                userAdapter.setNewData(detailBean.getUserList());
                String headLeftUrl = detailBean.getUserList().get(0).getAvatar();
                String headLeftUId = detailBean.getUserList().get(0).getUid();
                // A head is loaded and made clickable only when both its avatar url and its uid
                // are non-empty; otherwise it keeps its layout state.
                if (!TextUtils.isEmpty(headLeftUrl) && !TextUtils.isEmpty(headLeftUId)) {
                    GlideUtil.loadRoundImage(headLeftUrl, headLeft, DensityUtil.dp2px(this, 15f));
                    headLeft.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            RouteNavigator.openUserInfoSimple(RedPacketDetailActivity.this, headLeftUId, headLeftUrl, "", "other");
                        }
                    });
                }

                // With two or more entries the right head comes from the second one. For example,
                // list [A, B, C] shows A on the left and B on the right, and C appears only in the
                // list.
                if (detailBean.getUserList().size() > 1) {
                    String headRightUrl = detailBean.getUserList().get(1).getAvatar();
                    String headRightId = detailBean.getUserList().get(1).getUid();
                    if (!TextUtils.isEmpty(headRightUrl) && !TextUtils.isEmpty(headRightId)) {
                        // headRight is made visible only in these two places; if neither source
                        // gives a complete avatar and id, it keeps the visibility the layout gives
                        // it.
                        headRight.setVisibility(View.VISIBLE);
                        GlideUtil.loadRoundImage(headRightUrl, headRight, DensityUtil.dp2px(this, 15f));
                        headRight.setOnClickListener(new SingleClickListener() {
                            @Override
                            public void onSingleClick() {
                                RouteNavigator.openUserInfoSimple(RedPacketDetailActivity.this, headRightId, headRightUrl, "", "other");
                            }
                        });
                    }
                } else {
                    // With a single claimant, the other party comes from the caller's extras. The
                    // open-packet dialog passes whichever of sender and receiver is not that
                    // entry.
                    String headRightUrl = getIntent().getStringExtra("red_avatar");
                    String headRightId = getIntent().getStringExtra("red_user_id");
                    if (!TextUtils.isEmpty(headRightUrl) && !TextUtils.isEmpty(headRightId)) {
                        headRight.setVisibility(View.VISIBLE);
                        GlideUtil.loadRoundImage(headRightUrl, headRight, DensityUtil.dp2px(this, 15f));
                        headRight.setOnClickListener(new SingleClickListener() {
                            @Override
                            public void onSingleClick() {
                                RouteNavigator.openUserInfoSimple(RedPacketDetailActivity.this, headRightId, headRightUrl, "", "other");
                            }
                        });
                    }
                }
            }

        } else {
            // Fetch mode: load-more is switched off, so only pull-to-refresh sends a request, and
            // autoRefresh fires the listener to send the first one immediately.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(refresh -> requestRedPacketDetail(id, refresh));
            refreshLayout.autoRefresh();
            GlideUtil.loadCircleImage(faceUrl, headLeft);
            // MessageFormat fills the resource string's placeholder with the nickname; a null
            // nickname is printed as "null".
            redPacketName.setText(MessageFormat.format(getResString(R.string.red_packet_someone), nickname));
            headLeft.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    RouteNavigator.openUserInfoSimple(RedPacketDetailActivity.this, userId, faceUrl, "", "other");
                }
            });
            initRecyclerView();
        }
    }

    @Override
    public void onResult(int type, Object result) {
        // The result is cast to the detail bean, and its note and whole user list replace what is
        // shown.
        if (type == RedPacketDetailActivity.this.initialPage) {
            RedPacketDetailBean dataBean = (RedPacketDetailBean) result;
            redPacketTips.setText(dataBean.getNote());
            userAdapter.setNewData(dataBean.getUserList());
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void showToast(@NonNull String message) {
        // Every toast message is also sent to the error logger before it is displayed.
        ErrorLogger.log(message);
        super.showToast(message);
    }

    @Override
    public void showTipDialog(boolean dismissActivity) {
        super.showTipDialog(dismissActivity);
    }

    @Override
    public void showEmptyView() {
        LorsaFenCallbacks.super.showEmptyView();
    }

    @Override
    public void showErrorView() {
        LorsaFenCallbacks.super.showErrorView();
    }

    public final void initRecyclerView() {
        userRecyclerView.setHasFixedSize(true);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds the avatar with 4dp rounding, the nickname, the amount followed by the
        // gold unit string, and the time. For example, amount 5 shows as "5" followed by that
        // string.
        userAdapter = new BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_red_packet_user) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, UserEntity item) {
                GlideUtil.loadRoundImage(item.getAvatar(), holder.getView(R.id.ivHead), DensityUtil.dp2px(RedPacketDetailActivity.this, 4f));
                holder.setText(R.id.tvNickname, item.getNickname());
                holder.setText(R.id.tvGold, item.getAmount() + RedPacketDetailActivity.this.getResString(R.string.gold));
                holder.setText(R.id.tvDate, item.getTime());
                // The listener is set again on every bind, so a recycled row opens the profile of
                // the user it currently shows.
                holder.getView(R.id.ivHead).setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        RouteNavigator.openUserInfoSimple(RedPacketDetailActivity.this, item.getUid(), item.getAvatar(), "", "other");
                    }
                });
            }
        };
        userRecyclerView.setAdapter(userAdapter);
    }

    private void requestRedPacketDetail(String id, RefreshLayout refreshLayout) {
        // Nothing is sent when no presenter was injected. The request carries initialPage so that
        // onResult can recognise the reply.
        if (presenter != null) {
            presenter.loadRedPacketDetail(RedPacketDetailActivity.this.initialPage, id);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
