/*
 * Binds the item_banner layout: a ConstraintLayout root with 54 required child views of many
 * types. These include androidx CardView and RecyclerView, a Banner, an SVGAImageView and project
 * widgets from commonsdk.widget. The inflate overloads create the tree and hand it to bind. bind
 * finds each child by id in ASCII order of the id names and passes them in that same order to the
 * constructor. Any missing child stops binding at that lookup and raises a NullPointerException
 * naming its id, so the layout must declare every id that bind searches for.
 */
package com.norvadex.needou.commonres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvadex.needou.commonres.R;
import com.norvadex.needou.commonsdk.widget.ExpandTextView;
import com.norvadex.needou.commonsdk.widget.MultiImageView;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

/**
 * Final, so it cannot be subclassed. Its state is only the public view fields, set once in the
 * constructor.
 */
public final class ItemBannerBinding implements ViewBinding {
  /**
   * Not final, unlike the child fields, so getRoot returns whatever this field currently holds
   * rather than only the inflated root.
   */
  @NonNull
  public ConstraintLayout rootView;

  /**
   * Field order, constructor parameter order and lookup order in bind all follow the same ASCII
   * ordering of id names. That makes the long positional constructor call easier to check against
   * bind.
   */
  @NonNull
  public final Button btnEmpty;

  @NonNull
  public final CardView cardOffical;

  /**
   * A nested ConstraintLayout found by id under the ConstraintLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clSelectLike;

  /**
   * ExpandTextView, MultiImageView and VoicePlayView come from the project's commonsdk.widget
   * package. This class only stores them and relies on the layout declaring exactly those types at
   * these ids.
   */
  @NonNull
  public final ExpandTextView etvContent;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * An SVGAImageView from the svgaplayer library. If the layout put a plain ImageView at
   * ivAvatarFrame, the assignment in bind would throw ClassCastException rather than report a
   * missing view.
   */
  @NonNull
  public final SVGAImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivLinkImg;

  @NonNull
  public final ImageView ivLoveLabelIcon;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivMoneyLabel;

  @NonNull
  public final ImageView ivNobleMedal;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoPlayState;

  /**
   * ivHint and the image fields after it come from snake_case ids such as iv_hint, while ivHead
   * and the earlier ones use camelCase ids. Renaming a field does not change which id bind
   * searches for.
   */
  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivSenderHead;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final ImageView ivTransFriendsShip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutLabelLove;

  @NonNull
  public final ConstraintLayout layoutLink;

  @NonNull
  public final LinearLayout llFriendsShip;

  @NonNull
  public final LinearLayout llGreat;

  @NonNull
  public final MultiImageView multiImg;

  /**
   * Two RecyclerViews sit in this item, and each is found by its own id. Swapping the two ids in
   * the layout would swap what the fields hold, with no error.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTopic;

  /**
   * A Banner from the com.youth.banner library, stored as found. Nothing in this class configures
   * it.
   */
  @NonNull
  public final Banner trendsBanner;

  @NonNull
  public final TextView tvAccost;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLinkDesc;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLoveLabelTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * tvChat through tvTrend come from snake_case ids (tv_chat to tv_trend). They sort after
   * tvUserInfo because '_' comes after the uppercase letters in ASCII.
   */
  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvGrabTop;

  @NonNull
  public final TextView tvIntroTime;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSelLike;

  @NonNull
  public final TextView tvSelNoLike;

  @NonNull
  public final TextView tvTrend;

  /**
   * Last field and last lookup, because voicePlayView sorts after every id starting with t.
   */
  @NonNull
  public final VoicePlayView voicePlayView;

