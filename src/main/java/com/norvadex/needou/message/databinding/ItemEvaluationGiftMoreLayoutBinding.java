/*
 * Holds just the root LinearLayout of item_evaluation_gift_more_layout; with no child ids to
 * verify, bind is a null check and a cast.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ItemEvaluationGiftMoreLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout root;

  public ItemEvaluationGiftMoreLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root is left detached and its layout_ attributes do not become
   * layout params.
   */
  @NonNull
  public static ItemEvaluationGiftMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationGiftMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluation_gift_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null argument rather than creating a binding around null; a
   * view that is not a LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ItemEvaluationGiftMoreLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemEvaluationGiftMoreLayoutBinding((LinearLayout) rootView);
  }
}
