/*
 * Wraps the inflated activity_airdrop_details layout as a ViewBinding whose only reference is its
 * LinearLayout root. Both inflate overloads end in bind, which checks the root for null and casts
 * it.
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

public final class ActivityAirdropDetailsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  public ActivityAirdropDetailsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container and starts
   * detached.
   */
  @NonNull
  public static ActivityAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but with false, so it can shape the root's LayoutParams while the
    // attach happens below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_airdrop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirdropDetailsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityAirdropDetailsBinding((LinearLayout) rootView);
  }
}
