/*
 * Shows the voice-party square as a tabbed pager and drives the one action label and search icon
 * above the tabs. The pager holds a voice-square page, then a dating page unless AppPrefs.isOnSH,
 * then a group-chat page. Presenter replies come back through onDataLoaded under the same number
 * this fragment passed as the request's first argument: 0 for fetchRoom, 1 for restoreLiveRoom2
 * and 2 for fetchChatSquareGroups. hasRoom and roomId, set by reply 0, decide whether the label on
 * the first tab opens, restores or creates a room. pushRoomId, set by an event or by
 * setPushRoomId, drives a dot on tab index 2 and is handed to the group page when that page is
 * selected.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.media.api.ErrorLogger;
import com.jess.arms.di.component.AppComponent;
import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.common.core.group.mvp.contract.AppService;
import app.jsbridge.RouteNavigator;
import app.group.di.DaggerGroupComponent;
import app.runtime.config.prefs.AppPrefs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.widget.RouteFragmentStatePagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.model.entity.ranking.ChatGroupBean;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.norvadex.needou.group.mvp.ui.popup.GroupSearchPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

// 语聊广场里的主页面
@Route(path = "/group/party_square")
public class PartyFragment extends YiQiBaseFragment<MainPresenter> implements AppService {

    public SDKSlidingTabLayout tabLayout;
    public TextView createRoomText;
    public ImageView searchIcon;
    public QMUIViewPager viewPager;
    /**
     * roomId is kept as "" rather than null when the server sends no usable id; pushRoomId is
     * empty or null when there is no pushed room.
     */
    public String roomId, pushRoomId;
    public boolean hasRoom;

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void lazyLoad(boolean z) {
        // When z is true the tabs are built before anything below reads the current tab.
        super.lazyLoad(z);
        if (z) {
            setupTabs();
        }
        // Only the first tab shows the room label, so the text is left alone while another tab is
        // showing.
        if (tabLayout.getCurrentTab() == 0) {
            createRoomText.setText(hasRoom ? R.string.room_my : R.string.room_create);
        }
        if (presenter != null) {
            // Asks again on each lazy load whether the user owns a room; the answer comes back as
            // code 0.
            presenter.fetchRoom(0);
        }
        if (tabLayout != null) {
            tabLayout.setDotVisible(2, !TextUtils.isEmpty(pushRoomId));
        }
    }

    @Override
    public void hideLoading() {
        CallActivityHelper.register(this);
    }

    @Override
    public void showLoading() {
        CallActivityHelper.unregister(this);
    }

    @Override
    public void onDataLoaded(int code, Object result) {
        // Example for code 0: {"isHasRoom":true,"roomId":"null"} gives hasRoom true and roomId "".
        // A later tap on the label then asks the presenter to restore the room instead of opening
        // it directly.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // A missing key or any value that optBoolean does not read as true leaves hasRoom
                // false.
                this.hasRoom = jsonObject.has("isHasRoom") && jsonObject.optBoolean("isHasRoom");
                roomId = jsonObject.has("roomId") ? jsonObject.optString("roomId") : "";
                // The literal text "null" is handled like a missing id.
                roomId = TextUtils.isEmpty(roomId) || TextUtils.equals(roomId, "null") ? "" : roomId;
                if (tabLayout.getCurrentTab() == 0) {
                    createRoomText.setText(hasRoom ? R.string.room_my : R.string.room_create);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 1) { // 恢复房间
            try {
                // The reply object is serialized with Gson first, so its fields are read by their
                // JSON names.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(result));
                // The room is opened only when all four keys are present; otherwise the reply is
                // dropped without a message.
                if (jsonObject.has("roomId") && jsonObject.has("topic") && jsonObject.has("ownerId") && jsonObject.has("ownerAvatar")) {
                    String roomId = jsonObject.optString("roomId");
                    String topic = jsonObject.optString("topic");
                    String ownerId = jsonObject.optString("ownerId");
                    String ownerAvatar = jsonObject.optString("ownerAvatar");
                    RouteNavigator.openLiveRoom(getContext(), 0, roomId, topic, ownerId, ownerAvatar);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (code == 2){
            final List<ChatGroupBean> searchResult = (List<ChatGroupBean>) result;
            // On no match a toast is shown and the search popup stays open, so the user can edit
            // the key.
            if (searchResult == null || searchResult.size() == 0) {
                showToast(getStringById(R.string.group_not_found));
                return;
            }
            // Only the first match is opened; any further results are ignored.
            ChatGroupBaseBean groupItem = searchResult.get(0);
            RouteNavigator.openGroupInfo(getContext(), groupItem.getGroupId(), groupItem.getName(), groupItem.getFaceUrl());
            // The popup is closed only after navigation, and only if it was created and is still
            // showing.
            if (searchPopup != null && searchPopup.isShowing()) {
                searchPopup.dismiss();
            }
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        createRoomText = view.findViewById(R.id.tvRoomCreate);
        searchIcon = view.findViewById(R.id.ivGroupSearch);
        viewPager = view.findViewById(R.id.viewPager);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
        // Pushes the tabs below the status bar by setting the top margin to its height.
        lp.topMargin = QMUIDisplayHelper.getStatusBarHeight(requireContext());
        tabLayout.setLayoutParams(lp);
        return view;
    }

    public final void setupTabs() {
        // Route order decides page positions: with isOnSH there are two pages and position 1 is
        // group chat, otherwise position 1 is dating and 2 is group chat. The title arrays below
        // must keep the same order.
        final List<String> routes = new ArrayList<>();
        routes.add("/live/live_square_fragment"); // 语音广场
        if(!AppPrefs.isOnSH(requireContext())) {
            routes.add("/home/dating");
        }
        routes.add("/group/main"); // 群聊天

        //create adapter
        final RouteFragmentStatePagerAdapter adapter = new RouteFragmentStatePagerAdapter(getChildFragmentManager(), routes) {
            @Override
            public Bundle onNewFragment(int position, String route) {
                Bundle bundle = new Bundle();
                // Position 1 points to a different page depending on isOnSH, so this extra goes to
                // the dating page in one layout and to the group page in the other.
                if (position == 1) {
                    // 非男性且女神等级低于1时带上来源页面
                    if (!LoginUserService.getInstance().isMale() && LoginUserService.getInstance().getLoginUerInfo() != null
                            && LoginUserService.getInstance().getLoginUerInfo().getGoddessLevel() < 1) {
                        bundle.putString("fromPage", this.getClass().getName());
                    }
                }
                return bundle;
            }
        };
        viewPager.setAdapter(adapter);
        if(AppPrefs.isOnSH(requireContext())) {
            tabLayout.setViewPager(viewPager, new String[]{
                    getStringById(R.string.voice_party),
                    getString(R.string.group_chat),
            });
        }else {
            tabLayout.setViewPager(viewPager, new String[]{
                    getStringById(R.string.voice_party),
                    getString(R.string.tab_dating),
                    getString(R.string.group_chat),
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are matched by route rather than by index, so this works in both the
                // two-tab and the three-tab layout.
                if (TextUtils.equals(routes.get(position), "/live/live_square_fragment")) {
                    createRoomText.setText(hasRoom ? R.string.room_my : R.string.room_create);
                    createRoomText.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                } else if(TextUtils.equals(routes.get(position), "/home/dating")){
                    createRoomText.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.GONE);
                }else {
                    searchIcon.setVisibility(View.VISIBLE);
                    createRoomText.setText(R.string.group_create);
                    // The create-group label shows only while the user has no group.
                    createRoomText.setVisibility(LoginUserService.getInstance().isHasGroup() ? View.GONE : View.VISIBLE);
                    Fragment fragment = adapter.getItem(position);
                    if (fragment instanceof GroupFragment) {
                        GroupFragment groupFragment = (GroupFragment) fragment;
                        // The group page is told the current pushed room each time it is selected.
                        groupFragment.showFloatRoom(pushRoomId);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the second page: dating in the three-tab layout, group chat otherwise.
        viewPager.setCurrentItem(1);
        // In the three-tab layout the starting page is dating, so both views are hidden there.
        if(!AppPrefs.isOnSH(requireContext())) {
            createRoomText.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent.builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectParty(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        createRoomText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The group tab's index depends on the layout: 1 with isOnSH, 2 without. A tap on
                // the dating tab does nothing here.
                if(tabLayout.getCurrentTab() == 0) {
                    if (hasRoom) {
                        // 恢复房间
                        if (TextUtils.isEmpty(roomId)) {
                            if (presenter != null)
                                presenter.restoreLiveRoom2(1);
                        } else {
                            RouteNavigator.openLiveRoom(getContext(), 0, roomId, "", "", "");
                        }
                    } else {
                        RouteNavigator.openLiveRoomCreate(getContext(), null);
                    }
                }else if(tabLayout.getCurrentTab() == (AppPrefs.isOnSH(requireContext()) ? 1 : 2)){
                    // 打开群聊创建
                    if(!LoginUserService.getInstance().isHasGroup())
                        RouteNavigator.openCreateGroup(getActivity());
                }
            }
        });
        searchIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                showSearchPopup();
            }
        });
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }

    @Override
    public String getStringById(int id) {
        return super.getStringById(id);
    }

    @Override
    public void showToast(@NonNull String text) {
        // Each toast text is also passed to ErrorLogger before it is shown.
        ErrorLogger.log(text);
        super.showToast(text);
    }

    @Override
    public void showDefaultWaitDialog() {
        super.showDefaultWaitDialog();
    }

    @Override
    public void initInjector() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Subscriber(tag = "VP_ROOM_PUSH")
    public void onReceiveVPRoomPushEvent(String roomId){
        pushRoomId = roomId;
        // An empty or null id hides the dot again.
        tabLayout.setDotVisible(2, !TextUtils.isEmpty(roomId));
    }

    public void setPushRoomId(String pushRoomId) {
        // Unlike the event handler, this only turns the dot on. It also skips the tab update while
        // the views are not yet built, leaving the id for later reads.
        this.pushRoomId = pushRoomId;
        if(!TextUtils.isEmpty(pushRoomId) && tabLayout != null){
            tabLayout.setDotVisible(2, true);
        }
    }

    public GroupSearchPopup searchPopup;
    public final void showSearchPopup() {
        // The popup is built once and reused, so its search callback stays bound to this fragment.
        if (searchPopup == null) {
            // 搜索
            searchPopup = new GroupSearchPopup(getContext(), s -> searchGroups(s));
        }
        searchPopup.showPopupWindow();
    }

    private void searchGroups(String key) {
        // An empty key shows a hint and sends no request; otherwise the results return as code 2.
        if (TextUtils.isEmpty(key)) {
            showToast(getStringById(R.string.hint_group_search));
        } else {
            if (presenter != null) {
                presenter.fetchChatSquareGroups(2,key);
            }
        }
    }
}
