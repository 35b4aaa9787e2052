/*
 * Binds the fragment_index layout, a CoordinatorLayout root, to 55 typed view fields. They include
 * a Banner, a CollapsingToolbarLayout, a pager with a sliding tab layout, radio groups and
 * buttons, a range seek bar, an edit text, a view flipper and many image and text views. Both
 * inflate overloads inflate the layout and then call bind. bind looks each view up by id in a
 * fixed order and throws on the first one missing. A returned binding therefore has every field
 * set, and because all fields are final, that set of views stays fixed.
 */
package com.norvadex.needou.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaygoo.widget.RangeSeekBar;
import com.norvadex.needou.commonsdk.widget.OptionView;
import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.expose.wdget.V2SuperViewFlipper;
import com.norvadex.needou.index.R;
import com.youth.banner.Banner;

public final class FragmentIndexBinding implements ViewBinding {
  /**
   * Unlike the root fields of the other bindings in this package, this one is final, so getRoot
   * always returns the view given to the constructor.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bgMatchBottom;

  @NonNull
  public final Button btGoTo;

  @NonNull
  public final ConstraintLayout cl24FirstRecharge;

  @NonNull
  public final ConstraintLayout clFreeVideo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button doSearch;

  /**
   * A Material TextInputEditText; bind only locates it and sets no text or listeners.
   */
  @NonNull
  public final TextInputEditText etFilterId;

  /**
   * indexPager and indexTab use the module's own QMUIViewPager and SDKSlidingTabLayout classes.
   * The binding only locates them and does not connect one to the other.
   */
  @NonNull
  public final QMUIViewPager indexPager;

  @NonNull
  public final SDKSlidingTabLayout indexTab;

  @NonNull
  public final ImageView iv24FirstRecharge;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarLeft;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as TextView, so the element with id ivFilter must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivFilter;

  @NonNull
  public final ImageView ivFirstRecharge;

  @NonNull
  public final ImageView ivGoldGif;

  @NonNull
  public final ImageView ivGreetingEdit;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llSearchFilter;

  @NonNull
  public final LinearLayout llTrendChatUp;

  @NonNull
  public final OptionView optionCity;

  /**
   * The radio buttons are fields separate from rgGender and rgReal. bind checks only that each id
   * exists somewhere under the root, not that a button sits inside a given group.
   */
  @NonNull
  public final RadioButton rbGenderLady;

  @NonNull
  public final RadioButton rbGenderMan;

  @NonNull
  public final RadioButton rbRealAll;

  @NonNull
  public final RadioButton rbRealAuth;

  @NonNull
  public final RecyclerView recyclerViewHead;

  @NonNull
  public final RelativeLayout relativeInvite;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RadioGroup rgReal;

  @NonNull
  public final RangeSeekBar sbRangeAge;

