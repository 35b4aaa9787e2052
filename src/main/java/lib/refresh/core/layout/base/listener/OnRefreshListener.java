package lib.refresh.core.layout.base.listener;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** A list page's pull-to-refresh and load-more answer (onRefresh, onLoadMore) under one name. */
public interface OnRefreshListener extends OnRefreshLoadMoreListener {
}
