/*
 * Binds the shared parts of one chat message row: avatars, sender name and badges, send and read
 * state, translation and conversion areas, video-show card, quote text and the bubble background.
 * The constructor looks up every shared view once. Each bind goes through layoutViews, which
 * resets the visibility, listeners and child order of those views from the MessageInfo. It then
 * calls the bindMessageContent hook for subclasses, hides every badge with hideExtraViews, and
 * lets bindUserExtraInfo show badges again from the JSON attach-user-info string. Custom bubble
 * images are fetched as files with Glide and applied as nine-patch drawables, and the bubbleLoadId
 * counter makes late downloads from an earlier bind drop their result.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import core.common.base.util.TextUtil2;
import app.db.dao.GroupTemporaryDao;
import app.ui.voice.SingleClickListener;
import app.runtime.config.prefs.AppPrefs;
import app.jsbridge.RouteNavigator;
import app.common.base.ui.util.DisplayUtil;
import app.conversation.ImSdkFacade;
import app.framework.core.image.loader.ImageLoader2;
import app.conversation.config.ChatConfig;
import app.conversation.util.IdChecker;
import app.im.kit.ui.core.group.info.data.helper.GroupInfoHelper;
import app.conversation.util.DensityUtils;
import lib.im.chat.support.core.util.ErrorLog;
import lib.im.chat.support.core.util.ImLogger;
import app.log.core.util.AdErrorNotifier;
import logging.core.L;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.LanguageUtil;
import com.norvadex.needou.commonsdk.utils.NinePatchChunk;
import com.norvadex.needou.expose.model.Adornment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.VideoEndData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CloudCustomData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMessage;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgGiftData;
import com.tencent.qcloud.tim.uikit.modules.message.custom.CustomMsgUserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.custom.VideoShowLike;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息展示类的基类
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    /**
     * Holds the quoted-message text; only its alignment and visibility are changed here, by
     * alignCite and the cloud-custom-data branch of layoutViews.
     */
    public ConstraintLayout citeLayout;
    /**
     * Row of sender badges (role, noble, seal, medal, level, gender, city, ranking). layoutViews
     * clears and refills it on every bind so the badge order follows the message side.
     */
    public LinearLayout userInfoLayout;
    public FrameLayout groupRoleLayout;
    public TextView userName;
    public TextView citeText;
    public ImageView statusIcon;
    public TextView readText;
    public TextView audioUnreadText;
    /**
     * Shown for the sender's own messages while their status is 1 or 4; hidden in every other
     * case.
     */
    public ProgressBar sendingProgress;
    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public ImageView groupRoleIcon;
    public TextView groupRoleText;
    public ImageView checkBox;
    /**
     * Bottom warning line in one-to-one chats. Its click opens income or integral details
     * depending on the message side.
     */
    public TextView incomeText;
    public ImageView nobleMedalIcon;//贵族图标
    public ConstraintLayout sealLayout;//会长印章布局
    public ImageView sealBgIcon;//会长印章背景
    public ImageView sealIcon;//会长印章icon
    public TextView sealText;//会长印章文字
    public ImageView medalIcon;//勋章
    public TextView levelText;//等级
    public TextView genderText;
    public TextView cityText;
    public ImageView groupRankingIcon;
    /**
     * Wrapper whose visibility decides whether the free-gift hint appears. freeGiftContainer
     * inside it is pinned to the start or end by layoutFreeGift.
     */
    public ConstraintLayout freeGiftLayout;
    public LinearLayout freeGiftContainer;//免费礼物布局
    public TextView freeGiftText;
    /**
     * Card linking to a video show. It is shown only when a non-empty cover URL is found in the
     * gift data, video-like data, cloud custom data or attach user info.
     */
    public LinearLayout videoShowLayout; //视频秀
    public ImageView videoShowIcon;
    public TextView videoShowTitle;

    //消息行：气泡、状态、已读、发送进度和亲密度
    public LinearLayout msgLayout;
    //亲密度
    public TextView intimacyText;
    //是否显示翻译
    public ImageView translateIcon;
    /**
     * Area for the translated text and its spinner, driven by the translator status of the
     * message.
     */
    public LinearLayout translateLayout;
    public TextView translateText;
    public ImageView translateStatusIcon;
    public TextView translateStatusText;

    /**
     * App language read once when the class is initialised and shared by all holders. The
     * translate check compares it case-insensitively with the chat's language.
     */
    public static String language = LanguageUtil.getCurrentLanguage();
    public ImageView leftAvatarFrame; // 左侧头像挂件
    public ImageView rightAvatarFrame;
    /**
     * Reused only for parsing the custom element in the translate check; the other parses in this
     * file create their own Gson.
     */
    public Gson gson = new Gson();
    /**
     * Moved between the ends of msgLayout on each bind so the content sits on the sender's side.
     */
    public FrameLayout msgContentFrame; //消息内容布局

    /**
     * Area for converted text, driven by the convert status of type 4099 messages.
     */
    public LinearLayout extraLayout;
    public ImageView extraStatusIcon;
    public TextView extraStatusText;
    public TextView extraText;
    public ImageView readIcon;
    /**
     * Generation counter for bubble downloads. It is raised before each set of bubble requests;
     * each request keeps the value it started with and drops its file if the counter has since
     * moved on.
     */
    private int bubbleLoadId;

    /**
     * Looks up every shared view once per holder. layoutViews uses these fields without null
     * checks, so each ID must exist in every layout this holder is built from.
     */
    public MessageContentHolder(View itemView) {
        super(itemView);

        // Stores the item view as the root of the row for inherited code that reads rootView.
        rootView = itemView;
        // 通用属性
        citeText = itemView.findViewById(R.id.tv_cite);
        citeLayout = itemView.findViewById(R.id.cl_cite);
        checkBox = itemView.findViewById(R.id.checkBox);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        leftAvatarFrame = itemView.findViewById(R.id.left_user_avatar_frame);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        rightAvatarFrame = itemView.findViewById(R.id.right_user_avatar_frame);
        userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        userName = itemView.findViewById(R.id.user_name_tv);
        freeGiftText = itemView.findViewById(R.id.tv_is_free_gift);
        freeGiftLayout = itemView.findViewById(R.id.cl_free_gift);
        freeGiftContainer = itemView.findViewById(R.id.ll_free_gift);
        groupRoleLayout = itemView.findViewById(R.id.user_group_role_layout);
        groupRoleIcon = itemView.findViewById(R.id.user_group_role_icon);
        groupRoleText = itemView.findViewById(R.id.user_group_role_text);
        nobleMedalIcon = itemView.findViewById(R.id.user_noble_medal_iv);
        sealLayout = itemView.findViewById(R.id.user_seal_layout);
        sealBgIcon = itemView.findViewById(R.id.user_seal_bg_iv);
        sealIcon = itemView.findViewById(R.id.user_seal_iv);
        sealText = itemView.findViewById(R.id.user_seal_tv);
        medalIcon = itemView.findViewById(R.id.user_medal_iv);
        levelText = itemView.findViewById(R.id.user_level_text);
        genderText = itemView.findViewById(R.id.user_gender_text);
        cityText = itemView.findViewById(R.id.user_city_text);
        groupRankingIcon = itemView.findViewById(R.id.user_group_ranking_icon);

        msgLayout = itemView.findViewById(R.id.msg_layout);
        incomeText = itemView.findViewById(R.id.tvMsgIncome);
        statusIcon = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        readText = itemView.findViewById(R.id.is_read_tv);
        readIcon = itemView.findViewById(R.id.iv_read);
        audioUnreadText = itemView.findViewById(R.id.audio_unread);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);

        extraLayout = itemView.findViewById(R.id.msg_extra_ll);
        extraText = itemView.findViewById(R.id.msg_extra_tv);
        extraStatusIcon = itemView.findViewById(R.id.msg_extra_status_iv);
        extraStatusText = itemView.findViewById(R.id.msg_extra_status_tv);
        videoShowLayout = itemView.findViewById(R.id.ll_video_show);
        videoShowIcon = itemView.findViewById(R.id.iv_video_show);
        videoShowTitle = itemView.findViewById(R.id.tv_video_show_title);
        intimacyText = itemView.findViewById(R.id.tv_intimacy_num);

        translateIcon = itemView.findViewById(R.id.iv_trans);
        translateLayout = itemView.findViewById(R.id.msg_extra_transla);
        translateText = itemView.findViewById(R.id.msg_extra_tv_transla);
        translateStatusIcon = itemView.findViewById(R.id.msg_extra_status_iv_transla);
        translateStatusText = itemView.findViewById(R.id.msg_extra_status_tv_transla);


    }

    /**
     * Rebinds the whole shared row for one message. The steps run in this order: quick actions and
     * video card, checkbox, intimacy, avatars, name, send progress, bubble, click mode, child
     * order, conversion, translation, read state, the subclass hook, badge reset, and finally the
     * user extras. Later steps override earlier ones for the same view.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void layoutViews(final MessageInfo info, final int position) {
        super.layoutViews(info, position);

        // Set again on every bind so the click reports the message bound now, not one from an
        // earlier use of this holder.
        translateIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (chatEventListener != null) {
                    chatEventListener.onTranslateClick(info);
                }
            }
        });

        // Filled near the end of the method from the custom element bytes, where only its type is
        // read for the translate decision.
        CustomMessage customMessage = null;
        // Gift data decides the free-gift hint: a value of 1 always shows it, 2 shows it only when
        // the logged-in user is not male, and any other value hides it.
        if (info.getExtraData() != null && info.getExtraData() instanceof CustomMsgGiftData) {
            CustomMsgGiftData customMsgGiftData;
            customMsgGiftData = (CustomMsgGiftData) info.getExtraData();
            if (customMsgGiftData != null && customMsgGiftData.isFreeGift == 1) {
                freeGiftLayout.setVisibility(VISIBLE);
                layoutFreeGift(info);
            } else if (customMsgGiftData != null && customMsgGiftData.isFreeGift == 2) {
                if (LoginUserService.getInstance().isMale()) {
                    //男性不显示
                    freeGiftLayout.setVisibility(GONE);
                } else {
                    //女性显示免费礼物
                    freeGiftLayout.setVisibility(VISIBLE);
                    layoutFreeGift(info);
                }
            } else {
                freeGiftLayout.setVisibility(GONE);
            }
            //判断是否收到视频秀
            if (!TextUtils.isEmpty(customMsgGiftData.getVideoShowId()) && !TextUtils.isEmpty(customMsgGiftData.getVideoCover())) {
                videoShowLayout.setVisibility(VISIBLE);
                // Loads the cover with corners rounded to 3 dp, converted to pixels for the
                // current display.
                GlideUtil.loadRoundImage(
                        customMsgGiftData.getVideoCover(),
                        videoShowIcon,
                        DisplayUtil.dp2px(videoShowLayout.getContext(), 3.0F)
                );
                videoShowLayout.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        chatEventListener.onVideoShowClick(customMsgGiftData.videoShowId, customMsgGiftData.videoCover);
                    }
                });
            } else {
                CustomMsgUserInfo msgUserInfo = null;
                try {
                    // A parse failure is printed and leaves msgUserInfo null, which hides the card
                    // below.
                    msgUserInfo = new Gson().fromJson(info.getAttachUserInfo(), CustomMsgUserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msgUserInfo != null && !TextUtils.isEmpty(msgUserInfo.getVideoCover())) {
                    String dataMsgUserInfo = "data:msgUserInfo-----" + msgUserInfo.toString();
                    // Copied into a final local so the click listener can capture the parsed
                    // object.
                    CustomMsgUserInfo finalMsgUserInfo = msgUserInfo;
                    videoShowLayout.setVisibility(VISIBLE);
                    GlideUtil.loadRoundImage(
                            msgUserInfo.getVideoCover(),
                            videoShowIcon,
                            DisplayUtil.dp2px(videoShowLayout.getContext(), 3.0F)
                    );
                    videoShowLayout.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            chatEventListener.onVideoShowClick(finalMsgUserInfo.getVideoShowId(), finalMsgUserInfo.getVideoCover());
                        }
                    });
                } else {
                    String dataMsgUserInfo = "data:msgUserInfo-----" + msgUserInfo;
                    videoShowLayout.setVisibility(GONE);
                }
            }
        } else if (info.getExtraData() != null && info.getExtraData() instanceof VideoShowLike) {
            //是否收到视频秀点赞
            VideoShowLike showLike = (VideoShowLike) info.getExtraData();
            // A video-show like needs both its ID and cover to show the card; otherwise the card
            // is hidden.
            if (!TextUtils.isEmpty(showLike.getVideoShowId()) && !TextUtils.isEmpty(showLike.getVideoCover())) {
                videoShowLayout.setVisibility(VISIBLE);
                GlideUtil.loadRoundImage(
                        showLike.getVideoCover(),
                        videoShowIcon,
                        DisplayUtil.dp2px(videoShowLayout.getContext(), 3.0F)
                );
                videoShowLayout.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick() {
                        chatEventListener.onVideoShowClick(showLike.getVideoShowId(), showLike.getVideoCover());
                    }
                });
            } else {
                videoShowLayout.setVisibility(GONE);
            }
        } else if (info.getMsgType() == 4096) {
            V2TIMMessage message = info.getTimMessage();
            if (!TextUtils.isEmpty(message.getCloudCustomData())) {
                // Returns null on malformed JSON; both checks below treat null as "nothing to
                // show".
                CloudCustomData data = parseCloudCustomData(message.getCloudCustomData());
                if (data != null && !TextUtils.isEmpty(data.videoCover)) {
                    videoShowLayout.setVisibility(VISIBLE);
                    GlideUtil.loadRoundImage(
                            data.videoCover,
                            videoShowIcon,
                            DisplayUtil.dp2px(videoShowLayout.getContext(), 3.0F)
                    );
                    videoShowLayout.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            chatEventListener.onVideoShowClick(data.getVideoShowId(), data.getVideoCover());
                        }
                    });
                } else {
                    videoShowLayout.setVisibility(GONE);
                }
                if (data != null && data.messageReply != null && !TextUtils.isEmpty(data.messageReply.getMessageID())) {
                    citeText.setVisibility(VISIBLE);
                    citeText.setText(data.messageReply.getMessageAbstract());
                    // Pins the quote text to the sender's side of citeLayout before it is shown.
                    alignCite(info);
                } else {
                    citeText.setVisibility(GONE);
                }
            } else {
                citeText.setVisibility(GONE);
                videoShowLayout.setVisibility(GONE);
            }
        } else if (info.getMsgType() == 4608) {
            V2TIMMessage message = info.getTimMessage();
            CloudCustomData data = null;
            VideoEndData videoEndData = null;
            if (message != null && message.getCustomElem() != null && message.getCustomElem().getData() != null) {
                // Turns the raw custom element bytes into a String with the platform default
                // charset before Gson parses it.
                String stringData = new String(message.getCustomElem().getData());
                Gson gson = new Gson();
                videoEndData = gson.fromJson(stringData, VideoEndData.class);
                if (videoEndData != null && !TextUtils.isEmpty(videoEndData.getCustom_data())) {
                    data = gson.fromJson(videoEndData.getCustom_data(), CloudCustomData.class);
                }
                // Copied to a final local so the click listener can capture it; a missing or empty
                // cover hides the card.
                final CloudCustomData finalData = data;
                if (finalData != null && !TextUtils.isEmpty(finalData.videoCover)) {
                    videoShowLayout.setVisibility(VISIBLE);
                    GlideUtil.loadRoundImage(
                            finalData.videoCover,
                            videoShowIcon,
                            DisplayUtil.dp2px(videoShowLayout.getContext(), 3.0F)
                    );
                    videoShowLayout.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick() {
                            chatEventListener.onVideoShowClick(finalData.getVideoShowId(), finalData.getVideoCover());
                        }
                    });
                } else {
                    videoShowLayout.setVisibility(GONE);
                }
            } else {
                videoShowLayout.setVisibility(GONE);
            }
        } else {
            videoShowLayout.setVisibility(GONE);
        }

        // The card title depends only on the side: the sender's own messages use one title,
        // received messages the other.
        videoShowTitle.setText(info.isSelf() ? "视频秀" : "你的视频秀");

        checkBox.setVisibility(messageInfo.getCheckBoxVisibility());
        checkBox.setSelected(info.isSelected());
        // Parsed again from the attach-user-info JSON. This copy feeds the intimacy label and the
        // received-message bubble URL below; a parse error leaves it null.
        CustomMsgUserInfo userInfo = null;
        try {
            userInfo = new Gson().fromJson(info.getAttachUserInfo(), CustomMsgUserInfo.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The intimacy label needs a non-empty value and the intimacy preference turned on. For
        // example, "12" is shown as "+12" followed by the intimacy suffix.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIntimacyNum())) {
            if(AppPrefs.isIntimacyShow()) {
                intimacyText.setVisibility(VISIBLE);
                intimacyText.setText("+" + userInfo.getIntimacyNum() + "亲密度");
            } else {
                intimacyText.setVisibility(GONE);
            }
        } else {
            intimacyText.setVisibility(GONE);

        }
        // Set on every bind whether or not the label is visible, so clicks on a hidden label never
        // reach it.
        intimacyText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                chatEventListener.onIntimacyClick();
            }
        });
        // Only the avatar on the sender's side is visible. For own messages the hidden left icon
        // is reset to align with the parent start; for others it is placed after the checkbox so
        // selection mode pushes it inward.
        if (info.isSelf()) {
            leftUserIcon.setVisibility(GONE);
            leftAvatarFrame.setVisibility(GONE);
            rightUserIcon.setVisibility(VISIBLE);
            rightAvatarFrame.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams leftIconParams = (RelativeLayout.LayoutParams) leftUserIcon.getLayoutParams();
            leftIconParams.removeRule(RelativeLayout.END_OF);
            leftIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            leftUserIcon.setVisibility(VISIBLE);
            leftAvatarFrame.setVisibility(VISIBLE);
            rightUserIcon.setVisibility(GONE);
            rightAvatarFrame.setVisibility(GONE);
            RelativeLayout.LayoutParams leftIconParams = (RelativeLayout.LayoutParams) leftUserIcon.getLayoutParams();
            leftIconParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            leftIconParams.addRule(RelativeLayout.END_OF, R.id.checkBox);
        }
        // A radius of 0 in the style settings means unset, so both avatars fall back to 8 dp
        // corners.
        if (messageInfo.getRadius() != 0) {
            leftUserIcon.setRadius(messageInfo.getRadius());
            rightUserIcon.setRadius(messageInfo.getRadius());
        } else {
            leftUserIcon.setRadius(DensityUtils.dp2px(8f));
            rightUserIcon.setRadius(DensityUtils.dp2px(8f));
        }
        // A custom avatar size is applied only when the array has exactly two entries, read as
        // width then height in pixels. Any other length keeps the layout's size.
        if (messageInfo.getAvatarSize() != null && messageInfo.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams leftIconParams = leftUserIcon.getLayoutParams();
            leftIconParams.width = messageInfo.getAvatarSize()[0];
            leftIconParams.height = messageInfo.getAvatarSize()[1];
            leftUserIcon.setLayoutParams(leftIconParams);

            ViewGroup.LayoutParams rightIconParams = rightUserIcon.getLayoutParams();
            rightIconParams.width = messageInfo.getAvatarSize()[0];
            rightIconParams.height = messageInfo.getAvatarSize()[1];
            rightUserIcon.setLayoutParams(rightIconParams);
        }
        // Both icons get the message so either side can act on it, though only one of them is
        // visible.
        leftUserIcon.bindMessageInfo(info);
        rightUserIcon.bindMessageInfo(info);

        if (info.isSelf()) {
            // A setting of 0 equals View.VISIBLE, so "visible" does not force the name on: it is
            // shown only in group chats. Any other setting, such as INVISIBLE or GONE, is applied
            // as given.
            if (messageInfo.getRightNameVisibility() == 0) {
                if (info.isGroup()) {
                    userInfoLayout.setVisibility(VISIBLE);
                    userName.setVisibility(VISIBLE);
                } else {
                    userInfoLayout.setVisibility(GONE);
                    userName.setVisibility(GONE);
                }
            } else {
                userInfoLayout.setVisibility(messageInfo.getRightNameVisibility());
                userName.setVisibility(messageInfo.getRightNameVisibility());
            }
        } else {
            if (messageInfo.getLeftNameVisibility() == 0) {
                if (info.isGroup()) {
                    userInfoLayout.setVisibility(VISIBLE);
                    userName.setVisibility(VISIBLE);
                } else {
                    userInfoLayout.setVisibility(GONE);
                    userName.setVisibility(GONE);
                }
            } else {
                userInfoLayout.setVisibility(messageInfo.getLeftNameVisibility());
                userName.setVisibility(messageInfo.getLeftNameVisibility());
            }
        }
        // Zero means unset, so the colour and size keep whatever the view already has;
        // bindUserExtraInfo later resets the colour for group messages.
        if (messageInfo.getNameFontColor() != 0) {
            userName.setTextColor(messageInfo.getNameFontColor());
        }
        if (messageInfo.getNameFontSize() != 0) {
            userName.setTextSize(messageInfo.getNameFontSize());
        }
        V2TIMMessage message = info.getTimMessage();
        // Falls back to the sender ID when there is no nickname; in both cases all whitespace is
        // removed.
        if (!TextUtils.isEmpty(message.getNickName())) {
            userName.setText(stripWhitespace(message.getNickName()));
        } else {
            userName.setText(stripWhitespace(message.getSender()));
        }

        // A face URL is loaded only into the avatar on the sender's side.
        if (!TextUtils.isEmpty(message.getFaceUrl())) {
            List<Object> iconUrlList = new ArrayList<>();
            iconUrlList.add(message.getFaceUrl());
            AdErrorNotifier.d("MessageContentHolder", "头像路径不为空:" + message.getFaceUrl());
            if (info.isSelf()) {
                rightUserIcon.setIconUrls(iconUrlList);
            } else {
                leftUserIcon.setIconUrls(iconUrlList);
            }
        } else {
            // With a configured default avatar, the sender's own messages try the logged-in user's
            // avatar URL first. Otherwise the default goes to the visible side. With no default
            // configured, both icons get the built-in placeholder.
            if (messageInfo.getDefaultAvatar() != 0) {
                if (!TextUtils.isEmpty(LoginUserService.getInstance().getAvatar()) && info.isSelf()) {
                    AdErrorNotifier.d("MessageContentHolder", "头像路径为空,尝试设置为用户信息的头像:" + info.isSelf() + "消息体为：" + message.getFaceUrl());
                    List<Object> iconUrlList = new ArrayList<>();
                    iconUrlList.add(LoginUserService.getInstance().getAvatar());
                    rightUserIcon.setIconUrls(iconUrlList);
                } else {
                    AdErrorNotifier.d("MessageContentHolder", "头像路径为空,设置用户默认头像:" + info.isSelf());
                    if (info.isSelf()) {
                        rightUserIcon.setDefaultImageResId(messageInfo.getDefaultAvatar());
                    } else {
                        leftUserIcon.setDefaultImageResId(messageInfo.getDefaultAvatar());
                    }
                }
            } else {
                leftUserIcon.setDefaultImageResId(R.drawable.default_user_icon);
                rightUserIcon.setDefaultImageResId(R.drawable.default_user_icon);
            }
        }

        // 消息发送进度处理
        if (info.isSelf()) {
            // 正在发送
            if (info.getStatus() == 1
                    || info.getStatus() == 4) {
                // Only the sender's own messages with status 1 or 4 show the progress bar.
                sendingProgress.setVisibility(VISIBLE);
            } else {
                sendingProgress.setVisibility(GONE);
            }
        } else {
            sendingProgress.setVisibility(GONE);
        }

        // Starts a new generation so any bubble download still pending from an earlier bind of
        // this holder is ignored when it finishes.
        bubbleLoadId++;
        // Types 4353, 4098 and 4100 are left out, so their bubble background is not set by this
        // block.
        if (info.getMsgType() != 4353
                && info.getMsgType() != 4098
                && info.getMsgType() != 4100) {

            // 自己
            if (info.isSelf()) {
                // A style-supplied bubble wins. newDrawable gives each view its own Drawable
                // instance, because one Drawable object can only have one owning view as its
                // callback.
                if (messageInfo.getRightBubble() != null && messageInfo.getRightBubble().getConstantState() != null) {
                    bubbleLayout.setBackground(messageInfo.getRightBubble()
                            .getConstantState().newDrawable());
                } else {
                    String bubbleUrl;
                    // Screens at least 1080 pixels wide use the full bubble URL; narrower ones,
                    // such as 720 pixels, use the low-resolution URL.
                    if (DensityUtils.getScreenWidth(itemView.getContext()) >= 1080) {
                        bubbleUrl = LoginUserService.getInstance().getLoginUerInfo().getMessageBubble();
                    } else {
                        bubbleUrl = LoginUserService.getInstance().getLoginUerInfo().getMessageBubbleLowUrl();
                    }
                    // An empty URL, or one of the types 4608, 4354, 65540 and 4360, falls back to
                    // the built-in own-bubble drawable instead of a download.
                    if (TextUtils.isEmpty(bubbleUrl) || info.getMsgType() == 4608 || info.getMsgType() == 4354 || info.getMsgType() == 65540 || info.getMsgType() == 4360) {
                        bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_myself);
                    } else {
                        // Captures the generation this request belongs to, for the stale check in
                        // the callback.
                        final int loadId = bubbleLoadId;
                        // The bubble is fetched as a file so its bytes, including any nine-patch
                        // chunk, can be decoded by BitmapFactory rather than by Glide's image
                        // pipeline.
                        Glide.with(itemView.getContext()).asFile().load(bubbleUrl).into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                // Drops a file that arrives after this holder was bound again, so
                                // a reused row never gets another message's bubble.
                                if (loadId != bubbleLoadId) {
                                    return;
                                }
                                try {
                                    FileInputStream fos = new FileInputStream(resource);
                                    // A failed decode gives null, and a bitmap without a
                                    // nine-patch chunk is skipped by setNinePatchBackground; in
                                    // both cases the current background stays.
                                    setNinePatchBackground(itemView.getContext(), bubbleLayout, BitmapFactory.decodeStream(fos), bubbleUrl);
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Nothing is done on clear; the background already set keeps its own
                            // bitmap.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                }
            } else {
                // Received messages use the style-supplied left bubble when one exists. Setting
                // the same layout params again asks for a new layout pass after the background
                // change.
                if (messageInfo.getLeftBubble() != null && messageInfo.getLeftBubble().getConstantState() != null) {
                    bubbleLayout.setBackground(messageInfo.getLeftBubble()
                            .getConstantState().newDrawable());
                    final ViewGroup.LayoutParams layoutParams = bubbleLayout.getLayoutParams();
                    bubbleLayout.setLayoutParams(layoutParams);
                } else {
                    // Without parsed user info, or with an empty bubble URL or an excluded type,
                    // the built-in received-bubble drawable is used.
                    if (userInfo != null) {
                        if (TextUtils.isEmpty(userInfo.getMessageBubble()) || info.getMsgType() == 4608 || info.getMsgType() == 4354 || info.getMsgType() == 65540 || info.getMsgType() == 4360) {
                            bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_other);
                        } else {
                            String bubbleUrl;
                            if (DensityUtils.getScreenWidth(itemView.getContext()) >= 1080) {
                                bubbleUrl = userInfo.getMessageBubble();
                            } else {
                                bubbleUrl = userInfo.getMessageBubbleLowUrl();
                            }
                            final int loadId = bubbleLoadId;
                            Glide.with(itemView.getContext()).asFile().load(bubbleUrl).into(new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                    if (loadId != bubbleLoadId) {
                                        return;
                                    }
                                    try {
                                        FileInputStream fos = new FileInputStream(resource);
                                        setNinePatchBackground(itemView.getContext(), bubbleLayout, BitmapFactory.decodeStream(fos), bubbleUrl);
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                    } else {
                        bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_other);
                    }
                }
            }
        }
        // A checkbox visibility of 0 (VISIBLE) means selection mode: both the row and the bubble
        // only toggle selection. Otherwise the long-press, avatar, read, income, status and bubble
        // actions are bound.
        if (messageInfo.getCheckBoxVisibility() == 0) {
            itemView.setOnClickListener(v -> onSelectClick(info, v));
            bubbleLayout.setOnClickListener(v -> onBubbleClick(info, v));
        } else {
            // Passes the intimacy label with the message so the listener can place its menu near
            // it.
            bubbleLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (messageItemListener != null) {
                        messageItemListener.onMessageLongClick(v, intimacyText, position, info, getItemViewType());
                    }

                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            rightUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (messageItemListener != null) {
                        messageItemListener.onUserIconClick(v, position, info);
                    }
                    // Reports the click to the analytics auto-track helper after the listener has
                    // run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The left avatar uses the single-click listener so repeated taps are filtered, while
            // the right avatar handles every click.
            leftUserIcon.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (messageItemListener != null) {
                        messageItemListener.onUserIconClick(leftUserIcon, position, info);
                    }
                }
            });

            readText.setOnClickListener(v -> onReadTextClick(info, position, v));

            incomeText.setOnClickListener(v -> onAvatarClick(info, v));

            statusIcon.setOnClickListener(v -> onStatusIconClick(position, info, v));

            // The bubble click reaches the listener only when the message status is 3; otherwise
            // it is only tracked.
            bubbleLayout.setOnClickListener(v -> onResendClick(info, position, v));

        }
        // The status icon appears only for status 3, the same status that makes the bubble
        // clickable.
        if (info.getStatus() == 3) {
            statusIcon.setVisibility(VISIBLE);
        } else {
            statusIcon.setVisibility(GONE);
        }
        // The child order is rebuilt on every bind. removeAllViews must come first, since addView
        // throws when a child still has a parent. For own messages the content frame is added last
        // so it sits at the far end, with the indicators before it.
        if (info.isSelf()) {
            msgLayout.removeAllViews();
            msgLayout.addView(intimacyText);
            msgLayout.addView(audioUnreadText);
            msgLayout.addView(sendingProgress);
            msgLayout.addView(readText);
            msgLayout.addView(readIcon);
            msgLayout.addView(statusIcon);
            msgLayout.addView(msgContentFrame);



            //布局顺序错了没关系，重置就行
            userInfoLayout.removeAllViews();
            // Badges are re-added from the outer edge inward with a 4 dp margin on their right.
            // The same tmpParams object is shared by several children, so give a child its own
            // copy before changing its params. genderText and groupRoleLayout keep their existing
            // params.
            LinearLayout.LayoutParams tmpParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tmpParams.rightMargin = DensityUtils.dp2px(4f);

            userInfoLayout.addView(groupRankingIcon, tmpParams);//群排名
            userInfoLayout.addView(cityText, tmpParams);  //地址
            userInfoLayout.addView(genderText);     //性别+年龄
            userInfoLayout.addView(levelText, tmpParams); //等级
            userInfoLayout.addView(medalIcon, tmpParams); //勋章
            userInfoLayout.addView(sealLayout, tmpParams);  //会长印章
            userInfoLayout.addView(nobleMedalIcon, tmpParams);  //贵族
            userInfoLayout.addView(groupRoleLayout);  //群角色


        } else {
            // For received messages the content frame comes first and the indicators follow it,
            // mirroring the order used for own messages.
            msgLayout.removeAllViews();

            msgLayout.addView(msgContentFrame);

            msgLayout.addView(statusIcon);
            msgLayout.addView(readText);
            msgLayout.addView(readIcon);
            msgLayout.addView(sendingProgress);
            msgLayout.addView(audioUnreadText);
            msgLayout.addView(intimacyText);


            //布局顺序错了没关系，重置就行
            userInfoLayout.removeAllViews();
            // The mirrored order puts the group role nearest the name, with a 4 dp left margin
            // between badges.
            LinearLayout.LayoutParams tmpParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tmpParams.leftMargin = DensityUtils.dp2px(4f);

            userInfoLayout.addView(groupRoleLayout); //群角色
            userInfoLayout.addView(nobleMedalIcon, tmpParams);  //贵族
            userInfoLayout.addView(sealLayout, tmpParams);  //会长印章
            userInfoLayout.addView(medalIcon, tmpParams);   //勋章
            userInfoLayout.addView(levelText, tmpParams); //等级
            userInfoLayout.addView(genderText);     //性别+年龄
            userInfoLayout.addView(cityText, tmpParams);  //地址
            userInfoLayout.addView(groupRankingIcon, tmpParams);    //群排名
        }

        // For type 4099, convert status 3 shows the converted text, and the area stays hidden when
        // that text is empty. Status 2 shows an endless spinner. Any other status hides the area
        // and stops the animation.
        if (info.getMsgType() == 4099
                && info.getConvertStatus() == 3) {
            extraLayout.setVisibility(TextUtils.isEmpty(info.getConvertText()) ? GONE : VISIBLE);
            extraStatusIcon.clearAnimation();
            extraStatusIcon.setVisibility(GONE);
            extraText.setText(info.getConvertText());
            extraText.setVisibility(View.VISIBLE);
            extraStatusText.setVisibility(View.VISIBLE);
        } else if (info.getMsgType() == 4099
                && info.getConvertStatus() == 2) {
            extraLayout.setVisibility(VISIBLE);
            // Rotates the status icon a full turn about its centre each 1000 ms, repeating until
            // clearAnimation is called.
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            extraStatusIcon.startAnimation(animation);
            extraStatusIcon.setVisibility(VISIBLE);
            extraText.setVisibility(View.GONE);
            extraStatusText.setVisibility(View.GONE);
        } else {
            extraLayout.setVisibility(GONE);
            extraStatusIcon.clearAnimation();
            extraStatusIcon.setVisibility(View.GONE);
        }

        //是否翻译
        try {
            // Any failure here, such as a message without a custom element, is swallowed and
            // leaves customMessage null.
            String content = new String(info.getTimMessage().getCustomElem().getData());
            customMessage = gson.fromJson(content, CustomMessage.class);
        } catch (Exception exception) {
        }
        // Hidden first, so every path that does not show it leaves it hidden.
        translateLayout.setVisibility(GONE);

        // Translation is offered only for received messages from non-official senders when the
        // chat language differs from the app language, ignoring case. A null chat language counts
        // as empty, so for example chat "en" against app "EN" offers no translation.
        if (!info.isSelf() && !IdChecker.isOfficialId(info.getFromUser()) && !TextUtil2.nullToEmpty(chatInfo.getLanguage()).equalsIgnoreCase(language)) {
            // The translate icon appears for types 4099 and 4096, or for a custom message whose
            // type field is 1106.
            if (info.getMsgType() == 4099 || info.getMsgType() == 4096) {
                translateIcon.setVisibility(VISIBLE);
            } else if (customMessage != null && customMessage.type == 1106) {
                translateIcon.setVisibility(VISIBLE);
            } else {
                translateIcon.setVisibility(GONE);
            }
            // Translator status 3 shows the translated text, and the area stays hidden when that
            // text is empty. Status 2 shows the spinning icon. Both apply only to types 4352, 4096
            // and 4099.
            if ((info.getMsgType() == 4352 || info.getMsgType() == 4096 || info.getMsgType() == 4099)
                    && info.getTranslatorsStatus() == 3) {
                translateLayout.setVisibility(TextUtils.isEmpty(info.getTranslatorsText()) ? GONE : VISIBLE);
                translateStatusIcon.clearAnimation();
                translateStatusIcon.setVisibility(GONE);
                translateText.setText(info.getTranslatorsText());
                translateText.setVisibility(View.VISIBLE);
                translateStatusText.setVisibility(View.VISIBLE);
            } else if ((info.getMsgType() == 4099 || info.getMsgType() == 4352 || info.getMsgType() == 4096)
                    && info.getTranslatorsStatus() == 2) {
                translateLayout.setVisibility(VISIBLE);
                RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(1000);
                animation.setRepeatCount(Animation.INFINITE);
                translateStatusIcon.startAnimation(animation);
                translateStatusIcon.setVisibility(VISIBLE);
                translateText.setVisibility(View.GONE);
                translateStatusText.setVisibility(View.GONE);
            } else {
                translateLayout.setVisibility(GONE);
                translateStatusIcon.clearAnimation();
                translateStatusIcon.setVisibility(GONE);
            }
        } else {
            translateIcon.setVisibility(GONE);
        }

        // Hidden by default; shown below only for one-to-one messages from the sender.
        readIcon.setVisibility(GONE);
        //已读状态显示
        if (ChatConfig.getInstance().getGeneralConfig().isShowRead() || chatInfo.isReadReceiptEnabled()) {
            // Read state is shown only if read display is on in the general config or the chat has
            // read receipts. It also needs a message from the sender, outside a group, without
            // status 3, and of a type not in isBubbleExcluded. The text label stays hidden and the
            // icon switches between read and unread images.
            if (info.isSelf()) {
                //群聊条目不显示
                if (info.isGroup()) {
                    readText.setVisibility(GONE);
                } else {
                    //排除状态
                    if (info.getStatus() == 3 || isBubbleExcluded(info)) {
                        readText.setVisibility(GONE);
                    } else {
                        readText.setVisibility(GONE);
                        readIcon.setVisibility(VISIBLE);
                        if (info.isPeerRead()) {
                            readIcon.setImageResource(R.drawable.ic_message_read);
                        } else {
                            readIcon.setImageResource(R.drawable.ic_message_no_read);
                        }
                    }
                }
            } else {
                readText.setVisibility(View.GONE);
            }
        } else {
            readText.setVisibility(View.GONE);
        }

        // Hidden here, before the subclass hook runs, so a subclass can show it again.
        audioUnreadText.setVisibility(View.GONE);

        // Runs after all shared state is set, so subclasses may override it. The badge reset and
        // bindUserExtraInfo still run after it.
        bindMessageContent(info, position);

        //没数据，全部隐藏
        hideExtraViews();

        // Resource 0 clears the frames, so a reused row does not keep a previous sender's frame;
        // bindUserExtraInfo loads the current one.
        leftAvatarFrame.setImageResource(0);
        rightAvatarFrame.setImageResource(0);

        // Must come after hideExtraViews, because it only ever makes badges visible.
        bindUserExtraInfo(info);
    }

    /**
     * Shows the seal badge with bold text. An empty colour falls back to white; any other value
     * goes to Color.parseColor, which throws IllegalArgumentException for strings it cannot parse.
     */
    public final void setSealInfo(String text, String iconUrl, String bgUrl, String textColor) {
        sealLayout.setVisibility(VISIBLE);
        sealText.setText(text);
        sealText.getPaint().setFakeBoldText(true);
        //字体颜色
        sealText.setTextColor(Color.parseColor(TextUtils.isEmpty(textColor) ? "#FFFFFF" : textColor));
        ImLogger.d("===============用户资料-sealName1：", text);
        ImageLoader2.load(sealBgIcon, bgUrl);
        ImageLoader2.load(sealIcon, iconUrl);
    }

    /**
     * Hook called after a downloaded nine-patch bubble is set as a background, with the drawable
     * and its source URL; it does nothing by default.
     */
    public void onNinePatchReady(NinePatchDrawable drawable, String url) {
    }

    /**
     * Applies a bitmap as a stretchable background only when it carries a valid nine-patch chunk.
     * The padding comes from the deserialized chunk. A null bitmap or a plain image leaves the
     * view's background unchanged.
     */
    public void setNinePatchBackground(Context context, View view, Bitmap bitmap, String url) {
        if (bitmap == null) {
            return;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunk)) {
            NinePatchChunk ninePatchChunk = NinePatchChunk.deserialize(chunk);
            // 创建 NinePatchDrawable
            NinePatchDrawable drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, ninePatchChunk.mPaddings, null);
            view.setBackground(drawable);
            onNinePatchReady(drawable, url);
        }
    }

    //免费礼物处理
    public final void layoutFreeGift(MessageInfo info) {
        // Pins the free-gift container to the end of its parent for own messages and to the start
        // for received ones. The opposite constraint is set to -1, ConstraintLayout's unset value,
        // so the two never pull against each other.
        if (info.isSelf()) {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) freeGiftContainer.getLayoutParams();
            localLayoutParams.endToEnd = freeGiftLayout.getId();
            localLayoutParams.startToStart = -1;
            freeGiftContainer.setLayoutParams(localLayoutParams);
        } else {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) freeGiftContainer.getLayoutParams();
            localLayoutParams.startToStart = freeGiftLayout.getId();
            localLayoutParams.endToEnd = -1;
            freeGiftContainer.setLayoutParams(localLayoutParams);
        }
    }

    /**
     * Resets every badge and the income line to GONE before bindUserExtraInfo, which turns on only
     * those with data, so a reused row never shows badges left from an earlier message.
     */
    public final void hideExtraViews() {
        groupRoleLayout.setVisibility(GONE);  //群角色
        nobleMedalIcon.setVisibility(GONE);  //贵族
        sealLayout.setVisibility(GONE);  //会长印章
        medalIcon.setVisibility(GONE);   //勋章
        levelText.setVisibility(GONE); //等级
        genderText.setVisibility(GONE);     //性别+年龄
        cityText.setVisibility(GONE);  //地址
        groupRankingIcon.setVisibility(GONE);    //群排名
        incomeText.setVisibility(GONE);//底部显示信息
    }


    /**
     * Hook for subclasses to bind their own content; it runs inside layoutViews after the shared
     * views are set.
     */
    public void bindMessageContent(final MessageInfo info, final int position) {
    }


    /**
     * 刷新气泡字体颜色
     *
     * @param color 颜色值
     */
    public abstract void setBubbleFontColor(String color);

    /**
     * Shows the group role badge from the role recorded in GroupInfoHelper, using the own role for
     * own messages and the member's role otherwise. A gender of 2 picks the female icon set. Roles
     * Owner, VicePatriarch and Elder get their own badge; any other role ends in the member or
     * visitor badge.
     */
    public final void setGroupRole(MessageInfo info, int gender) {
        groupRoleLayout.setVisibility(VISIBLE);

        String roleId = "";

        if (info.isSelf()) {
            roleId = GroupInfoHelper.getInstance().getSelfRole();
        } else {
            roleId = GroupInfoHelper.getInstance().getMemberRole(info.getFromUser());
        }

        boolean isFemale = gender == 2;

        //群主
        if (TextUtils.equals(roleId, "Owner")) {
            groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_owner : R.drawable.group_role_man_owner);
            groupRoleText.setText(R.string.group_role_owner);
            groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
            groupRoleText.setBackgroundResource(R.drawable.group_role_owner_bg);
        } else if (TextUtils.equals(roleId, "VicePatriarch")) {
            groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_vice_patriarch : R.drawable.group_role_man_vice_patriarch);
            groupRoleText.setText(R.string.group_role_vice_patriarch);
            groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
            groupRoleText.setBackgroundResource(R.drawable.group_role_vice_patriarch_bg);
        } else if (TextUtils.equals(roleId, "Elder")) {
            groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_elder : R.drawable.group_role_man_elder);
            groupRoleText.setText(R.string.group_role_elder);
            groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
            groupRoleText.setBackgroundResource(R.drawable.group_role_elder_bg);
        } else {
            // Own messages use the member badge only for the role "Member". Received messages use
            // it when the group name card is exactly "1". Everything else gets the grey visitor
            // badge.
            if (info.isSelf()) {
                if (TextUtils.equals(roleId, "Member")) {
                    groupRoleText.setText(R.string.group_role_member);
                    groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
                    groupRoleText.setBackgroundResource(R.drawable.group_role_member_bg);
                    groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_member : R.drawable.group_role_man_member);
                } else {
                    groupRoleText.setText(R.string.group_role_visitor);
                    groupRoleText.setTextColor(Color.parseColor("#4D4D4D"));
                    groupRoleText.setBackgroundResource(R.drawable.group_role_visitor_bg);
                    groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_visitor : R.drawable.group_role_man_visitor);
                }
            } else {
                //群名片为 1 时显示为成员
                if (!TextUtils.isEmpty(info.getGroupNameCard()) && TextUtils.equals(info.getGroupNameCard(), "1")) {
                    groupRoleText.setText(R.string.group_role_member);
                    groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
                    groupRoleText.setBackgroundResource(R.drawable.group_role_member_bg);
                    groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_member : R.drawable.group_role_man_member);
                } else {
                    groupRoleText.setText(R.string.group_role_visitor);
                    groupRoleText.setTextColor(Color.parseColor("#4D4D4D"));
                    groupRoleText.setBackgroundResource(R.drawable.group_role_visitor_bg);
                    groupRoleIcon.setImageResource(isFemale ? R.drawable.group_role_woman_visitor : R.drawable.group_role_man_visitor);
                }
            }
        }
    }

    /**
     * Toggles the message's selected flag, then mirrors it on the checkbox and reports the new
     * state to the selection listener.
     */
    @SensorsDataInstrumented
    private void onSelectClick(MessageInfo info, View v) {
        info.setSelected(!info.isSelected());
        if (checkBox != null) {
            checkBox.setSelected(info.isSelected());
        }
        if (selectionListener != null) {
            selectionListener.onSelectChanged(info.isSelected());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same toggle as for the row, so tapping the bubble in selection mode selects the message
     * instead of opening it.
     */
    @SensorsDataInstrumented
    private void onBubbleClick(MessageInfo info, View v) {
        info.setSelected(!info.isSelected());
        if (checkBox != null) {
            checkBox.setSelected(info.isSelected());
        }
        if (selectionListener != null) {
            selectionListener.onSelectChanged(info.isSelected());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A custom int of 3 is set by bindUserExtraInfo once this sender is already selected; the
     * click then only shows a message and is not passed to the listener.
     */
    @SensorsDataInstrumented
    private void onReadTextClick(MessageInfo info, int position, View v) {
        if (info.getCustomInt()==3) {
            ErrorLog.show(   ImSdkFacade.getContext().getString(R.string.do_not_repeat_selection));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (messageItemListener != null) {
            messageItemListener.onSelectUserClick(v,position, info);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Bound to the income line. Received messages go to the listener's income action when a
     * listener exists; in any other case the integral details screen opens.
     */
    @SensorsDataInstrumented
    private void onAvatarClick(MessageInfo info, View v) {
        if (!info.isSelf() && messageItemListener != null) {
            messageItemListener.onIncomeClick();
        } else {
            RouteNavigator.openIntegralDetails(itemView.getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onStatusIconClick(int position, MessageInfo info, View v) {
        if (messageItemListener != null) {
            messageItemListener.onStatusClick(v, position, info);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Forwards to the message-click action only for status 3, passing the bubble and intimacy
     * label as anchors.
     */
    @SensorsDataInstrumented
    private void onResendClick(MessageInfo info, int position, View v) {
        if (messageItemListener != null && info.getStatus() == 3) {
            messageItemListener.onMessageClick(bubbleLayout, intimacyText, position, info, getItemViewType());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 不显示已读状态的消息类型
     */
    public final boolean isBubbleExcluded(MessageInfo info) {
        // Seven message types for which the read state is never shown, whatever the config says.
        return info.getMsgType() == 4354
                || info.getMsgType() == 4360
                || info.getMsgType() == 4369
                || info.getMsgType() == 4372
                || info.getMsgType() == 4374
                || info.getMsgType() == 4608
                || info.getMsgType() == 4611;
    }

    /**
     * Returns null instead of throwing on malformed JSON, so callers only need a null check.
     */
    private static CloudCustomData parseCloudCustomData(String json) {
        try {
            return new Gson().fromJson(json, CloudCustomData.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 去掉字符串中的空格、回车、换行符、制表符
     *
     * @param str 字符串
     * @return 去除空格、回车、换行符、制表符后的字符串
     */
    public final String stripWhitespace(String str) {
        // The \s* part already covers tabs, returns and newlines, and its empty matches remove
        // nothing extra. For example "Ann  Lee\n" becomes "AnnLee", and null gives an empty
        // string.
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 引用文字对齐
     */
    public final void alignCite(MessageInfo info) {
        // Pins the quote text to the end of citeLayout for own messages and to its start for
        // received ones, clearing the opposite constraint with the unset value -1.
        if (info.isSelf()) {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) citeText.getLayoutParams();
            localLayoutParams.endToEnd = citeLayout.getId();
            localLayoutParams.startToStart = -1;
            citeText.setLayoutParams(localLayoutParams);
        } else {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) citeText.getLayoutParams();
            localLayoutParams.startToStart = citeLayout.getId();
            localLayoutParams.endToEnd = -1;
            citeText.setLayoutParams(localLayoutParams);
        }
    }

    /**
     * Shows the sender badges, the bottom warning line, decorations and the custom bubble from the
     * attach-user-info JSON. It runs after hideExtraViews and only turns views on. Large-hall
     * groups return early, after their own hall badges and select button.
     */
    public final void bindUserExtraInfo(MessageInfo messageInfo) {
        L.d("========== fromUser: " + messageInfo.getTimMessage().getNickName() + " " + "\ncustomData: " + messageInfo.getAttachUserInfo());
        // With no attach info or unparsable JSON it returns at once, so the row keeps the hidden
        // badges and the bubble chosen in layoutViews.
        if (TextUtils.isEmpty(messageInfo.getAttachUserInfo())) {
            return;
        }
        CustomMsgUserInfo userInfo = null;
        try {
            userInfo = new Gson().fromJson(messageInfo.getAttachUserInfo(), CustomMsgUserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (userInfo == null) {
            return;
        }
        if (messageInfo.isGroup()) {
            //显示城市
            if (!TextUtils.isEmpty(userInfo.getCityName())) {
                cityText.setVisibility(VISIBLE);
                cityText.setText(userInfo.getCityName());
            }
            //判断大厅还是群
            if (IdChecker.isLargeId(messageInfo.getTimMessage().getGroupID())) {
                //大厅
                genderText.setVisibility(VISIBLE);
                // In large halls the gender badge shows the sender's age, or "18" when the age is
                // empty.
                genderText.setText(TextUtils.isEmpty(userInfo.getAge()) ? "18" : userInfo.getAge());

                // For own hall messages the read label is hidden. The gender badge uses the
                // logged-in user's sex (1 selects it) and age, and a male user also gets the
                // hall-owner label with its icon hidden.
                if (messageInfo.isSelf()) {
                    readText.setVisibility(GONE);
                    //大厅群主特殊显示
                    boolean isMan = LoginUserService.getInstance().getSex() == 1;
                    genderText.setSelected(isMan);
                    genderText.setText(MessageFormat.format("{0}", LoginUserService.getInstance().getOld()));

                    if (isMan) {
                        groupRoleLayout.setVisibility(VISIBLE);
                        groupRoleText.setBackgroundResource(R.drawable.shape_hall_owner_bg);
                        groupRoleText.setPadding(8, 0, 8, 0);
                        groupRoleText.setText(R.string.hall_owner);
                        groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
                        groupRoleIcon.setVisibility(GONE);
                    }
                } else {
                    // For a received hall message with sex 2, a male viewer sees the read label
                    // turned into a select button. A custom int of 3, or a match in
                    // GroupTemporaryDao, shows the selected state and stores 3 on the message for
                    // onReadTextClick. Any other sex shows the hall-owner label.
                    if (userInfo.getSex() == 2) {
                        boolean isMan = LoginUserService.getInstance().getSex() == 1;
                        boolean isWoman = false;
                        genderText.setSelected(isWoman);
                        genderText.setText(TextUtils.isEmpty(userInfo.getAge()) ? "18" : userInfo.getAge());

                        if (isMan) {
                            readText.setVisibility(VISIBLE);
                            // The read label lives in msgLayout, a LinearLayout, so its params can
                            // be cast and centred vertically with a 6 dp start gap.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) readText.getLayoutParams();
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            layoutParams.leftMargin = DensityUtils.dp2px(6);
                            readText.setLayoutParams(layoutParams);
                            readText.setTextColor(
                                    ImSdkFacade.getContext().getResources().getColor(R.color.colorWhite)
                            );

                            if (messageInfo.getCustomInt() == 3) {
                                readText.setText(R.string.she_is_selected);
                                readText.setBackgroundResource(R.drawable.icon_msg_selected);
                            } else {
                                boolean selected = GroupTemporaryDao.getInstance().isUserInGroup(messageInfo.getTimMessage().getGroupID(), messageInfo.getFromUser());
                                if (selected) {
                                    messageInfo.setCustomInt(3);
                                    readText.setText(R.string.she_is_selected);
                                    readText.setBackgroundResource(R.drawable.icon_msg_selected);
                                } else {
                                    readText.setText(R.string.select_she);
                                    readText.setBackgroundResource(R.drawable.icon_msg_normal);
                                }
                            }
                        }
                    } else {
                        boolean isWoman = true;
                        genderText.setSelected(isWoman);
                        groupRoleLayout.setVisibility(VISIBLE);
                        groupRoleText.setBackgroundResource(R.drawable.shape_hall_owner_bg);
                        groupRoleText.setPadding(8, 0, 8, 0);
                        groupRoleText.setTextColor(Color.parseColor("#FFFFFF"));
                        groupRoleText.setText(R.string.hall_owner);
                        groupRoleIcon.setVisibility(GONE);

                    }
                }
                //大厅不再处理挂件和气泡
                return;
            } else {
                // Past the hall check, and only for non-hall groups. Hall groups have already
                // returned, so their avatar frame, noble icon, font colour and bubble stay as
                // layoutViews left them. Special-range groups, or a user who is guild leader, show
                // an image badge; otherwise the text role from setGroupRole is used.
                boolean isHuiCHang = IdChecker.isSpecialRangeId(messageInfo.getTimMessage().getGroupID());
                boolean isSelfHuiChang = GroupInfoHelper.getInstance().isSelfGuildLeader();
                if (isHuiCHang || isSelfHuiChang) {
                    //群
                    if (!TextUtils.isEmpty(userInfo.getRichIcon())) {
                        //富豪图标
                        groupRoleLayout.setVisibility(VISIBLE);
                        // The role text is emptied and its background removed so the badge shows
                        // only the loaded image. The sender's rich icon wins over the beauty icon;
                        // for own messages the user's own icons from GroupInfoHelper are tried
                        // last. With none of them the role badge stays hidden.
                        groupRoleText.setBackground(null);
                        groupRoleText.setText("");
                        GlideUtil.load(groupRoleIcon, userInfo.getRichIcon());
                    } else if (!TextUtils.isEmpty(userInfo.getBeautifulIcon())) {
                        //颜值图标
                        groupRoleLayout.setVisibility(VISIBLE);
                        groupRoleText.setBackground(null);
                        groupRoleText.setText("");
                        GlideUtil.load(groupRoleIcon, userInfo.getBeautifulIcon());
                    } else if (messageInfo.isSelf() && !TextUtils.isEmpty(GroupInfoHelper.getInstance().getSelfRichIcon())) {
                        //自己的富豪图标
                        groupRoleLayout.setVisibility(VISIBLE);
                                groupRoleText.setBackground(null);
                                groupRoleText.setText("");
                                GlideUtil.load(groupRoleIcon, GroupInfoHelper.getInstance().getSelfRichIcon());

                        } else if (messageInfo.isSelf() && !TextUtils.isEmpty(GroupInfoHelper.getInstance().getSelfBeautifulIcon())) {
                            //自己的颜值图标
                            groupRoleLayout.setVisibility(VISIBLE);
                            groupRoleText.setBackground(null);
                            groupRoleText.setText("");
                            GlideUtil.load(groupRoleIcon,GroupInfoHelper.getInstance().getSelfBeautifulIcon());
                    }
                } else {
                    setGroupRole(messageInfo, userInfo.getSex());
                }


                // VIP senders get the VIP name colour. Others get the configured name colour or a
                // grey default, so a reused row never keeps a VIP colour.
                if (messageInfo.isGroup()) {
                    if (userInfo.getIsVip() == 1) {
                        //VIP 名字颜色
                        userName.setTextColor(userName.getContext().getResources().getColor(R.color.color_vip));
                    } else {
                        //还原默认颜色，避免复用出现问题
                        if (this.messageInfo.getNameFontColor() != 0) {
                            userName.setTextColor(this.messageInfo.getNameFontColor());
                        } else {
                            userName.setTextColor(Color.parseColor("#aaaaaa"));
                        }
                    }
                }
                // The seal needs its name, background and icon all non-empty; the text colour may
                // be empty.
                if (userInfo.getCarryInfo() != null && !TextUtils.isEmpty(userInfo.getCarryInfo().getSealName())
                        && !TextUtils.isEmpty(userInfo.getCarryInfo().getBgImg())
                        && !TextUtils.isEmpty(userInfo.getCarryInfo().getSealImg())) {
                    //会长官印
                    setSealInfo(userInfo.getCarryInfo().getSealName(),
                            userInfo.getCarryInfo().getSealImg(),
                            userInfo.getCarryInfo().getBgImg(),
                            userInfo.getCarryInfo().getTextColor());
                }

                // The medal and the group-champion icons are each shown only when their URL is
                // non-empty.
                if (!TextUtils.isEmpty(userInfo.getMedalRoomIcon())) {
                    //荣耀勋章
                    medalIcon.setVisibility(VISIBLE);
                    ImageLoader2.load(medalIcon,
                            userInfo.getMedalRoomIcon());
                }

                if (!TextUtils.isEmpty(userInfo.getGroupChampionIcon())) {
                    //群冠军
                    groupRankingIcon.setVisibility(VISIBLE);
                    ImageLoader2.load(groupRankingIcon,
                            userInfo.getGroupChampionIcon());
                }

                //显示等级
                levelText.setVisibility(userInfo.getLevel() != 0 ? VISIBLE : GONE);
                // The level text uses the MessageFormat pattern "Lv.{0}". A level of 0 is
                // formatted as 1 but the badge stays hidden. When the sender is new and the viewer
                // is male, a localized new-user prefix goes in front. For example, level 23
                // becomes "Lv.23".
                String format = "Lv.{0}";
                if (userInfo.isNewUser() && LoginUserService.getInstance().isMale()) {
                    format = levelText.getContext().getString(R.string.user_new) + format;
                }
                levelText.setText(MessageFormat.format(format,
                        userInfo.getLevel() != 0 ? userInfo.getLevel() : 1));

                // The background tier goes up every ten levels: below 10 uses the first, 23 uses
                // the third, and 50 or more uses the sixth.
                if (userInfo.getLevel() < 10) {
                    levelText.setBackgroundResource(R.drawable.group_level_1);
                } else if (userInfo.getLevel() < 20) {
                    levelText.setBackgroundResource(R.drawable.group_level_2);
                } else if (userInfo.getLevel() < 30) {
                    levelText.setBackgroundResource(R.drawable.group_level_3);
                } else if (userInfo.getLevel() < 40) {
                    levelText.setBackgroundResource(R.drawable.group_level_4);
                } else if (userInfo.getLevel() < 50) {
                    levelText.setBackgroundResource(R.drawable.group_level_5);
                } else {
                    levelText.setBackgroundResource(R.drawable.group_level_6);
                }
            }
        } else {
            // In one-to-one chats the bottom line shows the passive warning on own messages and
            // the other warning on received ones, and only when that text is non-empty.
            if (messageInfo.isSelf()) {
                if (!TextUtils.isEmpty(userInfo.getMessageWarnTextByPassive())) {
                    incomeText.setText(userInfo.getMessageWarnTextByPassive());
                    incomeText.setVisibility(VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(userInfo.getMessageWarnTextByAccor())) {
                    incomeText.setText(userInfo.getMessageWarnTextByAccor());
                    incomeText.setVisibility(VISIBLE);
                }
            }

        }

        // Decorations: the avatar frame goes on the visible side and the noble icon is shown when
        // present. The adornment text colour reaches the subclass first and is then overridden by
        // the user's bubble font colour when that one is set.
        if (userInfo.getAdornment() != null) {
            Adornment adornment = userInfo.getAdornment();

            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                if (messageInfo.isSelf()) {
                    ImageLoader2.load(rightAvatarFrame,
                            adornment.getAvatarFrameUrl());
                } else {
                    ImageLoader2.load(leftAvatarFrame,
                            adornment.getAvatarFrameUrl());
                }
            }
            if (!TextUtils.isEmpty(adornment.getNobleIcon())) {
                nobleMedalIcon.setVisibility(VISIBLE);
                ImageLoader2.load(nobleMedalIcon,
                        adornment.getNobleIcon());
            }
            if (!TextUtils.isEmpty(adornment.getMessageTextColor())) {
                setBubbleFontColor(adornment.getMessageTextColor());
            }
        }

        if (!TextUtils.isEmpty(userInfo.getMessageBubbleFontColor())) {
            setBubbleFontColor(userInfo.getMessageBubbleFontColor());
        }

        // A second increment within the same bind. Any download started in layoutViews now fails
        // its stale check, so this block's choice wins. For example, layoutViews moves the counter
        // to 5 and this moves it to 6, so a file tagged 5 is dropped.
        bubbleLoadId++;
        if (messageInfo.getMsgType() != 4353
                && messageInfo.getMsgType() != 4098
                && messageInfo.getMsgType() != 4100) {
            // 自己
            if (messageInfo.isSelf()) {
                // For own messages, an empty user bubble or an excluded type uses the
                // style-supplied right bubble or the built-in one. Otherwise the user's bubble URL
                // is downloaded, at high or low resolution by screen width.
                if (TextUtils.isEmpty(userInfo.getMessageBubble()) || messageInfo.getMsgType() == 4608 || messageInfo.getMsgType() == 4354 || messageInfo.getMsgType() == 65540 || messageInfo.getMsgType() == 4360) {
                    if (this.messageInfo.getRightBubble() != null && this.messageInfo.getRightBubble().getConstantState() != null) {
                        bubbleLayout.setBackground(this.messageInfo.getRightBubble()
                                .getConstantState().newDrawable());
                    } else {
                        bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_myself);
                    }
                } else {
                    String bubbleUrl;
                    if (DensityUtils.getScreenWidth(itemView.getContext()) >= 1080) {
                        bubbleUrl = userInfo.getMessageBubble();
                    } else {
                        bubbleUrl = userInfo.getMessageBubbleLowUrl();
                    }
                    // Ties this download to the current generation so a later bind of the holder
                    // discards it.
                    final int loadId = bubbleLoadId;
                    Glide.with(itemView.getContext()).asFile().load(bubbleUrl).into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // Skips the file if the holder was rebound while the download was
                            // running.
                            if (loadId != bubbleLoadId) {
                                return;
                            }
                            try {
                                FileInputStream fos = new FileInputStream(resource);
                                setNinePatchBackground(itemView.getContext(), bubbleLayout, BitmapFactory.decodeStream(fos), bubbleUrl);
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            } else {
                // Received messages follow the same rule with the left bubble and the built-in
                // received-bubble drawable.
                if (TextUtils.isEmpty(userInfo.getMessageBubble()) || messageInfo.getMsgType() == 4608 || messageInfo.getMsgType() == 4354 || messageInfo.getMsgType() == 65540 || messageInfo.getMsgType() == 4360) {
                    if (this.messageInfo.getLeftBubble() != null && this.messageInfo.getLeftBubble().getConstantState() != null) {
                        bubbleLayout.setBackground(this.messageInfo.getLeftBubble()
                                .getConstantState().newDrawable());
                        final ViewGroup.LayoutParams layoutParams = bubbleLayout.getLayoutParams();
                        bubbleLayout.setLayoutParams(layoutParams);
                    } else {
                        bubbleLayout.setBackgroundResource(R.drawable.chat_bubble_other);
                    }
                } else {
                    String bubbleUrl;
                    if (DensityUtils.getScreenWidth(itemView.getContext()) >= 1080) {
                        bubbleUrl = userInfo.getMessageBubble();
                    } else {
                        bubbleUrl = userInfo.getMessageBubbleLowUrl();
                    }
                    // Ties this download to the current generation so a later bind of the holder
                    // discards it.
                    final int loadId = bubbleLoadId;
                    Glide.with(itemView.getContext()).asFile().load(bubbleUrl).into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // Skips the file if the holder was rebound while the download was
                            // running.
                            if (loadId != bubbleLoadId) {
                                return;
                            }
                            try {
                                FileInputStream fos = new FileInputStream(resource);
                                setNinePatchBackground(itemView.getContext(), bubbleLayout, BitmapFactory.decodeStream(fos), bubbleUrl);
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            }
        }
    }

}
