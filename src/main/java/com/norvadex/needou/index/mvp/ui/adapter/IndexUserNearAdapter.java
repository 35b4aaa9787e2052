/*
 * Feeds a RecyclerView with nearby-user cards, advert banners and one empty-state row, all driven
 * by the shared users list. getItemCount and getItemViewType pick the row kind from users and
 * showEmptyItem, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * UserNearHolder rows field by field and wires their taps. Most taps are forwarded to
 * itemClickListener with the view, position, view type and bean; private-chat, live-room and photo
 * taps navigate through RouteNavigator, and video album items go to videoObserver. Avatar-frame
 * SVGA animations are decoded asynchronously, checked against recycled holders through
 * UserNearHolder.user, and started or stopped as rows attach to and detach from the window.
 */
package com.norvadex.needou.index.mvp.ui.adapter;

import app.framework.core.integration.ActivityProvider;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.db.dao.UserClipDao;
import app.db.dao.PickupListDao;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.jsbridge.SchemeDispatcher;
import app.jsbridge.RouteNavigator;
import app.runtime.config.prefs.SpHelper;
import app.ui.voice.SingleClickListener;
import app.svga.player.SvgaParserUtils;
import app.tracking.events.ErrorReporter;
import app.svga.drawable.SvgaDynamicEntity;
import app.svga.drawable.SvgaDrawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.norvadex.needou.expose.model.AdvertBean;
import com.norvadex.needou.expose.model.UserPhotoBean;
import com.norvadex.needou.index.R;
import com.norvadex.needou.index.mvp.model.entity.UserNearBean;
import com.norvadex.needou.index.mvp.model.entity.VideoImgBean;
import com.norvadex.needou.index.util.IndexPlayVideoObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class IndexUserNearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every row. The methods below change this same instance in place, so the
     * list returned by getUsers changes along with setUsers and appendUsers.
     */
    public ArrayList<UserNearBean> users = new ArrayList<>();
    /**
     * Receives taps on album items whose type is 1. While it is null, album taps of every type do
     * nothing.
     */
    public IndexPlayVideoObserver videoObserver;
    /**
     * While true, the row count is just the list size. Only when it is false and the list is empty
     * does getItemCount report one row, which getItemViewType maps to the empty type 0.
     */
    public boolean showEmptyItem = true;
    /**
     * Checked before an avatar-frame decode starts and again inside its completion, so turning it
     * off also drops decodes already in flight.
     */
    public volatile boolean svgaEnabled = false;
    /**
     * Target of most card taps. Every call site checks it for null first, so while it is unset
     * those taps are ignored.
     */
    public AdminActionCallback<Object> itemClickListener;

    /**
     * Takes the initial SVGA setting. The list starts empty and the listener stays null until
     * setOnItemClickListener is called.
     */
    public IndexUserNearAdapter(IndexPlayVideoObserver videoObserver, boolean svgaEnabled) {
        this.videoObserver = videoObserver;
        this.svgaEnabled = svgaEnabled;
    }

    /**
     * 动态启用/禁用 SVGA 动画播放
     */
    public void setSvgaEnabled(boolean enabled) {
        // Changes no rows by itself: frames already playing keep running, but later binds and
        // pending decode completions read the new value.
        this.svgaEnabled = enabled;
    }

    /**
     * Static accessor that returns the adapter's current listener, which may be null.
     */
    public static AdminActionCallback<Object> getItemClickListener(IndexUserNearAdapter adapter) {
        return adapter.itemClickListener;
    }

    public void appendUsers(ArrayList<UserNearBean> users) {
        // Index of the first new row, taken before addAll. For example, 10 existing users and 5
        // appended give notifyItemRangeInserted(10, 5).
        int position = this.users.size();
        this.users.addAll(users);
        notifyItemRangeInserted(position, users.size());
    }

    public int getUserCount() {
        // Yields 0 if the public users field has been set to null, otherwise the list size. Unlike
        // getItemCount, it never counts the empty row.
        return null == users ? 0 : users.size();
    }

    public void setShowEmptyItem(boolean showEmptyItem) {
        this.showEmptyItem = showEmptyItem;
        // A full refresh, since toggling the flag can switch between zero rows, one empty row and
        // the user rows.
        notifyDataSetChanged();
    }

    public ArrayList<UserNearBean> getUsers() {
        return users;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setUsers(ArrayList<UserNearBean> users) {
        // The list is cleared and refilled rather than replaced, so references obtained from
        // getUsers keep pointing at the displayed data.
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Examples: 0 users with showEmptyItem false gives 1 row; 0 users with it true gives 0
        // rows; 7 users gives 7 rows either way.
        return showEmptyItem || users.size() != 0 ? users.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list, or showEmptyItem true, means position indexes users directly. With
        // showEmptyItem true and zero users getItemCount is 0, so no position is asked about in
        // that state.
        if (showEmptyItem || (users != null && users.size() != 0)) {
            //广告类型
            if (users.get(position).getAdvertBeanList() != null) {
                // A bean that carries an advert list becomes a banner row of type 2 instead of a
                // user card of type 1.
                return 2;
            }
            return 1;
        }
        //空类型
        return 0;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Each branch reads
     * users.get(position) except the empty row, which has no bean.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        if (viewHolder instanceof UserNearHolder) {
            Context context = viewHolder.itemView.getContext();
            UserNearHolder holder = ((UserNearHolder) viewHolder);
            final UserNearBean bean = users.get(position);
            // The bean is recorded first so the SVGA completion below can detect that this holder
            // has since been rebound to another user.
            holder.setUser(bean);

            if (bean.isShowVipTag()) {
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            // No frame, or a frame without an SVGA URL: stop and clear any animation left by a
            // previous bind, and null the tag so onViewAttachedToWindow does not restart it.
            if (bean.getAvatarFrame() == null || TextUtils.isEmpty(bean.getAvatarFrame().getSvgaUrl())) {

                holder.stopAvatarFrame();
                holder.avatarFrame.setTag(null);
                GlideUtil.loadCircleImage(bean.getAvatar(), holder.avatar);
            } else {
                // The avatar and the old frame are blanked before loading, so a recycled row does
                // not briefly show the previous user's images.
                holder.avatar.setImageResource(0);
                holder.stopAvatarFrame();
                // The tag holds the DressUp object itself. loadAvatarFrame later compares against
                // it by identity to discard stale decodes, and onViewAttachedToWindow checks it
                // for null.
                holder.avatarFrame.setTag(bean.getAvatarFrame());
                GlideUtil.loadCircleImage(bean.getAvatar(), holder.avatar);
                if (svgaEnabled) {
                    SvgaParserUtils.getInstance().decodeWithCache(bean.getAvatarFrame().getSvgaUrl(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // The result is dropped if the holder now shows another bean, or if
                            // SVGA was turned off while decoding.
                            if (holder.user != bean || !svgaEnabled) {
                                return;
                            }
                            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                            SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicEntity);
                            holder.avatarFrame.setImageDrawable(drawable);
                            holder.avatarFrame.setLoops(0);//循环次数，0表示无限循环
                            holder.avatarFrame.startAnimation();
                            // The finished drawable is also stored in SVGACacheManager under its
                            // URL.
                            SVGACacheManager.putSVGADrawable(bean.getAvatarFrame().getSvgaUrl(), drawable);
                        }

                        // Decode failures are ignored, which leaves the frame that stopAvatarFrame
                        // cleared.
                        @Override
                        public void onError() {

                        }
                    });
                }
            }
            //提示图标
            if (bean.isShowHint()) {
                holder.hintText.setVisibility(View.VISIBLE);
                holder.hintText.setText(bean.getHintTips());
            } else {
                holder.hintText.setVisibility(View.GONE);
            }

            //直播标识
            if (TextUtils.isEmpty(bean.getVpRoomId())) {
                holder.waveView.setVisibility(View.GONE);
                holder.waveView.stopAnimation();
                holder.avatar.setOnClickListener(null);
                holder.avatar.setClickable(false);
            } else {
                holder.waveView.setVisibility(View.VISIBLE);
                // Seven bar heights in dp, 3-6-9-12-9-6-3, rising to a peak and falling back
                // symmetrically, drawn in white.
                holder.waveView.setBarsAndColor(new int[]{DensityUtil.dpToPx(context, 3f),
                        DensityUtil.dpToPx(context, 6f),
                        DensityUtil.dpToPx(context, 9f),
                        DensityUtil.dpToPx(context, 12f),
                        DensityUtil.dpToPx(context, 9f),
                        DensityUtil.dpToPx(context, 6f),
                        DensityUtil.dpToPx(context, 3f)}, "#FFFFFF");
                holder.waveView.setSpacingAndMinHeight(5, 3);
                // The guard avoids restarting a wave that is already running when a live row is
                // rebound.
                if (!holder.waveView.isAnimating()) {
                    holder.waveView.startAnimation();
                }

                holder.avatar.setOnClickListener(v -> {
                    // Opens the live room with type 1 and the bean's room id. The three remaining
                    // string arguments are empty.
                    RouteNavigator.openLiveRoom(context, 1, bean.getVpRoomId(), "", "", "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            //用户名
            holder.nameText.getPaint().setFakeBoldText(true);
            holder.nameText.setText(bean.getNickname());
            // VIP users get the VIP name colour and others get color_333333. A non-empty adornment
            // name colour set below overrides either choice, so this order matters.
            if (bean.getIs_vip() == 1) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_VIP));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            }

            Adornment adornment = bean.getAdornment();
            if (adornment != null) {
                if (!TextUtils.isEmpty(adornment.getNameColor())) {
                    // Color.parseColor throws IllegalArgumentException on a malformed string, so
                    // the adornment must supply a parseable colour such as #RRGGBB.
                    holder.nameText.setTextColor(Color.parseColor(adornment.getNameColor()));
                }

                if (!TextUtils.isEmpty(adornment.getNobleMedalUrl())) {
                    holder.nobleMedal.setVisibility(View.VISIBLE);
                    GlideUtil.load(holder.nobleMedal, adornment.getNobleMedalUrl());
                } else {
                    holder.nobleMedal.setVisibility(View.GONE);
                }
            } else {
                holder.nobleMedal.setVisibility(View.GONE);
            }

            //认证
            if (bean.getSex() == 1) {
                // For sex 1 the badge is INVISIBLE and keeps its layout space. Other users use
                // GONE when they are not verified.
                holder.authText.setVisibility(View.INVISIBLE);
                //图标
                if (bean.getTuHaoDetail() != null) {
                    holder.tuhaoGroup.setVisibility(View.VISIBLE);
                    holder.tuhaoText.setText(bean.getTuHaoDetail().getTitle());
                    // The title detail's colour goes through parseColor as well, so it needs the
                    // same valid format.
                    holder.tuhaoText.setTextColor(Color.parseColor(bean.getTuHaoDetail().getColor()));
                } else {
                    holder.tuhaoGroup.setVisibility(View.GONE);
                }
            } else {
                holder.tuhaoGroup.setVisibility(View.GONE);
                //认证标识
                if (bean.getReal_verify_status() == 3) {
                    holder.authText.setVisibility(View.VISIBLE);
                } else {
                    holder.authText.setVisibility(View.GONE);
                }
            }

            // Both outcomes of this test hide likeHintText, so the hint stays hidden whatever the
            // position, sex or stored hasChatUp flag.
            if (position == 0 && LoginUserService.getInstance().isMale() && !SpHelper.getBooleanWithDefault(context, "hasChatUp", false)) {
                holder.likeHintText.setVisibility(View.GONE);
            } else {
                holder.likeHintText.setVisibility(View.GONE);
            }

            // The height is reset on every bind to 10 dp converted to pixels.
            holder.starLevel.setHeight(DensityUtil.dpToPx(holder.itemView.getContext(), 10f));
            // Stars show only when the logged-in user's sex is 2 and this bean has a positive
            // gold-star count.
            if (LoginUserService.getInstance().getSex() == 2 && bean.getGoldStar() > 0) {
                holder.starLevel.setVisibility(View.VISIBLE);
                holder.starLevel.setStarLevel(bean.getGoldStar());
            } else {
                holder.starLevel.setVisibility(View.GONE);
            }

            //签名
            if (TextUtils.isEmpty(bean.getIntro())) {
                // An empty intro falls back to a fixed placeholder string.
                holder.signText.setText("未设置交友心声");
            } else {
                holder.signText.setText(bean.getIntro());
            }

            //距离|年纪|身高
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getDistance())) {
                builder.append(bean.getDistance()).append(" | ");
            }
            // Age is always written, with the user_ege string placed directly after the number by
            // MessageFormat.
            builder.append(MessageFormat.format("{0}{1}", bean.getAge(), context.getString(R.string.user_ege)));
            if (bean.getHeight() > 140) {
                builder.append(" | ").append(MessageFormat.format("{0}cm", bean.getHeight()));
            }

            if (bean.getSex() == 2) {/*{用户性别（0未知1男2女）}*/
                //女:职业（不存在的过滤掉）|一句话简介（不存在的过滤掉）|个性标签
                if (!TextUtils.isEmpty(bean.getProfessionV2()) && !TextUtils.equals(bean.getProfessionV2(), "0")) {
                    ProfessionTypeBean professionTypeBeanWithChildId = ProfessionTypeUtils.getProfessionTypeBeanWithChildId(holder.cityText.getContext(), String.valueOf(bean.getProfessionV2()));
                    if (professionTypeBeanWithChildId != null && professionTypeBeanWithChildId.getSubDatas() != null && professionTypeBeanWithChildId.getSubDatas().size() != 0) {
                        builder.append(" | ");
                        builder.append(((ProfessionTypeBean.ProfessionBean) professionTypeBeanWithChildId.getSubDatas().get(0)).getName());
                    }
                }

                if (!TextUtils.isEmpty(bean.getHobby())) {
                    builder.append(" | ");
                    builder.append(bean.getHobby());
                }

                if (!TextUtils.isEmpty(bean.getLabel())) {
                    builder.append(" | ");
                    builder.append(bean.getLabel());
                }
            } else {
                //一句话简介（不存在的过滤掉）|个性标签|职业

                if (!TextUtils.isEmpty(bean.getHobby())) {
                    builder.append(" | ");
                    builder.append(bean.getHobby());
                }

                if (!TextUtils.isEmpty(bean.getLabel())) {
                    builder.append(" | ");
                    builder.append(bean.getLabel());
                }

                // In this branch sex is already not 2, so the profession is appended after hobby
                // and label instead of before them.
                if (bean.getSex() != 2) {
                    if (!TextUtils.isEmpty(bean.getProfessionV2()) && !TextUtils.equals(bean.getProfessionV2(), "0")) {
                        ProfessionTypeBean professionTypeBeanWithChildId = ProfessionTypeUtils.getProfessionTypeBeanWithChildId(holder.cityText.getContext(), String.valueOf(bean.getProfessionV2()));
                        if (professionTypeBeanWithChildId != null && professionTypeBeanWithChildId.getSubDatas() != null && professionTypeBeanWithChildId.getSubDatas().size() != 0) {
                            builder.append(" | ");
                            builder.append(((ProfessionTypeBean.ProfessionBean) professionTypeBeanWithChildId.getSubDatas().get(0)).getName());
                        }
                    }
                }
            }
            // cityText receives the whole combined line, not only a city.
            holder.cityText.setText(builder);

            holder.onlineTimeText.setText(bean.getOnlineTimestampFormat());
            // Online users show the dot. Everyone else shows the formatted last-online text
            // instead.
            if (bean.isOnLine()) {
                holder.onlineDot.setVisibility(View.VISIBLE);
                holder.onlineTimeText.setVisibility(View.GONE);
            } else {
                holder.onlineDot.setVisibility(View.GONE);
                holder.onlineTimeText.setVisibility(View.VISIBLE);
                holder.onlineTimeText.setText(bean.getOnlineTimestampFormat());
            }

            // Logged-in users who are not male check UserClipDao, while male users check
            // PickupListDao, to see whether this user was already contacted. A hit, or
            // bean.isAccost(), turns the button into private chat.
            if (!LoginUserService.getInstance().isMale()) {
                holder.accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);

                if ((bean.isAccost() || UserClipDao.getInstance().exists(LoginUserService.getInstance().getId(), bean.getUserID()))) {
                    holder.accostButton.setTextColor(context.getResources().getColor(R.color.color_primary));
                    holder.accostButton.setText(R.string.user_private_chat);
                    holder.accostButton.setTextColor(context.getResources().getColor(R.color.color_primary));
                    holder.accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                    holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
                } else {
                    holder.accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                    holder.accostButton.setText(R.string.user_accost);
                    holder.accostButton.setTextColor(context.getResources().getColor(R.color.color_FA667D));
                    holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                }
            } else {
                //打招呼
                holder.accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);

                if (bean.isAccost() || PickupListDao.getInstance().exists(LoginUserService.getInstance().getId(), bean.getUserID())) {
                    holder.accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
                    holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
                    holder.accostButton.setText(R.string.user_private_chat);
                    holder.accostButton.setTextColor(holder.accostButton.getResources().getColor(R.color.color_primary));
                    holder.accostIcon.setVisibility(View.GONE);
                } else {
                    // Default text colour first; both sub-branches below then override it with
                    // color_FA667D.
                    holder.accostButton.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    // New users get the user_new label instead of user_accost, with the same pink
                    // styling.
                    if (bean.isNewUser()) {
                        holder.accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                        holder.accostButton.setText(R.string.user_new);
                        holder.accostButton.setTextColor(context.getResources().getColor(R.color.color_FA667D));
                        holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                    } else {
                        holder.accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                        holder.accostButton.setText(R.string.user_accost);
                        holder.accostButton.setTextColor(context.getResources().getColor(R.color.color_FA667D));
                        holder.accostButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                    }

                    // Position 0 loads ic_user_accost into accostIcon, but both branches leave the
                    // icon GONE.
                    if (position == 0 && !(bean.isNewUser())){
                        holder.accostIcon.setVisibility(View.GONE);
                        GlideUtil.load(holder.accostIcon, R.drawable.ic_user_accost);
                        holder.accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                    } else {
                        // 确保 accostIcon 不显示
                        holder.accostIcon.setVisibility(View.GONE);
                        holder.accostIcon.setImageResource(0);  // 清除图片
                        // 按钮背景恢复原样
                        holder.accostButton.setBackgroundResource(R.drawable.shape_trend_accoste);
                        holder.accostButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_user_accost_cha_icon, 0, 0, 0);
                    }
                }
            }

            // The current button text decides the action. Because showPrivateChat changes the
            // text, the next tap opens the chat without a rebind; any other text forwards the tap
            // to itemClickListener.
            holder.accostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (holder.accostButton.getText().toString().equals(holder.accostButton.getContext().getResources().getString(R.string.user_private_chat))) {
                        RouteNavigator.openC2cChatDefault(context, bean.getUserID(), bean.getNickname(), bean.getAvatar(), "indexNear");
                    } else if (itemClickListener != null) {
                        // position is the value captured at bind time, not a fresh adapter
                        // position.
                        itemClickListener.onItemClick(holder.accostButton, position, getItemViewType(position), bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Whole-card taps and hint taps go to separate helpers that both forward to the same
            // listener with the bean.
            holder.itemView.setOnClickListener(v -> onItemViewClick(position, bean, v));
            holder.hintText.setOnClickListener(v -> onHintClick(position, bean, v));

            // A new NoScrollLayoutManager and a new VideoImgAdapter are created on each bind from
            // the bean's album list.
            holder.photoList.setLayoutManager(new NoScrollLayoutManager(holder.photoList.getContext(), RecyclerView.HORIZONTAL, false));
            VideoImgAdapter videoImgAdapter = new VideoImgAdapter(bean.getAlbumList());
            holder.photoList.setAdapter(videoImgAdapter);
            // Both the outer row position and the tapped album index are passed on.
            videoImgAdapter.setOnItemClickListener((adapter1, view, position1) -> {
                onAlbumItemClick(videoImgAdapter, position, holder, bean, adapter1, view, position1);
            });

            //不选择
            if (position == 0) {
                // The first row gets a wider 60 dp button with a label, the title-style icon and 8
                // dp padding. Other rows use a 48 dp icon-only button with 14 dp padding.
                holder.notLikeText.setText("不要");
                holder.notLikeText.setGravity(Gravity.CENTER_VERTICAL);
                holder.notLikeText.setCompoundDrawablePadding((int) ScreenUtils.dpToPxFloat(context, 1f));
                holder.notLikeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 8f), 0, 0, 0);
                holder.notLikeText.setWidth((int) ScreenUtils.dpToPxFloat(context, 60f));
                holder.notLikeText.setHeight((int) ScreenUtils.dpToPxFloat(context, 32f));
                holder.notLikeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_user_not_like, 0, 0, 0);
            } else {
                holder.notLikeText.setText("");
                holder.notLikeText.setCompoundDrawablePadding((int) ScreenUtils.dpToPxFloat(context, 14f));
                holder.notLikeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 14f), 0, 0, 0);
                holder.notLikeText.setGravity(Gravity.CENTER_VERTICAL);
                holder.notLikeText.setWidth((int) ScreenUtils.dpToPxFloat(context, 48f));
                holder.notLikeText.setHeight((int) ScreenUtils.dpToPxFloat(context, 32f));
                holder.notLikeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_user_not_like, 0, 0, 0);
            }

            //喜欢
            if (bean.getLikeStatus() == 1) {
                // Liked users show a private-chat button: 60 dp with text on the first row, and 48
                // dp icon-only elsewhere.
                if (position == 0) {
                    ViewGroup.LayoutParams params = holder.likeText.getLayoutParams();
                    params.width = (int) ScreenUtils.dpToPxFloat(context, 60f);
                    params.height = (int) ScreenUtils.dpToPxFloat(context, 32f);
                    holder.likeText.setBackground(holder.likeText.getContext().getDrawable(R.drawable.bg_index_user_select_like));
                    holder.likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_like_chat, 0, 0, 0);
                    holder.likeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 8f), 0, 0, 0);
                    holder.likeText.setCompoundDrawablePadding((int) ScreenUtils.dpToPxFloat(context, 1f));
                    holder.likeText.setText(R.string.user_private_chat);
                    holder.likeText.setGravity(Gravity.CENTER_VERTICAL);
                    holder.likeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                    // The layout params are changed in place and then set back, so the new size
                    // takes effect.
                    holder.likeText.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = holder.likeText.getLayoutParams();
                    params.width = (int) ScreenUtils.dpToPxFloat(context, 48f);
                    params.height = (int) ScreenUtils.dpToPxFloat(context, 32f);
                    holder.likeText.setText("");
                    holder.likeText.setGravity(Gravity.CENTER_VERTICAL);
                    holder.likeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 14f), 0, 0, 0);
                    holder.likeText.setBackground(holder.likeText.getContext().getDrawable(R.drawable.bg_index_user_select_like));
                    holder.likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_nor_like_chat, 0, 0, 0);
                    holder.likeText.setLayoutParams(params);
                }
            } else {
                if (position == 0) {
                    // Not yet liked: a non-empty like count widens the button to WRAP_CONTENT to
                    // fit the number. Without a count it falls back to fixed widths, 60 dp with a
                    // label on row 0 and 48 dp icon-only elsewhere.
                    if (!TextUtils.isEmpty(bean.getLikeNum())) {
                        ViewGroup.LayoutParams params = holder.likeText.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.height = (int) ScreenUtils.dpToPxFloat(context, 32f);
                        holder.likeText.setGravity(Gravity.CENTER);
                        holder.likeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 8f), 0, (int) ScreenUtils.dpToPxFloat(context, 8f), 0);
                        holder.likeText.setCompoundDrawablePadding((int) ScreenUtils.dpToPxFloat(context, 1f));
                        holder.likeText.setBackground(holder.likeText.getContext().getDrawable(R.drawable.bg_index_user_like));
                        holder.likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_user_like, 0, 0, 0);
                        // like_num_text is used as a MessageFormat pattern and filled with the
                        // like-count string.
                        holder.likeText.setText(MessageFormat.format(holder.likeText.getContext().getResources().getString(R.string.like_num_text), bean.getLikeNum()));
                        holder.likeText.setTextColor(Color.parseColor("#FF2768"));
                        holder.likeText.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = holder.likeText.getLayoutParams();
                        params.width = (int) ScreenUtils.dpToPxFloat(context, 60f);
                        params.height = (int) ScreenUtils.dpToPxFloat(context, 32f);
                        holder.likeText.setGravity(Gravity.CENTER_VERTICAL);
                        holder.likeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 8f), 0, 0, 0);
                        holder.likeText.setCompoundDrawablePadding((int) ScreenUtils.dpToPxFloat(context, 1f));
                        holder.likeText.setBackground(holder.likeText.getContext().getDrawable(R.drawable.bg_index_user_like));
                        holder.likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_title_user_like, 0, 0, 0);
                        holder.likeText.setText("喜欢");
                        holder.likeText.setTextColor(Color.parseColor("#FF2768"));
                        holder.likeText.setLayoutParams(params);
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getLikeNum())) {
                        ViewGroup.LayoutParams params = holder.likeText.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.height = (int) ScreenUtils.dpToPxFloat(context, 32f);
                        // Other rows show the bare count, with 14 dp padding on both sides.
                        holder.likeText.setText(bean.getLikeNum());
                        holder.likeText.setGravity(Gravity.CENTER);
                        holder.likeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 14f), 0, (int) ScreenUtils.dpToPxFloat(context, 14f), 0);
                        holder.likeText.setBackground(holder.likeText.getContext().getDrawable(R.drawable.bg_index_user_like));
                        holder.likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_user_like, 0, 0, 0);
                        holder.likeText.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = holder.likeText.getLayoutParams();
                        params.width = (int) ScreenUtils.dpToPxFloat(context, 48f);
                        params.height = (int) ScreenUtils.dpToPxFloat(context, 32f);
                        holder.likeText.setText("");
                        holder.likeText.setGravity(Gravity.CENTER_VERTICAL);
                        holder.likeText.setPaddingRelative((int) ScreenUtils.dpToPxFloat(context, 14f), 0, 0, 0);
                        holder.likeText.setBackground(holder.likeText.getContext().getDrawable(R.drawable.bg_index_user_like));
                        holder.likeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_index_user_like, 0, 0, 0);
                        holder.likeText.setLayoutParams(params);
                    }
                }
            }

            // likeStatus is read from the bean at tap time. After markLiked sets it to 1, the same
            // button opens the chat instead of calling the listener.
            holder.likeText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (bean.getLikeStatus() !=1) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.likeText, position, getItemViewType(position), bean);
                        }
                    } else {
                        RouteNavigator.openC2cChatDefault(holder.itemView.getContext(),
                                bean.getUserID(), bean.getNickname(), bean.getAvatar(), "indexNear");
                    }
                }
            });

            // Dislike taps go straight to the listener, whatever the bean's like status.
            holder.notLikeText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.notLikeText, position, getItemViewType(position), bean);
                    }
                }
            });
        } else if (viewHolder instanceof EmptyHolder) {
            ((EmptyHolder) viewHolder).emptyButton.setOnClickListener(v -> onEmptyClick(position, v));

        } else if (viewHolder instanceof IndexBannerHolder) {
            ((IndexBannerHolder) viewHolder).setData(users.get(position), position);
        }
    }

    /**
     * Forwards the row tap, then records it with SensorsDataAutoTrackHelper. The tracking call
     * runs whether or not a listener is set.
     */
    @SensorsDataInstrumented
    private void onItemViewClick(int position, UserNearBean bean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, getItemViewType(position), bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same shape as onItemViewClick, but hint taps arrive with the hint view as the source.
     */
    @SensorsDataInstrumented
    private void onHintClick(int position, UserNearBean bean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, getItemViewType(position), bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The empty row has no bean, so the listener receives null as the item, with the type that
     * getItemViewType reports at tap time.
     */
    @SensorsDataInstrumented
    private void onEmptyClick(int position,View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, getItemViewType(position), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Type 1 album items go to videoObserver with the tapped child view. Any other item opens the
     * full-screen image list built from the bean's album.
     */
    private void onAlbumItemClick(VideoImgAdapter videoImgAdapter, int position, UserNearHolder holder, UserNearBean bean, BaseQuickAdapter adapter, View view, int position1) {
        // While videoObserver is null, no album tap is handled, photos included.
        if (videoObserver != null) {
            if (videoImgAdapter.getItem(position1).getItemType() == 1) {
                videoObserver.onItemClick(position, videoImgAdapter.getItem(position1), holder.photoList.getChildAt(position1), holder.photoList, position1);

            } else {
                // cover keeps the last non-empty cover seen. Items with a cover are left out of
                // siper, and items without one become photo entries.
                String cover = null;
                ArrayList<UserPhotoBean> siper = new ArrayList<>();
                if (bean != null && bean.getAlbumList() != null) {
                    for (VideoImgBean videoImgBean : bean.getAlbumList()) {
                        if (!TextUtils.isEmpty(videoImgBean.getCover())) {
                            cover = videoImgBean.getCover();
                        } else {
                            UserPhotoBean photoBean = new UserPhotoBean();
                            photoBean.setUrl(videoImgBean.getUrl());
                            siper.add(photoBean);
                        }
                    }
                    // If a cover was found, the start index is shifted down by one. For example,
                    // album [video with cover, photo A, photo B] tapped at 2 gives siper [A, B]
                    // and start index 1, which is photo B.
                    RouteNavigator.openBigImageList(true, ActivityProvider.getInstance().getActivity(), 1, 1, bean.getUserID(),
                            bean.getNickname(), bean.getAvatar(), siper, TextUtils.isEmpty(cover) ? position1 : (position1 - 1));
                } else {
                    // Shown only when the bean or its album list is null.
                    Toaster.show("用户信息为空");
                }
            }
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types come from getItemViewType: 0 is the empty row, 2 is a banner, and anything else is
        // a user card.
        if (viewType == 0) {
            return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_empty, parent, false));
        } else if (viewType == 2) {
            return new IndexBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_banner, parent, false));
        }
        return new UserNearHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_user, parent, false));
    }


    /**
     * Restarts the frame when a row comes back on screen. onBindViewHolder leaves the tag null for
     * rows without a frame.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof UserNearHolder) {
            UserNearHolder holder1 = (UserNearHolder) holder;
            // Only rows whose tag holds a frame get startAnimation, the same call made after a decode
            // completes.
            if (holder1.avatarFrame.getTag() != null) {

                holder1.avatarFrame.startAnimation();
            }
        }
    }

    /**
     * Pairs with onViewAttachedToWindow so that off-screen rows stop animating. The drawable stays
     * set, ready for a later restart.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof UserNearHolder) {
            UserNearHolder holder1 = (UserNearHolder) holder;
            // stopAnimation is called only when isAnimating reports true.
            if (holder1.avatarFrame.isAnimating()) {
                holder1.avatarFrame.stopAnimation();
            }
        }
    }

    /**
     * Replaces any previous listener. Bound rows read the field at tap time, so they pick up the
     * new listener without a rebind.
     */
    public void setOnItemClickListener(AdminActionCallback<Object> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the card's child views once per inflated layout. user is the bean last bound, used by
     * the SVGA stale check and by markLiked and showPrivateChat.
     */
    public static class UserNearHolder extends RecyclerView.ViewHolder {
        public Group tuhaoGroup;
        public TextView tuhaoText;
        public ImageView tuhaoBg;
        public ImageView tuhaoIcon;
        public ImageView avatar;
        public TextView nameText;
        public ImageView nobleMedal;
        public TextView authText;
        public TextView cityText;
        public TextView signText;
        public StarLevelView starLevel;
        public TextView accostButton;
        public View onlineDot;
        public TextView onlineTimeText;
        public SVGAImageView avatarFrame;
        public AudioWaveView waveView;
        public TextView hintText;
        public RecyclerView photoList;
        public ImageView accostIcon;
        public TextView notLikeText;
        public ConstraintLayout likeLayout;
        public TextView likeText;
        public TextView likeHintText;
        public ImageView vipIcon;
        /**
         * Set through setUser at the start of each bind; null until the holder is first bound.
         */
        public UserNearBean user;

        public UserNearHolder(@NonNull View itemView) {
            super(itemView);
            tuhaoGroup = itemView.findViewById(R.id.group_tuhao);
            tuhaoText = itemView.findViewById(R.id.tv_tuhao);
            tuhaoBg = itemView.findViewById(R.id.iv_tuhao_bg);
            tuhaoIcon = itemView.findViewById(R.id.iv_tuhao_icon);
            avatar = itemView.findViewById(R.id.ivHead);
            waveView = (AudioWaveView) itemView.findViewById(R.id.waveView);
            avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
            nameText = itemView.findViewById(R.id.tvName);
            nobleMedal = itemView.findViewById(R.id.ivNobleMedal);
            authText = itemView.findViewById(R.id.tvAuth);
            cityText = itemView.findViewById(R.id.tvCity);
            signText = itemView.findViewById(R.id.tvSign);
            starLevel = itemView.findViewById(R.id.starLevelView);
            accostButton = itemView.findViewById(R.id.tvAccost);
            onlineTimeText = itemView.findViewById(R.id.tvOnlineTime);
            likeHintText = itemView.findViewById(R.id.tv_clip_hint_islike);
            likeLayout = itemView.findViewById(R.id.cl_islike);
            onlineDot = itemView.findViewById(R.id.v_online);
            accostIcon = itemView.findViewById(R.id.iv_accost);
            hintText = itemView.findViewById(R.id.tv_hint);
            photoList = itemView.findViewById(R.id.recyclerview_photo);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            likeText = itemView.findViewById(R.id.tv_user_like);
            notLikeText = itemView.findViewById(R.id.tv_user_not_like);
        }

        /**
         * Decodes again the frame stored in the tag, for callers outside onBindViewHolder. It
         * returns early when no frame or SVGA URL is set, and unlike the bind path it does not
         * check svgaEnabled.
         */
        public void loadAvatarFrame() {
            if (avatarFrame == null || avatarFrame.getTag() == null) {
                return;
            }

            DressUp dressUp = (DressUp) avatarFrame.getTag();
            if (dressUp == null || TextUtils.isEmpty(dressUp.getSvgaUrl())) {
                return;
            }

            String url = dressUp.getSvgaUrl();
            SvgaParserUtils.getInstance().decodeWithCache(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // Identity check against the DressUp read before decoding. A rebind that
                    // changed or cleared the tag makes this result be discarded.
                    if (avatarFrame.getTag() != dressUp) {
                        return;
                    }
                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                    SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicEntity);
                    avatarFrame.setImageDrawable(drawable);
                    avatarFrame.setLoops(0);//循环次数，0表示无限循环
                    avatarFrame.startAnimation();
                    SVGACacheManager.putSVGADrawable(url, drawable);
                }

                @Override
                public void onError() {

                }
            });


        }

        /**
         * This calls stopAnimation and then clear, in that order.
         */
        public void stopAvatarFrame() {
            avatarFrame.stopAnimation();
            avatarFrame.clear();
        }

        public void setUser(UserNearBean user) {
            this.user = user;
        }

        /**
         * Changes the bound bean itself, so a later bind and the like-button tap both see status
         * 1. setUser must have run first, or user is null.
         */
        public void markLiked() {
            user.setLikeStatus(1);
        }

        /**
         * Applies the same private-chat look as the bind path's contacted branch and sets accost
         * on the bean. A rebind keeps that look, and the accost tap now opens the chat.
         */
        public void showPrivateChat() {
            accostButton.setBackgroundResource(R.drawable.selector_user_accost_chat_bg);
            accostButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_user_index_cha_icon, 0, 0, 0);
            accostIcon.setVisibility(View.GONE);
            accostButton.setText(R.string.user_private_chat);
            accostButton.setTextColor(itemView.getResources().getColor(R.color.color_primary));
            user.setAccost(true);
        }

    }

    /**
     * Shows a bean's advert list as an auto-playing carousel. setData reconfigures the Banner and
     * replaces its listeners on every bind.
     */
    public static class IndexBannerHolder extends BaseHolder<UserNearBean> {
        public Banner banner;

        public IndexBannerHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }

        @Override
        public void setData(@NonNull UserNearBean bean, int position) {
            Context context = itemView.getContext();
            List<AdvertBean> advertbeans = bean.getAdvertBeanList();

            List<String> titles = new ArrayList<>();
            List<String> images = new ArrayList<>();
            // images and titles are filled in the same order, so index i in either list matches
            // advertbeans.get(i).
            for (int i = 0; i < advertbeans.size(); i++) {
                images.add(advertbeans.get(i).getImg());
                titles.add(advertbeans.get(i).getTitle());
            }
            //设置图片集合
            banner.update(images, titles);
            banner.setBannerStyle(1);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Each path is cast to String, so the image list must hold URL strings, as it
                    // is built above.
                    Glide.with(context).load((String) path).into(imageView);
                }
            });

            //设置点击事件
            banner.setOnBannerListener(index -> {
                // The click index is used directly on advertbeans, matching the order of the
                // images.
                AdvertBean advertBean = advertbeans.get(index);
                // Every click is reported before routing, even for types that have no case below.
                ErrorReporter.reportBannerClick(context, "indexItemBanner", advertBean.getId(), position, advertBean.getTitle(), advertBean.getUrl());
                // Type "2" goes through SchemeDispatcher, "1" opens a web page, and "3" posts the
                // URL on EventBus under the event_show_popup_window tag. Other types do nothing.
                switch (advertBean.getType()) {
                    case "2":
                        SchemeDispatcher.dispatch(context, advertBean.getUrl(), "", "indexItemBanner");
                        break;
                    case "1":
                        RouteNavigator.openWebUrl(context, advertBean.getUrl(), advertBean.getTitle());
                        break;
                    case "3":
                        EventBus.getDefault().post(advertBean.getUrl(), "event_show_popup_window");
                        break;
                }
            });

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                /**
                 * 友情提示：
                 * position表示当前页面下标
                 * positionOffset表示当前页面偏移的百分比，值为：0-1
                 * positionOffsetPixels表示当前页面偏移的像素，值为：0-屏幕宽度
                 */
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    AdvertBean advertBean = advertbeans.get(position);
                    // The export flag lives on the AdvertBean, so each advert object is reported
                    // as exposed at most once, even across rebinds of the same bean.
                    if (!advertBean.isExport()) {
                        ErrorReporter.reportBannerExpose(context, "indexItemBanner", advertBean.getId(), position, advertBean.getTitle(), advertBean.getUrl());
                        advertBean.setExport(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // start and startAutoPlay are called after all the setters, so the carousel runs with
            // this configuration and the 5000 ms delay.
            banner.start();
            banner.startAutoPlay();
        }
    }

    /**
     * Holds the empty-state views. Only emptyButton is wired, in onBindViewHolder, to
     * onEmptyClick.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public TextView emptyMessage;
        public Button emptyButton;
        public ImageView emptyImage;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            emptyImage = itemView.findViewById(R.id.ivEmpty);
            emptyMessage = itemView.findViewById(R.id.tvMessage);
            emptyButton = itemView.findViewById(R.id.btnEmpty);
        }
    }
}
