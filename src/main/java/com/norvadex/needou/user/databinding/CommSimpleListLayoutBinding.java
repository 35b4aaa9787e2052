/*
 * Binds comm_simple_list_layout, a LinearLayout root holding a remove button, an avatar frame
 * image, a RecyclerView and a SmartRefreshLayout. inflate inflates the layout without attaching,
 * adds it to the parent on request, and passes it to bind. bind requires all four children and
 * throws on the first one missing.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommSimpleListLayoutBinding implements ViewBinding {
  /**
   * The one field that can be reassigned after construction; getRoot returns whatever it holds at
   * the time of the call.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public CommSimpleListLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemove,
      @NonNull ImageView ivAvatarFrame, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivAvatarFrame = ivAvatarFrame;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommSimpleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommSimpleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root for bind; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.comm_simple_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommSimpleListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRemove;
      // The generic findViewById takes its target type from the variable, so a view of another
      // type under this id fails with ClassCastException at this assignment.
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      ImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast of the root to LinearLayout still throws if the
      // inflated root is another type.
      return new CommSimpleListLayoutBinding((LinearLayout) rootView, btnRemove, ivAvatarFrame, recyclerView,
          smartRefreshLayout);
    }
    // Reached after a break with id set to the absent view's id, e.g. R.id.smartRefreshLayout when
    // only the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
