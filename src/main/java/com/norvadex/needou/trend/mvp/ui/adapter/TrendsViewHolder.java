/*
 * Binds one feed post (a TrendsBean) into a list row. It fills the author header, the accost or
 * chat button, the like selector, the post body with its translation toggle, the media block
 * chosen by content type, and the time, label and counter footer. Most taps go to the inherited
 * mOnViewClickListener as a (view, position) pair. The chat, live-room and topic routes open
 * directly, and image taps are posted on EventBus. The avatarFrame tag marks which frame a pending
 * SVGA decode belongs to. imageUrls carries the last bound image list to the big-image viewer.
 * selectedPosition and svgaLoadEnabled only affect binds made after they are set.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.image.ImageUrls;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.db.dao.PickupListDao;
import app.db.dao.TrendsLikeDao;
import app.db.dao.UserClipDao;
import app.svga.player.SvgaParserUtils;
import app.ui.voice.SingleClickListener;
import app.core.util.text.DebugPrinter;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.svga.drawable.SvgaDrawable;
import app.svga.drawable.SvgaDynamicEntity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.BaseHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.LanguageUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SVGACacheManager;
import com.norvadex.needou.commonsdk.widget.ExpandTextView;
import com.norvadex.needou.commonsdk.widget.MultiImageView;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.ViewBigImage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * A recycled row holder: setData rebinds every part of the row. mOnViewClickListener and the
 * onClick used where `this` is passed as a listener come from BaseHolder.
 */
public class TrendsViewHolder extends BaseHolder<TrendsBean> {

    /**
     * 1dp 对应的像素值
     */
    public static int onePx = DensityUtil.dp2px(BaseApplication.application, 1);

    /**
     * Each of these pixel sizes is read once, at class load, from the dimension resources.
     * getDimensionPixelOffset truncates to int. They size and pad the like and no-like selector
     * buttons.
     */
    public static int dp8Offset = BaseApplication.application.getResources().getDimensionPixelOffset(R.dimen.dp_8);
    public static int dp10Offset = BaseApplication.application.getResources().getDimensionPixelOffset(R.dimen.dp_10);
    public static int dp14Offset = BaseApplication.application.getResources().getDimensionPixelOffset(R.dimen.dp_14);
    public static int dp60Offset = BaseApplication.application.getResources().getDimensionPixelOffset(R.dimen.dp_60);
    public static int dp48Offset = BaseApplication.application.getResources().getDimensionPixelOffset(R.dimen.dp_48);
    public static int dp32Offset = BaseApplication.application.getResources().getDimensionPixelOffset(R.dimen.dp_32);
    /**
     * Compared with the bound position to choose between the wide text-label selector and the
     * compact icon-only one. Its default of 0 matches the row at position 0 until
     * setSelectedPosition is called.
     */
    public int selectedPosition;//选中的点赞的position

    public ImageView headImage;         // 用户头像
    public CardView officialCard;       // 官方信息
    public SVGAImageView avatarFrame;   // 头像框
    public TextView nicknameText;        // 用户昵称
    public ImageView nobleMedalImage;   // 贵族勋章
    public ImageView medalImage;        // 头像勋章
    public TextView authText;           // 实名认证
    public ImageView labelImage;        // 个人标签
    public TextView userInfoText;        // 用户信息
    public TextView accostText;          // 搭讪
    public ExpandTextView contentText; // 动态内容
    public VoicePlayView voicePlayView;
    public ConstraintLayout linkLayout; // 帖子链接
    public ImageView linkImage;         // 链接图片
    public TextView linkTitleText;       // 链接标题
    public TextView linkDescText;        // 链接内容
    public MultiImageView multiImageView;// 多图布局
    public FrameLayout videoContainer;  // 视频容器
    public ImageView videoImage;        // 视频封面
    public ImageView videoPlayStateImage;// 视频播放状态
    public TextView timeText;            // 发表时间
    public TextView locationText;        // 发帖地址
    public TextView likeText;            // 点赞数量
    public TextView commentText;         // 评论数量
    public ImageView hintImage;         // 异性留言提示
    public TextView onlineText;          // 用户在线状态
    public LinearLayout loveLabelLayout;// 恋爱标签
    public TextView loveLabelTitleText;  // 恋爱标签标题
    public ImageView loveLabelIcon;     // 恋爱标签图标
    public LinearLayout greatLayout;    //点赞布局

    public TextView giftText;            // 收到礼物
    public ImageView senderHeadImage;  // 首位点赞用户头像
    public TextView grabTopText;        // 抢位榜
    public ImageView onlineIcon;       // 在线图标
    public TextView chatText;           // 私聊
    public ImageView moneyLabelImage;
    public ImageView vipImage;         // vip标签

    public ConstraintLayout selectLikeLayout;//喜欢和不要
    public TextView likeSelectText;//喜欢
    public TextView noLikeSelectText;//不要

    public ImageView transImage; // 翻译图标
    public ImageView transFriendsImage; // 友谊字节翻译图标

    public LinearLayout  friendshipLayout; // 友情字节布局

    /**
     * Value 2 makes a subject label replace the time and location. Value 4 stops topic taps from
     * opening the topic list. The value is also passed to the big-image event.
     */
    public int pageType = 2;              // 页面类型
    /**
     * Used here only to fill the big-image event.
     */
    public int subject = 0;           // 主题ID
    /**
     * Refilled only when a content-type-1 post with at least one image is bound. After binding
     * another kind of post it still holds the earlier images. showBigImage hands this same field
     * to the viewer event.
     */
    public ArrayList<ImageBean> imageUrls = new ArrayList<>(); // 图片链接列表
    /**
     * Assigned once in this class, at class load. setData compares it with each post's language to
     * decide whether to show a translate icon.
     */
    public static String currentLanguage = LanguageUtil.getCurrentLanguage();
    /**
     * Applies only to the current user's own posts. When true the accost button becomes a delete
     * button; otherwise the button is hidden.
     */
    public boolean showDelete;
    /**
     * Checked after all the accost logic in setData, so it hides the button whatever style or text
     * was chosen above.
     */
    public boolean hideAccost;
    /**
     * Read only in setData. When false, the frame object is still stored in the view tag so
     * playAvatarFrame can decode it later. Being volatile, a write from another thread is seen on
     * the next read.
     */
    public volatile boolean svgaLoadEnabled = false; //SVGA动画是否启用


