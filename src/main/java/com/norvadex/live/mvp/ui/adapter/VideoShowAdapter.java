/*
 * Binds video show cards from DatingBean entries. Each card shows a cover, nickname, price, online
 * or offline state, and either a label or a flash chat icon. Taps on the avatar or nickname open
 * the user's profile through RouteNavigator. Taps on the call, close and chat VIP views all go to
 * the one AdminActionCallback with the view, position and view type, so the listener tells them
 * apart by the view. updateVideoShow swaps in a fresh bean for the same user while keeping cached
 * media, and addVideoShows appends entries.
 */
package com.norvadex.live.mvp.ui.adapter;

import app.media.api.util.DensityUtil;
import app.jsbridge.RouteNavigator;
import app.ui.voice.SingleClickListener;
import com.app.shared.ui.list.listener.AdminActionCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.model.LoginUserService;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.net.entity.DatingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频秀
 */
public class VideoShowAdapter extends RecyclerView.Adapter<VideoShowAdapter.VideoShowViewHolder> {

    /**
     * This is the live backing list. getVideoShows returns this same instance, so a caller that
     * edits it must also notify the adapter.
     */
    public List<DatingBean> videoShows = new ArrayList<>();

    //是否自动播放
    public boolean autoPlay = true;

    //事件监听器
    public AdminActionCallback<DatingBean> itemViewClickListener;

