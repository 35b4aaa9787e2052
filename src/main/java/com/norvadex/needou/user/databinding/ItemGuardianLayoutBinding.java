/*
 * Binds the item_guardian_layout row: a LinearLayout root with an avatar ImageView, three
 * TextViews and an SVGAImageView from the svgaplayer library. Creation runs through inflate, which
 * delegates to bind, or through bind on an existing view; bind only builds the binding once all
 * five children are found.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.user.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemGuardianLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView intimacy;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView status;

  @NonNull
  public final SVGAImageView svga;

  public ItemGuardianLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView intimacy, @NonNull TextView nickname, @NonNull TextView status,
      @NonNull SVGAImageView svga) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.intimacy = intimacy;
    this.nickname = nickname;
    this.status = status;
    this.svga = svga;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardianLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardianLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; with attachToParent true and a null parent that
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_guardian_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardianLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before testing, so the first null exits with id pointing at the
    // missing view; avatar is checked first and svga last.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.intimacy;
      TextView intimacy = rootView.findViewById(id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.svga;
      // The lookup is typed by assignment, so a view with id svga that is not an SVGAImageView
      // throws ClassCastException instead of returning null.
      SVGAImageView svga = rootView.findViewById(id);
      if (svga == null) {
        break missingId;
      }

      return new ItemGuardianLayoutBinding((LinearLayout) rootView, avatar, intimacy, nickname, status, svga);
    }
    // Runs only after a break; the exception message ends with the missing view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
