/*
 * Binds the fragment_table_callrecords layout: a LinearLayout root with a Material TabLayout and a
 * ViewPager. bind finds both by id and builds the binding, or throws a NullPointerException naming
 * the first of them it cannot find.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvadex.needou.message.R;

public final class FragmentTableCallrecordsBinding implements ViewBinding {
  /**
   * Not final; getRoot returns its current value.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  public FragmentTableCallrecordsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableCallrecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableCallrecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_table_callrecords, parent, false);
    // With attachToParent true, the root is added here, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableCallrecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind only finds the tab layout and the pager; linking them is left to the code that uses
      // the binding.
      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentTableCallrecordsBinding((LinearLayout) rootView, tablayout, viewpager);
    }
    // For example, a tree with tablayout but no viewpager leaves id as R.id.viewpager, so the
    // message ends in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
