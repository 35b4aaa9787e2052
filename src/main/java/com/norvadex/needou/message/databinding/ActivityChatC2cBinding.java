/*
 * Binds the activity_chat_c2c layout, a ConstraintLayout root, and exposes 44 of its descendant
 * views through final fields typed as platform, AndroidX, chat-kit, banner and SVGA player
 * classes. inflate builds the hierarchy detached, adds it to a parent if asked, and passes it to
 * bind. bind looks the views up one at a time in a fixed order and stops at the first ID that
 * returns null, throwing a NullPointerException that names it. Only when every lookup succeeds
 * does it call the constructor, so a returned binding never holds a null field.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.AudioRecordConvertView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.youth.banner.Banner;

public final class ActivityChatC2cBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns exactly this object.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ChatLayout chatLayout;

  /**
   * Filled from R.id.fl_vap_contain and typed as SurfaceView, so the layout entry with that ID
   * must be a SurfaceView or a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final SurfaceView flVapContain;

  @NonNull
  public final FrameLayout fragmentContainerIntimacy;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout Group is found by ID like any other view; the library uses it to set the
   * visibility of the views it references.
   */
  @NonNull
  public final Group groupBanner;

  @NonNull
  public final Group groupFloatTask;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIntimation;

  @NonNull
  public final ImageView ivMsgRedbag;

  @NonNull
  public final ConstraintLayout layoutC2CTitle;

  @NonNull
  public final LinearLayout layoutFloatNotice;

  @NonNull
  public final LinearLayout llJubao;

  @NonNull
  public final ProgressBar progressBarTask;

  /**
   * Resolved from R.id.recordAudioView as the project's AudioRecordConvertView, so the layout must
   * declare that class or a subclass under this ID.
   */
  @NonNull
  public final AudioRecordConvertView recordAudioView;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final SVGAImageView svgaImageTask;

  @NonNull
  public final SVGAImageView svgaIv;

  @NonNull
  public final SVGAImageView svgaToutiao;

  /**
   * Filled from R.id.svga_home_page; five fields here hold SVGAImageView instances, each from its
   * own ID.
   */
  @NonNull
  public final SVGAImageView svgaHomePage;

  /**
   * This is the AndroidX appcompat Toolbar chosen by the import, not android.widget.Toolbar, and
   * the lookup casts to that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final ImageView toolbarLeftAvatarFrame;

  @NonNull
  public final ImageView toolbarLeftIcon;

  @NonNull
  public final ImageView toolbarLove;

  @NonNull
  public final ImageView toolbarRightAvatarFrame;

  @NonNull
  public final ImageView toolbarRightIcon;

  /**
   * Typed as the chat kit's UnreadCountTextView, so callers get that class's own methods without a
   * cast.
   */
  @NonNull
  public final UnreadCountTextView toolbarUnreadView;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvNoticeMessage;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvOpenNotice;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvVoicePartyTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloseJubao;

  @NonNull
  public final TextView tvJubao;

  @NonNull
  public final TextView tvMsgRedbag;

  @NonNull
  public final TextView tvReport;

  /**
   * Declared as a plain View, so any view class under R.id.v_online satisfies the lookup;
   * viewStatus below works the same way.
   */
  @NonNull
  public final View vOnline;

  @NonNull
  public final View viewStatus;

  public ActivityChatC2cBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ChatLayout chatLayout, @NonNull SurfaceView flVapContain,
      @NonNull FrameLayout fragmentContainerIntimacy, @NonNull FrameLayout frameLayout,
      @NonNull Group groupBanner, @NonNull Group groupFloatTask, @NonNull ImageView ivBannerClose,
      @NonNull ImageView ivClose, @NonNull ImageView ivBg, @NonNull ImageView ivIntimation,
      @NonNull ImageView ivMsgRedbag, @NonNull ConstraintLayout layoutC2CTitle,
      @NonNull LinearLayout layoutFloatNotice, @NonNull LinearLayout llJubao,
      @NonNull ProgressBar progressBarTask, @NonNull AudioRecordConvertView recordAudioView,
      @NonNull SVGAImageView svgaImage, @NonNull SVGAImageView svgaImageTask,
      @NonNull SVGAImageView svgaIv, @NonNull SVGAImageView svgaToutiao,
      @NonNull SVGAImageView svgaHomePage, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarImage, @NonNull ImageView toolbarLeftAvatarFrame,
      @NonNull ImageView toolbarLeftIcon, @NonNull ImageView toolbarLove,
      @NonNull ImageView toolbarRightAvatarFrame, @NonNull ImageView toolbarRightIcon,
      @NonNull UnreadCountTextView toolbarUnreadView, @NonNull TextView tvIntimacy,
      @NonNull TextView tvNoticeMessage, @NonNull TextView tvNoticeTitle,
      @NonNull TextView tvOpenNotice, @NonNull TextView tvService, @NonNull TextView tvTaskTips,
      @NonNull TextView tvVoicePartyTips, @NonNull TextView tvCancel,
      @NonNull TextView tvCloseJubao, @NonNull TextView tvJubao, @NonNull TextView tvMsgRedbag,
      @NonNull TextView tvReport, @NonNull View vOnline, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.banner = banner;
    this.chatLayout = chatLayout;
    this.flVapContain = flVapContain;
    this.fragmentContainerIntimacy = fragmentContainerIntimacy;
    this.frameLayout = frameLayout;
    this.groupBanner = groupBanner;
    this.groupFloatTask = groupFloatTask;
    this.ivBannerClose = ivBannerClose;
    this.ivClose = ivClose;
    this.ivBg = ivBg;
    this.ivIntimation = ivIntimation;
    this.ivMsgRedbag = ivMsgRedbag;
    this.layoutC2CTitle = layoutC2CTitle;
    this.layoutFloatNotice = layoutFloatNotice;
    this.llJubao = llJubao;
    this.progressBarTask = progressBarTask;
    this.recordAudioView = recordAudioView;
    this.svgaImage = svgaImage;
    this.svgaImageTask = svgaImageTask;
    this.svgaIv = svgaIv;
    this.svgaToutiao = svgaToutiao;
    this.svgaHomePage = svgaHomePage;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarLeftAvatarFrame = toolbarLeftAvatarFrame;
    this.toolbarLeftIcon = toolbarLeftIcon;
    this.toolbarLove = toolbarLove;
    this.toolbarRightAvatarFrame = toolbarRightAvatarFrame;
    this.toolbarRightIcon = toolbarRightIcon;
    this.toolbarUnreadView = toolbarUnreadView;
    this.tvIntimacy = tvIntimacy;
    this.tvNoticeMessage = tvNoticeMessage;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvOpenNotice = tvOpenNotice;
    this.tvService = tvService;
    this.tvTaskTips = tvTaskTips;
    this.tvVoicePartyTips = tvVoicePartyTips;
    this.tvCancel = tvCancel;
    this.tvCloseJubao = tvCloseJubao;
    this.tvJubao = tvJubao;
    this.tvMsgRedbag = tvMsgRedbag;
    this.tvReport = tvReport;
    this.vOnline = vOnline;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatC2cBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes are not applied and the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatC2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is never asked to attach, so its return value is always the new root; when
    // attachToParent is true the root is added to the parent explicitly instead.
    View root = inflater.inflate(R.layout.activity_chat_c2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatC2cBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, which is what the error path reports.
    int id;
    // The labeled block acts as a single exit for all 44 null checks: any break skips the return
    // and lands on the exception.
    missingId: {
      id = R.id.banner;
      // findViewById is generic, so its result is cast to Banner at this assignment; a view of
      // another class under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      ChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      // The ID's spelling differs from the field's: fl_vap_contain is stored in flVapContain. The
      // same snake_case-to-camelCase mapping applies to iv_bg, ll_jubao, tv_cancel and the other
      // underscored IDs below.
      id = R.id.fl_vap_contain;
      SurfaceView flVapContain = rootView.findViewById(id);
      if (flVapContain == null) {
        break missingId;
      }

      id = R.id.fragment_container_intimacy;
      FrameLayout fragmentContainerIntimacy = rootView.findViewById(id);
      if (fragmentContainerIntimacy == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.groupBanner;
      Group groupBanner = rootView.findViewById(id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.groupFloatTask;
      Group groupFloatTask = rootView.findViewById(id);
      if (groupFloatTask == null) {
        break missingId;
      }

      id = R.id.ivBannerClose;
      ImageView ivBannerClose = rootView.findViewById(id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_intimation;
      ImageView ivIntimation = rootView.findViewById(id);
      if (ivIntimation == null) {
        break missingId;
      }

      id = R.id.iv_msg_redbag;
      ImageView ivMsgRedbag = rootView.findViewById(id);
      if (ivMsgRedbag == null) {
        break missingId;
      }

      // A nested ConstraintLayout inside the root; it is a separate object from rootView even
      // though both share a type.
      id = R.id.layoutC2CTitle;
      ConstraintLayout layoutC2CTitle = rootView.findViewById(id);
      if (layoutC2CTitle == null) {
        break missingId;
      }

      id = R.id.layoutFloatNotice;
      LinearLayout layoutFloatNotice = rootView.findViewById(id);
      if (layoutFloatNotice == null) {
        break missingId;
      }

      id = R.id.ll_jubao;
      LinearLayout llJubao = rootView.findViewById(id);
      if (llJubao == null) {
        break missingId;
      }

      id = R.id.progressBarTask;
      ProgressBar progressBarTask = rootView.findViewById(id);
      if (progressBarTask == null) {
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

      id = R.id.svgaImageTask;
      SVGAImageView svgaImageTask = rootView.findViewById(id);
      if (svgaImageTask == null) {
        break missingId;
      }

      id = R.id.svgaIv;
      SVGAImageView svgaIv = rootView.findViewById(id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.svgaToutiao;
      SVGAImageView svgaToutiao = rootView.findViewById(id);
      if (svgaToutiao == null) {
        break missingId;
      }

      id = R.id.svga_home_page;
      SVGAImageView svgaHomePage = rootView.findViewById(id);
      if (svgaHomePage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      ImageView toolbarImage = rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbarLeftAvatarFrame;
      ImageView toolbarLeftAvatarFrame = rootView.findViewById(id);
      if (toolbarLeftAvatarFrame == null) {
        break missingId;
      }

      id = R.id.toolbarLeftIcon;
      ImageView toolbarLeftIcon = rootView.findViewById(id);
      if (toolbarLeftIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLove;
      ImageView toolbarLove = rootView.findViewById(id);
      if (toolbarLove == null) {
        break missingId;
      }

      id = R.id.toolbarRightAvatarFrame;
      ImageView toolbarRightAvatarFrame = rootView.findViewById(id);
      if (toolbarRightAvatarFrame == null) {
        break missingId;
      }

      id = R.id.toolbarRightIcon;
      ImageView toolbarRightIcon = rootView.findViewById(id);
      if (toolbarRightIcon == null) {
        break missingId;
      }

      // Lookups run in the order shown, so if several IDs were missing, only the first one in this
      // sequence would appear in the exception message.
      id = R.id.toolbarUnreadView;
      UnreadCountTextView toolbarUnreadView = rootView.findViewById(id);
      if (toolbarUnreadView == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = rootView.findViewById(id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvNoticeMessage;
      TextView tvNoticeMessage = rootView.findViewById(id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenNotice;
      TextView tvOpenNotice = rootView.findViewById(id);
      if (tvOpenNotice == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvTaskTips;
      TextView tvTaskTips = rootView.findViewById(id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tvVoicePartyTips;
      TextView tvVoicePartyTips = rootView.findViewById(id);
      if (tvVoicePartyTips == null) {
        break missingId;
      }

      // tv_cancel, tv_close_jubao, tv_jubao, tv_msg_redbag and tv_report follow the camelCase
      // TextView IDs above; their order here matches the constructor's parameters.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_close_jubao;
      TextView tvCloseJubao = rootView.findViewById(id);
      if (tvCloseJubao == null) {
        break missingId;
      }

      id = R.id.tv_jubao;
      TextView tvJubao = rootView.findViewById(id);
      if (tvJubao == null) {
        break missingId;
      }

      id = R.id.tv_msg_redbag;
      TextView tvMsgRedbag = rootView.findViewById(id);
      if (tvMsgRedbag == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.v_online;
      View vOnline = rootView.findViewById(id);
      if (vOnline == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all 44 lookups have returned non-null. The root cast happens last, so a
      // root of the wrong type surfaces only after every child has been found.
      return new ActivityChatC2cBinding((ConstraintLayout) rootView, banner, chatLayout, flVapContain,
          fragmentContainerIntimacy, frameLayout, groupBanner, groupFloatTask,
          ivBannerClose, ivClose, ivBg, ivIntimation, ivMsgRedbag,
          layoutC2CTitle, layoutFloatNotice, llJubao, progressBarTask,
          recordAudioView, svgaImage, svgaImageTask, svgaIv, svgaToutiao,
          svgaHomePage, toolbar, toolbarImage, toolbarLeftAvatarFrame,
          toolbarLeftIcon, toolbarLove, toolbarRightAvatarFrame,
          toolbarRightIcon, toolbarUnreadView, tvIntimacy, tvNoticeMessage,
          tvNoticeTitle, tvOpenNotice, tvService, tvTaskTips, tvVoicePartyTips,
          tvCancel, tvCloseJubao, tvJubao, tvMsgRedbag, tvReport, vOnline,
          viewStatus);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace. If tv_report were missing, the message would end in id/tv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
