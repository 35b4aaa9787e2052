/*
 * Binds the activity_long_text_edit layout, holding a text field, a menu view, a SwitchButton and
 * a count label under a ConstraintLayout root. Inflation and binding are split, so a tree built
 * elsewhere can be bound too. bind resolves the four children in order and either returns the
 * binding or throws, naming the first absent one.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvadex.needou.user.R;

public final class ActivityLongTextEditBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View menuMore;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvCount;

  public ActivityLongTextEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull View menuMore, @NonNull SwitchButton switchButton, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.editText = editText;
    this.menuMore = menuMore;
    this.switchButton = switchButton;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The manual addView below is the only attach, and it
    // needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_long_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongTextEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // menu_more is kept as a plain View, so any widget type can sit behind this id without
      // breaking the lookup.
      id = R.id.menu_more;
      View menuMore = rootView.findViewById(id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // findViewById is generic, so if the view under switch_button is not a SwitchButton, this
      // assignment throws ClassCastException rather than the missing-view error.
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityLongTextEditBinding((ConstraintLayout) rootView, editText, menuMore, switchButton, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
