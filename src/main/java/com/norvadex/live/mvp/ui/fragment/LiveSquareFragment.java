/*
 * Shows a live-room square: a horizontal strip of followed rooms above a tabbed pager of room
 * lists. initView binds the views and initData wires the strip's adapter and click handlers.
 * lazyLoad asks the presenter for data, and results come back through onDataLoaded keyed by an
 * action code: 0 fills the followed strip, and 1 builds one recommendation tab plus one tab per
 * theme. A call listener is registered while the fragment is visible and unregistered when it is
 * hidden.
 */
package com.norvadex.live.mvp.ui.fragment;

import app.common.module.ui.call.CallActivityHelper;
import app.ui.voice.SingleClickListener;
import app.jsbridge.RouteNavigator;
import app.live.mvp.contract.LiveMainView;
import app.live.di.component.DaggerLiveMainComponent;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.media.api.ErrorLogger;
import app.conversation.util.DensityUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.live.mvp.presenter.LiveMainPresenter;
import com.norvadex.live.mvp.ui.adapter.SquareFollowLiveRoomAdapter;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.widget.RouteFragmentStatePagerAdapter;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/live_square_fragment")
public class LiveSquareFragment extends YiQiBaseFragment<LiveMainPresenter> implements LiveMainView {

    public TextView followText;public RecyclerView roomList;
    public SquareFollowLiveRoomAdapter roomAdapter;
    public SDKSlidingTabLayout tabLayout;
    public QMUIViewPager viewPager;

    public void navigate() {
        ActivityNavigator.navigate(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_live_square, container, false);
        followText = view.findViewById(R.id.tvFollow);
        roomList = view.findViewById(R.id.recyclerView);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Swiping is turned off, so the user cannot change pages by dragging the pager.
        viewPager.setSwipeable(false);
        return view;
    }

    @Override
    public void onVisible() {
        // Paired with the unregister in onInvisible, so the registration lasts only while the
        // fragment is visible.
        CallActivityHelper.register(this);
    }

    @Override
    public void onInvisible() {
        CallActivityHelper.unregister(this);
    }

    @Override
    public void setData(@Nullable Object object) {

    }

    @Override
    public void lazyLoad(boolean isLoad) {
        super.lazyLoad(isLoad);
        // Themes (action 1) are requested only when isLoad is true, because they rebuild the whole
        // pager; followed rooms (action 0) are requested on every call so the strip stays current.
        if (isLoad) {
            if (null != presenter)
                presenter.loadRoomThemes(1);
        }
        if (null != presenter)
            presenter.loadFollowRooms(0);
    }

    @Override
    public void onDataLoaded(int action, Object entity) {
        if (action == 0) {
            //已关注直播间
            if (entity != null) {
                List<FollowLiveRoom> rooms = (List<FollowLiveRoom>) entity;
                // An empty or null list leaves the title and strip in whatever visibility they
                // already have; nothing here hides them again.
                if (rooms.size() > 0) {
                    followText.setVisibility(View.VISIBLE);
                    roomList.setVisibility(View.VISIBLE);
                    roomAdapter.setRooms(rooms);
                }
            }
        } else if (action == 1) {
            //直播间主题
            List<LiveRoomTheme> themes = (List<LiveRoomTheme>) entity;
            //显示
            showThemes(themes);
        }
    }

    public final void showThemes(List<LiveRoomTheme> themes) {
        List<String> routes = new ArrayList<>();
        // One extra slot holds the recommendation tab at index 0; with 2 themes, titles has length
        // 3 and routes gets 3 identical entries, with theme names at indexes 1 and 2.
        String[] titles = new String[themes.size() + 1];
        titles[0] = getStringById(R.string.tab_recommend);
        routes.add("/live/live_room_list");
        for (int i = 1; i < titles.length; i++) {
            routes.add("/live/live_room_list");
            titles[i] = themes.get(i - 1).getName();
        }
        viewPager.setAdapter(new RouteFragmentStatePagerAdapter(getChildFragmentManager(), routes) {
            @Override
            public Bundle onNewFragment(int position, String route) {
                if (TextUtils.equals(route, "/live/live_room_list")) {
                    Bundle args = new Bundle();
                    // Only the first page gets action true; every theme page gets false.
                    args.putBoolean("action", position == 0);
                    String t = "";
                    // A page's position is one ahead of its theme index, so page 2 gets the code
                    // of themes.get(1), and page 0 keeps the empty type.
                    if (position > 0) {
                        t = themes.get(position - 1).getCode();
                    }
                    args.putString("type", t);
                    return args;
                }
                return null;
            }
        });
        // Runs after the adapter is set, so each title lines up with the page at the same index.
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component and injects this fragment, which is how presenter gets its
        // value before lazyLoad uses it.
        DaggerLiveMainComponent.builder()
                .appComponent(appComponent)
                .fragment(this)
                .build()
                .injectLiveSquareFragment(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        followText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openFollowLiveRoom(getContext());
            }
        });
        //已关注直播间
        roomList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        roomList.setHasFixedSize(true);
        // Spacing between room items is given as 14 dp and converted to pixels by DensityUtils.
        roomList.addItemDecoration(new HorizontalDivItemDecoration(true, DensityUtils.dp(14.0F)));
        roomAdapter = new SquareFollowLiveRoomAdapter();
        // Tapping a followed room opens that room through openRoom.
        roomAdapter.setOnItemClickListener(room -> openRoom(room));
        roomList.setAdapter(roomAdapter);
    }

    private void openRoom(FollowLiveRoom room) {
        // The room and owner ids come from the tapped entry; the remaining arguments are fixed
        // values.
        RouteNavigator.openLiveRoom(getContext(), 1, room.getRoomId(), "", room.getOwnerId(), "");
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each message is logged before it is shown.
        ErrorLogger.log(message);
        super.showToast(message);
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
    public String getStringById(int resId) {
        return super.getStringById(resId);
    }

    @Override
    public void onDestroyView() {
        // The adapter reference is dropped with the view; initData creates a new one the next time
        // the view is set up.
        roomAdapter = null;
        super.onDestroyView();
    }
}
