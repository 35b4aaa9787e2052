/*
 * Holds the views of the item_user_certification layout so callers reach its six named children
 * through fields instead of repeated lookups. Either inflate overload builds the layout and passes
 * the new root to bind. bind finds each child by ID and creates the holder. bind can also wrap a
 * root inflated elsewhere. Once built, every field points into the same tree that getRoot returns.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class ItemUserCertificationBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBottomComplete;

  @NonNull
  public final TextView ivCertificationState;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTopComplete;

  public ItemUserCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivBottomComplete,
      @NonNull TextView ivCertificationState, @NonNull ImageView ivHeader, @NonNull ImageView ivTop,
      @NonNull ImageView ivTopComplete) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivBottomComplete = ivBottomComplete;
    this.ivCertificationState = ivCertificationState;
    this.ivHeader = ivHeader;
    this.ivTop = ivTop;
    this.ivTopComplete = ivTopComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout from ViewBinding's View, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemUserCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching
    // stays false so the call returns the new root itself, and attachToParent then adds it by
    // hand. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the first
    // missing child. For example, if iv_bottom exists but iv_bottom_complete does not, the message
    // names iv_bottom_complete and the other four lookups are skipped.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_complete;
      ImageView ivBottomComplete = rootView.findViewById(id);
      if (ivBottomComplete == null) {
        break missingId;
      }

      id = R.id.iv_certification_state;
      TextView ivCertificationState = rootView.findViewById(id);
      if (ivCertificationState == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top_complete;
      ImageView ivTopComplete = rootView.findViewById(id);
      if (ivTopComplete == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned views. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemUserCertificationBinding((ConstraintLayout) rootView, ivBottom, ivBottomComplete,
          ivCertificationState, ivHeader, ivTop, ivTopComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
