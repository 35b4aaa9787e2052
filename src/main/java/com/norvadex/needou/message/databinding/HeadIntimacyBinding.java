/*
 * Binds the head_intimacy layout, whose root is a LinearLayout, to typed fields for one container
 * and two text views. inflate creates the layout detached, attaches it if asked, and hands the
 * root to bind, which finds ll_content_desc, tv_click_swindle and tv_content in that order and
 * throws on the first one that is absent.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class HeadIntimacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContentDesc;

  @NonNull
  public final TextView tvClickSwindle;

  @NonNull
  public final TextView tvContent;

  public HeadIntimacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContentDesc,
      @NonNull TextView tvClickSwindle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llContentDesc = llContentDesc;
    this.tvClickSwindle = tvClickSwindle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static HeadIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tv_click_swindle is missing, id still holds R.id.tv_click_swindle at the break, so the
   * exception names that id and tv_content is never searched.
   */
  @NonNull
  public static HeadIntimacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_content_desc;
      LinearLayout llContentDesc = rootView.findViewById(id);
      if (llContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_click_swindle;
      TextView tvClickSwindle = rootView.findViewById(id);
      if (tvClickSwindle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout, and only
      // after all three lookups have passed.
      return new HeadIntimacyBinding((LinearLayout) rootView, llContentDesc, tvClickSwindle,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
