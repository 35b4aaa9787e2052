/*
 * Holds typed references to the fragment_male_video_show tree: a ConstraintLayout root with a
 * SurfaceView, a LinearLayout, an SVGAImageView, a TabLayout and a ViewPager. inflate creates the
 * views and passes the root to bind. bind resolves the five children in a fixed order and throws
 * on the first one it cannot find. A binding therefore exists only when every field points at a
 * real view, and code using it needs no null checks.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.module_video_show.R;

public final class FragmentMaleVideoShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the ID fl_vap_contain, and audioLayout from ll_audio; field names do not match IDs
   * letter for letter, so trace them through bind when renaming.
   */
  @NonNull
  public final SurfaceView vapContainer;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentMaleVideoShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView vapContainer, @NonNull LinearLayout audioLayout,
      @NonNull SVGAImageView svgaImage, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.vapContainer = vapContainer;
    this.audioLayout = audioLayout;
    this.svgaImage = svgaImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaleVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaleVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, if asked for, happens through addView below
    // so the root itself is what bind receives.
    View root = inflater.inflate(R.layout.fragment_male_video_show, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaleVideoShowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order sets which ID is reported when several are absent: the earliest in this
    // sequence wins.
    missingId: {
      id = R.id.fl_vap_contain;
      SurfaceView vapContainer = rootView.findViewById(id);
      if (vapContainer == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      // If a view with this ID exists but is not an SVGAImageView, the implicit cast throws
      // ClassCastException rather than taking the missing-ID path.
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here.
      return new FragmentMaleVideoShowBinding((ConstraintLayout) rootView, vapContainer, audioLayout,
          svgaImage, tabLayout, viewPager);
    }
    // Example: with fl_vap_contain and ll_audio present but svgaImage absent, id equals svgaImage,
    // and the lookups of tablayout and viewpager never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
