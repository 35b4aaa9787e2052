/*
 * Shows a square of live rooms: a horizontal strip of followed rooms above a tab pager with one
 * "recommend" tab plus one tab per room theme, and an options-menu item that leads to the user's
 * own room or to room creation. initData binds the views and asks the presenter for the follow
 * list (code 0) and themes (code 1), and onResume asks for the user's room state (code 6). Every
 * reply arrives in handleEvent, which branches on the code. Three fields carry state between
 * steps: roomThemes is stored by setupTabs and read by code 2, findRoom is stored by code 6 and
 * read by the menu handler, and menu is stored by onCreateOptionsMenu and must be set before a
 * code-6 reply arrives, because that branch dereferences it.
 */
package com.norvadex.live.mvp.ui.activity;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.network.ApiConfig;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.jsbridge.RouteNavigator;
import app.live.di.api.ActivityComponent;
import app.live.di.component.DaggerActivityComponent;
import app.conversation.util.DensityUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.FindLiveRoom;
import com.norvadex.live.mvp.model.entity.FollowLiveRoom;
import com.norvadex.live.mvp.model.entity.LiveRoomInfo;
import com.norvadex.live.mvp.model.entity.LiveRoomTheme;
import com.norvadex.live.mvp.presenter.MainPresenter;
import com.norvadex.live.mvp.ui.adapter.SquareFollowLiveRoomAdapter;
import com.norvadex.needou.commonres.popup.MessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseActivity;
import com.norvadex.needou.commonsdk.widget.RouteFragmentStatePagerAdapter;
import com.norvadex.needou.commonsdk.widget.recylerview.HorizontalDivItemDecoration;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.message.mvp.ui.popup.RoomWarningPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Square screen with a strip of followed rooms and one tab per room theme. Each presenter call
 * passes a request code, and the result comes back to handleEvent under that same code.
 */
