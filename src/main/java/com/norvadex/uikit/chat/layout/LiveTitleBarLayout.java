/*
 * Builds the top bar of a live room: it inflates a fixed layout, binds its child views, and turns
 * their taps into calls on one OnTitleBarClickListener. Each constructor runs initView, so every
 * view field is bound and every tappable view wired before any setter is called. The owning screen
 * pushes data in through the setters (owner avatar and frame, state and hot value, group info,
 * waiting-guest count, top-three ranking avatars) and toggles parts with the visibility setters.
 * setGroupInfo keeps the group id, icon and name in fields so the group tap can hand them back to
 * the listener.
 */
package com.norvadex.uikit.chat.layout;

import app.conversation.util.DensityUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvadex.live.R;
import com.norvadex.live.mvp.model.entity.RankingUser;
import com.norvadex.needou.commonsdk.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

public class LiveTitleBarLayout extends ConstraintLayout implements
        View.OnClickListener {

    public ImageView ownerAvatarImage;
    public ImageView avatarFrameImage;
    public TextView stateDescText;
    public TextView hotValueText;
    public ImageView editTopicButton;
    public ImageView shareButton;
    public ImageView moreButton;

    public LinearLayout roomNoticeLayout;
    public LinearLayout groupInfoLayout;
    public ImageView groupIconImage;
    public TextView groupNameText;


    public LinearLayout waitGuestLayout;
    public TextView waitGuestText;

    public LinearLayout rankingLayout;
    public FrameLayout rankingThirdLayout;
    public ImageView rankingThirdImage;
    public FrameLayout rankingSecondLayout;
    public ImageView rankingSecondImage;
    public FrameLayout rankingFirstLayout;
    public ImageView rankingFirstImage;
    public ImageView hideImage;

    public String groupId;
    public String groupIcon;
    public String groupName;

    public OnTitleBarClickListener titleBarClickListener;

    public LiveTitleBarLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveTitleBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveTitleBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void initView(Context context) {
        inflate(context, R.layout.live_chat_titlebar_layout, this);
        // Top padding is the status bar height plus 10dp, so the bar's content sits below the
        // status bar when the screen draws behind it; setPadding also replaces any padding set
        // from XML attributes.
        setPadding(0, DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(10), 0, 0);
        ownerAvatarImage = findViewById(R.id.ivOwnerAvatar);
        avatarFrameImage = findViewById(R.id.ivAvatarFrame);
        stateDescText = findViewById(R.id.tvStateDesc);
        hotValueText = findViewById(R.id.tvHotValue);
        editTopicButton = findViewById(R.id.btnEditTopic);
        shareButton = findViewById(R.id.ivShare);
        moreButton = findViewById(R.id.ivMore);
        hideImage = findViewById(R.id.ivHide);
        roomNoticeLayout = findViewById(R.id.layoutRoomNotice);
        groupInfoLayout = findViewById(R.id.layoutGroupInfo);
        groupIconImage = findViewById(R.id.ivGroupIcon);
        groupNameText = findViewById(R.id.tvGroupName);
        waitGuestLayout = findViewById(R.id.layoutWaitGuestNum);
        waitGuestText = findViewById(R.id.tvWaitGuestNum);

        rankingLayout = findViewById(R.id.layoutRanking);
        rankingThirdLayout = findViewById(R.id.layoutRankingThird);
        rankingThirdImage = findViewById(R.id.ivRankingThird);
        rankingSecondLayout = findViewById(R.id.layoutRankingSecond);
        rankingSecondImage = findViewById(R.id.ivRankingSecond);
        rankingFirstLayout = findViewById(R.id.layoutRankingFirst);
        rankingFirstImage = findViewById(R.id.ivRankingFirst);

        // Must come after all the findViewById calls above, since it calls setOnClickListener on
        // those fields and would throw if any were still null.
        setClickListeners();
    }

    public void setHideVisible(boolean isVisible){
        hideImage.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public void setEditTopicVisible(boolean visible){
        editTopicButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }


    public void setWaitGuestVisible(boolean isVisible){
        waitGuestLayout.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /** The room's owner edits the topic. */
    public void setAdminState(boolean isOwner){
        setEditTopicVisible(isOwner);
    }

    /**
     * The owner and the room's admins manage the room from the more button. Everyone has the
     * button: its menu gives the others report, minimize and exit (the room's updateSettingMenu).
     */
    public void setManageEnabled(boolean enabled){
    }

    public void setMenuVisible(boolean isVisible){
    }

    /** The auction room shows how many guests wait for a seat. */
    public void setAuctionMode(boolean auction){
        setWaitGuestVisible(auction);
    }

    public void setGroupInfoVisible(boolean isVisible){
        groupInfoLayout.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public void setGroupInfo(String groupId,String icon,String name){
        this.groupId =groupId;
        this.groupIcon = icon;
        this.groupName = name;
        // The group block is shown only for a non-empty name; the id and icon are stored even when
        // it is hidden, and the name text is set either way.
        setGroupInfoVisible(!TextUtils.isEmpty(name));
        this.groupNameText.setText(name);
    }

    public void setOwnerInfo(String borderUrl,String avatarUrl,String station,String views){
        // An empty border clears the frame with resource 0 so a frame from an earlier owner does
        // not linger, while an empty avatar, station or views value leaves whatever was shown
        // before.
        if(!TextUtils.isEmpty(borderUrl)){
            GlideUtil.load(avatarFrameImage,borderUrl);
        }else{
            this.avatarFrameImage.setImageResource(0);
        }
        if(!TextUtils.isEmpty(avatarUrl)){
            GlideUtil.loadRoundImage(avatarUrl,ownerAvatarImage, DensityUtils.dp2px(4));
        }
        if(!TextUtils.isEmpty(station)){
            stateDescText.setText(station);
        }
        if(!TextUtils.isEmpty(views)){
            hotValueText.setText(views);
        }
    }

    public void setWaitGuestNum(long seatCnt){
        // MessageFormat formats the long with the locale's number format, so 1234 shows as 1,234
        // in an English locale, as long as the string's placeholder carries no format type of its
        // own.
        waitGuestText.setText(MessageFormat.format(getContext().getString(R.string.wait_guest_num), seatCnt));
    }

    public void setRankTop3(List<String> users){
        // A null list returns early and keeps the current images, whereas an empty list resets all
        // three slots to their default icons.
        if(users == null){
            return;
        }
        int size = users.size();
        // Slots are filled independently by list size. With two URLs, index 0 and 1 go to first
        // and second as circle-cropped images and third falls back to its default icon; entries
        // past index 2 are ignored.
        if(size > 2){
            rankingThirdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadCircleImage(users.get(2), rankingThirdImage);
        }else{
            // Default icons use CENTER so they show unscaled. Each branch sets its scale type
            // because a slot can switch between avatar and default across calls.
            rankingThirdImage.setScaleType(ImageView.ScaleType.CENTER);
            rankingThirdImage.setImageResource(R.drawable.ic_live_room_hot_third_default);
        }
        if(size > 1){
            rankingSecondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadCircleImage(users.get(1), rankingSecondImage);
        }else{
            rankingSecondImage.setScaleType(ImageView.ScaleType.CENTER);
            rankingSecondImage.setImageResource(R.drawable.ic_live_room_hot_second_default);
        }
        if(size > 0){
            rankingFirstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadCircleImage(users.get(0), rankingFirstImage);
        }else{
            rankingFirstImage.setScaleType(ImageView.ScaleType.CENTER);
            rankingFirstImage.setImageResource(R.drawable.ic_live_room_hot_first_default);
        }
    }

    /**
     * Same slot logic as setRankTop3, but reads each avatar from a RankingUser; both write the
     * same three image views, so whichever is called last decides what is shown.
     */
    public void setHotRanking(List<RankingUser> users){
        if(users == null){
            return;
        }
        int size = users.size();
        if(size > 2){
            rankingThirdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadCircleImage(users.get(2).getAvatar(), rankingThirdImage);
        }else{
            rankingThirdImage.setScaleType(ImageView.ScaleType.CENTER);
            rankingThirdImage.setImageResource(R.drawable.ic_live_room_hot_third_default);
        }
        if(size > 1){
            rankingSecondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadCircleImage(users.get(1).getAvatar(), rankingSecondImage);
        }else{
            rankingSecondImage.setScaleType(ImageView.ScaleType.CENTER);
            rankingSecondImage.setImageResource(R.drawable.ic_live_room_hot_second_default);
        }
        if(size > 0){
            rankingFirstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadCircleImage(users.get(0).getAvatar(), rankingFirstImage);
        }else{
            rankingFirstImage.setScaleType(ImageView.ScaleType.CENTER);
            rankingFirstImage.setImageResource(R.drawable.ic_live_room_hot_first_default);
        }
    }

    /**
     * All nine tappable views share this object as listener, and onClick tells them apart by id.
     */
    public final void setClickListeners(){
        ownerAvatarImage.setOnClickListener(this);
        editTopicButton.setOnClickListener(this);
        hideImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        roomNoticeLayout.setOnClickListener(this);
        groupInfoLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        waitGuestLayout.setOnClickListener(this);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener){
        this.titleBarClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set, or after it is set to null, are dropped.
        if(titleBarClickListener == null){
            return;
        }
        int viewId = v.getId();
        // Matching is by view id in this order, so it relies on the layout giving each of these
        // views a distinct id; if two shared one, the earlier branch would take every tap.
        if(viewId == ownerAvatarImage.getId()){
            titleBarClickListener.onOwnerAvatarClick();
        }else if(viewId == editTopicButton.getId()){
            titleBarClickListener.onEditTopicClick();
        }else if(viewId == hideImage.getId()){
            titleBarClickListener.onHideClick();
        }else if(viewId == shareButton.getId()){
            titleBarClickListener.onShareClick();
        }else if(viewId == moreButton.getId()){
            titleBarClickListener.onClickMore();
        }else if(viewId == roomNoticeLayout.getId()){
            // Only the notice tap passes the tapped view itself on to the listener.
            titleBarClickListener.onRoomNoticeClick(v);
        }else if(viewId == groupInfoLayout.getId()){
            // Hands back the values from the last setGroupInfo call, all null if it was never
            // called.
            titleBarClickListener.onGroupInfoClick(groupId,groupIcon,groupName);
        }else if(viewId == rankingLayout.getId()){
            titleBarClickListener.onRankingClick();
        }else if(viewId == waitGuestLayout.getId()){
            titleBarClickListener.onWaitGuestClick();
        }
    }

    /**
     * Callbacks for each tappable part of the bar, invoked from onClick on the UI thread.
     */
    public interface OnTitleBarClickListener{
        void  onOwnerAvatarClick();

        void onEditTopicClick();

        void onHideClick();

        void onClickMore();

        void onShareClick();

        void onRoomNoticeClick(View v);

        void onGroupInfoClick(String groupId,String groupIcon,String groupName);

        void onRankingClick();

        void onWaitGuestClick();
    }
}
