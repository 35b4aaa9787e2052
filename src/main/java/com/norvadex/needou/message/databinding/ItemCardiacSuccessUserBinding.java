/*
 * Binds the item_cardiac_success_user layout, a ConstraintLayout holding a CheckBox, an ImageView
 * and three TextViews, to typed fields. inflate hands the detached root to bind, which looks up
 * checkbox, ivUserAvatar, tvUserDesc, tvUserInfo and tvUserName in that order and throws, naming
 * the first id it cannot find.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ItemCardiacSuccessUserBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  /**
   * Typed as CheckBox, so the view with id checkbox must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow the order of the lookups in bind; the three trailing TextViews share a type,
   * so swapped arguments would compile unnoticed.
   */
  public ItemCardiacSuccessUserBinding(@NonNull ConstraintLayout root, @NonNull CheckBox checkbox,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvUserDesc, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserName) {
    this.root = root;
    this.checkbox = checkbox;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserDesc = tvUserDesc;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCardiacSuccessUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ItemCardiacSuccessUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cardiac_success_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if checkbox and ivUserAvatar are found but tvUserDesc is not, the break leaves id as
   * R.id.tvUserDesc, the message names it, and tvUserInfo and tvUserName are never searched.
   */
  @NonNull
  public static ItemCardiacSuccessUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = rootView.findViewById(id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a wrong root
      // type surfaces as ClassCastException.
      return new ItemCardiacSuccessUserBinding((ConstraintLayout) rootView, checkbox, ivUserAvatar, tvUserDesc,
          tvUserInfo, tvUserName);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
