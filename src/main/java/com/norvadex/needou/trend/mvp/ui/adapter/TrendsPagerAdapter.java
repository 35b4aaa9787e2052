/*
 * Shows four pages in a pager, each a fragment built through the router from the same route key
 * "/trend/content"; which page is which comes only from the "type" argument. getItem builds each
 * fragment on first request and then returns it from the fragments array. onActivityResult passes
 * results to the fragments built so far.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.routing.core.api.launcher.ChatManagerHolder;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TrendsPagerAdapter extends FragmentPagerAdapter {
  private final String[] routeKeys =
      {"/trend/content", "/trend/content", "/trend/content", "/trend/content"};
  /**
   * Cache indexed by page position and sized from routeKeys; a slot is null until getItem first
   * fills it.
   */
  private final Fragment[] fragments = new Fragment[routeKeys.length];

  public TrendsPagerAdapter(@NonNull FragmentManager fm) {
    // With this behavior only the visible page moves to the resumed state; neighbouring pages stop
    // at started.
    super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @Override
  public int getCount() {
    return routeKeys.length;
  }

  @NonNull @Override
  public Fragment getItem(int position) {
    if (fragments.length > position && fragments[position] != null) {
      return fragments[position];
    }
    // The router result is cast to Fragment, so the route must resolve to a Fragment instance.
    fragments[position] = (Fragment) ChatManagerHolder.getInstance()
        .build(routeKeys[position])
        .navigation();
    // Positions map to types 0, 2 and 1 in that order, so page 1 gets type 2 and page 2 gets type
    // 1; position 3 gets no arguments.
    if (position == 0) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 0);
      fragments[position].setArguments(bundle);
    } else if (position == 1) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 2);
      fragments[position].setArguments(bundle);
    } else if (position == 2) {
      Bundle bundle = new Bundle();
      bundle.putInt("type", 1);
      fragments[position].setArguments(bundle);
    }
    return fragments[position];
  }

  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    for (Fragment fragment : fragments) {
      if (fragment != null) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }
}
