/*
 * Shows a paged list of fans, follows or friends, chosen by type, and reacts to taps according to
 * action. initData reads the arguments, wires the refresh layout and adapter, and registers an IM
 * conversation listener. The presenter loads 20 rows per page and answers through onResult, where
 * what 0 appends rows, advances page and asks the IM SDK for the matching C2C conversations.
 * Conversation data is merged into the shared synchronized friends list, and a list of copies goes
 * to the adapter, both after a load and whenever the listener fires. onDestroyView unregisters the
 * listener and drops the adapter, which stops further merges.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import lib.im.chat.support.core.util.ErrorLog;
import app.conversation.util.IdChecker;
import app.lorsafen.contract.DataModule;
import app.db.dao.InviteDao;
import app.jsbridge.RouteNavigator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.message.di.DaggerMessageComponent2;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ViewDefaults;
import app.common.util.log.Logger;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.norvadex.needou.adapter.FriendsListAdapter;
import com.norvadex.needou.commonres.popup.CustomMessagePopup;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.info.FriendsBean;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.v2conversation.V2Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsFragment extends YiQiBaseFragment<MainPresenter> implements DataModule{
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public int type = 3; //1 粉丝 2 关注 3 朋友
    /**
     * Selects the tap behaviour in handleItemClick: 1 opens a chat or toggles follow, 2 returns
     * the tapped bean, 3 and 4 send invites, and 5 and 6 pass the user to the caller or to
     * presenter.common. The default 1 also holds when no arguments are set.
     */
    public int action = 1;
    /**
     * For actions 3, 5 and 6 this holds the "id" argument, while webJsonData holds the "name"
     * argument.
     */
    public String callJs;

    /**
     * Handed to the adapter when it is built and toggled by startAvatarAnimation and
     * stopAvatarAnimation; volatile, so a write from one thread is seen by reads on another.
     */
    @Autowired(name = "param_is_show")
    public volatile boolean isShow = false;

    /**
     * handler is stored on the instance only, not in the arguments. Code reached with what 1 or 3
     * in onResult needs an instance built here with a non-null handler.
     */
    public static FriendsFragment newInstance(int type, int action, String id, String name, String roundId, Handler handler, boolean isShow){
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("action", action);
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("round_id", roundId);
        bundle.putBoolean("param_is_show", isShow);
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        return fragment;
    }

    public FriendsListAdapter adapter;
    public Handler handler;
    public String webJsonData;
    public String roundId;
    /**
     * Next page to request, where 1 means the next reply replaces friends. Example: after
     * refreshData, page is 1; a 20-row reply clears the list, adds 20 rows and sets page to 2, so
     * the next load-more asks for page 2.
     */
    public int page = 1;
    /**
     * Shared by the load path and the IM listener; the loops that read it lock on the list itself,
     * as synchronizedList needs for compound access.
     */
    public final List<FriendsBean> friends = Collections.synchronizedList(new ArrayList<>());
    public LinearLayoutManager layoutManager;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        // Without arguments the field defaults stay in place: type 3 and action 1.
        if (arguments != null){
            action = arguments.getInt("action", 1);
            // A missing "type" key gives 0 here, which matches no case when handleItemClick picks
            // a list label.
            type = arguments.getInt("type");
            roundId = arguments.getString("round_id");
            isShow = arguments.getBoolean("param_is_show");
            if (action == 3 || action ==5 || action == 6){
                callJs = arguments.getString("id", "");
                webJsonData = arguments.getString("name", "");
            }
        }
        // Load-more asks for the current page, while pull-to-refresh resets to page 1 through
        // refreshData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null){
                    presenter.loadFriendsFollowsFans(0, type, 20, page);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives type, action and isShow once; later changes to isShow reach it only
        // through setSvgaEnabled.
        adapter = new FriendsListAdapter(type, action, isShow);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener((view, viewType, position, obj) -> {
            handleItemClick(view, viewType, position, obj);
        });
        // Registered once per view; onDestroyView removes it again.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    @Override
    public void onDetachPresenter() {
        // Ends the pull-to-refresh indicator.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResult(int what, @Nullable Object data) {
            // what selects the reply: 0 is a page of rows, 2 is an error text shown in a popup,
            // and 1 and 3 equal the first numbers passed to presenter.follow and cancelFollow.
            if (what == 0){
                ArrayList<FriendsBean> temp = (ArrayList<FriendsBean>) data;
                // Clearing happens before the size check, so an empty first page still empties
                // friends.
                if (page == 1) friends.clear();
                int size = temp.size();
                // Only a non-empty page advances page and resubmits to the adapter; an empty reply
                // leaves both unchanged.
                if (size > 0){
                    page++;
                    friends.addAll(temp);
                    submitFriendsCopy();
                    List<String> ids = new ArrayList<>();
                    // Friends with an empty id stay in the list but get no conversation lookup.
                    for (int i = 0; i < size; i++) {
                        FriendsBean friendsBean = temp.get(i);
                        if (!TextUtils.isEmpty(friendsBean.getId())) {
                            final String id = IdChecker.buildConversationId(friendsBean.getId(), false);
                            ids.add(id);
                        }
                    }
                    loadConversations(ids);
                }
            } else if (what == 2) {
                CustomMessagePopup popup = new CustomMessagePopup(getContext());
                final CustomMessagePopup.MessageOptions options = new CustomMessagePopup.MessageOptions();
                // The popup body is the String carried in data; confirming opens the web customer
                // page, and cancelling only dismisses.
                options.setTitle(getStringById(R.string.follow_error_title)).setIconRes(R.drawable.icon_follows_error).setShowCancel(true).setShowConfirm(true).setConfirmText(getString(R.string.follow_error_btn)).setContent((String) data).setOutsideDismiss(true);
                popup.applyOptions(options);
                popup.setCallback(new CustomMessagePopup.ConfirmCallback() {
                    @Override
                    public void onCancel() {
                        popup.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        popup.dismiss();
                        RouteNavigator.openWebCustomer(getContext(), false);
                    }
                });
                popup.showPopupWindow();
            } else if (what ==1 || what == 3){
                // Needs the handler given to newInstance; the fragment only sends message 0 and
                // leaves the reaction to the handler's owner.
                handler.sendEmptyMessage(0);
            }
    }

    public final void submitFriendsCopy(){
        // Locks friends so the size and get calls see one consistent list while
        // applyConversations, which locks the same list, cannot change it.
        synchronized (friends){
            final List<FriendsBean> list = new ArrayList<>();
            for (int i = 0; i < friends.size(); i++) {
                list.add(friends.get(i).copy());
            }
            // The adapter gets a new list of copy() results, not the beans held in friends.
            adapter.submitList(list);
        }
    }

    @Override
    public void lazyLoad(boolean isChanged) {
        super.lazyLoad(isChanged);
        // Only a changed state triggers an automatic refresh, which reaches refreshData through
        // the onRefresh listener.
        if (isChanged)refreshLayout.autoRefresh();
    }

    private void handleItemClick(View view, int viewType, int position, FriendsBean bean){
        // Row 0 opens main tab 3 whatever the action is, so the branches below only see later
        // rows.
        if (position == 0){
            RouteNavigator.openMainTab(getContext(), 3, 0);
        } else {
            if (action == 1) {
                // An avatar tap opens the live room when the row has a room id; otherwise it opens
                // a chat labelled with the list source.
                if (view.getId() == R.id.ivHead) {
                    if (!TextUtils.isEmpty(bean.getVpRoomId())) {
                        RouteNavigator.openLiveRoom(getContext(), 1, bean.getVpRoomId(), "", "", "");
                    } else {
                        String from1 = "";
                        // The label follows type; any other type leaves it empty.
                        switch (type) {
                            case 1:
                                from1 = "fansList";
                                break;

                            case 2:
                                from1 = "followsList";
                                break;

                            case 3:
                                from1 = "friendsList";
                                break;
                        }
                        RouteNavigator.openC2cChatDefault(getContext(), bean.getId(), bean.getNickname(), bean.getAvatar(), from1);
                    }
                } else if (view.getId() == R.id.tvFollow) {
                    // On the fans list, a row of type "0" is followed; every other tap sends
                    // cancelFollow.
                    if (type == 1 && TextUtils.equals(bean.getType(), "0")) {
                        if (presenter != null)
                            presenter.follow(1, 2, bean.getId());
                    } else {
                        if (presenter != null)
                            presenter.cancelFollow(3, bean.getId());
                    }
                } else {
                    String from = "";
                    switch (type) {
                        case 1:
                            from = "fansList";
                            break;

                        case 2:
                            from = "followsList";
                            break;

                        case 3:
                            from = "friendsList";
                            break;
                    }
                    RouteNavigator.openC2cChatDefault(getContext(), bean.getId(), bean.getNickname(), bean.getAvatar(), from);
                }
            } else if (action == 2) {
                // Returns the tapped bean to the calling activity under the "result" extra and
                // closes that activity.
                if (getActivity() != null){
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("result", bean));
                    getActivity().finish();
                }
            } else if (action == 3){
                // A recent family invite from the logged-in user to this user blocks a second one
                // and shows a toast instead.
                if (InviteDao.getInstance().isInviteRecent("family", LoginUserService.getInstance().getId(), bean.getId())){
                    showToast(getStringById(R.string.error_invited));
                } else {
                    if (presenter != null)
                        presenter.inviteOperation(bean.getId(), "family");
                }
            } else if (action ==4){
                // Uses the roundId read from the arguments in initData.
                if (presenter != null)
                    presenter.inviteToTeam(roundId, "c2c", bean.getId(), "");
            } else if (action == 5){
                // Returns the user id to the activity together with the two strings read from the
                // arguments for action 5, then closes it.
                Intent in = new Intent();
                in.putExtra("userId", bean.getId());
                in.putExtra("webJsonData", callJs);
                in.putExtra("callJs", webJsonData);
                getActivity().setResult(Activity.RESULT_OK, in);
                getActivity().finish();
            } else if (action == 6) {
                // webJsonData must parse as a JSON object; targetId is added or replaced, and the
                // result goes to presenter.common with callJs. A parse failure is only printed,
                // and nothing is sent.
                JSONObject j = null;
                try {
                    j = new JSONObject(webJsonData);
                    j.put("targetId", bean.getId());
                    if (presenter != null)
                        presenter.common(callJs, j.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void handleEvent(@Nullable Object o) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root's height is forced to MATCH_PARENT so the list fills its container.
        final View view = inflater.inflate(R.layout.include_recycler_list, container, false);
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the message component with this fragment as its module argument and injects into
        // this fragment.
        DaggerMessageComponent2.builder().appComponent(appComponent).messageModule(this).build().injectFriends(this);
    }

    @Override
    public void showLoading() {
        // Here it ends the load-more indicator rather than showing anything.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Each toast message is also written to ErrorLog before it is shown.
        ErrorLog.log(message);
        super.showToast(message);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        super.showLoadingDialog(show);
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

    public void refreshData(){
        // Reset first, so the page-1 response clears friends in onResult.
        this.page = 1;
        // Without a presenter, page is still reset but nothing loads.
        if (presenter != null){
            presenter.loadFriendsFollowsFans(0, type, 20, 1);
        }
    }

    @Override
    public void lazyLoadStart() {
        ViewDefaults.lazyLoadStart(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, conversation callbacks no longer arrive through this listener, and
        // applyConversations returns early because adapter is null.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        adapter = null;
    }

    public final void loadConversations(List<String> ids){
        // Lookup failures are ignored, so the rows simply keep no conversation data.
        V2TIMManager.getConversationManager().getConversationList(ids, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversationList) {
                // Skips the merge when no rows are loaded, for example after an empty first page
                // has cleared friends.
                if (friends.size() == 0)return;
                applyConversations(conversationList);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    public final void applyConversations(List<V2TIMConversation> conversations){
        // Returns before locking once the view is gone.
        if (adapter == null) return;
       synchronized (friends){
           final List<FriendsBean> list = new ArrayList<>();
            for (int i = 0; i < friends.size(); i++) {
                final FriendsBean bean = friends.get(i);
                // Each friend takes its data from the first C2C conversation whose user id equals
                // its id, and other conversation types are skipped. Example: friends A and B with
                // one C2C conversation for B leave A unchanged, update B's pinned flag, last
                // message, time and unread count, and then submit copies of both.
                for (int j = 0; j < conversations.size(); j++) {
                    final V2TIMConversation conversation = conversations.get(j);
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C && TextUtils.equals(conversation.getUserID(), bean.getId())){
                        final V2Conversation item = V2Conversation.fromV2TIMConversation(conversations.get(j));
                        bean.setPinned(item.isPinned());
                        bean.setLastMsgStr(item.getExtra());
                        bean.setLastMsgTime(item.getLastMessageTime());
                        bean.setUnread(item.getUnreadCount());
                        break;
                    }
                }
                list.add(bean.copy());
            }
           adapter.submitList(list);
       }
    }

    /**
     * Created with the instance; initData registers it so that changed conversations are merged
     * into the loaded rows.
     */
    public final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            applyConversations(conversationList);
        }
    };

    public void startAvatarAnimation(){
        // The isShow check makes repeated calls do nothing; the flag is set before the
        // layoutManager check, so the state changes even when no visible row is updated.
        if (isShow) return;
        if (adapter == null) return;
        isShow = true;
        adapter.setSvgaEnabled(true);
        if (layoutManager == null) return;
        Logger.debug("memeryopt", "starAvasarSvga----IntimateFragment");
        // Only rows between the first and last visible positions are touched, and each
        // FriendHolder among them reloads its avatar frame.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View childAt = layoutManager.findViewByPosition(i);
            if (childAt != null){
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
                if (viewHolder instanceof FriendsListAdapter.FriendHolder){
                    ((FriendsListAdapter.FriendHolder)viewHolder).loadAvatarFrame();
                }
            }
        }
    }

    public void stopAvatarAnimation(){
        // Mirrors startAvatarAnimation: it returns when already off, then disables the adapter
        // flag and clears frames on visible FriendHolder rows.
        if (!isShow) return;
        if (adapter == null) return;
        isShow = false;
        adapter.setSvgaEnabled(false);
        if (layoutManager == null) return;
        Logger.debug("memeryopt", "stopAvatarSvga----IntimateFragment");
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View childAt = layoutManager.findViewByPosition(i);
            if (childAt != null){
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childAt);
                if (viewHolder instanceof FriendsListAdapter.FriendHolder){
                    ((FriendsListAdapter.FriendHolder)viewHolder).clearAvatarFrame();
                }
            }
        }
    }

}
