/*
 * Builds the live chat room screen: each constructor inflates one layout into this
 * ConstraintLayout and caches its child views in public fields, which callers reach directly or
 * through the getters. initView looks up each view id once, so each field holds the view found at
 * construction time. The banner is set up to load each page's image with Glide and, on tap, to
 * open that page's link along with the current room id. showMikeSeat and showAuctionLayout switch
 * between the seat area and the auction area, while groupInfo and the background image are
 * supplied later through the setters.
 */
package com.norvadex.uikit.chat.base;

import app.jsbridge.RouteNavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.tuikit.widget.AirdropFloatView;
import com.norvadex.uikit.chat.base.entity.BannerEntity;
import com.norvadex.uikit.chat.layout.LiveTitleBarLayout;
import com.norvadex.uikit.chat.layout.OnlineMemberLayout;
import com.norvadex.uikit.chat.layout.RedPacketFloatView;
import com.norvadex.uikit.chat.layout.auction.AuctionAnimControlLayout;
import com.norvadex.uikit.chat.layout.auction.AuctionLayout;
import com.norvadex.uikit.chat.layout.input.LiveInputLayout;
import com.norvadex.uikit.chat.layout.message.LiveMessageLayout;
import com.norvadex.uikit.chat.layout.seat.MikeSeatLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.JoinRoomLayout;
import com.tencent.qcloud.tim.uikit.modules.group.GroupInfo;
import com.tencent.qcloud.tim.uikit.widget.LowGiftLayout;
import com.tencent.qcloud.tim.uikit.widget.MiddleGiftLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

/**
 * Abstract, so only subclasses are instantiated; they inherit the inflated children through the
 * public fields below.
 */
public abstract class LiveChatLayoutUI extends ConstraintLayout {
    /**
     * Stays null until setGroupInfo is called; the banner click reads it at tap time, so a later
     * set still reaches pages that are already shown.
     */
    public GroupInfo groupInfo;
    public LiveTitleBarLayout titleBarLayout;
    public OnlineMemberLayout onlineMemberLayout;
    public LiveMessageLayout messageLayout;
    public LiveInputLayout inputLayout;
    public SmartRefreshLayout refreshLayout;
    public Banner bannerView;
    public AirdropFloatView airdropFloatView;
    public RedPacketFloatView redPaketFloatView;
    public SVGAImageView svgaImage;
    //礼物
    public LowGiftLayout lowGiftLayout;
    public MiddleGiftLayout middleGiftLayout;
    public JoinRoomLayout admissionLayout;
    //麦位
    public MikeSeatLayout mikeSeatLayout;
    //竞拍和竞拍动画
    public AuctionLayout auctionLayout;
    public AuctionAnimControlLayout auctionAnimControlLayout;
    public TextView noticeView;

    public FrameLayout layoutGroupGift;
    /**
     * The ImageView that setBackgroundIcon loads into; that method's parameter has the same name,
     * so it reaches this field through this.
     */
    public ImageView backgroundIcon;
    //红包
    public ImageView ivRed;
    public TextView timerView;

