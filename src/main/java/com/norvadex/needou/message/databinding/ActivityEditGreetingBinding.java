/*
 * Binds activity_edit_greeting, a ConstraintLayout root with nineteen required descendants,
 * including one included layout wrapped in its own IncludeLoadingBinding. inflate builds the tree
 * and passes it to bind. bind finds each ID in order, breaking to a NullPointerException that
 * names the first missing view. Only when all lookups succeed does it build the binding, so every
 * field, the nested binding included, is set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.databinding.IncludeLoadingBinding;
import com.norvadex.needou.message.R;

public final class ActivityEditGreetingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlayIv;

  /**
   * A ConstraintLayout Barrier, stored like any other child; the library positions it from the
   * views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView carAddMore;

  /**
   * Holds a binding object for an included layout rather than a View; bind creates it from the
   * view found under R.id.inc_loading.
   */
  @NonNull
  public final IncludeLoadingBinding incLoading;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final ImageView ivImageShow;

  @NonNull
  public final LinearLayout llFastMessage;

  @NonNull
  public final LinearLayout llGreetingDesc;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * Filled from R.id.nsv, so the field name and the ID differ.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.recyclerview_call; bind's local variable is recyclerviewCall and the field is
   * recyclerViewCall, so the casing changes twice.
   */
  @NonNull
  public final RecyclerView recyclerViewCall;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvImgReview;

  @NonNull
  public final TextView tvVoiceAdd;

  @NonNull
  public final TextView tvVoiceReview;

  @NonNull
  public final TextView tvVoiceShow;

  /**
   * Nineteen children are passed by position, with several RecyclerView, LinearLayout, ImageView
   * and TextView parameters in a row, so swapping two of the same type compiles but mixes up the
   * fields. incLoading must be the wrapped binding, not the raw included View.
   */
  public ActivityEditGreetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlayIv, @NonNull Barrier barrier, @NonNull CardView carAddMore,
      @NonNull IncludeLoadingBinding incLoading, @NonNull ImageView ivHead2,
      @NonNull ImageView ivHead3, @NonNull ImageView ivImageShow,
      @NonNull LinearLayout llFastMessage, @NonNull LinearLayout llGreetingDesc,
      @NonNull LinearLayout llVoice, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewCall,
      @NonNull TextView tvHint, @NonNull TextView tvImage, @NonNull TextView tvImgReview,
      @NonNull TextView tvVoiceAdd, @NonNull TextView tvVoiceReview,
      @NonNull TextView tvVoiceShow) {
    this.rootView = rootView;
    this.audioPlayIv = audioPlayIv;
    this.barrier = barrier;
    this.carAddMore = carAddMore;
    this.incLoading = incLoading;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.ivImageShow = ivImageShow;
    this.llFastMessage = llFastMessage;
    this.llGreetingDesc = llGreetingDesc;
    this.llVoice = llVoice;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.recyclerViewCall = recyclerViewCall;
    this.tvHint = tvHint;
    this.tvImage = tvImage;
    this.tvImgReview = tvImgReview;
    this.tvVoiceAdd = tvVoiceAdd;
    this.tvVoiceReview = tvVoiceReview;
    this.tvVoiceShow = tvVoiceShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned and handed to bind whether or not it is added
    // to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_edit_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGreetingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each break exits this block to the shared error path; the return is reached only after the
    // last lookup.
    missingId: {
      id = R.id.audio_play_iv;
      ImageView audioPlayIv = rootView.findViewById(id);
      if (audioPlayIv == null) {
        break missingId;
      }

      // A Barrier is a View in the hierarchy, so findViewById finds it like any visible child.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.car_add_more;
      CardView carAddMore = rootView.findViewById(id);
      if (carAddMore == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View, because its class is whatever the included
      // file's root is; only a null result is checked here.
      id = R.id.inc_loading;
      View incLoading = rootView.findViewById(id);
      if (incLoading == null) {
        break missingId;
      }
      // The found view is passed to IncludeLoadingBinding.bind, and the returned binding, not the
      // View, is what the field stores. Any failure inside that call surfaces from that class, not
      // from this block's missing-ID message.
      IncludeLoadingBinding binding_incLoading = IncludeLoadingBinding.bind(incLoading);

      id = R.id.iv_head2;
      ImageView ivHead2 = rootView.findViewById(id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_head3;
      ImageView ivHead3 = rootView.findViewById(id);
      if (ivHead3 == null) {
        break missingId;
      }

      id = R.id.iv_image_show;
      ImageView ivImageShow = rootView.findViewById(id);
      if (ivImageShow == null) {
        break missingId;
      }

      id = R.id.ll_fast_message;
      LinearLayout llFastMessage = rootView.findViewById(id);
      if (llFastMessage == null) {
        break missingId;
      }

      id = R.id.ll_greeting_desc;
      LinearLayout llGreetingDesc = rootView.findViewById(id);
      if (llGreetingDesc == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = rootView.findViewById(id);
      if (llVoice == null) {
        break missingId;
      }

      // The lookup uses R.id.nsv and stores the result in scrollView; a layout that renames nsv
      // breaks here.
      id = R.id.nsv;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Two RecyclerViews come from different IDs, recyclerView and recyclerview_call, so each
      // field refers to its own list.
      id = R.id.recyclerview_call;
      RecyclerView recyclerviewCall = rootView.findViewById(id);
      if (recyclerviewCall == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_img_review;
      TextView tvImgReview = rootView.findViewById(id);
      if (tvImgReview == null) {
        break missingId;
      }

      id = R.id.tv_voice_add;
      TextView tvVoiceAdd = rootView.findViewById(id);
      if (tvVoiceAdd == null) {
        break missingId;
      }

      id = R.id.tv_voice_review;
      TextView tvVoiceReview = rootView.findViewById(id);
      if (tvVoiceReview == null) {
        break missingId;
      }

      id = R.id.tv_voice_show;
      TextView tvVoiceShow = rootView.findViewById(id);
      if (tvVoiceShow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child and the nested binding
      // exist; binding_incLoading fills the incLoading slot.
      return new ActivityEditGreetingBinding((ConstraintLayout) rootView, audioPlayIv, barrier,
          carAddMore, binding_incLoading, ivHead2, ivHead3, ivImageShow, llFastMessage,
          llGreetingDesc, llVoice, scrollView, recyclerView, recyclerviewCall, tvHint, tvImage,
          tvImgReview, tvVoiceAdd, tvVoiceReview, tvVoiceShow);
    }
    // For a missing ll_voice, for example, the message would end in id/ll_voice, because
    // getResourceName returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