    /**
     * Stores the four page settings and looks up each child view once. findViewById returns null
     * for an id missing from the inflated layout, and setData would then fail on that view.
     */
    public TrendsViewHolder(View itemView, int pageType, int subject, boolean showDelete, boolean hideAccost) {
        super(itemView);
        this.pageType = pageType;
        this.subject = subject;
        this.showDelete = showDelete;
        this.hideAccost = hideAccost;

        friendshipLayout =  itemView.findViewById(R.id.ll_friends_ship);
        headImage = itemView.findViewById(R.id.ivHead);
        officialCard = itemView.findViewById(R.id.cardOffical);
        avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
        nicknameText = itemView.findViewById(R.id.tvNickname);
        nobleMedalImage = itemView.findViewById(R.id.ivNobleMedal);
        medalImage = itemView.findViewById(R.id.ivMedal);
        authText = itemView.findViewById(R.id.tvAuth);
        labelImage = itemView.findViewById(R.id.ivLabel);
        userInfoText = itemView.findViewById(R.id.tvUserInfo);
        accostText = itemView.findViewById(R.id.tvAccost);
        contentText = itemView.findViewById(R.id.etvContent);
        voicePlayView = itemView.findViewById(R.id.voicePlayView);
        linkLayout = itemView.findViewById(R.id.layoutLink);
        linkImage = itemView.findViewById(R.id.ivLinkImg);
        linkTitleText = itemView.findViewById(R.id.tvLinkTitle);
        linkDescText = itemView.findViewById(R.id.tvLinkDesc);
        multiImageView = itemView.findViewById(R.id.multiImg);
        videoContainer = itemView.findViewById(R.id.flVideo);
        videoImage = itemView.findViewById(R.id.ivVideo);
        videoPlayStateImage = itemView.findViewById(R.id.ivVideoPlayState);
        timeText = itemView.findViewById(R.id.tvTime);
        locationText = itemView.findViewById(R.id.tvLocation);
        likeText = itemView.findViewById(R.id.tvLike);
        commentText = itemView.findViewById(R.id.tvComment);
        hintImage = itemView.findViewById(R.id.iv_hint);
        onlineText = itemView.findViewById(R.id.tv_online);
        loveLabelLayout = itemView.findViewById(R.id.layoutLabelLove);
        loveLabelTitleText = itemView.findViewById(R.id.tvLoveLabelTitle);
        loveLabelIcon = itemView.findViewById(R.id.ivLoveLabelIcon);
        greatLayout = itemView.findViewById(R.id.ll_great);
        giftText = itemView.findViewById(R.id.tvGift);
        senderHeadImage = itemView.findViewById(R.id.iv_sender_head);
        grabTopText = itemView.findViewById(R.id.tv_grab_top);
        onlineIcon = itemView.findViewById(R.id.iv_online);
        chatText = itemView.findViewById(R.id.tv_chat);
        moneyLabelImage = itemView.findViewById(R.id.ivMoneyLabel);
        vipImage = itemView.findViewById(R.id.iv_vip);
        selectLikeLayout = itemView.findViewById(R.id.cl_select_like);
        likeSelectText = itemView.findViewById(R.id.tv_sel_like);
        noLikeSelectText = itemView.findViewById(R.id.tv_sel_no_like);
        transImage = itemView.findViewById(R.id.iv_trans);
        transFriendsImage = itemView.findViewById(R.id.iv_trans_friends_ship);
    }



    /**
     * 视频点击
     *
     * @param data     帖子
     * @param position 帖子位置
     * @param view 控件
     */
    @SensorsDataInstrumented
    private void onVideoClick(TrendsBean data, int position, View view) {
        // Only posts with a non-empty video URL forward the click to mOnViewClickListener. The tracking call below
        // runs in either case.
        if (data.getVideo() != null && !TextUtils.isEmpty(data.getVideo().getUrl())) {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onViewClick(view, position);
            }
        }

