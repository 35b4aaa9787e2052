/*
 * Drives a mixed feed on top of DefaultAdapter. getItemViewType maps each entry's class to a view
 * type, and getLayoutId and getHolder turn that type into a layout and a holder. onBindViewHolder
 * adds per-type wiring before handing off to the base bind. When the data is empty, getItemCount
 * and getItemViewType together yield a single placeholder row whose kind depends on mode and
 * showEmptyView. The attach and detach callbacks resume and pause the avatar frame animation of
 * trend rows.
 */
package com.norvadex.needou.trend.mvp.ui.adapter;

import app.media.api.RoomStarter;
import app.ui.voice.SingleClickListener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.norvadex.needou.expose.model.TrendsBean;
import com.norvadex.needou.trend.R;
import com.norvadex.needou.trend.mvp.model.entity.LoveParticipantsBean;
import com.norvadex.needou.trend.mvp.model.entity.TopicBean;

import java.util.List;

public class TrendsAdapter extends DefaultAdapter<Object> {

    public boolean showComments;
    /**
     * Passed to every TrendsViewHolder; it also selects the empty-state behaviour in
     * getItemViewType, getHolder and getItemCount.
     */
    public int mode;
    public int spanCount;
    public boolean compactMode;
    public boolean showEmptyView = true;
    /**
     * Read at each trend bind to enable SVGA loading; setAutoPlay triggers no refresh, so only
     * rows bound afterwards pick up the new value.
     */
    public volatile boolean autoPlay = false;

    /**
     * View type constants; type 4 (EmptyStateHolder) and type 5 (TrendTopicHolder) appear only as
     * bare literals in the methods below.
     */
    public final int TYPE_EMPTY = 0;
    public final int TYPE_BANNER = 1;
    public final int TYPE_LOVE = 2;
    public final int TYPE_TRENDS = 3;


    public TrendsAdapter(List infos, int mode, int spanCount, boolean compactMode, boolean autoPlay, boolean showComments) {
        super(infos);
        this.mode = mode;
        this.showComments = showComments;
        this.spanCount = spanCount;
        this.compactMode = compactMode;
        this.autoPlay = autoPlay;
    }

    /**
     * Refreshes because the flag changes both the row count and the placeholder type when the list
     * is empty.
     */
    public void setShowEmptyView(boolean showEmpty) {
        this.showEmptyView = showEmpty;
        this.notifyDataSetChanged();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    /**
     * Holds the start of the trend run found by the most recent trend bind, and is overwritten on
     * each one.
     */
    public int firstTrendPosition = -1;

    @Override
    public void onBindViewHolder(BaseHolder holder, @SuppressLint("RecyclerView") int position) {

        if (holder instanceof EmptyViewHolder) {
            // Type 0 only arises when the list is empty, so there is no item at this position and
            // an empty string stands in for it; the return skips the base bind.
            holder.setData("", position);
            return;
        } else if (holder instanceof EmptyStateHolder) {
            ((EmptyStateHolder) holder).actionButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick() {
                    if (mOnItemClickListener != null) {
                        // The click is reported with the fixed id 4 and empty data, plus the
                        // position captured at this bind; every bind installs a new listener.
                        mOnItemClickListener.onItemClick(((EmptyStateHolder) holder).actionButton,  4, "", position);
                    }
                }
            });
            return;
        } else if (holder instanceof TrendsViewHolder) {
            ((TrendsViewHolder) holder).setSvgaLoadEnabled(autoPlay);
            // The start is found by walking back from this row to the first trend of its run.
            int runStart = position;
            // Example: types [banner, trend, trend, trend] while binding position 3; the walk
            // checks 2 and 1, stops at index 0 because it is a banner, and gives runStart = 1.
            while (runStart > 0 && getItemViewType(runStart - 1) == TYPE_TRENDS) {
                runStart--;
            }
            firstTrendPosition = runStart;
            RoomStarter.log("tagtag:第一个动态的item为：" + firstTrendPosition);

            ((TrendsViewHolder) holder).setSelectedPosition(firstTrendPosition);
        }


