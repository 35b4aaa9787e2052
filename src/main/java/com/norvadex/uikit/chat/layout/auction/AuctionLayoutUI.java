/*
 * A ConstraintLayout that inflates the auction panel, binds its child views into public fields,
 * and offers methods that switch the panel between its preparing, bidding and selling looks and
 * clear single seats. All three constructors lead to initViews, which must run before anything
 * else because every other method uses the bound fields. The setDisable methods hide a button at
 * once and also record a flag. showSellingState reads the next-step and markup flags, so a button
 * hidden through its setter stays hidden when selling starts. The bid notice appears at most once,
 * because a boolean saved through SPHelper blocks every later showing.
 */
package com.norvadex.uikit.chat.layout.auction;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.SPHelper;
import com.norvadex.uikit.chat.layout.seat.WaveView;

/**
 * Callers reach the children directly through these public fields; if an id is missing from the
 * inflated layout, findViewById leaves that field null and the first method that uses it throws.
 */
public class AuctionLayoutUI extends ConstraintLayout {

    public ImageView hostAvatar;
    public ImageView hostAvatarFrame;
    public TextView hostNicknameView;
    public TextView hostNoticeView;

    /**
     * Step indicator: the show*State methods retint these two lines and labels to mark which phase
     * is current.
     */
    public TextView preparingView;
    public View biddingLine;
    public TextView biddingView;
    public View witnessLine;
    public TextView witnessRelationshipView;

    public Button endButton;
    public Button joinButton;

    public ImageView introImage;

    /**
     * Child 0 is shown while preparing and child 1 from bidding on; showSellingState does not
     * change the displayed child.
     */
    public ViewSwitcher viewSwitcher;
    public ImageView guestAvatar;
    public ImageView guestAvatarFrame;
    public TextView guestNicknameView;
    public Button setUpButton;
    public TextView auctionContentView;
    public TextView auctionDaysView;
    public ImageView auctionGiftImage;
    public TextView auctionPriceView;

    /**
     * Three parallel groups of bidder seat views; each resetBidder method clears exactly one
     * group.
     */
    public ImageView bidderOneAvatar;
    public ImageView bidderOneAvatarFrame;
    public TextView bidderOneMarkupView;
    public TextView bidderFirstView;
    public TextView bidderOneNicknameView;
    public ImageView bidderTwoAvatar;
    public ImageView bidderTwoAvatarFrame;
    public TextView bidderTwoMarkupView;
    public TextView bidderSecondView;
    public TextView bidderTwoNicknameView;
    public ImageView bidderThreeAvatar;
    public ImageView bidderThreeAvatarFrame;
    public TextView bidderThreeMarkupView;
    public TextView bidderThirdView;
    public TextView bidderThreeNicknameView;

    public Button nextStepButton;
    public Button markupOneButton;
    public Button markupTenButton;

    public TextView bidNoticeView;
    public TextView auctionNoticeView;

    public TextView sellContentView;
    public ImageView buyerAvatar;
    public TextView buyerNicknameView;
    public ImageView sellerAvatar;
    public TextView sellerNicknameView;
    public TextView dealGiftNumView;
    public ImageView dealGiftImage;
    public TextView dealPriceView;

    public TextView guestStateView;
    public TextView bidderFirstStateView;
    public TextView bidderSecondStateView;
    public TextView bidderThirdStateView;

    public WaveView hostWaveView;
    public WaveView guestWaveView;
    public WaveView bidderOneWaveView;
    public WaveView bidderTwoWaveView;
    public WaveView bidderThreeWaveView;

    public Button sendGiftButton;

    public ImageView hostMikeStatus;
    public ImageView guestMikeStatus;
    public ImageView bidderOneMikeStatus;
    public ImageView bidderTwoMikeStatus;
    public ImageView bidderThreeMikeStatus;

    /**
     * All six flags start false, so every button is eligible to be shown until its setter disables
     * it.
     */
    public boolean disableEndAuction;
    public boolean disableJoinAuction;
    public boolean disableSetUp;
    public boolean disableNextStep;
    public boolean markupOneDisabled;
    public boolean markupTenDisabled;

