/*
 * Binds the include_voice_calling layout, a ConstraintLayout holding image, text, progress, list,
 * frame and animation views, to one typed field each. inflate produces a detached root and passes
 * it to bind, which searches for every required id in declaration order and either builds the
 * binding or throws, naming the first id it could not find. The two include_head views are kept as
 * plain View references with no nested binding, so anything inside them must still be found
 * separately.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class IncludeVoiceCallingBinding implements ViewBinding {
  /**
   * The ConstraintLayout bind received; getRoot returns it.
   */
  @NonNull
  public ConstraintLayout root;

  /**
   * Plain View for include_head_other; bind only checks that this view exists and does not look at
   * its children.
   */
  @NonNull
  public final View includeHeadOther;

  /**
   * Like includeHeadOther, held as a bare View with unchecked children.
   */
  @NonNull
  public final View includeHeadSelf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDoubt;

  @NonNull
  public final ImageView ivHandsFree;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout llIncome;

  /**
   * Typed as FrameLayout, so the view under maskView must be that class or a subclass.
   */
  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as SVGAImageView, so the layout must use that class for svgaImage; any other view
   * there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView tvAnswerInteraction;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final View viewGift;

  @NonNull
  public final View viewHandsFree;

  @NonNull
  public final View viewMute;

  /**
   * Takes the root first and then the views in the same order bind finds them; long runs of
   * ImageView and TextView parameters mean two swapped arguments still compile, so keep this order
   * aligned with the call in bind.
   */
  public IncludeVoiceCallingBinding(@NonNull ConstraintLayout root, @NonNull View includeHeadOther,
      @NonNull View includeHeadSelf, @NonNull ImageView ivBack, @NonNull ImageView ivDoubt,
      @NonNull ImageView ivHandsFree, @NonNull ImageView ivHead, @NonNull ImageView ivMute,
      @NonNull ImageView ivSex, @NonNull ImageView ivStop, @NonNull LinearLayout llIncome,
      @NonNull FrameLayout maskView, @NonNull ProgressBar pbTime,
      @NonNull RecyclerView recyclerView, @NonNull SVGAImageView svgaImage,
      @NonNull TextView tvAnswerInteraction, @NonNull TextView tvAnswerTitle,
      @NonNull TextView tvAge, @NonNull TextView tvCity, @NonNull TextView tvIncome,
      @NonNull TextView tvNickname, @NonNull TextView tvTips, @NonNull TextView tvVoiceTime,
      @NonNull View viewGift, @NonNull View viewHandsFree, @NonNull View viewMute) {
    this.root = root;
    this.includeHeadOther = includeHeadOther;
    this.includeHeadSelf = includeHeadSelf;
    this.ivBack = ivBack;
    this.ivDoubt = ivDoubt;
    this.ivHandsFree = ivHandsFree;
    this.ivHead = ivHead;
    this.ivMute = ivMute;
    this.ivSex = ivSex;
    this.ivStop = ivStop;
    this.llIncome = llIncome;
    this.maskView = maskView;
    this.pbTime = pbTime;
    this.recyclerView = recyclerView;
    this.svgaImage = svgaImage;
    this.tvAnswerInteraction = tvAnswerInteraction;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvIncome = tvIncome;
    this.tvNickname = tvNickname;
    this.tvTips = tvTips;
    this.tvVoiceTime = tvVoiceTime;
    this.viewGift = viewGift;
    this.viewHandsFree = viewHandsFree;
    this.viewMute = viewMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVoiceCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only contributes layout params; the root is added to it afterwards when
   * attachToParent is true, which requires the parent to be non-null.
   */
  @NonNull
  public static IncludeVoiceCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_voice_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because findViewById is generic, each assignment casts the found view to the local's type, so
   * a view of another class under the right id throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public static IncludeVoiceCallingBinding bind(@NonNull View rootView) {
    // Records the id being searched; after a break it identifies the view that was absent.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so these ids may sit at any depth,
      // not just among direct children.
      id = R.id.include_head_other;
      View includeHeadOther = rootView.findViewById(id);
      if (includeHeadOther == null) {
        break missingId;
      }

      id = R.id.include_head_self;
      View includeHeadSelf = rootView.findViewById(id);
      if (includeHeadSelf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_doubt;
      ImageView ivDoubt = rootView.findViewById(id);
      if (ivDoubt == null) {
        break missingId;
      }

      id = R.id.iv_hands_free;
      ImageView ivHandsFree = rootView.findViewById(id);
      if (ivHandsFree == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = rootView.findViewById(id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.maskView;
      FrameLayout maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = rootView.findViewById(id);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tvAnswerInteraction;
      TextView tvAnswerInteraction = rootView.findViewById(id);
      if (tvAnswerInteraction == null) {
        break missingId;
      }

      id = R.id.tvAnswerTitle;
      TextView tvAnswerTitle = rootView.findViewById(id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.view_gift;
      View viewGift = rootView.findViewById(id);
      if (viewGift == null) {
        break missingId;
      }

      id = R.id.view_hands_free;
      View viewHandsFree = rootView.findViewById(id);
      if (viewHandsFree == null) {
        break missingId;
      }

      id = R.id.view_mute;
      View viewMute = rootView.findViewById(id);
      if (viewMute == null) {
        break missingId;
      }

      // The root is cast only once all lookups have passed, so a root that is not a
      // ConstraintLayout is reported as ClassCastException.
      return new IncludeVoiceCallingBinding((ConstraintLayout) rootView, includeHeadOther, includeHeadSelf,
          ivBack, ivDoubt, ivHandsFree, ivHead, ivMute, ivSex, ivStop,
          llIncome, maskView, pbTime, recyclerView, svgaImage,
          tvAnswerInteraction, tvAnswerTitle, tvAge, tvCity, tvIncome,
          tvNickname, tvTips, tvVoiceTime, viewGift, viewHandsFree, viewMute);
    }
    // Example: if everything up to pb_time exists but recyclerView does not, id is
    // R.id.recyclerView here and the message ends with that entry name; svgaImage and the later
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