        // Banner, love and topic holders reach this base bind with no extra wiring; trend holders
        // reach it after the steps above.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        // The holder is declared BaseHolder<Object>, so the check and cast go through Object to
        // compile against TrendsViewHolder.
        if ((Object) holder instanceof TrendsViewHolder) {
            TrendsViewHolder trendsHolder = (TrendsViewHolder) (Object) holder;
            // Resumes only when the frame view carries a tag, so untagged frames are left alone.
            if (trendsHolder.avatarFrame.getTag() != null) {
                trendsHolder.avatarFrame.resume();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        if ((Object) holder instanceof TrendsViewHolder) {
            TrendsViewHolder trendsHolder = (TrendsViewHolder) (Object) holder;
            if (trendsHolder.avatarFrame.isPlaying()) {
                trendsHolder.avatarFrame.pause();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mInfos.size() == 0) {
            // The placeholder type depends only on mode and the flag: mode 0 with showEmptyView
            // false gives 4 (item_index_empty); every other empty case gives TYPE_EMPTY.
            if (mode == 0 && !showEmptyView) {
                return 4;
            } else {
                return TYPE_EMPTY;
            }
        } else {
            // Checks run in this order, and any entry that is not a trend, love or topic bean is
            // treated as a banner.
            if (getInfos().get(position) instanceof TrendsBean) {
                return TYPE_TRENDS;
            } else if (getInfos().get(position) instanceof LoveParticipantsBean) {
                return TYPE_LOVE;
            } else if (getInfos().get(position) instanceof TopicBean) {
                return 5;
            } else {
                return TYPE_BANNER;
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.item_empty_trends;
        } else if (viewType == TYPE_BANNER) {
            return R.layout.item_banner;
        } else if (viewType == TYPE_LOVE) {
            return R.layout.item_trend_love_type;
        } else if (viewType == 4) {
            return R.layout.item_index_empty;
        }else if(viewType == 5){
            return R.layout.item_trend_topic_type;
        }
        // TYPE_TRENDS, and any value not matched above, uses item_trend.
        return R.layout.item_trend;
    }

    @NonNull
    @Override
    public BaseHolder getHolder(@NonNull View itemView, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The boolean argument is true only for modes 1 and 8.
            return new EmptyViewHolder(itemView, mode == 1 || mode == 8 ? true : false);
        } else if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(itemView);
        } else if (viewType == TYPE_LOVE) {
            return new LoveViewHolder(itemView);
        } else if (viewType == 4) {
            return new EmptyStateHolder(itemView);
        } else if(viewType == 5) {
            return new TrendTopicHolder(itemView);
        } else {
            return new TrendsViewHolder(itemView, mode, spanCount, compactMode, showComments);
        }
    }

    @Override
    public int getItemCount() {
        // Example: mode 8 with no data returns 1, and getItemViewType makes that row TYPE_EMPTY.
        // In mode 0 a forced placeholder row exists only when showEmptyView is false; otherwise
        // the count comes from the base adapter.
        if (mode == 1 || mode == 8) {
            return mInfos.size() == 0 ? 1 : super.getItemCount();
        }
        if (mode == 0) {
            if (showEmptyView) {
                return super.getItemCount();
            } else {
                if (mInfos.size() == 0) {
                    return 1;
                } else {
                    return super.getItemCount();
                }
            }
        } else {
            return super.getItemCount();
        }
    }

    /**
     * Holds the views of item_index_empty. setData is empty because onBindViewHolder returns
     * before the base bind and only wires actionButton.
     */
    public static class EmptyStateHolder extends BaseHolder<Object> {
        public ImageView emptyImage;
        public TextView messageView;
        public Button actionButton;

        public EmptyStateHolder(@NonNull View itemView) {
            super(itemView);
            emptyImage = itemView.findViewById(R.id.ivEmpty);
            messageView = itemView.findViewById(R.id.tvMessage);
            actionButton = itemView.findViewById(R.id.btnEmpty);
        }

        @Override
        public void setData(@NonNull Object data, int position) {
        }
    }
}
