/*
 * Binds a LinearLayout subtree that holds one close ImageView and three TextViews. Only bind is
 * offered, with no inflate, so the subtree must already exist inside another layout, as with
 * rl_match_notification in FragmentTopMessageBinding. The fields rootView and root end up as the
 * same object, since both come from the one view passed to bind.
 */
package com.norvadex.needou.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class IncludeFloatSystemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSysClose;

  /**
   * Same object as rootView: bind casts the view it receives once for this field and again for
   * rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSysNoticeMessage;

  @NonNull
  public final TextView tvSysNoticeTitle;

  @NonNull
  public final TextView tvSysOpenNotice;

  public IncludeFloatSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSysClose, @NonNull LinearLayout root,
      @NonNull TextView tvSysNoticeMessage, @NonNull TextView tvSysNoticeTitle,
      @NonNull TextView tvSysOpenNotice) {
    this.rootView = rootView;
    this.ivSysClose = ivSysClose;
    this.root = root;
    this.tvSysNoticeMessage = tvSysNoticeMessage;
    this.tvSysNoticeTitle = tvSysNoticeTitle;
    this.tvSysOpenNotice = tvSysOpenNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ivSysClose first, then casts the root, then looks up the three text views. If
   * ivSysClose is missing, the exception names it before any cast; a root that is not a
   * LinearLayout fails only once ivSysClose has been found.
   */
  @NonNull
  public static IncludeFloatSystemMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivSysClose;
      ImageView ivSysClose = rootView.findViewById(id);
      if (ivSysClose == null) {
        break missingId;
      }

      // Placed between the lookups, so a wrong root type is detected only after the first lookup
      // succeeds.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvSysNoticeMessage;
      TextView tvSysNoticeMessage = rootView.findViewById(id);
      if (tvSysNoticeMessage == null) {
        break missingId;
      }

      id = R.id.tvSysNoticeTitle;
      TextView tvSysNoticeTitle = rootView.findViewById(id);
      if (tvSysNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvSysOpenNotice;
      TextView tvSysOpenNotice = rootView.findViewById(id);
      if (tvSysOpenNotice == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with root in the third place; the remaining
      // TextViews share a type, so a swapped pair would still compile.
      return new IncludeFloatSystemMessageBinding((LinearLayout) rootView, ivSysClose, root,
          tvSysNoticeMessage, tvSysNoticeTitle, tvSysOpenNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