  /**
   * A plain LinearLayout, separate from indexTab, which holds the SDKSlidingTabLayout.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChatUp;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvNewcomerTask;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final V2SuperViewFlipper viewFlipper;

  @NonNull
  public final View viewOut;

  /**
   * The last four fields come after viewOut rather than in the alphabetical order of the rest. The
   * constructor and bind use the same order, so a new field must go in matching positions in all
   * three places.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivToAvatar;

  @NonNull
  public final TextView tvGoldCountdown;

  @NonNull
  public final TextView tvNewUserTips;

  /**
   * Arguments are positional and many share a type; for example, ivHead1, ivHead2 and ivHead3 are
   * all ImageView. Swapping two of them still compiles but binds each field to the wrong view.
   */
  public FragmentIndexBinding(@NonNull CoordinatorLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bgMatchBottom, @NonNull Button btGoTo,
      @NonNull ConstraintLayout cl24FirstRecharge, @NonNull ConstraintLayout clFreeVideo,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button doSearch,
      @NonNull TextInputEditText etFilterId, @NonNull QMUIViewPager indexPager,
      @NonNull SDKSlidingTabLayout indexTab, @NonNull ImageView iv24FirstRecharge,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarLeft,
      @NonNull ImageView ivAvatarRight, @NonNull ImageView ivBottomClose,
      @NonNull ImageView ivClose, @NonNull TextView ivFilter,
      @NonNull ImageView ivFirstRecharge, @NonNull ImageView ivGoldGif,
      @NonNull ImageView ivGreetingEdit, @NonNull ImageView ivHead1, @NonNull ImageView ivHead2,
      @NonNull ImageView ivHead3, @NonNull ImageView ivRecharge, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llSearchFilter,
      @NonNull LinearLayout llTrendChatUp, @NonNull OptionView optionCity,
      @NonNull RadioButton rbGenderLady, @NonNull RadioButton rbGenderMan,
      @NonNull RadioButton rbRealAll, @NonNull RadioButton rbRealAuth,
      @NonNull RecyclerView recyclerViewHead, @NonNull RelativeLayout relativeInvite,
      @NonNull RadioGroup rgGender, @NonNull RadioGroup rgReal, @NonNull RangeSeekBar sbRangeAge,
      @NonNull LinearLayout tabLayout, @NonNull TextView tvAge, @NonNull TextView tvChatUp,
      @NonNull TextView tvConfirm, @NonNull TextView tvCountTime, @NonNull TextView tvCountdown,
      @NonNull TextView tvGold, @NonNull TextView tvNewcomerTask, @NonNull TextView tvSearch,
      @NonNull TextView tvTips, @NonNull TextView tvUserName,
      @NonNull V2SuperViewFlipper viewFlipper, @NonNull View viewOut, @NonNull Button btnConfirm, @NonNull ImageView ivToAvatar, @NonNull TextView tvGoldCountdown, @NonNull TextView tvNewUserTips) {
    // The constructor assigns without checks. Non-null fields rely on bind, which reaches this
    // call only after every lookup has returned a view.
    this.rootView = rootView;
    this.banner = banner;
    this.bgMatchBottom = bgMatchBottom;
    this.btGoTo = btGoTo;
    this.cl24FirstRecharge = cl24FirstRecharge;
    this.clFreeVideo = clFreeVideo;
    this.collapsingToolbar = collapsingToolbar;
    this.doSearch = doSearch;
    this.etFilterId = etFilterId;
    this.indexPager = indexPager;
    this.indexTab = indexTab;
    this.iv24FirstRecharge = iv24FirstRecharge;
    this.ivAvatar = ivAvatar;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivAvatarRight = ivAvatarRight;
    this.ivBottomClose = ivBottomClose;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivFirstRecharge = ivFirstRecharge;
    this.ivGoldGif = ivGoldGif;
    this.ivGreetingEdit = ivGreetingEdit;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.ivRecharge = ivRecharge;
    this.ivSearch = ivSearch;
    this.llImage = llImage;
    this.llSearchFilter = llSearchFilter;
    this.llTrendChatUp = llTrendChatUp;
    this.optionCity = optionCity;
    this.rbGenderLady = rbGenderLady;
    this.rbGenderMan = rbGenderMan;
    this.rbRealAll = rbRealAll;
    this.rbRealAuth = rbRealAuth;
    this.recyclerViewHead = recyclerViewHead;
    this.relativeInvite = relativeInvite;
    this.rgGender = rgGender;
    this.rgReal = rgReal;
    this.sbRangeAge = sbRangeAge;
    this.tabLayout = tabLayout;
    this.tvAge = tvAge;
    this.tvChatUp = tvChatUp;
    this.tvConfirm = tvConfirm;
    this.tvCountTime = tvCountTime;
    this.tvCountdown = tvCountdown;
    this.tvGold = tvGold;
    this.tvNewcomerTask = tvNewcomerTask;
    this.tvSearch = tvSearch;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
    this.viewFlipper = viewFlipper;
    this.viewOut = viewOut;
    this.btnConfirm = btnConfirm;
    this.ivToAvatar = ivToAvatar;
    this.tvGoldCountdown = tvGoldCountdown;
    this.tvNewUserTips = tvNewUserTips;
  }

