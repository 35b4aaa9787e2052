/*
 * Binds the views of the activity_detection layout to typed fields, so callers reach the camera
 * preview, blur, aura, outline, step, countdown and tip views without repeated lookups. The
 * inflate methods inflate the layout and pass its root to bind. bind resolves every view by id and
 * either builds the binding or throws. The nested toolbar include is exposed as its own
 * IncludeToolbarBinding rather than as a plain view.
 */
package com.norvadex.living_person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.netease.nis.alivedetected.NISCameraPreview;
import com.norvadex.living_person.R;
import com.norvadex.living_person.view.FaceAuraColorView;
import com.norvadex.needou.commonres.databinding.IncludeToolbarBinding;
import com.sfyc.ctpv.CountTimeProgressView;

public final class ActivityDetectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final FrameLayout cameraFrameLayout;

  /**
   * Holds a binding of the included toolbar layout, so the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final IncludeToolbarBinding clTitle;

  @NonNull
  public final FaceAuraColorView detectAura;

  @NonNull
  public final ImageView faceOutline;

  @NonNull
  public final ImageView gifAction;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final CountTimeProgressView pvCountTime;

  @NonNull
  public final NISCameraPreview surfaceView;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RelativeLayout viewTipBackground;

  public ActivityDetectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull FrameLayout cameraFrameLayout,
      @NonNull IncludeToolbarBinding clTitle, @NonNull FaceAuraColorView detectAura,
      @NonNull ImageView faceOutline, @NonNull ImageView gifAction, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llStep, @NonNull CountTimeProgressView pvCountTime,
      @NonNull NISCameraPreview surfaceView, @NonNull TextView tvErrorTip, @NonNull TextView tvTip,
      @NonNull RelativeLayout viewTipBackground) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.cameraFrameLayout = cameraFrameLayout;
    this.clTitle = clTitle;
    this.detectAura = detectAura;
    this.faceOutline = faceOutline;
    this.gifAction = gifAction;
    this.ivVoice = ivVoice;
    this.llStep = llStep;
    this.pvCountTime = pvCountTime;
    this.surfaceView = surfaceView;
    this.tvErrorTip = tvErrorTip;
    this.tvTip = tvTip;
    this.viewTipBackground = viewTipBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, because inflating attached would return the
    // parent instead of the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; id still
    // holds the id just tried, so the code after the block can name it.
    missingId: {
      id = R.id.blur_view;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cameraFrameLayout;
      FrameLayout cameraFrameLayout = rootView.findViewById(id);
      if (cameraFrameLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      View clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }
      // The include's root is wrapped by the toolbar binding's own bind before the remaining
      // lookups continue.
      IncludeToolbarBinding binding_clTitle = IncludeToolbarBinding.bind(clTitle);

      id = R.id.detect_aura;
      FaceAuraColorView detectAura = rootView.findViewById(id);
      if (detectAura == null) {
        break missingId;
      }

      id = R.id.face_outline;
      ImageView faceOutline = rootView.findViewById(id);
      if (faceOutline == null) {
        break missingId;
      }

      id = R.id.gif_action;
      ImageView gifAction = rootView.findViewById(id);
      if (gifAction == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout llStep = rootView.findViewById(id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.pv_count_time;
      CountTimeProgressView pvCountTime = rootView.findViewById(id);
      if (pvCountTime == null) {
        break missingId;
      }

      id = R.id.surface_view;
      NISCameraPreview surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_tip_background;
      RelativeLayout viewTipBackground = rootView.findViewById(id);
      if (viewTipBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDetectionBinding((RelativeLayout) rootView, blurView, cameraFrameLayout,
          binding_clTitle, detectAura, faceOutline, gifAction, ivVoice, llStep, pvCountTime,
          surfaceView, tvErrorTip, tvTip, viewTipBackground);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
