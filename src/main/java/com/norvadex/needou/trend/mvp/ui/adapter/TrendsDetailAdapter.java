/*
 * Drives a RecyclerView that shows one trend post at adapter position 0 followed by its comments,
 * or a single empty placeholder row when there are no comments, so a comment's adapter position is
 * always its list index plus one. Callers hand in the post with setTrendBean and manage comments
 * through the add, set, like and remove methods, each of which posts a RecyclerView notification.
 * onBindViewHolder routes to bindTrendHolder or bindCommentHolder, which fill the views and wire
 * taps either to itemClickCallback with an action code (0 for post controls, 1 for a comment tap,
 * 2 for a comment long press) or to trendItemListener for voice start and image viewing. Chat,
 * profile, video and live-room taps open screens directly through RouteNavigator, and instrumented
 * click handlers also report to Sensors Data.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.core.util.text.DebugPrinter;
import app.media.api.util.DensityUtil;
import app.media.api.ScreenUtils;
import app.db.dao.TrendsLikeDao;
import app.expose.callback.ExposeView;
import app.image.ImageUrls;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import com.app.shared.ui.list.listener.AdminActionCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.commonsdk.utils.HTProtectHelper;
import com.norvadex.needou.commonsdk.utils.LanguageUtil;
import com.norvadex.needou.commonsdk.utils.QMUIDisplayHelper;
import com.norvadex.needou.commonsdk.utils.SDKTextUtils;
import com.norvadex.needou.commonsdk.widget.ExpandTextView;
import com.norvadex.needou.commonsdk.widget.MultiImageView;
import com.norvadex.needou.commonsdk.widget.VoicePlayView;
import com.norvadex.needou.trend.mvp.ui.adapter.EmptyViewHolder;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.expose.model.ImageBean;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.expose.model.VideoBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.CommentBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrendsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; 0 is only
     * ever used for position 0.
     */
    public final int TYPE_TREND = 0;
    public final int TYPE_COMMENT = 1;
    public final int TYPE_EMPTY = 2;

    /**
     * Receives (view, position, action code, payload) for every tap that this adapter does not
     * handle itself; each use is null-checked, so taps are ignored until a callback is set.
     */
    public AdminActionCallback<Object> itemClickCallback;
    /**
     * Gets the post id when voice playback starts and the image list plus tapped index when an
     * image is clicked; null-checked before each use.
     */
    public ExposeView                  trendItemListener;

    public Context                 context;
    public TrendsBean              trendBean;
    /**
     * Comment list in display order; index i is shown at adapter position i + 1.
     */
    public ArrayList<CommentBean>  comments  = new ArrayList<>();
    /**
     * Thumbnail URLs of the current image post, cleared and refilled on each bind of a type 1
     * post.
     */
    public ArrayList<String>       imageUrls = new ArrayList<>();
    /**
     * Read once when the class is loaded; bindTrendHolder compares each post's normalized language
     * against it to decide whether to show the translate icon.
     */
    public static  String          currentLanguage = LanguageUtil.getCurrentLanguage();
    public TrendsDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemViewClickListener(AdminActionCallback<Object> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setOnTrendItemViewClickListener(ExposeView listener) {
        this.trendItemListener = listener;
    }

    public void setTrendBean(@NonNull TrendsBean trendBean) {
        this.trendBean = trendBean;
        // Full refresh because the post row and, through subject, the time visibility of every
        // comment row depend on the bean.
        notifyDataSetChanged();
    }

    public void addComment(CommentBean comment) {
        // Inserts at the head so the new comment appears directly under the post at adapter
        // position 1.
        comments.add(0,comment);
        notifyDataSetChanged();
    }

    public void addComments(List<CommentBean> comments) {
        // When the list was empty the adapter showed the empty placeholder at position 1, which
        // must be replaced rather than inserted after, so a full refresh is used.
        if (this.comments.isEmpty()) {
            this.comments.addAll(comments);
            notifyDataSetChanged();
            return;
        }
        // With 5 existing comments the rows are 0 (post) and 1 to 5, so the new batch begins at
        // adapter position 6.
        int position = this.comments.size() + 1; // 位置0是动态详情
        this.comments.addAll(comments);
        notifyItemRangeInserted(position, comments.size());
    }

    public void setComments(List<CommentBean> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void onCommentLiked(int position) {
        // Marks the comment as liked with the value 2, the same value bindTrendHolder treats as
        // liked for the post, and bumps the count by one locally.
        comments.get(position).setIs_like(2);
        comments.get(position).setLikes(comments.get(position).getLikes() + 1);
        // Comment index to adapter position: index 3 refreshes row 4.
        notifyItemChanged(position + 1);
    }

    public void removeComment(int position) {
        // Indexes at or past the end are ignored instead of reaching ArrayList.remove.
        if (position >= comments.size()) {
            return;
        }
        comments.remove(position);
        // Full refresh because removing the last comment changes row 1 from a comment to the empty
        // placeholder and shrinks the count differently.
        notifyDataSetChanged();
    }

    public TrendsBean getTrendBean() {
        return trendBean;
    }

    @Override
    public int getItemCount() {
        // The post row plus either all comments or one placeholder: 0 comments gives 2 rows, 4
        // comments give 5.
        return comments.size() == 0 ? 2 : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TREND;
        }
        // Any non-zero position is the placeholder when the list is empty, otherwise a comment.
        return comments.size() == 0 ? TYPE_EMPTY : TYPE_COMMENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrendViewHolder) {
            bindTrendHolder((TrendViewHolder) holder);
        } else if (holder instanceof CommentViewHolder) {
            // Converts the adapter position to a comment index by removing the post row.
            bindCommentHolder((CommentViewHolder) holder, position - 1);
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // Pads the placeholder by 67dp above and below and clears the tip line so no stale
            // text remains.
            emptyViewHolder.itemView.setPadding(0,DensityUtil.dpToPx(context, 67),0,DensityUtil.dpToPx(context, 67));
            emptyViewHolder.emptyImage.setImageResource(R.drawable.ic_empty_comment);
            emptyViewHolder.emptyText.setText(context.getString(R.string.private_chat));
            emptyViewHolder.tipText.setText("");
        }
    }

    public final void bindTrendHolder(final TrendViewHolder holder) {
        // Resets the link card and gift text before the null check, so a missing post still leaves
        // them in a known state.
        holder.linkLayout.setVisibility(View.GONE);
        holder.giftText.setVisibility(View.VISIBLE);
        // Without a post only the comment tip is filled, with a count of 0; every other view keeps
        // its layout or previous state.
        if (trendBean == null) {
            holder.commentTipText.setText(MessageFormat.format(context.getString(R.string.comment_tip), 0));
            return;
        }

        // 有送礼数时显示数量（超过999显示999+），否则显示送礼文案
        if(trendBean.getSendGiftTotal() > 0){
            String likes;
            // A total of 1500 shows "999+", 42 shows "42", and 0 falls through to the send-gift
            // label.
            if(trendBean.getSendGiftTotal() > 999){
                likes = "999+";
            }else {
                likes = String.valueOf(trendBean.getSendGiftTotal());
            }
            holder.giftText.setText(likes);
        } else {
            holder.giftText.setText(holder.itemView.getContext().getString(R.string.send_gift));
        }

        // The expandable text is hidden only when both the body and the topic title are empty.
        if (TextUtils.isEmpty(trendBean.getContent()) && TextUtils.isEmpty(trendBean.getTopicsTitle())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }

        // The translation is shown only when the toggle is on and a translated text exists;
        // otherwise the original body and topic are used, and the icon image reflects which one is
        // displayed.
        if (trendBean.isShowTransText() && !TextUtils.isEmpty(trendBean.getTranslatorsText())) {
            TrendViewHolder.getTransIcon(holder).setImageResource(R.drawable.ic_trans_trans_grey);
            TrendViewHolder.getTransFriendsIcon(holder).setImageResource(R.drawable.ic_trans_trans_grey);
            holder.contentView.setContentWithTopic(trendBean.getTranslatorsText(), trendBean.getTransTrendTopicTitle());
        } else {
            TrendViewHolder.getTransIcon(holder).setImageResource(R.drawable.ic_trend_trans_blue);
            TrendViewHolder.getTransFriendsIcon(holder).setImageResource(R.drawable.ic_trend_trans_blue);
            holder.contentView.setContentWithTopic(trendBean.getContent(), trendBean.getTopicsTitle());
        }

        int voiceTime = 0;
        // An unparseable duration leaves voiceTime at 0, which the next check treats as too short.
        try {
            voiceTime = Integer.parseInt(trendBean.getVoice_time());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The player is shown only with a voice path and a duration of at least 1000; 999 or an
        // empty path hides it.
        if (TextUtils.isEmpty(trendBean.getVoice()) || voiceTime < 1000) {
            holder.voiceView.setVisibility(View.GONE);
        } else {
            holder.voiceView.setVisibility(View.VISIBLE);
            holder.voiceView.setPath(trendBean.getVoice());
            holder.voiceView.setDuration(voiceTime);
        }
        // Compares the post owner with the logged-in user id; other users' posts get the like and
        // chat row, the owner's own post hides it.
        if (!TextUtils.equals(trendBean.getU_id(), LoginUserService.getInstance().getId())) {
            // When someone has already liked the post, the first liker's avatar is shown if
            // available together with the grab-top text, otherwise the grab-first text invites the
            // first like.
            if (trendBean.getLikes() > 0) {
                if (!TextUtils.isEmpty(trendBean.getFirstUserAvatar())) {
                    holder.senderHead.setVisibility(View.VISIBLE);
                    GlideUtil.loadRoundImage(trendBean.getFirstUserAvatar(), holder.senderHead, QMUIDisplayHelper.dpToPx(3));
                } else {
                    holder.senderHead.setVisibility(View.GONE);
                }
                holder.grabTopText.setText(holder.itemView.getContext().getString(R.string.grab_top));
            } else {
                holder.senderHead.setVisibility(View.GONE);
                holder.grabTopText.setText(holder.itemView.getContext().getString(R.string.grab_first_great));
            }
            holder.itemView.findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
            // Opens a one-to-one chat with the post owner, passing the owner's id, nickname and
            // avatar, and reports the view to the protection helper and analytics.
            holder.itemView.findViewById(R.id.tv_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    HTProtectHelper.trackView(view,null);
                    RouteNavigator.openC2cChatDefault(holder.itemView.getContext(),
                            trendBean.getU_id(),
                            trendBean.getNickname(),
                            trendBean.getAvatar(), "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);


                }
            });

        } else {
            holder.likeLayout.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tv_chat).setVisibility(View.GONE);
        }
        // SingleClickListener wraps the click; the gift and like-row taps both send action 0 with
        // the post as payload and the holder's current position.
        holder.giftText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(holder.giftText, holder.getPosition(), 0, trendBean);
                }
            }
        });
        holder.likeLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(holder.likeLayout, holder.getPosition(), 0, trendBean);
                }
            }
        });
        // Only playback start is reported, passing the post id to the listener; stop is a no-op.
        holder.voiceView.setOnVoiceViewStateListener(new VoicePlayView.VoiceStateListener() {
            @Override
            public void onVoiceStart() {
                if (trendItemListener != null) {
                    trendItemListener.showMessage(trendBean.getId());
                }
            }

            @Override
            public void onVoiceStop() {

            }
        });

        // Content type picks the media area: 1 images, 2 video, 3 text only, 4 live-room card; any
        // other value leaves the image and video areas as previously set, with the link card
        // hidden by the reset above.
        int type = trendBean.getC_type();
        switch (type) {
            case 1:
                if (trendBean.getImgs() != null && trendBean.getImgs().size() > 0) {
                    holder.multiImageView.setVisibility(View.VISIBLE);
                    List<String> imagePaths = new ArrayList<>();
                    List<Integer> isReal = new ArrayList<>();
                    // Cleared first so repeated binds of the same post do not accumulate URLs.
                    imageUrls.clear();
                    for (ImageBean bean : trendBean.getImgs()) {
                        imagePaths.add(ImageUrls.thumbnailUrl(bean.getUrl(), bean.getWidth(), bean.getHeight()));
                        imageUrls.add(ImageUrls.thumbnailUrl(bean.getUrl(), bean.getWidth(), bean.getHeight()));
                    }
                    // Builds a reality flag list parallel to imagePaths, in the same order as
                    // getImgs.
                    for (ImageBean bean : trendBean.getImgs()) {
                        isReal.add(bean.getIsReality());
                    }
                    holder.multiImageView.setImages(imagePaths, isReal);
                } else {
                    holder.multiImageView.setVisibility(View.GONE);
                }
                holder.videoContainer.setVisibility(View.GONE);
                holder.linkLayout.setVisibility(View.GONE);
                break;
            case 3:
                holder.multiImageView.setVisibility(View.GONE);
                holder.videoContainer.setVisibility(View.GONE);
                holder.linkLayout.setVisibility(View.GONE);
                break;
            case 2:
                holder.multiImageView.setVisibility(View.GONE);
                // The video area is made visible even when the URL is missing, but sizing, cover
                // and click are only set up with a non-empty URL.
                holder.videoContainer.setVisibility(View.VISIBLE);
                holder.linkLayout.setVisibility(View.GONE);
                if (trendBean.getVideo() != null && !TextUtils.isEmpty(trendBean.getVideo().getUrl())) {
                    adjustVideoSize(holder.videoContainer, trendBean.getVideo());
                    GlideUtil.loadRoundImage(trendBean.getVideo().getThumb(), holder.videoCover, 4);
                    holder.videoContainer.setOnClickListener(view -> onVideoClick(view));
                }
                break;
            case 4:
                holder.multiImageView.setVisibility(View.GONE);
                holder.videoContainer.setVisibility(View.GONE);
                holder.linkLayout.setVisibility(View.VISIBLE);
                // Room avatar is rounded by 12dp converted to pixels, and the card opens the live
                // room on tap.
                GlideUtil.loadRoundImage(trendBean.getVroomAvatar(), holder.linkImage, DensityUtil.dpToPx(holder.itemView.getContext(), 12));
                holder.linkTitle.setText(trendBean.getVroomTitle());
                holder.linkDesc.setText(trendBean.getVroomDesc());
                holder.linkLayout.setOnClickListener(view -> onRoomClick(holder, view));
                break;
        }

        // Posts tied to a subject show its label as "#title#" with its logo, and hide time and
        // location; getSubject_tabs is used without a null check.
        if (trendBean.getSubject() > 0) {
            holder.loveLabelLayout.setVisibility(View.VISIBLE);

            holder.timeText.setVisibility(View.GONE);
            holder.locationText.setVisibility(View.GONE);

            holder.loveLabelTitle.setText(MessageFormat.format("#{0}#", trendBean.getSubject_tabs().getTitle()));
            GlideUtil.load(holder.loveLabelIcon, trendBean.getSubject_tabs().getLogo());
        } else {
            holder.loveLabelLayout.setVisibility(View.GONE);
            // A time of 0 or less hides the time view; otherwise the seconds value is formatted
            // relative to now.
            if (trendBean.getTime() > 0) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(formatTime(holder.itemView.getContext(), trendBean.getTime()));
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(trendBean.getPosition())) {
                holder.locationText.setVisibility(View.VISIBLE);
                // Location is prefixed with " · " so it reads as a suffix to the time.
                holder.locationText.setText(MessageFormat.format(" · {0}", trendBean.getPosition()));
            } else {
                holder.locationText.setVisibility(View.GONE);
            }
        }
        // Consumes location taps without doing anything.
        holder.locationText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
            }
        });
        // Runs after the branches above, so the text finally shown is the created_at string from
        // the bean, while the visibility chosen above still applies.
        holder.timeText.setText(trendBean.getCreated_at());

        // Counts above 0 are shown as numbers; 0 shows the plain like or comment label.
        String likeText = trendBean.getLikes() > 0 ? String.valueOf(trendBean.getLikes()) : holder.itemView.getContext().getString(R.string.like);
        holder.likeText.setText(likeText);
        String commentText = trendBean.getComments() > 0 ? String.valueOf(trendBean.getComments()) : holder.itemView.getContext().getString(R.string.comment);
        holder.commentText.setText(commentText);

        // Liked either by the server flag value 2 or by a locally stored like for this user and
        // post; a liked post's like text is selected and disabled so it cannot be liked again.
        if (trendBean.getIs_like() == 2 || TrendsLikeDao.getInstance().isLiked(LoginUserService.getInstance().getId(), trendBean.getId())) {
            holder.likeText.setSelected(true);
            holder.likeText.setEnabled(false);
        } else {
            holder.likeText.setSelected(false);
            holder.likeText.setEnabled(true);
            holder.likeText.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (itemClickCallback != null) {
                        // Position is passed as 0 because the post is always at row 0.
                        itemClickCallback.onItemClick(holder.likeText, 0, 0, trendBean);
                    }
                }
            });
        }
        holder.commentText.setOnClickListener(view -> onCommentTipClick(holder, view));

        // Fills the comment count into the tip string via MessageFormat placeholder {0}.
        holder.commentTipText.setText(MessageFormat.format(context.getResources().getString(R.string.comment_tip), trendBean.getComments()));
        holder.multiImageView.setOnItemClickListener((view, position) -> onImageClick(view, position));
        // Translation controls are offered only when the post language differs from the app
        // language; a post in the app language hides both icons.
        if(!DebugPrinter.normalizeLanguage(trendBean.getLanguage()).equalsIgnoreCase(currentLanguage)) {
            // The translate icon needs body text to translate; an empty body hides it even for a
            // foreign post.
            if(!TextUtils.isEmpty(trendBean.getContent())){
                TrendViewHolder.getTransIcon(holder).setVisibility(View.VISIBLE);
            } else {
                TrendViewHolder.getTransIcon(holder).setVisibility(View.GONE);
            }
            TrendViewHolder.getTransIcon(holder).setOnClickListener(view -> onTransToggle(holder, view));
        } else {
            TrendViewHolder.getTransFriendsIcon(holder).setVisibility(View.GONE);
            TrendViewHolder.getTransIcon(holder).setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onTransToggle(TrendViewHolder holder, View view) {
        // Only flips the flag and reports to the callback; the displayed text changes when
        // bindTrendHolder runs again, since that is where the flag is read.
        trendBean.setShowTransText(!trendBean.isShowTransText());
        if (itemClickCallback != null) {
            itemClickCallback.onItemClick(TrendViewHolder.getTransIcon(holder), 0, 0, trendBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCommentTipClick(TrendViewHolder holder, View view) {
        if (itemClickCallback != null) {
            // Sends the comment button as the view with action 0 and the post as payload.
            itemClickCallback.onItemClick(holder.commentText, 0, 0, trendBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 按220dp上限等比缩放视频区域
    public final void adjustVideoSize(View videoContainer, VideoBean videoBean) {
        // 220dp in pixels acts as the cap for the longer side; empty or non-positive sizes fall
        // back to it, while a non-numeric size string throws NumberFormatException from parseInt.
        int minSize = (int) ScreenUtils.dp(videoContainer.getContext(), 220);
        int width = TextUtils.isEmpty(videoBean.getWidth()) ? minSize : Integer.parseInt(videoBean.getWidth());
        int height = TextUtils.isEmpty(videoBean.getHeight()) ? minSize : Integer.parseInt(videoBean.getHeight());

        if (width <= 0) width = minSize;
        if (height <= 0) height = minSize;

        int tempWidth;
        // Scales the longer side down to the cap and the other side in proportion, with integer
        // division. With a 660px cap, 1920x1080 becomes 660x371, 720x1280 becomes 371x660, 300x200
        // stays as is, and a square wider than the cap becomes the cap on both sides through the
        // else branch.
        if (width > height) {
            if (width > minSize) {
                tempWidth = minSize;
                height = height * minSize / width;
            } else {
                tempWidth = width;
            }
        } else {
            if (height > minSize) {
                tempWidth = width * minSize / height;
                height = minSize;
            } else {
                tempWidth = width;
            }
        }
        // Writes the result into the existing layout params and reapplies them so the container
        // relayouts.
        ViewGroup.LayoutParams videoParams = videoContainer.getLayoutParams();
        videoParams.width = tempWidth;
        videoParams.height = height;
        videoContainer.setLayoutParams(videoParams);
    }

    @SensorsDataInstrumented
    private void onRoomClick(TrendViewHolder holder, View view) {
        // Opens the live room with the fixed mode value 1 and the room id, title, owner and avatar
        // from the post.
        RouteNavigator.openLiveRoom(holder.itemView.getContext(),1, trendBean.getVroomID(), trendBean.getVroomTitle(), trendBean.getVroomOwner(), trendBean.getVroomAvatar());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVideoClick(View view) {
        // Reads the video URL at tap time; this handler is only attached when that URL was
        // non-empty during binding.
        RouteNavigator.openTrendVideo(context, trendBean.getVideo().getUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * position is the comment index, already reduced by one in onBindViewHolder.
     */
    public final void bindCommentHolder(CommentViewHolder holder, int position) {
        CommentBean comment = comments.get(position);

        // Comment avatars load a low-quality URL with 4dp rounding, while profile navigation
        // passes the original avatar URL.
        String avatar = ImageUrls.lowQualityUrl(comment.getAvatar());
        GlideUtil.loadRoundImage(avatar, holder.avatar, DensityUtil.dpToPx(holder.avatar.getContext(), 4));
        // Avatar and nickname both open the commenter's profile with the source tag "trendDETAIL".
        holder.avatar.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openUserInfoSimple(context, comment.getUser_id(), comment.getAvatar(), "", "trendDETAIL");
            }
        });
        holder.nickname.setText(comment.getNickname());
        holder.nickname.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openUserInfoSimple(context, comment.getUser_id(), comment.getAvatar(), "", "trendDETAIL");

            }
        });
        // Resets to the layout's default color first because holders are reused and a previous
        // comment may have applied a custom name color.
        holder.nickname.setTextColor(holder.defaultNicknameColor);
        if (comment.getAdornment()!=null) {
            Adornment adornment = comment.getAdornment();
            if (TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                // Resource 0 clears any frame left from a reused holder.
                holder.avatarFrame.setImageResource(0);
            }else {
                GlideUtil.load(holder.avatarFrame, adornment.getAvatarFrameUrl());
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                holder.nickname.setTextColor(Color.parseColor(adornment.getNameColor()));
            }

        }else {
            holder.avatarFrame.setImageResource(0);
        }

        // Only the value "1" gets the boy background; null and every other value get the girl
        // background.
        if (comment.getSex() != null && comment.getSex().equals("1")) {
            holder.genderAge.setBackgroundResource(R.drawable.ic_label_sex_boy_bg);
        } else {
            holder.genderAge.setBackgroundResource(R.drawable.ic_label_sex_girl_bg);
        }
        holder.genderAge.setText(String.valueOf(comment.getOld()));
        holder.content.setText(comment.getContent());
        // For a reply the text is rebuilt as "@nickname" in one color followed by the content in
        // another, replacing the plain text set just above.
        if (!TextUtils.isEmpty(comment.getR_nickname())) {
            holder.content.setText(SDKTextUtils.setTextColor("@" + comment.getR_nickname(), context.getResources().getColor(R.color.color_8CD1FF), comment.getContent(), context.getResources().getColor(R.color.color_333333)));
        }
        // Taps send action 1 and long presses action 2, both with the comment index and the
        // comment.
        holder.content.setOnClickListener(view -> onCommentClick(position, comment, view));
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TrendsDetailAdapter.this.itemClickCallback != null) {
                    TrendsDetailAdapter.this.itemClickCallback.onItemClick(v,position, 2,comment);
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        // Comment times are hidden under subject posts, matching how the post row hides its time.
        if (trendBean != null && trendBean.getSubject() > 0) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(comment.getCreated_at());
        }
    }

    @SensorsDataInstrumented
    private void onCommentClick(int position,CommentBean comment, View v) {
        if (itemClickCallback != null) {
            // position here is the comment index, not the adapter position.
            itemClickCallback.onItemClick(v,position, 1, comment);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onImageClick(View view, int position) {
         if (trendItemListener != null) {
             // Passes the post's full image list, cast to ArrayList, and the index of the tapped
             // image.
             trendItemListener.showImages((ArrayList<ImageBean>) trendBean.getImgs(), position);
         }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TREND) { //Trend Detail
            // Inflates against the parent without attaching, so the RecyclerView receives correct
            // layout params and attaches the row itself.
            View root = LayoutInflater.from(context).inflate(R.layout.item_trend_detail, parent, false);
            return new TrendViewHolder(root);
        } else if (viewType == TYPE_COMMENT) { //Comment
            View root = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
            return new CommentViewHolder(root);
        } else { //Empty
            View root = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
            return new EmptyViewHolder(root);
        }
    }

    /**
     * itemTime is in seconds. Under a day old it reads as hours, minutes or just-now; older times
     * use "MM-dd HH:mm" in the device's default time zone.
     */
    public static String formatTime(Context context, long itemTime) {
        Timestamp ts = new Timestamp(itemTime * 1000);
        Timestamp current = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long lDay = 1000 * 60 * 60 * 24;
        long lHour = 1000 * 60 * 60;
        long lMin = 1000 * 60;
        long error = current.getTime() - ts.getTime();
        // 2h30m ago gives 9,000,000 ms, 0 days, 2 hours, so "2" plus the hour suffix. 25 minutes
        // gives "25" plus the minute suffix, 9 minutes gives the just-now string. A future time
        // gives a negative difference that also lands on just-now.
        if (error / lDay < 1) {
            long hour = error / lHour;
            long min = error / lMin;
            if (hour >= 1) {
                return hour + context.getString(R.string.hour_front);
            } else {
                if (min >= 10) {
                    return min + context.getString(R.string.min_front);
                } else {
                    return context.getString(R.string.just);
                }
            }
        } else {
            return sdf.format(ts);
        }
    }

    /**
     * Caches every post-row view once at creation so binding does not search the tree again; the
     * chat button is the exception and is looked up on each bind.
     */
    public static class TrendViewHolder extends RecyclerView.ViewHolder {
        public ExpandTextView   contentView;
        public VoicePlayView    voiceView;
        public MultiImageView   multiImageView;
        public FrameLayout      videoContainer;
        public ImageView        videoCover;
        public ImageView        videoPlayIcon;
        public ConstraintLayout linkLayout;
        public ImageView        linkImage;
        public TextView         linkTitle;
        public TextView         linkDesc;
        public TextView         locationText;
        public TextView         timeText;
        public TextView         likeText;
        public TextView         commentText;
        public TextView         commentTipText;
        public LinearLayout     loveLabelLayout;
        public TextView         loveLabelTitle;
        public ImageView        loveLabelIcon;
        public LinearLayout     likeLayout;
        public TextView         giftText;
        public ImageView        senderHead;
        public TextView         grabTopText;
        public ImageView        transIcon;
        public ImageView        transFriendsIcon;

        /**
         * Static accessors used by the adapter for the two translate icons.
         */
        public static ImageView getTransFriendsIcon(TrendViewHolder holder) {
            return holder.transFriendsIcon;
        }

        public TrendViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.etvContent);
            voiceView = itemView.findViewById(R.id.voicePlayView);
            multiImageView = itemView.findViewById(R.id.multiImg);
            videoContainer = itemView.findViewById(R.id.flVideo);
            videoCover = itemView.findViewById(R.id.ivVideo);
            videoPlayIcon = itemView.findViewById(R.id.ivVideoPlayState);
            linkLayout = itemView.findViewById(R.id.layoutLink);
            linkImage = itemView.findViewById(R.id.ivLinkImg);
            linkTitle = itemView.findViewById(R.id.tvLinkTitle);
            linkDesc = itemView.findViewById(R.id.tvLinkDesc);
            locationText = itemView.findViewById(R.id.tvLocation);
            timeText = itemView.findViewById(R.id.tvTime);
            likeText = itemView.findViewById(R.id.tvLike);
            commentText = itemView.findViewById(R.id.tvComment);
            commentTipText = itemView.findViewById(R.id.tvCommentTip);
            loveLabelLayout = itemView.findViewById(R.id.layoutLabelLove);
            loveLabelTitle = itemView.findViewById(R.id.tvLoveLabelTitle);
            loveLabelIcon = itemView.findViewById(R.id.ivLoveLabelIcon);
            likeLayout = itemView.findViewById(R.id.ll_great);
            giftText = itemView.findViewById(R.id.tvGift);
            senderHead = itemView.findViewById(R.id.iv_sender_head);
            grabTopText = itemView.findViewById(R.id.tv_grab_top);
            transIcon = itemView.findViewById(R.id.iv_trans);
            transFriendsIcon = itemView.findViewById(R.id.iv_trans_friends_ship);
        }

        public static ImageView getTransIcon(TrendViewHolder holder) {
            return holder.transIcon;
        }

    }

    /**
     * Caches the comment-row views; the like-count view is looked up but not bound by this
     * adapter.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView avatarFrame;
        public TextView  nickname;
        public TextView  genderAge;
        public TextView  content;
        public TextView  likeCount;
        public TextView  time;
        public final ColorStateList defaultNicknameColor;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivHead);
            avatarFrame = itemView.findViewById(R.id.ivAvatarFrame);
            nickname = itemView.findViewById(R.id.tvNickname);
            genderAge = itemView.findViewById(R.id.tvGenderOld);
            content = itemView.findViewById(R.id.tvComment);
            likeCount = itemView.findViewById(R.id.tvLike);
            time = itemView.findViewById(R.id.tvTime);
            // Captured from the freshly inflated layout so bindCommentHolder can restore the
            // original nickname color on reuse.
            defaultNicknameColor = nickname.getTextColors();
        }
    }

}
