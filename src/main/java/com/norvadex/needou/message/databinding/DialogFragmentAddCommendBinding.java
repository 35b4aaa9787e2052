/*
 * Wraps the dialog_fragment_add_commend layout: a LinearLayout root holding a send button, an
 * inner ConstraintLayout, a text field, a close image and three text views. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. It returns a binding only when
 * every child is found. The first failed lookup stops the search and becomes a
 * NullPointerException naming that id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogFragmentAddCommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are set only here, and bind is the caller that passes views in this order. Reordering
   * parameters of the same type, such as the three TextViews, would still compile but swap which
   * view each field holds.
   */
  public DialogFragmentAddCommendBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etContent, @NonNull ImageView ivClose,
      @NonNull TextView tvCount, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvCount = tvCount;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ size
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_add_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddCommendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it names the view that was absent.
    // For example, a layout without et_content breaks with id equal to R.id.et_content, and
    // iv_close onward is never searched.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // after all seven children were found.
      return new DialogFragmentAddCommendBinding((LinearLayout) rootView, btnSend, clRoot, etContent,
          ivClose, tvCount, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
