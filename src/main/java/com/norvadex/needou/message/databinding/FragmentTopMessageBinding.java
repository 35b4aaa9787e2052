/*
 * Gives typed access to the views of the fragment_top_message layout, so callers need no lookups
 * of their own. Both inflate overloads end in bind, which looks up each required id under the root
 * in a fixed order and passes the results to the constructor, so a binding exists only when all of
 * those views were found. The two include ids are not stored as plain views; they are wrapped by
 * IncludeFloatSystemMessageBinding.bind and IncludeFloatTipsBinding.bind, which check their inner
 * views in the same call.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.message.R;

public final class FragmentTopMessageBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy and the value getRoot returns; bind casts the incoming view to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clSystemNotification;

  @NonNull
  public final Group groupChatToggle;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSystemNotification;

  @NonNull
  public final View line;

  @NonNull
  public final QMUIViewPager messagePager;

  @NonNull
  public final SDKSlidingTabLayout messageTab;

  /**
   * Holds a binding, not a view: bind wraps the view with id rl_match_notification in
   * IncludeFloatSystemMessageBinding, so its icon and text views are reached through this field,
   * and that view must be a LinearLayout for the nested cast to succeed.
   */
  @NonNull
  public final IncludeFloatSystemMessageBinding rlMatchNotification;

  /**
   * Same arrangement for rl_notify, wrapped by IncludeFloatTipsBinding, whose own children are
   * checked when bind runs.
   */
  @NonNull
  public final IncludeFloatTipsBinding rlNotify;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final ImageView toolbarRightIcon;

  @NonNull
  public final TextView tvSystemNotificationUnread;

  @NonNull
  public final View viewSpace;

  /**
   * Stores each argument unchecked; only bind ensures the references are non-null, so a direct
   * caller must check them itself.
   */
  public FragmentTopMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clSystemNotification, @NonNull Group groupChatToggle,
      @NonNull ImageView ivChatBg, @NonNull ImageView ivClean, @NonNull ImageView ivOpen,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSystemNotification, @NonNull View line,
      @NonNull QMUIViewPager messagePager, @NonNull SDKSlidingTabLayout messageTab,
      @NonNull IncludeFloatSystemMessageBinding rlMatchNotification,
      @NonNull IncludeFloatTipsBinding rlNotify, @NonNull ToggleButton toggleButton,
      @NonNull ImageView toolbarRightIcon, @NonNull TextView tvSystemNotificationUnread,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clSystemNotification = clSystemNotification;
    this.groupChatToggle = groupChatToggle;
    this.ivChatBg = ivChatBg;
    this.ivClean = ivClean;
    this.ivOpen = ivOpen;
    this.ivSetting = ivSetting;
    this.ivSystemNotification = ivSystemNotification;
    this.line = line;
    this.messagePager = messagePager;
    this.messageTab = messageTab;
    this.rlMatchNotification = rlMatchNotification;
    this.rlNotify = rlNotify;
    this.toggleButton = toggleButton;
    this.toolbarRightIcon = toolbarRightIcon;
    this.tvSystemNotificationUnread = tvSystemNotificationUnread;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets matching layout params; attaching is
   * left to addView, so attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentTopMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root rather than the parent, and that root is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_top_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each id in the order written and stops at the first miss. For example, if barrier
   * through iv_clean are found but iv_open is not, the break leaves id set to R.id.iv_open and the
   * exception names it; messagePager and the ids after it are never searched, so one call reports
   * at most one missing view.
   */
  @NonNull
  public static FragmentTopMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from anywhere in this block means a lookup returned null; the block otherwise exits
    // only through its return, so the code after it runs only on a miss.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_system_notification;
      ConstraintLayout clSystemNotification = rootView.findViewById(id);
      if (clSystemNotification == null) {
        break missingId;
      }

      id = R.id.group_chat_toggle;
      Group groupChatToggle = rootView.findViewById(id);
      if (groupChatToggle == null) {
        break missingId;
      }

      id = R.id.iv_chat_bg;
      ImageView ivChatBg = rootView.findViewById(id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_system_notification;
      ImageView ivSystemNotification = rootView.findViewById(id);
      if (ivSystemNotification == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.messagePager;
      QMUIViewPager messagePager = rootView.findViewById(id);
      if (messagePager == null) {
        break missingId;
      }

      id = R.id.messageTab;
      SDKSlidingTabLayout messageTab = rootView.findViewById(id);
      if (messageTab == null) {
        break missingId;
      }

      // Taken as a plain View and passed to the nested binding, whose bind searches this subtree
      // again and can throw its own missing-view exception naming an id inside it.
      id = R.id.rl_match_notification;
      View rlMatchNotification = rootView.findViewById(id);
      if (rlMatchNotification == null) {
        break missingId;
      }
      IncludeFloatSystemMessageBinding binding_rlMatchNotification = IncludeFloatSystemMessageBinding.bind(rlMatchNotification);

      id = R.id.rl_notify;
      View rlNotify = rootView.findViewById(id);
      if (rlNotify == null) {
        break missingId;
      }
      IncludeFloatTipsBinding binding_rlNotify = IncludeFloatTipsBinding.bind(rlNotify);

      id = R.id.toggle_button;
      ToggleButton toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toolbarRightIcon;
      ImageView toolbarRightIcon = rootView.findViewById(id);
      if (toolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_system_notification_unread;
      TextView tvSystemNotificationUnread = rootView.findViewById(id);
      if (tvSystemNotificationUnread == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of the wrong type shows
      // up as ClassCastException rather than as a missing-view message.
      return new FragmentTopMessageBinding((ConstraintLayout) rootView, barrier,
          clSystemNotification, groupChatToggle, ivChatBg, ivClean, ivOpen, ivSetting,
          ivSystemNotification, line, messagePager, messageTab, binding_rlMatchNotification,
          binding_rlNotify, toggleButton, toolbarRightIcon, tvSystemNotificationUnread, viewSpace);
    }
    // getResourceName turns the numeric id into a package:type/entry string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
