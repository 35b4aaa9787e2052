/*
 * Binds the fragment_dating layout, a ConstraintLayout root, to a CardView, a RecyclerView, a
 * SmartRefreshLayout, a TextureView and a plain View. inflate inflates the layout and passes its
 * root to bind. bind finds each view by id in a fixed order and throws NullPointerException naming
 * the first missing id.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDatingBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final CardView btnPrivilege;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final View viewPrivilege;

  public FragmentDatingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnPrivilege,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextureView textureView, @NonNull View viewPrivilege) {
    this.rootView = rootView;
    this.btnPrivilege = btnPrivilege;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textureView = textureView;
    this.viewPrivilege = viewPrivilege;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent can still supply LayoutParams. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatingBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched. If btn_privilege is found but recyclerView
    // is missing, the block ends and the message names recyclerView.
    int id;
    missingId: {
      id = R.id.btn_privilege;
      CardView btnPrivilege = rootView.findViewById(id);
      if (btnPrivilege == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // SmartRefreshLayout is a third-party class. The element with id refreshLayout must be that
      // class or a subclass, or this assignment throws ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.view_privilege;
      // viewPrivilege only has to exist; any view type with this id passes.
      View viewPrivilege = rootView.findViewById(id);
      if (viewPrivilege == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new FragmentDatingBinding((ConstraintLayout) rootView, btnPrivilege, recyclerView,
          refreshLayout, textureView, viewPrivilege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