    @NonNull
    @Override
    public VideoShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_show, parent, false);
        VideoShowViewHolder holder = new VideoShowViewHolder(view);
        return holder;
    }

    public static class VideoShowViewHolder extends RecyclerView.ViewHolder {

        //闪聊图标
        public ImageView flashChatIcon;

        //播放视频的控件
        public TextureView videoView;
        //视频封面图
        public ImageView videoCover;
        //关闭按钮
        public ImageView closeButton;
        //头像
        public ImageView otherAvatar;
        //封面标签
        public ImageView coverLabel;
        //昵称
        public TextView otherNickname;
        //是否在线
        public TextView onlineText;
        //性别
        public TextView otherGender;
        //地址
        public TextView otherLocation;
        //通话价格
        public TextView chargeText;
        //离线提示
        public TextView offlineTips;
        //聊VIP
        public TextView chatVipText;
        //加载进度
        public ProgressBar loadingProgress;
        //视频通话按钮
        public Button callButton;
        //标签文字
        public TextView labelText;
        //原价
        public TextView originPrice;


        public VideoShowViewHolder(@NonNull View itemView) {
            super(itemView);
            flashChatIcon = itemView.findViewById(R.id.iv_flash_chat);
            videoView = itemView.findViewById(R.id.textureView);
            videoCover = itemView.findViewById(R.id.ivVideoCover);
            closeButton = itemView.findViewById(R.id.ivClose);
            otherAvatar = itemView.findViewById(R.id.ivOtherAvatar);

            coverLabel = itemView.findViewById(R.id.ivCoverLabel);
            otherNickname = itemView.findViewById(R.id.tvOtherNickname);
            onlineText = itemView.findViewById(R.id.tvOnline);
            otherGender = itemView.findViewById(R.id.tvOtherGender);
            otherLocation = itemView.findViewById(R.id.tvOtherLocation);
            chargeText = itemView.findViewById(R.id.tvCharge);
            offlineTips = itemView.findViewById(R.id.tvOffLineTips);
            loadingProgress = itemView.findViewById(R.id.loading_progress);
            chatVipText = itemView.findViewById(R.id.tv_chatvip);
            callButton = itemView.findViewById(R.id.btnCall);
            labelText = itemView.findViewById(R.id.tvLabel);
            originPrice = itemView.findViewById(R.id.tv_origin_price);

        }
    }

    /**
     * SuppressLint silences the lint warning about using the position parameter inside the click
     * listeners below, which capture the value from this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoShowViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Context context = holder.itemView.getContext();

        DatingBean bean = videoShows.get(position);

        // The avatar is drawn from the video cover URL with 10dp rounding, and the same cover is
        // also loaded into the cover view.
        GlideUtil.loadRoundImage(bean.getVideoCover(), holder.otherAvatar, DensityUtil.dip2px(context, 10f));
        GlideUtil.loadCenterImage(holder.videoCover, bean.getVideoCover());

        holder.otherNickname.setText(bean.getNickname());
        holder.otherGender.setText(bean.getAge());
        holder.otherGender.setVisibility(View.GONE);
        holder.otherLocation.setVisibility(View.GONE);
        //价格,有新用户价格时显示新用户半价和原价
        if (bean.getNewUserPrice() != null && bean.getNewUserPrice() > 0) {
            holder.chargeText.setText(MessageFormat.format(context.getString(R.string.live_call_price) + "新用户半价", bean.getNewUserPrice()));
            SpanUtils.with(holder.originPrice).append("原价" + bean.getPrice() + "金币").setStrikethrough().create();
            holder.originPrice.setVisibility(View.VISIBLE);
        } else {
            holder.originPrice.setVisibility(View.GONE);
            holder.chargeText.setText(MessageFormat.format(context.getString(R.string.live_call_price), bean.getPrice()));
        }

        holder.otherAvatar.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                // The avatar and the nickname open the same profile page, passing the cover as the
                // image, an empty third argument and videoShow as the source tag.
                RouteNavigator.openUserInfoSimple(context, bean.getUserId(),
                        bean.getVideoCover(), "", "videoShow");
            }
        });

        holder.otherNickname.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                RouteNavigator.openUserInfoSimple(context, bean.getUserId(),
                        bean.getVideoCover(), "", "videoShow");
            }
        });

        //显示在线状态
        holder.onlineText.setVisibility(bean.isOnline() ? View.VISIBLE : View.GONE);
        //离线时显示离线提示
        holder.offlineTips.setVisibility(bean.isOnline() ? View.GONE : View.VISIBLE);

        // The logged-in user's own card shows the update text instead of the date text on the same
        // button.
        holder.callButton.setText(LoginUserService.getInstance().isSelf(bean.getUserId()) ?
                R.string.live_update_video_show : R.string.live_video_date);


        //有标签文字时显示标签，隐藏闪聊图标
        if (!TextUtils.isEmpty(bean.getLabelText())) {
            holder.flashChatIcon.setVisibility(View.GONE);
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(bean.getLabelText());
        } else {
            //闪聊状态为 1 时显示闪聊图标
            if (videoShows.get(position).getFlashChatStatus() == 1) {
                holder.flashChatIcon.setVisibility(View.VISIBLE);
            } else {
                holder.flashChatIcon.setVisibility(View.GONE);
            }
            holder.labelText.setVisibility(View.GONE);
        }

        // Call and close share one callback and report the tapped view, so the listener must tell
        // them apart by that view; each click is then tracked for analytics.
        holder.callButton.setOnClickListener(v -> onCallClick(position, bean, v));
        holder.closeButton.setOnClickListener(v -> onCloseClick(position, bean, v));
        holder.chatVipText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick() {
                if (itemViewClickListener != null) {
                    itemViewClickListener.onItemClick(holder.chatVipText, position, getItemViewType(position), bean);
                }
            }
        });
    }

    /**
     * 更新用户的信息
     *
     * @param video 要更新的视频秀
     * @return 在视频秀列表里面的位置，不在列表中时返回 -1
     */
    public int updateVideoShow(DatingBean video) {

        // Matches by user id and replaces only the first match. Before it is stored, the new bean
        // takes cached media from the old one.
        for (int i = 0; i < videoShows.size(); i++) {
            DatingBean old = videoShows.get(i);
            if (TextUtils.equals(video.getUserId(), old.getUserId())) {

                // At index 0 the old cover and video win whenever the old cover is set, even over
                // a newer cover: old c1/v1 and new c2/v2 end as c1 and v1. A non-empty old video
                // at index 0 also wins on its own.
                if (!TextUtils.isEmpty(old.getVideoCover()) && i == 0) {
                    video.setVideoCover(old.getVideoCover());
                    video.setVideo(old.getVideo());
                }
                if (!TextUtils.isEmpty(old.getVideo()) && i == 0) {
                    video.setVideo(old.getVideo());
                }
                // At any index an empty new cover falls back to the old one. For example, at index
                // 3 an empty cover becomes c1 while the new video is kept.
                if (TextUtils.isEmpty(video.getVideoCover()) && !TextUtils.isEmpty(old.getVideoCover())) {
                    video.setVideoCover(old.getVideoCover());
                }
                videoShows.set(i, video);
                notifyItemChanged(i);
                return i;
            }
        }

        // -1 means the user is not in the list, and nothing was changed or notified.
        return -1;
    }

    @Override
    public int getItemCount() {
        return videoShows.size();
    }

    @SensorsDataInstrumented
    private void onCloseClick(int position, DatingBean bean, View v) {
        if (itemViewClickListener != null) {
            itemViewClickListener.onItemClick(v, position, getItemViewType(position), bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 视频拨号点击事件
     */
    @SensorsDataInstrumented
    private void onCallClick(int position, DatingBean bean, View v) {
        if (itemViewClickListener != null) {
            itemViewClickListener.onItemClick(v, position, getItemViewType(position), bean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void addVideoShows(List<DatingBean> videoShows) {
        // The start is read before addAll so the inserted range begins at the old end; for
        // example, 10 existing and 5 new entries give positions 10 to 14. The full refresh that
        // follows also rebinds every row.
        int start = this.videoShows.size();
        this.videoShows.addAll(videoShows);
        notifyItemRangeInserted(start, videoShows.size());
        notifyDataSetChanged();
    }

    public List<DatingBean> getVideoShows() {
        return videoShows;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public DatingBean getVideoShow(int nextPosition) {
        // Indexes at or past the end return null, but a negative index still makes get throw.
        if (nextPosition >= videoShows.size()) {
            return null;
        }
        return videoShows.get(nextPosition);
    }

    public void setOnItemViewClickListener(AdminActionCallback<DatingBean> itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }
}
