/*
 * Binds the item_user_live_state layout: a FrameLayout root with a single text view, rbtnValue,
 * found by the same rbtn_value ID that the interest item binding uses. inflate creates the views
 * and bind resolves the child, failing with its resource name when it is absent.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemUserLiveStateBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final TextView rbtnValue;

  public ItemUserLiveStateBinding(@NonNull FrameLayout rootView, @NonNull TextView rbtnValue) {
    this.rootView = rootView;
    this.rbtnValue = rbtnValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLiveStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLiveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root is returned rather than the parent. addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_live_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLiveStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break here always means rbtn_value was not found under the root.
      id = R.id.rbtn_value;
      TextView rbtnValue = rootView.findViewById(id);
      if (rbtnValue == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new ItemUserLiveStateBinding((FrameLayout) rootView, rbtnValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
