/*
 * Lists interaction notices. An empty list reports one row of view type 2 showing a padded
 * no_more_notice placeholder; otherwise each notice gets a NoticeViewHolder row. Binding loads the
 * sender avatar, name, content and a time from formatRelativeTime. It then styles the row from the
 * adornment, type and feed fields and sets click handlers for the sender profile or the referenced
 * feed. setNotices replaces and appendNotices extends the same notices list that getItemCount and
 * getItemViewType read.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.framework.core.integration.ActivityProvider;
import app.jsbridge.RouteNavigator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.TrendNoticeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TrendsNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<TrendNoticeBean> notices = new ArrayList<>();

    /**
     * Clears and copies rather than keeping the caller's list; a full refresh follows because
     * every row may change.
     */
    public void setNotices(List<TrendNoticeBean> noticeList) {
        this.notices.clear();
        this.notices.addAll(noticeList);
        notifyDataSetChanged();
    }

    public void appendNotices(List<TrendNoticeBean> noticeList) {
        // The start index is taken before addAll. Example: with 10 notices plus 5 new ones,
        // positions 10 to 14 are reported as inserted.
        int start = this.notices.size();
        this.notices.addAll(noticeList);
        notifyItemRangeInserted(start, noticeList.size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final Context context = viewHolder.itemView.getContext();
        // Type 2 exists only when the list is empty, so this is the single placeholder at position
        // 0.
        if (getItemViewType(position) == 2) {
            EmptyViewHolder emptyViewHolder =
                    (EmptyViewHolder) viewHolder;
            emptyViewHolder.itemView.setPadding(
                    0,
                    DensityUtil.dpToPx(context, 67.0F),
                    0,
                    DensityUtil.dpToPx(context, 67.0F));
            emptyViewHolder.emptyText.setText(R.string.no_more_notice);
            // Clears the secondary tip line so that only the message shows in this placeholder.
            emptyViewHolder.tipText.setText("");
            return;
        }

        // When the list is non-empty every row is type 1, so this cast matches the holder
        // onCreateViewHolder built.
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
        TrendNoticeBean notice = notices.get(position);
        GlideUtil.loadRoundImage(notice.getFromUserAvatar(), holder.avatarView, DensityUtil.dpToPx(context, 12.0F));
        holder.nameView.setText(notice.getFromUsername());
        holder.contentView.setText(notice.getContent());
        holder.timeView.setText(formatRelativeTime(context, notice.getTimestamp()));
        // The name color is reset to grey before the adornment check because holders are recycled;
        // a non-empty adornment color then overrides it.
        holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.color_999999));

        if (notice.getAdornment() != null) {
            Adornment adornment = notice.getAdornment();
            if (!TextUtils.isEmpty(adornment.getAvatarFrameUrl())) {
                GlideUtil.load(holder.avatarFrameView, adornment.getAvatarFrameUrl());
            } else {
                // Resource 0 clears any frame left from a previous bind of this recycled holder.
                holder.avatarFrameView.setImageResource(0);
            }
            if (!TextUtils.isEmpty(adornment.getNameColor())) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                holder.nameView.setTextColor(Color.parseColor(adornment.getNameColor()));
            }
        } else {
            holder.avatarFrameView.setImageResource(0);
        }
        // Hidden first so that only the ballad branch below shows it.
        holder.contentContainer.setVisibility(View.GONE);
        // Type 2 always shows the feed image and uses ic_default_phonograph as its placeholder.
        // Other types show the image only for a non-empty URL, and without one they show a text
        // card for feed type 5.
        if(notice.getType() == 2){
            holder.feedImageView.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundImage(notice.getFeedImg(), R.drawable.ic_default_phonograph, holder.feedImageView,DensityUtil.dpToPx(context, 4.0F));
        }else{
            holder.feedImageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(notice.getFeedImg())) {
                holder.feedImageView.setVisibility(View.VISIBLE);
                GlideUtil.loadRoundImage(notice.getFeedImg(), holder.feedImageView, DensityUtil.dpToPx(context, 4.0F));
            }else {
                final int FEED_TYPE_BALLAD = 5;
                if (notice.getFeedType() == FEED_TYPE_BALLAD) {
                    holder.contentContainer.setVisibility(View.VISIBLE);
                    // The card colors follow the logged-in user's gender from LoginUserService,
                    // not the sender's.
                    if(LoginUserService.getInstance().isMale()){
                        holder.contentContainer.setBackgroundResource(R.drawable.shape_trend_boy_bg);
                        holder.praiseIcon.setImageResource(R.drawable.icon_trend_blue_praise);
                        holder.feedContentView.setTextColor(Color.parseColor("#6FA8ED"));
                    }else {
                        holder.contentContainer.setBackgroundResource(R.drawable.shape_trend_girl_bg);
                        holder.praiseIcon.setImageResource(R.drawable.icon_trend_red_praise);
                        holder.feedContentView.setTextColor(Color.parseColor("#FF89CD"));
                    }
                    holder.feedContentView.setText(notice.getFeedContent());
                }
            }
        }

        holder.avatarView.setOnClickListener(view -> {
            RouteNavigator.openUserInfoSimple(context, notice.getFromUserId(), notice.getFromUserAvatar(), "", "trendNotice");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        viewHolder.itemView.setOnClickListener(view -> {
            // Type 1 opens trend detail and type 2 opens phonograph detail from the current
            // activity; other types only record the click.
            if(notice.getType() == 1){
                RouteNavigator.openTrendDetail(context, notice.getFeedId());
            }else if(notice.getType() == 2){
                RouteNavigator.openPhonographDetail(ActivityProvider.getInstance().getCurrentActivity(), notice.getFeedId(),null,100);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Read and unread notices get different background color resources, and each bind sets one
        // of them, so recycled rows never keep the wrong one.
        viewHolder.itemView.setBackgroundResource(notice.isRead() ? R.color.color_F5F5F5 : R.color.color_FFFFFF);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_empty, viewGroup, false);
            return new EmptyViewHolder(root);
        }
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trend_notice, viewGroup, false);
        return new NoticeViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // Never returns 0, so an empty list still shows the placeholder row.
        return notices.size() == 0 ? 1 : notices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position.
        return notices.size() == 0 ? 2 : 1;
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public ImageView avatarFrameView;
        public TextView nameView;
        public TextView contentView;
        public TextView timeView;
        public ImageView feedImageView;
        public FrameLayout contentContainer;
        public TextView feedContentView;
        public ImageView praiseIcon;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivNoticeAvatar);
            avatarFrameView = itemView.findViewById(R.id.ivAvatarFrame);
            nameView = itemView.findViewById(R.id.tvNoticeName);
            contentView = itemView.findViewById(R.id.tvNoticeComment);
            timeView = itemView.findViewById(R.id.tvNoticeTime);
            feedImageView = itemView.findViewById(R.id.ivNoticeTrend);
            contentContainer = (FrameLayout)itemView.findViewById(R.id.fl_content);
            feedContentView = (TextView)itemView.findViewById(R.id.tv_content);
            praiseIcon =(ImageView)itemView.findViewById(R.id.iv_praise);
        }
    }

    /**
     * Example: a delta of 90 minutes gives 0 days and 1 hour, so the text is "1" plus hour_front.
     * A delta of 25 minutes gives "25" plus min_front, and 5 minutes gives just. 50 hours gives 2
     * days and "2" plus day_front; 3 days or more gives the formatted date. A future timestamp
     * makes the delta negative, which fails every threshold and also returns just.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatRelativeTime(Context context, long timestampMill) {
        Timestamp timestamp = new Timestamp(timestampMill);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        final long MILL_PER_DAY = 24 * 60 * 60 * 1000L;
        final long MILL_PER_HOUR = 60 * 60 * 1000L;
        final long MILL_PER_MINUTE = 60 * 1000L;

        long delta = now.getTime() - timestamp.getTime();
        long days = delta / MILL_PER_DAY;
        if (days < 1) { // < 1天
            long hours = delta / MILL_PER_HOUR;
            if (hours >= 1) { // 小时前
                return hours + context.getString(R.string.hour_front);
            } else {
                long minutes = delta / MILL_PER_MINUTE;
                if (minutes >= 10) { // 分钟前
                    return minutes + context.getString(R.string.min_front);
                } else {
                    return context.getString(R.string.just);
                }
            }
        } else if (days < 3) { // 3天内，【X】天前
            return days + context.getString(R.string.day_front);
        }
        return format.format(timestamp);
    }
}
