/*
 * Binds the item_user_interest layout, whose FrameLayout root wraps one text view, rbtnValue.
 * inflate builds the tree and bind looks up that single child, throwing with its resource name if
 * it is absent.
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

public final class ItemUserInterestBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final TextView rbtnValue;

  public ItemUserInterestBinding(@NonNull FrameLayout rootView, @NonNull TextView rbtnValue) {
    this.rootView = rootView;
    this.rbtnValue = rbtnValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater does not attach to it, so the returned
    // view is always the new root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInterestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbtn_value;
      TextView rbtnValue = rootView.findViewById(id);
      if (rbtnValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new ItemUserInterestBinding((FrameLayout) rootView, rbtnValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
