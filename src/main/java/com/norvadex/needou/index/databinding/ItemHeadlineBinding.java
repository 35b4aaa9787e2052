/*
 * Binds the item_headline layout, a RelativeLayout root, to 13 child views: three ImageViews, a
 * LinearLayout, four RadioButtons, three TextViews, a TimerTextView from this module and a plain
 * View. Both inflate overloads end in bind. bind looks up each id in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a returned binding always has every
 * field set.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.ui.widget.TimerTextView;

public final class ItemHeadlineBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout linearLock;

  @NonNull
  public final RadioButton rbSignalStart;

  @NonNull
  public final RadioButton rbGenderLady;

  @NonNull
  public final RadioButton rbGenderMan;

  @NonNull
  public final RadioButton rbRealAuth;

  @NonNull
  public final TextView tvDesc;

  /**
   * TimerTextView comes from this module's ui widget package. The element with id tvLockTime must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimerTextView tvLockTime;

  @NonNull
  public final TextView tvNun;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewOut;

  /**
   * Parameters are positional and several share a type, such as the four RadioButtons. A swapped
   * pair still compiles but binds fields to the wrong views.
   */
  public ItemHeadlineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView ivUserHead, @NonNull ImageView ivSearch, @NonNull LinearLayout linearLock,
      @NonNull RadioButton rbSignalStart, @NonNull RadioButton rbGenderLady,
      @NonNull RadioButton rbGenderMan, @NonNull RadioButton rbRealAuth, @NonNull TextView tvDesc,
      @NonNull TimerTextView tvLockTime, @NonNull TextView tvNun, @NonNull TextView tvSearch,
      @NonNull View viewOut) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.ivUserHead = ivUserHead;
    this.ivSearch = ivSearch;
    this.linearLock = linearLock;
    this.rbSignalStart = rbSignalStart;
    this.rbGenderLady = rbGenderLady;
    this.rbGenderMan = rbGenderMan;
    this.rbRealAuth = rbRealAuth;
    this.tvDesc = tvDesc;
    this.tvLockTime = tvLockTime;
    this.tvNun = tvNun;
    this.tvSearch = tvSearch;
    this.viewOut = viewOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so parent supplies only LayoutParams.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadlineBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the missing view. With
    // ivGiftIcon found and ivUserHead absent, the message names ivUserHead.
    int id;
    missingId: {
      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      ImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.linearLock;
      LinearLayout linearLock = rootView.findViewById(id);
      if (linearLock == null) {
        break missingId;
      }

      // No RadioGroup is looked up for these four buttons, so bind neither finds nor checks any
      // group around them; it only checks that each id exists.
      id = R.id.rbSignalStart;
      RadioButton rbSignalStart = rootView.findViewById(id);
      if (rbSignalStart == null) {
        break missingId;
      }

      id = R.id.rb_gender_lady;
      RadioButton rbGenderLady = rootView.findViewById(id);
      if (rbGenderLady == null) {
        break missingId;
      }

      id = R.id.rb_gender_man;
      RadioButton rbGenderMan = rootView.findViewById(id);
      if (rbGenderMan == null) {
        break missingId;
      }

      id = R.id.rb_real_auth;
      RadioButton rbRealAuth = rootView.findViewById(id);
      if (rbRealAuth == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLockTime;
      TimerTextView tvLockTime = rootView.findViewById(id);
      if (tvLockTime == null) {
        break missingId;
      }

      id = R.id.tvNun;
      TextView tvNun = rootView.findViewById(id);
      if (tvNun == null) {
        break missingId;
      }

      // iv_search and tv_search are the same ids that FragmentIndexBinding binds; each binding
      // searches only under its own root.
      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Kept as a plain View, so any view type with id viewOut passes; only its absence stops
      // bind.
      id = R.id.viewOut;
      View viewOut = rootView.findViewById(id);
      if (viewOut == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type, even after all
      // 13 lookups have succeeded.
      return new ItemHeadlineBinding((RelativeLayout) rootView, ivGiftIcon, ivUserHead, ivSearch,
          linearLock, rbSignalStart, rbGenderLady, rbGenderMan, rbRealAuth,
          tvDesc, tvLockTime, tvNun, tvSearch, viewOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
