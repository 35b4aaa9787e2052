/*
 * Lists the gifts stored for one room, read from LiveRoomGiftDao in pages of 10. initData loads
 * the first page with replaceGifts and sets loadedCount. The load-more listener then queries from
 * loadedCount onward, appends the results, and resets loadedCount to the adapter's item count.
 * Pull-to-refresh is switched off, so paging only moves forward. setNoMoreData(true) marks the end
 * once a query returns nothing.
 */
package com.norvadex.live.mvp.ui.activity;

import com.hjq.toast.Toaster;
import com.jess.arms.di.component.AppComponent;
import app.db.dao.LiveRoomGiftDao;
import app.common.module.ui.call.CallActivityHelper;
import app.live.di.component.DaggerActivityComponent;
import app.live.di.api.ActivityComponent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.LiveRoomGiftHistoryAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.db.entity.LiveRoomGiftEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 礼物历史记录
 */
@Route(path = "/live/live_room_gift_history")
public class LiveRoomGiftHistoryActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    /**
     * Filled from the "id" extra by the injector and passed unchanged to every DAO query.
     */
    @Autowired(name = "id")
    public String roomId;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Offset for the next query. It always equals the number of gifts already shown.
     */
    public int loadedCount = 0;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_gift_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.room_gift));

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        refreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        LiveRoomGiftHistoryAdapter adapter = new LiveRoomGiftHistoryAdapter();
        recyclerView.setAdapter(adapter);

        // Load-more handler: reads the next 10 gifts for roomId, starting at loadedCount.
        // layout.finishLoadMore() runs before the query.
        refreshLayout.setOnLoadMoreListener(layout -> {
            layout.finishLoadMore();
            List<LiveRoomGiftEntity> gifts = LiveRoomGiftDao.getInstance().findByRoomId(roomId, loadedCount, 10L);
            // An empty page calls setNoMoreData(true). For example, 23 gifts load as pages of 10, 10
            // and 3, then an empty page.
            if (gifts.size() == 0) {
                refreshLayout.setNoMoreData(true);
            }
            adapter.appendGifts(gifts);
            // The offset comes from the adapter rather than from the page size. For example, after
            // pages of 10 and 10 it is 20, so the next query starts at 20.
            loadedCount = adapter.getItemCount();
        });

        List<LiveRoomGiftEntity> gifts = LiveRoomGiftDao.getInstance().findByRoomId(roomId, loadedCount, 10L);
        // For example, a room with 7 gifts sets the offset to 7. The first load-more then gets an
        // empty page and marks no more data.
        loadedCount = gifts.size();
        // A room with no gifts at all calls setNoMoreData(true) at once.
        if (gifts.size() == 0) {
            refreshLayout.setNoMoreData(true);
        }
        // The first page replaces the adapter contents, while later pages are appended.
        adapter.replaceGifts(gifts);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showToast(@NonNull String message) {
        Toaster.show(message);
        super.showToast(message);
    }

    @Override
    public void handleEvent(int eventCode, Object event) {

    }

    @Override
    public void showLoadingDialog() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void dismissLoadingDialog() {
        CallActivityHelper.hideLoading(this);
    }

}
