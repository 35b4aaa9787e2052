/*
 * Gives typed access to the views of R.layout.activity_evaluation_layout so callers don't repeat
 * id lookups. inflate builds the view tree and passes its root to bind. bind finds each of the 32
 * child views by id under that root and creates the binding only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. The constructor stores the root and
 * the views once in final fields, so an instance always refers to one complete set of found views
 * and holds no other state.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.norvadex.needou.message.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityEvaluationLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers get the concrete root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authBadge;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Found under R.id.iv_back in bind. Several fields are named apart from their ids (menuIcon is
   * iv_menu, noSatisfyIcon is iv_stop1_eva_no_satisfy, submitLayout is ll_submit), so match a
   * field to the layout through the id used in bind, not through its name.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FlexboxLayout badTagsFlexbox;

  @NonNull
  public final TextView callTimeText;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final LinearLayout giftPanel;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final FrameLayout maskView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView noSatisfyHint;

  @NonNull
  public final ImageView noSatisfyIcon;

  @NonNull
  public final LinearLayout noSatisfyLayout;

  @NonNull
  public final LinearLayout noSatisfyPanel;

  @NonNull
  public final TextView noSatisfyText;

  @NonNull
  public final TextView noSubmitText;

  /**
   * Typed as ImageView, not a CompoundButton, so it has no checked state of its own; the same
   * holds for sysCheckBox, found under iv_cb_sys.
   */
  @NonNull
  public final ImageView otherCheckBox;

  @NonNull
  public final LinearLayout recommendBar;

  @NonNull
  public final ImageView satisfyIcon;

  @NonNull
  public final LinearLayout satisfyLayout;

  @NonNull
  public final LinearLayout satisfyPanel;

  @NonNull
  public final TextView satisfyText;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final ImageView sysCheckBox;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final FlexboxLayout tagsFlexbox;

  /**
   * A plain SurfaceView: the binding only exposes the surface and attaches nothing that draws into
   * it.
   */
  @NonNull
  public final SurfaceView vapView;

  /**
   * Public, but bind is the path that guarantees non-null arguments. A direct call skips those
   * checks, so the views passed must already come from rootView's tree for the fields and getRoot
   * to describe the same layout.
   */
  public ActivityEvaluationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authBadge, @NonNull ImageView avatarImage, @NonNull ImageView backIcon,
      @NonNull FlexboxLayout badTagsFlexbox, @NonNull TextView callTimeText,
      @NonNull EditText commentEdit, @NonNull TextView doneText, @NonNull LinearLayout giftPanel,
      @NonNull RecyclerView giftRecyclerView, @NonNull FrameLayout maskView,
      @NonNull ImageView menuIcon, @NonNull TextView nicknameText, @NonNull TextView noSatisfyHint,
      @NonNull ImageView noSatisfyIcon, @NonNull LinearLayout noSatisfyLayout,
      @NonNull LinearLayout noSatisfyPanel, @NonNull TextView noSatisfyText,
      @NonNull TextView noSubmitText, @NonNull ImageView otherCheckBox,
      @NonNull LinearLayout recommendBar, @NonNull ImageView satisfyIcon,
      @NonNull LinearLayout satisfyLayout, @NonNull LinearLayout satisfyPanel,
      @NonNull TextView satisfyText, @NonNull LinearLayout step1Layout,
      @NonNull LinearLayout step2Layout, @NonNull LinearLayout submitLayout,
      @NonNull SVGAImageView svgaView, @NonNull ImageView sysCheckBox,
      @NonNull LinearLayout tabContainer, @NonNull FlexboxLayout tagsFlexbox,
      @NonNull SurfaceView vapView) {
    this.rootView = rootView;
    this.authBadge = authBadge;
    this.avatarImage = avatarImage;
    this.backIcon = backIcon;
    this.badTagsFlexbox = badTagsFlexbox;
    this.callTimeText = callTimeText;
    this.commentEdit = commentEdit;
    this.doneText = doneText;
    this.giftPanel = giftPanel;
    this.giftRecyclerView = giftRecyclerView;
    this.maskView = maskView;
    this.menuIcon = menuIcon;
    this.nicknameText = nicknameText;
    this.noSatisfyHint = noSatisfyHint;
    this.noSatisfyIcon = noSatisfyIcon;
    this.noSatisfyLayout = noSatisfyLayout;
    this.noSatisfyPanel = noSatisfyPanel;
    this.noSatisfyText = noSatisfyText;
    this.noSubmitText = noSubmitText;
    this.otherCheckBox = otherCheckBox;
    this.recommendBar = recommendBar;
    this.satisfyIcon = satisfyIcon;
    this.satisfyLayout = satisfyLayout;
    this.satisfyPanel = satisfyPanel;
    this.satisfyText = satisfyText;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.submitLayout = submitLayout;
    this.svgaView = svgaView;
    this.sysCheckBox = sysCheckBox;
    this.tabContainer = tabContainer;
    this.tagsFlexbox = tagsFlexbox;
    this.vapView = vapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes get no LayoutParams from a container;
    // use the three-argument form when the view will live in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the view is added by hand below. inflate therefore
    // returns the layout's own root rather than parent, and bind searches the right tree; parent
    // is still passed so that root gets LayoutParams generated by it.
    View root = inflater.inflate(R.layout.activity_evaluation_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Labeled block used as one exit for every failed lookup: a break skips the return inside and
    // falls through to the exception below, so only a full set of views reaches the constructor.
    missingId: {
      id = R.id.auth_badge;
      // findViewById searches rootView and its descendants depth-first, so a view with this id
      // anywhere in the tree counts, and with duplicate ids the first match is taken.
      ImageView authBadge = rootView.findViewById(id);
      if (authBadge == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bad_tags_flexbox;
      FlexboxLayout badTagsFlexbox = rootView.findViewById(id);
      if (badTagsFlexbox == null) {
        break missingId;
      }

      id = R.id.call_time_text;
      TextView callTimeText = rootView.findViewById(id);
      if (callTimeText == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      // Example: if comment_edit is absent while the five ids before it resolve, id still holds
      // R.id.comment_edit at the break and the message ends in id/comment_edit. The later lookups
      // are never tried, so only the first missing view is reported.
      EditText commentEdit = rootView.findViewById(id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.done_text;
      TextView doneText = rootView.findViewById(id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.gift_panel;
      LinearLayout giftPanel = rootView.findViewById(id);
      if (giftPanel == null) {
        break missingId;
      }

      id = R.id.gift_recycler_view;
      RecyclerView giftRecyclerView = rootView.findViewById(id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      id = R.id.maskview;
      // findViewById is generic, so a view that exists under this id but is not a FrameLayout
      // throws ClassCastException at this assignment instead of the missing-view exception.
      FrameLayout maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.no_satisfy_hint;
      TextView noSatisfyHint = rootView.findViewById(id);
      if (noSatisfyHint == null) {
        break missingId;
      }

      id = R.id.iv_stop1_eva_no_satisfy;
      ImageView noSatisfyIcon = rootView.findViewById(id);
      if (noSatisfyIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_satisfy;
      LinearLayout noSatisfyLayout = rootView.findViewById(id);
      if (noSatisfyLayout == null) {
        break missingId;
      }

      id = R.id.no_satisfy_panel;
      LinearLayout noSatisfyPanel = rootView.findViewById(id);
      if (noSatisfyPanel == null) {
        break missingId;
      }

      id = R.id.tv_stop1_eva_no_satisfy;
      TextView noSatisfyText = rootView.findViewById(id);
      if (noSatisfyText == null) {
        break missingId;
      }

      id = R.id.tv_no_submit;
      TextView noSubmitText = rootView.findViewById(id);
      if (noSubmitText == null) {
        break missingId;
      }

      id = R.id.iv_cb_other_side;
      ImageView otherCheckBox = rootView.findViewById(id);
      if (otherCheckBox == null) {
        break missingId;
      }

      id = R.id.recommend_bar;
      LinearLayout recommendBar = rootView.findViewById(id);
      if (recommendBar == null) {
        break missingId;
      }

      id = R.id.iv_stop1_eva_satisfy;
      ImageView satisfyIcon = rootView.findViewById(id);
      if (satisfyIcon == null) {
        break missingId;
      }

      id = R.id.ll_satisfy;
      LinearLayout satisfyLayout = rootView.findViewById(id);
      if (satisfyLayout == null) {
        break missingId;
      }

      id = R.id.satisfy_panel;
      LinearLayout satisfyPanel = rootView.findViewById(id);
      if (satisfyPanel == null) {
        break missingId;
      }

      id = R.id.tv_stop1_eva_satisfy;
      TextView satisfyText = rootView.findViewById(id);
      if (satisfyText == null) {
        break missingId;
      }

      id = R.id.step1_layout;
      LinearLayout step1Layout = rootView.findViewById(id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step2_layout;
      LinearLayout step2Layout = rootView.findViewById(id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout submitLayout = rootView.findViewById(id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.iv_cb_sys;
      ImageView sysCheckBox = rootView.findViewById(id);
      if (sysCheckBox == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tags_flexbox;
      FlexboxLayout tagsFlexbox = rootView.findViewById(id);
      if (tagsFlexbox == null) {
        break missingId;
      }

      id = R.id.vap_view;
      SurfaceView vapView = rootView.findViewById(id);
      if (vapView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another class makes
      // bind throw ClassCastException even when all 32 children are found.
      return new ActivityEvaluationLayoutBinding((LinearLayout) rootView, authBadge, avatarImage, backIcon,
          badTagsFlexbox, callTimeText, commentEdit, doneText, giftPanel,
          giftRecyclerView, maskView, menuIcon, nicknameText, noSatisfyHint,
          noSatisfyIcon, noSatisfyLayout, noSatisfyPanel, noSatisfyText,
          noSubmitText, otherCheckBox, recommendBar, satisfyIcon,
          satisfyLayout, satisfyPanel, satisfyText, step1Layout, step2Layout,
          submitLayout, svgaView, sysCheckBox, tabContainer, tagsFlexbox,
          vapView);
    }
    // Runs only on the failure path: getResourceName turns the numeric id into its
    // package:type/entry form so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