    public AuctionLayoutUI(@NonNull Context context) {
        this(context, null);
    }

    public AuctionLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here with null attrs and a zero style; the views are
     * inflated only after super has built this layout.
     */
    public AuctionLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * View.inflate with this as root attaches the layout's children to this view; calling it again
     * would add a second copy of the layout beside the first.
     */
    public void initViews(Context context) {
        inflate(context, R.layout.live_auction_layout, this);
        hostAvatar = findViewById(R.id.ivHostAvatar);
        hostAvatarFrame = findViewById(R.id.ivHostAvatarFrame);
        hostNicknameView = findViewById(R.id.tvHostNickname);
        hostNoticeView = findViewById(R.id.tvHostNotice);

        preparingView = findViewById(R.id.tvAuctionPreparing);
        biddingLine = findViewById(R.id.lineAuctionBidding);
        biddingView = findViewById(R.id.tvAuctionBidding);
        witnessLine = findViewById(R.id.lineAuctionWitnessRelationship);
        witnessRelationshipView = findViewById(R.id.tvAuctionWitnessRelationship);
        endButton = findViewById(R.id.btnEnd);
        joinButton = findViewById(R.id.btnJoin);
        introImage = findViewById(R.id.ivIntro);

        viewSwitcher = findViewById(R.id.viewSwitcher);
        guestAvatar = findViewById(R.id.ivGuestAvatar);
        guestAvatarFrame = findViewById(R.id.ivGuestAvatarFrame);
        guestNicknameView = findViewById(R.id.tvGuestNickname);
        setUpButton = findViewById(R.id.btnSetUp);
        auctionContentView = findViewById(R.id.tvAuctionContent);
        auctionDaysView = findViewById(R.id.tvAuctionDays);
        auctionGiftImage = findViewById(R.id.ivAuctionGift);
        auctionPriceView = findViewById(R.id.tvAuctionPrice);

        bidderOneAvatar = findViewById(R.id.ivBidderOneAvatar);
        bidderOneAvatarFrame = findViewById(R.id.ivBidderOneAvatarFrame);
        bidderOneMarkupView = findViewById(R.id.tvBidderOneMarkup);
        bidderFirstView = findViewById(R.id.tvBidderFirst);
        bidderOneNicknameView = findViewById(R.id.tvBidderOneNickname);
        bidderTwoAvatar = findViewById(R.id.ivBidderTwoAvatar);
        bidderTwoAvatarFrame = findViewById(R.id.ivBidderTwoAvatarFrame);
        bidderTwoMarkupView = findViewById(R.id.tvBidderTwoMarkup);
        bidderSecondView = findViewById(R.id.tvBidderSecond);
        bidderTwoNicknameView = findViewById(R.id.tvBidderTwoNickname);
        bidderThreeAvatar = findViewById(R.id.ivBidderThreeAvatar);
        bidderThreeAvatarFrame = findViewById(R.id.ivBidderThreeAvatarFrame);
        bidderThreeMarkupView = findViewById(R.id.tvBidderThreeMarkup);
        bidderThirdView = findViewById(R.id.tvBidderThird);
        bidderThreeNicknameView = findViewById(R.id.tvBidderThreeNickname);
        nextStepButton = findViewById(R.id.btnNextStep);
        markupOneButton = findViewById(R.id.btnMarkupOne);
        markupTenButton = findViewById(R.id.btnMarkupTen);
        bidNoticeView = findViewById(R.id.tvBidNotice);
        auctionNoticeView = findViewById(R.id.tvAuctionNotice);

        sellContentView = findViewById(R.id.tvSellContent);
        buyerAvatar = findViewById(R.id.ivBuyerAvatar);
        buyerNicknameView = findViewById(R.id.tvBuyerNickname);
        sellerAvatar = findViewById(R.id.ivSellerAvatar);
        sellerNicknameView = findViewById(R.id.tvSellerNickname);
        dealGiftNumView = findViewById(R.id.tvDealGiftNum);
        dealGiftImage = findViewById(R.id.ivDealGift);
        dealPriceView = findViewById(R.id.tvDealPrice);

        guestStateView = findViewById(R.id.tvGuestState);
        bidderFirstStateView = findViewById(R.id.tvBidderFirstState);
        bidderSecondStateView = findViewById(R.id.tvBidderSecondState);
        bidderThirdStateView = findViewById(R.id.tvBidderThirdState);

        hostWaveView = findViewById(R.id.waveViewHost);
        guestWaveView = findViewById(R.id.waveViewGuest);
        bidderOneWaveView = findViewById(R.id.waveViewBidderOne);
        bidderTwoWaveView = findViewById(R.id.waveViewBidderTwo);
        bidderThreeWaveView = findViewById(R.id.waveViewBidderThree);

        sendGiftButton = findViewById(R.id.btnSendGift);

        // 自定义wave视图
        hostWaveView.setRadius(8);
        // Each seat's wave gets its own radius and starting width, in whatever units WaveView
        // uses: 8 and 30 for the host, 18 and 60 for the guest, and 12 and 46 for each of the
        // three bidders, all drawn in opaque white.
        hostWaveView.setInitialWidth(30);
        hostWaveView.setColor(Color.parseColor("#FFFFFF"));

        guestWaveView.setRadius(18);
        guestWaveView.setInitialWidth(60);
        guestWaveView.setColor(Color.parseColor("#FFFFFF"));

        bidderOneWaveView.setRadius(12);
        bidderOneWaveView.setInitialWidth(46);
        bidderOneWaveView.setColor(Color.parseColor("#FFFFFF"));

        bidderTwoWaveView.setRadius(12);
        bidderTwoWaveView.setInitialWidth(46);
        bidderTwoWaveView.setColor(Color.parseColor("#FFFFFF"));

        bidderThreeWaveView.setRadius(12);
        bidderThreeWaveView.setInitialWidth(46);
        bidderThreeWaveView.setColor(Color.parseColor("#FFFFFF"));


        // 麦克风状态
        hostMikeStatus = findViewById(R.id.ivHostMikeStatus);
        // The reset methods hide these icons, so the icons must be bound before any reset runs.
        guestMikeStatus = findViewById(R.id.ivGuestMikeStatus);
        bidderOneMikeStatus = findViewById(R.id.ivBidderOneMikeStatus);
        bidderTwoMikeStatus = findViewById(R.id.ivBidderTwoMikeStatus);
        bidderThreeMikeStatus  = findViewById(R.id.ivBidderThreeMikeStatus);
    }