  /**
   * The return type narrows ViewBinding's View to CoordinatorLayout, so callers need no cast to
   * use coordinator-specific methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the root. The root's layout_
   * attributes take effect only once a container assigns params when the root is added.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply LayoutParams for the
    // root without adding it. The addView below attaches the root only when asked. attachToParent
    // true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById walks the tree under rootView, so one bind performs 55 searches. The
   * returned object keeps the results so those searches need not be repeated.
   */
  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block early; id then holds the id that was not found.
    int id;
    missingId: {
      // banner is checked first, so if it and later views are all absent, the exception names
      // banner. The report always names the earliest missing view in this order.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bg_match_bottom;
      ImageView bgMatchBottom = rootView.findViewById(id);
      if (bgMatchBottom == null) {
        break missingId;
      }

      id = R.id.btGoTo;
      Button btGoTo = rootView.findViewById(id);
      if (btGoTo == null) {
        break missingId;
      }

      id = R.id.cl_24_first_recharge;
      ConstraintLayout cl24FirstRecharge = rootView.findViewById(id);
      if (cl24FirstRecharge == null) {
        break missingId;
      }

      id = R.id.cl_free_video;
      ConstraintLayout clFreeVideo = rootView.findViewById(id);
      if (clFreeVideo == null) {
        break missingId;
      }

      // The variable's type drives the generic findViewById. An element with this id that is not a
      // CollapsingToolbarLayout throws ClassCastException at this assignment instead of taking the
      // missing-id path.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.doSearch;
      Button doSearch = rootView.findViewById(id);
      if (doSearch == null) {
        break missingId;
      }

      id = R.id.etFilterId;
      TextInputEditText etFilterId = rootView.findViewById(id);
      if (etFilterId == null) {
        break missingId;
      }

      id = R.id.indexPager;
      QMUIViewPager indexPager = rootView.findViewById(id);
      if (indexPager == null) {
        break missingId;
      }

      id = R.id.indexTab;
      SDKSlidingTabLayout indexTab = rootView.findViewById(id);
      if (indexTab == null) {
        break missingId;
      }

      id = R.id.iv_24_first_recharge;
      ImageView iv24FirstRecharge = rootView.findViewById(id);
      if (iv24FirstRecharge == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarLeft;
      ImageView ivAvatarLeft = rootView.findViewById(id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ivAvatarRight;
      ImageView ivAvatarRight = rootView.findViewById(id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.ivBottomClose;
      ImageView ivBottomClose = rootView.findViewById(id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // A view that exists here but is not a TextView ends bind with ClassCastException, not with
      // the NullPointerException below.
      id = R.id.ivFilter;
      TextView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_first_recharge;
      ImageView ivFirstRecharge = rootView.findViewById(id);
      if (ivFirstRecharge == null) {
        break missingId;
      }

      id = R.id.ivGoldGif;
      ImageView ivGoldGif = rootView.findViewById(id);
      if (ivGoldGif == null) {
        break missingId;
      }

      id = R.id.ivGreetingEdit;
      ImageView ivGreetingEdit = rootView.findViewById(id);
      if (ivGreetingEdit == null) {
        break missingId;
      }

      // The three head images are looked up one by one with separate ids, so a layout with only
      // iv_head1 and iv_head2 fails at iv_head3.
      id = R.id.iv_head1;
      ImageView ivHead1 = rootView.findViewById(id);
      if (ivHead1 == null) {
        break missingId;
      }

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

      id = R.id.iv_recharge;
      ImageView ivRecharge = rootView.findViewById(id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.llSearchFilter;
      LinearLayout llSearchFilter = rootView.findViewById(id);
      if (llSearchFilter == null) {
        break missingId;
      }

      id = R.id.llTrendChatUp;
      LinearLayout llTrendChatUp = rootView.findViewById(id);
      if (llTrendChatUp == null) {
        break missingId;
      }

      // OptionView comes from the common SDK widget package, so the element with this id must be
      // that class or a subclass.
      id = R.id.optionCity;
      OptionView optionCity = rootView.findViewById(id);
      if (optionCity == null) {
        break missingId;
      }

      // The radio buttons are looked up before their groups at rg_gender and rg_real. A layout
      // missing both rb_gender_lady and rg_gender is therefore reported as rb_gender_lady.
      id = R.id.rb_gender_lady;
      RadioButton rbGenderLady = rootView.findViewById(id);
      if (rbGenderLady == null) {
        break missingId;
      }

      id = R.id.rb_gender_man;
      RadioButton rbGenderMan = rootView.findViewById(id);
      if (rbGenderMan == null) {
        break missingId;
      }

      id = R.id.rb_real_all;
      RadioButton rbRealAll = rootView.findViewById(id);
      if (rbRealAll == null) {
        break missingId;
      }

      id = R.id.rb_real_auth;
      RadioButton rbRealAuth = rootView.findViewById(id);
      if (rbRealAuth == null) {
        break missingId;
      }

      // The RecyclerView is located but gets no adapter or layout manager here.
      id = R.id.recyclerViewHead;
      RecyclerView recyclerViewHead = rootView.findViewById(id);
      if (recyclerViewHead == null) {
        break missingId;
      }

      id = R.id.relativeInvite;
      RelativeLayout relativeInvite = rootView.findViewById(id);
      if (relativeInvite == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = rootView.findViewById(id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.rg_real;
      RadioGroup rgReal = rootView.findViewById(id);
      if (rgReal == null) {
        break missingId;
      }

      // RangeSeekBar is the jaygoo widget class imported above; an element of another seek bar
      // type with this id fails the assignment.
      id = R.id.sb_range_age;
      RangeSeekBar sbRangeAge = rootView.findViewById(id);
      if (sbRangeAge == null) {
        break missingId;
      }

      // Only LinearLayout is required, so any LinearLayout subclass with id tab_layout is
      // accepted.
      id = R.id.tab_layout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvChatUp;
      TextView tvChatUp = rootView.findViewById(id);
      if (tvChatUp == null) {
        break missingId;
      }

      // tv_confirm and the later btn_confirm are two separate views with distinct ids and types, a
      // TextView and a Button; both must be present.
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // tvCountTime, tv_countdown and the later tv_gold_countdown are three distinct ids, each
      // bound to its own TextView field.
      id = R.id.tvCountTime;
      TextView tvCountTime = rootView.findViewById(id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvNewcomerTask;
      TextView tvNewcomerTask = rootView.findViewById(id);
      if (tvNewcomerTask == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // V2SuperViewFlipper comes from the expose widget package; as with the other custom types,
      // the element must be that class or a subclass.
      id = R.id.viewFlipper;
      V2SuperViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Stored as a plain View, so any view type with id viewOut passes; only its absence stops
      // bind.
      id = R.id.viewOut;
      View viewOut = rootView.findViewById(id);
      if (viewOut == null) {
        break missingId;
      }

      // These four lookups come after all the others, so their absence is reported only when every
      // earlier view is present.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_to_avatar;
      ImageView ivToAvatar = rootView.findViewById(id);
      if (ivToAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gold_countdown;
      TextView tvGoldCountdown = rootView.findViewById(id);
      if (tvGoldCountdown == null) {
        break missingId;
      }

      id = R.id.tv_new_user_tips;
      TextView tvNewUserTips = rootView.findViewById(id);
      if (tvNewUserTips == null) {
        break missingId;
      }

      // This cast makes bind fail with ClassCastException when the root is of any other type, even
      // after all 55 lookups have succeeded.
      return new FragmentIndexBinding((CoordinatorLayout) rootView, banner, bgMatchBottom, btGoTo,
          cl24FirstRecharge, clFreeVideo, collapsingToolbar, doSearch, etFilterId, indexPager,
          indexTab, iv24FirstRecharge, ivAvatar, ivAvatarLeft, ivAvatarRight, ivBottomClose,
          ivClose, ivFilter, ivFirstRecharge, ivGoldGif, ivGreetingEdit, ivHead1, ivHead2, ivHead3,
          ivRecharge, ivSearch, llImage, llSearchFilter, llTrendChatUp, optionCity, rbGenderLady,
          rbGenderMan, rbRealAll, rbRealAuth, recyclerViewHead, relativeInvite, rgGender, rgReal,
          sbRangeAge, tabLayout, tvAge, tvChatUp, tvConfirm, tvCountTime, tvCountdown, tvGold,
          tvNewcomerTask, tvSearch, tvTips, tvUserName, viewFlipper, viewOut, btnConfirm, ivToAvatar, tvGoldCountdown, tvNewUserTips);
    }
    // getResourceName returns the full package:id/entry form, so a missing tv_tips yields a
    // message ending in :id/tv_tips after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
