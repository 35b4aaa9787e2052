/*
 * Binds the fragment_visitor tree, rooted at a FrameLayout, to seven children: the btn_heartbeat
 * button, the include_empty view, the ivEmpty image, a RecyclerView, a SmartRefreshLayout and the
 * tvEmpty and tvTip text views. inflate creates the tree and hands it to bind. bind finds each
 * child by id in a fixed order and builds the binding only when all seven exist; otherwise it
 * throws with the first missing id's resource name.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVisitorBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnHeartbeat;

  /**
   * Kept as a plain View with no nested binding, so its children are not wrapped. ivEmpty and
   * tvEmpty are found by searching the whole tree from rootView, not from this view.
   */
  @NonNull
  public final View includeEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTip;

  public FragmentVisitorBinding(@NonNull FrameLayout rootView, @NonNull Button btnHeartbeat,
      @NonNull View includeEmpty, @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvEmpty,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnHeartbeat = btnHeartbeat;
    this.includeEmpty = includeEmpty;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the view is not attached here; addView below runs only
    // when attachToParent is true, so parent may be null only when it is false.
    View root = inflater.inflate(R.layout.fragment_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found. For example, if btn_heartbeat and
    // include_empty are present but ivEmpty is not, the third check breaks and the message names
    // ivEmpty.
    missingId: {
      id = R.id.btn_heartbeat;
      Button btnHeartbeat = rootView.findViewById(id);
      if (btnHeartbeat == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The found view must be a SmartRefreshLayout or a subclass; a different class under this id
      // throws ClassCastException at the assignment rather than being reported as missing.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentVisitorBinding((FrameLayout) rootView, btnHeartbeat, includeEmpty, ivEmpty,
          recyclerView, refreshLayout, tvEmpty, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
