/*
 * Shows FriendsBean rows in a RecyclerView, with an empty-state row when there is no data. Lists
 * enter through submitList, which swaps a null or empty list for a one-item list holding a default
 * FriendsBean. An AsyncListDiffer diffs each new list off the main thread and drives getItemCount,
 * getItem and the update notifications. getItemViewType returns 0 for a row with an empty id and 1
 * otherwise, and onCreateViewHolder and onBindViewHolder branch on that same number. Row binding
 * fills the avatar, animated avatar frame, wave, badges, follow button and last message, and
 * routes every click to one AdminActionCallback, while attach, detach and recycle hooks start and
 * stop the animations.
 */
package com.norvadex.needou.adapter;

import app.media.api.util.DensityUtil;
import app.ui.voice.SingleClickListener;
import com.app.shared.ui.list.listener.AdminActionCallback;
import app.svga.drawable.SvgaDynamicEntity;
import app.svga.drawable.SvgaDrawable;
import app.svga.player.SvgaParserUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norvadex.needou.commonres.bean.DressUp;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.SVGACacheManager;
import com.norvadex.needou.commonsdk.widget.AudioWaveView;
import com.norvadex.needou.trend.mvp.ui.adapter.EmptyViewHolder;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.message.R;
import com.norvadex.needou.message.mvp.model.entity.info.FriendsBean;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FriendsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when choosing the follow button: value 1 shows Follow for rows whose type is not
     * "1", in scenes other than 2 through 6.
     */
    public final int mode;//模式
    /**
     * Picks the follow button label: 4 and 6 give chat_user_more_share, 2 and 5 give to_give, 3
     * gives group_invite, and any other value falls through to the logic that also reads mode.
     */
    public final int scene;//场景
    /**
     * Read on every bind to decide whether avatar frames are decoded and played; volatile, so a
     * write from another thread is seen by the next bind.
     */
    public volatile boolean svgaEnabled = false;
    /**
     * Holds the shown list; item count and getItem read only from it, and it swaps in a new list
     * on the main thread once a background diff ends.
     */
    public final AsyncListDiffer<FriendsBean> differ;
    /**
     * May be null; each click handler checks it before calling.
     */
    public AdminActionCallback<FriendsBean> itemClickListener;

    /**
     * The diff callback and differ must exist before submitList runs, because submitList goes
     * through differ; the starting submit leaves one placeholder row rather than none.
     */
    public FriendsListAdapter(int mode, int scene, boolean svgaEnabled) {
        this.mode = mode;
        this.scene = scene;
        this.svgaEnabled = svgaEnabled;
        DiffUtil.ItemCallback<FriendsBean> diffCallback = new DiffUtil.ItemCallback<FriendsBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull FriendsBean oldItem, @NonNull FriendsBean newItem) {
                // Rows match by id alone, so two rows whose ids are equal, including two null ids,
                // count as the same item.
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull FriendsBean oldItem, @NonNull FriendsBean newItem) {
                // Only these fields cause a rebind; changing any other field on a row with the
                // same id is not redrawn.
                return Objects.equals(oldItem.getAdornment(), newItem.getAdornment())
                        && Objects.equals(oldItem.getAvatarFrame(), newItem.getAvatarFrame())
                        && Objects.equals(oldItem.isShowVipTag(), newItem.isShowVipTag())
                        && Objects.equals(oldItem.getOld(), newItem.getOld())
                        && Objects.equals(oldItem.getAvatar(), newItem.getAvatar())
                        && Objects.equals(oldItem.getNickname(), newItem.getNickname())
                        && Objects.equals(oldItem.getIntimacy(), newItem.getIntimacy())
                        && Objects.equals(oldItem.getSex(), newItem.getSex())
                        && Objects.equals(oldItem.getTime(), newItem.getTime())
                        && Objects.equals(oldItem.getVpRoomId(), newItem.getVpRoomId())
                        && Objects.equals(oldItem.isOnLine(), newItem.isOnLine())
                        && Objects.equals(oldItem.isNewUser(), newItem.isNewUser())
                        && Objects.equals(oldItem.getType(), newItem.getType())
                        && Objects.equals(oldItem.getUnread(), newItem.getUnread())
                        && Objects.equals(oldItem.getLastMsgStr(), newItem.getLastMsgStr())
                        && Objects.equals(oldItem.getLastMsgTime(), newItem.getLastMsgTime())
                        && Objects.equals(oldItem.isPinned(), newItem.isPinned())
                        ;
            }
        };
        // Passing this adapter makes the differ send insert, remove, move and change notifications
        // to it after each diff.
        differ = new AsyncListDiffer<>(this, diffCallback);
        submitList(new ArrayList<>());
    }

    /**
     * Reads the differ's current list, which may still be the older list while a diff runs; a
     * position outside it throws IndexOutOfBoundsException.
     */
    public final FriendsBean getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    /**
     * Sets fresh layout params on each bind so the row fills the width and wraps its height, with
     * an 80 dp top gap, and styles the tip text as a primary button. Its click passes 0 for both
     * numbers and a null bean, while row clicks pass 1 as the third number.
     */
    public final void bindEmptyViewHolder(Context context, EmptyViewHolder holder) {
        holder.itemView.setPadding(0, DensityUtil.dpToPx(context, 80f), 0, 0);
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.emptyImage.setImageResource(R.drawable.ic_empty_friends);
        holder.tipText.setPadding(DensityUtil.dpToPx(context, 60f), DensityUtil.dpToPx(context, 10f), DensityUtil.dpToPx(context, 60f), DensityUtil.dpToPx(context, 10f));
        holder.tipText.setBackgroundResource(R.drawable.selector_btn_bg_primary);
        holder.tipText.setTextColor(Color.parseColor("#FFFFFF"));
        holder.tipText.setText(R.string.go_chat);
        holder.tipText.getPaint().setFakeBoldText(true);
        holder.tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        holder.tipText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (FriendsListAdapter.getItemClickListener(FriendsListAdapter.this) != null) {
                    FriendsListAdapter.getItemClickListener(FriendsListAdapter.this).onItemClick(holder.tipText, 0, 0, null);
                }
            }
        });
    }

    /**
     * Only stores the flag; rows already bound keep their frame state until they are bound again.
     */
    public void setSvgaEnabled(boolean svgaEnabled) {
        this.svgaEnabled = svgaEnabled;
    }

    /**
     * Resets state that a recycled holder may carry over, such as text color, visibility and the
     * enabled flag, then applies the values of the bean at position.
     */
    public final void bindFriendHolder(Context context, FriendHolder holder, int position) {
        final FriendsBean bean = getItem(position);

        // Reset first so a recycled holder does not keep the previous row's name color; the
        // adornment step below may still override it.
        holder.nicknameView.setTextColor(Color.parseColor("#0A0A0A"));
        // This load is replaced by one of the two frame branches below, which load the avatar
        // again as a circle or with a 12 dp corner.
        if (!TextUtils.isEmpty(bean.getAvatar()))
            GlideUtil.loadRoundImage(bean.getAvatar(), holder.avatarImage, DensityUtil.dpToPx(context, 16f));
        holder.nicknameView.setText(bean.getNickname());
        // If intimacy is a number, MessageFormat applies locale number formatting, so 1234 shows
        // as 1,234°C in an English locale.
        holder.intimacyView.setText(MessageFormat.format("{0}°C", bean.getIntimacy()));

        // Rows with an empty getVpRoomId hide and stop the wave; all others show it.
        if (TextUtils.isEmpty(bean.getVpRoomId())) {
            holder.waveView.setVisibility(View.GONE);
            holder.waveView.stopAnimation();
        } else {
            holder.waveView.setVisibility(View.VISIBLE);
            // The array holds dp-converted pixel sizes in a symmetric 4, 6, 10, 14, 10, 6, 4
            // pattern, passed with white as the second argument.
            int[] colors = new int[]{
                    DensityUtil.dpToPx(context, 4f),
                    DensityUtil.dpToPx(context, 6f),
                    DensityUtil.dpToPx(context, 10f),
                    DensityUtil.dpToPx(context, 14f),
                    DensityUtil.dpToPx(context, 10f),
                    DensityUtil.dpToPx(context, 6f),
                    DensityUtil.dpToPx(context, 4f),
            };
            holder.waveView.setBarsAndColor(colors, "#FFFFFF");
            holder.waveView.setSpacingAndMinHeight(4, 4);
            // The guard keeps a rebind from restarting a wave that is already running.
            if (!holder.waveView.isAnimating()) holder.waveView.startAnimation();
        }

        if (bean.isOnLine()) {
            holder.onlineView.setVisibility(View.VISIBLE);
        } else {
            holder.onlineView.setVisibility(View.GONE);
        }

        // Any non-empty sex other than "2" gets the man background and icon, so "1" and "0" look
        // the same; an empty sex hides the age badge.
        if (!TextUtils.isEmpty(bean.getSex())) {
            holder.genderOldView.setVisibility(View.VISIBLE);
            holder.genderOldView.setText(String.valueOf(bean.getOld()));
            final int bgRes = TextUtils.equals(bean.getSex(), "2") ? R.drawable.bg_message_sex_woman : R.drawable.bg_message_sex_man;
            holder.genderOldView.setBackgroundResource(bgRes);
            final int genderDrawableRes = TextUtils.equals(bean.getSex(), "2") ? R.drawable.ic_message_woman_white : R.drawable.ic_message_man_white;
            Drawable maleDrawable = context.getResources().getDrawable(genderDrawableRes);
            holder.genderOldView.setCompoundDrawablesRelativeWithIntrinsicBounds(maleDrawable, null, null, null);
        } else {
            holder.genderOldView.setVisibility(View.GONE);
        }

        if (bean.isShowVipTag()) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }

        // A frame needs both a frame object and a non-empty svga url; otherwise the else branch
        // clears the frame view and its tag.
        if (bean.getAvatarFrame() != null && !TextUtils.isEmpty(bean.getAvatarFrame().getSvgaUrl())) {
            final String svgaUrl = bean.getAvatarFrame().getSvgaUrl();
            GlideUtil.loadCircleImage(bean.getAvatar(), holder.avatarImage);
            // The tag records which frame this holder now shows; the decode callback below and
            // onViewAttachedToWindow both read it.
            holder.avatarFrameView.setTag(bean.getAvatarFrame());
            // Drawables are cached by url in SVGACacheManager, so a cached frame plays at once and
            // only a miss starts a decode.
            final SvgaDrawable svgaDrwable = SVGACacheManager.getSVGADrwable(svgaUrl);
            // When disabled, the tag is still set but any earlier frame is cleared here.
            if (svgaEnabled) {
                if (svgaDrwable == null) {
                    SvgaParserUtils.getInstance().decodeWithCache(svgaUrl, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                            SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicEntity);
                            SVGACacheManager.putSVGADrawable(svgaUrl, drawable);
                            // The holder may have been rebound to another row while decoding ran;
                            // applying only when the tag is still a DressUp with the same url
                            // keeps a late result off the wrong row, and the drawable is cached
                            // either way.
                            final Object currentTag = holder.avatarFrameView.getTag();
                            if (!(currentTag instanceof DressUp) || !TextUtils.equals(svgaUrl, ((DressUp) currentTag).getSvgaUrl())) return;
                            holder.avatarFrameView.setImageDrawable(drawable);
                            // A loop count of 0 makes SVGAImageView repeat the animation without
                            // end.
                            holder.avatarFrameView.setLoops(0);
                            holder.avatarFrameView.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } else {
                    holder.avatarFrameView.setImageDrawable(svgaDrwable);
                    holder.avatarFrameView.setLoops(0);
                    holder.avatarFrameView.startAnimation();
                }
            } else {
                holder.clearAvatarFrame();
                holder.avatarFrameView.setImageDrawable(null);
            }
        } else {
            // Clearing the tag here also stops onViewAttachedToWindow from restarting a frame on
            // this holder.
            holder.avatarFrameView.stopAnimation();
            holder.avatarFrameView.clear();
            holder.avatarFrameView.setTag(null);
            GlideUtil.loadRoundImage(bean.getAvatar(), holder.avatarImage, DensityUtil.dpToPx(holder.avatarImage.getContext(), 12f));
        }

        if (bean.getAdornment() != null) {
            final Adornment adornment = bean.getAdornment();
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that would propagate out of the bind.
            if (!TextUtils.isEmpty(adornment.getNameColor())) holder.nicknameView.setTextColor(Color.parseColor(adornment.getNameColor()));
        }

        // Type "1" is the only value that selects the follow_each label below.
        final boolean typeIsOne = TextUtils.equals("1", bean.getType());//回关
        // Reset because the holder may be recycled; no branch below disables the button.
        holder.followButton.setEnabled(true);

        // Example: scene 1, mode 1 and type "1" skip the share, give and invite branches and the
        // Follow branch, ending in the last branch with follow_each.
        if (scene != 4 && scene != 6) {
            if (scene == 2 || scene == 5) {
                holder.followButton.setText(context.getResources().getString(R.string.to_give));
                holder.followButton.setBackgroundResource(R.drawable.selector_btn_bg_stroke_grey);
                holder.followButton.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (scene == 3) {
                holder.followButton.setText(R.string.group_invite);
                holder.followButton.setBackgroundResource(R.drawable.selector_btn_bg_stroke_grey);
                holder.followButton.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (mode == 1 && !typeIsOne) {
                holder.followButton.setText(R.string.follow);
                holder.followButton.setBackgroundResource(R.drawable.selector_btn_bg_primary);
                holder.followButton.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            } else {
                final int textId = typeIsOne ? R.string.follow_each : R.string.followed;
                holder.followButton.setText(textId);
                holder.followButton.setEnabled(true);
                holder.followButton.setBackgroundResource(R.drawable.selector_btn_bg_stroke_grey);
                holder.followButton.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        } else {
            holder.followButton.setText(R.string.chat_user_more_share);
            holder.followButton.setBackgroundResource(R.drawable.selector_btn_bg_stroke_grey);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // Only the empty case changes the visibility of the from icon, at-message and unread
        // views; the non-empty case leaves them as they were.
        if (!TextUtils.isEmpty(bean.getLastMsgStr())) {
            holder.lastMsgView.setVisibility(View.VISIBLE);
            holder.lastMsgView.setTextColor(context.getResources().getColor(R.color.list_bottom_text_bg));
            FaceManager.handlerEmojiText(holder.lastMsgView, bean.getLastMsgStr(), false);
        } else {
            holder.fromIconView.setVisibility(View.GONE);
            holder.atMsgView.setVisibility(View.GONE);
            holder.lastMsgView.setVisibility(View.GONE);
            holder.unreadCountView.setVisibility(View.GONE);
        }

        // Avatar and follow clicks report position 0; only the row click reports the row's
        // position.
        holder.avatarImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (FriendsListAdapter.getItemClickListener(FriendsListAdapter.this) != null) {
                    FriendsListAdapter.getItemClickListener(FriendsListAdapter.this).onItemClick(holder.avatarImage, 0, 1, bean);
                }
            }
        });

        holder.followButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (FriendsListAdapter.getItemClickListener(FriendsListAdapter.this) != null) {
                    FriendsListAdapter.getItemClickListener(FriendsListAdapter.this).onItemClick(holder.followButton, 0, 1, bean);
                }
            }
        });

        // The bean is captured at bind time; the position is read when the click happens.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // NO_POSITION comes back when the row has been removed or the adapter changed
                // before layout caught up; the click is dropped then.
                final int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) return;
                if (FriendsListAdapter.getItemClickListener(FriendsListAdapter.this) != null) {
                    FriendsListAdapter.getItemClickListener(FriendsListAdapter.this).onItemClick(holder.itemView, currentPosition, 1, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Never 0 after construction, since submitList always hands the differ at least one row,
        // and the differ applies the first non-empty list at once.
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so a row with either id uses the empty-state
        // layout.
        if (TextUtils.isEmpty(getItem(position).getId())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        // The casts rely on onCreateViewHolder having built the holder for this same view type.
        if (getItemViewType(position) == 1) {
            bindFriendHolder(context, (FriendHolder) holder, position);
        } else {
            bindEmptyViewHolder(context, (EmptyViewHolder) holder);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Type 1 gets the friend row layout; any other type, in practice 0, gets the empty layout.
        if (viewType == 1) {
            final View itemView = inflater.inflate(R.layout.item_friends_list_with_conversation, parent, false);
            return new FriendHolder(itemView);
        } else {
            final View itemView = inflater.inflate(R.layout.item_empty, parent, false);
            return new EmptyViewHolder(itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FriendHolder) {
            final SVGAImageView animator = (SVGAImageView) ((FriendHolder) holder).avatarFrameView;
            // Resumes the frame animation when a row comes back into view, for holders whose frame
            // tag is set.
            if (animator.getTag() != null) animator.startAnimation();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof FriendHolder) {
            final SVGAImageView animator = (SVGAImageView) ((FriendHolder) holder).avatarFrameView;
            // Stops the frame animation while the row is off screen; onViewAttachedToWindow
            // restarts it.
            if (animator.isAnimating()) animator.stopAnimation();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the wave so a recycled holder does not keep animating; the next bind restarts it
        // when needed.
        if (holder instanceof FriendHolder) {
            ((FriendHolder) holder).waveView.stopAnimation();
        }
    }

    public void setOnItemViewClickListener(AdminActionCallback<FriendsBean> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Null or empty input is swapped for a new one-item list with a default FriendsBean, so there
     * is always a row to show. AsyncListDiffer ignores a list that is the same instance as its
     * current one, so changes show only when a new list is passed.
     */
    public void submitList(List<FriendsBean> data) {
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            data.add(new FriendsBean());
        }
        differ.submitList(data);
    }

    /**
     * Returns the raw callback type and may return null; every click handler goes through it.
     */
    public static AdminActionCallback getItemClickListener(FriendsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Looks up all row views once when the holder is made; bindFriendHolder writes to them on each
     * bind.
     */
    public static class FriendHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public AudioWaveView waveView;
        public SVGAImageView avatarFrameView;
        public UnreadCountTextView unreadCountView;
        public TextView nicknameView;
        public View onlineView;
        public TextView genderOldView;
        public TextView authView;
        public TextView newUserTabView;
        public TextView intimacyView;
        public ImageView fromIconView;
        public TextView atMsgView;
        public TextView lastMsgView;
        public TextView timeView;
        public TextView followButton;
        public ImageView vipView;

        public FriendHolder(@NonNull View itemView) {
            super(itemView);
            this.avatarImage = itemView.findViewById(R.id.ivHead);
            this.waveView = itemView.findViewById(R.id.waveView);
            this.avatarFrameView = itemView.findViewById(R.id.ivAvatarFrame);
            this.unreadCountView = itemView.findViewById(R.id.conversation_unread);
            this.nicknameView = itemView.findViewById(R.id.tvNickname);
            this.onlineView = itemView.findViewById(R.id.v_online);
            this.genderOldView = itemView.findViewById(R.id.tvGenderOld);
            this.authView = itemView.findViewById(R.id.tvAuth);
            this.newUserTabView = itemView.findViewById(R.id.tvNewUserTab);
            this.intimacyView = itemView.findViewById(R.id.tv_intimate);
            this.fromIconView = itemView.findViewById(R.id.iv_from_icon);
            this.atMsgView = itemView.findViewById(R.id.conversation_at_msg);
            this.lastMsgView = itemView.findViewById(R.id.conversation_last_msg);
            this.timeView = itemView.findViewById(R.id.conversation_time);
            this.followButton = itemView.findViewById(R.id.tvFollow);
            this.vipView = itemView.findViewById(R.id.iv_vip);
        }

        /**
         * Stops the frame animation and clears the view; bindFriendHolder calls this when frames
         * are disabled.
         */
        public void clearAvatarFrame() {
            avatarFrameView.stopAnimation();
            avatarFrameView.clear();
        }

        /**
         * Decodes the frame named by the view's tag and plays it once ready, returning early when
         * the view, tag or url is missing. Unlike bindFriendHolder it does not check
         * SVGACacheManager first, does not read svgaEnabled, and applies the result without
         * rechecking the tag. A tag of another type would throw ClassCastException at the cast.
         */
        public void loadAvatarFrame() {
            if (avatarFrameView == null) return;
            if (avatarFrameView.getTag() == null) return;
            final DressUp frameInfo = (DressUp) avatarFrameView.getTag();
            if (frameInfo == null) return;
            if (TextUtils.isEmpty(frameInfo.getSvgaUrl())) return;
            final String svgaUrl = frameInfo.getSvgaUrl();
            SvgaParserUtils.getInstance().decodeWithCache(svgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SvgaDynamicEntity dynamicEntity = new SvgaDynamicEntity();
                    SvgaDrawable drawable = new SvgaDrawable(videoItem, dynamicEntity);
                    avatarFrameView.setImageDrawable(drawable);
                    avatarFrameView.setLoops(0);
                    avatarFrameView.startAnimation();
                    SVGACacheManager.putSVGADrawable(svgaUrl, drawable);
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
