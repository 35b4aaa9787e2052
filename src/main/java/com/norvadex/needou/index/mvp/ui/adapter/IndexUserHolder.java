/*
 * Binds one user card in an index list. setData takes an IndexContentBean, keeps its UserInfoBean
 * in userInfo, and resets every child view from it: avatar and optional animated frame, name
 * colour, room wave, info line, online state, accost button, star level, album strip and the like
 * and not-like buttons. Because holders are reused, each branch sets visibility, text, sizes and
 * listeners again rather than relying on the previous bind. Clicks either open a chat directly or
 * go to mOnViewClickListener with the card position. The frame animation is decoded in setData
 * only when playAvatarFrame is set; otherwise loadAvatarFrame can start it later from the DressUp
 * kept in the frame view's tag, and clearAvatarFrame stops it.
 */
package com.norvadex.needou.index.mvp.ui.adapter;

import app.framework.core.integration.ActivityProvider;
import app.db.dao.PickupListDao;
import app.db.dao.UserClipDao;
import app.svga.player.SvgaParserUtils;
import app.ui.voice.SingleClickListener;
import app.runtime.config.prefs.SpHelper;
import app.jsbridge.RouteNavigator;
import app.svga.drawable.SvgaDynamicEntity;
import app.svga.drawable.SvgaDrawable;
import app.media.api.ScreenUtils;
import app.media.api.util.DensityUtil;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.jess.arms.base.BaseHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonres.widget.StarLevelView;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.ProfessionTypeUtils;
import com.norvadex.needou.commonsdk.utils.SVGACacheManager;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;
import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.commonsdk.widget.recylerview.NoScrollLayoutManager;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.IndexContentBean;
import com.norvadex.needou.index.mvp.model.entity.UserInfoBean;
import com.norvadex.needou.index.mvp.model.entity.VideoImgBean;
import com.norvadex.needou.index.util.IndexPlayVideoObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;

public class IndexUserHolder extends BaseHolder<IndexContentBean> {
    public TextView name;
    public TextView infoText;
    public TextView signText;
    public TextView authText;
    public ImageView nobleMedal;
    public View onlineDot;
    public TextView onlineTimeText;
    public TextView hintText;
    public TextView accostButton;
    public ImageView avatar;
    public SVGAImageView avatarFrame;
    /**
     * Read only inside setData. When false, setData still stores the frame's DressUp in the tag
     * and loads the avatar, but skips decoding the SVGA, leaving that to loadAvatarFrame.
     */
    public boolean playAvatarFrame;
    public StarLevelView starLevel;
    public Group tuhaoGroup;
    public TextView tuhaoText;
    public ImageView tuhaoBg;
    public ImageView tuhaoIcon;

    public RecyclerView photoList;

    public ImageView moneyLabel;
    /**
     * Receives clicks on video entries (item type 1) of the album strip; when null, clicks on any
     * album entry do nothing at all.
     */
    public IndexPlayVideoObserver playVideoObserver;

    public TextView roomStateText;
    public AudioWaveView waveView;
    public ImageView accostIcon;
    public TextView clipHintText;
    public ConstraintLayout likeLayout;

    public ImageView vipIcon;
    /**
     * Replaced on every setData and read later by the click listeners, showPrivateChatButton and
     * markLiked, so those must only run after the first bind.
     */
    public UserInfoBean userInfo;

    public TextView likeButton,notLikeButton;