        // Reports the click to the Sensors analytics auto-tracker. It runs whether or not the
        // listener was called. The other handlers end with the same call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 喜欢点击
     *
     * @param position 帖子位置
     * @param view 控件
     */
    @SensorsDataInstrumented
    private void onLikeClick(int position, View view) {
        // Reached only while likeText is enabled, which setData allows only for posts bound as not
        // yet liked. The listener decides what the like does.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 恋爱标签点击
     *
     * @param position 帖子位置
     * @param view     控件
     */
    @SensorsDataInstrumented
    private void onLoveLabelClick(int position, View view) {
        // Forwards taps on the subject label. The label is tappable whenever it is visible, on any
        // page type.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 翻译友谊字节 点击
     *
     * @param data     帖子
     * @param position 帖子位置
     * @param view 控件
     */
    @SensorsDataInstrumented
    private void onTransFriendsClick(TrendsBean data, int position, View view) {
        // The flag is flipped before mOnViewClickListener is notified, so a rebind reads the new value and shows
        // translated or original text to match.
        data.setShowTransText(!data.isShowTransText());
        // Reports transFriendsImage itself rather than the clicked view. The listener can tell the
        // two translate icons apart by identity and rebind the row.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(transFriendsImage,position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 翻译点击
     *
     * @param data     帖子
     * @param position 帖子位置
     * @param view 控件
     */
    @SensorsDataInstrumented
    private void onTransClick(TrendsBean data, int position, View view) {
        // Same flip as the friendship-card variant, but it reports transImage for the ordinary
        // content text.
        data.setShowTransText(!data.isShowTransText());
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(transImage,position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击搭讪
     *
     * @param data     帖子
     * @param position 帖子位置
     * @param view 控件
     */
    @SensorsDataInstrumented
    private void onAccostClick(TrendsBean data, int position, View view) {
        HTProtectHelper.trackView(view, "");
        // The bounce plays before the branch, so it runs for both outcomes of the tap.
        playScaleAnimation(view);
        // The action is chosen by comparing the button's current text with the localized
        // private-chat string. The text set in bind or resetAccostButton therefore decides between
        // opening the chat and forwarding to mOnViewClickListener. Changing either string resource alters the
        // behavior.
        if (accostText.getText().toString().equals(itemView.getContext().getString(R.string.user_private_chat))){
            // Opens the one-to-one chat with the post's author, passing the author's id, name and
            // avatar, with "trendList" as the source tag. mOnViewClickListener is not told.
            RouteNavigator.openC2cChatDefault(itemView.getContext(),data.getU_id(),data.getNickname(),
                    data.getAvatar(), "trendList");
        }
        else{
            // Any other label, such as the accost or delete text, is left to the listener.
            // resetAccostButton can afterwards switch the label so the next tap opens chat.
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onViewClick(view, position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示大图
     *
     * @param data     帖子
     * @param position 帖子位置
     * @param view     点击的图片
     * @param index    查看的位置
     */
    private void showBigImage(TrendsBean data, int position, View view, int index) {

        // index is the position of the tapped image inside multiImageView, and trendsPosition is
        // the row position. Together they let the viewer open at the right picture and report back
        // to the right row.
        ViewBigImage viewBigImage = new ViewBigImage();
        viewBigImage.setTrendId(data.getId());
        viewBigImage.setIndex(index);
        viewBigImage.setUrls(imageUrls);
        viewBigImage.setTrendsPosition(position);
        viewBigImage.setPage_type(pageType);
        viewBigImage.setSubject(subject);
        // Delivered only through EventBus to subscribers of this tag. mOnViewClickListener is not
        // involved.
        EventBus.getDefault().post(viewBigImage, "trends_view_big_image");
    }

    /**
     * 私聊点击
     *
     * @param position 帖子位置
     * @param view     控件
     */
    @SensorsDataInstrumented
    private void onChatClick(int position, View view) {
        HTProtectHelper.trackView(view, null);
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 格式化时间
     *
     * @param currentTime 时间戳（秒）
     */
    public static String formatTime(Context context, long currentTime) {

        // The server value is in seconds, so it is scaled to milliseconds. A future timestamp
        // gives a negative difference: for example -5 000 ms divides to 0 days, 0 hours and 0
        // minutes, so it shows the "just" string.
        Timestamp timestamp = new Timestamp(currentTime * 1000);//传回来的是秒

        Timestamp timeNow = new Timestamp(System.currentTimeMillis());

        // Created on each call, with the default locale and time zone. It is not shared between
        // calls.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

        long differenceForm = timeNow.getTime() - timestamp.getTime();

        // Trace for 2.5 hours ago: 9 000 000 ms / 86 400 000 = 0, below one day; 9 000 000 / 3 600
        // 000 = 2, so the result is "2" plus hour_front. For 25 minutes: 0 whole hours, 1 500 000
        // / 60 000 = 25, which is at least 10, so "25" plus min_front. Anything under 10 minutes
        // gives "just".
        if (differenceForm / (3600 * 1000 * 24) < 1) {//小于一天
            long differenceForm2 = differenceForm / (3600 * 1000);

            if (differenceForm2 >= 1) {
                return differenceForm2 + context.getString(R.string.hour_front);
            } else {
                differenceForm2 = differenceForm / (60 * 1000);
                if (differenceForm2 >= 10) {
                    return differenceForm2 + context.getString(R.string.min_front);
                } else {
                    return context.getString(R.string.just);
                }
            }
        } else {

            // A day or more ago shows month, day, hour and minute with no year, so posts from
            // earlier years show only MM-dd.
            String timeStr = sdf.format(timestamp);

            return timeStr;
        }
    }
    /**
     * 点击微趴
     *
     * @param data     帖子
     * @param view     控件 卡片
     */
    @SensorsDataInstrumented
    private void onVroomClick(TrendsBean data, View view) {
        // Opens the post's live room straight from the card's own fields and skips
        // mOnViewClickListener. The second argument is passed through as given.
        RouteNavigator.openLiveRoom(itemView.getContext(), 1
                , data.getVroomID(), data.getVroomTitle(), data.getVroomOwner(), data.getVroomAvatar());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * A recycled holder keeps the previous post's views, so almost every view is set in both
     * branches of its condition. A few are reset at the top instead. Click listeners are
     * reattached on each bind so their lambdas capture this call's data and position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setData(@NonNull TrendsBean data, int position) {

        // Baseline for the reset views: the gift counter is always shown, and the link card is
        // hidden unless content type 4 shows it again below.
        giftText.setVisibility(View.VISIBLE);
        linkLayout.setVisibility(View.GONE);
        if (data.isShowVipTag()) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        // A frame with an SVGA URL puts the avatar in a circle inside the frame. Without one, the
        // avatar is a square with 12 dp rounded corners.
        if (data.getAvatarFrame() != null && !TextUtils.isEmpty(data.getAvatarFrame().getSvgaUrl())) {
            GlideUtil.loadCircleImage(data.getAvatar(), headImage);
        // The DressUp object itself becomes the tag. onComplete compares it by identity with the
        // current tag, so a decode that finishes after the holder was rebound to another post, or
        // to no frame, is dropped.
        avatarFrame.setTag(data.getAvatarFrame());
            if (svgaLoadEnabled) { //加载开启
                SvgaParserUtils.getInstance().decodeWithCache(data.getAvatarFrame().getSvgaUrl(), new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        if (avatarFrame.getTag() != data.getAvatarFrame()) {
                            return;
                        }

                        final SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                        SvgaDrawable svgaDrawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                        avatarFrame.setImageDrawable(svgaDrawable);
                        // A loop count of 0 makes the SVGA player repeat the frame without end,
                        // until it is stopped in releaseAvatarFrame or on a rebind without a
                        // frame.
                        avatarFrame.setLoops(0);
                        avatarFrame.startAnimation();
                        // The finished drawable is kept under its URL in SVGACacheManager.
                        SVGACacheManager.putSVGADrawable(data.getAvatarFrame().getSvgaUrl(),svgaDrawable);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } else {
            // Stopping and clearing removes the previous post's frame. Nulling the tag makes any
            // decode still pending from an earlier bind fail its identity check, and makes
            // playAvatarFrame do nothing.
            avatarFrame.stopAnimation();
            avatarFrame.clear();
            avatarFrame.setTag(null);
            GlideUtil.loadRoundImage(data.getAvatar(), headImage, DensityUtil.dp2px(headImage.getContext(), 12));
        }

        // headImage, nicknameText and commentText use the holder as their listener, so their taps
        // are handled by the onClick inherited from BaseHolder.
        headImage.setOnClickListener(this);

        nicknameText.setText(data.getNickname());
        // Bolds the name through the paint, without switching to a bold typeface.
        nicknameText.getPaint().setFakeBoldText(true);

        nicknameText.setOnClickListener(this);

        if (!TextUtils.isEmpty(data.getTimeExaltedTagUrl())) {
            moneyLabelImage.setVisibility(View.VISIBLE);
            Glide.with(contentText).load(data.getTimeExaltedTagUrl()).into(moneyLabelImage);
        } else {
            moneyLabelImage.setVisibility(View.GONE);
        }

        // The VIP or default color is set first so that a nameColor from the adornment, applied
        // below, can override it.
        if (data.getIs_vip() == 1) {
            nicknameText.setTextColor(nicknameText.getContext().getResources().getColor(R.color.color_VIP));
        } else {
            nicknameText.setTextColor(nicknameText.getContext().getResources().getColor(R.color.color_333333));
        }

        // The like strip and the chat button are shown only on other users' posts. A post with
        // likes shows the first liker's avatar, if known, and the grab_top text. A post with none
        // shows grab_first_great.
        if (!TextUtils.equals(data.getU_id(), LoginUserService.getInstance().getId())) {
            if (data.getLikes() > 0) {
                if (!TextUtils.isEmpty(data.getFirstUserAvatar())) {
                    senderHeadImage.setVisibility(View.VISIBLE);
                    // The first liker's avatar gets 3 dp rounded corners.
                    GlideUtil.loadRoundImage(data.getFirstUserAvatar(), senderHeadImage, QMUIDisplayHelper.dpToPx(3));
                } else {
                    senderHeadImage.setVisibility(View.GONE);
                }
                grabTopText.setText(itemView.getContext().getString(R.string.grab_top));
            } else {
                senderHeadImage.setVisibility(View.GONE);
                grabTopText.setText(itemView.getContext().getString(R.string.grab_first_great));
            }
            greatLayout.setVisibility(View.VISIBLE);
            chatText.setVisibility(View.VISIBLE);
        } else {
            chatText.setVisibility(View.GONE);
            greatLayout.setVisibility(View.GONE);
        }

        if (data.getAdornment() != null) {
            Adornment adornment = data.getAdornment();
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise. Nothing here catches it.
                nicknameText.setTextColor(Color.parseColor(adornment.getNameColor()));
            }

            if (!TextUtils.isEmpty(adornment.getNobleMedalUrl())) {
                nobleMedalImage.setVisibility(View.VISIBLE);
                GlideUtil.load(nobleMedalImage,adornment.getNobleMedalUrl());
            } else {
                nobleMedalImage.setVisibility(View.GONE);
            }
        } else {
            nobleMedalImage.setVisibility(View.GONE);
        }

        if (data.getSendGiftTotal() > 0) {
            // Capped display: 1500 gives "999+", 999 gives "999", and 0 or less shows the
            // send_gift label instead of a number.
            giftText.setText(data.getSendGiftTotal() > 999 ? "999+" : String.valueOf(data.getSendGiftTotal()));
        } else {
            giftText.setText(itemView.getContext().getString(R.string.send_gift));
        }

        if (!TextUtils.isEmpty(data.getMedalIcon())) {
            medalImage.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(data.getMedalIcon()).into(medalImage);
        } else {
            medalImage.setVisibility(View.GONE);
        }

        // Decided by isSpecialUser below from the author id alone.
        officialCard.setVisibility(isSpecialUser(itemView.getContext(),data.getU_id()) ? View.VISIBLE : View.GONE);

        // Only status value 3 shows the verification badge; every other value hides it.
        if (data.getReal_verify_status() ==3) {
            authText.setVisibility(View.VISIBLE);
        } else {
            authText.setVisibility(View.GONE);
        }

        // When the label image is shown, the online text gets 4 dp of start padding so it does not
        // touch the label.
        if (!TextUtils.isEmpty(data.getUserFeedTab())) {
            labelImage.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(data.getUserFeedTab()).into(labelImage);
            onlineText.setPadding(QMUIDisplayHelper.dpToPx(4), 0, 0, 0);
        } else {
            labelImage.setVisibility(View.GONE);
            onlineText.setPadding(0, 0, 0, 0);
        }

        // Example: sex "1", age 25, position "Designer" gives man + " | 25" + user_ege + " |
        // Designer". Any sex value other than "1", including null, uses the lady string. The
        // position part is left out when empty.
        StringBuilder ageBuilder = new StringBuilder();
        if (TextUtils.equals(data.getSex(), "1")) {
            ageBuilder.append(itemView.getContext().getString(R.string.man));
        } else {
            ageBuilder.append(itemView.getContext().getString(R.string.lady));
        }
        ageBuilder.append(" | ").append(data.getOld()).append(itemView.getContext().getString(R.string.user_ege));

        if(!TextUtils.isEmpty(data.getUserPosition())){
            ageBuilder.append(" | ").append(data.getUserPosition());
        }
        userInfoText.setText(ageBuilder);

        // The accost button is chosen in three tiers: the current user's own post, then a current
        // user whose sex code is 2, then everyone else. The label text chosen here later decides
        // what onAccostClick does.
        if (!TextUtils.isEmpty(data.getU_id()) && data.getU_id().equals(LoginUserService.getInstance().getId())) {
            selectLikeLayout.setVisibility(View.GONE);
            accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
            // On one's own post the button becomes delete, with no icon, or is hidden. The
            // listener handles the delete, since that text is not the chat string.
            if (showDelete) {
                accostText.setVisibility(View.VISIBLE);
                accostText.setText(R.string.btn_delete);
                accostText.setTextColor(accostText.getContext().getResources().getColor(R.color.color_primary));
                accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                accostText.setVisibility(View.GONE);
            }
        } else if (LoginUserService.getInstance().getSex() == 2) {
            selectLikeLayout.setVisibility(View.GONE);
            accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
            accostText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getU_id()) || data.getU_id().equals(LoginUserService.getInstance().getId())) {
                if (LoginUserService.getInstance().isMale()) {
                    accostText.setText(R.string.user_accost);
                    accostText.setBackgroundResource(R.drawable.shape_accost);
                    accostText.setTextColor(accostText.getContext().getResources().getColor(R.color.color_FA667D));
                    accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                } else {
                    accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                    accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
                    accostText.setText(R.string.user_private_chat);
                    accostText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_primary));
                }
            } else if (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), data.getU_id()) || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), data.getU_id())) {
                accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
                accostText.setText(R.string.user_private_chat);
                accostText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_primary));
            } else {
                accostText.setText(R.string.user_accost);
                accostText.setBackgroundResource(R.drawable.shape_accost);
                accostText.setTextColor(accostText.getContext().getResources().getColor(R.color.color_FA667D));
                accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
            }
        } else {
            // Same record check as the tier above. This tier also styles the like and no-like
            // buttons from selectedPosition and the post's likeStatus.
            if (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), data.getU_id()) || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), data.getU_id())) {
                accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
                accostText.setText(R.string.user_private_chat);
                accostText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_primary));
            } else {
                accostText.setText(R.string.user_accost);
                accostText.setBackgroundResource(R.drawable.shape_accost);
                accostText.setTextColor(accostText.getContext().getResources().getColor(R.color.color_FA667D));
                accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
            }

            selectLikeLayout.setVisibility(View.GONE);

            // The selected row gets 60 x 32 dp buttons with icon and text. likeStatus "1" selects
            // like and relabels it with the literal chat text. "0" selects no-like. Any other
            // value selects neither and shows the like count, when there is one.
            if (selectedPosition == position) {
                likeSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_trend_lik, 0, 0, 0);
                likeSelectText.setCompoundDrawablePadding(onePx);
                likeSelectText.setPaddingRelative(dp8Offset, 0, 0, 0);
                ViewGroup.LayoutParams layoutParams = likeSelectText.getLayoutParams();
                layoutParams.width = dp60Offset;
                layoutParams.height = dp32Offset;
                likeSelectText.setLayoutParams(layoutParams);
                likeSelectText.setGravity(Gravity.CENTER_VERTICAL);
                noLikeSelectText.setText("不要");
                noLikeSelectText.setTextColor(likeSelectText.getContext().getResources().getColor(R.color.color_ff2768));
                noLikeSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_trend_no_like, 0, 0, 0);
                noLikeSelectText.setCompoundDrawablePadding(onePx);
                noLikeSelectText.setPaddingRelative(dp8Offset, 0, 0, 0);
                // The cast requires noLikeSelectText to sit directly in a ConstraintLayout; any
                // other parent would throw ClassCastException here.
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) noLikeSelectText.getLayoutParams();
                layoutParams1.width = dp60Offset;
                layoutParams1.height = dp32Offset;
                layoutParams1.setMarginEnd(dp8Offset);
                noLikeSelectText.setLayoutParams(layoutParams1);
                noLikeSelectText.setGravity(Gravity.CENTER_VERTICAL);
                if (TextUtils.equals(data.getLikeStatus(), "1")) {
                    likeSelectText.setTextColor(likeSelectText.getContext().getResources().getColor(R.color.white));
                    likeSelectText.setText("私聊");
                    noLikeSelectText.setTextColor(noLikeSelectText.getContext().getResources().getColor(R.color.color_ff2768));
                    likeSelectText.setSelected(true);
                    noLikeSelectText.setSelected(false);
                } else if (TextUtils.equals(data.getLikeStatus(), "0")) {
                    likeSelectText.setTextColor(likeSelectText.getContext().getResources().getColor(R.color.color_ff2768));
                    likeSelectText.setText("喜欢");
                    noLikeSelectText.setTextColor(noLikeSelectText.getContext().getResources().getColor(R.color.white));
                    likeSelectText.setSelected(false);
                    noLikeSelectText.setSelected(true);
                } else {
                    likeSelectText.setTextColor(likeSelectText.getContext().getResources().getColor(R.color.color_ff2768));
                    if (!TextUtils.isEmpty(data.getLikeNum())) {
                        // With a count, the like button widens to WRAP_CONTENT and centers the
                        // text formed by filling the like_num_text pattern with likeNum, so longer
                        // counts still fit.
                        likeSelectText.setPaddingRelative(dp8Offset, 0, dp8Offset, 0);
                        likeSelectText.setGravity(Gravity.CENTER);
                        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = dp32Offset;
                        likeSelectText.setLayoutParams(layoutParams);
                        likeSelectText.setText(MessageFormat.format(likeSelectText.getContext().getResources().getString(R.string.like_num_text), data.getLikeNum()));
                    } else {
                        likeSelectText.setText("喜欢");
                    }
                    noLikeSelectText.setText("不要");
                    noLikeSelectText.setTextColor(noLikeSelectText.getContext().getResources().getColor(R.color.color_ff2768));
                    likeSelectText.setSelected(false);
                    noLikeSelectText.setSelected(false);
                }
            } else {
                likeSelectText.setSelected(TextUtils.equals(data.getLikeStatus(), "2"));
                likeSelectText.setText("");
                // Other rows use the compact 48 x 32 dp icon-only buttons, with the same
                // likeStatus meanings for "1" and "0".
                likeSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_trend_big_like, 0, 0, 0);
                ViewGroup.LayoutParams layoutParams = likeSelectText.getLayoutParams();
                layoutParams.width = dp48Offset;
                layoutParams.height = dp32Offset;
                likeSelectText.setLayoutParams(layoutParams);
                likeSelectText.setPaddingRelative(dp14Offset, 0, 0, 0);
                likeSelectText.setGravity(Gravity.CENTER);
                noLikeSelectText.setText("");
                noLikeSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_trend_big_no_like, 0, 0, 0);
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) noLikeSelectText.getLayoutParams();
                layoutParams1.width = dp48Offset;
                layoutParams1.height = dp32Offset;
                layoutParams1.setMarginEnd(dp10Offset);
                noLikeSelectText.setLayoutParams(layoutParams1);
                noLikeSelectText.setGravity(Gravity.CENTER);
                noLikeSelectText.setPaddingRelative(dp14Offset, 0, 0, 0);
                if (TextUtils.equals(data.getLikeStatus(), "1")) {
                    likeSelectText.setSelected(true);
                    noLikeSelectText.setSelected(false);
                } else if (TextUtils.equals(data.getLikeStatus(), "0")) {
                    likeSelectText.setSelected(false);
                    noLikeSelectText.setSelected(true);
                } else {
                    likeSelectText.setSelected(false);
                    noLikeSelectText.setSelected(false);
                    // With no status but a count, the number is shown beside the big like icon at
                    // WRAP_CONTENT width. The last padding call, 14 dp on both sides, is the one
                    // that stays in effect.
                    if (!TextUtils.isEmpty(data.getLikeNum())) {
                        likeSelectText.setCompoundDrawablePadding(onePx);
                        likeSelectText.setPaddingRelative(dp8Offset, 0, dp8Offset, 0);
                        likeSelectText.setText(data.getLikeNum());
                        likeSelectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_trend_big_like, 0, 0, 0);
                        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = dp32Offset;
                        likeSelectText.setLayoutParams(layoutParams);
                        likeSelectText.setPaddingRelative(dp14Offset, 0, dp14Offset, 0);
                        likeSelectText.setGravity(Gravity.CENTER);
                        likeSelectText.setTextColor(Color.parseColor("#FF2768"));
                    }
                }
            }
        }

        // Runs after every tier, so it overrides any visibility set for the accost button above,
        // including the delete form.
        if (hideAccost) {
            accostText.setVisibility(View.GONE);
        }
        // Both selector buttons report themselves as the view, so the listener tells like from
        // no-like by identity.
        noLikeSelectText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(noLikeSelectText,position);
                }
            }
        });
        likeSelectText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(likeSelectText,position);
                }
            }
        });

        accostText.setOnClickListener(v -> onAccostClick(data, position, v));

        // 设置内容和话题
        if (TextUtils.isEmpty(data.getContent()) && TextUtils.isEmpty(data.getTopicsTitle())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
        }
        // The translation is shown only when the toggle is on and a translation exists. Otherwise
        // the original text shows even with the toggle on. Both icons take the grey or blue state,
        // whichever of them ends up visible.
        if (data.isShowTransText() && !TextUtils.isEmpty(data.getTranslatorsText())){
            transImage.setImageResource(R.drawable.ic_trans_trans_grey);
            transFriendsImage.setImageResource(R.drawable.ic_trans_trans_grey);
            contentText.setContentWithTopic(data.getTranslatorsText(), data.getTransTrendTopicTitle());
        }else {
            contentText.setContentWithTopic(data.getContent(), data.getTopicsTitle());
            transImage.setImageResource(R.drawable.ic_trend_trans_blue);
            transFriendsImage.setImageResource(R.drawable.ic_trend_trans_blue);

        }
        // Expanding or collapsing the text is reported to mOnViewClickListener so the row's state can survive a
        // rebind.
        contentText.setExpandStatusListener(isOpen -> notifyExpandStatus(position, isOpen));
        // Tapping the topic part of the text opens that topic's list, except on page type 4.
        contentText.setTopicToAllListener(new ExpandTextView.TopicToAllListener() {
            @Override
            public void onTopicToAll() {
                if(pageType!=4) {
                    RouteNavigator.openTopicList(TrendsViewHolder.this.itemView.getContext(), data.getTopicId(), data.getTopicsTitle());
                }
            }
        });
        //点赞头像
        greatLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(greatLayout, position);
                }
            }
        });
        //礼物
        giftText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(giftText, position);
                }
            }
        });
        // 语音

        if (!TextUtils.isEmpty(data.getVoice_time())){
            // voiceTime stays 0 when voice_time is not a number. The player is hidden only when
            // the voice path is empty and the time is under 1000. For example, an empty path with
            // "800" is hidden, while a set path with "4200" is shown with duration 4200.
            int voiceTime = 0;
            try {
                voiceTime = Integer.parseInt(data.getVoice_time());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(data.getVoice()) && voiceTime < 1000) {
                voicePlayView.setVisibility(View.GONE);
            } else {
                voicePlayView.setVisibility(View.VISIBLE);
                voicePlayView.setDuration(voiceTime);
                voicePlayView.setPath(data.getVoice());
            }
        }else {
            voicePlayView.setVisibility(View.GONE);
        }

        // Only the start of playback is reported, as a tap on voicePlayView at this position;
        // stopping is not reported.
        voicePlayView.setOnVoiceViewStateListener(new VoicePlayView.OnVoiceViewStateListener() {
            @Override
            public void onPlayStart() {
                if (mOnViewClickListener!=null){
                    mOnViewClickListener.onViewClick(voicePlayView,position);
                }
            }
            @Override
            public void onPlayStop() {
            }
        });
        // 设置图片或视频
        switch (data.getC_type()) {
            // 多图
            case 1:
                // With a null or empty image list the grid is hidden and imageUrls is left as it
                // was.
                if (data.getImgs() != null && data.getImgs().size() > 0) {
                    multiImageView.setVisibility(View.VISIBLE);
                    List<String> imgUrls = new ArrayList<>();
                    List<Integer> imgReality = new ArrayList<>();
                    imageUrls.clear();
                    // The full ImageBeans are kept for the big-image viewer, while the grid only
                    // gets the thumbnail URLs built below. The two lists stay index-aligned with
                    // the post's images.
                    imageUrls.addAll(data.getImgs());

                    for (ImageBean imgBean : data.getImgs()) {
                        imgUrls.add(ImageUrls.thumbnailUrl(imgBean.getUrl(), imgBean.getWidth(), imgBean.getHeight()));
                    }
                    for (ImageBean imgBean : data.getImgs()) {
                        imgReality.add(imgBean.getIsReality());
                    }
                    multiImageView.setImages(imgUrls, imgReality);
                } else {
                    multiImageView.setVisibility(View.GONE);
                }
                friendshipLayout.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                linkLayout.setVisibility(View.GONE);
                break;
            // 视频
            case 2:
                multiImageView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                linkLayout.setVisibility(View.GONE);
                friendshipLayout.setVisibility(View.GONE);

                if (data.getVideo() != null) {
                    // Sizes the container and the cover image before the cover loads. This only
                    // happens when video data exists; otherwise the container keeps its earlier
                    // size.
                    adjustVideoSize(videoContainer, data.getVideo());

                    // Loads a lower-quality version of the video thumbnail, with 12 dp rounded
                    // corners.
                    String thumbUrl = ImageUrls.lowQualityUrl(data.getVideo().getThumb());
                    GlideUtil.loadRoundImage(thumbUrl,videoImage, DensityUtil.dp2px(videoImage.getContext(),12));
                }
                break;
            case 3:
                multiImageView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                friendshipLayout.setVisibility(View.GONE);
                break;
            case 4:
                multiImageView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                linkLayout.setVisibility(View.VISIBLE);
                friendshipLayout.setVisibility(View.GONE);
                GlideUtil.loadRoundImage(data.getVroomAvatar(),linkImage, DensityUtil.dp2px(itemView.getContext(),12));
                linkTitleText.setText(data.getVroomTitle());
                linkDescText.setText(data.getVroomDesc());
                // The card opens the live room directly through onVroomClick.
                linkLayout.setOnClickListener(view->onVroomClick(data,view));
                break;
            case 5: //友谊字节
                multiImageView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.GONE);
                linkLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                friendshipLayout.setVisibility(View.VISIBLE);

                // These views are looked up on each bind instead of in the constructor. They exist
                // only inside the friendship card.
                TextView tvIntroTime = itemView.findViewById(R.id.tv_intro_time);
                TextView tvTrend  = itemView.findViewById(R.id.tv_trend);
                ImageView ivTips = itemView.findViewById(R.id.iv_tips);

                // Uses equals on the value itself, so this content type needs a non-null sex. "1"
                // selects the first color scheme and every other value the second.
                if(data.getSex().equals("1")){//男生
                    friendshipLayout.setBackgroundResource(R.drawable.shape_trend_boy_bg);
                    ivTips.setImageResource(R.drawable.icon_trend_blue_praise);
                    tvIntroTime.setTextColor(Color.parseColor("#6FA8ED"));
                }else{
                    friendshipLayout.setBackgroundResource(R.drawable.shape_trend_girl_bg);
                    ivTips.setImageResource(R.drawable.icon_trend_red_praise);
                    tvIntroTime.setTextColor(Color.parseColor("#FF89CD"));
                }
                // Same translation rule as the ordinary body text, applied to the card's own text
                // view, with the icons reset to match.
                if (data.isShowTransText() && !TextUtils.isEmpty(data.getTranslatorsText())) {
                    transImage.setImageResource(R.drawable.ic_trans_trans_grey);
                    transFriendsImage.setImageResource(R.drawable.ic_trans_trans_grey);
                    tvTrend.setText(data.getTranslatorsText());
                } else {
                    transImage.setImageResource(R.drawable.ic_trend_trans_blue);
                    transFriendsImage.setImageResource(R.drawable.ic_trend_trans_blue);
                    tvTrend.setText(data.getContent());
                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The seconds timestamp is scaled to milliseconds and shown as year-month-day
                // inside the intro_time pattern. A time of 0 or less hides the line.
                if(data.getTime() > 0){
                    tvIntroTime.setVisibility(View.VISIBLE);
                    tvIntroTime.setText(MessageFormat.format(friendshipLayout.getContext().getString(R.string.intro_time), sdf.format(new Date(data.getTime()*1000))));
                }else {
                    tvIntroTime.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Attached for every content type. Only a visible container can receive the tap, and
        // onVideoClick still checks the video URL.
        videoContainer.setOnClickListener(v -> onVideoClick(data, position, v));


        // On page type 2, a subject with a positive id replaces the time and location with
        // "#title#" and its logo. On other pages the label appears alongside them.
        if (pageType == 2 && data.getSubject_tabs() != null && data.getSubject_tabs().getId() > 0) {
            loveLabelLayout.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            locationText.setVisibility(View.GONE);
            loveLabelTitleText.setText(MessageFormat.format("#{0}#", data.getSubject_tabs().getTitle()));
            GlideUtil.load(loveLabelIcon,data.getSubject_tabs().getLogo());
        } else {
            if (data.getSubject_tabs() != null && data.getSubject_tabs().getId() > 0) {
                loveLabelLayout.setVisibility(View.VISIBLE);
                loveLabelTitleText.setText(MessageFormat.format("#{0}#", data.getSubject_tabs().getTitle()));
                GlideUtil.load(loveLabelIcon,data.getSubject_tabs().getLogo());
            } else {
                loveLabelLayout.setVisibility(View.GONE);
            }
            timeText.setVisibility(View.VISIBLE);
            // With a time of 0 or less, the time text is cleared.
            if (data.getTime() > 0) {
                String time = formatTime(itemView.getContext(), data.getTime());
                timeText.setText(time);
            } else {
                timeText.setText("");
            }

            if (!TextUtils.isEmpty(data.getPosition())) {
                locationText.setVisibility(View.VISIBLE);
                // The location gets a " | " prefix so it follows the time on the same line.
                locationText.setText(MessageFormat.format(" | {0}", data.getPosition()));
            } else {
                locationText.setVisibility(View.GONE);
            }
        }
        loveLabelLayout.setOnClickListener(v -> onLoveLabelClick(position,v));

        //处理聊天
        chatText.setOnClickListener(v -> onChatClick(position, v));

        String likeStr = "";
        if (data.getLikes() > 0) {
            // Same 999 cap as the gift counter. Zero or fewer likes shows the like label.
            likeStr = data.getLikes() > 999 ? "999+" : String.valueOf(data.getLikes());
        } else {
            likeStr = itemView.getContext().getString(R.string.like);
        }
        likeText.setText(likeStr);

        // Either the server flag value 2 or a locally stored like by the current user counts as
        // liked. A liked button is disabled, so it receives no taps, even if an older listener is
        // still attached.
        if (data.getIs_like() == 2 || TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), data.getId())) {
            likeText.setSelected(true);
            likeText.setEnabled(false);
        } else {
            likeText.setSelected(false);
            likeText.setEnabled(true);
            likeText.setOnClickListener(v -> onLikeClick(position, v));
        }

        // When online, both the icon and the tab_online text are shown. Otherwise the preformatted
        // last-online text is shown without the icon, or both are hidden when that text is empty.
        if (data.isOnLine()) {
            onlineIcon.setVisibility(View.VISIBLE);
            onlineText.setVisibility(View.VISIBLE);
            onlineText.setText(itemView.getContext().getString(R.string.tab_online));
        } else {
            if (TextUtils.isEmpty(data.getOnline_timestamp_format())) {
                onlineIcon.setVisibility(View.GONE);
                onlineText.setVisibility(View.GONE);
            } else {
                onlineIcon.setVisibility(View.GONE);
                onlineText.setVisibility(View.VISIBLE);
                onlineText.setText(data.getOnline_timestamp_format());
            }
        }

        String commentStr = "";
        if (data.getComments() > 0) {
            commentStr = data.getComments() > 999 ? "999+" : String.valueOf(data.getComments());
        } else {
            commentStr = itemView.getContext().getString(R.string.comment);
        }
        commentText.setText(commentStr);
        commentText.setOnClickListener(this);

        // A tap on a grid image opens the big-image viewer at that image's index.
        multiImageView.setOnItemClickListener((view, index) -> showBigImage(data, position, view, index));

        if (data.firstOpposite) {
            hintImage.setVisibility(View.GONE);
        } else {
            hintImage.setVisibility(View.GONE);
        }

        // The post's language code is compared with the app language, ignoring case. When they
        // differ, one translate icon is shown: the card icon if the friendship card is visible,
        // else the content icon if the body text is visible, else neither.
        String machineLanguage = DebugPrinter.getLanguageCode(data.getLanguage());
        if (!machineLanguage.equalsIgnoreCase(currentLanguage)) {
            if (friendshipLayout.getVisibility()==View.VISIBLE){
                transFriendsImage.setVisibility(View.VISIBLE);
                transImage.setVisibility(View.GONE);
            }else if(contentText.getVisibility() == View.VISIBLE){
                transImage.setVisibility(View.VISIBLE);
                transFriendsImage.setVisibility(View.GONE);
            }else {
                transFriendsImage.setVisibility(View.GONE);
                transImage.setVisibility(View.GONE);
            }

            // The translate listeners are attached only in this branch. In the other branch both
            // icons are hidden, so an older listener cannot be reached.
            transFriendsImage.setOnClickListener(v -> onTransFriendsClick(data,position,v));
            transImage.setOnClickListener(v -> onTransClick(data,position,v));

        } else {
            transFriendsImage.setVisibility(View.GONE);
            transImage.setVisibility(View.GONE);
        }
    }

    /**
     * 判断用户 ID 是否属于官方用户
     * 根据 userId 是否为空，分别走不同分支。
     *
     * @param context 上下文
     * @param userId  用户ID（非空使用规则1，空则走组逻辑）
     * @return true=属于，false=不属于
     */
    public static boolean isSpecialUser(Context context, @NonNull String userId) {
        if (!TextUtils.isEmpty(userId)) { // 规则 1：userId 非空
            // Example: "10007" matches (five characters starting with 1000). "1000" has length 4
            // and "100012" has length 6, so both fail.
            return userId.length() == 5 && userId.startsWith("1000");
        } else {
            return AppPrefs.getOfficialGroup(context).contains(userId);
        }
    }

    public void setSvgaLoadEnabled(boolean svgaLoadEnabled) { //设置SVGA动画是否启用
        // Takes effect on later setData calls only. Rows already bound with the flag off need
        // playAvatarFrame to start their frame.
        this.svgaLoadEnabled = svgaLoadEnabled;
    }
    private void notifyExpandStatus(int position, boolean isOpen) {
        if (mOnViewClickListener != null) {
            // The expand or collapse toggle is reported as a tap on contentText at this row's
            // position.
            mOnViewClickListener.onViewClick(contentText, position);
        }
    }

    /**
     * 释放头像框动画资源
     */
    public void releaseAvatarFrame() {
        // The tag is kept, so a later playAvatarFrame can decode and start the same frame again.
        this.avatarFrame.stopAnimation();
        this.avatarFrame.clear();
    }

    //播放缩放动画
    public final void playScaleAnimation(View view){
        // The view shrinks to 0.6, overshoots to 1.25 and settles at 1 on both axes together.
        // Eight values make seven evenly timed segments, so 560 ms gives 80 ms each.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view,"ScaleX",
                1f, 0.8f, 0.6f , 0.816f, 1.033f ,1.25f, 1.125f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "ScaleY",
                1f, 0.8f, 0.6f , 0.816f, 1.033f ,1.25f, 1.125f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(560);
        animatorSet.start();
    }

    /**
     * 根据视频展示可显示大小 动态调整视频view的尺寸
     */
    public final void adjustVideoSize(View frameLayout, VideoBean videoBean) {
        Context context = frameLayout.getContext();
        // Fits the video into a 220 dp box. At density 3 that is 660 px: 1920x1080 gives 660 wide
        // and 1080*660/1920 = 371 high, and 720x1280 gives 720*660/1280 = 371 wide and 660 high.
        // Integer division truncates.
        int screenMaxWidthPx = (int) ScreenUtils.dp2px(context, 220f);
        int screenMaxHeightPx = screenMaxWidthPx;

        int videoWidth = 0;
        int videoHeight = 0;

        try {
            // If either value fails to parse, that value stays 0. The check below then falls back
            // to the full square box, even when the other value parsed.
            videoWidth = Integer.parseInt(videoBean.getWidth());
            videoHeight = Integer.parseInt(videoBean.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoWidth == 0 || videoHeight == 0 || videoWidth == videoHeight) {// 默认显示
            screenMaxHeightPx = screenMaxWidthPx;
        } else if (videoWidth > videoHeight) { // 宽视频：高度等比缩小适配
            screenMaxHeightPx = videoHeight * screenMaxWidthPx / videoWidth;
        } else {// 长视频：宽度等比缩小适配，高度按最大高度展示
            screenMaxWidthPx = videoWidth * screenMaxHeightPx / videoHeight;
        }

        android.view.ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        params.width = screenMaxWidthPx;
        params.height = screenMaxHeightPx;
        frameLayout.setLayoutParams(params);
        // The cover image gets new FrameLayout params of the same size, which replace any margins
        // or gravity it had from the layout file.
        videoImage.setLayoutParams(new FrameLayout.LayoutParams(screenMaxWidthPx, screenMaxHeightPx));
    }

    /*切换为私聊样式*/
    public void resetAccostButton() {
        // Uses the same style and text as the chat branches in setData, so the next tap in
        // onAccostClick opens the chat. The next setData works the label out again from the stored
        // records.
        accostText.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
        accostText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
        accostText.setText(R.string.user_private_chat);
        accostText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_primary));
    }

    public void setSelectedPosition(int position) {
        // Read only by the next setData, so rows already on screen change only when rebound.
        selectedPosition = position;
    }

    /**
     * Starts a frame that setData stored in the tag but did not decode, for example while
     * svgaLoadEnabled was false. The local variable hides the field, hence the
     * TrendsViewHolder.this references below.
     */
    public void playAvatarFrame() {
        if (avatarFrame != null && avatarFrame.getTag() != null) {
            DressUp avatarFrame = (DressUp) this.avatarFrame.getTag();
            if (avatarFrame != null && !TextUtils.isEmpty(avatarFrame.getSvgaUrl())) {
                String svgaUrl = avatarFrame.getSvgaUrl();
                SvgaParserUtils.getInstance().decodeWithCache(svgaUrl, new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        // The same identity check as in setData. A rebind that set a different
                        // frame, or none, before decoding finished makes this result be dropped.
                        if (TrendsViewHolder.this.avatarFrame.getTag() != avatarFrame) {
                            return;
                        }

                        final SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                        SvgaDrawable svgaDrawable = new SvgaDrawable(svgaVideoEntity, dynamicEntity);
                        TrendsViewHolder.this.avatarFrame.setImageDrawable(svgaDrawable);
                        TrendsViewHolder.this.avatarFrame.setLoops(0);
                        TrendsViewHolder.this.avatarFrame.startAnimation();
                        SVGACacheManager.putSVGADrawable(svgaUrl, svgaDrawable);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }
}
