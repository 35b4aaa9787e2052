/*
 * Binds the dialog_background_tips layout, whose LinearLayout root must hold a Button with the id
 * btn_know; if that view is missing, bind throws a NullPointerException naming btn_know.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogBackgroundTipsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  @NonNull
  public final Button btnKnow;

  public DialogBackgroundTipsBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnKnow) {
    this.rootLayout = rootLayout;
    this.btnKnow = btnKnow;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogBackgroundTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays unattached, and its layout_* attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_background_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_know;
      // A null rootView throws here. A view with the id btn_know that is not a Button throws
      // ClassCastException.
      Button btnKnow = rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      return new DialogBackgroundTipsBinding((LinearLayout) rootView, btnKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
