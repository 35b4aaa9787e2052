/*
 * Shows a paged list of recommended users, with banner rows mixed in, inside a pull-to-refresh
 * RecyclerView. initData wires three request paths: pull-to-refresh, footer load-more and a scroll
 * preload. Each calls presenter.requestVpRecommend with the cached or login location and the
 * current filter fields. The presenter answers through onCallBack, keyed by request code.
 * contentList is handed to the adapter and changed in place, and changes are followed by adapter
 * notifications. loadingMore keeps load-more requests from overlapping until onLoadCancelled
 * clears it. EventBus subscribers update filters, hints and like state. initView must run before
 * initData.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import lib.common.utils.storage.SpCache;
import core.base.common.utils.LogUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import app.module.im.kit.tim.chat.conversation.ConversationManager;
import index.injection.source.PresenterMembersInjector;
import index.di.component.DaggerIndexComponent;
import app.ui.dialog.TipsDialog;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.AppPrefs;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import roomDesc.log.AppLogger;
import android.app.Activity;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseHolder;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.model.ConfigService;
import com.norvadex.needou.commonsdk.model.LocationInfo;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.ChatRoomBean;
import com.norvadex.needou.expose.model.ClipChatUpResultBean;
import com.norvadex.needou.expose.utils.ClipUtils;
import com.norvadex.needou.expose.model.ExclusiveGreetingSimple;
import com.norvadex.needou.expose.model.GreetingChangeEvent;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.IndexBanner;
import com.norvadex.needou.index.mvp.model.entity.IndexContentBean;
import com.norvadex.needou.index.mvp.model.entity.UserCacheProvide;
import com.norvadex.needou.index.mvp.model.entity.UserInfoBean;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;
import com.norvadex.needou.index.mvp.ui.adapter.IndexUserAdapter;
import com.norvadex.needou.index.mvp.ui.adapter.IndexUserHolder;
import com.norvadex.needou.index.util.IndexPlayVideoObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/home/content")
public class IndexContentFragment extends YiQiBaseFragment<IndexPresenter> implements PresenterMembersInjector {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public IndexUserAdapter userAdapter;
    public LinearLayoutManager layoutManager ;
    /**
     * Last page loaded. A refresh resets it to 1 and asks for page 1, load-more asks for page+1,
     * and callback 1 raises it only when a non-empty page arrives.
     */
    public int page = 1;
    /**
     * Set by callback 768; insertBanner does nothing while it is null.
     */
    public IndexBanner banner;

    /**
     * Stored by callback 256 only when the content is an ExclusiveGreetingSimple; any other
     * content keeps the previous value.
     */
    public ExclusiveGreetingSimple exclusiveGreeting;

    public final int refreshCode = 0x300;
    /**
     * Passed to the adapter in initData and then mutated in place by the callbacks, event handlers
     * and the cache loader, each followed by an adapter notify call.
     */
    public ArrayList<IndexContentBean> contentList = new ArrayList<>();
    public ArrayList<ChatRoomBean> chatRoomList = new ArrayList<>();

    /**
     * Sent as the sex filter with each recommend request. initData sets it from the login user,
     * and the index_user_filter_sex event overwrites it.
     */
    public int sexFilter = 1;
    /**
     * Starts from the AppPrefs certification setting in initData and is replaced by
     * index_user_filter_validate events; either value applies from the next request.
     */
    public int validateFilter = 0;
    /**
     * Set true just before a load-more request so the scroll preload and the footer don't both
     * send the next page; onLoadCancelled sets it back to false.
     */
    public boolean loadingMore = false;
    /**
     * countryCode, region, regionId and sourceId are filled by updateFilterParams and passed
     * unchanged to all three recommend requests; until then the strings are empty and the ints are
     * 0.
     */
    public String countryCode = "";
    public String region = "";
    public int regionId;
    public int sourceId;
    public IndexPlayVideoObserver videoObserver;
    /**
     * Written from the "param_is_show" argument both by router injection and again in initData.
     * start/stopAvatarAnimations flip it and use it to skip repeated calls. volatile makes a write
     * on one thread visible to reads on others.
     */
    @Autowired(name = "param_is_show")
    public volatile boolean isShowing = false;
    /**
     * Built once in showUnlikeDialog and reused; its listener is replaced on each show so it acts
     * on the latest uid.
     */
    public TipsDialog popupDialog;



    /**
     * Adapter position of the last clicked row, read by callbacks 100, 3333 and 4444; -1 until the
     * first click.
     */
    public int clickPosition = -1;
    public boolean enableChatRoom;


    public IndexContentFragment() {
    }

    @Override
    public void injectRouter() {
        // Has ARouter fill the @Autowired field isShowing from the fragment arguments.
        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData uses both views found here without null checks, so this must have run first.
        View view = inflater.inflate(R.layout.include_recycler_list, container, false);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        return view;
    }

    public void scrollToTopAndRefresh() {
        // Does nothing before initView or while the list is empty. Otherwise it scrolls to the top
        // and calls autoRefresh, which leads to onRefresh and reloads page 1.
        if (refreshLayout != null && contentList.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the index Dagger component with this fragment given to its module, then injects
        // this fragment, including its presenter.
        DaggerIndexComponent
                .builder()
                .appComponent(appComponent)
                .indexModule(this)
                .build()
                .injectIndexContent(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments, type is 1, the show flag is false and the country code is "". With
        // arguments, a missing "type" reads as 0 and a missing "countryCode" as null.
        int type = (getArguments() != null) ? getArguments().getInt("type") : 1;
        isShowing = (getArguments() != null) ? getArguments().getBoolean("param_is_show") : false;
        String argCountryCode = (getArguments() != null) ? getArguments().getString("countryCode") : "";

        validateFilter = AppPrefs.getCertificationEnabled(getContext());
        
        // Final copies so the anonymous listeners below can capture them; they stay fixed for the
        // fragment's lifetime.
        final String finalCountryCode = argCountryCode;
        final int finalType = type;
        
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // One observer is shared three ways: the adapter gets it here, the scroll listener
        // forwards scroll events to it, and it joins the lifecycle at the end of initData.
        videoObserver = new IndexPlayVideoObserver();
        userAdapter = new IndexUserAdapter(videoObserver, contentList, isShowing);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
                // Fires on scroll events where the first visible row is exactly position 5 and the
                // user is male. It casts the parent fragment to IndexFragment and asks it to show
                // the invite.
                if (layoutManager.findFirstVisibleItemPosition() == 5 && LoginUserService.getInstance().isMale()) {
                    if (getParentFragment() != null){
                        ((IndexFragment) getParentFragment()).showInviteIfNeeded();
                    }
                }
                
                // 数据为空时不进行后续处理
                if (userAdapter.getInfos().size() == 0) return;

                // Preload starts when fewer than 20 rows remain past the last visible one. For
                // example, 50 items with last visible position 31 gives 19, so the next page is
                // asked for before the end is reached.
                boolean shouldLoadMore = (userAdapter.getItemCount() - layoutManager.findLastVisibleItemPosition() < 20);
                
                if (shouldLoadMore) {
                    AppLogger.log("================= 预加载 " + layoutManager.findLastVisibleItemPosition());
                    
                    // 避免重复触发
                    if( loadingMore ){
                        return;
                    }

                    // Location comes from the cached LocationInfo JSON when present, otherwise
                    // from the login user; both coordinates are sent as strings.
                    String longitude = null, latitude = null;
                    String cachedLocationJson = SpCache.getInstance().getString("KEY_LOCATION_INFO");
                    LocationInfo cachedLocation = null;
                    
                    if (!TextUtils.isEmpty(cachedLocationJson)) {
                        cachedLocation = new Gson().fromJson(cachedLocationJson, LocationInfo.class);
                    }
                    
                    if (cachedLocation != null) {
                        longitude = String.valueOf(cachedLocation.getLongitude());
                        latitude = String.valueOf(cachedLocation.getLatitude());
                    } else {
                        // 回退到默认位置
                        longitude = String.valueOf(LoginUserService.getInstance().getLongitude());
                        latitude = String.valueOf(LoginUserService.getInstance().getLatitude());
                    }

                    String order = "";
                    
                    String time = "";
                    // The time of the last row that has user info is sent with the request.
                    // Trailing banner rows are skipped, and time stays "" if no row has user info.
                    if(contentList != null && contentList.size() > 0) {
                        // 从最新的元素往回找，只找第一个有效时间
                        for(int i = contentList.size() - 1; i >= 0; i--) {
                            IndexContentBean contentBean = contentList.get(i);
                            if (contentBean.userInfoBean != null) {
                                time = contentBean.userInfoBean.getTime();
                                break; // 找到就退出
                            }
                        }
                    }
                    // Without a presenter nothing is sent and loadingMore stays false. Otherwise
                    // the current list size, banner rows included, goes as the offset with page+1
                    // and a page size of 30.
                    if (presenter != null) {
                        loadingMore = true;
                        presenter.requestVpRecommend( false, contentList != null ? contentList.size() : 0, finalType, page+1, 30, longitude, latitude, "", sexFilter, order, validateFilter, time, finalCountryCode, region, countryCode, regionId, sourceId);
                    }
                }

                // 视频观察员处理
                if(videoObserver != null)
                    videoObserver.onScrolled(recyclerView);
            }

        });

        // Every click on a row or its buttons is routed to onItemClick with the adapter position.
        userAdapter.setOnItemClickListener( (view, viewType, data, position) -> {
            onItemClick(view, viewType, data, position);
        } );

        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setAdapter(userAdapter);

        enableChatRoom = ConfigService.isEnableChatRoom(getContext());
        // A login sex of 1 gives the filter value 2; any other value gives 1.
        sexFilter = (LoginUserService.getInstance().getSex() == 1) ? 2 : 1;

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Returns while a load-more is pending, whether the scroll preload or an earlier
                // footer pull started it.
                if (loadingMore) {
                    return; // 已经在加载更多，直接返回
                }

                String longitude = null, latitude = null;
                if (presenter != null) {
                    String cachedLocationJson = SpCache.getInstance().getString("KEY_LOCATION_INFO");
                    LocationInfo cachedLocation = null;
                    
                    if (!TextUtils.isEmpty(cachedLocationJson)) {
                        cachedLocation = new Gson().fromJson(cachedLocationJson, LocationInfo.class);
                    }
                    
                    if (cachedLocation != null) {
                        longitude = String.valueOf(cachedLocation.getLongitude());
                        latitude = String.valueOf(cachedLocation.getLatitude());
                    } else {
                        // 回退到默认位置
                        longitude = String.valueOf(LoginUserService.getInstance().getLongitude());
                        latitude = String.valueOf(LoginUserService.getInstance().getLatitude());
                    }

                    String order = "";

                    String time = "";
                    if(contentList != null && contentList.size() > 0) {
                        for(int i = contentList.size() - 1; i >= 0; i--) {
                            IndexContentBean contentBean = contentList.get(i);
                            if (contentBean.userInfoBean != null) {
                                time = contentBean.userInfoBean.getTime();
                                break;
                            }
                        }
                    }
                    // Raised before the request so the scroll preload can't send the same page
                    // while this one is pending.
                    loadingMore = true;
                    presenter.requestVpRecommend( false,contentList != null ? contentList.size() : 0, finalType,page+1,30, longitude,latitude,"",sexFilter,order,validateFilter,time,finalCountryCode,region,countryCode, regionId, sourceId);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // 刷新时重置为第一页
                if (presenter != null) {
                    // Refresh restarts at page 1 with offset 0, an empty time and true as the
                    // first argument. Load-more instead sends false, the list size and page+1.
                    page = 1;
                    String longitude = null, latitude = null;
                    String cachedLocationJson = SpCache.getInstance().getString("KEY_LOCATION_INFO");
                    LocationInfo cachedLocation = null;
                    
                    if (!TextUtils.isEmpty(cachedLocationJson)) {
                        cachedLocation = new Gson().fromJson(cachedLocationJson, LocationInfo.class);
                    }
                    
                    if (cachedLocation != null) {
                        longitude = String.valueOf(cachedLocation.getLongitude());
                        latitude = String.valueOf(cachedLocation.getLatitude());
                    } else {
                        // 回退到默认位置
                        longitude = String.valueOf(LoginUserService.getInstance().getLongitude());
                        latitude = String.valueOf(LoginUserService.getInstance().getLatitude());
                    }

                    String order = "";

                    String time = "";

                    presenter.requestVpRecommend( true, 0, finalType,page,30, longitude,latitude,"",sexFilter,order,validateFilter,time,finalCountryCode,region,countryCode, regionId, sourceId);
                }
            }
        });

        if (presenter != null) {
            // Requests the greeting and the banner with result codes 256 and 768, which onCallBack
            // routes back to those cases.
            presenter.loadExclusiveGreeting(256);
            presenter.loadIndexBanner(768);
        }
        getLifecycle().addObserver(videoObserver);
        // Starts the first load through onRefresh, so the refresh listener has to be set before
        // this call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void lazyLoad(boolean isFirstLoad) {
        super.lazyLoad(isFirstLoad);
        
        // Posted to the refresh layout's queue so it runs after the current layout work; for loads
        // after the first, handleRecommendUpdate returns at once.
        refreshLayout.post(()-> handleRecommendUpdate(isFirstLoad));
    }
    
    /**
     * 处理推荐用户更新逻辑
     */
    private void handleRecommendUpdate(boolean shouldRefresh) {
        if (!shouldRefresh) {
            return;
        }
        
        // Fills the list from the locally cached users; the network refresh started in initData
        // replaces them when its result arrives as callback 0.
        loadRecommendUsers();

        // 只有在有内容时才滚动
        if (recyclerView != null && userAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }


    public void updateFilterParams(String country, String region, int childId, int msgConfigChange) {
        // childId is stored as regionId and msgConfigChange as sourceId. Before initView the
        // values are only kept, and the first request picks them up.
        this.countryCode = country;
        this.region = region;
        this.regionId = childId;
        this.sourceId = msgConfigChange;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }



    @Override
    public void onLoadFinished() {
        // Ends only the header refresh; loadingMore is not touched here.
        if(refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadCancelled() {
        // Clears the load-more guard and stops the footer, so the next scroll or footer pull can
        // request again.
        loadingMore = false;
        if(refreshLayout != null)
            refreshLayout.finishLoadMore();
    }

    @Override
    public void showDefaultWaitDialog() {
        super.showDefaultWaitDialog();
    }

    @Override
    public void showLoadingDialog(boolean show) {
        super.showLoadingDialog(show);
    }

    @Override
    public void dismissWaitDialog() {
        super.dismissWaitDialog();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onCallBack(int what, Object content) {
        // Presenter results by code: 0 replaces the list and 1 appends a page. 256 and 768 store
        // the greeting and the banner. 100 and 3333 carry a like, 512 confirms a setting, 1000 is
        // a greet result and 4444 a dislike.
        switch (what) {
            case 0:
                if (content == null) {
                    return;
                }
                // Replaces all rows and then places banners from index 0; insertBanner notifies
                // the adapter for each banner row it adds. updateClipHint runs only when a row 0
                // exists.
                contentList.clear();
                ArrayList<IndexContentBean> list = (ArrayList<IndexContentBean>) content;
                contentList.addAll(list);
                userAdapter.notifyDataSetChanged();
                if (contentList.size() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                    updateClipHint();
                }
                insertBanner(0, contentList);
                break;

            case 1:
                ArrayList<IndexContentBean> data = (ArrayList<IndexContentBean>) content;
                if (content == null || data.size() == 0) {
                    return;
                }
                // contentSize is the old end, so only banners positioned past it are placed. With
                // 30 rows, 30 new ones and a banner at position 40, the 60-row list gets the
                // banner at index 39.
                int contentSize = contentList.size();
                page++;
                contentList.addAll(data);
                insertBanner(contentSize, contentList);
                userAdapter.notifyItemRangeInserted(contentSize, data.size());

                break;
            case 256:
                if (content instanceof ExclusiveGreetingSimple){
                    exclusiveGreeting = (ExclusiveGreetingSimple) content;
                }

                break;
            case 512:
                Toaster.showShort(R.string.dashan_set_success);
                break;
            case 768:
                // Covers a banner that arrives after the list: it is inserted into the adapter's
                // current rows from index 0. A banner that arrives first is placed by case 0.
                banner = (IndexBanner) content;
                if (userAdapter != null) {
                    insertBanner(0, userAdapter.getInfos());
                }

                break;
            case 100:
                // Acts on the last clicked row. For non-male users, that row's private chat button
                // is shown at once if the row is on screen. The like is then sent with value 1 and
                // result code 3333.
                if (!(contentList.get(clickPosition) instanceof IndexContentBean)) return;
                if (!LoginUserService.getInstance().isMale()){
                    IndexUserHolder indexUserHolder1 = (IndexUserHolder) recyclerView.findViewHolderForAdapterPosition(clickPosition);
                    if (indexUserHolder1 != null)
                        indexUserHolder1.showPrivateChatButton();
                }
                presenter.likeOrDislike(3333,  contentList.get(clickPosition).userInfoBean.getU_id(),1);
                break;
            case 3333:
                if (!(contentList.get(clickPosition) instanceof IndexContentBean)) return;
                // The holder is null when the row is off screen; the full notify still rebinds the
                // list.
                IndexUserHolder indexUserHolder = (IndexUserHolder) recyclerView.findViewHolderForAdapterPosition(clickPosition);
                if( userAdapter != null && userAdapter.getItemCount() > 0 ){

                    if (indexUserHolder != null){
                        indexUserHolder.markLiked();
                    }

                    userAdapter.notifyDataSetChanged();
                }
                break;
            case 1000:
                ClipChatUpResultBean chatUpResultBean = (ClipChatUpResultBean) content;
                // The greet's result: the greeted popup, or what is offered instead (a gift).
                ClipUtils.clipChatUp(chatUpResultBean, requireActivity(), getChildFragmentManager());
                // A failed greet stops here. On success the row's chat button is shown and its
                // user is marked greeted with is_accost 1. This uses the position sent with the
                // clipChatUp request.
                if (!chatUpResultBean.isSuccess()) {
                    break;
                }
                IndexUserHolder indexUserHolder1 = (IndexUserHolder) recyclerView.findViewHolderForAdapterPosition(chatUpResultBean.position);
                if (indexUserHolder1 != null)
                    indexUserHolder1.showPrivateChatButton();
                if (userAdapter.getItemCount() > chatUpResultBean.position) {
                    IndexContentBean item = userAdapter.getItem(chatUpResultBean.position);
                    if (item.userInfoBean != null) {
                        item.userInfoBean.setIs_accost(1);
                    }
                }
                break;

            case 4444:
                // The content is a user id string; the conversation manager is called with it, and
                // the last clicked row is removed from the list.
                String obj = (String) content;
                if (obj != null) {
                    ConversationManager.getInstance().sendBackC2CConversation(obj);
                    if(userAdapter != null && userAdapter.getItemCount() > 0){
                        contentList.remove(clickPosition);
                        userAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public final void updateClipHint() {

        // Only for non-male users whose row 0 has user info, and driven by clip_hint_doing. -1
        // shows the take_tips text. 1 shows clap_hint only when the profile is complete. Other
        // values add no hint.
        int intergerSF = SPHelper.getIntergerSF(getContext(), "clip_hint_doing");
        boolean isComplete =  LoginUserService.getInstance().getIsComplete();
        if(!LoginUserService.getInstance().isMale() && ((IndexContentBean) userAdapter.getItem(0)).userInfoBean != null) {
            if (intergerSF == -1) {
                ((IndexContentBean) userAdapter.getItem(0)).userInfoBean.setHintTips(getStringById(R.string.take_tips));
                ((IndexContentBean) userAdapter.getItem(0)).userInfoBean.setShowHint(true);
                userAdapter.notifyItemChanged(0);
            }else if (intergerSF == 1) {
                //女性用户
                if(isComplete) {
                    // A hand total of 5 formats clap_hint with "5"; a total of 0 or less falls
                    // back to "3".
                    if (AppPrefs.getHandTotal(getContext()) > 0){
                        ((IndexContentBean) userAdapter.getItem(0)).userInfoBean.setHintTips(MessageFormat.format(getStringById(R.string.clap_hint), AppPrefs.getHandTotal(getContext()) + ""));
                    }else {
                        ((IndexContentBean) userAdapter.getItem(0)).userInfoBean.setHintTips(MessageFormat.format(getStringById(R.string.clap_hint), "3"));
                    }
                    ((IndexContentBean) userAdapter.getItem(0)).userInfoBean.setShowHint(true);
                    userAdapter.notifyItemChanged(0);
                }
            }

        }
    }

    @Override
    public String getStringById(int resId) {
        return super.getStringById(resId);
    }

    /* **************************************************************************************************************************
    * 0 刷新数据
    * 1 加载更多数据
     ***************************************************************************************************************************/

    @Subscriber(tag = "index_user_filter_sex")
    public void onReceiveSexFilterEvent(int filter) {
        // Only stores the value; the list reloads with it on the next request.
        this.sexFilter = filter;
    }

    @Subscriber(tag = "index_user_filter_validate")
    public void onReceiveValidateFilterEvent(int filter) {
        // Only stores the value; the list reloads with it on the next request.
        this.validateFilter = filter;
    }

    @Subscriber(tag = "EVENT_CHATUP_NUMS")
    public void refreshChatup( Object msg ){

        if (userAdapter != null && userAdapter.getItemCount() > 0){
            // Rebinds row 0 so it redraws with the new chat-up count.
            userAdapter.notifyItemChanged(0);
        }

    }

    @Subscriber(tag = "show_index_accord_popup")
    public void showTrendPopup(List<String> list) {
        if (userAdapter != null) {
            // The posted list is not read; row 0 is rebound.
            userAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Hides the hint on item 0. Nothing happens while the list is empty.
     */
    @Subscriber(tag = "msg_update_clip")
    public void onUpdateClip(Object msg) {
        if (userAdapter == null || userAdapter.getItemCount() == 0) {
            return;
        }
        SPHelper.getIntergerSF(requireContext(), "clip_hint_doing");
        if (((IndexContentBean) userAdapter.getItem(0)).userInfoBean != null) {
            ((IndexContentBean) userAdapter.getItem(0)).userInfoBean.setShowHint(false);
            userAdapter.notifyItemChanged(0);
        }
    }

    @Subscriber(tag = "GreetingChangeEvent")
    public void greetingChange(GreetingChangeEvent event){
        // Reloads the greeting under code 256 so case 256 stores the new one.
        if (presenter != null)
            presenter.loadExclusiveGreeting(256);
    }


    /**
     * 插入广告指定位置
     * @param insertIndex 位置
     * @param data 列表数据
     */
    public final void insertBanner(int insertIndex ,List<IndexContentBean> data){

        // bannerList and getBannerPosition are parallel. Entry i with position p goes to index
        // p-1, but only if the list holds more than p rows and p lies past insertIndex. With
        // positions [3, 0, 12], 10 rows and insertIndex 0: entry 0 lands at index 2, entry 1 is
        // skipped for 0, and entry 2 fails since 11 > 12 is false.
        if (banner == null || data ==null) return;
        List<List<AdvertBean>> bannerList = banner.getBannerList();
        if (bannerList == null || bannerList.size() == 0) return;
        //遍历 banner广告
        int bannerSize = bannerList.size();
        for (int i = 0; i < bannerSize; i++) {
            if (banner.getBannerPosition() == null) continue;
            if (i >= banner.getBannerPosition().size()) continue;
            if (banner.getBannerPosition().get(i) == 0) continue;
            if (bannerList.get(i) == null || bannerList.get(i).size() == 0) continue;
            if (data.size() > banner.getBannerPosition().get(i) && insertIndex < banner.getBannerPosition().get(i)) {
                data.add(banner.getBannerPosition().get(i)-1,new IndexContentBean(bannerList.get(i)));
                userAdapter.notifyItemInserted(banner.getBannerPosition().get(i)-1);
            }

        }
    }


    private void onItemClick(View view, int viewType, Object data, int position) {
        // Saved first so callbacks 100, 3333 and 4444 know which row was clicked.
        clickPosition = position;
        // Greet button: male users go through accordChatUp3, other users through clipChatUp with
        // code 1000 and the position.
        if( view.getId() == R.id.tvAccost ){
            //当前为聊天
            HTProtectHelper.trackView(view, "");
            if( presenter != null ) {
                IndexContentBean indexContentBean = (IndexContentBean) data;
                if (indexContentBean.userInfoBean != null) {
                    if( LoginUserService.getInstance().isMale() ) {
                        presenter.accordChatUp3(indexContentBean.userInfoBean.getU_id(), indexContentBean.userInfoBean.getAvatar(), indexContentBean.userInfoBean.getNickname(), "homePage");
                    }else if(!LoginUserService.getInstance().isMale()){
                        presenter.clipChatUp(1000,indexContentBean.userInfoBean.getU_id(), indexContentBean.userInfoBean.getAvatar(), indexContentBean.userInfoBean.getNickname(),position);
                    }else{
                        RouteNavigator.openC2cChatDefault(requireContext(),indexContentBean.userInfoBean.getU_id(), indexContentBean.userInfoBean.getNickname(), indexContentBean.userInfoBean.getAvatar(), "");
                    }
                    // clip_hint_doing steps from -1 to 1 to 2 over successive greets. Each step
                    // posts msg_update_clip, which hides row 0's hint, and the first step also
                    // sets clip_hint to 1.
                    int intergerSF = SPHelper.getIntergerSF(getContext(), "clip_hint_doing");
                    if (intergerSF == -1) {
                        SPHelper.setIntergerSF(getContext(), "clip_hint", 1);
                        EventBus.getDefault().post("",  "msg_update_clip");

                        SPHelper.setIntergerSF(getContext(), "clip_hint_doing", 1);
                    }else if (intergerSF == 1) {
                        EventBus.getDefault().post("",  "msg_update_clip");
                        SPHelper.setIntergerSF(getContext(), "clip_hint_doing", 2);
                    }

                }
            }
        }
        else if( view.getId() == R.id.tv_user_like ){
            // The like button acts only for male users, with the same accordChatUp3 call as a
            // greet.
            if( presenter != null ) {
                IndexContentBean indexContentBean = (IndexContentBean) data;
                if (indexContentBean.userInfoBean != null) {
                    if( LoginUserService.getInstance().isMale() ) {
                        presenter.accordChatUp3(indexContentBean.userInfoBean.getU_id(), indexContentBean.userInfoBean.getAvatar(), indexContentBean.userInfoBean.getNickname(), "homePage");
                    }
                }
            }
        }else if( view.getId() == R.id.tv_user_not_like ) {
            // If the user chose earlier not to see the tip again, the dislike goes straight out
            // with value 0 and code 4444; otherwise the dialog asks first.
            if( SpCache.getInstance().getBoolean("sp_no_pop_coll_tips", false)){
               if (presenter != null)
                   presenter.likeOrDislike(4444, ((IndexContentBean) data).userInfoBean.getU_id(),0);
                return;
            }
            //点不喜欢
            showUnlikeDialog(((IndexContentBean) data).userInfoBean.getU_id());
        }else {
            // Order matters. A room id opens its live room from any tap, and a VP room id only
            // from the avatar. The fixed id "100005" opens the free chat room, and anything else
            // opens the user profile.
            if (data instanceof IndexContentBean && ((IndexContentBean) data).userInfoBean != null && !TextUtils.isEmpty(((IndexContentBean) data).userInfoBean.getRoomId())){
                RouteNavigator.openLiveRoom(getContext() , 1 , ((IndexContentBean) data).userInfoBean.getRoomId() , "" , "" , "");
                return;
            }
            if (data instanceof IndexContentBean && ((IndexContentBean) data).userInfoBean != null && view.getId() == R.id.ivHead && !TextUtils.isEmpty(((IndexContentBean) data).userInfoBean.getVpRoomId())){
                RouteNavigator.openLiveRoom(getContext() , 1 , ((IndexContentBean) data).userInfoBean.getVpRoomId() , "" , "" , "");
                return;
            }
            if ((data instanceof IndexContentBean) && ((IndexContentBean) data).userInfoBean!=null && TextUtils.equals(((IndexContentBean) data).userInfoBean.getU_id(), "100005")){
                RouteNavigator.openFreeChatRoom(getContext());
                return;
            }
            //点头像或照片，跳转详情
            if (data instanceof IndexContentBean && ((IndexContentBean) data).userInfoBean != null) {
                RouteNavigator.openUserInfo(getContext(), ((IndexContentBean) data).userInfoBean.getU_id(), ((IndexContentBean) data).userInfoBean.getAvatar(), "","homePage","indexOnline");
            }

        }
    }


    public final void showUnlikeDialog(final String uid) {
        // The dialog is anchored on this fragment's activity as AppManager finds it, or the top
        // activity when that lookup gives null. Both listener actions send the dislike with code
        // 4444, and onNoPop also stores the flag that skips the dialog next time.
        if (popupDialog == null) {
            Activity currentActivity = getActivity() == null ? null : AppManager.getAppManager().findActivity(getActivity().getClass());
            if(currentActivity == null) {
                currentActivity = AppManager.getAppManager().getTopActivity();
            }
            popupDialog = new TipsDialog(currentActivity);
        }
        popupDialog.setListener(new TipsDialog.Listener() {
            @Override
            public void onKnow() {
                if (presenter != null)
                    presenter.likeOrDislike(4444, uid,0);
            }

            @Override
            public void onNoPop() {
                SpCache.getInstance().put("sp_no_pop_coll_tips",true);
                if (presenter != null)
                    presenter.likeOrDislike(4444, uid,0);
            }

            @Override
            public void close() {

            }
        });
        popupDialog.show();
    }

    @Subscriber(tag = "event_update_like_yes")
    public void onUpdateLikes( String uid ) {
        // Rebinds every row so the changed like state is redrawn.
        userAdapter.notifyDataSetChanged();
    }

    @Subscriber(tag = "event_update_like_no")
    public void onUpdateNoLikes( String uid ) {
        // Walks backwards so a removal doesn't shift indices still to visit; every row with that
        // uid is removed, duplicates included.
        for (int i = contentList.size() - 1; i >= 0; i--) {
            if (contentList.get(i).userInfoBean != null && contentList.get(i).userInfoBean.getU_id().equals(uid)) {
                contentList.remove(i);
                userAdapter.notifyDataSetChanged();
            }
        }
    }


    public void startAvatarAnimations(){
        // isShowing turns repeated calls into no-ops. Autoplay is turned on for rows bound later,
        // and the avatar frame loads now on each on-screen user holder.
        if (isShowing) return;
        if(userAdapter ==null) return;
        isShowing = true;

        userAdapter.setAutoPlay(true);

        if (layoutManager == null) return;
        LogUtil.debug("memeryopt", "starAvasarSvga----IndexContentFragment");
        // Scans the layout manager's visible range; positions with no attached view are skipped.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition() ; i++) {
            View contentView = layoutManager.findViewByPosition(i);
            if (contentView != null) {
                BaseHolder viewHolderForAdapterPosition =  (BaseHolder) recyclerView.getChildViewHolder(contentView);
                if (viewHolderForAdapterPosition instanceof IndexUserHolder){
                    ((IndexUserHolder) viewHolderForAdapterPosition).loadAvatarFrame();
                }

            }

        }

    }

    public void stopAvatarAnimations(){
        // Mirrors startAvatarAnimations: turns autoplay off and clears the avatar frame on each
        // on-screen user holder.
        if (isShowing == false) return;
        if(userAdapter ==null) return;
        isShowing = false;

        userAdapter.setAutoPlay(false);

        if (layoutManager == null) return;
        LogUtil.debug("memeryopt", "stopAvatarSvga----IndexContentFragment");
        for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition() ; i++) {
            View contentView = layoutManager.findViewByPosition(i);
            if (contentView != null) {
                BaseHolder viewHolderForAdapterPosition =  (BaseHolder) recyclerView.getChildViewHolder(contentView);
                if (viewHolderForAdapterPosition instanceof IndexUserHolder){
                    ((IndexUserHolder) viewHolderForAdapterPosition).clearAvatarFrame();
                }

            }

        }
    }


    /**
     * 加载数据给UI
     */
    public final void loadRecommendUsers() {
        try {
            // Replaces contentList with one row per cached user, and no banner rows are added. An
            // empty cache or an empty user list leaves the list as is, and parse errors are caught
            // and only printed.
            String cachedData = UserCacheProvide.getRecommendUsers(getContext());
            if (!TextUtils.isEmpty(cachedData)) {
                List<UserInfoBean> userList = new Gson().fromJson(cachedData, new TypeToken<List<UserInfoBean>>(){}.getType());
                if (userList.size()>0){
                    contentList.clear();
                    for (UserInfoBean userInfo:userList){
                        contentList.add(new IndexContentBean(userInfo));
                    }
                    userAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
