/*
 * Binds the chat_float_airdropt layout: a FrameLayout root holding an SVGAImageView, an ImageView
 * and three TextViews. inflate builds the tree and calls bind. bind needs all five children and
 * throws a NullPointerException naming the first missing id. getRoot returns the FrameLayout.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ChatFloatAirdroptBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootLayout;

  /**
   * SVGAImageView comes from the SVGA player library. A layout that puts a plain ImageView under
   * airdropSvgaImage fails this binding with ClassCastException.
   */
  @NonNull
  public final SVGAImageView airdropSvgaImage;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final TextView tvAirdropCount;

  @NonNull
  public final TextView tvAirdropTime;

  @NonNull
  public final TextView tvRedPacketName;

  /**
   * The three TextView parameters can be swapped without a compile error, so bind's argument order
   * must stay aligned with this list.
   */
  public ChatFloatAirdroptBinding(@NonNull FrameLayout rootLayout,
      @NonNull SVGAImageView airdropSvgaImage, @NonNull ImageView ivRedPacket,
      @NonNull TextView tvAirdropCount, @NonNull TextView tvAirdropTime,
      @NonNull TextView tvRedPacketName) {
    this.rootLayout = rootLayout;
    this.airdropSvgaImage = airdropSvgaImage;
    this.ivRedPacket = ivRedPacket;
    this.tvAirdropCount = tvAirdropCount;
    this.tvAirdropTime = tvAirdropTime;
    this.tvRedPacketName = tvRedPacketName;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatFloatAirdroptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFloatAirdroptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_float_airdropt, parent, false);
    // The root joins parent before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFloatAirdroptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airdropSvgaImage;
      SVGAImageView airdropSvgaImage = rootView.findViewById(id);
      if (airdropSvgaImage == null) {
        break missingId;
      }

      // Id styles are mixed: iv_red_packet is snake_case while airdropSvgaImage is camelCase, and
      // the field names do not show this.
      id = R.id.iv_red_packet;
      ImageView ivRedPacket = rootView.findViewById(id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.tvAirdropCount;
      TextView tvAirdropCount = rootView.findViewById(id);
      if (tvAirdropCount == null) {
        break missingId;
      }

      id = R.id.tvAirdropTime;
      TextView tvAirdropTime = rootView.findViewById(id);
      if (tvAirdropTime == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_name;
      TextView tvRedPacketName = rootView.findViewById(id);
      if (tvRedPacketName == null) {
        break missingId;
      }

      return new ChatFloatAirdroptBinding((FrameLayout) rootView, airdropSvgaImage, ivRedPacket,
          tvAirdropCount, tvAirdropTime, tvRedPacketName);
    }
    // Example: if tvAirdropTime is missing, three lookups pass and id is R.id.tvAirdropTime;
    // tv_red_packet_name is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
