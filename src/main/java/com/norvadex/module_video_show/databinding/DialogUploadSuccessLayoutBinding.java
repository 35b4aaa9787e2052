/*
 * Binds the upload success dialog layout, holding its root LinearLayout, one button and three text
 * views. Instances come from inflate, which inflates the layout and calls bind, or from bind on an
 * existing view. bind either finds all four children or throws a NullPointerException naming the
 * first missing ID.
 */
package com.norvadex.module_video_show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.module_video_show.R;

public final class DialogUploadSuccessLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  public DialogUploadSuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView tvCancel, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2) {
    this.root = rootView;
    this.button = button;
    this.tvCancel = tvCancel;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUploadSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root depends on attachToRoot being false. When attaching is asked for,
    // the code adds the root to parent itself, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_upload_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadSuccessLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // A null lookup breaks to the error path below with id left at the failing view's ID. Example:
    // with bt and tv_cancel present but tv_desc1 absent, the exception names R.id.tv_desc1.
    missingId: {
      id = R.id.bt;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      // This cast requires the dialog layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException after all four lookups have succeeded.
      return new DialogUploadSuccessLayoutBinding((LinearLayout) rootView, button, tvCancel,
          tvDesc1, tvDesc2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
