package com.norvadex.needou.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

/**
 * Holds the root LinearLayout plus rvTrend and tvTrend, both found by bind.
 */
public final class LayoutUserTrendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTrend;

  @NonNull
  public final TextView tvTrend;

  /** Looked up by id in the root (the screen reads it). */
  public final androidx.recyclerview.widget.RecyclerView rvTrends;

  /** Looked up by id in the root (the screen reads it). */
  public final androidx.recyclerview.widget.RecyclerView trendList;

  /** Looked up by id in the root (the screen reads it). */
  public final android.widget.TextView trendTitle;

  /** Looked up by id in the root (the screen reads it). */
  public final android.view.View trendsContent;

  public LayoutUserTrendBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTrend,
      @NonNull TextView tvTrend) {
    this.rootView = rootView;
    this.rvTrend = rvTrend;
    this.tvTrend = tvTrend;
    this.rvTrends = rootView.findViewById(R.id.rv_trends);
    this.trendList = rootView.findViewById(R.id.trend_list);
    this.trendTitle = rootView.findViewById(R.id.trend_title);
    this.trendsContent = rootView.findViewById(R.id.trends_content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserTrendBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported in the exception.
    int id;
    // A failed lookup breaks here with id naming it. rv_trend is checked first, so it is the one
    // reported when both are missing.
    missingId: {
      id = R.id.rv_trend;
      RecyclerView rvTrend = rootView.findViewById(id);
      if (rvTrend == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = rootView.findViewById(id);
      if (tvTrend == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a LinearLayout
      // throws ClassCastException.
      return new LayoutUserTrendBinding((LinearLayout) rootView, rvTrend, tvTrend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
