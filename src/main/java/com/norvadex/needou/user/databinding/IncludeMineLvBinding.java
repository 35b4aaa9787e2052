/*
 * Offers bind but no inflate, so it always wraps a view tree that already exists. bind checks
 * tv_lv, pb_lv, tv_lv_up and tv_more in that order, and throws naming the first one absent.
 */
package com.norvadex.needou.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;

/** Binding of the Mine page's level box (include_mine_lv): the level, its progress and the next step. */
public final class IncludeMineLvBinding implements ViewBinding {
  /**
   * Public here, unlike the private root of the other bindings, so callers can read it directly as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final ProgressBar pbLv;

  @NonNull
  public final TextView tvLvUp;

  @NonNull
  public final TextView tvMore;

  public IncludeMineLvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLv,
      @NonNull ProgressBar pbLv, @NonNull TextView tvLvUp, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvLv = tvLv;
    this.pbLv = pbLv;
    this.tvLvUp = tvLvUp;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineLvBinding bind(@NonNull View rootView) {
    // id is set to tv_lv before the block, because the first lookup inside does not assign it; the
    // later lookups update it before each check.
    int id = R.id.tv_lv;
    missingId: {
      TextView tvLv = rootView.findViewById(id);
      if (tvLv == null) {
        break missingId;
      }
      id = R.id.pb_lv;
      ProgressBar pbLv = rootView.findViewById(id);
      if (pbLv == null) {
        break missingId;
      }
      id = R.id.tv_lv_up;
      TextView tvLvUp = rootView.findViewById(id);
      if (tvLvUp == null) {
        break missingId;
      }
      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }
      // The passed view itself must be a LinearLayout, or the cast throws ClassCastException.
      return new IncludeMineLvBinding((LinearLayout) rootView, tvLv, pbLv, tvLvUp, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
