/*
 * Android fragment for the group tab, with a header card, a tab strip over five routed pages, and
 * a floating room card. initView binds every view field, and lazyLoad does the real setup on the
 * first load only. That setup shows a placeholder chat square, builds the pager, replays any
 * stored room JSON, shows a one-time tip, and asks the presenter for page 1 (own group) or page 0
 * (chat rooms). onDataLoaded switches on that same page index to refill the header. Tapping the
 * header joins a group through the IM provider, then navigates from the UI thread once the
 * callback reports success.
 */
package com.norvadex.needou.group.mvp.ui.fragment;

import app.ui.voice.SingleClickListener;
import app.common.module.ui.call.CallActivityHelper;
import app.common.core.group.mvp.contract.AppService;
import app.jsbridge.RouteNavigator;
import app.jsbridge.ProviderRouter;
import app.callback.listener.CompletionCallback;
import com.jess.arms.di.component.AppComponent;
import app.routing.core.api.launcher.ChatManagerHolder;
import app.media.api.util.DensityUtil;
import app.group.di.DaggerGroupComponent;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.commonsdk.widget.RouteFragmentStatePagerAdapter;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.expose.model.GroupBean;
import com.norvadex.needou.expose.model.group.ChatGroupBaseBean;
import com.norvadex.needou.group.R;
import com.norvadex.needou.group.mvp.presenter.MainPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

