/*
 * Shows a paged list of friends loaded through the presenter. initData reads the arguments, wires
 * the list and the pull listeners, and asks for page 1. The presenter replies through onResult,
 * which replaces or extends the shared friends list that the inner adapter reads directly. The
 * page counter is the only state linking requests to replies: a refresh resets it to 1 before
 * asking, and each reply is handled against the counter's value at that moment.
 */
package com.norvadex.needou.message.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jsbridge.RouteNavigator;
import app.lorsafen.contract.DataModule;
import app.message.di.DaggerMessageComponent2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.info.IntimateBean;
import com.norvadex.needou.message.mvp.presenter.MainPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 密友: the intimate friends of the friends list (its first tab), a page at a time, refreshed and
 * loaded more by pulling. A tap opens the chat with the friend.
 */
@Route(path = "/message/intimate")
public class IntimateFragment extends YiQiBaseFragment<MainPresenter> implements DataModule {

    /**
     * Sent as the page size with every request; the size of a reply is not compared with it.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Default list type, replaced by the "type" argument when present and sent with every request.
     */
    public String type = "intimacy";
    public int action;
    public boolean isShow;
    /** Next page to request; it advances only when a non-empty page arrives. */
    public int page = 1;
    public boolean svgaAvatarsPlaying;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Owned by the fragment and read by the adapter by position, so it is changed only in
     * onResult, which always follows with a notify.
     */
    public final List<IntimateBean> friends = new ArrayList<>();
    public final IntimateAdapter adapter = new IntimateAdapter();

    public static IntimateFragment newInstance(String type, int action, String id, String name, String roundId, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("action", action);
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("round_id", roundId);
        bundle.putBoolean("param_is_show", isShow);
        IntimateFragment fragment = new IntimateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection runs against this fragment. loadPage checks presenter for null, so a request
        // made while it is still null is dropped, not queued.
        DaggerMessageComponent2.builder().appComponent(appComponent).messageModule(this).build().injectIntimate(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_recycler_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default keeps "intimacy" when the key is absent; action and isShow fall back to
            // 0 and false.
            type = arguments.getString("type", type);
            action = arguments.getInt("action");
            isShow = arguments.getBoolean("param_is_show");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Pulling up asks for the page the counter currently holds; pulling down restarts from
        // page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        // The first load needs the views from initView and the adapter already attached, which the
        // lines above ensure.
        reloadData();
    }

    /** Loads the list again from its first page. */
    public void reloadData() {
        page = 1;
        // The reset must come before the request, because onResult clears the old rows only while
        // page is 1.
        loadPage();
    }

    public void loadPage() {
        if (presenter != null) {
            // The reply arrives later through onResult, which reads page again to decide between
            // replacing and appending.
            presenter.loadIntimateRecent(0, type, PAGE_SIZE, page, false);
        }
    }

    public void stopSvgaAvatars() {
        svgaAvatarsPlaying = false;
    }

    public void resumeSvgaAvatars() {
        svgaAvatarsPlaying = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, Object data) {
        // A non-zero code or non-list data only ends the refresh and load-more spinners, keeping
        // the rows and the page as they were.
        if (code != 0 || !(data instanceof List)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // The elements are used as IntimateBean without a per-item check.
        List<IntimateBean> list = (List<IntimateBean>) data;
        // Page 1 means a fresh load, so the old rows are removed even if the new page is empty; an
        // empty first reply leaves an empty list.
        if (page == 1) {
            friends.clear();
        }
        // After pages 1 and 2 arrive, page is 3. An empty third reply keeps page at 3, so the next
        // pull-up asks for page 3 again.
        if (!list.isEmpty()) {
            page++;
            friends.addAll(list);
        }
        // A full notify covers both the replace and the append case.
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /** The rows: avatar, nickname and intimacy of each friend. */
    public class IntimateAdapter extends RecyclerView.Adapter<IntimateAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intimate, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Rows read friends directly, so the position and getItemCount always refer to the
            // same list.
            IntimateBean bean = friends.get(position);
            holder.name.setText(bean.getNickname());
            holder.intimacy.setText(bean.getIntimacy());
            Glide.with(holder.avatar).load(bean.getAvatar()).into(holder.avatar);
            // The listener captures this row's bean; when the holder is rebound, it gets a new
            // listener for the new friend.
            holder.itemView.setOnClickListener(v ->
                    RouteNavigator.openC2cChatDefault(v.getContext(), bean.getUserId(), bean.getNickname(), bean.getAvatar(), "intimate"));
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ImageView avatar;
            public final TextView name;
            public final TextView intimacy;

            public Holder(@NonNull View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.iv_intimate_avatar);
                name = itemView.findViewById(R.id.tv_intimate_name);
                intimacy = itemView.findViewById(R.id.tv_intimate_value);
            }
        }
    }
}
