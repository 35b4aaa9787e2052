/*
 * Lists the live rooms the user follows in a list that can only be refreshed, and opens a room
 * when its row is tapped. Each pull, and the automatic refresh at startup, asks the presenter for
 * page 0. onDataLoaded replaces the whole list with the result. The views are bound inside
 * initData, and the presenter's refresh-finished report goes back to the refresh layout.
 */
package com.norvadex.live.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.jsbridge.RouteNavigator;
import app.framework.core.mvp.ActivityNavigator;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerMainComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.FollowLiveRoomAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/***
 * 直播间-关注直播间
 */
@Route(path = "/live/follow_live_room")
public class FollowLiveRoomActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FollowLiveRoomAdapter adapter;
    /**
     * Every refresh requests this page, so the list always shows the first page only.
     */
    public final int initialPage = 0;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_follow_live_room;
    }

    @Override
    public void setupComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectFollowLiveRoom(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.follow_live_room));

        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        // Load-more is turned off, so the refresh listener is the only way rooms are requested.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    presenter.loadFollowRooms(initialPage);
                }
            }
        });
        // The automatic refresh fires the listener above, which performs the first load when the
        // screen opens.
        refreshLayout.autoRefresh();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowLiveRoomAdapter();
        // Tapping a row opens that room through enterLiveRoom.
        adapter.setOnItemClickListener(liveRoom -> enterLiveRoom(liveRoom));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(int type, Object data) {
        // Only type 0 results are handled; any other type is ignored, since this screen never
        // requests more pages.
        if (type == 0) {
            List<FollowLiveRoom> list = (List<FollowLiveRoom>) data;
            // The adapter's rooms are replaced as a whole, not appended.
            adapter.replaceRooms(list);
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // Delegated to ActivityNavigator, since this screen registers only a refresh callback.
        ActivityNavigator.onLoadMoreFinished(this);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        ErrorLogger.log(message);
        // The message is logged before it is shown as a toast.
        super.showToast(message);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showTipDialog(boolean requestPermission) {
        super.showTipDialog(requestPermission);
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    private void enterLiveRoom(FollowLiveRoom liveRoom) {
        // Opens the room using the tapped item's room id, owner id and avatar. The literal 1 and
        // the empty string are passed through as given.
        RouteNavigator.openLiveRoom(this, 1, liveRoom.getRoomId(), "", liveRoom.getOwnerId(), liveRoom.getAvatar());
    }
}
