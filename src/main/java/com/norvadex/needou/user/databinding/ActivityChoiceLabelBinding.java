/*
 * Binds activity_choice_label, a LinearLayout root with one TextInputEditText under cet_add_hobby.
 * bind returns the binding when that field is found and throws a NullPointerException naming the
 * id when it is absent.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.norvadex.needou.user.R;

public final class ActivityChoiceLabelBinding implements ViewBinding {
  /**
   * Left non-final and returned by getRoot without change.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final TextInputEditText cetAddHobby;

  public ActivityChoiceLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText cetAddHobby) {
    this.rootView = rootView;
    this.cetAddHobby = cetAddHobby;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choice_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cet_add_hobby;
      // A view with this id that is not a TextInputEditText fails here with ClassCastException
      // instead of the missing-id path.
      TextInputEditText cetAddHobby = rootView.findViewById(id);
      if (cetAddHobby == null) {
        break missingId;
      }

      return new ActivityChoiceLabelBinding((LinearLayout) rootView, cetAddHobby);
    }
    // On failure, getResourceName supplies the readable name of cet_add_hobby for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
