/*
 * Wraps the root ConstraintLayout of item_apply_wheat and binds no children, giving the layout the
 * same inflate and bind entry points as the other bindings.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ItemApplyWheatBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  public ItemApplyWheatBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and nothing is attached.
   */
  @NonNull
  public static ItemApplyWheatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyWheatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_wheat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null explicitly, since a null cast would otherwise succeed and leave root null; a root
   * of another type throws ClassCastException.
   */
  @NonNull
  public static ItemApplyWheatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemApplyWheatBinding((ConstraintLayout) rootView);
  }
}
