/*
 * Binds the fragment_call_records layout, whose root is a SmartRefreshLayout, to a frame
 * container, a RecyclerView, a refresh layout and two text views. bind resolves the five children
 * by id and returns the binding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCallRecordsBinding implements ViewBinding {
  /**
   * Not final; getRoot returns it as currently assigned.
   */
  @NonNull
  public SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvVideo;

  /**
   * rootView and refreshLayout are both SmartRefreshLayout, and tvNoData and tvVideo are both
   * TextView, so argument order is the only thing keeping each pair apart.
   */
  public FragmentCallRecordsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNoData,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams here; the root is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // findViewById checks the root first. If the root itself carries the refreshLayout id, this
      // returns the root and both fields hold the same object.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      return new FragmentCallRecordsBinding((SmartRefreshLayout) rootView, container, recyclerView,
          refreshLayout, tvNoData, tvVideo);
    }
    // For example, a tree lacking tv_video but holding the other four gives a message ending in
    // id/tv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
