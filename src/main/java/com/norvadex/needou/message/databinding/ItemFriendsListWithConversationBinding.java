/*
 * Binds the item_friends_list_with_conversation layout, a ConstraintLayout, to typed fields for
 * its text views, image views, one View and three widgets of project or library types. inflate
 * builds the tree detached and calls bind, which looks up every id in declaration order and
 * throws, naming the first one absent. Because the fields are typed, the layout must declare
 * exactly these classes under these ids, or bind fails with ClassCastException instead.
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

import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.message.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public final class ItemFriendsListWithConversationBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  /**
   * Declared as UnreadCountTextView, so the view under conversation_unread must be that class; a
   * plain TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * An SVGAImageView looked up by the camelCase id ivAvatarFrame, while neighbours such as
   * iv_from_icon use snake_case; bind uses each id exactly as declared, so renaming one in the
   * layout means renaming it here too.
   */
  @NonNull
  public final SVGAImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivFromIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGenderOld;

  @NonNull
  public final TextView tvNewUserTab;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvIntimate;

  /**
   * Held as a plain View, so any view class works for v_online.
   */
  @NonNull
  public final View vOnline;

  /**
   * Typed as AudioWaveView from the shared widget package, so the layout must use that class for
   * waveView.
   */
  @NonNull
  public final AudioWaveView waveView;

  /**
   * Parameter order matches the order in which bind finds the views; the many adjacent TextView
   * and ImageView parameters mean a swapped pair still compiles, so keep both lists in step.
   */
  public ItemFriendsListWithConversationBinding(@NonNull ConstraintLayout root,
      @NonNull TextView conversationAtMsg, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull UnreadCountTextView conversationUnread,
      @NonNull SVGAImageView ivAvatarFrame, @NonNull ImageView ivHead,
      @NonNull ImageView ivFromIcon, @NonNull ImageView ivVip, @NonNull TextView tvAuth,
      @NonNull TextView tvFollow, @NonNull TextView tvGenderOld, @NonNull TextView tvNewUserTab,
      @NonNull TextView tvNickname, @NonNull TextView tvIntimate, @NonNull View vOnline,
      @NonNull AudioWaveView waveView) {
    this.root = root;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationUnread = conversationUnread;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivHead = ivHead;
    this.ivFromIcon = ivFromIcon;
    this.ivVip = ivVip;
    this.tvAuth = tvAuth;
    this.tvFollow = tvFollow;
    this.tvGenderOld = tvGenderOld;
    this.tvNewUserTab = tvNewUserTab;
    this.tvNickname = tvNickname;
    this.tvIntimate = tvIntimate;
    this.vOnline = vOnline;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFriendsListWithConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; the root is added to it
   * afterwards when asked, which requires a non-null parent.
   */
  @NonNull
  public static ItemFriendsListWithConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friends_list_with_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if conversation_at_msg through ivHead all exist but iv_from_icon does not, id holds
   * R.id.iv_from_icon at the break, the message names it, and iv_vip and the later ids are never
   * searched.
   */
  @NonNull
  public static ItemFriendsListWithConversationBinding bind(@NonNull View rootView) {
    // Tracks the id under search, so that after any break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.conversation_at_msg;
      TextView conversationAtMsg = rootView.findViewById(id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = rootView.findViewById(id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      SVGAImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_from_icon;
      ImageView ivFromIcon = rootView.findViewById(id);
      if (ivFromIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvGenderOld;
      TextView tvGenderOld = rootView.findViewById(id);
      if (tvGenderOld == null) {
        break missingId;
      }

      id = R.id.tvNewUserTab;
      TextView tvNewUserTab = rootView.findViewById(id);
      if (tvNewUserTab == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_intimate;
      TextView tvIntimate = rootView.findViewById(id);
      if (tvIntimate == null) {
        break missingId;
      }

      id = R.id.v_online;
      View vOnline = rootView.findViewById(id);
      if (vOnline == null) {
        break missingId;
      }

      id = R.id.waveView;
      AudioWaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has passed, so a wrong root
      // type is reported as ClassCastException, not as a missing id.
      return new ItemFriendsListWithConversationBinding((ConstraintLayout) rootView, conversationAtMsg, conversationLastMsg,
          conversationTime, conversationUnread, ivAvatarFrame, ivHead,
          ivFromIcon, ivVip, tvAuth, tvFollow, tvGenderOld, tvNewUserTab,
          tvNickname, tvIntimate, vOnline, waveView);
    }
    // getResourceName turns the numeric id into readable package:type/entry text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
