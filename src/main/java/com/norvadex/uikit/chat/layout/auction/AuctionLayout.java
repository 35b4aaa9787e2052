/*
 * Drives the auction panel of a chat room. It keeps one VPAuction model and compares the logged-in
 * user's id with the host seat, the guest seat and up to three bidder seats, then enables buttons
 * and fills seat views to match. bindAuction stores the model and the owner and admin flags, then
 * picks the witness-result, preparing or bidding display from the status string. Later seat,
 * bidding and speaking events write into that same model before views are redrawn, so most methods
 * return early or show an empty state while it is null. Clicks go to a caller-supplied
 * AuctionClickListener, along with the status, seat type or session id read from the model.
 */
package com.norvadex.uikit.chat.layout.auction;

import app.conversation.util.DensityUtils;
import app.media.api.util.DensityUtil;
import app.image.ImageUrls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.uikit.chat.base.entity.BiddingProcess;
import com.norvadex.uikit.chat.base.entity.User;
import com.norvadex.uikit.chat.base.entity.VPAuction;
import com.norvadex.uikit.chat.layout.seat.adapter.MikeSeatInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.List;

/**
 * Builds on AuctionLayoutUI, which supplies every view field used here (avatars, buttons, wave
 * views, notice texts) and state helpers such as showPreparingState, showSellingState and
 * resetHost. This class registers itself as the one click handler for all of those views.
 */
public class AuctionLayout extends AuctionLayoutUI implements View.OnClickListener {


    /**
     * Shared model that all seat, markup and click logic reads. bindAuction and resetAuction
     * replace it, and the update methods change it in place. It stays null until bindAuction runs.
     */
    public VPAuction auction;
    /**
     * Role flags passed to bindAuction. They keep the end button enabled for the owner, disable
     * join for the owner, and choose the notice wording while seats are empty.
     */
    public boolean isOwner;
    public boolean isAdmin;

