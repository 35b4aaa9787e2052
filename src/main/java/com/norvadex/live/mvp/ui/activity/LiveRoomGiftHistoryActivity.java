package com.norvadex.live.mvp.ui.activity;

import GARTARA.UO0OYYUUY.Y0UOY.OUUUYO.OYYUY0_2;
import GARTARA.UO0OYYUUY.Y0UOY.U0YO0YUUOO.Y0UOY.Y0UOY_2;
import app.db.dao.LiveRoomGiftDao;
import app.common.module.ui.call.CallActivityHelper;
import app.live.di.component.DaggerActivityComponent;
import app.core.live.mvp.contract.MainView;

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
public class LiveRoomGiftHistoryActivity extends YiQiBaseActivity<MainPresenter> implements MainView {

    @Autowired(name = "id")
    public String roomId;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Offset of the next page. It always equals the number of gifts the adapter holds.
     */
    public int loadedCount = 0;

    @Override
    public void U0U0Y(@NonNull Y0UOY_2 appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int UO0OYYUUY(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_live_room_gift_history;
    }

    @Override
    public void Y00Y(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.room_gift));

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        refreshLayout.YOUY0YU0U0(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        LiveRoomGiftHistoryAdapter adapter = new LiveRoomGiftHistoryAdapter();
        recyclerView.setAdapter(adapter);

        // Load-more handler: reads the next 10 gifts for roomId, starting at loadedCount.
        // layout.YUYO0UYU() runs before the query.
        refreshLayout.OYUOOUOO(layout -> {
            layout.YUYO0UYU();
            List<LiveRoomGiftEntity> gifts = LiveRoomGiftDao.getInstance().findByRoomId(roomId, loadedCount, 10L);
            // An empty page calls YYOU0UYOOO(true). For example, 23 gifts load as pages of 10, 10
            // and 3, then an empty page.
            if (gifts.size() == 0) {
                refreshLayout.YYOU0UYOOO(true);
            }
            adapter.appendGifts(gifts);
            // The offset comes from the adapter count, so after pages of 10 and 3 the next query
            // starts at 13.
            loadedCount = adapter.getItemCount();
        });

        // The first page is read right away at offset 0, after the load-more handler is set.
        List<LiveRoomGiftEntity> gifts = LiveRoomGiftDao.getInstance().findByRoomId(roomId, loadedCount, 10L);
        loadedCount = gifts.size();
        // A room with no gifts at all calls YYOU0UYOOO(true) at once.
        if (gifts.size() == 0) {
            refreshLayout.YYOU0UYOOO(true);
        }
        // The first load replaces the list; later pages are appended.
        adapter.replaceGifts(gifts);
    }

    @Override
    public void OU0O0O() {
        finish();
    }

    @Override
    public void YU0UOY(@NonNull String message) {
        OYYUY0_2.Y0UOY(message);
        super.YU0UOY(message);
    }

    @Override
    public void handleEvent(int eventCode, Object event) {

    }

    @Override
    public void YUO0YO0() {
        CallActivityHelper.showLoading(this);
    }

    @Override
    public void YUYO0UYU() {
        CallActivityHelper.hideLoading(this);
    }

}