    /**
     * GONE rather than INVISIBLE, so the button also takes no space in the layout; the recorded
     * flag is not read anywhere else in this class.
     */
    public void setDisableEndAuctionButton(boolean disabled) {
        disableEndAuction = disabled;
        endButton.setVisibility(disabled ? GONE : VISIBLE);
    }

    public void setDisableJoinAuctionButton(boolean disabled) {
        disableJoinAuction = disabled;
        joinButton.setVisibility(disabled ? GONE : VISIBLE);
    }

    public void setDisableSetUpButton(boolean disabled) {
        disableSetUp = disabled;
        setUpButton.setVisibility(disabled ? GONE : VISIBLE);
    }

    /**
     * Passing false shows the button at once, whatever state is on screen; showPreparingState
     * hides it again without changing disableNextStep.
     */
    public void setDisableNextStepButton(boolean disabled) {
        disableNextStep = disabled;
        nextStepButton.setVisibility(disabled ? GONE : View.VISIBLE);
    }

    /**
     * One argument drives both markup flags and both buttons, so through this class the two
     * buttons are always enabled or disabled together, although showSellingState checks each flag
     * on its own.
     */
    public void setDisableMarkupButton(boolean disabled) {
        markupOneDisabled = disabled;
        markupTenDisabled = disabled;
        markupOneButton.setVisibility(disabled ? GONE : View.VISIBLE);
        markupTenButton.setVisibility(disabled ? View.GONE : View.VISIBLE);
    }

