/*
 * Binds the activity_user_detail layout to typed fields so callers reach its views without their
 * own lookups. A caller either inflates through one of the inflate overloads or hands an already
 * inflated root to bind. bind finds each required child by id in a fixed order and stops at the
 * first one it can't find. Four of the children are wrapped in nested binding classes, each built
 * by that class's own bind on the found view. The result only holds view references, set once in
 * the constructor.
 */
package com.norvadex.needou.user.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Every field is final, so an instance never changes which view it points to; binding a new view
 * tree means building a new instance through bind.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * The outer FrameLayout of the layout; getRoot returns it, and bind casts whatever root it is
   * given to this type.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view under R.id.banner, not from an id matching the field name.
   */
  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final Banner bannerGuardian;

  @NonNull
  public final LinearLayout flUserId;

  /**
   * A SurfaceView despite the fl prefix: bind casts the view under R.id.fl_vap_contain to
   * SurfaceView, so the layout must declare that type there or the cast throws ClassCastException.
   */
  @NonNull
  public final SurfaceView flVapContain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannerGuardianBg;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivGuardBg;

  @NonNull
  public final SVGAImageView ivGuardianAvatarFrame;

  @NonNull
  public final ImageView ivGuardianHead;

  @NonNull
  public final ImageView ivMore;

  /**
   * A nested binding rather than a view: bind finds the included root by R.id.layout_user_info and
   * passes it to LayoutUserInfoBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final LayoutUserInfoBinding layoutUserInfo;

  @NonNull
  public final LayoutUserInfoBasicBinding layoutUserInfoBasic;

  /**
   * Filled from the id layout_user_trund; the field and the id are spelled differently, so
   * searching for one won't find the other.
   */
  @NonNull
  public final LayoutUserTrendBinding layoutUserTrend;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final FrameLayout maskView;

  /**
   * Binding of the bottom bar, whose bind casts the found view to LinearLayout, keeps it as its
   * own navLayout, and throws its own missing-id NullPointerException if one of its required
   * children is absent.
   */
  @NonNull
  public final ContentDetailUserInfoBottomBinding navLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final SVGAImageView svgaIv;

  @NonNull
  public final SVGAImageView svgaIv2;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvGoldReceive;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvUserId;

  /**
   * Found under R.id.view and kept as a plain View, so no cast can fail for it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewInfoBg;

  @NonNull
  public final VoicePlayView voicePlayView;

  /**
   * Takes every view already resolved and does no lookup or null check itself, so a caller other
   * than bind must pass the right views in the right order.
   */
  public ActivityUserDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConvenientBanner convenientBanner, @NonNull Banner bannerGuardian,
      @NonNull LinearLayout flUserId, @NonNull SurfaceView flVapContain, @NonNull ImageView ivBack,
      @NonNull ImageView ivBannerGuardianBg, @NonNull ImageView ivCar, @NonNull ImageView ivGuard,
      @NonNull ImageView ivGuardBg, @NonNull SVGAImageView ivGuardianAvatarFrame,
      @NonNull ImageView ivGuardianHead, @NonNull ImageView ivMore,
      @NonNull LayoutUserInfoBinding layoutUserInfo,
      @NonNull LayoutUserInfoBasicBinding layoutUserInfoBasic,
      @NonNull LayoutUserTrendBinding layoutUserTrend, @NonNull LinearLayout linearFlag,
      @NonNull FrameLayout maskView, @NonNull ContentDetailUserInfoBottomBinding navLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull SVGAImageView svgaImage,
      @NonNull SVGAImageView svgaIv, @NonNull SVGAImageView svgaIv2, @NonNull ConstraintLayout toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvGoldReceive, @NonNull TextView tvGuard,
      @NonNull TextView tvUserId, @NonNull View view, @NonNull View viewInfoBg,
      @NonNull VoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.convenientBanner = convenientBanner;
    this.bannerGuardian = bannerGuardian;
    this.flUserId = flUserId;
    this.flVapContain = flVapContain;
    this.ivBack = ivBack;
    this.ivBannerGuardianBg = ivBannerGuardianBg;
    this.ivCar = ivCar;
    this.ivGuard = ivGuard;
    this.ivGuardBg = ivGuardBg;
    this.ivGuardianAvatarFrame = ivGuardianAvatarFrame;
    this.ivGuardianHead = ivGuardianHead;
    this.ivMore = ivMore;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoBasic = layoutUserInfoBasic;
    this.layoutUserTrend = layoutUserTrend;
    this.linearFlag = linearFlag;
    this.maskView = maskView;
    this.navLayout = navLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.svgaImage = svgaImage;
    this.svgaIv = svgaIv;
    this.svgaIv2 = svgaIv2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvGoldReceive = tvGoldReceive;
    this.tvGuard = tvGuard;
    this.tvUserId = tvUserId;
    this.view = view;
    this.viewInfoBg = viewInfoBg;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container and is never attached.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent still supplies layout params, and attaching
    // is done by hand below so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when the block is left by a break it names
    // exactly the view that was missing.
    int id;
    // The labeled block serves as an early exit: each failed lookup jumps past the return to the
    // error code after the block, and only a full pass with every view found reaches the
    // constructor call.
    missingId: {
      id = R.id.banner;
      ConvenientBanner convenientBanner = (ConvenientBanner) rootView.findViewById(id);
      if (convenientBanner == null) {
        break missingId;
      }

      id = R.id.banner_guardian;
      Banner bannerGuardian = (Banner) rootView.findViewById(id);
      if (bannerGuardian == null) {
        break missingId;
      }

      id = R.id.fl_user_id;
      LinearLayout flUserId = (LinearLayout) rootView.findViewById(id);
      if (flUserId == null) {
        break missingId;
      }

      id = R.id.fl_vap_contain;
      SurfaceView flVapContain = (SurfaceView) rootView.findViewById(id);
      if (flVapContain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_banner_guardian_bg;
      ImageView ivBannerGuardianBg = (ImageView) rootView.findViewById(id);
      if (ivBannerGuardianBg == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = (ImageView) rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = (ImageView) rootView.findViewById(id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_guard_bg;
      ImageView ivGuardBg = (ImageView) rootView.findViewById(id);
      if (ivGuardBg == null) {
        break missingId;
      }

      id = R.id.iv_guardian_avatar_frame;
      SVGAImageView ivGuardianAvatarFrame = (SVGAImageView) rootView.findViewById(id);
      if (ivGuardianAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_guardian_head;
      ImageView ivGuardianHead = (ImageView) rootView.findViewById(id);
      if (ivGuardianHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // Included layouts are found as plain View and only then wrapped, so a missing include
      // breaks out here before its nested bind runs.
      id = R.id.layout_user_info;
      View layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      LayoutUserInfoBinding binding_layoutUserInfo = LayoutUserInfoBinding.bind(layoutUserInfo);

      id = R.id.layout_user_info_basic;
      View layoutUserInfoBasic = rootView.findViewById(id);
      if (layoutUserInfoBasic == null) {
        break missingId;
      }
      LayoutUserInfoBasicBinding binding_layoutUserInfoBasic = LayoutUserInfoBasicBinding.bind(layoutUserInfoBasic);

      id = R.id.layout_user_trund;
      View layoutUserTrend = rootView.findViewById(id);
      if (layoutUserTrend == null) {
        break missingId;
      }
      LayoutUserTrendBinding binding_layoutUserTrend = LayoutUserTrendBinding.bind(layoutUserTrend);

      id = R.id.linearFlag;
      LinearLayout linearFlag = (LinearLayout) rootView.findViewById(id);
      if (linearFlag == null) {
        break missingId;
      }

      id = R.id.maskView;
      FrameLayout maskView = (FrameLayout) rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      // The bottom bar's own bind checks ten children of its own; a gap there throws from inside
      // that call, naming the child's id, not nav_layout.
      id = R.id.nav_layout;
      View navLayout = rootView.findViewById(id);
      if (navLayout == null) {
        break missingId;
      }
      ContentDetailUserInfoBottomBinding binding_navLayout = ContentDetailUserInfoBottomBinding.bind(navLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = (SVGAImageView) rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.svga_iv;
      SVGAImageView svgaIv = (SVGAImageView) rootView.findViewById(id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.svga_iv2;
      SVGAImageView svgaIv2 = (SVGAImageView) rootView.findViewById(id);
      if (svgaIv2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvGoldReceive;
      TextView tvGoldReceive = (TextView) rootView.findViewById(id);
      if (tvGoldReceive == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      TextView tvGuard = (TextView) rootView.findViewById(id);
      if (tvGuard == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_info_bg;
      View viewInfoBg = rootView.findViewById(id);
      if (viewInfoBg == null) {
        break missingId;
      }

      id = R.id.voice_play_view;
      VoicePlayView voicePlayView = (VoicePlayView) rootView.findViewById(id);
      if (voicePlayView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; the argument order
      // must match the constructor exactly, since seven ImageView, four SVGAImageView and four
      // TextView parameters share types and a swap would still compile.
      return new ActivityUserDetailBinding((FrameLayout) rootView, convenientBanner, bannerGuardian, flUserId,
          flVapContain, ivBack, ivBannerGuardianBg, ivCar, ivGuard, ivGuardBg,
          ivGuardianAvatarFrame, ivGuardianHead, ivMore, binding_layoutUserInfo,
          binding_layoutUserInfoBasic, binding_layoutUserTrend, linearFlag, maskView,
          binding_navLayout, recyclerView, refreshLayout, scrollView, svgaImage, svgaIv, svgaIv2,
          toolbar, toolbarTitle, tvGoldReceive, tvGuard, tvUserId, view, viewInfoBg, voicePlayView);
    }
    // Reached only through a break: if, say, iv_back is absent, id is R.id.iv_back,
    // getResourceName gives a name of the form package:id/iv_back, and the message reads "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
