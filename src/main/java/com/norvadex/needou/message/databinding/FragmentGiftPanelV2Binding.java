/*
 * Binds the fragment_gift_panel_v2 layout: a ConstraintLayout root holding a banner, a tab layout,
 * a view pager, a combo button, a receiver list, progress bars, a SurfaceView and many text views.
 * inflate builds the tree and passes its root to bind, which resolves thirty-one children by id in
 * the same order the constructor takes them. Any lookup returning null ends the search and becomes
 * a NullPointerException carrying that id's resource name, so a returned binding never holds a
 * null child. Because many parameters share a type, that shared order is the only link between
 * each view and its field.
 */
package com.norvadex.needou.message.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonsdk.widget.tab.SDKSlidingTabLayout;
import com.norvadex.needou.commonsdk.widget.viewpager.QMUIViewPager;
import com.norvadex.needou.message.R;
import com.norvadex.needou.tuikit.widget.combo.ComboButton;
import com.youth.banner.Banner;

public final class FragmentGiftPanelV2Binding implements ViewBinding {
  /**
   * Not final, unlike all thirty-one child fields, so getRoot reflects any reassignment.
   */
  @NonNull
  public ConstraintLayout rootView;

  /**
   * The view under the banner id must be this Banner class, or bind fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnAllSeat;

  /**
   * ComboButton, SDKSlidingTabLayout and QMUIViewPager come from the tuikit and commonsdk
   * packages; bind only finds and casts them.
   */
  @NonNull
  public final ComboButton comboView;

  @NonNull
  public final ImageView ivReceiverAvatar;

  @NonNull
  public final LinearLayout layoutGiftInfo;

  @NonNull
  public final ConstraintLayout layoutPanel;

  @NonNull
  public final LinearLayout layoutReceiver;

  @NonNull
  public final ConstraintLayout layoutRich;

  @NonNull
  public final ConstraintLayout layoutGoldPig;

  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final ProgressBar progressBarGoldPig;

  @NonNull
  public final ProgressBar progressBarRich;

  @NonNull
  public final RecyclerView recyclerViewReceiver;

  /**
   * Typed only as View, so callers cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View rivGiftPreview;

  @NonNull
  public final SurfaceView surfaceviewContain;

  @NonNull
  public final SDKSlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvRichText;

  @NonNull
  public final TextView tvSendTips;

  @NonNull
  public final TextView tvGoldPig;

  @NonNull
  public final TextView tvGoldPigNum;

  @NonNull
  public final TextView tvGoldPigTitle;

  @NonNull
  public final TextView tvLevelCurrent;

  @NonNull
  public final TextView tvToutiao;

  @NonNull
  public final View viewLine;

  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * Takes the root plus thirty-one children, among them thirteen TextViews, three
   * ConstraintLayouts, two LinearLayouts, two ProgressBars and two plain Views. Arguments of the
   * same type can be reordered without a compile error, so the call in bind must follow this list
   * position by position.
   */
  public FragmentGiftPanelV2Binding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnAllSeat, @NonNull ComboButton comboView,
      @NonNull ImageView ivReceiverAvatar, @NonNull LinearLayout layoutGiftInfo,
      @NonNull ConstraintLayout layoutPanel, @NonNull LinearLayout layoutReceiver,
      @NonNull ConstraintLayout layoutRich, @NonNull ConstraintLayout layoutGoldPig,
      @NonNull FrameLayout parentView, @NonNull ProgressBar progressBarGoldPig,
      @NonNull ProgressBar progressBarRich, @NonNull RecyclerView recyclerViewReceiver,
      @NonNull View rivGiftPreview, @NonNull SurfaceView surfaceviewContain,
      @NonNull SDKSlidingTabLayout tabLayout, @NonNull TextView tvCharge, @NonNull TextView tvDesc,
      @NonNull TextView tvGiftDesc, @NonNull TextView tvGiftName, @NonNull TextView tvGoldNum,
      @NonNull TextView tvReceiverName, @NonNull TextView tvRichText, @NonNull TextView tvSendTips,
      @NonNull TextView tvGoldPig, @NonNull TextView tvGoldPigNum, @NonNull TextView tvGoldPigTitle,
      @NonNull TextView tvLevelCurrent, @NonNull TextView tvToutiao, @NonNull View viewLine,
      @NonNull QMUIViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAllSeat = btnAllSeat;
    this.comboView = comboView;
    this.ivReceiverAvatar = ivReceiverAvatar;
    this.layoutGiftInfo = layoutGiftInfo;
    this.layoutPanel = layoutPanel;
    this.layoutReceiver = layoutReceiver;
    this.layoutRich = layoutRich;
    this.layoutGoldPig = layoutGoldPig;
    this.parentView = parentView;
    this.progressBarGoldPig = progressBarGoldPig;
    this.progressBarRich = progressBarRich;
    this.recyclerViewReceiver = recyclerViewReceiver;
    this.rivGiftPreview = rivGiftPreview;
    this.surfaceviewContain = surfaceviewContain;
    this.tabLayout = tabLayout;
    this.tvCharge = tvCharge;
    this.tvDesc = tvDesc;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftName = tvGiftName;
    this.tvGoldNum = tvGoldNum;
    this.tvReceiverName = tvReceiverName;
    this.tvRichText = tvRichText;
    this.tvSendTips = tvSendTips;
    this.tvGoldPig = tvGoldPig;
    this.tvGoldPigNum = tvGoldPigNum;
    this.tvGoldPigTitle = tvGoldPigTitle;
    this.tvLevelCurrent = tvLevelCurrent;
    this.tvToutiao = tvToutiao;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ size attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here. The parent, when given, only supplies LayoutParams, and addView
    // below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_panel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftPanelV2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was absent. The
    // block exits only by the return at its end or by a break.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Ids in this layout mix camel case, such as btnAllSeat, and snake case, such as
      // layout_gold_pig. Each R.id constant must match the layout exactly, or findViewById returns
      // null.
      id = R.id.btnAllSeat;
      Button btnAllSeat = rootView.findViewById(id);
      if (btnAllSeat == null) {
        break missingId;
      }

