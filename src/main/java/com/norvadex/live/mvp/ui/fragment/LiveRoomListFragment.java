/*
 * Shows the rooms of one theme, page by page, in a pull-to-refresh list, and opens a room when a
 * row is tapped. initView reads the theme code and action flag from the arguments and wires
 * refresh and load-more to load. load asks the presenter for a page, and the presenter answers
 * through onResult. onResult tells a first page from a later one by its code: a first page resets
 * page and replaces the rows, a later one advances page and appends. initView must run before
 * onResult, because onResult uses adapter and refreshLayout.
 */
package com.norvadex.live.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.LiveRoom;
import com.norvadex.live.mvp.presenter.LiveMainPresenter;
import com.norvadex.live.mvp.ui.adapter.LiveRoomAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.jsbridge.RouteNavigator;
import app.live.di.component.DaggerLiveMainComponent;
import app.live.mvp.contract.LiveMainView;

/**
 * One tab of the voice-room square (/live/live_room_list): the rooms of a theme ("type", the theme's
 * code; empty for the recommended tab, "action" true), page by page; a tap enters the room.
 */
@Route(path = "/live/live_room_list")
public class LiveRoomListFragment extends YiQiBaseFragment<LiveMainPresenter> implements LiveMainView {

    /**
     * Both the size each request asks for and the test for the end of the list: a page of fewer
     * rooms than this, for example 13, turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    /** Result codes: a first page replaces the list, a later one is added to it. */
    private static final int FIRST_PAGE = 0;
    /**
     * Any page above 0 goes out under this code; onResult treats every code other than FIRST_PAGE
     * as an appended page.
     */
    private static final int NEXT_PAGE = 1;

    public SmartRefreshLayout refreshLayout;
    public LiveRoomAdapter adapter;
    public boolean action;
    public String type = "";
    /**
     * The index of the last page shown. It starts at 0 and only onResult changes it.
     */
    public int page;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLiveMainComponent.builder().appComponent(appComponent).view(this).build().injectLiveRoomListFragment(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_follow_live_room, container, false);
        // With no arguments, action stays false and type stays "", which gives the recommended
        // tab.
        if (getArguments() != null) {
            action = getArguments().getBoolean("action");
            // The "" default keeps type non-null when the key is missing.
            type = getArguments().getString("type", "");
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveRoomAdapter(true);
        adapter.clickListener = this::enterRoom;
        recyclerView.setAdapter(adapter);
        // A refresh always asks for page 0, which replaces the whole list.
        refreshLayout.setOnRefreshListener(layout -> load(0));
        // page is not advanced here; onResult advances it when the next page arrives, so a request
        // that never returns a result leaves it unchanged.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first page is loaded once the view is ready, with no user action needed.
        load(0);
    }

    private void load(int page) {
        // Without an injected presenter, nothing is requested.
        if (presenter != null) {
            // Page 0 maps to FIRST_PAGE and any higher page maps to NEXT_PAGE, so onResult later
            // knows whether to replace or append.
            presenter.loadRooms(page == 0 ? FIRST_PAGE : NEXT_PAGE, false, type, page, PAGE_SIZE);
        }
    }

    private void enterRoom(LiveRoom room) {
        // Opens the room with the same fixed 1 and empty string that VoicePartyAdapter passes.
        RouteNavigator.openLiveRoom(getContext(), 1, room.getRoomId(), "", room.getOwnerId(), room.getAvatar());
    }

    @Override
    public void onResult(int code, Object data) {
        // data must be a non-null List<LiveRoom>; anything else fails here or at rooms.size()
        // below.
        List<LiveRoom> rooms = (List<LiveRoom>) data;
        if (code == FIRST_PAGE) {
            // Resets the counter, so the next load-more asks for page 1.
            page = 0;
            adapter.replaceRooms(rooms);
            refreshLayout.finishRefresh();
        } else {
            // Counts the pages appended: after page 0 and two load-mores, page is 2 and the next
            // load-more asks for 3.
            page++;
            adapter.addRooms(rooms);
            refreshLayout.finishLoadMore();
        }
        // A full page of 20 keeps load-more on, while a short page such as 7 turns it off; a new
        // first page sets it again.
        refreshLayout.setNoMoreData(rooms.size() < PAGE_SIZE);
    }
}