  /**
   * Takes 55 views by position, root first. Since 17 are ImageViews and 22 are TextViews, the
   * compiler cannot catch two swapped arguments of the same type. Only matching the order used in
   * bind keeps each field on the right view.
   */
  public ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEmpty,
      @NonNull CardView cardOffical, @NonNull ConstraintLayout clSelectLike,
      @NonNull ExpandTextView etvContent, @NonNull FrameLayout flVideo,
      @NonNull SVGAImageView ivAvatarFrame, @NonNull ImageView ivEmpty, @NonNull ImageView ivHead,
      @NonNull ImageView ivLabel, @NonNull ImageView ivLinkImg, @NonNull ImageView ivLoveLabelIcon,
      @NonNull ImageView ivMedal, @NonNull ImageView ivMoneyLabel, @NonNull ImageView ivNobleMedal,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVideoPlayState, @NonNull ImageView ivHint,
      @NonNull ImageView ivOnline, @NonNull ImageView ivSenderHead, @NonNull ImageView ivTips,
      @NonNull ImageView ivTrans, @NonNull ImageView ivTransFriendsShip, @NonNull ImageView ivVip,
      @NonNull LinearLayout layoutLabelLove, @NonNull ConstraintLayout layoutLink,
      @NonNull LinearLayout llFriendsShip, @NonNull LinearLayout llGreat,
      @NonNull MultiImageView multiImg, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvTopic, @NonNull Banner trendsBanner, @NonNull TextView tvAccost,
      @NonNull TextView tvAuth, @NonNull TextView tvComment, @NonNull TextView tvEmpty,
      @NonNull TextView tvGift, @NonNull TextView tvLike, @NonNull TextView tvLinkDesc,
      @NonNull TextView tvLinkTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvLoveLabelTitle, @NonNull TextView tvMessage, @NonNull TextView tvNickname,
      @NonNull TextView tvTime, @NonNull TextView tvTip, @NonNull TextView tvUserInfo,
      @NonNull TextView tvChat, @NonNull TextView tvGrabTop, @NonNull TextView tvIntroTime,
      @NonNull TextView tvOnline, @NonNull TextView tvSelLike, @NonNull TextView tvSelNoLike,
      @NonNull TextView tvTrend, @NonNull VoicePlayView voicePlayView) {
    // Plain assignments with no checks. A binding made directly through this constructor skips the
    // id validation that bind performs.
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.cardOffical = cardOffical;
    this.clSelectLike = clSelectLike;
    this.etvContent = etvContent;
    this.flVideo = flVideo;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivEmpty = ivEmpty;
    this.ivHead = ivHead;
    this.ivLabel = ivLabel;
    this.ivLinkImg = ivLinkImg;
    this.ivLoveLabelIcon = ivLoveLabelIcon;
    this.ivMedal = ivMedal;
    this.ivMoneyLabel = ivMoneyLabel;
    this.ivNobleMedal = ivNobleMedal;
    this.ivVideo = ivVideo;
    this.ivVideoPlayState = ivVideoPlayState;
    this.ivHint = ivHint;
    this.ivOnline = ivOnline;
    this.ivSenderHead = ivSenderHead;
    this.ivTips = ivTips;
    this.ivTrans = ivTrans;
    this.ivTransFriendsShip = ivTransFriendsShip;
    this.ivVip = ivVip;
    this.layoutLabelLove = layoutLabelLove;
    this.layoutLink = layoutLink;
    this.llFriendsShip = llFriendsShip;
    this.llGreat = llGreat;
    this.multiImg = multiImg;
    this.recyclerView = recyclerView;
    this.rvTopic = rvTopic;
    this.trendsBanner = trendsBanner;
    this.tvAccost = tvAccost;
    this.tvAuth = tvAuth;
    this.tvComment = tvComment;
    this.tvEmpty = tvEmpty;
    this.tvGift = tvGift;
    this.tvLike = tvLike;
    this.tvLinkDesc = tvLinkDesc;
    this.tvLinkTitle = tvLinkTitle;
    this.tvLocation = tvLocation;
    this.tvLoveLabelTitle = tvLoveLabelTitle;
    this.tvMessage = tvMessage;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvUserInfo = tvUserInfo;
    this.tvChat = tvChat;
    this.tvGrabTop = tvGrabTop;
    this.tvIntroTime = tvIntroTime;
    this.tvOnline = tvOnline;
    this.tvSelLike = tvSelLike;
    this.tvSelNoLike = tvSelNoLike;
    this.tvTrend = tvTrend;
    this.voicePlayView = voicePlayView;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no LayoutParams from a container and comes back
   * unattached.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the LayoutParams. Attaching is done by hand
    // below and happens before bind validates the children, so a failing bind leaves the root
    // already added to parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a tree with all of item_banner's ids and widget types. It returns a new binding on
   * every call and caches nothing.
   */
  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when one returns null the break leaves id on
    // that view. If both cl_select_like and flVideo are absent, only cl_select_like is reported,
    // because it is searched first.
    missingId: {
      id = R.id.btnEmpty;
      Button btnEmpty = rootView.findViewById(id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.cardOffical;
      // cardOffical is the id as written in the layout, and the field copies its spelling.
      CardView cardOffical = rootView.findViewById(id);
      if (cardOffical == null) {
        break missingId;
      }

      // cl_select_like sorts after cardOffical because the second character 'l' follows 'a'.
      id = R.id.cl_select_like;
      ConstraintLayout clSelectLike = rootView.findViewById(id);
      if (clSelectLike == null) {
        break missingId;
      }

      id = R.id.etvContent;
      ExpandTextView etvContent = rootView.findViewById(id);
      if (etvContent == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrame;
      SVGAImageView ivAvatarFrame = rootView.findViewById(id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivLinkImg;
      ImageView ivLinkImg = rootView.findViewById(id);
      if (ivLinkImg == null) {
        break missingId;
      }

      id = R.id.ivLoveLabelIcon;
      ImageView ivLoveLabelIcon = rootView.findViewById(id);
      if (ivLoveLabelIcon == null) {
        break missingId;
      }

      id = R.id.ivMedal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ivMoneyLabel;
      ImageView ivMoneyLabel = rootView.findViewById(id);
      if (ivMoneyLabel == null) {
        break missingId;
      }

      id = R.id.ivNobleMedal;
      ImageView ivNobleMedal = rootView.findViewById(id);
      if (ivNobleMedal == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // ivVideoPlayState comes before iv_hint because uppercase 'V' (86) is below '_' (95) in
      // ASCII. The order only affects which missing id is reported first.
      id = R.id.ivVideoPlayState;
      ImageView ivVideoPlayState = rootView.findViewById(id);
      if (ivVideoPlayState == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = rootView.findViewById(id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_sender_head;
      ImageView ivSenderHead = rootView.findViewById(id);
      if (ivSenderHead == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = rootView.findViewById(id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.iv_trans_friends_ship;
      ImageView ivTransFriendsShip = rootView.findViewById(id);
      if (ivTransFriendsShip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // A LinearLayout at layoutLabelLove and a ConstraintLayout at layoutLink come next, and each
      // must match its declared type.
      id = R.id.layoutLabelLove;
      LinearLayout layoutLabelLove = rootView.findViewById(id);
      if (layoutLabelLove == null) {
        break missingId;
      }

      id = R.id.layoutLink;
      ConstraintLayout layoutLink = rootView.findViewById(id);
      if (layoutLink == null) {
        break missingId;
      }

      // ll_friends_ship and ll_great sort after layoutLink because their second character 'l'
      // follows 'a'.
      id = R.id.ll_friends_ship;
      LinearLayout llFriendsShip = rootView.findViewById(id);
      if (llFriendsShip == null) {
        break missingId;
      }

      id = R.id.ll_great;
      LinearLayout llGreat = rootView.findViewById(id);
      if (llGreat == null) {
        break missingId;
      }

      // The view at multiImg must be the project's MultiImageView. A plain ImageView here would
      // throw ClassCastException on assignment.
      id = R.id.multiImg;
      MultiImageView multiImg = rootView.findViewById(id);
      if (multiImg == null) {
        break missingId;
      }

      // recyclerView comes before rv_topic since 'e' precedes 'v'.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_topic;
      RecyclerView rvTopic = rootView.findViewById(id);
      if (rvTopic == null) {
        break missingId;
      }

      // trendsBanner comes before tvAccost because 'r' precedes 'v'.
      id = R.id.trendsBanner;
      Banner trendsBanner = rootView.findViewById(id);
      if (trendsBanner == null) {
        break missingId;
      }

      id = R.id.tvAccost;
      TextView tvAccost = rootView.findViewById(id);
      if (tvAccost == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLinkDesc;
      TextView tvLinkDesc = rootView.findViewById(id);
      if (tvLinkDesc == null) {
        break missingId;
      }

      id = R.id.tvLinkTitle;
      TextView tvLinkTitle = rootView.findViewById(id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLoveLabelTitle;
      TextView tvLoveLabelTitle = rootView.findViewById(id);
      if (tvLoveLabelTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_grab_top;
      TextView tvGrabTop = rootView.findViewById(id);
      if (tvGrabTop == null) {
        break missingId;
      }

      id = R.id.tv_intro_time;
      TextView tvIntroTime = rootView.findViewById(id);
      if (tvIntroTime == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_sel_like;
      TextView tvSelLike = rootView.findViewById(id);
      if (tvSelLike == null) {
        break missingId;
      }

      id = R.id.tv_sel_no_like;
      TextView tvSelNoLike = rootView.findViewById(id);
      if (tvSelNoLike == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = rootView.findViewById(id);
      if (tvTrend == null) {
        break missingId;
      }

      // VoicePlayView is the last project widget checked, and no id is left after it.
      id = R.id.voicePlayView;
      VoicePlayView voicePlayView = rootView.findViewById(id);
      if (voicePlayView == null) {
        break missingId;
      }

      // All 54 lookups have succeeded. Only the ConstraintLayout cast can still throw, and the
      // arguments must stay in the constructor's parameter order.
      return new ItemBannerBinding((ConstraintLayout) rootView, btnEmpty, cardOffical, clSelectLike,
          etvContent, flVideo, ivAvatarFrame, ivEmpty, ivHead, ivLabel,
          ivLinkImg, ivLoveLabelIcon, ivMedal, ivMoneyLabel, ivNobleMedal,
          ivVideo, ivVideoPlayState, ivHint, ivOnline, ivSenderHead, ivTips,
          ivTrans, ivTransFriendsShip, ivVip, layoutLabelLove, layoutLink,
          llFriendsShip, llGreat, multiImg, recyclerView, rvTopic,
          trendsBanner, tvAccost, tvAuth, tvComment, tvEmpty, tvGift, tvLike,
          tvLinkDesc, tvLinkTitle, tvLocation, tvLoveLabelTitle, tvMessage,
          tvNickname, tvTime, tvTip, tvUserInfo, tvChat, tvGrabTop,
          tvIntroTime, tvOnline, tvSelLike, tvSelNoLike, tvTrend, voicePlayView);
    }
    // Only reached through a break. getResourceName turns the numeric id back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