    // 重置主播信息
    public void resetHost() {
        // Resource id 0 clears the avatar frame. The host nickname falls back to the same
        // auction_buyer_seat text the bidders use, and its colour returns to white in case a
        // caller recoloured it. hostNoticeView is left as it was.
        hostAvatar.setImageResource(R.drawable.ic_live_room_auction_host_default);
        hostAvatarFrame.setImageResource(0);
        hostNicknameView.setText(R.string.auction_buyer_seat);
        hostNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
        hostMikeStatus.setVisibility(GONE);
        hostWaveView.reset();
    }

    public void resetGuestSeat() {
        // Unlike the host reset, this also hides the guest's state label.
        guestAvatar.setImageResource(R.drawable.ic_live_room_auction_guest_default);
        guestAvatarFrame.setImageResource(0);
        guestNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
        guestNicknameView.setText(R.string.auction_guest_seat);
        guestStateView.setVisibility(GONE);
        guestMikeStatus.setVisibility(GONE);
        guestWaveView.reset();
    }

    public void resetBidderOne() {
        // Puts back the default bidder avatar and placeholder name, hides the markup, rank and
        // state labels and the mic icon, and resets the wave; resetBidderTwo and resetBidderThree
        // do the same for their own groups.
        bidderOneAvatar.setImageResource(R.drawable.ic_live_room_auction_bidder_default);
        bidderOneAvatarFrame.setImageResource(0);
        bidderOneNicknameView.setText(R.string.auction_buyer_seat);
        bidderOneNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
        bidderOneMarkupView.setVisibility(GONE);
        bidderFirstView.setVisibility(GONE);
        bidderFirstStateView.setVisibility(GONE);
        bidderOneMikeStatus.setVisibility(GONE);
        bidderOneWaveView.reset();
    }

    public void resetBidderTwo() {
        bidderTwoAvatar.setImageResource(R.drawable.ic_live_room_auction_bidder_default);
        bidderTwoAvatarFrame.setImageResource(0);
        bidderTwoNicknameView.setText(R.string.auction_buyer_seat);
        bidderTwoNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
        bidderTwoMarkupView.setVisibility(GONE);
        bidderSecondView.setVisibility(GONE);
        bidderSecondStateView.setVisibility(GONE);
        bidderTwoMikeStatus.setVisibility(GONE);
        bidderTwoWaveView.reset();
    }

    public void resetBidderThree() {
        bidderThreeAvatar.setImageResource(R.drawable.ic_live_room_auction_bidder_default);
        bidderThreeAvatarFrame.setImageResource(0);
        bidderThreeNicknameView.setText(R.string.auction_buyer_seat);
        bidderThreeNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
        bidderThreeMarkupView.setVisibility(GONE);
        bidderThirdView.setVisibility(GONE);
        bidderThirdStateView.setVisibility(GONE);
        bidderThreeMikeStatus.setVisibility(GONE);
        bidderThreeWaveView.reset();
    }

    public void showPreparingState() {
        // The step indicator is tinted white at alpha 0x33 (51 of 255) with purple text to mark
        // bidding and witness as not yet reached. The price and days fields show the "none" text
        // at 10sp, and all three action buttons are hidden whatever their disable flags say.
        viewSwitcher.setDisplayedChild(0);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#33FFFFFF"));
        biddingLine.setBackgroundTintList(colorStateList);
        biddingView.setBackgroundTintList(colorStateList);
        biddingView.setTextColor(Color.parseColor("#9A3BFB"));
        witnessLine.setBackgroundTintList(colorStateList);
        witnessRelationshipView.setBackgroundTintList(colorStateList);
        witnessRelationshipView.setTextColor(Color.parseColor("#9A3BFB"));

        auctionContentView.setText(R.string.auction_content);
        auctionDaysView.setText(R.string.none);
        auctionDaysView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        auctionGiftImage.setVisibility(GONE);
        auctionPriceView.setText(R.string.none);
        auctionPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        nextStepButton.setVisibility(GONE);
        markupOneButton.setVisibility(GONE);
        markupTenButton.setVisibility(GONE);
        auctionNoticeView.setVisibility(VISIBLE);
    }