    /**
     * Looks up every child view once so setData can reuse them on each bind; the ids must exist in
     * the item layout inflated for this holder.
     */
    public IndexUserHolder(IndexPlayVideoObserver observer, @NonNull View itemView) {
        super(itemView);
        this.playVideoObserver = observer;
        tuhaoGroup = (Group) itemView.findViewById(R.id.group_tuhao);
        tuhaoText = (TextView) itemView.findViewById(R.id.tv_tuhao);
        tuhaoBg = (ImageView) itemView.findViewById(R.id.iv_tuhao_bg);
        tuhaoIcon = (ImageView) itemView.findViewById(R.id.iv_tuhao_icon);
        avatar = itemView.findViewById(R.id.ivHead);
        vipIcon = itemView.findViewById(R.id.iv_vip);
        avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
        nobleMedal = itemView.findViewById(R.id.ivNobleMedal);
        moneyLabel = itemView.findViewById(R.id.ivMoneyLabel);
        onlineDot = itemView.findViewById(R.id.v_online);
        waveView = itemView.findViewById(R.id.waveView);
        name = itemView.findViewById(R.id.tvName);
        authText = itemView.findViewById(R.id.tvAuth);
        infoText = itemView.findViewById(R.id.tvCity);
        signText = itemView.findViewById(R.id.tvSign);
        hintText = itemView.findViewById(R.id.tv_hint);
        accostButton = itemView.findViewById(R.id.tvAccost);
        onlineTimeText = itemView.findViewById(R.id.tvOnlineTime);
        roomStateText = itemView.findViewById(R.id.tvRoomState);
        accostIcon = itemView.findViewById(R.id.iv_accost);
        clipHintText = itemView.findViewById(R.id.tv_clip_hint_islike);
        likeLayout = itemView.findViewById(R.id.cl_islike);
        starLevel = itemView.findViewById(R.id.starLevelView);
        photoList = itemView.findViewById(R.id.recyclerview_photo);

        likeButton = itemView.findViewById(R.id.tv_user_like);
        notLikeButton = itemView.findViewById(R.id.tv_user_not_like);
    }

