/*
 * View binding for the sticker panel layout: inflate() builds the layout's views, and bind() finds
 * the confirm button, both RecyclerViews and the touch area by id. bind() throws if any of these
 * views is missing. The root must be a LinearLayout because bind() casts it.
 */
package com.norvadex.beauty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.beauty.R;

public final class FragmentStickerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final View touchArea;

  public FragmentStickerPanelBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull RecyclerView dataRecyclerView, @NonNull RecyclerView tabRecyclerView,
      @NonNull View touchArea) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dataRecyclerView = dataRecyclerView;
    this.tabRecyclerView = tabRecyclerView;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the layout's own view; attaching is done by
    // hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sticker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPanelBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out to the error below; the return inside runs only when all four
    // views exist.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = rootView.findViewById(id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = rootView.findViewById(id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.touch_area;
      View touchArea = rootView.findViewById(id);
      if (touchArea == null) {
        break missingId;
      }

      return new FragmentStickerPanelBinding((LinearLayout) rootView, confirmButton, dataRecyclerView,
          tabRecyclerView, touchArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
