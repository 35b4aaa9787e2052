/*
 * Binds activity_chat_group_temporary, a ConstraintLayout root with twelve required descendants,
 * to final fields. These include a banner, a chat layout, an admission layout, a combo container,
 * a Group, an audio-record view, an SVGA view and four title-bar views. inflate builds the tree
 * and passes it to bind. bind looks up each ID in order and throws a NullPointerException naming
 * the first missing one, so a constructed binding always has every view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.AdmissionLayout;
import com.youth.banner.Banner;

public final class ActivityChatGroupTemporaryBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ChatLayout chatLayout;

  /**
   * Filled from R.id.chat_admission_layout as the chat kit's AdmissionLayout, so the layout must
   * declare that class under this ID.
   */
  @NonNull
  public final AdmissionLayout chatAdmissionLayout;

  /**
   * A LinearLayout found by ID; callers fill or clear it themselves, since the binding holds only
   * the reference.
   */
  @NonNull
  public final LinearLayout giftComboLayout;

  @NonNull
  public final Group groupBanner;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final AudioRecordConvertView recordAudioView;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final ImageView titleBarReturnBtn;

  @NonNull
  public final TextView titleBarTiming;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final UnreadCountTextView titleBarUnreadView;

  /**
   * Parameters are positional and bind passes them in field order. Three TextView-like title-bar
   * arguments sit next to each other, so reordering them compiles but swaps which view each field
   * refers to.
   */
  public ActivityChatGroupTemporaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ChatLayout chatLayout,
      @NonNull AdmissionLayout chatAdmissionLayout, @NonNull LinearLayout giftComboLayout,
      @NonNull Group groupBanner, @NonNull ImageView ivBannerClose,
      @NonNull AudioRecordConvertView recordAudioView, @NonNull SVGAImageView svgaImage,
      @NonNull ImageView titleBarReturnBtn, @NonNull TextView titleBarTiming,
      @NonNull TextView titleBarTitle, @NonNull UnreadCountTextView titleBarUnreadView) {
    this.rootView = rootView;
    this.banner = banner;
    this.chatLayout = chatLayout;
    this.chatAdmissionLayout = chatAdmissionLayout;
    this.giftComboLayout = giftComboLayout;
    this.groupBanner = groupBanner;
    this.ivBannerClose = ivBannerClose;
    this.recordAudioView = recordAudioView;
    this.svgaImage = svgaImage;
    this.titleBarReturnBtn = titleBarReturnBtn;
    this.titleBarTiming = titleBarTiming;
    this.titleBarTitle = titleBarTitle;
    this.titleBarUnreadView = titleBarUnreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupTemporaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupTemporaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root itself, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.activity_chat_group_temporary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupTemporaryBinding bind(@NonNull View rootView) {
    // Records the current lookup's ID so the error path can name it.
    int id;
    // Each null check breaks out of this block; falling out of it means a view was missing.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      ChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      // The snake_case ID maps to the camelCase field chatAdmissionLayout; the other IDs here
      // already match their field names.
      id = R.id.chat_admission_layout;
      AdmissionLayout chatAdmissionLayout = rootView.findViewById(id);
      if (chatAdmissionLayout == null) {
        break missingId;
      }

      id = R.id.giftComboLayout;
      LinearLayout giftComboLayout = rootView.findViewById(id);
      if (giftComboLayout == null) {
        break missingId;
      }

      id = R.id.groupBanner;
      Group groupBanner = rootView.findViewById(id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.ivBannerClose;
      ImageView ivBannerClose = rootView.findViewById(id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.recordAudioView;
      AudioRecordConvertView recordAudioView = rootView.findViewById(id);
      if (recordAudioView == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      // The four title-bar views are resolved last; a layout without them fails only after the
      // earlier eight have been found.
      id = R.id.titleBarReturnBtn;
      ImageView titleBarReturnBtn = rootView.findViewById(id);
      if (titleBarReturnBtn == null) {
        break missingId;
      }

      id = R.id.titleBarTiming;
      TextView titleBarTiming = rootView.findViewById(id);
      if (titleBarTiming == null) {
        break missingId;
      }

      id = R.id.titleBarTitle;
      TextView titleBarTitle = rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.titleBarUnreadView;
      UnreadCountTextView titleBarUnreadView = rootView.findViewById(id);
      if (titleBarUnreadView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twelve children exist; a root of
      // another type throws ClassCastException.
      return new ActivityChatGroupTemporaryBinding((ConstraintLayout) rootView, banner, chatLayout, chatAdmissionLayout,
          giftComboLayout, groupBanner, ivBannerClose, recordAudioView,
          svgaImage, titleBarReturnBtn, titleBarTiming, titleBarTitle,
          titleBarUnreadView);
    }
    // Turns the failing ID into its package:type/entry name, for example one ending in
    // id/titleBarTiming, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
