/*
 * Shows a two-column grid of dating entries that loads page by page through the presenter.
 * Pull-to-refresh and load-more call presenter.loadDatingList, and the results come back through
 * onCallBack. When scrolling stops or a refresh arrives, the first fully visible item and the item
 * after it get muted, looping video previews on the primary and secondary players of the shared
 * MediaPlayerController. playingPosition records which item holds the primary player; it is reset
 * to -1 whenever playback stops or the list refreshes, so the next pass rebinds. initData uses the
 * views found in initView and builds the adapter and layout manager that lazyLoad and
 * playVisibleVideo depend on.
 */
package com.norvadex.needou.index.mvp.ui.fragment;

import com.app.module.index.contract.view.ComponentInjectable;
import app.ui.voice.SingleClickListener;
import app.call.beautyoverlay.MediaPlayerController;
import app.jsbridge.RouteNavigator;
import app.jsbridge.ProviderRouter;
import app.tracking.events.ErrorReporter;
import app.media.api.util.DensityUtil;
import com.jess.arms.di.component.AppComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import index.di.component.DaggerIndexComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.toast.Toaster;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.utils.TextureVideoViewOutlineProvider;
import com.norvadex.needou.commonsdk.widget.recylerview.GridDivItemDecoration;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.presenter.IndexPresenter;
import com.norvadex.needou.index.mvp.ui.adapter.IndexDatingAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/dating")
public class IndexDatingFragment extends YiQiBaseFragment<IndexPresenter> implements ComponentInjectable {


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CardView privilegeCard;
    public View privilegeView;
    /**
     * Backing list handed to the adapter in initData; later data changes go through
     * adapter.replaceData and appendNewData.
     */
    public List<DatingBean> lst = new ArrayList<>();
    public IndexDatingAdapter adapter;
    /**
     * Request type codes sent to the presenter and matched in onCallBack to tell refresh results
     * from load-more results.
     */
    public final int refreshType = 1;
    public final int loadMoreType = 2;
    /**
     * Last page loaded. Refresh resets it to 1, and only a non-empty load-more result advances it.
     * For example, after pages 1 and 2 it is 2 and the next load-more asks for 3. An empty result
     * leaves it as is, so the same page is asked for again.
     */
    public int page = 1;
    /**
     * Adapter position bound to the primary player, or -1 when none is.
     */
    public int playingPosition = -1;
    /**
     * Assigned in initData; playVisibleVideo reads positions and item views through it.
     */
    public GridLayoutManager layoutManager;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dating, container, false);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        privilegeCard = root.findViewById(R.id.btn_privilege);
        privilegeView=root.findViewById(R.id.view_privilege);
          /*让SmartRfreshlayout撑满*/
        ViewGroup.LayoutParams layoutParams = refreshLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        refreshLayout.setLayoutParams(layoutParams);
        return root;
    }

    @Override
    public void lazyLoad(boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);
        // On becoming visible, jumps back to the top and triggers a refresh, which reloads page 1
        // through onRefresh.
        if (isVisibleToUser){
            if (recyclerView!=null&&adapter.getItemCount()>0){
                recyclerView.scrollToPosition(0);
            }
            if (refreshLayout!=null){
                refreshLayout.autoRefresh();
            }
        }
        else {
            // Hidden: stops both players and clears playingPosition, so item 0 is not skipped as
            // already playing when the fragment comes back.
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().stopSecondaryPlayer();
            playingPosition = -1;
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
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
    public void showToast(@NonNull String message) {
        super.showToast(message);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerIndexComponent.builder().appComponent(appComponent).indexModule(this).build().injectIndexDating(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The privilege card shows only when the caller's fromPage contains ".PartyFragment".
        // Without arguments, both views keep their layout visibility.
        if (getArguments() != null) {
            String fromPage = getArguments().getString("fromPage");
            if (!TextUtils.isEmpty(fromPage) && fromPage.contains(".PartyFragment")) {
                privilegeView.setVisibility(View.VISIBLE);
                privilegeCard.setVisibility(View.VISIBLE);
            } else {
                privilegeView.setVisibility(View.GONE);
                privilegeCard.setVisibility(View.GONE);
            }
        }
        adapter = new IndexDatingAdapter(lst);
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing for the two-column grid, converted from dp to pixels for this screen.
        recyclerView.addItemDecoration(new GridDivItemDecoration(2,
                DensityUtil.dp2px(getContext(), 5f),
                DensityUtil.dp2px(getContext(), 14f),
                DensityUtil.dp2px(getContext(), 5f),
                DensityUtil.dp2px(getContext(), 5f)));
        adapter.setOnItemClickListener(this::onItemClick);
        privilegeCard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openVideoShowUpload(requireActivity(), null);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Asks for the page after the last loaded one; page itself changes only when
                    // onCallBack receives a non-empty list.
                    presenter.loadDatingList(loadMoreType, page + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing playingPosition forces playVisibleVideo to rebind after the new data,
                // even when position 0 was already playing before.
                playingPosition = -1;
                page = 1;
                if (presenter != null) {
                    presenter.loadDatingList(refreshType, page);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Previews are rebound only once scrolling settles, not on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo();
                }
            }
        });
    }


    @Override
    public void onCallBack(int type, Object data) {
        if (type == refreshType) {
            // Data is cast unchecked, so the presenter must deliver a List<DatingBean> for both
            // types. An empty refresh result keeps the old items on screen.
            List<DatingBean> datingList = (List<DatingBean>) data;
            if (datingList.size() > 0) {
                adapter.replaceData(datingList);
                // The 100 ms delay lets the RecyclerView lay out the new items, so that
                // findViewByPosition in playVisibleVideo can return their views.
                recyclerView.postDelayed(this::playVisibleVideo, 100);
            }
        }
        else if (type==loadMoreType){
            List<DatingBean> datingList = (List<DatingBean>) data;
            if (datingList.size()>0){
                page++;
                adapter.appendNewData(datingList);
            }
        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public String getStringById(int resId) {
        return null;
    }

    @Override
    public void injectRouter() {
        ARouter.getInstance().inject(this);
    }

    private void onItemClick(View view, int viewType, Object data, int position) {
        // The clicked position indexes the adapter's current list, not lst.
        DatingBean datingBean = adapter.getInfos().get(position);
        ErrorReporter.report(getContext(), datingBean.getUserId());
        // Checks run in order: SDK not initialized, then line busy; the call starts only if both
        // pass, with the item's fields and the source tag "indexDatingItem".
        if (!ProviderRouter.getLiveRoomProvider(getContext()).isSdkInitialized())
            Toaster.show(getStringById(R.string.error_init_live_room));
        else if (ProviderRouter.getLiveRoomProvider(getContext()).isBusy())
            showToast(getStringById(R.string.error_live_room_busy_line));
        else {
            RouteNavigator.startVideoCall(requireActivity(), datingBean.getUserId(), datingBean.getNickname(),
                    datingBean.getVideoCover(), datingBean.getAge(), datingBean.getVideo(),
                    datingBean.getCity(), datingBean.getPrice(), datingBean.isOnline(),
                    datingBean.getLabelText(), "indexDatingItem", 0);
        }
    }

    /**
     * 播放可见的item
     */
    public final void playVisibleVideo() {
        // The primary preview follows the first item shown in full, and the secondary preview
        // follows the item right after it.
        int i = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Exits when no item is fully visible (-1) or the same item already plays. For example, if
        // a scroll ends with item 4 still first, nothing restarts, and the secondary player is
        // left alone too.
        if (i < 0 || playingPosition == i)
            return;
        View firstItem = layoutManager.findViewByPosition(i);
        if (firstItem != null) {
            // Hides the previous primary item's texture view if that item is still on screen, so
            // only the new item shows video.
            View oldView = layoutManager.findViewByPosition(playingPosition);
            if (oldView != null) {
                View oldTextureView = oldView.findViewById(R.id.textureView);
                oldTextureView.setVisibility(View.GONE);
            }
            DatingBean datingBean = adapter.getItem(i);
            playingPosition = i;
            TextureView textureView = firstItem.findViewById(R.id.textureView);
            textureView.setVisibility(View.VISIBLE);
            textureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dp2px(getContext(), 10f)));
            textureView.setClipToOutline(true);
            // The player is stopped before its view is rebound, muted, set to loop, initialized on
            // the new view and only then given the new video URL.
            MediaPlayerController.getInstance().stopPrimaryPlayer();
            MediaPlayerController.getInstance().setPrimaryVolume(0);
            MediaPlayerController.getInstance().bindPrimaryView(textureView);
            MediaPlayerController.getInstance().enablePrimaryLoop(-1);
            MediaPlayerController.getInstance().bindPrimaryViewWithInit(textureView);
            MediaPlayerController.getInstance().loadAndPlayPrimary(datingBean.getVideo());
        }
        // The secondary block runs even when the first item's view is missing, and it does not
        // hide the texture view of any earlier secondary item.
        View secondItem = layoutManager.findViewByPosition(i + 1);
        if (secondItem != null) {
            DatingBean datingBean = adapter.getItem(i + 1);
            TextureView textureView = secondItem.findViewById(R.id.textureView);
            textureView.setVisibility(View.VISIBLE);
            textureView.setOutlineProvider(new TextureVideoViewOutlineProvider(DensityUtil.dp2px(getContext(), 10f)));
            textureView.setClipToOutline(true);
            MediaPlayerController.getInstance().stopSecondaryPlayer();
            MediaPlayerController.getInstance().setSecondaryVolume(0);
            MediaPlayerController.getInstance().bindSecondaryView(textureView);
            MediaPlayerController.getInstance().enableSecondaryLoop(-1);
            MediaPlayerController.getInstance().bindSecondaryViewWithInit(textureView);
            MediaPlayerController.getInstance().loadAndPlaySecondary(datingBean.getVideo());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both previews when leaving the screen and clears playingPosition, so the next
        // playVisibleVideo call binds again.
        MediaPlayerController.getInstance().stopPrimaryPlayer();
        MediaPlayerController.getInstance().stopSecondaryPlayer();
        playingPosition = -1;
    }

    @Override
    public void finishLoadMore() {
        // refreshLayout is set only in initView, so finish calls that arrive before it are
        // ignored.
        if (refreshLayout!=null){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
    }
}
