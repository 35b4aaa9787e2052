/*
 * Shows a paged list of likes or gift records for one trend, and lets the user like the trend or
 * send a gift from it. onViewCreated reads the arguments and sends the first load; the refresh
 * listener sends later loads. Results come back in showResult under request code 256 for the list,
 * 768 for a sent gift and 3 for another close signal. page and gift are shared state: the
 * listeners change page, showResult reads it to choose between replacing and appending rows, and
 * the gift taken from a first-page response is the one the click handler sends.
 */
package com.norvadex.needou.trend.mvp.ui.fragment;

import com.jess.arms.di.component.AppComponent;
import app.framework.core.mvp.ActivityNavigator;
import app.trend.mvp.contract.TrendView;
import app.trend.di.DaggerTrendComponent;
import app.ui.voice.SingleClickListener;
import core.app.module.widget.loading.CallStateHandler;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norvadex.needou.commonsdk.base.YiQiBaseFragment;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.GreatListBean;
import com.norvadex.needou.trend.mvp.presenter.TrendPresenter;
import com.norvadex.needou.trend.mvp.ui.adapter.GreatAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GreatListFragment extends YiQiBaseFragment<TrendPresenter> implements TrendView {
  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public GreatAdapter adapter;
  public LinearLayout emptyGroup;
  public TextView tipsText;
  public TextView grabText;
  public ImageView iconImage;
  public ImageView giftImage;
  public View clickView;
  /**
   * One-based page counter. Refresh sets it to 1 and load more increments it, and showResult
   * replaces the rows on 1 and appends on any higher page.
   */
  public int page = 1;
  public int pageSize = 20;
  /**
   * Type 1 hides the gift icon and shows like wording; type 2 makes a click send a gift. Any other
   * value shows the gift icon but still likes on click.
   */
  public int type = 1;
  public int position = 0;
  public TrendsBean trend;
  /**
   * Null until a first-page response or the empty state sets it, so in type 2 a click does nothing
   * until a response that carries a gift has arrived.
   */
  public GreatListBean.Gift gift;

  /**
   * Stores type, position and trend under keys that onViewCreated reads back.
   */
  public static GreatListFragment newInstance(int type, int position, TrendsBean trend) {
    Bundle args = new Bundle();
    args.putInt("key_type", type);
    args.putInt("key_position", position);
    args.putSerializable("key_trend", trend);
    GreatListFragment fragment = new GreatListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_great_list, container, false);
  }

  @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerTrendComponent.builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .injectGreatListFragmentOverride(this);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshLayout = view.findViewById(R.id.refreshLayout);
    recyclerView = view.findViewById(R.id.recyclerView);
    emptyGroup = view.findViewById(R.id.group_empty);
    iconImage = view.findViewById(R.id.iv_icon);
    tipsText = view.findViewById(R.id.tv_tips);
    clickView = view.findViewById(R.id.view);
    giftImage = view.findViewById(R.id.iv_gift);
    grabText = view.findViewById(R.id.tv_grab);

    // The arguments must be read before the first load. Without arguments, type stays 1 and trend
    // stays null, so no initial request is sent.
    if (getArguments() != null) {
      type = getArguments().getInt("key_type");
      position = getArguments().getInt("key_position");
      trend = (TrendsBean) getArguments().getSerializable("key_trend");
    }
    if (presenter != null && trend != null) {
      // 256 is the request code that showResult matches to treat the response as list data.
      presenter.loadGreatList(256, trend.getId(), type, page, pageSize);
    }
    if (type == 1) {
      giftImage.setVisibility(View.GONE);
    } else {
      giftImage.setVisibility(View.VISIBLE);
    }
    // 刷新和加载更多监听
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the request, so when the response arrives page is above 1
        // and its rows are appended.
        page++;
        if (presenter != null) {
          presenter.loadGreatList(256, trend.getId(), type, page, pageSize);
        }
      }

      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace all rows and capture the gift
        // again.
        page = 1;
        if (presenter != null) {
          presenter.loadGreatList(256, trend.getId(), type, page, pageSize);
        }
      }
    });
    // The adapter starts with no rows and receives type so it can draw rows for likes or gifts.
    adapter = new GreatAdapter(new ArrayList<>(), type);
    // 初始化列表
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    clickView.setOnClickListener(new SingleClickListener() {
      @Override public void onSingleClick() {
        // 送礼物
        if (type == 2) {
          if (gift != null && !TextUtils.isEmpty(trend.getU_id()) && !TextUtils.isEmpty(trend.getId())) {
            // 768 is the request code that showResult handles as a successful gift send.
            presenter.sendGift(768, trend.getU_id(), gift.getId(), trend.getId());
          }
        } else {
          //点赞
          if (presenter != null && trend != null && !TextUtils.isEmpty(trend.getU_id())
              && !TextUtils.isEmpty(trend.getId())) {
            // The page position is passed with the trend fields so the like can be matched to the
            // right trend.
            presenter.likeTrend(position, trend.getId(), trend.getU_id(), true, trend.getC_type(),
                trend.getSubject(), trend.getImgs());
          }
        }
      }
    });
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {

  }

  @Override public void onStartCall() {
    CallStateHandler.onStartCall(this);
  }

  @Override public void onEndCall() {
    CallStateHandler.onEndCall(this);
  }

  @Override public void onDataLoaded(@Nullable Object data) {

  }

  /**
   * 设置返回的数据
   */
  @Override public void showResult(int what, @Nullable Object msg) {
    // 列表数据回调
    if (what == 256) {
      // Both finish calls run because the same code handles responses to refresh and to load more.
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
      // A null response or one of any other type is handled as an empty result.
      if (!(msg instanceof GreatListBean)) {
        showEmptyState(null);
        return;
      }
      emptyGroup.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      GreatListBean dataBean = (GreatListBean) msg;
      // 没有数据
      if (dataBean.getFirstLike() == null && (dataBean.getLogs() == null || dataBean.getLogs().size() == 0)) {
        showEmptyState(dataBean);
        return;
      }
      emptyGroup.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      grabText.setText(requireContext().getString(R.string.great));
      // 没有更多数据
      if (dataBean.getLogs() == null || dataBean.getLogs().size() == 0) {
        refreshLayout.finishLoadMoreWithNoMoreData();
      }
      List<GreatListBean.Great> list = new ArrayList<>();
      // On page 1 the rows are built in order: for example, a first like A and logs [B, C] give [A
      // flagged first, B, C], and in type 2 B is also flagged as top.
      if (page == 1) {
        gift = dataBean.getGift();
        if (dataBean.getFirstLike() != null) {
          dataBean.getFirstLike().setFirstGreat(true);
          list.add(dataBean.getFirstLike());
        }
        if (type == 2 && dataBean.getLogs() != null && dataBean.getLogs().size() > 0) {
          dataBean.getLogs().get(0).setListTop(true);
        }
        if (dataBean.getLogs() != null) {
          list.addAll(dataBean.getLogs());
        }
        adapter.setNewData(list);
        if (type == 2 && gift != null) {
          // In type 2 with a gift, the gift price formatted into the send text replaces the
          // "great" text set above.
          grabText.setText(MessageFormat.format(requireContext().getString(R.string.trend_send_gift), gift.getPrice()));
          GlideUtil.load(giftImage, gift.getImg());
        }
      } else {
        if (dataBean.getLogs() != null) {
          list.addAll(dataBean.getLogs());
        }
        // Later pages append only the logs, because the first like is added only on page 1.
        adapter.addData(dataBean.getLogs());
      }
      // 礼物发送成功
    } else if (what == 768) {
      if (!(msg instanceof JsonObject)) {
        return;
      }
      JsonObject res = (JsonObject) msg;
      // The response is given the page position and the gift's animation URL, which is empty when
      // no gift is known, and is then posted under the "event_close_great" tag.
      res.addProperty("position", position);
      res.addProperty("svgaUrl", gift != null ? gift.getSvgaUrl() : "");
      EventBus.getDefault().post(msg, "event_close_great");
      showToast(requireContext().getString(R.string.send_gift_success));
    } else if (what == 3) {
      // Request code 3 posts only the position, under the same tag.
      EventBus.getDefault().post(position, "event_close_great");
    }
  }

  /**
   * 空布局
   */
  public final void showEmptyState(GreatListBean dataBean) {
    // On pages after the first, an empty response only ends load more and keeps the rows already
    // shown.
    if (page != 1) {
      refreshLayout.finishLoadMoreWithNoMoreData();
      return;
    }
    recyclerView.setVisibility(View.GONE);
    emptyGroup.setVisibility(View.VISIBLE);
    // Type 1 shows like-specific icon and text. Other types show gift text, and grabText keeps its
    // earlier text unless type 2 has a gift.
    if (type == 1) {
      iconImage.setImageResource(R.drawable.ic_trend_great);
      tipsText.setText(requireContext().getString(R.string.no_great));
      grabText.setText(requireContext().getString(R.string.grab_first_great));
    } else {
      iconImage.setImageResource(R.drawable.ic_trend_gift);
      tipsText.setText(requireContext().getString(R.string.no_gift));
    }
    refreshLayout.finishLoadMoreWithNoMoreData();
    // gift is replaced by the response's gift, or cleared when the response was missing or
    // invalid, so a later click cannot send a gift from an earlier response.
    gift = dataBean != null ? dataBean.getGift() : null;
    if (type == 2 && gift != null) {
      grabText.setText(MessageFormat.format(requireContext().getString(R.string.trend_send_gift), gift.getPrice()));
      GlideUtil.load(giftImage, gift.getImg());
    }
  }

  @Override public void onNavigate() {
    ActivityNavigator.onNavigate(this);
  }
}
