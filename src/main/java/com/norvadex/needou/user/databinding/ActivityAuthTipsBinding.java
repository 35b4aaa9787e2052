/*
 * Binds activity_auth_tips, a FrameLayout root holding one Button under btn_auth. bind returns the
 * binding or throws, naming btn_auth, when that button is absent.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ActivityAuthTipsBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  public final Button btnAuth;

  public ActivityAuthTipsBinding(@NonNull FrameLayout rootView, @NonNull Button btnAuth) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_tips, parent, false);
    // Here parent must be non-null, since addView is called on it whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_auth;
      Button btnAuth = rootView.findViewById(id);
      if (btnAuth == null) {
        break missingId;
      }

      // The cast makes a root other than a FrameLayout throw ClassCastException.
      return new ActivityAuthTipsBinding((FrameLayout) rootView, btnAuth);
    }
    // With a single lookup, id can only be btn_auth at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
