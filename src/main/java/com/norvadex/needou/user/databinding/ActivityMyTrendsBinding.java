/*
 * Binds the activity_my_trends layout: a LinearLayout root holding a FrameLayout container, an
 * ImageView, an SDKSlidingTabLayout, a Toolbar, a TextView and a QMUIViewPager. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves the six children in order and
 * throws naming the first one missing, so a returned binding never holds a null child.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.user.R;

public final class ActivityMyTrendsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final SDKSlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final QMUIViewPager viewPager;

  public ActivityMyTrendsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivFloat, @NonNull SDKSlidingTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvDesc, @NonNull QMUIViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.ivFloat = ivFloat;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The explicit
    // attach below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTrendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivFloat;
      ImageView ivFloat = rootView.findViewById(id);
      if (ivFloat == null) {
        break missingId;
      }

      // The tabLayout id is also used by ActivityIntegralDetailBinding and
      // ActivityMyVisitorBinding. This lookup searches only under this root, so the shared id name
      // does not mix the screens.
      id = R.id.tabLayout;
      SDKSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view under viewPager must be a QMUIViewPager; a view of another class there throws
      // ClassCastException on assignment, not the missing-view error.
      QMUIViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyTrendsBinding((LinearLayout) rootView, container, ivFloat, tabLayout, toolbar,
          tvDesc, viewPager);
    }
    // If toolbar is the first child absent, the message ends in id/toolbar, and the later tv_desc
    // and viewPager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
