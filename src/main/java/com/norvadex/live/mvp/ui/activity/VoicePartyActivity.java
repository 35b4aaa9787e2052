/*
 * Shows a paged list of voice rooms with pull-to-refresh and load-more. initData wires the refresh
 * listener, starts an automatic refresh and attaches the adapter. The presenter answers through
 * handleEvent: id 0 replaces the list and id 1 appends to it. The listener and handleEvent share
 * page and type; each response overwrites them, and the next load-more sends them back.
 * showLoading and hideLoading stop the refresh and load-more indicators.
 */
package com.norvadex.live.mvp.ui.activity;

import com.hjq.toast.Toaster;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.PushRoom;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.VoicePartyAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@Route(path = "/live/voice_party")
public class VoicePartyActivity extends YiQiBaseActivity<MainPresenter> implements ActivityComponent {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VoicePartyAdapter adapter;
    /**
     * Room category sent with each request. Refresh resets it to 1, and each response replaces it.
     */
    public int type=1;
    /**
     * Page sent with the next request. Refresh restarts it at 0; load-more reuses whatever page
     * the last response reported and does not count up locally.
     */
    public int page=0;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_party;
    }

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectVoicePartyActivity(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbarWithDefaultIcon(true, getResString(R.string.voice_party));
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The first argument 1 marks a load-more, whose result returns as event 1. The
                // page size is fixed at 10.
                if(presenter!=null){
                    ((MainPresenter) presenter).loadVoiceRooms(1,page,10,type);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(presenter!=null){
                    // Paging is reset before the request, and the request is tagged 0 so its
                    // result replaces the list.
                    page=0;
                    type=1;
                    ((MainPresenter) presenter).loadVoiceRooms(0,page,10,type);
                }
            }
        });
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter=new VoicePartyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void handleEvent(int eventId, Object message) {
        if(eventId==0){
            //刷新到数据
            PushRoom pushRoom=(PushRoom) message;
            page=pushRoom.getPage();
            type=pushRoom.getType();
            adapter.setList(pushRoom.getRoomList());
        }else if(eventId==1){
            //加载更多
            PushRoom pushRoom=(PushRoom) message;
            page=pushRoom.getPage();
            type=pushRoom.getType();
            adapter.addData(pushRoom.getRoomList());
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showToast(@NonNull String message) {
        Toaster.show(message);
        super.showToast(message);
    }

    @Override
    public void showLoading() {
        // The local copy and null check cover calls made before initData has found the view;
        // finishRefresh ends the pull-to-refresh animation.
        SmartRefreshLayout layout = refreshLayout;
        if (layout != null) {
            layout.finishRefresh();
        }
    }

    @Override
    public void hideLoading() {
        // The same null guard applies; finishLoadMore ends the load-more footer animation.
        SmartRefreshLayout layout = refreshLayout;
        if (layout != null) {
            layout.finishLoadMore();
        }
    }
}
