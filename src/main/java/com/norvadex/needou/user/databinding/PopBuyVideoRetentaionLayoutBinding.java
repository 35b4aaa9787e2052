/*
 * Binds the pop_buy_video_retentaion_layout layout: a RelativeLayout root plus four required
 * children, a Button, a CheckBox, an ImageView and a TextView. inflate creates the view,
 * optionally adds it to parent, then calls bind. bind resolves every child by id before building
 * the binding, so a returned binding never holds a null child field.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

public final class PopBuyVideoRetentaionLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  public final Button btPay;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc;

  public PopBuyVideoRetentaionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btPay,
      @NonNull CheckBox cb, @NonNull ImageView ivClose, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.cb = cb;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBuyVideoRetentaionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBuyVideoRetentaionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_buy_video_retentaion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBuyVideoRetentaionLayoutBinding bind(@NonNull View rootView) {
    // id holds the id last tried; any break leaves the labelled block with it set, skipping the
    // return and falling through to the throw.
    int id;
    missingId: {
      id = R.id.bt_pay;
      Button btPay = rootView.findViewById(id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, in the order bt_pay, cb, iv_close, tv_desc.
      return new PopBuyVideoRetentaionLayoutBinding((RelativeLayout) rootView, btPay, cb, ivClose, tvDesc);
    }
    // Converts the numeric id to its full resource name for the message; if bt_pay is found but cb
    // is not, the message ends with id/cb after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