    /**
     * 当前用户是否在主持位且已闭麦
     */
    public boolean isHostClosedByMe() {
        // Each link of the chain is null-checked, so an empty host seat gives false instead of
        // throwing.
        if (auction != null && auction.getHost() != null && auction.getHost().getUser() != null) {
            // The empty-id check stops an unfilled seat id from ever matching. "CLOSE" is the seat
            // status this class treats as mike off, and it draws the mute mark for it too.
            if (!TextUtils.isEmpty(auction.getHost().getUser().getUserId())
                    && TextUtils.equals(auction.getHost().getUser().getUserId(), LoginUserService.getInstance().getId())
                    && TextUtils.equals(auction.getHost().getUser().getStatus(), "CLOSE")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前用户是否在竞拍位且已闭麦
     */
    public boolean isBidderClosedByMe() {
        // Returns true at the first bidder seat whose user is the logged-in user with status
        // "CLOSE". Seats without a user are skipped, and a null list gives false.
        if (auction != null && auction.getBidder() != null) {
            for (MikeSeatInfo bidder : auction.getBidder()) {
                if (bidder.getUser() != null) {
                    if (!TextUtils.isEmpty(bidder.getUser().getUserId())
                            && TextUtils.equals(bidder.getUser().getUserId(), LoginUserService.getInstance().getId())
                            && TextUtils.equals(bidder.getUser().getStatus(), "CLOSE")
                    ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Switches to the bidding display for one bidding-process object. It stores that object's
     * status and session id in the model, sets the button states, then fills the content,
     * day-count and gift texts. It needs a non-null auction and non-null days and gift name,
     * because their lengths set the span ranges.
     */
    public void applyBiddingProcess(BiddingProcess process) {
        // The setters chain on the same model that onClick later reads for onNextStep and
        // onMarkup, so the new session id is the one sent from then on.
        auction.setStatus(process.getAuctionStatus()).setSessionId(process.getSessionId());
        // Only the host may press next step. Markup is disabled for both host and guest, so only
        // other users can raise bids.
        setDisableNextStepButton(!isCurrentUserHost());
        setDisableMarkupButton(
                isCurrentUserHost()
                        ||
                        isCurrentUserGuest());

        // The panel is switched first. updateMarkupState then rewrites the set-up button for the
        // status that was just stored.
        showSellingState();
        updateMarkupState();

        auctionContentView.setText(process.getContent());

        // Digits first, then the day unit. With days "7" and a one-character unit, the first span
        // covers 0..1 at 14 dp and the second covers 1..2 at 10 dp.
        SpannableStringBuilder ssb = new SpannableStringBuilder(process.getDays() + getResources().getString(R.string.unit_day));
        ssb.setSpan(new AbsoluteSizeSpan(14, true),
                0, // start
                process.getDays().length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(10, true),
                process.getDays().length(),
                ssb.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        auctionDaysView.setText(ssb);

        GlideUtil.load(auctionGiftImage, process.getGiftImg());
        // Gift name on one line and the price with its coin unit in parentheses on the next. With
        // the name "Rose", 0..4 is sized 10 dp and 4..end is sized 8 dp, so the newline and the
        // price share the smaller size.
        SpannableStringBuilder ssg = new SpannableStringBuilder(process.getGiftName() + "\n"
                + "(" + process.getGiftPrice() + getResources().getString(R.string.gold) + ")");
        ssg.setSpan(new AbsoluteSizeSpan(10, true),
                0, // start
                process.getGiftName().length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssg.setSpan(new AbsoluteSizeSpan(8, true),
                process.getGiftName().length(),
                ssg.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        auctionPriceView.setText(ssg);
    }


    /**
     * Host and guest never get a personal bid count, so nothing is stored or shown for them.
     * Anyone else has the count saved in the model and shown on the set-up button, or sees the
     * not-bid tip when the count is zero or negative.
     */
    public void updateMyNumOfAuctions(int numOfAuctions) {
        if (isCurrentUserHost() || isCurrentUserGuest()) {
        } else {
            // Storing the count first keeps it in line with updateMarkupState, which rebuilds the
            // same text from getMyNumOfAuctions.
            if (auction != null) auction.setMyNumOfAuctions(numOfAuctions);
            if (numOfAuctions > 0) {
                // The text shows numOfAuctions, the same count stored above.
                setUpButton.setText(MessageFormat.format(getContext().getResources().getString(R.string.my_num_of_auction), numOfAuctions));
            } else {
                setUpButton.setText(R.string.tips_auction_not_bid);
            }
        }
    }

    public AuctionLayout(@NonNull Context context) {
        super(context);
    }

    public AuctionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One callback per clickable part of the panel. onClick supplies seat type, status and session
     * id from the model, and onJoinClick gets the join button's selected state as set by
     * updateJoinButton.
     */
    public interface AuctionClickListener {
        void onAvatarClick(String status, String seatType, MikeSeatInfo.SeatUser seatUser);

        void onEndAuction(String sessionId);

        void onJoinClick(boolean isSelected);

        void onIntroClick();

        void onSetUpClick();

        void onNextStep(String sessionId);

        /**
         * The int is the step of the pressed button, either 1 or 10.
         */
        void onMarkup(int i, String sessionId);

        void onSendGift();
    }

    /**
     * Null until setOnAuctionClickListener is called. Every onClick branch checks it before
     * calling.
     */
    public AuctionClickListener clickListener;

    public void setOnAuctionClickListener(AuctionClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * True only when the host seat holds a user whose non-empty id equals the logged-in id. Most
     * enable and disable decisions here combine this with isCurrentUserGuest.
     */
    public boolean isCurrentUserHost() {
        if (auction != null && auction.getHost() != null && auction.getHost().getUser() != null) {
            if (!TextUtils.isEmpty(auction.getHost().getUser().getUserId()) &&
                    TextUtils.equals(auction.getHost().getUser().getUserId(), LoginUserService.getInstance().getId())) {
                return true;
            }
        }
        return false;
    }


    /** The closed-mike mark on this user's own seat (host or guest). */
    public void setSelfMikeOff(boolean off) {
        // A user in neither seat changes nothing here. Bidder mute marks are set only by the
        // bidder update methods.
        if (isCurrentUserHost()) {
            hostMikeStatus.setVisibility(off ? View.VISIBLE : View.GONE);
        } else if (isCurrentUserGuest()) {
            guestMikeStatus.setVisibility(off ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Guest-seat version of isCurrentUserHost, using the same non-empty id match.
     */
    public boolean isCurrentUserGuest() {
        if (auction != null && auction.getGuest() != null && auction.getGuest().getUser() != null) {
            if (!TextUtils.isEmpty(auction.getGuest().getUser().getUserId()) &&
                    TextUtils.equals(auction.getGuest().getUser().getUserId(), LoginUserService.getInstance().getId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same match as isCurrentUserGuest plus the "CLOSE" status, in line with isHostClosedByMe and
     * isBidderClosedByMe.
     */
    public boolean isGuestClosedByMe() {
        if (auction != null && auction.getGuest() != null && auction.getGuest().getUser() != null) {
            if (!TextUtils.isEmpty(auction.getGuest().getUser().getUserId())
                    && TextUtils.equals(auction.getGuest().getUser().getUserId(), LoginUserService.getInstance().getId())
                    && TextUtils.equals(auction.getGuest().getUser().getStatus(), "CLOSE")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the host seat and re-derives every control that depends on who hosts: the end
     * button, the join button, markup state, and during BIDDING the next-step and markup buttons.
     * A null seat, or one without a user, clears the host views instead.
     */
    public void updateHost(MikeSeatInfo seatInfo) {
        if (auction == null) return;
        auction.setHost(seatInfo);

        // End stays enabled for the owner or the host. Join is disabled for the owner and for
        // whoever holds the host or guest seat.
        setDisableEndAuctionButton(!(isOwner ||  isCurrentUserHost()));
        setDisableJoinAuctionButton(isOwner ||  isCurrentUserHost() ||  isCurrentUserGuest());
        // Must come after setHost, because updateMarkupState reads the host from the model.
        updateMarkupState();

        if (seatInfo != null && seatInfo.getUser() != null) {
            MikeSeatInfo.SeatUser seatUser = seatInfo.getUser();
            // Uses the low-quality avatar URL with an 8 dp corner. The guest uses 18 dp and the
            // bidders use 12 dp.
            GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(seatUser.getAvatar()), hostAvatar, DensityUtil.dpToPx(getContext(), 8));
            hostNicknameView.setText(seatUser.getNickname());
            hostMikeStatus.setVisibility(TextUtils.equals(seatUser.getStatus(), "CLOSE") ? View.VISIBLE : View.GONE);
            applyAdornment(seatUser.getAdornment(), hostAvatarFrame, hostNicknameView);

            //更新NextStepButton是否禁用
            if (auction.getStatus().equals("BIDDING")) {
                setDisableNextStepButton(!isCurrentUserHost());
                setDisableMarkupButton((isCurrentUserHost()||isCurrentUserGuest()));
            }

            hostNoticeView.setVisibility(View.GONE);
        } else {
            //更新NextStepButton是否禁用
            if (auction.getStatus().equals("BIDDING")) {
                // With nobody hosting, next step is disabled for everyone. Markup still follows
                // the host and guest check.
                setDisableNextStepButton(true);
                setDisableMarkupButton((isCurrentUserHost()||isCurrentUserGuest()));
            }
            resetHost();
            // Only the owner or an admin sees the empty-host notice.
            hostNoticeView.setVisibility(isOwner||isAdmin ? View.VISIBLE :View.GONE);
        }
    }

    /**
     * A seat notice of the auction (room message kind 17) carries the host's seat or the guest's,
     * told apart by its seat type.
     */
    public void setHostSeat(MikeSeatInfo seatInfo) {
        // Any seat type other than "guest", including a null seat, is routed to the host seat.
        if (seatInfo != null && TextUtils.equals(seatInfo.getSeatType(), "guest")) {
            updateGuest(seatInfo);
        } else {
            updateHost(seatInfo);
        }
    }

    /**
     * Guest version of updateHost. It stores the seat, refreshes markup and join state, then fills
     * or resets the guest views. It leaves the end and next-step buttons alone.
     */
    public void updateGuest(MikeSeatInfo seatInfo) {
        if (auction == null) return;
        auction.setGuest(seatInfo);
        updateMarkupState();
        setDisableJoinAuctionButton(isOwner ||  isCurrentUserHost() ||  isCurrentUserGuest());
        if (seatInfo != null && seatInfo.getUser() != null) {
            MikeSeatInfo.SeatUser seatUser = seatInfo.getUser();
            GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(seatUser.getAvatar()), guestAvatar, DensityUtil.dpToPx(getContext(), 18));
            guestNicknameView.setText(seatUser.getNickname());
            // OFFLINE and CLOSE drive separate marks. A status holds one value, so at most one of
            // the two shows.
            guestStateView.setVisibility(TextUtils.equals(seatUser.getStatus(), "OFFLINE") ? View.VISIBLE : View.GONE);
            guestMikeStatus.setVisibility(TextUtils.equals(seatUser.getStatus(), "CLOSE") ? View.VISIBLE : View.GONE);
            applyAdornment(seatUser.getAdornment(), guestAvatarFrame, guestNicknameView);
        } else {
            resetGuestSeat();
        }
    }

    /**
     * Applies a seat user's decoration to any frame and nickname pair, whatever the parameter
     * names say: the host, the guest and each bidder seat call it. A missing decoration, frame URL
     * or color falls back to no frame and white text.
     */
    public final void applyAdornment(Adornment adornment, ImageView guestAvatarFrame, TextView guestNicknameView) {
        if (adornment == null) {
            // A zero resource clears any frame image already in the view, so a new occupant
            // without a frame doesn't inherit the old one.
            guestAvatarFrame.setImageResource(0);
            guestNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {//头像框
                GlideUtil.load(guestAvatarFrame, adornment.getAvatarFrameUrl());
            } else {
                guestAvatarFrame.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {//昵称颜色
                // Color.parseColor throws IllegalArgumentException for an unparsable value such as
                // "blue-ish", so a bad color ends up as white instead of crashing the bind.
                try {
                    guestNicknameView.setTextColor(Color.parseColor(adornment.getNameColor()));
                } catch (IllegalArgumentException e) {
                    guestNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                guestNicknameView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    /**
     * Entry point, and it must run before the update methods, which return early on a null model.
     * The model and role flags are assigned before updateHost so that the host checks and the
     * owner or admin notice use the new values. A status other than witness, PENDING or BIDDING
     * draws only the host and guest seats.
     */
    public void bindAuction(boolean isOwner, boolean isAdmin, VPAuction auction) {
        this.auction = auction;
        this.isOwner = isOwner;
        this.isAdmin = isAdmin;
        updateHost(auction.getHost());
        // Copies the deal fields (amount, count, buyer and seller) into a BiddingProcess so
        // showWitnessProcess gets the same type it takes from other callers. The guest and bidder
        // seats aren't drawn in this branch.
        if (auction.getStatus().equals("WITNESS_RELATIONSHIP")) {
            BiddingProcess biddingProcess = new BiddingProcess()
                    .setAuctionStatus("WITNESS_RELATIONSHIP")
                    .setContent(auction.getContent())
                    .setDays(auction.getDays())
                    .setGiftImg(auction.getGiftImg())
                    .setGiftName(auction.getGiftName())
                    .setGiftPrice(auction.getGiftCoin())
                    .setAmount(auction.getAmount())
                    .setNumOfAuctions(auction.getNumOfAuctions())
                    .setFromUserId(auction.getFromUserId())
                    .setFromUserAvatar(auction.getFromUserAvatar())
                    .setFromUserNickname(auction.getFromUserNickname())
                    .setToUserId(auction.getToUserId())
                    .setToUserAvatar(auction.getToUserAvatar())
                    .setToUserNickname(auction.getToUserNickname())
                    .setSessionId(auction.getSessionId());
            showWitnessProcess(biddingProcess);
        } else {
            updateGuest(auction.getGuest());
            if (auction.getStatus().equals("PENDING")) {
                showPreparingState();
            } else if (auction.getStatus().equals("BIDDING")) {
                // Bidder seats are drawn first, then the bidding texts, then the personal count
                // read back from the model.
                updateBidders(auction.getBidder());
                BiddingProcess biddingProcess = new BiddingProcess()
                        .setAuctionStatus(auction.getStatus())
                        .setContent(auction.getContent())
                        .setDays(auction.getDays())
                        .setGiftImg(auction.getGiftImg())
                        .setGiftName(auction.getGiftName())
                        .setGiftPrice(auction.getGiftCoin())
                        .setSessionId(auction.getSessionId());
                applyBiddingProcess(biddingProcess);
                // The count comes from the model that was just bound, so a non-host, non-guest
                // user sees their stored count straight away.
                updateMyNumOfAuctions(this.auction.getMyNumOfAuctions());
            }
        }
    }

    /**
     * Scans the bidder seats in order and is true at the first one whose user id equals the
     * logged-in id. A null list gives false.
     */
    public boolean isCurrentUserBidder() {
        if (auction != null && auction.getBidder() != null) {
            for (MikeSeatInfo bidder : auction.getBidder()) {
                if (bidder.getUser() != null) {
                    if (!TextUtils.isEmpty(bidder.getUser().getUserId()) &&
                            TextUtils.equals(bidder.getUser().getUserId(), LoginUserService.getInstance().getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Listeners are attached after the base class has built the views, because initListener
     * dereferences every view field.
     */
    @Override
    public void initViews(Context context) {
        super.initViews(context);
        initListener();
    }

    /**
     * Sends every clickable view to this class's single onClick, which tells them apart by id.
     */
    public final void initListener() {
        hostAvatar.setOnClickListener(this);
        endButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        introImage.setOnClickListener(this);
        guestAvatar.setOnClickListener(this);
        setUpButton.setOnClickListener(this);
        bidderOneAvatar.setOnClickListener(this);
        bidderTwoAvatar.setOnClickListener(this);
        bidderThreeAvatar.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        markupOneButton.setOnClickListener(this);
        markupTenButton.setOnClickListener(this);
        buyerAvatar.setOnClickListener(this);
        sellerAvatar.setOnClickListener(this);
        sendGiftButton.setOnClickListener(this);
    }

    /**
     * 根据拍卖状态更新设置按钮与提示
     */
    /**
     * 加价已发出：按当前竞拍刷新加价按钮和提示
     */
    public final void onMarkupSent() {
        updateMarkupState();
    }

    /**
     * Sets the set-up button and notice text from the status, who is seated and the user's role.
     * With a null model or any other status, the button is blank and disabled and the notice is
     * empty. In PENDING, only the guest gets an enabled, bold, 10 sp reserve-price button. In
     * BIDDING, the button just displays the personal count.
     */
    public final void updateMarkupState() {
        if (auction == null) {
            setUpButton.setText("");
            setUpButton.setEnabled(false);
            setUpButton.setBackgroundResource(0);
            setUpButton.getPaint().setFakeBoldText(false);
            auctionNoticeView.setText("");
            return;
        }

        if (auction.getStatus().equals("PENDING")) {
            if (auction.getHost() != null && auction.getHost().getUser() != null) {
                if (auction.getGuest() != null && auction.getGuest().getUser() != null) {
                    // With both seats filled, the guest gets the active button. Everyone else gets
                    // a disabled, non-bold, 8 sp label with no background.
                    if (isCurrentUserGuest()) {
                        setUpButton.setEnabled(true);
                        setUpButton.getPaint().setFakeBoldText(true);
                        setUpButton.setText(R.string.auction_set_reserve_price);
                        setUpButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        setUpButton.setBackgroundResource(R.drawable.bg_auction_set_btn);
                        auctionNoticeView.setText(R.string.tips_guest_seat_to_guest);
                    } else {
                        setUpButton.setEnabled(false);
                        setUpButton.getPaint().setFakeBoldText(false);
                        setUpButton.setText(R.string.auction_setting_reserve_price);
                        setUpButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                        setUpButton.setBackgroundResource(0);
                        auctionNoticeView.setText(R.string.tips_guest_seat_to_other);
                    }
                } else {
                    setUpButton.setText("");
                    setUpButton.setEnabled(false);
                    setUpButton.setBackgroundResource(0);
                    setUpButton.getPaint().setFakeBoldText(false);
                    // A host is seated but no guest: the notice asks for a guest, with one wording
                    // for owner or admin and another for everyone else.
                    auctionNoticeView.setText(getContext().getString(!isOwner&&!isAdmin?R.string.tips_guest_seat_null:R.string.tips_guest_seat_null_owner_admin));
                }
            } else {
                // With no host, a seated guest can still set a reserve. For owner or admin, the
                // owner/admin notice overrides the guest's notice, and other users see an empty
                // notice when a guest exists.
                if (isCurrentUserGuest()) {
                    setUpButton.setEnabled(true);
                    setUpButton.getPaint().setFakeBoldText(true);
                    setUpButton.setText(R.string.auction_set_reserve_price);
                    setUpButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    setUpButton.setBackgroundResource(R.drawable.bg_auction_set_btn);
                    auctionNoticeView.setText(R.string.tips_guest_seat_to_guest);
                } else {
                    setUpButton.setText("");
                    setUpButton.setEnabled(false);
                    setUpButton.setBackgroundResource(0);
                    setUpButton.getPaint().setFakeBoldText(false);
                }
                if (isOwner || isAdmin) {
                    auctionNoticeView.setText(getContext().getString(R.string.tips_host_seat_owner_admin));
                } else {
                    if (auction.getGuest() != null && auction.getGuest().getUser() != null) {
                        auctionNoticeView.setText("");
                    } else {
                        auctionNoticeView.setText(R.string.tips_guest_seat_null);
                    }
                }

            }
        } else if (auction.getStatus().equals("BIDDING")) {
            // During bidding the button only displays text and is disabled for everyone. A bidder
            // with 3 bids sees the formatted count 3; one with 0 sees the not-bid tip.
            if (isCurrentUserHost() || isCurrentUserGuest()) {
                setUpButton.setText("");
            } else {
                if (auction.getMyNumOfAuctions() > 0) {
                    setUpButton.setText(MessageFormat.format(getContext().getResources().getString(R.string.my_num_of_auction), auction.getMyNumOfAuctions()));
                } else {
                    setUpButton.setText(R.string.tips_auction_not_bid);
                }
            }
            setUpButton.setEnabled(false);
            setUpButton.setBackgroundResource(0);
            setUpButton.getPaint().setFakeBoldText(false);
            auctionNoticeView.setText("");
        } else {
            setUpButton.setText("");
            setUpButton.setEnabled(false);
            setUpButton.setBackgroundResource(0);
            setUpButton.getPaint().setFakeBoldText(false);
            auctionNoticeView.setText("");
        }
    }

    /**
     * Dispatches by view id. Avatar clicks send the status (an empty string when there is no
     * model), a seat type and the seat user, which is null for an empty seat. Click tracking runs
     * after every branch, even for an id that matches nothing.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivHostAvatar) {
            if (clickListener != null) {
                MikeSeatInfo.SeatUser hostUser = auction != null && auction.getHost() != null ? auction.getHost().getUser() : null;
                clickListener.onAvatarClick(auction != null ? auction.getStatus():"","host", hostUser);
            }
        } else if (v.getId() == R.id.btnEnd) {
            if (clickListener != null) clickListener.onEndAuction(auction.getSessionId());
        } else if (v.getId() == R.id.btnJoin) {
            if (clickListener != null) clickListener.onJoinClick(joinButton.isSelected());
        } else if (v.getId() == R.id.ivIntro) {
            if (clickListener != null) clickListener.onIntroClick();
        } else if (v.getId() == R.id.ivGuestAvatar) {
            if (clickListener != null) {
                MikeSeatInfo.SeatUser guestUser = auction != null && auction.getGuest() != null ? auction.getGuest().getUser() : null;
                clickListener.onAvatarClick(auction != null ? auction.getStatus():"","guest", guestUser);
            }
        } else if (v.getId() == R.id.btnSetUp) {
            if (clickListener != null) clickListener.onSetUpClick();
        } else if (v.getId() == R.id.ivBidderOneAvatar) {
            if (clickListener != null) {
                // Each bidder avatar defaults to "bidder1", "bidder2" or "bidder3" and takes the
                // seat's own type when the list reaches that index. With two seats, a click on the
                // third avatar reports "bidder3" and a null user.
                String seatType = "bidder1";
                MikeSeatInfo.SeatUser bidderOneUser = null;
                if (auction != null) {
                    if (auction.getBidder() != null) {
                        if (auction.getBidder().size() > 0 && auction.getBidder().get(0) != null) {
                            bidderOneUser = auction.getBidder().get(0).getUser() != null ? auction.getBidder().get(0).getUser() : null;
                            seatType = auction.getBidder().get(0).getSeatType();
                        }
                    }
                }
                clickListener.onAvatarClick(auction != null ? auction.getStatus():"",seatType, bidderOneUser);
            }
        } else if (v.getId() == R.id.ivBidderTwoAvatar) {
            if (clickListener != null) {
                String seatType = "bidder2";
                MikeSeatInfo.SeatUser bidderTwoUser = null;
                if (auction != null) {
                    if (auction.getBidder() != null) {
                        if (auction.getBidder().size() > 1 && auction.getBidder().get(1) != null) {
                            bidderTwoUser = auction.getBidder().get(1).getUser() != null ? auction.getBidder().get(1).getUser() : null;
                            seatType = auction.getBidder().get(1).getSeatType();
                        }
                    }
                }
                clickListener.onAvatarClick(auction != null ? auction.getStatus():"",seatType, bidderTwoUser);
            }
        } else if (v.getId() == R.id.ivBidderThreeAvatar) {
            if (clickListener != null) {
                String seatType = "bidder3";
                MikeSeatInfo.SeatUser bidderThreeUser = null;
                if (auction != null) {
                    if (auction.getBidder() != null) {
                        if (auction.getBidder().size() > 2 && auction.getBidder().get(2) != null) {
                            bidderThreeUser = auction.getBidder().get(2).getUser() != null ? auction.getBidder().get(2).getUser() : null;
                            seatType = auction.getBidder().get(2).getSeatType();
                        }
                    }
                }
                clickListener.onAvatarClick(auction != null ? auction.getStatus():"", seatType, bidderThreeUser);
            }
        } else if (v.getId() == R.id.btnNextStep) {
            if (clickListener != null) clickListener.onNextStep(auction.getSessionId());
        } else if (v.getId() == R.id.btnMarkupOne) {
            if (clickListener != null) {
                // After the markup request the set-up button is redrawn from the current model.
                // The count it shows changes only through updateMyNumOfAuctions or a new bind.
                clickListener.onMarkup(1, auction.getSessionId());
                onMarkupSent();
            }
        } else if (v.getId() == R.id.btnMarkupTen) {
            if (clickListener != null) {
                clickListener.onMarkup(10, auction.getSessionId());
                onMarkupSent();
            }
        } else if (v.getId() == R.id.btnSendGift) {//发送礼物
            if (clickListener != null) clickListener.onSendGift();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores the list and fills the three fixed seats by index. Missing entries reset their seat,
     * so a one-entry list clears seats two and three. Entries past index 2 stay in the model but
     * aren't drawn, and a null list resets all three seats.
     */
    public void updateBidders(List<MikeSeatInfo> bidders) {
        if (auction == null) return;
        auction.setBidder(bidders);
        if (bidders != null && bidders.size() >= 3) {
            updateBidderThree(bidders.get(2));
        } else {
            updateBidderThree(null);
        }

        if (bidders != null && bidders.size() >= 2) {
            updateBidderTwo(bidders.get(1));
        } else {
            updateBidderTwo(null);
        }

        if (bidders != null && bidders.size() >= 1) {
            updateBidderOne(bidders.get(0));
        } else {
            updateBidderOne(null);
        }
    }

    /**
     * Draws bidder seat three: avatar, nickname, bid count with the gift unit, and the offline and
     * mute marks. Here the wave is only stopped, for any non-NORMAL status; only onSpeakingChanged
     * starts it.
     */
    public final void updateBidderThree(MikeSeatInfo bidderThree) {
        if (bidderThree != null && bidderThree.getUser() != null) {
            MikeSeatInfo.SeatUser seatUser = bidderThree.getUser();
            GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(seatUser.getAvatar()), bidderThreeAvatar, DensityUtil.dpToPx(getContext(), 12));
            bidderThreeNicknameView.setText(seatUser.getNickname());
            bidderThirdView.setVisibility(View.VISIBLE);
            bidderThreeMarkupView.setVisibility(View.VISIBLE);
            // MessageFormat formats the count with the locale's number format, so in an English
            // locale 1200 shows as 1,200 followed by the unit.
            bidderThreeMarkupView.setText(MessageFormat.format("{0}{1}", seatUser.getNumOfAuctions(), getResources().getString(R.string.unit_gift_num)));
            bidderThirdStateView.setVisibility(TextUtils.equals(seatUser.getStatus(), "OFFLINE") ? View.VISIBLE : View.GONE);
            bidderThreeMikeStatus.setVisibility(TextUtils.equals(seatUser.getStatus(), "CLOSE") ? View.VISIBLE : View.GONE);
            if (!TextUtils.equals(seatUser.getStatus(), "NORMAL")) {
                bidderThreeWaveView.stopWave();
            }
            applyAdornment(seatUser.getAdornment(), bidderThreeAvatarFrame, bidderThreeNicknameView);
        } else {
            resetBidderThree();
        }
    }

    /**
     * Same drawing as updateBidderThree, for the second seat and its own views.
     */
    public final void updateBidderTwo(MikeSeatInfo bidderTwo) {
        if (bidderTwo != null && bidderTwo.getUser() != null) {
            MikeSeatInfo.SeatUser seatUser = bidderTwo.getUser();
            GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(seatUser.getAvatar()), bidderTwoAvatar, DensityUtil.dpToPx(getContext(), 12));
            bidderTwoNicknameView.setText(seatUser.getNickname());
            bidderSecondView.setVisibility(View.VISIBLE);
            bidderTwoMarkupView.setVisibility(View.VISIBLE);
            bidderTwoMarkupView.setText(MessageFormat.format("{0}{1}", seatUser.getNumOfAuctions(), getResources().getString(R.string.unit_gift_num)));
            bidderSecondStateView.setVisibility(TextUtils.equals(seatUser.getStatus(), "OFFLINE") ? View.VISIBLE : View.GONE);
            bidderTwoMikeStatus.setVisibility(TextUtils.equals(seatUser.getStatus(), "CLOSE") ? View.VISIBLE : View.GONE);
            if (!TextUtils.equals(seatUser.getStatus(), "NORMAL")) {
                bidderTwoWaveView.stopWave();
            }
            applyAdornment(seatUser.getAdornment(), bidderTwoAvatarFrame, bidderTwoNicknameView);
        } else {
            resetBidderTwo();
        }
    }

    /**
     * Same drawing as updateBidderThree, for the first seat and its own views.
     */
    public final void updateBidderOne(MikeSeatInfo bidderOne) {
        if (bidderOne != null && bidderOne.getUser() != null) {
            MikeSeatInfo.SeatUser seatUser = bidderOne.getUser();
            GlideUtil.loadRoundImage(ImageUrls.lowQualityUrl(seatUser.getAvatar()), bidderOneAvatar, DensityUtil.dpToPx(getContext(), 12));
            bidderOneNicknameView.setText(seatUser.getNickname());
            bidderFirstView.setVisibility(View.VISIBLE);
            bidderOneMarkupView.setVisibility(View.VISIBLE);
            bidderOneMarkupView.setText(MessageFormat.format("{0}{1}", seatUser.getNumOfAuctions(), getResources().getString(R.string.unit_gift_num)));
            bidderFirstStateView.setVisibility(TextUtils.equals(seatUser.getStatus(), "OFFLINE") ? View.VISIBLE : View.GONE);
            bidderOneMikeStatus.setVisibility(TextUtils.equals(seatUser.getStatus(), "CLOSE") ? View.VISIBLE : View.GONE);
            if (!TextUtils.equals(seatUser.getStatus(), "NORMAL")) {
                bidderOneWaveView.stopWave();
            }
            applyAdornment(seatUser.getAdornment(), bidderOneAvatarFrame, bidderOneNicknameView);
        } else {
            resetBidderOne();
        }
    }

    /**
     * 根据说话音量切换对应座位的波纹动画
     */
    public void onSpeakingChanged(final String name, float audioVolume) {
        // The name is matched by substring in this order: "host", then "guest", then "bidder". A
        // name that contains both "host" and "bidder" is therefore handled as the host.
        if (TextUtils.isEmpty(name)) return;
        if (name.contains("host")) {
            // A volume above 5 starts the wave only while the seat user's status is "NORMAL". Any
            // other volume or status, or an empty seat, stops it.
            if (audioVolume > 5 && (auction != null && auction.getHost() != null && auction.getHost().getUser() != null && auction.getHost().getUser().getStatus().equals("NORMAL"))) {
                hostWaveView.startWave();
            } else {
                hostWaveView.stopWave();
            }
        } else if (name.contains("guest")) {
            if (audioVolume > 5 && (auction != null && auction.getGuest() != null && auction.getGuest().getUser() != null && auction.getGuest().getUser().getStatus().equals("NORMAL"))) {
                guestWaveView.startWave();
            } else {
                guestWaveView.stopWave();
            }
        } else if (name.contains("bidder")) {
            // Anything from "?" onward is dropped, the rest is split on underscores, and the third
            // part is taken as the user id. For example, "bidder_2_u42?x=1" becomes
            // "bidder_2_u42", which splits to bidder, 2 and u42, so the id is u42.
            if (!TextUtils.isEmpty(name) && name.contains("_")) {
                String seatType = name;
                if (name.contains("?")) {
                    int stopIndex = name.indexOf("?");
                    seatType = name.substring(0, stopIndex);
                }
                String[] contents = seatType.split("_");
                if (contents.length < 3) return;
                String speakingUserId = contents[2];
                if (auction != null && auction.getBidder() != null) {
                    int size = auction.getBidder().size();
                    // The list index, not the seat type, picks the wave view. The method returns
                    // at the first user match, and a match at index 3 or above changes no view.
                    for (int i = 0; i < size; i++) {
                        User user = auction.getBidder().get(i).getUser();
                        if (user != null) {
                            if (TextUtils.equals(speakingUserId, user.getUserId())) {
                                if (audioVolume > 5) {
                                    if (i == 0) {
                                        bidderOneWaveView.startWave();
                                    } else if (i == 1) {
                                        bidderTwoWaveView.startWave();
                                    } else if (i == 2) {
                                        bidderThreeWaveView.startWave();
                                    }

                                } else {
                                    if (i == 0) {
                                        bidderOneWaveView.stopWave();
                                    } else if (i == 1) {
                                        bidderTwoWaveView.stopWave();
                                    } else if (i == 2) {
                                        bidderThreeWaveView.stopWave();
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 重置上麦状态，清理结果
     */
    public void resetAuction() {
        // Keeps only the host seat from the old model. It starts a fresh PENDING model with an
        // empty session id, so the guest, the bidders and the counts are dropped.
        MikeSeatInfo hostSeat = auction == null ? null : auction.getHost();
        auction = new VPAuction();
        auction.setStatus("PENDING").setHost(hostSeat).setSessionId("");
        showPreparingState();
    }

    /**
     * 更新加入拍卖按钮的状态
     */
    public void updateJoinButton(boolean isJoin) {
        // onClick reports this selected state through onJoinClick, so the label and the callback
        // value always agree.
        joinButton.setSelected(isJoin);
        joinButton.setText(isJoin ?R.string.auction_applied:R.string.auction_join);
        joinButton.setBackgroundResource(isJoin?R.drawable.shape_c10_tint:R.drawable.shape_c10_stroke);
        // Applied shows a translucent white tint, and not applied shows solid white.
        joinButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(isJoin ? "#33FFFFFF" : "#FFFFFF")));
    }


    /**
     * Shows a finished deal: it stores the status, switches to the bidding layout, then fills the
     * buyer from the from-user fields and the seller from the to-user fields. It also fills the
     * content with days, the gift count and the amount. It needs a non-null auction, content and
     * days.
     */
    public void showWitnessProcess(BiddingProcess biddingProcess) {
        auction.setStatus(biddingProcess.getAuctionStatus());
        showBiddingState();

        GlideUtil.loadRoundImage(biddingProcess.getFromUserAvatar(), buyerAvatar, DensityUtils.dpToPx(18f));
        buyerNicknameView.setText(biddingProcess.getFromUserNickname());

        // The text is content, newline, days, then the unit. With content "Pair" and days "30",
        // 0..4 is 10 dp, 5..7 is 24 dp and 7..end is 12 dp. The +1 skips the newline, which gets
        // no size span.
        SpannableStringBuilder ssb = new SpannableStringBuilder(biddingProcess.getContent() + "\n" + biddingProcess.getDays() + getResources().getString(R.string.unit_day));
        ssb.setSpan(new AbsoluteSizeSpan(10, true),
                0, // start
                biddingProcess.getContent().length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(24, true),
                biddingProcess.getContent().length() + 1,
                biddingProcess.getContent().length() + 1 + biddingProcess.getDays().length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(12, true),
                biddingProcess.getContent().length() + 1 + biddingProcess.getDays().length(),
                ssb.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sellContentView.setText(ssb);

        GlideUtil.loadRoundImage(biddingProcess.getToUserAvatar(), sellerAvatar, DensityUtils.dpToPx(18f));
        sellerNicknameView.setText(biddingProcess.getToUserNickname());

        // The resource patterns take the count and gift name, and the amount, as MessageFormat
        // arguments, so their numbers get locale grouping too.
        dealGiftNumView.setText(MessageFormat.format(getContext().getString(R.string.tips_auction_deal), biddingProcess.getNumOfAuctions(), biddingProcess.getGiftName()));
        GlideUtil.load(dealGiftImage, biddingProcess.getGiftImg());
        dealPriceView.setText(MessageFormat.format(getContext().getString(R.string.tips_auction_value), biddingProcess.getAmount()));
        // VISIBLE and GONE come from View through inheritance. Only the logged-in user whose id is
        // the from-user sees the send-gift button.
        sendGiftButton.setVisibility(LoginUserService.getInstance().isSelf(biddingProcess.getFromUserId()) ? VISIBLE : GONE);
    }
}
