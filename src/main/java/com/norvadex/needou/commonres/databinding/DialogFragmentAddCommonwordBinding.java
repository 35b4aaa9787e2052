/*
 * Binds the dialog_fragment_add_commonword layout. Its LinearLayout root holds seven required
 * children: a Button, a nested ConstraintLayout, an EditText, an ImageView and three TextViews.
 * The inflate overloads create the tree and hand it to bind. bind checks every child id in turn
 * and either returns a fully filled binding or throws a NullPointerException naming the first id
 * it could not find. The binding keeps references only and sets nothing on the views.
 */
package com.norvadex.needou.commonres.databinding;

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

import com.norvadex.needou.commonres.R;

public final class DialogFragmentAddCommonwordBinding implements ViewBinding {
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
   * Stores the given views exactly as passed and checks none of them. A binding built here
   * directly skips the id checks that bind performs, so the caller must supply views from one
   * matching tree.
   */
  public DialogFragmentAddCommonwordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSend, @NonNull ConstraintLayout clRoot, @NonNull EditText etContent,
      @NonNull ImageView ivClose, @NonNull TextView tvCount, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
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

  /**
   * With no parent, the root gets no LayoutParams from a container and is returned unattached.
   */
  @NonNull
  public static DialogFragmentAddCommonwordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddCommonwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams, because attachToRoot is false. Adding the root to
    // parent is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.dialog_fragment_add_commonword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddCommonwordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // cl_root is a child found by id, separate from the LinearLayout root. If the root itself
      // carried this id, findViewById would return the root, and assigning it to a
      // ConstraintLayout would throw ClassCastException.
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

      // All seven lookups have succeeded by this point. The cast of the root to LinearLayout is
      // the only step left that can fail.
      return new DialogFragmentAddCommonwordBinding((LinearLayout) rootView, btnSend, clRoot,
          etContent, ivClose, tvCount, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
