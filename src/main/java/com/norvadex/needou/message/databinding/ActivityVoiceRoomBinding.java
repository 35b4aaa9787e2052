/*
 * Binds the activity_voice_room layout: a ConstraintLayout root with three ImageViews and five
 * TextViews. inflate builds the tree and calls bind. bind looks up each child by its snake_case id
 * in a fixed order and builds the binding only when all eight exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;

public final class ActivityVoiceRoomBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvAge;

  /**
   * tvCallAnswer and tvCallHandUp are typed TextView. Because Button extends TextView, the lookup
   * still succeeds if the layout declares them as Buttons.
   */
  @NonNull
  public final TextView tvCallAnswer;

  @NonNull
  public final TextView tvCallHandUp;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNickname;

  /**
   * Five TextView parameters follow the images, so bind must pass them in exactly this order; a
   * swap would compile.
   */
  public ActivityVoiceRoomBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivBg,
      @NonNull ImageView ivHead, @NonNull ImageView ivSex, @NonNull TextView tvAge,
      @NonNull TextView tvCallAnswer, @NonNull TextView tvCallHandUp, @NonNull TextView tvCity,
      @NonNull TextView tvNickname) {
    this.rootLayout = rootLayout;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.tvAge = tvAge;
    this.tvCallAnswer = tvCallAnswer;
    this.tvCallHandUp = tvCallHandUp;
    this.tvCity = tvCity;
    this.tvNickname = tvNickname;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams unless attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_voice_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The id iv_head differs from the ivHead id used by ActivityRedPacketDetailBinding and
      // ChatTopMsgBinding; the two names refer to separate ids.
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_call_answer;
      TextView tvCallAnswer = rootView.findViewById(id);
      if (tvCallAnswer == null) {
        break missingId;
      }

      id = R.id.tv_call_hand_up;
      TextView tvCallHandUp = rootView.findViewById(id);
      if (tvCallHandUp == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityVoiceRoomBinding((ConstraintLayout) rootView, ivBg, ivHead, ivSex, tvAge,
          tvCallAnswer, tvCallHandUp, tvCity, tvNickname);
    }
    // Example: a layout without tv_city passes six lookups. Then id is R.id.tv_city, and
    // tv_nickname is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