@Route(path = "/live/live_square")
public class LiveSquareActivity extends YiQiBaseActivity<MainPresenter>
        implements ActivityComponent {
    /**
     * Bound to viewPager inside setupTabs, which also supplies the tab titles.
     */
    public SDKSlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public TextView followText;
    public RecyclerView recyclerView;
    /**
     * Receives rooms only from the code-0 branch of handleEvent.
     */
    public SquareFollowLiveRoomAdapter followAdapter;
    public Menu menu;
    /**
     * Null until a code-6 reply arrives; while it is null, tapping the menu item only runs the
     * base handling and tracking.
     */
    public FindLiveRoom findRoom;

    /**
     * Null until setupTabs runs; the code-2 branch passes it on as it stands.
     */
    public List<LiveRoomTheme> roomThemes;

    @Override
    public void injectComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which is how
        // the presenter field gets filled.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_live_square;
    }

    public final void findViews() {
        followText = findViewById(R.id.tvFollow);
        recyclerView = findViewById(R.id.recyclerView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Stays hidden until handleEvent receives a non-empty follow list (code 0).
        followText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        findViews();

        // The follow-strip and tab setup below runs only after presenter replies, so the dialog
        // covers that wait.
        showLoadingDialog(true, getResString(R.string.voice_party));

        followText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openFollowLiveRoom(LiveSquareActivity.this);
            }
        });

        recyclerView.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // Puts 14dp between the horizontal room cards.
        recyclerView.addItemDecoration(
                new HorizontalDivItemDecoration(true, DensityUtils.dp2px(14.0F)));

        //adapter
        followAdapter = new SquareFollowLiveRoomAdapter();
        // A tap on a followed room opens that room straight away, with no further presenter call.
        followAdapter.setOnItemClickListener(item -> openFollowedRoom(item));
        recyclerView.setAdapter(followAdapter);

        // Codes 0 and 1 select the follow-list and tab branches of handleEvent.
        if (null != presenter) {
            presenter.loadFollowRooms(0);
            presenter.loadRoomThemes(1);
        }
    }

    /**
     * 打开follow的直播间
     */
    private void openFollowedRoom(FollowLiveRoom item) {
        // Passes 1 where the code-5 and code-7 branches pass 0, and passes empty strings where
        // those branches supply a topic and an avatar.
        RouteNavigator.openLiveRoom(this, 1,
                item.getRoomId(), "", item.getOwnerId(), "");
    }

    /**
     * 创建tabs
     *
     * @param types 直播间主题列表
     */
    public final void setupTabs(List<LiveRoomTheme> types) {
        this.roomThemes = types;

        List<String> pathList = new ArrayList<>();

        //tab标题
        String[] tabTitles = new String[types.size() + 1];
        tabTitles[0] = getResString(R.string.tab_recommend);
        pathList.add("/live/live_room_list");

        for (int i = 1; i < tabTitles.length; i++) {
            // Every page uses the same list route, so pathList always has exactly tabTitles.length
            // entries; the pages differ only in the arguments built below.
            pathList.add("/live/live_room_list");

            LiveRoomTheme roomTheme = types.get(i - 1);
            tabTitles[i] = roomTheme.getName();
        }

        viewPager.setAdapter(new RouteFragmentStatePagerAdapter(getSupportFragmentManager(), pathList) {
            @Override
            public Bundle onNewFragment(int position, String routerPath) {
                if (TextUtils.equals(routerPath, "/live/live_room_list")) {

                    Bundle bundle = new Bundle();
                    // Position 0 gets action=true and an empty type. Position 2 gets action=false
                    // and the code of types.get(1).
                    boolean action = position == 0;
                    String type = position > 0 ? types.get(position - 1).getCode() : "";

                    bundle.putBoolean("action", action);
                    bundle.putString("type", type);

                    return bundle;
                } else {
                    // Unreached with this pathList, since every entry is the list route.
                    return null;
                }
            }
        });

        // The titles array and the adapter's page count both come from types.size() + 1, so they
        // stay aligned.
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void handleEvent(int what, Object msg) {
        if (what == 0) {
            if (msg != null) {
                // The cast is unchecked. A null or empty list leaves the strip hidden, and nothing
                // in this branch ever hides it again.
                List<FollowLiveRoom> list = (List<FollowLiveRoom>) msg;
                if (list.size() > 0) {
                    //显示
                    followText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);

                    followAdapter.setRooms(list);
                }
            }
        } else if (what == 1) {
            // Replaces the pager adapter on each code-1 reply.
            setupTabs((List<LiveRoomTheme>) msg);
        } else if (what == 2) {
            // Follows checkCreateRoom(2) from the menu handler and hands the stored theme list to
            // the create screen; the list is null if no code-1 reply has been handled.
            RouteNavigator.openLiveRoomCreate(this, (Serializable) this.roomThemes);
        } else if (what == 5) {
            LiveRoomInfo roomInfo = (LiveRoomInfo) msg;
            // Opens a room with the full info carried in the LiveRoomInfo reply.
            RouteNavigator.openLiveRoom(this, 0,
                    roomInfo.getRoomId(), roomInfo.getTopic(), roomInfo.getOwnerId(), roomInfo.getOwnerAvatar());
        } else if (what == 3) {
            // Shows the ban warning with the reply string as its text.
            RoomWarningPopup popup = new RoomWarningPopup(this, getResString(R.string.room_ban), (String) msg, false);
            popup.showPopupWindow();
        } else if (what == 4) {
            MessagePopup messagePopup = new MessagePopup(this);
            messagePopup.getTitleView().setText(R.string.tips_live_room_real_name_auth);
            messagePopup.getMessageView().setText((String) msg);
            // With cancel hidden, confirm is the only action, and it routes to onPopupClick.
            messagePopup.getCancelButton().setVisibility(View.GONE);
            messagePopup.getConfirmButton().setOnClickListener(this::onPopupClick);
            messagePopup.showPopupWindow();
        } else if (what == 6) {
            findRoom = (FindLiveRoom) msg;
            if (findRoom != null) {
                // The item is made visible, and its title then shows "my room" or "create"
                // according to isHasRoom.
                this.menu.findItem(R.id.menu_more).setVisible(true);
                if (findRoom.isHasRoom) {
                    //title 我的房间
                    this.menu.findItem(R.id.menu_more).setTitle(R.string.room_my);
                } else {
                    this.menu.findItem(R.id.menu_more).setTitle(R.string.room_create);
                }
            }
        }else if (what==7){
            // Reply to restoreLiveRoom(7), issued when the user has a room but no id was returned.
            LiveRoomInfo roomInfo = (LiveRoomInfo) msg;
            RouteNavigator.openLiveRoom(this, 0,
                    roomInfo.getRoomId(), roomInfo.getTopic(), roomInfo.getOwnerId(), roomInfo.getOwnerAvatar());
        }
    }

    @SensorsDataInstrumented
    private void onPopupClick(View view) {
        // Opens the real-name auth page first and reports the click to Sensors Analytics
        // afterwards.
        RouteNavigator.openWebUrl(this, ApiConfig.AgreementLinks.REAL_NAME_AUTH_URL, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        // Hidden until findRoom's result decides between "my room" and "create".
        menu.findItem(R.id.menu_more).setVisible(false);

        // Kept so handleEvent can update the item later.
        this.menu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            if (this.findRoom != null) {
                if (this.findRoom.isHasRoom) {
                    //我的房间

                    //根据服务端返回信息进入自己的房间
                    if (TextUtils.isEmpty(findRoom.roomId)) {
                        if (null != presenter) {
                            presenter.restoreLiveRoom(7);
                        }
                    } else {
                        // Only the room id is known here, so every other argument is passed as an
                        // empty string.
                        RouteNavigator.openLiveRoom(getBaseContext(), 0,
                                findRoom.roomId, "", "", "");
                    }
                } else {
                    if (null != presenter) {
                        // Creation is checked first; a success reply comes back as code 2 and
                        // opens the create screen.
                        presenter.checkCreateRoom(2);
                    }
                }
            }

        }
        // Runs for every item, including menu_more, and the result is returned after the tap is
        // tracked.
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();

        //获取是否已经创建房间
        if (null != presenter) {
            // Asked again on every resume, so the menu item can switch between "create" and "my
            // room" once a room has been made elsewhere.
            presenter.findRoom(6);
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public String getResString(int resId) {
        return super.getResString(resId);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setProgressCancelable(boolean cancelable) {
        super.setProgressCancelable(cancelable);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Logs the message before the interface's default display runs.
        ErrorLogger.log(message);
        ActivityComponent.super.showMessage(message);
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void registerEvents() {
        // Paired with unregisterEvents, which calls CallActivityHelper.hide on the same activity.
        CallActivityHelper.show(this);
    }

    @Override
    public void unregisterEvents() {
        CallActivityHelper.hide(this);
    }
}