    /**
     * The tint drops to alpha 0x26 (38 of 255) and the step text turns white, marking both later
     * steps as active. Buttons and content texts are left untouched, and any visible bid notice is
     * hidden.
     */
    public void showBiddingState() {
        viewSwitcher.setDisplayedChild(1);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#26FFFFFF"));
        biddingLine.setBackgroundTintList(colorStateList);
        biddingView.setBackgroundTintList(colorStateList);
        biddingView.setTextColor(Color.parseColor("#FFFFFF"));
        witnessLine.setBackgroundTintList(colorStateList);
        witnessRelationshipView.setBackgroundTintList(colorStateList);
        witnessRelationshipView.setTextColor(Color.parseColor("#FFFFFF"));

        hideBidNotice();
    }

    public void showSellingState() {
        // The bidding step keeps the active 0x26 tint with white text, while the witness step goes
        // back to the inactive 0x33 tint with purple text. The same ColorStateList variable is
        // reused for both tints.
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#26FFFFFF"));
        biddingLine.setBackgroundTintList(colorStateList);
        biddingView.setBackgroundTintList(colorStateList);
        biddingView.setTextColor(Color.parseColor("#FFFFFF"));
        colorStateList = ColorStateList.valueOf(Color.parseColor("#33FFFFFF"));
        witnessLine.setBackgroundTintList(colorStateList);
        witnessRelationshipView.setBackgroundTintList(colorStateList);
        witnessRelationshipView.setTextColor(Color.parseColor("#9A3BFB"));

        auctionGiftImage.setVisibility(VISIBLE);
        // The set-up button text loses its fake bold and shrinks to 8sp.
        setUpButton.getPaint().setFakeBoldText(false);
        setUpButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        // These checks only reveal buttons. If a flag is true, its setter has already made the
        // button GONE, and skipping it here keeps it hidden.
        if (!disableNextStep) {
            nextStepButton.setVisibility(VISIBLE);
        }
        if (!markupOneDisabled) {
            markupOneButton.setVisibility(VISIBLE);
        }
        if (!markupTenDisabled) {
            markupTenButton.setVisibility(VISIBLE);
        }
        // The auction notice shown while preparing is replaced by the one-time bid notice below.
        auctionNoticeView.setVisibility(GONE);

        showBidNotice();
    }

    public void showBidNotice() {
        // 竞拍提示展示5秒，是否已展示存在SP中，只展示一次
        boolean isShow = SPHelper.getBooleanSF(getContext().getApplicationContext(), "auction_bid_notice_show", false);
        if (isShow) {
            return;
        }
        // The flag is saved before the notice appears, so a second call within the five-second
        // window, or any later call, returns early.
        SPHelper.setBooleanSF(getContext().getApplicationContext(), "auction_bid_notice_show", true);
        bidNoticeView.setVisibility(VISIBLE);
        // View.postDelayed runs the hide on the UI thread after 5000 ms. If hideBidNotice has
        // already hidden the view, this only sets GONE again.
        postDelayed(() -> hideBidNoticeView(), 5000);
    }

    /**
     * showBiddingState calls this to remove a notice that is still showing. Any pending delayed
     * hide still runs later, harmlessly.
     */
    public void hideBidNotice() {
        if (bidNoticeView.getVisibility() == GONE) {
            return;
        }
        bidNoticeView.setVisibility(GONE);
    }

    /**
     * Target of the delayed hide posted by showBidNotice; unlike hideBidNotice it does not check
     * the current visibility first.
     */
    private void hideBidNoticeView() {
        bidNoticeView.setVisibility(GONE);
    }
}
