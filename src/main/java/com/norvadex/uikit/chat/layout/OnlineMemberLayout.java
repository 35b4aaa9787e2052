/*
 * Shows a live room's online audience as a count label and a horizontal strip of avatars. initView
 * inflates the layout, shows a count of 0 and builds the RecyclerView with its
 * OnlineMemberAdapter, so the count, member and click setters can be used right after
 * construction. setMembers replaces the adapter's whole list, and each bound row reports its user
 * to the ItemClickCallback when tapped.
 */
package com.norvadex.uikit.chat.layout;

import app.conversation.util.DensityUtils;
import app.ui.voice.common.listener.callback.ItemClickCallback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvadex.live.R;
import com.norvadex.needou.commonsdk.utils.GlideUtil;
import com.norvadex.needou.expose.model.Adornment;
import com.norvadex.uikit.chat.base.entity.OnlineUser;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OnlineMemberLayout extends LinearLayout {

    public TextView memberNumText;
    public RecyclerView memberRecyclerView;

    public OnlineMemberAdapter adapter;

    public OnlineMemberLayout(Context context) {
        super(context);
        initView(context);
    }

    public OnlineMemberLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnlineMemberLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.live_chat_online_memeber_layout,this);
        memberRecyclerView = findViewById(R.id.memberList);
        memberNumText = findViewById(R.id.tvMemberNum);
        // Starts from 0 so the label shows a number before the first setOnlineUsersNum call;
        // MessageFormat uses locale grouping, so 1234 would read 1,234 in English.
        memberNumText.setText(MessageFormat.format(getResources().getString(R.string.live_audience_member),0));
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // Fixed size tells RecyclerView that changes in the list's content never change the
        // strip's own size, so item updates need not re-measure it.
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        adapter = new OnlineMemberAdapter();
        memberRecyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(ItemClickCallback<OnlineUser> itemClickListener){
        adapter.setOnItemClickListener(itemClickListener);
    }

    public void setOnlineUsersNum(long count){
        memberNumText.setText(MessageFormat.format(getResources().getString(R.string.live_audience_member),count));
    }

    public void setMembers(List<OnlineUser> onlineUsers){
        // Calls the adapter's private replaceItems, which the outer class may reach because the
        // adapter is nested in it.
        adapter.replaceItems(onlineUsers);
    }

    public static class OnlineMemberAdapter extends RecyclerView.Adapter<OnlineMemberAdapter.OnlineMemberViewHolder>{

        /**
         * The adapter's own list: replaceItems copies entries into it rather than keeping the
         * caller's list, so later changes to that list do not reach the strip.
         */
        public List<OnlineUser> items = new ArrayList<>();
        private ItemClickCallback<OnlineUser> itemClickListener;

        public OnlineMemberAdapter() {
        }

        private void replaceItems(List<OnlineUser> onlineUsers){
            // onlineUsers must not be null, since addAll would throw after items has already been
            // cleared. notifyDataSetChanged then rebinds every row, whatever changed.
            items.clear();
            items.addAll(onlineUsers);
            notifyDataSetChanged();
        }

        public OnlineUser getItem(int position){
            return items.get(position);
        }

        @NonNull
        @Override
        public OnlineMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_adapter_online_member, parent, false);
            return new OnlineMemberViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OnlineMemberViewHolder holder, int position) {
            OnlineUser user = getItem(position);
            GlideUtil.loadRoundImage(user.getAvatar(),holder.avatarImage, DensityUtils.dp2px(6));

            // Both branches without a frame URL clear the image with resource 0, because holders
            // are recycled and would otherwise keep the previous user's frame.
            if(user.getAdornment() != null){
                Adornment adornment = user.getAdornment();
                if(!TextUtils.isEmpty(adornment.getAvatarFrameUrl())){
                    GlideUtil.load(holder.avatarFrameImage,adornment.getAvatarFrameUrl());
                }else{
                    holder.avatarFrameImage.setImageResource(0);
                }
            }else{
                holder.avatarFrameImage.setImageResource(0);
            }

            // A new listener is set on each bind and captures this position's user, so a recycled
            // row reports the user it currently shows; the callback field is read at tap time, so
            // a listener set later still applies.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(user);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setOnItemClickListener(ItemClickCallback<OnlineUser> itemClickListener){
            this.itemClickListener = itemClickListener;
        }

        public static class OnlineMemberViewHolder extends RecyclerView.ViewHolder{

            public ImageView avatarImage;
            public ImageView avatarFrameImage;

            public OnlineMemberViewHolder(@NonNull View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.ivAvatar);
                avatarFrameImage = itemView.findViewById(R.id.ivAvatarFrame);
            }
        }
    }
}
