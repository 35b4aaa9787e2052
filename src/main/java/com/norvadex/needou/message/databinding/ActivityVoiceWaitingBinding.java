/*
 * Binds the activity_voice_waiting layout: a LinearLayout root with eleven required children of
 * platform and library classes, including a TextSwitchView, a DanMuView and a WaveView. inflate
 * builds the tree and passes it to bind. bind looks up the children in a fixed order and builds
 * the binding only when all exist. The first missing id ends bind with a NullPointerException, and
 * getRoot returns the root.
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

import com.anbetter.danmuku.DanMuView;
import com.norvadex.needou.commonsdk.widget.TextSwitchView;
import com.norvadex.uikit.chat.layout.seat.WaveView;
import com.norvadex.needou.message.R;

public final class ActivityVoiceWaitingBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootLayout;

  /**
   * If the layout declares a class other than TextSwitchView (or a subclass) under autoTextView,
   * the assignment fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final TextSwitchView autoTextView;

  @NonNull
  public final DanMuView danmakuBroadcast;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMusic;

  /**
   * llWait is a nested LinearLayout child, separate from the root LinearLayout held in rootLayout.
   */
  @NonNull
  public final LinearLayout llWait;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceTips;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final WaveView waveView;

  /**
   * There are twelve parameters, with three ImageViews and four TextViews in runs. Swaps within a
   * run compile, so bind's argument order is the only guard.
   */
  public ActivityVoiceWaitingBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextSwitchView autoTextView, @NonNull DanMuView danmakuBroadcast,
      @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull ImageView ivMusic,
      @NonNull LinearLayout llWait, @NonNull TextView tvExplanation, @NonNull TextView tvTitle,
      @NonNull TextView tvVoiceTips, @NonNull TextView tvWait, @NonNull WaveView waveView) {
    this.rootLayout = rootLayout;
    this.autoTextView = autoTextView;
    this.danmakuBroadcast = danmakuBroadcast;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivMusic = ivMusic;
    this.llWait = llWait;
    this.tvExplanation = tvExplanation;
    this.tvTitle = tvTitle;
    this.tvVoiceTips = tvVoiceTips;
    this.tvWait = tvWait;
    this.waveView = waveView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes do not become LayoutParams, and the
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceWaitingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null rootView throws here at the first lookup, before any missing-view message is built.
      id = R.id.autoTextView;
      TextSwitchView autoTextView = rootView.findViewById(id);
      if (autoTextView == null) {
        break missingId;
      }

      // The id is danmaku_broadcast while the field is danmakuBroadcast; search the layout by the
      // id.
      id = R.id.danmaku_broadcast;
      DanMuView danmakuBroadcast = rootView.findViewById(id);
      if (danmakuBroadcast == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ll_wait;
      LinearLayout llWait = rootView.findViewById(id);
      if (llWait == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = rootView.findViewById(id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_tips;
      TextView tvVoiceTips = rootView.findViewById(id);
      if (tvVoiceTips == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.waveView;
      // Checked last, so a layout missing both waveView and an earlier view reports the earlier
      // one.
      WaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      return new ActivityVoiceWaitingBinding((LinearLayout) rootView, autoTextView, danmakuBroadcast, ivBack,
          ivHead, ivMusic, llWait, tvExplanation, tvTitle, tvVoiceTips, tvWait,
          waveView);
    }
    // Example: with autoTextView and danmaku_broadcast present but iv_back absent, id is
    // R.id.iv_back, and the eight later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
