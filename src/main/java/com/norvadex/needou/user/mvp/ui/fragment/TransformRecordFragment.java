/*
 * Shows one unpaged list of points-exchange records that refreshes on pull. The adapter is a field
 * built with the fragment, so initView only attaches it. initData sets the refresh listener and
 * then triggers the first refresh, which calls the presenter. The reply comes back as event 109,
 * and convert formats each record by its type.
 */
package com.norvadex.needou.user.mvp.ui.fragment;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.media.api.util.DensityUtil;
import app.media.api.ErrorLogger;
import app.common.module.ui.call.CallActivityHelper;
import app.user.di.component.DaggerMineComponent;
import app.module.common.user.mvp.contract.MineModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.user.di.module.entity.IntegralTransRecordBean;
import com.norvadex.needou.user.mvp.presenter.MinePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;

public class TransformRecordFragment extends YiQiBaseFragment<MinePresenter>
        implements MineModule {

    public SmartRefreshLayout refreshLayout;

    public TransformRecordFragment() {
    }
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvadex.needou.user.R.layout.include_recycler_list, container, false);

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the inflated root fills the container's
        // height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = -1;
        view.setLayoutParams(layoutParams);

        refreshLayout = view.findViewById(com.norvadex.needou.user.R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(com.norvadex.needou.user.R.id.recyclerView);

        // The adapter field initializer runs during construction, so the adapter already exists
        // when the view is built.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        return refreshLayout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh is the only gesture wired; no load-more listener is set.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRecords(refreshLayout);
        });
        // autoRefresh fires the listener set just above, and that is how the first request is
        // sent.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectTransformRecordFragment(this);
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        DensityUtil.show(message);
    }

    @Override
    public void handleResult(@Nullable Object data) {
    }

    @Override
    public void killMyself() {
        ActivityNavigator.killMyself(this);
    }

    @Override
    public void stopLoadMore() {
        CallActivityHelper.stopLoadMore(this);
    }

    @Override
    public void stopRefresh() {
        // Unlike the other callbacks this has no null check, so it relies on initView having
        // assigned refreshLayout first.
        refreshLayout.finishRefresh();
    }

    @Override
    public void handleEvent(int eventId, Object data) {
        switch (eventId) {
            case 109:
                ArrayList<IntegralTransRecordBean> list = (ArrayList<IntegralTransRecordBean>) data;
                // An empty or null reply leaves the previous rows on screen instead of clearing
                // them.
                if (list != null && list.size() > 0) {
                    adapter.replaceData(list);
                }
                break;
        }
    }

    @Override
    public void showDefaultWaitDialog() {
        super.showDefaultWaitDialog();
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }

    @Override
    public String getStringById(int resourceId) {
        return super.getStringById(resourceId);
    }

    private void loadRecords(@NonNull RefreshLayout refreshLayout) {
        if (presenter != null){
            presenter.loadIntegralTransRecord();
        }
    }

    /**
     * The row layout is passed to the base adapter, and convert fills one row per record.
     */
    public BaseQuickAdapter<IntegralTransRecordBean, BaseViewHolder> adapter = new BaseQuickAdapter<IntegralTransRecordBean, BaseViewHolder>(com.norvadex.needou.user.R.layout.item_integral_trans_record) {

        @Override
        public void convert(@NonNull BaseViewHolder helper, IntegralTransRecordBean item) {
            TextView content = helper.getView(com.norvadex.needou.user.R.id.tv_content);
            TextView flow = helper.getView(com.norvadex.needou.user.R.id.tv_flow);
            TextView time = helper.getView(com.norvadex.needou.user.R.id.tv_time);

            // Type 1 rows show the cash exchange using the price. Any other type shows the gold
            // exchange using the gold amount, in a second text color.
            boolean isExchangeCash = (item.getType() == 1);
            if (isExchangeCash) {
                // Each resource string is used as a MessageFormat pattern with the record value as
                // its only argument.
                content.setText(MessageFormat.format(TransformRecordFragment.this.getContext().getString(com.norvadex.needou.user.R.string.exchange_money), item.getPrice()));
                content.setTextColor(Color.parseColor("#E8A703"));
            } else {
                content.setText(MessageFormat.format(TransformRecordFragment.this.getContext().getString(com.norvadex.needou.user.R.string.exchange_gold), item.getGold()));
                content.setTextColor(Color.parseColor("#794DF4"));
            }
            // Every row, whatever its type, also shows the points deducted and the creation time
            // as delivered.
            flow.setText(MessageFormat.format(TransformRecordFragment.this.getContext().getString(com.norvadex.needou.user.R.string.reduce_integral), item.getPoint()));

            time.setText(item.getCreated_at());
        }
    };
}