    /**
     * Starts the frame animation after the fact, using the DressUp that setData stored in the
     * frame view's tag. If there is no tag, or it has no SVGA URL, nothing happens. The decode
     * runs through the parser's cache, and its callback compares the current tag with the captured
     * DressUp by identity. A holder that has since been rebound to another card, or whose frame
     * was removed, therefore ignores the late result.
     */
    public void loadAvatarFrame() {
        if (avatarFrame != null && avatarFrame.getTag() != null) {
            DressUp dressUp = (DressUp) avatarFrame.getTag();
            if (dressUp != null && !TextUtils.isEmpty(dressUp.getSvgaUrl())) {
                String svgaUrl = dressUp.getSvgaUrl();
                SvgaParserUtils.getInstance().decodeWithCache(svgaUrl, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Identity check: a rebind stores a different DressUp object, and a bind
                        // without a frame sets the tag to null. Either way this stale result is
                        // dropped.
                        if (avatarFrame.getTag() != dressUp) {
                            return;
                        }
                        SvgaDynamicEntity svgaDynamicEntity = new SvgaDynamicEntity();
                        SvgaDrawable drawable = new SvgaDrawable(videoItem, svgaDynamicEntity);
                        avatarFrame.setImageDrawable(drawable);
                        // Loops of 0 makes the SVGA player repeat the animation endlessly, until
                        // clearAvatarFrame or a frameless rebind stops it.
                        avatarFrame.setLoops(0);
                        avatarFrame.startAnimation();
                        // The finished drawable is registered with SVGACacheManager under its URL.
                        SVGACacheManager.putSVGADrawable(svgaUrl, drawable);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    /**
     * Switches the accost button to its private-chat look after an accost succeeds. It also sets
     * is_accost to 1 on the bean, because both branches of setData check that flag, so the chat
     * look survives the next rebind. The button's click listener compares its text with
     * user_private_chat, so after this call a click opens the chat instead of going to the
     * listener.
     */
    public void showPrivateChatButton() {
        accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
        accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
        accostIcon.setVisibility(View.GONE);
        accostButton.setText(R.string.user_private_chat);
        accostButton.setTextColor(itemView.getContext().getResources().getColor(R.color.color_primary));
        userInfo.setIs_accost(1);
    }

    @Override
    public void setData(@NonNull IndexContentBean data, int position) {
        Context context = itemView.getContext();
        // userInfoBean must be non-null; nearly every following line reads it.
        userInfo = data.userInfoBean;
        if (!TextUtils.isEmpty(userInfo.getTimeExaltedTagUrl())) {
            moneyLabel.setVisibility(View.VISIBLE);
            Glide.with(context).load(userInfo.getTimeExaltedTagUrl()).into(moneyLabel);
        } else {
            moneyLabel.setVisibility(View.GONE);
        }
        if (data.isShowVipTag()) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        // Frame case: the tag is set before decoding so the callback below can tell whether the
        // holder still shows this frame. The avatar is loaded in both branches.
        if (data.getAvatarFrame() != null && !TextUtils.isEmpty(data.getAvatarFrame().getSvgaUrl())) {
            String svgaUrl = data.getAvatarFrame().getSvgaUrl();
            avatarFrame.setTag(data.getAvatarFrame());
            GlideUtil.loadCircleImage(userInfo.getAvatar(), avatar);
            if (playAvatarFrame) {
                SvgaParserUtils.getInstance().decodeWithCache(svgaUrl, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Compares by URL rather than identity, so a rebind to a card with the
                        // same frame URL still accepts this result.
                        if (!(avatarFrame.getTag() instanceof DressUp) || !svgaUrl.equals(((DressUp) avatarFrame.getTag()).getSvgaUrl())) {
                            return;
                        }
                        SvgaDynamicEntity svgaDynamicEntity = new SvgaDynamicEntity();
                        SvgaDrawable drawable = new SvgaDrawable(videoItem, svgaDynamicEntity);
                        avatarFrame.setImageDrawable(drawable);
                        avatarFrame.setLoops(0);
                        avatarFrame.startAnimation();
                        SVGACacheManager.putSVGADrawable(svgaUrl, drawable);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } else {
            // Stopping, clearing and nulling the tag makes any pending decode callback from this
            // method or from loadAvatarFrame return early, so a recycled card never shows an old
            // frame.
            avatarFrame.stopAnimation();
            avatarFrame.clear();
            avatarFrame.setTag(null);
            GlideUtil.loadCircleImage(userInfo.getAvatar(), avatar);
        }
        name.getPaint().setFakeBoldText(true);
        name.setText(userInfo.getNickname());
        if (userInfo.isShowHint()) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(userInfo.getHintTips());
        } else {
            hintText.setVisibility(View.GONE);
        }
        // 用户是vip用户用vip的颜色
        if (userInfo.getIs_vip() == 1) {
            name.setTextColor(context.getResources().getColor(R.color.color_VIP));
        } else {
            name.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        if (position == 0 && LoginUserService.getInstance().isMale() && !SpHelper.getBooleanWithDefault(context, "hasChatUp", false)) {
            clipHintText.setVisibility(View.GONE);
        } else {
            clipHintText.setVisibility(View.GONE);
        }

        // Three states. With a room id, the accost button is hidden and the room label, wave and
        // purple sign colour are shown. With only a voice room id, the accost button stays and the
        // wave is shown without the room label. With neither, the wave is hidden and stopped.
        if(!TextUtils.isEmpty(userInfo.getRoomId())){
            accostButton.setVisibility(View.GONE);
            roomStateText.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.VISIBLE);
            // Seven symmetric bar heights in dp (3, 6, 9, 12, 9, 6, 3), converted to pixels for
            // the wave view.
            int[] bars = new int[]{DensityUtil.dp2px(context, 3), DensityUtil.dp2px(context, 6),
                    DensityUtil.dp2px(context, 9), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 9),
                    DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 3)};

            waveView.setBarsAndColor(bars, "#FFFFFF");
            waveView.setSpacingAndMinHeight(5, 3);
            // The isAnimating check keeps a rebind from restarting a wave that is already running.
            if (!waveView.isAnimating()) waveView.startAnimation();


            signText.setTextColor(Color.parseColor("#B630F8"));
        } else if (!TextUtils.isEmpty(userInfo.getVpRoomId())) {
            accostButton.setVisibility(View.VISIBLE);
            roomStateText.setVisibility(View.GONE);
            signText.setTextColor(Color.parseColor("#999999"));
            waveView.setVisibility(View.VISIBLE);
            int[] bars = new int[]{DensityUtil.dp2px(context, 3), DensityUtil.dp2px(context, 6),
                    DensityUtil.dp2px(context, 9), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 9),
                    DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 3)};

            waveView.setBarsAndColor(bars, "#FFFFFF");
            waveView.setSpacingAndMinHeight(5, 3);
            if (!waveView.isAnimating()) waveView.startAnimation();

        } else {
            accostButton.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.GONE);
            roomStateText.setVisibility(View.GONE);
            waveView.stopAnimation();
            signText.setTextColor(Color.parseColor("#999999"));
        }

        // Runs after the VIP or normal colour above, so a non-empty adornment name colour
        // overrides both. Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        if (null != userInfo.getAdornment()) {
            Adornment tmp = userInfo.getAdornment();
            if (!TextUtils.isEmpty(tmp.getNameColor())) {
                name.setTextColor(Color.parseColor(tmp.getNameColor()));
            }
            if (!TextUtils.isEmpty(tmp.getNobleMedalUrl())) {
                nobleMedal.setVisibility(View.VISIBLE);
                GlideUtil.load(nobleMedal, tmp.getNobleMedalUrl());
            } else {
                nobleMedal.setVisibility(View.GONE);
            }
        } else {
            nobleMedal.setVisibility(View.GONE);
        }

