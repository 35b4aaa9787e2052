/*
 * Binds the dialog_voice_rule layout: a LinearLayout root with four rule views, a back image, and
 * description and title text views. bind resolves each by id, the four rule views first, and
 * returns the binding only if none is absent. Otherwise it throws a NullPointerException naming
 * the first absent id. The four rule views are typed only as View.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class DialogVoiceRuleBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * Held as a plain View, so code that needs views inside it must look them up or cast it itself;
   * the binding exposes nothing beneath it.
   */
  @NonNull
  public final View includeRule1;

  @NonNull
  public final View includeRule2;

  @NonNull
  public final View includeRule3;

  @NonNull
  public final View includeRule4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * includeRule1 to includeRule4 share a type, as do tvDesc and tvTitle, so the argument order in
   * bind is all that keeps them apart.
   */
  public DialogVoiceRuleBinding(@NonNull LinearLayout rootView, @NonNull View includeRule1,
      @NonNull View includeRule2, @NonNull View includeRule3, @NonNull View includeRule4,
      @NonNull ImageView ivBack, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeRule1 = includeRule1;
    this.includeRule2 = includeRule2;
    this.includeRule3 = includeRule3;
    this.includeRule4 = includeRule4;
    this.ivBack = ivBack;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ size attributes are not applied to the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById on the root returns the first match in the tree, so these ids must be unique
      // within the layout for each field to get its intended view.
      id = R.id.include_rule1;
      View includeRule1 = rootView.findViewById(id);
      if (includeRule1 == null) {
        break missingId;
      }

      id = R.id.include_rule2;
      View includeRule2 = rootView.findViewById(id);
      if (includeRule2 == null) {
        break missingId;
      }

      id = R.id.include_rule3;
      View includeRule3 = rootView.findViewById(id);
      if (includeRule3 == null) {
        break missingId;
      }

      id = R.id.include_rule4;
      View includeRule4 = rootView.findViewById(id);
      if (includeRule4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVoiceRuleBinding((LinearLayout) rootView, includeRule1, includeRule2, includeRule3,
          includeRule4, ivBack, tvDesc, tvTitle);
    }
    // For example, if include_rule3 is absent the search stops there and the message ends in
    // id/include_rule3, even if iv_back is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