      id = R.id.comboView;
      ComboButton comboView = rootView.findViewById(id);
      if (comboView == null) {
        break missingId;
      }

      id = R.id.ivReceiverAvatar;
      ImageView ivReceiverAvatar = rootView.findViewById(id);
      if (ivReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.layoutGiftInfo;
      LinearLayout layoutGiftInfo = rootView.findViewById(id);
      if (layoutGiftInfo == null) {
        break missingId;
      }

      id = R.id.layoutPanel;
      ConstraintLayout layoutPanel = rootView.findViewById(id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layoutReceiver;
      LinearLayout layoutReceiver = rootView.findViewById(id);
      if (layoutReceiver == null) {
        break missingId;
      }

      id = R.id.layoutRich;
      ConstraintLayout layoutRich = rootView.findViewById(id);
      if (layoutRich == null) {
        break missingId;
      }

      id = R.id.layout_gold_pig;
      ConstraintLayout layoutGoldPig = rootView.findViewById(id);
      if (layoutGoldPig == null) {
        break missingId;
      }

      id = R.id.parentView;
      FrameLayout parentView = rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.progressBarGoldPig;
      ProgressBar progressBarGoldPig = rootView.findViewById(id);
      if (progressBarGoldPig == null) {
        break missingId;
      }

      id = R.id.progressBarRich;
      ProgressBar progressBarRich = rootView.findViewById(id);
      if (progressBarRich == null) {
        break missingId;
      }

      id = R.id.recyclerViewReceiver;
      RecyclerView recyclerViewReceiver = rootView.findViewById(id);
      if (recyclerViewReceiver == null) {
        break missingId;
      }

      id = R.id.riv_gift_preview;
      View rivGiftPreview = rootView.findViewById(id);
      if (rivGiftPreview == null) {
        break missingId;
      }

      id = R.id.surfaceview_contain;
      // A view under surfaceview_contain that is not a SurfaceView fails here with
      // ClassCastException rather than the missing-view error.
      SurfaceView surfaceviewContain = rootView.findViewById(id);
      if (surfaceviewContain == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SDKSlidingTabLayout tabLayout = rootView.findViewById(id);
      // bind only locates and casts the tab layout; it links it to nothing, and viewPager is found
      // separately at the end.
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGiftDesc;
      TextView tvGiftDesc = rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGoldNum;
      TextView tvGoldNum = rootView.findViewById(id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = rootView.findViewById(id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvRichText;
      TextView tvRichText = rootView.findViewById(id);
      if (tvRichText == null) {
        break missingId;
      }

      id = R.id.tvSendTips;
      TextView tvSendTips = rootView.findViewById(id);
      if (tvSendTips == null) {
        break missingId;
      }

      id = R.id.tv_gold_pig;
      TextView tvGoldPig = rootView.findViewById(id);
      if (tvGoldPig == null) {
        break missingId;
      }

      id = R.id.tv_gold_pig_num;
      TextView tvGoldPigNum = rootView.findViewById(id);
      if (tvGoldPigNum == null) {
        break missingId;
      }

      id = R.id.tv_gold_pig_title;
      TextView tvGoldPigTitle = rootView.findViewById(id);
      if (tvGoldPigTitle == null) {
        break missingId;
      }

      id = R.id.tv_level_current;
      TextView tvLevelCurrent = rootView.findViewById(id);
      if (tvLevelCurrent == null) {
        break missingId;
      }

      id = R.id.tv_toutiao;
      TextView tvToutiao = rootView.findViewById(id);
      if (tvToutiao == null) {
        break missingId;
      }

      // viewLine is held as a plain View, so a view of any class under this id binds without a
      // cast failure.
      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      QMUIViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed; the root must also be a
      // ConstraintLayout for this cast to pass.
      return new FragmentGiftPanelV2Binding((ConstraintLayout) rootView, banner, btnAllSeat, comboView,
          ivReceiverAvatar, layoutGiftInfo, layoutPanel, layoutReceiver,
          layoutRich, layoutGoldPig, parentView, progressBarGoldPig,
          progressBarRich, recyclerViewReceiver, rivGiftPreview,
          surfaceviewContain, tabLayout, tvCharge, tvDesc, tvGiftDesc,
          tvGiftName, tvGoldNum, tvReceiverName, tvRichText, tvSendTips,
          tvGoldPig, tvGoldPigNum, tvGoldPigTitle, tvLevelCurrent, tvToutiao,
          viewLine, viewPager);
    }
    // For example, if every id up to tabLayout resolves but tvCharge does not, id is R.id.tvCharge
    // here. The message then ends in id/tvCharge, and the fourteen later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