    /**
     * All three constructors call initView right after super, so the child fields are filled
     * before the constructor returns.
     */
    public LiveChatLayoutUI(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveChatLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveChatLayoutUI(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows the seat grid with the gift notice and hides the auction panel; showAuctionLayout does
     * the opposite, so after either call only one of the two areas is visible.
     */
    public void showMikeSeat() {
        mikeSeatLayout.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.VISIBLE);
        auctionLayout.setVisibility(View.GONE);
    }

    public void showAuctionLayout() {
        mikeSeatLayout.setVisibility(View.GONE);
        noticeView.setVisibility(View.GONE);
        auctionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Final, so no subclass override can run while the superclass constructor is still executing.
     */
    public final void initView(Context context) {
        // Passing this as root attaches the inflated views as children here; every findViewById
        // below depends on that having happened first.
        ViewGroup.inflate(context, R.layout.live_chat_layout, this);
        backgroundIcon = findViewById(R.id.iconBackground);
        middleGiftLayout = findViewById(R.id.ll_middle_gift_container);
        lowGiftLayout = findViewById(R.id.ll_gift_container);
        titleBarLayout = findViewById(R.id.titleBar);
        mikeSeatLayout = findViewById(R.id.mikeSeatLayout);
        auctionLayout = findViewById(R.id.auctionLayout);
        onlineMemberLayout = findViewById(R.id.onlineMemberLayout);
        airdropFloatView = findViewById(R.id.airdropFloatView);
        redPaketFloatView = findViewById(R.id.redPaketFloatView);
        bannerView = findViewById(R.id.banner);
        messageLayout = findViewById(R.id.messageLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        svgaImage = findViewById(R.id.svgaImage);
        admissionLayout = findViewById(R.id.admissionLayout);
        inputLayout = findViewById(R.id.inputLayout);
        noticeView = findViewById(R.id.tvGiftNotice);
        layoutGroupGift = findViewById(R.id.layoutGroupGift);
        ivRed = findViewById(R.id.iv_redbag);
        timerView = findViewById(R.id.tv_timer);
        auctionAnimControlLayout = findViewById(R.id.auctionAnimControlLayout);

        bannerView.setBannerStyle(1);
        // Sets 5000 ms as the interval between page changes.
        bannerView.setDelayTime(5000);
        // The loader runs for each displayed page and receives that page's data item as path.
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast requires every item given to the banner to be a BannerEntity; any other
                // type throws ClassCastException here.
                BannerEntity entity = (BannerEntity) path;
                Glide.with(context).load(entity.getImg()).into(imageView);
                // The listener is set on every bind and replaces any earlier one on a reused
                // ImageView, so a tap opens the entity that was bound last.
                imageView.setOnClickListener(view -> onBannerClick(context, entity, view));
            }

            @SensorsDataInstrumented
            private void onBannerClick(Context context, BannerEntity entity, View view) {
                String link = entity.getLink();
                // groupInfo is read at tap time, and when none is set an empty room id is passed;
                // the link is forwarded exactly as getLink returns it.
                RouteNavigator.openWebToRoom(context, link, "", groupInfo != null ? groupInfo.getId() : "");
                // Reports the click to the analytics tracker after the navigation call returns.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public JoinRoomLayout getAdmissionLayout() {
        return admissionLayout;
    }

    public AirdropFloatView getAirdropFloatView() {
        return airdropFloatView;
    }

    public AuctionLayout getAuctionLayout() {
        return auctionLayout;
    }

    public Banner getBannerView() {
        return bannerView;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public LiveInputLayout getInputLayout() {
        return inputLayout;
    }

    public ImageView getIvRed() {
        return ivRed;
    }

    public FrameLayout getLayoutGroupGift() {
        return layoutGroupGift;
    }

    public LiveMessageLayout getMessageLayout() {
        return messageLayout;
    }

    public MikeSeatLayout getMikeSeatLayout() {
        return mikeSeatLayout;
    }

    public TextView getNoticeView() {
        return noticeView;
    }

    public OnlineMemberLayout getOnlineMemberLayout() {
        return onlineMemberLayout;
    }

    public RedPacketFloatView getRedPaketFloatView() {
        return redPaketFloatView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public LiveTitleBarLayout getTitleBarLayout() {
        return titleBarLayout;
    }

    public TextView getTvTimer() {
        return timerView;
    }

    /**
     * The String parameter is the image source and this.backgroundIcon is the ImageView; GlideUtil
     * loads the image center-cropped into it.
     */
    public void setBackgroundIcon(String backgroundIcon) {
        GlideUtil.loadCenterCropImage(this.backgroundIcon, backgroundIcon);
    }

    /**
     * Stores the room info that banner clicks read; passing null makes clicks send an empty room
     * id.
     */
    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
