/*
 * Binds the activity_my_visitor layout, pairing an SDKSlidingTabLayout with a ViewPager under a
 * LinearLayout root; inflate builds the tree and bind checks both children before returning.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.user.R;

public final class ActivityMyVisitorBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final SDKSlidingTabLayout tabLayout;

  /**
   * The field and its id are both spelled viewPage, not viewPager as in other bindings here, so
   * code reading this binding must use that name.
   */
  @NonNull
  public final ViewPager viewPage;

  public ActivityMyVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull SDKSlidingTabLayout tabLayout, @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only lends layout params. The attach below needs
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVisitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      SDKSlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      return new ActivityMyVisitorBinding((LinearLayout) rootView, tabLayout, viewPage);
    }
    // A missing tabLayout stops the lookups at once, so the message names tabLayout even if
    // viewPage is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
