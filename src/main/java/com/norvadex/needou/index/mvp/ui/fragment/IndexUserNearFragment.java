/*
 * Shows a paged, pull-to-refresh list of users in a RecyclerView, either nearby users (type 1, via
 * requestUserNear) or newer users (any other type, via loadNewUsers). Refresh and load-more
 * gestures start requests on the presenter, and results come back through onCallBack keyed by an
 * int code; several cases match codes passed in requests here (3, 256, 768, 1000, 5555, 6666).
 * Codes 0 and 1 replace or append users, and 768 stores banner data that showTrendPopupList
 * splices into the list as advert rows. Filter state lives in fields changed by EventBus
 * subscribers and setSearchParams, which then call autoRefresh so the next request reads it.
 * initData must run first, since it creates the adapter and listeners the callbacks use.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import app.storage.prefs.core.PreferenceHelper;
import app.common.util.log.Logger;
import com.jess.arms.di.component.AppComponent;
import app.framework.core.integration.ActivityProvider;
import app.framework.core.mvp.ViewDefaults;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import common.app.module.index.contract.view.IndexView;
import index.di.component.DaggerIndexComponent;
import app.ui.dialog.TipsDialog;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.LocationUtil;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ClipChatUpResultBean;
import com.norvadex.needou.expose.utils.ClipUtils;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.GreetingChangeEvent;
import com.norvadex.needou.expose.net.entity.ResponseArrayWrapBean;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.IndexBanner;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;
import com.norvadex.needou.index.mvp.ui.adapter.IndexUserNearAdapter;
import com.norvadex.needou.index.util.IndexPlayVideoObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/home/user_near")
public class IndexUserNearFragment extends YiQiBaseFragment<IndexPresenter> implements IndexView {
    private int state = 0;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page; it is set from each non-empty response's getPage, so load-more asks for the
     * page after the last one reported.
     */
    private int page = 1;
    /**
     * Sex filter sent with nearby requests; initData derives it from the logged-in user and the
     * "index_user_filter_sex" event replaces it.
     */
    private int sex = 1;
    /**
     * List mode from the "type" argument: 1 selects the nearby request and location flow, any
     * other value selects the newer-users request.
     */
    private int type = 1;
    private TipsDialog tipsDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private IndexUserNearAdapter adapter;
    private ExclusiveGreetingSimple exclusiveGreeting;
    private IndexBanner banner;
    private IndexPlayVideoObserver playVideoObserver;

    /**
     * Region filters go only to nearby requests; the age range below goes to both request kinds.
     */
    private String province = "";
    private String city = "";
    private int minAge = 18;
    private int maxAge = 60;

    /**
     * Also the on/off guard for startAvatarFrame and stopAvatarFrame, so repeated calls in the
     * same direction do nothing.
     */
    @Autowired(name = "param_is_show")
    public volatile boolean isShow;
    /**
     * Request code for banner loading; 0x300 is 768, the onCallBack case that stores the banner.
     */
    private final int defaultCode = 0x300;
    // 筛选 是否校验
    private int validateFilter = 0;
    // 加载更多时上传的时间戳，刷新时重置为0
    private long timeFlag = 0;
    /**
     * 喜欢的时候使用的位置
     */
    private int clickedPosition = -1;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the index module's view, then injects
        // this fragment's dependencies.
        DaggerIndexComponent
                .builder()
                .appComponent(appComponent)
                .indexModule(this)
                .build()
                .injectIndexUserNear(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a layout holding a refresh layout around a recycler view; both are looked up
        // here so initData can wire them.
        View contentView = inflater.inflate(R.layout.include_recycler_list, container, false);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        return contentView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        // isShow is read again here so it holds the argument's value before the adapter below
        // receives it.
        isShow = getArguments() != null && getArguments().getBoolean("param_is_show");
        // The validation filter starts from the stored certification setting; the validate event
        // can replace it later.
        validateFilter = AppPrefs.getCertificationEnabled(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll callback that sees row 5 as the first visible row, so it
                // can run several times while that row stays at the top; the parent must be an
                // IndexFragment or the cast throws.
                if (layoutManager.findFirstVisibleItemPosition() == 5 && getParentFragment() != null) {
                    ((IndexFragment) getParentFragment()).showVipDialog();
                }

                // Forwards each scroll to the video observer created below; the null check covers
                // scrolls before it exists.
                if (playVideoObserver != null) {
                    playVideoObserver.onScrolled(recyclerView);
                }
            }
        });

        playVideoObserver = new IndexPlayVideoObserver();
        // Registered on the fragment lifecycle so the observer gets lifecycle events as well as
        // scrolls.
        getLifecycle().addObserver(playVideoObserver);

        // The adapter starts with the current isShow value; later changes reach it through
        // setSvgaEnabled.
        adapter = new IndexUserNearAdapter(playVideoObserver, isShow);
        adapter.setOnItemClickListener((v, position, viewType, data) -> onItemChildClick(v, position, viewType, data));
        recyclerView.setAdapter(adapter);
        // A logged-in sex of 1 gives a filter of 2; any other value gives 1.
        sex = LoginUserService.getInstance().getSex() == 1 ? 2 : 1;

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With one row or none there is nothing to page past, so load-more ends in the
                // no-more-data state instead of requesting.
                if (adapter == null || adapter.getUserCount() <= 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                if (presenter != null) {
                    // Both modes ask for 20 users per page; nearby requests also send the timeFlag
                    // taken from the last response's first user.
                    if (type == 1) {
                        presenter.requestUserNear(false, page + 1, 20, sex, validateFilter, timeFlag, province, city, minAge, maxAge);
                    } else {
                        presenter.loadNewUsers(false, minAge, maxAge, 0, 1, page + 1, 20);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // A refresh resets paging: nearby starts at page 1 with timeFlag 0, while the
                    // newer-users mode overrides page to 0 below.
                    page = 1;
                    timeFlag = 0;
                    if (type == 1) {
                        presenter.requestUserNear(true, page, 20, sex, validateFilter, timeFlag, province, city, minAge, maxAge);
                    } else {
                        page = 0;
                        presenter.loadNewUsers(true, minAge, maxAge, 0, 1, page, 20);
                    }
                }
            }
        });

        if (presenter != null) {
            // Code 256 routes the greeting result to the onCallBack case that stores
            // exclusiveGreeting.
            presenter.loadExclusiveGreeting(256);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getStringById(final int resId) {
        return super.getStringById(resId);
    }

    @Override
    public void onReceiveAppMessage(@Nullable Object o) {
    }

    @Override
    public void lazyLoad(final boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);
        // Only the newer-users mode refreshes on becoming visible; the nearby mode waits for the
        // location flow started by the INDEX_NEAR_SHOW_REFRESH event.
        if (isVisibleToUser && type != 1) {
            refreshLayout.autoRefresh();
        }
    }


    public void bindFilterListeners() {
        // Refreshes only when the list already holds users; adapter is dereferenced here, so this
        // must be called after initData.
        if (refreshLayout != null && recyclerView != null && adapter.getUserCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    public void setSearchParams(String province, String city, int minAge, int maxAge) {
        // All four filters are stored, then a refresh reads them to build the request; before the
        // view exists they are only kept for the first refresh.
        this.province = province;
        this.city = city;
        this.minAge = minAge;
        this.maxAge = maxAge;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void scrollToTopAndRefresh() {
        // Skips when there are no items; unlike bindFilterListeners it counts all adapter items,
        // not only users.
        if (refreshLayout != null && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    public void startAvatarFrame() {
        // Does nothing if frames are already on or the adapter is missing, so isShow only flips
        // once the adapter exists.
        if (isShow) {
            return;
        }
        if (adapter == null) {
            return;
        }
        isShow = true;
        adapter.setSvgaEnabled(true);
        // Without a layout manager the flag and adapter setting still change, but visible rows are
        // not touched.
        if (layoutManager == null) {
            return;
        }
        Logger.d("memeryopt", "starAvasarSvga----IndexUserNearFragment");
        // Visible rows are already bound, so each visible UserNearHolder is told directly to load
        // its frame and other holder types are skipped. With nothing visible both bounds are -1,
        // the view lookup returns null and the loop does nothing.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof IndexUserNearAdapter.UserNearHolder) {
                    IndexUserNearAdapter.UserNearHolder userNearHolder = (IndexUserNearAdapter.UserNearHolder) viewHolder;
                    userNearHolder.loadAvatarFrame();
                }
            }
        }
    }

    public void stopAvatarFrame() {
        // Mirror of startAvatarFrame: returns unless frames are on and the adapter exists, then
        // turns them off in the adapter and on each visible UserNearHolder.
        if (!isShow) {
            return;
        }
        if (adapter == null) {
            return;
        }
        isShow = false;
        adapter.setSvgaEnabled(false);
        if (layoutManager == null) {
            return;
        }
        Logger.d("memeryopt", "stopAvatarSvga----IndexUserNearFragment");
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (viewHolder instanceof IndexUserNearAdapter.UserNearHolder) {
                    IndexUserNearAdapter.UserNearHolder userNearHolder = (IndexUserNearAdapter.UserNearHolder) viewHolder;
                    userNearHolder.stopAvatarFrame();
                }
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void showLoadingDialog(final boolean cancelable) {
        super.showLoadingDialog(cancelable);
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }

    @Override
    public void onCallBack(int code, Object obj) {
        // Each case casts obj to the type its code carries, so a result with a different type
        // throws ClassCastException.
        switch (code) {
            // Code 3 answers the location permission request: it shows the empty row, enables both
            // gestures, refreshes, starts locating and asks for banners with code 768.
            case 3: {
                adapter.setShowEmptyItem(true);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.autoRefresh();
                LocationUtil.getDefault().startLocation();
                presenter.loadIndexBanner(defaultCode);
                break;
            }
            case 0: {
                // Code 0 replaces the list; a null or empty page changes nothing, leaving page and
                // timeFlag as they were.
                ResponseArrayWrapBean<ArrayList<UserNearBean>> baseBean = (ResponseArrayWrapBean<ArrayList<UserNearBean>>) obj;
                if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                    page = baseBean.getPage();
                    // timeFlag comes from the first user of the page and is sent with the next
                    // load-more.
                    timeFlag = baseBean.getData().get(0).getTimeFlag();
                    adapter.setUsers(baseBean.getData());
                    // The clip hint on row 0 is only set up for users who are not male.
                    if (!LoginUserService.getInstance().isMale()) {
                        initFilterViews();
                    }
                    // Banners go into the list returned by getUsers with offset 0, since that list
                    // starts at the top row.
                    showTrendPopupList(0, adapter.getUsers());
                }
                break;
            }
            case 1: {
                // Code 1 appends a page, dropping users whose ID already appears among the current
                // users.
                ResponseArrayWrapBean<ArrayList<UserNearBean>> bean = (ResponseArrayWrapBean<ArrayList<UserNearBean>>) obj;
                if (bean.getData() != null && bean.getData().size() > 0) {
                    page = bean.getPage();
                    timeFlag = bean.getData().get(0).getTimeFlag();
                    // size is taken before appending and serves both as the bound of the duplicate
                    // scan and as the banner offset. Example: with 20 current users, a banner at
                    // position 25 lands at index 4 of the new page, which is row 24 after
                    // appending.
                    int size = adapter.getUserCount();
                    ArrayList<UserNearBean> list = bean.getData();
                    ArrayList<UserNearBean> newListData = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        //对比list列表中是否有重复元素
                        boolean isSame = false;
                        for (int j = 0; j < size; j++) {
                            if (TextUtils.equals(list.get(i).getUserID(), adapter.getUsers().get(j).getUserID())) {
                                isSame = true;
                                break;
                            }
                        }
                        if (!isSame) {
                            newListData.add(list.get(i));
                        }
                    }
                    // Banners are placed into the new page before it is appended.
                    showTrendPopupList(size, newListData);
                    // When every user is a duplicate the new list stays empty, because no banner
                    // position fits a zero-length range, and nothing is appended.
                    if (newListData.size() > 0) {
                        adapter.appendUsers(newListData);
                    }
                }
                break;
            }
            case 256: {
                // Any other type leaves the stored greeting unchanged.
                if (obj instanceof ExclusiveGreetingSimple) {
                    exclusiveGreeting = (ExclusiveGreetingSimple) obj;
                }
                break;
            }
            case 4: {
                // Code 4 hides the empty-state row.
                adapter.setShowEmptyItem(false);
                break;
            }
            case 1000: {//首页推荐 cell打招呼
                ClipChatUpResultBean bean = (ClipChatUpResultBean) obj;
                // The greet's result: the greeted popup, or what is offered instead (a gift).
                ClipUtils.clipChatUp(bean, requireActivity(), getChildFragmentManager());
                // Failed greetings stop here, so the row only switches to private chat and is
                // marked as greeted on success.
                if (!bean.isSuccess()) {
                    break;
                }
                // The holder is null when the row is off screen; the data flag below is set even
                // then.
                IndexUserNearAdapter.UserNearHolder holder = (IndexUserNearAdapter.UserNearHolder) recyclerView.findViewHolderForAdapterPosition(bean.position);
                if (holder != null) {
                    holder.showPrivateChat();
                }

                // bean.position is checked against the item count before the users are indexed.
                if (adapter.getItemCount() > bean.position) {
                    UserNearBean userNear = adapter.getUsers().get(bean.position);
                    if (userNear != null) {
                        userNear.setAccost(true);//已经搭讪
                    }
                }
                break;
            }
            case 5555: {//首页喜欢 取消喜欢 接口回调
                // Code 5555 answers a dislike; obj is the disliked user's ID.
                if (obj != null) {
                    String userId = (String) obj;
                    ConversationManager.getInstance().sendBackC2CConversation(userId);
                    if (adapter != null && adapter.getItemCount() > 0) {
                        // Removes the row whose user ID equals the one in obj.
                        for (int i = 0; i < adapter.getUsers().size(); i++) {
                            if (TextUtils.equals(adapter.getUsers().get(i).getUserID(), userId)) {
                                adapter.getUsers().remove(i);
                                break;
                            }
                        }
                        // Only the first matching row is removed, then every row is redrawn.
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 100: {//首页喜欢 代码处理
                // clickedPosition comes from the last item click; users who are not male get the
                // chat button shown on that row, male users send a like answered with code 6666.
                if (adapter.getUsers().get(clickedPosition) instanceof UserNearBean) {
                    if (!LoginUserService.getInstance().isMale()) {//统一为女性
                        IndexUserNearAdapter.UserNearHolder holder = (IndexUserNearAdapter.UserNearHolder) recyclerView.findViewHolderForAdapterPosition(clickedPosition);
                        if (holder != null) {
                            holder.showPrivateChat();
                        }
                    } else {
                        presenter.likeOrDislike(6666, adapter.getUsers().get(clickedPosition).getUserID(), 1);
                    }
                }
                break;
            }
            case 6666: {
                // Code 6666 answers the like from case 100: the clicked row is marked liked if its
                // holder is on screen, then all rows are redrawn.
                IndexUserNearAdapter.UserNearHolder holder = (IndexUserNearAdapter.UserNearHolder) recyclerView.findViewHolderForAdapterPosition(clickedPosition);
                if (adapter != null && adapter.getItemCount() > 0) {
                    if (holder != null) {
                        holder.markLiked();
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 768: {
                // Stores the banner data, splices it into the current users from row 0 and
                // redraws.
                banner = (IndexBanner) obj;
                if (adapter != null) {
                    showTrendPopupList(0, adapter.getUsers());
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void finishView() {
        ViewDefaults.finishView(this);
    }

    @Subscriber(tag = "index_user_filter_sex")
    public void onReceiveSexFilterEvent(int event) {
        //性别
        sex = event;
        // The new sex filter applies on the next request; the refresh is skipped while the view is
        // not built.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscriber(tag = "index_user_filter_validate")
    public void onReceiveValidateFilterEvent(int event) {
        //认证
        validateFilter = event;
        // refreshLayout is dereferenced without a check, so this event needs the view built.
        refreshLayout.autoRefresh();
    }

    /**
     * Makes the INDEX_NEAR_SHOW_REFRESH event act only once per fragment instance.
     */
    private boolean refreshShown = false;

    @Subscriber(tag = "INDEX_NEAR_SHOW_REFRESH")
    public void refreshEvent(Byte[] o) {
        // Only the nearby mode reacts; the permission request answers with code 3, which enables
        // and starts refreshing.
        if (type != 1) {
            return;
        }
        if (refreshShown) {
            return;
        }
        refreshShown = true;
        presenter.requestLocationPermission(3, this);
    }

    @Subscriber(tag = "EVENT_CHATUP_NUMS")
    public void refreshChatup(Object event) {
        if (adapter != null && adapter.getItemCount() > 0) {
            // Redraws only row 0 when the chat-up count event arrives.
            adapter.notifyItemChanged(0);
        }
    }

    @Subscriber(tag = "event_update_like_yes")
    public void onUpdateLikes(String event) {
        adapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "event_update_like_no")
    public void onUpdateNoLikes(String event) {
        // Scans for rows whose user ID equals the event, removing each match it reaches and
        // notifying the adapter at that index.
        for (int i = 0; i < adapter.getUsers().size(); i++) {
            if (adapter.getUsers().get(i).getUserID().equals(event)) {
                adapter.getUsers().remove(i);
                adapter.notifyItemRemoved(i);
                adapter.notifyItemChanged(i);
            }
        }
    }

    private void onItemChildClick(View v, int position, int viewType, Object data) {
        // Stored before any branch so later results with codes 100 and 6666 know which row was
        // clicked.
        clickedPosition = position;
        // viewType 0 rows only handle the empty-state button, which re-requests location
        // permission in nearby mode.
        if (viewType == 0) {
            if (v.getId() == R.id.btnEmpty && presenter != null && type == 1) {//重新授权定位
                presenter.requestLocationPermission(3, this);
            }
        } else if (v.getId() == R.id.tvAccost) {
            HTProtectHelper.trackView(v, "");
            if (presenter == null) {
                return;
            }
            // Male users greet with accordChatUp3; others greet with code 1000 and the row
            // position, which case 1000 uses to find the row.
            if (LoginUserService.getInstance().isMale()) {
                presenter.accordChatUp3(((UserNearBean) data).getUserID(),
                        ((UserNearBean) data).getAvatar(),
                        ((UserNearBean) data).getNickname(),
                        "homePage");
            } else {
                if (!LoginUserService.getInstance().isMale()) {//统一为女性
                    presenter.clipChatUp(1000,
                            ((UserNearBean) data).getUserID(),
                            ((UserNearBean) data).getAvatar(),
                            ((UserNearBean) data).getNickname(),
                            position);
                } else {
                    Context c = requireContext();
                    UserNearBean user = (UserNearBean) data;
                    RouteNavigator.openC2cChatDefault(c, user.getUserID(), user.getNickname(), user.getAvatar(), "");
                }
            }
            // Advances the clip hint state: -1 sets clip_hint and moves to 1, 1 moves to 2, and
            // both post msg_update_clip so onUpdateClip hides the hint on row 0; other values do
            // nothing.
            int isDoing = SPHelper.getIntergerSF(getContext(), "clip_hint_doing");
            if (isDoing == -1) {
                SPHelper.setIntergerSF(getContext(), "clip_hint", 1);
                EventBus.getDefault().post("", "msg_update_clip");
                SPHelper.setIntergerSF(getContext(), "clip_hint_doing", 1);
            } else if (isDoing == 1) {
                EventBus.getDefault().post("", "msg_update_clip");
                SPHelper.setIntergerSF(getContext(), "clip_hint_doing", 2);
            }
        } else if (v.getId() == R.id.tv_user_like) {//首页喜欢
            if (presenter == null) {
                return;
            }
            // The like button only acts for male users, who greet the same way as with the accost
            // button.
            if (LoginUserService.getInstance().isMale()) {
                presenter.accordChatUp3(((UserNearBean) data).getUserID(),
                        ((UserNearBean) data).getAvatar(),
                        ((UserNearBean) data).getNickname(),
                        "homePage");
            }
        } else if (v.getId() == R.id.tv_user_not_like) {
            // Once the user has chosen no-pop in the tips dialog, a dislike is sent at once with
            // code 5555; otherwise the dialog asks first.
            if (PreferenceHelper.getInstance().getBoolean("sp_no_pop_coll_tips", false)) {
                //不弹提醒弹窗
                if (presenter != null) {
                    presenter.likeOrDislike(5555, ((UserNearBean) data).getUserID(), 0);
                }
            } else {
                showTipsDialog(((UserNearBean) data).getUserID());
            }
        } else {
            UserNearBean user = (UserNearBean) data;
            // One fixed user ID opens the free chat room instead of a profile.
            if (TextUtils.equals(user.getUserID(), "100005")) {
                RouteNavigator.openFreeChatRoom(getContext());
            } else {
                RouteNavigator.openUserInfo(getContext(), user.getUserID(), user.getAvatar(), "", "homePage", "indexNear");
            }
        }
    }

    public final void initFilterViews() {
        // Shows a hint on row 0, which must exist: state -1 shows the take_tips text; state 1 with
        // a completed profile shows clap_hint filled with the stored hand total, or with 3 when
        // that total is 0 or less.
        int isDoing = SPHelper.getIntergerSF(getContext(), "clip_hint_doing");
        boolean isComplete = LoginUserService.getInstance().getIsComplete();
        //打开引导页
        if (isDoing == -1) {
            adapter.getUsers().get(0).setShowHint(true);
            adapter.getUsers().get(0).setHintTips(getStringById(R.string.take_tips));
            adapter.notifyItemChanged(0);
        } else if (isDoing == 1 && isComplete) {//信息完善后 更新提示文字
            if (AppPrefs.getHandTotal(getContext()) > 0) {
                adapter.getUsers().get(0).setHintTips(MessageFormat.format(getStringById(R.string.clap_hint), "" + AppPrefs.getHandTotal(getContext())));
            } else {
                adapter.getUsers().get(0).setHintTips(MessageFormat.format(getStringById(R.string.clap_hint), "3"));
            }
            adapter.getUsers().get(0).setShowHint(true);
            adapter.notifyItemChanged(0);
        }
    }

    @Subscriber(tag = "msg_update_clip")
    public void onUpdateClip(Object event) {
        // States 1 and 2 both hide the hint on row 0. Nothing happens while the list is empty.
        if (adapter == null || adapter.getUsers().isEmpty()) {
            return;
        }
        int isDoing = SPHelper.getIntergerSF(requireContext(), "clip_hint_doing");
        if (isDoing == 1) {
            adapter.getUsers().get(0).setShowHint(false);
            adapter.notifyItemChanged(0);
        } else if (isDoing == 2) {
            adapter.getUsers().get(0).setShowHint(false);
            adapter.notifyItemChanged(0);
        }
    }

    public final void showTipsDialog(String userId) {
        // The dialog is built once, on the top activity or else the current one, and reused after
        // that.
        if (tipsDialog == null) {
            Activity activity = ActivityProvider.getInstance().getTopActivity();
            if (activity == null) {
                activity = ActivityProvider.getInstance().getCurrentActivity();
            }
            tipsDialog = new TipsDialog(activity);
        }
        // The listener is replaced on every call so its callbacks use this call's userId.
        tipsDialog.setListener(new TipsDialog.Listener() {
            @Override
            public void close() {
            }

            @Override
            public void onKnow() {
                if (presenter != null) {
                    presenter.likeOrDislike(5555, userId, 0);
                }
            }

            @Override
            public void onNoPop() {
                // Besides sending the dislike, onNoPop stores the flag that makes later dislikes
                // skip this dialog.
                PreferenceHelper.getInstance().putBoolean("sp_no_pop_coll_tips", true);
                if (presenter != null) {
                    presenter.likeOrDislike(5555, userId, 0);
                }
            }
        });
        tipsDialog.show();
    }

    @Subscriber(tag = "show_index_accord_popup")
    public void showTrendPopup(List<String> strings) {
        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
    }

    @Subscriber(tag = "GreetingChangeEvent")
    public void greetingChange(GreetingChangeEvent event) {
        if (presenter != null) {
            // Reloads the greeting with code 256 whenever a greeting change event arrives.
            presenter.loadExclusiveGreeting(256);
        }
    }

    /**
     * A banner at position p is inserted at index p - 1 - size only when size < p < size + list.size().
     * For example, with size 0 and 20 users, position 5 goes to index 4, while position 25 is
     * skipped.
     */
    public final void showTrendPopupList(int size, List<UserNearBean> list) {
        // Nothing happens without banner data or a list.
        if (banner != null && list != null) {
            List<List<AdvertBean>> banners = banner.getBannerList();
            if (banners != null && banners.size() != 0) {
                int bannercount = banners.size();
                for (int i = 0; i < bannercount; i++) {
                    // Entries beyond the position list are ignored, so banner i needs a matching
                    // position i.
                    if (banner.getBannerPosition() != null && i < banner.getBannerPosition().size()) {
                        //判断广告位不为0并且不为空并且是能找到位置的
                        if (banner.getBannerPosition().get(i) != 0 && banners.get(i) != null && banners.get(i).size() != 0 && ((list.size() + size) > banner.getBannerPosition().get(i)) && (size < banner.getBannerPosition().get(i))) {
                            UserNearBean userNearBean = new UserNearBean();
                            userNearBean.setAdvertBeanList(banners.get(i));
                            // Each insert grows list, so later entries test their upper bound
                            // against the enlarged size, and a banner inserted earlier shifts down
                            // one row if a later one lands before it.
                            list.add(banner.getBannerPosition().get(i) - 1 - size, userNearBean);
                        }
                    }
                }
            }
        }
    }
}