@Route(path = "/group/main")
public class GroupFragment extends YiQiBaseFragment<MainPresenter>
        implements AppService {

    public ViewGroup groupChatLayout;
    public ImageView groupIconView;
    public TextView groupNameView;
    public TextView ownerPrestigeView;
    public TextView groupIntroView;
    public TextView joinTipsView;
    public SDKSlidingTabLayout tabLayout;
    public QMUIViewPager viewPager;

    public ConstraintLayout floatRoomLayout;
    public TextView roomNumView;
    public ImageView roomAvatarView;
    public TextView roomName;
    public TextView roomDescView;

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Later loads only reach super, so views and listeners are set once. Every method called here
     * dereferences the view fields without null checks, so initView must already have run.
     */
    @Override
    public void lazyLoad(boolean isFirstLoad) {
        super.lazyLoad(isFirstLoad);
        if (!isFirstLoad) {
            return;
        }
        // A single fixed room fills the header so it is tappable before server data arrives. The
        // placeholder count is 15 * 91 = 1365, and onDataLoaded page 0 overwrites it.
        ArrayList<ChatGroupBaseBean> listRooms = new ArrayList<ChatGroupBaseBean>();
        ChatGroupBaseBean hotRoom = new ChatGroupBaseBean();
        hotRoom.setFaceUrl("https://cdn.app.example/group/nanbu.png");
        hotRoom.setGroupId("100005");
        hotRoom.setName("脱单畅聊");
        hotRoom.setType("2");
        listRooms.add(hotRoom);
        int numberGuess = 15 * 91;
        showChatSquare(numberGuess, listRooms);

        initViewPager();
        // showFloatRoom only stores its JSON if it ran before the views existed, so it is replayed
        // here now that floatRoomLayout is bound.
        showFloatRoom(roomJson);

        // The key is per user id, and -1 means no flag is stored. Writing 1 before showing the tip
        // means each user sees it once, and a tap or the next first load hides it.
        String groupKey = "join_family_tips_" + LoginUserService.getInstance().getId();
        if (SPHelper.getIntergerSF(requireContext(), groupKey, -1) == -1) {
            SPHelper.setIntergerSF(requireContext(), groupKey, 1);
            joinTipsView.setVisibility(View.VISIBLE);
            joinTipsView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    joinTipsView.setVisibility(View.GONE);
                }
            });
        } else {
            joinTipsView.setVisibility(View.GONE);
        }

        // The index passed to the presenter is the one onDataLoaded switches on. 1 fills the
        // header with the user's own group, and 0 fills the chat square.
        if (LoginUserService.getInstance().isHasGroup()) {
            if (presenter != null) {
                presenter.fetchSelfGroupInfo(1);
            }
        } else {
            if (presenter != null) {
                presenter.fetchChatRoom(0);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        groupChatLayout = view.findViewById(R.id.layoutGroupChat);
        groupIconView = view.findViewById(R.id.ivGroupIcon);
        groupNameView = view.findViewById(R.id.tvGroupName);
        ownerPrestigeView = view.findViewById(R.id.tvGroupOwnerPrestige);
        groupIntroView = view.findViewById(R.id.tvGroupIntro);
        joinTipsView = view.findViewById(R.id.tv_join_tips);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        floatRoomLayout = view.findViewById(R.id.layoutFloatRoom);
        roomAvatarView = view.findViewById(R.id.ivRoomAvatar);
        roomNumView = view.findViewById(R.id.tvRoomNum);
        roomName = view.findViewById(R.id.tvRoomName);
        roomDescView = view.findViewById(R.id.tvRoomDesc);

        // Swiping is turned off, so pages are chosen through the tab strip rather than by
        // dragging.
        viewPager.setSwipeable(false);
        return view;
    }

    /**
     * Holds the last JSON given to showFloatRoom, so lazyLoad can apply it after the views are
     * inflated.
     */
    public String roomJson;
    /**
     * With no views yet, it only stores the JSON. Empty JSON hides the card. If roomNumView is
     * GONE, which onRoomClick sets, the card is not refreshed at all. The card becomes visible
     * only when avatar, nickname and topic are all present. A positive num is shown, while 0 or
     * less blanks the count, so {"num":0} clears it. A parse error leaves the card unchanged.
     */
    public void showFloatRoom(String json) {
        roomJson = json;
        if (floatRoomLayout == null) { return; }
        if (TextUtils.isEmpty(json)) {
            floatRoomLayout.setVisibility(View.GONE);
            return;
        }
        if (roomNumView.getVisibility() != View.GONE) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("avatar") && jsonObject.has("nickname") && jsonObject.has("topic")) {
                    floatRoomLayout.setVisibility(View.VISIBLE);
                    GlideUtil.loadCircleImage(jsonObject.optString("avatar"), roomAvatarView);
                    roomName.setText(jsonObject.optString("nickname"));
                    roomDescView.setText(jsonObject.optString("topic"));
                }
                if (jsonObject.has("num")) {
                    int num = jsonObject.optInt("num");
                    if (num > 0) {
                        roomNumView.setText(String.valueOf(num));
                    } else {
                        roomNumView.setText("");
                    }
                }
                // The listener captures this parsed object, so a click uses the JSON from the
                // latest refresh, not the stored string.
                floatRoomLayout.setOnClickListener(v -> onRoomClick(jsonObject, v));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onDataLoaded(int pageIndex, Object data) {
        // Page 0 expects a non-null list of ChatRoomBean, and page 1 expects a GroupBean. Any
        // other index is ignored.
        switch (pageIndex) {
            case 0:
                List<ChatRoomBean> list = (List<ChatRoomBean>) data;
                ArrayList<ChatGroupBaseBean> listRooms = new ArrayList<ChatGroupBaseBean>();
                // Each room becomes a type "2" entry, and the shown count is three times the sum
                // of num. For example, rooms with num 4 and 6 give (4 + 6) * 3 = 30. An empty list
                // shows 0 and leaves the header tap doing nothing.
                int totalNum = 0;
                for (ChatRoomBean chatRoomBean : list) {
                    ChatGroupBaseBean item = new ChatGroupBaseBean();
                    item.setGroupId(chatRoomBean.getGroupID());
                    item.setFaceUrl(chatRoomBean.getFaceUrl());
                    item.setName(chatRoomBean.getGroupName());
                    item.setType("2");
                    listRooms.add(item);
                    totalNum += chatRoomBean.getNum();
                }
                showChatSquare(totalNum * 3, listRooms);
                break;
            case 1:
                GroupBean group = (GroupBean) data;
                showGroupInfo(group);
                break;
            default:
                break;
        }

    }

    /**
     * Five routes back the pages, and the ranking route appears three times. onNewFragment tells
     * those copies apart by position: 1 gets type "day", 2 gets "new" and 3 gets "week". The other
     * routes get a null bundle.
     */
    public final void initViewPager() {
        List<String> paths = new ArrayList<>();
        paths.add("/group/hot_group");
        paths.add("/group/RANKING_LIST");
        paths.add("/group/RANKING_LIST");
        paths.add("/group/RANKING_LIST");
        paths.add("/group/group_history");
        viewPager.setAdapter(new RouteFragmentStatePagerAdapter(getChildFragmentManager(), paths) {
            @Override
            public Bundle onNewFragment(int position, String route) {
                if (TextUtils.equals(route, "/group/RANKING_LIST")) {
                    Bundle bundle = new Bundle();
                    String rankType = null;
                    switch (position) {
                        case 1:
                            rankType = "day";
                            break;
                        case 2:
                            rankType = "new";
                            break;
                        case 3:
                            rankType = "week";
                            break;
                    }
                    bundle.putString("type", rankType);
                    return bundle;
                }
                return null;
            }
        });

        // Titles are matched to pages by order, so this array must stay aligned with paths: hot,
        // day, new, week, history.
        tabLayout.setViewPager(viewPager,
                new String[]{getStringById(R.string.group_hot), getString(R.string.ranking_day), getString(R.string.ranking_new), getString(R.string.ranking_week), getStringById(R.string.group_history)});
    }

    /**
     * Clears the 5dp padding that showChatSquare adds and loads the face with 12dp rounded
     * corners. The prestige line reads "owner label：nickname    dedicate label：weiwang". The new
     * header listener replaces the chat square one, so a tap enters this group.
     */
    public final void showGroupInfo(GroupBean info) {
        groupIconView.setPadding(0, 0, 0, 0);
        GlideUtil.loadRoundImage(info.getFaceUrl(), groupIconView, DensityUtil.dp2px(getContext(), 12));
        groupNameView.setText(info.getName());
        ownerPrestigeView.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder(getStringById(R.string.group_role_owner));
        stringBuilder.append("：").append(info.getOwnerNickname()).append("    ").append(getStringById(R.string.group_dedicate_day)).
                append("：").append(info.getWeiwang());

        ownerPrestigeView.setText(stringBuilder);
        groupIntroView.setText(info.getIntroduction());
        groupChatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                enterGroup(info.getGroupId(),
                        info.getName(), info.getFaceUrl());
            }
        });
    }

    /**
     * Shows the wait dialog, then joins through the IM provider. Both callbacks hop to the UI
     * thread with runOnUiThread before touching views. If the fragment has no activity by then,
     * the callback does nothing.
     */
    public void enterGroup(String groupId, String groupName, String faceUrl) {
        showDefaultWaitDialog();
        ProviderRouter.getImProvider(getContext()).joinGroup(groupId, groupName, faceUrl, new CompletionCallback() {
            @Override
            public void onError(int errorCode) {
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(() -> joinGroupError(errorCode));
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    openGroupChatSuccess(groupId, groupName, faceUrl);
                });
            }
        });
    }

    private void openGroupChatSuccess(String groupId, String groupName, String faceUrl) {
        dismissWaitDialog();
        RouteNavigator.openGroupChatWithFlag(getContext(), groupId, groupName, faceUrl, false);
    }

    /**
     * Error 10038 gets its own chat_room_hot message. Any other code is appended to the generic
     * join error text.
     */
    private void joinGroupError(int errorCode) {
        if (errorCode == 10038) {
            showToast(getStringById(R.string.chat_room_hot));
        } else {
            showToast(getStringById(R.string.error_join_chat_room) + errorCode);
        }
        dismissWaitDialog();
    }

    /**
     * Pads the fixed chat room icon by 5dp and formats onlineNum into the string's placeholder
     * with MessageFormat. That formatter applies the locale's number grouping, so 1365 may appear
     * as "1,365". The captured list is what a tap later joins.
     */
    public final void showChatSquare(int onlineNum, ArrayList<ChatGroupBaseBean> list) {
        int padding = DensityUtil.dp2px(getContext(), 5f);
        groupIconView.setPadding(padding, padding, padding, padding);
        groupIconView.setImageResource(R.drawable.ic_group_chatroom_one);
        groupNameView.setText(R.string.chat_square);
        groupIntroView.setText(MessageFormat.format(getStringById(R.string.chat_room_online_num), onlineNum));
        groupChatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                callJoinChatRoom(list);
            }
        });
    }

    /**
     * Only the first entry is joined, so an empty list does nothing. The whole list
     * goes to the chat screen on success.
     */
    public final void callJoinChatRoom(ArrayList<ChatGroupBaseBean> list) {
        if (list.isEmpty()) {
            return;
        }
        showDefaultWaitDialog();
        // The first entry supplies the id, name and face for the join, and success passes the
        // whole list on to the chat screen.
        ProviderRouter.getImProvider(getContext()).joinGroup(list.get(0).getGroupId(), list.get(0).getName(), list.get(0).getFaceUrl(), new CompletionCallback() {
            @Override
            public void onError(int errorCode) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> joinChatRoomError(errorCode));
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> joinChatRoomSuccess(list));
            }
        });
    }

    private void joinChatRoomSuccess(ArrayList<ChatGroupBaseBean> list) {
        dismissWaitDialog();
        RouteNavigator.openGroupChat(getContext(), 0, list);
    }

    private void joinChatRoomError(int errorCode) {
        if (errorCode == 10038) {
            showToast(getStringById(R.string.chat_room_hot));
        } else {
            showToast(getStringById(R.string.error_join_chat_room) + errorCode);
        }
        dismissWaitDialog();
    }

    /**
     * Builds the group component from the app component, with this fragment supplied to
     * groupModule, then injects into the fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGroupComponent.builder()
                .appComponent(appComponent)
                .groupModule(this)
                .build()
                .injectGroup(this);
    }

    @Override
    public void showToast(@NonNull String msg) {
        super.showToast(msg);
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
    public String getStringById(int id) {
        return super.getStringById(id);
    }

    /**
     * Visibility changes are forwarded to CallActivityHelper as resume and pause, with this
     * fragment as the argument.
     */
    @Override
    public void onVisible() {
        CallActivityHelper.handleResume(this);
    }

    @Override
    public void onInvisible() {
        CallActivityHelper.handlePause(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on the default EventBus, the same bus onRoomClick posts to.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initInjector() {
        ChatManagerHolder.getInstance().inject(this);
    }

    /**
     * A non-empty roomId opens that live room, and otherwise the voice party screen opens. The
     * card is then marked read. Hiding the count also makes later showFloatRoom calls skip the
     * refresh. The background switches to the read style, and when both clickContent and clickDesc
     * exist they replace the name and topic. An empty string is posted under the VP_ROOM_PUSH tag,
     * and SensorsData records the click on v.
     */
    @SensorsDataInstrumented
    private void onRoomClick(JSONObject jsonObject, View v) {
        if (jsonObject.has("roomId") && !TextUtils.isEmpty(jsonObject.optString("roomId"))) {
            RouteNavigator.openLiveRoom(getContext(), 1, jsonObject.optString("roomId"), "", "", "");
        } else {
            RouteNavigator.openVoiceParty(getContext());
        }
        roomNumView.setVisibility(View.GONE);
        floatRoomLayout.setBackgroundResource(R.drawable.group_room_float_read_bg);
        if (jsonObject.has("clickContent") && jsonObject.has("clickDesc")) {
            roomName.setText(jsonObject.optString("clickContent"));
            roomDescView.setText(jsonObject.optString("clickDesc"));
        }
        EventBus.getDefault().post("", "VP_ROOM_PUSH");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
