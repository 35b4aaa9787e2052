/*
 * Adapts a list of MessageInfo to RecyclerView rows, turning each message type into a matching
 * ViewHolder. setDataSource takes the list from a MessageListBinder and registers this adapter
 * with it. From then on updateData is called with a change code and a position or count, and turns
 * that into the matching notify call. The attached LiveMessageLayout is remembered so that inserts
 * at the end, and full reloads, can scroll to the newest message.
 */
package com.norvadex.uikit.chat.layout.message;

import app.live.chat.message.source.MessageListBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageAirdropHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageBaseHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageContentHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageCustomTextHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageGiftHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageGuideShareHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageTextHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageTipsHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageTipsRewardHolder;
import com.norvadex.uikit.chat.layout.message.holder.V2MessageTipsSeatHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表，数据适配器
 */
public class LiveMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty; setDataSource replaces the reference with the binder's list, and every
     * position-based method reads it.
     */
    public List<MessageInfo> data = new ArrayList<>();
    /**
     * Null until onAttachedToRecyclerView runs; isNearEnd checks for that case.
     */
    public LiveMessageLayout recyclerView;
    public LiveMessageLayout.LiveMessageItemClickListener onItemClickListener;

    public LiveMessageLayout.LiveMessageItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Called after an append, so the size already counts the new items. For example, with size 20
     * and 3 new items, any last visible position of 16 or more counts as near the end. A layout
     * manager other than LinearLayoutManager always gives false.
     */
    public boolean isNearEnd(int itemCount) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        boolean bot = false;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.findLastVisibleItemPosition() >= data.size() - itemCount - 1) {
                bot = true;
            }
        }
        return bot;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever earlier items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public MessageInfo getItem(int position) {
        // Returns null for an empty list or a position at or past the end; a negative position
        // still reaches List.get.
        if (data.size() == 0) {
            return null;
        }
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    // 根据变更类型刷新列表
    public void updateData(int lastCount, int itemCount) {
        // The first argument is a change code. The second is a position for codes 4 and 5, and an
        // item count for codes 1 to 3.
        switch (lastCount) {
            case 5:
                // Code 5 is a removal at position itemCount; rows after it shift up, so they are
                // rebound too. For example, with size 10 after removing at 4, rows 4 to 9 are
                // refreshed. When exactly one row follows, only that row is refreshed.
                notifyItemRemoved(itemCount);
                if (data.size() - itemCount == 1) {
                    notifyItemChanged(itemCount);
                } else {
                    notifyItemRangeChanged(itemCount, data.size() - itemCount);
                }
                break;
            case 4:
                notifyItemChanged(itemCount);
                break;
            case 3:
                // Code 3 appends itemCount rows at the end. For example, with size 12 and
                // itemCount 2, rows 10 and 11 are inserted. The list scrolls only if the user was
                // already near the bottom, and never before the adapter is attached.
                notifyItemRangeInserted(data.size() - itemCount, itemCount);
                if (isNearEnd(itemCount)) {
                    recyclerView.scrollToEnd();
                }
                break;
            case 1:
                // Codes 1 and 2 both prepend rows at the top; a count of zero needs no
                // notification.
                if (itemCount == 0) {
                    return;
                }
                notifyItemRangeInserted(0, itemCount);
                break;
            case 2:
                if (itemCount == 0) {
                    return;
                }
                notifyItemRangeInserted(0, itemCount);
                break;
            case 6:
                // Code 6 reloads everything without moving the scroll position, while code 0 also
                // jumps to the end.
                notifyDataSetChanged();
                break;
            case 0:
                notifyDataSetChanged();
                recyclerView.scrollToEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo info = getItem(position);
        // The message type doubles as the view type and decides the holder in onCreateViewHolder.
        return info.getMsgType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The host must be a LiveMessageLayout; attaching to any other RecyclerView fails this
        // cast.
        this.recyclerView = (LiveMessageLayout) recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo msg = getItem(position);
        V2MessageBaseHolder myHolder = (V2MessageBaseHolder) holder;
        // The listener is reapplied on every bind, so a listener change reaches a row the next
        // time that row is bound.
        myHolder.setOnItemClickListener(onItemClickListener);
        myHolder.bindMessage(msg, position);
    }

    // 按消息类型创建对应的 ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tips, seat-tips and reward-tips types each have their own layout. Types 8209 and 8210
        // share the guide-share layout, with the type passed to the holder. All other types use
        // the content layout, and a type not listed falls back to the custom text holder.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 8192) {
            View view = inflater.inflate(R.layout.live_msg_item_tips, parent, false);
            return new V2MessageTipsHolder(view);
        } else if (viewType == 8201) {
            View view = inflater.inflate(R.layout.live_msg_item_tips_seat, parent, false);
            return new V2MessageTipsSeatHolder(view);
        } else if (viewType == 8208) {
            View view = inflater.inflate(R.layout.live_msg_item_tips_reward, parent, false);
            return new V2MessageTipsRewardHolder(view);
        } else if (viewType == 8209 ||
                viewType == 8210) {
            View view = inflater.inflate(R.layout.item_live_guide_share, parent, false);
            V2MessageGuideShareHolder v2MessageGuideShareHolder = new V2MessageGuideShareHolder(view);
            v2MessageGuideShareHolder.setGuideType(viewType);
            return v2MessageGuideShareHolder;
        } else {
            View view = inflater.inflate(R.layout.live_msg_item_content, parent, false);
            if (viewType == 4096) {
                return new V2MessageTextHolder(view);
            } else if (viewType == 4354) {
                return new V2MessageGiftHolder(view);
            } else if (viewType == 4355 ||
                    viewType == 4357 ||
                    viewType == 4369) {

                return new V2MessageAirdropHolder(view);
            } else {
                return new V2MessageCustomTextHolder(view);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof V2MessageContentHolder) {
            V2MessageContentHolder contentHolder = (V2MessageContentHolder) holder;
            // Clears the background so a reused content holder does not show the previous
            // message's background before it is bound again.
            contentHolder.msgContentLayout.setBackground(null);
        }
    }

    public void setDataSource(MessageListBinder source) {
        // A null source empties the current list. Otherwise the binder's list is adopted and the
        // binder keeps this adapter to drive later updates. Either way updateData(0, …) then
        // reloads everything and scrolls to the end.
        if (source == null) {
            data.clear();
            notifyDataSetChanged();
        } else {
            data = source.getDataSource();
            source.setAdapter(this);
        }
        updateData(0, getItemCount());
    }

    public List<MessageInfo> getData() {
        // Returns the live list itself, so callers see later changes and can affect what is
        // displayed.
        return data;
    }



    public void setOnItemClickListener(LiveMessageLayout.LiveMessageItemClickListener listener) {
        onItemClickListener = listener;
    }
}