        // For sex "1" the auth badge is INVISIBLE rather than GONE, so it keeps its layout space.
        // The tuhao group shows "Lv" plus the level, in the colour from the detail, which must
        // parse. For any other sex the tuhao group is hidden, and the auth badge is shown only
        // when real_verify_status is 3.
        if (TextUtils.equals(userInfo.getSex(), "1")) {
            authText.setVisibility(View.INVISIBLE);
            if (userInfo.getTuhaoDetail() != null) {
                tuhaoGroup.setVisibility(View.VISIBLE);
                tuhaoText.setText(MessageFormat.format("Lv{0}", userInfo.getTuhaoDetail().getTuHaoLevel()));
                tuhaoText.setTextColor(Color.parseColor(userInfo.getTuhaoDetail().getColor()));
            } else {
                tuhaoGroup.setVisibility(View.GONE);
            }
        } else {
            tuhaoGroup.setVisibility(View.GONE);
            if (userInfo.getReal_verify_status() == 3) {
                authText.setVisibility(View.VISIBLE);
            } else {
                authText.setVisibility(View.GONE);
            }
        }
        // An empty intro falls back to a fixed placeholder text.
        if (TextUtils.isEmpty(userInfo.getIntro())) {
            signText.setText("未设置交友心声");
        } else {
            signText.setText(userInfo.getIntro());
        }
        // Builds the info line with " | " separators. The city is added only if non-empty. Age
        // with its suffix is always present. Height is added only above 140, so 0 or unset heights
        // are skipped. For example, city A, age 25, height 170 and hobby B give "A | 25<suffix> |
        // 170cm | B".
        StringBuilder infoBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            infoBuilder.append(userInfo.getCity());
            infoBuilder.append(" | ");
        }
        infoBuilder.append(MessageFormat.format("{0}{1}", userInfo.getOld(), context.getString(R.string.user_ege)));
        if (userInfo.getHeight() > 140) {
            infoBuilder.append(" | ");
            infoBuilder.append(MessageFormat.format("{0}cm", userInfo.getHeight()));
        }
        // Sex "2" puts the profession before hobby and label; every other value puts it after
        // them. A profession id of "0" or empty is skipped, and only the first sub-item name of
        // the looked-up type is shown.
        if (!TextUtils.isEmpty(userInfo.getSex()) && TextUtils.equals(userInfo.getSex(), "2")) {
            if (!TextUtils.isEmpty(userInfo.getProfessionV2()) && !TextUtils.equals(userInfo.getProfessionV2(), "0")) {
                ProfessionTypeBean profession = ProfessionTypeUtils.getProfessionTypeBeanWithChildId(infoText.getContext(), String.valueOf(userInfo.getProfessionV2()));
                if (profession != null && profession.getSubDatas() != null && profession.getSubDatas().size() != 0) {
                    infoBuilder.append(" | ");
                    infoBuilder.append(profession.getSubDatas().get(0).getName());
                }
            }
            if (!TextUtils.isEmpty(userInfo.getHobby())) {
                infoBuilder.append(" | ");
                infoBuilder.append(userInfo.getHobby());
            }
            if (!TextUtils.isEmpty(userInfo.getLabel())) {
                infoBuilder.append(" | ");
                infoBuilder.append(userInfo.getLabel());
            }
        } else {
            if (!TextUtils.isEmpty(userInfo.getHobby())) {
                infoBuilder.append(" | ");
                infoBuilder.append(userInfo.getHobby());
            }
            if (!TextUtils.isEmpty(userInfo.getLabel())) {
                infoBuilder.append(" | ");
                infoBuilder.append(userInfo.getLabel());
            }
            if (!TextUtils.isEmpty(userInfo.getProfessionV2()) && !TextUtils.equals(userInfo.getProfessionV2(), "0")) {
                ProfessionTypeBean profession = ProfessionTypeUtils.getProfessionTypeBeanWithChildId(infoText.getContext(), String.valueOf(userInfo.getProfessionV2()));
                if (profession != null && profession.getSubDatas() != null && profession.getSubDatas().size() != 0) {
                    infoBuilder.append(" | ");
                    infoBuilder.append(profession.getSubDatas().get(0).getName());
                }
            }
        }

        infoText.setText(infoBuilder);

        // Online users get the dot; offline users get the formatted last-online text instead.
        if (userInfo.isOnLine()) {
            onlineDot.setVisibility(View.VISIBLE);
            onlineTimeText.setVisibility(View.GONE);
        } else {
            onlineDot.setVisibility(View.GONE);
            onlineTimeText.setVisibility(View.VISIBLE);
            onlineTimeText.setText(userInfo.getOnlineTimestampFormat());
        }

        // The accost state depends on the logged-in user's gender. A non-male user sees the chat
        // look if is_accost is 1 or PickupListDao has a record for this pair of ids; otherwise the
        // pink accost look.
        if (!LoginUserService.getInstance().isMale()) {
            accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
            accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
            accostButton.setTextColor(context.getResources().getColor(R.color.color_primary));
            if ((userInfo.getIs_accost() == 1) || (PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), userInfo.getU_id()))) {
                accostButton.setTextColor(context.getResources().getColor(R.color.color_primary));
                accostButton.setText(R.string.user_private_chat);
            } else {
                accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                accostButton.setText(R.string.user_accost);
                accostButton.setTextColor(context.getResources().getColor(R.color.color_FA667D));
                accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
            }
        } else {
            accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
            accostButton.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            if (userInfo.getIs_accost() == 1 || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), userInfo.getU_id())) {

                accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
                accostIcon.setVisibility(View.GONE);
                accostButton.setText(R.string.user_private_chat);
                accostButton.setTextColor(itemView.getContext().getResources().getColor(R.color.color_primary));
            } else {
                if (userInfo.isNewUser()) {
                    accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                    accostButton.setText(R.string.user_new);
                    accostButton.setTextColor(context.getResources().getColor(R.color.color_FA667D));
                    accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                } else {
                    accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                    accostButton.setText(R.string.user_accost);
                    accostButton.setTextColor(context.getResources().getColor(R.color.color_FA667D));
                    accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                }
                if (position == 0 && !userInfo.isNewUser()) {
                    accostIcon.setVisibility(View.GONE);
                    GlideUtil.load(accostIcon, R.drawable.ic_user_accost);
                } else {
                    accostIcon.setVisibility(View.GONE);
                    accostIcon.setImageResource(0);
                }
            }
        }
        // Stars are shown only when the logged-in user's sex is 2 and this user has more than zero
        // gold stars.
        starLevel.setHeight(DensityUtil.dp2px(itemView.getContext(), 10));
        if (LoginUserService.getInstance().getSex() == 2 && userInfo.getGoldStar() > 0) {
            starLevel.setVisibility(View.VISIBLE);
            starLevel.setStarLevel(userInfo.getGoldStar());
        } else {
            starLevel.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so position is the one captured at bind time.
        accostButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Behaviour follows the button's current text: only the user_private_chat label
                // opens the chat. Any other label, such as user_accost or user_new, is passed to
                // the listener with the card position.
                if (accostButton.getText().toString().equals(accostButton.getContext().getResources().getString(R.string.user_private_chat))) {//去私聊
                    RouteNavigator.navigateToChat(itemView.getContext(), userInfo.getU_id(), userInfo.getNickname(), userInfo.getAvatar(), "indexOnline");
                } else {//去打招呼
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onViewClick(accostButton, position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        avatar.setOnClickListener(v -> onAvatarClick(position, v));

        hintText.setOnClickListener(v -> onHintClick(position, v));

        // The layout manager and adapter are rebuilt on every bind, so the strip always reflects
        // this card's album list.
        photoList.setLayoutManager(new NoScrollLayoutManager(photoList.getContext(), RecyclerView.HORIZONTAL, false));
        photoList.setNestedScrollingEnabled(false);
        VideoImgAdapter videoImgAdapter = new VideoImgAdapter(data.getUserInfoBeanAlbumList());
        photoList.setAdapter(videoImgAdapter);
        // Passes both the card position and the tapped album position, since onPhotoItemClick
        // needs both.
        videoImgAdapter.setOnItemClickListener((adapter, view, position1) -> onPhotoItemClick(videoImgAdapter, position, data, adapter, view, position1));


        // Card 0 gets a labelled 60dp not-like button with the title icon. Other cards get an
        // icon-only 48dp button. Every attribute is set in both branches so a recycled view never
        // keeps the other layout.
        if(position == 0){
            notLikeButton.setText("不要");
            notLikeButton.setGravity(Gravity.CENTER_VERTICAL );
            notLikeButton.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context,1));
            notLikeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,8),0,0,0);
            notLikeButton.setWidth((int) ScreenUtils.dp2px(context,60));
            notLikeButton.setHeight((int) ScreenUtils.dp2px(context,32));
            notLikeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_user_not_like, 0, 0, 0);
        }else{
            notLikeButton.setText("");
            notLikeButton.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context,14));
            notLikeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,14),0,0,0);
            notLikeButton.setGravity(Gravity.CENTER_VERTICAL );
            notLikeButton.setWidth((int) ScreenUtils.dp2px(context,48));
            notLikeButton.setHeight((int) ScreenUtils.dp2px(context,32));
            notLikeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_user_not_like, 0, 0, 0);
        }

        // A like status of 1 shows the chat style: at card 0 as a 60dp button labelled
        // user_private_chat, elsewhere as an icon-only 48dp button. Layout params are changed in
        // place and then passed back through setLayoutParams so the new size takes effect.
        if( userInfo.getLikeStatus() == 1){
            if(position == 0){
                likeButton.setBackground(likeButton.getContext().getDrawable(R.drawable.bg_index_user_select_like));
                likeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_like_chat, 0, 0, 0);
                ViewGroup.LayoutParams params=likeButton.getLayoutParams();
                params.width = (int) ScreenUtils.dp2px(context,60);
                params.height = (int) ScreenUtils.dp2px(context,32);


                likeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,8),0,0,0);
                likeButton.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context,1));
                likeButton.setText(R.string.user_private_chat);
                likeButton.setGravity(Gravity.CENTER_VERTICAL);

                likeButton.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                likeButton.setLayoutParams(params);
            }else{
                ViewGroup.LayoutParams params=likeButton.getLayoutParams();
                params.width = (int) ScreenUtils.dp2px(context,48);
                params.height = (int) ScreenUtils.dp2px(context,32);
                likeButton.setText("");
                likeButton.setGravity(Gravity.CENTER_VERTICAL );
                likeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,14),0,0,0);

                likeButton.setBackground(likeButton.getContext().getDrawable(R.drawable.bg_index_user_select_like));
                likeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_nor_like_chat, 0, 0, 0);
                likeButton.setLayoutParams(params);
            }
        }else{
            // Not liked yet. A non-empty like count makes the button wrap its content. Card 0
            // formats the count through like_num_text, while other cards show the raw count.
            // Without a count the width is fixed: 60dp with a fixed label at card 0, 48dp and
            // empty elsewhere.
            if(position == 0){
                if(!TextUtils.isEmpty(userInfo.getLikeNum())){
                    ViewGroup.LayoutParams params=likeButton.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = (int) ScreenUtils.dp2px(context,32);
                    likeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,8),0,(int) ScreenUtils.dp2px(context,8),0);
                    likeButton.setText(MessageFormat.format(likeButton.getContext().getResources().getString(R.string.like_num_text), userInfo.getLikeNum()));
                    likeButton.setGravity(Gravity.CENTER);
                    likeButton.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context,1));

                    likeButton.setLayoutParams(params);
                }else{
                    ViewGroup.LayoutParams params=likeButton.getLayoutParams();
                    params.width = (int) ScreenUtils.dp2px(context,60);
                    params.height = (int) ScreenUtils.dp2px(context,32);
                    likeButton.setText("喜欢");
                    likeButton.setGravity(Gravity.CENTER_VERTICAL);
                    likeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,8),0,0,0);
                    likeButton.setCompoundDrawablePadding((int) ScreenUtils.dp2px(context,1));

                    likeButton.setLayoutParams(params);
                }
                likeButton.setBackground(likeButton.getContext().getDrawable(R.drawable.bg_index_user_like));
                likeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_user_like, 0, 0, 0);
                likeButton.setTextColor(Color.parseColor("#FF2768"));

            }else{
                if(!TextUtils.isEmpty(userInfo.getLikeNum())){
                    ViewGroup.LayoutParams params=likeButton.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = (int) ScreenUtils.dp2px(context,32);
                    likeButton.setGravity(Gravity.CENTER   );
                    likeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,14),0,(int) ScreenUtils.dp2px(context,14),0);
                    likeButton.setText(userInfo.getLikeNum());
                    likeButton.setLayoutParams(params);
                }else{
                    ViewGroup.LayoutParams params=likeButton.getLayoutParams();
                    params.width = (int) ScreenUtils.dp2px(context,48);
                    params.height = (int) ScreenUtils.dp2px(context,32);
                    likeButton.setGravity(Gravity.CENTER_VERTICAL);
                    likeButton.setPaddingRelative((int) ScreenUtils.dp2px(context,14),0,0,0);
                    likeButton.setText("");
                    likeButton.setLayoutParams(params);
                }
                likeButton.setTextColor(Color.parseColor("#FF2768"));

                likeButton.setBackground(likeButton.getContext().getDrawable(R.drawable.bg_index_user_like));
                likeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_user_like, 0, 0, 0);
            }
        }

        // Mirrors the button's state: status 1 opens the chat, anything else is reported to the
        // listener with the card position.
        likeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if ( userInfo.getLikeStatus()  == 1) {
                    RouteNavigator.navigateToChat(itemView.getContext(), userInfo.getU_id(), userInfo.getNickname(), userInfo.getAvatar(), "indexOnline");
                } else {
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onViewClick(likeButton, position);
                    }
                }
            }
        });

        notLikeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClick(notLikeButton, position);
                }
            }
        });

    }
    /**
     * Changes only the bean. The button keeps its look until the next setData re-renders it, and
     * userInfo must already be set.
     */
    public void markLiked(){
        userInfo.setLikeStatus(1);
    }

    /**
     * Video entries (item type 1) go to the observer, together with the tapped child view and the
     * strip. For other entries, the photo preview receives only entries without a cover, and
     * `avatar` ends up holding the last cover seen. For example, with album [video with cover, p1,
     * p2], tapping p2 at position1 2 yields list [p1, p2] and index 1.
     */
    private void onPhotoItemClick(VideoImgAdapter videoImgAdapter, int position, IndexContentBean data, BaseQuickAdapter adapter, View view, int position1) {
        if (playVideoObserver != null) {
            if (videoImgAdapter.getItem(position1).getItemType() == 1) {
                playVideoObserver.onItemClick(position, videoImgAdapter.getItem(position1), photoList.getChildAt(position1),photoList, position1);
            } else {
                String avatar = null;
                ArrayList<UserPhotoBean> userPhotoBeans = new ArrayList<>();
                if(null != data && null!= data.userInfoBean ){
                    for(VideoImgBean bean:data.getUserInfoBeanAlbumList()){
                        if(!TextUtils.isEmpty(bean.getCover())){
                            avatar = bean.getCover();
                        }else{
                            UserPhotoBean photoBean = new UserPhotoBean();
                            photoBean.setUrl(bean.getUrl());
                            userPhotoBeans.add(photoBean);
                        }
                    }


                    // A video cover takes the first album slot, so the photo index shifts by one
                    RouteNavigator.navigateToPhotoPreview(true,
                            ActivityProvider.getInstance().getTopActivity(),
                            1,
                            1,
                            data.getUserInfoBean().getU_id(),
                            data.getUserInfoBean().getNickname(),
                            data.getUserInfoBean().getAvatar(),
                            userPhotoBeans,
                            TextUtils.isEmpty(avatar) ? position1 : position1 - 1
                    );
                }else{
                    // Shown instead of the preview when the card or its user info is null.
                    Toaster.show("用户信息为空");
                }

            }
        }
    }

    /**
     * Affects only later setData calls; to animate the frame now, call loadAvatarFrame afterwards.
     */
    public void setPlayAvatarFrame(boolean playAvatarFrame) {
        this.playAvatarFrame = playAvatarFrame;
    }

    /**
     * Forwards the avatar tap to the listener with the bound card position, then reports the click
     * to Sensors analytics.
     */
    @SensorsDataInstrumented
    private void onAvatarClick(int position, View v) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(v, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops and clears the animation but keeps the DressUp tag, so a later loadAvatarFrame can
     * start the same frame again.
     */
    public void clearAvatarFrame() {
        avatarFrame.stopAnimation();
        avatarFrame.clear();
    }

    /**
     * Forwards the hint tap with the bound card position and reports it to Sensors analytics.
     */
    @SensorsDataInstrumented
    private void onHintClick(int position, View v) {
        mOnViewClickListener.onViewClick(v, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onRecycled() {

    }
}
