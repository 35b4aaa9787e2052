/*
 * Gives typed access to the views of the activity_auth_result layout, so screen code can reach its
 * two buttons, five images, wait container and four text views without doing its own lookups. Both
 * inflate methods end in bind, which resolves the twelve child views in a fixed order and only
 * then builds the instance. If any of them is absent, no instance is made and a
 * NullPointerException names the first missing id. getRoot returns the LinearLayout to show.
 */
package com.norvadex.needou.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.login.R;

public final class ActivityAuthResultBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout only after every child was
   * found, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  public LinearLayout rootView;

  @NonNull
  public final Button btnReauth;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAuthPhoto;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final LinearLayout llWait;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvManGo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWaitTip;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was actually found.
   */
  public ActivityAuthResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnReauth,
      @NonNull Button btnRefresh, @NonNull ImageView ivBack, @NonNull ImageView ivAuthPhoto,
      @NonNull ImageView ivCode, @NonNull ImageView ivCurrent, @NonNull ImageView ivDesc,
      @NonNull LinearLayout llWait, @NonNull TextView tvTitle, @NonNull TextView tvManGo,
      @NonNull TextView tvTip, @NonNull TextView tvWaitTip) {
    this.rootView = rootView;
    this.btnReauth = btnReauth;
    this.btnRefresh = btnRefresh;
    this.ivBack = ivBack;
    this.ivAuthPhoto = ivAuthPhoto;
    this.ivCode = ivCode;
    this.ivCurrent = ivCurrent;
    this.ivDesc = ivDesc;
    this.llWait = llWait;
    this.tvTitle = tvTitle;
    this.tvManGo = tvManGo;
    this.tvTip = tvTip;
    this.tvWaitTip = tvWaitTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from XML are not applied as layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root, which bind
    // needs. The parent still supplies the layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_auth_result, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthResultBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it still holds the id that was not found. A
    // lookup added without setting it first would make the message name the previous view.
    int id;
    missingId: {
      id = R.id.btn_reauth;
      Button btnReauth = rootView.findViewById(id);
      if (btnReauth == null) {
        break missingId;
      }

      // Example: with btn_reauth present but btn_refresh absent, the break happens here with id
      // set to R.id.btn_refresh. The message then ends with that id's resource name, of the form
      // package:id/btn_refresh.
      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_auth_photo;
      ImageView ivAuthPhoto = rootView.findViewById(id);
      if (ivAuthPhoto == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_current;
      ImageView ivCurrent = rootView.findViewById(id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.ll_wait;
      LinearLayout llWait = rootView.findViewById(id);
      if (llWait == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_man_go;
      TextView tvManGo = rootView.findViewById(id);
      if (tvManGo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_wait_tip;
      TextView tvWaitTip = rootView.findViewById(id);
      if (tvWaitTip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivityAuthResultBinding((LinearLayout) rootView, btnReauth, btnRefresh, ivBack, ivAuthPhoto,
          ivCode, ivCurrent, ivDesc, llWait, tvTitle, tvManGo, tvTip, tvWaitTip);
    }
    // getResourceName gives the package-qualified name of the id and throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
